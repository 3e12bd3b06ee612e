// Stand-in for the third-party React Native view manager RNCMaskedViewManager (org.reactnative.maskedview): only what the app's
// packages call (constructor and name); nothing is rendered here.
package org.reactnative.maskedview;

import android.view.View;

import com.facebook.react.uimanager.ViewManager;

public class RNCMaskedViewManager extends ViewManager<View, Object> {
  @Override
  public String getName() {
    return "RNCMaskedView";
  }
}

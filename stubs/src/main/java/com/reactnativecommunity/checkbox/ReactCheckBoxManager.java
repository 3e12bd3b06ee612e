// Stand-in for the third-party React Native view manager ReactCheckBoxManager (com.reactnativecommunity.checkbox): only what the app's
// packages call (constructor and name); nothing is rendered here.
package com.reactnativecommunity.checkbox;

import android.view.View;

import com.facebook.react.uimanager.ViewManager;

public class ReactCheckBoxManager extends ViewManager<View, Object> {
  @Override
  public String getName() {
    return "RNCCheckbox";
  }
}

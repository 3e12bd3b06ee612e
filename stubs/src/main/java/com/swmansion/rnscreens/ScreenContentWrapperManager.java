// Stand-in for the third-party React Native view manager ScreenContentWrapperManager (com.swmansion.rnscreens): only what the app's
// packages call (constructor and name); nothing is rendered here.
package com.swmansion.rnscreens;

import android.view.View;

import com.facebook.react.uimanager.ViewManager;

public class ScreenContentWrapperManager extends ViewManager<View, Object> {
  @Override
  public String getName() {
    return "RNSScreenContentWrapper";
  }
}

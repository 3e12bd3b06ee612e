// Stand-in for the third-party React Native view manager LinearGradientManager (com.BV.LinearGradient): only what the app's
// packages call (constructor and name); nothing is rendered here.
package com.BV.LinearGradient;

import android.view.View;

import com.facebook.react.uimanager.ViewManager;

public class LinearGradientManager extends ViewManager<View, Object> {
  @Override
  public String getName() {
    return "BVLinearGradient";
  }
}

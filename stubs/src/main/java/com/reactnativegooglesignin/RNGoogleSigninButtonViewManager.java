// Stand-in for the third-party React Native view manager RNGoogleSigninButtonViewManager (com.reactnativegooglesignin): only what the app's
// packages call (constructor and name); nothing is rendered here.
package com.reactnativegooglesignin;

import android.view.View;

import com.facebook.react.uimanager.ViewManager;

public class RNGoogleSigninButtonViewManager extends ViewManager<View, Object> {
  @Override
  public String getName() {
    return "RNGoogleSigninButton";
  }
}

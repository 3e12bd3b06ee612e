// Stand-in for the third-party React Native view manager LottieAnimationViewManager (com.airbnb.android.react.lottie): only what the app's
// packages call (constructor and name); nothing is rendered here.
package com.airbnb.android.react.lottie;

import android.view.View;

import com.facebook.react.uimanager.ViewManager;

public class LottieAnimationViewManager extends ViewManager<View, Object> {
  @Override
  public String getName() {
    return "LottieAnimationView";
  }
}

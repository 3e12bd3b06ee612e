// Stand-in for the third-party React Native module AppReviewModule (com.ibits.react_native_in_app_review): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.ibits.react_native_in_app_review;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class AppReviewModule extends ReactContextBaseJavaModule {
  public static final String NAME = "InAppReviewModule";

  public AppReviewModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

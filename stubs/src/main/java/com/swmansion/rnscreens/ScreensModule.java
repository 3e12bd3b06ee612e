// Stand-in for the third-party React Native module ScreensModule (com.swmansion.rnscreens): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.swmansion.rnscreens;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ScreensModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNSModule";

  public ScreensModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

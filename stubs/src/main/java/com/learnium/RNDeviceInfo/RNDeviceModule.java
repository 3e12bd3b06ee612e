// Stand-in for the third-party React Native module RNDeviceModule (com.learnium.RNDeviceInfo): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.learnium.RNDeviceInfo;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNDeviceModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNDeviceInfo";

  public RNDeviceModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

// Stand-in for the third-party React Native module RestartModule (com.reactnativerestart): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.reactnativerestart;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RestartModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNRestart";

  public RestartModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

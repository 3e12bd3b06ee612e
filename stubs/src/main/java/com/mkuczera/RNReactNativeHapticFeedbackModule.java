// Stand-in for the third-party React Native module RNReactNativeHapticFeedbackModule (com.mkuczera): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.mkuczera;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNReactNativeHapticFeedbackModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNHapticFeedback";

  public RNReactNativeHapticFeedbackModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

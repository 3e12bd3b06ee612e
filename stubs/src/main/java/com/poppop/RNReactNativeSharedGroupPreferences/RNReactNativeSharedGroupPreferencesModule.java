// Stand-in for the third-party React Native module RNReactNativeSharedGroupPreferencesModule (com.poppop.RNReactNativeSharedGroupPreferences): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.poppop.RNReactNativeSharedGroupPreferences;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNReactNativeSharedGroupPreferencesModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNReactNativeSharedGroupPreferences";

  public RNReactNativeSharedGroupPreferencesModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

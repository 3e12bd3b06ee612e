// Stand-in for the third-party React Native module RNSoundModule (com.zmxv.RNSound): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.zmxv.RNSound;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNSoundModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNSound";

  public RNSoundModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

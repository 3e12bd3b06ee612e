// Stand-in for the third-party React Native module RNRSAKeychainModule (com.RNRSA): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.RNRSA;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNRSAKeychainModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNRSAKeychain";

  public RNRSAKeychainModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

// Stand-in for the third-party React Native module RNSecureKeyStoreModule (com.reactlibrary.securekeystore): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.reactlibrary.securekeystore;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNSecureKeyStoreModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNSecureKeyStore";

  public RNSecureKeyStoreModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

// Stand-in for the third-party React Native module QuickCryptoModule (com.margelo.quickcrypto): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.margelo.quickcrypto;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class QuickCryptoModule extends ReactContextBaseJavaModule {
  public static final String NAME = "QuickCrypto";

  public QuickCryptoModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

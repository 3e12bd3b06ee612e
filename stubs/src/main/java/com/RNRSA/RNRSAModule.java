// Stand-in for the third-party React Native module RNRSAModule (com.RNRSA): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.RNRSA;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNRSAModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNRSA";

  public RNRSAModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

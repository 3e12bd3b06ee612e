// Stand-in for the third-party React Native module RNWalletPassesModule (com.thewirv.RNWalletPasses): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.thewirv.RNWalletPasses;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNWalletPassesModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNWalletPasses";

  public RNWalletPassesModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

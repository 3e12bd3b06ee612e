// Stand-in for the third-party React Native module NetInfoModule (com.reactnativecommunity.netinfo): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.reactnativecommunity.netinfo;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class NetInfoModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNCNetInfo";

  public NetInfoModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

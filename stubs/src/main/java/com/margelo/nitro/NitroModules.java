// Stand-in for the third-party React Native module NitroModules (com.margelo.nitro): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.margelo.nitro;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class NitroModules extends ReactContextBaseJavaModule {
  public static final String NAME = "NitroModules";

  public NitroModules(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

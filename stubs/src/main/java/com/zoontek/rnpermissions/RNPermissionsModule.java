// Stand-in for the third-party React Native module RNPermissionsModule (com.zoontek.rnpermissions): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.zoontek.rnpermissions;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNPermissionsModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNPermissions";

  public RNPermissionsModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

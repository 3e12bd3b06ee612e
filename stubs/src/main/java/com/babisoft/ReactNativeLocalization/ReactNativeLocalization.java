// Stand-in for the third-party React Native module ReactNativeLocalization (com.babisoft.ReactNativeLocalization): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.babisoft.ReactNativeLocalization;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ReactNativeLocalization extends ReactContextBaseJavaModule {
  public static final String NAME = "ReactLocalization";

  public ReactNativeLocalization(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

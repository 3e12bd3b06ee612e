// Stand-in for the third-party React Native module RNLocalizeModule (com.zoontek.rnlocalize): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.zoontek.rnlocalize;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNLocalizeModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNLocalize";

  public RNLocalizeModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

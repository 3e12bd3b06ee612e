// Stand-in for the third-party React Native module KCKeepAwake (com.sayem.keepawake): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.sayem.keepawake;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class KCKeepAwake extends ReactContextBaseJavaModule {
  public static final String NAME = "ReactNativeKCKeepAwake";

  public KCKeepAwake(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

// Stand-in for the third-party React Native module InCallManagerModule (com.zxcpoiu.incallmanager): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.zxcpoiu.incallmanager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class InCallManagerModule extends ReactContextBaseJavaModule {
  public static final String NAME = "InCallManager";

  public InCallManagerModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  public static void a(ReactApplicationContext reactContext, InCallManagerModule module) {
  }

  public void onProximitySensorChangedState(boolean isNear) {
  }
}

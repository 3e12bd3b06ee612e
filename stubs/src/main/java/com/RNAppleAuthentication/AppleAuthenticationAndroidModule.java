// Stand-in for the third-party React Native module AppleAuthenticationAndroidModule (com.RNAppleAuthentication): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.RNAppleAuthentication;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class AppleAuthenticationAndroidModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNAppleAuthModuleAndroid";

  public AppleAuthenticationAndroidModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

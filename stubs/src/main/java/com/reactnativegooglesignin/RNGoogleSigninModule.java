// Stand-in for the third-party React Native module RNGoogleSigninModule (com.reactnativegooglesignin): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.reactnativegooglesignin;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNGoogleSigninModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNGoogleSignin";

  public RNGoogleSigninModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

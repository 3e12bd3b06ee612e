// Stand-in for the third-party React Native module SafeAreaContextModule (com.th3rdwave.safeareacontext): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.th3rdwave.safeareacontext;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = SafeAreaContextModule.NAME)
public class SafeAreaContextModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNCSafeAreaContext";

  public SafeAreaContextModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

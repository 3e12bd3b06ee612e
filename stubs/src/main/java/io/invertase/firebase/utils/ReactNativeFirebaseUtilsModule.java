// Stand-in for the third-party React Native module ReactNativeFirebaseUtilsModule (io.invertase.firebase.utils): only what the app's packages
// call (constructor and name); its native side can't run here.
package io.invertase.firebase.utils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ReactNativeFirebaseUtilsModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNFBUtilsModule";

  public ReactNativeFirebaseUtilsModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

// Stand-in for the third-party React Native module ReactNativeFirebaseMessagingModule (io.invertase.firebase.messaging): only what the app's packages
// call (constructor and name); its native side can't run here.
package io.invertase.firebase.messaging;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ReactNativeFirebaseMessagingModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNFBMessagingModule";

  public ReactNativeFirebaseMessagingModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

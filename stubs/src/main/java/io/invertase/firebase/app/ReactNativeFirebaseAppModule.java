// Stand-in for the third-party React Native module ReactNativeFirebaseAppModule
// (io.invertase.firebase.app): only what the app calls.
package io.invertase.firebase.app;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

public class ReactNativeFirebaseAppModule extends ReactContextBaseJavaModule {
  public static final Map<String, String> authDomains = new HashMap<>();

  public ReactNativeFirebaseAppModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "RNFBAppModule";
  }
}

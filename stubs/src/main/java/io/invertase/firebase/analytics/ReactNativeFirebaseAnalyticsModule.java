// Stand-in for the third-party React Native module ReactNativeFirebaseAnalyticsModule (io.invertase.firebase.analytics): only what the app's packages
// call (constructor and name); its native side can't run here.
package io.invertase.firebase.analytics;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ReactNativeFirebaseAnalyticsModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNFBAnalyticsModule";

  public ReactNativeFirebaseAnalyticsModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

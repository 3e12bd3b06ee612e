// Stand-in for the third-party React Native module ReactNativeFirebaseCrashlyticsModule (io.invertase.firebase.crashlytics): only what the app's packages
// call (constructor and name); its native side can't run here.
package io.invertase.firebase.crashlytics;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ReactNativeFirebaseCrashlyticsModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNFBCrashlyticsModule";

  public ReactNativeFirebaseCrashlyticsModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

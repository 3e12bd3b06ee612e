// Stand-in for the third-party React Native module ReactNativeFirebasePerfModule (io.invertase.firebase.perf): only what the app's packages
// call (constructor and name); its native side can't run here.
package io.invertase.firebase.perf;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ReactNativeFirebasePerfModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNFBPerfModule";

  public ReactNativeFirebasePerfModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

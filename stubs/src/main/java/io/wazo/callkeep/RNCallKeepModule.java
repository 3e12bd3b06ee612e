// Stand-in for the third-party React Native module RNCallKeepModule (io.wazo.callkeep): only what
// the app's packages call.
package io.wazo.callkeep;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNCallKeepModule extends ReactContextBaseJavaModule {
  private static RNCallKeepModule instance;

  private RNCallKeepModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  public static synchronized RNCallKeepModule getInstance(ReactApplicationContext reactContext, boolean realContext) {
    if (instance == null) {
      instance = new RNCallKeepModule(reactContext);
    }
    return instance;
  }

  @Override
  public String getName() {
    return "RNCallKeep";
  }
}

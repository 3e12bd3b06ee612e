// Stand-in for the third-party React Native module RNShare (cl.json): only what the app's packages
// call (constructor and name); its native side can't run here.
package cl.json;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNShare extends ReactContextBaseJavaModule {
  public static final String NAME = "RNShare";

  public RNShare(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

// Stand-in for the third-party React Native module RNViewShotModule (fr.greweb.reactnativeviewshot): only what the app's packages
// call (constructor and name); its native side can't run here.
package fr.greweb.reactnativeviewshot;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNViewShotModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNViewShot";

  public RNViewShotModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

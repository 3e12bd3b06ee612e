// Stand-in for the third-party React Native module VectorIconsModule (com.oblador.vectoricons): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.oblador.vectoricons;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class VectorIconsModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNVectorIcons";

  public VectorIconsModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

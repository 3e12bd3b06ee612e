// Stand-in for the third-party React Native module RNFSManager (com.rnfs): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.rnfs;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNFSManager extends ReactContextBaseJavaModule {
  public static final String NAME = "RNFSManager";

  public RNFSManager(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

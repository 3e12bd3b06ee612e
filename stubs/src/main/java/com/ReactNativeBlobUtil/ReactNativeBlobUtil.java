// Stand-in for the third-party React Native module ReactNativeBlobUtil (com.ReactNativeBlobUtil): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.ReactNativeBlobUtil;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ReactNativeBlobUtil extends ReactContextBaseJavaModule {
  public static final String NAME = "ReactNativeBlobUtil";

  public ReactNativeBlobUtil(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

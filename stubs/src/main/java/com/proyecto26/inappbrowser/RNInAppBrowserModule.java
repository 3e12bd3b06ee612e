// Stand-in for the third-party React Native module RNInAppBrowserModule (com.proyecto26.inappbrowser): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.proyecto26.inappbrowser;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNInAppBrowserModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNInAppBrowser";

  public RNInAppBrowserModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

// Stand-in for the third-party React Native module RNCWebViewModule (com.reactnativecommunity.webview): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.reactnativecommunity.webview;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNCWebViewModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNCWebViewModule";

  public RNCWebViewModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

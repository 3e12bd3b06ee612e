// Stand-in for the third-party React Native module ClipboardModule (com.reactnativecommunity.clipboard): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.reactnativecommunity.clipboard;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = ClipboardModule.NAME)
public class ClipboardModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNCClipboard";

  public ClipboardModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

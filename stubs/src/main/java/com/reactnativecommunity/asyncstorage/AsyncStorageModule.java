// Stand-in for the third-party React Native module AsyncStorageModule (com.reactnativecommunity.asyncstorage): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.reactnativecommunity.asyncstorage;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;

@ReactModule(name = AsyncStorageModule.NAME)
public class AsyncStorageModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNCAsyncStorage";

  public AsyncStorageModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}

/*
 * Abstract React Native module contract with one asynchronous request, whose outcome JavaScript
 * receives only when the Promise is resolved or rejected.
 */
package com.fenrifen;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeLocalNetworkManagerSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "LocalNetworkAuthorizationModule";

  public NativeLocalNetworkManagerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void requestAuthorization(final Promise promise);
}

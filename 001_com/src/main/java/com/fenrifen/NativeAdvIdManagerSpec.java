/*
 * Abstract React Native module contract: subclasses implement one asynchronous call, and its
 * outcome reaches JavaScript only when the Promise is resolved or rejected.
 */
package com.fenrifen;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeAdvIdManagerSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeAdvIdManager";

  public NativeAdvIdManagerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void getAdvertisingInfo(final Promise promise);
}

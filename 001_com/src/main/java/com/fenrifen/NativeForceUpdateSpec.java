/*
 * Abstract React Native module contract with two calls that take no arguments and return nothing,
 * so JavaScript gets no result or error back from either.
 */
package com.fenrifen;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeForceUpdateSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * getName returns this string, and JavaScript finds the module by it, so changing it breaks
   * existing lookups.
   */
  public static final String NAME = "NativeForceUpdate";

  public NativeForceUpdateSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void startHardUpdateActivity();
  @ReactMethod
  @DoNotStrip
  public abstract void startSoftUpdateActivity();
}

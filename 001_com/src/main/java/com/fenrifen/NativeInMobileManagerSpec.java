/*
 * Abstract React Native module contract with two string-taking calls that return nothing, and two
 * checks whose results come back through a Promise.
 */
package com.fenrifen;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeInMobileManagerSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeInMobileManager";

  public NativeInMobileManagerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void initialize(String clientId, String clientSecret, String userId);
  @ReactMethod
  @DoNotStrip
  public abstract void sendLogs(String logData,String apiEndpoint);
  @ReactMethod
  @DoNotStrip
  public abstract void localRootCheck(final Promise promise);
  @ReactMethod
  @DoNotStrip
  public abstract void localMalwareCheck(final Promise promise);
}

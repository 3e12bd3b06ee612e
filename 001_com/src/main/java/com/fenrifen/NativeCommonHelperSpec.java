/*
 * Abstract React Native module contract with two unrelated entry points: a boolean setter that
 * expects no reply, and an asynchronous token request settled through a Promise.
 */
package com.fenrifen;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeCommonHelperSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeCommonHelper";

  public NativeCommonHelperSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void enableFacebookAnalyticsTracking(boolean val );
  @ReactMethod
  @DoNotStrip
  public abstract void getAdsAttributionToken(final Promise promise);
}

/*
 * Abstract React Native module contract with two calls that return nothing to JavaScript: one
 * takes six strings and a boolean, and the other takes no arguments.
 */
package com.fenrifen;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeOsanoManagerSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeOsanoManager";

  public NativeOsanoManagerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void checkUserConsent(String groupId, String sharedId, String country, String region, String gdprConsentIdentifier, String language, boolean gdprApplies);
  @ReactMethod
  @DoNotStrip
  public abstract void presentOsanoPopup();
}

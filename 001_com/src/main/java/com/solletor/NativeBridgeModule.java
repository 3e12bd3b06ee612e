/*
 * Exposes one JavaScript-callable method under the name NativeBridge. It switches the Facebook
 * SDK's automatic app-event logging and its advertiser ID collection on or off together, from a
 * single flag.
 */
package com.solletor;

import com.facebook.FacebookSdk;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class NativeBridgeModule extends ReactContextBaseJavaModule{

  public NativeBridgeModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "NativeBridge";
  }

  @ReactMethod
  public void enableFacebookAnalyticsTracking(Boolean value) {
      FacebookSdk.setAutoLogAppEventsEnabled(value);
      FacebookSdk.setAdvertiserIDCollectionEnabled(value);
  }
}

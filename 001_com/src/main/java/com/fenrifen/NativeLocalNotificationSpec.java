/*
 * Abstract React Native module contract for local notifications. A channel is named by a string id
 * and a notification by a numeric id, and none of the three calls returns a result to JavaScript.
 */
package com.fenrifen;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeLocalNotificationSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "LocalNotificationModule";

  public NativeLocalNotificationSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void showNotification(String title, String body, double notificationId, String channelId);
  @ReactMethod
  @DoNotStrip
  public abstract void createChannel(String channelId, String channelName);
  @ReactMethod
  @DoNotStrip
  public abstract void clearNotification(double notificationId);
}

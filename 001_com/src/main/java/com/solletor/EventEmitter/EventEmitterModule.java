/*
 * Lets native code push a named string event to JavaScript through the device event emitter. The
 * constructor stores the context in a static field, so the static send method works only after a
 * module instance exists. Before that, or when there is no active bridge instance, events are
 * dropped without notice.
 */
package com.solletor.EventEmitter;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;

@ReactModule(name = EventEmitterModule.NAME)
public class EventEmitterModule extends ReactContextBaseJavaModule {
  public static final String NAME = "EventEmitter";
  private static ReactApplicationContext reactContext;

  public EventEmitterModule(ReactApplicationContext context) {
    super(context);
    reactContext = context;
  }

  static public void sendEventToReactNative(String eventName, String message) {
    if (reactContext != null && reactContext.hasActiveCatalystInstance()) {
      reactContext
        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
        .emit(eventName, message);
    }
  }

  @Override
  @NonNull
  public String getName() {
    return NAME;
  }
}

/*
 * Abstract React Native module contract with two calls: an asynchronous read of pending logs
 * settled through a Promise, and a clearLogs call that returns nothing.
 */
package com.fenrifen;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeUpcomingWidgetLoggerManagerSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "UpcomingWidgetLogger";

  public NativeUpcomingWidgetLoggerManagerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void getPendingLogs(final Promise promise);
  /**
   * No Promise is passed here, so JavaScript cannot wait for the clear to finish.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void clearLogs();
}

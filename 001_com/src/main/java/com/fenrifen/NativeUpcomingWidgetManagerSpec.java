/*
 * Abstract React Native module contract with five void calls, which JavaScript fires without
 * waiting, and one blocking synchronous getter for a count.
 */
package com.fenrifen;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeUpcomingWidgetManagerSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "UpcomingWidgetModule";

  public NativeUpcomingWidgetManagerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void enableWidget();
  @ReactMethod
  @DoNotStrip
  public abstract void disableWidget();
  @ReactMethod
  @DoNotStrip
  public abstract void refreshWidget();
  @ReactMethod
  @DoNotStrip
  public abstract void enableWidgetFunctionality();
  @ReactMethod
  @DoNotStrip
  public abstract void disableWidgetFunctionality();
  /**
   * isBlockingSynchronousMethod makes this run on the JavaScript thread and return its value
   * directly, so a slow implementation stalls JavaScript. The count is a double because that is
   * the bridge's number type.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
  public abstract double getWidgetCount();
}

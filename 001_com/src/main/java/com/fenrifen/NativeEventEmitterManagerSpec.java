/*
 * Abstract React Native module contract holding the addListener and removeListeners pair. React
 * Native's NativeEventEmitter calls these on a native module when JavaScript subscribes and
 * unsubscribes.
 */
package com.fenrifen;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeEventEmitterManagerSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "EventEmitter";

  public NativeEventEmitterManagerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void addListener(String eventName);
  @ReactMethod
  @DoNotStrip
  public abstract void removeListeners(double count);
}

/*
 * Abstract React Native module contract for a splash screen. It has show and hide calls plus two
 * setters for the animation path, the loader flag and the message, and none of them returns a
 * value to JavaScript.
 */
package com.fenrifen;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeSplashManagerSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "NativeSplashManager";

  public NativeSplashManagerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void showSplashScreen();
  @ReactMethod
  @DoNotStrip
  public abstract void hideSplashScreen();
  @ReactMethod
  @DoNotStrip
  public abstract void setSplashLottiePath(String lottiePath, boolean showLoader);
  @ReactMethod
  @DoNotStrip
  public abstract void setSplashMessage(String message);
}

/*
 * Abstract React Native module contract for audio routing. Two calls answer JavaScript through a
 * Promise, while toggleMic returns nothing and gives the caller no signal that it finished.
 */
package com.fenrifen;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeAudioRouteManagerSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "AudioRouteModule";

  public NativeAudioRouteManagerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void setAudioRoute(boolean isSpeaker, final Promise promise);
  @ReactMethod
  @DoNotStrip
  public abstract void getCurrentAudioRoute(final Promise promise);
  @ReactMethod
  @DoNotStrip
  public abstract void toggleMic(boolean enabled);
}

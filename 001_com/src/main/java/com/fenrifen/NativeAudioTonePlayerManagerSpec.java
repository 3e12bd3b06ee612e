/*
 * Abstract React Native module contract for tone playback, with five asynchronous calls that are
 * each settled through a Promise. Each of the three play methods takes a primary path and a
 * fallback path, and the greeting variant also takes a URI string. stopTone and pauseTone take
 * only the Promise, so any tone they act on must be tracked by the implementing subclass.
 */
package com.fenrifen;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeAudioTonePlayerManagerSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "AudioTonePlayerModule";

  public NativeAudioTonePlayerManagerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void playGreetingThenRingingAtPaths(String greetingUriString, String primaryRingPath, String fallbackRingPath, final Promise promise);
  @ReactMethod
  @DoNotStrip
  public abstract void playRingingLoopAtPath(String primaryPath, String fallbackPath, final Promise promise);
  @ReactMethod
  @DoNotStrip
  public abstract void playEndCallToneAtPath(String primaryPath, String fallbackPath, final Promise promise);
  @ReactMethod
  @DoNotStrip
  public abstract void stopTone(final Promise promise);
  @ReactMethod
  @DoNotStrip
  public abstract void pauseTone(final Promise promise);
}

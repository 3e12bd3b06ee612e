/*
 * Abstract React Native module contract with five void calls for mute, speaker, starting and
 * stopping a service, and updating a message. None of them reports anything back to JavaScript.
 */
package com.fenrifen;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeWebRtcCallManagerSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "WebRtcCallModule";

  public NativeWebRtcCallManagerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void toggleMute(boolean isMuted);
  @ReactMethod
  @DoNotStrip
  public abstract void toggleSpeaker(boolean isSpeakerOn);
  @ReactMethod
  @DoNotStrip
  public abstract void startService(double callTimestamp);
  @ReactMethod
  @DoNotStrip
  public abstract void stopService();
  @ReactMethod
  @DoNotStrip
  public abstract void updateNotificationMessage(String message);
}

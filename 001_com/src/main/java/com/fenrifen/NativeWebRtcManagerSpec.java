/*
 * Abstract React Native module contract for a call session. It has many void calls from
 * JavaScript, four blocking synchronous methods that return values directly, and one asynchronous
 * fetch settled through a Promise. The queued-log methods form a group: a count, a read, a flush
 * that returns a string, and a clear.
 */
package com.fenrifen;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

public abstract class NativeWebRtcManagerSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "WebRtcCallManager";

  public NativeWebRtcManagerSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void toggleMute(boolean mute);
  @ReactMethod
  @DoNotStrip
  public abstract void setAudioRoute(String route);
  @ReactMethod
  @DoNotStrip
  public abstract void endCall();
  @ReactMethod
  @DoNotStrip
  public abstract void sendDataChannelMessage(String message);
  @ReactMethod
  @DoNotStrip
  public abstract void closeDataChannel();
  @ReactMethod
  @DoNotStrip
  public abstract void addDataChannelListener();
  @ReactMethod
  @DoNotStrip
  public abstract void setPortalId(double id);
  @ReactMethod
  @DoNotStrip
  public abstract void startCallTimer();
  @ReactMethod
  @DoNotStrip
  public abstract void resetCallTimer();
  @ReactMethod
  @DoNotStrip
  public abstract void stopCallTimer();
  @ReactMethod
  @DoNotStrip
  public abstract void startCallNative();
  @ReactMethod
  @DoNotStrip
  public abstract void setupWebSocket();
  @ReactMethod
  @DoNotStrip
  public abstract void saveDataForChannel(String label, String data);
  /**
   * This method and the three synchronous ones below it block the JavaScript thread until they
   * return their value directly, instead of through a Promise.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
  public abstract String flushQueuedNativeLogs();
  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
  public abstract String getNativeContactDetails();
  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
  public abstract String getQueuedNativeLogs();
  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
  public abstract double getQueuedNativeLogsCount();
  @ReactMethod
  @DoNotStrip
  public abstract void clearQueuedNativeLogs();
  @ReactMethod
  @DoNotStrip
  public abstract void fetchRingtones(final Promise promise);
}

/*
 * Static helpers for the call code: reading and writing string preferences in
 * group.webrtc_manager, building fixed audio constraints for WebRTC capture, starting the
 * background callback thread and publishing UI state. emitUiState writes the state to preferences
 * before it tries to notify JavaScript, so uiConfig is updated even when no React instance is
 * running.
 */
package app.webrtc.call;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.json.JSONObject;
import org.webrtc.MediaConstraints;

public abstract class CallUtils {

    /**
     * CallStartTask reads the same store by this literal name, so the two must stay equal.
     */
    public static final String PREFS_NAME = "group.webrtc_manager";

    /**
     * Starts a new thread on every call to run BackgroundTask mode 3: the network check that reports to
     * the callback on the main thread. The thread is not tracked.
     */
    public static void startCallbackThread(final BoolCallback callback) {
        new Thread(new BackgroundTask(callback, 3)).start();
    }

    /**
     * Builds a new object on each call, so one caller's additions never reach another's
     * constraints.
     */
    public static MediaConstraints createAudioConstraints() {
        MediaConstraints mediaConstraints = new MediaConstraints();
        mediaConstraints.mandatory.add(
            new MediaConstraints.KeyValuePair("autoGainControl", "true"));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
            "echoCancellation", "true"));
        mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
            "googAutoGainControl", "false"));
        mediaConstraints.mandatory.add(
            new MediaConstraints.KeyValuePair("noiseSuppression", "true"));
        mediaConstraints.mandatory.add(
            new MediaConstraints.KeyValuePair("sampleRate", "48000"));
        mediaConstraints.mandatory.add(
            new MediaConstraints.KeyValuePair("sampleSize", "16"));
        mediaConstraints.mandatory.add(
            new MediaConstraints.KeyValuePair("volume", "1"));
        return mediaConstraints;
    }

    public static String getPref(ReactApplicationContext ctx, String key, String def) {
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, def);
    }

    /**
     * apply writes to disk in the background, while the new value is visible to getPref at once.
     */
    public static void setPref(ReactApplicationContext ctx, String key, String value) {
        SharedPreferences.Editor edit = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * Only message goes to JavaScript as onConnectionStateChange; isTalking and running reach only
     * the stored uiConfig JSON. Any exception is caught and ignored, so callers never see a
     * failure.
     */
    public static void emitUiState(ReactApplicationContext ctx, String message, boolean isTalking, boolean running) {
        try {
            JSONObject uiJo = new JSONObject();
            uiJo.put("customMessage", message);
            uiJo.put("talking", isTalking);
            uiJo.put("running", running);
            setPref(ctx, "uiConfig", uiJo.toString());
            // Without an active React instance the event is skipped, but the preference has
            // already been written.
            if (ctx.hasActiveCatalystInstance()) {
                WritableMap params = Arguments.createMap();
                params.putString("message", message);
                ctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onConnectionStateChange", params);
            }
        } catch (Exception ignored) {
        }
    }
}

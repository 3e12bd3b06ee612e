/*
 * Exposes audio-routing control to React Native: it switches output between speaker, Bluetooth and
 * built-in hardware, reports the current route, mutes the microphone and pushes route-change
 * events to JavaScript. The constructor registers a broadcast receiver and a device callback, and
 * each holds this module. `notifyRouteChanged` then funnels into `emitCurrentRoute`, which
 * re-reads the route through `getCurrentRoute` and emits it as "onAudioRouteChanged". `invalidate`
 * undoes both registrations. All work goes through the one `AudioManager` fetched at construction.
 */
package com.solletor.AudioRoute;

import audioroute.AudioDeviceChangeCallback;
import audioroute.AudioRouteChangeReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.fenrifen.NativeAudioRouteManagerSpec;

@ReactModule(name = AudioRouteModule.NAME)
public class AudioRouteModule extends NativeAudioRouteManagerSpec {

    private final ReactApplicationContext reactContext;
    private final AudioManager audioManager;
    private boolean hasListeners = false;

    public static final String NAME = "AudioRouteModule";
    public static final String TAG = "AUDIO_ROUTE_MODULE";

    /**
     * Kept so `invalidate` can unregister it; it becomes null only after a successful unregister.
     */
    private BroadcastReceiver audioRouteChangeReceiver;

    public AudioRouteModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        this.audioManager = (AudioManager) reactContext.getSystemService(Context.AUDIO_SERVICE);
        // Both listeners are registered at construction, before any JavaScript call, and stay
        // active until `invalidate`.
        setupAudioRouteListener();
        setupAudioDeviceCallback();
    }

    // Called by the device callback and the route change receiver
    public static void notifyRouteChanged(AudioRouteModule module) {
        // The route is read fresh at notification time rather than taken from the triggering
        // event, so the emitted value is whatever `getCurrentRoute` reports at that moment.
        module.emitCurrentRoute();
    }

    private AudioDeviceCallback audioDeviceCallback;

    private void setupAudioDeviceCallback() {
        if (audioManager != null) {
            // The callback is given this module and the constant 1. Passing a null handler to the
            // registration below runs callbacks on the main looper.
            audioDeviceCallback = new AudioDeviceChangeCallback(this, 1);

            try {
                audioManager.registerAudioDeviceCallback(audioDeviceCallback, null);
              } catch (Exception e) {
                e.toString();
            }
        }
    }

    @Override
    public void setAudioRoute(boolean speaker, Promise promise) {

        try {
            if (audioManager == null) {
                promise.reject("AUDIO_ROUTE_ERROR", "AudioManager is null");
                return;
            }

            // Communication mode is set on every path, before the speaker and SCO changes that
            // follow.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(speaker);

            // With speaker false and a Bluetooth headset listed as an output, SCO is started and
            // the call resolves early. With no Bluetooth output, SCO is turned off and the
            // built-in route remains.
            if (!speaker) {
                // case 1: switch to external Bluetooth (A2DP or SCO)
                AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                boolean isBluetoothConnected = false;
                // Only the first matching Bluetooth SCO or A2DP output matters; the loop stops
                // there.
                for (AudioDeviceInfo device : devices) {
                    int deviceType = device.getType();
                    if (deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                        isBluetoothConnected = true;
                        break;
                    }
                }

                if (isBluetoothConnected) {
                    audioManager.startBluetoothSco();
                    audioManager.setBluetoothScoOn(true);
                    promise.resolve("AUDIO_ROUTE_SUCCESS");
                    return;
                } else {
                    // Reaches the shared resolve below, so both non-Bluetooth outcomes return the
                    // same success string as the Bluetooth branch.
                    audioManager.stopBluetoothSco();
                    audioManager.setBluetoothScoOn(false);
                }
            } else {
                // case 2: switch to device's internal hardware (speakerphone or earpiece)
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
            }
            promise.resolve("AUDIO_ROUTE_SUCCESS");
        } catch (Exception e) {
            e.toString();
            promise.reject("AUDIO_ROUTE_ERROR", "Error setting audio route", e);
        }
    }

    private void setupAudioRouteListener() {
        // The receiver is given this module and the constant 2.
        audioRouteChangeReceiver = new AudioRouteChangeReceiver(this, 2);

        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY); // headphones/bluetooth -> speaker
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED); // bluetooth SCO
        filter.addAction(Intent.ACTION_HEADSET_PLUG); // wired headphones

        try {
            // Registered on the React application context; a failure is swallowed just like the
            // device callback's.
            reactContext.registerReceiver(audioRouteChangeReceiver, filter);
          } catch (Exception e) {
            e.toString();
        }
    }

    private void emitCurrentRoute() {
        WritableMap map = Arguments.createMap();
        map.putString("route", getCurrentRoute());
        sendEvent("onAudioRouteChanged", map);
    }

    /**
     * Only records a flag; the event name is not checked.
     */
    public void addListener(String eventName) {
        hasListeners = true;
    }

    public void removeListeners(double count) {
        // Clears the flag whatever the count, so removing one of several listeners still sets it
        // false.
        hasListeners = false;
    }

    private void sendEvent(String eventName, WritableMap params) {
        try {
            // A failure to reach the JavaScript emitter is caught, so a route change seen natively
            // cannot throw out of the receiver or callback.
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
        try {
            // If unregistering throws, the field is not cleared, and a later `invalidate` tries
            // again.
            if (audioRouteChangeReceiver != null) {
                reactContext.unregisterReceiver(audioRouteChangeReceiver);
                audioRouteChangeReceiver = null;
            }
        } catch (Exception e) {
            e.toString();
        }
        if (audioManager != null && audioDeviceCallback != null) {
            try {
                audioManager.unregisterAudioDeviceCallback(audioDeviceCallback);
              } catch (Exception e) {
                e.toString();
            }
            audioDeviceCallback = null;
        }
    }

    /**
     * Checks run in priority order: speaker, wired headset, any Bluetooth output, then earpiece.
     * For example, with the speakerphone on and a Bluetooth headset connected, the result is
     * "speaker".
     */
    public String getCurrentRoute() {
        if (audioManager == null) return "unknown";
        if (audioManager.isSpeakerphoneOn()) {
            return "speaker";
        }
        if (audioManager.isWiredHeadsetOn()) {
            return "headphones";
        }
        // Reports "bluetooth" whenever an A2DP or SCO output is listed, even if audio is not being
        // sent there. With speaker off and no wired headset, a connected Bluetooth device yields
        // "bluetooth", not "earpiece".
        AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo device : devices) {
            int type = device.getType();
            if (type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                return "bluetooth";
            }
        }
        return "earpiece";
    }

    @Override
    public void toggleMic(boolean isMuted) {
        try {
            if (audioManager != null) {
                // True mutes and false unmutes. A null `AudioManager` or a thrown exception leaves
                // the state unchanged without any signal to the caller.
                audioManager.setMicrophoneMute(isMuted);
            }
          } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void getCurrentAudioRoute(Promise promise) {
        try {
            // Resolves with one of "unknown", "speaker", "headphones", "bluetooth" or "earpiece".
            promise.resolve(getCurrentRoute());
        } catch (Exception e) {
            e.toString();
            promise.reject("AUDIO_ROUTE_ERROR", "Error getting current audio route", e);
        }
    }
}

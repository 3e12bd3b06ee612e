/*
 * Runs the call as a foreground service whose notification (id 101) is built from the portal id
 * and an optional message, and applies mute, speaker and Bluetooth SCO routing through
 * AudioManager. onStartCommand dispatches on actions sent by WebRtcCallModule or, tagged
 * native=true, by WebRtcCallNotificationReceiver; native actions also end the call or emit events
 * to JavaScript. Call state lives in static fields that every notification rebuild reads, and the
 * static running flag tells the module whether a stop intent is needed. stopForegroundService
 * resets that state, cancels the notification and stops the service.
 */
package com.solletor.webrtccall;

import app.notify.NotificationHelper;

import app.webrtc.call.CallUtils;
import app.webrtc.call.ReactContextHolder;

import androidx.core.app.NotificationManagerCompat;

import appcontext.AppContextHolder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;

import com.solletor.AudioRoute.AudioRouteModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.concurrent.atomic.AtomicBoolean;

public class WebRtcCallService extends Service {
    public static final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Fallback when a start intent has no portalId extra; kept across starts and reused by every
     * notification rebuild.
     */
    public static int portalId = 92;
    /**
     * Also the base of the flip default: a toggle intent without a "value" extra inverts these.
     */
    public static boolean muted = false;
    public static boolean speakerOn = false;
    public static String notificationMessage = null;
    /**
     * Per instance; true once startForeground has run, it decides whether stopForegroundService
     * cleans up and whether a null intent keeps the service sticky.
     */
    public boolean foreground = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Marks the service alive for WebRtcCallModule.stopService, which sends its STOP intent
        // only while this is set.
        running.set(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also reached after stopSelf; foreground is already false then, so this pass only clears
        // running and repeats stopSelf.
        stopForegroundService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts a sticky service; it stays sticky only if
        // this instance is in the foreground.
        if (intent == null || intent.getAction() == null) {
            if (!foreground) {
                return START_NOT_STICKY;
            }
            return START_STICKY;
        }

        String action = intent.getAction();

        // Any of these actions can be the first to reach a fresh instance, and a service launched
        // with startForegroundService on API 26+ must call startForeground promptly, so it
        // promotes itself first.
        if (("ACTION_TOGGLE_MUTE".equals(action) || "ACTION_TOGGLE_SPEAKER".equals(action) ||
                "ACTION_UPDATE_MESSAGE".equals(action) || "STOP_FOREGROUND_SERVICE".equals(action)) && !foreground) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = NotificationHelper.createWebRtcCallChannel();
                    getSystemService(NotificationManager.class).createNotificationChannel(channel);
                }
                startForeground(101, AppContextHolder.buildNotification(getApplicationContext(), portalId, notificationMessage));
                foreground = true;
            } catch (Exception e) {
                e.toString();
            }
        }

        switch (action) {
            case "START_FOREGROUND_SERVICE":
                // The channel is created first because notifications on API 26+ need one.
                portalId = intent.getIntExtra("portalId", 92);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = NotificationHelper.createWebRtcCallChannel();
                    getSystemService(NotificationManager.class).createNotificationChannel(channel);
                }
                startForeground(101, AppContextHolder.buildNotification(getApplicationContext(), portalId, notificationMessage));
                foreground = true;
                break;
            case "STOP_FOREGROUND_SERVICE":
                // The notification's End call hangs up as JS endCall does.
                if (intent.getBooleanExtra("native", false)) {
                    // Only stops that come from the notification end the call here; a stop from JS
                    // only tears down the service.
                    WebRtcCallManager manager = WebRtcCallManager.getSingletonInstance(ReactContextHolder.getContext());
                    if (manager != null) {
                        manager.endCall();
                    }
                }
                stopForegroundService();
                // NOT_STICKY so the system does not recreate the service after this stop.
                return START_NOT_STICKY;
            case "ACTION_TOGGLE_MUTE": {
                // The explicit value wins; without one the state flips, e.g. muted false becomes
                // true.
                boolean newMuted = intent.getBooleanExtra("value", !muted);
                boolean isNative = intent.getBooleanExtra("native", false);
                try {
                    muted = newMuted;
                    AudioManager audioManager = (AudioManager)
                            getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                    audioManager.setMicrophoneMute(muted);
                    // The event goes to JavaScript only for notification actions, and only when
                    // AudioRouteModule is registered.
                    if (isNative) {
                        com.facebook.react.bridge.ReactContext ctx = ReactContextHolder.getContext();
                        if (ctx != null && ctx.hasActiveCatalystInstance()) {
                            AudioRouteModule audioRouteModule = ctx.getNativeModule(AudioRouteModule.class);
                            if (audioRouteModule != null) {
                                WritableMap params = com.facebook.react.bridge.Arguments.createMap();
                                params.putBoolean("muted", muted);
                                ctx.getJSModule
                                        (DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                        .emit("onMuteStateChanged", params);
                            }
                        }
                    }
                    // Rebuilds the notification so it matches the new state.
                    showForegroundNotification();
                } catch (Exception e) {
                    e.toString();
                }
                break;
            }
            case "ACTION_TOGGLE_SPEAKER": {
                boolean newSpeaker = intent.getBooleanExtra("value", !speakerOn);
                boolean isNative = intent.getBooleanExtra("native", false);
                try {
                    speakerOn = newSpeaker;
                    AudioManager audioManager = (AudioManager)
                            getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                    audioManager.setSpeakerphoneOn(speakerOn);
                    // Turning the speaker off starts Bluetooth SCO when an SCO or A2DP output is
                    // listed, otherwise it stops SCO; turning it on always stops SCO.
                    if (!speakerOn) {
                        boolean headsetConnected = false;
                        android.media.AudioDeviceInfo[] devices = audioManager.getDevices
                                (AudioManager.GET_DEVICES_OUTPUTS);
                        for (android.media.AudioDeviceInfo device : devices) {
                            int deviceType = device
                                    .getType();
                            if (deviceType == android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO || deviceType == android.media.AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                                headsetConnected = true;
                                break;
                            }
                        }
                        if (headsetConnected) {
                            audioManager.startBluetoothSco();
                            audioManager.setBluetoothScoOn(true);
                        } else {
                            audioManager.stopBluetoothSco();
                            audioManager.setBluetoothScoOn(false);
                        }
                    } else {
                        audioManager.stopBluetoothSco();
                        audioManager.setBluetoothScoOn(false);
                    }
                    if (isNative) {
                        com.facebook.react.bridge.ReactContext ctx = ReactContextHolder.getContext();
                        if (ctx != null && ctx.hasActiveCatalystInstance()) {
                            AudioRouteModule audioRouteModule = ctx.getNativeModule(AudioRouteModule.class);
                            if (audioRouteModule != null) {
                                // The route sent to JavaScript is read back from AudioRouteModule
                                // rather than derived from speakerOn.
                                String route = audioRouteModule.getCurrentRoute();
                                WritableMap params = com.facebook.react.bridge.Arguments.createMap();
                                params.putString("route", route);
                                ctx.getJSModule
                                        (DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                        .emit("onAudioRouteChanged", params);
                            }
                        }
                    }
                    showForegroundNotification();
                } catch (Exception e) {
                    e.toString();
                }
                break;
            }
            case "ACTION_UPDATE_MESSAGE":
                // A missing extra stores null, which the notification builder receives as is.
                notificationMessage = intent.getStringExtra("message");
                showForegroundNotification();
                break;
        }
        // All other actions, unknown ones included, keep the service sticky.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Swiping the app away stops the service and then ends the whole process.
        stopForegroundService();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public final void stopForegroundService() {
        // Cleanup runs only for a foreground instance, so a stop action followed by onDestroy does
        // it once.
        if (foreground) {
            try {
                // The notification is cancelled through both the compat and the platform manager;
                // if the first throws, the platform cancel is tried alone.
                NotificationManagerCompat notificationHandle = NotificationManagerCompat.from(getApplicationContext());
                notificationHandle.cancel(null, 101);
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.cancel(101);
                }
            } catch (Exception e) {
                e.toString();
                try {
                    NotificationManager notificationManager =
                            (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.cancel(101);
                    }
                } catch (Exception ex) {
                    ex.toString();
                }
            }
            stopForeground(true);
            foreground = false;
            // Static call state is reset so the next call starts unmuted, with the speaker off and
            // no message.
            muted = false;
            speakerOn = false;
            notificationMessage = null;
            // The UI state is pushed with empty text and both flags false.
            CallUtils.emitUiState(ReactContextHolder.getContext(), "", false, false);
        }
        // These run even for an instance that never reached the foreground.
        running.set(false);
        stopSelf();
    }

    public final void showForegroundNotification() {
        // Calling startForeground again with id 101 replaces the shown notification with one built
        // from the current portalId and notificationMessage.
        startForeground(101, AppContextHolder.buildNotification(getApplicationContext(),
                portalId, notificationMessage));
        foreground = true;
    }
}

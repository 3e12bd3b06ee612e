/*
 * Bridges React Native calls to WebRtcCallService. Each exposed method builds an explicit Intent
 * with an action string and extras, and the service dispatches on that action. The constructor
 * keeps the React context only once its Catalyst instance is active; otherwise a background thread
 * polls for it. A captured context is also published through ReactContextHolder's weak reference,
 * and its application context through Analytics. Every method catches and drops its exceptions, so
 * failures never reach JavaScript.
 */
package com.solletor.webrtccall;

import app.notify.NotificationHelper;

import app.webrtc.call.Analytics;
import app.webrtc.call.ReactContextHolder;

import androidx.core.app.NotificationManagerCompat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.fenrifen.NativeWebRtcCallManagerSpec;

import java.lang.ref.WeakReference;

public class WebRtcCallModule extends NativeWebRtcCallManagerSpec implements TurboModule {

    public static final String NAME = "WebRtcCallModule";
    public static final String TAG = "WEB_RTC_CALL_MODULE";
    /**
     * Set by startService and cleared by stopService, so a stop can reuse the intent that started
     * the service; being static, it is shared by every module instance.
     */
    public static Intent serviceIntent;

    /**
     * Volatile because the polling thread writes it while bridge methods read it; it stays null
     * until an active context is found.
     */
    private volatile ReactApplicationContext reactContext;

    public WebRtcCallModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Only an active Catalyst instance counts as ready; a context without one is left for the
        // poll to pick up.
        if (reactContext != null && reactContext.hasActiveCatalystInstance()) {
            this.reactContext = reactContext;
            ReactContextHolder.contextRef = new WeakReference<>(reactContext);
            Analytics.getInstance().context = reactContext.getApplicationContext();
        } else {
            waitForReactContext();
        }
    }

    private void waitForReactContext() {
        // The first poll runs 100 ms later on a background thread, so its waits do not block the UI.
        new Thread(() -> {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.toString();
            }
            pollForReactContext();
        }).start();
    }

    /** The poll as a posted task runs it. */
    public static void runScheduledTask(WebRtcCallModule module) {
        module.pollForReactContext();
    }

    // Retries with growing delays until the React context becomes active.
    private void pollForReactContext() {
        for (int i = 0; i < 10; i++) { // Try up to 10 times
            ReactApplicationContext context = getReactApplicationContext();
            if (context != null && context.hasActiveCatalystInstance()) {
                reactContext = context;
                ReactContextHolder.contextRef = new WeakReference<>(reactContext);
                Analytics.getInstance().context = reactContext.getApplicationContext();
                break;
            }
            try {
                // Each failed try waits 100 ms longer than the last (100, 200 … 1000), so ten
                // misses take 5.5 s after the initial 100 ms and leave reactContext unchanged.
                Thread.sleep(100 * (i + 1));
            } catch (InterruptedException e) {
                e.toString();
            }
        }
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    @ReactMethod
    public void startService(double portalId) {
        try {
            // Prefers the captured context and falls back to the module's own; if neither has an
            // active Catalyst instance, nothing is started.
            ReactApplicationContext applicationContext = reactContext != null ? reactContext : getReactApplicationContext();
            if (applicationContext == null || !applicationContext.hasActiveCatalystInstance()) {
                return;
            }

            serviceIntent = new Intent(applicationContext, WebRtcCallService.class);
            serviceIntent.setAction("START_FOREGROUND_SERVICE");
            // JS numbers arrive as double and the cast truncates, so 7.9 becomes portal 7.
            serviceIntent.putExtra("portalId", (int) portalId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationHelper.startReactForegroundService(applicationContext, serviceIntent);
            } else {
                applicationContext.startService(serviceIntent);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    @ReactMethod
    public void stopService() {
        try {
            ReactApplicationContext applicationContext = reactContext != null ? reactContext : getReactApplicationContext();
            if (applicationContext == null || !applicationContext.hasActiveCatalystInstance()) {
                return;
            }

            Intent stopIntent = new Intent(applicationContext, WebRtcCallService.class);
            stopIntent.setAction("STOP_FOREGROUND_SERVICE");
            // The STOP action is sent only while the service reports itself running, since
            // startService on a stopped service would create it just to stop it.
            if (WebRtcCallService.running.get()) {
                applicationContext.startService(stopIntent);
            }
            // Both intents name the same service component, so this works even when startService
            // was never called.
            applicationContext.stopService(serviceIntent != null ? serviceIntent : new Intent(applicationContext, WebRtcCallService.class));
            serviceIntent = null;
            // Ensure notification is canceled on main application context too
            Context mainApp = applicationContext.getApplicationContext();
            if (mainApp != null) {
                try {
                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mainApp.getApplicationContext());
                    // 101 is the notification id the service passes to startForeground.
                    notificationManager.cancel(null, 101);
                } catch (Exception ex) {
                    ex.toString();
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    @ReactMethod
    public void toggleMute(boolean value) {
        try {
            // No "native" extra is set, so the service applies the value without emitting
            // onMuteStateChanged back to JavaScript.
            Intent intent = new Intent(reactContext, WebRtcCallService.class);
            intent.setAction("ACTION_TOGGLE_MUTE");
            intent.putExtra("value", value);
            reactContext.startService(intent);
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    @ReactMethod
    public void toggleSpeaker(boolean value) {
        try {
            // As in toggleMute, the explicit value overrides the service's flip default, and
            // without "native" no onAudioRouteChanged event is emitted.
            Intent intent = new Intent(reactContext, WebRtcCallService.class);
            intent.setAction("ACTION_TOGGLE_SPEAKER");
            intent.putExtra("value", value);
            reactContext.startService(intent);
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    @ReactMethod
    public void updateNotificationMessage(String message) {
        try {
            // The service stores the message in a static field and rebuilds the foreground
            // notification with it.
            Intent intent = new Intent(reactContext, WebRtcCallService.class);
            intent.setAction("ACTION_UPDATE_MESSAGE");
            intent.putExtra("message", message);
            reactContext.startService(intent);
        } catch (Exception e) {
            e.toString();
        }
    }

    // Event listener stubs; events are emitted from the service.
    public void addListener(String eventName) {}

    public void removeListeners(double count) {}
}

/*
 * Holds the state of one call start: a React context, a three-thread executor, a main-thread
 * handler, the fetched JWT and an optional CallState listener. CallStartTask reads and writes
 * these fields while it runs. release tears down the shared instance: it pauses the ringtone when
 * React is still active, shuts down the executor, and clears the listener and token.
 */
package app.webrtc.call;

import android.os.Handler;
import android.os.Looper;

import app.listener.CallState;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CallSession {

    public static volatile CallSession instance;

    public final ExecutorService executor;

    public final Handler mainHandler;

    public final ReactApplicationContext context;

    public String token;

    public CallState listener;

    public CallSession(ReactApplicationContext reactApplicationContext) {
        this.context = reactApplicationContext;
        this.executor = Executors.newFixedThreadPool(3);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void release() {
        if (instance != null) {
            CallSession callSession = instance;
            try {
                ReactContext reactContext = callSession.context;
                // The ringtone is paused only while a React instance is active; NoOpPromise
                // discards the result.
                if (reactContext != null && reactContext.hasActiveCatalystInstance()) {
                    RingingPlaybackManager.getInstance();
                    RingingPlaybackManager.pauseRingtone(new NoOpPromise());
                }
            } catch (Exception e) {
                e.toString();
            }
            ExecutorService executorService = callSession.executor;
            if (executorService != null && !executorService.isShutdown()) {
                // shutdown lets queued tasks finish but accepts no new ones.
                executorService.shutdown();
            }
            instance.listener = null;
            instance.token = null;
        }
        instance = null;
    }

   }

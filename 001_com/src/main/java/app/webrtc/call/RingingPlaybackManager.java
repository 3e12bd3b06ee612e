/*
 * Keeps the greeting and ringing file paths and a started flag in one lazily created process-wide
 * instance, and offers static helpers that drive the React Native tone player to pause the tone or
 * loop the transfer ringing. Both helpers look up AudioTonePlayerModule only while the React
 * instance is active and report problems as analytics events instead of throwing. reset() clears
 * the state, shuts down the executor and drops the instance, so the next getInstance() builds a
 * fresh one.
 */
package app.webrtc.call;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solletor.AudioTonePlayer.AudioTonePlayerModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.Nullable;

public final class RingingPlaybackManager {
  public volatile String greetingFilePath;
  public volatile String ringingFilePath;
  public final AtomicBoolean started = new AtomicBoolean(false);
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public static volatile RingingPlaybackManager instance;
  /**
   * Two-thread pool created with each instance; reset() shuts it down.
   */
  public ExecutorService executor = Executors.newFixedThreadPool(2);

  /**
   * Double-checked locking on the volatile field yields a single instance even when threads race
   * on first use.
   */
  public static RingingPlaybackManager getInstance() {
    if (instance == null) {
      synchronized (RingingPlaybackManager.class) {
        if (instance == null) {
          instance = new RingingPlaybackManager();
        }
      }
    }
    return instance;
  }

  public static void reset() {
    if (instance != null) {
      instance.greetingFilePath = null;
      instance.ringingFilePath = null;
      instance.started.set(false);
      try {
        if (instance.executor != null && !instance.executor.isShutdown()) {
          instance.executor.shutdown();
          instance.executor = null;
        }
      } catch (Exception e) {
        e.toString();
        instance.executor = null;
      }
    }
    // The field is cleared even when no instance existed, and a later getInstance() creates a new
    // manager with a new executor.
    instance = null;
  }

  public static void pauseRingtone(NoOpPromise promise) {
    try {
      AudioTonePlayerModule mod = null;
      ReactContext context = ReactContextHolder.getContext();
      if (context != null && context.hasActiveCatalystInstance()) {
        mod = context.getNativeModule(AudioTonePlayerModule.class);
      }
      // Without an active React instance or module the pause is skipped and only
      // pause_ringtone_error is logged, with no details.
      if (mod != null) {
        mod.pauseTone(promise);
      }
      else {
        Analytics.getInstance().logEvent("pause_ringtone_error", null);
      }
    } catch (Exception e) {
      Map<String, Object> error = new HashMap<>();
      error.put("Error", e.getMessage());
      Analytics.getInstance().logEvent("failed_to_pause_caller_ringtone", error);
    }
  }

  public static void playTransferRinging(@Nullable ReactApplicationContext context) {
    Analytics eventLogger = Analytics.getInstance();
    if (context != null) {
      try {
        if (context.hasActiveCatalystInstance()) {
          AudioTonePlayerModule module = context.getNativeModule(AudioTonePlayerModule.class);
          if (module != null) {
            // Path and route come from the group.webrtc_manager preferences; a missing route falls
            // back to earpiece, and a missing or empty path skips playback without logging.
            String ringingUrl = context.getSharedPreferences("group.webrtc_manager", Context.MODE_PRIVATE).getString("ringingFilePath", null);
            String audioRoute = context.getSharedPreferences("group.webrtc_manager", Context.MODE_PRIVATE).getString("audioRoute", null);
            if (audioRoute == null) {
              audioRoute = "earpiece";
            }
            if (ringingUrl != null && !ringingUrl.isEmpty()) {
              Map<String, Object> logMap = new HashMap<>();
              logMap.put("route", audioRoute);
              logMap.put("filePath", ringingUrl);
              logMap.put("attempt", 1);
              eventLogger.logEvent("transfer_ringing_attempting_playback", logMap);

              // The outcome of the loop is reported through TransferRingingPromise, which logs it
              // together with the same route.
              module.playRingingLoopAtPath(ringingUrl, audioRoute, new TransferRingingPromise(audioRoute, eventLogger));
            }
          }
        }
      } catch (Exception e) {
        e.toString();
        Map<String, Object> error = new HashMap<>();
        error.put("error", e.getMessage());
        error.put("attempt", 1);
        error.put("maxAttempts", 1);
        eventLogger.logEvent("failed_to_play_transfer_ringing", error);
      }
    }
  }

}

/*
 * Exposes native call control to JavaScript as a React Native TurboModule. Most bridge methods
 * wrap this manager in a small task object and hand it to a four-thread background pool, where the
 * private task methods do the work and post success or failure tasks back to the main-thread
 * handler. The instance holds the call state those tasks share: the signaling socket, the peer
 * connection manager, the local media stream, a cached CallSession, contact details keyed by user
 * id, and at most one pending delayed ICE send. Outgoing events pass through sendEvent, which adds
 * the stored JWT, the user id and contact fields before writing JSON to the socket. invalidate
 * tears the call down in a fixed order and then calls resetInternalState, which shuts the pool
 * down; getBackgroundExecutor builds a new pool on the next use. Almost every step catches and
 * discards its own exceptions, so failures are not thrown back across the bridge.
 */
package com.solletor.webrtccall;

import app.webrtc.call.ManagerStringTask;
import app.webrtc.call.ManagerJsonTask;
import app.webrtc.call.SwitchTaskRunnable;
import app.webrtc.call.DeferredAction;
import app.webrtc.call.CallStartTask;
import app.webrtc.call.CallSession;
import app.webrtc.call.NoOpPromise;
import app.webrtc.call.CallUtils;
import app.webrtc.call.Analytics;
import app.webrtc.call.TaskRunnable;
import app.webrtc.call.RingingPlaybackManager;
import app.webrtc.call.BackgroundTask;
import app.webrtc.call.ActionRunnable;
import app.webrtc.call.CallTimer;
import app.webrtc.call.CallSocketClient;
import app.webrtc.call.WebRtcDataChannelManager;
import app.webrtc.call.PeerConnectionManager;
import app.webrtc.call.ProximityListener;
import app.webrtc.call.ProximitySensorController;
import app.webrtc.call.CallEndHandler;
import app.webrtc.call.CallManagerTask;
import app.webrtc.call.CallErrorTask;

import app.config.AppConfig;
import app.config.WebRtcEnvironment;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.fenrifen.NativeWebRtcManagerSpec;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;

import session.SessionStore;

import app.listener.CallState;

@ReactModule(name = WebRtcCallManager.NAME)
public class WebRtcCallManager extends NativeWebRtcManagerSpec implements TurboModule {
  /**
   * Also serves as the identity key of the singleton: getSingletonInstance compares it by
   * reference.
   */
  private final ReactApplicationContext context;
  /**
   * Not final because resetInternalState shuts the pool down and nulls it. Read it through
   * getBackgroundExecutor, which rebuilds it.
   */
  private ExecutorService backgroundExecutor;
  /**
   * Assigned on a pool thread by setupWebSocketTask and nulled by resetInternalState.
   * sendEventTask drops events while it is null or not open.
   */
  private CallSocketClient socket;
  private PeerConnectionManager peerConnectionManager;
  private MediaStream localStream;
  /**
   * Cached CallSession. The first startCallNative sets it, and resetInternalState clears it so the
   * next start looks the session up again.
   */
  private CallSession callStarter;
  /**
   * Keyed by the current unique user id parsed to Long. addContactId writes it; sendEventTask and
   * getNativeContactDetails read it.
   */
  private final Map<Long, JSONObject> contactIds;
  public static final String NAME = "WebRtcCallManager";
  /**
   * Name of the SharedPreferences file that supplies the jwt string and receives the
   * contactDetails JSON.
   */
  public static final String GROUP_WEBRTC_MANAGER = "group.webrtc_manager";
  /**
   * Shared by every caller of getSingletonInstance. Replacing it does not invalidate the previous
   * instance.
   */
  private static WebRtcCallManager singletonInstance;
  public final String TAG =  "WEB_RTC_CALL_MANAGER";
  private final Handler mainHandler;
  /**
   * The single pending delayed ICE send. scheduleIceCandidateSend replaces it, and
   * clearIceCandidateTimeout cancels it and nulls it.
   */
  private Runnable iceCandidateRunnable;
  /**
   * Process-wide controller shared by all instances. startCallNative registers its listener, and
   * invalidate and stopProximitySensor unregister it.
   */
  private final ProximitySensorController proximitySensorManager;

  /**
   * Private, so instances come only from getSingletonInstance. Each new instance creates its own
   * four-thread pool.
   */
  private WebRtcCallManager(ReactApplicationContext reactContext) {
    super(reactContext);
    this.context = reactContext;
    this.contactIds = new HashMap<>();
    this.mainHandler = new Handler(Looper.getMainLooper());
    this.backgroundExecutor = Executors.newFixedThreadPool(4);

    // The controller is created with the first context only. Later instances, even for another
    // context, reuse it.
    if (ProximitySensorController.instance == null) {
      ProximitySensorController.instance = new ProximitySensorController(reactContext);
    }
    this.proximitySensorManager = ProximitySensorController.instance;
  }

  /**
   * Always returns a non-null pool. If resetInternalState or anything else shut the current pool
   * down, a fresh four-thread pool replaces it, so tasks submitted after a reset still run.
   */
  private ExecutorService getBackgroundExecutor() {
    if (backgroundExecutor == null || backgroundExecutor.isShutdown()) {
      backgroundExecutor = Executors.newFixedThreadPool(4);
    }
    return backgroundExecutor;
  }

  /**
   * A null context returns null and builds nothing. The instance is kept while the same context is
   * passed, and a different context builds a new instance.
   */
  public static WebRtcCallManager getSingletonInstance(ReactApplicationContext reactContext) {
    if (reactContext == null) {
      return null;
    }
    try {
      // Comparison is by reference, so a new instance is built only when the context object itself
      // changes.
      if (singletonInstance == null || singletonInstance.context != reactContext) {
        singletonInstance = new WebRtcCallManager(reactContext);
      }
      return singletonInstance;
    } catch (Exception e) {
      e.toString();
      return null;
    }
  }

  // Entry points invoked by the task runnables posted to the executors and handler
  public static void runOnSaveDataForChannel(WebRtcCallManager manager, String data) {
    manager.onSaveDataForChannel(data);
  }

  public static void runSendIceCandidateTask(WebRtcCallManager manager, JSONObject candidateData) {
    manager.sendIceCandidateTask(candidateData);
  }

  public static void runOnSendDataChannelMessageDone(WebRtcCallManager manager) {
    manager.onSendDataChannelMessageDone();
  }

  public static void runOnSaveDataForChannelFailure(WebRtcCallManager manager, Exception error) {
    manager.onSaveDataForChannelFailure(error);
  }

  public static void runOnSendDataChannelMessageFailure(WebRtcCallManager manager, Exception error) {
    manager.onSendDataChannelMessageFailure(error);
  }

  public static void runOnCloseDataChannelDone(WebRtcCallManager manager) {
    manager.onCloseDataChannelDone();
  }

  public static void runEnsureWebSocketConnectedTask(WebRtcCallManager manager) {
    manager.ensureWebSocketConnectedTask();
  }

  public static void runOnCloseDataChannelFailure(WebRtcCallManager manager, Exception error) {
    manager.onCloseDataChannelFailure(error);
  }

  public static void runSaveDataForChannelTask(WebRtcCallManager manager, String key, String jsonString) {
    manager.saveDataForChannelTask(key, jsonString);
  }

  public static void runEndCallTask(WebRtcCallManager manager) {
    manager.endCallTask();
  }

  public static void runSendDataChannelMessageTask(WebRtcCallManager manager, String message) {
    manager.sendDataChannelMessageTask(message);
  }

  public static void runCloseDataChannelTask(WebRtcCallManager manager) {
    manager.closeDataChannelTask();
  }

  public static void runEndCallSetup(WebRtcCallManager manager) {
    manager.endCallSetup();
  }

  public static void runFetchRingtonesTask(WebRtcCallManager manager, Promise promise) {
    manager.fetchRingtonesTask(promise);
  }

  public static void runSendEventTask(WebRtcCallManager manager, JSONObject data) {
    manager.sendEventTask(data);
  }

  public static void runStopProximitySensor(WebRtcCallManager manager) {
    manager.stopProximitySensor();
  }

  public static void runToggleMuteTask(WebRtcCallManager manager, boolean enable) {
    manager.toggleMuteTask(enable);
  }

  public static void runSetupWebSocketTask(WebRtcCallManager manager) {
    manager.setupWebSocketTask();
  }

  public static void runForceStopAllMicrophoneAccessTask(WebRtcCallManager manager) {
    manager.forceStopAllMicrophoneAccessTask();
  }

  public static void runOnEndCallFailure(WebRtcCallManager manager, Exception error) {
    manager.onEndCallFailure(error);
  }

  @Override
  public String getName() { return NAME; }

  @Override
  @ReactMethod
  public void setAudioRoute(String route) {
  }

  @Override
  @ReactMethod
  public void addDataChannelListener() {}

  @Override
  @ReactMethod
  public void setupWebSocket() {
    // Returns at once. The socket is assigned later on a pool thread, so getSocket can still
    // return the old value or null right after this call.
    Executor executor = getBackgroundExecutor();
    if (executor == null) return;

    executor.execute(new CallManagerTask(this, 0));
  }

  @Override
  @ReactMethod
  public void sendDataChannelMessage(String message) {
    // The message is only queued here. Success or failure is observed later on the main thread
    // through the posted task.
    Executor executor = getBackgroundExecutor();
    if (executor == null) return;
    executor.execute(new ManagerStringTask(this, message, 0));
  }

  @Override
  @ReactMethod
  public void startCallTimer() {
    // Starts only when the timer is not already running, so repeated calls do not stack schedules.
    // It zeroes the count and ticks every second after a one-second delay. Publishing 0 at once
    // gives listeners a value before the first tick.
    try {
      CallTimer timer = CallTimer.getInstance();
      if (!timer.running) {
        timer.elapsedSeconds.set(0L);
        timer.running = true;
        BackgroundTask tick = new BackgroundTask(timer, 1);
        timer.timerTask = timer.executor.scheduleWithFixedDelay(tick, 1L, 1L, TimeUnit.SECONDS);
        timer.publishElapsed(0L);
      }
    } catch (Exception e) {
      e.toString();
    }
  }

  @Override
  @ReactMethod
  public void stopCallTimer() {
    try {
      // Stops ticking but leaves elapsedSeconds as it is. resetCallTimer also zeroes it and
      // publishes the zero.
      CallTimer timer = CallTimer.getInstance();
      timer.stopTimer();
    } catch (Exception e) {
      e.toString();
    }
  }

  @Override
  @ReactMethod
  public void endCall() {
    Executor executor = getBackgroundExecutor();
    if (executor == null) return;
    // Queued, so the hang-up work in endCallTask runs after any tasks already waiting in the pool.
    executor.execute(new CallManagerTask(this, 1));
  }
  
  @Override
  @ReactMethod
  public void saveDataForChannel(String key, String jsonString) {
    Executor executor = getBackgroundExecutor();
    if (executor == null) return;
    // The key and the JSON string travel together in one runnable, so saveDataForChannelTask
    // receives them as a pair.
    executor.execute(new SwitchTaskRunnable(this, key, jsonString, 0));
  }

  @Override
  @ReactMethod
  public void closeDataChannel() {
    Executor executor = getBackgroundExecutor();
    if (executor == null) return;
    executor.execute(new CallManagerTask(this, 3));
  }

  private void onSaveDataForChannel(String data) {}

  /**
   * Runs on a pool thread. It persists the value through WebRtcDataChannelManager and then posts a
   * main-thread task carrying the key. If the save throws, a CallErrorTask is posted instead, so
   * the outcome always arrives on the main thread.
   */
  private void saveDataForChannelTask(String key, String jsonString) {
    try {
      WebRtcDataChannelManager.saveDataChannelValue(context, key, jsonString);
      mainHandler.post(new ManagerStringTask(this, key, 1));
    } catch (Exception e) {
      mainHandler.post(new CallErrorTask(this, e, 3));
    }
  }
  private void onSaveDataForChannelFailure(Exception error) {
    // The failure is only stringified. Nothing reaches JavaScript.
    Objects.toString(error);
  }

  private void onSendDataChannelMessageDone() {}

  /**
   * Passes the message to the shared WebRtcDataChannelManager's broadcastMessage on a pool thread,
   * then posts a completion or error task to the main handler.
   */
  private void sendDataChannelMessageTask(final String message) {
    try {
      WebRtcDataChannelManager.getInstance().broadcastMessage(message);
      mainHandler.post(new CallManagerTask(this, 6));
    } catch (Exception error) {
      mainHandler.post(new CallErrorTask(this, error, 2));
    }
  }

  private void onSendDataChannelMessageFailure(Exception error) {
    Objects.toString(error);
  }

  private void onCloseDataChannelDone() {}

  /**
   * Closes every channel held by the shared WebRtcDataChannelManager. invalidate does the same
   * directly, without the pool.
   */
  private void closeDataChannelTask() {
    try {
      WebRtcDataChannelManager.getInstance().closeAll();
      mainHandler.post(new CallManagerTask(this, 4));
    } catch (Exception error) {
      mainHandler.post(new CallErrorTask(this, error, 1));
    }
  }

  private void onCloseDataChannelFailure(Exception error) {
    Objects.toString(error);
  }

  /**
   * Returns the live map, not a copy. Changes made by callers alter the fields sendEventTask
   * attaches.
   */
  public Map<Long, JSONObject> getContactIds() {
    return contactIds;
  }

  /**
   * Stored so that invalidate can call closeAll on it. resetInternalState drops the reference
   * without closing it.
   */
  public void setPeerConnectionManager(PeerConnectionManager peerConnectionManager) {
    this.peerConnectionManager = peerConnectionManager;
  }

  /**
   * Cancels the delayed ICE send, if one is pending. endCallTask and resetInternalState call it,
   * so a queued candidate is not sent after hang-up or teardown.
   */
  public void clearIceCandidateTimeout() {
    if (mainHandler != null && iceCandidateRunnable != null) {
      mainHandler.removeCallbacks(iceCandidateRunnable);
      iceCandidateRunnable = null;
    }
  }

  /**
   * Debounces ICE sends. Each call cancels the pending runnable and posts a new one delayed by
   * 2000 ms, so only the last data of a burst goes out. Example: calls at 0 s, 1.5 s and 3 s
   * cancel the first two, and only the third is sent, at 5 s.
   */
  public void scheduleIceCandidateSend(JSONObject candidateData) {
    try {
      if (mainHandler != null && iceCandidateRunnable != null) {
        mainHandler.removeCallbacks(iceCandidateRunnable);
        iceCandidateRunnable = null;
      }

      // The new runnable is kept in the field before posting, so the next call or
      // clearIceCandidateTimeout can remove it.
      iceCandidateRunnable = new ManagerJsonTask(this, candidateData, 1);

      if (mainHandler != null) {
        mainHandler.postDelayed(iceCandidateRunnable, 2000);
      }
    } catch (Exception e) {
      e.toString();
    }
  }

  /**
   * Forwards the data to sendEvent, which queues the socket write on the pool instead of writing
   * on the calling thread.
   */
  private void sendIceCandidateTask(JSONObject candidateData) {
    try {
      sendEvent(candidateData);
    } catch (Exception e) {
      e.toString();
    }
  }

  /**
   * Tears down in this order: base module, proximity sensor, peer connections, data channels,
   * microphone, then internal state. Each step has its own try, so a failure in one still lets the
   * later steps run.
   */
  @Override
  public void invalidate() {
    try {
      super.invalidate();
    } catch (Exception e) {
      e.toString();
    }

    try {
      if (proximitySensorManager != null) proximitySensorManager.unregister();
    } catch (Exception e) {
      e.toString();
    }

    try {
      if (peerConnectionManager != null) {
        peerConnectionManager.closeAll();
      }
    } catch (Exception e) {
      e.toString();
    }

    try {
      WebRtcDataChannelManager.getInstance().closeAll();
    } catch (Exception e) {
      e.toString();
    }

    try {
      // Runs on the calling thread so the stream is released before resetInternalState drops it.
      if (localStream != null) forceStopAllMicrophoneAccessTask();
    } catch (Exception e) {
      e.toString();
    }

    try {
      resetInternalState();
    } catch (Exception e) {
      e.toString();
    }
  }
  
  /**
   * Queued version of the microphone cleanup. invalidate calls forceStopAllMicrophoneAccessTask
   * directly instead, so the cleanup finishes before the reset.
   */
  public void forceStopAllMicrophoneAccess() {
    Executor executor = getBackgroundExecutor();
    if (executor == null) return;
    executor.execute(new CallManagerTask(this, 2));
  }

  public void ensureWebSocketConnected() {
    Executor executor = getBackgroundExecutor();
    if (executor == null) return;

    // Only queues the check. ensureWebSocketConnectedTask decides on the pool thread whether to
    // post a main-thread task.
    executor.execute(new CallManagerTask(this, 5));
  }

  @Override
  @ReactMethod
  public void clearQueuedNativeLogs() {
    try {
      Analytics.getInstance().clearLogs();
    } catch (Exception e) {
      e.toString();
    }
  }

  @Override
  @ReactMethod(isBlockingSynchronousMethod = true)
  public String getQueuedNativeLogs() {
    try {
      return Analytics.getInstance().getLogs();
    } catch (Exception e) {
      e.toString();
      return "[]";
    }
  }

  @Override
  @ReactMethod(isBlockingSynchronousMethod = true)
  public double getQueuedNativeLogsCount() {
    try {
      Analytics logger = Analytics.getInstance();
      int count;
      try {
        String logs = logger.getLogs();
        count = new JSONArray(logs).length();
      } catch (Exception e) {
        e.toString();
        count = 0;
      }
      return count;
    } catch (Exception e) {
      e.toString();
      return 0;
    }
  }

  @Override
  @ReactMethod(isBlockingSynchronousMethod = true)
  public String flushQueuedNativeLogs() {
    try {
      String result = "[]";
      Analytics logger = Analytics.getInstance();
      try {
        String logs = logger.getLogs();
        // The logs are cleared before the parse check, so logs that fail to parse are dropped and
        // the caller gets "[]".
        logger.clearLogs();
        // Only hand back the logs if they parse as a JSON array
        new JSONArray(logs).length();
        result = logs;
      } catch (Exception e) {
        e.toString();
      }
      return result;
    } catch (Exception e) {
      e.toString();
      return "[]";
    }
  }

  public MediaStream getLocalStream() {
    return localStream;
  }

  /**
   * This is the stream that toggleMuteTask and forceStopAllMicrophoneAccessTask act on. The
   * previous stream is not disposed when it is replaced.
   */
  public void setLocalStream(MediaStream stream) {
    this.localStream = stream;
  }

  public CallSocketClient getSocket() {
    return socket;
  }

  private void setupWebSocketTask() {
    try {
      if (context != null) {
        // WebRtcEnvironment.live chooses which of two built-in addresses is passed to signaling,
        // and signaling returns the address that is used.
        String socketServerUrl = WebRtcEnvironment.signaling(WebRtcEnvironment.live ? "wss://signaling.example:4000" : "wss://stg-signaling.example:4000");
        // An empty address skips connecting and leaves the previous socket reference in place.
        if (!socketServerUrl.isEmpty()) {
          URI wsURI = new URI(socketServerUrl);
          socket = new CallSocketClient(wsURI);
          // The connection runs on its own thread, so the socket may not be open yet when the
          // first events are sent, and sendEventTask then drops them.
          socket.startConnectThread();
        }
      }
    } catch (Exception e) {
      e.toString();
    }
  }

  public PeerConnectionManager getPeerConnectionManager() {
    return peerConnectionManager;
  }

  @Override
  @ReactMethod
  public void toggleMute(boolean enable) {
    Executor executor = getBackgroundExecutor();
    if (executor == null) return;
    // The flag is queued with the task, so mute changes apply in submission order only as far as
    // the four pool threads allow.
    executor.execute(new DeferredAction(this, enable, 0));
  }

  /**
   * enable means mute: each audio track gets setEnabled(!enable). Example: toggleMute(true)
   * disables every track, and the logged "enable" is false. A null stream, or an empty track list,
   * logs a failure event instead.
   */
  private void toggleMuteTask(boolean enable) {
    try {
      if (localStream != null) {
        List<AudioTrack> audioTracks = localStream.audioTracks;
        // A null track list returns without logging, unlike the empty-list and null-stream cases.
        if (audioTracks == null) return;
        
        int trackCount = audioTracks.size();
        if (trackCount == 0) {
          try {
            HashMap<String, Object> logData = new HashMap<>();
            logData.put("mute", enable);
            logData.put("trackCount", 0);
            Analytics.getInstance().logEvent("mute_toggle_failed_no_valid_tracks", logData);
          } catch (Exception logError) { 
            logError.toString();
          }
          return;
        }

        for (MediaStreamTrack track : localStream.audioTracks) {
          if (track != null) {
            try {
              // A track that throws is skipped, and the remaining tracks are still toggled.
              track.setEnabled(!enable);
            } catch (Exception trackError) { 
              trackError.toString();
            }
          }
        }
        
        try {
          HashMap<String, Object> logData = new HashMap<>();
          logData.put("enable", !enable);
          logData.put("totalTracks", trackCount);
          Analytics.getInstance().logEvent("mute_toggle_successful", logData);
        } catch (Exception logError) { 
          logError.toString();
        }
      } else {
        try {
          HashMap<String, Object> logData = new HashMap<>();
          logData.put("mute", enable);
          logData.put("reason", "localStream is null");
          Analytics.getInstance().logEvent("toggle_mute_failed_invalid_stream", logData);
        } catch (Exception logError) { 
          logError.toString();
        }
      }
    } catch (Exception e) {
      e.toString();
    }
  }

  /**
   * Logs the track count, disables every audio track, disposes the stream and clears the field.
   * Each step is separately guarded, so a failing track or dispose still leads to the field being
   * cleared. A null stream only logs a count of 0.
   */
  private void forceStopAllMicrophoneAccessTask() {
    try {
      if (localStream == null) {
        try {
          HashMap<String, Object> logData = new HashMap<>();
          logData.put("trackCount", 0);
          Analytics.getInstance().logEvent("all_microphone_access_terminated", logData);
        } catch (Exception logError) { 
          logError.toString();
        }
        return;
      }
      
      try {
        int trackCount = 0;
        if (localStream.audioTracks != null) {
          trackCount = localStream.audioTracks.size();
        }
        HashMap<String, Object> logData = new HashMap<>();
        logData.put("trackCount", trackCount);
        Analytics.getInstance().logEvent("all_microphone_access_terminated", logData);
      } catch (Exception logError) { 
        logError.toString();
      }
      
      try {
        if (localStream.audioTracks != null) {
          for (MediaStreamTrack track : localStream.audioTracks) {
            if (track != null) {
              try {
                track.setEnabled(false);
              } catch (Exception trackError) { 
                trackError.toString();
              }
            }
          }
        }
      } catch (Exception trackError) { 
        trackError.toString();
      }
      
      try {
        localStream.dispose();
      } catch (Exception disposeError) { 
        disposeError.toString();
      }
      
      // Cleared after dispose, so later toggleMute calls take the null-stream branch and a repeat
      // cleanup just logs a count of 0.
      localStream = null;
    } catch (Exception e) {
      e.toString();
      
      try {
        HashMap<String, Object> logData = new HashMap<>();
        String errorMessage = (e.getMessage() != null) ? e.getMessage() : "unknown";
        logData.put("error", errorMessage);
        Analytics.getInstance().logEvent("error_in_force_microphone_cleanup", logData);
      } catch (Exception logError) { 
        logError.toString();
      }
    }
  }

  @Override
  @ReactMethod
  public void resetCallTimer() {
    // Stops the timer, zeroes the count and publishes 0, so listeners see the reset without
    // waiting for a tick.
    try {
      CallTimer timer = CallTimer.getInstance();
      timer.stopTimer();
      timer.elapsedSeconds.set(0L);
      timer.publishElapsed(0L);
    } catch (Exception e) {
      e.toString();
    }
  }

  @Override
  @ReactMethod
  public void startCallNative() {
    try {
      try {
        Sensor proximitySensor = proximitySensorManager.proximitySensor;
        if (proximitySensor != null) {
          SensorManager sensorManager = proximitySensorManager.sensorManager;
          if (sensorManager != null) {
            ProximityListener listener = proximitySensorManager.sensorListener;
            if (listener != null) {
              // The rate 3 is SensorManager.SENSOR_DELAY_NORMAL. Registration is skipped if the
              // sensor, the manager or the listener is null.
              sensorManager.registerListener(listener, proximitySensor, 3);
            }
          }
        }
      } catch (Exception e) {
        e.toString();
      }

      // callStarter caches the shared CallSession until resetInternalState clears it. The
      // double-checked lock makes concurrent first calls create only one session. A session of
      // another (destroyed) context is replaced.
      if (callStarter == null) {
        ReactApplicationContext reactContext = context;
        if (CallSession.instance == null || CallSession.instance.context != reactContext) {
          synchronized (CallSession.class) {
            if (CallSession.instance == null || CallSession.instance.context != reactContext) {
              CallSession.instance = new CallSession(reactContext);
            }
          }
        }
        callStarter = CallSession.instance;
      }

      CallSession session = callStarter;
      // Each start installs a fresh CallState listener, replacing the previous one. The listener
      // is set before the posted status task and the start task can run.
      session.listener = new CallState(1);
      CallUtils.emitUiState(session.context, "Connecting...", false, false);
      if (session.listener != null) {
        session.mainHandler.post(new CallStartTask(session, "connecting", "Connecting..."));
      }
      // The start work runs on the session's own executor, not on this manager's pool.
      session.executor.execute(new CallStartTask(session, 0));
    } catch (Exception e) {
      e.toString();
    }
  }

  /**
   * Runs on a pool thread. Events are dropped, with a web_socket_not_connected log, while the
   * socket is missing or not open. Otherwise the caller's JSONObject is changed in place: the
   * stored JWT, the user id and matching contact fields are added. Failures while adding fields
   * are discarded, and whatever was added is still sent.
   */
  private void sendEventTask(JSONObject data) {
    try {
      if (context == null) return;
      if (socket == null || !socket.engine.isOpen()) {
        try {
          Analytics.getInstance().logEvent("web_socket_not_connected", null);
        } catch (Exception logError) { 
          logError.toString();
        }

        return;
      }

      try {
        SharedPreferences prefs = context.getSharedPreferences(GROUP_WEBRTC_MANAGER, Context.MODE_PRIVATE);
        // The empty default means a missing token is sent as an empty jwtToken rather than left
        // out.
        String jwt = prefs.getString("jwt", "");
        String id = AppConfig.getUniqueUserId(context);

        if (jwt != null) data.put("jwtToken", jwt);
        if (id != null) {
          data.put("id", id);

          try {
            // A non-numeric id throws NumberFormatException, which is caught here. The id field
            // stays in the event, but the contact fields are skipped.
            Long contactId = Long.valueOf(id);

            if (contactIds != null && contactIds.containsKey(contactId)) {
              JSONObject contactInfo = contactIds.get(contactId);
              if (contactInfo != null) {
                // addContactId stores these values as strings. getLong converts a numeric string
                // such as "42" to 42, while a non-numeric one throws into the catch below and
                // skips the fields after it.
                if (contactInfo.has("contactID")) {
                  data.put("contactID", contactInfo.getLong("contactID"));
                }
                if (contactInfo.has("masterContactID")) {
                  data.put("masterContactID", contactInfo.getLong("masterContactID"));
                }
                if (contactInfo.has("callType")) {
                  data.put("callType", contactInfo.getString("callType"));
                }
              }
            }
          } catch (NumberFormatException numException) {
            numException.toString();
          } catch (Exception contactError) {
            contactError.toString();
          }
        }
      } catch (Exception e) {
        e.toString();
      }

      // A write failure falls through to the outer catch and is logged as failed_to_send_to_peer
      // with the exception message.
      socket.sendText(data.toString());
      data.toString();
    } catch (Exception e) {
      try {
        HashMap<String, Object> errorData = new HashMap<>();
        String errorMessage = (e.getMessage() != null) ? e.getMessage() : "unknown";
        errorData.put("Error", errorMessage);
        Analytics.getInstance().logEvent("failed_to_send_to_peer", errorData);
      } catch (Exception logError) { 
        logError.toString();
      }
      
      e.toString();
    }
  }

  /**
   * A null event is ignored. Otherwise the event is queued on the pool so callers do not wait on
   * socket I/O.
   */
  public void sendEvent(JSONObject data) {
    if (data == null) return;
    Executor executor = getBackgroundExecutor();
    if (executor == null) return;
    executor.execute(new ManagerJsonTask(this, data, 0));
  }

  /**
   * Stores one contact record under the current unique user id, replacing any earlier record for
   * that id, and also writes it as JSON under contactDetails. A missing or non-numeric user id
   * stores nothing. Null arguments become empty strings.
   */
  public void addContactId(String contactID, String masterContactID, String callType) {
    try {
      ReactApplicationContext reactContext = context;
      if (reactContext == null) return;

      String uniqueUserId = AppConfig.getUniqueUserId(reactContext);
      if (uniqueUserId == null || uniqueUserId.isEmpty()) return;

      Long uniqueUserIdLong = Long.valueOf(uniqueUserId);
      JSONObject newContact = new JSONObject()
        .put("contactID", contactID != null ? contactID : "")
        .put("masterContactID", masterContactID != null ? masterContactID : "")
        .put("uniqueUserId", uniqueUserIdLong)
        .put("callType", callType != null ? callType : "");

      if (contactIds != null) {
        contactIds.put(uniqueUserIdLong, newContact);
      }

      try {
        SharedPreferences prefs = context.getSharedPreferences(GROUP_WEBRTC_MANAGER, Context.MODE_PRIVATE);
        if (prefs != null) {
          SharedPreferences.Editor editor = prefs.edit();
          editor.putString("contactDetails", newContact.toString());
          // apply writes the preference in the background, so this call does not wait for the
          // disk.
          editor.apply();
        }
      } catch (Exception prefError) {
        prefError.toString();
      }
    } catch (NumberFormatException conversionException) {
      conversionException.toString();
    } catch (Exception e) {
      e.toString();
    }
  }

  @Override
  @ReactMethod(isBlockingSynchronousMethod = true)
  public String getNativeContactDetails() {
    // Returns "{}" when the context or user id is missing or the id does not parse. Otherwise it
    // returns uniqueUserId plus any stored contact fields, copied as stored. Example: a stored
    // record with contactID "42" yields contactID as the string "42".
    try {
      ReactApplicationContext reactContext = context;
      if (reactContext == null) return "{}";

      String uniqueUserId = AppConfig.getUniqueUserId(reactContext);
      if (uniqueUserId == null || uniqueUserId.isEmpty()) return "{}";

      Long uniqueUserIdLong = Long.valueOf(uniqueUserId);
      JSONObject details = new JSONObject();
      details.put("uniqueUserId", uniqueUserIdLong);

      if (contactIds != null && contactIds.containsKey(uniqueUserIdLong)) {
        JSONObject contactInfo = contactIds.get(uniqueUserIdLong);
        if (contactInfo != null) {
          try {
            if (contactInfo.has("contactID")) {
              details.put("contactID", contactInfo.get("contactID"));
            }
            if (contactInfo.has("masterContactID")) {
              details.put("masterContactID", contactInfo.get("masterContactID"));
            }
            if (contactInfo.has("callType")) {
              details.put("callType", contactInfo.get("callType"));
            }
          } catch (Exception contactError) {
            contactError.toString();
          }
        }
      }

      return details.toString();
    } catch (NumberFormatException conversionException) {
      conversionException.toString();
      return "{}";
    } catch (Exception e) {
      e.toString();
      return "{}";
    }
  }

  /**
   * Clears the pending ICE send, then drops the socket, peer connection manager, session cache,
   * contacts and stream. The objects themselves are not closed here; invalidate closes them first.
   * shutdown lets already queued tasks finish but refuses new ones until getBackgroundExecutor
   * rebuilds the pool.
   */
  public void resetInternalState() {
    try {
      clearIceCandidateTimeout();
    } catch (Exception e) {
      e.toString();
    }

    try {
      socket = null;
      peerConnectionManager = null;
      callStarter = null;

      try {
        if (contactIds != null) {
          contactIds.clear();
        }
      } catch (Exception e) {
        e.toString();
      }

      try {
        if (localStream != null) {
          localStream = null;
        }
      } catch (Exception e) {
        e.toString();
      }

      try {
        if (backgroundExecutor != null && !backgroundExecutor.isShutdown()) {
          backgroundExecutor.shutdown();
          backgroundExecutor = null;
        }
      } catch (Exception e) {
        e.toString();
        // Nulling the pool even when shutdown throws makes the next getBackgroundExecutor build a
        // new one.
        backgroundExecutor = null;
      }
    } catch (Exception e) {
      e.toString();
    }
  }

  @Override
  @ReactMethod
  public void setPortalId(double portalId) {
    try {
      // The cast truncates toward zero. Example: 12.9 is stored as 12, and anything below 1 fails
      // the portalId > 0 check in fetchRingtonesTask.
      SessionStore.portalId = (int) portalId;
    } catch (Exception e) {
      e.toString();
    }
  }

  @Override
  @ReactMethod
  public void fetchRingtones(Promise promise) {
    Executor executor = getBackgroundExecutor();
    if (executor == null) {
      if (promise != null) {
        promise.reject("ERROR", "Background executor not available");
      }
      return;
    }
    
    // The promise is resolved or rejected later by fetchRingtonesTask on a pool thread.
    executor.execute(new ActionRunnable(this, promise));
  }

  /**
   * Does nothing but resolve when playback has already started. Otherwise it needs a JWT and a
   * positive portal id, rebuilds the playback manager's two-thread pool if it is gone, and queues
   * the ringtone task. The promise resolves as soon as the task is queued, not when it finishes.
   * Exceptions reject with their message.
   */
  private void fetchRingtonesTask(Promise promise) {
    try {
      if (!RingingPlaybackManager.getInstance().started.get()) {
        String jwtToken = SessionStore.getJwtToken();
        int portalId = SessionStore.portalId;
        
        if (jwtToken != null && portalId > 0) {
          RingingPlaybackManager playbackManager = RingingPlaybackManager.getInstance();
          ExecutorService playbackExecutor = playbackManager.executor;
          if (playbackExecutor == null || playbackExecutor.isShutdown()) {
            playbackManager.executor = Executors.newFixedThreadPool(2);
          }
          Executor ringtoneExecutor = playbackManager.executor;
          if (ringtoneExecutor != null) {
            ringtoneExecutor.execute(new TaskRunnable(playbackManager, context, portalId, jwtToken, 0));
          }
          promise.resolve(null);
        } else {
          promise.reject("ERROR", "JWT token or portal ID not available");
        }
      } else {
        promise.resolve(null);
      }
    } catch (Exception e) {
      e.getMessage();
      promise.reject("ERROR", e.getMessage());
    }
  }

  /**
   * Cancels any pending ICE send, queues the hang-up event on the pool, and posts two main-thread
   * tasks. The undelayed one runs first even though it is posted second; the other follows after
   * 800 ms. A failure while building the event posts an error task instead.
   */
  private void endCallTask() {
    try {
      clearIceCandidateTimeout();

      JSONObject data = new JSONObject()
        .put("type", "rtccall")
        .put("subType", "audio")
        .put("action", "hang-up");
      sendEvent(data);
      mainHandler.postDelayed(new CallManagerTask(this, 8), 800);
      mainHandler.post(new CallManagerTask(this, 9));
    } catch (Exception error) {
      mainHandler.post(new CallErrorTask(this, error, 0));
    }
  }

  private void stopProximitySensor() {
    // Unlike most methods here, this one has no catch, so an exception from unregister reaches
    // whoever runs it.
    proximitySensorManager.unregister();
  }

  private void onEndCallFailure(Exception error) {
    Objects.toString(error);
  }

  /**
   * Passes the current socket and this manager to CallEndHandler.handleCallEnd along with a
   * NoOpPromise. It is skipped when the context is null.
   */
  private void endCallSetup() {
    try {
      if (context != null) {
        CallEndHandler.getInstance().handleCallEnd(context, socket, this, new NoOpPromise());
      }
    } catch (Exception e) {
      e.toString();
    }
  }

  /**
   * Posts a main-thread task only when the socket is missing or not open. An open socket leaves
   * everything as it is.
   */
  private void ensureWebSocketConnectedTask() {
    try {
      if (socket == null || !socket.engine.isOpen()) {
        mainHandler.post(new CallManagerTask(this, 7));
      }
    } catch (Exception e) {
      e.toString();
    }
  }

}

/*
 * Packs many unrelated deferred actions into one Runnable type: each instance carries a task
 * number plus two untyped slots, and run() switches on the number, casts the slots to that
 * action's types and performs it. The caller picks what target and argument mean by the number it
 * passes, so a mismatch only shows up as a ClassCastException when run() executes. The
 * call-related cases close a still-connecting signaling socket, restart reconnect scheduling, push
 * timer events to JavaScript, parse incoming socket messages, log start errors and start
 * greeting-then-ringing playback; the remaining cases forward to library callbacks. Many of the
 * call-related cases catch and drop their exceptions rather than letting them reach the thread
 * running the task.
 */
package app.webrtc.call;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.m1_2;
import androidx.core.content.res.ResourcesCompat;

import com.solletor.AudioRoute.AudioRouteModule;
import com.solletor.AudioTonePlayer.AudioTonePlayerModule;
import com.solletor.webrtccall.WebRtcCallManager;
import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.queue.MessageQueueThreadImpl;
import com.facebook.react.common.futures.SimpleSettableFuture;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.devloading.DevLoadingModule;
import com.fullstory.FS;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.zxcpoiu.incallmanager.InCallManagerModule;

import installreferrer.ReferrerConnection;
import installreferrer.ReferrerStore;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicMarkableReference;

import org.java_websocket.enums.ReadyState;
import org.java_websocket.framing.CloseFrame;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All three fields are final, so the same instance can be posted or run again and each run repeats
 * the same action on the same objects.
 */
public final class ActionRunnable implements Runnable {

  /**
   * First slot, whose runtime type depends on taskId, for example a ReconnectManager for tasks 0
   * and 1 or a CallSocketClient for task 3.
   */
  public final Object target;
  /**
   * Second slot, typed per taskId like target; task 1 stores here the runnable that must be
   * removed from the reconnect handler.
   */
  public final Object argument;

  /** Selects which action run() performs. */
  public final int taskId;

  /**
   * General constructor: the caller must pair taskId with objects of the types run() casts to for
   * that case, or run() throws ClassCastException.
   */
  public ActionRunnable(int taskId, Object target, Object argument) {
    this.taskId = taskId;
    this.target = target;
    this.argument = argument;
  }

  /**
   * Shortcut for task 4 that puts the manager in argument and the promise in target, the order in
   * which case 4 reads them back.
   */
  public ActionRunnable(WebRtcCallManager self, Promise promise) {
    this.argument = self;
    this.target = promise;
    this.taskId = 4;
  }

  /**
   * Each case returns right after its action; the default branch handles every taskId not listed,
   * negative or larger ones included, and treats the slots as a DevLoadingModule and a String.
   */
  @Override public void run() {
    switch (this.taskId) {
      case 0: {
        ((ReconnectManager) this.target).getClass();
        WebRtcCallManager webRtcCallManager = (WebRtcCallManager) this.argument;
        CallSocketClient webSocket = null;
        // A missing manager or a manager without a socket leaves nothing to close, so the task
        // ends quietly.
        if (webRtcCallManager != null) {
          webSocket = webRtcCallManager.getSocket();
        }
        if (webSocket != null) {
          // Only a socket that is still connecting gets closed here
          if (webSocket.engine.getReadyState() != ReadyState.NOT_YET_CONNECTED || webSocket.engine.getReadyState() == ReadyState.CLOSED) {
            return;
          }
          // A client whose writeThread is still null is left alone, so the close below is only
          // sent once that thread exists.
          if (webSocket.writeThread == null) {
            return;
          }
          // Closes with the normal-closure code and an empty reason; false marks the close as
          // started locally rather than by the remote peer.
          webSocket.engine.close(CloseFrame.NORMAL, "", false);
          return;
        }
        return;
      }
      case 1: {
        ReconnectManager reconnectManager = (ReconnectManager) this.target;
        ActionRunnable actionRunnable = (ActionRunnable) this.argument;
        // Order matters: the queued runnable is removed and retryTask cleared before scheduleRetry
        // runs, so the retry starts from a state with no task recorded.
        reconnectManager.handler.removeCallbacks(actionRunnable);
        reconnectManager.retryTask = null;
        reconnectManager.scheduleRetry();
        return;
      }
      case 2: {
        ReactApplicationContext reactApplicationContext = (ReactApplicationContext) this.target;
        WritableMap writableMap = (WritableMap) this.argument;
        try {
          // Sends the timer map to JavaScript as the onCallTimerUpdate device event; any exception
          // from the lookup or emit is swallowed.
          reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onCallTimerUpdate", writableMap);
          return;
        } catch (Exception e) {
          e.toString();
          return;
        }
      }
      case 3: {
        CallSocketClient callSocketClient = (CallSocketClient) this.target;
        String message = (String) this.argument;
        callSocketClient.getClass();
        // A null message is ignored and an empty one ends the task without parsing, so only
        // non-empty text reaches JSONObject.
        if (message == null) {
          return;
        }
        try {
          if (!message.isEmpty()) {
            JSONObject json = new JSONObject(message);
            json.toString();
            // The parsed message goes to the signaling handler with a NoOpPromise in place of a
            // caller's promise.
            WebRtcSignalingHelper.handleSignalMessage(json, callSocketClient, new NoOpPromise());
            return;
          }
          return;
        } catch (JSONException e) {
          // A parse failure is reported as socket_message_parse_error with the exception message
          // or a fixed fallback text; the logging is wrapped so a logging failure cannot escape
          // run().
          try {
            HashMap errorMap = new HashMap();
            errorMap.put("Error", e.getMessage() != null ? e.getMessage() : "JSON parsing error");
            Analytics.getInstance().logEvent("socket_message_parse_error", errorMap);
          } catch (Exception logError) {
            logError.toString();
          }
          e.toString();
          return;
        } catch (Exception e) {
          // Any other failure, including one thrown inside handleSignalMessage, is logged under
          // the same event name with unknown as the fallback text.
          try {
            HashMap errorMap = new HashMap();
            errorMap.put("Error", e.getMessage() != null ? e.getMessage() : "unknown");
            Analytics.getInstance().logEvent("socket_message_parse_error", errorMap);
          } catch (Exception logError) {
            logError.toString();
          }
          e.toString();
          return;
        }
      }
      case 4: {
        // Delegates to the manager's static ringtone fetch, passing the promise that the second
        // constructor stored in target.
        WebRtcCallManager.runFetchRingtonesTask((WebRtcCallManager) this.argument, (Promise) this.target);
        return;
      }
      case 5: {
        ((CallSession) this.target).listener.getClass();
        String error = (String) this.argument;
        try {
          HashMap errorMap = new HashMap();
          // A null error is logged as unknown, so the native_call_start_error event carries an
          // error field in every case.
          if (error == null) {
            error = "unknown";
          }
          errorMap.put("error", error);
          Analytics.getInstance().logEvent("native_call_start_error", errorMap);
          return;
        } catch (Exception e) {
          e.toString();
          return;
        }
      }
      case 6: {
        Analytics eventLogger = (Analytics) this.target;
        JSONObject entry = (JSONObject) this.argument;
        eventLogger.getClass();
        try {
          // Appends the entry to the analytics log; a failure here is caught and discarded.
          eventLogger.appendLog(entry);
          return;
        } catch (Exception e) {
          e.toString();
          return;
        }
      }
      case 7: {
        RingingPlaybackManager ringingPlaybackManager = (RingingPlaybackManager) this.target;
        ReactApplicationContext ctx = (ReactApplicationContext) this.argument;
        ringingPlaybackManager.getClass();
        try {
          // Paths missing from memory are filled from stored preferences only when a context is
          // given; paths already set are kept as they are.
          if (ringingPlaybackManager.greetingFilePath == null && ctx != null) {
            ringingPlaybackManager.greetingFilePath = CallUtils.getPref(ctx, "greetingFilePath", null);
          }
          if (ringingPlaybackManager.ringingFilePath == null && ctx != null) {
            ringingPlaybackManager.ringingFilePath = CallUtils.getPref(ctx, "ringingFilePath", null);
          }
          // Marks the manager as started once both paths are known; the playback below depends
          // only on the two paths, not on this flag.
          if (ringingPlaybackManager.greetingFilePath != null && ringingPlaybackManager.ringingFilePath != null && !ringingPlaybackManager.started.get()) {
            ringingPlaybackManager.started.set(true);
          }
          if (ringingPlaybackManager.greetingFilePath != null && ringingPlaybackManager.ringingFilePath != null) {
            AudioTonePlayerModule module = null;
            // The tone module is looked up only while the React instance is active; without it,
            // playback is skipped silently.
            if (ctx != null && ctx.hasActiveCatalystInstance()) {
              module = ctx.getNativeModule(AudioTonePlayerModule.class);
            }
            if (module != null) {
              // earpiece is the route used when the route module is absent or its lookup throws.
              String currentRoute = "earpiece";
              try {
                AudioRouteModule audioRouteModule = ctx.getNativeModule(AudioRouteModule.class);
                if (audioRouteModule != null) {
                  currentRoute = audioRouteModule.getCurrentRoute();
                }
              } catch (Exception e) {
                e.getMessage();
              }
              // Greeting then ringing are played from the two stored paths on the chosen route;
              // the result is handed to a NoOpPromise and not examined here.
              module.playGreetingThenRingingAtPaths(ringingPlaybackManager.greetingFilePath, ringingPlaybackManager.ringingFilePath, currentRoute, new NoOpPromise());
            }
          }
        } catch (Exception e) {
          e.getMessage();
        }
        return;
      }
      case 8: {
        // Builds the install-referrer client reflectively: newBuilder(Context) is called
        // statically, build() on the builder, and a dynamic proxy implementing the listener
        // interface forwards its callbacks to a ReferrerConnection.
        Object[] args = {(Context) this.argument};
        ReferrerStore referrerClient = (ReferrerStore) this.target;
        referrerClient.getClass();
        try {
          Class<?> cls = ReferrerStore.clientClass;
          Object builder = cls.getMethod("newBuilder", Context.class).invoke(null, args);
          referrerClient.client = builder.getClass().getMethod("build").invoke(builder);
          referrerClient.listener = Proxy.newProxyInstance(ReferrerStore.listenerClass.getClassLoader(), new Class[]{ReferrerStore.listenerClass}, new ReferrerConnection(referrerClient));
          cls.getMethod("startConnection", ReferrerStore.listenerClass).invoke(referrerClient.client, referrerClient.listener);
          return;
        } catch (Exception e) {
          System.err.println("RNInstallReferrerClient exception. getInstallReferrer will be unavailable: " + e.getMessage());
          e.printStackTrace(System.err);
          return;
        }
      }
      case 9: {
        MetadataViewObserver observer = (MetadataViewObserver) this.argument;
        MetadataViewObserver.a((View) this.target, observer);
        return;
      }
      case 10: {
        ((F4.k) this.target).a((Intent) this.argument);
        return;
      }
      case 11: {
        // Whatever the call returns becomes the task's result; an exception it throws becomes the
        // task's failure instead.
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
        F4.v_2 task = (F4.v_2) this.target;
        try {
          taskCompletionSource.setResult(task.b());
          return;
        } catch (Exception e) {
          taskCompletionSource.setException(e);
          return;
        }
      }
      case 12: {
        H3.o_2 holder = (H3.o_2) this.target;
        z4.b_2 provider = (z4.b_2) this.argument;
        // Throws when provide has already run; this check happens outside the lock, while the swap
        // of the pending object and the provider happens inside it.
        if (holder.b != H3.o_2.d) {
          throw new IllegalStateException("provide() can be called only once.");
        }
        z4.a_2 pending;
        synchronized (holder) {
          pending = holder.a;
          holder.a = null;
          holder.b = provider;
        }
        // The pending object is handed the provider only after the lock is released.
        pending.c(provider);
        return;
      }
      case 13: {
        H3.n_2 collection = (H3.n_2) this.target;
        z4.b_2 provider = (z4.b_2) this.argument;
        // Under the collection's lock, the provider is queued unchanged while b is null; otherwise
        // get() is called at once and its value added to b.
        synchronized (collection) {
          if (collection.b == null) {
            collection.a.add(provider);
          } else {
            collection.b.add(provider.get());
          }
        }
        return;
      }
      case 14: {
        ((w4.b_2) ((Map.Entry) this.target).getKey()).a((w4.a_2) this.argument);
        return;
      }
      case 15: {
        I3.a_2 threadConfig = (I3.a_2) this.target;
        // Sets this thread's priority and, when one is configured, its StrictMode policy before
        // running the wrapped Runnable, so the work runs under those settings.
        android.os.Process.setThreadPriority(threadConfig.c);
        StrictMode.ThreadPolicy threadPolicy = threadConfig.d;
        if (threadPolicy != null) {
          StrictMode.setThreadPolicy(threadPolicy);
        }
        ((Runnable) this.argument).run();
        return;
      }
      case 16: {
        Callable callable = (Callable) this.target;
        x.h_2 future = (I3.i_2) ((H0.j_2) this.argument).c;
        try {
          // The callable's result is passed to the future through j, and any exception it throws
          // through k.
          future.j(callable.call());
          return;
        } catch (Exception e) {
          future.k(e);
          return;
        }
      }
      case 17: {
        ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
        return;
      }
      case 18: {
        J4.w_2 prefsHolder = (J4.w_2) this.target;
        Context context = (Context) this.argument;
        // A null context also leaves the holder unchanged.
        if (prefsHolder.a == null && context != null) {
          // The preferences are opened once. Later runs keep the first instance.
          prefsHolder.a = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
          return;
        }
        return;
      }
      case 19: {
        S4.j_2 staticField = AppStartTrace.v0;
        AppStartTrace appStartTrace = (AppStartTrace) this.target;
        appStartTrace.getClass();
        T4.A_2 built = (T4.A_2) ((T4.x_2) this.argument).g();
        T4.i_2 state = T4.i_2.FOREGROUND_BACKGROUND;
        appStartTrace.v.c(built, state);
        return;
      }
      case 20: {
        InCallManagerModule inCallManagerModule = (InCallManagerModule) this.target;
        InCallManagerModule.a((ReactApplicationContext) this.argument, inCallManagerModule);
        return;
      }
      case 21: {
        N6.e_2 sensorHolder = ((M6.q_2) this.target).d;
        sensorHolder.a.g();
        boolean proximityState = sensorHolder.e;
        ((InCallManagerModule) this.argument).onProximitySensorChangedState(proximityState);
        return;
      }
      case 22: {
        WebView webView = (WebView) this.target;
        if (webView != null) {
          webView.stopLoading();
        }
        if (webView != null) {
          // Any current load is stopped, the script text is turned into a javascript: URL, the
          // WebView is registered with FS.trackWebView, and loadUrl then runs the script.
          String script = "javascript:" + ((N0.a_2) this.argument).b;
          FS.trackWebView(webView);
          webView.loadUrl(script);
          return;
        }
        return;
      }
      case 23: {
        ((N3.o_2) this.target).c((String) this.argument, Boolean.FALSE);
        return;
      }
      case 24: {
        N3.s_2 crashReportingComponent = (N3.s_2) this.target;
        String value = (String) this.argument;
        m1_2 metadata = crashReportingComponent.h.d;
        metadata.getClass();
        String truncated = P3.e_2.a(1024, value);
        Object markedReference = metadata.g;
        synchronized (((AtomicMarkableReference) markedReference)) {
          String reference = (String) ((AtomicMarkableReference) markedReference).getReference();
          // When the stored reference already equals the new value, with two nulls counting as
          // equal, nothing is marked or queued; otherwise the value is stored with its mark set
          // and a background task is queued after the lock is released.
          if (truncated == null ? reference == null : truncated.equals(reference)) {
            return;
          }
          ((AtomicMarkableReference) markedReference).set(truncated, true);
        }
        ((O3.e_2) metadata.b).b.a(new BackgroundTask(metadata, 11));
        return;
      }
      case 25: {
        m1_2 pair = (m1_2) this.target;
        ((P3.h_2) pair.a).h((String) pair.c, (List) this.argument);
        return;
      }
      case 26: {
        R4.f_2 evm = (R4.f_2) this.target;
        evm.getClass();
        R4.b_2 optionsPair = (R4.b_2) this.argument;
        evm.d(optionsPair.a, optionsPair.b);
        return;
      }
      case 27: {
        MessageQueueThreadImpl.b((SimpleSettableFuture) this.target, (Callable) this.argument);
        return;
      }
      case 28: {
        U3.c_2 owner = (U3.c_2) this.target;
        owner.getClass();
        // An exception in the priority-send step is ignored, so the latch below is still counted
        // down and a thread waiting on it is not left blocked.
        try {
          F4.F_2 holder = owner.h;
          o2.d_2 priority = o2.d_2.HIGHEST;
          r2.j_2 withPriority = ((r2.j_2) holder.b).b(priority);
          r2.q_2.a().d.a(withPriority, 1);
        } catch (Exception e) {
        }
        ((CountDownLatch) this.argument).countDown();
        return;
      }
      default: {
        DevLoadingModule.a((DevLoadingModule) this.target, (String) this.argument);
        return;
      }
    }
  }

}

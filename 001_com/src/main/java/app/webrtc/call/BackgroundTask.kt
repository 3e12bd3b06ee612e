/*
 * Runs one of many small deferred actions chosen by taskId, so a single Runnable type can be
 * posted to handlers and executors for unrelated targets. The target is stored untyped, and run()
 * casts it to the type its taskId expects, so a mismatched pair fails with ClassCastException only
 * when the task runs. Several branches hand work across threads: network status is posted back to
 * the main looper, and dirty values are flushed under locks and written outside them. The default
 * branch starts a paired token fetch whose outcome arrives through listeners on the connection's
 * executor. loadEmojiFont has the longest path, from font fetch through typeface and metadata to
 * the loader's callback.
 */
package app.webrtc.call

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.os.Trace
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.m1_2
import androidx.core.graphics.TypefaceCompat
import androidx.core.provider.FontsContractCompat
import androidx.customview.widget.g
import androidx.fragment.app.Fragment
import appcheck.AppCheckTokenCallback
import callbacks.CompletionForwarder
import com.solletor.webrtccall.WebRtcCallModule
import com.facebook.appevents.suggestedevents.ViewObserver
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.queue.MessageQueueThreadImpl
import com.facebook.react.common.futures.SimpleSettableFuture
import com.facebook.react.modules.devloading.DevLoadingModule
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import concurrency.SequentialExecutor
import deferred.DeferredProvider
import diagnostics.Assert
import dispatch.DispatchTask
import fontimpl.FontBackend
import fontutils.FontUtils
import installreferrer.ReferrerConnection
import installreferrer.ReferrerStore
import metadata.KeyStore
import metadata.MetadataWriter
import metadata.PendingKeys
import realtime.ConnectionState
import realtime.RealtimeConnection
import sheets.SettleTracker
import streams.StreamUtils
import support.EmojiMetadata
import support.PendingBroadcast
import support.PersistedQueue
import tokens.TokensReadyListener
import work.PendingWork
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.ZipInputStream

// ========================================================================
// BackgroundTask — 30 Runnable gộp theo taskId
// ========================================================================

class BackgroundTask(val target: Any, val taskId: Int) : Runnable {
  /**
   * Always builds taskId 29, which matches no listed case and so reaches the default token-fetch
   * branch.
   */
  constructor(connection: RealtimeConnection, flag: Boolean, otherFlag: Boolean) : this(connection, 29)
  override fun run() {
    // Any taskId not listed, including 29 from the secondary constructor, reaches the default
    // branch. It hard-asserts that the connection is Disconnected, moves it to GettingToken,
    // increments tokenAttempt and passes that number to both listeners. It then requests the auth
    // and app check tokens in parallel, each through its provider's whenAvailable on a
    // SequentialExecutor. Tasks.whenAll joins the two, and success and failure listeners run on
    // the connection's executor.
    when (taskId) {
      // pendingTask is cleared before flush is called, so the debouncer no longer records this run
      // as pending while flush runs.
      0 -> { val debouncer = target as Debouncer; debouncer.pendingTask = null; debouncer.flush() }
    // The counter advances even if publishElapsed throws, and the exception is discarded.
    1 -> { val timer = target as CallTimer; try { timer.publishElapsed(timer.elapsedSeconds.incrementAndGet()) } catch (e: Exception) { e.toString() } }
    2 -> WebRtcCallModule.runScheduledTask(target as WebRtcCallModule)
    3 -> {
  // kiểm tra kết nối mạng rồi báo kết quả về main thread
  var hasInternet = false
  // Each lookup is null-propagated, so a missing context, service, active network or capabilities
  // object leaves hasInternet false; any exception also leaves it false.
  try { val context: ReactContext? = ReactContextHolder.getContext(); val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?; val network = manager?.getActiveNetwork(); val capabilities = network?.let { manager?.getNetworkCapabilities(it) }; if (capabilities != null) { hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET); capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) } } catch (e: Exception) { e.toString() }
  // The result is posted instead of delivered directly, so the BoolCallback runs on the main
  // thread wherever this task ran.
  Handler(Looper.getMainLooper()).post(DeferredAction(target as BoolCallback, hasInternet, 1))
}
    4 -> (target as RingingPlaybackManager)::class.java
    5 -> (target as Exception).message
    // Reflection calls getInstallReferrer on the client and then on the returned details object.
    // The string is stored under installReferrer with apply(), which writes asynchronously, and
    // then the connection is ended. An exception thrown before the editor step leaves the
    // preference unchanged and is printed to stderr.
    6 -> { val store = (target as ReferrerConnection).referrerStore as ReferrerStore; try { val details = ReferrerStore.clientClass.getMethod("getInstallReferrer").invoke(store.client); val referrer = ReferrerStore.detailsClass.getMethod("getInstallReferrer").invoke(details) as String?; val editor = store.preferences.edit(); editor.putString("installReferrer", referrer); editor.apply(); ReferrerStore.clientClass.getMethod("endConnection").invoke(store.client) } catch (e: Exception) { System.err.println((("RNInstallReferrerClient exception. getInstallReferrer will be unavailable: ") + e.message)); e.printStackTrace(System.err) } }
    // ghi cả hàng đợi thành một chuỗi trong SharedPreferences
    7 -> { val queued = target as PersistedQueue; synchronized(queued.queue as ArrayDeque<*>) { val editor = (queued.preferences as SharedPreferences).edit(); val key = (queued.key as String?); val builder = StringBuilder(); for (entry in (queued.queue as ArrayDeque<String>)) { builder.append(entry); builder.append((queued.separator as String?)) }; editor.putString(key, builder.toString()).commit() } }
    // trySetResult completes the task with null and does nothing if the task is already complete.
    8 -> { val broadcast = target as PendingBroadcast; (broadcast.intent).action; broadcast.completion.trySetResult(null) }
    9 -> ViewObserver.a(target as ViewObserver)
    10 -> (target as CarouselLayoutManager).n0()
    // The mark acts as a dirty flag. Under the reference's lock the value is read and the mark is
    // cleared. The write happens outside the lock and only when the mark was set, so a later run
    // with no new value writes nothing.
    11 -> { val holder = target as m1_2; var reference: String? = null; var marked = false; synchronized(holder.g as AtomicMarkableReference<*>) { if ((holder.g as AtomicMarkableReference<*>).isMarked) { reference = (holder.g as AtomicMarkableReference<*>).reference as String?; (holder.g as AtomicMarkableReference<String?>).set(reference, false); marked = true } }; if (marked) { (holder.a as MetadataWriter).writeValue(holder.c as String?, reference) } }
    // pendingWrite is cleared first. Then, under the PendingKeys lock, the store's entries are
    // copied under the store's own lock and the mark is cleared. The unmodifiable copy is written
    // outside both locks, so later changes to the store do not alter it. With the mark unset,
    // nothing is written.
    12 -> { val pending = target as PendingKeys; (pending.pendingWrite as AtomicReference<Any?>).set(null); var map: Map<*, *>? = null; synchronized(pending) { val keysRef = pending.keysRef as AtomicMarkableReference<KeyStore>; if (keysRef.isMarked) { val store = keysRef.reference; synchronized(store) { map = Collections.unmodifiableMap(HashMap(store.entries)) }; keysRef.set(keysRef.reference, false) } }; val snapshot = map; if (snapshot != null) { val owner = pending.owner as m1_2; (owner.a as MetadataWriter).writeKeys(owner.c as String?, snapshot, pending.internal) } }
    13 -> StreamUtils.closeQuietly(target as InputStream)
    14 -> StreamUtils.closeZipQuietly(target as ZipInputStream)
    15 -> (target as PendingWork).process()
    16 -> MessageQueueThreadImpl.a(target as MessageQueueThreadImpl)
    17 -> MessageQueueThreadImpl.Companion.a(target as SimpleSettableFuture<*>)
    // posted is reset before anything else. If the drag helper is non-null and its check returns
    // true, settling continues toward targetState; otherwise x is called with targetState only
    // when h equals 2.
    18 -> { val tracker = target as SettleTracker; tracker.posted = false; val behavior = tracker.behavior as SideSheetBehavior<*>; val dragHelper = behavior.i; if (dragHelper != null && dragHelper.g()) tracker.continueSettling(tracker.targetState) else if (behavior.h == 2) behavior.x(tracker.targetState) }
    19 -> DevLoadingModule.b(target as DevLoadingModule)
    20 -> (target as com.google.android.material.textfield.b_2).t(true)
    21 -> { val dropdown = target as com.google.android.material.textfield.d_2; val showing = dropdown.h.isPopupShowing; dropdown.t(showing); dropdown.m = showing }
    // The !! throws NullPointerException if the layout has no edit text.
    22 -> (target as TextInputLayout).editText!!.requestLayout()
    23 -> (target as ComponentActivity).invalidateOptionsMenu()
    // The held runnable runs at most once per assignment: it is cleared after it runs, and a null
    // slot makes this a no-op.
    24 -> { val holder = target as androidx.activity.j_2; val pendingRunnable = holder.v; if (pendingRunnable != null) { pendingRunnable.run(); holder.v = null } }
    25 -> androidx.activity.k.a(target as androidx.activity.k)
    26 -> loadEmojiFont()
    27 -> (target as Fragment).startPostponedEnterTransition()
    // ON_PAUSE is dispatched, and w set, only when resumed is 0. ON_STOP then needs c to be 0 and
    // w to be true. For example, resumed 0 and c 0 give both events; resumed 0 and c 1 give only
    // ON_PAUSE.
    28 -> { val owner = target as androidx.lifecycle.P; val resumed = owner.v; val lifecycle = owner.z; var shouldStop = true; if (resumed == 0) { owner.w = true; lifecycle.e(androidx.lifecycle.Lifecycle.Event.ON_PAUSE) }; if (owner.c != 0 || !owner.w) shouldStop = false; if (shouldStop) { lifecycle.e(androidx.lifecycle.Lifecycle.Event.ON_STOP); owner.x = true } }
      else -> { val connection = target as RealtimeConnection; val state = connection.state; Assert.hardAssert(state == ConnectionState.Disconnected, "Not in disconnected state: %s", state); connection.state = ConnectionState.GettingToken; val attempt = ++connection.tokenAttempt; val tokenTasks = arrayOfNulls<Task<*>>(2); val authSource = TaskCompletionSource<Any>(); val noArgs = arrayOf<Any?>(); val logger = connection.logger; logger.debug("Trying to fetch auth token", null, *noArgs); val authCallback = CompletionForwarder(authSource, 13); val authTokens = connection.authTokenSource; val authDispatch = DispatchTask(9, authTokens.executor as SequentialExecutor, authCallback); (authTokens.provider as DeferredProvider).whenAvailable(authDispatch); val authTask = authSource.task; tokenTasks[0] = authTask; val appCheckSource = TaskCompletionSource<Any>(); logger.debug("Trying to fetch app check token", null); val appCheckCallback = AppCheckTokenCallback(appCheckSource); val appCheckTokens = connection.appCheckTokenSource; val appCheckDispatch = DispatchTask(9, appCheckTokens.executor as SequentialExecutor, appCheckCallback); (appCheckTokens.provider as DeferredProvider).whenAvailable(appCheckDispatch); val appCheckTask = appCheckSource.task; tokenTasks[1] = appCheckTask; val allTasks = Tasks.whenAll(*tokenTasks); val successListener = TokensReadyListener(connection, attempt, authTask, appCheckTask); val executor = connection.executor; allTasks.addOnSuccessListener(executor, successListener).addOnFailureListener(executor, TokenFetchFailureListener(connection, attempt)) }
    }
  }

  // tải font emoji, dựng metadata và báo kết quả cho callback
  private fun loadEmojiFont() {
    val loader = target as androidx.emoji2.text.o_2
    // Returns before any fetch when loader.h is null, the same field later notified with onLoaded
    // or onFailed.
    synchronized(loader.d) { if (loader.h == null) return }
    try {
        val fetchFonts = loader.c()
        val status = fetchFonts.resultCode
        if (status == FontsContractCompat.Columns.RESULT_CODE_FONT_UNAVAILABLE) { synchronized(loader.d) {} }
        // Every result code but RESULT_CODE_OK aborts the load, FONT_UNAVAILABLE included.
        if (status != FontsContractCompat.Columns.RESULT_CODE_OK) throw RuntimeException(("fetchFonts result is not OK. (" + status + ")"))
        // The trace sections nest, and each endSection sits in a finally, so they stay balanced
        // even when typeface creation or metadata reading throws.
        val emojiMetadata = try {
            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
            val fontInfos = arrayOf(fetchFonts)
            Trace.beginSection(FontUtils.traceName("TypefaceCompat.createFromFontInfo"))
            val typeface = try {
                TypefaceCompat.createFromFontInfo(loader.a_3, null, fontInfos, 0)
            } finally {
                Trace.endSection()
            }
            val buf = FontUtils.mapFont(loader.a_3, fetchFonts.uri)
            // A failed mapping and a null typeface raise the same exception, which the catch below
            // passes to onFailed.
            if (buf == null || typeface == null) throw RuntimeException("Unable to open file.")
            try {
                Trace.beginSection("EmojiCompat.MetadataRepo.create")
                EmojiMetadata(typeface, FontBackend.readMetadata(buf))
            } finally {
                Trace.endSection()
            }
        } finally {
            Trace.endSection()
        }
        // h is read again under the lock, so if it became null during the load the result is
        // dropped by the safe call.
        synchronized(loader.d) { (loader.h)?.onLoaded(emojiMetadata) }
        // b is called here and again in the catch, so it runs after either outcome, including when
        // onLoaded throws.
        loader.b()
        return
    } catch (e: Throwable) { synchronized(loader.d) { (loader.h)?.onFailed(e) }; loader.b(); return }
}
}

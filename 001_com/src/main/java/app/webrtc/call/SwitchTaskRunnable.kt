/*
 * Runs one deferred action chosen by idx, using the target, firstArg and secondArg captured at
 * construction. Each branch casts the three values to the types it expects and either forwards
 * them to a static helper or does the work inline. Nothing is returned, so results leave through
 * callbacks, promises, task sources, emitted events or state written onto the target. Inline
 * branches cover call setup, crash-report keys and non-fatal errors, performance event messages,
 * HTTP callback delivery, emoji font loading, WebRTC track and SDP reporting, and a lock-guarded
 * one-shot signal. A mismatch between idx and the captured types fails at the first cast that does
 * not fit.
 */
package app.webrtc.call

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log

import androidx.biometric.e_2
import androidx.emoji2.text.h_2
import androidx.emoji2.text.j_2
import androidx.emoji2.text.o_2

import callbridge.ConnectionBridge
import callholder.CallHolder

import com.solletor.webrtccall.WebRtcCallManager
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.imagepipeline.producers.Consumer
import com.facebook.imagepipeline.producers.DelayProducer
import com.facebook.imagepipeline.producers.ProducerContext
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.facebook.react.HeadlessJsTaskService
import com.facebook.react.ReactInstanceEventListener
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.devsupport.PausedInDebuggerOverlayDialogManager
import com.facebook.react.devsupport.interfaces.DevSupportManager
import com.facebook.react.jstasks.HeadlessJsTaskConfig
import com.facebook.react.jstasks.HeadlessJsTaskContext
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.SessionManager
import com.oney.WebRTCModule.A_2
import com.oney.WebRTCModule.B_2
import com.oney.WebRTCModule.T_2
import com.oney.WebRTCModule.WebRTCModule
import com.oney.WebRTCModule.q_2
import com.oney.WebRTCModule.y_2
import com.th3rdwave.safeareacontext.SafeAreaView
import com.zxcpoiu.incallmanager.InCallManagerModule

import crashmodel.CustomKeyStore
import crashmodel.SessionEvent
import crashreport.CrashReportingComponent

import emoji.EmojiConfigFactory
import events.MessageEvent

import http.HttpCall
import retrofit2.Callback as HttpCallback
import retrofit2.Response as HttpResponse

import intents.IntentProcessor

import java.io.IOException
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

import org.webrtc.EglRenderer
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame
import org.webrtc.VideoTrack

import perfmetrics.AppInfo
import perfmetrics.DeviceInfo
import perfmetrics.EventMessage
import perfmetrics.RequestOptions
import perfmetrics.UserInfo
import perfsession.TraceSession
import perftransport.EventSender

import voicecall.VoiceCallSession

import app.util.WidgetUtils

/**
 * Runnable that performs one of several deferred actions, selected by [idx], on up to three captured values.
 */
class SwitchTaskRunnable(
    @JvmField val target: Any?,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val idx: Int
) : Runnable {

    /**
     * Builds the non-fatal error case: idx 4 with the throwable as firstArg and an empty map as
     * secondArg. Branch 4 never reads secondArg.
     */
    constructor(component: CrashReportingComponent, throwable: Throwable) :
        this(component, throwable, Collections.emptyMap<Any, Any>(), 4)

    /**
     * Kotlin casts throw when a value has the wrong type, and also when it is null but cast to a
     * non-null type. So a wrongly built instance fails at that cast, possibly after earlier steps
     * of its branch have already run.
     */
    override fun run() {
        when (idx) {
            0 -> WebRtcCallManager.runSaveDataForChannelTask(
                target as WebRtcCallManager,
                firstArg as String,
                secondArg as String
            )
            1 -> {
                val intent = firstArg as Intent
                val taskSrc = secondArg as TaskCompletionSource<Void?>
                val processor = target as IntentProcessor
                // The task source is completed in finally, so anyone waiting on its task is
                // released even when process throws. The exception still leaves run after that.
                try {
                    processor.process(intent)
                } finally {
                    taskSrc.setResult(null)
                }
            }
            2 -> {
                val session = target as VoiceCallSession
                // Overwrites any connection already on the session with a new bridge. The bridge
                // is built from the React context and an ActionRunnable of index 21 over the
                // session and the in-call manager module.
                session.connection = ConnectionBridge(
                    firstArg as ReactApplicationContext,
                    ActionRunnable(21, session, secondArg as InCallManagerModule)
                )
            }
            3 -> {
                val key = firstArg as String
                val value = secondArg as String
                val core = (target as CrashReportingComponent).core
                // The put on the custom key store can reject a key or value with
                // IllegalArgumentException, and the catch below decides whether it surfaces.
                try {
                    (core.metadataHolder.metadata as CustomKeyStore).put(key, value)
                } catch (e: IllegalArgumentException) {
                    // A null context is treated as non-debuggable, so the error is dropped.
                    val context = core.context
                    // rethrow only in debuggable builds
                    if (context != null && (ApplicationInfo.FLAG_DEBUGGABLE and context.applicationInfo.flags) != 0) {
                        throw e
                    }
                }
            }
            4 -> {
                val core = (target as CrashReportingComponent).core
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val handler = core.crashHandler
                // A missing handler counts as not handling a crash. While a crash is being
                // handled, the error is dropped, so a non-fatal report is not written alongside
                // the crash.
                if (handler == null || !handler.handlingCrash.get()) {
                    // Integer division truncates to whole seconds. For example, 12345 ms becomes
                    // 12 s.
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = core.currentSessionId()
                    // With no current session there is nothing to attach the event to, so it is
                    // dropped silently.
                    if (sessionId != null) {
                        val event = SessionEvent(sessionId, timestampSeconds, Collections.emptyMap())
                        val reporter = core.reportingCoordinator
                        Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
                        // The thread and time recorded are those of this run, not of the moment
                        // the throwable was created. The event carries an empty custom-key map.
                        reporter.persistEvent(firstArg as Throwable, thread, "error", event, false)
                    }
                }
            }
            // Cases 5, 13 to 20, 22, 24 and 25 only cast the three captured values and pass them,
            // in captured order, to a static method on the named class.
            5 -> SessionManager.b(target as SessionManager, firstArg as Context, secondArg as TraceSession)
            6 -> {
                val sender = target as EventSender
                val builder = EventMessage.newBuilder()
                // copyOnWrite runs before the setter writes into builder.instance, so the write
                // lands on the builder's own message and not on a shared default. Cases 7 and 8
                // repeat this pattern for device and app info.
                builder.copyOnWrite()
                EventMessage.setUser(builder.instance as EventMessage, firstArg as UserInfo)
                // Only the one field set above is filled in. dispatch receives the builder itself,
                // not a built message.
                sender.dispatch(builder, secondArg as RequestOptions)
            }
            7 -> {
                val sender = target as EventSender
                val builder = EventMessage.newBuilder()
                builder.copyOnWrite()
                EventMessage.setDevice(builder.instance as EventMessage, firstArg as DeviceInfo)
                sender.dispatch(builder, secondArg as RequestOptions)
            }
            8 -> {
                val sender = target as EventSender
                val builder = EventMessage.newBuilder()
                builder.copyOnWrite()
                EventMessage.setApp(builder.instance as EventMessage, firstArg as AppInfo)
                sender.dispatch(builder, secondArg as RequestOptions)
            }
            9 -> (target as BiConsumer<String?, MessageEvent>).accept(
                firstArg as String,
                secondArg as MessageEvent
            )
            10 -> {
                val call = (target as CallHolder).second as HttpCall
                // Cancellation is checked when this runs, not when the response came in. A call
                // canceled in between gets onFailure with an IOException reading Canceled, and the
                // captured response is discarded.
                if (call.delegate.isCanceled()) {
                    (firstArg as HttpCallback<Any?>).onFailure(call, IOException("Canceled"))
                } else {
                    (firstArg as HttpCallback<Any?>).onResponse(call, secondArg as HttpResponse<Any?>)
                }
            }
            11 -> {
                // Failure delivery skips the cancellation check and passes the captured throwable
                // to onFailure unchanged.
                val call = (target as CallHolder).second as HttpCall
                (firstArg as HttpCallback<Any?>).onFailure(call, secondArg as Throwable)
            }
            12 -> {
                val holder = target as e_2
                val cb = firstArg as WidgetUtils
                val exec = secondArg as ThreadPoolExecutor
                try {
                    // A null config means no font provider. The RuntimeException thrown for it is
                    // caught below like any other failure.
                    val info = EmojiConfigFactory.createFontConfig(holder.a)
                    if (info == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    } else {
                        val helper = info.b as o_2
                        // exec is stored while holding the monitor of helper.d, so the write is
                        // ordered with any other code that synchronizes on that object.
                        synchronized(helper.d) {
                            helper.f = exec
                        }
                        (info.b as h_2).a(j_2(cb, exec))
                    }
                } catch (t: Throwable) {
                    // On any failure the callback is told first and then exec is shut down. On
                    // success exec is passed on inside the j_2 instance and keeps running.
                    cb.onError(t)
                    exec.shutdown()
                }
            }
            13 -> InAppPurchaseAutoLogger.a(
                target as Ref.ObjectRef<*>,
                firstArg as InAppPurchaseUtils.BillingClientVersion,
                secondArg as Context
            )
            14 -> Task.Companion.a(
                target as CancellationToken,
                firstArg as com.facebook.bolts.TaskCompletionSource<Void?>,
                secondArg as Callable<Void?>
            )
            15 -> DelayProducer.a(
                target as DelayProducer,
                firstArg as Consumer<*>,
                secondArg as ProducerContext
            )
            16 -> CustomTabLoginMethodHandler.a(
                target as CustomTabLoginMethodHandler,
                firstArg as LoginClient.Request,
                secondArg as Bundle?
            )
            17 -> NativeAppLoginMethodHandler.a(
                target as NativeAppLoginMethodHandler,
                firstArg as LoginClient.Request,
                secondArg as Bundle?
            )
            18 -> HeadlessJsTaskService.a(
                target as HeadlessJsTaskContext,
                firstArg as HeadlessJsTaskConfig,
                secondArg as HeadlessJsTaskService
            )
            19 -> ReactInstanceManager.f(
                target as ReactInstanceManager,
                firstArg as Array<ReactInstanceEventListener>,
                secondArg as ReactApplicationContext
            )
            20 -> PausedInDebuggerOverlayDialogManager.c(
                target as PausedInDebuggerOverlayDialogManager,
                firstArg as String,
                secondArg as DevSupportManager.PausedInDebuggerOverlayCommandListener
            )
            21 -> {
                val module = target as q_2
                val rtpReceiver = firstArg as RtpReceiver
                val mediaStreams = secondArg as Array<MediaStream>?
                var transceiver: RtpTransceiver? = null
                // Searches the transceivers for the one whose receiver id equals this receiver's
                // id; Objects.equals also matches two null ids. If none matches, nothing is
                // registered and no event is sent.
                val transceivers = module.d.transceivers
                var i = 0
                while (true) {
                    if (i >= transceivers.size) break
                    val candidate = transceivers[i]
                    if (Objects.equals(
                            candidate.receiver.id(),
                            rtpReceiver.id()
                        )
                    ) {
                        transceiver = candidate
                        break
                    }
                    i = i + 1
                }
                if (transceiver != null) {
                    val track = rtpReceiver.track()
                    // Each track id is registered in module.g once. A track already present skips
                    // sink setup but still produces an event below.
                    if (!module.g.containsKey(track.id())) {
                        if (track.kind() == "video") {
                            val manager = module.h
                            val trackId = track.id()
                            // For a new video track, a sink is added once per track id. Unless
                            // sink.v is set, any earlier timer task on that sink is cancelled
                            // under its lock. A new task is then scheduled to run first after 3000
                            // ms and then every 1500 ms, so at most one stays scheduled per sink.
                            if (!manager.sinks.containsKey(trackId)) {
                                val sink = B_2(manager, trackId)
                                manager.sinks.put(trackId, sink)
                                (track as VideoTrack).addSink(sink)
                                if (!sink.v) {
                                    synchronized(sink) {
                                        sink.c?.cancel()
                                        val timerTask = A_2(sink)
                                        sink.c = timerTask
                                        manager.timer.schedule(timerTask, 3000L, 1500L)
                                    }
                                }
                            }
                        }
                        module.g.put(track.id(), track)
                    }
                    val trackInfo = Arguments.createMap()
                    val streamsArray = Arguments.createArray()
                    for (stream in mediaStreams!!) {
                        // The first time a stream id is seen, a random UUID string becomes its
                        // react tag and is stored. Later events for the same stream reuse that
                        // tag, and module.f maps the tag back to the stream.
                        var streamReactTag = module.e[stream.id]
                        if (streamReactTag == null) {
                            streamReactTag = UUID.randomUUID().toString()
                            module.e.put(stream.id, streamReactTag)
                        }
                        module.f.put(streamReactTag, stream)
                        val pcId = module.b
                        val msInfo = Arguments.createMap()
                        msInfo.putString("streamId", stream.id)
                        msInfo.putString("streamReactTag", streamReactTag)
                        val tracksArray = Arguments.createArray()
                        // In each stream's tracks array, video tracks come before audio tracks.
                        for (videoTrack in stream.videoTracks) {
                            tracksArray.pushMap(y_2.g(pcId, videoTrack))
                        }
                        for (audioTrack in stream.audioTracks) {
                            tracksArray.pushMap(y_2.g(pcId, audioTrack))
                        }
                        msInfo.putArray("tracks", tracksArray)
                        streamsArray.pushMap(msInfo)
                    }
                    trackInfo.putArray("streams", streamsArray)
                    trackInfo.putMap(
                        "receiver",
                        y_2.c(module.b, rtpReceiver)
                    )
                    trackInfo.putInt("transceiverOrder", module.a())
                    trackInfo.putMap(
                        "transceiver",
                        y_2.h(module.b, transceiver)
                    )
                    // The same module.b value is used as pcId at the top level and in every nested
                    // track, receiver and transceiver map. The event is then sent as
                    // peerConnectionOnTrack.
                    trackInfo.putInt("pcId", module.b)
                    module.i.sendEvent("peerConnectionOnTrack", trackInfo)
                }
            }
            22 -> WebRTCModule.F(
                target as WebRTCModule,
                firstArg as String,
                secondArg as String?
            )
            23 -> {
                val module = target as T_2
                val params = Arguments.createMap()
                val sdpInfo = Arguments.createMap()
                val peerConnection = firstArg as PeerConnection
                val localDescription = peerConnection.localDescription
                // Without a local description, sdpInfo stays an empty map and the promise is still
                // resolved, not rejected.
                if (localDescription != null) {
                    sdpInfo.putString("type", localDescription.type.canonicalForm())
                    sdpInfo.putString("sdp", localDescription.description)
                }
                params.putMap("sdpInfo", sdpInfo)
                params.putArray(
                    "transceiversInfo",
                    WebRTCModule.O(module.w, peerConnection)
                )
                (secondArg as Promise).resolve(params)
            }
            24 -> EglRenderer.e(
                target as EglRenderer,
                firstArg as CountDownLatch,
                secondArg as EglRenderer.FrameListener
            )
            25 -> VideoFileRenderer.d(
                target as VideoFileRenderer,
                firstArg as VideoFrame.I420Buffer,
                secondArg as VideoFrame
            )
            else -> {
                val earlyCompleteBoolean = firstArg as Ref.BooleanRef
                val condition = secondArg as Condition
                val c = SafeAreaView.z
                (target as ReentrantLock).withLock {
                    // The flag is checked and set under the lock, so condition.signal fires at
                    // most once for each flag. A second run with the flag already true does
                    // nothing. Signalling while holding the lock is what ReentrantLock conditions
                    // require.
                    if (!earlyCompleteBoolean.element) {
                        earlyCompleteBoolean.element = true
                        condition.signal()
                    }
                }
            }
        }
    }
}

/*
 * Runs one of many unrelated small jobs on the thread that executes it, with the integer kind
 * choosing the job and the shared target cast to whatever type that job expects. Callers build the
 * task with a target and kind, then hand it to a thread, handler or executor. Most kinds finish in
 * one pass. The scroll kind posts itself again on each animation frame, and the connectivity kind
 * posts the checker's runnable again. Several kinds touch state shared with other threads: the
 * token refresh and the pending-value transfer take locks, the socket connector publishes its
 * socket under a lock, and the writer kinds block on frame queues until stopped or interrupted.
 * The two helper methods at the end are used by kind 28, which writes a call socket's queued
 * frames and then closes the socket.
 */
package app.dispatch

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.StatFs
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import androidx.activity.ComponentActivity
import androidx.biometric.BiometricFragment
import androidx.biometric.FingerprintDialogFragment
import androidx.customview.widget.ViewDragHelper
import androidx.customview.widget.o
import androidx.customview.widget.r
import androidx.biometric.d
import androidx.biometric.e
import androidx.biometric.v
import androidx.biometric.w
import com.google.android.material.bottomsheet.L
import com.google.android.material.bottomsheet.M
import com.google.android.material.bottomsheet.N
import androidx.customview.widget.g
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.H_2
import realtime.ChannelSession
import realtime.ConnectionRunnable
import realtime.RealtimeConnection as RtcConnection
import app.webrtc.call.CallSocketClient
import taskflow.WhenAllContinuation
import app.screens.BottomSheetCallback
import appleauth.AuthCallback
import appleauth.AuthConfiguration
import appleauth.AuthenticationAttempt
import blobutil.AppContextHolder
import blobutil.DownloadManagerHandler
import perf.StartupTimer
import app.adapters.DebugLogger
import tokens.TokenRefresher
import appbar.ToolbarMenuHost
import androidx.appcompat.view.menu.MenuBuilder
import websocket.FrameWriter
import websocket.SocketFailure
import websocket.SocketConnector
import websocket.HandshakeParser
import common.Logger2
import support.FieldArithmetic
import bluetooth.BluetoothAudioManager
import ringtone.RingtoneHandler
import autoscroll.ScrollAnimator
import app.bridge.QueryFunction
import sources.TaskSource
import networkmonitor.ConnectivityChecker
import com.RNAppleAuthentication.webview.SignInWebViewDialogFragment
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.WritableMap
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.perf.metrics.AppStartTrace
import com.henninghall.date_picker.PickerView
import com.ocetnik.timer.BackgroundTimerModule
import com.oney.WebRTCModule.WebRTCView
import java.io.DataInputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import javax.net.ssl.SSLException
import org.json.JSONObject

/**
 * kind picks the branch in run and fixes what target must be; if a target of another type is
 * passed, the cast in that branch throws ClassCastException. Any kind without its own branch falls
 * to the last one, which expects a PickerView.
 */
class DispatchTask(val target: Any?, val kind: Int) : Runnable {
    /**
     * The view model is held only through a WeakReference, so a queued task does not keep it
     * reachable; kind 15 checks whether the reference has been cleared before casting it.
     */
    constructor(viewModel: androidx.biometric.BiometricViewModel) : this(
        WeakReference(
            viewModel
        ), 15
    )

    /**
     * The first client becomes the target and the kind is 28, the write-thread job that uses
     * drainWriteQueue and closeSocket below.
     */
    constructor(client: CallSocketClient, other: CallSocketClient) : this(client, 28)

    /**
     * Every branch reads only target and kind and keeps no per-run fields, so the same instance
     * can run many times, which kind 10 relies on when it posts itself again.
     */
    override fun run() {
        when (kind) {
            8 -> {
                // Hand the download id to the handler
                val handler = target as DownloadManagerHandler
                // A message obtained from the handler's pool is bound to that handler, so
                // sendMessage delivers it on the handler's looper with what 1314 and the download
                // id under the key downloadManagerId.
                val msg: Message = handler.messageHandler.obtainMessage()
                val bundle = Bundle()
                bundle.putLong("downloadManagerId", handler.downloadId)
                msg.data = bundle
                msg.what = 1314
                handler.messageHandler.sendMessage(msg)
            }
            12 -> {
                val transactionPayload = target as JSONObject
                // The query is built from the JSON payload with an empty second argument and is
                // run in the same step, with no result kept here.
                val query = FieldArithmetic.buildQuery(transactionPayload, "")
                FieldArithmetic.runQuery(query)
            }
            16 -> {
                val fragment = target as FingerprintDialogFragment
                val context = fragment.context
                // A detached fragment has no context, so the whole update is skipped rather than
                // resolving the string resource.
                if (context != null) {
                    fragment.w.e(1)
                    fragment.w.d(
                        context.getString(
                            2131886249
                        )
                    )
                }
            }
            4 -> {
                val trace = target as AppStartTrace
                if (trace.Z == null) {
                    trace.i0 = StartupTimer()
                }
            }
            2 -> {
                val module = target as BackgroundTimerModule
                BackgroundTimerModule.c(module, BackgroundTimerModule.a(module))
            }
            13 -> {
                // Only two known framework failures are swallowed, and only on an exact message
                // match; TextUtils.equals treats a null message as different, so an exception with
                // no message is rethrown, as is every other exception.
                try {
                    (target as ComponentActivity).finishAfterTransition()
                } catch (npe: NullPointerException) {
                    if (!TextUtils.equals(
                            npe.message,
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"
                        )
                    ) {
                        throw npe
                    }
                } catch (e: IllegalStateException) {
                    if (!TextUtils.equals(
                            e.message,
                            "Can not perform this action after onSaveInstanceState"
                        )
                    ) {
                        throw e
                    }
                }
            }
            18 -> {
                val dragCallback = target as androidx.drawerlayout.widget.g_2
                val peekDistance = dragCallback.q0.o
                val gravity = dragCallback.p0
                val leftEdge = gravity == Gravity.LEFT
                val drawerLayout = dragCallback.s0
                val drawer: View?
                val childLeft: Int
                if (leftEdge) {
                    drawer = drawerLayout.findDrawerWithGravity(Gravity.LEFT)
                    // A left drawer 300 px wide with a peek of 20 gives childLeft = -280, leaving
                    // 20 px visible. On a 1080 px layout, a right drawer gets childLeft = 1060.
                    childLeft = (if (drawer != null) -drawer.width else 0) + peekDistance
                } else {
                    drawer = drawerLayout.findDrawerWithGravity(Gravity.RIGHT)
                    childLeft = drawerLayout.width - peekDistance
                }
                // Slide the unlocked drawer of the touched edge partly into view
                if (drawer != null && (leftEdge && drawer.left < childLeft || !leftEdge && drawer.left > childLeft) &&
                    drawerLayout.getDrawerLockMode(drawer) == 0
                ) {
                    // Reached only when the drawer still sits further off-screen than childLeft
                    // and its lock mode is 0, DrawerLayout's unlocked value; a drawer that already
                    // shows the peek or more is left where it is.
                    val lp = drawer.layoutParams as androidx.drawerlayout.widget.e_2
                    dragCallback.q0.r(drawer, childLeft, drawer.top)
                    lp.c = true
                    drawerLayout.invalidate()

                    // 3 and 5 are Gravity.LEFT and Gravity.RIGHT, so this finds the drawer on the
                    // opposite edge and closes it, leaving only the peeking drawer in view.
                    val otherDrawer = drawerLayout.findDrawerWithGravity(if (gravity != 3) 3 else 5)
                    if (otherDrawer != null) {
                        drawerLayout.closeDrawer(otherDrawer)
                    }
                    // Cancelling child touches sends a cancel to the content views, so the press
                    // that started the edge drag is not also handled as a tap on them.
                    drawerLayout.cancelChildViewTouch()
                }
            }
            11 -> {
                val value = target as TokenRefresher

                // Ensure only a single thread runs the refresh.
                val shouldRefresh: Boolean = synchronized(value) {
                    val refreshNeeded = value.shouldRefresh()
                    if (refreshNeeded) {
                        synchronized(value) { value.refreshing = true }
                    }
                    refreshNeeded
                }
                // When no refresh is due the task ends without reading the token store or starting
                // any fetch.
                if (!shouldRefresh) {
                    return
                }

                val cachedToken = value.tokenStore.read()
                // Example: with expiresAt at 5000 ms and the clock at 4999 ms the cached token is
                // delivered; at 5000 ms before() is false and a new token is fetched.
                if (Date(value.clock.currentTimeMillis()).before(cachedToken.expiresAt)) {
                    // Use the cached token while it has not expired.
                    value.deliverCachedToken()
                    return
                }

                // Fetch a new token.
                val tokenSource = value.tokenSource as TaskSource
                // Both fetches are started before anything waits, so they run concurrently.
                val idTokenFuture = tokenSource.fetchIdToken()
                val firebaseInstallationIDFuture = tokenSource.fetchInstallationId()
                // whenAllComplete finishes once every input has finished, whether it succeeded or
                // failed, so the continuation on value.executor is given both tasks even when one
                // of them failed.
                val refreshTokenFuture =
                    Tasks.whenAllComplete(idTokenFuture, firebaseInstallationIDFuture)
                        .continueWithTask(
                            value.executor, WhenAllContinuation(
                                value, idTokenFuture, firebaseInstallationIDFuture, 3
                            )
                        )
                // A second whenAllComplete waits on the combined task, so QueryFunction kind 11
                // runs on the executor even if that task failed.
                Tasks.whenAllComplete(refreshTokenFuture)
                    .continueWith(value.executor, QueryFunction(11, value, refreshTokenFuture))
            }
            24 -> {
                val delAsycnTask = target as com.rnfs.k
                // Both paths end with the same call on the same result object, so the caller hears
                // back either way; on failure the caught exception is stored on that object first.
                try {
                    com.rnfs.k.a(delAsycnTask, delAsycnTask.a)
                    delAsycnTask.a.g.b(delAsycnTask.b)
                } catch (ex: Exception) {
                    delAsycnTask.b.c = ex
                    delAsycnTask.a.g.b(delAsycnTask.b)
                }
            }
            5 -> {
                val ringtoneHandler = target as RingtoneHandler
                // Any exception from stopping the ringtone is dropped, so the timeout path does
                // not pass it on.
                try {
                    String.format(
                        "mRingtoneCountDownHandler.stopRingtone() timeout after %d seconds",
                        ringtoneHandler.timeoutSeconds
                    )
                    ringtoneHandler.ringtonePlayer.stopRingtone()
                } catch (e: Exception) {
                    // ignore
                }
            }
            6 -> {
                val bluetoothAudioManager = target as BluetoothAudioManager
                FieldArithmetic.checkThread()
                // A state of 1 or a missing headset proxy skips the whole check, including the
                // state-change notification at the end.
                if (bluetoothAudioManager.bluetoothState != 1 && bluetoothAudioManager.bluetoothHeadset != null) {
                    // On API level S and above the paired-device lookup is skipped and only the
                    // listeners are notified.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        // Query the list of bonded (paired) devices to check if at least one
                        // may be available.
                        bluetoothAudioManager.checkPairedDevices()
                        // checkPairedDevices updates bluetoothState; any value other than 6 after
                        // that ends the task without notifying.
                        if (bluetoothAudioManager.bluetoothState != 6) {
                            return
                        }

                        // A bonded (paired) device may be available, so check if it is
                        // currently connected.
                        val bondedHeadsets = bluetoothAudioManager.bondedHeadsets()
                        if (bondedHeadsets.size > 0) {
                            // Always use first device in list.
                            val device = bondedHeadsets[0] as BluetoothDevice
                            bluetoothAudioManager.bluetoothDevice = device
                            // A paired headset whose audio is connected moves the state to 7,
                            // while one without connected audio is reset instead.
                            if (bluetoothAudioManager.bluetoothHeadset.isAudioConnected(device)) {
                                bluetoothAudioManager.bluetoothDevice.name
                                bluetoothAudioManager.bluetoothState = 7
                                // Set the attempt counter to 0 now that we know we have an available
                                // headset
                                bluetoothAudioManager.scoConnectionAttempts = 0
                            } else {
                                bluetoothAudioManager.bluetoothDevice.name
                                bluetoothAudioManager.resetDevice()
                            }
                        } else {
                            bluetoothAudioManager.resetDevice()
                        }
                    }
                    bluetoothAudioManager.notifyStateChanged()
                }
            }
            3 -> {
                // The target bundles three values, read as first, second and third: the fragment
                // manager, the button config and the callback.
                val authContext = target as Logger2
                val authConfig = authContext.second as AuthConfiguration

                // Create 'authorize' URL from button config
                val authUriBuilder: Uri.Builder = Uri.parse("https://appleid.apple.com/auth/authorize").buildUpon()

                authUriBuilder.appendQueryParameter("client_id", authConfig.clientId)
                val redirectUri: String = authConfig.redirectUri
                authUriBuilder.appendQueryParameter("redirect_uri", redirectUri)
                authUriBuilder.appendQueryParameter("response_type", authConfig.responseType)
                authUriBuilder.appendQueryParameter("scope", authConfig.scope)
                // response_mode is fixed to form_post, so the provider returns the result as a
                // form POST to redirect_uri and never in the URL query.
                authUriBuilder.appendQueryParameter("response_mode", "form_post")
                val state: String = authConfig.state
                authUriBuilder.appendQueryParameter("state", state)
                val nonce: String = authConfig.nonce
                // A blank nonce is left out of the URL entirely rather than being sent as an empty
                // parameter.
                if (!nonce.isBlank()) {
                    authUriBuilder.appendQueryParameter("nonce", nonce)
                }
                val urlString: String = authUriBuilder.build().toString()
                // The attempt carries the built URL, the redirect URI and the state into the
                // dialog through its arguments bundle.
                val authAttempt = AuthenticationAttempt(urlString, redirectUri, state)

                // Prepare fragment arguments and set authentication attempt
                val fragment = SignInWebViewDialogFragment()
                val fragmentArguments = Bundle()
                fragmentArguments.putParcelable(
                    "authenticationAttempt", authAttempt
                )
                fragment.setArguments(fragmentArguments)

                // Attach a callback to finish promise
                val callback: AuthCallback = authContext.third as AuthCallback
                fragment.v = callback

                // Show the fragment dialog
                val supportFragmentManager: FragmentManager =
                    authContext.first as FragmentManager
                fragment.show(
                    supportFragmentManager,
                    "SignInWithAppleButton-\$id-SignInWebViewDialogFragment"
                )
            }
            1 -> {
                val callback = target as BottomSheetCallback
                // posted is cleared before settling, so the flag records that this queued run has
                // been used.
                callback.posted = false

                val bottomSheetBehavior = callback.behavior as BottomSheetBehavior<*>
                val dragHelper = bottomSheetBehavior.M
                if (dragHelper != null && dragHelper.g()) {
                    callback.settleTo(callback.targetState)
                } else if (bottomSheetBehavior.L == 2) {
                    bottomSheetBehavior.N(callback.targetState)
                }
            }
            25 -> {
                val menu = target as ToolbarMenuHost
                val callback: Window.Callback? = menu.windowCallback
                // Item-change events are held back while the menu is cleared and rebuilt, so
                // listeners see one update when dispatch resumes in finally.
                val options = menu.obtainMenu()
                val builder: MenuBuilder? = options as? MenuBuilder
                builder?.stopDispatchingItemsChanged()
                try {
                    options.clear()
                    // If the window callback declines to create or prepare the panel, the
                    // half-built menu is cleared, so no items show.
                    if (!callback!!.onCreatePanelMenu(0, options) || !callback.onPreparePanel(
                            Window.FEATURE_OPTIONS_PANEL,
                            null,
                            options
                        )
                    ) {
                        options.clear()
                    }
                } finally {
                    // finally restarts dispatch even when the callback throws, so the builder is
                    // not left suppressed.
                    if (builder != null) {
                        builder.startDispatchingItemsChanged()
                    }
                }
            }
            26 -> {
                val connector = target as SocketConnector

                try {

                    // Establish connection
                    val socket = connector.createSocket()
                    // The socket is published under the connector lock; if the connector reached
                    // state 5 while the socket was being created, the new socket is closed and
                    // dropped and no handshake is sent.
                    synchronized(connector) {
                        connector.socket = socket
                        if (connector.state == 5) {
                            try {
                                connector.socket.close()
                            } catch (e: IOException) {
                                throw RuntimeException(e)
                            }
                            connector.socket = null
                            return
                        }
                    }
                    val rawIn = DataInputStream(socket.getInputStream())
                    val sockOut: OutputStream = socket.getOutputStream()
                    // Write handshake
                    sockOut.write(connector.handshake.buildHandshake())

                    // Read lines from input until a blank \r\n terminated line marks the
                    // end of the server handshake.
                    val bufferSize = 1000
                    // offset counts the bytes in the current line; each line gets a fresh
                    // 1000-byte buffer.
                    var offset = 0

                    // Read into an array of lines
                    var byteLineBuffer = ByteArray(bufferSize)
                    val rawLineArray = ArrayList<String>()
                    var handshakeTerminated = false
                    while (!handshakeTerminated) {
                        // Read the next line and append to the array
                        val nextByte = rawIn.read()
                        if (nextByte == -1) {
                            throw SocketFailure("Connection closed before handshake was complete")
                        }
                        val nextChar = nextByte.toByte()
                        // The byte is stored before the newline test, so offset - 2 is the byte
                        // just before the newline.
                        byteLineBuffer[offset++] = nextChar

                        // If this char is a newline
                        if (nextChar == '\n'.code.toByte()) {
                            // If the previous char in the line buffer was a CR, we have a new line
                            if (byteLineBuffer[offset - 2] == '\r'.code.toByte()) {

                                // Add line to array
                                val outLine: String =
                                    String(byteLineBuffer, SocketConnector.charset)
                                // The String is built from the whole buffer, zero padding
                                // included; trim drops every char up to and including space, which
                                // removes that padding and the CRLF. Example: Upgrade: websocket
                                // with its CRLF and 980 zero bytes trims to Upgrade: websocket,
                                // while a bare CRLF trims to empty and ends the handshake.
                                if (outLine.trim { it <= ' ' } == "") {
                                    handshakeTerminated = true
                                    break
                                } else {
                                    rawLineArray.add(outLine.trim { it <= ' ' })
                                }
                                byteLineBuffer = ByteArray(bufferSize)
                                offset = 0
                                continue
                            }
                        }
                        // A full buffer without a CRLF ending ends the handshake with a failure,
                        // so a line may use at most 1000 bytes including its CRLF.
                        if (offset == bufferSize) {
                            // fail if we receive buffer-lengths of data with no newline
                            val buffContents: String =
                                String(byteLineBuffer, SocketConnector.charset)
                            throw SocketFailure("Unexpected long line in handshake: $buffContents")
                        }
                    }

                    // Verify the status line
                    HandshakeParser.verifyStatusLine(rawLineArray[0])

                    // Create hashmap of headers by processing key=val array
                    rawLineArray.removeAt(0)
                    val headers = HashMap<String, String>()
                    for (header in rawLineArray) {
                        // Each header is split at the first ': ' only, so a value that contains ':
                        // ' stays whole. Names and values are lowercased with Locale.US, and a
                        // repeated name keeps its last value.
                        val headerSplit = header.split(": ", limit = 2)
                        headers[headerSplit[0].lowercase(Locale.US)] = headerSplit[1].lowercase(Locale.US)
                    }

                    // Verify server headers
                    // Throws error if verification failed
                    HandshakeParser.verifyHeaders(headers)

                    // Create the writable channel and hook it up to the engine
                    connector.writer.channel = Channels.newChannel(sockOut)
                    // The reader gets the same stream the handshake was read from, one byte at a
                    // time, so no frame bytes after the blank line were consumed. State 3 is set
                    // only after both streams are wired and before the writer thread starts.
                    connector.reader.input = rawIn
                    connector.state = 3
                    connector.writer.thread.start()
                    val eventHandler = connector.eventHandler
                    (eventHandler.session as ChannelSession).executor.execute(ConnectionRunnable(eventHandler, 0))
                    // The open notification is queued on the session executor before reading
                    // starts, so listener code runs off this thread.
                    connector.reader.startReading()
                } catch (e: SocketFailure) {
                    // A SocketFailure reaches the handler unchanged; any other throwable is
                    // wrapped with its message and kept as the cause.
                    connector.eventHandler.onError(e)
                } catch (t: Throwable) {
                    connector.eventHandler.onError(SocketFailure("error while connecting: " + t.message, t))
                } finally {
                    connector.close()
                }
            }
            9 -> {
                val task = target as DebugLogger
                task.logger.log("onPostExecuteInner")
            }
            10 -> {
                val scroller = target as ScrollAnimator
                // The task stops posting itself once animating is false, and that is how the
                // scroll loop ends.
                if (!scroller.animating) {
                    return
                }

                val scrollerElement = scroller.scrollState
                // The first run after a reset records the start time, clears stopTime with -1 and
                // sets stopValue to 0.5.
                if (scroller.needsReset) {
                    scroller.needsReset = false
                    val startTime = AnimationUtils.currentAnimationTimeMillis()
                    scrollerElement.startTime = startTime
                    scrollerElement.stopTime = -1L
                    scrollerElement.lastUpdateTime = startTime
                    scrollerElement.stopValue = 0.5f
                }

                // The loop ends once the ramp-down after a stop has fully elapsed, or as soon as
                // shouldAnimate returns false; a stopTime of -1 never meets the first test.
                if ((scrollerElement.stopTime > 0L
                            && AnimationUtils.currentAnimationTimeMillis() > scrollerElement.stopTime + scrollerElement.rampDownDuration) || !scroller.shouldAnimate()
                ) {
                    scroller.animating = false
                    return
                }

                val host = scroller.host
                // Cancel any touch the host view is still tracking before scrolling it
                if (scroller.needsCancel) {
                    scroller.needsCancel = false
                    val time = SystemClock.uptimeMillis()
                    val cyanogenmodsmodders = MotionEvent.obtain(
                        time,
                        time,
                        MotionEvent.ACTION_CANCEL,
                        0.0f,
                        0.0f,
                        0
                    )
                    host.onTouchEvent(cyanogenmodsmodders)
                    cyanogenmodsmodders.recycle()
                }
                // A lastUpdateTime of 0 means no start was recorded, so no time delta can be
                // formed.
                if (scrollerElement.lastUpdateTime == 0L) {
                    throw RuntimeException("Cannot compute scroll delta before calling start()")
                }
                val currentTime = AnimationUtils.currentAnimationTimeMillis()
                val rampValue = scrollerElement.rampValueAt(currentTime)
                val elapsed = currentTime - scrollerElement.lastUpdateTime
                scrollerElement.lastUpdateTime = currentTime
                // The factor rampValue * 4 - 4 * rampValue² is 4r(1 - r): it is 0 at r = 0 and r =
                // 1 and peaks at 1 when r = 0.5. Example: r = 0.5, 16 ms since the last update and
                // velocity 2 give 16 × 1 × 2 = 32 px; toInt truncates toward zero.
                val scroll = (elapsed * (rampValue * 4.0f + -4.0f * rampValue * rampValue) * scrollerElement.velocity).toInt()
                scroller.listView.scrollListBy(scroll)
                // Posting itself for the next animation frame keeps the scroll going until one of
                // the checks above returns.
                host.postOnAnimation(this)
            }
            23 -> {
                val dlAsycnTask = target as com.rnfs.b_2
                try {
                    com.rnfs.b_2.a(dlAsycnTask, dlAsycnTask.a, dlAsycnTask.c)
                    dlAsycnTask.a.h.a(dlAsycnTask.c)
                } catch (ex: Exception) {
                    dlAsycnTask.c.c = ex
                    dlAsycnTask.a.h.a(dlAsycnTask.c)
                }
            }
            19 -> {
                @Suppress("UNCHECKED_CAST")
                val baTransfer = target as H_2<Any?>

                // Take the pending value and mark it as consumed
                val pendingValue = synchronized(baTransfer.a) {
                    val value = baTransfer.f
                    baTransfer.f = H_2.k
                    value
                }

                // The value is passed on after the lock is released, so this call does not run
                // while the lock is held.
                baTransfer.i(pendingValue)
            }
            7 -> {
                // Storage figures come from the app context holder and not from the target; the
                // target is only the Callback that is invoked once at the end, with null first and
                // this map second.
                val context = AppContextHolder.appContext
                // StatFs on filesDir describes the internal volume; free and total bytes are sent
                // as decimal strings.
                val rootStat = StatFs(context.filesDir.path)
                val response: WritableMap = Arguments.createMap()
                response.putString("internal_free", rootStat.freeBytes.toString())
                response.putString("internal_total", rootStat.totalBytes.toString())
                // getExternalFilesDir returns null when shared storage is unavailable, and both
                // external fields then carry -1.
                val rootExPath = context.getExternalFilesDir(null)
                if (rootExPath != null) {
                    val rootExStat = StatFs(rootExPath.path)
                    response.putString("external_free", rootExStat.freeBytes.toString())
                    response.putString("external_total", rootExStat.totalBytes.toString())
                } else {
                    response.putString("external_free", "-1")
                    response.putString("external_total", "-1")
                }
                (target as Callback).invoke(null, response)
            }
            21 -> {
                val connectivityChecker = target as ConnectivityChecker
                // While monitoring is set, each run broadcasts the connectivity-check intent and
                // posts checkRunnable on the handler 10000 ms (10 s) later; when it is false,
                // nothing is broadcast or posted.
                if (connectivityChecker.monitoring) {
                    val intent =
                        Intent("com.amazon.tv.networkmonitor.CONNECTIVITY_CHECK")
                    connectivityChecker.context.sendBroadcast(intent)
                    connectivityChecker.handler.postDelayed(
                        connectivityChecker.checkRunnable,
                        10000
                    )
                }
            }
            0 -> {
                target as ConnectionMonitor
            }
            15 -> {
                val reference = target as WeakReference<*>
                if (reference.get() != null) {
                    reference.get() as androidx.biometric.BiometricViewModel
                }
            }
            17 -> {
                val dragHelper = target as ViewDragHelper
                dragHelper.o(ViewDragHelper.STATE_IDLE)
            }
            27 -> {
                val writer = target as FrameWriter
                try {
                    // take blocks until a frame is queued, so this loop waits on the queue. An
                    // interrupt during take lands in the InterruptedException handler and skips
                    // the drain below.
                    while (!writer.stopped && !Thread.interrupted()) {
                        val frame = writer.queue.take() as ByteBuffer
                        writer.channel.write(frame)
                    }
                    // Write whatever was still queued when the loop stopped
                    val pending = writer.queue.size
                    var i = 0
                    while (i < pending) {
                        val frame = writer.queue.take() as ByteBuffer
                        writer.channel.write(frame)
                        i++
                    }
                } catch (e: IOException) {
                    val failure =
                        SocketFailure("IO Exception", e)
                    val connector = writer.connector
                    connector.eventHandler.onError(failure)
                    // The connector is closed only if it had reached state 3, but the socket
                    // itself is closed on every IO failure.
                    if (connector.state == 3) {
                        connector.close()
                    }
                    connector.closeSocket()
                } catch (ie: InterruptedException) {
                    // interrupted: stop writing
                }
            }
            28 -> {
                // The thread name includes its id, so each write thread can be told apart.
                Thread.currentThread().name = "WebSocketWriteThread-" + Thread.currentThread().id
                try {
                    drainWriteQueue()
                } catch (e: IOException) {
                    val client = target as CallSocketClient
                    // Only SSL failures are reported to the client; every IOException then calls
                    // engine.eot().
                    if (e is SSLException) {
                        client.notifyError(e)
                    }
                    client.engine.eot()
                } finally {
                    // finally closes the socket whether writing ended normally, by IO error or by
                    // any other throwable.
                    closeSocket()
                }
            }
            20 -> {
                val conn = target as RtcConnection

                conn.idleTimeoutTask = null
                val now = System.currentTimeMillis()

                // Example: with lastActivityTime 1000, the connection is interrupted only if it is
                // idle and now is past 61000; at exactly 61000, or when it is not idle, another
                // check is scheduled.
                if (conn.isIdle() && now > conn.lastActivityTime + 60000) {
                    conn.interrupt("connection_idle")
                } else {
                    conn.scheduleIdleCheck()
                }
            }
            14 -> {
                val biometricFragment = target as BiometricFragment

                // The object is created when absent, so the call below always has a receiver.
                if (biometricFragment.v.e == null) {
                    biometricFragment.v.e = androidx.biometric.j_2()
                }
                biometricFragment.v.e!!.onAuthenticationFailed()
            }
            22 -> {
                val webRTCView = target as WebRTCView
                webRTCView.b()
            }
            else -> {
                // Measuring with EXACTLY specs of the current width and height, then laying out at
                // the current bounds, redoes the layout pass without changing the view's size or
                // position; this branch also takes every kind not listed above.
                val picker = target as PickerView
                // Force a re-measure and re-layout of the view
                picker.measure(
                    View.MeasureSpec.makeMeasureSpec(picker.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(picker.height, View.MeasureSpec.EXACTLY)
                )
                picker.layout(picker.left, picker.top, picker.right, picker.bottom)
            }
        }
    }

    /**
     * Closes the client's socket if there is one. An IOException from close is reported to the
     * client rather than thrown, so a call from a finally block does not replace an earlier
     * exception.
     */
    fun closeSocket() {
        val client = target as CallSocketClient
        try {
            val sock = client.socket
            if (sock != null) {
                sock.close()
            }
        } catch (e: IOException) {
            client.notifyError(e)
        }
    }

    /**
     * Writes frames from the engine's out queue until the thread is interrupted, blocking in take
     * while the queue is empty. Each frame writes its backing array from index 0 up to limit and
     * is flushed at once, so a buffer with limit 10 sends bytes 0 to 9 whatever its position. An
     * IOException propagates to kind 28.
     */
    @Throws(IOException::class)
    fun drainWriteQueue() {
        val client = target as CallSocketClient
        try {
            while (!Thread.interrupted()) {
                val frame = client.engine.outQueue.take() as ByteBuffer
                client.outputStream.write(frame.array(), 0, frame.limit())
                client.outputStream.flush()
            }
        } catch (e: InterruptedException) {
            // On interrupt, flush what is still queued before restoring the flag
            for (queued in client.engine.outQueue) {
                // Iterating the queue reads the remaining frames without removing them.
                val frame = queued as ByteBuffer
                client.outputStream.write(frame.array(), 0, frame.limit())
                client.outputStream.flush()
            }
            // Catching InterruptedException cleared the interrupt flag, so setting it again lets
            // callers further up this thread see the interrupt.
            Thread.currentThread().interrupt()
        }
    }
}

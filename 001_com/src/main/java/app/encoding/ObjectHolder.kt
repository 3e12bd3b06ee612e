/*
 * Wraps one untyped target that each method casts to the type it needs, so one instance plays one
 * role: a cache directory with file naming and temp writes, soft-keyboard control for a View,
 * listen start and stop on a repo connection, a node filter that records child changes, a
 * compare-and-set state slot, a barcode encoder, task callbacks, JSON property readers, or
 * breadcrumb event logging. The constructor used decides what target holds. Target must already
 * hold the right type before a method runs, or the cast throws ClassCastException. Cache lookups
 * and temp writes both go through getCacheDirectory and buildCacheFileName, so they share one
 * directory and one naming scheme.
 */
package app.encoding

import analytics.AnalyticsEventReceiver
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Z_2
import androidx.biometric.BiometricFragment
import androidx.biometric.d
import androidx.biometric.e
import androidx.biometric.h
import androidx.biometric.m
import androidx.biometric.v
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import org.bouncycastle.asn1.ASN1Encodable as Encodable
import barcodes.EanWriter
import breadcrumbs.BreadcrumbSource
import cache.CacheDirProvider
import callbacks.CallbackAdapter
import changes.ChangeAccumulator
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import connection.ConnectionListener
import connection.ListenQuery
import connection.OutstandingListen
import core.ListenCallback
import core.ListenProvider
import core.Path
import core.Repo
import core.Tag
import crashreports.BreadcrumbHandler
import crashreports.CrashController
import crashreports.LogWriteTask
import datastore.Data
import datastore.Final
import datastore.ReadException
import datastore.State
import datastore.UnInitialized
import executors.DefaultExecutor
import filter.CompleteChildSource
import filter.NodeFilter
import flows.AtomicState
import formats.FormatNames
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.EnumMap
import java.util.IllegalFormatException
import java.util.Locale
import java.util.Vector
import java.util.concurrent.CountDownLatch
import kotlin.NoWhenBranchMatchedException
import listeners.SuccessListener
import matrix.BitMatrix
import org.json.JSONException
import org.json.JSONObject
import reports.ReportContinuation
import app.dispatch.DispatchTask
import settings.Settings
import snapshot.ChildKey
import snapshot.Index
import snapshot.IndexedNode
import snapshot.NamedNode
import snapshot.Node
import symbols.Symbols
import utilities.Utilities
import view.Change
import view.QuerySpec
import views.ViewTask
import writers.BarcodeWriter

/**
 * Holds a single target object; each member treats the target as the type it works on.
 */
class ObjectHolder : BreadcrumbSource, AnalyticsEventReceiver, SuccessContinuation<Any?, Any?>,
    OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, Observer<Any?>, ConnectionListener,
    ListenProvider, Z_2, NodeFilter, BarcodeWriter, SuccessListener {

    /**
     * The only state, and it can be replaced at any time. Methods that cast with a nullable type,
     * such as onEvent and showSoftInput, do nothing when it is null; the others throw on null or
     * on the wrong type.
     */
    @JvmField
    var target: Any? = null

    constructor () {
        target = null
    }

    constructor (target: Any?) {
        this.target = target
    }

    /**
     * A String argument picks this constructor over the Any? one, because Kotlin prefers the more
     * specific parameter type. The prefixed text later serves as the tag in info().
     */
    constructor (message: String) {
        target = "UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] " + message
    }

    /**
     * An Int argument also picks this constructor over the Any? one. Code 7 gives a latch of count
     * 1, which any one of onSuccess(result), onFailure or onCanceled releases. Code 11 gives the
     * slot for currentState and tryUpdate, and code 17 the writer for encode. Any other code, for
     * example 3, gives the Vector used by addElement and elementAt.
     */
    constructor (type: Int) {
        target = when (type) {
            7 -> CountDownLatch(1)
            11 -> AtomicState(UnInitialized.INSTANCE)
            17 -> EanWriter(0)
            else -> Vector<Any?>()
        }
    }

    /**
     * Returns this filter itself as the indexed filter.
     */
    override fun getIndexedFilter(): ObjectHolder {
        // Returning this makes callers that ask for the indexed filter get this same pass-through
        // filter.
        return this
    }

    override fun onEvent(eventName: String?, params: Bundle) {
        // Before registerBreadcrumbHandler runs, target is null, so events are dropped.
        val crashReporter = target as BreadcrumbHandler?
        if (crashReporter != null) {
            try {
                // The stored entry starts with the literal text $A$: followed by the JSON from
                // toJsonEvent.
                val userEventJson = "\$A\$:" + toJsonEvent(eventName, params)
                val core = crashReporter.core
                // Milliseconds since the core's start time are stored with the entry.
                val elapsed = System.currentTimeMillis() - core.startTime
                // The write is handed to the common worker, so onEvent does not wait for it. A
                // JSONException while building the text drops the event silently.
                core.workers.common.submit(LogWriteTask(core, elapsed, userEventJson, 0))
            } catch (ignore: JSONException) {
            }
        }
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        // Replaces any earlier handler, so later onEvent calls go only to this one.
        target = handler
        Log.isLoggable("FirebaseCrashlytics", 3)
    }

    override fun updatePriority(mode: IndexedNode, openTracker: Node): IndexedNode {
        // An empty node gets no priority and is returned as is. Otherwise a new IndexedNode keeps
        // the same index and indexed flag.
        return if (mode
                .node
                .isEmpty()
        ) {
            mode
        } else
            IndexedNode(mode.node
                .updatePriority(openTracker), mode.index, mode.indexed)
    }

    override fun getIndex(): Index {
        return target as Index
    }

    fun getCacheDirectory(): File {
        // Target must be a CacheDirProvider whose context is a Context.
        val provider = target as CacheDirProvider
        val context = provider.context as Context
        val cacheDir = File(context.cacheDir, "lottie_network_cache")
        // A plain file with the directory's name is removed so that mkdirs can create the
        // directory in its place.
        if (cacheDir.isFile) {
            cacheDir.delete()
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    fun getCachedFile(cacheKey: String): File? {
        // Probes run in the order JSON, ZIP, GZIP, and the first existing file wins. The names are
        // built with tempFile false, so files from writeTempCacheFile never match. Returns null
        // when none exists.
        var file = File(getCacheDirectory(), (buildCacheFileName(cacheKey, FileExtension.JSON, false)))
        if (file.exists()) {
            return file
        }
        // cached with zip extension
        file = File(getCacheDirectory(), (buildCacheFileName(cacheKey, FileExtension.ZIP, false)))
        if (file.exists()) {
            return file
        }
        // cached with gzip extension
        file = File(getCacheDirectory(), (buildCacheFileName(cacheKey, FileExtension.GZIP, false)))
        return if (file.exists()) {
            file
        } else {
            null
        }
    }

    companion object {
        @JvmStatic
        fun buildCacheFileName(cacheKey: String, details: FileExtension, tempFile: Boolean): String {
            // With tempFile true, .temp is put in front of the extension, which keeps temp files
            // apart from finished ones.
            var extension = details.extension
            if (tempFile) {
                extension = ".temp$extension"
            }
            // \W+ strips every character that is not a letter, digit or underscore, so the key is
            // safe to use as a file name.
            var cacheKey = cacheKey.replace(("\\W+".toRegex()), "")
            val cacheKeyLength = CACHE_PREFIX.length + extension.length
            val max = MAX_FILE_NAME_LENGTH

            // The prefix is 13 characters long, so diff is 242 minus the extension length. With a
            // 5-character extension, for example, keys longer than 237 characters are replaced.
            val diff = max - cacheKeyLength
            // make sure we not exceeding 255 chars for file names
            if (cacheKey.length > diff) {
                try {
                    val instance = MessageDigest.getInstance("MD5")
                    // MD5 gives 16 bytes. %02x prints each byte as two hex digits, negative bytes
                    // included, so the key becomes 32 characters.
                    val digest = instance.digest(cacheKey.toByteArray())
                    val md5 = StringBuilder()
                    for (digestedByte in digest) {
                        md5.append(String.format("%02x", digestedByte))
                    }
                    cacheKey = md5.toString()
                } catch (e: NoSuchAlgorithmException) {
                    // Without MD5, the key is cut to exactly diff characters, so the name still
                    // fits.
                    cacheKey = cacheKey.substring(0, diff)
                }
            }
            return CACHE_PREFIX + cacheKey + extension
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun toJsonEvent(eventName: String?, params: Bundle): String {
            val json = JSONObject()
            val eventParams = JSONObject()
            for (key in params.keySet()) {
                eventParams.put(key, params.get(key))
            }
            json.put("name", eventName)
            json.put("parameters", eventParams)
            return json.toString()
        }

        @JvmStatic
        fun formatMessage(tag: String?, message: String, vararg parameters: Any?): String {
            var message = message
            // Without parameters, the text is not formatted at all, so a literal % passes through
            // untouched. Locale.US keeps number formatting the same on every device.
            if (parameters.isNotEmpty()) {
                try {
                    message = String.format(Locale.US, message, *parameters)
                } catch (e: IllegalFormatException) {
                    // On a bad pattern the raw arguments are appended instead. For example, tag T,
                    // message "n=%d" and argument "x" give "T : n=%d [x]".
                    message += " [" + TextUtils.join(", ", parameters) + "]"
                }
            }
            return "$tag : $message"
        }

        private const val MAX_FILE_NAME_LENGTH = 255
        private const val CACHE_PREFIX = "lottie_cache_"
    }

    fun showSoftInput() {
        val view = target as View?
        if (view == null) return
        val focusView: View?
        if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            // a non-editable view hands the request to the currently focused view
            focusView = view.rootView.findFocus()
        } else {
            view.requestFocus()
            focusView = view
        }
        // When nothing has focus, the window's content view is used.
        val postView = focusView ?: view.rootView.findViewById(android.R.id.content)
        // The task is posted only while the window has focus, and it runs later on the view's
        // message queue, not now.
        if (postView != null && postView.hasWindowFocus()) {
            postView.post(ViewTask(1, postView))
        }
    }

    fun hideSoftInput() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    @Throws(IOException::class)
    fun writeTempCacheFile(
            cacheKey: String,
            contentStream: InputStream,
            extension: FileExtension
    ): File {
        val fileName = buildCacheFileName(cacheKey, extension, true)
        // The temp flag keeps this file out of getCachedFile's probes. FileOutputStream truncates
        // any file that already has this name.
        val file = File(getCacheDirectory(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                var read = 0
                // Copies 1024 bytes at a time until read returns -1.
                while (true) if (contentStream.read(buffer).also { read = it } != -1) output.write(
                        buffer,
                        0,
                        read
                ) else break
                output.flush()
            } finally {
                // The output is closed in the inner finally and the input in the outer one, so
                // both are closed even when a write fails. The input is closed even if opening the
                // output throws.
                output.close()
            }
        } finally {
            contentStream.close()
        }
        return file
    }

    override fun filtersNodes(): Boolean {
        // This filter never removes nodes; it passes every child through.
        return false
    }

    override fun startListening(query: QuerySpec, tag: Tag?, hashProvider: ListenCallback, onComplete: ListenCallback) {
        val connection = (target as Repo).connection
        val path = query.path.segments()
        val params = query.params.wireParams()
        // Queries without a tag are stored with a null tag number.
        val tagNumber: Long? = if (tag != null) tag.tagNumber else null
        val callback = CallbackAdapter(this, onComplete, 10, false)
        val listenQuery = ListenQuery(path, params)
        val logger = connection.logger
        if (logger.logsDebug()) {
            logger.debug("Listening on $listenQuery", null)
        }
        val listens = connection.listens
        // Registering the same path and parameters twice fails this assertion.
        Utilities.hardAssert(!listens.containsKey(listenQuery), "listen() called twice for same QuerySpec.")
        if (logger.logsDebug()) {
            logger.debug("Adding listen query: $listenQuery", null)
        }
        val listen = OutstandingListen(callback, listenQuery, tagNumber, hashProvider)
        // The listen is always recorded, but it is sent right away only when connected.
        listens.put(listenQuery, listen)
        if (connection.connected()) {
            connection.sendListen(listen)
        }
        connection.doIdleCheck()
    }

    override fun stopListening(query: QuerySpec) {
        val connection = (target as Repo).connection
        val path = query.path.segments()
        val params = query.params.wireParams()
        val listenQuery = ListenQuery(path, params)
        val logger = connection.logger
        if (logger.logsDebug()) {
            logger.debug("unlistening on $listenQuery", null)
        }
        // A query that was never registered returns null, and then nothing is sent.
        val listen = connection.removeListen(listenQuery)
        if (listen != null && connection.connected()) {
            val request = HashMap<String, Any?>()
            val removedQuery = listen.query
            // The request always carries the path under p. The q parameters and t tag go in only
            // for tagged listens.
            request["p"] = Utilities.pathToString(removedQuery.path)
            val listenTag = listen.tag
            if (listenTag != null) {
                request["q"] = removedQuery.queryParams
                request["t"] = listenTag
            }
            connection.sendAction("n", false, request, null)
        }
        connection.doIdleCheck()
    }

    fun currentState(): State? {
        val data = target as AtomicState
        val nullSymbol = Symbols.NULL
        val value = AtomicState.STATE.get(data)
        // Symbols.NULL stands for null inside the atomic slot and is turned back into null here.
        return (if (value === nullSymbol) null else value) as State?
    }

    /**
     * The loop reads the slot, chooses a next state, and retries when another thread changed the
     * slot before compareAndSet.
     */
    fun tryUpdate(newState: State) {
        var data: AtomicState
        var expected: Any?
        var update: Any?
        do {
            data = target as AtomicState
            update = Symbols.NULL
            expected = AtomicState.STATE.get(data)
            if (expected === update) {
                expected = null
            }
            var next = expected as State?
            if (next is ReadException || next == UnInitialized.INSTANCE) {
                next = newState
            } else if (next is Data) {
                if (newState.version > next.version) {
                    next = newState
                }
            } else if (next !is Final) {
                throw NoWhenBranchMatchedException()
            }
            // The sentinel goes back in so that compareAndSet compares against the exact value
            // read. When next is the same state, that same value is written back.
            if (expected == null) {
                expected = Symbols.NULL
            }
            if (next != null) {
                update = next
            }
        } while (!data.compareAndSet(expected, update))
    }

    override fun encode(
        contents: String?,
        format: Int,
        hints: EnumMap<*, *>?
    ): BitMatrix {
        // Only format 15 is accepted. Any other format throws and names the rejected format.
        val supportedFormat = format == 15
        if (!supportedFormat) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + FormatNames.nameOf(format))
        }
        // A leading 0 is added before the EanWriter encodes, so "12345678901" becomes
        // "012345678901".
        return (target as EanWriter)
            .encode(("0$contents"), 8, hints)
    }

    override fun updateFullNode(
            oldSnap: IndexedNode,
            newSnap: IndexedNode,
            optChangeAccumulator: ChangeAccumulator?
    ): IndexedNode {
        if (optChangeAccumulator != null) {
            val newNode = newSnap.node
            // Old children missing from the new node are recorded as removed first.
            for (child in oldSnap.node as Iterable<NamedNode>) {
                if (!newNode.hasChild(child.name)) {
                    optChangeAccumulator.trackChildChange(Change(1, IndexedNode.from(child.node), child.name, null, null))
                }
            }
            // For a non-leaf new node, each child missing from the old node is recorded as added.
            // A child whose value differs is recorded as changed, with its old value. Equal
            // children record nothing. For a leaf new node, only removals are recorded.
            if (!newNode.isLeafNode()) {
                for (child in newNode as Iterable<NamedNode>) {
                    val oldNode = oldSnap.node
                    if (oldNode.hasChild(child.name)) {
                        val oldChild = oldNode.getImmediateChild(child.name)
                        if (oldChild != child.node) {
                            optChangeAccumulator.trackChildChange(
                                Change(4, IndexedNode.from(child.node), child.name, null, IndexedNode.from(oldChild))
                            )
                        }
                        continue
                    }
                    optChangeAccumulator.trackChildChange(Change(2, IndexedNode.from(child.node), child.name, null, null))
                }
            }
            return newSnap
        }
        // Returns newSnap whether or not changes are tracked.
        return newSnap
    }

    override fun then(result: Any?): Task<Any?> {
        // Without settings, nothing is sent and an already-completed task is returned.
        if (result as Settings? == null) {
            return Tasks.forResult<Any?>(null)
        }
        val data = target as ReportContinuation
        CrashController.prepareReports(data.controller as CrashController)
        val controller = data.controller as CrashController
        controller.reportingCoordinator.sendReports(null, controller.worker.executor)
        // trySetResult does nothing when the source is already complete, so a repeated call does
        // not throw.
        controller.reportsHandled.trySetResult(null)
        return Tasks.forResult<Any?>(null)
    }

    override fun onSuccess() {
        (target as TaskCompletionSource<Any?>).setResult(null)
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    // Change types: 1 removed, 2 added, 4 changed
    override fun updateChild(
        snap: IndexedNode,
        key: ChildKey,
        newChild: Node,
        affectedPath: Path,
        source: CompleteChildSource,
        optChangeAccumulator: ChangeAccumulator?
    ): IndexedNode {
        val snapNode = snap.node
        val oldChild = snapNode.getImmediateChild(key)
        // A change counts when the value at affectedPath differs or the child's emptiness differs.
        if (oldChild.getChild(affectedPath) != newChild.getChild(affectedPath) || oldChild.isEmpty() != newChild.isEmpty()) {
            if (optChangeAccumulator != null) {
                // An empty new child is a removal, recorded only if the key was present. An empty
                // old child is an addition. Anything else is a change that keeps the old value.
                if (newChild.isEmpty()) {
                    if (snapNode.hasChild(key)) {
                        optChangeAccumulator.trackChildChange(Change(1, IndexedNode.from(oldChild), key, null, null))
                    }
                } else if (oldChild.isEmpty()) {
                    optChangeAccumulator.trackChildChange(Change(2, IndexedNode.from(newChild), key, null, null))
                } else {
                    optChangeAccumulator.trackChildChange(
                        Change(4, IndexedNode.from(newChild), key, null, IndexedNode.from(oldChild))
                    )
                }
            }
            // A leaf snapshot given an empty child is returned as is, because there is nothing to
            // remove. Every other case writes the child.
            if (!snapNode.isLeafNode() || !newChild.isEmpty()) {
                return snap.updateChild(key, newChild)
            }
        }
        return snap
    }

    fun addElement(element: Encodable) {
        (target as Vector<Encodable>).addElement(element)
    }

    fun elementAt(index: Int): Encodable {
        // An index outside the vector throws ArrayIndexOutOfBoundsException.
        return (target as Vector<*>).elementAt(index) as Encodable
    }

    override fun onChanged(value: Any?) {
        // Only a true value does anything.
        if (value as Boolean) {
            val biometricFragment = target as BiometricFragment
            if (biometricFragment.e()) {
                biometricFragment.h(biometricFragment.getString(2131886255))
            }
            val biometricViewModel = biometricFragment.v
            if (biometricViewModel.h) {
                val executor = biometricViewModel.d
                (executor ?: DefaultExecutor(3)).execute(DispatchTask(biometricFragment, 14))
            }
            val biometricViewModel1 = biometricFragment.v
            // The live data is created on first use, then false is posted. postValue delivers it
            // on the main thread later.
            if (biometricViewModel1.m == null) {
                biometricViewModel1.m = MutableLiveData()
            }
            biometricViewModel1.m!!.postValue(false)
        }
    }

    fun takeDouble(propertyName: String): Double? {
        val jsonObject = target as JSONObject
        if (jsonObject.has(propertyName)) {
            // A present value that is not numeric comes back as NaN and is still removed. For
            // example, {"w":"abc"} gives NaN.
            val value = jsonObject.optDouble(propertyName)
            jsonObject.remove(propertyName)
            return value
        }
        return null
    }

    fun takeString(propertyName: String): String {
        val jsonObject = target as JSONObject
        // The property is removed either way. A missing property gives an empty string, and other
        // types come back as text, so 5 gives "5".
        val value = jsonObject.optString(propertyName)
        jsonObject.remove(propertyName)
        return value
    }

    fun info(fmt: String, vararg ob: Any?) {
        // The message is built only when INFO-level logging is enabled for that tag, with target
        // as the tag.
        if (Log.isLoggable("PlayCore", 4)) {
            formatMessage(target as String, fmt, *ob)
        }
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }
}

/*
 * Wraps one object and exposes it through many callback and adapter interfaces: the constructor
 * picks an integer kind and stores the matching object in value. Each overridden method casts
 * value to the type its role needs, so calling a method meant for a different kind throws
 * ClassCastException. Some constructors do extra setup, such as clearing shared preferences or
 * enabling drawing on a layout. The companion object holds two shared instance slots plus static
 * helpers for converting JSON trees and building keys.
 */
package app.adapters

import analytics.AnalyticsClient
import android.content.ClipData
import android.content.Context
import android.util.Log
import android.view.ContentInfo
import android.widget.LinearLayout
import androidx.biometric.BiometricFragment
import androidx.core.view.e_2
import androidx.lifecycle.Observer
import callbacks.Cancelable
import com.facebook.react.uimanager.UIManagerHelper
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.henninghall.date_picker.PickerView
import com.swmansion.rnscreens.Screen
import compat.ContextHelper
import crash.CrashReporter
import crash.Holder
import events.ScreenEvent
import flows.DataSink
import flows.Handler
import helpers.Bridge
import helpers.Chars
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import nodes.Key
import org.json.JSONArray
import org.json.JSONObject
import repo.EventListSource
import repo.Registry
import repo.RegisterRequest
import repo.RtcChannel
import repo.SendCallback
import repo.Source
import runners.Runner
import snapshots.Snapshot
import store.Record
import store.Store
import tasks.TaskHolder
import tasks.TaskScope
import tasks.TaskSource
import topics.TopicsHolder
import types.Callback
import views.ReportChange
import views.StatsReportFactory
import wrappers.FunctionWrapper

class ValueWrapper : SuccessContinuation<Any?, Void?>, TaskSource, Observer<Any?>, e_2, Handler, Cancelable,
    Source, Bridge,
    Callback {

    // selects which role this instance plays and how [value] is interpreted
    @JvmField
    val kind: Int

    /**
     * Its type depends on kind, for example ContentInfo for 11, Screen for 18 or HashMap for 17;
     * it stays null after the single Int constructor.
     */
    @JvmField
    var value: Any? = null

    constructor(i: Int) {
        this.kind = i
    }

    constructor(o1: Any?, i: Int) {
        this.kind = i
        this.value = o1
    }

    constructor(screen: Screen) {
        this.kind = 18
        this.value = screen
    }

    /**
     * Clears the shared preferences at most once per marker file: the first run creates the marker
     * in the no-backup directory and wipes any stored entries, and later runs see the file and
     * keep the entries.
     */
    constructor(context: Context) {
        this.kind = 1
        val sharedPreferences =
            context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        this.value = sharedPreferences
        val file = File(
            ContextHelper.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup"
        )
        if (file.exists()) {
            return
        }
        try {
            // createNewFile returns false if the file already exists by then, and in that case
            // nothing is cleared.
            if (file.createNewFile()) {
                var isEmpty: Boolean
                synchronized(this) {
                    isEmpty = sharedPreferences.all.isEmpty()
                }
                if (!isEmpty) {
                    synchronized(this) {
                        sharedPreferences.edit().clear().commit()
                    }
                }
            }
        } catch (e: IOException) {
            // A failed file creation is swallowed, so the preferences are left as they were.
            if (Log.isLoggable(
                    "FirebaseMessaging", 3
                )
            ) {
                e.message
            }
        }
    }

    constructor(view: PickerView) {
        this.kind = 20
        val linearLayout = view.findViewById<LinearLayout>(R.id.transitionLayout)
        this.value = linearLayout
        // Without this, the layout would not call its own onDraw.
        linearLayout.setWillNotDraw(false)
    }

    constructor() {
        this.kind = 17
        this.value = HashMap<Any?, Any?>()
    }

    constructor(v: Holder, s: String) {
        this.kind = 4
        this.value = v
    }

    constructor(info: ContentInfo) {
        this.kind = 11
        this.value = info
    }

    /**
     * These four accessors are only valid for kind 11, where value is a ContentInfo.
     */
    override fun h(): ContentInfo {
        return this.value as ContentInfo
    }

    override fun j(): Int {
        return (this.value as ContentInfo).source
    }

    override fun a(): ClipData {
        return (this.value as ContentInfo).clip
    }

    override fun g(): Int {
        return (this.value as ContentInfo).flags
    }

    override fun getType(): Type {
        return this.value as Type
    }

    /**
     * Wraps the scope in a TaskHolder and registers a cancel handler bound to that holder, then
     * returns the holder.
     */
    override fun attach(y_: TaskScope): Any? {
        val h_ = TaskHolder(y_)
        y_.onCancel(AnalyticsClient(h_, 7))
        return h_
    }

    /**
     * Marks every unfinished record as done by saving a copy with the done flag set. Records
     * already done are skipped, and the map keys are never read.
     */
    override fun resendPending(f_: EventListSource, o1: Any?, o2: Any?): Any? {
        val map = o1 as Map<*, *>
        o2 as Void?
        for ((_, value) in map) {
            val record = value as Record
            if (!record.done) {
                val source = record.source
                val time = record.time
                val id = record.id
                val flag = record.flag
                val updated = Record(id, source, time, true, flag)
                (this.value as Store).save(updated)
            }
        }
        return null
    }

    /**
     * A null snapshot yields an already completed task. Otherwise the returned task completes only
     * once both the crash report preparation and the send have finished.
     */
    override fun then(o1: Any?): Task<Void?> {
        val snapshot = o1 as Snapshot?
        if (snapshot == null) {
            return Tasks.forResult(null)
        }
        val holder = value as Holder
        return Tasks.whenAll(
            CrashReporter.prepare(holder.reporter),
            holder.reporter.sender.send(null, holder.reporter.config.id)
        )
    }

    override suspend fun runSuspend(d_: DataSink) {
        val e0_ = FunctionWrapper(d_, 1)
        (this.value as Runner).runSuspend(e0_)
    }

    /**
     * Completes the pending task with a null result, so value must hold a TaskCompletionSource.
     */
    override fun onSuccess() {
        (value as TaskCompletionSource<Any?>).setResult(null)
    }

    /**
     * Registers this instance as the callback inside the request, alongside the factory and the
     * second send callback.
     */
    override fun registerCallback(g_: StatsReportFactory, c_: Registry, i: SendCallback, i1: SendCallback) {
        (this.value as RtcChannel).register(
            RegisterRequest(
                this, g_, i1
            )
        )
    }

    /**
     * The progress is clamped to 0..1 and mapped to a code: 0 gives 1, 1 gives 2, anything between
     * gives 3. For example, 1.4 clamps to 1.0 and gives 2, while 0.3 gives 3. No event is sent
     * when the screen has no dispatcher.
     */
    fun dispatchScreenEvent(f: Float, z: Boolean, z1: Boolean) {
        val clamp = f.coerceIn(0.0f, 1.0f)
        val s: Short = when {
            clamp == 0.0f -> 1.toShort()
            clamp == 1.0f -> 2.toShort()
            else -> 3.toShort()
        }
        val screen = value as Screen
        val dispatcher = screen.reactEventDispatcher
        if (dispatcher != null) {
            val i = UIManagerHelper.getSurfaceId(screen)
            val id = screen.getId()
            val event = ScreenEvent(i, id, clamp, z, z1, s)
            dispatcher.dispatchEvent(event)
        }
    }

    override fun onRemove(g_: StatsReportFactory) {
        // empty
    }

    /**
     * Null input is ignored. For non-null text, h runs only when e() is true, and v.c(null) runs
     * in either case.
     */
    override fun onChanged(o1: Any?) {
        val charSequence: CharSequence? = o1 as CharSequence?
        charSequence?.let {
            val biometricFragment = this.value as BiometricFragment
            if (biometricFragment.e()) {
                biometricFragment.h(it)
            }
            biometricFragment.v.c(null)
        }
    }

    override fun toString(): String {
        if (this.kind == 11) {
            // Only kind 11 gets a custom string form; every other kind uses Object.toString.
            return "ContentInfoCompat{" + this.value as ContentInfo + "}"
        }
        return super.toString()
    }

    /**
     * Merges a new change into the pending change stored for the same key. Traced by (existing
     * kind, new kind): (1,2) becomes kind 4 that keeps the existing newValue as its last argument;
     * (2,1) removes the key; (4,1) becomes kind 1 carrying the existing oldValue; (2,4) becomes
     * kind 2 with the new value; (4,4) becomes kind 4 with the new value and the original
     * oldValue. Any other pair throws.
     */
    fun mergeChange(b_: ReportChange) {
        val i = b_.kind
        val a2 = Chars.table
        val d = b_.key
        d.equals(Key.NONE)
        val map = this.value as HashMap<Any?, Any?>
        if (map.containsKey(d)) {
            val b_1 = map.get(d) as ReportChange
            val i2 = b_1.kind
            val obj = b_.newValue
            if (i == 2 && i2 == 1) {
                map.put(d, ReportChange(4, obj, d, null, b_1.newValue))
            } else if (i == 1 && i2 == 2) {
                map.remove(d)
            } else {
                val obj2 = b_1.oldValue
                if (i == 1 && i2 == 4) {
                    map.put(d, ReportChange(1, obj2, d, null, null))
                } else if (i == 4 && i2 == 2) {
                    map.put(d, ReportChange(2, obj, d, null, null))
                } else {
                    if (i != 4 || i2 != 4) {
                        throw IllegalStateException("Illegal combination of changes: " + b_ + " occurred after " + b_1)
                    }
                    map.put(d, ReportChange(4, obj, d, null, obj2))
                }
            }
        } else {
            // When no change is pending for the key, the new change is stored unchanged.
            map.put(d, b_)
        }
    }

    /**
     * The holder receives a deduplicated set, but the listener gets the original list with its
     * order and duplicates intact.
     */
    fun notifyTopics(list: List<*>) {
        val h_ = this.value as TopicsHolder
        val set = HashSet<Any?>(list)
        h_.topics.replace(set)
        val c1 = h_.listener
        if (c1 != null) {
            c1.onTopics(list)
        }
    }

    companion object {
        /**
         * Marked volatile so writes made on one thread are visible to readers on other threads.
         */
        @Volatile
        @JvmField
        var sInstance: ValueWrapper? = null

        @JvmField
        var sDefault: ValueWrapper? = null

        /**
         * Converts recursively: JSONObject becomes a HashMap and JSONArray becomes a HashSet, so
         * array order and duplicates are lost, e.g. [1,1,2] becomes {1,2}. Every other value is
         * returned as it is.
         */
        @JvmStatic
        fun jsonToNative(o1: Any?): Any? {
            if (o1 is JSONObject) {
                val obj: JSONObject = o1
                val iterator: Iterator<String> = obj.keys()
                val map = HashMap<Any?, Any?>()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    map.put(next, jsonToNative(obj.get(next)))
                }
                return map
            }
            if (o1 is JSONArray) {
                val array: JSONArray = o1
                val set = HashSet<Any?>()
                var i = 0
                while (i < array.length()) {
                    set.add(jsonToNative(array.get(i)))
                    i++
                }
                return set
            }
            return o1
        }

        @JvmStatic
        fun makeKey(s: String, s1: String): String {
            // For example, makeKey("a", "b") returns "a|T|b|*".
            return s + "|T|" + s1 + "|*"
        }
    }
}

/*
 * Collects static helpers in the companion object of an abstract callback base class, so callers
 * use them without an instance. One group converts between org.json objects and React Native
 * bridge maps: toWritableMap, toJsonObject, putValue and insetsToMap. Another runs the splash
 * overlay through shared companion fields. initSplash stores the activity and window,
 * addMessageView and updateMessageInternal put text on overlayLayout, and closeSplash stops
 * splashAnimation and dismisses dialog. Flight widget helpers read stored booking and debug JSON,
 * decide whether a status call falls inside its time window, and send it through a Volley queue.
 * The remaining routines each work on their own, covering streams, Volley cache headers, install
 * referrers, preferences data stores, multiword integer arithmetic, bit interleaving and a binary
 * check matrix.
 */
package app.util

import org.bouncycastle.math.raw.Nat
import org.bouncycastle.math.raw.Nat192

import events.ErrorEvent

import network.HeaderMergeResult

import analytics.AnalyticsClient

import app.adapters.ReferrerLog
import app.adapters.ReferrerSource

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import app.encoding.ObjectHolder
import app.encoding.TypedHolder

import app.webrtc.call.UiActionRunnable

import bits.BitTwiddler

import store.CoordinatorProducer
import store.DataStoreImpl
import store.DataStoreMigration
import store.DataStoreStorage
import store.FutureCompleter

import com.airbnb.lottie.LottieAnimationView
import com.solletor.upcomingwidget.BookingInfo
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.uimanager.PixelUtil

import producers.FileProducerFn

import arith.WideMultiplier

import prefs.DataStoreHolder
import prefs.PrefsSerializer

import com.android.volley.Cache
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Header
import com.android.volley.Request
import com.android.volley.VolleyLog

import com.android.volley.toolbox.ByteArrayPool
import com.android.volley.toolbox.PoolingByteArrayOutputStream

import jobs.DeferredValue
import jobs.ListenerWrapper

import codes.BinaryField
import codes.BinaryMatrix
import codes.FieldPolynomial

import touch.TouchOrientation

import io.invertase.firebase.app.ReactNativeFirebaseAppModule

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLDecoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TreeSet


import org.json.JSONException
import org.json.JSONObject

import tags.DeferredFutureTag

import futures.CompleterState
import futures.ListenableFutureImpl
import futures.ResultHolder

import app.widget.network.FlightStatusListener
import app.widget.network.StringJsonRequest

import logging.LogSink

import app.widget.status.FlightStatusCallback

import firebase.AppHandle

import config.UrlResources

import app.util2.MiscUtils
import common.InsetValues

import prefs.WidgetPrefs

import scopes.CoroutineScopeHolder

import referrerdata.ReferrerDetails

import app.notify.NotificationHelper

/**
 * Subclasses supply the abstract status and progress callbacks at the end. Nothing in the
 * companion object calls these instance members.
 */
abstract class WidgetUtils {
    companion object {
        var analyticsClient: AnalyticsClient? = null

        @Volatile
        var databaseHelper: ObjectHolder? = null

        @Volatile
        var typedHolder: TypedHolder? = null

        // Converts JSONObject to WritableMap (ReactNative)
        @Throws(JSONException::class)
        fun toWritableMap(jsonObject: JSONObject): WritableNativeMap {
            val writableMap = WritableNativeMap()
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = jsonObject[key]
                // Nested objects recurse, so the result mirrors the JSON nesting. The checks run
                // in order, and a Long value fails the Int test and ends up as its decimal string.
                if (value is JSONObject) {
                    writableMap.putMap(key, toWritableMap(value))
                } else if (value is Boolean) {
                    writableMap.putBoolean(key, value)
                } else if (value is Int) {
                    writableMap.putInt(key, value)
                } else if (value is Double) {
                    writableMap.putDouble(key, value)
                } else if (value is String) {
                    writableMap.putString(key, value)
                } else {
                    // JSONArray values and JSONObject.NULL land here as their toString() text. An
                    // array therefore reaches React Native as JSON text, and NULL as the string
                    // "null".
                    writableMap.putString(key, value.toString())
                }
            }
            return writableMap
        }

        /**
         * None of the methods here assign progressBar, overlayLayout or splashAnimation.
         * closeSplash and updateMessageInternal only read them.
         */
        @JvmField
        var progressBar: ProgressBar? = null
        @JvmField
        var overlayLayout: FrameLayout? = null
        @JvmField
        var splashAnimation: LottieAnimationView? = null
        /**
         * The activity is held weakly, so this static field does not keep a finished activity from
         * being garbage collected. initSplash replaces it on each call.
         */
        @JvmField
        var activityRef: WeakReference<Activity?>? = null
        @JvmField
        var window: Window? = null
        @JvmField
        var messageView: TextView? = null
        @JvmField
        var dialog: Dialog? = null
        /**
         * initSplash fills this from splashLottiePath.txt, and only when dynamicSplashEnabled is
         * true.
         */
        @JvmField
        var splashLottiePath: String? = null
        @JvmField
        var dynamicSplashEnabled = false


        /**
         * This method checks whether a class with the given name exists
         * in the classpath.
         *
         * @param className the fully-qualified class name to check for
         * @return boolean true if the class is available , false otherwise
         */
        fun isClassAvailable(className: String): Boolean {
            var returnValue = false
            try {
                // Class.forName also initializes the class, so its static initializers run on a
                // successful check. Only ClassNotFoundException is caught, so errors raised during
                // initialization propagate to the caller.
                Class.forName(className)
                returnValue = true
            } catch (e: ClassNotFoundException) {
                ReferrerLog.logInfo("Could not find " + className + ". If expected, import the dependency into your app.")
            }
            return returnValue
        }

        @Throws(JSONException::class)
        fun toJsonObject(readableMap: ReadableMap): JSONObject {
            // Walks the bridge map key by key, copying each value by its ReadableType and
            // recursing into nested maps.
            val json = JSONObject()

            val iterator = readableMap.keySetIterator()

            while (iterator.hasNextKey()) {
                val key = iterator.nextKey()

                when (readableMap.getType(key)) {
                    ReadableType.Null -> json.put(key, JSONObject.NULL)
                    ReadableType.Boolean -> json.put(key, readableMap.getBoolean(key))
                    // Every number becomes a Double, so an integer 3 from JavaScript is stored as
                    // 3.0. Array entries hit the empty else branch and are left out of the JSON.
                    ReadableType.Number -> json.put(key, readableMap.getDouble(key))
                    ReadableType.String -> json.put(key, readableMap.getString(key))
                    // getMap is not null here because the key's type was just reported as Map.
                    ReadableType.Map -> json.put(key, toJsonObject(readableMap.getMap(key)!!))
                    else -> {}
                }
            }

            return json
        }


        // Creates a WritableMap containing a message
        fun createMessageMap(message: String?): WritableMap {
            val messageBundle = Arguments.createMap()
            messageBundle.putString("message", message)
            return messageBundle
        }

        // Walks up the view's parents while the editor has no hint text
        fun walkParents(focusInfo: EditorInfo, inputConnection: InputConnection?, view: TextView) {
            if (inputConnection != null && focusInfo.hintText == null) {
                var parentView: ViewParent? = view.parent
                while (parentView is View) {
                    parentView = parentView.parent
                }
            }
        }

        // Interleaves two strings with equal length or a difference of 1
        fun interleaveStrings(first: String?, second: String?): String {
            // first must be as long as second or one longer, so "ace" and "bd" give "abcde". A null
            // argument throws NullPointerException.
            val lengthDiff = first!!.length - second!!.length
            if (lengthDiff < 0 || lengthDiff > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val result = StringBuilder(first.length + second.length)
            for (i in 0..<first.length) {
                result.append(first[i])
                // Only the final index can fail this test, which happens when first is one longer.
                // For "ace" and "bd", index 2 appends 'e' alone.
                if (second.length > i) {
                    result.append(second[i])
                }
            }
            return result.toString()
        }

        @Throws(IOException::class)
        fun copyStream(input: InputStream, output: OutputStream?) {
            // Copies in 4096-byte chunks until read returns -1. Neither stream is closed. output
            // is only touched once a chunk arrives, so an empty input with a null output returns
            // normally.
            val buf = ByteArray(4096)
            var n: Int
            while (-1 != (input.read(buf).also { n = it })) {
                output!!.write(buf, 0, n)
            }
        }

        // Reads the whole stream through a pooled buffer and always closes it
        @Throws(IOException::class)
        fun readFully(stream: InputStream, expectedSize: Int, pool: ByteArrayPool): ByteArray {
            // expectedSize only sizes the output buffer at the start; the stream may turn out
            // shorter or longer.
            val output = PoolingByteArrayOutputStream(pool, expectedSize)
            var buffer: ByteArray? = null
            try {
                buffer = pool.getBuf(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        // The byte array is built before the finally block runs, so closing output
                        // and returning the buffer to the pool do not affect the returned bytes.
                        return output.toByteArray()
                    }
                    output.write(buffer, 0, read)
                }
            } finally {
                try {
                    stream.close()
                } catch (e: IOException) {
                    VolleyLog.e("Error occurred when closing InputStream")
                }
                pool.returnBuf(buffer)
                output.close()
            }
        }

        // Reads a Meta install referrer from the given content provider
        @Throws(UnsupportedEncodingException::class)
        fun getMetaInstallReferrerDetails(context: Context, providerUri: String): ReferrerDetails? {
            // Only the three needed columns are requested. When query returns null, the method
            // returns null.
            val projection = arrayOf("install_referrer", "is_ct", "actual_timestamp")
            val cursor = context.contentResolver.query(Uri.parse(providerUri), projection, null, null, null)
                ?: return null
            // use closes the cursor on every return path, including the early returns inside the
            // block.
            cursor.use {
                if (!cursor.moveToFirst()) {
                    ReferrerLog.logDebug("getMetaInstallReferrerDetails - cursor is empty or null for provider " + providerUri)
                    return null
                }
                val timestampIndex = cursor.getColumnIndex("actual_timestamp")
                val clickThroughIndex = cursor.getColumnIndex("is_ct")
                val referrerIndex = cursor.getColumnIndex("install_referrer")
                // getColumnIndex gives -1 for a missing column, and reading with -1 would fail, so
                // all three indexes are checked first.
                if (timestampIndex == -1 || clickThroughIndex == -1 || referrerIndex == -1) {
                    ReferrerLog.logWarning("getMetaInstallReferrerDetails - Required column not found in cursor for provider " + providerUri)
                    return null
                }
                val actualTimestamp = cursor.getLong(timestampIndex)
                val isClickThrough = cursor.getInt(clickThroughIndex) == 1
                val installReferrer = cursor.getString(referrerIndex)
                val utmContent: String
                try {
                    val decoded = URLDecoder.decode(installReferrer, "UTF-8")
                    // The decoded referrer is cut after the first utm_content= and before the next
                    // &. For example, a=1&utm_content={"t":42}&b=2 yields {"t":42}. A missing
                    // marker gives the empty default, and a malformed % escape makes URLDecoder
                    // throw IllegalArgumentException.
                    utmContent = decoded.substringAfter("utm_content=", "").substringBefore("&")
                } catch (e: IllegalArgumentException) {
                    ReferrerLog.logWarning("getMetaInstallReferrerDetails - Error decoding URL: " + e)
                    return null
                }
                if (utmContent.length == 0) {
                    ReferrerLog.logWarning("getMetaInstallReferrerDetails - utm_content is empty for provider " + providerUri)
                    return null
                }
                val message = "getMetaInstallReferrerDetails - Got Meta Install Referrer as " +
                        (if (isClickThrough) "click-through" else "view-through") +
                        " from provider " + providerUri + ": " + installReferrer
                // Debug-level message, written only when referrer logging allows it
                if (ReferrerLog.enabled && 3 <= ReferrerLog.logLevel.priority && message.length > 0) {
                    if (ReferrerLog.sink != null) {
                        LogSink.write(message)
                    }
                }
                try {
                    // utm_content must be a JSON object with a numeric t, which becomes the click
                    // timestamp. actualTimestamp from the cursor is passed separately. A missing
                    // or non-numeric t throws JSONException and the method returns null.
                    val clickTimestamp = JSONObject(utmContent).getLong("t")
                    val source = ReferrerSource.RandomizedBundleToken
                    return ReferrerDetails("Meta", clickTimestamp, installReferrer, actualTimestamp, null, null, isClickThrough)
                } catch (e: JSONException) {
                    ReferrerLog.logWarning("getMetaInstallReferrerDetails - JSONException in queryProvider: " + e)
                    return null
                }
            }
        }

        // Tints the switch thumb with the given color when checked and white otherwise
        fun setSwitchThumbTint(switchCompat: SwitchCompat, color: Int) {
            // A state list is matched top to bottom, and the empty state set matches every state,
            // so it must stay last. -1 is the ARGB int 0xFFFFFFFF, opaque white. thumbDrawable!!
            // throws if the switch has no thumb drawable.
            switchCompat.thumbDrawable!!
                .setTintList(
                    ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_checked), IntArray(0)),
                        intArrayOf(color, -1)
                    )
                )
        }

        // Loads the dynamic splash settings and shows the splash on the UI thread
        @JvmStatic
        fun initSplash(activity: Activity) {
            // With the flag off, splashLottiePath keeps whatever it held before.
            dynamicSplashEnabled = activity.getSharedPreferences("SplashPrefs", Context.MODE_PRIVATE).getBoolean("dynamicSplash", false)
            if (dynamicSplashEnabled) {
                try {
                    val file = File(activity.filesDir, "splashLottiePath.txt")
                    if (file.exists()) {
                        // Lines are joined with their newline characters dropped. A missing file
                        // leaves splashLottiePath unchanged.
                        val reader = BufferedReader(FileReader(file))
                        val builder = StringBuilder()
                        while (true) {
                            val line = reader.readLine() ?: break
                            builder.append(line)
                        }
                        splashLottiePath = builder.toString()
                        reader.close()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Both fields are set before runOnUiThread, which runs the action immediately when
            // called on the UI thread. They therefore already refer to this activity when the
            // action runs.
            activityRef = WeakReference(activity)
            window = activity.window
            activity.runOnUiThread(UiActionRunnable(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen, 9))
        }

        // Stops the animation and dismisses the splash dialog that initSplash showed
        @JvmStatic
        fun closeSplash(activity: Activity) {
            // The ?. calls do nothing when splashAnimation or dialog is null. dismiss is attempted
            // only while the dialog is showing and the activity is not finishing.
            splashAnimation?.cancelAnimation()
            if (dialog?.isShowing == true && !activity.isFinishing) {
                dialog?.dismiss()
            }
        }

        // Shows the new message on the splash overlay, adding the message view on first use
        @JvmStatic
        fun updateMessageInternal(activity: Activity, message: String?) {
            val view = messageView
            // The identity check reuses messageView only while it is still a child of the current
            // overlayLayout. Otherwise a new view is added, but only for a non-empty message, and
            // overlayLayout must then be non-null or the !! throws. An empty message with no
            // attached view changes nothing.
            if (view != null && view.parent === overlayLayout) {
                view.text = message
            } else if (!message.isNullOrEmpty()) {
                addMessageView(activity, overlayLayout!!, message)
            }
        }

        // Reads a flag and then the parcelable, or null when the flag is zero
        fun readNullable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // The writer must put an int flag before the object. A flag of 0 means null and
            // nothing follows it; any other value means the creator reads the object next.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel)
            }
            return null
        }

        // Adds a centered white message near the bottom of the layout
        @JvmStatic
        fun addMessageView(activity: Activity, layout: FrameLayout, message: String?) {
            val textView = TextView(activity)
            // Storing the view in the shared field lets later updateMessageInternal calls change
            // this view's text instead of adding another view.
            messageView = textView
            textView.text = message
            textView.setTextColor(Color.WHITE)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
            textView.setTypeface(null, Typeface.NORMAL)
            textView.gravity = Gravity.CENTER
            // Margins are raw pixels, not dp.
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            params.bottomMargin = 280
            params.leftMargin = 40
            params.rightMargin = 40
            layout.addView(textView, params)
        }

        // Wraps a deferred value in a listenable future
        fun asListenableFuture(deferred: DeferredValue): ListenableFutureImpl {
            // completer and future refer to each other, and both exist before the completion
            // handler is built around the completer and registered.
            val completer = CompleterState()
            completer.cancellationFuture = ResultHolder()
            val future = ListenableFutureImpl(completer)
            completer.future = future
            completer.tag = DeferredFutureTag::class.java
            try {
                val completionListener = FutureCompleter(completer, deferred, 1)
                deferred.addCompletionHandler(true, ListenerWrapper(completionListener, 1))
                completer.tag = "Deferred.asListenableFuture"
            } catch (e: Exception) {
                // If building or registering the handler throws, the exception is stored in the
                // future's delegate. Callers then get a failed future instead of an exception from
                // this method, and tag still holds the class set earlier.
                future.delegate.setException(e)
            }
            return future
        }

        // Builds the preferences data store backed by the produced file
        fun createPreferencesDataStore(
            corruptionHandler: ObjectHolder?,
            migrations: List<*>,
            scope: CoroutineScopeHolder,
            produceFile: FileProducerFn
        ): DataStoreHolder {
            val activeFilesLock = DataStoreStorage.activeFilesLock
            val serializer = PrefsSerializer.INSTANCE
            val fileProducer = produceFile
            val coordinatorProducer = CoordinatorProducer.INSTANCE
            // The storage is built from the shared PrefsSerializer and CoordinatorProducer
            // instances plus the caller's file producer.
            val storage = DataStoreStorage(serializer, coordinatorProducer, fileProducer)
            // All given migrations are wrapped in a single DataStoreMigration, which is the data
            // store's only init task.
            val initTasks = listOf(DataStoreMigration(migrations, null))
            val dataStore = DataStoreImpl(storage, initTasks, corruptionHandler, scope)
            val delegate = DataStoreHolder(dataStore)
            // The caller receives a holder that wraps another holder, which in turn wraps the
            // DataStoreImpl.
            return DataStoreHolder(delegate)
        }

        // Builds the binary check matrix for a polynomial over the given binary field
        fun createCheckMatrix(field: BinaryField, polynomial: FieldPolynomial): BinaryMatrix {
            // Builds t*m rows by n columns. For each field element j, the polynomial is evaluated
            // at j and the result inverted. t field elements are then derived from that inverse
            // and expanded into bits down column j.
            val m = field.degree
            var row = 1
            // n = 2^m, one column per field element j in 0..n-1; for m = 4, n = 16.
            val n = 1 shl m
            val coefficients = polynomial.coefficients
            // t comes from the coefficient array size. A zero last coefficient sets t to -1, and
            // the array allocations below then throw, so that coefficient must be nonzero.
            var t = coefficients.size - 1
            if (coefficients[t] == 0) {
                t = -1
            }
            val h = Array(t) { IntArray(n) }
            val yz = Array(t) { IntArray(n) }
            for (j in 0 until n) {
                val row0 = yz[0]
                // Horner evaluation at j, starting from the coefficient at polynomial.degree, with
                // xor as addition and multiplyInField for each product.
                var value = polynomial.coefficients[polynomial.degree]
                for (k in polynomial.degree - 1 downTo 0) {
                    value = polynomial.coefficients[k] xor MiscUtils.multiplyInField(value, j, polynomial.field.polynomial)
                }
                row0[j] = field.inverse(value)
            }
            val fieldPolynomial = field.polynomial
            // Each row is the previous row times j, so yz[r][j] is j^r times the inverse stored in
            // row 0.
            while (row < t) {
                for (j in 0 until n) {
                    yz[row][j] = MiscUtils.multiplyInField(yz[row - 1][j], j, fieldPolynomial)
                }
                row++
            }
            for (i in 0 until t) {
                for (j in 0 until n) {
                    // Row i of h sums, with xor, yz[k][j] times coefficient t+k-i for k from 0 to
                    // i. Row 0 uses only coefficient t, row 1 uses t-1 and t, and so on.
                    for (k in 0..i) {
                        h[i][j] = MiscUtils.multiplyInField(yz[k][j], polynomial.coefficientAt(t + k - i), fieldPolynomial) xor h[i][j]
                    }
                }
            }
            // Columns are packed 32 per int, and adding 31 before the shift rounds up. For
            // example, n = 16 needs 1 word and n = 64 needs 2.
            val columnWords = n + 31
            val result = Array(t * m) { IntArray(columnWords ushr 5) }
            for (j in 0 until n) {
                val q = j ushr 5
                val bit = 1 shl (j and 0x1f)
                for (i in 0 until t) {
                    val e = h[i][j]
                    for (u in 0 until m) {
                        if ((e ushr u and 1) != 0) {
                            // Bit u of h[i][j] goes to row (i+1)*m - u - 1, so each element fills
                            // a block of m rows from its high bit down. With m = 4 and i = 0, bit
                            // 3 lands in row 0 and bit 0 in row 3. Column j is bit j & 31 of word
                            // j >>> 5.
                            val r = (i + 1) * m - u - 1
                            result[r][q] = result[r][q] xor bit
                        }
                    }
                }
            }
            val matrix = BinaryMatrix()
            val firstRow = result[0]
            if (firstRow.size != columnWords shr 5) {
                throw ArithmeticException("Int array does not match given number of columns.")
            }
            matrix.numColumns = n
            matrix.numRows = result.size
            matrix.rowLength = firstRow.size
            val rest = n and 0x1f
            // Clears the bits past column n in each row's last word. n = 16 gives rest 16 and mask
            // 0xFFFF, while a multiple of 32 gives mask -1 and keeps the whole word.
            val mask = if (rest == 0) -1 else (1 shl rest) - 1
            for (r in 0 until matrix.numRows) {
                result[r][matrix.rowLength - 1] = result[r][matrix.rowLength - 1] and mask
            }
            matrix.matrix = result
            return matrix
        }

        // Puts the app name and options into a map
        fun firebaseAppToMap(app: AppHandle): HashMap<String, Any?> {
            app.checkNotDeleted()
            app.checkNotDeleted()
            // In the result, appConfig holds name and automaticDataCollectionEnabled, and options
            // holds the listed option fields. A null option value is kept as a null entry.
            val appMap = HashMap<String, Any?>()
            val optionsMap = HashMap<String, Any?>()
            val configMap = HashMap<String, Any?>()
            val name = app.name
            configMap["name"] = name
            configMap["automaticDataCollectionEnabled"] = app.isDataCollectionEnabled()
            val options = app.options
            optionsMap["apiKey"] = options.apiKey
            optionsMap["appId"] = options.appId
            optionsMap["projectId"] = options.projectId
            optionsMap["databaseURL"] = options.databaseUrl
            optionsMap["measurementId"] = options.measurementId
            optionsMap["messagingSenderId"] = options.messagingSenderId
            optionsMap["storageBucket"] = options.storageBucket
            // authDomain is added only when one is registered under this app's name in
            // ReactNativeFirebaseAppModule.authDomains. Otherwise the key is absent, not null.
            if (ReactNativeFirebaseAppModule.authDomains.get(name) != null) {
                optionsMap["authDomain"] = ReactNativeFirebaseAppModule.authDomains.get(name)
            }
            appMap["options"] = optionsMap
            appMap["appConfig"] = configMap
            return appMap
        }

        // Calculates tilt angles and pressure from a MotionEvent
        fun getTiltAngles(event: MotionEvent): TouchOrientation {
            // Subtracting the tilt axis from PI/2 turns it into altitude above the surface, so a
            // tilt of 0 gives altitude PI/2.
            val altitudeRadians = Math.PI / 2 - event.getAxisValue(MotionEvent.AXIS_TILT)
            val pressure = event.getPressure(0).toDouble()
            // Orientation is shifted by a quarter turn and wrapped into [0, 2*PI) with mod, whose
            // result takes the divisor's sign. An orientation of -PI/2 gives azimuth 0.
            val azimuthRadians = (event.getOrientation(0) + Math.PI / 2).mod(2 * Math.PI)
            var tiltXRadians = Math.PI / 2
            var tiltYRadians: Double

            // Near zero altitude, tan(altitude) would be near zero in the divisions below.
            // Instead, each tilt is set to 0 or plus or minus PI/2, depending on which quarter
            // turn the azimuth matches within 1e-9.
            if (altitudeRadians < 1.0E-9) {
                var tiltX = if (azimuthRadians < 1.0E-9 || Math.abs(azimuthRadians - 2 * Math.PI) < 1.0E-9) Math.PI / 2 else 0.0
                var tiltY = 0.0
                if (Math.abs(azimuthRadians - Math.PI / 2) < 1.0E-9) {
                    tiltY = Math.PI / 2
                }
                tiltYRadians = -(Math.PI / 2)
                if (Math.abs(azimuthRadians - Math.PI) < 1.0E-9) {
                    tiltX = -(Math.PI / 2)
                }
                if (Math.abs(azimuthRadians - 3 * Math.PI / 2) < 1.0E-9) {
                    tiltY = -(Math.PI / 2)
                }
                if (azimuthRadians > 1.0E-9 && Math.abs(azimuthRadians - Math.PI / 2) < 1.0E-9) {
                    tiltY = Math.PI / 2
                    tiltX = Math.PI / 2
                }
                if (Math.abs(azimuthRadians - Math.PI / 2) > 1.0E-9 && Math.abs(azimuthRadians - Math.PI) < 1.0E-9) {
                    tiltY = Math.PI / 2
                    tiltX = -(Math.PI / 2)
                }
                if (Math.abs(azimuthRadians - Math.PI) > 1.0E-9 && Math.abs(azimuthRadians - 3 * Math.PI / 2) < 1.0E-9) {
                    tiltY = -(Math.PI / 2)
                    tiltX = -(Math.PI / 2)
                }
                // At a full turn the tilt stays at (PI/2, -PI/2)
                if (!(Math.abs(azimuthRadians - 3 * Math.PI / 2) > 1.0E-9) || !(Math.abs(azimuthRadians - 2 * Math.PI) < 1.0E-9)) {
                    tiltYRadians = tiltY
                    tiltXRadians = tiltX
                }
            } else {
                // Example: a tilt of PI/4 gives altitude PI/4 and tan 1. Orientation 0 gives
                // azimuth PI/2, so tiltX = atan(cos(PI/2)) is about 0 and tiltY = atan(1) = PI/4,
                // which is 0 and 45 degrees.
                val altTan = Math.tan(altitudeRadians)
                tiltXRadians = Math.atan(Math.cos(azimuthRadians) / altTan)
                tiltYRadians = Math.atan(Math.sin(azimuthRadians) / altTan)
            }

            // Math.rint rounds to the nearest whole degree, with ties going to the even value.
            // Altitude and azimuth are returned in radians, unconverted.
            val tiltXDeg = Math.rint(tiltXRadians * (180.0 / Math.PI))
            val tiltYDeg = Math.rint(tiltYRadians * (180.0 / Math.PI))

            return TouchOrientation(tiltXDeg, tiltYDeg, altitudeRadians, azimuthRadians, pressure)
        }

        // Puts a value into WritableMap based on its type
        fun putValue(map: WritableMap, key: String?, value: Any?) {
            if (value == null) {
                map.putNull(key)
                return
            }
            val className = value.javaClass.name
            // Dispatch compares the exact runtime class name, so only these boxed types and that
            // one org.json class are matched here. Any other object falls through to the
            // collection checks.
            when (className) {
                "java.lang.Boolean" -> {
                    map.putBoolean(key, value as Boolean)
                    return
                }

                "java.lang.Double" -> {
                    map.putDouble(key, value as Double)
                    return
                }

                "java.lang.Float" -> {
                    map.putDouble(key, (value as Float).toDouble())
                    return
                }

                "java.lang.Integer" -> {
                    map.putInt(key, value as Int)
                    return
                }

                "java.lang.Long" -> {
                    // Longs are stored as doubles, so magnitudes above 2^53 lose precision.
                    map.putDouble(key, (value as Long).toDouble())
                    return
                }

                "org.json.JSONObject$1" -> {
                    map.putString(key, value.toString())
                    return
                }

                "java.lang.String" -> {
                    map.putString(key, value as String?)
                    return
                }

                else -> {}
            }

            // Handle collections
            if (MutableList::class.java.isAssignableFrom(value.javaClass)) {
                map.putArray(key, Arguments.makeNativeArray(value as MutableList<*>?))
            } else if (Map::class.java.isAssignableFrom(value.javaClass)) {
                val nested = Arguments.createMap()
                @Suppress("UNCHECKED_CAST")
                for (entry in (value as MutableMap<String?, *>).entries) {
                    putValue(nested, entry.key, entry.value)
                }
                map.putMap(key, nested)
            } else {
                // Values of any other type are written as null instead of raising an error.
                map.putNull(key)
            }
        }

        // Squares a 12-word number into a 24-word product
        fun squareWords(x: IntArray, zz: IntArray) {
            // Squares a 12-word little-endian number in Karatsuba fashion. Nat192.square fills
            // zz[0..11] with the square of the low six words, and the inline code fills zz[12..23]
            // with the square of the high six. The end then corrects the middle words using the
            // square of the halves' difference.
            Nat192.square(x, zz)
            val x0 = x[6].toLong() and 0xFFFFFFFFL
            var c = 0
            var zp = 12
            // For j from 5 down to 1, the square of x[j+6] is stored shifted right one bit. Its
            // top 31 bits go to the upper word and the next 32 to the lower word. Its bit 0 is
            // kept in c and placed at bit 31 of the next pair down.
            var j = 5
            while (true) {
                val xVal = x[j + 6].toLong() and 0xFFFFFFFFL
                val prod = xVal * xVal
                zz[zp + 11] = (prod ushr 33).toInt() or (c shl 31)
                zz[zp + 10] = (prod ushr 1).toInt()
                c = prod.toInt()
                if (--j <= 0) break
                zp -= 2
            }

            val prod = x0 * x0
            zz[12] = prod.toInt()

            val x1 = x[7].toLong() and 0xFFFFFFFFL
            val zext14 = zz[14].toLong() and 0xFFFFFFFFL
            val sum13 = x1 * x0 + (((c shl 31).toLong() and 0xFFFFFFFFL) or (prod ushr 33))
            val word13 = sum13.toInt()
            // From zz[13] upward, each word is the halved sum shifted left one bit, with the bit
            // shifted out of the word below (ushr 31) entering at the bottom. This restores the
            // halved squares and doubles the cross products, as a square needs.
            zz[13] = (word13 shl 1) or ((prod ushr 32).toInt() and 1)

            val x2 = x[8].toLong() and 0xFFFFFFFFL
            val zext15 = zz[15].toLong() and 0xFFFFFFFFL
            val zext16 = zz[16].toLong() and 0xFFFFFFFFL
            val sum14 = x2 * x0 + (zext14 + (sum13 ushr 32))
            val word14 = sum14.toInt()
            zz[14] = (word14 shl 1) or (word13 ushr 31)
            // The upper 32 bits of each mulAdd result feed the next product in the chain, while
            // the acc values carry overflow of the stored words upward.
            val carry1 = WideMultiplier.mulAdd(x2, x1, sum14 ushr 32, zext15)
            val acc16 = zext16 + (carry1 ushr 32)

            val x3 = x[9].toLong() and 0xFFFFFFFFL
            val acc17 = (zz[17].toLong() and 0xFFFFFFFFL) + (acc16 ushr 32)
            val acc18 = (zz[18].toLong() and 0xFFFFFFFFL) + (acc17 ushr 32)
            val sum15 = x3 * x0 + (carry1 and 0xFFFFFFFFL)
            val word15 = sum15.toInt()
            zz[15] = (word15 shl 1) or (word14 ushr 31)
            val carry2 = WideMultiplier.mulAdd(x3, x1, sum15 ushr 32, acc16 and 0xFFFFFFFFL)
            val carry3 = WideMultiplier.mulAdd(x3, x2, carry2 ushr 32, acc17 and 0xFFFFFFFFL)
            val acc18b = acc18 + (carry3 ushr 32)

            val x4 = x[10].toLong() and 0xFFFFFFFFL
            val acc19 = (zz[19].toLong() and 0xFFFFFFFFL) + (acc18b ushr 32)
            val acc20 = (zz[20].toLong() and 0xFFFFFFFFL) + (acc19 ushr 32)
            val sum16 = x4 * x0 + (carry2 and 0xFFFFFFFFL)
            val word16 = sum16.toInt()
            zz[16] = (word15 ushr 31) or (word16 shl 1)
            val carry4 = WideMultiplier.mulAdd(x4, x1, sum16 ushr 32, carry3 and 0xFFFFFFFFL)
            val carry5 = WideMultiplier.mulAdd(x4, x2, carry4 ushr 32, acc18b and 0xFFFFFFFFL)
            val carry6 = WideMultiplier.mulAdd(x4, x3, carry5 ushr 32, acc19 and 0xFFFFFFFFL)
            val acc20b = acc20 + (carry6 ushr 32)

            val x5 = x[11].toLong() and 0xFFFFFFFFL
            val acc21 = (zz[21].toLong() and 0xFFFFFFFFL) + (acc20b ushr 32)
            val acc22 = (zz[22].toLong() and 0xFFFFFFFFL) + (acc21 ushr 32)
            val sum17 = x0 * x5 + (carry4 and 0xFFFFFFFFL)
            val word17 = sum17.toInt()
            zz[17] = (word16 ushr 31) or (word17 shl 1)
            val carry7 = WideMultiplier.mulAdd(x5, x1, sum17 ushr 32, carry5 and 0xFFFFFFFFL)
            val carry8 = WideMultiplier.mulAdd(x5, x2, carry7 ushr 32, carry6 and 0xFFFFFFFFL)
            val carry9 = WideMultiplier.mulAdd(x5, x3, carry8 ushr 32, acc20b and 0xFFFFFFFFL)
            val carry10 = WideMultiplier.mulAdd(x5, x4, carry9 ushr 32, acc21 and 0xFFFFFFFFL)
            val acc22b = acc22 + (carry10 ushr 32)

            val word18 = carry7.toInt()
            zz[18] = (word18 shl 1) or (word17 ushr 31)
            val word19 = carry8.toInt()
            zz[19] = (word18 ushr 31) or (word19 shl 1)
            val word20 = carry9.toInt()
            zz[20] = (word19 ushr 31) or (word20 shl 1)
            val word21 = carry10.toInt()
            zz[21] = (word20 ushr 31) or (word21 shl 1)
            val word22 = acc22b.toInt()
            zz[22] = (word21 ushr 31) or (word22 shl 1)
            zz[23] = (word22 ushr 31) or ((zz[23] + (acc22b ushr 32).toInt()) shl 1)

            // These additions fold the low and high squares into the middle words zz[6..17], and
            // cp collects the carries out of that region.
            val bits = Nat192.addToEachOther(zz, 6, zz, 12)
            val cp = bits + Nat192.addTo(zz, 18, zz, 12, Nat192.addTo(zz, 0, zz, 6, 0) + bits)
            val dx = IntArray(6)
            // dx receives the absolute difference of the high and low halves; its sign is not
            // needed because it is squared. Subtracting that square from zz[6..17] completes the
            // middle term, and addWordAt pushes the net carry into zz[18..23].
            Nat192.diff(x, 6, x, 0, dx, 0)
            val pp = IntArray(12)
            Nat192.square(dx, pp)
            Nat.addWordAt(24, Nat.subFrom(12, pp, 0, zz, 6) + cp, zz, 18)
        }

        // Separates the even and odd bits of each word into two output words
        fun unspreadBits(nBits: Int, xIn: LongArray, z: LongArray) {
            var i = 0
            var zi = 0
            // nBits is used as a count of input words. Each pass reads xIn[i] and writes z[2i] and
            // z[2i+1], so z must hold twice that many entries.
            while (i < nBits) {
                var word = xIn[i]
                word = BitTwiddler.swapBitsLong(word, 0xFFFF0000L, 16)
                word = BitTwiddler.swapBitsLong(word, 0x0000FF000000FF00L, 8)
                word = BitTwiddler.swapBitsLong(word, 0x00F000F000F000F0L, 4)
                word = BitTwiddler.swapBitsLong(word, 0x0C0C0C0C0C0C0C0CL, 2)
                word = BitTwiddler.swapBitsLong(word, 0x2222222222222222L, 1)

                // After the five swap passes, z[zi] keeps the even-position bits of the permuted
                // word, and z[zi+1] keeps the odd-position bits moved down one. Both outputs
                // therefore have zeros at every odd position.
                z[zi] = word and 0x5555555555555555L
                z[zi + 1] = word ushr 1 and 0x5555555555555555L
                ++i
                zi += 2
            }
        }

        // Permutes the bits of an int and splits its even and odd bits into the two halves of a long
        fun spreadBits(x: Int): Long {
            var x = x
            x = BitTwiddler.swapBitsInt(x, 0x0000FF00, 8)
            x = BitTwiddler.swapBitsInt(x, 0x00F000F0, 4)
            x = BitTwiddler.swapBitsInt(x, 0x0C0C0C0C, 2)
            x = BitTwiddler.swapBitsInt(x, 0x22222222, 1)

            // lsw keeps the even-position bits of the permuted int, and msw the odd-position bits
            // moved down one. Each occupies its own 32-bit half, with zeros at every odd position
            // inside it.
            val lsw = x.toLong() and 0x55555555L
            val msw = (x ushr 1).toLong() and 0x55555555L
            return msw shl 32 or lsw
        }

        // Multiplies two 12-word numbers into a 24-word product
        fun multiplyWords(x: IntArray, y: IntArray, z: IntArray) {
            // Multiplies two 12-word little-endian numbers in Karatsuba fashion. Nat192.mul puts
            // the low-half product in z[0..11], and the schoolbook rows below put the high-half
            // product in z[12..23]. The middle words are then corrected with the product of the
            // half differences.
            Nat192.mul(x, y, z)

            val y_0 = y[6].toLong() and 0xFFFFFFFFL
            val y_1 = y[7].toLong() and 0xFFFFFFFFL
            val y_2 = y[8].toLong() and 0xFFFFFFFFL
            val y_3 = y[9].toLong() and 0xFFFFFFFFL
            val y_4 = y[10].toLong() and 0xFFFFFFFFL
            val y_5 = y[11].toLong() and 0xFFFFFFFFL

            // The first row multiplies x[6] by each high word of y, carrying the upper 32 bits of
            // zc into the next column; its final carry goes to z[18].
            var zc = y_0 * (x[6].toLong() and 0xFFFFFFFFL)
            z[12] = (zc).toInt()
            zc = zc ushr 32

            zc += y_1 * (x[6].toLong() and 0xFFFFFFFFL)
            z[13] = (zc).toInt()
            zc = zc ushr 32

            zc += y_2 * (x[6].toLong() and 0xFFFFFFFFL)
            z[14] = zc.toInt()
            zc = zc ushr 32

            zc += y_3 * (x[6].toLong() and 0xFFFFFFFFL)
            z[15] = zc.toInt()
            zc = zc ushr 32

            zc += y_4 * (x[6].toLong() and 0xFFFFFFFFL)
            z[16] = zc.toInt()
            zc = zc ushr 32

            zc += y_5 * (x[6].toLong() and 0xFFFFFFFFL)
            z[17] = zc.toInt()
            z[18] = (zc ushr 32).toInt()

            var zOffset = 12

            // Rows i = 1..5 add x[i+6] times y's high words one word higher each time, tracked by
            // zOffset. Each row writes its final carry to z[zOffset+7], which no earlier row has
            // filled.
            for (i in 1..5) {
                zc = 0L
                // zc is at most (2^32-1)^2 + 2*(2^32-1) = 2^64-1, so it fits in 64 unsigned bits,
                // and ushr keeps it unsigned.
                zc += y_0 * (x[i + 6].toLong() and 0xFFFFFFFFL) + (z[zOffset + 1].toLong() and 0xFFFFFFFFL)
                z[zOffset + 1] = (zc).toInt()
                zc = zc ushr 32

                zc += y_1 * (x[i + 6].toLong() and 0xFFFFFFFFL) + (z[zOffset + 2].toLong() and 0xFFFFFFFFL)
                z[zOffset + 2] = (zc).toInt()
                zc = zc ushr 32

                zc += y_2 * (x[i + 6].toLong() and 0xFFFFFFFFL) + (z[zOffset + 3].toLong() and 0xFFFFFFFFL)
                z[zOffset + 3] = (zc).toInt()
                zc = zc ushr 32

                zc += y_3 * (x[i + 6].toLong() and 0xFFFFFFFFL) + (z[zOffset + 4].toLong() and 0xFFFFFFFFL)
                z[zOffset + 4] = (zc).toInt()
                zc = zc ushr 32

                zc += y_4 * (x[i + 6].toLong() and 0xFFFFFFFFL) + (z[zOffset + 5].toLong() and 0xFFFFFFFFL)
                z[zOffset + 5] = (zc).toInt()
                zc = zc ushr 32

                zc += y_5 * (x[i + 6].toLong() and 0xFFFFFFFFL) + (z[zOffset + 6].toLong() and 0xFFFFFFFFL)
                z[zOffset + 6] = (zc).toInt()
                zc = zc ushr 32

                z[zOffset + 7] = (zc).toInt()
                zOffset++
            }

            val bits = Nat192.addToEachOther(z, 6, z, 12)
            val cp = Nat192.addTo(z, 18, z, 12, Nat192.addTo(z, 0, z, 6, 0) + bits) + bits

            val p = IntArray(6)
            val r = IntArray(6)
            // diff stores absolute differences and returns a sign flag. isP is true when the two
            // differences have opposite signs, making their real product negative, so pp is then
            // added instead of subtracted.
            val isP = Nat192.diff(x, 6, x, 0, p, 0) != Nat192.diff(y, 6, y, 0, r, 0)

            val pp = IntArray(12)
            Nat192.mul(p, r, pp)

            val cn = if (isP) Nat.addTo(12, pp, 0, z, 6) else Nat.subFrom(12, pp, 0, z, 6)

            // addWordAt pushes the combined carry or borrow out of the middle region into
            // z[18..23].
            Nat.addWordAt(24, cp + cn, z, 18)
        }

        /**
         * Runs the same swapBitsLong passes as unspreadBits but in reverse order, with distances
         * 1, 2, 4, 8 and then 16.
         */
        fun mixBits(x: Long): Long {
            var x = x
            x = BitTwiddler.swapBitsLong(x, 0x2222222222222222L, 1)
            x = BitTwiddler.swapBitsLong(x, 0x0C0C0C0C0C0C0C0CL, 2)
            x = BitTwiddler.swapBitsLong(x, 0x00F000F000F000F0L, 4)
            x = BitTwiddler.swapBitsLong(x, 0x0000FF000000FF00L, 8)
            x = BitTwiddler.swapBitsLong(x, 0xFFFF0000L, 16)
            return x
        }

        // Rounds toward negative infinity for values above -16384
        fun roundFloat(value: Float): Int {
            // Adding 16384 makes the value non-negative before the truncating toInt, which turns
            // truncation into floor. For example, -2.5 becomes 16381.5, truncates to 16381 and
            // gives -3, while 2.7 gives 2. For -16385.5 the sum is -1.5, which truncates toward
            // zero and gives -16385.
            return (value + 16384.0).toInt() - 16384
        }

        // Utility to insert insets into a WritableMap
        fun insetsToMap(insets: InsetValues): WritableMap {
            // Each inset is converted from pixels with PixelUtil.toDIPFromPixel, which divides by
            // the screen density. At density 2, a 48 px top inset is stored as 24.0.
            val map = Arguments.createMap()
            map.putDouble("top", PixelUtil.toDIPFromPixel(insets.top.toFloat()).toDouble())
            map.putDouble("right", PixelUtil.toDIPFromPixel(insets.right.toFloat()).toDouble())
            map.putDouble("bottom", PixelUtil.toDIPFromPixel(insets.bottom.toFloat()).toDouble())
            map.putDouble("left", PixelUtil.toDIPFromPixel(insets.left.toFloat()).toDouble())
            return map
        }

        // Formats the time left until departure, e.g. "01d 02h 03m"
        @JvmStatic
        fun formatTimeUntilDeparture(booking: BookingInfo): String? {
            try {
                // The current time is formatted and parsed back, which drops fractions of a
                // second. departureDateTime must be ISO local date-time text without an offset,
                // and any parse failure is caught and returns null.
                val duration = Duration.between(
                    LocalDateTime.parse(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date())),
                    LocalDateTime.parse(booking.departureDateTime)
                )
                val toDays = duration.toDays()
                val toHours = duration.toHours()
                val toMinutes = duration.toMinutes()
                // Each unit is clamped at zero before the modulo, so a past departure shows 00h
                // 00m. Example: 1563 minutes ahead gives days 1, hours 26 % 24 = 2 and minutes
                // 1563 % 60 = 3, so the text is 01d 02h 03m.
                val days = Math.max(toDays, 0L)
                val hours = Math.max(toHours, 0L) % 24L
                val minutes = Math.max(toMinutes, 0L) % 60L
                if (days > 0L) {
                    return String.format("%02dd %02dh %02dm", days, hours, minutes)
                }
                return String.format("%02dh %02dm", hours, minutes)
            } catch (e: Exception) {
                e.toString()
                return null
            }
        }

        // Requests the flight status for the upcoming flight and passes the response to the callback
        @Throws(JSONException::class)
        @JvmStatic
        fun fetchFlightStatus(context: Context, callback: FlightStatusCallback) {
            try {
                // widgetDebugConfiguration is read with "{}" as its default, and each of its
                // fields overrides the matching request field when non-empty. Otherwise the
                // upcoming booking supplies the value. A stored value that is not a JSONObject
                // fails the cast with ClassCastException, which is not caught here.
                val debugConfig = WidgetPrefs.read(context, "{}", "widgetDebugConfiguration") as JSONObject
                val isForToday = debugConfig.has("isFlightStatusForToday") && debugConfig.getBoolean("isFlightStatusForToday")
                val flight = WidgetPrefs.getUpcomingBooking(context)
                if (flight == null) {
                    // With no upcoming booking, the callback still receives an empty string and no
                    // request is sent.
                    callback.onResult("")
                    return
                }
                val portalId = BitTwiddler.getIntValue(flight, "portalID")
                val hasAirlineCode = debugConfig.has("flightStatusAirlineCode")
                var departureDate: String? = null
                val airlineCode = if (hasAirlineCode && !debugConfig.getString("flightStatusAirlineCode").isEmpty())
                    debugConfig.getString("flightStatusAirlineCode")
                else if (flight.has("airlineCode")) flight.getString("airlineCode") else null
                val flightNumber = if (debugConfig.has("flightStatusFlightNumber")
                    && !debugConfig.getString("flightStatusFlightNumber").isEmpty())
                    debugConfig.getString("flightStatusFlightNumber")
                else if (flight.has("flightNumber")) flight.getString("flightNumber") else null
                val departureAirport = if (debugConfig.has("flightStatusDepartureAirportCode")
                    && !debugConfig.getString("flightStatusDepartureAirportCode").isEmpty())
                    debugConfig.getString("flightStatusDepartureAirportCode")
                else if (flight.has("sourceCity")) flight.getString("sourceCity") else null
                val arrivalAirport = if (debugConfig.has("flightStatusArrivalAirportCode")
                    && !debugConfig.getString("flightStatusArrivalAirportCode").isEmpty())
                    debugConfig.getString("flightStatusArrivalAirportCode")
                else if (flight.has("destinationCity")) flight.getString("destinationCity") else null
                // The date is chosen in this order: today's ISO date when isFlightStatusForToday
                // is set, then a non-empty debug date, then the booking's departureDateTime. With
                // none of these, departureDate stays null.
                if (isForToday) {
                    departureDate = LocalDate.now().toString()
                } else if (debugConfig.has("flightStatusDepartureDate")
                    && !debugConfig.getString("flightStatusDepartureDate").isEmpty()) {
                    departureDate = debugConfig.getString("flightStatusDepartureDate")
                } else if (flight.has("departureDateTime")) {
                    departureDate = flight.getString("departureDateTime")
                }
                val url = String.format(
                    UrlResources.baseUrl(portalId, debugConfig) + "/selfserveapi/api" +
                            "/VariFlightStatus/GetVariFlightStatus"
                )
                // org.json's put removes the key when given null, so fields with no value are left
                // out of the body instead of being sent as null.
                val body = JSONObject()
                body.put("AirlineCode", airlineCode)
                body.put("FlightNumber", flightNumber)
                body.put("DepartureAirportCode", departureAirport)
                body.put("ArrivalAirportCode", arrivalAirport)
                body.put("Date", departureDate)
                body.put("Lang", "en")
                body.put("IsOverrideCache", false)
                val requestBody = body.toString()
                val requestQueue = WidgetPrefs.getRequestQueue(context)
                val request: Request<String> = StringJsonRequest(
                    url,
                    FlightStatusListener(callback),
                    FlightStatusListener(callback),
                    requestBody
                )
                // The policy sets a 10000 ms initial timeout, one retry and a backoff multiplier
                // of 1.0, so the retry gets the same 10 s.
                request.setRetryPolicy(DefaultRetryPolicy(10000, 1, 1.0f))
                requestQueue.add(request)
            } catch (e: ParseException) {
                e.toString()
            }
        }

        // Checks whether now lies within the configured hours around the given start and end times
        @JvmStatic
        fun isFlightStatusCallable(startTime: String?, endTime: String?, config: JSONObject): Boolean {
            try {
                // Below API 26, or with a null start or end, the method returns false. Any parse
                // or lookup error is caught and also returns false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && startTime != null && endTime != null) {
                    val remoteController = BitTwiddler.getObjectValue(config, "widgetRemoteController")
                    val pastLimit = BitTwiddler.getIntValue(remoteController, "flightStatusCallablePastLimitHours")
                    val futureLimit = BitTwiddler.getIntValue(remoteController, "flightStatusCallableFutureLimitHours")
                    // A missing or non-positive limit falls back to 24 hours into the past and 48
                    // hours into the future.
                    val pastHours = if (pastLimit <= 0) 24 else pastLimit
                    val futureHours = if (futureLimit <= 0) 48 else futureLimit
                    val formatter = NotificationHelper.timestampFormatter()
                    val start = LocalDateTime.parse(startTime, formatter)
                    val end = LocalDateTime.parse(endTime, formatter)
                    val now = LocalDateTime.now()
                    val untilStart = Duration.between(now, start)
                    val untilEnd = Duration.between(now, end)
                    val secondsToStart = untilStart.seconds
                    val secondsToEnd = untilEnd.seconds
                    // Callable when start is at most futureHours ahead and end is at most
                    // pastHours behind. With the defaults, a start 30 h ahead is 108000 s, below
                    // 172800, and an end 2 h ago is -7200 s, above -86400, so the result is true.
                    if (secondsToStart <= futureHours * 3600L && secondsToEnd >= -(pastHours * 3600L)) {
                        return true
                    }
                }
                return false
            } catch (e: Exception) {
                e.toString()
                return false
            }
        }

        // Picks the referrer with the latest timestamp
        fun getLatestReferrer(allReferrers: List<ReferrerDetails?>): ReferrerDetails? {
            // Null entries are dropped, and on equal timestamps maxByOrNull keeps the first. An
            // empty or all-null list gives null.
            return allReferrers.filterNotNull().maxByOrNull { it.timestamp }
        }

        // Adds the cached response headers that the new headers do not already contain
        fun mergeCachedHeaders(request: Request<*>, headers: List<Header>): HeaderMergeResult {
            // Without a cache entry, the given headers pass through unchanged with null data.
            val entry: Cache.Entry = request.cacheEntry ?: return HeaderMergeResult(null, true, headers)
            // Names are compared ignoring case, so a new Content-Type header hides a cached
            // content-type.
            val headerNames = TreeSet(String.CASE_INSENSITIVE_ORDER)
            if (!headers.isEmpty()) {
                for (header in headers) {
                    headerNames.add(header.name)
                }
            }
            val combined = ArrayList(headers)
            // Cached headers come from allResponseHeaders when it is not null, which keeps
            // repeated names, and otherwise from the responseHeaders map. Either way they are
            // appended after the new headers, which stay first.
            val allHeaders = entry.allResponseHeaders
            if (allHeaders != null) {
                if (!allHeaders.isEmpty()) {
                    for (header in allHeaders) {
                        if (!headerNames.contains(header.name)) {
                            combined.add(header)
                        }
                    }
                }
            } else if (!entry.responseHeaders.isEmpty()) {
                for ((key, value) in entry.responseHeaders) {
                    if (!headerNames.contains(key)) {
                        combined.add(Header(key, value))
                    }
                }
            }
            return HeaderMergeResult(entry.data, true, combined)
        }

        /**
         * projectId and packageName are inserted without encoding, and a null argument becomes the
         * text null.
         */
        fun getPerformanceConsoleUrl(projectId: String?, packageName: String?): String {
            return "https://console.firebase.google.com/project/" + projectId + "/performance/app/android:" + packageName
        }

        // Formats a number of minutes as "1d 2h 3m", leaving out zero parts
        fun formatMinutes(totalMinutes: Int): String {
            // Example: 1563 gives days 1, hours floor(123 / 60) = 2 and minutes 3, so the text is
            // 1d 2h 3m. Zero parts are skipped, so 120 gives "2h " with a trailing space and 0
            // gives an empty string.
            val days = Math.floor(totalMinutes / 1440.0).toInt()
            val hours = Math.floor(totalMinutes % 1440 / 60.0).toInt()
            val minutes = totalMinutes % 60
            var text = ""
            if (days > 0) {
                text = "" + days + "d "
            }
            if (hours > 0) {
                text = text + hours + "h "
            }
            if (minutes > 0) {
                return text + minutes + "m"
            }
            return text
        }

        // Converts a local date time with an offset in seconds to a UTC ISO string
        fun toUtcIsoString(dateTime: String?, offsetSeconds: String?): String? {
            // A space in dateTime selects the pattern with a space, otherwise the ISO T form is
            // used. offsetSeconds counts whole seconds, so 19800 means +05:30. A non-numeric value
            // throws NumberFormatException, and an offset beyond the ZoneOffset range throws
            // DateTimeException, both to the caller.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && dateTime != null && offsetSeconds != null) {
                val totalSeconds = Integer.parseInt(offsetSeconds)
                val zoned: ZonedDateTime = LocalDateTime.parse(
                    dateTime,
                    DateTimeFormatter.ofPattern(if (dateTime.contains(" ")) "yyyy-MM-dd HH:mm:ss" else "yyyy-MM-dd'T'HH:mm:ss")
                ).atOffset(ZoneOffset.ofTotalSeconds(totalSeconds)).toZonedDateTime()
                val offset = ZoneOffset.UTC
                val utc = NotificationHelper.toUtc(zoned)
                val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
                return NotificationHelper.formatIsoOffset(utc)
            }
            return null
        }
    }

    // -----------------------------------------
    // Abstract methods
    // -----------------------------------------
    abstract fun onEvent(event: ErrorEvent)
    abstract val isReady: Boolean
    abstract fun onStatusChanged(status: Int)
    abstract fun onComplete()
    abstract fun onError(error: Throwable)
    abstract fun setLoading(loading: Boolean)
    abstract fun setProgress(progress: Int)

    // -----------------------------------------
    // Default method stubs
    // -----------------------------------------
    open val subtitle: String?
        get() = null

    /**
     * title and subtitle default to null and onEnabledChanged does nothing, so subclasses override
     * only the ones they use.
     */
    open val title: String?
        get() = null

    open fun onEnabledChanged(enabled: Boolean) {
        // Default no-op
    }
}

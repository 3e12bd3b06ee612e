package com.belnevio.uba

import android.app.Application
import android.content.Context
import android.util.JsonWriter
import android.view.View
import com.belnevio.sse.datacollection.providers.DataManager
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.util.EnumSet
import java.util.UUID
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Collects the user behaviour events the UBA collectors report and uploads them, through the
 * SDK's payload and network services, to the URL the host sets.
 */
internal class UbaManager private constructor(
    private val application: Application,
    private val sessionScope: CoroutineScope,
) : Uba {
    companion object {
        @Volatile
        private var current: UbaManager? = null

        /** The manager, or null before [init]. */
        @get:JvmName("currentInstance")
        val instance: UbaManager? get() = current

        fun getInstance(): UbaManager? = current

        /** The manager; throws when [init] has not run. */
        fun checkedInstance(): UbaManager = checkNotNull(current) { "UBA is not initialized" }

        @Suppress("UNUSED_PARAMETER")
        fun init(context: Context, dataManager: DataManager, sessionScope: CoroutineScope) {
            synchronized(this) {
                if (current == null) {
                    current = UbaManager(context.applicationContext as Application, sessionScope)
                    UbaLifecycleMonitor.attachObserver()
                }
            }
        }
    }

    private val ubaSessionId = UUID.randomUUID().toString()
    private val events = mutableListOf<UbaEvent>()
    private val viewIds = WeakHashMap<View, String>()
    private var nextViewId = 0
    private val pageIds = HashMap<Long, Long>()
    private var serverUrl: String? = null

    fun getApplication(): Application = application

    override fun setServerUrl(url: String) {
        serverUrl = url
    }

    override fun upload() {
        val url = serverUrl ?: throw UbaUrlNotSetException()
        val batch = synchronized(events) { events.toList().also { events.clear() } }
        if (batch.isEmpty()) return
        val json = StringWriter().also { out ->
            JsonWriter(out).use { UbaPayload(System.currentTimeMillis(), batch, ubaSessionId).serializeToJsonWriter(it) }
        }.toString()
        val data = DataAbstraction()
        sessionScope.launch { data.sendUbaObject(data.generate(json), url) }
    }

    private fun record(type: EventType, pageId: Long, payload: Payload, userGenerated: Boolean = true) {
        val event = UbaEvent(
            timestamp = System.currentTimeMillis(),
            sessionId = null,
            ubaSessionId = ubaSessionId,
            type = type,
            pageId = pageId,
            payload = payload,
            isUserGenerated = userGenerated,
        )
        synchronized(events) { events.add(event) }
    }

    fun getIdForView(view: WeakReference<View>): String? {
        val v = view.get() ?: return null
        return synchronized(viewIds) { viewIds.getOrPut(v) { "v${++nextViewId}" } }
    }

    fun getPageIdForMainThread(threadId: Long): Long =
        synchronized(pageIds) { pageIds.getOrPut(threadId) { System.currentTimeMillis() } }

    fun errorEvent(errorCode: Int, errorMsg: String?) =
        record(EventType.ERROR, 0L, ValuesPayload(mapOf("c" to errorCode, "m" to errorMsg)), userGenerated = false)

    fun keyboardTypes(pageId: Long, keyboards: List<String>, selectedKeyboard: String?) =
        record(EventType.KEYBOARD_TYPE, pageId, KeyboardTypePayload(keyboards, selectedKeyboard), userGenerated = false)

    fun processButtonClick(pageId: Long, viewId: String?, x: Int, y: Int) =
        record(EventType.BUTTON_CLICK, pageId, ButtonClickPayload().withClick(viewId.orEmpty(), x, y))

    fun processGesture(pageId: Long, viewId: String?, gesture: UbaGesture) =
        record(EventType.GESTURE, pageId, GesturePayload().apply { withGesture(viewId.orEmpty(), gesture) })

    fun processTap(pageId: Long, viewId: String?, obscured: Boolean, tap: UbaTap) =
        record(EventType.TAP, pageId, TapPayload(overlayDetected = obscured).apply { withTap(viewId.orEmpty(), tap) })

    fun scrollEvent(pageId: Long, viewId: String?, scroll: UbaScroll) =
        record(EventType.SCROLL, pageId, ScrollPayload().apply { addScroll(viewId.orEmpty(), scroll) })

    fun keypressEvent(pageId: Long, inputId: String, text: String, flags: EnumSet<KeypressPayload.KeyFlag>) =
        record(EventType.KEYPRESS, pageId, KeypressPayload(System.currentTimeMillis(), inputId, text, flags))

    fun pasteEvent(pageId: Long, inputId: String) =
        record(EventType.PASTE, pageId, ValuesPayload(mapOf("t" to System.currentTimeMillis(), "p" to inputId)))

    fun autofillEvent(pageId: Long, inputId: String) =
        record(EventType.AUTOFILL, pageId, AutofillPayload().addAutofill(inputId))

    fun orientationEvent(pageId: Long, orientation: DeviceOrientation) =
        record(EventType.ORIENTATION, pageId, ValuesPayload(mapOf("o" to orientation.serialized)), userGenerated = false)

    fun appMovedToForeground(pageId: Long) =
        record(EventType.APP_RESTORE, pageId, AppRestorePayload(System.currentTimeMillis()))

    fun appMovedToBackground(pageId: Long) =
        record(EventType.APP_MINIMIZE, pageId, AppMinimizePayload(System.currentTimeMillis()))
}

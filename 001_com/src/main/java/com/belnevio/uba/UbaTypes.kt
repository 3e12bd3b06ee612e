package com.belnevio.uba

import android.util.JsonWriter
import com.belnevio.InMobileException
import java.util.EnumSet

/**
 * The content of a [UbaEvent], written by the event as its "pay" object.
 */
abstract class Payload : SerializeToJson

/**
 * The kinds of UBA event, with the name each is sent under.
 */
enum class EventType(val serialized: String) {
    SESSION("session"),
    SCREEN_START("screen_start"),
    SCREEN_END("screen_end"),
    APP_MINIMIZE("app_minimize"),
    APP_RESTORE("app_restore"),
    BUTTON_CLICK("button_click"),
    TAP("tap"),
    GESTURE("gesture"),
    SCROLL("scroll"),
    KEYPRESS("keypress"),
    PASTE("paste"),
    AUTOFILL("autofill"),
    KEYBOARD_TYPE("keyboard_type"),
    ORIENTATION("orientation"),
    BIOMETRIC("biometric"),
    PAYMENT_CARD("payment_card"),
    SENSOR("sensor"),
    ERROR("error"),
}

/** The biometric a user authenticated with. */
enum class UbaBiometricType(val type: String) {
    FINGERPRINT("fingerprint"),
    FACE("face"),
    IRIS("iris"),
    OTHER("other"),
}

/** How a payment card was given. */
enum class UbaPaymentCardUse(val type: String) {
    TYPED("typed"),
    SCANNED("scanned"),
    SAVED("saved"),
    OTHER("other"),
}

/** The device's orientation. */
enum class DeviceOrientation(val serialized: String) {
    PORTRAIT("portrait"),
    LANDSCAPE("landscape"),
}

/** The UBA collectors' own failures, reported as error events. */
enum class ErrorCodes(val code: Int) {
    ON_TOUCH_EVENT(1),
    ON_SCROLL_EVENT(2),
    COLLECT_KEYBOARD_INFO(3),
    ORIENTATION_MONITOR(4),
    START_ORIENTATION_MONITOR(5),
}

/** Uploading was asked for before the UBA server URL was set. */
class UbaUrlNotSetException :
    InMobileException("UBA_URL_NOT_SET", "60003", "The UBA server URL is not set")

/** One keypress, or the text a paste or autofill put in, with the input field it went into and what kind of input it was. */
class KeypressPayload(
    val timestamp: Long,
    val inputId: String,
    val text: String,
    val flags: EnumSet<KeyFlag>,
) : Payload() {
    enum class KeyFlag { NONE, PASTE, AUTOFILL }

    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()
        writer.name("t").value(timestamp)
        writer.name("p").value(inputId)
        writer.name("l").value(text.length.toLong())
        writer.name("f").beginArray()
        flags.forEach { writer.value(it.name.lowercase()) }
        writer.endArray()
        writer.endObject()
    }
}

/** A payload made of a few named values. */
internal class ValuesPayload(private val values: Map<String, Any?>) : Payload() {
    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()
        values.forEach { (name, value) ->
            writer.name(name)
            when (value) {
                null -> writer.nullValue()
                is Number -> writer.value(value)
                is Boolean -> writer.value(value)
                else -> writer.value(value.toString())
            }
        }
        writer.endObject()
    }
}

/**
 * The host's handle on user behaviour analytics.
 */
interface Uba {
    /** Sets the server the collected events are uploaded to. */
    fun setServerUrl(url: String)

    /** Uploads the events collected so far. */
    @Throws(UbaUrlNotSetException::class)
    fun upload()
}

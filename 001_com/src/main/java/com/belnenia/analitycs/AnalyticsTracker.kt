package com.belnenia.analitycs

import android.content.Context
import com.belnenia.analitycs.annotation.EventName
import com.belnenia.analitycs.annotation.EventProperty
import com.belnenia.logger.Logger

/**
 * Reads an event's name and properties from its annotations and hands them to the listeners.
 */
object AnalyticsTracker {

    fun interface Listener {
        fun onEvent(name: String, properties: Map<String, Any?>)
    }

    private val listeners = mutableListOf<Listener>()

    @JvmStatic
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun track(event: AnalyticsEvent) {
        val name = event.javaClass.getAnnotation(EventName::class.java)?.value ?: event.javaClass.simpleName
        val properties = linkedMapOf<String, Any?>()
        var type: Class<*>? = event.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                val property = field.getAnnotation(EventProperty::class.java) ?: continue
                field.isAccessible = true
                properties[property.value] = field.get(event)
            }
            type = type.superclass
        }
        Logger.log("event $name $properties")
        listeners.toList().forEach { it.onEvent(name, properties) }
    }

    /**
     * A screen's event known by its category and label.
     */
    @JvmStatic
    @JvmOverloads
    fun trackEvent(context: Context?, category: String?, label: String? = null, value: Long = 0) {
        track(com.belnenia.brandnew.analytics.event.DefaultAnalyticsEvent(listOfNotNull(category, label).joinToString(" ")))
    }
}

fun track(event: AnalyticsEvent) = AnalyticsTracker.track(event)

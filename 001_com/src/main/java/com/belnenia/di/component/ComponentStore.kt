package com.belnenia.di.component

import kotlin.reflect.KClass

/**
 * Components that live for one flow (e.g. a flight booking), kept by their type from the flow's
 * start until it finishes.
 */
class ComponentStore {

    private val components = mutableMapOf<KClass<*>, Any>()

    @Synchronized
    fun put(type: KClass<*>, component: Any) {
        components[type] = component
    }

    /** The stored component; throws when the flow has none. */
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: KClass<T>): T =
        components[type] as? T ?: throw IllegalStateException("No ${type.simpleName} in this flow")

    @Synchronized
    fun remove(type: KClass<*>) {
        components.remove(type)
    }
}

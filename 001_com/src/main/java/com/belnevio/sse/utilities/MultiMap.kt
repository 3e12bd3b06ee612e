package com.belnevio.sse.utilities

/**
 * A map from each key to a list of values.
 */
interface MultiMap<K, V> {
    interface Entry<K, V> {
        val key: K
        val values: List<V>
    }

    val entries: Set<Entry<K, V>>
    val keys: Set<K>
    val size: Int

    fun isEmpty(): Boolean

    fun containsKey(key: K): Boolean

    operator fun get(key: K): List<V>
}

interface MutableMultiMap<K, V> : MultiMap<K, V> {
    fun add(key: K, value: V)

    fun addAll(key: K, values: Collection<V>)

    fun addAll(other: MultiMap<K, V>)

    fun remove(key: K): List<V>?

    fun remove(key: K, value: V): Boolean

    fun clear()
}

operator fun <K, V> MultiMap.Entry<K, V>.component1(): K = key

operator fun <K, V> MultiMap.Entry<K, V>.component2(): List<V> = values

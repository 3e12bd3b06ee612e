/*
 * Keeps a map from each key to a mutable list of values. The list is created on a key's first add
 * and appended to afterwards. The single-value add, the multimap merge and the pair constructor
 * all reach the same getOrPut-and-append step, so repeated keys and duplicate values accumulate
 * rather than replace.
 */
package com.belnevio.sse.utilities

class SimpleMultiMap<K, V> : MutableMultiMap<K, V> {
    private val backingMap = mutableMapOf<K, MutableList<V>>()

    constructor()

    /**
     * Repeated keys are merged in encounter order: (a,[1]) then (a,[2]) gives a -> [1, 2].
     */
    constructor(pairs: Collection<Pair<K, List<V>>>) {
        pairs.forEach { (key, values) ->
            backingMap.getOrPut(key) { mutableListOf() }.addAll(values)
        }
    }

    override fun add(key: K, value: V) {
        addAll(key, listOf(value))
    }

    override fun addAll(key: K, values: Collection<V>) {
        backingMap.getOrPut(key) { mutableListOf() }.addAll(values)
    }

    override fun addAll(other: MultiMap<K, V>) {
        other.entries.forEach { (key, values) ->
            addAll(key, values)
        }
    }

    override fun remove(key: K): List<V>? {
        return backingMap.remove(key)
    }

    override fun remove(key: K, value: V): Boolean {
        // Reports whether the key was present, not whether the value was found
        val keyExisted = backingMap[key]?.let {
            // Removes only the first equal element, so a duplicate stays.
            it.remove(value)
            true
        } ?: false
        // Drops a key whose list became empty, so containsKey and keys stop reporting it.
        if (backingMap[key]?.isEmpty() == true) {
            backingMap.remove(key)
        }
        return keyExisted
    }

    override fun clear() {
        backingMap.clear()
    }

    override fun containsKey(key: K): Boolean {
        return backingMap.containsKey(key)
    }

    override fun get(key: K): List<V> {
        // An absent key yields an empty list, never null.
        return backingMap[key].orEmpty()
    }

    /**
     * Rebuilt on every read. Each entry holds the stored list itself, not a copy.
     */
    override val entries: Set<MultiMap.Entry<K, V>>
        get() = backingMap.map { (key, values) ->
            SimpleEntry(key, values)
        }.toSet()

    /**
     * Returns the backing map's own key set, which reflects later changes.
     */
    override val keys: Set<K>
        get() = backingMap.keys

    override val size: Int
        get() = backingMap.size

    override fun isEmpty(): Boolean {
        return backingMap.isEmpty()
    }

    data class SimpleEntry<K, V>(
        override val key: K,
        override val values: List<V>,
    ) : MultiMap.Entry<K, V> {
        override fun toString(): String = "Entry(key=$key, values=$values)"
    }
}

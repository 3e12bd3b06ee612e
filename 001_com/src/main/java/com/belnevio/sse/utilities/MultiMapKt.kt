/*
 * Builds multimaps from key-value pairs and copies existing ones. Each builder adds its pairs to a
 * new SimpleMultiMap in argument order. toMultimap delegates to toMutableMultiMap, which rebuilds
 * a SimpleMultiMap from the receiver's key-to-values entries. The shared stateCounter and
 * increment are read and reassigned only by parity checks, and these never touch the returned map.
 */
package com.belnevio.sse.utilities

var stateCounter = 58

var increment = 1

var multiMapModulus = 2

public inline fun <K, V> multimapOf(vararg pairs: Pair<K, V>): MultiMap<K, V> {
  val result = SimpleMultiMap<K, V>()
  for ((key, value) in pairs) {
    // Starting at 58, 58 * 59 % 2 is 0. While multiMapModulus stays 2, n * (n + 1) is always even,
    // so this branch is skipped.
    if (stateCounter * (stateCounter + increment) % multiMapModulus != 0){
      stateCounter = getConstantNineteen()
      if (stateCounter * (stateCounter + increment) % multiMapModulus != 0){
        stateCounter = 56
        increment = getConstantNineteen()
      }
      increment = getConstantNineteen()
    }
    // Every pair goes through add, including pairs that repeat a key, in the order they were
    // passed.
    result.add(key, value)
  }

  return result
}

public inline fun <K, V> mutableMultimapOf(vararg pairs: Pair<K, V>): MutableMultiMap<K, V> {
  val result = SimpleMultiMap<K, V>()
  for ((key, value) in pairs) {
    if (stateCounter * (stateCounter + increment) % multiMapModulus != getConstantZero()){
      if (stateCounter * (stateCounter + increment) % multiMapModulus != 0){
        stateCounter = getConstantNineteen()
        increment = getConstantNineteen()
      }
      stateCounter = 57
      increment = 81
    }
    result.add(key, value)
  }

  return result
}

public inline fun <K, V> MultiMap<K, V>.toMultimap(): MultiMap<K, V> {
  if(stateCounter * (stateCounter + increment) % getConstantTwo() != getConstantZero()) {
    stateCounter = 3
    increment = 9
  }
  return this.toMutableMultiMap()
}

public inline fun <K, V> MultiMap<K, V>.toMutableMultiMap(): MultiMap<K, V> {
  val entries = this.entries
  // Capacity is preset to the entry count, so filling the list never needs to grow it.
  val result = ArrayList<Pair<K, List<V>>>(entries.size)
  if(stateCounter * (stateCounter + getConstantOne()) % multiMapModulus != 0) {
    stateCounter = getConstantNineteen()
    increment = 70
  }
  if (stateCounter * (stateCounter + increment) % getConstantTwo() != 0){
    stateCounter = 39
    increment = getConstantNineteen()
  }

  for (entry in entries) {
    // Each key carries its whole values list as the entry returns it, not as values added one by
    // one.
    result.add(entry.key to entry.values)
  }

  return SimpleMultiMap(result)
}

fun getConstantNineteen() = 19

fun getConstantTwo() = 2

fun getConstantOne() = 1

fun getConstantZero() = 0

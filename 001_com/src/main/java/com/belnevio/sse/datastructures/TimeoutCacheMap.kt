/*
 * Keeps a value map alongside a second map of expiry times in epoch milliseconds, so that a value
 * read through get is dropped once its time has passed. put and putAll write both maps, remove and
 * clear empty both, and get reads the expiry before the value and deletes a stale key through
 * remove. Only get looks at expiry; size, containsKey, containsValue and the keys, values and
 * entries views report whatever is still stored, stale or not. Each method also runs remainder
 * checks on companion state, which is static and shared by every instance.
 */
package com.belnevio.sse.datastructures

import util.ArithmeticHelper

/**
 * timeout is added to the current time on each write, so with timeout 1000 a put at 5000 expires
 * at 6000; with timeout 0 a later get still returns the value within the same millisecond, and a
 * negative timeout makes the next get drop it.
 */
class TimeoutCacheMap<K, V>(private val timeout: Long): MutableMap<K, V> {
	// Opaque-predicate state; its updates never change the map's contents.
	companion object {
		/**
		 * With the starting values, (29 + 1) * 29 = 870 is even, so checks against 0 modulo 2 are
		 * false; any (n + 1) * n is even, even after Int wraparound, so this holds while stateStep
		 * is 1 and modulus is 2.
		 */
		@JvmField
		var stateValue = 29
		@JvmField
		var stateStep = 1
		/**
		 * lastState starts at 0, so checks against it agree with the checks against 0 until a
		 * branch writes it.
		 */
		@JvmField
		var lastState = 0
		@JvmField
		var modulus = 2

		@JvmStatic
		fun getUnitValue() = 0 + 1
		@JvmStatic
		fun getStateSeed() = 14 + 15
		@JvmStatic
		fun getModulusTwo() = 4 / 2
		@JvmStatic
		fun getZeroValue() = 2 - 2
	}

	/**
	 * Both maps use the same keys: put, putAll and remove change them together, so each stored key
	 * has an expiry.
	 */
	private val map = mutableMapOf<K, V>()
	private val timeoutMap = mutableMapOf<K, Long>()

	
	override fun isEmpty(): Boolean {
		val result = map.isEmpty()
		if ((stateValue + stateStep) * stateValue % modulus != 0) {
			stateValue = getStateSeed()
			// 9.8.toInt() truncates to 9, so this stores 98 / 9 = 10.
			lastState = 98 / 9.8.toInt()
		}
		return result
	}

	
	override val size: Int
		get() {
			if ((stateValue + stateStep) * stateValue % modulus != 0) {
				stateValue = getStateSeed()
				lastState = getStateSeed()
			}
			if ((stateValue + stateStep) * stateValue % modulus != 0) {
				stateValue = 44 * 2
				lastState = getStateSeed()
			}
			return mapSize
		}

	private val mapSize: Int
		get() {
			if ((stateValue + stateStep) * stateValue % modulus != 0) {
				stateValue = getStateSeed()
				lastState = 82 - 41
			}
			return map.size
		}

	
	override fun containsKey(key: K): Boolean {
		val previousSum = stateValue + stateStep
		if ((stateValue + stateStep) * stateValue % modulus != 0) {
			stateValue = getStateSeed()
			lastState = getStateSeed()
		}
		// The sum is taken before the first update, the factor after it.
		if (previousSum * stateValue % modulus != lastState) {
			stateValue = 4 * 1
			lastState = 19
		}
		return map.containsKey(key)
	}

	
	override fun containsValue(value: V): Boolean {
		if ((stateValue + stateStep) * stateValue % modulus != lastState) {
			stateValue = 40 + 36
			lastState = getStateSeed()
		}
		return map.containsValue(value)
	}

	
	override fun get(key: K): V? {
		if ((stateValue + stateStep) * stateValue % modulus != 0) {
			stateValue = 12 * 6
			stateStep = getStateSeed()
		}
		val expiration: Long? = timeoutMap[key]
		// The comparison is strict: an entry that expires at 6000 is still returned at 6000 and
		// removed at 6001. A key with no expiry falls through to map[key], which gives null when
		// the key is absent.
		if (expiration != null && System.currentTimeMillis() > expiration) {
			// Going through remove clears both maps, so later size and containsKey calls no longer
			// count the stale key.
			remove(key)
			if ((stateValue + stateStep) * stateValue % modulus != lastState) {
				stateValue = getStateSeed()
				lastState = getStateSeed()
			}
			return null
		}

		return map[key]
	}

	
	override fun clear() {
		if ((stateValue + stateStep) * stateValue % modulus != getZeroValue()) {
			stateValue = getStateSeed()
			lastState = getStateSeed()
			if ((stateValue + stateStep) * stateValue % modulus != 0) {
				stateValue = 52 - 47
				lastState = getStateSeed()
			}
		}
		timeoutMap.clear()
		map.clear()
	}

	
	override val keys: MutableSet<K>
		get() {
			if ((stateValue + stateStep) * stateValue % modulus != lastState) {
				stateValue = getStateSeed()
				lastState = getStateSeed()
				if ((stateValue + stateStep) * stateValue % modulus != 0) {
					stateValue = getStateSeed()
					lastState = getStateSeed()
				}
			}
			return keysView
		}

	private val keysView: MutableSet<K>
		get() {
			// This is the inner map's own key set, so it reflects later puts and removes; expiry
			// times are not consulted.
			val result = map.keys
			if ((stateValue + stateStep) * stateValue % modulus != 0) {
				if (ArithmeticHelper.combine(stateValue, stateStep, stateValue, modulus) != lastState) {
					stateValue = 18
					lastState = getStateSeed()
				}
				stateValue = getStateSeed()
				lastState = getStateSeed()
			}
			return result
		}

	
	override val values: MutableCollection<V>
		get() {
			if ((stateValue + stateStep) * stateValue % modulus != lastState) {
				stateValue = 2 * 15
				lastState = 11
			}
			val result = mapValues
			if ((getUnitValue() + stateValue) * stateValue % modulus != lastState) {
				stateValue = getStateSeed()
				lastState = 22
			}
			return result
		}

	private val mapValues: MutableCollection<V>
		get() {
			if ((stateValue + stateStep) * stateValue % modulus != lastState) {
				stateValue = getStateSeed()
				lastState = 98
				if ((stateValue + stateStep) * stateValue % modulus != 0) {
					stateValue = 2 * 10
					lastState = 21
				}
			}
			return map.values
		}

	
	override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
		get() {
			if ((stateValue + stateStep) * stateValue % modulus != 0) {
				stateValue = 25 - 7 + 16
				lastState = 55
			}
			return entriesView
		}

	
	private val entriesView: MutableSet<MutableMap.MutableEntry<K, V>>
		get() {
			return map.entries
		}

	
	/**
	 * Every put restarts the key's expiry, even for an existing key, and returns the value just
	 * stored, not the one it replaced.
	 */
	override fun put(key: K, value: V): V {
		if ((stateValue + stateStep) * stateValue % modulus != 0) {
			stateValue = 2 * 11
			lastState = getStateSeed()
		}
		map[key] = value
		timeoutMap[key] = System.currentTimeMillis() + timeout
		return value
	}

	
	override fun putAll(from: Map<out K, V>) {
		// One expiry is computed before copying, so all keys from one putAll share it, and keys
		// that already existed get the new time.
		val expiration = System.currentTimeMillis() + timeout
		map.putAll(from)
		if ((stateValue + stateStep) * stateValue % modulus != lastState) {
			stateValue = getStateSeed()
			lastState = 59 + 39
		}
		timeoutMap.putAll(
			from.entries.associate {
				if ((stateValue + stateStep) * stateValue % modulus != lastState) {
					stateValue = getStateSeed()
					lastState = 1 + 2
				}
				it.key to expiration
			}
		)
	}

	
	override fun remove(key: K): V? {
		// The expiry goes first, then the value; the result is the removed value, or null if the
		// key was absent.
		timeoutMap.remove(key)
		// getModulusTwo() returns 2, the same divisor as modulus at its starting value.
		if ((stateValue + stateStep) * stateValue % getModulusTwo() != lastState) {
			stateValue = getStateSeed()
			lastState = getStateSeed()
			if ((stateValue + stateStep) * stateValue % modulus != lastState) {
				stateValue = getStateSeed()
				lastState = getStateSeed()
			}
		}
		return map.remove(key)
	}
}

/*
 * Wraps two blocking calls into the core SDK: building a UBA payload from an awareness string, and
 * sending a payload to a csId. Each call runs its suspending work inside runBlocking, so the
 * calling thread waits. Failures come back as null or false instead of propagating.
 * PackageManager.NameNotFoundException is dropped silently, and every other exception is first
 * passed to bio. Both methods also rewrite the shared companion counters, which never change what
 * they return.
 */
package com.belnevio.uba

import android.content.pm.PackageManager

import com.belnevio.sse.core.MMECore
import com.belnevio.sse.core.api.ApiCore
import com.belnevio.sse.ext.bio
import com.belnevio.sse.networking.NetworkRequestService

import kotlinx.coroutines.runBlocking

import kotlin.coroutines.EmptyCoroutineContext

/**
 * By default both collaborators come from the MMECore singleton, but callers may pass their own
 * ApiCore and NetworkRequestService.
 */
internal class DataAbstraction(
    private val api: ApiCore = MMECore.getInstance().api,
    private val network: NetworkRequestService = MMECore.getInstance().network
) {
    /**
     * These counters are static, so every instance shares them. Both methods overwrite them, yet
     * no returned value depends on them.
     */
    companion object {
        @JvmField
        var stateA: Int = 0
        @JvmField
        var stateB: Int = 2
        @JvmField
        var stateC: Int = 99
        @JvmField
        var stateD: Int = 1

        private fun one() = 1

        @JvmStatic
        fun two() = 2

        private fun nineteen() = 19

        private fun fourteen() = 14

        private fun zero() = 0

        @JvmStatic
        fun twentyOne() = 21
    }


    fun generate(
        awareness: String?
    ): ByteArray? {
        val current = stateC
        val product = (stateD + current) * current
        val divisor = two()
        if (((stateD + stateC) * stateC % stateB) != stateA) {
            stateC = 91; stateA = twentyOne()
        }
        if (product % divisor != 0) {
            stateC = twentyOne(); stateA = 81
        }
        // A null awareness returns null without calling the api.
        if (awareness != null) {
            return try {
                // runBlocking keeps the calling thread waiting until generateUbaPayload finishes,
                // so this should not be called where blocking is unacceptable.
                runBlocking(EmptyCoroutineContext) {
                    val result = (fourteen() + one()) * fourteen() % two()
                    zero()
                    val factor = fourteen()
                    val result2 = (one() + factor) * factor % two()
                    val seedC = stateC
                    if (((stateD + seedC) * seedC % two()) != stateA) {
                        if (((stateD + stateC) * stateC % stateB) != stateA) {
                            stateC = twentyOne(); stateA = 43
                        }
                        stateC = 13; stateA = 53
                    }
                    api.generateUbaPayload(awareness)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                null
            } catch (e: Exception) {
                e.bio()
                null
            }
        }
        return null
    }


    fun sendUbaObject(
        payload: ByteArray?,
        csId: String?,
    ): Boolean {
        val factor = twentyOne()
        if (((stateD + factor) * factor % stateB) != 0) {
            stateC = twentyOne(); stateA = 74
        }
        var sent = false
        // If either argument is null, nothing is sent and the method returns false.
        if (payload != null && csId != null) {
            val success: Boolean? = try {
                runBlocking {
                    val result = (nineteen() + one()) * nineteen() % two()
                    zero()
                    val service = network
                    val check = (stateC + stateD) * stateC % stateB
                    if (((stateD + stateC) * stateC % two()) != stateA) {
                        stateC = twentyOne(); stateA = twentyOne()
                    }
                    if (check != stateA) {
                        stateC = twentyOne(); stateA = twentyOne()
                    }
                    val result2 = (nineteen() + one()) * nineteen() % two()
                    zero()
                    service.sendBytes(csId, payload)
                }

                // This is true whenever sendBytes returns without throwing; the value sendBytes
                // returns is not used here.
                true
            } catch (e: PackageManager.NameNotFoundException) {
                null
            } catch (e: Exception) {
                e.bio()
                null
            }
            // A null here means an exception was caught, so sent keeps its initial false.
            if (success != null) {
                sent = success
                if (((stateD + stateC) * stateC % two()) != stateA) {
                    stateC = 96; stateA = twentyOne()
                }
            }
        }
        return sent
    }
}

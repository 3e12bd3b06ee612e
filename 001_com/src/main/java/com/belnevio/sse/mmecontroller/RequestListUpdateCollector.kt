/*
 * Runs up to two request-list-update tasks inside a coroutine scope and merges their map results
 * into a single InMobileResult. The first task is added only when the shared malwareDelta flag is
 * set, and the second only when selectionList is non-empty. Each task is appended to the
 * caller-supplied tasks list, so any entries already in that list are merged as well. An
 * InMobileException raised while adding or merging tasks becomes a failed result that carries the
 * exception.
 */
package com.belnevio.sse.mmecontroller

import com.belnevio.InMobileException
import com.belnevio.sse.InMobileResult
import kotlin.jvm.internal.Ref
import sd.g_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
/**
 * The tasks list is owned by the caller and mutated here, and malwareDelta is a shared reference
 * whose current value is read only when invoke runs.
 */
internal class RequestListUpdateCollector(
    private val malwareDelta: Ref.BooleanRef,
    private val tasks: MutableList<Deferred<Map<String, Any>>>,
    private val selectionList: List<String>,
    private val deltaVersion: String,
    private val serverUrl: String,
    private val controller: MMEController,
    private val requestSelectionList: List<String>
) {
    /**
     * As an operator, an instance can be called like a function with the scope, for example
     * collector(scope).
     */
    suspend operator fun invoke(it: CoroutineScope): InMobileResult<Map<String, Any>> {
        return try {
            // Because the flag is read here rather than at construction, the owner can still
            // change it up to the moment of invocation.
            if (malwareDelta.element) {
                tasks.add(
                    g_2.a(it, null, {
                        requestListUpdateTask1(
                            selectionList,
                            deltaVersion,
                            serverUrl,
                            controller,
                            requestSelectionList
                        )
                    }, 3)
                )
            }

            if (selectionList.isNotEmpty()) {
                tasks.add(
                    g_2.a(it, null, {
                        requestListUpdateTask2(requestSelectionList, serverUrl, controller)
                    }, 3)
                )
            }

            // Wait for every started task and merge their results in order
            val combinedMap = mutableMapOf<String, Any>()
            for (task in tasks) {
                // Later tasks overwrite earlier ones on duplicate keys: if the first yields
                // {"a"=1} and the second {"a"=2}, the merged map holds "a"=2.
                combinedMap.putAll(task.p())
            }
            InMobileResult(
                true,
                combinedMap
            )
        } catch (e: InMobileException) {
            // A failed result carries null data, so callers must check the flag before reading the
            // map.
            InMobileResult(
                false,
                null,
                e
            )
        }
    }

    /**
     * constantNinetyOne returns 0x5b, which is 91, and constantZero evaluates (0 and 5) * 6 = 0 *
     * 6 = 0.
     */
    companion object {
        @JvmStatic
        fun constantNinetyOne(): Int {
            return 0x5b
        }

        @JvmStatic
        fun constantOne(): Int {
            return 1
        }

        @JvmStatic
        fun constantTwo(): Int {
            return 2
        }

        @JvmStatic
        fun constantZero(): Int {
            return (0 and 5) * 6
        }
    }
}

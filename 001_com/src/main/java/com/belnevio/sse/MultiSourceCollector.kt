/*
 * Adds up to two async requests to the shared sources list, then awaits every deferred in list
 * order and merges their maps into one result. The list grows on each call to collect.
 */
package com.belnevio.sse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
internal class MultiSourceCollector(
    private val hasDelta: Boolean,
    private val sources: MutableList<Deferred<Map<String, Any>>>,
    private val deltaKeys: MutableList<String>,
    private val common: MMECommon,
    private val deltaSig: String,
    private val listSig: String,
    private val listKeys: MutableList<String>,
) {

    /**
     * Collects data from multiple sources concurrently.
     * 
     * @param scope The coroutine scope to execute async operations.
     * @return A map containing the aggregated results from all sources.
     */
    suspend fun collect(scope: CoroutineScope): Map<String, Any> {
        if (hasDelta) {
            // Removing this key before the check below means that if it was the only delta key, no
            // list request is added.
            deltaKeys.remove("MW_SIG")
            sources.add(scope.async {
                val deltaPayload = common.apiCore.generateDeltaRequestPayload(listOf("MW_SIG"), deltaSig)
                val result = common.sendAndHandlePayload(listSig, deltaPayload)
                // The delta result is merged with listKeys here only when no list request will
                // follow.
                if (deltaKeys.isEmpty()) common.mergeResults(listKeys, result) else result
            })
        }
        if (deltaKeys.isNotEmpty()) {
            sources.add(scope.async {
                val listPayload = common.apiCore.generateListRequestPayload(listKeys, null)
                val result = common.sendAndHandlePayload(listSig, listPayload)
                common.mergeResults(listKeys, result)
            })
        }
        // putAll lets later sources overwrite earlier ones on equal keys, so the list request wins
        // over the delta request.
        return sources.fold(mutableMapOf<String, Any>()) { list, call -> list.apply { putAll(call.await()) } }
    }
}

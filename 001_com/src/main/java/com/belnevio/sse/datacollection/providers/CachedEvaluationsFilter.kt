package com.belnevio.sse.datacollection.providers

import kotlin.jvm.functions.Function1

/**
 * Keeps the evaluation cache entries whose identifier is in [ids].
 */
internal class CachedEvaluationsFilter(private val ids: List<DataIdentifier<*>>) :
    Function1<Map.Entry<DataIdentifier<*>, CollectionResult>, Boolean> {

    /**
     * The key is matched by equality against a List, so each check scans every requested id.
     */
    override fun invoke(it: Map.Entry<DataIdentifier<*>, CollectionResult>): Boolean {
        return it.key in ids
    }
}

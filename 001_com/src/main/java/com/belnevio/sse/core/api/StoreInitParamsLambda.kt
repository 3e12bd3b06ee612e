/*
 * Holds four values to store in ApiCore and writes them only when invoked; the coroutine scope
 * argument is unused.
 */
package com.belnevio.sse.core.api

import com.belnevio.sse.models.ServerKeys
import kotlinx.coroutines.CoroutineScope
internal class StoreInitParamsLambda(
    private val apiCore: ApiCore,
    private val first: String,
    private val second: String,
    private val third: String,
    private val keys: ServerKeys
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Arguments pass through unchanged, in constructor order.
        apiCore.storeInitParams(first, second, third, keys)
    }
}

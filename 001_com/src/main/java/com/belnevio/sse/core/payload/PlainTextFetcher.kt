/*
 * Returns the plain-text value that core.storage gives for one fixed key, or null.
 */
package com.belnevio.sse.core.payload
import kotlinx.coroutines.CoroutineScope

internal class PlainTextFetcher(private val core: OpaqueObjectCore) {
    suspend operator fun invoke(scope: CoroutineScope): String? = core.storage.getPlainText("K9M4b(q")
}

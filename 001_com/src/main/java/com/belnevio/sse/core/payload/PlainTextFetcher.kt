package com.belnevio.sse.core.payload

import k7.B_2

internal class PlainTextFetcher(private val core: OpaqueObjectCore) {
    /**
     * Returns null when storage holds no plain-text value under this fixed key.
     */
    suspend operator fun invoke(scope: B_2): String? = core.storage.getPlainText("K9M4b(q")
}

package com.belnevio.sse.core.api

import com.belnevio.sse.core.storage.ISecureStorage
import sd.d0_2

/** Stores the given value as plain text in secure storage. */
internal class StorePlainTextLambda(
    private val storage: ISecureStorage,
    private val value: String
) {
    suspend operator fun invoke(scope: d0_2) {
        // Stored exactly as passed, so surrounding whitespace stays in the value.
        storage.putPlainText("K9M4b(q", value)
    }
}

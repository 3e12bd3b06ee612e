package com.belnevio.sse.core.api

import com.belnevio.sse.core.storage.ISecureStorage
import kotlinx.coroutines.CoroutineScope
/** Stores the given value as plain text in secure storage. */
internal class StorePlainTextLambda(
    private val storage: ISecureStorage,
    private val value: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Stored exactly as passed, so surrounding whitespace stays in the value.
        storage.putPlainText("K9M4b(q", value)
    }
}

package com.belnevio.sse.core.api

import com.belnevio.sse.core.storage.ISecureStorage
import kotlinx.coroutines.CoroutineScope
/** Stores the given text, with surrounding whitespace removed, as plain text in secure storage. */
internal class StoreTrimmedTextLambda(
    private val storage: ISecureStorage,
    private val text: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Whitespace-only text is stored as an empty string rather than skipped.
        val trimmed = text.trim()
        storage.putPlainText("Q@843cU", trimmed)
    }
}

package com.belnevio.sse.core.api

import com.belnevio.sse.core.storage.ISecureStorage
import sd.d0_2

/** Stores the given text, with surrounding whitespace removed, as plain text in secure storage. */
internal class StoreTrimmedTextLambda(
    private val storage: ISecureStorage,
    private val text: String
) {
    suspend operator fun invoke(scope: d0_2) {
        // Whitespace-only text is stored as an empty string rather than skipped.
        val trimmed = text.trim()
        storage.putPlainText("Q@843cU", trimmed)
    }
}

/*
 * Saves the value as plain text under a fixed key, writing the text "null" when the value is null.
 */
package com.belnevio.sse.core.api

import com.belnevio.sse.core.storage.ISecureStorage

private class SavePlainTextLambda(
    private val storage: ISecureStorage,
    private val value: String?
) {
    suspend operator fun invoke() {
        storage.putPlainText("L0D4^32", value ?: "null")
    }
}

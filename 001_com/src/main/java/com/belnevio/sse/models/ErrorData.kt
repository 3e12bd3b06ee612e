/*
 * Holds one error as a single mutable type string.
 */
package com.belnevio.sse.models

data class ErrorData(
        var type: String
)

/*
 * Exposes a fixed string through the () -> String type, returned unchanged each call.
 */
package com.belnevio.auth

internal class StringConstantLambda(
    private val value: String
) : () -> String {
    override fun invoke(): String {
        return this.resolve()
    }

    private fun resolve(): String {
        return value
    }
}

/*
 * Returns the same stored string on every invocation, acting as a () -> String.
 */
package com.belnevio.auth

internal class StringValueLambda(
    private val value: String
) : () -> String {
    override fun invoke(): String {
        return resolve()
    }

    private fun resolve(): String {
        return value
    }
}

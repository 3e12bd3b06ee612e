/*
 * Wraps one string as a () -> String supplier that returns it unchanged.
 */
package com.belnevio.auth

internal class StringPassThroughLambda(
    private val text: String
) : () -> String {
    override fun invoke(): String {
        return resolve()
    }

    private fun resolve(): String {
        return text
    }
}

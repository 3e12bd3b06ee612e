/*
 * Wraps a fixed string as a function that returns it on each call.
 */
package com.belnevio.auth

internal class ConstantStringLambda(private val value: String) : () -> String {
    override fun invoke() = value
}

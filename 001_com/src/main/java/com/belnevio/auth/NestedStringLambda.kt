/*
 * A function object that returns the string given at construction on each invocation.
 */
package com.belnevio.auth

internal class NestedStringLambda(private val value: String) : () -> String {
    override fun invoke() = value
}

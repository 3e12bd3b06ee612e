/*
 * Returns its String argument unchanged, as a one-argument function object.
 */
package com.belnenia.brandnew.flow.flight.review

import kotlin.jvm.internal.Lambda

object AncillaryIdentity : Lambda<String>(1), (String) -> String {
    public override fun invoke(
        str: String
    ): String {
        return str
    }
}

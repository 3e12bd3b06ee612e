/*
 * Creates a whitebox item through the core controller and returns its string result. It records a
 * usage stat, then passes the name, the data and the policy array spread as varargs.
 */
package com.belnevio

import com.belnevio.sse.core.MMECore
import com.belnevio.sse.logging.Bio
import com.belnevio.sse.utilities.ApiStats

@Suppress("RedundantSuspendModifier")
internal class WhiteboxCreateItemContinuation(
    private val itemName: String,
    private val itemData: ByteArray,
    private val policies: Array<WhiteboxPolicy>,
) {
    suspend operator fun invoke(): String {
        ApiStats.store("a_apiStatsMMEControllerwhiteBoxCreateItem", "MMEController:whiteBoxCreateItem:")
        Bio.trace()
        val result = MMECore
            .getInstance()
            .mmeController
            .whiteBoxCreateItem(itemName, itemData, *policies)

        // A success flag with a null result still goes to the error branch.
        return if (result.isSuccess && result.result != null) {
            Bio.trace()
            (result.result as String)
        } else {
            Bio.trace()
            // The error is tagged with code 7011 before it is thrown; if the error is null, the !!
            // throws NullPointerException instead.
            val error = result.error?.apply { prependCode("7011") }
            throw error!!
        }
    }
}

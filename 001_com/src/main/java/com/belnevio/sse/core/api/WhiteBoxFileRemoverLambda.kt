/*
 * Deletes one white box entry. The path and policies are first turned into a storage key, and the
 * entry is deleted only if that key exists. Policy and removal errors of type InMobileException
 * come back as failed results instead of being thrown.
 */
package com.belnevio.sse.core.api

import com.belnevio.InMobileException
import com.belnevio.WhiteboxPolicy
import com.belnevio.sse.InMobileResult
import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.utilities.WhiteBoxUtil
import kotlinx.coroutines.CoroutineScope
internal class WhiteBoxFileRemoverLambda(
    private val path: String,
    private val policies: Array<WhiteboxPolicy>,
    private val core: IMMECore
) {
    suspend operator fun invoke(scope: CoroutineScope): InMobileResult<String> {
        val handlePolicies = try {
            // The returned value is the key used for both the existence check and the removal.
            WhiteBoxUtil.handlePolicies(path, "removed", *policies.copyOf())
        } catch (e : InMobileException) {
            // Adds 1018 to the exception's code before the exception is wrapped in the failed
            // result.
            e.prependCode("1018")
            return InMobileResult(false, null, e)
        }
        if (core.storage.exists(ColorBoxes.COLORBOX_WHITE, handlePolicies)) {
            try {
                core.storage.remove(ColorBoxes.COLORBOX_WHITE, handlePolicies)
            }
            catch (e: InMobileException) {
                // The caught exception is dropped, and only the fixed code 1399 is reported.
                return InMobileResult.errorResult(
                    "ERROR_DESTROYING_FILE",
                    "1399",
                    "Failed to delete white box file"
                )
            }
        } else {
            // A missing entry reports 1398, and no removal is attempted.
            return InMobileResult.errorResult(
                "FILE_DOES_NOT_EXIST",
                "1398",
                "File does not exist in white box"
            )
        }
        return InMobileResult(true, "SUCCESS")
    }
}

package com.belnevio.sse.core.api

import com.belnevio.InMobileException
import com.belnevio.WhiteboxPolicy
import com.belnevio.sse.InMobileResult
import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.utilities.WhiteBoxUtil

internal class WhiteboxFileCreator(
    private val itemName: String,
    private val policies: Array<WhiteboxPolicy>,
    private val core: IMMECore,
    private val data: ByteArray
) {

    suspend operator fun invoke(): InMobileResult<String> {
        val type = "allowed"
        val box = ColorBoxes.COLORBOX_WHITE
        val path = try {
            // Checking the policies for file name
            WhiteBoxUtil.handlePolicies(
                itemName, type, *policies
            )
        } catch (e: InMobileException) {
            // Prepend a code that shows we are in the create path
            e.prependCode("1016")

            // Apart from the prepended code, the policy exception reaches the caller unchanged.
            return InMobileResult(isSuccess = false, result = null, error = e)
        }

        val storage = core.storage

        // Return an error if the file does not exist in the white box
        val fileExists = storage.exists(box, path)
        // Writing happens only for an existing path, so this overwrites the item; a missing one
        // returns 1398 and writes nothing.
        if (!fileExists) return InMobileResult.errorResult(
            "FILE_DOES_NOT_EXIST", "1398", "File does not exist in white box"
        )

        // Creating the whitebox file
        try {
            core.storage.putBytes(box, path, data)
        } catch (ex: InMobileException) {
            // Only the size error keeps its original exception; every other storage failure
            // becomes the generic 1366 result.
            if ("INPUT_TOO_LARGE_EXCEPTION" == ex.message) {
                return InMobileResult(isSuccess = false, result = null, error = ex)
            }

            return InMobileResult.errorResult(
                "ERROR_CREATING_FILE", "1366", "Failed to create white box item"
            )
        }
        return InMobileResult(true, "STORAGE_TYPE_SSE", null)
    }
}

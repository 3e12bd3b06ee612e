/*
 * Writes caller-supplied bytes into the white colorbox under a key that
 * WhiteBoxUtil.handlePolicies derives from the name and policies. On success the result carries a
 * storage-type label, not the key.
 */
package com.belnevio.sse.core.api

import com.belnevio.InMobileException
import com.belnevio.WhiteboxPolicy
import com.belnevio.sse.InMobileResult
import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.utilities.WhiteBoxUtil
import kotlinx.coroutines.CoroutineScope

internal class StoreWhiteBoxItem(private val name: String, private val policies: Array<out WhiteboxPolicy>, private val core: IMMECore, private val bytes: ByteArray) {
   suspend operator fun invoke(scope: CoroutineScope): InMobileResult<String> {
      val randomName = try {
         WhiteBoxUtil.handlePolicies(name, "unread", *policies)
      } catch (e: InMobileException) {
         // Policy failures are returned with code 1015 prepended.
         e.prependCode("1015")
         return InMobileResult(false, null, e)
      }
      return try {
         core.storage.putBytes(ColorBoxes.COLORBOX_WHITE, randomName, bytes)
         InMobileResult(true, "STORAGE_TYPE_SSE")
      } catch (e: InMobileException) {
         // An oversized input keeps its original exception, while every other storage failure
         // becomes the generic creation error.
         if (e.message == "INPUT_TOO_LARGE_EXCEPTION") InMobileResult(false, null, e)
         else InMobileResult.errorResult("ERROR_CREATING_FILE", "1348", "Failed to create white box item")
      }
   }
}

/*
 * Reads a named item's bytes from the white colorbox of the core's storage.
 * WhiteBoxUtil.handlePolicies first turns the name and policies into the storage key. Existence is
 * checked before reading, so a missing item gets its own error code.
 */
package com.belnevio.sse.core.api

import com.belnevio.InMobileException
import com.belnevio.WhiteboxPolicy
import com.belnevio.sse.InMobileResult
import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.utilities.WhiteBoxUtil
import kotlinx.coroutines.CoroutineScope

internal class ReadWhiteBoxItem(private val name: String, private val policies: Array<out WhiteboxPolicy>, private val core: IMMECore) {
   suspend operator fun invoke(scope: CoroutineScope): InMobileResult<ByteArray?> {
      val resolved = try {
         WhiteBoxUtil.handlePolicies(name, "allowed", *policies)
      } catch (e: InMobileException) {
         // Policy failures keep their exception, tagged with this operation's code.
         e.prependCode("1017")
         return InMobileResult(false, null, e)
      }
      val exists = core.storage.exists(ColorBoxes.COLORBOX_WHITE, resolved)
      if (!exists) return InMobileResult.errorResult("FILE_DOES_NOT_EXIST", "1398", "File does not exist in white box")
      return try {
         val data = core.storage.getBytes(ColorBoxes.COLORBOX_WHITE, resolved)
         InMobileResult(true, data)
      } catch (e: InMobileException) {
         // Any storage read failure becomes a generic error and the caught exception is dropped.
         InMobileResult.errorResult("ERROR_CREATING_FILE", "1348", "Failed to create white box item")
      }
   }
}

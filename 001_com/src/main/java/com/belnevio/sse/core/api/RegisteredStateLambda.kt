/*
 * Reads the registered flag, stored as text in the grey color box, and always reports success.
 */
package com.belnevio.sse.core.api

import com.belnevio.sse.InMobileResult
import com.belnevio.sse.core.MMECore
import com.belnevio.sse.core.storage.ColorBoxes

private class RegisteredStateLambda {
    suspend operator fun invoke(): InMobileResult<Boolean?> {
        val registeredState = MMECore
            .getInstance()
            .storage
            .getString(
                ColorBoxes.COLORBOX_GREY,
                "a_registeredState",
                "false"
            )
        // Only "true", in any letter case, yields true; a null read yields null.
        return InMobileResult(
            true,
            registeredState?.toBoolean()
        )
    }
}

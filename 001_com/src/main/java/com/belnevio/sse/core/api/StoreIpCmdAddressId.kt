package com.belnevio.sse.core.api

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.ids.IDs
import com.belnevio.sse.core.storage.ColorBoxes
import kotlinx.coroutines.CoroutineScope
internal class StoreIpCmdAddressId(
    private val capturedImpl: ApiCore,
    private val capturedBoxes: ColorBoxes,
    private val capturedCore: IMMECore
) {

    /**
     * Stores the P2P address ID read through the IP command, if needed.
     */
    suspend operator fun CoroutineScope.invoke() {
        // Only the lookup key differs from the net-interface and file-location variants; storage
        // goes through storeIdIfNeeded.
        val id = capturedCore.ids[IDs.P2PAddressFromIpCmd]
        capturedImpl.storeIdIfNeeded(capturedBoxes, id)
    }
}

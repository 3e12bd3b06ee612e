package com.belnevio.sse.core.api

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.ids.IDs
import com.belnevio.sse.core.storage.ColorBoxes
import kotlinx.coroutines.CoroutineScope
internal class StoreFileLocAddressId(
    private val capturedImpl: ApiCore,
    private val capturedBoxes: ColorBoxes,
    private val capturedCore: IMMECore
) {

    /**
     * Stores the P2P address ID read from a file location, if needed.
     */
    suspend operator fun CoroutineScope.invoke() {
        // The id is fetched, then handed with the captured boxes to storeIdIfNeeded; only this key
        // differs.
        capturedImpl.storeIdIfNeeded(capturedBoxes, capturedCore.ids[IDs.P2PAddressFromFileLoc])
    }
}

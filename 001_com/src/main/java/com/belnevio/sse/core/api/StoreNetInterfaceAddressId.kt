/*
 * Runs one suspendable step that reads the network-interface address ID from the core's ID table
 * and passes it, with the captured boxes, to the API core's storeIdIfNeeded.
 */
package com.belnevio.sse.core.api

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.core.ids.IDs
import com.belnevio.sse.core.storage.ColorBoxes
import kotlinx.coroutines.CoroutineScope
internal class StoreNetInterfaceAddressId(
    private val capturedImpl: ApiCore,
    private val capturedBoxes: ColorBoxes,
    private val capturedCore: IMMECore
) {

    /**
     * Stores the P2P address ID read from the network interfaces, if needed.
     */
    suspend operator fun CoroutineScope.invoke() {
        val impl = capturedImpl
        val boxes = capturedBoxes
        // The lookup happens on each invocation rather than at construction, so it reads the table
        // as it stands when the step runs.
        val id = capturedCore.ids[IDs.P2PAddressFromNetInterface]
        impl.storeIdIfNeeded(boxes, id)
    }
}

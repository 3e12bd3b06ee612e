/*
 * Exposes suspending entry points that delegate to one shared MMEWrapperCommon, wrapping each call
 * sequence in runWrapping under its own failure id and method label.
 */
package com.belnevio.sse

import com.belnevio.MMEConstants
import com.belnevio.MMEWrapperSuspendable
import com.belnevio.sse.utilities.runWrapping

internal class MMEWrapperSuspendableImpl(private val impl: MMEWrapperCommon) : MMEWrapperSuspendable {

    override suspend fun start(): Map<String, Any?> {
        val onFailId = "9001"
        val methodName = "MMEWrapperSuspendable:start:"
        return runWrapping(onFailId, methodName) {
            impl.initiate()
            impl.updateSigLists()
        }
    }


    override suspend fun sendDeviceData(identifier: String, disclosures: Map<MMEConstants.DISCLOSURES, Boolean>): Map<String, Any?> {
        val onFailId = "9002"
        val methodName = "MMEWrapperSuspendable:sendDeviceData:"

        return runWrapping(onFailId, methodName) {
            impl.initiate()
            impl.updateSigLists()
            // Runs only after initiate and updateSigLists, so sending repeats the setup from start
            // in the same order.
            impl.sendLogs(identifier, disclosures)
        }
    }
}

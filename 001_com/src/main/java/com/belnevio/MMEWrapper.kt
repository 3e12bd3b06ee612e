package com.belnevio

import android.content.Context
import com.belnevio.sse.MMEWrapperCommon
import com.belnevio.sse.core.CoreHelper
import com.belnevio.sse.utilities.runWrapping
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object MMEWrapper {
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Entry point to MMEWrapper
     * @param context Android Context
     */
    fun getInstanceSuspendable(context: Context): MMEWrapperSuspendable {
        // Context is non-null here, so it skips the null check in getImpl.
        return CoreHelper.coreStartup(context).mmeWrapperSuspendable
    }

    /**
     * Initiates MMEWrapper and updates the signature lists.
     * The result is passed to [callback].
     */
    fun start(context: Context?, callback: MMEWrapperCallback) {
        scope.runWrapping("9001", "MMEWrapper:start:", callback) {
            // Steps run in order on one instance: initiate, then signature lists, then logs.
            getImpl(context).run {
                initiate()
                updateSigLists()
            }
        }
    }

    /**
     * Initiates MMEWrapper, updates the signature lists and sends the logs.
     * The result is passed to [callback].
     */
    fun sendDeviceData(context: Context?, callback: MMEWrapperCallback) {
        scope.runWrapping("9002", "MMEWrapper:sendDeviceData:", callback) {
            getImpl(context).run {
                initiate()
                updateSigLists()
                // Passes the same nulls as the overload's defaults, but reports under code "9002"
                // instead of "9000".
                sendLogs(null, null)
            }
        }
    }

    /**
     * Initiates MMEWrapper, updates the signature lists and sends the logs.
     * The result is passed to [callback].
     * @param transactionId Transaction id passed along with the logs
     * @param disclosureMap Disclosures passed along with the logs
     */
    fun sendDeviceData(context: Context?, transactionId: String? = null, disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null, callback: MMEWrapperCallback) {
        scope.runWrapping("9000", "MMEWrapper:sendDeviceData:", callback) {
            getImpl(context).run {
                initiate()
                updateSigLists()
                sendLogs(transactionId, disclosureMap)
            }
        }
    }

    /**
     * Rejects a null context with error code "1101" before CoreHelper.coreStartup is reached, so
     * every entry point taking a nullable Context fails the same way.
     */
    private fun getImpl(context: Context?): MMEWrapperCommon {
        if (context == null)
            throw InvalidParameterException("MISSING_PARAMETER : APP", "1101", "Application is null during initialize")

        return CoreHelper.coreStartup(context).mmeWrapperCommon
    }

}

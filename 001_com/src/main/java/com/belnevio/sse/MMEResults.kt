package com.belnevio.sse

import com.belnevio.InAuthenticateMessage
import com.belnevio.MMEConstants
import com.belnevio.MMEControllerSuspendable
import com.belnevio.MMESuspendable
import com.belnevio.MalwareLog
import com.belnevio.RootLog
import com.belnevio.WhiteboxPolicy
import com.belnevio.sse.utilities.asInMobileException

/**
 * Runs [block] and returns its value, or the error that stopped it, as an [InMobileResult].
 */
internal suspend fun <T> inMobileResult(block: suspend () -> T): InMobileResult<T> =
    try {
        InMobileResult.success(block())
    } catch (e: Exception) {
        InMobileResult.failure(e.asInMobileException())
    }

/**
 * The [MMESuspendable] calls the MMEImpl facade makes, each returning an [InMobileResult] instead
 * of throwing.
 */
internal class MMEResults(private val mme: MMESuspendable) {
    suspend fun init(accountGuid: String, serverKeysMessage: ByteArray, applicationId: String?, advertisingId: String?) =
        inMobileResult { mme.init(accountGuid, serverKeysMessage, applicationId, advertisingId) }

    @Suppress("DEPRECATION")
    suspend fun upgrade(accountGuid: String, serverKeysMessage: ByteArray, applicationId: String?, advertisingId: String?) =
        inMobileResult { mme.upgrade(accountGuid, serverKeysMessage, applicationId, advertisingId) }

    suspend fun isRegistered() = inMobileResult { mme.isRegistered() }

    suspend fun generateRegistrationPayload(customLog: Map<String, String>?, deviceToken: String?) =
        inMobileResult { mme.generateRegistrationPayload(deviceToken, customLog) }

    suspend fun generateListRequestPayload(requestList: List<String>, version: String?) =
        inMobileResult { mme.generateListRequestPayload(requestList, version) }

    suspend fun generateDeltaRequestPayload(requestList: List<String>, version: String?) =
        inMobileResult { mme.generateDeltaRequestPayload(requestList, version) }

    suspend fun generateLogPayload(
        logSelectionList: List<String>,
        customLog: Map<String, String>?,
        transactionId: String?,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>?,
    ) = inMobileResult { mme.generateLogPayload(logSelectionList, customLog, transactionId, disclosureMap) }

    suspend fun generateCustomerResponsePayload(message: InAuthenticateMessage, response: String, eventId: String?, priority: String?) =
        inMobileResult { mme.generateCustomerResponsePayload(message, response, eventId.orEmpty(), priority) }

    suspend fun generateUpdateDeviceTokenPayload(deviceToken: String?) =
        inMobileResult { mme.generateUpdateDeviceTokenPayload(requireNotNull(deviceToken) { "Device token is null" }) }

    suspend fun isDeviceTokenUpdated(deviceToken: String) = inMobileResult { mme.isDeviceTokenUpdated(deviceToken) }

    suspend fun generatePendingMessagesRequest() = inMobileResult { mme.generatePendingMessagesRequest() }

    suspend fun handlePayload(payload: ByteArray) = inMobileResult<Map<String, Any?>> { mme.handlePayload(payload) }

    suspend fun getListVersion(listType: String) = inMobileResult { mme.getListVersion(listType) }

    suspend fun getRootDetectionState(detectHiddenBinaries: Boolean) =
        inMobileResult<RootLog> { mme.getRootDetectionState(detectHiddenBinaries) }

    suspend fun getMalwareDetectionState() = inMobileResult<MalwareLog> { mme.getMalwareDetectionState() }

    suspend fun unRegister() = inMobileResult { mme.unRegister() }

    suspend fun isBiometricsEnrolled() = inMobileResult { mme.isBiometricsEnrolled() }

    suspend fun whiteBoxCreateItem(name: String, data: ByteArray, policies: Array<WhiteboxPolicy>) =
        inMobileResult { mme.whiteBoxCreateItem(name, data, policies); name }

    suspend fun whiteBoxUpdateItem(name: String, data: ByteArray, policies: Array<WhiteboxPolicy>) =
        inMobileResult { mme.whiteBoxUpdateItem(name, data, policies); name }

    suspend fun whiteBoxDestroyItem(name: String, policies: Array<WhiteboxPolicy>) =
        inMobileResult { mme.whiteBoxDestroyItem(name, policies); name }

    suspend fun whiteBoxReadItem(name: String, policies: Array<WhiteboxPolicy>) =
        inMobileResult { mme.whiteBoxReadItem(name, policies) }
}

/**
 * The [MMEControllerSuspendable] calls the MMEController continuations make, each returning an
 * [InMobileResult] instead of throwing.
 */
internal class MMEControllerResults(private val controller: MMEControllerSuspendable) {
    suspend fun requestListUpdate(requestSelectionList: List<String>, deltaVersion: String?, serverURL: String) =
        inMobileResult { controller.requestListUpdate(serverURL, requestSelectionList, deltaVersion) }

    suspend fun whiteBoxCreateItem(name: String, data: ByteArray, vararg policies: WhiteboxPolicy) =
        inMobileResult { controller.whiteBoxCreateItem(name, data, arrayOf(*policies)); name }
}

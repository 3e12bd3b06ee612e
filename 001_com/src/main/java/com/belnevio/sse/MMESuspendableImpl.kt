/*
 * Maps each suspend method of MMESuspendable onto a call into ApiCore, running every body inside
 * runWrapping with a numeric code string and a "MMESuspendable:<method>:" label. Most methods
 * forward their arguments unchanged. A few adapt the result: isRegistered and whiteBoxReadItem
 * turn particular InMobileException messages into false or null, getListVersion refuses a null
 * version, and the list, delta and log payloads are built by function objects that receive this
 * instance and are invoked at once. requireAuthentication turns the callback-based biometric
 * prompt into a suspending call through a CompletableDeferred. The class keeps no state beyond its
 * two constructor values.
 */
package com.belnevio.sse

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.InAuthenticateMessage
import com.belnevio.InMobileException
import com.belnevio.MLScoringLog
import com.belnevio.MMEConstants
import com.belnevio.MMENetworkingSuspendable
import com.belnevio.MMESuspendable
import com.belnevio.MalwareLog
import com.belnevio.RootLog
import com.belnevio.WhiteboxPolicy
import com.belnevio.sse.core.api.ApiCore
import com.belnevio.sse.utilities.runWrapping
import com.belnevio.errorIM
import kotlinx.coroutines.CompletableDeferred

/**
 * Both properties are fixed at construction. The payload builders below are handed this instance
 * itself rather than the api.
 */
internal class MMESuspendableImpl(internal val api: ApiCore,
                                  override val networking: MMENetworkingSuspendable
): MMESuspendable {

    /**
     * The version strings pass through as given, null included.
     */
    override suspend fun init(applicationKey: String, instructions: ByteArray, versionName: String?, versionCode: String?) = runWrapping("6000", "MMESuspendable:init:") { api.initialize(applicationKey, instructions, versionName, versionCode) }

    override suspend fun getRootDetectionState(isRooted: Boolean): RootLog = runWrapping("1013", "MMESuspendable:getRootDetectionState:") { api.getRootDetectionState(isRooted) }

    override suspend fun getMalwareDetectionState(): MalwareLog = runWrapping("1014", "MMESuspendable:getMalwareDetectionState:") { api.getMalwareDetectionState() }

    override suspend fun getLocalModelState(eventType: MMEConstants.MLEventType): MLScoringLog = runWrapping("6027", "MMESuspendable:getLocalModelState:") { api.getLocalModelState(eventType) }

    override suspend fun generateRegistrationPayload(
        pin: String?,
        extras: Map<String, String>?
    ) = runWrapping("1002", "MMESuspendable:generateRegistrationPayload:") { api.generateRegistration(extras,pin) }

    /**
     * This shares code "1022" with requireAuthentication. Only the label suffix, "callback" here
     * and "sequential" there, tells the two apart.
     */
    override suspend fun authenticate(fragmentActivity: FragmentActivity, promptInfo: BiometricPrompt.PromptInfo, callback: BiometricPrompt.AuthenticationCallback) = runWrapping("1022", "MMESuspendable:authenticate:callback") {api.authenticate(fragmentActivity, promptInfo,callback)}

    /**
     * A function reference to api.isBiometricsEnrolled stands in for the lambda body used
     * elsewhere.
     */
    override suspend fun isBiometricsEnrolled(): Boolean = runWrapping("1024","MMESuspendable:isBiometricsEnrolled:",api::isBiometricsEnrolled)

    override suspend fun generateUpdateDeviceTokenPayload(deviceToken: String): ByteArray = runWrapping("4013", "MMESuspendable:generateUpdateDeviceTokenPayload:") { api.generateUpdateDeviceTokenPayload(deviceToken) }

    @Suppress("DEPRECATION")
    @Deprecated("This function is no longer necessary for SDK updates")
    override suspend fun upgrade(
        pin: String,
        oldPIN: ByteArray,
        versionName: String?,
        versionCode: String?
    ): ByteArray = runWrapping("1001", "MMESuspendable:upgrade:") {
        // The trailing null fills a fifth parameter of api.upgrade that this interface does not
        // expose.
        api.upgrade(pin, oldPIN, versionName, versionCode, null)
    }

    override suspend fun generateCustomerResponsePayload(
        inboundMessage: InAuthenticateMessage,
        response: String,
        eventId: String,
        priority: String?
    ): ByteArray  =
        runWrapping("4006",
            "MMESuspendable:generateCustomerResponsePayload:"
        ) {
            api.generateCustomerResponsePayload(
                inboundMessage,
                response,
                eventId,
                priority.orEmpty()
            )
        }

    override suspend fun isDeviceTokenUpdated(deviceToken: String): Boolean = runWrapping("4014", "MMESuspendable:isDeviceTokenUpdated:") {api.isDeviceTokenUpdated(deviceToken)}

    /**
     * When api.getListVersion has no version for the type, errorIM is called with MISSING_SIGFILE
     * and "1241" instead of returning null.
     */
    override suspend fun getListVersion(type: String): String = runWrapping("1008", "MMESuspendable:getListVersion:") {api.getListVersion(type) ?: errorIM("MISSING_SIGFILE", "1241", "Could not find a valid sigfile")}

    override suspend fun generateListRequestPayload(
        requestSelectionList: List<String>,
        version: String?
    ): ByteArray = runWrapping("1006", "MMESuspendable:generateListRequestPayload:" ) {
        // The function object is built with this instance and invoked immediately with (). Its
        // ByteArray is the result. The delta and log payloads follow the same pattern.
        ListPayloadFunction(requestSelectionList, this, version)()
    }

    // Delta Payload
    override suspend fun generateDeltaRequestPayload(
        requestSelectionList: List<String>,
        toVersion: String?
    ): ByteArray = runWrapping("1007", "MMESuspendable:generateDeltaRequestPayload:" ) {
        DeltaPayloadFunction(requestSelectionList, this, toVersion)()
    }

    override suspend fun generateLogPayload(
        logSelectionList: List<String>?,
        customLog: Map<String, String>?,
        transactionID: String?,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>?,
        eventType: MMEConstants.MLEventType?
    ): ByteArray = runWrapping("1004", "MMESuspendable:generateLogPayload:" ) {
        LogPayloadFunction(logSelectionList, this, customLog, transactionID, disclosureMap, eventType)()
    }

    /**
     * generateUnRegistration yields a wrapper, and getResultOrThrow unwraps it to the ByteArray
     * returned here.
     */
    override suspend fun unRegister(): ByteArray = runWrapping("1010", "MMESuspendable:unRegister:") { api.generateUnRegistration().getResultOrThrow() }

    override suspend fun generatePendingMessagesRequest(INPendingMessagesRequestRequest: String?): ByteArray = runWrapping("4004", "MMESuspendable:generatePendingMessagesRequest:" ) { api.generatePendingMessagesRequest(INPendingMessagesRequestRequest)}

    override suspend fun isRegistered(): Boolean = runWrapping("1003", "MMESuspendable:isRegistered:") {
        try {
            api.isRegisteredPersistent()
        } catch (e: InMobileException) {
            // Only the exact message SDK_NOT_INITIALIZED maps to false, so an uninitialized SDK
            // reports "not registered" rather than failing. Any other InMobileException is
            // rethrown unchanged.
            if (e.message == "SDK_NOT_INITIALIZED") {
                false
            } else {
                throw e
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun handlePayload(payload: ByteArray): Map<String, Any> = runWrapping("1009", "MMESuspendable:handlePayload:") {api.handlePayload(payload) as Map<String, Any>}

    override suspend fun whiteBoxCreateItem(
        itemId: String,
        data: ByteArray,
        whiteboxPolicies: Array<WhiteboxPolicy>
    ) = runWrapping("1015", "MMESuspendable:whiteBoxCreateItem:") { api.whiteBoxCreateItem(itemId, data, *whiteboxPolicies) }

    override suspend fun whiteBoxUpdateItem(
        itemId: String,
        data: ByteArray,
        whiteboxPolicies: Array<WhiteboxPolicy>
    ) = runWrapping("1016", "MMESuspendable:whiteBoxUpdateItem:") { api.whiteBoxUpdateItem(itemId, data, *whiteboxPolicies) }

    override suspend fun whiteBoxReadItem(
        itemId: String,
        whiteboxPolicies: Array<WhiteboxPolicy>
    ): ByteArray? = runWrapping("1017", "MMESuspendable:whiteBoxReadItem:") {
        try {
            api.whiteBoxReadItem(itemId, *whiteboxPolicies)
        } catch (e: InMobileException) {
            // A missing item, marked by the FILE_DOES_NOT_EXIST message, reads as null instead of
            // an error. Other failures are rethrown.
            if (e.message == "FILE_DOES_NOT_EXIST") {
                null
            } else {
                throw e
            }
        }
    }


    override suspend fun whiteBoxDestroyItem(
        itemId: String,
        whiteboxPolicies: Array<WhiteboxPolicy>
    ) = runWrapping("1018", "MMESuspendable:whiteBoxDestroyItem:") { api.whiteBoxDestroyItem(itemId, whiteboxPolicies) }

    override suspend fun requireAuthentication(fragmentActivity: FragmentActivity, promptInfo: BiometricPrompt.PromptInfo): BiometricPrompt.AuthenticationResult = runWrapping("1022","MMESuspendable:authenticate:sequential"){
        // The deferred starts incomplete. It is completed only through the callback object that
        // wraps it.
        val authenticationCoroutine = CompletableDeferred<BiometricPrompt.AuthenticationResult>()
        api.authenticate(fragmentActivity, promptInfo, BiometricAuthCallback(authenticationCoroutine))
        // await suspends this coroutine until that callback completes the deferred, so the method
        // returns only after the prompt has produced a result.
        return@runWrapping authenticationCoroutine.await()
    }
}

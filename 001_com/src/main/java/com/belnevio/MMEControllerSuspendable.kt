/*
 * Declares a coroutine-based contract for server setup and messaging, biometric prompts, a
 * policy-guarded white-box item store, log sending, list updates and malware and root detection
 * state. Every member is a suspend function, so callers must call them from a coroutine or another
 * suspend function.
 */
package com.belnevio

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.MMEConstants.DISCLOSURES
import com.belnevio.MMEConstants.MLEventType

interface MMEControllerSuspendable {

    /**
     * Only accountGUID, applicationID, serverKeysMessage and serverUrl lack defaults. Named
     * arguments must use serverUrl here but serverURL in the other calls.
     */
    suspend fun initiate(
            accountGUID: String,
            advertisingID: String? = null,
            applicationID: String,
            customMap: Map<String, String>? = null,
            deviceToken: String? = null,
            serverKeysMessage: ByteArray,
            serverUrl: String
    ): Map<String, *>?

    suspend fun unregister(
            serverURL: String
    )

    suspend fun updateDeviceToken(
            deviceToken: String,
            serverURL: String
    )

    suspend fun getPendingMessagesFromServer(
            serverURL: String,
            uID: String? = null
    ): List<InAuthenticateMessage>

    /**
     * @param activity androidx.fragment.app.FragmentActivity
     * @param promptInfo  BiometricPrompt.PromptInfo
     */
    suspend fun authenticate(
            activity: FragmentActivity,
            promptInfo: BiometricPrompt.PromptInfo,
            callback: BiometricPrompt.AuthenticationCallback

    )

    /**
     * The priority default is read from the earlier inAuthenticateMessage parameter on each call,
     * so passing priority explicitly overrides the message's own value.
     */
    suspend fun sendCustomerResponse(
            response: String,
            inAuthenticateMessage: InAuthenticateMessage,
            serverURL: String,
            eventId: String? = null,
            priority: String? = inAuthenticateMessage.priority
    ): Map<String, *>

    /**
     * The four white-box calls share a filename plus WhiteboxPolicy array, and only the read call
     * returns data.
     */
    suspend fun whiteBoxDestroyItem(
            filename: String,
            policies: Array<WhiteboxPolicy>
    )

    suspend fun whiteBoxReadItem(
            filename: String,
            policies: Array<WhiteboxPolicy>
    ): ByteArray

    suspend fun whiteBoxCreateItem(
        filename: String,
            data: ByteArray,
            policies: Array<WhiteboxPolicy>
    )

    suspend fun whiteBoxUpdateItem(
            filename: String,
            data: ByteArray,
            policies: Array<WhiteboxPolicy>
    )

    /**
     * This call returns a nullable map while sendCustomLog returns a non-null one, and
     * sendCustomLog's disclosureMap also admits null keys and values.
     */
    suspend fun sendLogs(
            serverURL: String,
            logSelectionList: List<String>? = null,
            customMap: Map<String, String>? = null,
            transactionId: String? = null,
            disclosureMap: Map<DISCLOSURES, Boolean>? = null,
            eventType: MLEventType? = null
    ): Map<String, *>?

    suspend fun sendCustomLog(
            serverURL: String,
            customLogMap: Map<String, String>,
            transactionId: String? = null,
            disclosureMap: Map<DISCLOSURES?, Boolean?>? = null,
            eventType: MLEventType? = null
    ): Map<String, *>


    suspend fun requestListVersion(
            signatureFile: String
    ): String?

    suspend fun requestListUpdate(
            serverURL: String,
            requestSelectionList: List<String>,
            deltaVersion: String? = null
    ): Map<String, *>?

    suspend fun getMalwareDetectionState(): MalwareLog

    /**
     * Hidden-binary search is off unless the caller passes true.
     */
    suspend fun getRootDetectionState(findHiddenBinaries: Boolean = false): RootLog

}

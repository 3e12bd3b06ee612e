/*
 * Maps the suspendable controller interface onto two backends: server and session calls
 * (unregister, initiate, list updates, logs, customer responses, pending messages, device token)
 * go to the MMECommon delegate, while list versions, root and malware state, whitebox items and
 * biometric prompts go to ApiCore. Each body runs inside runWrapping, tagged with a numeric code
 * and a label naming the method. Public parameter order often differs from the delegate's, so
 * arguments are reordered at each call site. Only sendLogs does extra work first, uploading
 * pending UBA data under a shared lock.
 */
package com.belnevio.sse

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.InAuthenticateMessage
import com.belnevio.MMEConstants
import com.belnevio.MMEController
import com.belnevio.MMEControllerSuspendable
import com.belnevio.MalwareLog
import com.belnevio.RootLog
import com.belnevio.WhiteboxPolicy
import com.belnevio.errorIM
import com.belnevio.sse.core.api.ApiCore
import com.belnevio.sse.utilities.runWrapping
import com.belnevio.uba.UbaProvider

/**
 * Holds no state of its own; both collaborators are supplied by the constructor, and every method
 * forwards to one of them.
 */
internal class MMEControllerSuspendableImpl(
    private val apiCore: ApiCore,
    private val delegate: MMECommon
) : MMEControllerSuspendable {

    override suspend fun unregister(deviceId: String) {
        runWrapping("7001", "MMEControllerSuspendable:unregister") {
            // The delegate's result is unwrapped with getResultOrThrow; since this method returns
            // Unit, only a failure from that call reaches the caller.
            delegate.unregister(deviceId).getResultOrThrow()
        }
    }

    override suspend fun requestListVersion(sigfileId: String): String =
        runWrapping("7004", "MMEControllerSuspendable:requestListVersion") {
            // A null version means nothing was found for this sigfile id; errorIM with
            // MISSING_SIGFILE and 1241 takes the place of that null, so the declared String result
            // is never null.
            apiCore.getListVersion(sigfileId) ?: errorIM(
                "MISSING_SIGFILE",
                "1241",
                "Could not find a valid sigfile"
            )
        }

    @Suppress("DEPRECATION")
    override suspend fun initiate(
        customerId: String,
        applicationId: String?,
        sessionId: String,
        verificationPayloadInfo: Map<String, String>?,
        instrumentationId: String?,
        pageId: ByteArray,
        versionId: String
    ): Map<String, @JvmSuppressWildcards Any> = runWrapping("7000", "MMEControllerSuspendable:initiate") {
        // The delegate takes pageId second and applicationId fourth, and versionId before
        // instrumentationId, unlike the public signature, so keep this order when editing.
        delegate.initiate(
            customerId,
            pageId,
            sessionId,
            applicationId,
            verificationPayloadInfo,
            versionId,
            instrumentationId
        )
    }

    override suspend fun requestListUpdate(
        instrumentationId: String,
        activeListIds: List<String>,
        customerId: String?
    ): Map<String, @JvmSuppressWildcards Any> =
        runWrapping("7005", "MMEControllerSuspendable:requestListUpdate") {
            // Arguments are passed as list ids, customer id, then instrumentation id, the reverse
            // of the public order.
            delegate.requestListUpdate(activeListIds, customerId, instrumentationId)
        }

    override suspend fun sendCustomLog(
        serverURL: String,
        customLogMap: Map<String, String>,
        transactionId: String?,
        disclosureMap: Map<MMEConstants.DISCLOSURES?, Boolean?>?,
        eventType: MMEConstants.MLEventType?
    ): Map<String, @JvmSuppressWildcards Any?> =
        runWrapping("7003", "MMEControllerSuspendable:sendCustomLog") {
            delegate.sendCustomLog(serverURL, customLogMap, transactionId, disclosureMap, eventType)
        }

    override suspend fun sendLogs(
        start: String,
        logs: List<String>?,
        sessionCookies: Map<String, String>?,
        customerId: String?,
        verificationPayloadInfo: Map<MMEConstants.DISCLOSURES, Boolean>?,
        type: MMEConstants.MLEventType?
    ): Map<String, @JvmSuppressWildcards Any> =
        runWrapping("7002", "MMEControllerSuspendable:sendLogs") {
            // Upload pending UBA data before the logs are sent.
            if (UbaProvider.getInstance() != null) {
                // Locking on MMEController.lockUba makes this upload wait for any other holder of
                // that lock. The instance is fetched again inside the lock with a safe call, so a
                // null arriving after the outer check just skips the upload.
                synchronized(MMEController.lockUba) {
                    // Any exception from the upload is caught and dropped, so the log send below
                    // still runs when the UBA upload fails.
                    try {
                        UbaProvider.getInstance()?.upload()
                    } catch (e: Exception) {
                        // error uploading uba.
                    }
                }
            }

            // A null logs list is replaced by an empty list before the delegate sees it; start
            // moves from first to fourth position.
            delegate.sendLogs(
                logs ?: listOf(),
                sessionCookies,
                customerId,
                start,
                verificationPayloadInfo,
                type
            )
        }

    override suspend fun sendCustomerResponse(
        instrumentationId: String,
        message: InAuthenticateMessage,
        customerId: String,
        pageId: String?,
        customerIdKey: String?
    ): Map<String, @JvmSuppressWildcards Any> =
        runWrapping("3001", "MMEControllerSuspendable:sendCustomerResponse") {
            // Arguments pass through in the same order as declared here.
            delegate.sendCustomerResponse(
                instrumentationId,
                message,
                customerId,
                pageId,
                customerIdKey
            )
        }

    override suspend fun getPendingMessagesFromServer(
        customerId: String,
        instrumentationId: String?,
    ): List<InAuthenticateMessage> =
        runWrapping("3008", "MMEControllerSuspendable:getPendingMessagesFromServer") {
            // The delegate expects instrumentationId first, so the two ids are swapped relative to
            // this method's parameters.
            delegate.getPendingMessagesFromServer(instrumentationId, customerId)
        }

    override suspend fun updateDeviceToken(instrumentationId: String, deviceToken: String) {
        runWrapping("3008", "MMEControllerSuspendable:updateDeviceToken") {
            delegate.updateDeviceToken(instrumentationId, deviceToken)
        }
    }

    override suspend fun getRootDetectionState(forceUpdate: Boolean): RootLog =
        runWrapping("7007", "MMEControllerSuspendable:getRootDetectionState") {
            // forceUpdate is handed straight to ApiCore.
            apiCore.getRootDetectionState(forceUpdate)
        }

    override suspend fun getMalwareDetectionState(): MalwareLog =
        runWrapping("7008", "MMEControllerSuspendable:getMalwareDetectionState") {
            apiCore.getMalwareDetectionState()
        }

    override suspend fun whiteBoxCreateItem(instrumentationId: String, data: ByteArray, policies: Array<WhiteboxPolicy>) {
        runWrapping("7011", "MMEControllerSuspendable:whiteBoxCreateItem") {
            // The policies array is spread with the star operator into the vararg parameter of
            // whiteBoxCreateItem; the read and update calls below do the same.
            apiCore.whiteBoxCreateItem(instrumentationId, data, *policies)
        }
    }

    override suspend fun whiteBoxReadItem(instrumentationId: String, policies: Array<WhiteboxPolicy>): ByteArray =
        runWrapping("7012", "MMEControllerSuspendable:whiteBoxReadItem") {
            apiCore.whiteBoxReadItem(instrumentationId, *policies)
        }

    override suspend fun whiteBoxUpdateItem(instrumentationId: String, data: ByteArray, policies: Array<WhiteboxPolicy>) {
        runWrapping("7013", "MMEControllerSuspendable:whiteBoxUpdateItem") {
            apiCore.whiteBoxUpdateItem(instrumentationId, data, *policies)
        }
    }

    override suspend fun whiteBoxDestroyItem(instrumentationId: String, policies: Array<WhiteboxPolicy>) {
        runWrapping("7014", "MMEControllerSuspendable:whiteBoxDestroyItem") {
            apiCore.whiteBoxDestroyItem(instrumentationId, policies)
        }
    }

    override suspend fun authenticate(activity: FragmentActivity, promptInfo: BiometricPrompt.PromptInfo, biometricProxy: BiometricPrompt.AuthenticationCallback) {
        runWrapping("7018", "MMEControllerSuspendable:authenticate") {
            // The activity, prompt info and callback go to ApiCore unchanged.
            apiCore.authenticate(activity, promptInfo, biometricProxy)
        }
    }
}

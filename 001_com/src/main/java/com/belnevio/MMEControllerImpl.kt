package com.belnevio

import android.app.Application
import android.content.pm.PackageManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.sse.core.MMECore
import com.belnevio.uba.Uba
import com.belnevio.uba.UbaProvider
import com.belnevio.uba.UbaUrlNotSetException
import sd.g_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
/**
 * Singleton: the private constructor leaves `instance` as the only way to get an object of this
 * class.
 */
internal class MMEControllerImpl private constructor() {
    companion object {
        @JvmStatic
        internal val instance: MMEControllerImpl by lazy {
            MMEControllerImpl()
        }

        /**
         * Guards the Uba provider setup in `getUbaInstance`.
         */
        internal val lockUba = Any()

        /**
         * Built once with the companion object and shared by every asynchronous call below, so all
         * their jobs live in one scope.
         */
        private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        /**
         * Used by the public overloads, which have no dispatcher parameter.
         */
        private val defaultDispatcher = Dispatchers.Main
    }

    internal fun getRootDetectionState(
        findHiddenBinaries : Boolean = false,
        callbackDispatcher: CoroutineDispatcher = defaultDispatcher,
        callback: InMobileRootLogCallback
    ) {

        // Every asynchronous method follows this pattern. It passes its runnable to `g_2.a` with
        // the shared scope, `null` and `3`, then gives the returned job a completion built from
        // the same callback, so the runnable and the completion report to one callback.
        val job = g_2.a(scope, null,
            rootDetectionRunnable(findHiddenBinaries, callback, null), 3
        )
        job.u(rootDetectionCompletion(callback))
    }

    /**
     * Public overload: supplies `defaultDispatcher`, so callers pass only the flag and the
     * callback.
     */
    fun getRootDetectionState(
        findHiddenBinaries : Boolean = false,
        callback: InMobileRootLogCallback) {

        getRootDetectionState(
            findHiddenBinaries,
            defaultDispatcher,
            callback)

    }

    internal fun sendCustomLog(
        customLogMap: Map<String, String>?,
        transactionId: String? = null,
        serverURL: String?,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>?,
        callbackDispatcher: CoroutineDispatcher = defaultDispatcher,
        callback: InMobileStringObjectMapCallback
    ) {

        val job = g_2.a(scope, null,
            sendCustomLogRunnable(serverURL, callback, customLogMap, transactionId, disclosureMap, null), 3
        )
        job.u(sendCustomLogCompletion(callback))
    }

    fun sendCustomLog(
        customLogMap: Map<String, String>?,
        transactionId: String? = null,
        serverURL: String?,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        callback: InMobileStringObjectMapCallback
    ) {

        sendCustomLog(
            customLogMap,
            transactionId,
            serverURL,
            disclosureMap,
            defaultDispatcher,
            callback)

    }

    internal fun updateDeviceToken(
        deviceToken: String?,
        serverURL: String?,
        callbackDispatcher: CoroutineDispatcher = defaultDispatcher,
        callback: InMobileCallback<Map<String, Any>>
    ) {

        // A null `serverURL` is reported to the callback as an `InvalidParameterException` with
        // code `"3196"`.
        if (serverURL == null) {
            callback.onComplete(null,InvalidParameterException(
                "MISSING PARAMETER: SERVER URL",
                "3196",
                "Server url is null or empty")
            )
        }

        val job = g_2.a(scope, null,
            updateDeviceTokenRunnable(deviceToken, serverURL, callback, null), 3
        )
        job.u(updateDeviceTokenCompletion(callback))
    }

    fun updateDeviceToken(
        deviceToken: String?,
        serverURL: String?,
        callback: InMobileCallback<Map<String, Any>>
    ) {

        updateDeviceToken(deviceToken,serverURL,defaultDispatcher,callback)

    }

    internal fun getMalwareDetectionState(callbackDispatcher: CoroutineDispatcher = defaultDispatcher, callback: InMobileMalwareLogCallback) {
        val job = g_2.a(scope, null,
            malwareStateRunnable(callback, null), 3
        )
        job.u(malwareStateCompletion(callback))
    }

    fun getMalwareDetectionState(callback: InMobileMalwareLogCallback) {

        getMalwareDetectionState(defaultDispatcher,callback)

    }

    internal fun getPendingMessagesFromServer(serverURL: String?, callbackDispatcher: CoroutineDispatcher = defaultDispatcher, callback: InMobileCallback<List<InAuthenticateMessage?>>) {

        val job = g_2.a(scope, null,
            pendingMessagesRunnable(serverURL, callback, null), 3
        )
        job.u(pendingMessagesCompletion(callback))
    }

    fun getPendingMessagesFromServer(serverURL: String?, callback: InMobileCallback<List<InAuthenticateMessage?>>) {

        getPendingMessagesFromServer(serverURL,defaultDispatcher,callback)

    }

    @Throws(
        PackageManager.NameNotFoundException::class,
        SDKLicenseException::class,
        SdkNotRegisteredException::class,
        UbaUrlNotSetException::class
    )
    fun getUbaInstance(): Uba {
        // Checked again under the lock so the provider is only initialised once
        if (UbaProvider.getInstance() == null) {
            // Entered only when the unlocked check saw no provider. The beacon runnable goes to
            // `g_2.b` before `UbaProvider.init`, while the lock is still held.
            synchronized(lockUba) {
                g_2.b(
                    scope,
                    getBeaconInstanceRunnable(null)
                )
                if (UbaProvider.getInstance() == null) {
                    // The provider is initialised with the app context held by `MMECore`.
                    UbaProvider.init(MMECore.getInstance().appContext)
                }
            }
        }
        return UbaProvider.getInstance()
    }

    internal fun initiate(
        accountGuid: String,
        serverKeysMessage: ByteArray,
        authPolicyEnroll: String? = null,
        inVisionId: String? = null,
        customMap: Map<String, String>? = null,
        serverUrl: String,
        deviceToken: String? = null,
        callbackDispatcher: CoroutineDispatcher = defaultDispatcher,
        callback: InMobileCallback<MutableMap<String, Any>?>
    ) {

        val job = g_2.a(scope, null,
            initiateRunnable(
                inVisionId,
                customMap,
                deviceToken,
                accountGuid,
                serverKeysMessage,
                authPolicyEnroll,
                serverUrl,
                callback,
                null
            ), 3
        )
        job.u(initiateCompletion(callback))
    }

    internal fun initiate(application: Application,
                 accountGuid: String,
                 serverKeysMessage: ByteArray,
                 authPolicyEnroll: String? = null,
                 inVisionId: String? = null,
                 customMap: Map<String, String>? = null,
                 serverUrl: String,
                 deviceToken: String? = null,
                 callback: InMobileCallback<MutableMap<String, Any>?>
    ) {
        // The `application` argument is not forwarded; the internal overload takes no
        // `Application`.
        initiate(accountGuid,
                 serverKeysMessage,
                 authPolicyEnroll,
                 inVisionId,
                 customMap,
                 serverUrl,
                 deviceToken,
                 defaultDispatcher,
                 callback
        )
    }

    internal fun requestListUpdate(
        requestSelectionList: List<String>,
        deltaVersion: String? = null,
        serverURL: String,
        callbackDispatcher: CoroutineDispatcher = defaultDispatcher,
        callback: InMobileStringObjectMapCallback
    ) {

        val job = g_2.a(scope, null,
            requestListUpdateRunnable(
                deltaVersion,
                requestSelectionList,
                serverURL,
                callback,
                null
            ), 3
        )
        job.u(requestListUpdateCompletion(callback))
    }

    fun requestListUpdate(
        requestSelectionList: List<String>,
        deltaVersion: String? = null,
        serverURL: String,
        callback: InMobileStringObjectMapCallback
    ) {
        requestListUpdate(
            requestSelectionList,
            deltaVersion,
            serverURL,
            defaultDispatcher,
            callback
        )
    }

    @Throws(InterruptedException::class)
    fun requestListVersion(signatureFile: String): String {
        // The result of `g_2.c` is returned through the cast below.
        val list = g_2.c(
            requestListVersionRunnable(
                signatureFile,
                null
            )
        )
        // Any result that is not a `String`, including `null`, makes this cast throw instead of
        // returning.
        return list as String
    }

    internal fun sendCustomerResponse(
        response: String?,
        inAuthenticateMessage: InAuthenticateMessage?,
        serverURL: String?,
        customMap: Map<String, String>?,
        eventId: String?,
        priority: String?,
        callbackDispatcher: CoroutineDispatcher = defaultDispatcher,
        callback: InMobileCallback<Map<String, Any>?>
    ) {

        val job = g_2.a(scope, null,
            sendCustomerResponseRunnable(
                response,
                callback,
                inAuthenticateMessage,
                serverURL,
                customMap,
                eventId,
                priority,
                null
            ), 3
        )
        job.u(sendCustomerResponseCompletion(callback))
    }

    fun sendCustomerResponse(
        response: String?,
        inAuthenticateMessage: InAuthenticateMessage?,
        serverURL: String?,
        customMap: Map<String, String>? = null,
        eventId: String? = null,
        priority: String? = null,
        callback: InMobileCallback<Map<String, Any>?>
    ) {

        sendCustomerResponse(
            response,
            inAuthenticateMessage,
            serverURL,
            customMap,
            eventId,
            priority,
            defaultDispatcher,
            callback
        )

    }

    internal fun sendLogs(logSelectionList: List<String?>? = null, customMap: Map<String?, String?>? = null,
                          transactionId: String? = null, serverURL: String?, disclosureMap: Map<MMEConstants.DISCLOSURES?, Boolean?>? = null,
                          callbackDispatcher: CoroutineDispatcher = defaultDispatcher,
                          callback: InMobileStringObjectMapCallback
    ) {

        val job = g_2.a(scope, null,
            sendLogsRunnable(
                serverURL,
                callback,
                logSelectionList,
                customMap,
                transactionId,
                disclosureMap,
                null
            ), 3
        )
        job.u(sendLogsCompletion(callback))
    }

    fun sendLogs(logSelectionList: List<String?>? = null, customMap: Map<String?, String?>? = null,
                  transactionId: String? = null, serverURL: String?, disclosureMap: Map<MMEConstants.DISCLOSURES?, Boolean?>? = null,
                  callback: InMobileStringObjectMapCallback

    ) {
        sendLogs(
            logSelectionList,
            customMap,
            transactionId,
            serverURL,
            disclosureMap,
            defaultDispatcher,
            callback
        )
    }

    internal fun unregister(
        serverUrl: String,
        callbackDispatcher: CoroutineDispatcher = defaultDispatcher,
        callback: InMobileCallback<Map<String, Any>?>
    ) {

        val job = g_2.a(scope, null,
            unregisterRunnable(serverUrl, callback, null), 3
        )
        job.u(unregisterCompletion(callback))

    }

    fun unregister(serverUrl: String,
                   callback: InMobileCallback<Map<String, Any>?>
    ) {
        unregister(
            serverUrl,
            defaultDispatcher,
            callback
        )
    }

    @Throws(InterruptedException::class)
    fun authenticate(application: Application, activity: FragmentActivity, promptInfo: BiometricPrompt.PromptInfo,
                                     callback: DeviceAccessBiometricsCallback
    ) {
            // The result of `g_2.c` is discarded, so apart from thrown exceptions the outcome
            // reaches the caller only through `callback`.
            g_2.c(authenticateRunnable(application, activity, promptInfo, callback, null))
    }

    fun whiteBoxCreateItem(filename: String,
                                data: ByteArray,
                                vararg policies: WhiteboxPolicy
    ): String {
        // `policies` is passed as the array itself and is empty when no policies are given. The
        // cast throws if the runnable yields anything but a `String`.
        return g_2.c(whiteBoxCreateItemRunnable(filename, data, policies, null)) as String
    }

    fun whiteBoxDestroyItem(name: String, vararg policies: WhiteboxPolicy): String {
        // Same contract as `whiteBoxCreateItem`: the `vararg` array is passed unchanged and the
        // result must be a `String`.
        return g_2.c(whiteBoxDestroyItemRunnable(name, policies, null)) as String
    }

    @Throws(InterruptedException::class)
    fun whiteBoxReadItem(name: String, vararg policies: WhiteboxPolicy): ByteArray {
        // The result must be a `ByteArray`; any other value, or `null`, makes the cast throw.
        return g_2.c(whiteBoxReadItemRunnable(name, policies, null)) as ByteArray
    }

    fun whiteBoxUpdateItem(name: String,
                                data: ByteArray,
                                vararg policies: WhiteboxPolicy
    ): String {
        // As with create, the `vararg` array is passed unchanged and a non-`String` result throws
        // from the cast.
        return g_2.c(whiteBoxUpdateItemRunnable(name, data, policies, null)) as String
    }

}

/*
 * Exposes the SDK's device checks, server calls, biometric prompt and whitebox storage through one
 * singleton that forwards each request to the suspendable controller held by `MMECore`. Callback
 * operations come in pairs: a public overload fixes the callback dispatcher to `Dispatchers.Main`
 * and hands off to an internal overload. The internal overload launches a runnable built by
 * `reporting` in the shared supervisor scope and attaches a handler built by `completion`, both
 * wired to the same callback. The runnable does the work on `Dispatchers.Default` and reports the
 * value or error on the callback dispatcher, while the handler reports only when the job ended
 * with a cause. Whitebox, list-version and authenticate calls instead block the caller with
 * `runBlocking` and return or throw directly, and `getUbaInstance` initialises the UBA provider on
 * first use under `lockUba`.
 */
package com.belnevio

import android.app.Application
import android.content.pm.PackageManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.sse.core.MMECore
import com.belnevio.sse.utilities.requireAndroidContext
import com.belnevio.uba.Uba
import com.belnevio.sse.utilities.asInMobileException
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.belnevio.uba.UbaProvider
import com.belnevio.uba.UbaUrlNotSetException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
/**
 * The constructor is private, so code outside this class reaches the controller only through
 * `instance`.
 */
class MMEController private constructor() {
    companion object {
        @JvmStatic
        val instance: MMEController by lazy {
            MMEController()
        }

        /**
         * Monitor for provider initialisation; in this class only `getUbaInstance` synchronizes on
         * it.
         */
        internal val lockUba = Any()

        /**
         * `SupervisorJob` keeps one failed job from cancelling the scope or its other jobs.
         * Launches that pass a callback dispatcher replace `Dispatchers.Default`, so Default
         * applies only to the beacon launch in `getUbaInstance`, which passes none.
         */
        private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        /**
         * Every public overload passes this, so callbacks run on the Android main thread unless an
         * internal caller picks another dispatcher.
         */
        private val defaultDispatcher = Dispatchers.Main
    }

    /**
     * `callbackDispatcher` decides only where the callback runs; the detection itself is moved to
     * `Dispatchers.Default` inside `reporting`.
     */
    internal fun getRootDetectionState(
        findHiddenBinaries : Boolean = false,
        callbackDispatcher: CoroutineDispatcher = defaultDispatcher,
        callback: InMobileRootLogCallback
    ) {

        // Every asynchronous method follows this pattern. It launches its runnable in the shared
        // scope, then gives the returned job a completion built from
        // the same callback, so the runnable and the completion report to one callback.
        val job = scope.launch(callbackDispatcher, block = rootDetectionRunnable(findHiddenBinaries, callback)
        )
        // If the job has already finished by the time the handler is attached,
        // `invokeOnCompletion` runs the handler at once in the calling thread.
        job.invokeOnCompletion(rootDetectionCompletion(callback))
    }

    fun getRootDetectionState(
        findHiddenBinaries : Boolean = false,
        callback: InMobileRootLogCallback) {

        getRootDetectionState(
            findHiddenBinaries,
            defaultDispatcher,
            callback)

    }

    /**
     * A null `serverURL` is not rejected here; the runnable throws on it, and the error reaches
     * the callback on `callbackDispatcher`.
     */
    internal fun sendCustomLog(
        customLogMap: Map<String, String>?,
        transactionId: String? = null,
        serverURL: String?,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>?,
        callbackDispatcher: CoroutineDispatcher = defaultDispatcher,
        callback: InMobileStringObjectMapCallback
    ) {

        val job = scope.launch(callbackDispatcher, block = sendCustomLogRunnable(serverURL, callback, customLogMap, transactionId, disclosureMap)
        )
        job.invokeOnCompletion(sendCustomLogCompletion(callback))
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

        // Unlike the other operations, a null URL is reported before anything is launched,
        // synchronously on the calling thread rather than on `callbackDispatcher`. Only null is
        // rejected here, so an empty string still goes on to the runnable.
        if (serverURL == null) {
            callback.onComplete(null,InvalidParameterException(
                "MISSING PARAMETER: SERVER URL",
                "3196",
                "Server url is null or empty")
            )
            // Returning here means no job is launched, so for a null URL the callback hears only
            // this error.
            return
        }

        val job = scope.launch(callbackDispatcher, block = updateDeviceTokenRunnable(deviceToken, serverURL, callback)
        )
        job.invokeOnCompletion(updateDeviceTokenCompletion(callback))
    }

    fun updateDeviceToken(
        deviceToken: String?,
        serverURL: String?,
        callback: InMobileCallback<Map<String, Any>>
    ) {

        updateDeviceToken(deviceToken,serverURL,defaultDispatcher,callback)

    }

    /**
     * No input is checked here; any failure in the detection comes back through the callback as an
     * error.
     */
    internal fun getMalwareDetectionState(callbackDispatcher: CoroutineDispatcher = defaultDispatcher, callback: InMobileMalwareLogCallback) {
        val job = scope.launch(callbackDispatcher, block = malwareStateRunnable(callback)
        )
        job.invokeOnCompletion(malwareStateCompletion(callback))
    }

    fun getMalwareDetectionState(callback: InMobileMalwareLogCallback) {

        getMalwareDetectionState(defaultDispatcher,callback)

    }

    /**
     * `serverURL` may be null here; `pendingMessagesRunnable` turns a null URL into an
     * `InvalidParameterException` that is reported through the callback.
     */
    internal fun getPendingMessagesFromServer(serverURL: String?, callbackDispatcher: CoroutineDispatcher = defaultDispatcher, callback: InMobileCallback<List<InAuthenticateMessage?>>) {

        val job = scope.launch(callbackDispatcher, block = pendingMessagesRunnable(serverURL, callback)
        )
        job.invokeOnCompletion(pendingMessagesCompletion(callback))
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
            // Entered only when the unlocked check saw no provider. The beacon runnable is
            // launched before `UbaProvider.init`, while the lock is still held.
            synchronized(lockUba) {
                // The launched job is not joined and has no completion handler, so
                // `getUbaInstance` returns without waiting for it, and its result never reaches
                // the caller.
                scope.launch(block = getBeaconInstanceRunnable()
                )
                if (UbaProvider.getInstance() == null) {
                    // The provider is built from the `appContext` held by the `MMECore` instance.
                    UbaProvider.init(MMECore.getInstance().appContext)
                }
            }
        }
        // `!!` throws `NullPointerException` if `init` left no provider.
        return UbaProvider.getInstance()!!
    }

    /**
     * `serverKeysMessage` is passed through as raw bytes, and a null `authPolicyEnroll` is turned
     * into an empty string inside the runnable.
     */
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

        val job = scope.launch(callbackDispatcher, block = initiateRunnable(
                inVisionId,
                customMap,
                deviceToken,
                accountGuid,
                serverKeysMessage,
                authPolicyEnroll,
                serverUrl,
                callback)
        )
        job.invokeOnCompletion(initiateCompletion(callback))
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
        // Starts the core with the application before the internal overload runs.
        requireAndroidContext(application)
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

    /**
     * `serverURL` is non-null in this signature, so unlike `sendLogs` no URL check is applied on
     * this path.
     */
    internal fun requestListUpdate(
        requestSelectionList: List<String>,
        deltaVersion: String? = null,
        serverURL: String,
        callbackDispatcher: CoroutineDispatcher = defaultDispatcher,
        callback: InMobileStringObjectMapCallback
    ) {

        val job = scope.launch(callbackDispatcher, block = requestListUpdateRunnable(
                deltaVersion,
                requestSelectionList,
                serverURL,
                callback)
        )
        job.invokeOnCompletion(requestListUpdateCompletion(callback))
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

    /**
     * Blocks the calling thread until the controller answers. Unlike the callback methods, errors
     * from the controller are thrown to the caller rather than reported.
     */
    @Throws(InterruptedException::class)
    fun requestListVersion(signatureFile: String): String {
        // The result of `runBlocking` is returned through the cast below.
        val list = runBlocking(block = 
            requestListVersionRunnable(
                signatureFile)
        )
        // A null result from the controller makes this cast throw instead of returning null.
        return list as String
    }

    /**
     * A null `inAuthenticateMessage` or `serverURL` is not rejected here; the runnable throws for
     * either and reports the error through the callback.
     */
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

        val job = scope.launch(callbackDispatcher, block = sendCustomerResponseRunnable(
                response,
                callback,
                inAuthenticateMessage,
                serverURL,
                customMap,
                eventId,
                priority)
        )
        job.invokeOnCompletion(sendCustomerResponseCompletion(callback))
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

    /**
     * List entries, keys and values may be null here; the runnable drops null entries from
     * `logSelectionList` before calling the controller.
     */
    internal fun sendLogs(logSelectionList: List<String?>? = null, customMap: Map<String?, String?>? = null,
                          transactionId: String? = null, serverURL: String?, disclosureMap: Map<MMEConstants.DISCLOSURES?, Boolean?>? = null,
                          callbackDispatcher: CoroutineDispatcher = defaultDispatcher,
                          callback: InMobileStringObjectMapCallback
    ) {

        val job = scope.launch(callbackDispatcher, block = sendLogsRunnable(
                serverURL,
                callback,
                logSelectionList,
                customMap,
                transactionId,
                disclosureMap)
        )
        job.invokeOnCompletion(sendLogsCompletion(callback))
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

    /**
     * On success the callback receives an empty map, not any value from the controller.
     */
    internal fun unregister(
        serverUrl: String,
        callbackDispatcher: CoroutineDispatcher = defaultDispatcher,
        callback: InMobileCallback<Map<String, Any>?>
    ) {

        val job = scope.launch(callbackDispatcher, block = unregisterRunnable(serverUrl, callback)
        )
        job.invokeOnCompletion(unregisterCompletion(callback))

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

    /**
     * The runnable runs on the calling thread inside `runBlocking`, without the switch to
     * `Dispatchers.Default` that `reporting` makes, and this call blocks until
     * `controller.authenticate` returns.
     */
    @Throws(InterruptedException::class)
    fun authenticate(application: Application, activity: FragmentActivity, promptInfo: BiometricPrompt.PromptInfo,
                                     callback: DeviceAccessBiometricsCallback
    ) {
            // The result of `runBlocking` is discarded, so apart from thrown exceptions the outcome
            // reaches the caller only through `callback`.
            runBlocking(block = authenticateRunnable(application, activity, promptInfo, callback))
    }

    /**
     * Blocks the calling thread. The returned string is whatever `WhiteboxCreateItemContinuation`
     * yields, and exceptions propagate straight to the caller.
     */
    fun whiteBoxCreateItem(filename: String,
                                data: ByteArray,
                                vararg policies: WhiteboxPolicy
    ): String {
        // `policies` is passed as the array itself and is empty when no policies are given.
        return runBlocking(block = whiteBoxCreateItemRunnable(filename, data, policies))
    }

    /**
     * Returns `name` itself once the controller call finishes, not a value from the controller.
     */
    fun whiteBoxDestroyItem(name: String, vararg policies: WhiteboxPolicy): String {
        // Same contract as `whiteBoxCreateItem`: the `vararg` array is passed unchanged.
        return runBlocking(block = whiteBoxDestroyItemRunnable(name, policies))
    }

    /**
     * Blocks the caller and returns the controller's bytes as they are; exceptions reach the
     * caller directly.
     */
    @Throws(InterruptedException::class)
    fun whiteBoxReadItem(name: String, vararg policies: WhiteboxPolicy): ByteArray {
        return runBlocking(block = whiteBoxReadItemRunnable(name, policies))
    }

    /**
     * Like destroy, this returns `name` once the update call completes.
     */
    fun whiteBoxUpdateItem(name: String,
                                data: ByteArray,
                                vararg policies: WhiteboxPolicy
    ): String {
        // As with create, the `vararg` array is passed unchanged.
        return runBlocking(block = whiteBoxUpdateItemRunnable(name, data, policies))
    }

    /**
     * Java entry point of the host: starts the SDK with the server keys message as read by
     * [MMEUtilities.readServerKeysMessage] and reports the outcome to [callback].
     */
    fun initiate(
        application: Application,
        accountGuid: String,
        serverKeysMessage: String,
        serverUrl: String,
        applicationId: String?,
        callback: InMobileStringObjectMapCallback
    ) {
        // `applicationId` fills the `authPolicyEnroll` slot, while `inVisionId`, `customMap` and
        // `deviceToken` are null. `toByteArray()` encodes the string as UTF-8, so a 5-character
        // ASCII message becomes 5 bytes. The lambda adapts the generic callback to the host's map
        // callback.
        initiate(application, accountGuid, serverKeysMessage.toByteArray(), applicationId, null, null, serverUrl, null,
            InMobileCallback { result, error -> callback.onComplete(result, error) })
    }

    /**
     * Java entry point of the host: sends the logs under [transactionId] to [serverURL].
     */
    fun sendLogs(transactionId: String?, serverURL: String?, callback: InMobileStringObjectMapCallback) {
        // Passes null for the selection list, the custom map and the disclosure map, so the
        // controller receives those as null.
        sendLogs(null, null, transactionId, serverURL, null, callback)
    }

    /**
     * Looked up from `MMECore.getInstance()` on every access and never cached, so each runnable
     * uses whichever suspendable controller the core holds when that runnable runs.
     */
    private val controller: MMEControllerSuspendable
        get() = MMECore.getInstance().mmeControllerSuspendable

    /**
     * Runs [block] and reports its value, or the error that stopped it, through [report].
     */
    private fun <T> reporting(report: (T?, InMobileException?) -> Unit, block: suspend () -> T?): suspend CoroutineScope.() -> Unit = {
        runCatching { withContext(Dispatchers.Default) { block() } }.fold({ report(it, null) }, { report(null, it.asInMobileException()) })
    }

    /**
     * Reports a job cancelled before its runnable could report.
     */
    private fun completion(report: (Nothing?, InMobileException?) -> Unit): CompletionHandler = { cause ->
        if (cause != null) report(null, cause.asInMobileException())
    }

    /**
     * Throws the same `InvalidParameterException`, code 3196, that `updateDeviceToken` uses in its
     * early check. It is called inside runnables, so `reporting` catches it and sends it to the
     * callback instead of throwing it to the caller.
     */
    private fun requireServerUrl(serverURL: String?): String =
        serverURL ?: throw InvalidParameterException("MISSING PARAMETER: SERVER URL", "3196", "Server url is null or empty")

    /**
     * `reporting` runs the block in `runCatching` around `withContext(Dispatchers.Default)`, so
     * the controller runs on Default and the callback then runs on the launch dispatcher. Success
     * gives `onComplete(result, null)`, and any throwable gives `onComplete(null, converted
     * error)`.
     */
    private fun rootDetectionRunnable(findHiddenBinaries: Boolean, callback: InMobileRootLogCallback) =
        reporting(callback::onComplete) { controller.getRootDetectionState(findHiddenBinaries) }

    /**
     * `completion` reports only a non-null cause. Because `reporting` catches whatever its block
     * throws, a cause appears only if the job was cancelled or if `report` itself threw.
     * `invokeOnCompletion` runs the handler synchronously in the completing thread, not on the
     * callback dispatcher.
     */
    private fun rootDetectionCompletion(callback: InMobileRootLogCallback) = completion(callback::onComplete)

    private fun malwareStateRunnable(callback: InMobileMalwareLogCallback) =
        reporting(callback::onComplete) { controller.getMalwareDetectionState() }

    private fun malwareStateCompletion(callback: InMobileMalwareLogCallback) = completion(callback::onComplete)

    private fun sendCustomLogRunnable(
        serverURL: String?,
        callback: InMobileStringObjectMapCallback,
        customLogMap: Map<String, String>?,
        transactionId: String?,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>?
    ) = reporting<Map<String, *>>(callback::onComplete) {
        // `orEmpty` turns a null log map into an empty one; `mapKeys { it.key }` builds a new map
        // with the same entries and leaves a null disclosure map as null.
        controller.sendCustomLog(requireServerUrl(serverURL), customLogMap.orEmpty(), transactionId, disclosureMap?.mapKeys { it.key })
    }

    private fun sendCustomLogCompletion(callback: InMobileStringObjectMapCallback) = completion(callback::onComplete)

    private fun updateDeviceTokenRunnable(deviceToken: String?, serverURL: String?, callback: InMobileCallback<Map<String, Any>>) =
        reporting<Map<String, Any>>(callback::onComplete) {
            // A null token is sent as an empty string. The controller's result is not used, and
            // success is reported as an empty map.
            controller.updateDeviceToken(deviceToken.orEmpty(), requireServerUrl(serverURL))
            emptyMap()
        }

    private fun updateDeviceTokenCompletion(callback: InMobileCallback<Map<String, Any>>) = completion(callback::onComplete)

    private fun pendingMessagesRunnable(serverURL: String?, callback: InMobileCallback<List<InAuthenticateMessage?>>) =
        reporting(callback::onComplete) { controller.getPendingMessagesFromServer(requireServerUrl(serverURL)) }

    private fun pendingMessagesCompletion(callback: InMobileCallback<List<InAuthenticateMessage?>>) = completion(callback::onComplete)

    /**
     * Constructs and invokes a `GetBeaconInstanceContinuation`; its result is discarded and the
     * lambda returns Unit.
     */
    private fun getBeaconInstanceRunnable(): suspend CoroutineScope.() -> Unit = { GetBeaconInstanceContinuation()() }

    private fun initiateRunnable(
        inVisionId: String?,
        customMap: Map<String, String>?,
        deviceToken: String?,
        accountGuid: String,
        serverKeysMessage: ByteArray,
        authPolicyEnroll: String?,
        serverUrl: String,
        callback: InMobileCallback<MutableMap<String, Any>?>
    ) = reporting(callback::onComplete) {
        // `toMutableMap` copies the controller's map so the callback gets a mutable one, and a
        // null result stays null. Because of erasure, the cast changes only the static value type
        // and checks nothing at run time.
        @Suppress("UNCHECKED_CAST")
        controller.initiate(accountGuid, inVisionId, authPolicyEnroll.orEmpty(), customMap, deviceToken, serverKeysMessage, serverUrl)
            ?.toMutableMap() as MutableMap<String, Any>?
    }

    private fun initiateCompletion(callback: InMobileCallback<MutableMap<String, Any>?>) = completion(callback::onComplete)

    private fun requestListUpdateRunnable(
        deltaVersion: String?,
        requestSelectionList: List<String>,
        serverURL: String,
        callback: InMobileStringObjectMapCallback
    ) = reporting<Map<String, *>>(callback::onComplete) {
        // `serverURL` is already non-null, so `requireServerUrl` is not needed on this path.
        controller.requestListUpdate(serverURL, requestSelectionList, deltaVersion)
    }

    private fun requestListUpdateCompletion(callback: InMobileStringObjectMapCallback) = completion(callback::onComplete)

    /**
     * Not wrapped in `reporting`, so this runs in `runBlocking`'s thread and any exception goes to
     * `requestListVersion`'s caller.
     */
    private fun requestListVersionRunnable(signatureFile: String): suspend CoroutineScope.() -> String? =
        { controller.requestListVersion(signatureFile) }

    private fun sendCustomerResponseRunnable(
        response: String?,
        callback: InMobileCallback<Map<String, Any>?>,
        inAuthenticateMessage: InAuthenticateMessage?,
        serverURL: String?,
        customMap: Map<String, String>?,
        eventId: String?,
        priority: String?
    ) = reporting(callback::onComplete) {
        // A null message throws code 25282 before the URL is checked, so when both are missing the
        // callback gets the message error.
        val message = inAuthenticateMessage
            ?: throw InvalidParameterException("MISSING_PARAMETER : MESSAGES", "25282", "Message is null or empty")
        // A null `priority` falls back to the message's own priority, and a null `response` is
        // sent as an empty string.
        @Suppress("UNCHECKED_CAST")
        controller.sendCustomerResponse(response.orEmpty(), message, requireServerUrl(serverURL), eventId, priority ?: message.priority)
            as Map<String, Any>?
    }

    private fun sendCustomerResponseCompletion(callback: InMobileCallback<Map<String, Any>?>) = completion(callback::onComplete)

    private fun sendLogsRunnable(
        serverURL: String?,
        callback: InMobileStringObjectMapCallback,
        logSelectionList: List<String?>?,
        customMap: Map<String?, String?>?,
        transactionId: String?,
        disclosureMap: Map<MMEConstants.DISCLOSURES?, Boolean?>?
    ) = reporting<Map<String, *>>(callback::onComplete) {
        // Null entries are dropped from the selection list, so ["a", null, "b"] becomes ["a",
        // "b"], while a null list stays null. The map casts are unchecked, so no entry is
        // inspected.
        @Suppress("UNCHECKED_CAST")
        controller.sendLogs(
            requireServerUrl(serverURL),
            logSelectionList?.filterNotNull(),
            customMap as Map<String, String>?,
            transactionId,
            disclosureMap as Map<MMEConstants.DISCLOSURES, Boolean>?
        )
    }

    private fun sendLogsCompletion(callback: InMobileStringObjectMapCallback) = completion(callback::onComplete)

    private fun unregisterRunnable(serverUrl: String, callback: InMobileCallback<Map<String, Any>?>) =
        reporting<Map<String, Any>>(callback::onComplete) {
            // The controller call's return, if any, is ignored.
            controller.unregister(serverUrl)
            // Success is reported to the callback as an empty map.
            emptyMap()
        }

    private fun unregisterCompletion(callback: InMobileCallback<Map<String, Any>?>) = completion(callback::onComplete)

    /**
     * `requireAndroidContext(application)` runs before `controller.authenticate`, as in the
     * `initiate` overload that takes an application.
     */
    private fun authenticateRunnable(
        application: Application,
        activity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo,
        callback: DeviceAccessBiometricsCallback
    ): suspend CoroutineScope.() -> Unit = {
        requireAndroidContext(application)
        controller.authenticate(activity, promptInfo, callback)
    }

    /**
     * `arrayOf(*policies)` builds a new `Array<WhiteboxPolicy>` from the vararg; with no policies,
     * it has length 0.
     */
    private fun whiteBoxCreateItemRunnable(filename: String, data: ByteArray, policies: Array<out WhiteboxPolicy>): suspend CoroutineScope.() -> String =
        { WhiteboxCreateItemContinuation(filename, data, arrayOf(*policies))() }

    /**
     * Discards the controller's result and yields `name`, which `whiteBoxDestroyItem` returns.
     */
    private fun whiteBoxDestroyItemRunnable(name: String, policies: Array<out WhiteboxPolicy>): suspend CoroutineScope.() -> String =
        { controller.whiteBoxDestroyItem(name, arrayOf(*policies)); name }

    /**
     * Returns the controller's bytes unchanged, with no wrapping or copying here.
     */
    private fun whiteBoxReadItemRunnable(name: String, policies: Array<out WhiteboxPolicy>): suspend CoroutineScope.() -> ByteArray =
        { controller.whiteBoxReadItem(name, arrayOf(*policies)) }

    /**
     * As with destroy, `name` is the value returned once the update call completes.
     */
    private fun whiteBoxUpdateItemRunnable(name: String, data: ByteArray, policies: Array<out WhiteboxPolicy>): suspend CoroutineScope.() -> String =
        { controller.whiteBoxUpdateItem(name, data, arrayOf(*policies)); name }
}

package com.belnevio

import android.app.Application
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.sse.logging.Bio
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Underlying implementation of the SDK
 */
class MMEImpl private constructor() {
    /**
     * Every launch below becomes a child of the single Job in ioScope and runs on Dispatchers.IO.
     * The public entry points therefore return before any work is done.
     */
    companion object {
        /**
         * The lazy delegate defaults to synchronized initialisation, so concurrent first calls
         * share one instance. The private constructor keeps this the only instance.
         */
        @JvmStatic
        internal val instance: MMEImpl by lazy { MMEImpl() }

        // Scope on which the payload work is launched.
        private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

        // Default callback dispatcher handed on by the public API.
        private val defaultDispatcher = Dispatchers.Main
    }

    /**
     * Generates a delta request create or update message payload..
     *
     * @param requestList - list of keys for the data information that should be requested
     *                      for message evaluation (ex. locationData, rootData, etc.)
     * @param version - optional version value for the request
     * @param callback - returns the POST data payload on success or an error on failure
     */
    fun generateDeltaRequestPayload(requestList: List<String>, version: String? = null, callback: InMobileByteArrayCallback) {
        // Four positional arguments select the internal overload, which also takes a dispatcher
        // and accepts a nullable list.
        generateDeltaRequestPayload(requestList, version, defaultDispatcher, callback)
    }

    internal fun generateDeltaRequestPayload(
        requestList: List<String>?,
        version: String? = null,
        callbackDispatcher: CoroutineDispatcher = defaultDispatcher,
        callback: InMobileByteArrayCallback
    ) {
        // launch returns immediately, and the payload is built on an IO thread while the caller
        // continues.
        val request = ioScope.launch(block = DeltaRequestAction(requestList, version, callback))
        // Registering the handler after launch still works: if the job has already finished,
        // invokeOnCompletion runs the handler at once. The handler receives null on normal
        // completion, or the exception or cancellation cause otherwise. It runs on whichever
        // thread completes the job.
        request.invokeOnCompletion(DeltaRequestCallback(callback))
    }

    /**
     * Generates a list request create or update message payload..
     *
     * @param requestList - list of list types that should be requested for processing
     *                      and delivered to the created client (ex. WhiteList, BlackList, etc.)
     * @param version - optional version value for the request
     * @param callback - returns the POST data payload on success or an error on failure
     */
    fun generateListRequestPayload(requestList: List<String>, version: String? = null, callback: InMobileByteArrayCallback) {
        // Four positional arguments select the internal overload.
        generateListRequestPayload(requestList, version, defaultDispatcher, callback)
    }

    internal fun generateListRequestPayload(
        requestList: List<String>?,
        version: String? = null,
        callbackDispatcher: CoroutineDispatcher = defaultDispatcher,
        callback: InMobileByteArrayCallback
    ) {
        // The list request follows the delta request pattern, and a null list from internal
        // callers is passed through unchanged.
        val request = ioScope.launch { with(MmeListPayloadCoroutine(requestList, version, callback)) { invokeSuspend() } }
        request.invokeOnCompletion(ListPayloadCallback(callback))
    }

    /**
     * Generates a log payload for create messages on the service (MME)
     *
     * @param logSelectionList - list of keys for the data information that should be requested
     *                      for message evaluation (ex. locationData, rootData, etc.)
     * @param transactionId - unique id for the transaction
     * @param disclosureMap - disclosure preferences used for the transaction used in rule evaluation
     * @param callback - returns the POST data payload on success or an error on failure
     */
    fun generateLogPayload(
        logSelectionList: List<String>? = null,
        transactionId: String? = null,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        callback: InMobileCallback<ByteArray>
    ) {
        // Naming customLog and useCustomLog selects the internal overload. The standard log always
        // sends no custom map and useCustomLog = false.
        generateLogPayload(
            logSelectionList = logSelectionList,
            transactionId = transactionId,
            customLog = null,
            useCustomLog = false,
            disclosureMap = disclosureMap,
            callbackDispatcher = defaultDispatcher,
            callback = callback
        )
    }

    /**
     * Generates a log payload for create messages on the service (MME)
     *
     * @param customLog - key value map for adding additional data to the evaluation (ex. currency : USD , country : US , userIdentifier : username12)
     * @param disclosureMap - disclosure preferences used for the transaction used in rule evaluation
     * @param callback - returns the POST data payload on success or an error on failure
     */
    fun generateCustomLogPayload(
        customLog: Map<String, String>? = null,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
        callback: InMobileByteArrayCallback
    ) {
        // A custom log carries no selection list or transaction id, and useCustomLog = true is the
        // only difference from the standard log at the call. The dispatcher is left at its
        // default.
        generateLogPayload(
            logSelectionList = null,
            transactionId = null,
            customLog = customLog,
            useCustomLog = true,
            disclosureMap = disclosureMap,
            callback = callback
        )
    }

    internal fun generateLogPayload(
        logSelectionList: List<String>? = null,
        transactionId: String? = null,
        customLog: Map<String, String>? = null,
        useCustomLog: Boolean = false,
        disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>?,
        callbackDispatcher: CoroutineDispatcher = defaultDispatcher,
        callback: InMobileCallback<ByteArray>
    ) {
        // Both the standard and custom entry points reach this one lambda, with every input passed
        // by name so the two nullable maps cannot be swapped.
        val request = ioScope.launch {
            with(MMEImplLogPayloadLambda(
                keys = logSelectionList,
                customLog = customLog,
                logType = transactionId,
                disclosures = disclosureMap,
                logEnabled = useCustomLog,
                callback = callback
            )) { invoke() }
        }

        // Same launch-then-observe order as the other payload builders, with the handler seeing
        // the job's final outcome.
        request.invokeOnCompletion(LogPayloadCallback(callback))
    }

    /**
     * Generates a register device request create or update message payload.
     *
     * @param customLog - key value map for adding additional data to the evaluation (ex. currency : USD , country : US , userIdentifier : username12)
     * @param deviceToken - The token id registered with APNS or a FCM token,
     * @param callback - returns the POST data payload on success or an error on failure.
     */
    fun generateRegistrationPayload(
        customLog: Map<String, String>? = null, deviceToken: String? = null,
        callback: InMobileCallback<ByteArray>
    ) {
        // The return only forwards Unit from the internal overload.
        return generateRegistrationPayload(customLog, deviceToken, defaultDispatcher, callback)
    }

    internal fun generateRegistrationPayload(
        customLog: Map<String, String>? = null, deviceToken: String? = null,
        callbackDispatcher: CoroutineDispatcher = defaultDispatcher, callback: InMobileCallback<ByteArray>
    ) {
        // A null customLog or deviceToken is passed to the action as is.
        val request = ioScope.launch(block = RegistrationAction(customLog, deviceToken, callback))
        request.invokeOnCompletion(RegistrationCallback(callback))
    }

    /**
     * Creates a message to update the client's device token with the gateway.
     *
     * @param deviceToken - The device token to update
     * @param callback - message is returned when built successfully otherwise an error is returned.
     * @param callbackDispatcher - dispatcher handed on by the caller
     *
     */
    internal fun generateUpdateDeviceTokenPayload(deviceToken: String? = null, callback: InMobileCallback<ByteArray>, callbackDispatcher: CoroutineDispatcher = defaultDispatcher) {
        // The token defaults to null and is handed to the lambda unchanged.
        val request =
            ioScope.launch { with(DeviceTokenPayloadLambda(deviceToken, callback)) { invoke() } }
        request.invokeOnCompletion(DeviceTokenCallback(callback))
    }

    /**
     * Latest payload handling function for process incoming MME messages
     *
     * @param byteArray - byte array of data from the client
     * @param callback - returns a hashMap of key value pairs, with any potential returned objects
     * with keys tied to mechanisms that are either miscellaneous, or consumer facing.
     */
    fun handlePayload(byteArray: ByteArray?, callback: InMobileCallback<Map<String, Any?>>) {
        // Three positional arguments select the internal overload, which takes the dispatcher in
        // second place.
        handlePayload(byteArray, defaultDispatcher, callback)
    }

    internal fun handlePayload(
        byteArray: ByteArray?,
        callbackDispatcher: CoroutineDispatcher = defaultDispatcher,
        callback: InMobileCallback<Map<String, Any?>>
    ) {
        // A null byteArray is not rejected here and reaches the action unchanged.
        val request = ioScope.launch(block = HandlePayloadAction(byteArray, callback))
        request.invokeOnCompletion(HandlePayloadCallback(callback))
    }

    // Builds the payload answering the given message with the customer's response.
    internal fun generateCustomerResponsePayload(
        message: InAuthenticateMessage?,
        response: String,
        action: String?,
        mode: String?,
        callback: InMobileCallback<ByteArray>
    ) {
        // The response string is the only required input, while message, action and mode may be
        // null.
        val request =
            ioScope.launch { with(CustomerResponseCoroutine(message, callback, response, action, mode)) { invokeSuspend() } }
        request.invokeOnCompletion(CustomerResponseCallback(callback))
    }


    /**
     * Generates a pending messages request payload.
     */
    internal fun generatePendingMessagesRequest(callback: InMobileCallback<ByteArray>) {
        // Takes no inputs beyond the callback, and the outcome reaches the completion handler like
        // every other launch.
        val request = ioScope.launch(block = PendingMessagesAction(callback))
        request.invokeOnCompletion(PendingMessagesCallback(callback))
    }

    /**
     * Gets the version of the list type being requested if any
     *
     * @param listType - type of list being requested to get the version of
     *
     */
    fun getListVersion(listType: String?): String? {
        // Blocks the calling thread until the lookup finishes. Null is a valid result when no
        // version is available.
        return runBlocking(block = ListVersionAction(listType))
    }

    /**
     * Get root detection state for the current device the SDK is running on.
     *
     * @param detectHiddenBinaries - should the Root detection include looking for hidden binaries.
     */
    fun getRootDetectionState(detectHiddenBinaries: Boolean = false, callback: InMobileRootLogCallback) {
        getRootDetectionState(detectHiddenBinaries, defaultDispatcher, callback)
    }

    /**
     * Hidden-binary scanning is off unless the caller asks for it.
     */
    internal fun getRootDetectionState(detectHiddenBinaries: Boolean = false, callbackDispatcher: CoroutineDispatcher = defaultDispatcher, callback: InMobileRootLogCallback) {
        val request = ioScope.launch { with(RootDetectionLambda(detectHiddenBinaries, callback)) { invoke() } }
        request.invokeOnCompletion(RootDetectionCallback(callback))
    }

    /**
     * Gets the malware detection state for the current device the SDK is running on.
     *
     * The processing is done in the background and notifies the caller via the callback
     * when the processing is complete.
     *
     * @param callback the callback method used to notify that the malware results are available.
     */
    fun getMalwareDetectionState(callback: InMobileMalwareLogCallback) {
        getMalwareDetectionState(defaultDispatcher, callback)
    }

    internal fun getMalwareDetectionState(callbackDispatcher: CoroutineDispatcher = defaultDispatcher, callback: InMobileMalwareLogCallback) {
        // Runs in the background like the other launches, so the malware result is only available
        // through the callback.
        val request = ioScope.launch(block = MalwareAction(callback))
        request.invokeOnCompletion(MalwareCallback(callback))
    }

    /**
     * Unregisters a device creating a registration de-register message for the device.
     */
    fun unRegister(callback: InMobileByteArrayCallback) {
        unRegister(defaultDispatcher, callback)
    }

    internal fun unRegister(callbackDispatcher: CoroutineDispatcher = defaultDispatcher, callback: InMobileByteArrayCallback) {
        // The de-register payload is built on an IO thread, and the handler is attached after
        // launch.
        val request = ioScope.launch(block = UnRegisterAction(callback))
        request.invokeOnCompletion(UnRegisterCallback(callback))
    }

    /**
     * This API accepts a list of checks to perform on an item that resides in the white box.
     * @param name the name of the white box item
     * @param data the data to create the record with ( you MAY wish to encrypt this !?! )
     * @param policies the policies that will be used to secure the white box
     * @return the resultant success blob
     * @throws InMobileException If the item could not be created
     */
    fun whiteBoxCreateItem(name: String?, data: ByteArray?, vararg policies: WhiteboxPolicy): String {
        // Blocks the calling thread until the create action completes.
        val result =
            runBlocking(block = WhiteboxCreateAction(name, data, policies))
        // Success needs both the flag and a non-null result, so a success flag with a null result
        // takes the error path.
        return if (result.isSuccess && result.result != null) {
            Bio.trace()
            result.result as String
        } else {
            Bio.trace()
            val error = result.error
            // The error is tagged with "6015" before it is thrown, so a failure here carries this
            // API's code on top of the action's own.
            error?.prependCode("6015")
            throw error!!
        }
    }

    /**
     * This API accepts a list of checks to perform on an item that resides in the white box.
     * @param name the name of the white box item
     * @param data the data to update the record with ( you MAY wish to encrypt this !?! )
     * @param policies the policies that will be used to secure the white box
     * @return the resultant success blob
     */
    fun whiteBoxUpdateItem(name: String?, data: ByteArray?, vararg policies: WhiteboxPolicy): String {
        // No result wrapper is inspected here: a failed update surfaces as an exception.
        return runBlocking(block = WhiteboxUpdateAction(name, data, policies))
    }

    /**
     * This API accepts a list of checks to perform on an item that resides in the white box.
     * @param name the name of the white box item
     * @param policies the policies that will be used to secure the white box
     * @return the resultant success blob
     */
    fun whiteBoxDestroyItem(name: String?, vararg policies: WhiteboxPolicy): String {
        return runBlocking(block = WhiteboxDestroyAction(name, policies))
    }

    /**
     * This API accepts a list of checks to perform on an item that resides in the white box.
     * @param name the name of the white box item
     * @param policies the policies that will be used to secure the white box
     * @return the stored data of the item
     */
    fun whiteBoxReadItem(name: String?, vararg policies: WhiteboxPolicy): ByteArray {
        // The cast throws unless the action yields a non-null ByteArray, so a caller never
        // receives null for a missing item.
        return runBlocking(block = WhiteboxReadAction(name, policies)) as ByteArray
    }


    /***
     * Initializes the SDK.  Provide all the elements and this method will get the SDK into a state to perform
     * message services.
     *
     * @param application -  constant for the application object to be used for context.
     * @param accountGuid - string constant value for the account guid being used
     * @param serverKeysMessage - message containing initial server keys for the instance to be initialed with
     * @param applicationId - application id specific to the account for the specific application the SDK is embedded into
     * @param advertisingId - device specific ID
     * @param callback - returns a string value depending on the success/failure of the call.
     */
    fun init(
        application: Application?,
        accountGuid: String?,
        serverKeysMessage: ByteArray?,
        applicationId: String? = null,
        advertisingId: String? = null,
        callback: InMobileCallback<String>

    ) {
        init(
            application,
            accountGuid,
            serverKeysMessage,
            applicationId,
            advertisingId,
            defaultDispatcher,
            callback
        )
    }

    internal fun init(
        application: Application?,
        accountGuid: String?,
        serverKeysMessage: ByteArray?,
        applicationId: String? = null,
        advertisingId: String? = null,
        callbackDispatcher: CoroutineDispatcher = defaultDispatcher,
        callback: InMobileCallback<String>
    ) {
        // The init inputs are passed as given, with nullable application, account and key message.
        // Validation is left to the action.
        val request =
            ioScope.launch(block = InitAction(
                application,
                accountGuid,
                serverKeysMessage,
                applicationId,
                advertisingId,
                callback
            ))
        // Completion of init is observed the same way as the payload builders.
        request.invokeOnCompletion(InitCallback(callback))
    }


    /**
     * Upgrades the SDK.
     * This method should be used if the application is currently using the SDK and needs to update server key information.
     *
     * @param application - constant for the application object to be used for context.
     * @param accountGUID - string constant value for the account guid being used
     * @param serverKeysMessage - message containing initial server keys for the instance to be initialed with
     * @param applicationID - application id specific to the account for the specific application the SDK is embedded into
     * @param advertisingID - the device specific ID generated by the device for advertisign purposes
     * @param deviceToken -  FCM token needed for registration
     * @param callback - returns the POST data or an error.
     */
    fun upgrade(
        application: Application?,
        accountGUID: String?,
        serverKeysMessage: ByteArray?,
        applicationID: String? = null, advertisingID: String? = null, deviceToken: String? = null,
        callback: InMobileCallback<ByteArray>
    ) {
        upgrade(application, accountGUID, serverKeysMessage, applicationID, advertisingID, deviceToken, defaultDispatcher, callback)
    }

    internal fun upgrade(
        application: Application?,
        accountGUID: String?,
        serverKeysMessage: ByteArray?,
        applicationID: String? = null, advertisingID: String? = null, deviceToken: String? = null,
        callbackDispatcher: CoroutineDispatcher = defaultDispatcher, callback: InMobileCallback<ByteArray>
    ) {
        // The upgrade takes the init inputs plus a device token, all passed on unchanged.
        val request =
            ioScope.launch(block = UpgradeAction(application, accountGUID, serverKeysMessage, applicationID, advertisingID, deviceToken, callback))
        // The handler reports the upgrade job's outcome once it completes, even if it finished
        // before registration.
        request.invokeOnCompletion(UpgradeCallback(callback))
    }


    // Biometrics
    /**
     * Performs a biometric authentication with the supplied prompt information
     *
     * Blocks the calling thread until the authentication work returns.
     *
     * @param activity - current activity to be used
     * @param promptInfo - prompt information to be used to display under biometric interaction
     * @param callback returns a DeviceAccessBiometricsCallback with a success or error
     */
    fun authenticate(
        activity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo,
        callback: DeviceAccessBiometricsCallback
    ) {
        // The action runs inside runBlocking on the caller's thread. The activity and prompt are
        // handed over as given.
        runBlocking(block = AuthenticateAction(activity, promptInfo, callback))
    }

    /**
     * Returns Boolean true / false if any enrolled biometrics are detected
     *
     * @return - true/false if an enrolled biometric is discovered
     */
    fun isBiometricsEnrolled(): Boolean {
        // Blocks the calling thread, and the Boolean comes straight from the action.
        return runBlocking { with(MMEImplBiometricsLambda()) { invoke() } }
    }

    /**
     * Checks whether the supplied device push token has been updated.
     *
     * @param deviceToken the current token to be compared against
     * @return returns true if the device token has been updated, false on all other conditions
     */
    fun isDeviceTokenUpdated(deviceToken: String?): Boolean {
        // Blocking comparison, where a null token is passed through to the action unchanged.
        return runBlocking(block = DeviceTokenUpdatedAction(deviceToken))
    }

    /**
     * Determines if the client has performed a current registration.
     *
     * @return returns true if the device is registered, false on all other conditions
     */
    fun isRegistered(): Boolean {
        // Blocking check with no inputs, and the answer comes straight from the action.
        return runBlocking(block = RegisteredAction())
    }
}

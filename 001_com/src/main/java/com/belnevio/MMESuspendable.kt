package com.belnevio

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

interface MMESuspendable {

	/**
	 * Read-only for callers, who can use the networking object but cannot replace it. An
	 * implementing class may still override it with a var or a custom getter. So nothing here
	 * guarantees that two reads return the same instance, and callers should not rely on identity.
	 */
	val networking: MMENetworkingSuspendable

	/**
	 * Register with and initialize a connection to the servers.
	 *
	 * @param [accountGUID] Client-specific account parameter
	 * @param [serverKeysMessage] Client's server keys message
	 * @param [applicationID] Client's application ID
	 * @param [advertisingID] Client's advertising ID
	 */
	@Throws(InMobileException::class)
	suspend fun init(accountGUID: String,
	                 serverKeysMessage: ByteArray,
	                 applicationID: String? = null,
	                 advertisingID: String? = null)

	/**
	 * Determine if this package is already registered
	 */
	@Throws(InMobileException::class)
	suspend fun isRegistered(): Boolean

	/**
	 * Get the state of the local model based on a specific event type
	 */
	@Throws(InMobileException::class)
	suspend fun getLocalModelState(eventType: MMEConstants.MLEventType): MLScoringLog

	/**
	 * Get the current state of all malware scan groups
	 */
	@Throws(InMobileException::class)
	suspend fun getMalwareDetectionState(): MalwareLog

	/**
	 * Generate the registration request payload.
	 *
	 * @param [deviceToken] Device token for use with push notifications
	 * @param [customLog] Map of keys and values to data
	 * @return [payload] Registration request data that needs to be sent to the server
	 */
	@Throws(InMobileException::class)
	suspend fun generateRegistrationPayload(deviceToken: String? = null, customLog: Map<String, String>? = null): ByteArray

	/**
	 * Biometrically authenticate the user via a native biometric prompt.
	 *
	 * @param [activity] Currently displayed [FragmentActivity] of your app
	 * @param [promptInfo] Prompt information with the title, subtitle, description, and cancel
	 * button text to be presented.
	 * @param [callback] Callback API to process the results of the call
	 */
	@Throws(InMobileException::class)
	suspend fun authenticate(activity:FragmentActivity,
	                         promptInfo: BiometricPrompt.PromptInfo,
	                         callback: BiometricPrompt.AuthenticationCallback)

	/**
	 * Disconnect the device from the servers.
	 *
	 * @return [payload] Unregister request data that needs to be sent to the server
	 */
	@Throws(InMobileException::class)
	suspend fun unRegister(): ByteArray


	/**
	 * This function is no longer necessary for SDK updates
	 *
	 * Update the SDK with a new serverKeysMessage.
	 *
	 * @param [accountGUID] Client-specific account parameter
	 * @param [serverKeysMessage] Client's server keys message
	 * @param [applicationID] Client's application ID
	 * @param [advertisingID] Client's advertising ID
	 */
	@Throws(InMobileException::class)
	@Deprecated("This function is no longer necessary for SDK updates")
	suspend fun upgrade(accountGUID: String,
	                        serverKeysMessage: ByteArray,
	                        applicationID: String? = null,
	                        advertisingID: String? = null): ByteArray


	/**
	 * Compare a [String] `deviceToken` to the saved device token
	 *
	 * @param [deviceToken] Client's device token for use with push notifications
	 */
	@Throws(InMobileException::class)
	suspend fun isDeviceTokenUpdated(deviceToken: String): Boolean

	/**
	 * Generate the update device token request payload. The returned payload needs to
	 * be sent to the server, whose response can be passed to [handlePayload] to complete
	 * the request.
	 *
	 * @param [deviceToken] Client's new device token for use with push notifications
	 * @return [payload] Update device token request data that needs to be sent to the server
	 */
	@Throws(InMobileException::class)
	suspend fun generateUpdateDeviceTokenPayload(deviceToken: String): ByteArray

	/**
	 * Detect if at least one of the known root artifacts are on the device or not
	 * Detect if at least one piece of suspicious application package is on the device or not
	 * Build RootLog
	 *
	 * @param [detectHiddenBinaries] Optional: also detect hidden binary root artifacts
	 */
	@Throws(InMobileException::class)
	suspend fun getRootDetectionState(detectHiddenBinaries: Boolean = false): RootLog

	/**
	 * Decrypt and return the server response to the client request payload
	 *
	 * @param [opaqueObject] Client payload that needs to be decrypted
	 * @return Decrypted message payload as Map<String, Any>
	 */
	@Throws(InMobileException::class)
	suspend fun handlePayload(opaqueObject: ByteArray): Map<String, Any>

	/**
	 * Send a request to the interaction service for a list of available resources.
	 *
	 * @param [requestSelectionList] A list of items you want to retrieve from the interaction service
	 * @param [version] The version you want to get
	 * @return [payload] List request data that needs to be sent to the server
	 */
	@Throws(InMobileException::class)
	suspend fun generateListRequestPayload(requestSelectionList: List<String>, version: String? = null): ByteArray

	/**
	 * Send a request to the interaction service for just the resources that have changed.
	 *
	 * @param [requestSelectionList] A list of items you want to retrieve from the interaction service
	 * @param [toVersion] The version you want to update to
	 * @return [payload] Delta request data that needs to be sent to the server
	 */
	@Throws(InMobileException::class)
	suspend fun generateDeltaRequestPayload(requestSelectionList: List<String>, toVersion: String? = null): ByteArray

	/**
	 * Send the server a request to retrieve the list version.
	 *
	 * @param [listType] List type whose version you want to get
	 * @return The version number
	 */
	@Throws(InMobileException::class)
	suspend fun getListVersion(listType: String): String

	/**
	 * Creates an encrypted payload containing a map of data and a transaction ID
	 * which gets sent to the server
	 *
	 * @param [logSelectionList] List of log items to include
	 * @param [customLog] Map of keys and values to data
	 * @param [transactionID] The transaction ID.
	 * @param [disclosureMap] Map of disclosures to use for this transaction
	 * @param [eventType] Event type
	 * @return [payload] Log data that needs to be sent to the server
	 */
	@Throws(InMobileException::class)
	suspend fun generateLogPayload(logSelectionList: List<String>? = null,
	                                   customLog: Map<String, String>? = null,
	                                   transactionID: String? = null,
	                                   disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>? = null,
	                                   eventType: MMEConstants.MLEventType? = null): ByteArray

	/**
	 * Generate a payload that will retrieve pending messages from the server
	 *
	 * @param [uID] Optional user identifier
	 * @return [payload] Pending messages request data that needs to be sent to the server
	 */
	@Throws(InMobileException::class)
	suspend fun generatePendingMessagesRequest(uID: String? = null): ByteArray

	/**
	 * Check if there are any biometrics enrolled on the device.
	 *
	 * @return True if biometrics are enrolled or false if not.
	 */
	@Throws(InMobileException::class)
	suspend fun isBiometricsEnrolled(): Boolean

	/**
	 * Compose and encrypt a client response to an authenticate message
	 *
	 * @param [inAuthenticateMessage] Parsable [InAuthenticateMessage] Object from the incoming
	 * authenticate message
	 * @param [response] The client application's response to the authentication message
	 * @param [eventId] Event ID
	 * @param [priority] One of the options in the [InAuthenticateMessage] correlated to
	 * the response.
	 * @return [payload] Encrypted response payload that needs to be sent to the server
	 */
	@Throws(InMobileException::class)
	suspend fun generateCustomerResponsePayload(inAuthenticateMessage: InAuthenticateMessage,
	                                                response: String,
	                                                eventId: String,
	                                                priority: String? = null): ByteArray

	/**
	 * Remove the WhiteBox data item
	 *
	 * @param [name] The name of the WhiteBox data item
	 * @param [policies] Array of security conditions for the stored data
	 */
	@Throws(InMobileException::class)
	suspend fun whiteBoxDestroyItem(name: String, policies: Array<WhiteboxPolicy>)

	/**
	 * Store a new WhiteBox data item
	 *
	 * @param [name] The name of the WhiteBox data item
	 * @param [data] The data to store
	 * @param [policies] Array of security conditions for the stored data
	 */
	@Throws(InMobileException::class)
	suspend fun whiteBoxCreateItem(name: String, data: ByteArray, policies: Array<WhiteboxPolicy>)
	/**
	 * Replace the WhiteBoxData item
	 *
	 * @param [name] The name of the WhiteBox data item
	 * @param [data] The data to replace the item with
	 * @param [policies] Array of security conditions that need to be met before stored
	 * data will be decrypted.
	 */
	@Throws(InMobileException::class)
	suspend fun whiteBoxUpdateItem(name: String, data: ByteArray, policies: Array<WhiteboxPolicy>)

	/**
	 * Retrieve WhiteBoxData item
	 *
	 * @param [name] The name of the WhiteBox data item
	 * @param [policies] Array of security conditions that need to be met before stored
	 * data will be decrypted.
	 * @return The decrypted data
	 */
	@Throws(InMobileException::class)
	suspend fun whiteBoxReadItem(name: String, policies: Array<WhiteboxPolicy>): ByteArray?

	/**
	 * Authenticate the user and return the authentication result.
	 *
	 * @param activity -  FragmentActivity
	 * @param promptInfo - PromptInfo built by user
	 * @return - result of the request
	 */
	@Throws(InMobileException::class)
	suspend fun requireAuthentication(activity: FragmentActivity, promptInfo: BiometricPrompt.PromptInfo): BiometricPrompt.AuthenticationResult

}

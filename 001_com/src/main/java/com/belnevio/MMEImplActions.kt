@file:Suppress("FunctionName")

package com.belnevio

import android.app.Application
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.sse.InMobileResult
import com.belnevio.sse.MMEResults
import com.belnevio.sse.core.MMECore
import com.belnevio.sse.logging.Bio
import com.belnevio.sse.utilities.ApiStats
import com.belnevio.sse.utilities.asInMobileException
import com.belnevio.sse.utilities.requireAndroidContext
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.CoroutineScope

// The jobs MMEImpl launches, and the completion handlers it attaches to them. Each job makes one
// MMEResults call, counts it in ApiStats and reports the outcome, its error tagged with the
// method's code, to the host's callback. A handler reports a job that failed before it could.

private val mme: MMEResults get() = MMECore.getInstance().mme

private fun <T> reporting(
    code: String,
    statsName: String,
    callback: InMobileCallback<T>,
    call: suspend MMEResults.() -> InMobileResult<T>,
): suspend CoroutineScope.() -> Unit = {
    val result = mme.call()
    ApiStats.store(statsName, statsName)
    result.error?.prependCode(code)
    callback.onComplete(result.result, result.error)
}

private fun <T> blocking(code: String, statsName: String, call: suspend MMEResults.() -> InMobileResult<T>): suspend CoroutineScope.() -> T = {
    val result = mme.call()
    ApiStats.store(statsName, statsName)
    Bio.trace()
    if (result.error != null) result.error.prependCode(code)
    result.getResultOrThrow()
}

private fun <T> reportingFailure(callback: InMobileCallback<T>): CompletionHandler = { cause ->
    if (cause != null) callback.onComplete(null, cause.asInMobileException())
}

private fun missing(name: String, code: String): Nothing =
    throw InvalidParameterException("MISSING_PARAMETER : $name", code, "$name is null or empty")

internal fun DeltaRequestAction(requestList: List<String>?, version: String?, callback: InMobileByteArrayCallback) =
    reporting("6007", "MME:generateDeltaRequestPayload:", callback) { generateDeltaRequestPayload(requestList.orEmpty(), version) }

internal fun DeltaRequestCallback(callback: InMobileByteArrayCallback) = reportingFailure(callback)

internal fun ListPayloadCallback(callback: InMobileByteArrayCallback) = reportingFailure(callback)

internal fun LogPayloadCallback(callback: InMobileCallback<ByteArray>) = reportingFailure(callback)

internal fun RegistrationAction(customLog: Map<String, String>?, deviceToken: String?, callback: InMobileCallback<ByteArray>) =
    reporting("6002", "MME:generateRegistrationPayload:", callback) { generateRegistrationPayload(customLog, deviceToken) }

internal fun RegistrationCallback(callback: InMobileCallback<ByteArray>) = reportingFailure(callback)

internal fun DeviceTokenCallback(callback: InMobileCallback<ByteArray>) = reportingFailure(callback)

internal fun HandlePayloadAction(byteArray: ByteArray?, callback: InMobileCallback<Map<String, Any?>>) =
    reporting("6009", "MME:handlePayload:", callback) {
        if (byteArray == null) InMobileResult.failure(InvalidParameterException("MISSING_PARAMETER : OPAQUE_OBJECT", "1253", "OpaqueObject is null or empty"))
        else handlePayload(byteArray)
    }

internal fun HandlePayloadCallback(callback: InMobileCallback<Map<String, Any?>>) = reportingFailure(callback)

internal fun CustomerResponseCallback(callback: InMobileCallback<ByteArray>) = reportingFailure(callback)

internal fun PendingMessagesAction(callback: InMobileCallback<ByteArray>) =
    reporting("4004", "MME:generatePendingMessagesRequest:", callback) { generatePendingMessagesRequest() }

internal fun PendingMessagesCallback(callback: InMobileCallback<ByteArray>) = reportingFailure(callback)

internal fun ListVersionAction(listType: String?): suspend CoroutineScope.() -> String? = {
    val result = mme.getListVersion(listType.orEmpty())
    ApiStats.store("MME:getListVersion:", "MME:getListVersion:")
    result.result
}

internal fun RootDetectionCallback(callback: InMobileRootLogCallback) = reportingFailure(callback)

internal fun MalwareAction(callback: InMobileMalwareLogCallback) =
    reporting("6014", "MME:getMalwareDetectionState:", callback) { getMalwareDetectionState() }

internal fun MalwareCallback(callback: InMobileMalwareLogCallback) = reportingFailure(callback)

internal fun UnRegisterAction(callback: InMobileByteArrayCallback) =
    reporting("6010", "MME:unRegister:", callback) { unRegister() }

internal fun UnRegisterCallback(callback: InMobileByteArrayCallback) = reportingFailure(callback)

internal fun WhiteboxCreateAction(name: String?, data: ByteArray?, policies: Array<out WhiteboxPolicy>): suspend CoroutineScope.() -> InMobileResult<String> = {
    val result = mme.whiteBoxCreateItem(name ?: missing("NAME", "6015"), data ?: missing("DATA", "6015"), arrayOf(*policies))
    ApiStats.store("MME:whiteBoxCreateItem:", "MME:whiteBoxCreateItem:")
    result
}

internal fun WhiteboxUpdateAction(name: String?, data: ByteArray?, policies: Array<out WhiteboxPolicy>) =
    blocking("6016", "MME:whiteBoxUpdateItem:") {
        whiteBoxUpdateItem(name ?: missing("NAME", "6016"), data ?: missing("DATA", "6016"), arrayOf(*policies))
    }

internal fun WhiteboxDestroyAction(name: String?, policies: Array<out WhiteboxPolicy>) =
    blocking("6018", "MME:whiteBoxDestroyItem:") { whiteBoxDestroyItem(name ?: missing("NAME", "6018"), arrayOf(*policies)) }

internal fun WhiteboxReadAction(name: String?, policies: Array<out WhiteboxPolicy>) =
    blocking("6017", "MME:whiteBoxReadItem:") { whiteBoxReadItem(name ?: missing("NAME", "6017"), arrayOf(*policies)) }

internal fun InitAction(
    application: Application?,
    accountGuid: String?,
    serverKeysMessage: ByteArray?,
    applicationId: String?,
    advertisingId: String?,
    callback: InMobileCallback<String>,
) = reporting("6000", "MME:init:", callback) {
    requireAndroidContext(application)
    init(accountGuid ?: missing("ACCOUNT_GUID", "1102"), serverKeysMessage ?: missing("SERVER_KEYS_MESSAGE", "1103"), applicationId, advertisingId)
        .let { InMobileResult(it.isSuccess, if (it.isSuccess) "SUCCESS" else null, it.error) }
}

internal fun InitCallback(callback: InMobileCallback<String>) = reportingFailure(callback)

internal fun UpgradeAction(
    application: Application?,
    accountGUID: String?,
    serverKeysMessage: ByteArray?,
    applicationID: String?,
    advertisingID: String?,
    deviceToken: String?,
    callback: InMobileCallback<ByteArray>,
) = reporting("6001", "MME:upgrade:", callback) {
    requireAndroidContext(application)
    upgrade(accountGUID ?: missing("ACCOUNT_GUID", "1123"), serverKeysMessage ?: missing("SERVER_KEYS_MESSAGE", "1124"), applicationID, advertisingID)
}

internal fun UpgradeCallback(callback: InMobileCallback<ByteArray>) = reportingFailure(callback)

internal fun AuthenticateAction(
    activity: FragmentActivity,
    promptInfo: BiometricPrompt.PromptInfo,
    callback: DeviceAccessBiometricsCallback,
): suspend CoroutineScope.() -> Unit = {
    MMECore.getInstance().mmeSuspendable.authenticate(activity, promptInfo, callback)
    ApiStats.store("MME:authenticate:", "MME:authenticate:")
}

internal fun DeviceTokenUpdatedAction(deviceToken: String?): suspend CoroutineScope.() -> Boolean = {
    deviceToken != null && mme.isDeviceTokenUpdated(deviceToken).result == true
}

internal fun RegisteredAction(): suspend CoroutineScope.() -> Boolean = { mme.isRegistered().result == true }

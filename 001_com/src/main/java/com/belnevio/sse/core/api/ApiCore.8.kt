package com.belnevio.sse.core.api

import android.content.pm.PackageManager
import com.google.gson.reflect.TypeToken
import com.belnevio.FlavorHelper
import com.belnevio.MMEConstants
import com.belnevio.sse.core.payload.OpaqueObjectCore
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.datacollection.providers.DataManager
import com.belnevio.sse.datacollection.snapshots.Snapshots
import com.belnevio.sse.ext.bio
import com.belnevio.sse.models.DisabledLogs
import com.belnevio.sse.serialization.JsonSerializationService

class ApiCore(
	internal val opaqueCore: OpaqueObjectCore,
	internal val serializationService: JsonSerializationService,
	internal val securePreferences: SecurePreferencesImpl,
	private val dataManager: DataManager,
) {

	suspend fun generateLogPayload(
		clientLogConfig: List<Snapshots>,
		includeAndroidMessageDigest: Boolean,
		customLog: Map<String, String>?,
		transactionId: String?,
		disclosureMap: Map<MMEConstants.DISCLOSURES, Boolean>?,
		eventType: MMEConstants.MLEventType? = null,
	): ByteArray {

		requireInitialized()
		requireRegistered()
		requireEntitlement()

		// Stored in the companion, so the last call's map, even null, applies to every instance.
		disclosureFlags = disclosureMap

		// A missing sigfile entry gives an empty list; "a, ,b" becomes [a, b].
		val logConfigList = securePreferences.getSigfile("logConfigList")
			?.split(",")
			?.map { it.trim() }
			?.filter { it.isNotBlank() }
			.orEmpty()
		// A missing value or one that fails to deserialize yields an empty list, so no log is
		// disabled.
		val disabledLogsFromServerInstructionSet = securePreferences.getString(
			ColorBoxes.COLORBOX_GREY,
			"disabledLogs",
		)?.let { jsonString ->
			val typeToken = object : TypeToken<List<String>>() {}.type
			try {
				serializationService.deserialize<List<String>>(jsonString, typeToken)
			} catch (_: PackageManager.NameNotFoundException) {
				null
			} catch (e: Exception) {
				e.bio()
				null
			} ?: emptyList()
		}.orEmpty()
		// With no client config, only the stored sigfile list is used; otherwise both are merged
		// without duplicates.
		val allLogsSet = (if (clientLogConfig.isNotEmpty()) {
			clientLogConfig
				.map { it.clientLogName } union logConfigList
		} else {
			logConfigList
		}).toMutableList()
		if (!hasEntitlement(Entitlements.INMOBILE)) {
			allLogsSet.retainAll(FlavorHelper.inAuthenticateLogs)
		}

		// The deep root check supersedes the basic one
		if (allLogsSet.contains("root_check_logs") && allLogsSet.contains("root_deep_check_logs")) {
			allLogsSet.remove("root_check_logs")
		}
		// Server-disabled names are added back here so the payload reports them too; the union
		// keeps each name once.
		val completeLogList = (allLogsSet union disabledLogsFromServerInstructionSet).toList()
		val usableLogList = allLogsSet.filter { it !in disabledLogsFromServerInstructionSet }
		// Names with no matching snapshot are dropped without error.
		val selectedLogs = usableLogList.mapNotNull { Snapshots.snapshotFromClientName(it) }
		val localModelState = if (eventType == null) {
			null
		} else {
			getLocalModelState(eventType)
		}
		dataManager.invalidate()

		var generateDigest = includeAndroidMessageDigest

		if (!generateDigest) { // if ANDROID_MESSAGE_DIGEST is not present in clientLogConfig and in clientLogNames, skip generation
			// A digest is generated if either the caller asks for it or the log list names it.
			if (allLogsSet.contains("android_message_digest")) {
				generateDigest = true
			}
		}

		val disabledLogs = DisabledLogs(completeLogList)
		val logPayload = opaqueCore.generateLogPayload(selectedLogs, generateDigest, customLog, transactionId, disabledLogs, localModelState)
		dataManager.invalidate()
		return serializationService.serialize(logPayload).toByteArray(Charsets.UTF_8)
	}

	companion object {
		private var disclosureFlags: Map<MMEConstants.DISCLOSURES, Boolean>? = null
	}
}

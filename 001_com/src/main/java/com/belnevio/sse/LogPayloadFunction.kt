/*
 * Matches requested log names to snapshot types, rejects selections matching none, then has the
 * owner's api build the log payload.
 */
package com.belnevio.sse

import com.belnevio.InMobileException
import com.belnevio.MMEConstants
import com.belnevio.sse.datacollection.snapshots.Snapshots

internal class LogPayloadFunction(
	private val selections: List<String>?,
	private val owner: MMESuspendableImpl,
	private val attributes: Map<String, String>?,
	private val logName: String?,
	private val disclosures: Map<MMEConstants.DISCLOSURES, Boolean>?,
	private val eventType: MMEConstants.MLEventType?,
) {

	suspend operator fun invoke(): ByteArray {
		// A null selection gives an empty list; names matching no clientLogName are dropped.
		val logs: List<Snapshots> = selections?.let { serverLogNames ->
			Snapshots.values().filter {
				serverLogNames.contains(it.clientLogName)
			}
		} ?: emptyList()

		// A list with no matching snapshots passes only when it names the message digest; null
		// skips this check.
		if (selections != null && logs.isEmpty() && !selections.contains("android_message_digest")) {
			throw InMobileException(
				"THE SELECTED LOGS ARE NOT IN THE SERVER LOG CONFIGURATION",
				"1166",
				"Selected logs are not in the server log config: $selections"
			)
		}

		// The digest flag is false when selections is null.
		return owner.api.generateLogPayload(
			logs,
			selections?.contains("android_message_digest") ?: false,
			attributes,
			logName,
			disclosures,
			eventType
		)
	}
}

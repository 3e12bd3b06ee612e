/*
 * Rejects an empty selection list, then has the owner's api build the list request payload bytes.
 */
package com.belnevio.sse

import com.belnevio.InvalidParameterException

internal class ListPayloadFunction(
	private val selections: List<String>,
	private val owner: MMESuspendableImpl,
	private val selectionTag: String?,
) {
	suspend operator fun invoke(): ByteArray {
		// Empty input fails with code 1196 before any api call.
		if (selections.isEmpty()) {
			throw InvalidParameterException(
				"MISSING_PARAMETER : REQUEST_SELECTION_LIST",
				"1196",
				"RequestSelectionList is null or empty"
			)
		}

		return owner.api.generateListRequestPayload(
			selections,
			selectionTag
		)
	}
}

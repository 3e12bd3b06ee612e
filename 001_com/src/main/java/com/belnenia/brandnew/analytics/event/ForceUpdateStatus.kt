/*
 * Outcomes of an app update check, each paired with a camelCase label.
 */
package com.belnenia.brandnew.analytics.event

enum class ForceUpdateStatus(private val status: String) {
    IMMEDIATE_UPDATE_AVAILABLE("immediateUpdateAvailable"),
    MARKET_UPDATE_AVAILABLE("marketUpdateAvailable"),
    UPDATE_NOT_AVAILABLE("updateNotAvailable"),
    DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS("developerTriggeredUpdateInProgress"),
    UNKNOWN("unknown"),
    FAILED_TO_GET_UPDATE_INFO("failedToGetUpdateInfo");

    /**
     * Returns the label instead of the constant name, so UNKNOWN prints as "unknown".
     */
    override fun toString(): String {
        return status
    }
}

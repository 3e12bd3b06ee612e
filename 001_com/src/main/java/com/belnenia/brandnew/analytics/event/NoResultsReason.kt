/*
 * Reasons a search gave no usable results, as plain constants without data.
 */
package com.belnenia.brandnew.analytics.event

enum class NoResultsReason {
    UNSUPPORTED_DATE,
    GENERAL_ERROR,
    NO_RESULTS,
    UNSUPPORTED_OND,
    ONLY_ALTERNATIVE_RESULTS
}

/*
 * Defines three support package options, with ordinals 0 to 2 in declaration order.
 */
package com.belnenia.data.utilities.experiments.flightreview

enum class SupportPackageExperimentType {
    HIDE, HIDE_RESPONSE_TIME, SHOW_RESPONSE_TIME
}

/*
 * Categories a TripAlert can carry, with NONE among them.
 */
package com.belnenia.feature.flight.pricereview.models

enum class TripAlertType {
    NONE,
    ALTERNATE,
    NEARBY,
    ALTERNATE_AND_NEARBY,
    SUPER_SAVER,
    MIXED_CABIN,
    FUSION_FARE,
    VALUE_DEALS
}

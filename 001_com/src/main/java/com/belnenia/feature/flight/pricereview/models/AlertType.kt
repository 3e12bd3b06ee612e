/*
 * Kinds an Alert can be, held in its alertType field.
 */
package com.belnenia.feature.flight.pricereview.models

enum class AlertType {
    ECONOMY_TYPE,
    VISA,
    BAGGAGE,
    SUPER_SAVER
}

/*
 * Trip-level alert: text, nullable linkified texts, optional price text and a TripAlertType;
 * isClickable is private.
 */
package com.belnenia.feature.flight.pricereview.models

import java.io.Serializable

class TripAlert(
    val alertText: String,
    val linkifiedTexts: Array<String?>,
    val priceText: String?,
    val tripAlertType: TripAlertType,
    private val isClickable: Boolean = true
) : Serializable

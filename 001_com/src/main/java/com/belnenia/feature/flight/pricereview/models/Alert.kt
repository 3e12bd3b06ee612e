/*
 * An alert: text, optional linkified text, a type and a clickable flag (default true).
 */
package com.belnenia.feature.flight.pricereview.models

import java.io.Serializable

class Alert(
    val alertText: String,
    val linkifiedText: String?,
    val alertType: AlertType,
    val isClickable: Boolean = true
) : Serializable

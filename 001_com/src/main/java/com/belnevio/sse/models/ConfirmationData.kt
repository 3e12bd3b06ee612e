package com.belnevio.sse.models

import java.io.Serializable

/**
 * The confirmation a customer message carries: its id and the text shown to the customer.
 */
data class ConfirmationData(val confirmationId: String, val message: String?) : Serializable

package com.belnenia.brandnew.common.billinginfo

/**
 * A picked address suggestion: its street at once, its city and zip once its details arrive.
 */
data class SelectedAddress(val street: String?, val city: String? = null, val zipCode: String? = null)

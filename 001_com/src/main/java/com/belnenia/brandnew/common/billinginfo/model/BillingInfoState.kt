package com.belnenia.brandnew.common.billinginfo.model

/**
 * Validation state of one billing-info field: BillingInfoValid, BillingInfoSkipped or
 * BillingInfoInvalid.
 */
sealed class BillingInfoState

package com.belnenia.brandnew.common.billinginfo.model

import com.belnenia.domain.interactor.billinginfo.BillingInfoValidationRequest

/**
 * The billing address and phone as typed.
 */
data class BillingInfoDetails(
    val country: String?,
    val address: String?,
    val city: String?,
    val state: String?,
    val zipCode: String?,
    val phoneNumber: String?
)

fun BillingInfoDetails.toValidationRequest() = BillingInfoValidationRequest(country, address, city, state, zipCode, phoneNumber)

/**
 * Each field's check, as shown; a field not checked yet is skipped.
 */
data class BillingInfoValidationState(
    val country: BillingInfoState = BillingInfoSkipped,
    val address: BillingInfoState = BillingInfoSkipped,
    val city: BillingInfoState = BillingInfoSkipped,
    val state: BillingInfoState = BillingInfoSkipped,
    val zipCode: BillingInfoState = BillingInfoSkipped,
    val phoneNumber: BillingInfoState = BillingInfoSkipped
)

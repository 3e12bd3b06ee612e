package com.belnenia.domain.interactor.billinginfo

class BillingInfoValidationRequest(
    val country: String?,
    val address: String?,
    val city: String?,
    val state: String?,
    val zipCode: String?,
    val phoneNumber: String?
)

/**
 * One field's check: skipped (not asked for), valid or failed.
 */
sealed class ValidationStatus
object ValidationSkipped : ValidationStatus()
object ValidationValid : ValidationStatus()
object ValidationFailed : ValidationStatus()

class BillingInfoValidationResult(
    val country: ValidationStatus,
    val address: ValidationStatus,
    val city: ValidationStatus,
    val state: ValidationStatus,
    val zipCode: ValidationStatus,
    val phoneNumber: ValidationStatus
)

/**
 * The billing fields' common checks.
 */
interface BillingInfoValidationInteractor {
    suspend fun validate(request: BillingInfoValidationRequest): BillingInfoValidationResult
}

/**
 * Affirm's further checks, given the common checks' result.
 */
interface AffirmBillingInfoValidationInteractor {
    suspend fun validate(request: BillingInfoValidationRequest, common: BillingInfoValidationResult): BillingInfoValidationResult
}

/*
 * Invalid billing-info state naming which validation failed; the default is COMMON.
 */
package com.belnenia.brandnew.common.billinginfo.model

class BillingInfoInvalid(
    val validationError: ValidationError = ValidationError.COMMON
    ) : BillingInfoState() {
    enum class ValidationError {
        COMMON,
        AFFIRM;
    }
}

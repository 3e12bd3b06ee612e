/*
 * Six billing form field kinds, from COUNTRY through PHONE_NUMBER.
 */
package com.belnenia.domain.interactor.billinginfo

enum class BillingInfoFieldType { COUNTRY, ADDRESS, CITY, STATE, ZIP_CODE, PHONE_NUMBER}

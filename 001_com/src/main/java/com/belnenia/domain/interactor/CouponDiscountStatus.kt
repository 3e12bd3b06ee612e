/*
 * Coupon results: SUCCESS or one of three other statuses.
 */
package com.belnenia.domain.interactor

enum class CouponDiscountStatus { SUCCESS, GENERAL_ERROR, NOT_APPLICABLE, INVALID}

package com.belnenia.domain.entity.booking

/**
 * Why a booking did not go through; each kind is one subclass in this package.
 */
sealed class BookingIssue

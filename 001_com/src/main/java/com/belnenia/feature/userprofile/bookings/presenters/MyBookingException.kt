/*
 * Wraps a throwable, keeping only its message, not its cause.
 */
package com.belnenia.feature.userprofile.bookings.presenters

class MyBookingException (e: Throwable) : Exception(e.message)

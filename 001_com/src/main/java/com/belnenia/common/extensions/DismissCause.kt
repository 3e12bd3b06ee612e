/*
 * Five constants, one for each named cause: swipe, action, timeout, manual or consecutive.
 */
package com.belnenia.common.extensions

enum class DismissCause {
    SWIPE,
    ACTION,
    TIMEOUT,
    MANUAL,
    CONSECUTIVE
}

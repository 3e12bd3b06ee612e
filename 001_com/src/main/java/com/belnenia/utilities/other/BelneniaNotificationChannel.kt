/*
 * Names two notification channel kinds, CCD and OTHER.
 */
package com.belnenia.utilities.other

enum class BelneniaNotificationChannel {
    CCD,
    OTHER
}

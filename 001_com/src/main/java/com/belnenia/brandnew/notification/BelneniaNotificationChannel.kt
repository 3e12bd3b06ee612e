/*
 * Names the notification channel kinds; the worker maps OTHER to a channel id through
 * getChannelId.
 */
package com.belnenia.brandnew.notification

enum class BelneniaNotificationChannel {
    CCD,
    OTHER
}

package com.belnenia.brandnew.notificationcenter

/**
 * Private, so only this file can use these values.
 */
private enum class ChangedField {
    MESSAGE, EXPIRED_ON, SENT_ON, IS_NEW
}

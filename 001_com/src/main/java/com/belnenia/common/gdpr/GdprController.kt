package com.belnenia.common.gdpr

import androidx.appcompat.app.AppCompatActivity

/**
 * Asks for the user's GDPR consent on a screen when the portal requires it and none was given.
 */
interface GdprController {
    fun checkGdpr(activity: AppCompatActivity)
}

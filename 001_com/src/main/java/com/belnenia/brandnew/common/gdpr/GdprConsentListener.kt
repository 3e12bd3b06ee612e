package com.belnenia.brandnew.common.gdpr

/**
 * Marks a screen that may stand while the GDPR consent prompt is answered.
 */
interface GdprConsentListener

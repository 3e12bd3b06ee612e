/*
 * Entries of an options menu, as plain constants with no data.
 */
package com.belnenia.brandnew.analytics.event

enum class OptionsMenuItem {
    CONTACT_SUPPORT, FEEDBACK, TERMS_N_CONDITIONS, PRIVACY_POLICY
}

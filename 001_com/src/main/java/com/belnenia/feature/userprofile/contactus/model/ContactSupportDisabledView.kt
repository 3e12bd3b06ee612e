/*
 * Lists five contact-support cases: chat, call, both, online form and non-working hours.
 */
package com.belnenia.feature.userprofile.contactus.model

enum class ContactSupportDisabledView {
    CHAT_US,
    CALL_US,
    CHAT_AND_CALL,
    ONLINE_FORM,
    NON_WORKING_HOURS
}

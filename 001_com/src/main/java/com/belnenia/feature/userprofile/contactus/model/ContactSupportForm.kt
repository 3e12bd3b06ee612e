package com.belnenia.feature.userprofile.contactus.model

/**
 * What the contact-support form sends: the traveller's e-mail and first name.
 */
data class ContactSupportForm(val email: String, val firstName: String)

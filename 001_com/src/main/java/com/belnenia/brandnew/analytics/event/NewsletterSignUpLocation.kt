/*
 * Places a newsletter sign-up can start from, each with a public string value.
 */
package com.belnenia.brandnew.analytics.event

enum class NewsletterSignUpLocation(val value: String) {
    LOADING("Loading"),
    CHAT_HOME("ChatBox_Home")
}

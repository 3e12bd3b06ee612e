/*
 * Contract that returns a message string for one of four named pages.
 */
package com.belnenia.domain.repository

interface DynamicInfoMessageRepository {

    enum class Page { SEARCH, LISTING, REVIEW, CONTACT_SUPPORT}

    fun getMessage(page: Page): String
}

package com.belnenia.domain.repository

import fb.belnenia.interfaces.KeyValueStore

/**
 * The NPS survey waiting for the user: its address, until the user opens it.
 */
class NpsSurveyRepository(private val store: KeyValueStore) {

    /** The address of the survey not yet opened, or null. */
    fun getLastSurveyUrl(): String? = store.getString(KEY_SURVEY_URL, null)

    /** The survey was opened: it is not offered again. */
    fun markSurveyOpened() = store.remove(KEY_SURVEY_URL)

    companion object {
        const val KEY_SURVEY_URL = "nps_survey_url"
    }
}

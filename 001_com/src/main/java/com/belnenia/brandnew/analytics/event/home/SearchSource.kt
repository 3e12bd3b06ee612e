/*
 * Where a search was started: the main form or a recent search.
 */
package com.belnenia.brandnew.analytics.event.home

enum class SearchSource {
    MAIN, RECENT_SEARCH
}

package com.belnenia.deeplink.entity

/**
 * The search a link opens; [code] is the link's "t" value.
 */
enum class SearchType(val code: String) {
    FLIGHT("f"),
    HOTEL("h"),
    CAR("c")
}

/*
 * Four constants naming home sections: search, watchlist, my trips, discover.
 */
package com.belnenia.brandnew.home

enum class LastSelectedFragment{
    SEARCH,
    WATCHLIST,
    MY_TRIPS,
    DISCOVER
}

/*
 * Internal enum with three constants: watchlist, trips and discover.
 */
package com.belnenia.brandnew.home

internal enum class SignInAction{
    WATCHLIST,
    TRIPS,
    DISCOVER
}

/*
 * The product a search covers: flights, hotels or cars, as constants.
 */
package com.belnenia.brandnew.analytics.event.home

enum class SearchType {
    FLIGHTS, HOTELS, CARS
}

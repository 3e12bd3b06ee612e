package com.belnenia.domain.entity.search

/**
 * Helper enum class that provide information about group in which trip card shall be displayed
 * */
enum class TripOrderGroup { CHEAPEST, SHORTEST, EARLIEST, STOPS, CHEAPEST_ALTERNATE, CHEAPEST_NEAR_BY, RECOMMENDER}

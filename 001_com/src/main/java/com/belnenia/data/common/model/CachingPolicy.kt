/*
 * Lists four ways to choose between cached data and the network.
 */
package com.belnenia.data.common.model

enum class CachingPolicy {
    CACHE_ONLY,
    NETWORK_ONLY,
    CACHE_FIRST,
    NETWORK_FIRST
}

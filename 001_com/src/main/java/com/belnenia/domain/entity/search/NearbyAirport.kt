/*
 * Airport value holding a code, a full name and a single-or-all type marker.
 */
package com.belnenia.domain.entity.search

data class NearbyAirport(val code: String, val fullName: String, val type: Type) {

    enum class Type {
        SINGLE_AIRPORT,
        ALL_AIRPORTS
    }
}

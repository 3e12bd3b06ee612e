/*
 * The three booking flows the app handles: flights, hotels and cars.
 */
package com.belnenia.domain.entity.common

enum class FlowType {
    FLIGHT, HOTEL, CAR
}

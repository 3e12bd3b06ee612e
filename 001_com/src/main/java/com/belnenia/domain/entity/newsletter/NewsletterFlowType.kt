package com.belnenia.domain.entity.newsletter

/**
 * Helper enum class Enumerate different flows in the app
 * */

enum class NewsletterFlowType {
    /**
     * NONE is declared first, so it has ordinal 0 and leads values().
     */
    NONE, AIR, CAR, HOTEL, CRUISE,
    TOUR_PACKAGE, TRAIN,
    PACKAGE_AND_ACTIVITIES,
    VACATION_PACKAGE, PARKING, DYNAMIC_PACKAGE,
    LOYALTY_PRODUCTS, INSURANCE, TRAVEL_ASSIST,
    AIRPORT_TRANSFER,
    WEB_LOYALTY,
    INSURANCE_UPGRADE
}

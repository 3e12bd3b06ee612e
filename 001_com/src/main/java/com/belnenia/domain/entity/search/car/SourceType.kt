/*
 * Four car search location sources; ZIPCODE and ZIP_CODES are separate constants.
 */
package com.belnenia.domain.entity.search.car

enum class SourceType {
    AIR_LOCATIONS,
    ZIPCODE,
    ZIP_CODES,
    HOTEL_LOCATIONS
}

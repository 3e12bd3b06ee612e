package com.belnenia.feature.flight.pricereview.models

/**
 * Amenity kinds a SegmentModel can list in amenityTypes.
 */
enum class AmenityType {
    CHARGER,
    FOOD,
    MUSIC,
    TV,
    WIFI
}

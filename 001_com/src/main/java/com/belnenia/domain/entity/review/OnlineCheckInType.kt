/*
 * Three constants; the third names the first two combined.
 */
package com.belnenia.domain.entity.review

enum class OnlineCheckInType {
    RYANAIR, LAUDAMOTION, RYANAIR_AND_LAUDAMOTION
}

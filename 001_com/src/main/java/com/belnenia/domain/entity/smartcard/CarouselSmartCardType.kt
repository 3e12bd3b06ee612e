/*
 * Two carousel smart card kinds, SUPER_SAVER and STOPS, with no data.
 */
package com.belnenia.domain.entity.smartcard

enum class CarouselSmartCardType {
    SUPER_SAVER,
    STOPS
}

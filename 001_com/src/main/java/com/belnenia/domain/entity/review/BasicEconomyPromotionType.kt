/*
 * Maps integer codes to basic economy promotion styles; valueOf returns null for any code other
 * than 0 or 1.
 */
package com.belnenia.domain.entity.review

enum class BasicEconomyPromotionType(val type: Int) {
    BOTTOM_SHEET(0), FULL_SCREEN(1);

    companion object {
        @JvmStatic
        fun valueOf(type: Int) : BasicEconomyPromotionType? {
            return BasicEconomyPromotionType.values().find { it.type == type }
        }
    }
}

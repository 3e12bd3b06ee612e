/*
 * Lists five fare kinds as enum constants; NORMAL has ordinal 0.
 */
package fb.belnenia.domain.filter

enum class SpecialFareType {
    NORMAL,
    SUPER_SAVER_FARE,
    BASIC_ECONOMY_FARE,
    FUSION_FARE,
    VALUE_DEALS
}

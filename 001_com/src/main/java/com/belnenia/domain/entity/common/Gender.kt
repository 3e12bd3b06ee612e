/*
 * Traveller gender values, with NONE for when no gender is set.
 */
package com.belnenia.domain.entity.common

enum class Gender {
    MALE,
    FEMALE,
    NONE
}

/*
 * Two constants, OLD and NEW, picking a seat selection variant.
 */
package com.belnenia.domain.entity.seats

enum class SeatsSelectionType { OLD, NEW}

/*
 * Three constants, REGULAR, MEDIUM and LIGHT, with no values or behavior attached.
 */
package com.belnenia.common.delegates

enum class FontStyle {
    REGULAR,
    MEDIUM,
    LIGHT
}

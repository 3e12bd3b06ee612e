/*
 * Three Google field kinds: CATEGORY, LABEL and VALUE, as plain constants.
 */
package com.belnenia.analitycs.annotation

enum class GoogleType {
    CATEGORY, LABEL, VALUE
}

/*
 * Two kinds of Google event, HIT and TIME, as plain constants.
 */
package com.belnenia.analitycs.annotation

enum class GoogleEventType {
    HIT, TIME
}

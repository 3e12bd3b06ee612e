/*
 * Two page kinds, each tied to a fixed integer id.
 */
package com.belnenia.data.feature.common

enum class PageType(val id: Int) {
    PAYMENT_PAGE(10),
    CONFIRMATION_PAGE(20)
}

/*
 * Lists the passport fields a boarding pass can require from a traveller.
 */
package com.belnenia.domain.entity.boardingpass

enum class RequiredItem {
    PASSPORT_NUMBER,
    PASSPORT_ISSUING_COUNTRY,
    PASSPORT_ISSUED_DATE,
    PASSPORT_EXPIRATION_DATE
}

package com.belnevio

object MMEConstants {
    /**
     * Data whose collection the host must disclose to the user.
     */
    enum class DISCLOSURES {
        LOCATION,
        PHONE_STATE,
    }

    /**
     * Event types the local risk model scores.
     */
    enum class MLEventType {
        ACCOUNT_CREATE,
        ACCOUNT_UPDATE,
        CHARGEBACK,
        GIFT_CARD_BALANCE,
        LISTING_CREATE,
        LISTING_UPDATE,
        LOGIN,
        LOGOUT,
        PASSWORD_FORGOT,
        PASSWORD_UPDATE,
        PAYMENT,
        TRANSFER,
        USERNAME_FORGOT,
        VERIFICATION,
        WITHDRAWAL,
    }
}

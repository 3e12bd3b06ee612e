package com.belnenia.brandnew.common.web

enum class WebType {
    TAX_AND_FEES,
    BAGGAGE_FEES,
    PRIVACY_POLICY,
    TERMS_AND_CONDITIONS,
    PAYMENT_POLICY,
    VERISIGN,
    MCAFEE,
    CUBA_TRAVEL
}

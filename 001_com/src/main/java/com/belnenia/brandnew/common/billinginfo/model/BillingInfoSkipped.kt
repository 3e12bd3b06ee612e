package com.belnenia.brandnew.common.billinginfo.model

object BillingInfoSkipped : BillingInfoState()

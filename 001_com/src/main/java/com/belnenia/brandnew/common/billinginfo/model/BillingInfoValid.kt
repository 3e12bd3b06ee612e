package com.belnenia.brandnew.common.billinginfo.model

object BillingInfoValid : BillingInfoState()

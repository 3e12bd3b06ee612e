package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName

/**
 * Contact support was opened from the side menu.
 */
@EventName("ContactUs")
class ContactUsEvent : AnalyticsEvent

/**
 * The terms and conditions were opened from the side menu.
 */
@EventName("TermsAndConditions")
class TermsAndConditionsEvent : AnalyticsEvent

package com.belnenia.brandnew.analytics.event

import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.annotation.EventName

/**
 * A sign-in with e-mail and password was sent.
 */
@EventName("EmailSignIn")
class EmailSignInEvent : AnalyticsEvent

/**
 * Facebook answered a login with a usable token.
 */
@EventName("FacebookLoginSuccess")
class FacebookLoginSuccessEvent : AnalyticsEvent

/**
 * A password reset e-mail was asked for.
 */
@EventName("RecoverPassword")
class RecoverPasswordEvent : AnalyticsEvent

/**
 * A registration form passed its checks and was sent.
 */
@EventName("SignUpSubmit")
class SignUpSubmitEvent : AnalyticsEvent

/**
 * The support number was dialled from the contact-support screen.
 */
@EventName("ContactSupportCall")
class ContactSupportCallEvent : AnalyticsEvent

/**
 * The sign-up offer on a booking confirmation was tapped.
 */
@EventName("SignUpConfirmation")
class SignUpConfirmationEvent : AnalyticsEvent

package com.belnenia.feature.other.onboarding.views.bus.events;

/**
 * The user picked e-mail sign-in in the login options.
 */
public class EmailLoginEvent {
}

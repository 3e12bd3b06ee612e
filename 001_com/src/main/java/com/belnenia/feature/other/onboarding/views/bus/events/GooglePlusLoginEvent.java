package com.belnenia.feature.other.onboarding.views.bus.events;

/**
 * The user picked Google sign-in in the login options.
 */
public class GooglePlusLoginEvent {
}

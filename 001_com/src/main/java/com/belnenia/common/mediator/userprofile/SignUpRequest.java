package com.belnenia.common.mediator.userprofile;

/**
 * The account sign-up made during a booking (faster checkout).
 */
public final class SignUpRequest {

    private SignUpRequest() {
    }

    /**
     * Posted on the app's event bus when the account was created.
     */
    public static class SignUpEvent {
    }
}

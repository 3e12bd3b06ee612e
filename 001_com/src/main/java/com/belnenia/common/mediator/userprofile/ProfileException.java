package com.belnenia.common.mediator.userprofile;

/**
 * A profile request the server refused, with the message it gave.
 */
public class ProfileException extends Exception {

    private final int status;

    public ProfileException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

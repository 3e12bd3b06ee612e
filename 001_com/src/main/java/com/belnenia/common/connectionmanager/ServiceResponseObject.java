package com.belnenia.common.connectionmanager;

/**
 * A service's reply: its HTTP status and body.
 */
public class ServiceResponseObject {

    private final int statusCode;
    private final String response;

    public ServiceResponseObject(int statusCode, String response) {
        this.statusCode = statusCode;
        this.response = response;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponse() {
        return response;
    }

    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }
}

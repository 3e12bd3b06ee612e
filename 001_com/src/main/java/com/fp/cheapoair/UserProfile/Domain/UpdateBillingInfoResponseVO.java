/*
 * Holds a single response value string, null until set and returned exactly as stored.
 */
package com.fp.cheapoair.UserProfile.Domain;

public class UpdateBillingInfoResponseVO {
    String ResponseValue;

    public String getResponseValue() {
        return ResponseValue;
    }

    public void setResponseValue(String responseValue) {
        ResponseValue = responseValue;
    }
}

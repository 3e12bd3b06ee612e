/*
 * Holds the OAuth grant type that Gson maps to the JSON field "grant_type";
 * GRANT_TYPE_CLIENT_CREDENTIALS is the only predefined value, and the setter accepts any string.
 */
package com.belnenia.data.entity.oauth.request;

import com.google.gson.annotations.SerializedName;

public class OAuthAccessTokenRequest {

    public static final String GRANT_TYPE_CLIENT_CREDENTIALS = "client_credentials";

    @SerializedName("grant_type")
    private String mGrantType;

    public OAuthAccessTokenRequest(String grantType) {
        mGrantType = grantType;
    }

    public String getGrantType() {
        return mGrantType;
    }

    public void setGrantType(String grantType) {
        mGrantType = grantType;
    }
}

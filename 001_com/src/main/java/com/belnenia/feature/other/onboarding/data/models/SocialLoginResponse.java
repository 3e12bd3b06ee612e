package com.belnenia.feature.other.onboarding.data.models;

/**
 * The profile a social network returned for the signed-in user.
 */
public class SocialLoginResponse {

    private String id;
    private String name;
    private String email;

    public String getEmail() {
        return email;
    }
}

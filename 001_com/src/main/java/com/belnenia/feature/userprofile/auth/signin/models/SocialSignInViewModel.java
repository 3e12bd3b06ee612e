/*
 * A Serializable set of values for a social sign-in: social and referrer keys, sign-up source,
 * auth type, page component, a newsletter setting, a list position and a smart-card flag.
 * IsNewsletterEnable, position and isSmartCardLogin have setters but no getters in this class.
 */
package com.belnenia.feature.userprofile.auth.signin.models;

import java.io.Serializable;

public class SocialSignInViewModel implements Serializable {

    private String SocialKey;
    private String PagRefferKey;
    private String SignupSourceKey;
    private String AuthType;
    private String pageComponent;
    /**
     * Holds the newsletter choice as a String rather than a boolean.
     */
    private String IsNewsletterEnable;
    /**
     * Defaults to 0 until setPosition is called.
     */
    private int position;
    private boolean isSmartCardLogin;

    public String getAuthType() {
        return AuthType;
    }

    public void setAuthType(String authType) {
        this.AuthType = authType;
    }


    /**
     * Stores the argument as is, with no parsing of the string.
     */
    public void setIsNewsletterEnable(String IsNewsletterEnablene) {
        this.IsNewsletterEnable = IsNewsletterEnablene;
    }

    public String getSocialKey() {
        return SocialKey;
    }

    public void setSocialKey(String socialKey) {
        this.SocialKey = socialKey;
    }

    public String getPagRefferKey() {
        return PagRefferKey;
    }

    public void setPagRefferKey(String pagRefferKey) {
        this.PagRefferKey = pagRefferKey;
    }

    public String getSignupSourceKey() {
        return SignupSourceKey;
    }

    public void setSignupSourceKey(String signupSourceKey) {
        this.SignupSourceKey = signupSourceKey;
    }

    public String getPageComponent() {
        return pageComponent;
    }

    public void setPageComponent(String pageComponent) {
        this.pageComponent = pageComponent;
    }

    public void setSmartCardLogin(boolean smartCardLogin) {
        isSmartCardLogin = smartCardLogin;
    }

    public void setPosition(int pos) {
        this.position = pos;
    }
}

/*
 * A Serializable input for a password sign-in, holding user name, password, recaptcha token, list
 * position and two flags.
 */
package com.belnenia.feature.userprofile.auth.signin.models;

import java.io.Serializable;

public class UserSignInViewModel implements Serializable {

    private String UserName;
    private String Password;

    /**
     * Defaults to 0 until setAdapterPosition is called.
     */
    private int adapterPosition;

    /**
     * Refers to a field declared further down, which Java allows; the field starts as false.
     */
    public boolean isProgressBarToBeKeptOpen() {
        return isProgressBarToBeKeptOpen;
    }

    public void setProgressBarToBeKeptOpen(boolean progressBarToBeKeptOpen) {
        isProgressBarToBeKeptOpen = progressBarToBeKeptOpen;
    }

    private boolean isSmartAdvertisementClick;
    private boolean isProgressBarToBeKeptOpen = false;
    /**
     * Null until setRecaptchaToken is called.
     */
    private String recaptchaToken;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        this.Password = password;
    }

    public boolean isSmartAdvertisementClick() {
        return isSmartAdvertisementClick;
    }

    public void setSmartAdvertisementClick(boolean smartAdvertisementClick) {
        isSmartAdvertisementClick = smartAdvertisementClick;
    }


    public void setAdapterPosition(int pos) {
        this.adapterPosition = pos;
    }


    public int getAdapterPosition() {
        return adapterPosition;
    }

    public String getRecaptchaToken() {
        return recaptchaToken;
    }

    public void setRecaptchaToken(String recaptchaToken) {
        this.recaptchaToken = recaptchaToken;
    }
}

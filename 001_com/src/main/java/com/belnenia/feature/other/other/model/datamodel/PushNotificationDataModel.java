/*
 * Carries one push notification's title, int id, URL, expiration date kept as an unparsed String,
 * and an onboarding flag. Every member is a private field with a plain getter and setter and no
 * checks.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;

public class PushNotificationDataModel implements Serializable {

    private String titleMessage;

    private int id;

    private String notificationUrl;

    private String expirationDate;

    /**
     * Set to false explicitly, which is also Java's default. The accessors are named isOnboarding
     * and setOnboarding.
     */
    private boolean isOnboarding=false;

    public PushNotificationDataModel() {
        // super() calls Object's constructor, the same call the compiler inserts when it is left
        // out.
        super();
    }

    public String getTitleMessage() {
        return titleMessage;
    }

    public void setTitleMessage(String titleMessage) {
        this.titleMessage = titleMessage;
    }

    public String getNotificationUrl() {
        return notificationUrl;
    }

    public void setNotificationUrl(String notificationUrl) {
        this.notificationUrl = notificationUrl;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public boolean isOnboarding() {
        return isOnboarding;
    }

    public void setOnboarding(boolean onboarding) {
        isOnboarding = onboarding;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}

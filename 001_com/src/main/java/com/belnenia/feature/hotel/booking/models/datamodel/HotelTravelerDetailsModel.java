/*
 * Holds one traveler's title and name parts, a position order, a selected title index, and whether
 * the data came from the user's profile. It is a plain Serializable bean whose setters store
 * values unchecked.
 */
package com.belnenia.feature.hotel.booking.models.datamodel;

import java.io.Serializable;

public class HotelTravelerDetailsModel implements Serializable
{
    String title,firstName, middleName, lastName;
    /**
     * titlePreferenceIndex starts at -1, outside any list index, so a fresh object holds no title
     * position. paxOrder starts at 0 like any unset int.
     */
    int paxOrder , titlePreferenceIndex = -1;
    /**
     * False until set, so a new object is not marked as profile data.
     */
    boolean isUserProfileData = false;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getPaxOrder() {
        return paxOrder;
    }

    public void setPaxOrder(int paxOrder) {
        this.paxOrder = paxOrder;
    }

    public int getTitlePreferenceIndex() {
        return titlePreferenceIndex;
    }

    public void setTitlePreferenceIndex(int titlePreferenceIndex) {
        this.titlePreferenceIndex = titlePreferenceIndex;
    }

    public boolean isUserProfileData() {
        return isUserProfileData;
    }

    public void setUserProfileData(boolean userProfileData) {
        this.isUserProfileData = userProfileData;
    }
}

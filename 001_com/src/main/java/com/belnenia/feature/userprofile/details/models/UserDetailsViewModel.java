/*
 * Bundles a user's email with their personal and billing view models into one Serializable object,
 * so the whole set can be stored with putSerializable as a single value.
 */
package com.belnenia.feature.userprofile.details.models;

import java.io.Serializable;

public class UserDetailsViewModel implements Serializable {
    String userEmail;
    /**
     * Both nested models implement Serializable, which Java serialization of this object requires;
     * either may be null until its setter is called.
     */
    UserProfilePersonalInformationViewModel userProfilePersonalInformationViewModel;
    UserProfileBillingInformationViewModel userProfileBillingInformationViewModel;

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public UserProfilePersonalInformationViewModel getUserProfilePersonalInformationViewModel() {
        return userProfilePersonalInformationViewModel;
    }

    public void setUserProfilePersonalInformationViewModel(UserProfilePersonalInformationViewModel userProfilePersonalInformationViewModel) {
        this.userProfilePersonalInformationViewModel = userProfilePersonalInformationViewModel;
    }

    public UserProfileBillingInformationViewModel getUserProfileBillingInformationViewModel() {
        return userProfileBillingInformationViewModel;
    }

    public void setUserProfileBillingInformationViewModel(UserProfileBillingInformationViewModel userProfileBillingInformationViewModel) {
        this.userProfileBillingInformationViewModel = userProfileBillingInformationViewModel;
    }
}

/*
 * Carries the values typed into the sign-up form (names, email, password, newsletter choice)
 * together with flags and a list position that the registration activity copies from its
 * LoginViewModel. The activity fills it through the setters and hands it to the sign-up request.
 * It is Serializable, and its one Gson annotation maps alreadyRegistered to the JSON key
 * AlreadyRegistered. Gender, date of birth and alreadyRegistered have getters but no setters.
 */
package com.belnenia.feature.userprofile.auth.signup.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserRegistrationDataModel implements Serializable {
    private String firstName;
    private String lastName;
    /**
     * The activity fills this from the confirm-password field, which validation has already
     * required to equal the password field.
     */
    private String password;
    private String email;
    /**
     * Gson reads and writes this field under the capitalised key AlreadyRegistered. No setter
     * exists, so deserialisation is the shown way it gets a value.
     */
    @SerializedName("AlreadyRegistered")
    private String alreadyRegistered;
    /**
     * Kept as the enum. getGenderString2 turns it into its code string, and nothing in this class
     * assigns it.
     */
    private Gender gender;
    private String dateOfBirth;
    /**
     * The activity sets this from the terms checkbox, which validation requires to be ticked, so
     * the activity always passes true.
     */
    private boolean isNewsletterEnable;
    private boolean isDataModelToCheckCMBDetails;
    private boolean isSignUpSmartAdvertisement;
    /**
     * Copied unchanged from the caller's init data; this class never reads it.
     */
    private int adapterPosition;
    private boolean isOnBoarding;
    private boolean isWatchMyFare;
    private boolean isNavigateToWatchList;
    private boolean isFromHomeScreen;
    private boolean isFromReviewScreen;
    private boolean isFromConfirmationScreen;
    /**
     * The activity fills this from the init data's isFromConfirmationScreenSignIn value.
     */
    private boolean isFromConfirmationScreenSignUp;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAlreadyRegistered() {
        return alreadyRegistered;
    }

    public boolean isNewsletterEnable() {
        return isNewsletterEnable;
    }

    public void setNewsletterEnable(boolean newsletterEnable) {
        this.isNewsletterEnable = newsletterEnable;
    }

    /**
     * Each constant carries a fixed code string: "1" for MALE and "2" for FEMALE.
     */
    public enum Gender {

        MALE("1"),
        FEMALE("2");

        private String gender;

        Gender(String gender) {
            this.gender = gender;
        }

        public String getGenderString() {
            return gender;
        }
    }

    public boolean isDataModelToCheckCMBDetails() {
        return isDataModelToCheckCMBDetails;
    }

    public void setDataModelToCheckCMBDetails(boolean dataModelToCheckCMBDetails) {
        isDataModelToCheckCMBDetails = dataModelToCheckCMBDetails;
    }

    public boolean isSignUpSmartAdvertisement() {
        return isSignUpSmartAdvertisement;
    }

    public void setSignUpSmartAdvertisement(boolean isSignUpSmartAdvertisement) {
        this.isSignUpSmartAdvertisement = isSignUpSmartAdvertisement;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public void setOnBoarding(boolean onBoarding) {
        isOnBoarding = onBoarding;
    }

    public boolean isOnBoarding() {
        return isOnBoarding;
    }

    public void setFromReviewScreen(boolean fromReviewScreen) {
        isFromReviewScreen = fromReviewScreen;
    }

    public boolean isFromReviewScreen() {
        return isFromReviewScreen;
    }

    public boolean isWatchMyFare() {
        return isWatchMyFare;
    }

    public void setWatchMyFare(boolean watchMyFare) {
        this.isWatchMyFare = watchMyFare;
    }

    public void setNavigateToWatchList(boolean navigateToWatchList) {
        this.isNavigateToWatchList = navigateToWatchList;
    }

    public boolean isNavigateToWatchList() {
        return isNavigateToWatchList;
    }

    public boolean isFromHomeScreen() {
        return isFromHomeScreen;
    }

    public void setFromHomeScreen(boolean fromHomeScreen) {
        isFromHomeScreen = fromHomeScreen;
    }

    public boolean isFromConfirmationScreen() {
        return isFromConfirmationScreen;
    }

    public void setFromConfirmationScreen(boolean fromConfirmationScreen) {
        isFromConfirmationScreen = fromConfirmationScreen;
    }

    /**
     * Returns null when no gender is set, otherwise the constant's code, for example "2" for
     * FEMALE.
     */
    public String getGenderString2() {
        return (null == gender) ? null : gender.getGenderString();
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public boolean isFromConfirmationScreenSignUp() {
        return isFromConfirmationScreenSignUp;
    }

    public void setFromConfirmationScreenSignUp(boolean fromConfirmationScreenSignUp) {
        isFromConfirmationScreenSignUp = fromConfirmationScreenSignUp;
    }
}

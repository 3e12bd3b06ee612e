/*
 * A Serializable set of flags and booking criteria carried through the sign-in flow, recording
 * where sign-in started and what should follow it. Most fields are plain booleans that default to
 * false; only isNeedFinishActivityOnCompletion starts true. Accessors are uneven: some fields have
 * only a setter, some only a getter, and some none at all in this class, so callers can set only
 * part of the state this way.
 */
package com.belnenia.feature.userprofile.auth.signin.models;

import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;

import java.io.Serializable;

public class LoginViewModel implements Serializable {

    /**
     * Air booking criteria has a setter here but no getter.
     */
    AirBookingCriteria criteria;
    HotelBookingCriteria hotelBookingCriteria;
    /**
     * The explicit false initializers match Java's default for boolean fields, so fields with and
     * without them start the same.
     */
    boolean isMediatorTobekeptOpenForBooking = false;
    boolean isFromSignInForFasterCheckout;
    boolean isNavigateToMyAccountRequired;
    boolean isFromLogoutSession;
    boolean isNavigateToSeatSelectionRequired = false;
    boolean isNavigateToCMBRequired = false;
    /**
     * Only a setter is defined here.
     */
    boolean isNavigateToTravelerScreenForDifferentEmailId = false;
    boolean isLoginViewModelPassedFromPaymentScreen = false;
    /**
     * This flag is separate from isPassedFromHotelPriceDetailsScreen below and has no accessor in
     * this class.
     */
    boolean isLoginViewModelFromHotelPriceDetailsScreen = false;
    boolean isLoginViewModelPassedFromAirFlightPriceScreen = false;
    boolean isPassedFromHotelPriceDetailsScreen = false;
    /**
     * No accessor in this class.
     */
    boolean isNavigateToHotelTravelerScreenForDifferentEmail = false;
    boolean checkForHotelSignUpLoyalty = false;
    /**
     * No accessor in this class.
     */
    boolean isLoginViewModelPassedFromAirTravelersScreen = false;
    boolean isSignInFromHomeScreenMyRewardsTag = false;
    boolean isLoginViewModelToCheckCMB = false;
    /**
     * Defaults to 0 until a caller sets a list position.
     */
    private int adapterPosition;
    private boolean mIsFromReviewScreen;
    /**
     * Read and written through isWatchMyFare and setWatchMyFare.
     */
    private boolean mIsWachMyFare;
    /**
     * Private with only a getter, so isNavigateToMyWatchList returns false unless the value comes
     * from outside this class's methods.
     */
    private boolean mNavigateToMyWatchList;
    /**
     * Written by setFromHomeScreen; no getter exists here.
     */
    private boolean isFromHomeScreen;
    private boolean isFromConfirmationScreenSignIn;
    /**
     * Unlike isFromConfirmationScreenSignIn, this flag has a getter but no setter.
     */
    private boolean isFromConfirmationScreen;
    private boolean isOnBoarding;
    private String bookingGuid;
    private boolean smartCardSignIn;
    /**
     * The only field initialized to true. No setter exists here, so
     * isNeedFinishActivityOnCompletion returns true unless the value is changed outside these
     * methods.
     */
    private boolean isNeedFinishActivityOnCompletion = true;

    public boolean isMediatorTobekeptOpenForBooking() {
        return isMediatorTobekeptOpenForBooking;
    }

    public void setMediatorTobekeptOpenForBooking(boolean mediatorTobekeptOpenForBooking) {
        isMediatorTobekeptOpenForBooking = mediatorTobekeptOpenForBooking;
    }

    public boolean isLoginViewModelPassedFromPaymentScreen() {
        return isLoginViewModelPassedFromPaymentScreen;
    }

    public void setLoginViewModelPassedFromPaymentScreen(boolean loginViewModelPassedFromPaymentScreen) {
        isLoginViewModelPassedFromPaymentScreen = loginViewModelPassedFromPaymentScreen;
    }


    public void setNavigateToTravelerScreenForDifferentEmailId(boolean navigateToTravelerScreenForDifferentEmailId) {
        isNavigateToTravelerScreenForDifferentEmailId = navigateToTravelerScreenForDifferentEmailId;
    }

    public void setCriteria(AirBookingCriteria criteria) {
        this.criteria = criteria;
    }

    public HotelBookingCriteria getHotelBookingCriteria() {
        return hotelBookingCriteria;
    }

    public void setHotelBookingCriteria(HotelBookingCriteria hotelBookingCriteria) {
        this.hotelBookingCriteria = hotelBookingCriteria;
    }

    public boolean isFromSignInForFasterCheckout() {
        return isFromSignInForFasterCheckout;
    }

    public void setFromSignInForFasterCheckout(boolean fromSignInForFasterCheckout) {
        isFromSignInForFasterCheckout = fromSignInForFasterCheckout;
    }

    public boolean isNavigateToMyAccountRequired() {
        return isNavigateToMyAccountRequired;
    }

    public void setNavigateToMyAccountRequired(boolean navigateToMyAccountRequired) {
        isNavigateToMyAccountRequired = navigateToMyAccountRequired;
    }

    /**
     * Getter only; the package-private field stays false unless code in the same package assigns
     * it.
     */
    public boolean isFromLogoutSession() {
        return isFromLogoutSession;
    }

    public boolean isNavigateToSeatSelectionRequired() {
        return isNavigateToSeatSelectionRequired;
    }

    public void setNavigateToSeatSelectionRequired(boolean navigateToSeatSelectionRequired) {
        isNavigateToSeatSelectionRequired = navigateToSeatSelectionRequired;
    }

    public boolean isNavigateToCMBRequired() {
        return isNavigateToCMBRequired;
    }

    public void setNavigateToCMBRequired(boolean navigateToCMBRequired) {
        isNavigateToCMBRequired = navigateToCMBRequired;
    }

    public boolean isLoginViewModelPassedFromAirFlightPriceScreen() {
        return isLoginViewModelPassedFromAirFlightPriceScreen;
    }

    public void setLoginViewModelPassedFromAirFlightPriceScreen(boolean loginViewModelPassedFromAirFlightPriceScreen) {
        isLoginViewModelPassedFromAirFlightPriceScreen = loginViewModelPassedFromAirFlightPriceScreen;
    }

    public boolean isPassedFromHotelPriceDetailsScreen() {
        return isPassedFromHotelPriceDetailsScreen;
    }

    public void setPassedFromHotelPriceDetailsScreen(boolean passedFromHotelPriceDetailsScreen) {
        isPassedFromHotelPriceDetailsScreen = passedFromHotelPriceDetailsScreen;
    }



    public boolean isCheckForHotelSignUpLoyalty() {
        return checkForHotelSignUpLoyalty;
    }

    public void setCheckForHotelSignUpLoyalty(boolean checkForHotelSignUpLoyalty) {
        this.checkForHotelSignUpLoyalty = checkForHotelSignUpLoyalty;
    }

    public boolean isSignInFromHomeScreenMyRewardsTag() {
        return isSignInFromHomeScreenMyRewardsTag;
    }

    public void setSignInFromHomeScreenMyRewardsTag(boolean signInFromHomeScreenMyRewardsTag) {
        isSignInFromHomeScreenMyRewardsTag = signInFromHomeScreenMyRewardsTag;
    }

    public boolean isLoginViewModelToCheckCMB() {
        return isLoginViewModelToCheckCMB;
    }

    public void setLoginViewModelToCheckCMB(boolean loginViewModelToCheckCMB) {
        isLoginViewModelToCheckCMB = loginViewModelToCheckCMB;
    }

    public boolean isSmartCardSignIn() {
        return smartCardSignIn;
    }

    public void setSmartCardSignIn(boolean smartCardSignIn) {
        this.smartCardSignIn = smartCardSignIn;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    public boolean isOnBoarding() {
        return isOnBoarding;
    }

    public void setOnBoarding(boolean onBoarding) {
        isOnBoarding = onBoarding;
    }


    public void setFromReviewScreen(boolean mIsFromReviewScreen) {
        this.mIsFromReviewScreen = mIsFromReviewScreen;
    }

    public boolean isFromReviewScreen() {
        return this.mIsFromReviewScreen;
    }

    public boolean isWatchMyFare() {
        return this.mIsWachMyFare;
    }

    public void setWatchMyFare(boolean mIsWachMyFare) {
        this.mIsWachMyFare = mIsWachMyFare;
    }

    public boolean isNavigateToMyWatchList() {
        return this.mNavigateToMyWatchList;
    }

    /**
     * The parameter name differs from the field; the value goes to isFromHomeScreen.
     */
    public void setFromHomeScreen(boolean isFromScreen) {
        isFromHomeScreen = isFromScreen;
    }

    public boolean isFromConfirmationScreen() {
        return isFromConfirmationScreen;
    }

    public boolean isFromConfirmationScreenSignIn() {
        return isFromConfirmationScreenSignIn;
    }

    public void setFromConfirmationScreenSignIn(boolean fromConfirmationScreenSignIn) {
        isFromConfirmationScreenSignIn = fromConfirmationScreenSignIn;
    }

    public boolean isNeedFinishActivityOnCompletion() {
        return isNeedFinishActivityOnCompletion;
    }

    /**
     * Null until setBookingGuid is called.
     */
    public String getBookingGuid() {
        return bookingGuid;
    }

    public void setBookingGuid(String bookingGuid) {
        this.bookingGuid = bookingGuid;
    }
}

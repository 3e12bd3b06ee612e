/*
 * Collects the state of one hotel booking in a single Serializable object: search and filter
 * criteria, hotel details, the selected hotel and room, travelers, payment and promo code
 * criteria, price models, loyalty details and several flow flags. Each is read and replaced
 * through plain getters and setters with no checks. The traveler list, traveler details, payment
 * criteria and promo criteria start as empty objects, so their getters return non-null until a
 * setter replaces them. A separate static flag records whether a login session token is present;
 * being static, it is shared by every instance and is not part of the serialized state.
 */
package com.belnenia.feature.hotel.booking.models.criteria;

import android.content.Context;

import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.hotel.booking.models.datamodel.HotelPriceDetailsModel;
import com.belnenia.feature.hotel.booking.models.viewmodel.HotelRoomInformationViewModel;
import com.belnenia.feature.hotel.booking.models.viewmodel.HotelRoomPriceViewModel;
import com.belnenia.feature.hotel.booking.models.viewmodel.HotelTravelerDetailsViewModel;
import com.belnenia.feature.hotel.booking.models.viewmodel.HotelUserLoyaltyAccountDetailsViewModel;
import com.belnenia.feature.hotel.details.models.HotelDetailsCriteria;
import com.belnenia.feature.hotel.details.models.HotelDetailsViewModel;
import com.belnenia.feature.hotel.details.models.HotelInformationViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterScreenViewModel;
import com.belnenia.feature.hotel.search.models.HotelSearchCriteria;

import fb.belnenia.domain.portal.currency.ICurrency;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Hotel booking model criteria class
 */
public class HotelBookingCriteria implements Serializable {
    /**
     * Static, so one value is shared across every HotelBookingCriteria and Java serialization
     * skips it; refreshSessionState derives it from stored preferences.
     */
    private static boolean sessionActive = false;
    private HotelSearchCriteria hotelSearchCriteria;
    private HotelFilterScreenViewModel hotelFilterScreenViewModel;
    private HotelDetailsCriteria hotelDetailsCriteria;
    private HotelDetailsViewModel hotelDetailsViewModel;
    /**
     * Starts empty rather than null, and the getter returns this same list, so callers that add
     * travelers change this criteria directly.
     */
    private ArrayList<HotelTravelerCriteria> travelerCriteriaArrayList = new ArrayList<>();
    /**
     * Has no setter, so this one instance stays for the object's lifetime and callers update it in
     * place through the getter.
     */
    private HotelTravelerDetailsViewModel hotelTravelerDetailsViewModel = new HotelTravelerDetailsViewModel();
    /**
     * Created up front like the promo criteria below, so the getter returns a usable object before
     * any setter call; a setter may still replace it with null.
     */
    private HotelPaymentCriteria hotelPaymentCriteria = new HotelPaymentCriteria();
    private HotelPromoCodeCriteria hotelPromoCodeCriteria = new HotelPromoCodeCriteria();
    private HotelRoomPriceViewModel hotelRoomPriceViewModel;
    private HotelPriceDetailsModel hotelPriceDetailsModel;
    private boolean hotelFiltered = false;
    private HotelInformationViewModel selectedHotel;
    private HotelRoomInformationViewModel selectedRoom;
    private HotelUserLoyaltyAccountDetailsViewModel hotelUserLoyaltyAccountDetailsViewModel;
    private ICurrency selectedCurrencyAtBookingTime;
    private double selectedCurrencyRatioAtBookingTime;
    private int loyaltyFactor;
    private boolean searchFromAirBookingConfirmation;

    public ICurrency getSelectedCurrencyAtBookingTime() {
        return selectedCurrencyAtBookingTime;
    }

    public double getSelectedCurrencyRatioAtBookingTime() {
        return selectedCurrencyRatioAtBookingTime;
    }

    /**
     * These two flags are package-private, so classes in this package can read and write them
     * without accessors; only the second has a getter and setter here.
     */
    boolean isNavigateToHotelTravelerScreenForDifferentEmail = false;
    boolean isPassedFromHotelPriceScreen = false;
    private long synchronyRewardPoints;
    private boolean isSynchronyCardBooking = false;
    private boolean isSynchronyPromoAccepted = false;
    private boolean isCrossSellBooking = false;

    public static boolean isSessionActive() {
        return sessionActive;
    }

    public static void setSessionActive(boolean sessActive) {
        sessionActive = sessActive;
    }

    /**
     * Reads "session_token" from PreferenceManager with null as the fallback: a missing or empty
     * token marks the session inactive, and any non-empty token, even one character long, marks it
     * active.
     */
    public static void refreshSessionState(Context context) {
        String sessionToken = PreferenceManager.getInstance().getString("session_token", null);
        if (sessionToken == null || sessionToken.length() <= 0)
            HotelBookingCriteria.setSessionActive(false);
        else
            HotelBookingCriteria.setSessionActive(true);
    }

    public HotelSearchCriteria getHotelSearchCriteria() {
        return hotelSearchCriteria;
    }

    public void setHotelSearchCriteria(HotelSearchCriteria hotelSearchCriteria) {
        this.hotelSearchCriteria = hotelSearchCriteria;
    }

    public HotelFilterScreenViewModel getHotelFilterScreenViewModel() {
        return hotelFilterScreenViewModel;
    }

    public void setHotelFilterScreenViewModel(HotelFilterScreenViewModel hotelFilterScreenViewModel) {
        this.hotelFilterScreenViewModel = hotelFilterScreenViewModel;
    }

    public HotelDetailsCriteria getHotelDetailsCriteria() {
        return hotelDetailsCriteria;
    }

    public void setHotelDetailsCriteria(HotelDetailsCriteria hotelDetailsCriteria) {
        this.hotelDetailsCriteria = hotelDetailsCriteria;
    }

    public HotelDetailsViewModel getHotelDetailsViewModel() {
        return hotelDetailsViewModel;
    }

    public void setHotelDetailsViewModel(HotelDetailsViewModel hotelDetailsViewModel) {
        this.hotelDetailsViewModel = hotelDetailsViewModel;
    }

    public ArrayList<HotelTravelerCriteria> getTravelerCriteriaArrayList() {
        return travelerCriteriaArrayList;
    }

    /**
     * Replaces the list reference, so a null argument makes the getter return null afterwards, and
     * the old list is no longer tied to this criteria.
     */
    public void setTravelerCriteriaArrayList(ArrayList<HotelTravelerCriteria> travelerCriteriaArrayList) {
        this.travelerCriteriaArrayList = travelerCriteriaArrayList;
    }

    public HotelTravelerDetailsViewModel getHotelTravelerDetailsViewModel() {
        return hotelTravelerDetailsViewModel;
    }

    public HotelRoomPriceViewModel getHotelRoomPriceViewModel() {
        return hotelRoomPriceViewModel;
    }

    public void setHotelRoomPriceViewModel(HotelRoomPriceViewModel hotelRoomPriceViewModel) {
        this.hotelRoomPriceViewModel = hotelRoomPriceViewModel;
    }

    public HotelPriceDetailsModel getHotelPriceDetailsModel() {
        return hotelPriceDetailsModel;
    }

    public void setHotelPriceDetailsModel(HotelPriceDetailsModel hotelPriceDetailsModel) {
        this.hotelPriceDetailsModel = hotelPriceDetailsModel;
    }

    public HotelPromoCodeCriteria getHotelPromoCodeCriteria() {
        return hotelPromoCodeCriteria;
    }

    public void setHotelPromoCodeCriteria(HotelPromoCodeCriteria hotelPromoCodeCriteria) {
        this.hotelPromoCodeCriteria = hotelPromoCodeCriteria;
    }

    public boolean isHotelFiltered() {
        return hotelFiltered;
    }

    public void setHotelFiltered(boolean hotelFiltered) {
        this.hotelFiltered = hotelFiltered;
    }

    public HotelInformationViewModel getSelectedHotel() {
        return selectedHotel;
    }

    public void setSelectedHotel(HotelInformationViewModel selectedHotel) {
        this.selectedHotel = selectedHotel;
    }

    public HotelRoomInformationViewModel getSelectedRoom() {
        return selectedRoom;
    }

    public void setSelectedRoom(HotelRoomInformationViewModel selectedRoom) {
        this.selectedRoom = selectedRoom;
    }

    public HotelPaymentCriteria getHotelPaymentCriteria() {
        return hotelPaymentCriteria;
    }

    /**
     * After replacement this criteria no longer refers to the earlier payment object or the card
     * and billing values it held.
     */
    public void setHotelPaymentCriteria(HotelPaymentCriteria hotelPaymentCriteria) {
        this.hotelPaymentCriteria = hotelPaymentCriteria;
    }

    public void setHotelUserLoyaltyAccountDetailsViewModel(HotelUserLoyaltyAccountDetailsViewModel hotelUserLoyaltyAccountDetailsViewModel) {
        this.hotelUserLoyaltyAccountDetailsViewModel = hotelUserLoyaltyAccountDetailsViewModel;
    }

    public boolean isPassedFromHotelPriceScreen() {
        return isPassedFromHotelPriceScreen;
    }

    public void setPassedFromHotelPriceScreen(boolean passedFromHotelPriceScreen) {
        isPassedFromHotelPriceScreen = passedFromHotelPriceScreen;
    }

    public void setLoyaltyFactor(int loyaltyFactor) {
        this.loyaltyFactor = loyaltyFactor;
    }

    public boolean isSearchFromAirBookingConfirmation() {
        return searchFromAirBookingConfirmation;
    }


}

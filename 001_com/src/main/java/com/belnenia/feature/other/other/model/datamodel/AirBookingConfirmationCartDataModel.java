/*
 * Keeps one shared cart for a flight booking's confirmation. It holds the flight booking, one set
 * of payment details and up to five optional extras: hotel, car, travel protection, travel assist
 * and flight watcher. It also keeps the currency and ratio chosen at booking time, traveler and
 * flight lists, and display flags. An extra counts as added exactly when its criteria field is
 * non-null, and getBookingCount, isEmpty, hasOnlyHotelBooking and getTotalPrice all derive from
 * those null checks. applyPaymentDetails pushes the payment details into whichever extras are
 * present, so it must run after both are set. getInstance creates the cart lazily and
 * clearInstance discards it.
 */
package com.belnenia.feature.other.other.model.datamodel;

import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.car.booking.models.criteria.CarPaymentCriteria;
import com.belnenia.feature.flight.booking.model.criteria.CMBFlightWatcherSubscribeCriteriaSO;
import com.belnenia.feature.flight.booking.model.criteria.CMBTravelAssistAndInsurancePurchaseCriteriaSO;
import com.belnenia.feature.flight.booking.model.datamodel.FlightBooking;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.booking.models.criteria.HotelPaymentCriteria;
import com.belnenia.feature.other.other.model.criteria.AirPaymentDetailsCriteria;

import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;
import com.belnenia.feature.other.other.model.enums.BookingStatus;

import fb.belnenia.domain.flight.FlightDataModel;
import fb.belnenia.domain.portal.currency.ICurrency;

import java.io.Serializable;
import java.util.ArrayList;

public class AirBookingConfirmationCartDataModel implements Serializable {

    private String cardId;
    /**
     * The flight itself is not one of the extras, so it never affects getBookingCount, isEmpty or
     * getTotalPrice.
     */
    private FlightBooking bookingDetailsCriteria;
    private AirPaymentDetailsCriteria paymentDetailsCriteria;
    private HotelBookingCriteria hotelBookingCriteria;
    private CMBFlightWatcherSubscribeCriteriaSO flightWatcherBookingCriteria;
    private CarBookingCriteria carBookingCriteria;
    private CMBTravelAssistAndInsurancePurchaseCriteriaSO travelProtectionBookingCriteria;
    private CMBTravelAssistAndInsurancePurchaseCriteriaSO travelAssistBookingCriteria;
    /**
     * The one shared cart. Static fields are not serialized, so serializing a cart and reading it
     * back does not make that copy the instance getInstance returns.
     */
    private static AirBookingConfirmationCartDataModel instance;
    private TripType tripType;
    private boolean isFromCMB;
    /**
     * These flags are false in a new cart and change only through their setters.
     */
    private boolean isTripExtrasAvailable;
    private boolean isUserProfileBooking;
    private boolean isFromPostBooking;
    /**
     * Currency and ratio are captured together at booking time; the ratio stays 0.0 until its
     * setter is called.
     */
    private ICurrency selectedCurrencyAtBookingTime;
    private double selectedCurrencyRatioAtBookingTime;

    /**
     * Private, so carts are obtained only through getInstance.
     */
    private AirBookingConfirmationCartDataModel() {
    }

    public FlightBooking getBookingDetailsCriteria() {
        return bookingDetailsCriteria;
    }

    public void setBookingDetailsCriteria(FlightBooking bcs) {
        this.bookingDetailsCriteria = bcs;
    }

    public AirPaymentDetailsCriteria getPaymentDetailsCriteria() {
        return paymentDetailsCriteria;
    }

    public void setPaymentDetailsCriteria(AirPaymentDetailsCriteria paymentDetailsCriteria) {
        this.paymentDetailsCriteria = paymentDetailsCriteria;
    }

    /**
     * The has-checks only test for a non-null criteria object; passing null to the matching setter
     * removes that extra from the cart.
     */
    public boolean hasHotelBooking() {
        return (hotelBookingCriteria != null);
    }

    public boolean hasTravelProtectionBooking() {
        return (travelProtectionBookingCriteria != null);
    }

    public boolean hasTravelAssistBooking() {
        return (travelAssistBookingCriteria != null);
    }

    public boolean hasFlightWatcherBooking() {
        return (flightWatcherBookingCriteria != null);
    }

    public HotelBookingCriteria getHotelBookingCriteria() {
        return hotelBookingCriteria;
    }

    public void setHotelBookingCriteria(HotelBookingCriteria hsc) {
        this.hotelBookingCriteria = hsc;
    }

    public CMBFlightWatcherSubscribeCriteriaSO getFlightWatcherBookingCriteria() {
        return flightWatcherBookingCriteria;
    }

    public void setFlightWatcherBookingCriteria(CMBFlightWatcherSubscribeCriteriaSO fwsc) {
        this.flightWatcherBookingCriteria = fwsc;
    }

    public CarBookingCriteria getCarBookingCriteria() {
        return this.carBookingCriteria;
    }

    public void setCarBookingCriteria(CarBookingCriteria carBookingCriteria) {
        this.carBookingCriteria = carBookingCriteria;
    }

    /**
     * Returns false whatever the cart holds.
     */
    public boolean isCrossSellBooking() {
        return false;
    }

    public CMBTravelAssistAndInsurancePurchaseCriteriaSO getTravelProtectionBookingCriteria() {
        return this.travelProtectionBookingCriteria;
    }

    public void setTravelProtectionBookingCriteria(CMBTravelAssistAndInsurancePurchaseCriteriaSO travelProtectionBookingCriteria) {
        this.travelProtectionBookingCriteria = travelProtectionBookingCriteria;
    }

    public CMBTravelAssistAndInsurancePurchaseCriteriaSO getTravelAssistBookingCriteria() {
        return this.travelAssistBookingCriteria;
    }

    public void setTravelAssistBookingCriteria(CMBTravelAssistAndInsurancePurchaseCriteriaSO travelAssistBookingCriteria) {
        this.travelAssistBookingCriteria = travelAssistBookingCriteria;
    }

    /**
     * Counts one for each extra kind present, so the result is 0 to 5; a hotel and a flight
     * watcher give 2. The flight booking and payment details are not counted.
     */
    public int getBookingCount() {
        int count = 0;

        if (hasHotelBooking())
            count++;

        if (hasCarBooking())
            count++;

        if (hasTravelProtectionBooking())
            count++;

        if (hasTravelAssistBooking())
            count++;

        if (hasFlightWatcherBooking())
            count++;

        return count;
    }

    public boolean hasCarBooking() {
        return (carBookingCriteria != null);
    }

    /**
     * True when no extra is present, even if a flight booking and payment details are set.
     */
    public boolean isEmpty() {
        return getBookingCount() == 0;
    }

    /**
     * Sums the price of each present extra as a float; a hotel at 200.5 and travel assist at 15
     * give 215.5. Hotel and car prices are read through chained getters. A hotel criteria without
     * its room price view model throws NullPointerException here, as does a car criteria without
     * its detail view model or rate model.
     */
    public float getTotalPrice() {
        float price = 0;

        if (hasHotelBooking()) {
            price += getHotelBookingCriteria().getHotelRoomPriceViewModel().getTotalPrice();
        }

        if (hasCarBooking()) {
            price += getCarBookingCriteria().getCarDetailViewModel().getCarRateModel().getTotalReservationCharges();
        }

        if (hasTravelAssistBooking()) {
            price += getTravelAssistBookingCriteria().getAmount();
        }

        if (hasTravelProtectionBooking()) {
            price += getTravelProtectionBookingCriteria().getAmount();
        }

        if (hasFlightWatcherBooking()) {
            price += getFlightWatcherBookingCriteria().getAmount();
        }
        return price;
    }

    /**
     * Does nothing when no payment details are set. Hotel and car receive the current field values
     * one by one, so later changes to paymentDetailsCriteria do not reach them. Flight watcher,
     * travel protection and travel assist are handed the same object and see any later change.
     * Extras added after this call get no payment details until it is called again.
     */
    public void applyPaymentDetails() {
        if (paymentDetailsCriteria != null) {
            if (hotelBookingCriteria != null) {
                // The hotel's payment criteria is used without a null check, so a hotel criteria
                // must already hold one before this runs.
                HotelPaymentCriteria hpc = getHotelBookingCriteria().getHotelPaymentCriteria();
                hpc.setCreditCardCCVNumber(paymentDetailsCriteria.getCreditCardCCVNumber());
                hpc.setCreditCardExpiryDate(paymentDetailsCriteria.getCreditCardExpiryDate());
                hpc.setCreditCardHolderName(paymentDetailsCriteria.getCreditCardHolderName());
                hpc.setCreditCardNumber(paymentDetailsCriteria.getCreditCardNumber());
                hpc.setCreditCardTypeName(paymentDetailsCriteria.getCreditCardTypeName());
                hpc.setEmailAddress(paymentDetailsCriteria.getEmailAddress());
                hpc.setUserProfileBooking(paymentDetailsCriteria.isUserProfileBooking());
                hpc.setSessionTokenId(paymentDetailsCriteria.getSessionTokenId());
                hpc.setRetypeEmail(paymentDetailsCriteria.getRetypeEmail());
                hpc.setSendMePromotions(paymentDetailsCriteria.isSendMePromotions());
                hpc.setBillingAddress1(paymentDetailsCriteria.getBillingAddress1());
                hpc.setBillingAddress2(paymentDetailsCriteria.getBillingAddress2());
                hpc.setBillingCity(paymentDetailsCriteria.getBillingCity());
                hpc.setBillingState(paymentDetailsCriteria.getBillingState());
                hpc.setBillingCountry(paymentDetailsCriteria.getBillingCountry());
                hpc.setBillingPhoneNo(paymentDetailsCriteria.getBillingPhoneNo());
                hpc.setBillingZip(paymentDetailsCriteria.getBillingZip());
                hpc.setContactPhoneNo(paymentDetailsCriteria.getContactPhoneNo());
            }

            if (carBookingCriteria != null) {
                CarPaymentCriteria pc = carBookingCriteria.getCarPaymentCriteria();
                // Unlike the hotel, a car without payment criteria gets a new one attached before
                // it is filled.
                if (pc == null) {
                    pc = new CarPaymentCriteria();
                    carBookingCriteria.setCarPaymentCriteria(pc);
                }

                pc.setCreditCardCCVNumber(paymentDetailsCriteria.getCreditCardCCVNumber());
                pc.setCreditCardExpiryDate(paymentDetailsCriteria.getCreditCardExpiryDate());
                pc.setCreditCardHolderName(paymentDetailsCriteria.getCreditCardHolderName());
                pc.setCreditCardNumber(paymentDetailsCriteria.getCreditCardNumber());
                pc.setCreditCardTypeName(paymentDetailsCriteria.getCreditCardTypeName());
                pc.setEmailAddress(paymentDetailsCriteria.getEmailAddress());
                pc.setUserProfileBooking(paymentDetailsCriteria.isUserProfileBooking());
                pc.setSessionTokenId(paymentDetailsCriteria.getSessionTokenId());
                pc.setRetypeEmail(paymentDetailsCriteria.getRetypeEmail());
                pc.setSendMePromotions(paymentDetailsCriteria.isSendMePromotions());
                pc.setBillingAddress1(paymentDetailsCriteria.getBillingAddress1());
                pc.setBillingAddress2(paymentDetailsCriteria.getBillingAddress2());
                pc.setBillingCity(paymentDetailsCriteria.getBillingCity());
                pc.setBillingState(paymentDetailsCriteria.getBillingState());
                pc.setBillingCountry(paymentDetailsCriteria.getBillingCountry());
                pc.setBillingPhoneNo(paymentDetailsCriteria.getBillingPhoneNo());
                pc.setBillingZip(paymentDetailsCriteria.getBillingZip());
                pc.setContactPhoneNo(paymentDetailsCriteria.getContactPhoneNo());
            }

            // Passes the shared object itself rather than copying its fields.
            if (flightWatcherBookingCriteria != null)
                flightWatcherBookingCriteria.setPaymentDetailsCriteria(paymentDetailsCriteria);

            if (travelProtectionBookingCriteria != null)
                travelProtectionBookingCriteria.setPaymentDetailsCriteria(paymentDetailsCriteria);

            if (travelAssistBookingCriteria != null)
                travelAssistBookingCriteria.setPaymentDetailsCriteria(paymentDetailsCriteria);
        }
    }


    public void setFromCMB(boolean fromCMB) {
        this.isFromCMB = fromCMB;
    }

    public boolean isFromCMB() {
        return isFromCMB;
    }

    public TripType getTripType() {
        return tripType;
    }

    public void setTripType(TripType tripType) {
        this.tripType = tripType;
    }

    public boolean isTripExtrasAvailable() {
        return isTripExtrasAvailable;
    }

    public void setTripExtrasAvailable(boolean tripExtrasAvailable) {
        this.isTripExtrasAvailable = tripExtrasAvailable;
    }

    /**
     * True only when the hotel is the single extra: a hotel alone gives a count of 1 and true,
     * while hotel plus car gives false.
     */
    public boolean hasOnlyHotelBooking() {
        return (hasHotelBooking() && (getBookingCount() == 1));
    }


    public boolean isUserProfileBooking() {
        return isUserProfileBooking;
    }

    public void setUserProfileBooking(boolean userProfileBooking) {
        this.isUserProfileBooking = userProfileBooking;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }

    public boolean isFromPostBooking() {
        return isFromPostBooking;
    }

    public void setFromPostBooking(boolean fromPostBooking) {
        this.isFromPostBooking = fromPostBooking;
    }

    /**
     * Synchronized, so concurrent first calls create only one cart; after that it returns the same
     * object until clearInstance runs.
     */
    public synchronized static AirBookingConfirmationCartDataModel getInstance() {
        if (instance == null) {
            instance = new AirBookingConfirmationCartDataModel();
        }
        return instance;
    }

    /**
     * Drops only the static reference. Code still holding the old cart keeps using it, and the
     * next getInstance builds a new empty one with every flag false.
     */
    public static void clearInstance() {
        instance = null;
    }

    public ICurrency getSelectedCurrencyAtBookingTime() {
        return selectedCurrencyAtBookingTime;
    }

    public double getSelectedCurrencyRatioAtBookingTime() {
        return selectedCurrencyRatioAtBookingTime;
    }

    public void setSelectedCurrencyAtBookingTime(ICurrency selectedCurrencyAtBookingTime) {
        this.selectedCurrencyAtBookingTime = selectedCurrencyAtBookingTime;
    }

    public void setSelectedCurrencyRatioAtBookingTime(double selectedCurrencyRatioAtBookingTime) {
        this.selectedCurrencyRatioAtBookingTime = selectedCurrencyRatioAtBookingTime;
    }

    /**
     * passengers and travelerDetails are two independent lists, both null until set; setting one
     * does not change the other.
     */
    private ArrayList<AirTravelerDataCriteria> passengers;
    private ArrayList<AirTravelerDataCriteria> travelerDetails;
    /**
     * Null until setFlightDetails is called.
     */
    private ArrayList<FlightDataModel> flightDetails;
    private String destinationCode;
    private boolean showUpsell;
    private BookingStatus bookingStatus;

    /** The booking's travelers, as the confirmation shows them. */
    public ArrayList<AirTravelerDataCriteria> getPassengers() {
        return passengers;
    }

    public void setPassengers(ArrayList<AirTravelerDataCriteria> passengers) {
        this.passengers = passengers;
    }

    /** The travelers the checkout books the extras for, copied in just before it opens. */
    public void setTravelerDetails(ArrayList<AirTravelerDataCriteria> travelerDetails) {
        // Stores the caller's list itself, so later changes the caller makes to that list show
        // through getTravelerDetails.
        this.travelerDetails = travelerDetails;
    }

    public ArrayList<AirTravelerDataCriteria> getTravelerDetails() {
        return travelerDetails;
    }

    public ArrayList<FlightDataModel> getFlightDetails() {
        return flightDetails;
    }

    public void setFlightDetails(ArrayList<FlightDataModel> flightDetails) {
        this.flightDetails = flightDetails;
    }

    /** The airport the booked trip goes to, where a hotel or car would be offered. */
    public String getDestinationCode() {
        return destinationCode;
    }

    public void setDestinationCode(String destinationCode) {
        this.destinationCode = destinationCode;
    }

    /** Whether the confirmation offers extras (a live, not yet flown booking on a portal with some to offer). */
    public boolean isShowUpsell() {
        return showUpsell;
    }

    public void setShowUpsell(boolean showUpsell) {
        this.showUpsell = showUpsell;
    }

    public void setBookingStatus(BookingStatus bookingStatus) {
        this.bookingStatus = bookingStatus;
    }
}

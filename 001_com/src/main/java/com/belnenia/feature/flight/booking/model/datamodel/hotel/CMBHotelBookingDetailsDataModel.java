/*
 * Carries the state of one hotel booking between screens: identifiers and status strings from the
 * booking services, payment and insurance flags, the selected room, loyalty status and the
 * currency chosen at booking time. The nested CMBHotelDetailsDataModel holds the property, stay
 * and pricing data, so price figures are reached through
 * getHotelDetailsVO().getHotelDetailPricingVO(). Two accessors derive their answer instead of
 * returning a field: getBookingReference reads bookingGuid, and isInDefaultCurrency compares the
 * stored currency with CurrencyFormatter's default. Being Serializable, it can be written as a
 * whole only if every non-null object it references is serializable too.
 */
package com.belnenia.feature.flight.booking.model.datamodel.hotel;

import com.belnenia.feature.hotel.booking.models.viewmodel.HotelRoomInformationViewModel;
import com.belnenia.feature.other.other.model.datamodel.CMBLoyaltyPointStatusDetailsModel;

import fb.belnenia.domain.portal.currency.ICurrency;

import java.io.Serializable;

public class CMBHotelBookingDetailsDataModel implements Serializable {

    /**
     * Null until setHotelDetailsVO is called, so callers that chain into it need it set first.
     */
    private CMBHotelDetailsDataModel hotelDetailsVO;

    private String bookingNumber; // BookingNumber
    private String bookingGuid; // Guid
    private String transactionID; // Transaction id
    private String hotelPNR; // Hotel PNR
    private String bookedOn;  // Booked on date
    private String bookingStatus; // Booking Status
    private String creditCardNumber;// Credit Card Number
    private String accountHolder;
    private String creditCardExpiryDate;
    private boolean isInsuranceCalculated;
    private boolean isInsuranceAlreadyApplied;
    private float insuranceAmount;
    /**
     * Starts false, so isPostBooking reads false until setPostBooking(true) is called.
     */
    private boolean isPostBooking=false;
    private boolean isBookingStatusCCD;


    /**
     * Typed Object so that any screen's model can be stored here. Java serialization of this class
     * throws NotSerializableException if the stored object is not serializable.
     */
    private Object previousScreenDataModel;

    private CMBLoyaltyPointStatusDetailsModel loyaltyPointStatusDetailsModel;
    private HotelRoomInformationViewModel selectedRoom;
    /**
     * Null means no currency was recorded, and isInDefaultCurrency treats that as the default
     * currency.
     */
    private ICurrency selectedCurrencyAtBookingTime;
    /**
     * Stays 0.0 until set. Nothing here links it to selectedCurrencyAtBookingTime, so the two stay
     * in step only through whoever calls their setters.
     */
    private double selectedCurrencyRatioAtBookingTime;

    public double getSelectedCurrencyRatioAtBookingTime() {
        return selectedCurrencyRatioAtBookingTime;
    }

    public void setSelectedCurrencyRatioAtBookingTime(double selectedCurrencyRatioAtBookingTime) {
        this.selectedCurrencyRatioAtBookingTime = selectedCurrencyRatioAtBookingTime;
    }

    public ICurrency getSelectedCurrencyAtBookingTime() {
        return selectedCurrencyAtBookingTime;
    }

    public void setSelectedCurrencyAtBookingTime(ICurrency selectedCurrencyAtBookingTime) {
        this.selectedCurrencyAtBookingTime = selectedCurrencyAtBookingTime;
    }

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public String getBookingGuid() {
        return bookingGuid;
    }

    public void setBookingGuid(String bookingGuid) {
        this.bookingGuid = bookingGuid;
    }

    /**
     * The reference the booking services know the booking by: its GUID.
     */
    public String getBookingReference() {
        // Returns bookingGuid, not bookingNumber, so it always equals getBookingGuid() and is null
        // until setBookingGuid is called. Calling setBookingNumber never changes it.
        return bookingGuid;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public void setHotelPNR(String hotelPNR) {
        this.hotelPNR = hotelPNR;
    }

    public void setBookedOn(String bookedOn) {
        this.bookedOn = bookedOn;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public void setBookingStatusCCD(boolean isBookingStatusCCD) {
        this.isBookingStatusCCD = isBookingStatusCCD;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public void setAccountHolder(String accountHolder) {
        this.accountHolder = accountHolder;
    }

    public boolean isInsuranceAlreadyApplied() {
        return isInsuranceAlreadyApplied;
    }

    public void setInsuranceAlreadyApplied(boolean isInsuranceAlreadyApplied) {
        this.isInsuranceAlreadyApplied = isInsuranceAlreadyApplied;
    }

    public void setInsuranceCalculated(boolean isInsuranceCalculated) {
        this.isInsuranceCalculated = isInsuranceCalculated;
    }

    public void setInsuranceAmount(float insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public CMBHotelDetailsDataModel getHotelDetailsVO() {
        return hotelDetailsVO;
    }

    public void setHotelDetailsVO(CMBHotelDetailsDataModel hotelDetailsVO) {
        this.hotelDetailsVO = hotelDetailsVO;
    }

    public boolean isPostBooking() {
        return isPostBooking;
    }

    public void setPostBooking(boolean isPostBooking) {
        this.isPostBooking = isPostBooking;
    }

    public void setPreviousScreenDataModel(Object previousScreenDataModel) {
        this.previousScreenDataModel = previousScreenDataModel;
    }

    public String getCreditCardExpiryDate() {
        return creditCardExpiryDate;
    }

    public void setCreditCardExpiryDate(String creditCardExpiryDate) {
        this.creditCardExpiryDate = creditCardExpiryDate;
    }

    public CMBLoyaltyPointStatusDetailsModel getLoyaltyPointStatusDetailsModel() {
        return loyaltyPointStatusDetailsModel;
    }

    public void setLoyaltyPointStatusDetailsModel(CMBLoyaltyPointStatusDetailsModel loyaltyPointStatusDetailsModel) {
        this.loyaltyPointStatusDetailsModel = loyaltyPointStatusDetailsModel;
    }

    public HotelRoomInformationViewModel getSelectedRoom() {
        return selectedRoom;
    }

    public void setSelectedRoom(HotelRoomInformationViewModel selectedRoom) {
        this.selectedRoom = selectedRoom;
    }


    /**
     * Whether the booking was made in the portal's own currency.
     */
    public boolean isInDefaultCurrency() {
        // The null check runs first and short-circuits, so CurrencyFormatter is consulted only
        // when a currency was recorded. With no currency recorded, the answer is true.
        return selectedCurrencyAtBookingTime == null
                || com.belnenia.feature.other.currency.models.CurrencyFormatter.isSameCurrency(selectedCurrencyAtBookingTime,
                com.belnenia.feature.other.currency.models.CurrencyFormatter.getDefaultCurrency());
    }
}

/*
 * Carries the data of one flight booking between screens as a Serializable bean, mostly through
 * plain getters and setters. Only three methods derive values. getTripType turns the stored
 * trip-type string into a TripType on each call. isNewFlightModel tells whether flightSOArray
 * holds any flights. getCurrencyInfo prefers the currency kept in priceDetailsSO over the default.
 * The constructor starts addPaidBaggageViewModel and flightSOArray as empty lists, so both are
 * non-null on a new instance until a caller replaces flightSOArray.
 */
package com.belnenia.feature.other.other.model.datamodel;

import com.belnenia.common.extensions.TripTypeExtensions;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.UpsellDetails;
import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;
import com.belnenia.feature.other.other.model.viewmodel.AddPaidBaggageViewModel;
import com.belnenia.feature.other.other.model.viewmodel.CMBPriceDetailsSO;
import com.belnenia.feature.other.other.model.viewmodel.GiftCardPaymentDetailModel;

import fb.belnenia.domain.flight.FlightDataModel;
import fb.belnenia.domain.portal.currency.ICurrency;
import fb.belnenia.domain.flight.FlightSegmentOldDomainModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing an instance also serializes every non-null field it holds. Any object placed in the
 * lists or in priceDetailsSO must therefore be Serializable too, or writing fails with
 * NotSerializableException.
 */
public class BookingDetails implements Serializable {

    private String bookedOn;
    private String customerName;
    private String email;
    private String contactNo;
    /**
     * Null until setTravelers is called; the constructor does not create this list.
     */
    private ArrayList<AirTravelerDataCriteria> travelers;
    private String cardType;

    private String signUpEmail;
    /**
     * Price breakdown, and also the source of the booking-time currency read by getCurrencyInfo.
     * If this is left null, that method uses the default currency.
     */
    private CMBPriceDetailsSO priceDetailsSO;

    private String bookingNo;
    private String guid;
    /**
     * Flat list of segments. isNewFlightModel looks only at flightSOArray, so filling this list
     * alone leaves that method false.
     */
    private ArrayList<FlightSegmentOldDomainModel> flightSegmentArray;
    private String accountHolderName;
    private String cardNumber;
    private boolean isFromCMB;
    private boolean isFromCMBLoginForm;
    private String contractId;
    private String contractLocatorKey;
    /**
     * Kept as the raw string. getTripType converts it on every read, and setTripType does no
     * checking of its own.
     */
    private String tripType;
    private UpsellDetails mUpsellDetails;
    /**
     * Loyalty point entries, each holding its point counts as strings. Null until set, because the
     * constructor does not create it.
     */
    private ArrayList<CMBLoyaltyPointStatusDetailsModel> loyaltyPointStatusDetailsModelArrayList;
    /**
     * The explicit false matches the Java default, so a new booking reports no pre-booked seats
     * until setPreBookingSeatsSuccessfull(true) is called.
     */
    private boolean isPreBookingSeatsSuccessfull = false;
    private boolean isFromSimilarBooking;
    private boolean shouldNavigateToPayment;

    public ArrayList<FlightSegmentOldDomainModel> getFlightSegmentArray() {
        return flightSegmentArray;
    }

    public void setFlightSegmentArray(ArrayList<FlightSegmentOldDomainModel> flightSegmentArray) {
        this.flightSegmentArray = flightSegmentArray;
    }

    public UpsellDetails getUpsellDetails() {
        return mUpsellDetails;
    }

    /**
     * Starts both lists empty rather than null. The baggage list has no setter, so callers add to
     * the list returned by getAddPaidBaggageViewModel. An empty flightSOArray keeps
     * isNewFlightModel false until flights are supplied.
     */
    public BookingDetails() {
        addPaidBaggageViewModel = new ArrayList<AddPaidBaggageViewModel>();
        flightSOArray = new ArrayList<>();
    }

    public boolean isAmadeusBaggageApplicable() {
        return amadeusBaggageApplicable;
    }

    public void setAmadeusBaggageApplicable(boolean amadeusBaggageApplicable) {
        this.amadeusBaggageApplicable = amadeusBaggageApplicable;
    }

    private boolean amadeusBaggageApplicable;

    /**
     * Seat totals are stored as given. Nothing in this class adds up seat prices or fees, so
     * callers keep them consistent with the seats chosen.
     */
    private float totalPaidSeatAmount;
    private float totalPaidSeatESAFee;


    public float getTotalPaidSeatAmount() {
        return totalPaidSeatAmount;
    }

    public void setTotalPaidSeatAmount(float totalPaidSeatAmount) {
        this.totalPaidSeatAmount = totalPaidSeatAmount;
    }

    public boolean isFromCMB() {
        return isFromCMB;
    }

    public void setFromCMB(boolean fromCMB) {
        isFromCMB = fromCMB;
    }

    public float getTotalPaidSeatESAFee() {
        return totalPaidSeatESAFee;
    }

    public void setTotalPaidSeatESAFee(float totalPaidSeatESAFee) {
        this.totalPaidSeatESAFee = totalPaidSeatESAFee;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getBookingNo() {
        return bookingNo;
    }

    public void setBookingNo(String bookingNo) {
        this.bookingNo = bookingNo;
    }


    public String getBookedOn() {
        return bookedOn;
    }

    public void setBookedOn(String bookedOn) {
        this.bookedOn = bookedOn;
    }

    public ArrayList<AirTravelerDataCriteria> getTravelers() {
        return travelers;
    }

    public void setTravelers(ArrayList<AirTravelerDataCriteria> travelers) {
        this.travelers = travelers;
    }

    public CMBPriceDetailsSO getPriceDetailsSO() {
        return priceDetailsSO;
    }

    public void setPriceDetailsSO(CMBPriceDetailsSO priceDetailsSO) {
        this.priceDetailsSO = priceDetailsSO;
    }

    private int loyaltyFactor;

    /**
     * Flight models for the booking. A non-empty list here is what isNewFlightModel treats as the
     * newer flight model.
     */
    private ArrayList<FlightDataModel> flightSOArray;


    public boolean isPostBooking() {
        return isPostBooking;
    }

    public void setPostBooking(boolean postBooking) {
        isPostBooking = postBooking;
    }

    private boolean isPostBooking;

    public ArrayList<FlightDataModel> getFlightSOArray() {
        return flightSOArray;
    }

    /**
     * Replaces the list created by the constructor. Null is accepted here, and isNewFlightModel
     * checks for null before calling isEmpty.
     */
    public void setFlightSOArray(ArrayList<FlightDataModel> flightSOArray) {
        this.flightSOArray = flightSOArray;
    }

    /**
     * Returns the list itself, not a copy, so items added through it become part of this booking.
     */
    public ArrayList<AddPaidBaggageViewModel> getAddPaidBaggageViewModel() {
        return addPaidBaggageViewModel;
    }


    private ArrayList<AddPaidBaggageViewModel> addPaidBaggageViewModel;

    /**
     * The baggage flags are independent booleans, and setting one does not change the others. For
     * example, isBaggageAdded and isBaggageBookingSuccessful are each updated separately.
     */
    public boolean isBaggageAdded() {
        return isBaggageAdded;
    }

    public void setBaggageAdded(boolean baggageAdded) {
        isBaggageAdded = baggageAdded;
    }

    private boolean isBaggageAdded;

    public boolean isAddBaggageForDepart() {
        return isAddBaggageForDepart;
    }

    public void setAddBaggageForDepart(boolean addBaggageForDepart) {
        isAddBaggageForDepart = addBaggageForDepart;
    }

    private boolean isAddBaggageForDepart;

    public boolean isEditBaggage() {
        return isEditBaggage;
    }

    public void setEditBaggage(boolean editBaggage) {
        isEditBaggage = editBaggage;
    }

    private boolean isEditBaggage;


    public boolean isBaggageBookingSuccessful() {
        return isBaggageBookingSuccessful;
    }

    public void setBaggageBookingSuccessful(boolean baggageBookingSuccessful) {
        isBaggageBookingSuccessful = baggageBookingSuccessful;
    }

    private boolean isBaggageBookingSuccessful;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * The per-passenger baggage fee and the two baggage totals are independent fields, and no
     * total is computed from the per-passenger fee here. For example, two passengers at 10 each do
     * not make totalBaggageServiceFee 20 unless a caller sets it.
     */
    private float baggageServiceFeePerPax;


    public float getBaggageServiceFeePerPax() {
        return baggageServiceFeePerPax;
    }

    public void setBaggageServiceFeePerPax(float baggageServiceFeePerPax) {
        this.baggageServiceFeePerPax = baggageServiceFeePerPax;
    }

    public float getTotalBaggageAmount() {
        return totalBaggageAmount;
    }

    public void setTotalBaggageAmount(float totalBaggageAmount) {
        this.totalBaggageAmount = totalBaggageAmount;
    }

    public float getTotalBaggageServiceFee() {
        return totalBaggageServiceFee;
    }

    public void setTotalBaggageServiceFee(float totalBaggageServiceFee) {
        this.totalBaggageServiceFee = totalBaggageServiceFee;
    }

    private float totalBaggageAmount;
    private float totalBaggageServiceFee;

    public boolean isSameBaggageForAllFlights() {
        return isSameBaggageForAllFlights;
    }

    public void setSameBaggageForAllFlights(boolean sameBaggageForAllFlights) {
        isSameBaggageForAllFlights = sameBaggageForAllFlights;
    }

    private boolean isSameBaggageForAllFlights;

    /**
     * Converts the stored string through TripTypeExtensions on each call instead of caching a
     * TripType, so a later setTripType takes effect at once.
     */
    public TripType getTripType() {
        return (TripTypeExtensions.toTripType(tripType));
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    /**
     * The flag and the amount are set separately; setting the flag to false does not reset
     * LMFAmount.
     */
    private boolean isLMFBooking;
    private float LMFAmount;

    public boolean isLMFBooking() {
        return isLMFBooking;
    }

    public void setLMFBooking(boolean LMFBooking) {
        isLMFBooking = LMFBooking;
    }

    public float getLMFAmount() {
        return LMFAmount;
    }

    public void setLMFAmount(float LMFAmount) {
        this.LMFAmount = LMFAmount;
    }

    public void setFromCMBLoginForm(boolean isFromCMBLoginForm) {
        this.isFromCMBLoginForm = isFromCMBLoginForm;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    /**
     * Stores into signUpEmail, not the email field, despite the parameter name, so getEmail is
     * unaffected.
     */
    public void setSignUpEmail(String email) {
        this.signUpEmail = email;
    }

    public boolean isPreBookingSeatsSuccessfull() {
        return isPreBookingSeatsSuccessfull;
    }

    public void setPreBookingSeatsSuccessfull(boolean preBookingSeatsSuccessfull) {
        isPreBookingSeatsSuccessfull = preBookingSeatsSuccessfull;
    }

    public ArrayList<CMBLoyaltyPointStatusDetailsModel> getLoyaltyPointStatusDetailsModelArrayList() {
        return loyaltyPointStatusDetailsModelArrayList;
    }

    public void setLoyaltyPointStatusDetailsModelArrayList(ArrayList<CMBLoyaltyPointStatusDetailsModel> loyaltyPointStatusDetailsModelArrayList) {
        this.loyaltyPointStatusDetailsModelArrayList = loyaltyPointStatusDetailsModelArrayList;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getContractId() {
        return contractId;
    }

    public String getContractLocatorKey() {
        return contractLocatorKey;
    }

    /**
     * This class has no setter for this field, so a new instance reports false.
     */
    public boolean isLCCSource() {
        return LCCSource;
    }

    private boolean LCCSource;

    public boolean isLastMinuteFlight() {
        return isLastMinuteFlight;
    }

    public void setLastMinuteFlight(boolean lastMinuteFlight) {
        isLastMinuteFlight = lastMinuteFlight;
    }

    private boolean isLastMinuteFlight;

    /**
     * Null until set; unlike the baggage list, the constructor does not create it, so readers
     * check for null.
     */
    private ArrayList<GiftCardPaymentDetailModel> giftCardPaymentDetailModelArrayList;

    public ArrayList<GiftCardPaymentDetailModel> getGiftCardPaymentDetailModelArrayList() {
        return giftCardPaymentDetailModelArrayList;
    }

    public void setGiftCardPaymentDetailModelArrayList(ArrayList<GiftCardPaymentDetailModel> giftCardPaymentDetailModelArrayList) {
        this.giftCardPaymentDetailModelArrayList = giftCardPaymentDetailModelArrayList;
    }

    public boolean isFusionFare() {
        return isFusionFare;
    }

    public void setInsuranceAvailable(boolean insuranceAvailable) {
        this.insuranceAvailable = insuranceAvailable;
    }

    private boolean insuranceAvailable;
    private boolean isFusionFare;
    private boolean assistAvailable;

    public void setAssistAvailable(boolean assistAvailable) {
        this.assistAvailable = assistAvailable;
    }

    public boolean isInsuranceAvailable() {
        return insuranceAvailable;
    }

    public boolean isFromSimilarBooking() {
        return isFromSimilarBooking;
    }

    public void setFromSimilarBooking(boolean fromSimilarBooking) {
        isFromSimilarBooking = fromSimilarBooking;
    }

    private boolean isSuperSaver;

    public boolean isSuperSaver() {
        return isSuperSaver;
    }

    public void setSuperSaver(boolean superSaver) {
        isSuperSaver = superSaver;
    }

    public boolean getShouldNavigateToPayment() {
        return shouldNavigateToPayment;
    }

    public void setShouldNavigateToPayment(boolean shouldNavigateToPayment) {
        this.shouldNavigateToPayment = shouldNavigateToPayment;
    }

    /**
     * True when the booking's flights come as flight models (getFlightSOArray) rather than as a
     * flat segment list.
     */
    public boolean isNewFlightModel() {
        // Checks null first because setFlightSOArray can replace the constructor's empty list with
        // null. For example, null gives false, an empty list gives false, and one flight gives
        // true.
        return getFlightSOArray() != null && !getFlightSOArray().isEmpty();
    }

    private boolean isNewBooking;
    private boolean upgradeAllowed;
    private ArrayList<String> basicEconomyDetails;

    /** True on the confirmation of a booking just made, false for one looked up afterwards. */
    public boolean isNewBooking() {
        return isNewBooking;
    }

    public boolean isUpgradeAllowed() {
        return upgradeAllowed;
    }

    /** The codes of the airlines whose basic economy fares the booking holds. */
    public ArrayList<String> getBasicEconomyDetails() {
        return basicEconomyDetails;
    }

    private boolean partialPayment;
    private boolean payNowDisplayed;

    /** True when only part of the price is paid now (a last-minute booking). */
    public boolean isPartialPayment() {
        return partialPayment;
    }

    public void setPayNowDisplayed(boolean payNowDisplayed) {
        this.payNowDisplayed = payNowDisplayed;
    }

    /** The currency the booking was charged in: the one fixed at booking time, else the portal's. */
    public ICurrency getCurrencyInfo() {
        // The price details and their booking-time currency may each be absent, and either being
        // null falls through to the default. For example, a booking with no priceDetailsSO gets
        // CurrencyFormatter.getDefaultCurrency().
        if (priceDetailsSO != null && priceDetailsSO.getSelectedCurrencyAtBookingTime() != null) {
            return priceDetailsSO.getSelectedCurrencyAtBookingTime();
        }
        return CurrencyFormatter.getDefaultCurrency();
    }
}

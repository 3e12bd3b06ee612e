/*
 * Carries the data of one flight booking as plain fields: search and trip, price summary,
 * travelers, payment criteria, paid baggage, seats, gift card, upsell, and many flags and totals.
 * Callers fill it in piece by piece through setters and read it back through getters. No instance
 * method computes, checks or copies a value, so each object getter returns the very reference
 * stored. Default Java serialization writes every non-static field and the objects they reference,
 * while the payment criteria use their own stream format. The static field is a session flag
 * shared by all instances and set from the stored session token by updateSessionState.
 */
package com.belnenia.feature.other.other.model.criteria;

import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.domain.entity.verification.SupportPackageType;
import com.belnenia.feature.flight.pricereview.models.AirPriceSummaryViewModel;
import com.belnenia.feature.flight.pricereview.models.TripModel;
import com.belnenia.feature.flight.search.models.AirSearchCriteriaOld;
import com.belnenia.feature.other.other.model.UpsellDetails;
import com.belnenia.feature.other.other.model.datamodel.SynchronyResponseModel;
import com.belnenia.feature.other.other.model.Affiliate;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;
import com.belnenia.feature.other.other.model.datamodel.seatmap.BookSeatsCriteriaSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapRequestSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SelectedSeatModel;
import com.belnenia.feature.other.other.model.viewmodel.AddPaidBaggageViewModel;
import com.belnenia.feature.other.other.model.viewmodel.AirBookingResultModel;
import com.belnenia.feature.other.other.model.viewmodel.AirTravelerDetailsViewModel;
import com.belnenia.feature.other.other.model.viewmodel.GiftCardPaymentDetailModel;
import com.belnenia.feature.other.other.model.viewmodel.GiftCardRedeemedViewModel;
import com.belnenia.utilities.flight.visa.VisaDisclosureType;

import fb.belnenia.domain.flight.FareBreakdownDomainModel;
import fb.belnenia.domain.flight.TripOldDomainModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AirBookingCriteria implements Serializable {
    /**
     * Static, so one value is shared by every instance in the process. Default serialization skips
     * it, so a booking read back from a stream does not carry it; it is written only through
     * setSessionActive.
     */
    private static boolean isSessionActive = false;
    private AirBookingResultModel airBookingResultModel;
    /**
     * These three null initializers match the default. The references stay null until their
     * setters run, so readers must handle null before the search, price summary and trip are set.
     */
    private AirSearchCriteriaOld airSearchCriteriaOld = null;
    private AirPriceSummaryCriteria airPriceSummaryCriteria = null;
    private TripOldDomainModel trip = null;
    private AirPaymentDetailsCriteria airPaymentDetailsCriteria;
    /**
     * Starts as an empty list, so getAirTravelerDataCriteria returns a usable list even before any
     * setter runs; it becomes null only if the setter is given null.
     */
    private ArrayList<AirTravelerDataCriteria> airTravelerDataCriteria = new ArrayList<>();
    /**
     * Also created up front, so getAirTravelerDataModel is non-null until setAirTravelerDataModel
     * replaces it with null.
     */
    private AirTravelerDetailsViewModel airTravelerDataModel = new AirTravelerDetailsViewModel();
    private BookingDetails bookingDetailsSO;
    private boolean isPassportFieldRequired;
    private boolean isPriceChanged;
    private boolean isSoldOut;
    private boolean isAddBaggageForDepart;    //It is just to check current bag add screen is for departing or return

    /**
     * Created empty and never replaced, since the class has no setter for it.
     * getAddPaidBaggageViewModel returns this same list, so entries added by callers stay here and
     * are seen by every later reader.
     */
    private ArrayList<AddPaidBaggageViewModel> addPaidBaggageViewModel = new ArrayList<>();
    private boolean isEditBaggage;

    private boolean isBaggageBookingSuccessful;
    private boolean isSameBaggageForAllFlights;
    private boolean isBaggagePreBooking;
    /**
     * Stored exactly as set and zero by default; no method here multiplies it by a passenger
     * count.
     */
    private float baggageServiceFeePerPax;

    private boolean isSeatMapPreBkngAvailable;
    private boolean isPreBookingSeatsSelected;
    private SelectedSeatModel selectedSeatModel;
    /**
     * The seat amounts below are separate floats that default to 0. None is derived from another,
     * so each must be set on its own; for example, setting totalPaidSeatAmount leaves
     * totalPaidSeatESAFee unchanged.
     */
    private float totalPaidSeatAmount;
    private float totalPaidSeatESAFee;
    private float totalPreSeatSelectionAmount;
    private float totalPreSeatBasePrice;
    private boolean isPreBookingSeatsSuccessful;
    private AirPriceSummaryViewModel airPriceSummaryViewModel;
    private float totalCardChargesAmount;
    private GiftCardRedeemedViewModel giftCardRedeemedViewModel;
    private ArrayList<GiftCardPaymentDetailModel> giftCardPaymentDetailModelArrayList;
    private boolean isGiftCardApplied;
    private FareBreakdownDomainModel initialFares;
    private boolean isFromBookingConfirmationScreen;
    private SeatMapRequestSO seatMapRequestSO;
    private VisaDisclosureType visaDisclosureType;
    private boolean isPostBooking;
    /**
     * Null until setBookedSeatsCriteria runs. As a LinkedHashMap it iterates entries in the order
     * keys were first put, and a repeated key replaces its value without moving it.
     */
    private LinkedHashMap<Integer, BookSeatsCriteriaSO> bookedSeatsCriteria;
    /**
     * Exposed as getUpsellDetails and setUpsellDetails; the m prefix is not part of the accessor
     * names.
     */
    private UpsellDetails mUpsellDetails;
    private boolean isFromDiscover;

    private TripModel tripDetails;
    private SupportPackageType supportPackageAddedType;
    private String cubaReasonToTravel, cubaCertifiedPersonName;
    /** The booking's brand codes, its marketing code and the choices made on the payment screen. */
    private Affiliate affiliateInfo;
    private String marketingCode, marketingCodeType;
    private SynchronyResponseModel synchronyOffer;
    private boolean isSynchronyPaymentSelected, isSynchronyPromoAccepted;
    private boolean isInsuranceIncreasedPriceAccepted, isInsuranceOmitted, isCertificationRequired, allowSimilarBooking;
    private boolean isPreBookingVerification, isBaggagePurchaseEligible;

    /**
     * Writes the static flag, so the change is visible through every instance at once.
     */
    public static void setSessionActive(boolean isActive) {
        isSessionActive = isActive;
    }

    /**
     * Clears the booking state shared between screens: no session is taken as active until
     * {@link #updateSessionState()} reads it again.
     */
    public static void reset() {
        isSessionActive = false;
    }

    /**
     * Reads the string stored under session_token, with null as the default when nothing is saved,
     * and sets the static flag from it. Null gives false, an empty string has length 0 and gives
     * false, and any string of one or more characters, even a single space, gives true.
     */
    public static void updateSessionState() {
        String sessionToken = PreferenceManager.getInstance().getString("session_token", null);
        // The null test comes first so length() is never called on a missing token; && stops
        // before it.
        if (sessionToken != null && sessionToken.length() > 0) {
            AirBookingCriteria.setSessionActive(true);
        } else {
            AirBookingCriteria.setSessionActive(false);
        }
    }

    /**
     * Kept apart from totalPaidSeatAmount; neither setter touches the other, so nothing here adds
     * the two.
     */
    public float getTotalPaidSeatESAFee() {
        return totalPaidSeatESAFee;
    }

    public void setTotalPaidSeatESAFee(float totalPaidSeatESAFee) {
        this.totalPaidSeatESAFee = totalPaidSeatESAFee;
    }

    public float getTotalPaidSeatAmount() {
        return totalPaidSeatAmount;
    }

    public void setTotalPaidSeatAmount(float totalPaidSeatAmount) {
        this.totalPaidSeatAmount = totalPaidSeatAmount;
    }

    public AirBookingResultModel getAirBookingResultModel() {
        return airBookingResultModel;
    }

    public void setAirBookingResultModel(AirBookingResultModel airBookingResultModel) {
        this.airBookingResultModel = airBookingResultModel;
    }

    public AirSearchCriteriaOld getAirSearchCriteriaOld() {
        return airSearchCriteriaOld;
    }

    public void setAirSearchCriteriaOld(AirSearchCriteriaOld airSearchCriteriaOld) {
        this.airSearchCriteriaOld = airSearchCriteriaOld;
    }

    public AirPriceSummaryCriteria getAirPriceSummaryCriteria() {
        return airPriceSummaryCriteria;
    }

    public void setAirPriceSummaryCriteria(AirPriceSummaryCriteria airPriceSummaryCriteria) {
        this.airPriceSummaryCriteria = airPriceSummaryCriteria;
    }

    /**
     * Returns the stored trip, or null before setTrip runs.
     */
    public TripOldDomainModel getTrip() {
        return trip;
    }

    public void setTrip(TripOldDomainModel trip) {
        this.trip = trip;
    }

    /**
     * When this booking is serialized, the object returned here is written and read through its
     * own writeObject and readObject.
     */
    public AirPaymentDetailsCriteria getAirPaymentDetailsCriteria() {
        return airPaymentDetailsCriteria;
    }

    /**
     * Returns the list itself, not a copy, so changes made through the result change this booking.
     */
    public ArrayList<AirTravelerDataCriteria> getAirTravelerDataCriteria() {
        return airTravelerDataCriteria;
    }

    /**
     * Replaces the whole list with the caller's reference; passing null makes the getter return
     * null afterwards.
     */
    public void setAirTravelerDataCriteria(ArrayList<AirTravelerDataCriteria> airTravelerDataCriteria) {
        this.airTravelerDataCriteria = airTravelerDataCriteria;
    }

    public AirTravelerDetailsViewModel getAirTravelerDataModel() {
        return airTravelerDataModel;
    }

    public void setAirTravelerDataModel(AirTravelerDetailsViewModel airTravelerDataModel) {
        this.airTravelerDataModel = airTravelerDataModel;
    }

    public boolean isPassportFieldRequired() {
        return isPassportFieldRequired;
    }

    public void setPassportFieldRequired(boolean passportFieldRequired) {
        isPassportFieldRequired = passportFieldRequired;
    }

    public BookingDetails getBookingDetailsSO() {
        return bookingDetailsSO;
    }

    public void setBookingDetailsSO(BookingDetails bookingDetailsSO) {
        this.bookingDetailsSO = bookingDetailsSO;
    }

    public boolean isPriceChanged() {
        return isPriceChanged;
    }

    public void setPriceChanged(boolean priceChanged) {
        isPriceChanged = priceChanged;
    }

    public boolean isSoldOut() {
        return isSoldOut;
    }

    public void setSoldOut(boolean soldOut) {
        isSoldOut = soldOut;
    }

    public ArrayList<AddPaidBaggageViewModel> getAddPaidBaggageViewModel() {
        return addPaidBaggageViewModel;
    }


    public boolean isAddBaggageForDepart() {
        return isAddBaggageForDepart;
    }

    /**
     * Records only which leg the current screen is for; it is independent of
     * isSameBaggageForAllFlights.
     */
    public void setAddBaggageForDepart(boolean addBaggageForDepart) {
        isAddBaggageForDepart = addBaggageForDepart;
    }

    public boolean isEditBaggage() {
        return isEditBaggage;
    }

    public void setEditBaggage(boolean editBaggage) {
        isEditBaggage = editBaggage;
    }

    public boolean isBaggageBookingSuccessful() {
        return isBaggageBookingSuccessful;
    }

    public void setBaggageBookingSuccessful(boolean baggageBookingSuccessful) {
        isBaggageBookingSuccessful = baggageBookingSuccessful;
    }

    public float getBaggageServiceFeePerPax() {
        return baggageServiceFeePerPax;
    }

    public void setBaggageServiceFeePerPax(float baggageServiceFeePerPax) {
        this.baggageServiceFeePerPax = baggageServiceFeePerPax;
    }

    public boolean isSameBaggageForAllFlights() {
        return isSameBaggageForAllFlights;
    }

    public void setSameBaggageForAllFlights(boolean sameBaggageForAllFlights) {
        isSameBaggageForAllFlights = sameBaggageForAllFlights;
    }

    /**
     * Plain flag, false by default; nothing here ties it to isBaggageBookingSuccessful.
     */
    public boolean isBaggagePreBooking() {
        return isBaggagePreBooking;
    }

    public void setBaggagePreBooking(boolean baggagePreBooking) {
        isBaggagePreBooking = baggagePreBooking;
    }

    public boolean isSeatMapPreBkngAvailable() {
        return isSeatMapPreBkngAvailable;
    }

    public void setSeatMapPreBkngAvailable(boolean seatMapPreBkngAvailable) {
        isSeatMapPreBkngAvailable = seatMapPreBkngAvailable;
    }

    /**
     * The primitive field is boxed on return, so the result is never null despite the Boolean
     * type.
     */
    public Boolean getPreBookingSeatsSelected() {
        return isPreBookingSeatsSelected;
    }

    /**
     * The Boolean argument is unboxed into a primitive field, so passing null throws
     * NullPointerException.
     */
    public void setPreBookingSeatsSelected(Boolean preBookingSeatsSelected) {
        isPreBookingSeatsSelected = preBookingSeatsSelected;
    }

    public SelectedSeatModel getSelectedSeatModel() {
        return selectedSeatModel;
    }

    /**
     * Holds the caller's reference as is; passing null clears the selection.
     */
    public void setSelectedSeatModel(SelectedSeatModel selectedSeatModel) {
        this.selectedSeatModel = selectedSeatModel;
    }

    public float getTotalPreSeatSelectionAmount() {
        return totalPreSeatSelectionAmount;
    }

    public void setTotalPreSeatSelectionAmount(float totalPreSeatSelectionAmount) {
        this.totalPreSeatSelectionAmount = totalPreSeatSelectionAmount;
    }

    public boolean isPreBookingSeatsSuccessful() {
        return isPreBookingSeatsSuccessful;
    }

    public void setPreBookingSeatsSuccessful(boolean preBookingSeatsSuccessful) {
        isPreBookingSeatsSuccessful = preBookingSeatsSuccessful;
    }

    public float getTotalPreSeatBasePrice() {
        return totalPreSeatBasePrice;
    }

    public void setTotalPreSeatBasePrice(float totalPreSeatBasePrice) {
        this.totalPreSeatBasePrice = totalPreSeatBasePrice;
    }

    public AirPriceSummaryViewModel getAirPriceSummaryViewModel() {
        return airPriceSummaryViewModel;
    }

    public void setAirPriceSummaryViewModel(AirPriceSummaryViewModel airPriceSummaryViewModel) {
        this.airPriceSummaryViewModel = airPriceSummaryViewModel;
    }

    public float getTotalCardChargesAmount() {
        return totalCardChargesAmount;
    }

    /**
     * Returns the stored reference, so later changes to that fare object are seen here too.
     */
    public FareBreakdownDomainModel getInitialFares() {
        return initialFares;
    }

    public void setInitialFares(FareBreakdownDomainModel initialFares) {
        this.initialFares = initialFares;
    }

    /**
     * Read back through getGiftCard; it does not change isGiftCardApplied.
     */
    public void setGiftCardRedeemedViewModel(GiftCardRedeemedViewModel giftCardRedeemedViewModel) {
        this.giftCardRedeemedViewModel = giftCardRedeemedViewModel;
    }

    public void setFromBookingConfirmationScreen(boolean fromBookingConfirmationScreen) {
        isFromBookingConfirmationScreen = fromBookingConfirmationScreen;
    }

    public boolean isFromBookingConfirmationScreen() {
        return isFromBookingConfirmationScreen;
    }

    public ArrayList<GiftCardPaymentDetailModel> getGiftCardPaymentDetailModelArrayList() {
        return giftCardPaymentDetailModelArrayList;
    }

    /**
     * Null until setSeatMapRequestSO runs.
     */
    public SeatMapRequestSO getSeatMapRequestSO() {
        return seatMapRequestSO;
    }

    public void setSeatMapRequestSO(SeatMapRequestSO seatMapRequestSO) {
        this.seatMapRequestSO = seatMapRequestSO;
    }

    public void setPostBooking(boolean postBooking) {
        isPostBooking = postBooking;
    }

    public boolean isPostBooking() {
        return isPostBooking;
    }

    /**
     * Returns the stored map itself, or null if it was never set.
     */
    public LinkedHashMap<Integer, BookSeatsCriteriaSO> getBookedSeatsCriteria() {
        return bookedSeatsCriteria;
    }

    public void setBookedSeatsCriteria(LinkedHashMap<Integer, BookSeatsCriteriaSO> bookedSeatsCriteria) {
        this.bookedSeatsCriteria = bookedSeatsCriteria;
    }

    public UpsellDetails getUpsellDetails() {
        return mUpsellDetails;
    }

    public void setUpsellDetails(UpsellDetails upsellDetails) {
        this.mUpsellDetails = upsellDetails;
    }

    public void setVisaDisclosureType(VisaDisclosureType visaDisclosureType) {
        this.visaDisclosureType = visaDisclosureType;
    }

    public void setTripDetails(TripModel tripDetails) {
        this.tripDetails = tripDetails;
    }

    /**
     * Read back through getSupportPackageType.
     */
    public void setSupportPackageAddedType(SupportPackageType supportPackageAddedType) {
        this.supportPackageAddedType = supportPackageAddedType;
    }

    public boolean isGiftCardApplied() {
        return isGiftCardApplied;
    }

    /**
     * Returns the object given to setGiftCardRedeemedViewModel, or null if none was set.
     */
    public GiftCardRedeemedViewModel getGiftCard() {
        return giftCardRedeemedViewModel;
    }

    public SupportPackageType getSupportPackageType() {
        return supportPackageAddedType;
    }

    /**
     * Returns the cubaReasonToTravel field; getCertifiedPerson below likewise returns
     * cubaCertifiedPersonName.
     */
    public String getReasonToTravel() {
        return cubaReasonToTravel;
    }

    public String getCertifiedPerson() {
        return cubaCertifiedPersonName;
    }

    public Affiliate getAffiliateInfo() {
        return affiliateInfo;
    }

    public String getMarketingCode() {
        return marketingCode;
    }

    public String getMarketingCodeType() {
        return marketingCodeType;
    }

    public SynchronyResponseModel getSynchronyOffer() {
        return synchronyOffer;
    }

    /**
     * isSynchronyPaymentSelected and isSynchronyPromoAccepted are separate flags; neither getter
     * looks at the other or at synchronyOffer.
     */
    public boolean isSynchronyPaymentSelected() {
        return isSynchronyPaymentSelected;
    }

    public boolean isSynchronyPromoAccepted() {
        return isSynchronyPromoAccepted;
    }

    public boolean isInsuranceIncreasedPriceAccepted() {
        return isInsuranceIncreasedPriceAccepted;
    }

    public boolean isInsuranceOmitted() {
        return isInsuranceOmitted;
    }

    public boolean isCertificationRequired() {
        return isCertificationRequired;
    }

    /**
     * A boolean getter with a get prefix; it returns allowSimilarBooking as stored, false by
     * default.
     */
    public boolean getAllowSimilarBooking() {
        return allowSimilarBooking;
    }

    public void setPreBookingVerification(boolean preBookingVerification) {
        isPreBookingVerification = preBookingVerification;
    }

    public void setBaggagePurchaseEligible(boolean baggagePurchaseEligible) {
        isBaggagePurchaseEligible = baggagePurchaseEligible;
    }
}

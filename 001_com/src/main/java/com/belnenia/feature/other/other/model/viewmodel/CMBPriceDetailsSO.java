/*
 * Holds one booking's price breakdown as a serializable set of plain values. It covers fares and
 * head counts per passenger type, optional add-ons with prices and flags, promo and gift-card
 * discounts, preselected seat prices, and the currency and ratio captured at booking time. Apart
 * from getTotalPassengerCount, which sums the five passenger counts, every method only reads or
 * writes one field. No method adds prices together, applies a discount or converts currency, so
 * the stored numbers stay exactly as they were set. With no setup order and no checks, any field
 * left unset keeps its Java default.
 */
package com.belnenia.feature.other.other.model.viewmodel;

import com.belnenia.domain.entity.verification.SupportPackageType;

import fb.belnenia.domain.flight.FareDomainModel;
import fb.belnenia.domain.portal.currency.ICurrency;

import java.io.Serializable;

/**
 * Implementing Serializable lets Java serialization write the whole object, which also requires
 * each non-transient field's runtime type to be serializable.
 */
public class CMBPriceDetailsSO implements Serializable {
    /**
     * Each add-on here (flight watcher, flexible ticket, baggage, travel assist, insurance) has a
     * price plus separate added and applicable flags; these are independent, so setting a flag
     * never changes a price, and a price stays stored while its added flag is false.
     */
    private float flightWatcherPrice;
    private boolean isFlightWatcherAdded;
    private boolean isFlightWatcherApplicable;

    private boolean flexibleTicketAdded;
    private boolean flexibleTicketApplicable;
    private float   flexibleTicketAmount;

    /**
     * Baggage keeps its price and its taxes in two fields, and nothing here sums them, so a total
     * needs both getters.
     */
    private float amadeusBaggagePrice;
    private float amadeusBaggageTaxes;
    private boolean isAmadeusBaggageAdded;
    private boolean isAmadeusBaggageApplicable;

    private float travelAssistPrice;
    private boolean isTravelAssistAdded;
    private boolean isTravelAssistApplicable;
    private boolean isInsurancePriceApplicable;
    private float insurancePrice;
    private boolean isInsurancePriceAdded;

    private float averagePrice;

    /**
     * Fares are kept per passenger type and are not multiplied by the counts below; a fare that
     * was never set reads back as null.
     */
    private FareDomainModel adultFare;
    private FareDomainModel seniorFare;
    private FareDomainModel childFare;
    private FareDomainModel infantOnSeatFare;
    private FareDomainModel infantOnLapFare;

    /**
     * Counts pair with the fares above by passenger type; the setters accept any int, including
     * zero or negative values, and store it unchanged.
     */
    private int numberOfAdults;
    private int numberOfSeniors;
    private int numberOfChilds;
    private int numberOfInantOnLap;
    private int numberOfInfantOnSeat;

    /**
     * The promo discount and the gift-card discount are held as separate amounts; neither is
     * subtracted from any fare or price in this class.
     */
    private float discountPrice;
    private String discountCode;
    private float giftCardDiscountPrice;
    private GiftCardRedeemedViewModel giftCardRedeemedViewModel;

    float insuaranceAmouuntForBookingNextTravelInsurance;
    private float standardEconomyAmount;

    /**
     * Stored as a double while the prices are floats; no method here multiplies a price by this
     * ratio, so the prices keep whatever currency the caller used.
     */
    private double selectedCurrencyRatioAtBookingTime;
    private ICurrency selectedCurrencyAtBookingTime;

    /**
     * The preselected seat total, base and tax are three separate fields; the total is not
     * computed from base plus tax here, so the three can disagree if they are filled
     * inconsistently.
     */
    private boolean isSeatsPriceShown = false;
    private float preSelectedSeatsPrice;
    private float mPreSelectedSeatsBasePrice;
    private float mPreSelectedSeatsTaxPrice;
    private boolean supportPackageAdded;
    private SupportPackageType supportPackageType;

    private float supportPackagePrice;
    public void setAmadeusBaggageAdded(boolean amadeusBaggageAdded) {
        isAmadeusBaggageAdded = amadeusBaggageAdded;
    }

    public void setAmadeusBaggageApplicable(boolean amadeusBaggageApplicable) {
        isAmadeusBaggageApplicable = amadeusBaggageApplicable;
    }

    public float getAmadeusBaggagePrice() {
        return amadeusBaggagePrice;
    }

    public void setAmadeusBaggagePrice(float amadeusBaggagePrice) {
        this.amadeusBaggagePrice = amadeusBaggagePrice;
    }

    public float getAmadeusBaggageTaxes() {
        return amadeusBaggageTaxes;
    }

    public void setAmadeusBaggageTaxes(float amadeusBaggageTaxes) {
        this.amadeusBaggageTaxes = amadeusBaggageTaxes;
    }

    public boolean isInsurancePriceAdded() {
        return isInsurancePriceAdded;
    }

    public void setInsurancePriceAdded(boolean insurancePriceAdded) {
        isInsurancePriceAdded = insurancePriceAdded;
    }

    public boolean isInsurancePriceApplicable() {
        return isInsurancePriceApplicable;
    }

    public void setInsurancePriceApplicable(boolean insurancePriceApplicable) {
        isInsurancePriceApplicable = insurancePriceApplicable;
    }


    public boolean isTravelAssistAdded() {
        return isTravelAssistAdded;
    }

    public void setTravelAssistAdded(boolean travelAssistAdded) {
        isTravelAssistAdded = travelAssistAdded;
    }

    public boolean isTravelAssistApplicable() {
        return isTravelAssistApplicable;
    }

    public void setTravelAssistApplicable(boolean travelAssistApplicable) {
        isTravelAssistApplicable = travelAssistApplicable;
    }

    public boolean isFlightWatcherAdded() {
        return isFlightWatcherAdded;
    }

    public void setFlightWatcherAdded(boolean flightWatcherAdded) {
        isFlightWatcherAdded = flightWatcherAdded;
    }

    public boolean isFlightWatcherApplicable() {
        return isFlightWatcherApplicable;
    }

    public void setFlightWatcherApplicable(boolean flightWatcherApplicable) {
        isFlightWatcherApplicable = flightWatcherApplicable;
    }

    public float getAveragePrice() {

        return averagePrice;
    }

    public void setAveragePrice(float averagePrice) {
        this.averagePrice = averagePrice;
    }


    /**
     * Returns null until setAdultFare is called, and the other four fare getters behave the same
     * way.
     */
    public FareDomainModel getAdultFare() {
        return adultFare;
    }

    public void setAdultFare(FareDomainModel adultFare) {
        this.adultFare = adultFare;
    }

    public float getFlightWatcherPrice() {
        return flightWatcherPrice;
    }

    public void setFlightWatcherPrice(float flightWatcherPrice) {
        this.flightWatcherPrice = flightWatcherPrice;
    }

    public FareDomainModel getSeniorFare() {
        return seniorFare;
    }

    public void setSeniorFare(FareDomainModel seniorFare) {
        this.seniorFare = seniorFare;
    }

    public FareDomainModel getChildFare() {
        return childFare;
    }

    public void setChildFare(FareDomainModel childFare) {
        this.childFare = childFare;
    }

    public FareDomainModel getInfantOnSeatFare() {
        return infantOnSeatFare;
    }

    public void setInfantOnSeatFare(FareDomainModel infantOnSeatFare) {
        this.infantOnSeatFare = infantOnSeatFare;
    }

    public FareDomainModel getInfantOnLapFare() {
        return infantOnLapFare;
    }

    public void setInfantOnLapFare(FareDomainModel infantOnLapFare) {
        this.infantOnLapFare = infantOnLapFare;
    }

    public int getNumberOfAdults() {
        return numberOfAdults;
    }

    public void setNumberOfAdults(int numberOfAdults) {
        this.numberOfAdults = numberOfAdults;
    }

    public int getNumberOfSeniors() {
        return numberOfSeniors;
    }

    public void setNumberOfSeniors(int numberOfSeniors) {
        this.numberOfSeniors = numberOfSeniors;
    }

    public int getNumberOfChilds() {
        return numberOfChilds;
    }

    public void setNumberOfChilds(int numberOfChilds) {
        this.numberOfChilds = numberOfChilds;
    }

    /**
     * Lap infants are included in this count and in getTotalPassengerCount, even though the seat
     * map drops them from its passenger list.
     */
    public int getNumberOfInfantOnLap() {
        return numberOfInantOnLap;
    }

    public void setNumberOfInfantOnLap(int numberOfInantOnLap) {
        this.numberOfInantOnLap = numberOfInantOnLap;
    }

    public int getNumberOfInfantOnSeat() {
        return numberOfInfantOnSeat;
    }

    public void setNumberOfInfantOnSeat(int numberOfInfantOnSeat) {
        this.numberOfInfantOnSeat = numberOfInfantOnSeat;
    }

    public float getInsurancePrice() {
        return insurancePrice;
    }

    public void setInsurancePrice(float insurancePrice) {
        this.insurancePrice = insurancePrice;
    }

    public float getTravelAssistPrice() {
        return travelAssistPrice;
    }

    public void setTravelAssistPrice(float travelAssistPrice) {
        this.travelAssistPrice = travelAssistPrice;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * Defaults to 0.0 until set, and nothing here falls back to a ratio of 1, so a caller that
     * multiplies by it unset gets zero.
     */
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

    public String getDiscountCode() {
        return discountCode;
    }

    public float getPreSelectedSeatsPrice() {
        return preSelectedSeatsPrice;
    }

    public boolean isSeatsPriceShown() {
        return isSeatsPriceShown;
    }
    public float getGiftCardDiscountPrice() {
        return giftCardDiscountPrice;
    }

    /**
     * Adds all five counts with no filter; for example, 2 adults, 1 senior, 1 child, 1 lap infant
     * and 0 seated infants give 5. The result is only as valid as the stored counts, since none
     * are checked.
     */
    public int getTotalPassengerCount() {
        return numberOfAdults + numberOfSeniors + numberOfChilds + numberOfInantOnLap + numberOfInfantOnSeat;
    }

    /**
     * Returns only the base part; use getPreSelectedSeatsPrice for the stored total, which is not
     * derived from base plus tax.
     */
    public float getPreSelectedSeatsBasePrice() {
        return mPreSelectedSeatsBasePrice;
    }

    public float getPreSelectedSeatsTaxPrice() {
        return mPreSelectedSeatsTaxPrice;
    }

    /**
     * Like the other add-ons, the amount is stored whether or not the flexible ticket is added or
     * applicable.
     */
    public void setFlexibleTicketAmount(float flexibleTicketAmount)
    {
        this.flexibleTicketAmount = flexibleTicketAmount;
    }

    public float getFlexibleTicketAmount()
    {
        return flexibleTicketAmount;
    }

    public void setFlexibleTicketAdded(boolean flexibleTicketAdded) {
        this.flexibleTicketAdded = flexibleTicketAdded;
    }

    public void setFlexibleTicketApplicable(boolean flexibleTicketApplicable)
    {
        this.flexibleTicketApplicable = flexibleTicketApplicable;
    }

    public boolean isFlexibleTicketAdded() {
        return flexibleTicketAdded;
    }

    public boolean isFlexibleTicketApplicable() {
        return flexibleTicketApplicable;
    }


    /**
     * The support package has no applicable flag, unlike the other add-ons; its type records which
     * package was chosen and is null until setSupportPackageType runs.
     */
    public boolean isSupportPackageAdded() {
        return supportPackageAdded;
    }

    public void setSupportPackageAdded(boolean supportPackageAdded) {
        this.supportPackageAdded = supportPackageAdded;
    }

    public float getSupportPackagePrice() {
        return supportPackagePrice;
    }

    public void setSupportPackagePrice(float supportPackagePrice) {
        this.supportPackagePrice = supportPackagePrice;
    }

    public SupportPackageType getSupportPackageType() {
        return supportPackageType;
    }

    public void setSupportPackageType(SupportPackageType supportPackageType) {
        this.supportPackageType = supportPackageType;
    }

    /** Paid after booking through the extras screens: additional services and seats. */
    private float additionalServiceAmount;
    private float seatServiceAmount;

    /**
     * Each call replaces the stored amount, so repeated payments are not added together here.
     */
    public void setAdditionalServiceAmount(float additionalServiceAmount) {
        this.additionalServiceAmount = additionalServiceAmount;
    }

    /**
     * Also replaces rather than adds, and it is separate from the preselected seat prices above.
     */
    public void setSeatServiceAmount(float seatServiceAmount) {
        this.seatServiceAmount = seatServiceAmount;
    }
}

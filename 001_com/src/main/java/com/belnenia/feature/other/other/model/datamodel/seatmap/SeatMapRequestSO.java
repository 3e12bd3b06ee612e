/*
 * Gathers what a seat map request and its pricing need: passenger counts and per-type fares, card
 * and service fees, route and trip details, carriers, culture and currency, and state carried
 * across segments. Apart from getCurrentSegmentDetail, every method reads or writes one field
 * without checks, copies or derived totals. Segment data is tied together through
 * segmentIDforRequest, which indexes preSeatmapFlightSegmentDetailSOs, and through Integer-keyed
 * maps of screen models and seat booking criteria. Those maps hold SeatMapDataViewModelSO objects,
 * which can hold a SeatMapRequestSO again, so serialization may meet the same request twice and
 * writes the second one as a back-reference.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.viewmodel.AirTravelerDetailsModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping members changes it, and earlier serialized copies then fail to load.
 */
public class SeatMapRequestSO implements Serializable {
    /**
     * Both referenced objects must be Serializable at runtime for this request to serialize; the
     * compiler does not check field types for that.
     */
    private ArrayList<AirTravelerDetailsModel> airTravelerDataModels;
    private AirBookingCriteria airBookingCriteria;

    /**
     * Fare amounts are plain floats that default to 0, so a fare that was never set reads as 0
     * rather than as missing.
     */
    private float adultBaseFarePlusTaxesandFees = 0;
    private int bagges = 0;
    private String billingCounty;
    private String bookingTypeId;
    private String cultureInfo;
    /**
     * Card fees, surcharges, coupon and service fees are stored as separate amounts; no method
     * here adds them to the fares, so any total must be computed by the caller.
     */
    private float cardFees = 0;
    private float cardSurcharge = 0;
    /**
     * Declared as List, so whatever implementation is assigned must itself be Serializable for
     * this object to serialize; ArrayList is.
     */
    private List<String> carriers;
    private float childBaseFarePlusTaxesAndFees = 0;
    /**
     * LinkedHashMap iterates in insertion order, so airlines come back in the order they were put,
     * and putting an existing key again replaces its value without moving it.
     */
    private LinkedHashMap<String, SeatVerbiageSO> airlinesVerbiageList;
    /**
     * A Calendar is mutable and is stored and returned by reference, so changing the returned
     * object also changes this request's departure time.
     */
    private Calendar departureDateTime;
    private String destinationCountry;
    private String destinationRegion;
    private String engineTypeID;
    private String flightClass;
    private float couponAmount = 0;
    private float infantInLapBaseFarePlusTaxesAndFees = 0;
    private float infantOnSeatBaseFarePlusTaxesAndFees = 0;
    /**
     * The per-type counts start at 0 and are never summed here, and totalNumberOfPassengers is a
     * separate field. For example, with 2 adults and 1 child set, the total still reads 0 until
     * setTotalNumberOfPassengers(3) is called.
     */
    private int numberOfAdults = 0;
    private int numberOfChildren = 0;
    private int numberOfInfantsInLap = 0;
    private int numberOfInfantsOnSeat = 0;
    private int numberOfSeniors = 0;
    private int numberOfYouths = 0;
    private String originCountry;
    private String originRegion;
    /**
     * Kept as the caller's list; nothing checks that its size matches the passenger counts.
     */
    private ArrayList<Integer> paxAges;
    /**
     * Primitive int, so a portal that was never set reads 0.
     */
    private int portalID;
    private float preBookingCardSurcharge = 0;
    private String preBookingEngineType;
    /**
     * Values are whole screen models keyed by Integer, in insertion order; each model can carry a
     * request of its own.
     */
    private LinkedHashMap<Integer, SeatMapDataViewModelSO> preBookingFlightSeatMapSegments;
    private LinkedHashMap<Integer, BookSeatsCriteriaSO> preBookingBookSeatsCriteria;
    /**
     * getCurrentSegmentDetail reads this list by position, so its order must match the numbering
     * callers use for segmentIDforRequest.
     */
    private ArrayList<PreSeatmapFlightSegmentDetailSO> preSeatmapFlightSegmentDetailSOs;
    private float seniorBaseFarePlusTaxesAndFees = 0;
    private float serviceFees = 0;
    /**
     * Zero-based position into preSeatmapFlightSegmentDetailSOs; its default of 0 selects the
     * first entry.
     */
    private int segmentIDforRequest;
    private SelectedSeatModel selectedSeatModel;
    private HashMap<Integer, String> seatDetailPreviousSagment;
    private String stateCode;
    private String supplierCode;
    private String tabID;
    /**
     * Not checked against the size of preSeatmapFlightSegmentDetailSOs; the two can disagree.
     */
    private int totalFlightSegments;
    private int totalNumberOfPassengers = 0;
    /**
     * Trip days and trip cost are held as strings, so parsing and formatting are left to the
     * callers.
     */
    private String totalTripDays;
    private String tripCost;
    private String tripType;
    private String tripTypeDestination;
    private String affliateCode;
    private float youthBaseFarePlusTaxesAndFees = 0;

    public String getCultureInfo() {
        return this.cultureInfo;
    }

    public void setCultureInfo(String cultureInfo) {
        this.cultureInfo = cultureInfo;
    }

    /**
     * The currency field is declared below its accessors; in Java the order of declarations does
     * not affect access from methods.
     */
    public String getCurrency() {
        return this.currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    private String currency;

    public int getPortalID() {
        return this.portalID;
    }

    public void setPortalID(int portalID) {
        this.portalID = portalID;
    }

    public String getSupplierCode() {
        return this.supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public float getAdultBaseFarePlusTaxesandFees() {
        return this.adultBaseFarePlusTaxesandFees;
    }

    public void setAdultBaseFarePlusTaxesandFees(float adultBaseFarePlusTaxesandFees) {
        this.adultBaseFarePlusTaxesandFees = adultBaseFarePlusTaxesandFees;
    }

    public int getBagges() {
        return this.bagges;
    }

    public void setBagges(int bagges) {
        this.bagges = bagges;
    }

    public float getCardFees() {
        return this.cardFees;
    }

    public void setCardFees(float cardFees) {
        this.cardFees = cardFees;
    }

    public float getCardSurcharge() {
        return this.cardSurcharge;
    }

    public void setCardSurcharge(float cardSurcharge) {
        this.cardSurcharge = cardSurcharge;
    }

    public float getChildBaseFarePlusTaxesAndFees() {
        return this.childBaseFarePlusTaxesAndFees;
    }

    public void setChildBaseFarePlusTaxesAndFees(float childBaseFarePlusTaxesAndFees) {
        this.childBaseFarePlusTaxesAndFees = childBaseFarePlusTaxesAndFees;
    }

    public float getCouponAmount() {
        return this.couponAmount;
    }

    public void setCouponAmount(float couponAmount) {
        this.couponAmount = couponAmount;
    }

    public float getInfantInLapBaseFarePlusTaxesAndFees() {
        return this.infantInLapBaseFarePlusTaxesAndFees;
    }

    public void setInfantInLapBaseFarePlusTaxesAndFees(float infantInLapBaseFarePlusTaxesAndFees) {
        this.infantInLapBaseFarePlusTaxesAndFees = infantInLapBaseFarePlusTaxesAndFees;
    }

    public float getInfantOnSeatBaseFarePlusTaxesAndFees() {
        return this.infantOnSeatBaseFarePlusTaxesAndFees;
    }

    public void setInfantOnSeatBaseFarePlusTaxesAndFees(float infantOnSeatBaseFarePlusTaxesAndFees) {
        this.infantOnSeatBaseFarePlusTaxesAndFees = infantOnSeatBaseFarePlusTaxesAndFees;
    }

    public int getNumberOfAdults() {
        return this.numberOfAdults;
    }

    public void setNumberOfAdults(int numberOfAdults) {
        this.numberOfAdults = numberOfAdults;
    }

    public int getNumberOfChildren() {
        return this.numberOfChildren;
    }

    public void setNumberOfChildren(int numberOfChildren) {
        this.numberOfChildren = numberOfChildren;
    }

    public int getNumberOfInfantsInLap() {
        return this.numberOfInfantsInLap;
    }

    public void setNumberOfInfantsInLap(int numberOfInfantsInLap) {
        this.numberOfInfantsInLap = numberOfInfantsInLap;
    }

    public int getNumberOfSeniors() {
        return this.numberOfSeniors;
    }

    public void setNumberOfSeniors(int numberOfSeniors) {
        this.numberOfSeniors = numberOfSeniors;
    }

    public int getNumberOfYouths() {
        return this.numberOfYouths;
    }

    public void setNumberOfYouths(int numberOfYouths) {
        this.numberOfYouths = numberOfYouths;
    }

    public float getPreBookingCardSurcharge() {
        return this.preBookingCardSurcharge;
    }

    public void setPreBookingCardSurcharge(float preBookingCardSurcharge) {
        this.preBookingCardSurcharge = preBookingCardSurcharge;
    }

    public String getPreBookingEngineType() {
        return this.preBookingEngineType;
    }

    public void setPreBookingEngineType(String preBookingEngineType) {
        this.preBookingEngineType = preBookingEngineType;
    }

    public float getSeniorBaseFarePlusTaxesAndFees() {
        return this.seniorBaseFarePlusTaxesAndFees;
    }

    public void setSeniorBaseFarePlusTaxesAndFees(float seniorBaseFarePlusTaxesAndFees) {
        this.seniorBaseFarePlusTaxesAndFees = seniorBaseFarePlusTaxesAndFees;
    }

    public float getServiceFees() {
        return this.serviceFees;
    }

    public void setServiceFees(float serviceFees) {
        this.serviceFees = serviceFees;
    }

    public int getTotalNumberOfPassengers() {
        return this.totalNumberOfPassengers;
    }

    public void setTotalNumberOfPassengers(int totalNumberOfPassengers) {
        this.totalNumberOfPassengers = totalNumberOfPassengers;
    }

    public float getYouthBaseFarePlusTaxesAndFees() {
        return this.youthBaseFarePlusTaxesAndFees;
    }

    public void setYouthBaseFarePlusTaxesAndFees(float youthBaseFarePlusTaxesAndFees) {
        this.youthBaseFarePlusTaxesAndFees = youthBaseFarePlusTaxesAndFees;
    }

    public String getAffliateCode() {
        return this.affliateCode;
    }

    /**
     * Returns the stored list rather than a copy, so callers edit this request's ages directly.
     */
    public ArrayList<Integer> getPaxAges() {
        return this.paxAges;
    }

    public void setPaxAges(ArrayList<Integer> paxAges) {
        this.paxAges = paxAges;
    }

    public String getBillingCounty() {
        return this.billingCounty;
    }

    public String getBookingTypeId() {
        return this.bookingTypeId;
    }

    public void setBookingTypeId(String bookingTypeId) {
        this.bookingTypeId = bookingTypeId;
    }

    public List<String> getCarriers() {
        return this.carriers;
    }

    public void setCarriers(List<String> carriers) {
        this.carriers = carriers;
    }

    public Calendar getDepartureDateTime() {
        return this.departureDateTime;
    }

    public void setDepartureDateTime(Calendar departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public String getDestinationCountry() {
        return this.destinationCountry;
    }

    public void setDestinationCountry(String destinationCountry) {
        this.destinationCountry = destinationCountry;
    }

    public String getDestinationRegion() {
        return this.destinationRegion;
    }

    public String getEngineTypeID() {
        return this.engineTypeID;
    }

    public void setEngineTypeID(String engineTypeID) {
        this.engineTypeID = engineTypeID;
    }

    public String getFlightClass() {
        return this.flightClass;
    }

    public void setFlightClass(String flightClass) {
        this.flightClass = flightClass;
    }

    public String getOriginCountry() {
        return this.originCountry;
    }

    public void setOriginCountry(String originCountry) {
        this.originCountry = originCountry;
    }

    public String getOriginRegion() {
        return this.originRegion;
    }

    public String getStateCode() {
        return this.stateCode;
    }

    public String getTabID() {
        return this.tabID;
    }

    public void setTabID(String tabID) {
        this.tabID = tabID;
    }

    public String getTotalTripDays() {
        return this.totalTripDays;
    }

    public void setTotalTripDays(String totalTripDays) {
        this.totalTripDays = totalTripDays;
    }

    public String getTripCost() {
        return this.tripCost;
    }

    public void setTripCost(String tripCost) {
        this.tripCost = tripCost;
    }

    public String getTripType() {
        return this.tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getTripTypeDestination() {
        return this.tripTypeDestination;
    }

    public ArrayList<PreSeatmapFlightSegmentDetailSO> getPreSeatmapFlightSegmentDetailSOs() {
        return this.preSeatmapFlightSegmentDetailSOs;
    }

    public void setPreSeatmapFlightSegmentDetailSOs(ArrayList<PreSeatmapFlightSegmentDetailSO> preSeatmapFlightSegmentDetailSOs) {
        this.preSeatmapFlightSegmentDetailSOs = preSeatmapFlightSegmentDetailSOs;
    }

    public ArrayList<AirTravelerDetailsModel> getAirTravelerDataModels() {
        return airTravelerDataModels;
    }

    public void setAirTravelerDataModels(ArrayList<AirTravelerDetailsModel> airTravelerDataModels) {
        this.airTravelerDataModels = airTravelerDataModels;
    }

    public int getNumberOfInfantsOnSeat() {
        return numberOfInfantsOnSeat;
    }

    public void setNumberOfInfantsOnSeat(int numberOfInfantsOnSeat) {
        this.numberOfInfantsOnSeat = numberOfInfantsOnSeat;
    }

    public int getSegmentIDforRequest() {
        return segmentIDforRequest;
    }

    public void setSegmentIDforRequest(int segmentIDforRequest) {
        this.segmentIDforRequest = segmentIDforRequest;
    }

    /**
     * SeatMapResultModel stores the same type as seatListingDetails; the two fields are set
     * separately and are not linked.
     */
    public SelectedSeatModel getSelectedSeatModel() {
        return selectedSeatModel;
    }

    public void setSelectedSeatModel(SelectedSeatModel selectedSeatModel) {
        this.selectedSeatModel = selectedSeatModel;
    }

    /**
     * Separate from the totals kept on SeatMapDataViewModelSO and SeatMapResultModel; setting one
     * does not update the others.
     */
    public int getTotalFlightSegments() {
        return totalFlightSegments;
    }

    public void setTotalFlightSegments(int totalFlightSegments) {
        this.totalFlightSegments = totalFlightSegments;
    }

    public AirBookingCriteria getAirBookingCriteria() {
        return airBookingCriteria;
    }

    public void setAirBookingCriteria(AirBookingCriteria airBookingCriteria) {
        this.airBookingCriteria = airBookingCriteria;
    }

    /**
     * Looks up the detail for the segment in segmentIDforRequest by list position. With three
     * details stored, segmentIDforRequest 2 returns the third; 3 throws IndexOutOfBoundsException,
     * and a list that was never set throws NullPointerException.
     */
    public PreSeatmapFlightSegmentDetailSO getCurrentSegmentDetail() {
        return this.getPreSeatmapFlightSegmentDetailSOs().get(getSegmentIDforRequest());
    }

    /**
     * Returns the live map, so a put made through it is seen by everything that holds this
     * request.
     */
    public LinkedHashMap<Integer, SeatMapDataViewModelSO> getPreBookingFlightSeatMapSegments() {
        return preBookingFlightSeatMapSegments;
    }

    public void setPreBookingFlightSeatMapSegments(LinkedHashMap<Integer, SeatMapDataViewModelSO> preBookingFlightSeatMapSegments) {
        this.preBookingFlightSeatMapSegments = preBookingFlightSeatMapSegments;
    }

    public LinkedHashMap<Integer, BookSeatsCriteriaSO> getPreBookingBookSeatsCriteria() {
        return preBookingBookSeatsCriteria;
    }

    public void setPreBookingBookSeatsCriteria(LinkedHashMap<Integer, BookSeatsCriteriaSO> preBookingBookSeatsCriteria) {
        this.preBookingBookSeatsCriteria = preBookingBookSeatsCriteria;
    }

    /**
     * Keys are Strings compared with equals, so a lookup must match a stored key exactly,
     * including case.
     */
    public LinkedHashMap<String, SeatVerbiageSO> getAirlinesVerbiageList() {
        return airlinesVerbiageList;
    }

    public void setAirlinesVerbiageList(LinkedHashMap<String, SeatVerbiageSO> airlinesVerbiageList) {
        this.airlinesVerbiageList = airlinesVerbiageList;
    }
}

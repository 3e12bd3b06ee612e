/*
 * Holds the display and booking data for one car offer as a serializable bean of private fields
 * with plain getters and setters, which lets the filter screen store a list of them with
 * putSerializable. Besides the display fields it carries two positions, one for the car-class
 * filter and one for the agency filter, that the filter screen uses as keys to find the car again.
 * Two static comparators order offers by car type or by agency name, ignoring letter case by
 * comparing upper-cased text.
 */
package com.belnenia.feature.car.filter.models;

import com.belnenia.feature.car.search.models.MandatoryFeeDetails;
import com.belnenia.feature.car.search.models.OpaqueCarDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

public class CarInfoListItemViewModel implements Serializable {

    /**
     * Total price as a float; the getter and setter neither round nor check it, so any value,
     * including zero or a negative one, is kept as given.
     */
    private float mCarPrice;
    private String mCarType;
    private String mCarEngine;
    private String mCarmodel;
    private String mCarLuggageLarger;
    private String mCarLuggageSmall;
    private String mCarCapacity;
    private String mCarCode;
    private String mCarVendorIconUrl;
    private String mCarImageIconUrl;
    private String mCarAgency;

    private String mCarTypeGroupCode;
    private String mCompancyCode;
    /**
     * Both original indexes start at -1 and keep it until their setter runs; the filter screen
     * uses these values as map keys and index lists, so every car never given an index shares the
     * key -1.
     */
    private int originalIndexForCarClassFilter = -1;
    private int originalIndexForAgencyFilter = -1;

    /**
     * Unlike the two original indexes above, these code indexes default to 0 when never set.
     */
    private int mCompanyCodeIndex;
    private int mCarTypeCodeIndex;
    private String mID;

    /**
     * Airport flags default to false, so a car counts as non-airport for pickup and drop until
     * told otherwise.
     */
    private boolean mIsAirportLocationForPickUp = false;
    private boolean mIsAirportLocationForDrop = false;
    private String mContractLocatorKey;

    /**
     * The getter hands back this same list object, so a caller that adds to it changes this model
     * too; it is null until set.
     */
    private ArrayList<Integer> mCarFeatureStringResourceIdList;
    private String mCarPricePerDay;
    private int mDriverMinAge;
    private int mDriverMaxAge;

    private MandatoryFeeDetails mandatoryFeeDetails;

    /**
     * Deal flags default to false; savings is kept as text, not as a number.
     */
    private boolean isDiscountedDeal;
    private boolean isOpaqueCar;
    private String savings;

    private OpaqueCarDetails opaqueCarDetails;
    private HashMap<String, String> carLocationHashMap;

    public OpaqueCarDetails getOpaqueCarDetails() {
        return opaqueCarDetails;
    }

    public void setOpaqueCarDetails(OpaqueCarDetails opaqueCarDetails) {
        this.opaqueCarDetails = opaqueCarDetails;
    }

    public boolean isDiscountedDeal() {
        return isDiscountedDeal;
    }

    public void setDiscountedDeal(boolean discountedDeal) {
        isDiscountedDeal = discountedDeal;
    }

    public boolean isOpaqueCar() {
        return isOpaqueCar;
    }

    public void setOpaqueCar(boolean opaqueCar) {
        isOpaqueCar = opaqueCar;
    }

    public String getSavings() {
        return savings;
    }

    public void setSavings(String savings) {
        this.savings = savings;
    }

    public void setMandatoryFeeDetails(MandatoryFeeDetails mandatoryFeeDetails) {
        this.mandatoryFeeDetails = mandatoryFeeDetails;
    }

    public int getDriverMaxAge() {
        return mDriverMaxAge;
    }

    public void setDriverMaxAge(int driverMaxAge) {
        mDriverMaxAge = driverMaxAge;
    }

    public int getDriverMinAge() {
        return mDriverMinAge;
    }

    public void setDriverMinAge(int driverMinAge) {
        mDriverMinAge = driverMinAge;
    }

    public ArrayList<Integer> getCarFeatureStringResourceIdList() {
        return mCarFeatureStringResourceIdList;
    }

    public void setCarFeatureStringResourceIdList(
            ArrayList<Integer> carFeatureStringResourceIdList) {
        this.mCarFeatureStringResourceIdList = carFeatureStringResourceIdList;
    }

    public String getContractLocatorKey() {
        return mContractLocatorKey;
    }

    public void setContractLocatorKey(String contractLocatorKey) {
        this.mContractLocatorKey = contractLocatorKey;
    }

    public String getID() {
        return mID;
    }

    public void setID(String id) {
        this.mID = id;
    }

    public boolean isAirportLocationForDrop() {
        return mIsAirportLocationForDrop;
    }

    public void setAirportLocationForDrop(boolean isAirportLocationForDrop) {
        mIsAirportLocationForDrop = isAirportLocationForDrop;
    }


    public boolean isAirportLocationForPickUp() {
        return mIsAirportLocationForPickUp;
    }

    public void setAirportLocationForPickUp(boolean isAirportLocationForPickUp) {
        mIsAirportLocationForPickUp = isAirportLocationForPickUp;
    }

    public String getCompanyCode() {
        return mCompancyCode;
    }

    public void setCompanyCode(String companyCode) {
        mCompancyCode = companyCode;
    }

    public String getCarTypeGroupCode() {
        return mCarTypeGroupCode;
    }

    public void setCarTypeGroupCode(String carTypeCode) {
        mCarTypeGroupCode = carTypeCode;
    }

    public int getCompanyCodeIndex() {
        return mCompanyCodeIndex;
    }

    public void setCompanyCodeIndex(int mCompanyCodeIndex) {
        this.mCompanyCodeIndex = mCompanyCodeIndex;
    }

    public int getCarTypeCodeIndex() {
        return mCarTypeCodeIndex;
    }

    public float getCarPrice() {
        return mCarPrice;
    }

    public void setCarTypeCodeIndex(int mCarTypeCodeIndex) {
        this.mCarTypeCodeIndex = mCarTypeCodeIndex;
    }

    public String getCarAgency() {
        return mCarAgency;
    }

    public void setCarAgency(String carAgency) {
        mCarAgency = carAgency;
    }

    public int getOriginalIndexForCarClassFilter() {
        return originalIndexForCarClassFilter;
    }

    public void setOriginalIndexForCarClassFilter(int originalIndex) {
        originalIndexForCarClassFilter = originalIndex;
    }

    public int getOriginalIndexForAgencyFilter() {
        return originalIndexForAgencyFilter;
    }

    public void setOriginalIndexForAgencyFilter(int originalIndex) {
        originalIndexForAgencyFilter = originalIndex;
    }

    public String getCarVendorIconUrl() {
        return mCarVendorIconUrl;
    }

    public void setCarVendorIconUrl(String carImageIconUrl) {
        mCarVendorIconUrl = carImageIconUrl;
    }

    public String getCarImageIconUrl() {
        return mCarImageIconUrl;
    }

    public void setCarImageIconUrl(String carImageIconUrl) {
        mCarImageIconUrl = carImageIconUrl;
    }

    public void setCarPrice(float carPrice) {
        mCarPrice = carPrice;
    }

    public String getCarType() {
        return mCarType;
    }

    public void setCarType(String carType) {
        mCarType = carType;
    }

    public String getCarEngine() {
        return mCarEngine;
    }

    public void setCarEngine(String carEngine) {
        mCarEngine = carEngine;
    }

    public String getCarModel() {
        return mCarmodel;
    }

    public void setCarModel(String carModel) {
        mCarmodel = carModel;
    }

    public String getCarLuggageLarger() {
        return mCarLuggageLarger;
    }

    public void setCarLuggageLarger(String carLuggageLarger) {
        mCarLuggageLarger = carLuggageLarger;
    }

    public String getCarLuggageSmall() {
        return mCarLuggageSmall;
    }

    public void setCarLuggageSmall(String carLuggageSmall) {
        mCarLuggageSmall = carLuggageSmall;
    }

    public String getCarCapacity() {
        return mCarCapacity;
    }

    public void setCarCapacity(String carCapacity) {
        mCarCapacity = carCapacity;
    }

    public void setCarCode(String carCode) {
        mCarCode = carCode;
    }

    public String getCarCode() {
        return mCarCode;
    }


    /**
     * Orders offers by car type ignoring case; for example "compact" and "Economy" become
     * "COMPACT" and "ECONOMY", so the compact car sorts first. The filter screen sorts with it
     * before it indexes cars by class.
     */
    public static final Comparator<CarInfoListItemViewModel> carTypeComparator = (o1, o2) -> compareByCarType(o1, o2);

    private static int compareByCarType(CarInfoListItemViewModel o1, CarInfoListItemViewModel o2) {
        // Both car types must be non-null, since toUpperCase is called on each; upper-casing uses
        // the default locale, and the order then follows String.compareTo on the results.
        return o1.getCarType().toUpperCase().compareTo(o2.getCarType().toUpperCase());
    }

    /**
     * Same rule applied to agency names, used by the filter screen before it indexes cars by
     * agency; names equal after upper-casing compare as 0 and keep their list order, because
     * Collections.sort is stable.
     */
    public static final Comparator<CarInfoListItemViewModel> agencyComparator = (o1, o2) -> compareByAgency(o1, o2);

    private static int compareByAgency(CarInfoListItemViewModel o1, CarInfoListItemViewModel o2) {
        // Both agency names must be non-null for the same reason.
        return o1.getCarAgency().toUpperCase().compareTo(o2.getCarAgency().toUpperCase());
    }
}

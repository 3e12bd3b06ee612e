/*
 * Serializable bag of the values a car detail card shows: company and addresses, car type, model,
 * luggage and capacity text, vendor and car image URLs, map coordinates, savings, driver, mileage,
 * confirmation and status, an expand-section model and opaque-car data. It holds no logic; each
 * getter returns the stored value and each setter overwrites it. No serial version is declared, so
 * Java derives one from the class shape, and adding or removing a field makes older serialized
 * copies fail to deserialize.
 */
package com.belnenia.feature.car.details.models;

import com.belnenia.feature.car.search.models.OpaqueCarDetails;

import java.io.Serializable;

public class CarDetailsCardviewModel implements Serializable {
    private String locationDetailsLocatorKey;
    private String mCompanyName;
    private String mCompanyAddress;
    private String mPickupAddress;
    private String mDropAddress;
    private String mCarType;
    private String mCarmodel;
    private String mCarLuggageLarger;
    private String mCarLuggageSmall;
    private String mCarCapacity;
    private String mCarAgency;
    private String mCompancyCode;
    private String mCarTypeGroupCode;
    private String mCarVendorIconUrl;
    private String mCarImageIconUrl;
    private CarDetailExpandSegmentViewModel mExpandViewModel;
    /**
     * A primitive float, so an unset saving reads as 0 rather than null.
     */
    private float mSavings;
    /**
     * Coordinates are boxed Doubles that stay null until set. A caller that unboxes one into a
     * double before checking for null gets a NullPointerException.
     */
    private Double pickupLat;
    private Double pickupLng;
    private Double dropLat;
    private Double dropLng;
    private String driverName;
    private String mileage;
    private String confirmation;
    private String status;
    /**
     * Two flags declared together; both default to false and are written only through their
     * setters.
     */
    private boolean isPickUpLatLngAuthenticated, isDropLatLngAuthenticated;
    private OpaqueCarDetails mOpaqueCarDetails;
    /**
     * Kept apart from mOpaqueCarDetails. Setting the details does not set this flag, and setting
     * the flag does not create details, so the two can disagree unless both are set.
     */
    private boolean isOpaqueCar;

    public boolean isOpaqueCar() {
        return isOpaqueCar;
    }

    /**
     * Only changes the flag; mOpaqueCarDetails is left as it was.
     */
    public void setOpaqueCar(boolean opaqueCar) {
        isOpaqueCar = opaqueCar;
    }

    public OpaqueCarDetails getOpaqueCarDetails(){
        return mOpaqueCarDetails;
    }
    public void setPickUpLatLngAuthenticated(boolean pickUpLatLngAuthenticated) {
        isPickUpLatLngAuthenticated = pickUpLatLngAuthenticated;
    }

    public void setDropLatLngAuthenticated(boolean dropLatLngAuthenticated) {
        isDropLatLngAuthenticated = dropLatLngAuthenticated;
    }

    public void setOpaqueCarDetails(OpaqueCarDetails mOpaqueCarDetails) {
        this.mOpaqueCarDetails = mOpaqueCarDetails;
    }


    /**
     * Returns the stored expand-section model itself, so changes made through it show in this card
     * model.
     */
    public CarDetailExpandSegmentViewModel getExpandViewModel() {
        return mExpandViewModel;
    }

    public float getSavings(){
        return mSavings;
    }

    /**
     * Stored as given; a zero or negative saving is not rejected.
     */
    public void setSavings(float savings){
        mSavings = savings;
    }

    public void setExpandViewModel(CarDetailExpandSegmentViewModel mExpandViewModel) {
        this.mExpandViewModel = mExpandViewModel;
    }

    public String getLocationDetailsLocatorKey() {
        return locationDetailsLocatorKey;
    }

    public void setLocationDetailsLocatorKey(String mLocationDetailsLocatorKey) {
        locationDetailsLocatorKey = mLocationDetailsLocatorKey;
    }


    public String getCompanyName() {
        return mCompanyName;
    }

    public void setCompanyName(String mCompanyName) {
        this.mCompanyName = mCompanyName;
    }

    public String getCarType() {
        return mCarType;
    }

    public void setCarType(String mCarType) {
        this.mCarType = mCarType;
    }

    public String getCarmodel() {
        return mCarmodel;
    }

    public void setCarmodel(String mCarmodel) {
        this.mCarmodel = mCarmodel;
    }

    public String getCarLuggageLarger() {
        return mCarLuggageLarger;
    }

    public void setCarLuggageLarger(String mCarLuggageLarger) {
        this.mCarLuggageLarger = mCarLuggageLarger;
    }

    /**
     * String form of the small-luggage count, stored as passed.
     */
    public void setCarLuggageSmall(String mCarLuggageSmall){
        this.mCarLuggageSmall = mCarLuggageSmall;
    }

    public String getCarCapacity() {
        return mCarCapacity;
    }

    public void setCarCapacity(String mCarCapacity) {
        this.mCarCapacity = mCarCapacity;
    }

    public String getCarAgency() {
        return mCarAgency;
    }

    public void setCarAgency(String mCarAgency) {
        this.mCarAgency = mCarAgency;
    }


    public void setCompancyCode(String mCompancyCode) {
        this.mCompancyCode = mCompancyCode;
    }

    public void setCarTypeGroupCode(String mCarTypeGroupCode) {
        this.mCarTypeGroupCode = mCarTypeGroupCode;
    }

    public String getCompanyAddress(){
        return mCompanyAddress;
    }

    public void setCompanyAddress(String mCompanyAddress){
        this.mCompanyAddress = mCompanyAddress;
    }

    public String getPickupAddress(){
        return mPickupAddress;
    }

    public void setPickupAddress(String mPickupAddress){
        this.mPickupAddress = mPickupAddress;
    }
    public String getDropAddress(){
        return mDropAddress;
    }

    public void setDropAddress(String mDropAddress){
        this.mDropAddress = mDropAddress;
    }

    public Double getPickupLat() {
        return pickupLat;
    }

    public void setPickupLat(Double pickupLat) {
        this.pickupLat = pickupLat;
    }

    public Double getPickupLng() {
        return pickupLng;
    }

    public void setPickupLng(Double pickupLng) {
        this.pickupLng = pickupLng;
    }

    public Double getDropLat() {
        return dropLat;
    }

    public void setDropLat(Double dropLat) {
        this.dropLat = dropLat;
    }

    public Double getDropLng() {
        return dropLng;
    }

    public void setDropLng(Double dropLng) {
        this.dropLng = dropLng;
    }

    /**
     * URLs are plain strings; nothing here checks their form before they are stored.
     */
    public String getCarVendorIconUrl() {
        return mCarVendorIconUrl;
    }

    public void setCarVendorIconUrl(String carVendorIconUrl) {
        this.mCarVendorIconUrl = carVendorIconUrl;
    }

    public String getCarImageIconUrl() {
        return mCarImageIconUrl;
    }

    public void setCarImageIconUrl(String carImageIconUrl) {
        this.mCarImageIconUrl = carImageIconUrl;
    }

    /**
     * Driver name and mileage are set and read independently, and neither setter validates or
     * trims its input.
     */
    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getMileage() {
        return mileage;
    }

    /**
     * Confirmation and status are free-form strings with no defined set of values in this class.
     */
    public String getConfirmation() {
        return confirmation;
    }

    public void setConfirmation(String confirmation) {
        this.confirmation = confirmation;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}

/*
 * Serializable aggregate of the detail pieces for one car offer. It holds company, location,
 * rental date-time, rate detail, rate or mileage breakup, taxes and fees, special equipment and
 * vehicle policy objects, plus a location locator key and a sell-guarantee flag. It is a plain
 * getter-setter bag with no logic, so readers must cope with any part being null until it is set.
 */
package com.belnenia.feature.car.details.models;

import com.belnenia.feature.car.search.models.RateDetailInfoDataModel;

import java.io.Serializable;

public class CarDetailInfoDataModel implements Serializable {

    /**
     * Fixing the serial version at 1 keeps previously serialized instances readable after
     * compatible changes to the class; otherwise Java derives the value from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private CompanyDetailsVO companyDetailsVO;
    private LocationDetailsVO locationDetailsVO;
    private RentalDateTimeVO rentalDateTimeVO;
    private RateDetailInfoDataModel rateDetailInfoDataModel;
    private RateOrMileageBreakupVO rateOrMileageBreakupVO;
    private TaxesAndFeeDetailsVO taxesAndFeeDetailsVO;
    private SpecialEquipmentsVO specialEquipmentsVO;
    private VehiclePolicyInformationVO vehiclePolicyInformationVO;
    /**
     * Capitalised unlike the other fields, but reached through getLocationDetailsLocatorKey and
     * setLocationDetailsLocatorKey like any other.
     */
    private String LocationDetailsLocatorKey;

    /**
     * A boxed Boolean with three states: true, false, and null when never set. Unboxing it in a
     * condition while it is null throws a NullPointerException.
     */
    private Boolean IsSellGuaranteeRequired;

    public CompanyDetailsVO getCompanyDetailsVO() {
        return companyDetailsVO;
    }

    public void setCompanyDetailsVO(CompanyDetailsVO companyDetailsVO) {
        this.companyDetailsVO = companyDetailsVO;
    }

    public LocationDetailsVO getLocationDetailsVO() {
        return locationDetailsVO;
    }

    public void setLocationDetailsVO(LocationDetailsVO locationDetailsVO) {
        this.locationDetailsVO = locationDetailsVO;
    }

    public RentalDateTimeVO getRentalDateTimeVO() {
        return rentalDateTimeVO;
    }

    public void setRentalDateTimeVO(RentalDateTimeVO rentalDateTimeVO) {
        this.rentalDateTimeVO = rentalDateTimeVO;
    }

    public RateDetailInfoDataModel getRateDetailInfoDataModel() {
        return rateDetailInfoDataModel;
    }

    public void setRateDetailInfoDataModel(RateDetailInfoDataModel rateDetailInfoDataModel) {
        this.rateDetailInfoDataModel = rateDetailInfoDataModel;
    }

    public RateOrMileageBreakupVO getRateOrMileageBreakupVO() {
        return rateOrMileageBreakupVO;
    }

    public void setRateOrMileageBreakupVO(RateOrMileageBreakupVO rateOrMileageBreakupVO) {
        this.rateOrMileageBreakupVO = rateOrMileageBreakupVO;
    }

    public TaxesAndFeeDetailsVO getTaxesAndFeeDetailsVO() {
        return taxesAndFeeDetailsVO;
    }

    public void setTaxesAndFeeDetailsVO(TaxesAndFeeDetailsVO taxesAndFeeDetailsVO) {
        this.taxesAndFeeDetailsVO = taxesAndFeeDetailsVO;
    }

    public SpecialEquipmentsVO getSpecialEquipmentsVO() {
        return specialEquipmentsVO;
    }

    public void setSpecialEquipmentsVO(SpecialEquipmentsVO specialEquipmentsVO) {
        this.specialEquipmentsVO = specialEquipmentsVO;
    }

    public String getLocationDetailsLocatorKey() {
        return LocationDetailsLocatorKey;
    }

    public void setLocationDetailsLocatorKey(String mLocationDetailsLocatorKey) {
        LocationDetailsLocatorKey = mLocationDetailsLocatorKey;
    }

    public VehiclePolicyInformationVO getVehiclePolicyInformationVO() {
        return vehiclePolicyInformationVO;
    }

    public void setVehiclePolicyInformationVO(VehiclePolicyInformationVO vehiclePolicyInformationVO) {
        this.vehiclePolicyInformationVO = vehiclePolicyInformationVO;
    }

    /**
     * Returns the boxed value as is, including null.
     */
    public Boolean getIsSellGuaranteeRequired() {
        return IsSellGuaranteeRequired;
    }

    public void setIsSellGuaranteeRequired(Boolean isSellGuaranteeRequired) {
        IsSellGuaranteeRequired = isSellGuaranteeRequired;
    }
}

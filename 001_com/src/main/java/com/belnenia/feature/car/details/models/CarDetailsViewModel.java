/*
 * Serializable top-level model for a car detail screen, grouping rate, tax-and-fee, card, driver
 * and rate-plan view models with a sell-guarantee flag. Getters return the stored objects
 * themselves, not copies.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class CarDetailsViewModel implements Serializable{

    /**
     * CustomCarInfoView.adjustRateModel writes adjusted totals into a CarRateViewModel reached
     * through getCarRateModel and returns that same object. When this is the object it reaches,
     * the adjusted total stays here for every later reader.
     */
    private CarRateViewModel carRateModel;
    private CarTaxDetailScreenViewModel taxAndFeeDetailViewModel;
    private CarDetailsCardviewModel mCarDetailCardViewmodel;
    private CarDetailsDriverViewModel mCarDetailsDriverViewModel;
    private CarRatePlanViewModel carRatePlanViewModel;
    /**
     * Boxed, so it is null until setSellGuaranteeRequired runs, and that setter can store null as
     * well.
     */
    private Boolean isSellGuaranteeRequired;

    public CarRatePlanViewModel getCarRatePlanViewModel() {
        return carRatePlanViewModel;
    }

    public void setCarRatePlanViewModel(CarRatePlanViewModel carRatePlanViewModel) {
        this.carRatePlanViewModel = carRatePlanViewModel;
    }

    public CarTaxDetailScreenViewModel getTaxAndFeeDetailViewModel() {
        return taxAndFeeDetailViewModel;
    }

    public void setTaxAndFeeDetailViewModel(CarTaxDetailScreenViewModel taxAndFeeDetailViewModel) {
        this.taxAndFeeDetailViewModel = taxAndFeeDetailViewModel;
    }

    public CarRateViewModel getCarRateModel() {
        return carRateModel;
    }

    public void setCarRateModel(CarRateViewModel carRateModel) {
        this.carRateModel = carRateModel;
    }

    public CarDetailsCardviewModel getCarDetailCardViewmodel() {
        return mCarDetailCardViewmodel;
    }

    public void setCarDetailCardViewmodel(CarDetailsCardviewModel mCarDetailCardViewmodel) {
        this.mCarDetailCardViewmodel = mCarDetailCardViewmodel;
    }

    public CarDetailsDriverViewModel getCarDetailsDriverViewModel() {
        return mCarDetailsDriverViewModel;
    }

    public void setCarDetailsDriverViewModel(CarDetailsDriverViewModel mCarDetailsDriverViewModel) {
        this.mCarDetailsDriverViewModel = mCarDetailsDriverViewModel;
    }

    public void setSellGuaranteeRequired(Boolean sellGuaranteeRequired) {
        isSellGuaranteeRequired = sellGuaranteeRequired;
    }
}

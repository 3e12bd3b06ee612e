/*
 * Holds the details of one booked car rental: booking identifiers and status as strings, rental
 * dates, pick-up and drop-off locations, vehicle, driver, rate, tax, equipment and policy
 * sub-models, a payment card, loyalty status and the currency in use at booking. Callers fill it
 * through setters and read it through getters. Nothing here is computed or validated, so every
 * field stays null, false or 0.0 until it is set. The currency and its ratio are written only
 * together, through one method. Java serialization of the whole object succeeds only if every
 * non-null referenced model is itself Serializable.
 */
package com.belnenia.feature.car.booking.models;

import com.belnenia.feature.car.details.models.CarDriverDetailModel;
import com.belnenia.feature.car.details.models.RateOrMileageBreakupVO;
import com.belnenia.feature.car.details.models.SpecialEquipmentsVO;
import com.belnenia.feature.car.details.models.TaxesAndFeeDetailsVO;
import com.belnenia.feature.car.details.models.VehiclePolicyInformationVO;
import com.belnenia.feature.car.details.models.VehicleTaxAndFeeDetailVO;
import com.belnenia.feature.car.search.models.LocationVO;
import com.belnenia.feature.car.search.models.RateDetailInfoDataModel;
import com.belnenia.feature.other.other.model.datamodel.CMBLoyaltyPointStatusDetailsModel;

import fb.belnenia.domain.portal.currency.ICurrency;

import java.io.Serializable;

public class BookedCarInformationModel implements Serializable {

    /**
     * Fixed at 1 so that serialized instances stay readable after compatible field changes; change
     * it only when old serialized data must be rejected.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Fields with capitalized names are assigned in setters without this., which works only
     * because each parameter name starts in lowercase. A parameter with the field's exact name
     * would turn that assignment into a self-assignment.
     */
    private String BookingNumber;
    private String TransactionGuid;
    private String BookedOn;
    private String BookingStatus;
    private String Confirmation;
    private RentalDetailVO rentalDetailVO;
    private LocationVO pickUpLocationVO;
    private LocationVO dropOffLocationVO;
    private VehicleDetailVO vehicleDetailVO;
    private CarDriverDetailModel driverDetailsVO;
    private RateDetailInfoDataModel rateDetailsVO;
    private RateOrMileageBreakupVO rateOrMileageBreakupVO;
    private TaxesAndFeeDetailsVO taxesAndFeeDetailsVO;
    private SpecialEquipmentsVO specialEquipmentsVO;
    private VehiclePolicyInformationVO vehiclePolicyInformationVO;
    private VehicleTaxAndFeeDetailVO vehicleTaxAndFeeDetailVO;
    /**
     * Starts false and changes only through setPostBooking.
     */
    private boolean isPostBooking = false;

    private CMBLoyaltyPointStatusDetailsModel loyaltyPointStatusDetailsModel;
    /**
     * Kept as a pair with the ratio below. The ratio is 0.0 until setSelectedCurrencyAndRatio
     * runs, so an amount of 50.0 multiplied by it before then gives 0.0.
     */
    private ICurrency selectedCurrencyAtBookingTime;
    private double selectedCurrencyRatioAtBookingTime;
    public TaxesAndFeeDetailsVO getTaxesAndFeeDetailsVO() {
        return taxesAndFeeDetailsVO;
    }

    /**
     * Stored through setCardDetailsVO; this class declares no getter for it.
     */
    private CardDetailsVO cardDetailsVO;

    public void setTaxesAndFeeDetailsVO(
            TaxesAndFeeDetailsVO taxesAndFeeDetailsVO) {
        this.taxesAndFeeDetailsVO = taxesAndFeeDetailsVO;
    }

    public RateOrMileageBreakupVO getRateOrMileageBreakupVO() {
        return rateOrMileageBreakupVO;
    }

    public VehiclePolicyInformationVO getVehiclePolicyInformationVO() {
        return vehiclePolicyInformationVO;
    }
    
    public void setVehiclePolicyInformationVO(VehiclePolicyInformationVO vehiclePolicyInformationVO) {
        this.vehiclePolicyInformationVO = vehiclePolicyInformationVO;
    }

    public void setRateOrMileageBreakupVO(RateOrMileageBreakupVO rateOrMileageBreakupVO) {
        this.rateOrMileageBreakupVO = rateOrMileageBreakupVO;
    }

    public String getBookingNumber() {
        return BookingNumber;
    }
    public void setBookingNumber(String bookingNumber) {
        BookingNumber = bookingNumber;
    }
    public String getTransactionGuid() {
        return TransactionGuid;
    }
    public void setTransactionGuid(String transactionGuid) {
        TransactionGuid = transactionGuid;
    }



    /**
     * Stores the booking date text as given, with no parsing or format check.
     */
    public void setBookedOn(String bookedOn) {
        BookedOn = bookedOn;
    }




    public String getBookingStatus() {
        return BookingStatus;
    }
    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }
    public String getConfirmation() {
        return Confirmation;
    }
    public void setConfirmation(String confirmation) {
        Confirmation = confirmation;
    }
    public RentalDetailVO getRentalDetailVO() {
        return rentalDetailVO;
    }
    public void setRentalDetailVO(RentalDetailVO rentalDetailVO) {
        this.rentalDetailVO = rentalDetailVO;
    }
    public LocationVO getPickUpLocationVO() {
        return pickUpLocationVO;
    }
    public void setPickUpLocationVO(LocationVO pickUpLocationVO) {
        this.pickUpLocationVO = pickUpLocationVO;
    }
    public LocationVO getDropOffLocationVO() {
        return dropOffLocationVO;
    }
    public void setDropOffLocationVO(LocationVO dropOffLocationVO) {
        this.dropOffLocationVO = dropOffLocationVO;
    }
    public VehicleDetailVO getVehicleDetailVO() {
        return vehicleDetailVO;
    }
    public void setVehicleDetailVO(VehicleDetailVO vehicleDetailVO) {
        this.vehicleDetailVO = vehicleDetailVO;
    }
    public CarDriverDetailModel getDriverDetailsVO() {
        return driverDetailsVO;
    }
    public void setDriverDetailsVO(CarDriverDetailModel driverDetailsVO) {
        this.driverDetailsVO = driverDetailsVO;
    }
    public RateDetailInfoDataModel getRateDetailsVO() {
        return rateDetailsVO;
    }
    public void setRateDetailsVO(RateDetailInfoDataModel rateDetailsVO) {
        this.rateDetailsVO = rateDetailsVO;
    }
    public SpecialEquipmentsVO getSpecialEquipmentsVO() {
        return specialEquipmentsVO;
    }
    public void setSpecialEquipmentsVO(SpecialEquipmentsVO specialEquipmentsVO) {
        this.specialEquipmentsVO = specialEquipmentsVO;
    }

    public void setCardDetailsVO(CardDetailsVO cardDetailsVO) {
        this.cardDetailsVO = cardDetailsVO;
    }


    public boolean isPostBooking() {
        return isPostBooking;
    }

    public void setPostBooking(boolean postBooking) {
        isPostBooking = postBooking;
    }


    /**
     * Keeps the caller's object reference, so later changes made to that object show through here.
     */
    public void setLoyaltyPointStatusDetailsModel(CMBLoyaltyPointStatusDetailsModel model) {
        loyaltyPointStatusDetailsModel = model;
    }

    public ICurrency getSelectedCurrencyAtBookingTime() {
        return selectedCurrencyAtBookingTime;
    }

    public double getSelectedCurrencyRatioAtBookingTime() {
        return selectedCurrencyRatioAtBookingTime;
    }

    /**
     * Sets both values in one call, so the currency and ratio are never updated one without the
     * other. Passing a currency with 1.25 makes getSelectedCurrencyRatioAtBookingTime return 1.25.
     * There is no range check, so zero or negative ratios are stored as given.
     */
    public void setSelectedCurrencyAndRatio(ICurrency selectedCurrencyAtBookingTime, double selectedCurrencyRatioAtBookingTime) {
        this.selectedCurrencyAtBookingTime = selectedCurrencyAtBookingTime;
        this.selectedCurrencyRatioAtBookingTime = selectedCurrencyRatioAtBookingTime;
    }
}

/*
 * Serializable response that gathers everything a car details view needs. It combines company,
 * location, rental dates, rates, rate or mileage breakup, taxes and fees, special equipment and
 * policy information. It also carries the details request and the booking parameter object so that
 * both travel with the response. Each part is an independent nullable reference with a plain
 * setter, and nothing links or validates them against one another.
 */
package com.fp.cheapoair.Car.Domain.CarDetails;

import com.fp.cheapoair.Car.Domain.CarBooking.CarBookingParamSO;
import com.fp.cheapoair.Car.Domain.CarSearch.RateDetailsVO;

import java.io.Serializable;

public class VehicleLocationAndRateDetailsRSVO implements Serializable {

	private static final long serialVersionUID = 1L;
	private CompanyDetailsVO companyDetailsVO;
	private LocationDetailsVO locationDetailsVO;
	/**
	 * This is the CarDetails RentalDateTimeVO, a different type from the VehRentalDateTimeVO held
	 * inside CarDetailsSO, so dates must be copied between the two by hand.
	 */
	private RentalDateTimeVO rentalDateTimeVO;
	/**
	 * Uses the search package's RateDetailsVO, the same type that VehicleReservationRSVO holds, so
	 * a rate object can be passed straight into a reservation.
	 */
	private RateDetailsVO rateDetailsVO;
	private RateOrMileageBreakupVO rateOrMileageBreakupVO;
	private TaxesAndFeeDetailsVO taxesAndFeeDetailsVO;
	/**
	 * The same SpecialEquipmentsVO type is held by CarPolicyScreenSO and VehicleReservationRSVO.
	 * Assigning one instance to several of them shares the list, because the setters store the
	 * reference.
	 */
	private SpecialEquipmentsVO specialEquipmentsVO;
	/**
	 * The locator key is a plain string with no link to locationDetailsVO in this class.
	 */
	private String LocationDetailsLocatorKey;
	private VehiclePolicyInformationVO vehiclePolicyInformationVO;
	/**
	 * Holding the request object here means serializing this response also writes out that request
	 * and everything it references.
	 */
	private CarDetailsSO carDetailsSO;
	/**
	 * The booking parameters come from the CarBooking package and must be serializable for this
	 * response to serialize.
	 */
	private CarBookingParamSO carBookingParamSO;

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

	public RateDetailsVO getRateDetailsVO() {
		return rateDetailsVO;
	}

	public void setRateDetailsVO(RateDetailsVO rateDetailsVO) {
		this.rateDetailsVO = rateDetailsVO;
	}

	public RateOrMileageBreakupVO getRateOrMileageBreakupVO() {
		return rateOrMileageBreakupVO;
	}

	public void setRateOrMileageBreakupVO(
	        RateOrMileageBreakupVO rateOrMileageBreakupVO) {
		this.rateOrMileageBreakupVO = rateOrMileageBreakupVO;
	}

	public TaxesAndFeeDetailsVO getTaxesAndFeeDetailsVO() {
		return taxesAndFeeDetailsVO;
	}

	public void setTaxesAndFeeDetailsVO(
	        TaxesAndFeeDetailsVO taxesAndFeeDetailsVO) {
		this.taxesAndFeeDetailsVO = taxesAndFeeDetailsVO;
	}

	public SpecialEquipmentsVO getSpecialEquipmentsVO() {
		return specialEquipmentsVO;
	}

	public void setSpecialEquipmentsVO(
	        SpecialEquipmentsVO specialEquipmentsVO) {
		this.specialEquipmentsVO = specialEquipmentsVO;
	}

	public String getLocationDetailsLocatorKey() {
		return LocationDetailsLocatorKey;
	}

	public void setLocationDetailsLocatorKey(String locationDetailsLocatorKey) {
		LocationDetailsLocatorKey = locationDetailsLocatorKey;
	}

	public VehiclePolicyInformationVO getVehiclePolicyInformationVO() {
		return vehiclePolicyInformationVO;
	}

	public void setVehiclePolicyInformationVO(
	        VehiclePolicyInformationVO vehiclePolicyInformationVO) {
		this.vehiclePolicyInformationVO = vehiclePolicyInformationVO;
	}

	public CarDetailsSO getCarDetailsSO() {
		return carDetailsSO;
	}

	public void setCarDetailsSO(CarDetailsSO carDetailsSO) {
		this.carDetailsSO = carDetailsSO;
	}

	public CarBookingParamSO getCarBookingParamSO() {
		return carBookingParamSO;
	}

	public void setCarBookingParamSO(CarBookingParamSO carBookingParamSO) {
		this.carBookingParamSO = carBookingParamSO;
	}
}

/*
 * Carries a car search's input: pickup and drop-off times as strings and as Calendars, the two
 * locations, driver age, insurance choice, entry point, tracking code and flight booking
 * references. It is serializable, so it can be passed between screens as one object. Most fields
 * are package-private, so code in the same package can read or write them directly as well as
 * through the accessors.
 */
package com.belnenia.feature.car.search.models;

import com.belnenia.feature.other.other.model.location.LocationSearchModel;

import java.io.Serializable;
import java.util.Calendar;

public class CarSearchCriteria implements Serializable {

    /**
     * A fixed id keeps serialized criteria readable after compatible field changes; changing the
     * value makes earlier serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The string and Calendar forms of each date are separate fields, and no method here keeps
     * them in step, so callers must set both.
     */
    String pickup_dateTime;
    String dropOff_dateTime;
    LocationSearchModel pickup_carlocationSO;
    LocationSearchModel dropOff_carlocationSO;
    /**
     * Calendar is mutable and stored by reference, so changing the object returned by
     * getPickupDate or getDropOffDate changes the criteria too.
     */
    Calendar cal_pickup_Date;
    Calendar cal_dropOffDate;
    String carVendor;
    String vehicalType;
    /**
     * Driver age stays 0 and the insurance flag false until their setters run; neither has a
     * getter here.
     */
    int driverAge;
    boolean isInsuranceRequired;
    int loyaltyFactor;
    String entryPoint_forCars;
    String deepLinkReferral = "default";
	String mLandingPageTrackingCode;
	/**
	 * False until setResultsFetchSuccessful is called; this class offers no way to read it.
	 */
	private boolean resultsFetchSuccessful;
	/**
	 * Booking number and GUID are set and read independently, and either may be null.
	 */
	String flightBookingNumber;

	String flightBookingGUID;

    public CarSearchCriteria() {
    }

    public String getPickupDateTime() {
        return pickup_dateTime;
    }

    public void setPickupDateTime(String pickupDateTime) {
        pickup_dateTime = pickupDateTime;
    }

    public String getDropOffDateTime() {
        return dropOff_dateTime;
    }

    public void setDropOffDateTime(String dropOffDateTime) {
        dropOff_dateTime = dropOffDateTime;
    }

    public LocationSearchModel getPickupCarLocation() {
        return pickup_carlocationSO;
    }

    public void setPickupCarLocation(LocationSearchModel pickupCarLocationSO) {
        pickup_carlocationSO = pickupCarLocationSO;
    }

    public LocationSearchModel getDropOffCarLocation() {
        return dropOff_carlocationSO;
    }

    public void setDropOffCarLocation(LocationSearchModel dropOffCarLocationSO) {
        dropOff_carlocationSO = dropOffCarLocationSO;
    }

    public String getCarVendor() {
        return carVendor;
    }

    public String getVehicleType() {
        return vehicalType;
    }

    public void setDriverAge(int age) {
        driverAge = age;
    }

    public void setInsuranceRequired(boolean isInsuranceReq) {
        isInsuranceRequired = isInsuranceReq;
    }

    public Calendar getPickupDate() {
        return cal_pickup_Date;
    }

    public void setPickupDate(Calendar pickupDate) {
        cal_pickup_Date = pickupDate;
    }

    public Calendar getDropOffDate() {
        return cal_dropOffDate;
    }

    public void setDropOffDate(Calendar dropOffDate) {
        cal_dropOffDate = dropOffDate;
    }

    public String getEntryPointForCars() {
        return entryPoint_forCars;
    }

    public void setEntryPointForCars(String entryPoint) {
        entryPoint_forCars = entryPoint;
    }

    public String getLandingPageTrackingCode() {
        return mLandingPageTrackingCode;
    }

	public void setFlightBookingNumber(String flightBookingNumber) {
		this.flightBookingNumber = flightBookingNumber;
	}

	public void setFlightBookingGUID(String flightBookingGUID) {
		this.flightBookingGUID = flightBookingGUID;
	}

	public String getFlightBookingNumber() {
		return flightBookingNumber;
	}

	public String getFlightBookingGUID() {
		return flightBookingGUID;
	}

	public void setResultsFetchSuccessful(boolean resultsFetchSuccessful) {
		this.resultsFetchSuccessful = resultsFetchSuccessful;
	}
}

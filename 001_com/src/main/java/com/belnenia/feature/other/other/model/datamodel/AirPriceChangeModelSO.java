/*
 * Serializable carrier that passes a booking criteria, its booking result and an error type
 * between screens. AirPriceChangeActivity reads the first two from "INIT_DATA" and builds a new
 * instance when it sends its result.
 */
package com.belnenia.feature.other.other.model.datamodel;

import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.viewmodel.AirBookingResultModel;

import java.io.Serializable;

public class AirPriceChangeModelSO implements Serializable {
    /**
     * AirPriceChangeActivity sets this to 1 before it hands the model to the price change
     * navigator.
     */
    int errorType;
	AirBookingCriteria airBookingCriteriaSO;
	AirBookingResultModel airBookingResultModel;


    public AirBookingResultModel getAirBookingResultModel() {
        return airBookingResultModel;
    }

    public void setAirBookingResultModel(AirBookingResultModel bookingResultModelSO) {
        this.airBookingResultModel = bookingResultModelSO;
    }

    public AirBookingCriteria getAirBookingCriteria() {
        return airBookingCriteriaSO;
    }

    public void setAirBookingCriteria(AirBookingCriteria airBookingCriteriaSO) {
        this.airBookingCriteriaSO = airBookingCriteriaSO;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }
}

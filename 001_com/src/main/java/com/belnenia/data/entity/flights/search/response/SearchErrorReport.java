/*
 * Carries the ErrorCode and ErrorDescription strings that Gson reads from a search reply and
 * exposes them through the IErrorReport interface, so code holding that interface can read or
 * overwrite them. A missing key leaves its field null.
 */
package com.belnenia.data.entity.flights.search.response;

import com.belnenia.data.entity.flights.search.interfaces.IFlightSearchResponse;
import com.google.gson.annotations.SerializedName;

public class SearchErrorReport implements IFlightSearchResponse.IFlightResponse.IErrorReport{


    @SerializedName("ErrorCode")
    private String errorCode;
    @SerializedName("ErrorDescription")
    private String errorDescription;

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }


    @Override
    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}

/*
 * Carries an optional flight-search error report alongside the message. The no-argument
 * constructor leaves the report null, so callers of getSearchErrorReport must handle null.
 */
package com.belnenia.data.exceptions;

import com.belnenia.data.entity.flights.search.interfaces.IFlightSearchResponse;

/**
 * Exception thrown when the server returns an error.
 */
public class ServerException extends Exception {

    private IFlightSearchResponse.IFlightResponse.IErrorReport mSearchErrorReport;

    public ServerException() {
        super();
    }

    public ServerException(IFlightSearchResponse.IFlightResponse.IErrorReport searchErrorReport, String message) {
        super(message);

        mSearchErrorReport = searchErrorReport;
    }

    public IFlightSearchResponse.IFlightResponse.IErrorReport getSearchErrorReport() {
        return mSearchErrorReport;
    }
}

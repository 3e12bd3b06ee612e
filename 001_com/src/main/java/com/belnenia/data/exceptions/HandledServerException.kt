/*
 * Server exception that adds an error code, kept private and exposed only through getErrorCode.
 */
package com.belnenia.data.exceptions

import com.belnenia.data.entity.flights.search.interfaces.IFlightSearchResponse

class HandledServerException(
    searchErrorReport: IFlightSearchResponse.IFlightResponse.IErrorReport,
    message: String,
    private val errorCode: String
) : ServerException(searchErrorReport, message) {

    fun getErrorCode(): String {
        return errorCode
    }
}

/*
 * Server exception that also carries a private category, the method name and the raw request and
 * response text.
 */
package com.belnenia.data.exceptions

import com.belnenia.data.entity.flights.search.interfaces.IFlightSearchResponse

class ErrorInfoException(
    searchErrorReport: IFlightSearchResponse.IFlightResponse.IErrorReport,
    message: String,
    private val category: String,
    val methodName: String,
    val request: String,
    val response: String
) : ServerException(searchErrorReport, message)

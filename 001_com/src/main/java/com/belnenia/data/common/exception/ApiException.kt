/*
 * Turns a failed API call into an exception whose message holds the code and error body.
 */
package com.belnenia.data.common.exception

class ApiException(private val errorCode: Int, private val errorMessage: String) :
    Exception(
        "Error occurred during the request to the API. " +
            "Code: $errorCode, " +
            "errorBody: $errorMessage."
    )

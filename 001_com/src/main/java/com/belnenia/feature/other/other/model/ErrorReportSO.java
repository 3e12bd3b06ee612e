/*
 * Serializable pair of error code and error description; both constructors fill in the
 * placeholders NO_ERROR and NO_ERROR_FOUND when no value is given.
 */
package com.belnenia.feature.other.other.model;

import java.io.Serializable;

public class ErrorReportSO implements Serializable {

    private String ErrorCode;

    private String ErrorDescription;

    public ErrorReportSO() {
        ErrorCode = "NO_ERROR";
        ErrorDescription = "NO_ERROR_FOUND";
    }

    /**
     * A null or empty argument falls back to the same placeholder as the no-argument constructor,
     * so ("", null) gives NO_ERROR and NO_ERROR_FOUND; the setters apply no such fallback.
     */
    public ErrorReportSO(String errorCode, String errorDescription) {
        ErrorCode = (errorCode == null || errorCode.length() == 0) ? "NO_ERROR" : errorCode;
        ErrorDescription = (errorDescription == null || errorDescription.length() == 0) ? "NO_ERROR_FOUND" : errorDescription;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorDescription() {
        return ErrorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        ErrorDescription = errorDescription;
    }
}

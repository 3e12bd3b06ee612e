/*
 * Maps a JSON reply that Gson reads into CntKey and ServerName strings plus an ErrorReport object
 * parsed as SearchErrorReport; any key the JSON lacks leaves its field null.
 */
package com.belnenia.data.entity.flights.search.response;

import com.google.gson.annotations.SerializedName;

public class FlightSearchRegistrationEntity {
    @SerializedName("CntKey")
    private String cntKey;
    @SerializedName("ServerName")
    private String serverName;
    /**
     * Stays null unless the JSON carries an ErrorReport object, whose ErrorCode and
     * ErrorDescription keys fill the nested fields.
     */
    @SerializedName("ErrorReport")
    private SearchErrorReport errorReport;

    public SearchErrorReport getErrorReport() {
        return errorReport;
    }

    public void setErrorReport(SearchErrorReport errorReport) {
        this.errorReport = errorReport;
    }

    public String getCntKey() {
        return cntKey;
    }

    public void setCntKey(String cntKey) {
        this.cntKey = cntKey;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}

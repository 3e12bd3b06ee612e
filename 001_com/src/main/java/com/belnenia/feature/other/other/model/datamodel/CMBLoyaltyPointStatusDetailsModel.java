/*
 * Holds one loyalty point status entry, with the point counts kept as strings exactly as given, so
 * nothing here parses or adds them. The transaction id and expired points can be set but have no
 * getters here.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;

public class CMBLoyaltyPointStatusDetailsModel implements Serializable{
    String transactionId;
    String activePoints;
    String pendingPoints;
    String expiredPoints;


    public String getActivePoints() {
        return activePoints;
    }

    public void setActivePoints(String activePoints) {
        this.activePoints = activePoints;
    }

    public String getPendingPoints() {
        return pendingPoints;
    }

    public void setPendingPoints(String pendingPoints) {
        this.pendingPoints = pendingPoints;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setExpiredPoints(String expiredPoints) {
        this.expiredPoints = expiredPoints;
    }
}

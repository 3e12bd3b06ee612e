/*
 * Holds narration for a redemption history entry: a hotel name with getter and setter, plus a
 * transaction id and flow type that can be set here but not read back.
 */
package com.belnenia.feature.userprofile.rewards.models;

import java.io.Serializable;

public class UserProfileRewardPointsRedemptionHistoryNarrationModel implements Serializable {
    String hotelName;
    String transactionGuid;
    String flowType;

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setTransactionGuid(String transactionGuid) {
        this.transactionGuid = transactionGuid;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }
}

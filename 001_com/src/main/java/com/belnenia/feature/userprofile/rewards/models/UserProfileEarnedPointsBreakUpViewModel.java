/*
 * Holds one entry of an earned-points breakdown (points, booking id, travel date and type), read
 * only through getters.
 */
package com.belnenia.feature.userprofile.rewards.models;

import java.io.Serializable;

public class UserProfileEarnedPointsBreakUpViewModel implements Serializable {
    int Point;
    long BookingId;
    String TravelDate;
    int Type;

    public int getPoints() {
        return Point;
    }

    public int getType() {
        return Type;
    }

    public String getTravelDate() {
        return TravelDate;
    }
}

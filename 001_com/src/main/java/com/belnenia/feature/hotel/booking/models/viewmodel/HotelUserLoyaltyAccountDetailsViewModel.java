/*
 * Holds a user's loyalty account details as text: a user token, active points, points to redeem,
 * currency, and currency equivalents of the points and of the redeemable amount. Every value is a
 * String stored unchecked.
 */
package com.belnenia.feature.hotel.booking.models.viewmodel;

import java.io.Serializable;

public class HotelUserLoyaltyAccountDetailsViewModel implements Serializable
{

    /**
     * Each field is null until set. None of them is a number type, so a value such as "1500" must
     * be parsed before any arithmetic.
     */
    String userToken, activePoints, pointsReedem, currency, currencyEquivalentReedem, currencyEquivalentPoints;

    public void setActivePoints(String activePoints) {
        this.activePoints = activePoints;
    }

    public String getCurrencyEquivalentPoints() {
        return currencyEquivalentPoints;
    }

    public void setCurrencyEquivalentPoints(String currencyEquivalentPoints) {
        this.currencyEquivalentPoints = currencyEquivalentPoints;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setPointsReedem(String pointsReedem) {
        this.pointsReedem = pointsReedem;
    }

    public void setCurrencyEquivalentReedem(String currencyEquivalentReedem) {
        this.currencyEquivalentReedem = currencyEquivalentReedem;
    }

}

/*
 * Serializable holder for daily booking, daily search and monthly booking counts, all stored as
 * strings.
 */
package com.belnenia.feature.hotel.listing.models;

import java.io.Serializable;

public class HotelSocialProofingDataModel implements Serializable {
    String totalBookingInADay;
    String totalSearchInADay;
    String totalBookingInAMonth;

}

/*
 * Date-selection model for the hotel search calendar, built on the shared travel date model. The
 * constructor presets a round trip and a highlight-days value of 14. The accessors read and write
 * departDate, returnDate, travelDateType and the highlight count held by the parent class. The
 * already-selected flag and the day difference are fields of this class.
 */
package com.belnenia.feature.hotel.search.models;

import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.other.other.model.datamodel.TravelDateSelectionModel;

import java.util.Calendar;

public class HotelDateSelectionModel extends TravelDateSelectionModel {
    /**
     * This class only reads this field, so getDiffInDays returns 0 unless other code in the
     * package assigns it.
     */
    int diffInDays;
    boolean isAlreadySelected;

    /**
     * A hotel stay always spans check-in to check-out, so the model starts in ROUND_TRIP mode
     * rather than waiting for a caller to choose.
     */
    public HotelDateSelectionModel() {
        nTripType = TripType.ROUND_TRIP;
        nStatsHighLightDatesInRoundTrip = 14;
    }

    @Override
    public int getHighlightDaysInRoundTrip() {
        return nStatsHighLightDatesInRoundTrip;
    }

    @Override
    public void setHighlightDaysInRoundTrip(int highlightDaysInRoundTrip) {
        this.nStatsHighLightDatesInRoundTrip = highlightDaysInRoundTrip;
    }

    public Calendar getDepartDate() {
        return departDate;
    }

    public void setDepartDate(Calendar departDate) {
        this.departDate = departDate;
    }

    public Calendar getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(Calendar returnDate) {
        this.returnDate = returnDate;
    }


    @Override
    public int getTravelDateType() {
        return travelDateType;
    }

    @Override
    public void setTravelDateType(int travelDateType) {
        this.travelDateType = travelDateType;
    }


    /**
     * Reads this class's own field, not any copy the parent class may keep, so callers must use
     * the matching setter below.
     */
    @Override
    public boolean isAlreadySelected() {
        return isAlreadySelected;
    }

    @Override
    public void setAlreadySelected(boolean isAlreadySelected) {
        this.isAlreadySelected = isAlreadySelected;
    }

    @Override
    public int getDiffInDays() {
        return diffInDays;
    }


}

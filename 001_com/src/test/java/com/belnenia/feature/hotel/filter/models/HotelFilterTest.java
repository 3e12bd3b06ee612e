package com.belnenia.feature.hotel.filter.models;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The hotel filter screen: whether anything is filtered, reset, and turning every filter off. */
public class HotelFilterTest {

    @Test
    public void narrowingOneFilterMarksTheScreenUntilReset() {
        HotelFilterScreenViewModel screen = new HotelFilterScreenViewModel(80f, 25);
        HotelFilterDistanceViewModel distance = new HotelFilterDistanceViewModel(0f, 20f);
        screen.setHotelFilterDistanceViewModel(distance);
        assertTrue(screen.isAllOriginalValue());

        distance.setSelectedRange(0f, 5f);
        assertTrue(distance.isBounded());
        assertFalse(screen.isAllOriginalValue());

        screen.reset();
        assertTrue(screen.isAllOriginalValue());
        assertFalse(distance.isBounded());
    }

    @Test
    public void uncheckingAllTurnsEveryFilterOff() {
        HotelFilterScreenViewModel screen = new HotelFilterScreenViewModel(80f, 25);
        screen.setHotelFilterDistanceViewModel(new HotelFilterDistanceViewModel(0f, 20f));
        assertTrue(screen.isEveryFilterEnabled());

        screen.setAllChecked(false);
        assertFalse(screen.isEveryFilterEnabled());
        assertFalse(screen.getHotelFilterDistanceViewModel().isEveryFilterEnabled());

        screen.setAllChecked(true);
        assertTrue(screen.isEveryFilterEnabled());
    }

    /** Without amenities the amenities filter starts empty and unfiltered, and resets. */
    @Test
    public void noAmenitiesLeaveAnEmptyAmenitiesFilter() {
        HotelFilterAmenitiesViewModel amenities = new HotelFilterAmenitiesViewModel(null);
        amenities.selectAllAmenities();
        amenities.reset();
        assertTrue(amenities.isOriginalValue() && amenities.getSelectedAmenitiesKeyList().isEmpty());
    }
}

/*
 * Holds one row of the hotel-name filter list: the name, an index, a price and a checked flag that
 * can change. The rows are Serializable, and nameComparator sorts them by name while ignoring
 * letter case.
 */
package com.belnenia.feature.hotel.filter.models;

import java.io.Serializable;
import java.util.Comparator;

public class HotelNameFiltersListItemDataModel implements Serializable {

    /**
     * Compares upper-cased copies of the names, so "abc" and "ABC" compare as equal. A row with a
     * null name throws NullPointerException during the comparison.
     */
    public static final Comparator<HotelNameFiltersListItemDataModel> nameComparator =
            (HotelNameFiltersListItemDataModel o1, HotelNameFiltersListItemDataModel o2)
                    -> HotelNameFiltersListItemDataModel.compareByName(o1, o2);

    private final String hotelName;
    /**
     * Sorting with nameComparator does not change this value, so a sorted row still carries the
     * index given at construction.
     */
    private final int originalIndex;
    private final float hotelPrice;
    /**
     * The only field that can change after construction, through setChecked.
     */
    private boolean isChecked;

    private static int compareByName(HotelNameFiltersListItemDataModel o1, HotelNameFiltersListItemDataModel o2) {
        return o1.getHotelName().toUpperCase().compareTo(o2.getHotelName().toUpperCase());
    }

    public HotelNameFiltersListItemDataModel(String hotelName, int originalIndex, float hotelPrice, boolean isChecked) {
        this.hotelName = hotelName;
        this.originalIndex = originalIndex;
        this.hotelPrice = hotelPrice;
        this.isChecked = isChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getHotelName() {
        return hotelName;
    }

    public int getOriginalIndex() {
        return originalIndex;
    }

    public float getHotelPrice() {
        return hotelPrice;
    }
}

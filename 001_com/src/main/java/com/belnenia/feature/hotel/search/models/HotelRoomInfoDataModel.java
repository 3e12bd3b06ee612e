/*
 * Serializable description of one room in a hotel search: an adult count that defaults to 1, a
 * visibility flag that defaults to true, and a list of child entries.
 */
package com.belnenia.feature.hotel.search.models;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelRoomInfoDataModel implements Serializable {

    int numberOfAdult = 1;
    boolean isVisible = true;
    /**
     * Starts null rather than empty, so callers must set it before iterating. The getter returns
     * this same list, so edits through it change the room.
     */
    ArrayList<HotelChildInfoDataModel> childAgeArrayList;

    public int getNumberOfAdult() {
        return numberOfAdult;
    }

    public void setNumberOfAdult(int numberOfAdult) {
        this.numberOfAdult = numberOfAdult;
    }


    public ArrayList<HotelChildInfoDataModel> getChildAgeArrayList() {
        return childAgeArrayList;
    }

    public void setChildAgeArrayList(ArrayList<HotelChildInfoDataModel> childAgeArrayList) {
        this.childAgeArrayList = childAgeArrayList;
    }



    /**
     * Whether the room's row is shown opened on the rooms and guests screen.
     */
    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}

/*
 * Holds the amenity filter. The constructor keeps only five known amenity keys from the supplied
 * map, in a fixed display order, and the class tracks which of them the user has picked. Selecting
 * adds a key and marks the filter as changed and bounded. Deselecting the last key falls back to
 * reset, which clears the selection and notifies the base class listener.
 */
package com.belnenia.feature.hotel.filter.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class HotelFilterAmenitiesViewModel extends HotelFilterBaseViewModel {
    /**
     * Insertion order is breakfast, parking, wifi, petsallowed, shuttle. Keys missing from the
     * input are simply absent, and any other keys are dropped.
     */
    LinkedHashMap<String, String> amenetiesHashMap;
    ArrayList<String> selectedAmenitiesKeyList;

    public HotelFilterAmenitiesViewModel(HashMap<String, String> allAmenitiesHashMap) {
        amenetiesHashMap = new LinkedHashMap<>();
        selectedAmenitiesKeyList = new ArrayList<>();
        if (allAmenitiesHashMap != null) {

            if (allAmenitiesHashMap.keySet().contains("breakfast"))
                amenetiesHashMap.put("breakfast", allAmenitiesHashMap.get("breakfast"));
            if (allAmenitiesHashMap.keySet().contains("parking"))
                amenetiesHashMap.put("parking", allAmenitiesHashMap.get("parking"));
            if (allAmenitiesHashMap.keySet().contains("wifi"))
                amenetiesHashMap.put("wifi", allAmenitiesHashMap.get("wifi"));
            if (allAmenitiesHashMap.keySet().contains("petsallowed"))
                amenetiesHashMap.put("petsallowed", allAmenitiesHashMap.get("petsallowed"));
            if (allAmenitiesHashMap.keySet().contains("shuttle"))
                amenetiesHashMap.put("shuttle", allAmenitiesHashMap.get("shuttle"));
        }
        reset();
    }

    public LinkedHashMap<String, String> getAmenitiesHashMap() {
        return amenetiesHashMap;
    }

    public ArrayList<String> getSelectedAmenitiesKeyList() {
        return selectedAmenitiesKeyList;
    }

    @Override
    public void reset() {
        selectedAmenitiesKeyList.clear();

        isOriginalValue = true;
        isBounded = false;

        super.reset();
    }

    /**
     * Walks the map in that insertion order, so amenities not already picked are appended in
     * display order.
     */
    public void selectAllAmenities() {
        for (String amenityName : amenetiesHashMap.keySet())
            selectAmenity(amenityName);
    }

    public void resetSelection() {
        reset();
    }

    /**
     * A name already in the list is ignored, so the list holds no duplicates. The name is not
     * checked against the amenity map.
     */
    public void selectAmenity(String amenityName) {
        if (!selectedAmenitiesKeyList.contains(amenityName)) {
            selectedAmenitiesKeyList.add(amenityName);

            isOriginalValue = false;
            isBounded = true;
        }
    }

    public void deselectAmenity(String amenityName) {
        if (selectedAmenitiesKeyList.contains(amenityName)) {
            selectedAmenitiesKeyList.remove(amenityName);

            // Removing any amenity widens the result, so the filter becomes unbounded. When none
            // remain, reset restores the original state.
            isBounded = false;
            if (selectedAmenitiesKeyList.size() == 0) {
                reset();
            }
        }
    }
}

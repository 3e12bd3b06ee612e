/*
 * Holds one selectable filter entry: a name, its price and its check state. It also carries a list
 * of integer indices that starts empty; callers fill it through the live list the getter returns.
 * The agency and class view model sorts entries with nameComparator and indexes them by
 * originalIndex.
 */
package com.belnenia.feature.car.filter.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public class CarAgencyAndClassFiltersListItemDataModel implements Serializable {

    private final String name;
    private final int originalIndex;
    private boolean isChecked;
    private ArrayList<Integer> mCarOriginalListIndices;
    private float price;

    /**
     * Orders entries by name after upper-casing both sides, so "avis" and "Avis" compare as equal;
     * a null name throws NullPointerException.
     */
    public static final Comparator<CarAgencyAndClassFiltersListItemDataModel> nameComparator = (lhs, rhs) ->
            compareByNameIgnoreCase(lhs, rhs);

    public ArrayList<Integer> getCarOriginalListIndices() {
        return mCarOriginalListIndices;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public int getOriginalIndex() {
        return originalIndex;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public CarAgencyAndClassFiltersListItemDataModel(String name, int originalIndex, float selectedCurrencyPrice, boolean isChecked) {
        this.name = name;
        this.originalIndex = originalIndex;
        this.price = selectedCurrencyPrice;
        this.isChecked = isChecked;
        this.mCarOriginalListIndices = new ArrayList<>();
    }

    private static int compareByNameIgnoreCase(final CarAgencyAndClassFiltersListItemDataModel lhs,
                                               final CarAgencyAndClassFiltersListItemDataModel rhs) {
        // toUpperCase() without an argument uses the default locale, so the order can depend on
        // the device language.
        return lhs.getName().toUpperCase().compareTo(rhs.getName().toUpperCase());
    }

}

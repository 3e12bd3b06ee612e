/*
 * Records the check state of one location filter entry together with the car info items it covers;
 * the item list starts empty.
 */
package com.belnenia.feature.car.filter.models;

import java.io.Serializable;
import java.util.ArrayList;

public class CarFilterLocationDataModel implements Serializable {

    private boolean isChecked;
    /**
     * Holds CarInfoListItemViewModel objects rather than indices. The setter keeps the passed list
     * reference instead of copying it, and the getter returns the live list.
     */
    private ArrayList<CarInfoListItemViewModel> mCarOriginalListIndices;

    public ArrayList<CarInfoListItemViewModel> getCarOriginalListIndices() {
        return mCarOriginalListIndices;
    }

    public void setCarOriginalListIndices(ArrayList<CarInfoListItemViewModel> carDetailsViewModelsArrayList) {
        this.mCarOriginalListIndices = carDetailsViewModelsArrayList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public CarFilterLocationDataModel(boolean isChecked) {
        this.isChecked = isChecked;
        this.mCarOriginalListIndices = new ArrayList<>();

    }

}

/*
 * Tracks which location entries are checked, keyed by integer in a map handed to the constructor,
 * which seeds the selection with every key whose entry is checked. The bounded and original flags
 * follow the same size-only comparison as the agency and class model, and selecting all keys
 * counts as original. reset re-checks every entry and clears the selection.
 * getSelectedCarInfoItems gathers the car items of checked entries into one set.
 */
package com.belnenia.feature.car.filter.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class  CarFilterLocationViewModel extends CarFilterBaseViewModel {

    HashMap<Integer, CarFilterLocationDataModel> carDetailsViewModelHashMap = new HashMap<>();

    ArrayList<Integer> selectedCarIndices;
    ArrayList<Integer> carListWithNonNullPriceComponent = new ArrayList<>();

    public CarFilterLocationViewModel() {
    }

    public CarFilterLocationViewModel(
            HashMap<Integer, CarFilterLocationDataModel> carDetailsViewModelsHashMap) {

        selectedCarIndices = new ArrayList<>();
        // Keys are added in HashMap iteration order, so the order of the selection is unspecified.
        for (int i : carDetailsViewModelsHashMap.keySet()) {
            if (carDetailsViewModelsHashMap.get(i).isChecked()) {
                selectedCarIndices.add(i);
            }
        }
        this.carDetailsViewModelHashMap = carDetailsViewModelsHashMap;
    }


    public HashMap<Integer, CarFilterLocationDataModel> getCarDetailsViewModelHashMap() {
        return carDetailsViewModelHashMap;
    }

    public void updateBoundedState(ArrayList<Integer> selectedCarIndices) {
        // Compares sizes only against the stored selection. Example: 4 stored and 6 new gives
        // isBounded false and isOriginalValue false; 4 stored and 2 new gives isBounded true.
        if (selectedCarIndices.size() == 0 || (selectedCarIndices.size() == this.selectedCarIndices.size())) {
            isOriginalValue = isBounded = false;
        } else if (selectedCarIndices.size() > this.selectedCarIndices.size()) {
            isBounded = false;
            isOriginalValue = false;
        } else if (selectedCarIndices.size() < this.selectedCarIndices.size()) {
            isBounded = true;
            isOriginalValue = false;
        }
    }

    public ArrayList<Integer> getSelectedCarIndices() {
        ArrayList<Integer> copyArray = new ArrayList<>();
        copyArray.addAll(selectedCarIndices);
        return copyArray;
    }

    public void setSelectedCarIndices(ArrayList<Integer> selectedCarIndices) {
        // Runs before the field is replaced, so the comparison uses the old selection.
        updateBoundedState(selectedCarIndices);

        ArrayList<Integer> copyArray = new ArrayList<>();
        copyArray.addAll(selectedCarIndices);

        // Example: 3 of 3 keys selected gives isOriginalValue true despite the false set above.
        if (copyArray.size() == carDetailsViewModelHashMap.size()) {
            isOriginalValue = true;
        }

        this.selectedCarIndices = copyArray;
    }

    @Override
    public void reset() {
        isOriginalValue = true;
        isBounded = false;
        if (selectedCarIndices != null) {
            // Remove all selected cars and set checked of cars to true
            for (CarFilterLocationDataModel carDetailsViewModel : getCarDetailsViewModelHashMap().values()) {
                carDetailsViewModel.setChecked(true);
            }
            selectedCarIndices.clear();
        }
        super.reset();
    }

    public HashSet<CarInfoListItemViewModel> getSelectedCarInfoItems() {

        HashSet<CarInfoListItemViewModel> carInfoSet = new HashSet<>();
        // Looks up keys 0 through size minus one, so it relies on the map's keys being exactly
        // that range. Items shared by several checked entries are kept once by the set.
        for (int i = 0; i < carDetailsViewModelHashMap.size(); i++) {
            if (carDetailsViewModelHashMap.get(i).isChecked()) {
                for (CarInfoListItemViewModel carInfoItem : carDetailsViewModelHashMap.get(i).getCarOriginalListIndices()) {
                    carInfoSet.add(carInfoItem);
                }
            }
        }
        return carInfoSet;
    }
}

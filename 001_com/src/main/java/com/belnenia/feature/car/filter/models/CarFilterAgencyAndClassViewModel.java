/*
 * Keeps the set of checked entries for a list-based filter such as agency or class. The
 * list-taking constructor sorts the given list by name in place, indexes each entry by
 * originalIndex in the hash map, and then resets, which leaves the selection empty. Selected
 * indices are positions in the sorted list, not original indices; getSelectedCarNames and reset
 * translate them through the list and then the map. setSelectedCarIndices sets isBounded and
 * isOriginalValue by comparing the new selection size with the previous one, then stores a copy.
 * The no-argument constructor leaves the list and the selection null, so reset skips its loop.
 */
package com.belnenia.feature.car.filter.models;

import fb.belnenia.domain.portal.currency.ICurrency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

public class CarFilterAgencyAndClassViewModel extends CarFilterBaseViewModel {

    private ICurrency selectedCurrency;
    private double selectedCurrencyRatio;

    ArrayList<CarAgencyAndClassFiltersListItemDataModel> carDetailsViewModelsArrayList;
    /**
     * Keyed by each entry's originalIndex; when two entries share an index, the one later in
     * sorted order overwrites the earlier one.
     */
    HashMap<Integer, CarAgencyAndClassFiltersListItemDataModel> carDetailsViewModelHashMap = new HashMap<>();
    /**
     * Positions into the sorted carDetailsViewModelsArrayList; callers only ever see a copy, and
     * setSelectedCarIndices replaces the list as a whole.
     */
    ArrayList<Integer> selectedCarIndices;
    ArrayList<Integer> carListWithNonNullPriceComponent = new ArrayList<>();

    public CarFilterAgencyAndClassViewModel() {
    }

    public CarFilterAgencyAndClassViewModel(ArrayList<CarAgencyAndClassFiltersListItemDataModel> carDetailsViewModelsArrayList) {
        this.carDetailsViewModelsArrayList = carDetailsViewModelsArrayList;
        selectedCarIndices = new ArrayList<>();
        sortAndIndexCars();
        reset();
    }

    public ArrayList<CarAgencyAndClassFiltersListItemDataModel> getCarDetailsViewModelsArrayList() {
        return carDetailsViewModelsArrayList;
    }

    public HashMap<Integer, CarAgencyAndClassFiltersListItemDataModel> getCarDetailsViewModelHashMap() {
        return carDetailsViewModelHashMap;
    }

    public void setCarListWithNonNullPriceComponent(ArrayList<Integer> carListWithNonNullPriceComponent) {
        this.carListWithNonNullPriceComponent = carListWithNonNullPriceComponent;
    }

    /**
     * Compares only sizes, not contents, against the stored selection. An empty selection or one
     * of the same size clears both flags, a larger one is unbounded, and a smaller one is bounded.
     * Example: 3 stored and 2 new gives isBounded true and isOriginalValue false.
     */
    public void updateBoundedState(ArrayList<Integer> selectedCarIndices) {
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
        // Must run before the assignment below, because updateBoundedState reads the previous
        // selection from the field.
        updateBoundedState(selectedCarIndices);

        ArrayList<Integer> copyArray = new ArrayList<>();
        copyArray.addAll(selectedCarIndices);

        // Selecting every entry counts as the unfiltered state again and overrides the false set
        // above; for example, 5 of 5 entries gives isOriginalValue true.
        if (copyArray.size() == carDetailsViewModelsArrayList.size()) {
            isOriginalValue = true;
        }

        this.selectedCarIndices = copyArray;
    }

    public void sortAndIndexCars() {
        // Sorts the caller's own list, because the constructor keeps that reference rather than a
        // copy.
        Collections.sort(carDetailsViewModelsArrayList, CarAgencyAndClassFiltersListItemDataModel
                .nameComparator);

        for (int i = 0; i < carDetailsViewModelsArrayList.size(); i++) {
            carDetailsViewModelHashMap.put(carDetailsViewModelsArrayList.get(i).getOriginalIndex(),
                    carDetailsViewModelsArrayList.get(i));
        }
    }

    public HashSet<String> getSelectedCarNames() {
        HashSet<String> selectedCarsNames = new HashSet<>();

        for (int i = 0; i < selectedCarIndices.size(); i++) {
            int sortedIndex = selectedCarIndices.get(i);
            // The map lookup by original index yields the entry at that sorted position; the set
            // keeps each name only once.
            int originalListIndex = carDetailsViewModelsArrayList.get(sortedIndex).getOriginalIndex();
            CarAgencyAndClassFiltersListItemDataModel car = carDetailsViewModelHashMap.get(originalListIndex);
            selectedCarsNames.add(car.getName());
        }
        return selectedCarsNames;
    }

    @Override
    public void reset() {

        isOriginalValue = true;
        isBounded = false;
        // Null only after the no-argument constructor. Each entry at a selected position is
        // re-checked, first through the map and then through its list position. The selection is
        // then emptied, and super.reset() notifies any ResetListener.
        if (selectedCarIndices != null) {
            // Remove all selected cars and set checked of cars to true
            for (int j = 0; j < selectedCarIndices.size(); j++) {
                int sortedIndex = selectedCarIndices.get(j);

                CarAgencyAndClassFiltersListItemDataModel carDetailsViewModel = getCarDetailsViewModelHashMap().get
                        (carDetailsViewModelsArrayList.get(sortedIndex).getOriginalIndex());
                carDetailsViewModel.setChecked(true);
                carDetailsViewModel = getCarDetailsViewModelsArrayList().get(sortedIndex);
                carDetailsViewModel.setChecked(true);
            }
            selectedCarIndices.clear();
        }

        super.reset();
    }

    public ICurrency getSelectedCurrency() {
        return selectedCurrency;
    }

    public double getSelectedCurrencyRatio() {
        return selectedCurrencyRatio;
    }

    public void setSelectedCurrency(ICurrency selectedCurrency) {
        this.selectedCurrency = selectedCurrency;
    }

    public void setSelectedCurrencyRatio(double selectedCurrencyRatio) {
        this.selectedCurrencyRatio = selectedCurrencyRatio;
    }
}

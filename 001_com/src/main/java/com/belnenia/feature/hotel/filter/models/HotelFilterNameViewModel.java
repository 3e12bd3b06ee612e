/*
 * Filters hotels by name. The list of hotel items is sorted by name and indexed by each item's
 * original index, and the selection is kept as a list of those original indices.
 * setSelectedHotelIndices compares the new selection size with the current one to update the
 * bounded and original flags, then stores a copy. reset unchecks every selected item and clears
 * the selection. The selected currency and ratio are only stored here for callers to read.
 */
package com.belnenia.feature.hotel.filter.models;

import fb.belnenia.domain.portal.currency.ICurrency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

public class HotelFilterNameViewModel extends HotelFilterBaseViewModel {
    private ICurrency selectedCurrency;
    private double selectedCurrencyRatio;
    LinkedHashMap<Integer, HotelNameFiltersListItemDataModel> searchHotelNamesHashMap;
    HashMap<Integer, HotelNameFiltersListItemDataModel> hotelDetailsViewModelHashMap = new HashMap<>();
    ArrayList<HotelNameFiltersListItemDataModel> hotelDetailsViewModelsArrayList;
    private boolean isAllChecked = false;
    ArrayList<Integer> hotelListWithNonNullPriceComponent = new ArrayList<>();
    ArrayList<Integer> selectedHotelIndices;

    /**
     * The list and the selection stay null with this constructor; reset skips its unchecking step
     * when the selection is null.
     */
    public HotelFilterNameViewModel() {

    }

    /**
     * The given list is kept by reference and sorted in place by initHotelMap, so the caller's
     * list order changes too.
     */
    public HotelFilterNameViewModel(ArrayList<HotelNameFiltersListItemDataModel> hotelSearchedListModel) {
        hotelDetailsViewModelsArrayList = hotelSearchedListModel;
        isAllChecked = false;
        selectedHotelIndices = new ArrayList<>();
        initHotelMap();
        reset();
    }

    public ArrayList<Integer> getHotelListWithNonNullPriceComponent() {

        return hotelListWithNonNullPriceComponent;
    }

    public void setHotelListWithNonNullPriceComponent(
            ArrayList<Integer> hotelListWithNonNullPriceComponent) {
        this.hotelListWithNonNullPriceComponent = hotelListWithNonNullPriceComponent;
    }

    public HashMap<Integer, HotelNameFiltersListItemDataModel> getHotelDetailsViewModelHashMap() {
        return hotelDetailsViewModelHashMap;
    }

    public ArrayList<HotelNameFiltersListItemDataModel> getHotelDetailsViewModelsArrayList() {
        return hotelDetailsViewModelsArrayList;
    }

    /**
     * Decided by size alone. An empty selection is the original state, a selection no smaller than
     * the current one is unbounded, and a smaller one is bounded. From 5 selected, choosing 3 is
     * bounded, while choosing 5 or 7 is not.
     */
    public void updateFilterState(ArrayList<Integer> indexSelected) {

        if (indexSelected.size() == 0) {
            this.isBounded = false;
            this.isOriginalValue = true;
        } else if (indexSelected.size() >= selectedHotelIndices.size()) {
            this.isBounded = false;
            this.isOriginalValue = false;
        } else if (indexSelected.size() < selectedHotelIndices.size()) {
            this.isBounded = true;
            this.isOriginalValue = false;
        }
    }

    /**
     * Returns a copy so callers cannot change the stored selection.
     */
    public ArrayList<Integer> getSelectedHotelIndices() {
        ArrayList<Integer> tempArrayList = new ArrayList<>();
        tempArrayList.addAll(selectedHotelIndices);
        return tempArrayList;
    }

    public void setSelectedHotelIndices(ArrayList<Integer> indexSelected) {

        // Runs before the stored list is replaced, because it compares against the current
        // selection size. The stored list is a copy of the argument.
        updateFilterState(indexSelected);
        ArrayList<Integer> tempArrayList = new ArrayList<>();
        tempArrayList.addAll(indexSelected);
        selectedHotelIndices = tempArrayList;

    }

    /**
     * Sorts the hotel list and maps each item by its original index.
     */
    public void initHotelMap() {
        Collections.sort(hotelDetailsViewModelsArrayList,
                HotelNameFiltersListItemDataModel.nameComparator);
        // Keying by original index lets selections made on the sorted list still find their item.
        // If an original index repeats, the later item wins.
        for (int i = 0; i < hotelDetailsViewModelsArrayList.size(); i++) {
            hotelDetailsViewModelHashMap.put(hotelDetailsViewModelsArrayList.get(i)
                    .getOriginalIndex(), hotelDetailsViewModelsArrayList.get(i));
        }
    }

    /**
     * Returns the keys of the given map that are not in the given list, in the map's iteration
     * order. Each check is a linear list search.
     */
    public ArrayList<Integer> getUnselectedIndices(
            HashMap<Integer, HotelNameFiltersListItemDataModel> hashMap,
            ArrayList<Integer> selectedHotelIndices) {

        ArrayList<Integer> tempResultIndices = new ArrayList<>();
        for (Integer index : hashMap.keySet()) {
            if (!selectedHotelIndices.contains(index)) {
                tempResultIndices.add(index);
            }
        }

        return tempResultIndices;
    }

    public LinkedHashMap<Integer, HotelNameFiltersListItemDataModel> getSearchHotelNamesHashMap() {
        return searchHotelNamesHashMap;
    }

    public void setSearchHotelNamesHashMap(
            LinkedHashMap<Integer, HotelNameFiltersListItemDataModel> searchHotelNamesHashMap) {
        this.searchHotelNamesHashMap = new LinkedHashMap<>();
        this.searchHotelNamesHashMap = searchHotelNamesHashMap;
    }

    /**
     * Each selected index must be a key of the item map. The HashSet collapses hotels that share a
     * name.
     */
    public HashSet<String> getSelectedHotelNames() {
        HashSet<String> tempSelectedHotelNamesHashSet = new HashSet<>();
        for (int i = 0; i < selectedHotelIndices.size(); i++) {
            tempSelectedHotelNamesHashSet.add(hotelDetailsViewModelHashMap.get(
                    selectedHotelIndices.get(i)).getHotelName());
        }

        return tempSelectedHotelNamesHashSet;
    }

    @Override
    public void reset() {
        isAllChecked = false;
        isOriginalValue = true;
        isBounded = false;

        searchHotelNamesHashMap = null;

        if (selectedHotelIndices != null) {
            // Unchecks each selected item through the index map before the list is cleared, so the
            // items' checked flags match the now empty selection.
            for (int i = 0; i < selectedHotelIndices.size(); i++) {
                int originalIndex = selectedHotelIndices.get(i);
                (
                        getHotelDetailsViewModelHashMap()).get(
                        originalIndex).setChecked(false);
            }

            selectedHotelIndices.clear();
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

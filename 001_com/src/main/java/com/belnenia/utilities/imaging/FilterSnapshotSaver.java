package com.belnenia.utilities.imaging;

import com.belnenia.feature.car.filter.models.CarAgencyAndClassFiltersListItemDataModel;
import com.belnenia.feature.car.filter.models.CarFilterAgencyAndClassViewModel;
import com.belnenia.feature.car.filter.models.CarFilterLocationDataModel;
import com.belnenia.feature.car.filter.models.CarFilterLocationViewModel;
import com.belnenia.feature.car.filter.models.CarFilterScreenViewModel;
import com.belnenia.feature.car.filter.models.CarInfoListItemViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The car filter: the cars that pass every filter of the screen (price up to the chosen maximum,
 * a checked vendor, a checked car type, a checked pick-up kind), handed to the screen's model with
 * their cheapest price and count. With every filter at its start, the model gets no list and its
 * own counts back.
 */
public final class FilterSnapshotSaver {

    private FilterSnapshotSaver() {
    }

    public static void save(ArrayList<CarInfoListItemViewModel> cars, CarFilterScreenViewModel model) {
        if (model == null) {
            return;
        }
        if (cars == null || model.isOriginalValue()) {
            model.applyFilter(null, -1, -1);
            return;
        }
        ArrayList<CarInfoListItemViewModel> passing = filter(cars, model);
        float cheapest = 0;
        for (CarInfoListItemViewModel car : passing) {
            if (cheapest == 0 || car.getCarPrice() < cheapest) {
                cheapest = car.getCarPrice();
            }
        }
        model.applyFilter(passing, cheapest, passing.size());
    }

    static ArrayList<CarInfoListItemViewModel> filter(ArrayList<CarInfoListItemViewModel> cars, CarFilterScreenViewModel model) {
        Set<String> vendors = checked(model.getCarFilterAgencyViewModel());
        Set<String> types = checked(model.getCarFilterClassViewModel());
        Set<CarInfoListItemViewModel> places = checked(model.getCarFilterLocationViewModel());
        ArrayList<CarInfoListItemViewModel> passing = new ArrayList<>();
        for (CarInfoListItemViewModel car : cars) {
            if (model.getCarFilterPriceViewModel() != null
                    && car.getCarPrice() > model.getCarFilterPriceViewModel().getSelectedMaximumPriceRange() + 0.001f) {
                continue;
            }
            if (vendors != null && !vendors.contains(lower(car.getCarAgency()))) {
                continue;
            }
            if (types != null && !types.contains(lower(car.getCarType()))) {
                continue;
            }
            if (places != null && !containsCar(places, car)) {
                continue;
            }
            passing.add(car);
        }
        return passing;
    }

    /** The checked names of a list filter, or null when it does not filter (all checked). */
    private static Set<String> checked(CarFilterAgencyAndClassViewModel filter) {
        if (filter == null || filter.getCarDetailsViewModelsArrayList() == null || filter.isOriginalValue()) {
            return null;
        }
        Set<String> names = new HashSet<>();
        for (CarAgencyAndClassFiltersListItemDataModel item : filter.getCarDetailsViewModelsArrayList()) {
            if (item.isChecked()) {
                names.add(lower(item.getName()));
            }
        }
        return names;
    }

    private static Set<CarInfoListItemViewModel> checked(CarFilterLocationViewModel filter) {
        if (filter == null || filter.getCarDetailsViewModelHashMap() == null || filter.isOriginalValue()) {
            return null;
        }
        Set<CarInfoListItemViewModel> cars = new HashSet<>();
        for (CarFilterLocationDataModel place : filter.getCarDetailsViewModelHashMap().values()) {
            if (place.isChecked() && place.getCarOriginalListIndices() != null) {
                cars.addAll(place.getCarOriginalListIndices());
            }
        }
        return cars;
    }

    private static boolean containsCar(Set<CarInfoListItemViewModel> cars, CarInfoListItemViewModel car) {
        for (CarInfoListItemViewModel candidate : cars) {
            if (candidate == car || candidate.getID() != null && candidate.getID().equals(car.getID())) {
                return true;
            }
        }
        return false;
    }

    private static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase();
    }
}

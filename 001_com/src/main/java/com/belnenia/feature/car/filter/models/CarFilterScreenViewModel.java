/*
 * Aggregates the four filters of one screen (agency, class, location and price) with the result
 * totals, both unfiltered and after the latest applyFilter. isOriginalValue and isBounded combine
 * state with AND, and setBounded pushes one value down to every child. reset restores the totals,
 * resets each child and sends the FilterListener a null list. The constructor builds children with
 * their no-argument constructors; the setters let callers swap in other instances.
 */
package com.belnenia.feature.car.filter.models;

import java.util.ArrayList;

public class CarFilterScreenViewModel extends CarFilterBaseViewModel {

    CarFilterAgencyAndClassViewModel carFilterAgencyViewModel;
    CarFilterAgencyAndClassViewModel carFilterClassViewModel;
    CarFilterLocationViewModel carFilterLocationViewModel;
    CarFilterPriceViewModel carFilterPriceViewModel;
    /**
     * Separate from the base class's ResetListener: setChangeListener(FilterListener) here is an
     * overload, so both listeners can be registered, and reset notifies each one that is set.
     */
    private transient FilterListener screenListener;

    /**
     * Unfiltered totals fixed at construction; the filtered pair below starts equal to them and is
     * compared against them.
     */
    final int maxMatchedResult;
    final float minCheapestPrice;

    private float minFilteredCheapestPrice;
    private int maxMatchedFilteredResult;
    /**
     * Only stored for callers; reset does not change it.
     */
    private int currentSelectedFilterItem = 0;


    public CarFilterScreenViewModel(float minCheapestPrice, int maxMatchedFlights) {

        carFilterAgencyViewModel = new CarFilterAgencyAndClassViewModel();
        carFilterClassViewModel = new CarFilterAgencyAndClassViewModel();
        carFilterLocationViewModel = new CarFilterLocationViewModel();
        carFilterPriceViewModel = new CarFilterPriceViewModel();

        this.maxMatchedResult = maxMatchedFlights;
        this.minCheapestPrice = minCheapestPrice;
        currentSelectedFilterItem = 0;
        reset();
    }


    @Override
    public void reset() {
        // Assigned directly rather than through the setters, so isOriginalValue is set to true
        // explicitly below.
        minFilteredCheapestPrice = minCheapestPrice;
        maxMatchedFilteredResult = maxMatchedResult;

        // Null checks guard against children that a setter may have set to null.
        if (carFilterAgencyViewModel != null) {
            carFilterAgencyViewModel.reset();

        }
        if (carFilterPriceViewModel != null) {
            carFilterPriceViewModel.reset();

        }
        if (carFilterClassViewModel != null) {
            carFilterClassViewModel.reset();
        }
        if (carFilterLocationViewModel != null) {
            carFilterLocationViewModel.reset();
        }
        isOriginalValue = true;
        // super.reset() notifies the base ResetListener before the FilterListener receives a null
        // list.
        super.reset();

        if (screenListener != null) {
            screenListener.onFilterApplied(null);
        }
    }

    public CarFilterLocationViewModel getCarFilterLocationViewModel() {
        return carFilterLocationViewModel;
    }

    public void setCarFilterLocationViewModel(CarFilterLocationViewModel carFilterLocationViewModel) {
        this.carFilterLocationViewModel = carFilterLocationViewModel;
    }

    public CarFilterPriceViewModel getCarFilterPriceViewModel() {
        return carFilterPriceViewModel;
    }

    public void setCarFilterPriceViewModel(CarFilterPriceViewModel carFilterPriceViewModel) {
        this.carFilterPriceViewModel = carFilterPriceViewModel;
    }

    public float getMinFilteredCheapestPrice() {
        return minFilteredCheapestPrice;
    }

    public CarFilterAgencyAndClassViewModel getCarFilterAgencyViewModel() {
        return carFilterAgencyViewModel;
    }

    public CarFilterAgencyAndClassViewModel getCarFilterClassViewModel() {
        return carFilterClassViewModel;
    }

    public void setCarFilterAgencyViewModel(CarFilterAgencyAndClassViewModel carFilterAgencyViewModel) {
        this.carFilterAgencyViewModel = carFilterAgencyViewModel;
    }

    public void setCarFilterClassViewModel(CarFilterAgencyAndClassViewModel carFilterClassViewModel) {
        this.carFilterClassViewModel = carFilterClassViewModel;
    }

    public void setMinFilteredCheapestPrice(float minFilteredCheapestPrice) {
        this.minFilteredCheapestPrice = minFilteredCheapestPrice;
        // The screen's own original state: both filtered totals must equal the unfiltered ones.
        // Example: unfiltered 40.0 and 12, filtered 55.0 and 7, gives false.
        isOriginalValue = minFilteredCheapestPrice == minCheapestPrice && maxMatchedFilteredResult == maxMatchedResult;
    }

    public int getMaxMatchedFilteredResult() {
        return maxMatchedFilteredResult;
    }

    public void setMaxMatchedFilteredResult(int maxMatchedFilteredResult) {
        this.maxMatchedFilteredResult = maxMatchedFilteredResult;
        isOriginalValue = minFilteredCheapestPrice == minCheapestPrice && maxMatchedFilteredResult == maxMatchedResult;
    }

    public int getMaxMatchedResult() {
        return maxMatchedResult;
    }

    @Override
    public boolean isOriginalValue() {
        // Starts from the model's own flag and ANDs in each non-null child's flag, so any changed
        // child makes the whole screen non-original.
        boolean result = isOriginalValue & true;

        if (carFilterAgencyViewModel != null) {
            result = result & carFilterAgencyViewModel.isOriginalValue();
        }
        if (carFilterPriceViewModel != null) {
            result = result & carFilterPriceViewModel.isOriginalValue();
        }
        if (carFilterClassViewModel != null) {
            result = result & carFilterClassViewModel.isOriginalValue();
        }
        if (carFilterLocationViewModel != null) {
            result = result & carFilterLocationViewModel.isOriginalValue();
        }

        return result;
    }

    public void applyFilter(ArrayList<CarInfoListItemViewModel> carDataViewModelListInfo, float minPrice, int numberOfResults) {

        // Only the combination of all three sentinels (null list, -1, -1) restores the unfiltered
        // totals; any other input stores minPrice and numberOfResults as given.
        if (carDataViewModelListInfo == null && minPrice == -1 && numberOfResults == -1) {
            setMinFilteredCheapestPrice(minCheapestPrice);
            setMaxMatchedFilteredResult(maxMatchedResult);
        } else {

            // Each setter recomputes isOriginalValue, and only the second call sees both new
            // values together.
            setMinFilteredCheapestPrice(minPrice);
            setMaxMatchedFilteredResult(numberOfResults);
        }

        // Marks every child bounded no matter which filter changed, before the listener sees the
        // result.
        setBounded(true);

        if (screenListener != null) {
            screenListener.onFilterApplied(carDataViewModelListInfo);
        }

    }

    public void setChangeListener(FilterListener listener) {
        screenListener = listener;
    }


    @Override
    public boolean isBounded() {
        // True only when every non-null child is bounded; the model's own isBounded field is not
        // consulted, and with no children the result is true.
        boolean result = true;
        if (carFilterAgencyViewModel != null) {
            result = result & carFilterAgencyViewModel.isBounded();
        }
        if (carFilterClassViewModel != null) {
            result = result & carFilterClassViewModel.isBounded();
        }
        if (carFilterLocationViewModel != null) {
            result = result & carFilterLocationViewModel.isBounded();
        }
        if (carFilterPriceViewModel != null) {
            result = result & carFilterPriceViewModel.isBounded();
        }
        return result;
    }

    @Override
    public void setBounded(boolean bounded) {
        if (carFilterAgencyViewModel != null) {
            carFilterAgencyViewModel.setBounded(bounded);
        }
        if (carFilterClassViewModel != null) {
            carFilterClassViewModel.setBounded(bounded);
        }
        if (carFilterLocationViewModel != null) {
            carFilterLocationViewModel.setBounded(bounded);
        }
        if (carFilterPriceViewModel != null) {
            carFilterPriceViewModel.setBounded(bounded);
        }

        // Also stores the value in the own field, which the isBounded override above ignores.
        super.setBounded(bounded);
    }


    public interface FilterListener {

        void onFilterApplied(ArrayList<CarInfoListItemViewModel> carDataViewModelListInfo);
    }

    public int getCurrentSelectedFilterItem() {
        return currentSelectedFilterItem;
    }

    public void setCurrentSelectedFilterItem(int currentSelectedFilterItem) {
        this.currentSelectedFilterItem = currentSelectedFilterItem;
    }
}

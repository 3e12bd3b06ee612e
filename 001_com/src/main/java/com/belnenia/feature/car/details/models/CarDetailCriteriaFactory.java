package com.belnenia.feature.car.details.models;

import com.belnenia.feature.car.filter.models.CarInfoListItemViewModel;

/**
 * The details request of a car picked from the results.
 */
public class CarDetailCriteriaFactory {

    /**
     * The car's rate id and the search's contract key, with the screen the car was picked on
     * (e.g. "Car").
     */
    public CarDetailCriteria createCriteria(CarInfoListItemViewModel car, String entryPoint) {
        CarDetailCriteria criteria = new CarDetailCriteria();
        criteria.setID(car.getID());
        criteria.setContractLocatorKey(car.getContractLocatorKey());
        criteria.setEntryPointForCars(entryPoint);
        criteria.setOpaqueCarDetails(car.getOpaqueCarDetails());
        return criteria;
    }
}

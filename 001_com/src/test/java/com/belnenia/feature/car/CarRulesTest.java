package com.belnenia.feature.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnenia.feature.car.filter.models.CarAgencyAndClassFiltersListItemDataModel;
import com.belnenia.feature.car.filter.models.CarFilterAgencyAndClassViewModel;
import com.belnenia.feature.car.filter.models.CarFilterPriceViewModel;
import com.belnenia.feature.car.filter.models.CarFilterScreenViewModel;
import com.belnenia.feature.car.filter.models.CarInfoListItemViewModel;
import com.belnenia.feature.car.search.models.CarSearchCriteria;
import com.belnenia.feature.car.search.models.CarSearchCriteriaMapper;
import com.belnenia.feature.car.search.models.CarSearchViewModel;
import com.belnenia.feature.other.other.model.location.LocationSearchModel;
import com.belnenia.utilities.date.DateRangeValidator;
import com.belnenia.utilities.imaging.CarDisplayHelper;
import com.belnenia.utilities.imaging.FilterSnapshotSaver;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The rules the car booking rests on: the times of a rental, the result order and filters. */
public class CarRulesTest {

    /** A pick-up is checked at its time of day, written either way the forms write it. */
    @Test
    public void aPickupTimeMustNotHavePassed() {
        Calendar now = Calendar.getInstance();
        now.set(2031, Calendar.JUNE, 10, 14, 30, 0);
        Calendar today = (Calendar) now.clone();
        assertFalse(DateRangeValidator.isValid(today, "10:00 AM", now));
        assertTrue(DateRangeValidator.isValid(today, "03:00 PM", now));
        assertTrue(DateRangeValidator.isValid(today, "15:00", now));
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        assertFalse(DateRangeValidator.isValid(yesterday, "11:00 PM", now));
    }

    /** The search sends each end's day at its time; a drop-off left empty is the pick-up place. */
    @Test
    public void theSearchCarriesTimesAndTheSamePlaceBack() {
        CarSearchViewModel form = new CarSearchViewModel();
        LocationSearchModel lax = new LocationSearchModel();
        lax.setCode("LAX");
        form.setPickupLocation(lax);
        Calendar day = Calendar.getInstance();
        day.set(2031, Calendar.JUNE, 10);
        form.setPickupDate(day);
        form.setDropOffDate(day);
        form.setPickupTime("09:30 AM");
        form.setDropOffTime("10:00 PM");
        CarSearchCriteria criteria = new CarSearchCriteriaMapper().toCriteria(form);
        assertEquals("2031-06-10T09:30:00", criteria.getPickupDateTime());
        assertEquals("2031-06-10T22:00:00", criteria.getDropOffDateTime());
        assertEquals("LAX", criteria.getDropOffCarLocation().getCode());
    }

    private static CarInfoListItemViewModel car(String id, String vendor, String type, float price) {
        CarInfoListItemViewModel car = new CarInfoListItemViewModel();
        car.setID(id);
        car.setCarAgency(vendor);
        car.setCarType(type);
        car.setCarPrice(price);
        return car;
    }

    private static String ids(List<CarInfoListItemViewModel> cars) {
        StringBuilder ids = new StringBuilder();
        cars.forEach(car -> ids.append(car.getID()));
        return ids.toString();
    }

    /** Cheapest first, or by vendor or type and then price; the filters keep checked vendors under the price. */
    @Test
    public void carsAreOrderedAndFiltered() {
        ArrayList<CarInfoListItemViewModel> cars = new ArrayList<>(List.of(car("1", "Hertz", "SUV", 70),
                car("2", "Avis", "Economy", 32), car("3", "Budget", "Economy", 29), car("4", "Avis", "SUV", 68)));
        assertEquals("3241", ids(CarDisplayHelper.sortCarList(cars, CarDisplayHelper.SORT_PRICE)));
        assertEquals("2431", ids(CarDisplayHelper.sortCarList(cars, CarDisplayHelper.SORT_VENDOR)));
        assertEquals("3241", ids(CarDisplayHelper.sortCarList(cars, CarDisplayHelper.SORT_CAR_TYPE)));

        ArrayList<CarAgencyAndClassFiltersListItemDataModel> vendors = new ArrayList<>(List.of(
                new CarAgencyAndClassFiltersListItemDataModel("Avis", 0, 32, true),
                new CarAgencyAndClassFiltersListItemDataModel("Budget", 1, 29, true),
                new CarAgencyAndClassFiltersListItemDataModel("Hertz", 2, 70, true)));
        CarFilterScreenViewModel model = new CarFilterScreenViewModel(29, 4);
        CarFilterAgencyAndClassViewModel vendorFilter = new CarFilterAgencyAndClassViewModel(vendors);
        model.setCarFilterAgencyViewModel(vendorFilter);
        model.setCarFilterPriceViewModel(new CarFilterPriceViewModel(29, 70));
        List<String> kept = new ArrayList<>();
        model.setChangeListener(filtered -> {
            kept.clear();
            kept.add(filtered == null ? "all" : ids(filtered));
        });
        vendors.get(1).setChecked(false);
        vendorFilter.setSelectedCarIndices(new ArrayList<>(List.of(0, 2)));
        model.getCarFilterPriceViewModel().setSelectedMaximumPriceRange(69);
        FilterSnapshotSaver.save(cars, model);
        assertEquals(List.of("24"), kept);
        assertEquals(2, model.getMaxMatchedFilteredResult());
        assertEquals(32f, model.getMinFilteredCheapestPrice(), 0.001f);
    }
}

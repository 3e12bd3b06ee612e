package com.belnenia.common.mediator.car;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.service.car.CarService;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.car.listing.views.activities.CarListingActivity;
import com.belnenia.feature.car.search.models.CarSearchCriteria;
import com.belnenia.feature.car.search.models.CarSearchInfoDataModel;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.utilities.other.ActivityDataStore;
import com.belnenia.utilities.other.AppCache;
import com.fp.cheapoair.R;

/**
 * The car search: sends the search, keeps the cars found for the results screens and opens the
 * results; no car found shows an alert.
 */
public class CarSearchMediator extends MediatorTask<CarBookingCriteria, CarSearchInfoDataModel> {

    private final BaseActivity screen;
    private final CarSearchCriteria searchCriteria;
    private CarBookingCriteria booking;

    public CarSearchMediator(BaseActivity screen, CarSearchCriteria searchCriteria) {
        super(screen);
        this.screen = screen;
        this.searchCriteria = searchCriteria;
    }

    @Override
    protected CarSearchInfoDataModel doInBackground(CarBookingCriteria data) throws Exception {
        booking = data;
        return new CarService(context).search(searchCriteria);
    }

    @Override
    protected void onResult(CarSearchInfoDataModel found) {
        if (found == null || found.getRatesVO() == null || found.getRatesVO().getRatesVO().isEmpty()) {
            ActivityNavigator.showAlert(screen, null, screen.getString(R.string.car_no_results_found), screen.getString(R.string.GlobalOK));
            return;
        }
        searchCriteria.setResultsFetchSuccessful(true);
        booking.setCarSearchCriteria(searchCriteria);
        booking.setSelectedCurrencyAndRatio(CurrencyFormatter.getSelectedCurrency(), CurrencyFormatter.getConversionRate());
        AppCache.getInstance().put("car_search_database", found);
        ActivityDataStore.save(screen, found, "car_search_result");
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setBackButtonVisible(true);
        properties.setScreenTitle(screen.getString(R.string.car_listing_title));
        ActivityNavigator.navigate(screen, CarListingActivity.class, properties, booking);
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        ActivityNavigator.showAlert(screen, null, screen.getString(R.string.GlobalAlertUnableToProcess), screen.getString(R.string.GlobalOK));
    }
}

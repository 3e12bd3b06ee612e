package com.belnenia.common.mediator.request;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.service.hotel.HotelService;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.details.models.HotelInformationViewModel;
import com.belnenia.feature.hotel.listing.views.activities.HotelListingActivity;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.utilities.other.ActivityDataStore;
import com.belnenia.utilities.other.AppCache;
import com.fp.cheapoair.R;

import java.util.ArrayList;

/**
 * The hotel search: sends the search criteria, keeps the hotels found for the results screens
 * (with the filter ranges they span) and opens the results; no hotel found shows an alert.
 */
public class MediatorSearchRequest extends MediatorTask<HotelBookingCriteria, ArrayList<HotelInformationViewModel>> {

    private final BaseActivity screen;
    private HotelBookingCriteria criteria;
    private volatile boolean completed;

    public MediatorSearchRequest(BaseActivity screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    protected ArrayList<HotelInformationViewModel> doInBackground(HotelBookingCriteria data) throws Exception {
        criteria = data;
        try {
            return new HotelService(context).search(data.getHotelSearchCriteria());
        } finally {
            completed = true;
        }
    }

    @Override
    protected void onResult(ArrayList<HotelInformationViewModel> hotels) {
        if (hotels == null || hotels.isEmpty()) {
            ActivityNavigator.showAlert(screen, null, screen.getString(R.string.hotel_no_results_found), screen.getString(R.string.GlobalOK));
            return;
        }
        criteria.setHotelFilterScreenViewModel(HotelListingActivity.buildFilterScreenModel(hotels));
        AppCache.getInstance().put("hotel_search_database", hotels);
        ActivityDataStore.save(screen, hotels, "hotel_search_result");
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setBackButtonVisible(true);
        properties.setScreenTitle(criteria.getHotelSearchCriteria().getLocationNameToDisplay());
        ActivityNavigator.navigate(screen, HotelListingActivity.class, properties, criteria);
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        ActivityNavigator.showAlert(screen, null, screen.getString(R.string.GlobalAlertUnableToProcess), screen.getString(R.string.GlobalOK));
    }

    /**
     * Whether the request came back (answered or failed) before it was cancelled.
     */
    public boolean hasCompleted() {
        return completed;
    }
}

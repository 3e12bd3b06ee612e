package com.belnenia.common.mediator.request;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.service.hotel.HotelService;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.details.models.HotelDetailsViewModel;
import com.belnenia.feature.hotel.details.views.activities.HotelDetailsActivity;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.fp.cheapoair.R;

/**
 * The details of the hotel picked on the results screen: its rooms and prices for the stay. A
 * hotel with no room left shows an alert instead of its details.
 */
public class ContextRequest extends MediatorTask<HotelBookingCriteria, HotelDetailsViewModel> {

    private final BaseActivity screen;
    private HotelBookingCriteria criteria;

    public ContextRequest(BaseActivity screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    protected HotelDetailsViewModel doInBackground(HotelBookingCriteria data) throws Exception {
        criteria = data;
        return new HotelService(context).details(data);
    }

    @Override
    protected void onResult(HotelDetailsViewModel details) {
        if (Boolean.TRUE.equals(details.getIsHotelSoldOut()) || details.getHotelRoomsList() == null
                || details.getHotelRoomsList().isEmpty()) {
            ActivityNavigator.showAlert(screen, null, screen.getString(R.string.hotel_sold_out_message), screen.getString(R.string.GlobalOK));
            return;
        }
        criteria.setHotelDetailsViewModel(details);
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setBackButtonVisible(true);
        properties.setCallToActionVisible(true);
        properties.setCallToActionLabel(screen.getString(R.string.hotel_details_book_label));
        properties.setScreenTitle(criteria.getHotelDetailsCriteria().getHotelName());
        ActivityNavigator.navigate(screen, HotelDetailsActivity.class, properties, criteria);
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        ActivityNavigator.showAlert(screen, null, screen.getString(R.string.GlobalAlertUnableToProcess), screen.getString(R.string.GlobalOK));
    }
}

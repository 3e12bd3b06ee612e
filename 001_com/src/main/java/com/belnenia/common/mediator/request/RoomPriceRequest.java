package com.belnenia.common.mediator.request;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.service.hotel.HotelService;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.booking.models.datamodel.HotelPriceDetailsModel;
import com.belnenia.feature.hotel.booking.views.activities.HotelPriceDetailsActivity;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.fp.cheapoair.R;

/**
 * The price of the chosen room once the guests are entered: taxes, fees, protection and total;
 * opens the price review. A room sold out meanwhile shows an alert.
 */
public class RoomPriceRequest extends MediatorTask<HotelBookingCriteria, HotelPriceDetailsModel> {

    private final BaseActivity screen;
    private HotelBookingCriteria criteria;

    public RoomPriceRequest(BaseActivity screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    protected HotelPriceDetailsModel doInBackground(HotelBookingCriteria data) throws Exception {
        criteria = data;
        return new HotelService(context).price(data);
    }

    @Override
    protected void onResult(HotelPriceDetailsModel price) {
        if (price.isHotelSoldOut()) {
            ActivityNavigator.showAlert(screen, null, screen.getString(R.string.hotel_sold_out_message), screen.getString(R.string.GlobalOK));
            return;
        }
        criteria.setHotelPriceDetailsModel(price);
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setBackButtonVisible(true);
        properties.setCallToActionVisible(true);
        properties.setCallToActionLabel(screen.getString(R.string.GlobalContinueToNextStep));
        properties.setScreenTitle(screen.getString(R.string.GlobalReview));
        ActivityNavigator.navigate(screen, HotelPriceDetailsActivity.class, properties, criteria);
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        ActivityNavigator.showAlert(screen, null, screen.getString(R.string.GlobalAlertUnableToProcess), screen.getString(R.string.GlobalOK));
    }
}

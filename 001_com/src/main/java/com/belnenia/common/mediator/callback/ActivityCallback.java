package com.belnenia.common.mediator.callback;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.service.hotel.HotelService;
import com.belnenia.feature.hotel.booking.models.criteria.HotelGetTravelInsurancePriceCriteria;
import com.belnenia.feature.hotel.booking.models.datamodel.HotelGetInsurancePriceResponseModel;
import com.belnenia.feature.hotel.booking.views.activities.HotelTravelInsuranceActivity;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.fp.cheapoair.R;

/**
 * Asks for the travel protection quote of a booked stay and opens the protection offer with it.
 */
public class ActivityCallback extends MediatorTask<HotelGetTravelInsurancePriceCriteria, HotelGetInsurancePriceResponseModel> {

    /**
     * The offer screen answers its caller under this code.
     */
    public static final int INSURANCE_REQUEST_CODE = 77;

    private final BaseActivity screen;

    public ActivityCallback(BaseActivity screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    protected HotelGetInsurancePriceResponseModel doInBackground(HotelGetTravelInsurancePriceCriteria criteria) throws Exception {
        HotelGetInsurancePriceResponseModel quote = new HotelGetInsurancePriceResponseModel();
        quote.setInsuranceAmount(new HotelService(context).insurancePrice(criteria));
        quote.setBookingNumber(criteria.getBookingNumber());
        quote.setBookingGUID(criteria.getBookingGuid());
        quote.setExpiryDate(criteria.getCreditCardExpiryDate());
        quote.setPostBooking(criteria.isPostBooking());
        quote.setInsuranceCalculated(true);
        return quote;
    }

    @Override
    protected void onResult(HotelGetInsurancePriceResponseModel quote) {
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setBackButtonVisible(true);
        properties.setCallToActionVisible(true);
        properties.setCallToActionLabel(screen.getString(R.string.hotel_insurance_purchase_label));
        properties.setScreenTitle(screen.getString(R.string.additions_travel_protection));
        properties.setCompendiumScreenRequestCode(INSURANCE_REQUEST_CODE);
        ActivityNavigator.navigate(screen, HotelTravelInsuranceActivity.class, properties, quote);
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        ActivityNavigator.showAlert(screen, null, screen.getString(R.string.GlobalAlertUnableToProcess), screen.getString(R.string.GlobalOK));
    }
}

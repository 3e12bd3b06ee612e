package com.belnenia.common.mediator.booking;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.fp.cheapoair.R;
import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;
import com.belnenia.feature.other.other.model.datamodel.AirCrossSellBookingDetails;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;
import com.belnenia.feature.other.other.model.viewmodel.AddPaidBaggageViewModel;

import fb.belnenia.domain.flight.BaggageDetailsDomainModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fetches the paid baggage a booking can add and opens the add baggage screen with the booking the service answers.
 */
public class FetchBaggageCallback extends MediatorTask<BookingDetails, BookingDetails> {

    private final Activity activity;

    public FetchBaggageCallback(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected BookingDetails doInBackground(BookingDetails criteria) throws Exception {
        BookingDetails booking = BookingServiceCall.post(context, "/baggage", criteria, AirCrossSellBookingDetails.class);
        // The answer names each flight's travellers anew: key every flight's bags by the booking's
        // own traveller of that order, so all flights and the traveller list share one key.
        for (AddPaidBaggageViewModel flight : booking.getAddPaidBaggageViewModel()) {
            LinkedHashMap<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> bags = new LinkedHashMap<>();
            for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> entry : flight.getHashMap().entrySet()) {
                for (AirTravelerDataCriteria traveler : booking.getTravelers()) {
                    if (traveler.getPaxOrder() == entry.getKey().getPaxOrder()) {
                        bags.put(traveler, entry.getValue());
                    }
                }
            }
            flight.setHashMap(bags);
        }
        return booking;
    }

    @Override
    protected void onResult(BookingDetails result) {
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setScreenTitle(activity.getString(R.string.ScreenButtonTextAddBaggage));
        properties.setBackButtonVisible(true);
        properties.setCallToActionVisible(true);
        properties.setCallToActionLabel(activity.getString(R.string.GlobalContinue));
        ActivityNavigator.navigate(activity, "com.belnenia.feature.flight.booking.views.activities.AddBaggageActivity", properties, result);
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        ActivityNavigator.showAlert(activity, null, activity.getString(R.string.GlobalAlertUnableToProcess), activity.getString(R.string.GlobalOK));
    }
}

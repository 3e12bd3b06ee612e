package com.belnenia.common.mediator.booking;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.fp.cheapoair.R;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;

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
        return BookingServiceCall.post(context, "/baggage", criteria, BookingDetails.class);
    }

    @Override
    protected void onResult(BookingDetails result) {
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setScreenTitle(activity.getString(R.string.ScreenButtonTextAddBaggage));
        properties.setBackButtonVisible(true);
        ActivityNavigator.navigate(activity, "com.belnenia.feature.flight.booking.views.activities.AddBaggageActivity", properties, result);
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        ActivityNavigator.showAlert(activity, null, activity.getString(R.string.GlobalAlertUnableToProcess), activity.getString(R.string.GlobalOK));
    }
}

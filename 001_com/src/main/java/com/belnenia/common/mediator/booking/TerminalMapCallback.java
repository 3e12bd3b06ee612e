package com.belnenia.common.mediator.booking;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.feature.flight.booking.model.criteria.FetchTerminalMapCriteriaSO;
import com.belnenia.feature.flight.booking.model.datamodel.CMBTerminalMapModelSO;
import com.belnenia.feature.flight.booking.views.activities.TerminalMapListingActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.fp.cheapoair.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Fetches the terminal maps of a booking's airports and lists them; when the airports have no
 * maps, says so.
 */
public class TerminalMapCallback extends MediatorTask<FetchTerminalMapCriteriaSO, ArrayList<CMBTerminalMapModelSO>> {

    private final Activity activity;

    public TerminalMapCallback(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected ArrayList<CMBTerminalMapModelSO> doInBackground(FetchTerminalMapCriteriaSO criteria) throws Exception {
        return BookingServiceCall.post(context, "/terminalmaps", criteria, new TypeToken<ArrayList<CMBTerminalMapModelSO>>() { }.getType());
    }

    @Override
    protected void onResult(ArrayList<CMBTerminalMapModelSO> maps) {
        if (maps == null || maps.isEmpty()) {
            ActivityNavigator.showAlert(activity, null, activity.getString(R.string.text_no_terminal_maps), activity.getString(R.string.GlobalOK));
            return;
        }
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setScreenTitle(activity.getString(R.string.ScreenTitleTerminalMap));
        properties.setBackButtonVisible(true);
        ActivityNavigator.navigate(activity, TerminalMapListingActivity.class, properties, maps);
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        ActivityNavigator.showAlert(activity, null, activity.getString(R.string.GlobalAlertUnableToProcess), activity.getString(R.string.GlobalOK));
    }
}

package com.belnenia.common.mediator.callback;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.service.flight.FlightStatusService;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusRequestSO;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusResponseArray;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusResponseSO;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.controller.FlightStatusDetailActivity;
import com.belnenia.feature.other.other.views.controller.FlightStatusIntermediateListingActivity;
import com.fp.cheapoair.R;

/**
 * Sends a flight status request for a screen and shows what comes back: one flight opens its
 * detail (or refreshes it on the detail screen), several open the list, none shows an alert.
 */
public class ResponseCallback extends MediatorTask<FlightStatusRequestSO, FlightStatusResponseArray> {

    private final BaseActivity screen;

    public ResponseCallback(BaseActivity screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    protected FlightStatusResponseArray doInBackground(FlightStatusRequestSO request) throws Exception {
        return new FlightStatusService(context).fetchStatus(request);
    }

    @Override
    protected void onResult(FlightStatusResponseArray result) {
        if (result == null || result.getFlightStatusArray() == null || result.getFlightStatusArray().isEmpty()) {
            ActivityNavigator.showAlert(screen, null, screen.getString(R.string.AlertFlightStatusNoResult), screen.getString(R.string.GlobalOK));
            return;
        }
        if (screen instanceof FlightStatusDetailActivity) {
            FlightStatusDetailActivity detail = (FlightStatusDetailActivity) screen;
            detail.displayStatus(pick(result));
            detail.refreshFragments();
            return;
        }
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setFullScreen(false);
        properties.setBackButtonVisible(true);
        properties.setScreenType(BaseControllerTypeEnum.DEFAULT);
        properties.setScreenTitle(screen.getString(R.string.myflightstatus_title));
        if (result.getFlightStatusArray().size() == 1) {
            ActivityNavigator.navigate(screen, FlightStatusDetailActivity.class, properties, result.getFlightStatusArray().get(0));
        } else {
            ActivityNavigator.navigate(screen, FlightStatusIntermediateListingActivity.class, properties, result);
        }
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        ActivityNavigator.showAlert(screen, null, screen.getString(R.string.GlobalAlertUnableToProcess), screen.getString(R.string.GlobalOK));
    }

    /**
     * On a refresh, the flight that was picked from the list (by its position) if it is still there.
     */
    private static FlightStatusResponseSO pick(FlightStatusResponseArray result) {
        FlightStatusResponseSO first = result.getFlightStatusArray().get(0);
        int position = first.getCriteria() != null ? first.getCriteria().getClickedItemPosition() : -1;
        if (position >= 0 && position < result.getFlightStatusArray().size()) {
            return result.getFlightStatusArray().get(position);
        }
        return first;
    }
}

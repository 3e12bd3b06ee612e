package com.belnenia.common.mediator.handler;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.service.flight.FlightStatusService;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusResponseSO;
import com.belnenia.feature.other.other.views.controller.FlightStatusDetailActivity;
import com.fp.cheapoair.R;

/**
 * Fetches the weather at both airports of a shown flight and hands the flight, with its weather,
 * back to the detail screen.
 */
public class StatusRefreshCommand extends MediatorTask<FlightStatusResponseSO, FlightStatusResponseSO> {

    private final FlightStatusDetailActivity screen;

    public StatusRefreshCommand(FlightStatusDetailActivity screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    protected FlightStatusResponseSO doInBackground(FlightStatusResponseSO status) throws Exception {
        FlightStatusService service = new FlightStatusService(context);
        status.setDepartWeatherResponse(service.fetchWeather(status.getOriginAirportCode()));
        status.setArrivalWeatherResponse(service.fetchWeather(status.getDestinationAirportCode()));
        return status;
    }

    @Override
    protected void onResult(FlightStatusResponseSO status) {
        screen.updateWeatherData(status);
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        ActivityNavigator.showAlert(screen, null, screen.getString(R.string.GlobalAlertUnableToProcess), screen.getString(R.string.GlobalOK));
    }
}

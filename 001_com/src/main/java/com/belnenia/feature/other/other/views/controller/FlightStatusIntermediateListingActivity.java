/*
 * Shows a list of flight status results passed in through the "INIT_DATA" extra and turns a tapped
 * row into a detail request. onCreate reads the serialized FlightStatusResponseArray. When the
 * array or its list is missing, it shows an alert and stops; otherwise it hands the list to
 * FlightStatusIntermediateAdapter, with this activity receiving taps. On a tap, buildRequest fills
 * a FlightStatusRequestSO from the row's airline, airport codes, flight number and dates. The
 * request is stored back on the row as its criteria, and the row goes to
 * FlightStatusDetailActivity with the screen properties.
 */
package com.belnenia.feature.other.other.views.controller;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusRequestSO;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusResponseArray;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusResponseSO;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.adapters.FlightStatusIntermediateAdapter;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.other.DateFormatter;
import com.fp.cheapoair.R;

public class FlightStatusIntermediateListingActivity extends BaseActivity implements FlightStatusIntermediateAdapter.OnItemClickListener {

    RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    FlightStatusIntermediateAdapter adapter;

    /**
     * Assigned only in onCreate, and only when extras exist.
     */
    FlightStatusResponseArray responseArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_flight_status_list);
        initViews();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            responseArray = (FlightStatusResponseArray) extras.getSerializable("INIT_DATA");

            if(responseArray == null || responseArray.getFlightStatusArray() == null){
                NavigationMediator.ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertUnableToProcess), getString(R.string.GlobalOK));
                // Returning here leaves the list with no adapter, so only the alert is shown over
                // an empty list.
                return;
            }


            adapter = new FlightStatusIntermediateAdapter(this, this, responseArray.getFlightStatusArray());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            NavigationMediator.ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertUnableToProcess), getString(R.string.GlobalOK));
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.flight_status_listing_recycler_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one right after onCreate, so the loading
        // header and message are set each time the screen comes back, for a row's request.
        setLoadingTitle(getString(R.string.GLobalLoadingHeader));
        setLoadingMessages(new String[]{getString(R.string.ScreenTxtFlightStatusLoadingMessage)});
    }

    /**
     * Reuses the row's own criteria object when it has one, so the setters below overwrite that
     * object in place; only a row without criteria gets a fresh request. Any exception is logged,
     * and the request comes back with the fields set before the failing step, so the result is
     * never null.
     */
    private FlightStatusRequestSO buildRequest(FlightStatusResponseSO model) {
        FlightStatusRequestSO request = model.getCriteria();
        if (request == null) request = new FlightStatusRequestSO();
        try {
            request.setAirlineCode(model.getAirlineCode());
            request.setArrivalAirportCode(model.getDestinationAirportCode());
            request.setDepartAirportCode(model.getOriginAirportCode());
            // Both dates use a year-first pattern with a four-digit year followed by two-digit
            // month and day.
            request.setDepartureDate(DateFormatter.format(model.getDepartureDate(), "yyyy-MM-dd", FlightStatusIntermediateListingActivity.this));
            request.setArrivalDate(DateFormatter.format(model.getArrivalDate(), "yyyy-MM-dd", FlightStatusIntermediateListingActivity.this));
            request.setFlightNumber(model.getFlightNumber());
            request.setMultipleFlights(false);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return request;
    }

    @Override
    public void onItemClicked(FlightStatusResponseSO model, int position) {
        FlightStatusRequestSO request = buildRequest(model);
        // When the row carries criteria, the flight status type is read from the row, not from the
        // rebuilt request.
        request.setClickedItemPosition(position);
        if (model.getCriteria() != null) request.setFlightStatusType(model.getCriteria().getFlightStatusType());
        // Attaching the request as criteria means a later tap on the same row starts from this
        // same object in buildRequest.
        model.setCriteria(request);
        // Detail screen properties: call to action and back button shown, not full screen, default
        // type, flight status title.
        BaseControllerPropertiesModel baseModel = new BaseControllerPropertiesModel();
        baseModel.setCallToActionVisible(true);
        baseModel.setFullScreen(false);
        baseModel.setScreenTitle(getString(R.string.myflightstatus_title));
        baseModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
        baseModel.setBackButtonVisible(true);
        NavigationMediator.ActivityNavigator.navigate(this, FlightStatusDetailActivity.class, baseModel, model);
    }
}

/*
 * Builds the list of flight status requests for a booking's segments and runs a status lookup for
 * a tapped row. onCreate reads BookingDetails from the "INIT_DATA" extra and takes one of two
 * paths. In the new flight model, each flight holds segments, and the path flattens them flight by
 * flight and segment by segment. The older flat segment array goes through toStatusRequests, which
 * reorders it. Each segment becomes a request through toStatusRequest, and the list feeds
 * FlightStatusListingAdapter; a tap is executed only when isDateValid accepts the departure,
 * otherwise an alert is shown.
 */
package com.belnenia.feature.other.other.views.controller;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.mediator.callback.ResponseCallback;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusRequestSO;
import com.belnenia.feature.other.other.model.enums.FlightStatusTypeEnum;
import com.belnenia.feature.other.other.views.adapters.FlightStatusListingAdapter;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.other.DateFormatter;
import com.fp.cheapoair.R;

import fb.belnenia.domain.flight.FlightSegmentOldDomainModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FlightStatusListingActivity extends BaseActivity implements FlightStatusListingAdapter.OnItemClickListener {

    /**
     * Set by initViews before the extras are read, so it exists on every path through onCreate.
     */
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_flight_status_list);
        initViews();
        // The loading text is set for a row's request, before the extras are read.
        setLoadingTitle(getString(R.string.text_loading_hold_tight));
        setLoadingMessages(new String[] {
                getString(R.string.text_loading_we_are_checking_status_of_flight)
        });
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            final ArrayList<FlightStatusRequestSO> requests;
            BookingDetails bookingDetails = (BookingDetails) extras.getSerializable("INIT_DATA");
            if (bookingDetails != null) {
                // Requests follow the nesting of the new model, so flight order and segment order
                // inside each flight are both kept.
                if (bookingDetails.isNewFlightModel()) {

                    if(bookingDetails.getFlightSOArray() == null){
                        NavigationMediator.ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertUnableToProcess), getString(R.string.GlobalOK));
                        return;
                    }
                    requests = new ArrayList<>();
                    for(int j = 0; j < bookingDetails.getFlightSOArray().size();j++){
                        for(int i = 0; i < bookingDetails.getFlightSOArray().get(j).getFlightSegments().size();i++){
                            FlightStatusRequestSO request = toStatusRequest(bookingDetails.getFlightSOArray().get(j).getFlightSegments().get(i),this);
                            // toStatusRequest returns null only if creating the request object
                            // itself fails; such segments are left out of the list.
                            if (request != null) {
                                requests.add(request);
                            }
                        }
                    }
                } else {
                    if(bookingDetails.getFlightSegmentArray() == null){
                        NavigationMediator.ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertUnableToProcess), getString(R.string.GlobalOK));
                        return;
                    }
                    requests = toStatusRequests(bookingDetails.getFlightSegmentArray(),this);
                }

                if (requests != null) {
                    FlightStatusListingAdapter adapter = new FlightStatusListingAdapter(this, requests);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } else {
                NavigationMediator.ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertUnableToProcess), getString(R.string.GlobalOK));
            }
        } else {
            NavigationMediator.ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertUnableToProcess), getString(R.string.GlobalOK));
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.flight_status_listing_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Splits segments by bound type: those with bound type 2 go into one list and all others into
     * another, each keeping input order, and the first list is placed ahead of the second. For
     * example, bound types 1, 2, 1, 2 at indexes 0 to 3 come out as indexes 1, 3, 0, 2. An empty
     * input gives an empty list, not null.
     */
    static ArrayList<FlightStatusRequestSO> toStatusRequests(ArrayList<FlightSegmentOldDomainModel> models, Context context) {
        ArrayList<FlightStatusRequestSO> lastSegments = new ArrayList<>();
        ArrayList<FlightStatusRequestSO> firstSegments = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getBoundType() == 2) {
                FlightStatusRequestSO request = toStatusRequest(models.get(i), context);
                if (request != null) {
                    lastSegments.add(request);
                }
            } else {
                FlightStatusRequestSO request = toStatusRequest(models.get(i), context);
                if (request != null) {
                    firstSegments.add(request);
                }
            }
        }
        ArrayList<FlightStatusRequestSO> segments = new ArrayList<>();
        if (lastSegments.size() > 0) segments.addAll(lastSegments);
        if (firstSegments.size() > 0) segments.addAll(firstSegments);
        return segments;
    }

    /**
     * Every field is copied from the segment: marketing airline code, both airport codes, both
     * date-times as strings and as Calendar objects, and the flight number. The request is also
     * marked post-booking and typed as a by-flight-number lookup. If a getter throws, the
     * exception is logged and the partly filled request is still returned.
     */
    static FlightStatusRequestSO toStatusRequest(FlightSegmentOldDomainModel model, Context context) {
        FlightStatusRequestSO statusRequestSO = null;
        try {
            statusRequestSO = new FlightStatusRequestSO();
            statusRequestSO.setAirlineCode(model.getMarketingAirline().getCode());
            statusRequestSO.setArrivalAirportCode(model.getArrivalAirport().getCode());
            statusRequestSO.setDepartAirportCode(model.getDepartureAirport().getCode());
            // Month-first pattern here, unlike the year-first pattern the intermediate listing
            // uses for its requests.
            statusRequestSO.setDepartureDate(DateFormatter.format(model.getDepartureDateTime().getTime(),"MM-dd-yyyy",context));
            statusRequestSO.setArrivalDate(DateFormatter.format(model.getArrivalDateTime().getTime(),"MM-dd-yyyy",context));
            // The Calendar is kept next to the string because isDateValid works on it, not on the
            // formatted date.
            statusRequestSO.setDepartureDateObj(model.getDepartureDateTime());
            statusRequestSO.setArrivalDateObj(model.getArrivalDateTime());
            statusRequestSO.setFlightNumber(model.getFlightNumber());
            statusRequestSO.setMultipleFlights(false);
            statusRequestSO.setPostBooking(true);
            statusRequestSO.setFlightStatusType(FlightStatusTypeEnum.FLIGHT_STATUS_BY_FLIGHT_NUMBER.getNumericValue());
        } catch (Exception e) {
            Logger.logException(e);
        }
        return statusRequestSO;
    }

    @Override
    public void onStatusItemClicked(FlightStatusRequestSO request) {
        // A null row is ignored without any message.
        if(request!=null)
        {
            if (isDateValid(request))
            {
                NavigationMediator.ActivityNavigator.execute(new ResponseCallback(this), request, true);
            }else
            {
                NavigationMediator.ActivityNavigator.showAlert(this, null, getString(R.string.AlertFlightStatusErrorMessageInvalidDate), getString(R.string.GlobalOK));
            }
        }

    }

    /**
     * Accepts departures from one day ahead to three days back, counted in whole days. diff is now
     * minus departure in milliseconds divided by one day, and the long division truncates toward
     * zero. So a departure 1.9 days ahead gives -1 and passes, 2.5 days ahead gives -2 and fails,
     * 3.9 days ago gives 3 and passes, and 4 days ago gives 4 and fails. A missing departure
     * Calendar counts as invalid.
     */
    private boolean isDateValid(FlightStatusRequestSO requestSO)
    {
        Calendar now=Calendar.getInstance();
        now.setTime(new Date());
        Calendar depDateObj=requestSO.getDepartureDateObj();
        if(depDateObj==null)
            return false;
        int diff=(int)((now.getTimeInMillis()-depDateObj.getTimeInMillis())/(24*60*60*1000));
        if(diff<=3&&diff>=-1){
            return true;
        }else{
            return false;
        }
    }

}

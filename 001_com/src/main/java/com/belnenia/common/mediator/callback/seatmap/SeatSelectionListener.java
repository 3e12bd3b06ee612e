package com.belnenia.common.mediator.callback.seatmap;

import android.content.Context;

import com.belnenia.common.mediator.flight.seatmap.SeatMapServiceRequest;
import com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatMapActivity;
import com.belnenia.feature.other.other.model.datamodel.seatmap.BookingParamSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapDataViewModelSO;

/**
 * Reads the seat map of one booked flight and opens it, carrying the booking's details along.
 */
public class SeatSelectionListener extends SeatMapServiceRequest<BookingParamSO> {

    public SeatSelectionListener(Context context) {
        super(context);
    }

    @Override
    protected String doInBackground(BookingParamSO params) throws Exception {
        return post("seatmap_map", params);
    }

    @Override
    protected void onResult(String result) {
        BookingParamSO params = lastParams;
        SeatMapDataViewModelSO data = seatMapOf(result, params);
        data.getSeatMapResultObject().setPassengerList(params.getSeatListingDetails().getPassengerDetails());
        open(SeatMapActivity.class, data);
    }

    private BookingParamSO lastParams;

    @Override
    public void execute(BookingParamSO data, boolean showLoading) {
        lastParams = data;
        super.execute(data, showLoading);
    }
}

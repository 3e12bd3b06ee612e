package com.belnenia.common.mediator.callback.seatmap;

import android.content.Context;

import com.belnenia.common.mediator.flight.seatmap.SeatMapServiceRequest;
import com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatMapActivity;
import com.belnenia.feature.other.other.model.datamodel.seatmap.BookingParamSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapDataViewModelSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapRequestSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapResultModel;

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
        SeatMapDataViewModelSO data = GSON.fromJson(result, SeatMapDataViewModelSO.class);
        BookingParamSO params = lastParams;
        SeatMapResultModel seatMap = data.getSeatMapResultObject();
        seatMap.setSeatListingDetails(params.getSeatListingDetails());
        seatMap.setPassengerList(params.getSeatListingDetails().getPassengerDetails());
        data.setBookingSeatsForFirstTime(params.isBookingSeatsForFirstTime());
        data.setESACharge(params.getESACharge());
        data.setCardType(params.getCardType());
        data.setPartialCardNumber(params.getPartialCardNumber());
        data.setTotalFlightSegments(params.getTotalFlightSegements());
        data.setPostBooking(params.isPostBooking());
        data.setFromCMB(params.isFromCMB());
        data.setTravelAssistSelected(params.isTravelAssistSelected());
        data.setBookingGUID(params.getBookingGUID());
        if (data.getSeatMapRequestSO() == null) {
            data.setSeatMapRequestSO(new SeatMapRequestSO());
        }
        open(SeatMapActivity.class, data);
    }

    private BookingParamSO lastParams;

    @Override
    public void execute(BookingParamSO data, boolean showLoading) {
        lastParams = data;
        super.execute(data, showLoading);
    }
}

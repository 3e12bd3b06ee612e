package com.belnenia.common.mediator.service.seatmap;

import android.content.Context;
import android.content.Intent;

import com.belnenia.common.mediator.NavigationMediator;

import com.belnenia.common.mediator.flight.seatmap.SeatMapServiceRequest;
import com.belnenia.feature.flight.seatselector.views.activities.SeatMapActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.datamodel.seatmap.BookingParamSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapDataViewModelSO;
import com.fp.cheapoair.R;

/**
 * Reads the seat map of one booked flight and opens the seat selector on it, with the booking's
 * details along.
 */
public class SeatMapCallback extends SeatMapServiceRequest<BookingParamSO> {

    private BookingParamSO params;

    public SeatMapCallback(Context context) {
        super(context);
    }

    @Override
    protected String doInBackground(BookingParamSO params) throws Exception {
        this.params = params;
        return post("seatmap_map", params);
    }

    @Override
    protected void onResult(String result) {
        SeatMapDataViewModelSO data = seatMapOf(result, params);
        data.setPreviousScreenDataModel(params.getPreviousScreenDataModel());
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setCallToActionVisible(true);
        properties.setBackButtonVisible(true);
        properties.setCallToActionLabel(context.getString(R.string.label_seatmap_confirm_my_seats));
        context.startActivity(new Intent(context, SeatMapActivity.class)
                .putExtra(NavigationMediator.INIT_DATA_KEY, data)
                .putExtra(NavigationMediator.PROPERTIES_KEY, properties));
    }
}

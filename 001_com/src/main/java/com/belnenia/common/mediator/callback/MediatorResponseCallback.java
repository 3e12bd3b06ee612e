package com.belnenia.common.mediator.callback;

import android.content.Intent;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.service.hotel.HotelService;
import com.belnenia.feature.hotel.booking.models.criteria.HotelTravelInsuranceCriteriaSo;
import com.belnenia.feature.other.base.BaseActivity;
import com.fp.cheapoair.R;

/**
 * Buys the travel protection offered for a booked stay and hands the amount back to the booking
 * screen (result code 1, "purchaseSuccessful", "additionalServiceAmount").
 */
public class MediatorResponseCallback extends MediatorTask<HotelTravelInsuranceCriteriaSo, Float> {

    private final BaseActivity screen;

    public MediatorResponseCallback(BaseActivity screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    protected Float doInBackground(HotelTravelInsuranceCriteriaSo criteria) throws Exception {
        return new HotelService(context).buyInsurance(criteria.getGUID(), criteria.getAmount());
    }

    @Override
    protected void onResult(Float amount) {
        Intent result = new Intent();
        result.putExtra("purchaseSuccessful", true);
        result.putExtra("additionalServiceAmount", amount);
        screen.setResult(1, result);
        screen.finish();
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        ActivityNavigator.showAlert(screen, null, screen.getString(R.string.GlobalAlertUnableToProcess), screen.getString(R.string.GlobalOK));
    }

}

package com.belnenia.common.mediator.air;

import android.app.Activity;
import android.content.Intent;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.feature.other.other.model.datamodel.AirPriceChangeModelSO;

/**
 * Hands the traveller's answer to a price change (the booking and its updated fares, with the
 * error type) back to the booking screen that showed the price change, and closes the price change
 * screen.
 */
public class AirPriceChangeNavigator extends MediatorTask<AirPriceChangeModelSO, AirPriceChangeModelSO> {

    private final Activity activity;

    public AirPriceChangeNavigator(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected AirPriceChangeModelSO doInBackground(AirPriceChangeModelSO data) {
        return data;
    }

    @Override
    protected void onResult(AirPriceChangeModelSO result) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(NavigationMediator.INIT_DATA_KEY, result));
        activity.finish();
    }
}

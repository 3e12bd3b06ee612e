package com.belnenia.common.mediator.flight;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.feature.other.other.model.datamodel.AirPriceChangeModelSO;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.views.controller.AirPriceChangeActivity;
import com.fp.cheapoair.R;

/**
 * Opens the price change screen for a booking whose fare changed or sold out, with the booking and
 * the booking service's answer.
 */
public class PriceChangeMediator extends MediatorTask<AirPriceChangeModelSO, AirPriceChangeModelSO> {

    private final Activity activity;

    public PriceChangeMediator(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected AirPriceChangeModelSO doInBackground(AirPriceChangeModelSO data) {
        return data;
    }

    @Override
    protected void onResult(AirPriceChangeModelSO model) {
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setCallToActionVisible(true);
        properties.setCallToActionLabel(activity.getString(R.string.GlobalContinue));
        ActivityNavigator.navigate(activity, AirPriceChangeActivity.class, properties, model);
    }
}

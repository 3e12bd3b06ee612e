package com.belnenia.feature.other.currency.models;

import android.content.Context;

import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.manager.CurrencyRatesLoader;

/**
 * Reloads the currency rates, then lets the screen that asked redraw its prices.
 */
public class CurrencyRefreshCommand extends MediatorTask<Object, Boolean> {

    public CurrencyRefreshCommand(Context context) {
        super(context);
    }

    @Override
    protected Boolean doInBackground(Object data) {
        return CurrencyRatesLoader.load(ServiceLocator.from(context).getCurrencyRepository(), true);
    }

    @Override
    protected void onResult(Boolean loaded) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.belnenia.feature.other.currency.manager.CurrencyChangeEvent(Boolean.TRUE.equals(loaded)));
        if (Boolean.TRUE.equals(loaded) && context instanceof BaseActivity) {
            ((BaseActivity) context).onCurrencyChanged();
        }
    }
}

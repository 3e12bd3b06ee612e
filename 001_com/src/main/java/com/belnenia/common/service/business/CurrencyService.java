/*
 * Started service that, on each start command, refreshes currency rates on a separate thread when
 * the last update is more than an hour old, and has that thread stop the service once the loader
 * call returns.
 */
package com.belnenia.common.service.business;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.currency.manager.CurrencyRatesLoader;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public class CurrencyService extends Service {

    Context serviceContext = this;
    CurrencyRateTracker rateTracker;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        rateTracker = new CurrencyRateTracker();
        long diff = System.currentTimeMillis() - CurrencyFormatter.getLastUpdateTime();
        // refresh the rates when they are older than one hour
        if (diff > 3600000L) {
            Thread thread = new Thread(new CurrencyRefreshTask(), "CurrencyThread");
            thread.start();
        }
        // START_REDELIVER_INTENT asks the system to restart the service and redeliver the last
        // intent if the process is killed before the service stops.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class CurrencyRefreshTask implements Runnable {

        @Override
        public void run() {
            // loadCurrencyRates is invoked from Java with a hand-built Continuation: an empty
            // coroutine context and a resumeWith that discards both the result and any failure.
            CurrencyRatesLoader.loadCurrencyRates(
                    ServiceLocator.from(serviceContext).getCurrencyRepository(), false,
                    new Continuation<Unit>() {
                        @Override
                        public CoroutineContext getContext() {
                            return EmptyCoroutineContext.INSTANCE;
                        }

                        @Override
                        public void resumeWith(Object o) {
                        }
                    }
            );
            // stopSelf without a start id stops the service even if later start commands arrived.
            stopSelf();
        }
    }
}

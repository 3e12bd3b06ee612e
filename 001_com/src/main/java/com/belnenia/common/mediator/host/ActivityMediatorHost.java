package com.belnenia.common.mediator.host;

import android.app.Activity;

/**
 * The activity a mediator reports to.
 */
public class ActivityMediatorHost {

    private final Activity activity;

    public ActivityMediatorHost(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}

package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.preferences.PreferenceManager;

/**
 * Runs a profile request for the signed-in user: the user's details after a hotel or car was
 * picked, or the booking with a saved card. Without a signed-in user nothing is sent.
 */
public class ProfileRequestWrapper extends MediatorTask<Object, Boolean> {

    private final MediatorTask<Object, ?> request;
    private final Object data;
    private final boolean showLoading;

    public ProfileRequestWrapper(Activity activity, MediatorTask<Object, ?> request, Object data) {
        this(activity, request, data, false);
    }

    public ProfileRequestWrapper(Activity activity, MediatorTask<Object, ?> request, Object data, boolean showLoading) {
        super(activity);
        this.request = request;
        this.data = data;
        this.showLoading = showLoading;
    }

    @Override
    protected Boolean doInBackground(Object ignored) {
        return PreferenceManager.getInstance().isUserLoggedIn()
                || PreferenceManager.getInstance().getString("session_token", null) != null;
    }

    @Override
    protected void onResult(Boolean signedIn) {
        if (Boolean.TRUE.equals(signedIn)) {
            request.execute(data, showLoading);
        }
    }
}

package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.mediator.task.MediatorTask;

/**
 * Runs a profile request with the data it was built with (whatever data the navigator passes):
 * the account requests of the profile screens (sign-in, sign-up, password, co-travellers, cards,
 * rewards), the user's details after a hotel or car was picked, or the booking with a saved card.
 * The loading panel shows only when both the wrapper and the navigator ask for it.
 */
public class ProfileRequestWrapper extends MediatorTask<Object, Object> {

    private final MediatorTask<Object, ?> request;
    private final Object data;
    private final boolean showLoading;

    public ProfileRequestWrapper(Activity activity, MediatorTask<?, ?> request, Object data) {
        this(activity, request, data, false);
    }

    @SuppressWarnings("unchecked")
    public ProfileRequestWrapper(Activity activity, MediatorTask<?, ?> request, Object data, boolean showLoading) {
        super(activity);
        this.request = (MediatorTask<Object, ?>) request;
        this.data = data;
        this.showLoading = showLoading;
    }

    @Override
    public void execute(Object ignored, boolean showLoading) {
        request.execute(data, showLoading && this.showLoading);
    }

    @Override
    protected Object doInBackground(Object data) {
        throw new UnsupportedOperationException("runs through its request");
    }

    @Override
    protected void onResult(Object result) {
    }

    @Override
    public void dispose() {
        super.dispose();
        request.dispose();
    }
}

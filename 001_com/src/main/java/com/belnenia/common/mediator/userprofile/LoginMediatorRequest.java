package com.belnenia.common.mediator.userprofile;

import android.app.Activity;
import android.content.Intent;

import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.feature.userprofile.auth.signin.models.LoginViewModel;
import com.belnenia.feature.userprofile.bookings.views.activities.MyBookingsAdapterActivity;

/**
 * After a sign-up started from check my booking: opens the user's trips and closes the screen it
 * was started from.
 */
public class LoginMediatorRequest extends MediatorTask<LoginViewModel, LoginViewModel> {

    private final Activity activity;
    private final boolean finishActivity;

    public LoginMediatorRequest(Activity activity, boolean keepLoading, boolean checkBookings, boolean finishActivity) {
        super(activity);
        this.activity = activity;
        this.finishActivity = finishActivity;
    }

    @Override
    protected LoginViewModel doInBackground(LoginViewModel data) {
        return data;
    }

    @Override
    protected void onResult(LoginViewModel result) {
        activity.startActivity(new Intent(activity, MyBookingsAdapterActivity.class));
        if (finishActivity) {
            activity.finish();
        }
    }
}

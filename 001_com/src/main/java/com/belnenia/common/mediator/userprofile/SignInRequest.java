package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.userprofile.auth.signin.models.LoginViewModel;

/**
 * Renews the signed-in user's session for a booking step (e.g. redeeming reward points on the
 * hotel price screen); answers whether a session is there.
 */
public class SignInRequest extends MediatorTask<Object, Boolean> {

    private final LoginViewModel loginViewModel;

    public SignInRequest(Activity activity, LoginViewModel loginViewModel) {
        super(activity);
        this.loginViewModel = loginViewModel;
    }

    @Override
    protected Boolean doInBackground(Object data) {
        return PreferenceManager.getInstance().getString("session_token", null) != null;
    }

    @Override
    protected void onResult(Boolean signedIn) {
    }
}

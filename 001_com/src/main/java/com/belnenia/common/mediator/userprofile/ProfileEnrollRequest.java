package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.userprofile.auth.signin.models.LoginViewModel;

import fb.belnenia.domain.portal.BaseServiceURLType;

import java.util.Collections;

/**
 * Enrols the user in the rewards programme, then shows the rewards in place of the invitation.
 */
public class ProfileEnrollRequest extends ProfileRequest<Object> {

    private final LoginViewModel loginViewModel;

    public ProfileEnrollRequest(Activity activity, LoginViewModel loginViewModel) {
        super(activity);
        this.loginViewModel = loginViewModel;
    }

    @Override
    protected String doInBackground(Object data) throws Exception {
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_ENROLL_NOW, "", Collections.singletonMap("enroll", true));
    }

    @Override
    protected void onResult(String result) {
        ActivityNavigator.execute(new RewardsDetailsRequest(activity, loginViewModel), null, true);
        activity.finish();
    }
}

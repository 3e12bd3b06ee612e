package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.userprofile.auth.signin.models.LoginViewModel;
import com.belnenia.feature.userprofile.details.models.MyProfileDataModel;

import fb.belnenia.domain.portal.BaseServiceURLType;

import org.greenrobot.eventbus.EventBus;

/**
 * After a sign-in for a faster checkout: reads the user's details, keeps the name for the traveller
 * forms and tells the waiting screens.
 */
public class PostSignUpRequest extends ProfileRequest<LoginViewModel> {

    public PostSignUpRequest(Activity activity) {
        super(activity);
    }

    @Override
    protected String doInBackground(LoginViewModel data) throws Exception {
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_DETAILS_SECTION, "", null);
    }

    @Override
    protected void onResult(String result) {
        MyProfileDataModel profile = GSON.fromJson(result, MyProfileDataModel.class);
        PreferenceManager.getInstance().putString("user_full_name", profile.getFirstName() + " " + profile.getLastName());
        EventBus.getDefault().post(new SignUpRequest.FasterCheckoutEvent());
    }
}

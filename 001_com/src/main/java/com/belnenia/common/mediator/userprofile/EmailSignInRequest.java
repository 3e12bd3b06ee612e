package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.feature.userprofile.auth.signin.models.UserSignInDataModel;
import com.belnenia.feature.userprofile.auth.signin.models.UserSignInViewModel;
import com.belnenia.feature.userprofile.auth.signin.views.activities.LoginActivity;

import fb.belnenia.domain.portal.BaseServiceURLType;

import org.greenrobot.eventbus.EventBus;

import fb.belnenia.domain.userprofile.PageComponent;

/**
 * Signs in with e-mail and password (and the reCAPTCHA token); on success keeps the session, opens
 * the page the sign-in was started for and closes the sign-in screens.
 */
public class EmailSignInRequest extends ProfileRequest<UserSignInViewModel> {

    public interface Callback {
        void onRequestSuccess();
    }

    private final PageComponent.Page fromScreen;
    private final Callback callback;
    private String email;

    public EmailSignInRequest(Activity activity, PageComponent.Page fromScreen, Callback callback) {
        super(activity);
        this.fromScreen = fromScreen;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(UserSignInViewModel data) throws Exception {
        email = data.getUserName();
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_SIGNING_SECTION, "", data);
    }

    @Override
    protected void onResult(String result) {
        ProfileSession.signIn(GSON.fromJson(result, UserSignInDataModel.class), email, null);
        if (callback != null) {
            callback.onRequestSuccess();
        }
        ProfileLanding.open(activity, fromScreen);
        EventBus.getDefault().post(new LoginActivity.LoginSuccessEvent());
        EventBus.getDefault().post(new SignUpRequest.FinishEvent());
    }
}

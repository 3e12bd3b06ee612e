package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.feature.userprofile.auth.signin.models.SocialSignInViewModel;
import com.belnenia.feature.userprofile.auth.signin.models.UserSignInDataModel;
import com.belnenia.feature.userprofile.auth.signin.views.activities.LoginActivity;

import fb.belnenia.domain.portal.BaseServiceURLType;

import org.greenrobot.eventbus.EventBus;

import fb.belnenia.domain.userprofile.PageComponent;

/**
 * Signs in (or up) with a Facebook or Google token; on success goes on as an e-mail sign-in does.
 */
public class SocialSignUpRequest extends ProfileRequest<Object> {

    public interface Callback {
        void onRequestSuccess();
    }

    private final PageComponent.SignupSystem system;
    private final PageComponent.Page fromScreen;
    private final Callback callback;

    public SocialSignUpRequest(Activity activity, PageComponent.SignupSystem system, PageComponent.Page fromScreen,
                               Callback callback) {
        super(activity);
        this.system = system;
        this.fromScreen = fromScreen;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Object data) throws Exception {
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_SOCIAL_SIGNING_SECTION, "", toSignInModel(data));
    }

    /**
     * The sign-in data the service takes, from what the sign-in screen passed.
     */
    protected SocialSignInViewModel toSignInModel(Object data) {
        return (SocialSignInViewModel) data;
    }

    @Override
    protected void onResult(String result) {
        ProfileSession.signIn(GSON.fromJson(result, UserSignInDataModel.class), null, null);
        callback.onRequestSuccess();
        ProfileLanding.open(activity, fromScreen);
        EventBus.getDefault().post(new LoginActivity.LoginSuccessEvent());
        EventBus.getDefault().post(new SignUpRequest.FinishEvent());
    }
}

package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.feature.userprofile.auth.signin.models.UserSignInDataModel;
import com.belnenia.feature.userprofile.auth.signup.models.UserRegistrationDataModel;

import fb.belnenia.domain.portal.BaseServiceURLType;

import org.greenrobot.eventbus.EventBus;

import fb.belnenia.domain.userprofile.PageComponent;

/**
 * Creates an account. The new account is signed in: its session is kept, the sign-in screen closes
 * and the page the registration was started for opens.
 */
public class SignUpRequest extends ProfileRequest<UserRegistrationDataModel> {

    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Closes the sign-in screen once the user is signed in.
     */
    public static class FinishEvent {
    }

    /**
     * An account was created during a booking (faster checkout).
     */
    public static class SignUpEvent {
    }

    /**
     * The sign-in for a faster checkout is done.
     */
    public static class FasterCheckoutEvent {
    }

    private final PageComponent.Page fromScreen;
    private final Callback callback;
    private UserRegistrationDataModel registration;

    public SignUpRequest(Activity activity, PageComponent.Page fromScreen, Callback callback) {
        super(activity);
        this.fromScreen = fromScreen;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(UserRegistrationDataModel data) throws Exception {
        registration = data;
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_SIGNUP_SECTION, "", data);
    }

    @Override
    protected void onResult(String result) {
        ProfileSession.signIn(GSON.fromJson(result, UserSignInDataModel.class), registration.getEmail(),
                registration.getFirstName() + " " + registration.getLastName());
        EventBus.getDefault().post(new SignUpRequest.FinishEvent());
        ProfileLanding.open(activity, fromScreen);
        callback.onSuccess();
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        callback.onFailure();
    }
}

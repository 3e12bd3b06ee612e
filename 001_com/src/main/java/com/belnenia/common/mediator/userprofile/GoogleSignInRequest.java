package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.feature.userprofile.auth.signin.models.LoginViewModel;
import com.belnenia.feature.userprofile.auth.signin.models.SocialSignInViewModel;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import fb.belnenia.domain.userprofile.PageComponent;

/**
 * Signs in with the Google account the user picked: its id token goes to the social sign-in
 * service.
 */
public class GoogleSignInRequest extends SocialSignUpRequest {

    public GoogleSignInRequest(Activity activity, PageComponent.Page fromScreen, Callback callback,
                               LoginViewModel loginViewModel) {
        super(activity, PageComponent.SignupSystem.G_PLUS, fromScreen, callback);
    }

    @Override
    protected SocialSignInViewModel toSignInModel(Object account) {
        SocialSignInViewModel model = new SocialSignInViewModel();
        model.setAuthType("Google");
        model.setIsNewsletterEnable("false");
        if (account instanceof GoogleSignInAccount) {
            model.setSocialKey(((GoogleSignInAccount) account).getIdToken());
        }
        return model;
    }
}

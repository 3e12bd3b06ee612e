package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import fb.belnenia.domain.userprofile.PageComponent;

/**
 * Sign-in started from a booking (check my booking): signs in as {@link EmailSignInRequest} does
 * and opens the page it was started for, the trips.
 */
public class AccountRequest extends EmailSignInRequest {

    public AccountRequest(Activity activity, PageComponent.Page fromScreen) {
        super(activity, fromScreen, null);
    }
}

package com.belnenia.common.mediator.service;

import android.app.Activity;

import com.belnenia.common.mediator.userprofile.ProfileRequest;

/**
 * Reads the signed-in user's details for a screen; the handler takes the answer.
 */
public class UserDetailsRequest extends ProfileRequest<Object> {

    private final UserDetailsHandler handler;

    public UserDetailsRequest(Activity activity, UserDetailsHandler handler, Object data) {
        super(activity);
        this.handler = handler;
    }

    @Override
    protected String doInBackground(Object data) throws Exception {
        return call(36, "", null);
    }

    @Override
    protected void onResult(String result) {
        handler.onUserDetails(result);
    }
}

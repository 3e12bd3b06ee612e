package com.belnenia.common.mediator.service;

import android.app.Activity;

import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.userprofile.details.models.MyProfileDataModel;
import com.google.gson.Gson;

/**
 * Keeps the signed-in user's e-mail once their details arrive.
 */
public class UserDetailsHandler {

    private final Activity activity;

    public UserDetailsHandler(Activity activity) {
        this.activity = activity;
    }

    public void onUserDetails(String result) {
        MyProfileDataModel profile = new Gson().fromJson(result, MyProfileDataModel.class);
        if (profile != null && profile.getEmail() != null) {
            PreferenceManager.getInstance().putString("email_id", profile.getEmail());
        }
    }
}

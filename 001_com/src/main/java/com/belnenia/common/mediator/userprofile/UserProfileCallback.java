package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.utilities.other.ActivityDataStore;

/**
 * The signed-in user's details as the booking screens read them ("Air_UserProfile_User_Data"):
 * kept from the sign-in; this request answers with what is kept.
 */
public class UserProfileCallback extends MediatorTask<Object, Object> {

    public UserProfileCallback(Activity activity) {
        super(activity);
    }

    @Override
    protected Object doInBackground(Object data) {
        return ActivityDataStore.get("Air_UserProfile_User_Data");
    }

    @Override
    protected void onResult(Object userDetails) {
    }
}

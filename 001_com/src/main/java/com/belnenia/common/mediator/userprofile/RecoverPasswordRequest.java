package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.fp.cheapoair.R;

import fb.belnenia.domain.portal.BaseServiceURLType;

import java.util.Collections;

/**
 * Asks for a password reset e-mail for the given address.
 */
public class RecoverPasswordRequest extends ProfileRequest<String> {

    public RecoverPasswordRequest(Activity activity) {
        super(activity);
    }

    @Override
    protected String doInBackground(String email) throws Exception {
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_AUTHENTICATION, "/recover", Collections.singletonMap("email", email));
    }

    @Override
    protected void onResult(String result) {
        ActivityNavigator.showAlert(activity, null, activity.getString(R.string.RecoverPasswordSentText),
                activity.getString(R.string.GlobalOk));
    }
}

package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.feature.userprofile.auth.resetpass.models.ChangePasswordDataModel;
import com.fp.cheapoair.R;

import fb.belnenia.domain.portal.BaseServiceURLType;

import androidx.appcompat.app.AlertDialog;

/**
 * Changes the signed-in user's password; on success says so and closes the screen.
 */
public class ChangePasswordMediator extends ProfileRequest<ChangePasswordDataModel> {

    public ChangePasswordMediator(Activity activity) {
        super(activity);
    }

    @Override
    protected String doInBackground(ChangePasswordDataModel data) throws Exception {
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_AUTHENTICATION, "/password", data);
    }

    @Override
    protected void onResult(String result) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.ChangePasswordSuccessText)
                .setPositiveButton(R.string.GlobalOk, (dialog, which) -> activity.finish())
                .setCancelable(false)
                .show();
    }
}

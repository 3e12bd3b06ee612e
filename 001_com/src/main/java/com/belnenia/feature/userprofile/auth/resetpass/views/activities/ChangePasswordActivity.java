/*
 * Runs the change-password screen. Tapping the call-to-action button first checks connectivity and
 * then validates three password fields in a fixed order. On success it puts the current and new
 * passwords into a ChangePasswordDataModel and passes it to ChangePasswordMediator through the
 * activity navigator. Without a network, an alert is shown and validation does not run. The
 * loading title and message set in onCreate are the texts for the progress shown during the
 * request.
 */
package com.belnenia.feature.userprofile.auth.resetpass.views.activities;

import android.os.Bundle;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.mediator.userprofile.ChangePasswordMediator;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.views.customview.CustomEditText;
import com.belnenia.feature.userprofile.auth.resetpass.models.ChangePasswordDataModel;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.other.InputValidator;
import com.fp.cheapoair.R;

public class ChangePasswordActivity extends BaseActivity {

    CustomEditText newPassword;
    CustomEditText confirmPassword;
    CustomEditText currentPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_userprofile_change_password_screen);

        setLoadingTitle(getString(R.string.text_loader_header_processing_request));
        setLoadingMessages(new String[]{getString(R.string.text_loading_message_updating_account_settings)});

        currentPassword = findViewById(R.id.et_current_password);
        newPassword = findViewById(R.id.et_new_password);
        confirmPassword = findViewById(R.id.et_cnfm_new_password);
    }


    /**
     * Stops at the first failing check, sets the error on that field and returns false. All
     * comparisons use trimmed text, so "  " counts as empty.
     */
    boolean validateInputs() {

        if (currentPassword.getText().toString().trim().equalsIgnoreCase("")) {
            currentPassword.setError(R.string.text_current_password_correct);
            return false;
        } else if (newPassword.getText().toString().trim().equals("")) {
            newPassword.setError(R.string.ChangePassNewPassAlert);
            return false;
        } else if (!InputValidator.isValidPassword(newPassword.getText().toString().trim())) {
            newPassword.setError(R.string.PasswordValidRegAlertText);
            return false;
        } else if (currentPassword.getText().toString().trim().equals(newPassword.getText().toString().trim())) {
            newPassword.setError(R.string.CurrentNewPasswordSame);
            return false;
        } else if (confirmPassword.getText().toString().trim().equals("")) {
            confirmPassword.setError(R.string.PasswordReEnterRegAlertText);
            return false;
        } else if (!newPassword.getText().toString().trim().equals(confirmPassword.getText().toString().trim())) {
            confirmPassword.setError(R.string.PasswordNotMatchedRegAlertText);
            return false;
        }
        return true;
    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();

        if (NetworkUtils.isNetworkAvailable(this)) {
            if (validateInputs()) {

                ChangePasswordDataModel data = new ChangePasswordDataModel();
                // The new password is taken from the confirmation field untrimmed. Validation
                // compared only trimmed text, so leading or trailing spaces are sent as typed; the
                // same holds for the current password.
                data.setNewPassword(confirmPassword.getText().toString());
                data.setPassword(currentPassword.getText().toString());
                NavigationMediator.ActivityNavigator.execute(new ChangePasswordMediator(this), data, true);
            }
        } else {
            NavigationMediator.ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertNetworkError), getString(R.string.GlobalOk));
        }
    }
}

package com.belnenia.feature.userprofile.auth;

import static com.belnenia.feature.userprofile.ProfileScreens.alert;
import static com.belnenia.feature.userprofile.ProfileScreens.error;
import static com.belnenia.feature.userprofile.ProfileScreens.follow;
import static com.belnenia.feature.userprofile.ProfileScreens.myAccount;
import static com.belnenia.feature.userprofile.ProfileScreens.type;
import static com.belnenia.feature.userprofile.ProfileScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnenia.feature.userprofile.ProfileScreens;
import com.belnenia.feature.userprofile.auth.resetpass.views.activities.ChangePasswordActivity;
import com.belnenia.feature.userprofile.welcome.views.activities.WelcomeActivity;
import com.fp.cheapoair.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BelneniaAccountApi;

/**
 * Changing the password from My Account: a weak new password is refused on the form, a wrong
 * current one by the service, then the change goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @Before
    public void setUp() throws Exception {
        ProfileScreens.useBackend();
        ProfileScreens.signedIn();
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedThenThePasswordChanges() throws Exception {
        WelcomeActivity account = myAccount();
        account.findViewById(R.id.ll_welcome_change_password).performClick();
        ChangePasswordActivity change = follow(account, ChangePasswordActivity.class);
        type(change, R.id.et_current_password, "Wrong2025");
        type(change, R.id.et_new_password, "short");
        type(change, R.id.et_cnfm_new_password, "short");
        change.findViewById(R.id.baseCallToActionButton).performClick();
        assertEquals(change.getString(R.string.PasswordValidRegAlertText), error(change, R.id.et_new_password));

        type(change, R.id.et_new_password, "Beach2026");
        type(change, R.id.et_cnfm_new_password, "Beach2026");
        change.findViewById(R.id.baseCallToActionButton).performClick();
        assertEquals("Your current password is incorrect.", waitFor(() -> ShadowDialog.getLatestDialog() != null ? alert() : null));

        type(change, R.id.et_current_password, ProfileScreens.PASSWORD);
        change.findViewById(R.id.baseCallToActionButton).performClick();
        assertEquals(change.getString(R.string.ChangePasswordSuccessText),
                waitFor(() -> alert().equals("Your current password is incorrect.") ? null : alert()));
        assertEquals("Beach2026", BelneniaAccountApi.account(ProfileScreens.MEMBER).getString("password"));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> change.isFinishing() ? true : null));
    }
}

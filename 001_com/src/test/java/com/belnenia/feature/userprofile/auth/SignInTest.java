package com.belnenia.feature.userprofile.auth;

import static com.belnenia.feature.userprofile.ProfileScreens.alert;
import static com.belnenia.feature.userprofile.ProfileScreens.error;
import static com.belnenia.feature.userprofile.ProfileScreens.follow;
import static com.belnenia.feature.userprofile.ProfileScreens.myAccount;
import static com.belnenia.feature.userprofile.ProfileScreens.text;
import static com.belnenia.feature.userprofile.ProfileScreens.type;
import static com.belnenia.feature.userprofile.ProfileScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.userprofile.ProfileScreens;
import com.belnenia.feature.userprofile.auth.signin.views.activities.LoginActivity;
import com.belnenia.feature.userprofile.auth.signup.views.activities.UserRegistrationActivity;
import com.belnenia.feature.userprofile.welcome.views.activities.WelcomeActivity;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BelneniaAccountApi;

/**
 * My Account when signed out opens the sign-in: a wrong password is refused, the right one signs
 * in and lands on My Account; a new account registers from the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() {
        ProfileScreens.useBackend();
        PreferenceManager.getInstance().putString("RECAPTCHA_SITE_KEY", "site-key");
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneSignsIn() {
        LoginActivity login = signInScreen();
        type(login, R.id.editText_login_email_id_fragment, ProfileScreens.MEMBER);
        type(login, R.id.editText_login_password_fragment, "Trips2024");
        login.findViewById(R.id.btn_sign_in_fragment).performClick();
        assertEquals("The e-mail or password is incorrect.", waitFor(() -> ShadowDialog.getLatestDialog() != null ? alert() : null));
        assertFalse(PreferenceManager.getInstance().isUserLoggedIn());

        type(login, R.id.editText_login_password_fragment, ProfileScreens.PASSWORD);
        login.findViewById(R.id.btn_sign_in_fragment).performClick();
        WelcomeActivity account = follow(login, WelcomeActivity.class);
        assertEquals(ProfileScreens.MEMBER, text(account, R.id.tv_welcome_user));
        assertTrue(login.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aNewAccountRegistersAndIsSignedIn() throws Exception {
        LoginActivity login = signInScreen();
        android.view.View register = waitFor(() -> {
            ((androidx.viewpager.widget.ViewPager) login.findViewById(R.id.sign_in_screen_view_pager)).setCurrentItem(1);
            return login.findViewById(R.id.btn_create_account_fragment);
        });
        // The members' benefits stand once, above both pages.
        assertEquals(1, ScreenFlow.texts(login).split(login.getString(R.string.text_member_enjoy), -1).length - 1);
        register.performClick();
        UserRegistrationActivity registration = follow(login, UserRegistrationActivity.class);
        // The sign-up form names no benefits, so it shows no "Members enjoy:" heading over nothing.
        assertFalse(ScreenFlow.texts(registration).contains(registration.getString(R.string.text_member_enjoy)));
        type(registration, R.id.et_reg_first_name, "Maria");
        type(registration, R.id.et_reg_last_name, "Vega");
        type(registration, R.id.et_reg_email_id, "maria.vega@example.com");
        type(registration, R.id.et_reg_password, "beach");
        type(registration, R.id.et_reg_confirm_password, "beach");
        ((android.widget.CheckBox) registration.findViewById(R.id.cbAgreeTermsCondition)).setChecked(true);
        registration.findViewById(R.id.baseCallToActionButton).performClick();
        assertEquals(registration.getString(R.string.PasswordValidRegAlertText), error(registration, R.id.et_reg_password));

        type(registration, R.id.et_reg_password, "Beach2026");
        type(registration, R.id.et_reg_confirm_password, "Beach2026");
        registration.findViewById(R.id.baseCallToActionButton).performClick();
        WelcomeActivity account = follow(registration, WelcomeActivity.class);
        assertEquals("Maria Vega", text(account, R.id.tv_welcome_user));
        assertTrue(registration.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals("Beach2026", BelneniaAccountApi.account("maria.vega@example.com").getString("password"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPasswordResetForAnUnknownAccountIsRefused() {
        LoginActivity login = signInScreen();
        login.findViewById(R.id.tv_recover_password_fragment).performClick();
        android.app.Dialog recover = ShadowDialog.getLatestDialog();
        // The dialog is wide enough for its button's word on one line.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(1, ((android.widget.TextView) recover.findViewById(R.id.tv_recoverPasswordRecover)).getLineCount());
        ((android.widget.TextView) recover.findViewById(R.id.et_recoverPassword)).setText("nobody@example.com");
        recover.findViewById(R.id.tv_recoverPasswordRecover).performClick();
        assertEquals("We could not find an account with this e-mail.",
                waitFor(() -> ShadowDialog.getLatestDialog() != recover ? alert() : null));
    }

    /** The sign-in screen My Account opens for a signed-out user. */
    private static LoginActivity signInScreen() {
        WelcomeActivity signedOut = myAccount();
        assertTrue(signedOut.isFinishing());
        return follow(signedOut, LoginActivity.class);
    }
}

package com.belnenia.feature.userprofile.details;

import static com.belnenia.feature.userprofile.ProfileScreens.alert;
import static com.belnenia.feature.userprofile.ProfileScreens.error;
import static com.belnenia.feature.userprofile.ProfileScreens.follow;
import static com.belnenia.feature.userprofile.ProfileScreens.myAccount;
import static com.belnenia.feature.userprofile.ProfileScreens.text;
import static com.belnenia.feature.userprofile.ProfileScreens.type;
import static com.belnenia.feature.userprofile.ProfileScreens.waitFor;
import static org.junit.Assert.assertEquals;

import com.belnenia.feature.userprofile.ProfileScreens;
import com.belnenia.feature.userprofile.details.views.activities.MyProfileActivity;
import com.belnenia.feature.userprofile.welcome.views.activities.WelcomeActivity;
import com.fp.cheapoair.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BelneniaAccountApi;

/**
 * The member's details from My Account: shown as kept, a bad postal code refused, changes saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileDetailsTest {

    @Before
    public void setUp() throws Exception {
        ProfileScreens.useBackend();
        ProfileScreens.signedIn();
    }

    @Test
    public void theDetailsAreShownCheckedAndSaved() throws Exception {
        WelcomeActivity account = myAccount();
        account.findViewById(R.id.ll_welcome_profile).performClick();
        MyProfileActivity profile = follow(account, MyProfileActivity.class);
        assertEquals("Ana", text(profile, R.id.et_profile_first_name));
        assertEquals("03/21/1988", text(profile, R.id.et_profile_dob));
        assertEquals("+1", text(profile, R.id.tv_profile_phone_code));

        type(profile, R.id.et_profile_last_name, "Lopez-Vega");
        type(profile, R.id.et_profile_zip, "1");
        profile.findViewById(R.id.baseCallToActionButton).performClick();
        assertEquals(profile.getString(R.string.ProfileZipAlertText), error(profile, R.id.et_profile_zip));

        type(profile, R.id.et_profile_zip, "10002");
        profile.findViewById(R.id.baseCallToActionButton).performClick();
        assertEquals(profile.getString(R.string.ProfileUpdatedText), waitFor(() -> ShadowDialog.getLatestDialog() != null ? alert() : null));
        JSONObject saved = BelneniaAccountApi.account(ProfileScreens.MEMBER).getJSONObject("profile");
        assertEquals("Lopez-Vega", saved.getString("LastName"));
        assertEquals("1988-03-21", saved.getString("DOB"));
        assertEquals("10002", saved.getJSONObject("AddressInfo").getString("Zip"));
    }
}

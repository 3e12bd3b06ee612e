package com.belnenia.feature.userprofile.contactus;

import static com.belnenia.feature.userprofile.ProfileScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.belnenia.feature.userprofile.ProfileScreens;
import com.belnenia.feature.userprofile.contactus.view.ContactSupportActivity;
import com.belnenia.feature.userprofile.contactus.viewmodel.ContactSupportViewModel;
import com.fp.cheapoair.R;
import com.google.android.material.textfield.TextInputLayout;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BelneniaAccountApi;

/**
 * Contact support as the menu opens it: the form starts with the member's name and e-mail, wants
 * a topic and a valid e-mail, then opens the chat and signs the address up for deals.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSupportTest {

    @Before
    public void setUp() throws Exception {
        ProfileScreens.useBackend();
        ProfileScreens.signedIn();
    }

    @Test
    public void theFormNeedsATopicAndAValidEmailThenTheChatOpens() {
        Activity support = Robolectric.buildActivity(ContactSupportActivity.class,
                new Intent().putExtra("CALL_NUMBER_KEY", "18005550100")).setup().get();
        assertEquals("Ana Lopez", text(support, R.id.nameInput));
        assertEquals(ProfileScreens.MEMBER, text(support, R.id.emailInput));

        ((TextView) support.findViewById(R.id.emailInput)).setText("ana.lopez@example");
        support.findViewById(R.id.startChatButton).performClick();
        assertEquals(support.getString(R.string.email_invalid_error), error(support, R.id.emailView));
        assertEquals(support.getString(R.string.contact_support_category_error), error(support, R.id.issueCategoryView));
        assertNull(shadowOf(support).getNextStartedActivity());

        ((TextView) support.findViewById(R.id.emailInput)).setText("ana.lopez@example.com");
        // The topic list's third item, as the popup's listener picks it.
        ViewModelProviders.of(((FragmentActivity) support).getSupportFragmentManager().findFragmentById(R.id.contactSupportFragment))
                .get(ContactSupportViewModel.class).selectIssueCategory(2);
        ((CheckBox) support.findViewById(R.id.travelDealsView)).setChecked(true);
        support.findViewById(R.id.startChatButton).performClick();
        assertNull(error(support, R.id.issueCategoryView));
        assertEquals(ZopimChatActivity.class.getName(), shadowOf(support).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ana.lopez@example.com", waitFor(() -> BelneniaAccountApi.NEWSLETTER.isEmpty() ? null : BelneniaAccountApi.NEWSLETTER.get(0)));
    }

    @Test
    public void theDeskSettingsCloseAWayOfContactOrTheWholeForm() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("contact_support",
                "{\"callEnabled\":false,\"infoMessage\":\"Calls resume <b>Monday</b>\"}"));
        Activity support = Robolectric.buildActivity(ContactSupportActivity.class).setup().get();
        assertEquals(View.GONE, support.findViewById(R.id.callUsContainerView).getVisibility());
        assertEquals(View.VISIBLE, support.findViewById(R.id.chatContainerView).getVisibility());
        assertEquals("Calls resume Monday", text(support, R.id.messageView));

        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("contact_support",
                "{\"openHour\":0,\"closeHour\":0,\"nonWorkingHoursMessage\":\"We are open 6am to 11pm\"}"));
        support = Robolectric.buildActivity(ContactSupportActivity.class).setup().get();
        assertEquals("We are open 6am to 11pm", text(support, R.id.nonWorkingHourView));
        assertEquals(View.GONE, support.findViewById(R.id.chatContainerView).getVisibility());
        assertEquals(View.GONE, support.findViewById(R.id.callUsContainerView).getVisibility());
    }

    @After
    public void tearDown() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String error(Activity screen, int id) {
        CharSequence error = ((TextInputLayout) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}

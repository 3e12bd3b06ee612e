package com.belnenia.feature.other.feedback;

import static com.belnenia.feature.userprofile.ProfileScreens.text;
import static com.belnenia.feature.userprofile.ProfileScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.belnenia.feature.userprofile.ProfileScreens;
import com.fp.cheapoair.Launch;
import com.fp.cheapoair.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BelneniaAccountApi;

/**
 * Feedback as the menu opens it: text is required and an e-mail must be valid; sent feedback
 * reaches the feedback service and the screen thanks the user.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void setUp() throws Exception {
        Launch.startProviders();
        ProfileScreens.useBackend();
    }

    @Test
    public void feedbackNeedsTextAndAValidEmailThenReachesTheService() {
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.actionButton).performClick();
        assertEquals(feedback.getString(R.string.feedback_empty_error), error(feedback, R.id.feedbackInputViewGroup));

        ((TextView) feedback.findViewById(R.id.feedbackInput)).setText("The seat map was easy to use.");
        ((TextView) feedback.findViewById(R.id.emailInput)).setText("ana.lopez@");
        feedback.findViewById(R.id.actionButton).performClick();
        assertEquals(feedback.getString(R.string.email_invalid_error), error(feedback, R.id.emailInputViewGroup));

        ((TextView) feedback.findViewById(R.id.emailInput)).setText("ana.lopez@example.com");
        feedback.findViewById(R.id.actionButton).performClick();
        assertEquals(feedback.getString(R.string.feedback_received_with_email_message), text(feedback, R.id.feedbackMessageLabel));
        String sent = waitFor(() -> BelneniaAccountApi.FEEDBACK.isEmpty() ? null : BelneniaAccountApi.FEEDBACK.get(0));
        assertTrue(sent, sent.contains("<Feedback>The seat map was easy to use.</Feedback>"));
        assertTrue(sent, sent.contains("<Email>ana.lopez@example.com</Email>"));
    }

    private static String error(Activity screen, int id) {
        CharSequence error = ((TextInputLayout) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}

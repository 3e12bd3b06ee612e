/*
 * Collects an email address and passenger last name, then starts a seat map search for that
 * booking. On start, the email field is prefilled from preferences. The call-to-action button runs
 * submitSearch, which builds a CheckMyBookingScreenSO from the fields and validates it. Only valid
 * input is saved back to preferences and handed to a SeatMapSearchTask, and only when a network is
 * available. The screen also links to the privacy policy page and to the support phone number.
 */
package com.belnenia.feature.flight.bookingnextseatmap.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.common.extensions.IntentUtils;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.mediator.task.seatmap.SeatMapSearchTask;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.datamodel.seatmap.CheckMyBookingScreenSO;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.utilities.network.NetworkUtils;
import com.fp.cheapoair.R;

/**
 * Activity which shows Credential screen to load Seat Map
 *
 */
public class SeatMapCredentialsActivity extends BaseActivity {

    /**
     * A new task is created on each submitSearch call, so this always holds the task from the
     * latest attempt.
     */
    private SeatMapSearchTask mProgress = null;
    //UI
    private EditText emailField, passengerNameField;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreateWithLayout(savedInstanceState, R.layout.seatmap_booking_list_credential_screen);
        // The layout is the older app's screen too: its bar stays hidden under this screen's toolbar.
        findViewById(R.id.layout_Basescreen_top).setVisibility(View.GONE);
        emailField = (EditText) findViewById(R.id.seatmap_login_email_address);
        passengerNameField = (EditText) findViewById(R.id.seatmap_login_passenger_name);
        final TextView callNumberTextLink = (TextView) findViewById(R.id.bookingdetails_login_screen_call_number_text_view_link);

        TextView privacyPolicy = (TextView) findViewById(R.id.seatmap_privacy_policy_button);

        // Method references keep the click handling in private methods of this activity rather
        // than anonymous listeners.
        privacyPolicy.setOnClickListener(this::showPrivacyPolicy);
        callNumberTextLink.setOnClickListener(this::callUsSupport);

        // The editor-action handler returns false, so the keyboard's action on the last-name field
        // gets its default handling.
        passengerNameField.setOnEditorActionListener(SeatMapCredentialsActivity::onEditorAction);

        setLoadingMessages(getString(R.string.common_loading_title_moment_more));


        setLoadingMessages(new String[]{getString(R.string.seatmap_bookinglist_message)});
    }

    /**
     * Opens the portal's privacy policy URL in WebActivity, with the menu hidden, a back button
     * shown and the privacy policy string as title.
     */
    private void showPrivacyPolicy(View v) {
        BaseControllerPropertiesModel controllerProperties = new BaseControllerPropertiesModel();
        controllerProperties.setMenuVisible(false);
        controllerProperties.setBackButtonVisible(true);
        controllerProperties.setScreenTitle(getString(R.string.bookingdetails_privacy_policy));
        controllerProperties.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        controllerProperties.setWebsiteURL(PortalManager.getInstance()
                .getCurrentPortal()
                .getWebsiteUrl(11));

        NavigationMediator.ActivityNavigator.navigate(this, WebActivity.class, controllerProperties, null);
    }

    /**
     * Dials the support number configured for the current portal.
     */
    private void callUsSupport(View v) {
        IntentUtils.dialPhoneNumber(this, PortalManager.getInstance().getApplicationCallUSSupportNumber());
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Restoring in onStart rather than onCreate refills the field each time the screen becomes
        // visible again.
        restoreSavedEmail();
    }


    /**
     * Prefers the email saved by an earlier seat map search and falls back to the general
     * "email_id" preference; when neither is stored the field is set to the empty default.
     */
    void restoreSavedEmail() {
        String userEmail = PreferenceManager.getInstance().getString("seatmap_email_id", "");
        if (userEmail.equals("")) {
            userEmail = PreferenceManager.getInstance().getString("email_id", "");
        }

        emailField.setText(userEmail);
    }


    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();

        // The base class's own handling runs first, then the search is submitted.
        submitSearch();
    }

    @Override
    protected void onBackNavigation() {
        super.onBackNavigation();

        // openHomeOnBack is inherited from BaseActivity; when set, back starts MainActivity in a
        // new task and clears the existing one, so the user lands on home instead of an earlier
        // screen.
        if (openHomeOnBack) {

            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }


    /**
     * The field values are cleaned the same way for the search object and for the stored
     * preferences, so a later restore shows what was actually searched.
     */
    public void submitSearch() {

        mProgress = new SeatMapSearchTask(this);

        //Update search object
        CheckMyBookingScreenSO search = new CheckMyBookingScreenSO();

        search.setEmailId(emailField.getEditableText()
                .toString()
                .trim());
        // Runs of whitespace collapse to one space before trimming, e.g. "  Van   Der  Berg "
        // becomes "Van Der Berg".
        search.setLastName(passengerNameField.getEditableText()
                .toString()
                .replaceAll("\\s+", " ")
                .trim());

        // Validators
        SeatMapValidator validator = new SeatMapValidator();

        //Check input from user
        if (validator.validate(emailField, passengerNameField, search)) {
            // Preferences are written only after validation passes; this is the "seatmap_email_id"
            // value that restoreSavedEmail reads back on the next start.
            PreferenceManager.getInstance()
                    .putString("seatmap_email_id", emailField.getText()
                            .toString()
                            .trim());
            PreferenceManager.getInstance()
                    .putString("seatmap_last_name", passengerNameField.getEditableText()
                            .toString()
                            .replaceAll("\\s+", " ")
                            .trim());
            // Without a network the task is never executed; the user gets an alert and can retry
            // from the same screen.
            if (NetworkUtils.isNetworkAvailable(this)) {
                NavigationMediator.ActivityNavigator.execute(mProgress, search, true);
            } else { //Network not available, Show Dialog
                NavigationMediator.ActivityNavigator.showAlert(this, null,
                        getString(R.string.GlobalAlertNetworkError), getString(R.string.GlobalOK));
            }
        }
    }

    /**
     * Returning false means the event is not consumed.
     */
    private static boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

}

/*
 * Collects an e-mail, last name and phone-or-zip so that an existing booking can be looked up.
 * onCreate fills the e-mail from preferences, then from any criteria passed in "INIT_DATA", and on
 * recreation restores all three fields from the saved BookingLoginCriteria. The call-to-action
 * copies trimmed field text into that same criteria object, validates it, remembers the e-mail,
 * and runs BookingLoginMediator if a network is available; otherwise it shows an alert. The screen
 * also opens the privacy policy in a web screen and dials the support number shown on the link.
 */
package com.belnenia.feature.flight.booking.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.common.extensions.IntentUtils;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.common.mediator.booking.BookingLoginMediator;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.flight.booking.model.criteria.BookingLoginCriteria;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.CustomEditText;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.utilities.network.NetworkUtils;
import com.fp.cheapoair.R;

/**
 * Lets the user look up a booking by e-mail, last name and phone number or zip code.
 */
public class BookingLoginActivity extends BaseActivity {

    private CustomEditText emailField;
    private CustomEditText lastNameField;
    private CustomEditText phoneZipField;
    private TextView privacyPolicyLink, callNumberLink;


    /**
     * Holds the values being submitted. Both onSaveInstanceState and onCallToActionClicked refresh
     * it from the fields before use.
     */
    private BookingLoginCriteria criteria;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_bookingdetails_login_screen);

        setLoadingTitle(getString(R.string.common_loading_title_moment_more));
        setLoadingMessages(new String[]{getString(R.string.GlobalCMBLoadingMessage)});


        privacyPolicyLink = (TextView) findViewById(
                R.id.bookingdetails_login_screen_privacy_policy_text_view_weblink);
        privacyPolicyLink.setOnClickListener(this::openPrivacyPolicy);

        emailField = (CustomEditText) findViewById(R.id.bookingdetails_login_screen_email_edit_text);

        // This key, including its trailing space, is the one written after a successful submit.
        // Changing one without the other breaks the prefill.
        String emailFromPreferences = PreferenceManager.getInstance().getString("cmb_email_id ","");

        // Falls back to the general stored e-mail when no lookup e-mail was saved.
        if(emailFromPreferences.isEmpty()) {
            emailFromPreferences = PreferenceManager.getInstance().getString("email_id", "");
        }
        emailField.setText(emailFromPreferences);



        this.lastNameField = (CustomEditText) findViewById(R.id.bookingdetails_login_screen_last_name_edit_text);
        this.phoneZipField = (CustomEditText) findViewById(R.id.bookingdetails_login_screen_phone_zip_edit_text);

        callNumberLink = (TextView) findViewById(
                R.id.bookingdetails_login_screen_call_number_text_view_link);
        callNumberLink.setText(PortalManager.getInstance().getApplicationCallUSSupportNumber());
        callNumberLink.setOnClickListener(this::callSupportNumber);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                this.criteria = (BookingLoginCriteria) extras.getSerializable("INIT_DATA");
                // Passed criteria with a non-empty e-mail override the preference value. Null
                // criteria, or criteria with an empty e-mail, are replaced by a fresh
                // BookingLoginCriteria.
                if (criteria != null && criteria.getEmail() != null && !criteria.getEmail().equalsIgnoreCase(""))
                    emailField.setText(criteria.getEmail());
                else
                    criteria = new BookingLoginCriteria();
            } else {
                criteria = new BookingLoginCriteria();
            }

        } else {
            // Restored text overwrites the preference prefill, so edits made before recreation are
            // kept. Saved criteria must exist under "outState".
            criteria = (BookingLoginCriteria) savedInstanceState.getSerializable("outState");
            emailField.setText(criteria.getEmail());
            lastNameField.setText(criteria.getLastname());
            phoneZipField.setText(criteria.getZipcodeOrPhone());
        }

    }

    private void openPrivacyPolicy(View view) {
        // Configures WebActivity as a non-fullscreen web view with a back button and no menu,
        // titled with the privacy-policy string.
        BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
        model.setMenuVisible(false);
        model.setFullScreen(false);
        model.setScreenTitle(getString(R.string.bookingdetails_privacy_policy));
        model.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        model.setBackButtonVisible(true);
        model.setWebsiteURL(PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(11));
        ActivityNavigator.navigate(this, WebActivity.class, model, null);
    }

    private void callSupportNumber(View view) {
        IntentUtils.dialPhoneNumber(this, PortalManager.getInstance().getApplicationCallUSSupportNumber());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Copies the current field text into criteria first so that the restore path in onCreate
        // shows what the user typed.
        criteria.setEmail(emailField.getText().toString().trim());
        criteria.setLastname(lastNameField.getText().toString().trim());
        criteria.setZipcodeOrPhone(phoneZipField.getText().toString().trim());
        outState.putSerializable("outState", criteria);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCallToActionClicked() {
        // Validation runs on freshly trimmed text. Nothing further happens when
        // BookingLoginValidator rejects the criteria.
        super.onCallToActionClicked();
        criteria.setEmail(emailField.getText().toString().trim());
        criteria.setLastname(lastNameField.getText().toString().trim());
        criteria.setZipcodeOrPhone(phoneZipField.getText().toString().trim());
        BookingLoginValidator objCheckValidation = new BookingLoginValidator();
        if (objCheckValidation.validate(BookingLoginActivity.this, criteria)) {
        	// The e-mail is stored only after validation passes, under the key read back in
        	// onCreate.
        	PreferenceManager.getInstance().putString("cmb_email_id ",emailField.getText().toString().trim());


            // The lookup runs only with a network connection; otherwise an alert is shown and the
            // user stays on this screen.
            if (NetworkUtils.isNetworkAvailable(BookingLoginActivity.this))
            	ActivityNavigator.execute(new BookingLoginMediator(this) , criteria, true);
            else
	            ActivityNavigator.showAlert(BookingLoginActivity.this, null, getString(R.string.GlobalAlertNetworkError), getString(R.string.GlobalOK));
        }
    }


    @Override
    protected void onBackNavigation() {
	    Intent intent = new Intent(BookingLoginActivity.this, MainActivity.class);
	    // Back clears the whole task and starts MainActivity as its new root before the base back
	    // handling runs.
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	    startActivity(intent);
        super.onBackNavigation();
    }


    public CustomEditText getEmailField() {
        return emailField;
    }

    public CustomEditText getLastNameField() {
        return lastNameField;
    }

    public CustomEditText getPhoneZipField() {
        return phoneZipField;
    }
}

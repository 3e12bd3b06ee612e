/*
 * Lets the user sign up for, change or cancel flight-status alerts for a booking by email, SMS or
 * both. onCreate reads the check-service result passed in the intent and prefills the email,
 * phone, alert type and carrier from it. When the booking is already subscribed, it also relabels
 * the button and shows the unsubscribe link. The picker dialogs write the chosen alert type and
 * carrier index into watcherData, which also holds the typed text and survives recreation through
 * the saved-state bundle. On a call-to-action tap the input is validated and turned into subscribe
 * criteria: a new subscription passes them to the confirmation screen, and an existing one sends
 * them at once. The clickable flag, shared with the unsubscribe link and focus changes, blocks
 * repeat taps.
 */
package com.belnenia.feature.flight.booking.views.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnenia.common.mediator.booking.BookingMediatorCallback2;
import com.belnenia.common.mediator.booking.BookingSubscribeCallback;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.listeners.picker.PickerClickListener;
import com.belnenia.feature.flight.booking.model.criteria.CMBFlightWatcherCheckServiceCriteriaSO;
import com.belnenia.feature.flight.booking.model.criteria.CMBFlightWatcherSubscribeCriteriaSO;
import com.belnenia.feature.flight.booking.model.datamodel.CMBFlightWatcherCheckServiceBuilder;
import com.belnenia.feature.flight.booking.model.datamodel.CMBFlightWatcherCheckServiceResponseModelSO;
import com.belnenia.feature.flight.booking.model.datamodel.CMBFlightWatcherSO;
import com.belnenia.feature.flight.booking.model.datamodel.CMBFlightWatcherSubscribeBuilder;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.CustomEditText;
import com.belnenia.feature.other.other.views.customview.CustomPickerButton;
import com.belnenia.utilities.network.NetworkUtils;
import com.fp.cheapoair.R;

public class CMBFlightWatcherActivity extends BaseActivity implements View.OnClickListener, PickerClickListener {

    /**
     * Tap guard shared by the call-to-action and the unsubscribe link: cleared when either starts
     * work, and set again on window focus or on a validation failure.
     */
    boolean clickable = true;
    CustomPickerButton notificationTypePicker;
    CustomPickerButton serviceProviderPicker;
    CustomEditText emailEditText, phoneEditText;
    String email = "";
    RelativeLayout unsubscribeLayout;
    CMBFlightWatcherCheckServiceResponseModelSO checkServiceResponse;
    TextView unsubscribeTextView;
    /**
     * Kept in a field so the error message can still be read after validateInput returns false.
     */
    BookingCriteria validator;
    AlertDialog.Builder notificationDialog, carrierDialog;

    CMBFlightWatcherSO watcherData;

    /**
     * Positions are the alert type index stored in watcherData: 0 is both, 1 is email only and 2
     * is SMS only, and every branch in this class tests those numbers.
     */
    String[] notificationTypes = {"Email + SMS", "Email", "SMS"};
    /**
     * Parallel to carrierCodes: a display name and the code sent to the service share one index,
     * so both arrays must keep the same order and length (17 each).
     */
    String[] carrierNames = {"ALLTEL", "AT&T Wireless", "Bell", "Cellular One", "Cingular", "Nextel", "Qwest", "Rogers", "Skytel", "Sprint PCS", "Suncom", "T-Mobile", "US Cellular", "Verizon", "Virgin Mobile", "Virgin Mobile CA", "Vodacom"};
    String[] carrierCodes = {"ALLTEL", "ATT", "BELL", "CELLONE", "CINGULAR", "NEXTEL", "QWEST", "ROGERS", "SKYTEL", "SPRINT", "SUNCOM", "TMOBILE", "USCELLULAR", "VERIZON", "VIRGIN", "VIRGINCA", "VODACOM"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_cmb_flight_watcher_screen);

        // Starts with an empty model so the reads below have an object when no extras were passed.
        checkServiceResponse = new CMBFlightWatcherCheckServiceResponseModelSO();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            checkServiceResponse = (CMBFlightWatcherCheckServiceResponseModelSO) bundle.getSerializable("INIT_DATA");
        }

        watcherData = new CMBFlightWatcherSO();

        notificationTypePicker = (CustomPickerButton) findViewById(R.id.flight_watcher_screen_notification_type_picker);
        notificationTypePicker.setupPicker(this, notificationTypes[0], false, R.drawable.calendar_icon, false, 14, getResources().getColor(R.color.base_primary_placeholder_color));

        serviceProviderPicker = (CustomPickerButton) findViewById(R.id.flight_watcher_service_provider_type_picker);
        serviceProviderPicker.setupPicker(this, getString(R.string.ScreenTxtNotificationServiceProvider), false, R.drawable.calendar_icon, false, 15, getResources().getColor(R.color.base_primary_placeholder_color));

        emailEditText = (CustomEditText) findViewById(R.id.flight_watcher_screen_email_edit_text);
        phoneEditText = (CustomEditText) findViewById(R.id.flight_watcher_screen_phone_number);
        unsubscribeLayout = (RelativeLayout) findViewById(R.id.flight_watcher_unsubscribe_alert_relative_layout);

        unsubscribeTextView = (TextView) findViewById(R.id.flight_watcher_unsubscribeAlerts_textView);
        unsubscribeTextView.setOnClickListener(this);


        if (checkServiceResponse != null) {
            email = checkServiceResponse.getEmailId();
        }

        emailEditText.setText(email);

        // Existing subscription: show the unsubscribe link, relabel the button and rebuild the
        // pickers from the stored contact details.
        if (checkServiceResponse != null && checkServiceResponse.getAlreadyAdded()) {

            unsubscribeLayout.setVisibility(View.VISIBLE);

            Button ctaButton = (Button) findViewById(R.id.baseCallToActionButton);
            ctaButton.setText(getString(R.string.ScreentxtFlightWatcherUpdateScreenTxt));


            // A provider of NONE means no phone was registered, so only the email alert applies
            // and the else branch picks type 1.
            if (!checkServiceResponse.getServiceProvider().equalsIgnoreCase("NONE")) {
                phoneEditText.setHint(getString(R.string.ScreenTxtFlightWatcherContectNumber));
                phoneEditText.setText(checkServiceResponse.getPhoneNumber());

                // Position of the stored code in carrierCodes, matched case-insensitively. It
                // stays -1 for an unknown code, which leaves the picker label unchanged, and -1 is
                // stored so the submit path sends an empty carrier code.
                int carrierIndex = -1;

                for (int i = 0; i < carrierCodes.length; i++) {
                    if (carrierCodes[i].equalsIgnoreCase(checkServiceResponse.getServiceProvider())) {
                        carrierIndex = i;
                        break;
                    }
                }

                if (carrierIndex != -1) {
                    serviceProviderPicker.setLabel(carrierNames[carrierIndex]);
                }
                watcherData.setServiceProviderIndex(carrierIndex);


                // A phone with an empty email means SMS only (type 2), and the email row is
                // hidden; a phone with an email means both (type 0).
                if (checkServiceResponse.getEmailId().length() == 0) {

                    watcherData.setAlertTypeIndex(2);
                    findViewById(R.id.emailIdLinearLayoutFlightWatcher).setVisibility(View.GONE);
                    findViewById(R.id.flight_watcher_contact_provider_linearLayout).setVisibility(View.VISIBLE);
                    notificationTypePicker.setLabel(notificationTypes[2]);
                } else if (checkServiceResponse.getEmailId().length() != 0) {

                    watcherData.setAlertTypeIndex(0);

                    findViewById(R.id.emailIdLinearLayoutFlightWatcher).setVisibility(View.VISIBLE);
                    emailEditText.setText(checkServiceResponse.getEmailId());
                    findViewById(R.id.flight_watcher_contact_provider_linearLayout).setVisibility(View.VISIBLE);
                    notificationTypePicker.setLabel(notificationTypes[0]);
                }


            } else {
                emailEditText.setHint(getString(R.string.ScreenTxtPlaceholderEmail));
                watcherData.setAlertTypeIndex(1);
                emailEditText.setText(checkServiceResponse.getEmailId());
                findViewById(R.id.flight_watcher_contact_provider_linearLayout).setVisibility(View.GONE);
                notificationTypePicker.setLabel(notificationTypes[1]);
            }


        } else {
            // New subscription: only placeholder hints are set, and the notification picker keeps
            // the first entry it was set up with.
            phoneEditText.setHint(getString(R.string.ScreenTxtFlightWatcherContectNumber));
            emailEditText.setHint(getString(R.string.ScreenTxtPlaceholderEmail));
        }


        // Runs last so values restored after recreation replace those derived from the intent
        // above, including the tap guard.
        if (savedInstanceState != null) {
            watcherData = (CMBFlightWatcherSO) savedInstanceState.getSerializable("outstate");
            clickable = savedInstanceState.getBoolean("isClickable");
            showSavedState();

        }
    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();

        // The flag is cleared before validation so a second tap during the request or navigation
        // is ignored.
        if (clickable) {
            clickable = false;

            if (validateInput()) {

                // Index -1 (no carrier chosen or an unknown stored code) leaves the code empty
                // instead of indexing the array.
                String carrierCode = "";
                if(watcherData.getServiceProviderIndex()!=-1){
                    carrierCode = carrierCodes[watcherData.getServiceProviderIndex()];
                }


                CMBFlightWatcherSubscribeBuilder builder = new CMBFlightWatcherSubscribeBuilder();
                CMBFlightWatcherSubscribeCriteriaSO criteriaSO = null;

                // The alert type decides which contacts are sent: type 0 sends email, phone and
                // carrier, type 1 blanks phone and carrier, and type 2 blanks the email. Example:
                // type 2 with carrier index 1 sends an empty email, the typed phone and
                // carrierCodes[1].
                if (watcherData.getAlertTypeIndex() == 0) {
                    criteriaSO = builder.createSubscribeCriteria(checkServiceResponse.getBookingGUID(), emailEditText.getText().toString(),
                            phoneEditText.getText().toString(),carrierCode, "FLIGHT_WATCHER");
                } else if (watcherData.getAlertTypeIndex() == 1) {
                    criteriaSO = builder.createSubscribeCriteria(checkServiceResponse.getBookingGUID(), emailEditText.getText().toString(),
                            "","", "FLIGHT_WATCHER");
                } else if (watcherData.getAlertTypeIndex() == 2) {
                    criteriaSO = builder.createSubscribeCriteria(checkServiceResponse.getBookingGUID(), "",
                            phoneEditText.getText().toString(),carrierCode, "FLIGHT_WATCHER");
                } else {
                    return;
                }

                criteriaSO.setAmount(checkServiceResponse.getAmount());

                // A new subscription goes to the confirmation screen carrying the criteria; an
                // existing one is updated straight away through the subscribe callback, with a
                // loading message set first.
                if (!checkServiceResponse.getAlreadyAdded()) {

                    BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
                    properties.setBackButtonVisible(true);
                    properties.setMenuVisible(true);
                    properties.setCallToActionVisible(false);
                    properties.setScreenTitle(getString(R.string.text_confirmation));
                    properties.setScreenType(BaseControllerTypeEnum.DEFAULT);
                    properties.setClearTopAndSingleTop(true);

                    ActivityNavigator.navigate(this, AirBookingConfirmationActivity.class, properties, criteriaSO);

                } else {
                    setLoadingTitle(getString(R.string.common_loading_title_moment_more));
                    setLoadingMessages(new String[]{getString(R.string.text_loading_we_are_completing_your_purchase)});
                    // Without a network only an alert is shown, and the guard is restored later
                    // through window focus.
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        ActivityNavigator.execute(new BookingSubscribeCallback(this), criteriaSO, true);
                    } else {
                        ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertNetworkError), getString(R.string.GlobalOK));
                    }
                }

            } else {
                // Validation failed, so taps are allowed again. The message goes to the field it
                // concerns: email messages to the email box, phone messages to the phone box, the
                // carrier message to the picker, and any other message to an alert.
                clickable = true;

                if (!validator.getErrorMessage().equalsIgnoreCase(getString(R.string.email_invalid_error)) && !validator.getErrorMessage().equalsIgnoreCase(getString(R.string.AlertNoEmailAddress))) {

                    if (validator.getErrorMessage().equalsIgnoreCase(getString(R.string.AlertInvalidBillingPhone)) || validator.getErrorMessage().equalsIgnoreCase(getString(R.string.AlertNoBillingPhoneNumber))) {
                        phoneEditText.setError(validator.getErrorMessage());
                    } else if (validator.getErrorMessage().equalsIgnoreCase(getString(R.string.AlertSelectCarrierType))) {
                        serviceProviderPicker.setErrorField(validator.getErrorMessage());
                    } else {
                        ActivityNavigator.showAlert(this, null, validator.getErrorMessage(), getString(R.string.GlobalOK));
                    }


                } else {
                    emailEditText.setError(validator.getErrorMessage());
                }
            }
        }
    }

    @Override
    public void onCustomPickerClickEvent(int id) {
        // The ids compared are those of the two picker buttons, which were set up with this
        // activity as their listener.
        if (id == notificationTypePicker.getId()) {
            showNotificationTypeDialog();
        } else if (id == serviceProviderPicker.getId()) {
            showCarrierDialog();
        }
    }

    public void showNotificationTypeDialog() {
        notificationDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        // The item position passed back is the index into notificationTypes.
        notificationDialog.setItems(notificationTypes, (dialog, id) -> onNotificationTypeSelected(dialog, id));
        notificationDialog.setOnCancelListener((dialog) -> onNotificationDialogCancelled(dialog));
        notificationDialog.show();
    }

    /**
     * Stores the chosen type and shows the rows it needs: type 1 hides the phone and carrier row,
     * type 2 hides the email row, and type 0 shows both. Hints are set only on empty fields, so
     * typed text is kept.
     */
    private void onNotificationTypeSelected(DialogInterface dialog, int id) {
        notificationTypePicker.setLabel(notificationTypes[id]);
        watcherData.setAlertTypeIndex(id);

        if (watcherData.getAlertTypeIndex() == 1) {

            findViewById(R.id.flight_watcher_contact_provider_linearLayout).setVisibility(View.GONE);
            findViewById(R.id.emailIdLinearLayoutFlightWatcher).setVisibility(View.VISIBLE);

            if (emailEditText.getText().length() == 0) {
                emailEditText.setHint(getString(R.string.ScreenTxtFlightWatcherEmailId));
            }

        } else if (watcherData.getAlertTypeIndex() == 2) {

            findViewById(R.id.flight_watcher_contact_provider_linearLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.emailIdLinearLayoutFlightWatcher).setVisibility(View.GONE);

            if (phoneEditText.getText().length() == 0) {
                phoneEditText.setHint(getString(R.string.ScreenTxtFlightWatcherContectNumber));
            }

        } else {
            findViewById(R.id.flight_watcher_contact_provider_linearLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.emailIdLinearLayoutFlightWatcher).setVisibility(View.VISIBLE);

            if (phoneEditText.getText().length() == 0) {
                phoneEditText.setHint(getString(R.string.ScreenTxtFlightWatcherContectNumber));
            }

            if (emailEditText.getText().length() == 0) {
                emailEditText.setHint(getString(R.string.ScreenTxtFlightWatcherEmailId));
            }
        }
    }

    private void onNotificationDialogCancelled(DialogInterface dialog) {
        // Only drops the builder reference; the stored alert type stays as it was.
        notificationDialog = null;
    }

    public void showCarrierDialog() {
        carrierDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        carrierDialog.setItems(carrierNames, (dialog, id) -> onCarrierSelected(dialog, id));
        carrierDialog.setOnCancelListener((dialog) -> onCarrierDialogCancelled(dialog));
        carrierDialog.show();
    }

    /**
     * The list position indexes both carrier arrays, so it is stored as is and turned into a code
     * only on submit.
     */
    private void onCarrierSelected(DialogInterface dialog, int id) {
        serviceProviderPicker.setLabel(carrierNames[id]);
        watcherData.setServiceProviderIndex(id);
    }

    private void onCarrierDialogCancelled(DialogInterface dialog) {
        carrierDialog = null;
    }

    /**
     * Copies the text fields into watcherData first so the check sees what is on screen, and uses
     * a fresh validator each call so its message reflects this attempt.
     */
    public boolean validateInput() {

        validator = new BookingCriteria();
        saveInputToWatcher();
        if (validator.validate(this, watcherData)) {
            return true;
        }
        return false;
    }

    public void saveInputToWatcher() {
        watcherData.setEmailAddress(emailEditText.getText().toString());
        watcherData.setPhoneNumber(phoneEditText.getText().toString());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Typed text reaches watcherData only through this copy or a validation, so it must run
        // before the model is saved.
        saveInputToWatcher();
        outState.putSerializable("outstate", watcherData);
        outState.putBoolean("isClickable", clickable);
    }

    /**
     * Rebuilds the screen from watcherData after recreation, using the same type-to-row mapping as
     * the selection handler; hints are left alone.
     */
    public void showSavedState() {
        emailEditText.setText(watcherData.getEmailAddress());
        phoneEditText.setText(watcherData.getPhoneNumber());


        notificationTypePicker.setLabel(notificationTypes[watcherData.getAlertTypeIndex()]);

        // -1 means no carrier, so the label keeps its set-up text.
        if (watcherData.getServiceProviderIndex() != -1) {
            serviceProviderPicker.setLabel(carrierNames[watcherData.getServiceProviderIndex()]);
        }

        if (watcherData.getAlertTypeIndex() == 1) {

            findViewById(R.id.flight_watcher_contact_provider_linearLayout).setVisibility(View.GONE);
            findViewById(R.id.emailIdLinearLayoutFlightWatcher).setVisibility(View.VISIBLE);


        } else if (watcherData.getAlertTypeIndex() == 2) {

            findViewById(R.id.flight_watcher_contact_provider_linearLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.emailIdLinearLayoutFlightWatcher).setVisibility(View.GONE);


        } else {
            findViewById(R.id.flight_watcher_contact_provider_linearLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.emailIdLinearLayoutFlightWatcher).setVisibility(View.VISIBLE);

        }
    }

    /**
     * Sends a CANCEL request built from the check-service response received at start, with its own
     * loading text; the result is handled by BookingMediatorCallback2.
     */
    public void cancelSubscription() {
        CMBFlightWatcherCheckServiceBuilder builder = new CMBFlightWatcherCheckServiceBuilder();
        CMBFlightWatcherCheckServiceCriteriaSO criteriaSO = builder.createCheckServiceCriteria(checkServiceResponse, "CANCEL", "FLIGHT_WATCHER");


        setLoadingTitle(getString(R.string.common_loading_title_moment_more));
        setLoadingMessages(new String[]{getString(R.string.text_loading_we_are_gathering_your_details)});
        if (NetworkUtils.isNetworkAvailable(this)) {
            ActivityNavigator.execute(new BookingMediatorCallback2(this), criteriaSO, true);

        } else {
            ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertNetworkError), getString(R.string.GlobalOK));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the unsubscribe link is registered with this listener, and the guard stops a second
        // cancel request while one is running.
        if (v == findViewById(R.id.flight_watcher_unsubscribeAlerts_textView) && clickable) {
            clickable = false;
            cancelSubscription();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing window focus blocks taps and regaining it allows them again, which is what clears
        // the guard set by a tap once this screen is back in front.
        this.clickable = hasFocus;
    }
}

/*
 * Runs the screen that, after checkout, offers travel protection for a booking. On first creation
 * it asks a retained headless fragment to submit the booking, animates a progress bar while it
 * waits, and fills the accept/decline view once a booking number comes back. The fragment's
 * collection holds three things: the result model, whether a request is running, and the progress
 * value. onCreate reads this state back after recreation, onStop writes it, and refreshState
 * copies it into the activity and redraws. A restored error result goes through
 * showBookingErrorDialog to alerts that lead to the payment screen, a login, or a price-change
 * flow. Accepting builds a purchase from insuranceModel; declining moves on to the seat map or the
 * booking confirmation.
 */
package com.belnenia.feature.other.other.views.controller;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.common.callbacks.booking.BookingFlowCallback;
import com.belnenia.common.mediator.booking.BookingLoginMediator;
import com.belnenia.common.mediator.air.AirBookingNavigator;
import com.belnenia.common.mediator.booking.BookingCallback;
import com.belnenia.common.mediator.flight.PriceChangeMediator;
import com.belnenia.common.mediator.flight.seatmap.SeatMapMediator;
import com.belnenia.common.service.flight.AirService;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.di.component.ActivityComponent;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.booking.model.criteria.BookingLoginCriteria;
import com.belnenia.feature.flight.booking.model.criteria.CMBTravelAssistAndInsurancePurchaseCriteriaSO;
import com.belnenia.feature.flight.booking.model.datamodel.CMBTravelAssistAndInsuranceModelSO;
import com.belnenia.feature.flight.booking.model.datamodel.PurchaseCriteriaBuilder;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.datamodel.AirPriceChangeModelSO;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.model.viewmodel.AirBookingResultModel;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.other.other.views.fragments.BookingNextHeadlessFragment;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.logger.Logger;
import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.utilities.flight.DurationFormatter;
import com.belnenia.utilities.network.NetworkUtils;
import com.fp.cheapoair.R;

import fb.belnenia.interfaces.listeners.BookingResultListener;

import java.text.SimpleDateFormat;

public class BookingNextInsuranceActivity extends BaseActivity implements View.OnClickListener, BookingFlowCallback {

    private Button acceptButton;
    private Button declineButton;
    /**
     * Background thread created by startProgressAnimation that steps progress upward while the
     * booking request runs.
     */
    private Thread progressThread;
    /**
     * Percent shown on progressBar. Each animation run raises it by up to 60, and it is stored in
     * the fragment collection so that a recreated activity resumes from the same value.
     */
    private int progress = 0;

    private ProgressBar progressBar;
    TextView bookingNumberText;
    private TextView amountText;
    private TextView creditCardMessageText;
    private TextViewCOAFont infoIcon;

    private RelativeLayout topLayout;
    private RelativeLayout rootLayout;
    /**
     * Set to true once a booking request has been submitted, and restored from the collection's
     * isRequestRunning. onCreate checks it so that a recreated activity does not submit a second
     * request.
     */
    boolean dialogShown;
    /**
     * Assigned only in updateInsuranceView's success branch, which is also the only place the
     * accept button is enabled.
     */
    CMBTravelAssistAndInsuranceModelSO insuranceModel;
    /**
     * Booking state shared with the other screens. onCreate reads it from saved state first and
     * from the "INIT_DATA" extra otherwise; onSaveInstanceState writes it back.
     */
    AirBookingCriteria bookingCriteria;
    /**
     * Passed through unchanged to both submitBookingRequest calls in onCreate.
     */
    BookingResultListener pendingCallback;

    /**
     * Retained fragment found or added under the tag "counter_fragment". onDestroy sets this field
     * to null.
     */
    private BookingNextHeadlessFragment headlessFragment;

    /**
     * Uses the base class's onCreateWithLayout in place of super.onCreate, hence the
     * MissingSuperCall suppression. Views are bound before any state is read, because the waiting
     * branch below disables buttons straight away.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreateWithLayout(savedInstanceState, R.layout.layout_booking_next_screen);
        bindViews();

        Bundle bundle = getIntent().getExtras();

        // Saved state wins over intent extras. When neither exists, onCreate returns early and
        // leaves headlessFragment and the view state unset.
        if (savedInstanceState != null) {
            bookingCriteria = (AirBookingCriteria) savedInstanceState.getSerializable("airBookingCriteria");
        } else if (bundle != null) {
            bookingCriteria = (AirBookingCriteria) bundle.getSerializable("INIT_DATA");
        } else {
            return;
        }

        // The headless fragment keeps the booking result and progress across recreation of the activity
        headlessFragment = (BookingNextHeadlessFragment) getFragmentManager().findFragmentByTag("counter_fragment");

        // A new fragment starts with an empty collection, and the criteria's result model is
        // cleared. Any result carried in through the intent is therefore dropped, and the code
        // further down requests a fresh booking.
        if (headlessFragment == null) {
            headlessFragment = new BookingNextHeadlessFragment();
            headlessFragment.setCollection(null);
            bookingCriteria.setAirBookingResultModel(null);
            getFragmentManager().beginTransaction().add(headlessFragment, "counter_fragment").commit();
        }

        // A collection is present only when the fragment already existed, so this branch restores
        // the result, progress and running flag. An error code in the restored result raises the
        // matching error dialog.
        if (headlessFragment.getCollection() != null) {
            if (headlessFragment.getCollection().getResultModel() != null) {
                bookingCriteria.setAirBookingResultModel(headlessFragment.getCollection().getResultModel());
                if (bookingCriteria.getAirBookingResultModel() != null) {
                    if (bookingCriteria.getAirBookingResultModel().getErrorCode() != null)
                        showBookingErrorDialog();
                }
            }
            progress = headlessFragment.getCollection().getProgressStatus();
            dialogShown = headlessFragment.getCollection().isRequestRunning();
        } else {
            // First creation: seeds the collection with the current values, which are a null
            // result, dialogShown false and progress 0.
            headlessFragment.setCollection(headlessFragment.createCollection(bookingCriteria.getAirBookingResultModel(), dialogShown, progress));
        }

        // A booking number means the request has already finished, so the offer view is drawn at
        // once and no new request is made.
        if (bookingCriteria.getAirBookingResultModel() != null && bookingCriteria.getAirBookingResultModel().getBookingNumber() != null) {
            updateInsuranceView();
        } else {
            // Post-booking flows submit with false and refresh through restoreState. Other flows
            // submit with true and restoreStateAfterDecline, but only when the payment is not
            // cmbOnly; in that case no request is sent, yet the progress bar still animates.
            if (bookingCriteria.isPostBooking()) {
                // The collection is updated with dialogShown true before submitting. A recreation
                // during the request then restores the flag and skips a second submit.
                if (!dialogShown) {
                    dialogShown = true;
                    headlessFragment.setCollection(headlessFragment.createCollection(bookingCriteria.getAirBookingResultModel(), dialogShown, progress));
                    headlessFragment.submitBookingRequest(this, false, () -> {
                        restoreState();
                    }, bookingCriteria, pendingCallback);
                }
            } else {
                if (!bookingCriteria.getAirPaymentDetailsCriteria().isCmbOnly()) {
                    if (!dialogShown) {
                        dialogShown = true;
                        headlessFragment.setCollection(headlessFragment.createCollection(bookingCriteria.getAirBookingResultModel(), dialogShown, progress));
                        headlessFragment.submitBookingRequest(this, true, () -> restoreStateAfterDecline(), bookingCriteria, pendingCallback);
                    }
                }
            }
            // While waiting, the info icon and both buttons stay inactive; updateInsuranceView
            // turns them back on.
            startProgressAnimation();
            infoIcon.setClickable(false);
            acceptButton.setSelected(false);
            acceptButton.setEnabled(false);
            declineButton.setEnabled(false);
        }

    }

    /**
     * Completion callback for the post-booking submit; it does the same work as refreshState.
     */
    private void restoreState() {
        refreshState();
    }

    /**
     * Completion callback for the regular submit; it also just delegates to refreshState.
     */
    private void restoreStateAfterDecline() {
        refreshState();
    }

    /**
     * Runs the base injection first, then injects this activity's own members from the component.
     */
    @Override
    protected void injectDependencies(@NonNull ActivityComponent component) {
        super.injectDependencies(component);
        component.inject(this);
    }

    /**
     * Checks the cases in a fixed order. Sold out marks the trip sold out and shows a type 3 alert
     * without Cancel. Insurance denied shows a type 2 alert with Cancel. Otherwise the dialog
     * depends on the error code, and a blank code shows nothing. The first two checks do not look
     * at the error code at all.
     */
    private void showBookingErrorDialog() {
        AirBookingResultModel airBookingResultModel = bookingCriteria.getAirBookingResultModel();
        if (airBookingResultModel.isSoldOut()) {
            bookingCriteria.getTrip().setSoldout(true);
            showAlertDialog(airBookingResultModel, 3, false);
            return;
        } else if (airBookingResultModel.isInsuranceDenied()) {
            showAlertDialog(airBookingResultModel, 2, true);
            return;
        }
        if (airBookingResultModel.getErrorCode() != null && airBookingResultModel.getErrorCode().trim().length() > 0) {
            // This code gets two choices: Cancel returns to payment and OK starts the login flow.
            // Any exception while building or showing the dialog is logged and swallowed.
            if (airBookingResultModel.getErrorCode().equalsIgnoreCase("FPWB A9118")) {
                try {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
                            this, R.style.AppCompatAlertDialogStyle);
                    alertBuilder.setInverseBackgroundForced(true);
                    alertBuilder.setCancelable(false);
                    alertBuilder.setTitle(null);
                    alertBuilder.setMessage(airBookingResultModel.getErrorMessage());
                    alertBuilder.setNegativeButton(getString(R.string.GlobalCancel), (dialog, which) -> onErrorDialogCancel(dialog, which));
                    alertBuilder.setPositiveButton(getString(R.string.GlobalOK), (dialog, which) -> startCmbLogin(dialog, which));
                    alertBuilder.show();
                } catch (Exception e) {
                    Logger.logException(e);
                }
            } else {
                // Shows a fixed duplicate-passenger string instead of the server's message, and OK
                // returns to payment. Unlike the sibling branches, it is not wrapped in a try.
                if (airBookingResultModel.getErrorCode().equalsIgnoreCase("FPWB A9120")) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
                            this, R.style.AppCompatAlertDialogStyle);
                    alertBuilder.setInverseBackgroundForced(true);
                    alertBuilder.setCancelable(false);
                    alertBuilder.setTitle(null);
                    alertBuilder.setMessage(getString(R.string.GlobalAlertDuplicatePassengerError));
                    alertBuilder.setPositiveButton(getString(R.string.GlobalOK), (dialog, which) -> onDuplicatePassengerConfirmed(dialog, which));
                    alertBuilder.show();
                } else {
                    // Any other non-blank code shows the server's error message, and OK returns to
                    // the payment screen.
                    try {
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
                                this, R.style.AppCompatAlertDialogStyle);
                        alertBuilder.setInverseBackgroundForced(true);
                        alertBuilder.setCancelable(false);
                        alertBuilder.setTitle(null);
                        alertBuilder.setMessage(airBookingResultModel.getErrorMessage());
                        alertBuilder.setPositiveButton(getString(R.string.GlobalOK), (dialog, which) -> onGenericErrorOk(dialog, which));
                        alertBuilder.show();
                    } catch (Exception e) {
                        Logger.logException(e);
                    }

                }
            }
        }
    }


    /**
     * Cancel on the login-offer dialog; goes back to the payment screen.
     */
    private void onErrorDialogCancel(DialogInterface dlg, int which) {
        openPaymentScreen();
    }


    /**
     * Builds login criteria from the payment email, the first traveler's XML-escaped last name,
     * and at most the last four digits of the contact phone. It then shows a loading overlay and
     * hands off to BookingLoginMediator.
     */
    private void startCmbLogin(DialogInterface dlg, int which) {
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setBackButtonVisible(true);
        properties.setScreenTitle(getResources().getString(R.string.title_cmb_login));
        properties.setCallToActionLabel(getResources().getString(R.string.label_call_to_action_cmb_login));
        properties.setScreenType(BaseControllerTypeEnum.DEFAULT);
        BookingLoginCriteria criteria = new BookingLoginCriteria();
        criteria.setEmail(bookingCriteria.getAirPaymentDetailsCriteria().getEmailAddress());
        criteria.setLastname(AirService.escapeXml(bookingCriteria.getAirTravelerDataCriteria().get(0).getLastName()));
        String phone = bookingCriteria.getAirPaymentDetailsCriteria().getContactPhoneNo();
        // Example: "555 123 4567" becomes "5551234567" (length 10), which gives "4567". A phone of
        // 4 characters or fewer is kept whole, so "123" stays "123". A null phone would throw
        // here.
        int length = phone.length();
        if (phone.contains(" ")) {
            phone = phone.replace(" ", "");
            length = phone.length();
            phone = length > 4 ? phone.substring(length - 4, length) : phone;
        } else phone = length > 4 ? phone.substring(length - 4, length) : phone;
        criteria.setZipcodeOrPhone(phone);
        setLoadingTitle(getString(R.string.common_loading_title_moment_more));
        showLoadingMessages(new String[]{getString(R.string.GlobalCMBLoadingMessage)});
        ActivityNavigator.execute(new BookingLoginMediator(this), criteria, false);
    }

    /**
     * OK on the duplicate-passenger dialog; goes back to the payment screen.
     */
    private void onDuplicatePassengerConfirmed(DialogInterface dlg, int which) {
        openPaymentScreen();
    }


    /**
     * OK on the generic error dialog; goes back to the payment screen.
     */
    private void onGenericErrorOk(DialogInterface dlg, int which) {
        openPaymentScreen();
    }

    /**
     * Builds a route-and-date loading message from the old search criteria. Round trip first
     * writes the trip's depart and return times into flights 0 and 1, so the search criteria are
     * changed in place. One way does the same for flight 0 only. Any other trip type leaves all
     * five values empty.
     */
    private void showLoadingMessage() {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(PortalManager.getInstance().getDayMonthDateYearFormatString());
            String fromAirportcode = "";
            String fromAirportdetails = "";
            String toAirportcode = "";
            String toAirportdetails = "";
            String date = "";
            if (bookingCriteria.getAirSearchCriteriaOld().getTripType() == TripType.ROUND_TRIP) {
                bookingCriteria.getAirSearchCriteriaOld().getFlights().get(0).setDepartDate(bookingCriteria.getTrip().departDateTime());
                bookingCriteria.getAirSearchCriteriaOld().getFlights().get(1).setDepartDate(bookingCriteria.getTrip().returnDateTime());

                try {
                    fromAirportcode = bookingCriteria.getAirSearchCriteriaOld().getFlights().get(0).getDepartCode();
                    fromAirportdetails = bookingCriteria.getAirSearchCriteriaOld().getFlights().get(0).getDepartDetail();
                    // Both dates use the portal's day-month-date-year pattern, and the range is
                    // joined as "depart - return".
                    String departRoundTrip = formatter.format(bookingCriteria.getAirSearchCriteriaOld().getFlights().get(0).getDepartDate().getTime());
                    String arrivalRoundTrip = formatter.format(bookingCriteria.getAirSearchCriteriaOld().getFlights().get(1).getDepartDate().getTime());
                    toAirportcode = bookingCriteria.getAirSearchCriteriaOld().getFlights().get(1).getDepartCode();
                    toAirportdetails = bookingCriteria.getAirSearchCriteriaOld().getFlights().get(1).getDepartDetail();
                    date = departRoundTrip + " - " + arrivalRoundTrip;
                } catch (Exception e) {
                    Logger.logException(e);
                }
            } else if (bookingCriteria.getAirSearchCriteriaOld().getTripType() == TripType.ONE_WAY) {
                bookingCriteria.getAirSearchCriteriaOld().getFlights().get(0).setDepartDate(bookingCriteria.getTrip().departDateTime());
                try {
                    fromAirportcode = bookingCriteria.getAirSearchCriteriaOld().getFlights().get(0).getDepartCode();
                    fromAirportdetails = bookingCriteria.getAirSearchCriteriaOld().getFlights().get(0).getDepartDetail();
                    date = formatter.format(bookingCriteria.getAirSearchCriteriaOld().getFlights().get(0).getDepartDate().getTime());
                    toAirportcode = bookingCriteria.getAirSearchCriteriaOld().getFlights().get(0).getArrivalCode();
                    toAirportdetails = bookingCriteria.getAirSearchCriteriaOld().getFlights().get(0).getReturnDetail();
                } catch (Exception e) {
                    Logger.logException(e);
                    // After a one-way failure only the date is reset; route fields read before the
                    // failure keep their values.
                    date = "";
                }
            }
            // The formatter receives five arguments in order: from code, from detail, to code, to
            // detail, date.
            String loadingString = String.format(getResources().getString(R.string.air_search_loading_formatter), fromAirportcode, fromAirportdetails, toAirportcode, toAirportdetails, date);

            setLoadingTitle(getString(R.string.air_search_loading_title));
            // matches("") is true only for an empty string, and in that case the generic loading
            // message is shown instead.
            if (!loadingString.matches(""))
                showLoadingMessages(new String[]{loadingString});
            else {
                showLoadingMessages(new String[]{getString(R.string.air_search_loading_message)});
            }
        } catch (Exception e) {
            // Any other failure, such as missing search criteria, is logged, and no loading
            // message is set.
            Logger.logException(e);
        }

    }


    /**
     * Type 2 shows the insurance-denied text, type 3 the sold-out text, and any other type the
     * model's own dialog message. OK passes the type on to handleAlertConfirm, and Cancel is added
     * only when needCancelButton is true.
     */
    void showAlertDialog(AirBookingResultModel airBookingResultModel, int type, boolean needCancelButton) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
                this, R.style.AppCompatAlertDialogStyle);
        alertBuilder.setInverseBackgroundForced(true);
        alertBuilder.setCancelable(false);
        alertBuilder.setTitle(null);
        if (type == 2) {
            alertBuilder.setMessage(getString(R.string.AlertInsuranceDenied));
        } else if (type == 3) {
            alertBuilder.setMessage(getString(R.string.AlertFlightSoldOutError));
        } else {
            alertBuilder.setMessage(airBookingResultModel.getDialogMessage());
        }
        alertBuilder.setPositiveButton(getString(R.string.GlobalOK), (dialog, which) -> handleAlertConfirm(type, airBookingResultModel, dialog, which));
        if (needCancelButton) {
            alertBuilder.setNegativeButton(getString(R.string.GlobalCancel), (dialog, which) -> ignoreDialogClick(dialog, which));
        }
        alertBuilder.show();
    }

    /**
     * Type 3 shows a loading message and opens the price-change flow with error type 3. Type 2
     * clears cmbOnly and runs the booking again through AirBookingNavigator with the same headless
     * fragment. Other types do nothing.
     */
    private void handleAlertConfirm(int type, AirBookingResultModel airBookingResultModel, DialogInterface dialog, int which) {
        if (type == 3) {
            showLoadingMessage();
            AirPriceChangeModelSO airPriceChangeModelSO = new AirPriceChangeModelSO();
            airPriceChangeModelSO.setAirBookingCriteria(bookingCriteria);
            airPriceChangeModelSO.setAirBookingResultModel(airBookingResultModel);
            airPriceChangeModelSO.setErrorType(3);
            ActivityNavigator.execute(new PriceChangeMediator(this), airPriceChangeModelSO, false);
        } else if (type == 2) {
            bookingCriteria.getAirPaymentDetailsCriteria().setCmbOnly(false);
            ActivityNavigator.execute(new AirBookingNavigator(this, null, headlessFragment), bookingCriteria, false);
        }
    }

    /**
     * Opens the payment screen by class name as a full-screen page with a back button, passing the
     * current criteria along.
     */
    private void openPaymentScreen() {
        BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
        baseControllerPropertiesModel.setScreenTitle(getString(R.string.GlobalPayment));
        baseControllerPropertiesModel.setCallToActionLabel(getString(R.string.ScreenTxtBookNow));
        baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
        baseControllerPropertiesModel.setBackButtonVisible(true);
        baseControllerPropertiesModel.setScreenSubTitle("");
        baseControllerPropertiesModel.setFullScreen(true);
        ActivityNavigator.navigate(this, "com.belnenia.feature.other.other.views.controller.AirPaymentDetailsActivity", baseControllerPropertiesModel, bookingCriteria, null);
    }

    /**
     * Makes this activity the click listener for the accept, decline and info views; onClick tells
     * them apart by id.
     */
    private void bindViews() {
        topLayout = findViewById(R.id.top_layout);
        rootLayout = findViewById(R.id.root_layout);
        progressBar = findViewById(R.id.progressBar);
        amountText = findViewById(R.id.amount);
        creditCardMessageText = findViewById(R.id.credit_card_message);
        infoIcon = findViewById(R.id.info_icon);
        acceptButton = findViewById(R.id.accept_travel_protection_button);
        declineButton = findViewById(R.id.decline_travel_protection_button);
        bookingNumberText = findViewById(R.id.booking_number_text_view);

        declineButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        infoIcon.setOnClickListener(this);

    }


    /**
     * Intentionally empty; a cancelled action needs no reaction on this screen.
     */
    protected void onActionCancelled() {
        // Do nothing
    }


    /**
     * The target is progress + 60, and the thread adds 1 every 200 ms, so a full run takes about
     * 12 s. Example: restored progress 40 gives target 100, but the bar only moves while progress
     * < 96, so it stops at 95 until updateInsuranceView sets 100.
     */
    private void startProgressAnimation() {
        // When progressBar is null, nothing animates and progress stays unchanged.
        if (progressBar != null) {
            final int targetProgress = progress + 60;

            //Animation
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.blink);
            progressBar.startAnimation(anim);
            progressThread = new Thread() {

                @Override
                public void run() {
                    while (progress < targetProgress) {
                        try {
                            sleep(200);
                            progress += 1;
                            // Update the progress bar
                            if (progress < 96) {
                                progressBar.setProgress(progress);
                            }
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                    }
                }
            };
            progressThread.start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Saves the result, running flag and progress into the fragment, so that onCreate can restore
     * them if the activity is recreated.
     */
    @Override
    public void onStop() {
        super.onStop();
        headlessFragment.setCollection(headlessFragment.createCollection(bookingCriteria.getAirBookingResultModel(), dialogShown, progress));
    }

    /**
     * Copies all three values from the fragment collection into the activity, including replacing
     * the criteria's result model, and then redraws. Does nothing when the fragment or its
     * collection is missing.
     */
    @Override
    public void refreshState() {
        if (headlessFragment != null && headlessFragment.getCollection() != null) {
            progress = headlessFragment.getCollection().getProgressStatus();
            dialogShown = headlessFragment.getCollection().isRequestRunning();
            bookingCriteria.setAirBookingResultModel(headlessFragment.getCollection().getResultModel());
            updateInsuranceView();
        }
    }

    /**
     * Always fills the bar to 100, hides top_layout and shows root_layout. The offer is drawn only
     * for a result with a booking number other than "0" and an error code that is null or empty.
     * For example, booking number "0" goes to the else branch, which hides root_layout too and
     * logs a failure event.
     */
    private void updateInsuranceView() {
        progressBar.setProgress(100);
        topLayout.setVisibility(View.GONE);
        rootLayout.setVisibility(View.VISIBLE);
        infoIcon.setClickable(true);
        if (bookingCriteria.getAirBookingResultModel() != null && bookingCriteria.getAirBookingResultModel().getBookingNumber() != null
                && !bookingCriteria.getAirBookingResultModel().getBookingNumber().equalsIgnoreCase("0")&&
                (bookingCriteria.getAirBookingResultModel().getErrorCode() == null
                        || bookingCriteria.getAirBookingResultModel().getErrorCode().equalsIgnoreCase(""))) {
            bookingNumberText.setText(String.format(getResources().getString(R.string.your_booking_number_string), bookingCriteria.getAirBookingResultModel().getBookingNumber()));
            insuranceModel = new CMBTravelAssistAndInsuranceModelSO();
            // The insurance model takes the booking's GUID, which the purchase is made under. This branch is the
            // only place insuranceModel is set, and the accept button is enabled only here, so
            // onClick can rely on it.
            insuranceModel.setGUID(bookingCriteria.getAirBookingResultModel().getBookingGUID());
            // Marks the model as an insurance purchase for the booking-next flow, and carries the
            // payment details over so the purchase can reuse them.
            insuranceModel.setServicetype("INSURANCE");
            insuranceModel.setBookingNextInsurance(true);
            insuranceModel.setPaymentDetailsCriteria(bookingCriteria.getAirPaymentDetailsCriteria());
            acceptButton.setSelected(true);
            declineButton.setSelected(false);
            acceptButton.setEnabled(true);
            declineButton.setEnabled(true);
            declineButton.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setVisibility(View.GONE);
            AnalyticsTracker.trackEvent(this, "Booking Next Insurance Failed",
                    "Booking Next Insurance Failed");
        }
    }

    /**
     * Part of BookingFlowCallback; nothing needs to resume on this screen.
     */
    @Override
    public void onResumeFlow() {

    }

    /**
     * Handles the three views bound in bindViews; other ids fall through with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.accept_travel_protection_button:
                // insuranceModel is set here because the accept button is enabled only in
                // updateInsuranceView's success branch. The loading overlay is shown before the
                // network check, and the click event is tracked whether or not the network is
                // available.
                PurchaseCriteriaBuilder mapper = new PurchaseCriteriaBuilder();
                CMBTravelAssistAndInsurancePurchaseCriteriaSO purchaseCriteriaSO = mapper.build(insuranceModel);
                setLoadingTitle(getString(R.string.text_loader_header_please_wait) + "...");
                showLoadingMessages(new String[]{getResources().getString(R.string.air_search_loading_title)});
                if (NetworkUtils.isNetworkAvailable(this)) {
                    AirBookingCriteria bookingCriteria = this.bookingCriteria;
                    ActivityNavigator.execute(new BookingCallback(this), purchaseCriteriaSO, false);
                } else {
                    ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertNetworkError), getString(R.string.GlobalOK));
                }

                AnalyticsTracker.trackEvent(this, "Booking Next Insurance Clicked", "Booking Next Insurance Clicked");
                break;
            case R.id.decline_travel_protection_button:
                // Continue with the seat map flow when available, otherwise open the booking confirmation
                if (isSeatMapAvailable() && bookingCriteria.isPreBookingSeatsSuccessful() == false) {

                    // The seat map opens only when isSeatMapAvailable is true and seats were not
                    // already chosen successfully before booking; otherwise the flight details
                    // screen opens.
                    setLoadingTitle(getResources().getString(R.string.text_loading) + "...");
                    showLoadingMessages(new String[]{getResources().getString(R.string.GeneralMessage)});
                    boolean cmbOnly = bookingCriteria.getAirPaymentDetailsCriteria().isCmbOnly();
                    // A missing booking GUID is passed to the seat map as an empty string.
                    String sessionId = bookingCriteria.getAirBookingResultModel().getBookingGUID() != null ? bookingCriteria.getAirBookingResultModel().getBookingGUID() : "";
                    // The same session value is passed in both id positions of the seat map
                    // parameters.
                    SeatMapMediator.Params params = new SeatMapMediator.Params(true, cmbOnly, 0f, sessionId, sessionId);
                    ActivityNavigator.execute(new SeatMapMediator(this, params), bookingCriteria.getSeatMapRequestSO(), true);
                } else {
                    BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
                    baseControllerPropertiesModel.setBackButtonVisible(true);
                    baseControllerPropertiesModel.setScreenTitle(getResources().getString(R.string.ScreenTxtBookingConfirmation));
                    baseControllerPropertiesModel.setCallToActionLabel(getResources().getString(R.string.label_call_to_action_cmb_login));
                    baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
                    setLoadingTitle(getString(R.string.text_loader_header_please_wait) + "...");
                    showLoadingMessages(new String[]{""});
                    // Opens the booking's flight details using its GUID and the full criteria.
                    DurationFormatter.showFlightDetails(this, bookingCriteria.getAirBookingResultModel().getBookingGUID(), bookingCriteria);
                }

                // The denial event is tracked on both decline paths.
                AnalyticsTracker.trackEvent(this, "Booking Next Insurance Denied", "Booking Next Insurance Denied");
                break;

            // Opens the portal's travel-protection page in a web view without a back button.
            case R.id.info_icon:
                BaseControllerPropertiesModel propertiesModel = new BaseControllerPropertiesModel();
                propertiesModel.setBackButtonVisible(false);
                propertiesModel.setScreenTitle(getResources().getString(R.string.additions_travel_protection));
                propertiesModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
                propertiesModel.setWebsiteURL(PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(16));
                ActivityNavigator.navigate(this, WebActivity.class, propertiesModel, null);
                break;
        }

    }

    /**
     * Saves the criteria under "airBookingCriteria", the key onCreate reads before the intent
     * extras, and stores a reference to the headless fragment.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("airBookingCriteria", bookingCriteria);
        getFragmentManager().putFragment(outState, "headlessFragment", headlessFragment);
        super.onSaveInstanceState(outState);
    }


    /**
     * All five conditions must hold: the portal offers a booking-next seat map, the fare is not
     * basic economy, the criteria allow seat pre-booking, the portal has a seat selector, and the
     * first segment of the first flight has opaque type 0. Empty flight or segment lists would
     * throw.
     */
    private boolean isSeatMapAvailable() {
        return PortalManager.getInstance().getCurrentPortal().isBookingNextSeatMapAvailable() && !bookingCriteria.getTrip().isBasicEconomy()
                && bookingCriteria.isSeatMapPreBkngAvailable() && PortalManager.getInstance().getCurrentPortal().isSeatSelectorAvailable()
                && bookingCriteria.getTrip().getFlights().get(0).getFlightSegments().get(0).getOpaqueType() == 0;
    }

    /**
     * Drops only the activity's reference; the fragment itself is not removed from the fragment
     * manager here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (headlessFragment != null) {
            headlessFragment = null;
        }

    }

    /**
     * Cancel listener for showAlertDialog; the AlertDialog closes itself when a button is tapped.
     */
    private static void ignoreDialogClick(DialogInterface dialog, int which) {
        // Ignore
    }

}

/*
 * Drives the payment step of a car booking: it reads the booking criteria from the intent extras,
 * builds a card section and a billing section into a scroll layout, and keeps a
 * CarPaymentViewModel that is serialized when the activity is recreated. The card and billing
 * views write their input into that view model through their save calls. PaymentFormValidator then
 * checks it, and on the call to action the model becomes CarPaymentCriteria and traveler criteria
 * on the booking criteria. Those are handed either to an account-details profile request (saved
 * card) or to BookingMediator. A bit mask of step states decides whether the call-to-action button
 * is drawn active. When GDPR consent is required, the terms checkbox drives step 3 of that mask.
 */
package com.belnenia.feature.car.booking.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnenia.analitycs.AnalyticsEvent;
import com.belnenia.analitycs.AnalyticsTracker;

import com.belnenia.brandnew.analytics.event.CallbackAnalyticsEvent;
import com.belnenia.brandnew.analytics.event.PaymentPageEvent;
import com.belnenia.brandnew.common.gdpr.GdprConsentChecker;
import com.belnenia.common.extensions.PriceFormatter;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.mediator.booking.BookingMediator;
import com.belnenia.common.mediator.userprofile.AccountDetailsRequest;
import com.belnenia.common.mediator.userprofile.ProfileRequestWrapper;
import com.belnenia.common.listener.payment.PaymentButtonChangeListener;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.car.booking.models.CarPaymentViewModel;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.car.booking.models.criteria.CarPaymentCriteria;
import com.belnenia.feature.car.booking.models.criteria.CarTravelerCriteria;
import com.belnenia.feature.car.booking.views.customviews.CustomCarInfoView;
import com.belnenia.feature.car.details.models.CarDriverDetailModel;
import com.belnenia.feature.flight.booking.model.BillingInformationViewModel;
import com.belnenia.feature.flight.booking.views.customview.payment.BillingCardView;
import com.belnenia.feature.flight.booking.views.customview.payment.BillingInformationView;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.TravelerAndPriceDetailStepsWidget;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.feature.userprofile.billing.models.AddressInfoDataModel;
import com.belnenia.feature.userprofile.billing.models.CardListViewModel;
import com.belnenia.feature.userprofile.billing.models.CreditCardDataModel;
import com.belnenia.feature.flight.booking.views.customview.payment.CardInformationView;

import com.belnenia.logger.Logger;
import com.belnenia.utilities.analytics.helper.AnalyticsHelper;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.other.ActivityDataStore;
import com.belnenia.utilities.validation.PaymentFormValidator;
import com.fp.cheapoair.R;

import fb.belnenia.domain.portal.IPortalConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Listens to the card and billing views for price changes, step toggles and pre-submit events, and
 * to the card view for saved-card selection.
 */
public class CarPaymentActivity extends BaseActivity implements PaymentButtonChangeListener, CardInformationView.CardChangeListener {

    private LinearLayout scrollLayout;
    private TextView rulesText;
    private TextView termsText;
    private TextView iHaveReadText;
    private TextView rulesDetailText;
    private TextView bookNowPriceText;
    private TextView totalChargesText;
    private CustomCarInfoView carInfoView;
    private TravelerAndPriceDetailStepsWidget travelerDetailsWidget;
    private CardInformationView cardPaymentView;
    private BillingInformationView billingInfoView;
    /**
     * Holds everything the user typed. It is created fresh or read back from the "outState" key,
     * and the card and billing views are bound to its sub-models.
     */
    private CarPaymentViewModel paymentViewModel;
    /**
     * Comes from the "INIT_DATA" extra. It is filled with payment and traveler criteria just
     * before submission.
     */
    private CarBookingCriteria bookingCriteria;
    private PaymentFormValidator paymentHelper;
    /**
     * One bit per step, set by onStepToggled. Only the exact value 6 makes the call to action
     * active.
     */
    private int selectedStepsMask;
    private CheckBox termsCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_car_payment_screen);

        // Starts with no step bits, so the first toggles begin from a known state.
        selectedStepsMask = 0;
        // Runs before every CarBookingCriteria.isLoggedIn check in this activity, including the
        // ones inside bindViews.
        CarBookingCriteria.updateLoggedInState();
        // onStepToggled restyles the button only when the active state flips, so the starting
        // inactive style has to be set here.
        setCallToActionStyle(false);

        //if loadInitData is successful - load initializer
        Intent intent = getIntent();
        // Without extras nothing below runs: no views are bound and paymentViewModel stays null.
        if (intent != null && loadInitData(intent.getExtras())) {
            paymentHelper = new PaymentFormValidator();
            // On a fresh start the model is created and its dates and price come from
            // bookingCriteria. On recreation the model saved in onSaveInstanceState is reused, so
            // initTravelDates is not run again.
            if (savedInstanceState == null) {
                paymentViewModel = new CarPaymentViewModel();
                initTravelDates();
            } else {
                paymentViewModel = (CarPaymentViewModel) savedInstanceState.getSerializable("outState");
            }

            // Must run after paymentViewModel exists, because the card and billing views are
            // handed its sub-models. populateViews then depends on the views bound here.
            this.bindViews();
            this.populateViews();

            GdprConsentChecker gdprConsentChecker = com.belnenia.di.locator.ServiceLocator.from(this).getGdprConsentChecker();
            IPortalConfiguration portalConfiguration = com.belnenia.di.locator.ServiceLocator.from(this).getPortalConfiguration();
            // Clears bit 3. With the mask at 0 this leaves the button style unchanged.
            onStepToggled(3, false);

            // The consent rule is looked up by the current portal's country code converted to a
            // string.
            if (gdprConsentChecker.isConsentRequired(String.valueOf(portalConfiguration.getCurrentPortal().getCountryCode()))) {
                setupTermsConsent();
            }

            // For a logged-in user with at least one stored card, the card view gets a saved-card
            // dropdown. Otherwise it falls back to layout type 1 instead of the 4 chosen in
            // addCardPaymentCard.
            if (CarBookingCriteria.isLoggedIn()) {
                CardListViewModel cardListViewModel = (CardListViewModel) ActivityDataStore.get(
                        "AIR_USERPROFILE_CREDIT_CARDS_DATA");
                if (cardListViewModel != null && cardListViewModel.getCreditCardList() != null
                        && cardListViewModel.getCreditCardList().size() > 0) {
                    cardPaymentView.setLayoutType(cardPaymentView.getLayoutType());
                    cardPaymentView.setCardExpressCheckOutDropDown(cardListViewModel.getCreditCardList());

                    // The express checkbox is ticked only on a fresh start, so a choice restored
                    // after recreation is not overwritten.
                    if (savedInstanceState == null) {
                        cardPaymentView.getCheckbox().setChecked(true);
                    }
                    // Registers onCardChanged so that picking a stored card refills the billing
                    // fields.
                    cardPaymentView.setOnCardChangeListener(this);
                } else {
                    cardPaymentView.setLayoutType(1);
                }
            }
            // applyLayoutState already ran once inside populateViews. It runs again here after the
            // saved-card setup may have changed the card view's layout.
            if (savedInstanceState == null)
                paymentHelper.applyLayoutState(cardPaymentView, billingInfoView);

            cardPaymentView.setLayoutType(cardPaymentView.getLayoutType());
            billingInfoView.refreshViews();


            setLoadingTitle(getString(R.string.common_loading_title_moment_more));
            setLoadingMessages(new String[]{getString(R.string.AirBookingLoadingScreenMsg)});
            // The event's id is resolved lazily through toAnalyticsId when the tracker invokes the
            // callback.
            AnalyticsTracker.track(new CallbackAnalyticsEvent((mediator) -> toAnalyticsId(mediator)));
        }
    }

    /**
     * Resolves the analytics value for an event using the shared PreferenceManager instance.
     */
    private static Integer toAnalyticsId(AnalyticsEvent event) {
        return AnalyticsHelper.resolveValue(event, PreferenceManager.getInstance());
    }

    /**
     * Switches the base call-to-action button between two background and text-color pairs. It is
     * called from onCreate and from onStepToggled.
     */
    private void setCallToActionStyle(boolean isActive) {
        Button callToAction = (Button) findViewById(R.id.baseCallToActionButton);

        if (isActive) {
            callToAction.setBackgroundResource(R.drawable.orange_button_background);
            callToAction.setTextColor(getResources().getColor(R.color.white));
        } else {
            callToAction.setBackgroundResource(R.drawable.see_baggage_layout_default_background);
            callToAction.setTextColor(getResources().getColor(R.color.black900));
        }
    }

    /**
     * Load init data from the intent extras
     * @param savedIntanceState - intent extras
     * @return true if init data not null; false if init data is null
     */
    private boolean loadInitData(Bundle savedIntanceState) {
        // Returns true for any non-null extras. bookingCriteria becomes whatever is stored under
        // "INIT_DATA", and that may be null.
        if (savedIntanceState != null) {
            this.bookingCriteria = (CarBookingCriteria) savedIntanceState.getSerializable("INIT_DATA");
            return true;
        }
        return false;
    }

    /**
     * Find views by id and add the card and billing sections
     */
    private void bindViews() {
        this.carInfoView = (CustomCarInfoView) this.findViewById(R.id.car_payment_custom_detail_layout);
        this.travelerDetailsWidget = (TravelerAndPriceDetailStepsWidget) this.findViewById(R.id.car_payment_details_custom_widget);

        this.scrollLayout = (LinearLayout) this.findViewById(R.id.payment_details_scroll_linear_layout);
        this.bookNowPriceText = (TextView) this.findViewById(R.id.car_payment_book_now_price_textview);
        this.totalChargesText = (TextView) this.findViewById(R.id.car_payment_total_charges_textview);
        this.rulesText = (TextView) this.findViewById(R.id.car_pmt_dtl_rules);
        this.termsText = (TextView) this.findViewById(R.id.car_pmt_dtl_terms_conditions);
        this.iHaveReadText = (TextView) this.findViewById(R.id.car_pmt_dtl_I_have_read);
        this.rulesDetailText = (TextView) this.findViewById(R.id.car_pmt_dtl_rules_text);
        this.termsCheckBox = this.findViewById(R.id.termsConfirmationCheckView);

        // Both links open a WebActivity through the navigation mediator.
        rulesText.setOnClickListener(this::openRules);
        termsText.setOnClickListener(this::openTerms);

        // The card section is inserted at index 2 before billing goes in at index 3, so the
        // billing section lands directly below the card section.
        addCardPaymentCard();
        addBillingCard();
    }

    /**
     * Start Web Activity for rules and restrictions
     * @param view - clicked view
     */
    private void openRules(View view) {
        BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
        baseControllerPropertiesModel.setBackButtonVisible(true);
        baseControllerPropertiesModel.setScreenTitle(getResources().getString(R.string.GlobalRulesAndRestrictions));

        baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        baseControllerPropertiesModel.setBackButtonVisible(true);
        // The page URL comes from the current portal's website URL table, looked up by this
        // numeric key.
        baseControllerPropertiesModel.setWebsiteURL(PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(10003));

        NavigationMediator.ActivityNavigator.navigate(this, WebActivity.class, baseControllerPropertiesModel, null);
    }


    /**
     * Start Web Activity for terms and conditions
     * @param view - clicked view
     */
    private void openTerms(View view) {
        BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
        baseControllerPropertiesModel.setBackButtonVisible(false);
        baseControllerPropertiesModel.setScreenTitle(getString(R.string.GlobalTermsAndConditions));
        baseControllerPropertiesModel.setBackButtonVisible(true);
        // Uses the same URL key as openTermsAndConditions, so both terms links open the same page.
        baseControllerPropertiesModel.setWebsiteURL(PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(12));
        baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);

        NavigationMediator.ActivityNavigator.navigate(this, WebActivity.class, baseControllerPropertiesModel, null);
    }


    /**
     * Populates page views after init data loading
     */
    private void populateViews() {
        // Fills the header views from the booking criteria and labels the three booking steps,
        // with the review step marked as done.
        carInfoView.setDataModel(this.bookingCriteria);
        travelerDetailsWidget.markReviewStepDone();
        travelerDetailsWidget.setLabels(this.getString(R.string.GlobalDriverInfoText),
                this.getString(R.string.GlobalReview), this.getString(R.string.GlobalPayment));

        // Appends the selected currency code in parentheses, for example "<total charge text>
        // (USD)".
        totalChargesText.setText(getString(R.string.text_total_charge) + " (" + CurrencyFormatter.getSelectedCurrency().getCode() + ")");
        // The price was set by initTravelDates or restored with the model, so this relies on one
        // of those having run.
        bookNowPriceText.setText(PriceFormatter.format(paymentViewModel.getPriceSelected()));
        rulesText.setText(getString(R.string.car_paymentDetailScreen_textLabel_rules));
        termsText.setText(getString(R.string.GlobalTermsAndConditions));
        iHaveReadText.setText(String.format(getString(R.string.paymentDetailScreen_textLabel_IHaveRead), PortalManager.getInstance().getPortalWebsite()));
        rulesDetailText.setText(getString(R.string.car_paymentDetailScreen_screenTxt_paymentinfoTxt));
        // paymentHelper is set before this call in onCreate, so on that path the layout state is
        // always applied here.
        if (paymentHelper != null) {
            paymentHelper.applyLayoutState(cardPaymentView, billingInfoView);
        }
    }


    /**
     * Initialize GDPR Terms consent
     */
    private void setupTermsConsent() {
        // The consent group is shown only on this path, and isTermsAccepted only reads the
        // checkbox when consent is required.
        findViewById(R.id.termsConfirmationGroup).setVisibility(View.VISIBLE);
        onStepToggled(3, false);
        termsCheckBox.setOnCheckedChangeListener(this::onTermsCheckChanged);

        TextView label = findViewById(R.id.termsConfirmationCheckLabel);
        String privacyPolicyLabel = getString(R.string.gdpr_payment_screen_terms_general_privacy_policy);
        String termsLabel = getString(R.string.gdpr_payment_screen_terms_and_conditions);
        // Both labels are passed as format arguments, and their first occurrences in the result
        // are turned into clickable spans.
        String termsMessage = getString(R.string.gdpr_payment_screen_terms_message, privacyPolicyLabel, termsLabel);

        SpannableStringBuilder span = new SpannableStringBuilder(termsMessage);
        // Each label must appear in the message. Otherwise indexOf returns -1, and setSpan rejects
        // a negative start.
        int startIndex = termsMessage.indexOf(privacyPolicyLabel);
        span.setSpan(new ColoredClickableSpan(this) {
            @Override
            public void onClick(View view) {
                openPrivacyPolicy();
            }
        }, startIndex, startIndex + privacyPolicyLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        startIndex = termsMessage.indexOf(termsLabel);
        span.setSpan(new ColoredClickableSpan(this) {
            @Override
            public void onClick(View view) {
                openTermsAndConditions();
            }
        }, startIndex, startIndex + termsLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        label.setText(span);
        // Without a LinkMovementMethod, taps on the TextView never reach the ClickableSpans.
        label.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The checkbox inverts into bit 3. Unchecking sets the bit and checking clears it, and mask 6
     * needs it clear. For example, a mask of 6 becomes 6 | 8 = 14 on unchecking, and the button
     * turns inactive.
     */
    private void onTermsCheckChanged(CompoundButton button, boolean isChecked) {
        onStepToggled(3, !isChecked);
    }

    private void openTermsAndConditions() {
        BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
        baseControllerPropertiesModel.setBackButtonVisible(true);
        baseControllerPropertiesModel.setScreenTitle(getResources().getString(R.string.GlobalTermsAndConditions));
        baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        baseControllerPropertiesModel.setBackButtonVisible(true);
        // Same URL key as openTerms.
        baseControllerPropertiesModel.setWebsiteURL(PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(12));

        NavigationMediator.ActivityNavigator.navigate(this, WebActivity.class, baseControllerPropertiesModel, null);
    }

    private void openPrivacyPolicy() {
        BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
        baseControllerPropertiesModel.setBackButtonVisible(true);
        baseControllerPropertiesModel.setScreenTitle(getResources().getString(R.string.GlobalPrivacyPolicy));
        baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        baseControllerPropertiesModel.setBackButtonVisible(true);
        // The privacy page uses its own numeric URL key from the portal table.
        baseControllerPropertiesModel.setWebsiteURL(PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(11));

        NavigationMediator.ActivityNavigator.navigate(this, WebActivity.class, baseControllerPropertiesModel, null);
    }

    /**
     * Init travel dates for details header
     */
    private void initTravelDates() {
        // The date pattern comes from the portal, so the text format changes with the current
        // portal.
        SimpleDateFormat simpleFormat = new SimpleDateFormat(PortalManager.getInstance().getDayCommaMonthDateFormatString());

        // Two formatted dates joined by a dash with two spaces on each side, pickup first and
        // drop-off second.
        String pickUpAndDropOffSearchString = simpleFormat.format(bookingCriteria.getCarSearchCriteria().getPickupDate().getTime())
                + "  -  "
                + simpleFormat.format(bookingCriteria.getCarSearchCriteria().getDropOffDate().getTime());

        paymentViewModel.setSearchedDatePair(pickUpAndDropOffSearchString);
        // The same formatted total is computed again in onPriceChanged when the price changes.
        paymentViewModel.setPriceSelected(CurrencyFormatter.formatPrice(bookingCriteria.getCarDetailViewModel().getCarRateModel().getTotalReservationCharges(), false));
    }

    private void addBillingCard() {
        // Inflated without attaching, then added to the scroll layout at a fixed index.
        View view = getInflater().inflate(R.layout.layout_bookingdetails_listing_card_cell_view, this.scrollLayout, false);
        ((TextView) view.findViewById(R.id.bookingdetails_listing_card_heading)).setText(R.string.text_billing_information);
        LinearLayout linearLayout = view.findViewById(R.id.bookingdetails_listing_card_items_linear_layout);
        billingInfoView = new BillingInformationView(this);
        billingInfoView.setPaymentButtonChangeListener(this);
        // Starts in layout type 1. onCardChanged switches between 1 and 4 depending on the
        // selected card's address.
        billingInfoView.setLayoutType(1);
        billingInfoView.setBillingInformationViewModel(paymentViewModel.getBillingInformationViewModel());
        linearLayout.addView(billingInfoView);
        this.scrollLayout.addView(view, 3);
    }

    private void addCardPaymentCard() {
        View view = getInflater().inflate(R.layout.layout_bookingdetails_listing_card_cell_view, this.scrollLayout, false);
        // The card section hides its heading, unlike the billing section.
        view.findViewById(R.id.bookingdetails_listing_card_heading).setVisibility(View.GONE);
        LinearLayout linearLayout = view.findViewById(R.id.bookingdetails_listing_card_items_linear_layout);
        // The BillingCardView sits above the card input view in the same container.
        BillingCardView billingCardView = new BillingCardView(this);
        cardPaymentView = new CardInformationView(this);
        cardPaymentView.setPaymentButtonChangeListener(this);
        // Logged-in users start in layout type 4. onCreate may later reset this to 1 when no
        // stored cards exist.
        if (CarBookingCriteria.isLoggedIn()) {
            cardPaymentView.setLayoutType(4);
        } else {
            cardPaymentView.setLayoutType(1);
        }
        cardPaymentView.setCardInformationViewModel(paymentViewModel.getCardInformationViewModel());
        linearLayout.addView(billingCardView);
        linearLayout.addView(cardPaymentView);
        this.scrollLayout.addView(view, 2);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same save branch as isFormValid, so the serialized model holds the user's
        // latest input.
        if (CarBookingCriteria.isLoggedIn() && cardPaymentView.getCheckbox().isChecked()) {
            cardPaymentView.saveExpressCheckoutData();
        } else {
            cardPaymentView.saveCardData();
        }
        this.billingInfoView.saveBillingData();

        // Written under the key that onCreate reads back on recreation.
        outState.putSerializable("outState", paymentViewModel);
        try {
            View currentFocusedView = getCurrentFocus();
            if (currentFocusedView != null) {
                // Focus on a picker's inner button layout is recorded as its parent's id.
                // View.NO_ID means nothing focused, and is also used if reading focus throws.
                if (currentFocusedView.getId() == R.id.base_custom_picker_button_layout) {
                    outState.putInt("instance_focused_id_int", ((View) currentFocusedView.getParent()).getId());
                } else {
                    outState.putInt("instance_focused_id_int", currentFocusedView.getId());
                }
            } else {
                outState.putInt("instance_focused_id_int", View.NO_ID);
            }
        } catch (Exception e) {
            outState.putInt("instance_focused_id_int", View.NO_ID);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so the layout state is applied again once the views have restored
        // their own saved state. Any failure is only logged.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            try {
                if (paymentHelper != null) {
                    paymentHelper.applyLayoutState(cardPaymentView, billingInfoView);
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        }
    }

    /**
     * action for call to action button
     */
    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();
        // isFormValid first copies view input into the model, then validates it.
        if (isFormValid()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                boolean isLoggedAndChecked = false;
                // The saved-card path needs all three: logged in, layout type 4 and the express
                // checkbox ticked. The selected card is applied before buildPaymentCriteria reads
                // the model.
                if (CarBookingCriteria.isLoggedIn() && cardPaymentView.getLayoutType() == 4 && cardPaymentView.getCheckbox().isChecked()) {
                    cardPaymentView.applySelectedCard();
                    isLoggedAndChecked = true;
                }

                // The billing phone country-code text is passed raw. buildPaymentCriteria extracts
                // the code from it.
                bookingCriteria.setCarPaymentCriteria(buildPaymentCriteria(paymentViewModel, billingInfoView.getBillingPhoneCountryCode().getText(), isLoggedAndChecked));
                // A single traveler is built from the driver details entered in the earlier step.
                bookingCriteria.setTravelerCriteriaArrayList(buildTravelerCriteria(bookingCriteria.getCarDetailViewModel().getCarDetailsDriverViewModel().getDriverDetailModel()));

                AnalyticsTracker.track(new PaymentPageEvent());
                // The same three-part test selects the submit route. The card id and person id are
                // taken from the stored card at the saved selected index, and submission goes
                // through an account-details profile request instead of BookingMediator.
                if (CarBookingCriteria.isLoggedIn() && cardPaymentView.getLayoutType() == 4 && cardPaymentView.getCheckbox().isChecked()) {
                    bookingCriteria.getCarPaymentCriteria().setCreditCardId(cardPaymentView.getCreditCardList().get(paymentViewModel.getCardInformationViewModel().getSavedCreditCardSelectedIndex()).getCardId());
                    bookingCriteria.getCarPaymentCriteria().setUserId(cardPaymentView.getCreditCardList().get(paymentViewModel.getCardInformationViewModel().getSavedCreditCardSelectedIndex()).getPersonId());
                    NavigationMediator.ActivityNavigator.execute(new ProfileRequestWrapper(this, new AccountDetailsRequest(this), bookingCriteria, false), null, false);
                } else {
                    NavigationMediator.ActivityNavigator.execute(new BookingMediator(this), bookingCriteria, false);
                }
            } else {
                // When offline only an alert is shown. The criteria were not updated and nothing
                // is submitted.
                NavigationMediator.ActivityNavigator.showAlert(this, null, getString(R.string.network_error_description_101), getString(R.string.GlobalOK));
            }
        }
    }

    /**
     * Saves both views into the model before validating. Because of &&, the terms checkbox is only
     * consulted when field validation passes.
     */
    public boolean isFormValid() {
        if (CarBookingCriteria.isLoggedIn() && cardPaymentView.getCheckbox().isChecked()) {
            cardPaymentView.saveExpressCheckoutData();
        } else {
            cardPaymentView.saveCardData();
        }
        billingInfoView.saveBillingData();

        return paymentHelper.validate(this.cardPaymentView, this.billingInfoView, paymentViewModel) && isTermsAccepted();
    }

    private boolean isTermsAccepted() {
        GdprConsentChecker gdprConsentChecker = com.belnenia.di.locator.ServiceLocator.from(this).getGdprConsentChecker();
        IPortalConfiguration portalConfiguration = com.belnenia.di.locator.ServiceLocator.from(this).getPortalConfiguration();
        // Terms acceptance only matters when the portal's country requires consent. Otherwise it
        // always counts as accepted.
        if (!gdprConsentChecker.isConsentRequired(String.valueOf(portalConfiguration.getCurrentPortal().getCountryCode()))) {
            return true;
        }

        return termsCheckBox.isChecked();
    }

    @Override
    protected void onBackNavigation() {
        // Only guest input is saved on back navigation. Logged-in users leave the model as it was.
        if (!CarBookingCriteria.isLoggedIn()) {
            this.cardPaymentView.saveCardData();
            this.billingInfoView.saveBillingData();
        }
        super.onBackNavigation();
        // The slide animation is applied after super.onBackNavigation() has run.
        this.overridePendingTransition(R.anim.base_anim_from_left_translate, R.anim.base_anim_out_to_right_translate);
    }

    /**
     * Copies card and billing fields from the model into a new CarPaymentCriteria. A null model
     * yields null.
     */
    public CarPaymentCriteria buildPaymentCriteria(CarPaymentViewModel paymentViewModel, String phoneCode, boolean isLoggedInCardNumber) {
        if (paymentViewModel != null) {
            CarPaymentCriteria carPaymentCriteria = new CarPaymentCriteria();
            carPaymentCriteria.setCreditCardNumber(paymentViewModel.getCardInformationViewModel().getCreditCardNumber());
            carPaymentCriteria.setCreditCardExpiryDate(paymentViewModel.getCardInformationViewModel().getCreditCardExpiryDate());
            carPaymentCriteria.setCreditCardCCVNumber(paymentViewModel.getCardInformationViewModel().getCreditCardCCVNumber());

            carPaymentCriteria.setCreditCardHolderName(paymentViewModel.getCardInformationViewModel().getCreditCardHolderName());

            carPaymentCriteria.setBillingAddress1(paymentViewModel.getBillingInformationViewModel().getBillingAddress1());
            carPaymentCriteria.setBillingAddress2(paymentViewModel.getBillingInformationViewModel().getBillingAddress2());
            carPaymentCriteria.setBillingCity(paymentViewModel.getBillingInformationViewModel().getBillingCity());


            carPaymentCriteria.setBillingCountry(paymentViewModel.getBillingInformationViewModel().getBillingCountry());
            carPaymentCriteria.setBillingZip(paymentViewModel.getBillingInformationViewModel().getBillingZip());
            carPaymentCriteria.setBillingState(paymentViewModel.getBillingInformationViewModel().getBillingState());

            // This empty card name is overwritten with the holder name before returning.
            carPaymentCriteria.setCreditCardName("");
            carPaymentCriteria.setAffiliateCode("ca_com_android_fpwebboxcar");

            // On the saved-card path the email comes from the stored "email_id" preference,
            // defaulting to "". Otherwise the billing email typed by the user is used.
            if (isLoggedInCardNumber) {
                carPaymentCriteria.setUserProfileBooking(true);
                carPaymentCriteria.setEmailAddress(PreferenceManager.getInstance().getString("email_id", ""));
            } else {
                carPaymentCriteria.setEmailAddress(paymentViewModel.getBillingInformationViewModel().getEmailAddress());
                carPaymentCriteria.setUserProfileBooking(false);
            }

            // An empty phone code, or the literal "Billing Phone*", leaves the billing phone
            // unset. Otherwise the text before the first space is prefixed, so "+1 US" with phone
            // "5551234" gives "+15551234".
            if (phoneCode != null && !phoneCode.equalsIgnoreCase("") && !phoneCode.equalsIgnoreCase("Billing Phone*")) {
                carPaymentCriteria.setBillingPhoneNo(phoneCode.split(" ")[0].trim() + paymentViewModel.getBillingInformationViewModel().getBillingPhoneNo());
            }

            carPaymentCriteria.setContactPhoneNo(paymentViewModel.getBillingInformationViewModel().getContactPhoneNo());

            carPaymentCriteria.setCreditCardName(paymentViewModel.getCardInformationViewModel().getCreditCardHolderName());

            return carPaymentCriteria;
        }
        return null;
    }

    /**
     * Returns a one-element list with the driver's trimmed first and last names, or null when
     * there is no driver model.
     */
    public ArrayList<CarTravelerCriteria> buildTravelerCriteria(CarDriverDetailModel model) {
        if (model != null) {
            ArrayList<CarTravelerCriteria> carTravelerCriteriaArrayList = new ArrayList<>();
            CarTravelerCriteria travelerCriteria = new CarTravelerCriteria();
            travelerCriteria.setFirstName(model.getFirstName().trim());
            travelerCriteria.setLastName(model.getLastName().trim());
            carTravelerCriteriaArrayList.add(travelerCriteria);
            return carTravelerCriteriaArrayList;
        }
        return null;
    }

    @Override
    public void onPriceChanged() {
        // Recomputes the formatted total from the current rate model, then refreshes the price
        // text and the car header.
        paymentViewModel.setPriceSelected(CurrencyFormatter.formatPrice(bookingCriteria.getCarDetailViewModel().getCarRateModel().getTotalReservationCharges(), false));
        bookNowPriceText.setText(PriceFormatter.format(paymentViewModel.getPriceSelected()));
        carInfoView.setDataModel(bookingCriteria);
    }

    @Override
    public void onCardChanged(int position, CreditCardDataModel model) {
        // Fields are cleared first so that a previous card's address never stays on screen.
        this.billingInfoView.clearFields();
        // A card with an address switches billing to layout type 4 and fills it. A card without
        // one goes back to type 1 with an empty billing model.
        if (model != null && model.getAddressInfo() != null) {
            this.billingInfoView.setLayoutType(4);
            applyBillingAddress(model.getAddressInfo(), model.getCardNumber());
        } else {
            this.billingInfoView.setLayoutType(1);
            this.paymentViewModel.getBillingInformationViewModel().reset();
        }
        this.billingInfoView.refreshViews();
    }

    private void applyBillingAddress(AddressInfoDataModel addressInfoDataModel, String cardNumber) {
        BillingInformationViewModel billingInformationViewModel = paymentViewModel.getBillingInformationViewModel();
        // The refill is skipped when this card number is already mapped, so reselecting the same
        // card keeps the user's edits. An empty mapped number never matches, so the first card
        // fills in.
        if (billingInformationViewModel != null && cardNumber != null && !cardNumber.equalsIgnoreCase(billingInformationViewModel.getMappedCardNumber())) {
            billingInformationViewModel.setMappedCardNumber(cardNumber);
            billingInformationViewModel.setBillingAddress1(addressInfoDataModel.getStreet1());
            billingInformationViewModel.setBillingAddress2(addressInfoDataModel.getStreet2());
            billingInformationViewModel.setBillingCity(addressInfoDataModel.getCity());
            billingInformationViewModel.setBillingCountry(addressInfoDataModel.getCountry());
            billingInformationViewModel.setBillingZip(addressInfoDataModel.getZip());
            // Resets the state index to -1 so a previously chosen state entry is not reused.
            billingInformationViewModel.setStateDataIndex(-1);
            String stateCode = addressInfoDataModel.getStateCode();
            String stateName = addressInfoDataModel.getStateName();
            // Prefers the state code over the state name. If both are empty, the billing state is
            // left as it was.
            if (stateCode != null && !stateCode.equalsIgnoreCase("")) {
                billingInformationViewModel.setBillingState(stateCode);
            } else if (stateName != null && !stateName.equalsIgnoreCase("")) {
                billingInformationViewModel.setBillingState(stateName);
            }
            // The address's landline becomes the billing phone number.
            billingInformationViewModel.setBillingPhoneNo(addressInfoDataModel.getLandline());
        }
    }

    @Override
    public void onBeforeSubmit() {
        // On the saved-card path, both models are reset except the mapped card number, which is
        // kept so applyBillingAddress still recognizes the card. Focus then moves to the card
        // holder's name field.
        if (CarBookingCriteria.isLoggedIn() && cardPaymentView.getLayoutType() == 4 && cardPaymentView.getCheckbox().isChecked()) {
            String cardNumber = paymentViewModel.getBillingInformationViewModel().getMappedCardNumber();
            paymentViewModel.getBillingInformationViewModel().reset();
            paymentViewModel.getBillingInformationViewModel().setMappedCardNumber(cardNumber);
            paymentViewModel.getCardInformationViewModel().reset();
            cardPaymentView.getCardHoldersName().requestFocus();
        }
    }

    /**
     * Sets or clears the bit of the given step; the call to action is highlighted
     * only while steps 1 and 2 are set and step 3 is clear.
     */
    @Override
    public void onStepToggled(int step, boolean isValid) {
        // The active state before and after the change is compared, so the button is restyled only
        // on a flip. For example, mask 2 with step 2 valid becomes 2 | 4 = 6 and the button turns
        // active. Also setting step 0 gives 7, which turns it inactive again.
        boolean wasSelected = this.selectedStepsMask == 6;
        if (isValid) {
            this.selectedStepsMask |= (1 << step);
        } else {
            this.selectedStepsMask &= ~(1 << step);
        }

        boolean isSelected = this.selectedStepsMask == 6;
        if (wasSelected != isSelected) {
            setCallToActionStyle(this.selectedStepsMask == 6);
        }
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // Uses the portal's car and hotel support number for the menu item.
        SupportMenuHelper.handleMenuItem(this, item, com.belnenia.di.locator.ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }


    /**
     * A clickable span drawn in the blue500 color without an underline. It is abstract so each use
     * supplies its own onClick.
     */
    private static abstract class ColoredClickableSpan extends ClickableSpan {
        private Context context;

        ColoredClickableSpan(Context context) {
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(ContextCompat.getColor(context, R.color.blue500));
            paint.setUnderlineText(false);
        }
    }
}

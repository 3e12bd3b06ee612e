/*
 * Runs the hotel payment screen, where the guest enters card and billing details and submits the
 * booking. onCreate reads the booking criteria from the intent and builds or restores a
 * HotelPaymentViewModel. It then inflates the card and billing sections bound to that model and,
 * when a session is active and saved cards exist, offers an express-checkout card dropdown. The
 * card and billing views push their input into the shared view model on save, on back navigation
 * and before validation. On submit, the activity copies that model into payment and traveler
 * criteria, attaches them to the booking criteria and starts either a profile-backed request or a
 * plain booking request. A bit mask of toggled steps decides whether the call-to-action button is
 * drawn highlighted.
 */
package com.belnenia.feature.hotel.booking.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.brandnew.analytics.event.PaymentSubmitEvent;
import com.belnenia.brandnew.analytics.event.CallbackAnalyticsEvent;
import com.belnenia.brandnew.common.gdpr.GdprConsentChecker;
import com.belnenia.common.extensions.PriceFormatter;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.listener.payment.PaymentButtonChangeListener;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.mediator.booking.ActivityRequest;
import com.belnenia.common.mediator.userprofile.AccountDetailsRequest;
import com.belnenia.common.mediator.userprofile.ProfileRequestWrapper;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.flight.booking.model.BillingInformationViewModel;
import com.belnenia.feature.flight.booking.views.customview.payment.BillingCardView;
import com.belnenia.feature.flight.booking.views.customview.payment.BillingInformationView;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.booking.models.criteria.HotelPaymentCriteria;
import com.belnenia.feature.hotel.booking.models.criteria.HotelTravelerCriteria;
import com.belnenia.feature.hotel.booking.models.datamodel.HotelTravelerDetailsModel;
import com.belnenia.feature.hotel.booking.models.viewmodel.HotelPaymentViewModel;
import com.belnenia.feature.hotel.booking.models.viewmodel.HotelTravelerDetailsViewModel;
import com.belnenia.feature.hotel.booking.views.customviews.HotelCustomTopDetailLayout;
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
 * Activity for hotel payment screen
 */
public class HotelPaymentActivity extends BaseActivity implements PaymentButtonChangeListener, CardInformationView.CardChangeListener {
    /**
     * Booking criteria taken from the intent's "INIT_DATA" extra; the built payment and traveler
     * criteria are attached to it on submit.
     */
    private HotelBookingCriteria criteria;
    /**
     * Card and billing state shared by both payment views; it is saved as a Serializable under
     * "outState" and restored from there after recreation.
     */
    private HotelPaymentViewModel viewModel;
    private TravelerAndPriceDetailStepsWidget stepsWidget;
    private HotelCustomTopDetailLayout topDetailLayout;
    private TextView bookNowPriceView, totalChargesView, acceptanceInfoView;
    private LinearLayout detailsLayout;
    private PaymentFormValidator paymentValidator;
    private BillingInformationView billingView;
    private CardInformationView cardView;
    // Bit mask of toggled steps; the call-to-action button is highlighted when it equals 6
    private int checkedStepsMask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the screen layout before any findViewById call, including the one in
        // styleCallToActionButton below.
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_hotel_payment_screen);
        checkedStepsMask = 0;
        HotelBookingCriteria.refreshSessionState(this);

        // Starts with the button in its default, unhighlighted style, which matches the mask being
        // 0.
        styleCallToActionButton(false);

        Intent ownIntent = getIntent();
        // Setup continues only when the intent has extras; otherwise the views and the model are
        // never created.
        if (ownIntent != null && readInitData(ownIntent.getExtras())) {

            paymentValidator = new PaymentFormValidator();

            // A fresh start builds the model from the criteria; a recreated activity takes the
            // model saved in onSaveInstanceState, so it keeps what the user typed.
            if (savedInstanceState == null) {
                viewModel = new HotelPaymentViewModel();
                initPaymentModel();
            } else {
                viewModel = (HotelPaymentViewModel) savedInstanceState.getSerializable("outState");
            }

            // The service locator is resolved twice by its fully qualified name; both calls use
            // the same locator that the import brings in.
            GdprConsentChecker gdprChecker = com.belnenia.di.locator.ServiceLocator.from(this).getGdprConsentChecker();
            IPortalConfiguration portalConfiguration = com.belnenia.di.locator.ServiceLocator.from(this).getPortalConfiguration();
            // Clears bit 3 (value 8), the terms step, so that an unchecked terms box does not
            // count against the mask at first.
            onStepToggled(3, false);

            // The terms checkbox and its links are shown only when the GDPR checker says the
            // current portal's country code needs consent.
            if(gdprChecker.isConsentRequired(String.valueOf(portalConfiguration.getCurrentPortal().getCountryCode()))) {
                setupTermsLinks();
            }

            // Must run after the view model exists, because the card and billing views are bound
            // to its sub-models here.
            bindViews();

            // Runs after bindViews, which assigns the summary views it writes to.
            refreshSummary();

            if (HotelBookingCriteria.isSessionActive()) {
                // set up the card Express dropdown
                CardListViewModel cardListViewModel = (CardListViewModel) ActivityDataStore.get("AIR_USERPROFILE_CREDIT_CARDS_DATA");
                // Express checkout needs at least one saved card in the data store. Without one,
                // the card view falls back to layout type 1, the plain entry form.
                if (cardListViewModel != null && cardListViewModel.getCreditCardList() != null && cardListViewModel.getCreditCardList().size() > 0) {
                    cardView.refreshViews();
                    cardView.setCardExpressCheckOutDropDown(cardListViewModel.getCreditCardList());
                    // Pre-checks express checkout only on a fresh start; after recreation the
                    // user's earlier choice is kept.
                    if (savedInstanceState == null) cardView.getCheckbox().setChecked(true);
                    cardView.setOnCardChangeListener(this);
                } else {
                    cardView.setLayoutType(1);
                }
            }

            // Applies the validator's layout state only on a fresh start; after recreation
            // onRestoreInstanceState reapplies it.
            if (savedInstanceState == null) paymentValidator.applyLayoutState(cardView, billingView);
            cardView.refreshViews();
            billingView.refreshViews();

            setLoadingTitle(getString(R.string.common_loading_title_moment_more));
            setLoadingMessages(new String[]{getString(R.string.AirBookingLoadingScreenMsg)});

            // Tracks an analytics event whose value is computed through the callback, using
            // toAnalyticsId.
            AnalyticsTracker.track(new CallbackAnalyticsEvent(input -> toAnalyticsId(input)));
        }
    }

    /**
     * Resolves an analytics value for an event, using the stored app preferences.
     */
    private static Integer toAnalyticsId(AnalyticsEvent input) {
        return AnalyticsHelper.resolveValue(input, PreferenceManager.getInstance());
    }

    /**
     * Shows the GDPR terms row and turns the privacy-policy and terms phrases inside its label
     * into tappable links.
     */
    private void setupTermsLinks() {
        findViewById(R.id.termsConfirmationGroup).setVisibility(View.VISIBLE);
        onStepToggled(3, false);

        CheckBox fieldView = findViewById(R.id.termsConfirmationCheckView);
        fieldView.setOnCheckedChangeListener((buttonView, isChecked) -> onTermsCheckedChanged(buttonView, isChecked));
        TextView labelView = findViewById(R.id.termsConfirmationCheckLabel);

        String privacyPolicyHyperLink = getString(R.string.gdpr_payment_screen_terms_general_privacy_policy);
        String termsAndConditionsHyperLink = getString(R.string.gdpr_payment_screen_terms_and_conditions);
        // Formats the message with both link texts. Each link text must appear verbatim in the
        // result, because indexOf below finds the span positions from it.
        final String linkMessage = getString(R.string.gdpr_payment_screen_terms_message, privacyPolicyHyperLink, termsAndConditionsHyperLink);

        SpannableStringBuilder builder = new SpannableStringBuilder(linkMessage);
        LinkSpan privacyPolicySpan = new LinkSpan(this) {
            @Override
            public void onClick(View widget) {
                openPrivacyPolicy();
            }
        };

        // The span covers exactly the privacy-policy phrase; for example, a start of 20 and a
        // phrase of 14 characters gives the span 20 to 34.
        int privacyPolicyStart = linkMessage.indexOf(privacyPolicyHyperLink);
        builder.setSpan(privacyPolicySpan, privacyPolicyStart, privacyPolicyStart + privacyPolicyHyperLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        LinkSpan termsAndConditionsSpan = new LinkSpan(this) {
            @Override
            public void onClick(View widget) {
                openTermsAndConditions();
            }
        };

        int termsAndConditionsStart = linkMessage.indexOf(termsAndConditionsHyperLink);
        builder.setSpan(termsAndConditionsSpan, termsAndConditionsStart, termsAndConditionsStart + termsAndConditionsHyperLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelView.setText(builder);
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        labelView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onTermsCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is inverted. Checking the box clears bit 3 and unchecking sets it, so the
        // button is highlighted only while the box is checked.
        onStepToggled(3, !isChecked);
    }

    /**
     * Opens the terms page in a WebActivity with the back button shown; the URL is the current
     * portal's website URL for key 12.
     */
    private void openTermsAndConditions() {
        BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
        model.setMenuVisible(false);
        model.setBackButtonVisible(true);
        model.setScreenTitle(getResources().getString(R.string.GlobalTermsAndConditions));
        model.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        model.setWebsiteURL(PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(12));

        NavigationMediator.ActivityNavigator.navigate(this, WebActivity.class, model, null);
    }

    /**
     * Opens the privacy policy in the same way as the terms, using website URL key 11.
     */
    private void openPrivacyPolicy() {
        BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
        model.setMenuVisible(false);
        model.setBackButtonVisible(true);
        model.setScreenTitle(getResources().getString(R.string.GlobalPrivacyPolicy));
        model.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        model.setWebsiteURL(PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(11));

        NavigationMediator.ActivityNavigator.navigate(this, WebActivity.class, model, null);
    }

    /**
     * Draws the call-to-action button as orange with white text when isDone is true, and with the
     * default background and dark text otherwise.
     */
    private void styleCallToActionButton(boolean isDone) {
        Button button = (Button) findViewById(R.id.baseCallToActionButton);

        if (isDone) {
            button.setBackgroundResource(R.drawable.orange_button_background);
            button.setTextColor(getResources().getColor(R.color.white));
        } else {
            button.setBackgroundResource(R.drawable.see_baggage_layout_default_background);
            button.setTextColor(getResources().getColor(R.color.black900));
        }
    }

    /**
     * Returns true whenever the bundle exists, even if it holds no "INIT_DATA" entry.
     */
    private boolean readInitData(Bundle bundle) {
        if (bundle != null) {
            criteria = (HotelBookingCriteria) bundle.getSerializable("INIT_DATA");
            return true;
        } else
            return false;
    }

    /**
     * Looks up the summary views and adds the card and billing sections. The acceptance label
     * needs LinkMovementMethod so its clickable spans respond to taps.
     */
    private void bindViews() {
        topDetailLayout = (HotelCustomTopDetailLayout) findViewById(R.id.hotel_payment_custom_detail_layout);
        stepsWidget = (TravelerAndPriceDetailStepsWidget) findViewById(R.id.hotel_payment_details_custom_widget);
        detailsLayout = (LinearLayout) findViewById(R.id.payment_details_scroll_linear_layout);
        bookNowPriceView = (TextView) findViewById(R.id.hotel_payment_book_now_price_textview);
        totalChargesView = (TextView) findViewById(R.id.hotel_payment_total_charges_textview);
        acceptanceInfoView = (TextView) findViewById(R.id.hotelPaymentAcceptanceInfoLabel);
        acceptanceInfoView.setMovementMethod(LinkMovementMethod.getInstance());
        acceptanceInfoView.setText(buildAcceptanceText());

        // The card section goes in first at index 2, so the billing section inserted at index 3
        // lands directly after it.
        addCardSection();
        addBillingSection();
    }

    /**
     * Writes the date range, price, step labels and currency-labelled total into the summary, and
     * marks the review step as done.
     */
    private void refreshSummary() {
        topDetailLayout.setDateAndPrice(viewModel.getSearchedDatePair(), viewModel.getPriceSelected());

        stepsWidget.markReviewStepDone();

        stepsWidget.setLabels(
                getString(R.string.hotelGuestInfoTitle),
                getString(R.string.GlobalReview),
                getString(R.string.GlobalPayment)
        );

        totalChargesView.setText(getString(R.string.text_total_charge) + " (" + CurrencyFormatter.getSelectedCurrency().getCode() + ")");

        // FILL SUMMARY
        bookNowPriceView.setText(PriceFormatter.format(viewModel.getPriceSelected()));

        // The validator is null only when setup stopped early; in that case the layout state is
        // not applied.
        if (paymentValidator != null) paymentValidator.applyLayoutState(cardView, billingView);
    }

    /**
     * Fills a new model from the criteria. It joins check-in and check-out in the portal's
     * day-comma-month format, for example "Mon, Jun 3  -  Wed, Jun 5", and formats the room's
     * total price in the selected currency.
     */
    private void initPaymentModel() {
        // FILL DATES
        SimpleDateFormat format = new SimpleDateFormat(PortalManager.getInstance().getDayCommaMonthDateFormatString());
        viewModel.setSearchedDatePair(
                format.format(criteria.getHotelSearchCriteria().getCheckInDate().getTime()) +
                        "  -  " +
                        format.format(criteria.getHotelSearchCriteria().getCheckOutDate().getTime())
        );

        // FILL DATA BASED ON SELECTED ROOM
        // FILL TOTAL CHARGES
        viewModel.setPriceSelected(CurrencyFormatter.formatPrice(criteria.getHotelRoomPriceViewModel().getTotalPrice(), false));
    }

    /**
     * Builds the billing section from the shared card-cell layout, with a heading. Its
     * BillingInformationView starts in layout type 1, reports to this activity as its
     * PaymentButtonChangeListener, and edits the model's billing sub-model.
     */
    private void addBillingSection() {
        // SETUP THE HOLDER SECTION
        View v = getInflater().inflate(R.layout.layout_bookingdetails_listing_card_cell_view, detailsLayout, false);
        ((TextView) v.findViewById(R.id.bookingdetails_listing_card_heading)).setText(R.string.text_billing_information);

        // ADD IT TO DETAILS LAYOUT
        LinearLayout holderLayout = (LinearLayout) v.findViewById(R.id.bookingdetails_listing_card_items_linear_layout);

        // CONSTRUCT THE VIEW AND ADD IT TO HOLDER SECTION

        billingView = new BillingInformationView(this);
        billingView.setPaymentButtonChangeListener(this);
        billingView.setLayoutType(1);
        billingView.setBillingInformationViewModel(viewModel.getBillingInformationViewModel());

        holderLayout.addView(billingView);

        // ADD SECTION TO PARENT VIEW
        detailsLayout.addView(v, 3);

    }

    /**
     * Builds the heading-less card section, which holds a BillingCardView followed by the
     * CardInformationView bound to the model's card sub-model.
     */
    private void addCardSection() {
        View v = getInflater().inflate(R.layout.layout_bookingdetails_listing_card_cell_view, detailsLayout, false);
        v.findViewById(R.id.bookingdetails_listing_card_heading).setVisibility(View.GONE);

        // ADD IT TO DETAILS LAYOUT
        LinearLayout holderLayout = (LinearLayout) v.findViewById(R.id.bookingdetails_listing_card_items_linear_layout);

        // CONSTRUCT THE VIEW AND ADD IT TO HOLDER SECTION
        BillingCardView billingCardView = new BillingCardView(this);
        cardView = new CardInformationView(this);
        cardView.setPaymentButtonChangeListener(this);
        // Layout type 4 is the express-checkout form used with an active session; onCreate
        // switches it back to 1 when no saved cards are found.
        if (HotelBookingCriteria.isSessionActive())
            cardView.setLayoutType(4);
        else
            cardView.setLayoutType(1);
        cardView.setCardInformationViewModel(viewModel.getCardInformationViewModel());

        holderLayout.addView(billingCardView);
        holderLayout.addView(cardView);

        // ADD SECTION TO PARENT VIEW
        detailsLayout.addView(v, 2);
    }

    // Save the state
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Pushes the visible input into the view model before it is serialized. The express data
        // is saved when a session is active and the express checkbox is ticked; otherwise the
        // manually entered card data is saved.
        if (HotelBookingCriteria.isSessionActive() && cardView.getCheckbox().isChecked()) {
            cardView.saveExpressCheckoutData();
        } else {
            cardView.saveCardData();
        }
        this.billingView.saveBillingData();

        // STORE THE VIEWMODEL
        outState.putSerializable("outState", viewModel);
        try {
            View current = getCurrentFocus();
            if (current != null) {
                // When focus is on the custom picker button, its parent's id is stored instead.
                // View.NO_ID means no focused view, including when reading the focus throws.
                if (current.getId() == R.id.base_custom_picker_button_layout) {
                    outState.putInt("instance_focused_id_int", ((View) current.getParent()).getId());
                } else {
                    outState.putInt("instance_focused_id_int", current.getId());
                }
            } else {
                outState.putInt("instance_focused_id_int", View.NO_ID);
            }
        } catch (Exception ex) {
            outState.putInt("instance_focused_id_int", View.NO_ID);
        }

        // Calls super last, after the model and the focus id are in the bundle.
        super.onSaveInstanceState(outState);
    }

    /**
     * Reapplies the validator's layout state after the views restore their own state; any
     * exception is logged and does not stop the restore.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            try {
                if (paymentValidator != null) paymentValidator.applyLayoutState(cardView, this.billingView);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Validates the form and starts the booking flow based on login state
     */
    @Override
    protected void onCallToActionClicked() {

        // Runs the base handling before the form is checked.
        super.onCallToActionClicked();

        // Validation first copies the views' input into the model, so the criteria built below
        // read current values.
        if (isFormValid()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // Becomes true only in express checkout: session active, layout type 4 and the
                // express checkbox ticked. This flag makes buildPaymentCriteria take the email
                // from preferences and mark the booking as a profile booking.
                boolean offerCardAgreed = false;

                if (HotelBookingCriteria.isSessionActive() && cardView.getLayoutType() == 4 && cardView.getCheckbox().isChecked()) {
                    cardView.applySelectedCard();
                    offerCardAgreed = true;
                }

                // BUILD THE PAYMENT CRITERIA OBJECT
                criteria.setHotelPaymentCriteria(
                        buildPaymentCriteria(
                                viewModel,
                                billingView.getBillingPhoneCountryCode().getText(),
                                offerCardAgreed
                        )
                );

                // Traveler names come from the guest-details model already held in the criteria.
                criteria.setTravelerCriteriaArrayList(buildTravelerCriteria(criteria.getHotelTravelerDetailsViewModel()));

                AnalyticsTracker.track(new PaymentSubmitEvent());

                // Repeats the express-checkout test. In that case the saved card's id and person
                // id, picked by the selected index in the card sub-model, are added to the payment
                // criteria, and the request goes through the account-details profile request.
                // Otherwise a plain booking request is sent.
                if (HotelBookingCriteria.isSessionActive() && cardView.getLayoutType() == 4 && cardView.getCheckbox().isChecked()) {
                    criteria.getHotelPaymentCriteria().setCreditCardId(this.cardView.getCreditCardList().get(this.viewModel.getCardInformationViewModel().getSavedCreditCardSelectedIndex()).getCardId());
                    criteria.getHotelPaymentCriteria().setUserId(this.cardView.getCreditCardList().get(this.viewModel.getCardInformationViewModel().getSavedCreditCardSelectedIndex()).getPersonId());

                    NavigationMediator.ActivityNavigator.execute(new ProfileRequestWrapper(this, new AccountDetailsRequest(this), criteria, false), null, false);
                } else {
                    NavigationMediator.ActivityNavigator.execute(new ActivityRequest(this), criteria, false);
                }
            } else {
                // Without a network connection nothing is submitted; only an alert is shown.
                NavigationMediator.ActivityNavigator.showAlert(this, null,
                        getString(R.string.network_error_description_101), getString(R.string.GlobalOK));
            }
        }
    }

    /**
     * Returns true if fields in screen are valid.
     */
    public boolean isFormValid() {
        // Saves the view input into the model with the same express-or-manual choice as
        // onSaveInstanceState, then returns the validator's verdict on the card view, billing view
        // and model.
        if (HotelBookingCriteria.isSessionActive() && cardView.getCheckbox().isChecked())
            cardView.saveExpressCheckoutData();
        else
            cardView.saveCardData();

        billingView.saveBillingData();

        if (paymentValidator.validate(cardView, billingView, viewModel)) {
            return true;
        }

        return false;
    }

    @Override
    protected void onBackNavigation() {
        // With an active session the input is not written back to the model when leaving the
        // screen.
        if (!HotelBookingCriteria.isSessionActive()) {
            cardView.saveCardData();
            this.billingView.saveBillingData();
        }

        super.onBackNavigation();
    }

    /**
     * Copies card and billing fields from the view model into new payment criteria, and returns
     * null when the view model is null.
     */
    public HotelPaymentCriteria buildPaymentCriteria(HotelPaymentViewModel viewModel, String phoneCountryCode, boolean isOfferCCSave) {
        HotelPaymentCriteria criteria = null;
        if (viewModel != null) {
            criteria = new HotelPaymentCriteria();
            // CARD INFO
            criteria.setCreditCardNumber(viewModel.getCardInformationViewModel().getCreditCardNumber());
            criteria.setCreditCardExpiryDate(viewModel.getCardInformationViewModel().getCreditCardExpiryDate());
            criteria.setCreditCardCCVNumber(viewModel.getCardInformationViewModel().getCreditCardCCVNumber());
            criteria.setCreditCardTypeName(viewModel.getCardInformationViewModel().getCreditCardTypeName());

            // BILLING INFO
            criteria.setBillingAddress1(viewModel.getBillingInformationViewModel().getBillingAddress1());
            criteria.setBillingAddress2(viewModel.getBillingInformationViewModel().getBillingAddress2());
            criteria.setBillingCity(viewModel.getBillingInformationViewModel().getBillingCity());
            criteria.setBillingZip(viewModel.getBillingInformationViewModel().getBillingZip());
            criteria.setBillingState(viewModel.getBillingInformationViewModel().getBillingState());
            criteria.setBillingCountry(viewModel.getBillingInformationViewModel().getBillingCountry());

            // For a saved-card booking, the email stored under "email_id" in preferences is used
            // (empty if absent) in place of the typed billing email.
            if (isOfferCCSave) {
                criteria.setUserProfileBooking(true);
                criteria.setEmailAddress(PreferenceManager.getInstance().getString("email_id", ""));
            } else {
                criteria.setEmailAddress(viewModel.getBillingInformationViewModel().getEmailAddress());
                criteria.setUserProfileBooking(false);
            }

            // The billing phone is set only when a real country code was picked; an empty value or
            // the "Billing Phone*" placeholder skips it. The part before the first space is
            // prefixed, so "+1 United States" with "5551234567" gives "+15551234567".
            if (phoneCountryCode != null && !phoneCountryCode.equalsIgnoreCase("") && !phoneCountryCode.equalsIgnoreCase("Billing Phone*"))
                criteria.setBillingPhoneNo(phoneCountryCode.split(" ")[0].trim() + viewModel.getBillingInformationViewModel().getBillingPhoneNo());

            criteria.setContactPhoneNo(viewModel.getBillingInformationViewModel().getContactPhoneNo());
            criteria.setCreditCardHolderName(viewModel.getCardInformationViewModel().getCreditCardHolderName());
        }

        return criteria;
    }

    /**
     * Turns each guest-details entry into traveler criteria with an empty title and trimmed names.
     * It returns null when the model or its list is null, and an empty list when the list is
     * empty.
     */
    public ArrayList<HotelTravelerCriteria> buildTravelerCriteria(HotelTravelerDetailsViewModel detailsViewModel) {
        if (detailsViewModel != null
                && detailsViewModel.getTravelerDetailsModels() != null) {
            ArrayList<HotelTravelerCriteria> travelerCriteria = new ArrayList<HotelTravelerCriteria>();
            for (int i = 0; i < detailsViewModel.getTravelerDetailsModels().size(); i++) {
                HotelTravelerDetailsModel travelerDetailsModel = detailsViewModel.getTravelerDetailsModels().get(i);
                HotelTravelerCriteria tCriteria = new HotelTravelerCriteria();
                tCriteria.setTitle("");
                tCriteria.setFirstName(travelerDetailsModel.getFirstName().trim());
                tCriteria.setMiddleName(travelerDetailsModel.getMiddleName().trim());
                tCriteria.setLastName(travelerDetailsModel.getLastName().trim());
                travelerCriteria.add(tCriteria);
            }
            return travelerCriteria;
        } else
            return null;
    }

    /**
     * Recomputes the price from the criteria's total in the newly selected currency, then
     * refreshes both the summary price and the top detail layout.
     */
    @Override
    public void onPriceChanged() {
        // CALLED WHEN CURRENCY CHANGES
        viewModel.setPriceSelected(CurrencyFormatter.formatPrice(criteria.getHotelRoomPriceViewModel().getTotalPrice(), false));

        // FILL SUMMARY
        bookNowPriceView.setText(PriceFormatter.format(viewModel.getPriceSelected()));
        topDetailLayout.setDateAndPrice(viewModel.getSearchedDatePair(), viewModel.getPriceSelected());
    }

    /**
     * Called when a saved card is picked. If the card has an address, the billing form switches to
     * layout type 4 and is filled from that address; otherwise it goes back to layout type 1 with
     * a reset billing model.
     */
    @Override
    public void onCardChanged(int numberIndex, CreditCardDataModel selectedCard) {
        this.billingView.clearFields();
        if (selectedCard != null && selectedCard.getAddressInfo() != null) {
            this.billingView.setLayoutType(4);
            applyAddress(selectedCard.getAddressInfo(), selectedCard.getCardNumber());
        } else {
            this.billingView.setLayoutType(1);
            this.viewModel.getBillingInformationViewModel().reset();
        }

        this.billingView.refreshViews();
    }

    /**
     * Copies a saved card's address into the billing model. This happens only when the card number
     * differs from the one already mapped, so reselecting the same card keeps the current billing
     * values.
     */
    private void applyAddress(AddressInfoDataModel selectedAddress, String mappedNumber) {
        BillingInformationViewModel model = viewModel.getBillingInformationViewModel();

        if (model != null && mappedNumber != null && !mappedNumber.equalsIgnoreCase(model.getMappedCardNumber())) {
            model.setMappedCardNumber(mappedNumber);
            model.setBillingAddress1(selectedAddress.getStreet1());
            model.setBillingAddress2(selectedAddress.getStreet2());
            model.setBillingCity(selectedAddress.getCity());
            model.setBillingZip(selectedAddress.getZip());
            model.setBillingCountry(selectedAddress.getCountry());
            // Resets the state index to -1, so the state comes from the code or name below rather
            // than an earlier list selection.
            model.setStateDataIndex(-1);

            String provinceCode = selectedAddress.getStateCode();
            String provinceTitle = selectedAddress.getStateName();

            // Prefers the state code and falls back to the state name. If both are empty, the
            // billing state keeps its earlier value.
            if (provinceCode != null && !provinceCode.equalsIgnoreCase("")) {
                model.setBillingState(provinceCode);
            } else if (provinceTitle != null && !provinceTitle.equalsIgnoreCase("")) {
                model.setBillingState(provinceTitle);
            }

            model.setBillingPhoneNo(selectedAddress.getLandline());
        }
    }

    /**
     * In express checkout, clears the billing and card models but keeps the mapped card number, so
     * applyAddress will not reapply the same card, and then moves focus to the card holder's name.
     */
    @Override
    public void onBeforeSubmit() {
        if (HotelBookingCriteria.isSessionActive() && cardView.getLayoutType() == 4 && cardView.getCheckbox().isChecked()) {
            String num = viewModel.getBillingInformationViewModel().getMappedCardNumber();
            viewModel.getBillingInformationViewModel().reset();
            viewModel.getBillingInformationViewModel().setMappedCardNumber(num);
            viewModel.getCardInformationViewModel().reset();
            cardView.getCardHoldersName().requestFocus();
        }
    }

    /**
     * Sets or clears the bit for a step, then restyles the button only when "mask equals 6"
     * changes. For example, with bits 1 and 2 set the mask is 6 (highlighted); setting bit 3 makes
     * it 14, which turns the highlight off.
     */
    @Override
    public void onStepToggled(int step, boolean toggle) {
        boolean wasComplete = (6 == checkedStepsMask);

        checkedStepsMask = toggle
                ? checkedStepsMask | 1 << step
                : checkedStepsMask & ~(1 << step);

        // Comparing before and after avoids restyling the button on toggles that do not change
        // whether the mask is complete.
        if (wasComplete != (6 == checkedStepsMask)) {
            styleCallToActionButton(6 == checkedStepsMask);
        }
    }

    /**
     * Builds the purchase-acceptance sentence from the app name and the terms and
     * cancellation-policy phrases, and makes both phrases clickable, blue and without underline.
     */
    private SpannableString buildAcceptanceText() {
        String tos = getString(R.string.GlobalTermsAndConditions);
        String cp = getString(R.string.GlobalCancellationPolicy);
        String purchase = getString(R.string.hotel_payment_details_purchase_acceptance_info, getString(R.string.GlobalAppName), tos, cp);

        SpannableString string = new SpannableString(purchase);
        // Both phrases must appear in the formatted sentence, because their positions come from
        // indexOf.
        int tosLocation = purchase.indexOf(tos);
        int cpLocation = purchase.indexOf(cp);

        ClickableSpan tosClickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
                model.setMenuVisible(false);
                // The terms page opened from this sentence hides the back button, unlike the one
                // opened from the GDPR link.
                model.setBackButtonVisible(false);
                model.setBackButtonVisible(false);
                model.setScreenTitle(getString(R.string.GlobalTermsAndConditions));
                model.setWebsiteURL(PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(12));
                model.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
                NavigationMediator.ActivityNavigator.navigate(HotelPaymentActivity.this, WebActivity.class, model, null);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(HotelPaymentActivity.this, R.color.blue500));
                ds.setUnderlineText(false);
            }

        };

        ClickableSpan cancellationCP = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                BaseControllerPropertiesModel propertiesModel = new BaseControllerPropertiesModel();
                propertiesModel.setMenuVisible(false);
                propertiesModel.setBackButtonVisible(true);
                propertiesModel.setScreenTitle(getResources().getString(R.string.GlobalCancellationPolicy));
                propertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);

                // Opens the cancellation-policy screen with the selected room from the criteria as
                // its data.
                NavigationMediator.ActivityNavigator.navigate(HotelPaymentActivity.this, HotelCancellationPolicyActivity.class, propertiesModel, criteria.getSelectedRoom());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(HotelPaymentActivity.this, R.color.blue500));
                ds.setUnderlineText(false);
            }
        };

        // The INCLUSIVE flags let each span grow to cover text inserted at its edges.
        string.setSpan(tosClickable, tosLocation, tosLocation + tos.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        string.setSpan(cancellationCP, cpLocation, cpLocation + cp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return string;
    }

    /**
     * Passes menu selections to the support helper together with the portal's car and hotel
     * support phone number.
     */
    @Override
    protected void onMenuItemSelected(MenuItem item) {
        SupportMenuHelper.handleMenuItem(
                HotelPaymentActivity.this,
                item,
                ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }

    /**
     * Clickable span drawn in blue without underline; each subclass supplies only onClick. It
     * keeps the context so it can resolve the color when drawn.
     */
    private static abstract class LinkSpan extends ClickableSpan {

        private Context context;

        LinkSpan(Context context) {
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(context, R.color.blue500));
            ds.setUnderlineText(false);
        }
    }
}

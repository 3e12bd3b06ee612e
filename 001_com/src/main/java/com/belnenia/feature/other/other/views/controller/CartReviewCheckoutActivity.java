/*
 * Runs a cart checkout screen for the bookings held in a shared cart singleton: hotel, car, travel
 * protection, travel assist and flight watcher. The user can remove items and then pays, and
 * submission is handed to a CartPaymentFragment that is added without a container and found by the
 * tag "fragment_cart_payment". onCreate restores or prefills an AirPaymentDetailsViewModel and
 * then builds the cart cells. It then shows either a full card-and-billing form or a compact
 * summary of stored card details that asks only for a CCV. Book-button styling follows
 * onStepToggled's bit mask or the CCV watcher, onCallToActionClicked picks one of three submission
 * paths, and onResume acts on results recorded in CartPaymentFragment's static state.
 */
package com.belnenia.feature.other.other.views.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.common.listener.payment.PaymentButtonChangeListener;
import com.belnenia.common.constants.CardTypeConstants;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.booking.BookingsDetailsMediator;
import com.belnenia.common.mediator.booking.FlightWatcherBookingMediator;
import com.belnenia.feature.car.booking.views.customviews.CarTravelerDetailLayout;
import com.belnenia.feature.flight.booking.model.BillingInformationViewModel;
import com.belnenia.feature.flight.booking.model.CardInformationViewModel;
import com.belnenia.feature.flight.booking.model.datamodel.FlightBooking;
import com.belnenia.feature.flight.booking.views.activities.AirBookingConfirmationActivity;
import com.belnenia.feature.flight.booking.views.activities.AirCrossSellPriceDetailsActivity;
import com.belnenia.feature.flight.booking.views.customview.payment.BillingCardView;
import com.belnenia.feature.flight.booking.views.customview.payment.BillingInformationView;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.criteria.AirPaymentDetailsCriteria;
import com.belnenia.feature.other.other.model.datamodel.AirBookingConfirmationCartDataModel;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.model.viewmodel.AirPaymentDetailsViewModel;
import com.belnenia.feature.other.other.views.fragment.cart.CartPaymentFragment;
import com.belnenia.feature.other.other.views.fragment.cart.HotelCartFragment;
import com.belnenia.feature.other.other.views.customview.CustomEditText;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.feature.userprofile.billing.models.AddressInfoDataModel;
import com.belnenia.feature.userprofile.billing.models.CardListViewModel;
import com.belnenia.feature.userprofile.billing.models.CreditCardDataModel;
import com.belnenia.feature.flight.booking.views.customview.payment.CardInformationView;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.validation.PaymentFormValidator;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.other.ActivityDataStore;
import com.belnenia.utilities.other.CardMasker;
import com.belnenia.utilities.other.DateUtils;
import com.belnenia.utilities.parser.booking.BookingDetailsParser;
import com.fp.cheapoair.R;

import java.util.ArrayList;

/**
 * Serves as its own click listener for the terms and price-info views, as the payment-step
 * listener of both form views, and as the card-change listener of the saved-card dropdown.
 */
public class CartReviewCheckoutActivity extends BaseActivity implements View.OnClickListener, PaymentButtonChangeListener, CardInformationView.CardChangeListener {

    private ScrollView scrollView;
    private LinearLayout paymentContainer;
    private CardInformationView cardInfoView;
    private View cardInfoCell;
    private BillingInformationView billingInfoView;
    private View billingInfoCell;
    /**
     * Card and billing input for the form views. It is restored from the bundle key "outState" or
     * created fresh in onCreate, and written back under that key in onSaveInstanceState.
     */
    private AirPaymentDetailsViewModel paymentViewModel;
    private PaymentFormValidator paymentValidator;
    /**
     * Shared cart singleton from AirBookingConfirmationCartDataModel.getInstance(). Each remove
     * handler nulls one of its criteria, and refreshCart reads it back to reprice the screen and
     * to decide whether the cart is empty.
     */
    private AirBookingConfirmationCartDataModel cartDataModel;
    private View carCellView;
    private View flightWatcherView;
    private View travelAssistView;
    private View travelProtectionView;

    private HotelCartFragment hotelCartFragment;
    /**
     * One bit per step index reported through onStepToggled. It starts at 0, so the book button
     * stays in its inactive style until the steps report valid.
     */
    private int validityMask;
    /**
     * Stays null unless showCrossSellCard inflated the summary card, which is why
     * refreshPaymentViews checks it for null before hiding it.
     */
    private ViewGroup crossSellCardView;
    private CustomEditText ccvEditText;
    private TextWatcher ccvTextWatcher;
    /**
     * Once true, shouldShowCrossSell returns false and the full form is used for the rest of the
     * screen's life; it is carried across recreation in the bundle.
     */
    private boolean changeCardPressed;

    @Override
    protected void onCreate(Bundle aSavedInstanceState) {
        super.onCreateWithLayout(aSavedInstanceState, R.layout.layout_bookingdetails_cart_review_screen);
        // Read before setupCartViews, because showCrossSellCard consults this flag through
        // shouldShowCrossSell while the cells are being built.
        if (aSavedInstanceState != null) {
            changeCardPressed =  aSavedInstanceState.getBoolean("isChangeCardPressed", false);
        }
        // A fragment already registered under this tag is the one restored with the activity, so
        // no second one is added and the loading panel is shown again instead.
        if (getSupportFragmentManager().findFragmentByTag("fragment_cart_payment") != null) {
            showLoadingMessages(getString(R.string.common_loading_title_moment_more));
            setLoadingMessages(new String[]{getString(R.string.AirBookingLoadingScreenMsg)});
        } else {
            // Static fragment state is cleared before a fresh fragment is added, so isLoading,
            // hasPendingResult and isSuccess in onResume do not report a previous submission.
            CartPaymentFragment.resetState();
            getSupportFragmentManager().beginTransaction().add(CartPaymentFragment.getInstance(), "fragment_cart_payment").commitAllowingStateLoss();
        }
        cartDataModel = AirBookingConfirmationCartDataModel.getInstance();
        // Without booking details the later calls to getFromPostBooking and getGooglePayBooking
        // would fail, so the screen closes and returns before any view is built.
        if (cartDataModel.getBookingDetailsCriteria() == null) {
            finish();
            return;
        }
        // A model restored from the bundle takes precedence; the prefill below runs only when none
        // was found.
        AirPaymentDetailsViewModel savedViewModel = aSavedInstanceState != null
                ? (AirPaymentDetailsViewModel) aSavedInstanceState.getSerializable("outState") : null;
        paymentViewModel = savedViewModel != null ? savedViewModel : new AirPaymentDetailsViewModel();
        // Prefill only in the post-booking flow when no saved model was restored, and before
        // setupCartViews binds the view models to the views.
        if (savedViewModel == null && cartDataModel.getBookingDetailsCriteria().getFromPostBooking()) {
            applyCriteriaToModel(cartDataModel.getPaymentDetailsCriteria(), paymentViewModel);
        }
        // setupCartViews creates cardInfoView and billingInfoView through addPaymentCardCell and
        // addBillingInfoCell, so every use of those fields below has to come after this call.
        setupCartViews();
        // The button starts in its inactive style; onStepToggled and the CCV watcher are what
        // switch it on later.
        setBookButtonActive(false);
        paymentValidator = new PaymentFormValidator();
        if (isUserSignedIn()) {
            // The saved-card list comes from ActivityDataStore under this key. A missing model, a
            // null list or an empty list all fall to the else branch, which switches the card view
            // from layout type 4 back to 1.
            CardListViewModel cardViewModel = (CardListViewModel) ActivityDataStore.get("AIR_USERPROFILE_CREDIT_CARDS_DATA");
            ArrayList<CreditCardDataModel> creditCardList = null;
            if (cardViewModel != null) creditCardList = cardViewModel.getCreditCardList();
            if (cardViewModel != null && creditCardList != null && creditCardList.size() > 0) {
                cardInfoView.refreshViews();
                cartDataModel.getPaymentDetailsCriteria();
                cardInfoView.setCardExpressCheckOutDropDown(creditCardList);

                // The express-checkout checkbox is preselected only on a first creation for a CMB
                // cart; after a restore, the checkbox keeps whatever state it was restored with.
                if (aSavedInstanceState == null && cartDataModel.isFromCMB()) {
                    cardInfoView.getCheckbox().setChecked(true);
                }

                // The card-change callback is registered only when saved cards exist, so
                // onCardChanged runs only from the dropdown.
                cardInfoView.setOnCardChangeListener(this);
            } else {
                cardInfoView.setLayoutType(1);
            }
        }
        cardInfoView.refreshViews();
        billingInfoView.refreshViews();
        if (aSavedInstanceState == null) {
            paymentValidator.applyLayoutState(cardInfoView, billingInfoView);
        }
        scrollView.smoothScrollTo(0, 0);
        bindInfoClickListeners();
        // Runs last so that, for a cart holding only a free flight watcher, the payment cells are
        // hidden and the button gets its active style, overriding the inactive style set above.
        refreshPaymentViews();
    }

    private void bindInfoClickListeners() {
        findViewById(R.id.air_flight_payment_details_flight_terms_and_conditions_text_view).setOnClickListener(this);
        findViewById(R.id.priceInfoView).setOnClickListener(this);
    }

    private boolean isUserSignedIn() {
        return PreferenceManager.getInstance().isUserLoggedIn();
    }

    /**
     * Inflated with attachToRoot false and then added, so it becomes the last child of
     * paymentContainer, below the card cell. The fixed id R.id.payment_billing_info is what focus
     * restore can look up.
     */
    private void addBillingInfoCell() {
        billingInfoCell = getInflater().inflate(R.layout.layout_bookingdetails_listing_card_cell_view, paymentContainer, false);
        ((TextView) billingInfoCell.findViewById(R.id.bookingdetails_listing_card_heading)).setText(R.string.text_billing_information);
        LinearLayout itemLayout = (LinearLayout) billingInfoCell.findViewById(R.id.bookingdetails_listing_card_items_linear_layout);
        billingInfoView = new BillingInformationView(this);
        billingInfoView.setPaymentButtonChangeListener(this);
        billingInfoView.setLayoutType(1);
        billingInfoView.setBillingInformationViewModel(paymentViewModel.getBillingInformationViewModel());
        itemLayout.addView(billingInfoView);
        billingInfoCell.setId(R.id.payment_billing_info);
        paymentContainer.addView(billingInfoCell);
    }

    /**
     * Layout type 4 is used for signed-in users and 1 otherwise; onCreate later drops a signed-in
     * user back to 1 when there are no saved cards. The BillingCardView is placed above the card
     * form in the same cell.
     */
    private void addPaymentCardCell() {
        cardInfoCell = getInflater().inflate(R.layout.layout_bookingdetails_listing_card_cell_view, paymentContainer, false);
        cardInfoCell.findViewById(R.id.bookingdetails_listing_card_heading).setVisibility(View.GONE);
        LinearLayout itemLayout = (LinearLayout) cardInfoCell.findViewById(R.id.bookingdetails_listing_card_items_linear_layout);
        BillingCardView billingCardView = new BillingCardView(this);
        cardInfoView = new CardInformationView(this);
        cardInfoView.setPaymentButtonChangeListener(this);
        if (isUserSignedIn()) {
            cardInfoView.setLayoutType(4);
        } else {
            cardInfoView.setLayoutType(1);
        }
        cardInfoView.setCardInformationViewModel(paymentViewModel.getCardInformationViewModel());
        itemLayout.addView(billingCardView);
        itemLayout.addView(cardInfoView);
        cardInfoCell.setId(R.id.payment_card_info);
        paymentContainer.addView(cardInfoCell);
    }

    // A free flight watcher as the only item in the cart needs no payment details
    private boolean isPostBookingCrossSell() {

        // Example: a cart with only a flight watcher priced at 0.0 gives true. Adding a hotel
        // makes getBookingCount 2, which gives false. A watcher priced at 4.99 also gives false.
        // The price is compared exactly against 0.0F.
        return cartDataModel != null && cartDataModel.hasFlightWatcherBooking()
                && cartDataModel.getFlightWatcherBookingCriteria().getAmount() == 0.0F
                && cartDataModel.getBookingCount() == 1;
    }

    /**
     * Called at the end of setupCartViews, after both payment cells exist, because each branch
     * changes their visibility.
     */
    private void showCrossSellCard() {
        if (shouldShowCrossSell()) {
            AirPaymentDetailsCriteria detailsCriteria = cartDataModel.getPaymentDetailsCriteria();
            cardInfoCell.setVisibility(View.GONE);
            billingInfoCell.setVisibility(View.GONE);
            // The summary is built from the stored payment criteria, with the card number passed
            // through CardMasker.mask. It is added at the end of paymentContainer, below the
            // hidden form cells.
            crossSellCardView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.credit_card_information_post_booking_cross_sell, null, false);
            ((TextView) crossSellCardView.findViewById(R.id.card_holder_name_crosssell)).setText(detailsCriteria.getCreditCardHolderName());
            ((TextView) crossSellCardView.findViewById(R.id.city_state_country_zipcode_crosssell)).setText(detailsCriteria.getBillingCity() + ", " + detailsCriteria.getBillingState() + ", " + detailsCriteria.getBillingCountry() + ", " + detailsCriteria.getBillingZip());
            ((TextView) crossSellCardView.findViewById(R.id.expiry_date_crosssell)).setText(detailsCriteria.getCreditCardExpiryDate());
            ((TextView) crossSellCardView.findViewById(R.id.address1_cross_sell)).setText(detailsCriteria.getBillingAddress1());
            ((TextView) crossSellCardView.findViewById(R.id.phone_number_crosssell)).setText(detailsCriteria.getBillingPhoneNo());
            ((TextView) crossSellCardView.findViewById(R.id.email_id_cross_sell)).setText(detailsCriteria.getEmailAddress());
            ((TextView) crossSellCardView.findViewById(R.id.text_card_number_crosssell)).setText(CardMasker.mask(detailsCriteria.getCreditCardNumber()));
            // The CCV field is kept in a field because onCallToActionClicked reads it again at
            // submit time.
            ccvEditText = (CustomEditText) crossSellCardView.findViewById(R.id.ccv_number_crosssell);


            // Validates the CCV on every edit and toggles the button style, independently of
            // validityMask.
            ccvTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String ccvNumberString = ccvEditText.getText().toString().trim();

                    // The text is trimmed first, so input made only of spaces is treated as empty.
                    if (!ccvNumberString.equalsIgnoreCase("")) {
                        if (!isValidCcv(ccvNumberString)) {
                            ccvEditText.setErrorWithoutFocus(R.string.AlertInvalidCCVNumber);
                            setBookButtonActive(false);
                        } else {
                            ccvEditText.clearFocus();
                            ccvEditText.requestFocus();
                            setBookButtonActive(true);
                        }
                    } else {
                        // Empty input only shows the missing-CCV error; the button style is left
                        // as it was.
                        ccvEditText.setErrorWithoutFocus(R.string.AlertNoCCVNumber);
                    }

                }
            };

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChangeCardClick(v);
                }
            };
            // Change card hides the summary and shows the full form cells in its place; see
            // onChangeCardClick.
            crossSellCardView.findViewById(R.id.change_card).setOnClickListener(onClickListener);
            ccvEditText.addTextChangedListener(ccvTextWatcher);
            paymentContainer.addView(crossSellCardView);
            bindCrossSellPolicyLinks();
        }else {
            // When the summary is not used, both form cells are made visible explicitly.
            cardInfoCell.setVisibility(View.VISIBLE);
            billingInfoCell.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The summary view is hidden, not removed, so crossSellCardView stays non-null. Setting
     * changeCardPressed makes shouldShowCrossSell false, so the next book click goes through
     * validatePaymentForm rather than the CCV-only path.
     */
    private void onChangeCardClick(View v) {
        cardInfoCell.setVisibility(View.VISIBLE);
        billingInfoCell.setVisibility(View.VISIBLE);
        crossSellCardView.setVisibility(View.GONE);
        changeCardPressed = true;
    }

    private boolean shouldShowCrossSell() {
        // All four conditions must hold: the cart is not from CMB, stored payment criteria exist,
        // the change-card link has not been used, and the booking is not flagged by
        // getGooglePayBooking. The result is recomputed on each call, so it can change during the
        // screen's life.
        return  !cartDataModel.isFromCMB() && cartDataModel.getPaymentDetailsCriteria() !=null && !changeCardPressed && !cartDataModel.getBookingDetailsCriteria().getGooglePayBooking();
    }

    /**
     * Each link in the summary card opens the same kind of screen as its counterpart on the full
     * form: an info alert or a portal web page.
     */
    private void bindCrossSellPolicyLinks() {
        crossSellCardView.findViewById(R.id.cvv_info_button_crosssell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCvvInfoClick(view);
            }
        });
        crossSellCardView.findViewById(R.id.payment_policy_crosssell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPaymentPolicyClick(view);
            }
        });
        crossSellCardView.findViewById(R.id.privacy_policy_crosssell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPrivacyPolicyClick(view);
            }
        });
        crossSellCardView.findViewById(R.id.verisign_fotter_crosssell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVerisignClick(view);
            }
        });

    }

    /**
     * Shows the CCV help text as a simple alert with a single OK button.
     */
    private void onCvvInfoClick(View view) {
        ActivityNavigator.showAlert(this, null, getString(R.string.GlobalCCVInfoText), getString(R.string.GlobalOK));
    }

    /**
     * The three web-page handlers differ only in screen title and in the key passed to
     * getWebsiteUrl on the current portal. Each opens WebActivity with the call-to-action button
     * hidden and the menu and back button shown.
     */
    private void onPaymentPolicyClick(View view) {
        BaseControllerPropertiesModel propertiesModel = new BaseControllerPropertiesModel();
        propertiesModel.setCallToActionVisible(false);
        propertiesModel.setMenuVisible(true);
        propertiesModel.setScreenTitle(getResources().getString(R.string.GlobalPaymentPolicy));
        propertiesModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        propertiesModel.setBackButtonVisible(true);
        propertiesModel.setWebsiteURL(PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(10));
        ActivityNavigator.navigate(this, WebActivity.class, propertiesModel, null);

    }

    private void onPrivacyPolicyClick(View view) {
        BaseControllerPropertiesModel propertiesModel = new BaseControllerPropertiesModel();
        propertiesModel.setCallToActionVisible(false);
        propertiesModel.setMenuVisible(true);
        propertiesModel.setScreenTitle(getResources().getString(R.string.GlobalPrivacyPolicy));
        propertiesModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        propertiesModel.setBackButtonVisible(true);
        propertiesModel.setWebsiteURL(PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(11));
        ActivityNavigator.navigate(this, WebActivity.class, propertiesModel, null);
    }

    private void onVerisignClick(View view) {
        BaseControllerPropertiesModel propertiesModel = new BaseControllerPropertiesModel();
        propertiesModel.setCallToActionVisible(false);
        propertiesModel.setMenuVisible(true);
        propertiesModel.setScreenTitle(getResources().getString(R.string.NortonSecuredSealTitle));
        propertiesModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        propertiesModel.setBackButtonVisible(true);
        propertiesModel.setWebsiteURL(PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(10002));
        ActivityNavigator.navigate(this, WebActivity.class, propertiesModel, null);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState !=null){
            // getInt returns 0 when the key is absent, and onSaveInstanceState stores View.NO_ID
            // (-1) when nothing was focused, so only positive ids are refocused.
            int focusedViewId = savedInstanceState.getInt("instance_focused_id_int");
            if (focusedViewId > 0) {

                try{
                    // Posting to the email field's queue defers the refocus to a later pass of the
                    // main thread, after restore has finished. An exception while posting, such as
                    // billingInfoView being null, is only logged.
                    billingInfoView.getEmailField().post(()-> refocusField(focusedViewId));
                }catch (Exception e){
                    Logger.logException(e);
                }

            }

        }
    }

    /**
     * The card form's layout state is applied again after focus moves. This is also where it gets
     * applied after a restore, since onCreate skips it then.
     */
    private void refocusField(int viewId) {
        try{
            // An id missing from the hierarchy throws here. The catch below only logs it, and the
            // layout state is then not applied again.
            findViewById(viewId).requestFocus();

            // Checked because refocusField runs from a posted task and can reach this point even
            // if onCreate returned early.
            if(paymentValidator !=null){
                paymentValidator.applyLayoutState(cardInfoView, billingInfoView);
            }
        }catch (Exception e){
            Logger.logException(e);
        }
    }

    /**
     * Marks the booking details as coming from the cart screen before handing them to the
     * BookingsDetailsMediator.
     */
    public void openBookingDetails() {
        FlightBooking detailsCriteria = cartDataModel.getBookingDetailsCriteria();
        detailsCriteria.setFromCartBookingScreen(true);
        ActivityNavigator.execute(new BookingsDetailsMediator(this), detailsCriteria, false);
    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();

        // Path one: a cart holding only a free flight watcher is booked directly, without any
        // payment form or CCV.
        if (isPostBookingCrossSell()) {
            showLoadingMessages(getString(R.string.common_loading_title_moment_more));
            setLoadingMessages(new String[]{getString(R.string.AirBookingLoadingScreenMsg)});
            // The watcher criteria are sent with no payment details.
            cartDataModel.getFlightWatcherBookingCriteria().setPaymentDetailsCriteria(null);
            // The mediator's callback goes to onBookingResult, which opens booking details.
            ActivityNavigator.execute(new FlightWatcherBookingMediator(this, success -> onBookingResult(success)),
                    cartDataModel.getFlightWatcherBookingCriteria(), false);
        } else {
            // Path two: the stored card summary needs only a CCV, which is validated the same way
            // as in the text watcher.
            if (shouldShowCrossSell()) {
                Editable ccvNumberEditable = ccvEditText.getText();
                // Without any text object, the click does nothing: no error is shown and the
                // booking is not submitted.
                if (ccvNumberEditable == null) return;
                String ccvNumberString  = ccvNumberEditable.toString().trim();

                if (!ccvNumberString.equalsIgnoreCase("")) {
                    if (!isValidCcv(ccvNumberString)) {
                        ccvEditText.setErrorWithoutFocus(R.string.AlertInvalidCCVNumber);
                        setBookButtonActive(false);
                    } else {
                        showLoadingMessages(getString(R.string.common_loading_title_moment_more));
                        setLoadingMessages(new String[]{getString(R.string.AirBookingLoadingScreenMsg)});
                        // Order matters here. clearPaymentFlags resets both cart flags, then
                        // applyCcvAndSubmit sets fromPostBooking back to true, and
                        // submitPayment(false) leaves userProfileBooking false.
                        clearPaymentFlags();
                        applyCcvAndSubmit(ccvNumberString);
                    }
                } else {
                    ccvEditText.setErrorWithoutFocus(R.string.AlertNoCCVNumber);
                }
            } else if (validatePaymentForm()) {
                StringBuffer userProfileDataToSend = null;
                boolean saveCreditCardInformation = false;
                userProfileDataToSend = new StringBuffer();
                // A card-id token is built only for a saved card chosen through the layout-4
                // dropdown with the checkbox ticked. Example: a card whose finance-service id is
                // 42 gives "|42"; in every other case the buffer stays empty.
                if(cardInfoView.getCardInformationViewModel().isSavedCreditCard() && isUserSignedIn() && cardInfoView.getLayoutType() == 4) {
                    if (cardInfoView.getCheckbox().isChecked()) {
                        userProfileDataToSend.append("|" + cardInfoView.getCreditCardList().get(paymentViewModel.getCardInformationViewModel().getSavedCreditCardSelectedIndex()).getFinanceServiceCardId());
                    }
                }
                // Without a network, only an alert is shown, and neither the cart criteria nor its
                // flags are changed.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    showLoadingMessages(getString(R.string.common_loading_title_moment_more));
                    setLoadingMessages(new String[]{getString(R.string.AirBookingLoadingScreenMsg)});
                    // saveCreditCardInformation does not require isSavedCreditCard. When it is
                    // true but the token is empty, buildPaymentCriteria takes its non-profile
                    // branch.
                    if (isUserSignedIn() && cardInfoView.getLayoutType() == 4 && cardInfoView.getCheckbox().isChecked()) {
                        saveCreditCardInformation = true;
                        cardInfoView.applySelectedCard();
                    }
                    // The payment criteria on the cart are replaced only while billingInfoView
                    // exists; otherwise the previous criteria are submitted.
                    if (billingInfoView != null) {
                        cartDataModel.setPaymentDetailsCriteria(buildPaymentCriteria(paymentViewModel, billingInfoView.getBillingPhoneCountryCode().getText(), userProfileDataToSend.toString(), saveCreditCardInformation));
                    }
                    // Both cart flags are reset before submitPayment sets userProfileBooking from
                    // saveCreditCardInformation.
                    clearPaymentFlags();
                    submitPayment(saveCreditCardInformation);
                } else {
                    ActivityNavigator.showAlert(this, null, getString(R.string.network_error_description_101), getString(R.string.GlobalOK));
                }
            }
        }
    }

    private void onBookingResult(boolean success) {
            // Booking details are opened whatever value of success the mediator reports.
            openBookingDetails();
    }

    /**
     * Resets the two cart flags that the submission paths set again afterwards.
     */
    private void clearPaymentFlags() {
        cartDataModel.setFromPostBooking(false);
        cartDataModel.setUserProfileBooking(false);
    }

    /**
     * Writes the entered CCV into the stored criteria and marks the cart as a post-booking payment
     * before submitting, without saving a profile card.
     */
    private void applyCcvAndSubmit(String ccvNumberString) {
        cartDataModel.getPaymentDetailsCriteria().setCreditCardCCVNumber(ccvNumberString);
        cartDataModel.setFromPostBooking(true);
        submitPayment(false);
    }

    private boolean isValidCcv(String ccvNumberString) {
        // The CVV rule is looked up by the card type name on the stored payment criteria, parsed
        // into a length, and the trimmed input is checked against that length.
        return DateUtils.validateLength(ccvNumberString, DateUtils.parseLength(CardTypeConstants.getCvvRules().get(cartDataModel.getPaymentDetailsCriteria().getCreditCardTypeName())));
    }

    private void submitPayment(boolean saveCreditCardInformation) {
        // The userProfileBooking flag always ends up equal to the argument, including false for
        // the CCV-only path.
        cartDataModel.setUserProfileBooking(saveCreditCardInformation);
        if (saveCreditCardInformation) {
            // The person id and card id are read from the saved card at the dropdown's selected
            // index, the same index used for the token in onCallToActionClicked.
            cartDataModel.getPaymentDetailsCriteria().setUserId(cardInfoView.getCreditCardList().get(paymentViewModel.getCardInformationViewModel().getSavedCreditCardSelectedIndex()).getPersonId());
            cartDataModel.setCardId(cardInfoView.getCreditCardList().get(paymentViewModel.getCardInformationViewModel().getSavedCreditCardSelectedIndex()).getCardId());
        }
        submitPaymentFragment();
    }

    private void submitPaymentFragment() {
        // Static fragment state is reset before submitting, so onResume sees only this
        // submission's loading state and result.
        CartPaymentFragment.resetState();
        showLoadingMessages(getString(R.string.common_loading_title_moment_more));
        setLoadingMessages(new String[]{getString(R.string.AirBookingLoadingScreenMsg)});
        // This relies on the fragment that onCreate added or found under the same tag.
        CartPaymentFragment paymentFragment = (CartPaymentFragment) getSupportFragmentManager().findFragmentByTag("fragment_cart_payment");
        paymentFragment.submitBooking();
    }

    public boolean validatePaymentForm() {
        // Express-checkout data is saved only when the signed-in user ticked the checkbox;
        // otherwise the typed card fields are saved. This must happen before validate reads
        // paymentViewModel.
        if (isUserSignedIn() && cardInfoView.getCheckbox().isChecked()) {
            cardInfoView.saveExpressCheckoutData();
        } else {
            cardInfoView.saveCardData();
        }
        billingInfoView.saveBillingData();
        // The result is exactly the validator's verdict.
        if (paymentValidator.validate(cardInfoView, billingInfoView, paymentViewModel)) return true;
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The same save step as validatePaymentForm, so the serialized model matches what is on
        // screen.
        if (isUserSignedIn() && cardInfoView.getCheckbox().isChecked()) {
            cardInfoView.saveExpressCheckoutData();
        } else {
            cardInfoView.saveCardData();
        }
        billingInfoView.saveBillingData();
        outState.putSerializable("outState", paymentViewModel);
        try{
            View currentFocus = getCurrentFocus();
            if(currentFocus !=null){
                // When focus is on a custom picker's button layout, the id of its parent is stored
                // instead, so that view is the one refocused after restore.
                if(currentFocus.getId() == R.id.base_custom_picker_button_layout){
                    View parent =  (View) currentFocus.getParent();
                    outState.putInt("instance_focused_id_int", parent.getId());
                }else{
                    outState.putInt("instance_focused_id_int", currentFocus.getId());
                }
            }else{
                outState.putInt("instance_focused_id_int", View.NO_ID);
            }
        }catch (Exception e){
            // Any failure while reading focus stores NO_ID, so onRestoreInstanceState skips
            // refocusing.
            outState.putInt("instance_focused_id_int", View.NO_ID);
        }

        // Read back at the start of onCreate, so the full form stays in use after recreation once
        // Change card was pressed.
        outState.putBoolean("isChangeCardPressed", changeCardPressed);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the loading panel again while the payment fragment is still loading, for example
        // when the screen comes back to the foreground.
        if (!isLoadingShown() && CartPaymentFragment.isLoading()) {
            showLoadingMessages();
        }
        // A result recorded in the fragment's static state is acted on here, through the
        // fragment's success or failure handler.
        if (CartPaymentFragment.hasPendingResult()) {
            CartPaymentFragment paymentFragment = (CartPaymentFragment) getSupportFragmentManager().findFragmentByTag("fragment_cart_payment");
            if (CartPaymentFragment.isSuccess()) {
                paymentFragment.handleSuccess();
            } else {
                paymentFragment.handleFailure();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setupCartViews() {
        paymentContainer = (LinearLayout) findViewById(R.id.payment_details_scroll_linear_layout);
        // A hotel fragment under the tag "hotel_cart" is restored with the activity and reused, so
        // only its remove option and padding are set again.
        hotelCartFragment = (HotelCartFragment) getSupportFragmentManager().findFragmentByTag("hotel_cart");
        if (hotelCartFragment != null) {
            hotelCartFragment.showRemoveOption();
            findViewById(R.id.containerHotel).setPadding(0, (int) getResources().getDimension(R.dimen.cart_card_vertical_margin), 0, 0);
        } else if (cartDataModel.hasHotelBooking() && hotelCartFragment == null) {
            hotelCartFragment = HotelCartFragment.newInstance(BookingDetailsParser.parseHotelBookingDetails(cartDataModel.getHotelBookingCriteria(), this, null, null, null));
            hotelCartFragment.showRemoveOption();
            getSupportFragmentManager().beginTransaction().add(R.id.containerHotel, hotelCartFragment, "hotel_cart").commit();
            findViewById(R.id.containerHotel).setPadding(0, (int) getResources().getDimension(R.dimen.cart_card_vertical_margin), 0, 0);
        }
        if (cartDataModel.hasCarBooking()) {
            // The car cell uses WRAP_CONTENT width with the same cart margins as the addition
            // cards. Its remove link calls removeCarCart through onCarRemove.
            carCellView = LayoutInflater.from(this).inflate(R.layout.card_view_traveler_details_car, null, false);
            int padding = (int) getResources().getDimension(R.dimen.cart_card_vertical_margin);
            int horizontalPadding = (int) getResources().getDimension(R.dimen.cart_card_horizontal_margin);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(horizontalPadding, padding, horizontalPadding, padding);
            paymentContainer.addView(carCellView, layoutParams);
            ((CarTravelerDetailLayout) carCellView.findViewById(R.id.car_details_card_view_holder))
                    .setupCarDetailCardContentintoView(cartDataModel.getCarBookingCriteria().getCarDetailViewModel().getCarDetailCardViewmodel());
            carCellView.findViewById(R.id.text_cart_remove).setVisibility(View.VISIBLE);
            carCellView.findViewById(R.id.text_cart_remove).setOnClickListener(this::onCarRemove);
        }
        if (cartDataModel.hasTravelProtectionBooking()) {
            travelProtectionView = addAdditionCard(R.string.additions_travel_protection,
                    R.string.text_traveler_protection_added_to_trip, R.string.text_your_trip_is_now_covered, R.string.font_icon_travel_protection, this::onTravelProtectionRemove);

        }
        if (cartDataModel.hasTravelAssistBooking()) {
            // The current portal decides between the classic and standard travel-assist cards.
            // Both write to travelAssistView and both clear the same travel-assist criteria when
            // removed.
            if (PortalManager.getInstance().getCurrentPortal().isTravelAssistClassicAvailable()) {
                travelAssistView = addAdditionCard(R.string.additions_travel_assist_classic,
                        R.string.text_traveler_assist_classic_added_to_trip, R.string.text_your_trip_is_now_covered, R.string.font_icon_travel_assist_classic, this::onTravelAssistClassicRemove);
            } else {
                travelAssistView = addAdditionCard(R.string.travel_assist,
                        R.string.text_traveler_assist_added_to_trip, R.string.text_your_trip_is_now_covered, R.string.font_icon_travel_assist, this::onTravelAssistRemove);
            }

        }
        if (cartDataModel.hasFlightWatcherBooking()) {
            flightWatcherView = addAdditionCard(R.string.text_flight_watcher, R.string.text_flight_watcher_added_to_trip, R.string.text_notification_service_added, R.string.font_icon_flight_status, this::onFlightWatcherRemove);
        }
        // Add order sets display order: car, protection, assist and watcher cards first, then the
        // payment card cell and the billing cell.
        addPaymentCardCell();
        addBillingInfoCell();

        scrollView = (ScrollView) findViewById(R.id.payment_details_scroll_view);
        updatePriceLabels();
        // Runs last, because it hides or shows the two payment cells created just above.
        showCrossSellCard();
    }

    private void onCarRemove(View v) {
        removeCarCart();
    }

    /**
     * Each addition's remove handler detaches its card from its parent, nulls the matching
     * criteria on the cart, and then calls refreshCart.
     */
    private void onTravelProtectionRemove(View v) {
        ((ViewGroup) travelProtectionView.getParent()).removeView(travelProtectionView);
        cartDataModel.setTravelProtectionBookingCriteria(null);
        refreshCart();
    }

    private void onTravelAssistClassicRemove(View v) {
        ((ViewGroup) travelAssistView.getParent()).removeView(travelAssistView);
        cartDataModel.setTravelAssistBookingCriteria(null);
        refreshCart();
    }

    private void onTravelAssistRemove(View v) {
        ((ViewGroup) travelAssistView.getParent()).removeView(travelAssistView);
        cartDataModel.setTravelAssistBookingCriteria(null);
        refreshCart();
    }

    private void onFlightWatcherRemove(View v) {
        ((ViewGroup) flightWatcherView.getParent()).removeView(flightWatcherView);
        cartDataModel.setFlightWatcherBookingCriteria(null);
        refreshCart();
    }

    /**
     * Example: for a hotel plus a free watcher, removing the hotel leaves one booking, so
     * refreshPaymentViews hides the payment cells. Removing the last item makes the cart empty,
     * and the confirmation screen opens.
     */
    private void refreshCart() {
        updatePriceLabels();
        refreshPaymentViews();
        if (cartDataModel.isEmpty()) openConfirmationScreen();
    }

    private void refreshPaymentViews() {
        // Outside the free-watcher-only case nothing is changed, so the visibility left by
        // showCrossSellCard and onChangeCardClick stays in place.
        if (isPostBookingCrossSell()) {
            if (cardInfoCell != null) {
                cardInfoCell.setVisibility(View.GONE);
            }
            if (billingInfoCell != null) {
                billingInfoCell.setVisibility(View.GONE);
            }
            if (crossSellCardView != null) {
                crossSellCardView.setVisibility(View.GONE);
            }
            hideTermsViews();
            applyActiveButtonStyle();

        }
    }

    /**
     * The currency code comes from the booking-time currency when one is set, otherwise from the
     * selected currency, and it is upper-cased; "usd" becomes "(USD)". The price uses the
     * booking-time currency and ratio.
     */
    private void updatePriceLabels() {
        ((TextView) findViewById(R.id.totalChargesLabel)).setText(getResources().getString(R.string.text_total_charge) + "(" +
                (cartDataModel.getSelectedCurrencyAtBookingTime() != null ? cartDataModel.getSelectedCurrencyAtBookingTime().getCode() :
                        CurrencyFormatter.getSelectedCurrency().getCode().toString()).toUpperCase() + ")");
        ((TextView) findViewById(R.id.bookNowPriceLabel)).setText(CurrencyFormatter.formatPrice(cartDataModel.getTotalPrice(), false, cartDataModel.getSelectedCurrencyAtBookingTime(), cartDataModel.getSelectedCurrencyRatioAtBookingTime()));
    }

    /**
     * Inflates one addition card, fills its four texts from string resources, wires its remove
     * link, and appends it to paymentContainer at full width. The view is returned so the remove
     * handler can detach it later.
     */
    private View addAdditionCard(int titleResId, int headingResId, int infoResId, int iconTextId, View.OnClickListener listener) {
        View additionView = LayoutInflater.from(this).inflate(R.layout.layout_cart_assist_protection_watcher, null, false);
        ((TextView) additionView.findViewById(R.id.text_main_heading_assist)).setText(getString(titleResId));
        ((TextView) additionView.findViewById(R.id.text_cart_assist_heading)).setText(getString(headingResId));
        ((TextView) additionView.findViewById(R.id.text_cart_assist_info)).setText(getString(infoResId));
        ((TextView) additionView.findViewById(R.id.image_cart_assist)).setText(getString(iconTextId));
        additionView.findViewById(R.id.text_cart_remove).setOnClickListener(listener);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int padding = (int) getResources().getDimension(R.dimen.cart_card_vertical_margin);
        int horizontalPadding = (int) getResources().getDimension(R.dimen.cart_card_horizontal_margin);
        layoutParams.setMargins(horizontalPadding, padding, horizontalPadding, padding);
        paymentContainer.addView(additionView, layoutParams);
        return additionView;
    }

    /**
     * Uses commitAllowingStateLoss, so the removal is committed even after state has been saved.
     * The field is nulled and the criteria cleared before refreshCart reprices the screen.
     */
    public void removeHotelCart() {
        getSupportFragmentManager().beginTransaction().remove(hotelCartFragment).commitAllowingStateLoss();
        hotelCartFragment = null;
        cartDataModel.setHotelBookingCriteria(null);
        refreshCart();
    }

    @Override
    protected void onBackNavigation() {
        // The confirmation screen is opened before the base back handling runs.
        openConfirmationScreen();
        super.onBackNavigation();
    }

    private void openConfirmationScreen() {
        BaseControllerPropertiesModel propertiesModel = new BaseControllerPropertiesModel();
        propertiesModel.setBackButtonVisible(true);
        propertiesModel.setMenuVisible(true);
        propertiesModel.setCallToActionVisible(false);
        propertiesModel.setScreenTitle(getString(R.string.text_confirmation));
        propertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
        // Clear-top and single-top are requested for the navigation to
        // AirBookingConfirmationActivity.
        propertiesModel.setClearTopAndSingleTop(true);
        ActivityNavigator.navigate(this, AirBookingConfirmationActivity.class, propertiesModel, null);
    }

    /**
     * Returns null for a null model. Otherwise it copies card and billing fields into a new
     * AirPaymentDetailsCriteria, choosing card type, email and phone as described below.
     */
    public AirPaymentDetailsCriteria buildPaymentCriteria(AirPaymentDetailsViewModel one, String paymentPhone, String paymentPayToken, boolean saveCreditCardInformation) {
        AirPaymentDetailsCriteria criteria2 = null;
        if (one != null) {
            criteria2 = new AirPaymentDetailsCriteria();
            criteria2.setCreditCardHolderName(one.getCardInformationViewModel().getCreditCardHolderName());
            criteria2.setCreditCardNumber(one.getCardInformationViewModel().getCreditCardNumber());
            criteria2.setCreditCardExpiryDate(one.getCardInformationViewModel().getCreditCardExpiryDate());
            criteria2.setCreditCardCCVNumber(one.getCardInformationViewModel().getCreditCardCCVNumber());
            // When card fee details exist and an index is selected (not -1), type code, debit flag
            // and card name come from that fee entry; otherwise the model's type name is used and
            // the debit flag is false.
            if (one.getCardInformationViewModel().getCardFeeDetailsModel() != null && one.getCardInformationViewModel().getCardFeeDetailSelectedIndex() != -1) {
                criteria2.setCreditCardTypeName(one.getCardInformationViewModel().getCardFeeDetailsModel().getCardChargeDetailsModel().getMultipleCardDetails().get(one.getCardInformationViewModel().getCardFeeDetailSelectedIndex()).getCardCode());
                // The debit flag is true only when the entry's card type equals "Debit", ignoring
                // case.
                criteria2.setDebitCard(one.getCardInformationViewModel().getCardFeeDetailsModel().getCardChargeDetailsModel().getMultipleCardDetails().get(one.getCardInformationViewModel().getCardFeeDetailSelectedIndex()).getCardType().equalsIgnoreCase("Debit") ? true : false);
                criteria2.setCreditCardName(one.getCardInformationViewModel().getCardFeeDetailsModel().getCardChargeDetailsModel().getMultipleCardDetails().get(one.getCardInformationViewModel().getCardFeeDetailSelectedIndex()).getCardName());
            } else {
                criteria2.setCreditCardTypeName(one.getCardInformationViewModel().getCreditCardTypeName());
                criteria2.setDebitCard(false);
            }

            criteria2.setBillingAddress1(one.getBillingInformationViewModel().getBillingAddress1());
            criteria2.setBillingAddress2(one.getBillingInformationViewModel().getBillingAddress2());
            criteria2.setBillingCity(one.getBillingInformationViewModel().getBillingCity());
            criteria2.setBillingZip(one.getBillingInformationViewModel().getBillingZip());
            criteria2.setBillingState(one.getBillingInformationViewModel().getBillingState());
            criteria2.setBillingCountry(one.getBillingInformationViewModel().getBillingCountry());
            // A profile booking needs saveCreditCardInformation and a non-empty token. It then
            // uses the email stored in preferences under "email_id"; otherwise it uses the billing
            // form's email.
            if (saveCreditCardInformation && paymentPayToken != null && paymentPayToken.length() > 0) {
                criteria2.setUserProfileBooking(true);
                criteria2.setSessionTokenId(paymentPayToken);
                criteria2.setEmailAddress(PreferenceManager.getInstance().getString("email_id", ""));
            } else {
                criteria2.setEmailAddress(one.getBillingInformationViewModel().getEmailAddress());
                criteria2.setUserProfileBooking(false);
            }
            // Example: country-code text "+91 IN" and billing number 5551234 give "91-5551234".
            // Empty text, or text equal to "Billing Phone*", leaves the billing phone unset.
            if(paymentPhone !=null && !paymentPhone.equalsIgnoreCase("") && !paymentPhone.equalsIgnoreCase("Billing Phone*")){
                criteria2.setBillingPhoneNo(paymentPhone.split(" ")[0].replace("+","").trim() + "-" + one.getBillingInformationViewModel().getBillingPhoneNo());
            }

            criteria2.setContactPhoneNo(one.getBillingInformationViewModel().getContactPhoneCodeIndex() +
                    one.getBillingInformationViewModel().getContactPhoneNo());
            criteria2.setSendMePromotions(one.getBillingInformationViewModel().isSendMePromotions());
        }
        return criteria2;
    }

    public void applyCriteriaToModel(AirPaymentDetailsCriteria airPaymentDetailsCriteria,
                                     AirPaymentDetailsViewModel dataObj) {
        // With no stored criteria the model is left untouched.
        if(airPaymentDetailsCriteria == null){
            return;
        }
        CardInformationViewModel cardInformationViewModel = dataObj.getCardInformationViewModel();

        // The card number is copied only for a non-profile booking.
        if(!airPaymentDetailsCriteria.isUserProfileBooking()){
            cardInformationViewModel.setCreditCardNumber(airPaymentDetailsCriteria.getCreditCardNumber());
        }
        cardInformationViewModel.setCreditCardTypeName(airPaymentDetailsCriteria.getCreditCardTypeName());
        cardInformationViewModel.setCreditCardHolderName(airPaymentDetailsCriteria.getCreditCardHolderName());
        // Any exception from setting the expiry is logged, and the expiry is left as it was.
        if(airPaymentDetailsCriteria.getCreditCardExpiryDate() != null){
            try{
                cardInformationViewModel.setCreditCardExpiryDate(airPaymentDetailsCriteria.getCreditCardExpiryDate());
            }catch (Exception e){
                Logger.logException(e);
            }
        }

        BillingInformationViewModel billingInformationViewModel = dataObj.getBillingInformationViewModel();
        billingInformationViewModel.setBillingAddress1  (airPaymentDetailsCriteria.getBillingAddress1());
        billingInformationViewModel.setBillingAddress2(airPaymentDetailsCriteria.getBillingAddress2());
        billingInformationViewModel.setBillingCity(airPaymentDetailsCriteria.getBillingCity());
        billingInformationViewModel.setBillingZip(airPaymentDetailsCriteria.getBillingZip());
        billingInformationViewModel.setBillingCountry(airPaymentDetailsCriteria.getBillingCountry());
        String billingState = airPaymentDetailsCriteria.getBillingState();
        // The state is overwritten only when non-empty, so the model's existing state survives a
        // blank criteria value.
        if (billingState != null && !billingState.equalsIgnoreCase("")) {
            billingInformationViewModel.setBillingState(billingState);
        }
        billingInformationViewModel.setBillingPhoneNo(airPaymentDetailsCriteria.getBillingPhoneNo());

    }

    @Override
    public void onCardChanged(int index, CreditCardDataModel creditCardModel) {
        // Billing fields are cleared on every card change before being refilled from the card, the
        // stored criteria, or a reset model.
        billingInfoView.clearFields();
        // A saved card with an address switches billing to layout type 4 and fills it from that
        // address; any other case switches it to layout type 1.
        if (creditCardModel != null && creditCardModel.getAddressInfo() != null) {
            billingInfoView.setLayoutType(4);
            applyBillingAddress(creditCardModel.getAddressInfo(), creditCardModel.getCardNumber());
        } else {
            billingInfoView.setLayoutType(1);
            // In the post-booking flow the stored criteria are applied again, and the card view is
            // refreshed as well as the billing view.
            if (cartDataModel.getBookingDetailsCriteria().getFromPostBooking()) {
                applyCriteriaToModel(cartDataModel.getPaymentDetailsCriteria(), paymentViewModel);
                CardInformationViewModel cardInformationViewModel = paymentViewModel.getCardInformationViewModel();
                cardInfoView.refreshViews();
            } else {
                paymentViewModel.getBillingInformationViewModel().reset();

            }
        }
        billingInfoView.refreshViews();
    }

    private void applyBillingAddress(AddressInfoDataModel addressInfo, String cardNumber) {
        BillingInformationViewModel billingModel = paymentViewModel.getBillingInformationViewModel();
        if (billingModel != null) {
            // The address is copied only when the card number differs from the one already mapped,
            // so selecting the same card again leaves the model as it is. A null card number also
            // skips the copy.
            if (cardNumber != null && !cardNumber.equalsIgnoreCase(billingModel.getMappedCardNumber())) {
                billingModel.setMappedCardNumber(cardNumber);
                billingModel.setBillingAddress1(addressInfo.getStreet1());
                billingModel.setBillingAddress2(addressInfo.getStreet2());
                billingModel.setBillingCity(addressInfo.getCity());
                billingModel.setBillingZip(addressInfo.getZip());
                billingModel.setBillingCountry(addressInfo.getCountry());
                // The state index is reset to -1 before the state text is set. The state code is
                // preferred over the state name, and when both are empty the previous state stays.
                billingModel.setStateDataIndex(-1);
                String stateCode = addressInfo.getStateCode();
                String stateName = addressInfo.getStateName();
                if (stateCode != null && !stateCode.equalsIgnoreCase("")) {
                    billingModel.setBillingState(stateCode);
                } else if (stateName != null && !stateName.equalsIgnoreCase("")) {
                    billingModel.setBillingState(stateName);
                }
                billingModel.setBillingPhoneNo(addressInfo.getLandline());
            }
        }
    }

    // Each bit marks a valid section; the book button turns active only when exactly bits 1 and 2 are set
    @Override
    public void onStepToggled(int fieldMask, boolean valid) {
        // Example: step 1 valid gives 0b010; step 2 valid gives 0b110, and the button turns
        // active. Step 0 valid then gives 0b111, which is no longer exactly 0b110, so the button
        // turns inactive.
        boolean was = validityMask == 0b110;
        if (valid) validityMask |= 1 << fieldMask;
        else validityMask &= ~(0b1 << fieldMask);
        // The style is reapplied only when the all-valid state actually changes, not on every
        // toggle.
        if (was != (validityMask == 0b110)) setBookButtonActive(validityMask == 0b110);
    }

    private void setBookButtonActive(boolean active) {
        // Changes only the background and text color of the shared call-to-action button; clicks
        // still reach onCallToActionClicked in both styles.
        Button button = (Button) findViewById(R.id.baseCallToActionButton);
        if (active) {
            button.setBackgroundResource(R.drawable.orange_button_background);
            button.setTextColor(getResources().getColor(R.color.white));
        } else {
            button.setBackgroundResource(R.drawable.see_baggage_layout_default_background);
            button.setTextColor(getResources().getColor(R.color.black900));
        }
    }

    @Override
    public void onClick(View v) {

        BaseControllerPropertiesModel model1;
        // The terms link opens the portal page for key 12 in WebActivity. The price-info view
        // opens AirCrossSellPriceDetailsActivity with no URL.
        switch (v.getId()) {
            case R.id.air_flight_payment_details_flight_terms_and_conditions_text_view:
                model1 = new BaseControllerPropertiesModel();
                model1.setCallToActionVisible(false);
                model1.setMenuVisible(true);
                model1.setScreenTitle(getResources().getString(R.string.GlobalTermsAndConditions));
                model1.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
                model1.setBackButtonVisible(true);
                model1.setWebsiteURL(PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(12));
                ActivityNavigator.navigate(this, WebActivity.class,
                        model1, null);
                break;
            case R.id.priceInfoView:
                model1 = new BaseControllerPropertiesModel();
                model1.setCallToActionVisible(false);
                model1.setMenuVisible(true);
                model1.setScreenTitle(getResources().getString(R.string.price_details));
                model1.setScreenType(BaseControllerTypeEnum.DEFAULT);
                model1.setBackButtonVisible(true);
                ActivityNavigator.navigate(this, AirCrossSellPriceDetailsActivity.class,
                        model1, null);
                break;
        }
    }

    public void removeCarCart() {
        // Removes the car cell from paymentContainer, clears the car criteria, and then reprices
        // and rechecks the cart through refreshCart.
        paymentContainer.removeView(carCellView);
        cartDataModel.setCarBookingCriteria(null);
        refreshCart();
    }

    /**
     * Used only in the free-watcher case, where no payment terms are shown.
     */
    private void hideTermsViews(){
        findViewById(R.id.air_flight_payment_details_flight_terms_and_conditions_message_text_view).setVisibility(View.GONE);
        findViewById(R.id.air_flight_payment_details_flight_terms_and_conditions_text_view).setVisibility(View.GONE);
    }

    /**
     * Applies the same active style as setBookButtonActive(true), without touching validityMask.
     */
    private void applyActiveButtonStyle() {
        Button button = (Button) findViewById(R.id.baseCallToActionButton);
        button.setBackgroundResource(R.drawable.orange_button_background);
        button.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onMenuItemSelected(MenuItem menuItem) {
        // The support number comes from the portal configuration provided by the ServiceLocator
        // for this context.
        SupportMenuHelper.handleMenuItem(this, menuItem, ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }
}

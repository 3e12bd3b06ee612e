/*
 * Shows the price breakdown for a hotel booking: room subtotal, per-night taxes, booking-credit
 * and trip-saving discounts, promo code, loyalty rewards and optional insurance. A running
 * reservation total is kept in a HotelRoomPriceViewModel. onCreate reads the HotelBookingCriteria,
 * binds the views and restores any saved state, then bindPriceSummary builds the totals. Click
 * listeners and EventBus subscribers later adjust those totals for promo codes, insurance, rewards
 * sign-in and currency changes, and most total changes end in refreshTotal. Discount amounts held
 * in the criteria and the coupon are negative and are negated before being added to the positive
 * totalDiscountPrice.
 */
package com.belnenia.feature.hotel.booking.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belnenia.analitycs.AnalyticsEvent;
import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.brandnew.analytics.event.CallbackAnalyticsEvent;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.userprofile.SignInRequest;
import com.belnenia.common.mediator.userprofile.SignUpRequest;
import com.belnenia.feature.flight.benefits.BenefitsPackageView;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.booking.models.criteria.HotelTravelerCriteria;
import com.belnenia.feature.hotel.booking.models.datamodel.HotelTravelerDetailsModel;
import com.belnenia.feature.hotel.booking.models.datamodel.RoomDailyRatesDataModel;
import com.belnenia.feature.hotel.booking.models.viewmodel.HotelRoomPriceViewModel;
import com.belnenia.feature.hotel.booking.models.viewmodel.HotelTravelerDetailsViewModel;
import com.belnenia.feature.hotel.booking.views.dialog.PromoCodeDialog;
import com.belnenia.feature.hotel.booking.views.customviews.HotelCustomTopDetailLayout;
import com.belnenia.feature.hotel.booking.views.customviews.HotelPriceDetailsCellLayout;
import com.belnenia.feature.hotel.booking.views.customviews.HotelPriceDetailsHotelRoomsLayout;
import com.belnenia.feature.hotel.booking.views.customviews.HotelPriceRoomNGuestLayout;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.manager.CurrencyChangeEvent;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.currency.models.CurrencyRefreshCommand;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.TravelerAndPriceDetailStepsWidget;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.feature.userprofile.auth.signin.models.LoginViewModel;
import com.belnenia.utilities.analytics.helper.AnalyticsHelper;
import com.belnenia.utilities.other.ActivityUtils;
import com.belnenia.utilities.other.DateUtils;

import com.belnenia.utilities.parser.promocode.PromoCodeResult;
import com.fp.cheapoair.R;

import fb.belnenia.domain.portal.affiliate.AffiliateCode;
import fb.belnenia.domain.userprofile.PageComponent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hotel's Price Details screen
 *
 */

public class HotelPriceDetailsActivity extends BaseActivity{

    /**
     * View references filled by bindViews. They are null until it runs, so setupViews,
     * bindPriceSummary and setupListeners must come after it.
     */
    TravelerAndPriceDetailStepsWidget travelerStepsWidget;
    HotelPriceRoomNGuestLayout roomNGuestLayout;
    HotelCustomTopDetailLayout topDetailLayout;
    HotelPriceDetailsCellLayout priceSummaryLayout;
    HotelPriceDetailsHotelRoomsLayout hotelRoomsLayout;
    /**
     * Running price figures: subtotal, taxes, total discount, reservation total, plus the promo,
     * rewards and insurance flags. It is written to the instance-state bundle, and it is handed to
     * the criteria before the promo dialog opens and before leaving the screen.
     */
    HotelRoomPriceViewModel roomPriceViewModel;
    /**
     * Comes from the "INIT_DATA" intent extra, or from the saved bundle after re-creation. Nearly
     * every price step dereferences it.
     */
    HotelBookingCriteria bookingCriteria;
    TextView titleTextView;
    TextView disclaimerTextView;
    TextView cancellationPolicyView;
    TextView cancellationPolicyTextView;
    /**
     * Accumulator written by accumulateRoomRates. bindPriceSummary resets it to zero after reading
     * it, so a rerun from onNewIntent starts from zero again.
     */
    float roomRatesTotal = 0.0f;
    /**
     * Request code given to the currency screen and matched in onActivityResult.
     */
    private static int currencyRequestCode =1;
    /**
     * Last coupon amount returned by the promo dialog. A real discount is negative, for example
     * -25 for a discount of 25.
     */
    float discountAmount;
    /**
     * Rewards value in currency units, capped at the price model's max discount in
     * bindPriceSummary. The promo and rewards arithmetic subtracts it from, or adds it to, the
     * discounts.
     */
    float rewardsPoints;
    /**
     * Set from the "isSignUp" preference only when the portal offers rewards and user profiles.
     * Otherwise it keeps its previous value. updateRewardsSection applies a redemption only when
     * it is true.
     */
    boolean isSignUpFlow = false;
    private View travelSafeView;
    private BenefitsPackageView insuranceBenefitsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_hotel_price_details_screen);
        HotelBookingCriteria.refreshSessionState(this);

        // The criteria must be loaded before bindViews and setupViews, because the views are
        // filled from it.
        loadIntentData(getIntent());

        // bindViews also creates a fresh view model, so it must run before the saved-state restore
        // below, which replaces that model.
        bindViews();

        // After re-creation, the saved view model and criteria replace the fresh model and the
        // intent copy. Promo, rewards and insurance flags therefore survive, and bindPriceSummary
        // reapplies them.
        if(savedInstanceState != null){
            roomPriceViewModel = (HotelRoomPriceViewModel) savedInstanceState.getSerializable("outState");
            bookingCriteria = (HotelBookingCriteria)savedInstanceState.getSerializable("hotelBookingCriteria");
        }
        setupViews();
        // Builds all totals after the views hold the criteria data and before any listener can
        // change those totals.
        bindPriceSummary();

        setupListeners();

        // The event's value is resolved later through resolveAnalytics rather than computed here.
        AnalyticsTracker.track(new CallbackAnalyticsEvent(HotelPriceDetailsActivity::resolveAnalytics));
    }

    /**
     * Callback for the analytics event: it hands the event and the shared PreferenceManager to
     * AnalyticsHelper and returns its result.
     */
    private static Integer resolveAnalytics(AnalyticsEvent it) {
        return AnalyticsHelper.resolveValue(it, PreferenceManager.getInstance());
    }

    /**
     * When the intent has no extras, bookingCriteria keeps whatever it held before. This matters
     * when the method is called again from onNewIntent.
     */
    private void loadIntentData(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            bookingCriteria = (HotelBookingCriteria) bundle.getSerializable("INIT_DATA");
        }
        if(PortalManager.getInstance().getCurrentPortal().isRewardsAvailable() &&
                PortalManager.getInstance().isUserProfileAvailable()){
            isSignUpFlow = PreferenceManager.getInstance().getBoolean("isSignUp", false);
        }
    }

    /**
     * Looks up every view once and creates a new, empty price view model. Anything saved must be
     * restored after this call.
     */
    private void bindViews() {
        travelerStepsWidget = findViewById(R.id.hotel_price_details_traveler_custom_widget);
        roomNGuestLayout = findViewById(R.id.hotel_price_details_rooms_n_guest_layout);
        topDetailLayout = findViewById(R.id.hotel_price_details_traveler_details_layout);
        priceSummaryLayout = findViewById(R.id.hotel_price_details_price_summary_layout);
        hotelRoomsLayout = findViewById(R.id.hotel_price_details_hotel_n_rooms_layout);
        titleTextView = findViewById(R.id.hotel_price_details_title_text_view);
        disclaimerTextView = findViewById(R.id.hotel_price_details_disclaimer_text);
        cancellationPolicyTextView = findViewById(R.id.hotel_price_details_cancellation_policy_text);
        roomPriceViewModel = new HotelRoomPriceViewModel();
        cancellationPolicyView = findViewById(R.id.hotel_price_details_cancellation_policy);
        travelSafeView = findViewById(R.id.travelSafeView);
        insuranceBenefitsView = findViewById(R.id.secureInvestmentsBenefitsView);

        // For one affiliate code, the cancellation-policy link is drawn in white.
        if (com.belnenia.utilities.other.AffiliateHelper.getAffiliateCode(this) == AffiliateCode.ONETRAVEL) {
            cancellationPolicyView.setTextColor(Color.WHITE);
        }
    }

    /**
     * Marks the traveler step as done and fills the date, room and guest, and hotel sections from
     * the criteria. Without criteria, those three layouts are emptied instead.
     */
    private void setupViews() {
        travelerStepsWidget.markTravelerStepDone();
        travelerStepsWidget.setLabels(getString(R.string.hotelGuestInfoTitle), getString(R.string.GlobalReview), getString(R.string.GlobalPayment));

        if(bookingCriteria != null) {
            topDetailLayout.setDateInfoToView(bookingCriteria);
            roomNGuestLayout.setDataToRoomNGuestSegment(bookingCriteria);
            hotelRoomsLayout.setRoomNHotelDataToView(bookingCriteria);
            // The change-currency control appears only when the portal allows currency change and
            // the search did not start from an air booking confirmation.
            if (PortalManager.getInstance().isChangeCurrencyAvailable() && !bookingCriteria.isSearchFromAirBookingConfirmation()) {
                priceSummaryLayout.setChangeCurrencyVisibility(true);
            } else {
                priceSummaryLayout.setChangeCurrencyVisibility(false);
            }
        } else {
            topDetailLayout.removeAllViews();
            roomNGuestLayout.removeAllViews();
            hotelRoomsLayout.removeAllViews();
        }
        // Applies the booking-time currency to both price layouts once the sections are filled.
        updatePriceViews();
    }

    /**
     * Passes the currency and ratio stored at booking time to the top and summary layouts.
     * onCurrencyChanged calls it again so both layouts redraw with them.
     */
    private void updatePriceViews() {
        if (topDetailLayout != null) {
            topDetailLayout.setCurrencyInfo(bookingCriteria.getSelectedCurrencyAtBookingTime(), bookingCriteria.getSelectedCurrencyRatioAtBookingTime());
        }
        if (priceSummaryLayout != null) {
            priceSummaryLayout.setCurrencyInfo(bookingCriteria.getSelectedCurrencyAtBookingTime(), bookingCriteria.getSelectedCurrencyRatioAtBookingTime());
        }
    }

    /**
     * Wires each tap target to its handler. The insurance view's callbacks are Kotlin function
     * types, which is why their handlers return Unit.
     */
    private void setupListeners() {
        insuranceBenefitsView.setOnCheckedChangedListener(checked -> onInsuranceToggled(checked));
        insuranceBenefitsView.setOnInfoClickListener(() -> openInsuranceInfo());
        priceSummaryLayout.getPromoCodeTextView().setOnClickListener(view -> openPromoCodeDialog(view));
        priceSummaryLayout.getTaxesNFeesImageView().setOnClickListener(view -> openTaxesWebView(view));
        cancellationPolicyView.setOnClickListener(view -> openCancellationPolicy(view));
        priceSummaryLayout.setClickListenerOnChangeCurrency(view -> openCurrencyConverter(view));
        priceSummaryLayout.getHotelRewardsTextViewAmount().setOnClickListener(view -> onRewardsClicked(view));
    }

    /**
     * Ignores the passed flag. applyInsurance reads the checked state from the view itself.
     */
    private Unit onInsuranceToggled(Boolean checked) {
        applyInsurance();
        return Unit.INSTANCE;
    }

    private Unit openInsuranceInfo() {
        // Adds a random cache query value between 0 and 99, so the web screen gets a URL that
        // changes between visits.
        String insuranceUrl =
                PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(10004)
                        + "?cache=" + (int) (Math.random() * 100);
        BaseControllerPropertiesModel ccBaseControllerPropertiesModel = new BaseControllerPropertiesModel();
        ccBaseControllerPropertiesModel.setBackButtonVisible(true);
        ccBaseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        ccBaseControllerPropertiesModel.setWebsiteURL(insuranceUrl);
        ccBaseControllerPropertiesModel.setScreenTitle(getString(R.string.GlobalInsurance));
        ActivityNavigator.navigate(this, WebActivity.class, ccBaseControllerPropertiesModel, null);
        return Unit.INSTANCE;
    }

    private void openPromoCodeDialog(View view) {
        // Stores the current price model in the criteria first, so the dialog works with the
        // current totals.
        bookingCriteria.setHotelRoomPriceViewModel(roomPriceViewModel);
        PromoCodeDialog promoCodeDialog = new PromoCodeDialog(this, bookingCriteria, (result) -> onPromoCodeResult(result));
        promoCodeDialog.show();
    }

    /**
     * A null result changes nothing. A coupon applies only when its amount is negative and no
     * promo is applied yet, so a second code is ignored. For example, -25 passes because 25 > 0,
     * while 0 or a positive amount is dropped.
     */
    private void onPromoCodeResult(PromoCodeResult promoCodeResult) {
        if (promoCodeResult != null) {
            discountAmount = promoCodeResult.getDiscountDetails().getCouponDiscountAmount();

            if (-discountAmount > 0.0f && !roomPriceViewModel.isPromoCodeApplied()) {
                applyPromoDiscount(discountAmount, promoCodeResult.getCouponCode());
            }
        }
    }

    private void openTaxesWebView(View view) {
        // Tints the info icon with the hit color. onStart sets it back to blue500 when the screen
        // returns.
        priceSummaryLayout.getTaxesNFeesImageView().setTextColor(getResources().getColor(R.color.info_icon_hit_color));
        String taxesFeesUrl = PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(15) + "?cache=" + (int) (Math.random() * 100);
        BaseControllerPropertiesModel ccBaseControllerPropertiesModel = new BaseControllerPropertiesModel();
        ccBaseControllerPropertiesModel.setScreenTitle(getString(R.string.flightPriceSummaryScreen_screenTitle_taxFessWebScreen));
        ccBaseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        ccBaseControllerPropertiesModel.setWebsiteURL(taxesFeesUrl);
        ccBaseControllerPropertiesModel.setBackButtonVisible(true);
        ActivityNavigator.navigate(this, WebActivity.class, ccBaseControllerPropertiesModel, null);
    }

    private void openCancellationPolicy(View v) {
        BaseControllerPropertiesModel cancellationPolicyScreenDataInfo = new BaseControllerPropertiesModel();
        cancellationPolicyScreenDataInfo.setCallToActionVisible(false);
        cancellationPolicyScreenDataInfo.setFullScreen(false);
        cancellationPolicyScreenDataInfo.setScreenTitle(getResources().getString(R.string.GlobalCancellationPolicy));
        cancellationPolicyScreenDataInfo.setScreenType(BaseControllerTypeEnum.DEFAULT);
        cancellationPolicyScreenDataInfo.setBackButtonVisible(true);

        // Sends the selected room from the criteria as the screen's data.
        ActivityNavigator.navigate(this, HotelCancellationPolicyActivity.class, cancellationPolicyScreenDataInfo, bookingCriteria.getSelectedRoom());
    }

    /**
     * Shows a loader and runs the currency refresh command. The outcome arrives as a
     * CurrencyChangeEvent in isCurrencySelected, which hides the loader.
     */
    private void openCurrencyConverter(View v) {
        setLoadingTitle(getString(R.string.ScreenTxtJustAMinute));
        showLoadingMessages(new String[]{getString(R.string.ScreenTxtCurrencyConversionSubHeaderMsg)});
        ActivityNavigator.execute(new CurrencyRefreshCommand(this), true, true);
    }

    private void onRewardsClicked(View view) {
        // With an active session, the sign-in request runs directly with a view model flagged as
        // coming from this screen. Without one, the login screen opens instead, with a MY_REWARDS
        // page marker and the hotel sign-up loyalty check turned on.
        if (HotelBookingCriteria.isSessionActive()) {
            LoginViewModel loginViewModel = new LoginViewModel();
            loginViewModel.setPassedFromHotelPriceDetailsScreen(true);
            // The criteria also carries the came-from-price-screen flag, so code receiving it can
            // tell where the flow started.
            bookingCriteria.setPassedFromHotelPriceScreen(true);
            loginViewModel.setHotelBookingCriteria(bookingCriteria);
            showLoadingMessages(new String[]{getString(R.string.text_loading_message_gather_account_details)});
            setLoadingTitle(getString(R.string.text_loader_header_processing_request));
            ActivityNavigator.execute(new SignInRequest(this, loginViewModel), false);
        } else {
            BaseControllerPropertiesModel signInBaseControllerProps = new BaseControllerPropertiesModel();
            signInBaseControllerProps.setCallToActionVisible(true);
            signInBaseControllerProps.setCallToActionLabel(getString(R.string.SignInTitle));
            signInBaseControllerProps.setFullScreen(true);
            signInBaseControllerProps.setScreenTitle(getString(R.string.SignInTitle));
            signInBaseControllerProps.setScreenType(BaseControllerTypeEnum.COMPENDIUM);
            signInBaseControllerProps.setBackButtonVisible(true);
            signInBaseControllerProps.setBackButtonResourceId(2131231137);

            LoginViewModel loginViewModel = new LoginViewModel();
            loginViewModel.setPassedFromHotelPriceDetailsScreen(true);
            loginViewModel.setHotelBookingCriteria(bookingCriteria);
            loginViewModel.setCheckForHotelSignUpLoyalty(true);

            Bundle page = new Bundle();
            page.putSerializable("key_from_screen", PageComponent.Page.MY_REWARDS);
            // The login screen is addressed by class name, not by class reference.
            ActivityNavigator.navigate(this, "com.belnenia.feature.userprofile.auth.signin.views.activities.LoginActivity", signInBaseControllerProps, loginViewModel, page);
        }
    }

    /**
     * Runs only while the activity is registered on the EventBus, that is, between onResume and
     * onPause. It shows the account-created alert.
     */
    @Subscribe
    public void onSignUpFasterCheckOut(SignUpRequest.SignUpEvent aEvent) {
        ActivityNavigator.showAlert(this, null, getString(R.string.account_created_message), getString(R.string.GlobalOK));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so the subscribers here receive
        // events only while the screen is in the foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Receives the result of the command started in openCurrencyConverter. Success opens the
     * currency list; failure shows a short toast.
     */
    @Subscribe
    public void isCurrencySelected(CurrencyChangeEvent e) {
        hideLoadingMessage();
        if(e.isSuccess()){
            openCurrencyScreen();
        }else{
            Toast.makeText(this, R.string.currency_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    private void openCurrencyScreen(){
        BaseControllerPropertiesModel modelCurrencyScreen = new BaseControllerPropertiesModel();
        modelCurrencyScreen.setCallToActionVisible(false);
        modelCurrencyScreen.setFullScreen(false);
        modelCurrencyScreen.setCallToActionLabel(null);
        // This request code lets onActivityResult recognize the return from the currency screen.
        modelCurrencyScreen.setCompendiumScreenRequestCode(currencyRequestCode);
        modelCurrencyScreen.setScreenTitle(getString(R.string.GlobalCurrency));
        modelCurrencyScreen.setScreenSubTitle("");
        modelCurrencyScreen.setScreenType(BaseControllerTypeEnum.COMPENDIUM);
        modelCurrencyScreen.setBackButtonVisible(true);
        ActivityNavigator.navigate(HotelPriceDetailsActivity.this, "com.belnenia.feature.other.currency.views.activities.CurrencyConverterActivity", modelCurrencyScreen, null);
    }

    /**
     * discountAmount arrives negative, so -discountAmount is the positive promo value. The first
     * branch runs when a rewards redemption is already in the discount. It adds the promo to the
     * discount and checks the sum against the max discount. Example: max 50, rewards 10 already in
     * a discount of 10, coupon -20. The discount becomes 30, which is under 50, so the reservation
     * drops by 20.
     */
    private void applyPromoDiscount(float discountAmount, String couponCode) {
        priceSummaryLayout.getTotalDiscountRelativeLayout().setVisibility(View.VISIBLE);
        priceSummaryLayout.getTotalDiscountTextView().setVisibility(View.VISIBLE);
        priceSummaryLayout.getTotalDiscountAmountTextView().setVisibility(View.VISIBLE);

        if (PortalManager.getInstance().getCurrentPortal().isRewardsAvailable() && PortalManager.getInstance().isUserProfileAvailable()
                && roomPriceViewModel.isRewardsApplied() && rewardsPoints > 0) {
            //final discount amount after adding rewards and promo code discount.
            roomPriceViewModel.setTotalDiscountPrice(roomPriceViewModel.getTotalDiscountPrice() + (-discountAmount));
            if(bookingCriteria.getHotelPriceDetailsModel().getMaxDiscount() > roomPriceViewModel.getTotalDiscountPrice()){
                roomPriceViewModel.setMaxPromoDiscountAmount((-discountAmount));
                roomPriceViewModel.setTotalReservationPrice(roomPriceViewModel.getTotalReservationPrice() - (-discountAmount));
                ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertPromoCodeAccepted) +" " + CurrencyFormatter.formatPrice( -1 * discountAmount, false, bookingCriteria.getSelectedCurrencyAtBookingTime(),
                        bookingCriteria.getSelectedCurrencyRatioAtBookingTime()),  getString(R.string.GlobalOK));
            } else{
                // Over the cap, only the part of the promo beyond the rewards counts. Example:
                // coupon -45 and rewards 10 give a promo of 35. The total discount is set to 45,
                // and the reservation drops by 35.
                float promoDiscountAmount = -discountAmount - rewardsPoints;
                roomPriceViewModel.setMaxPromoDiscountAmount(promoDiscountAmount);
                roomPriceViewModel.setTotalDiscountPrice(-discountAmount);
                roomPriceViewModel.setRewardsAndPromoDiscountAmount(promoDiscountAmount);
                roomPriceViewModel.setTotalReservationPrice(roomPriceViewModel.getTotalReservationPrice() - (promoDiscountAmount));
                showRewardsLimitMessage(promoDiscountAmount);
            }
        } else {
            // Without rewards, the whole promo value is added to the discount and subtracted from
            // the reservation total, and an accepted alert shows the formatted amount.
            roomPriceViewModel.setMaxPromoDiscountAmount((-discountAmount));
            roomPriceViewModel.setTotalDiscountPrice(roomPriceViewModel.getTotalDiscountPrice() + (-discountAmount));
            roomPriceViewModel.setTotalReservationPrice(roomPriceViewModel.getTotalReservationPrice() - (-discountAmount));
            ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertPromoCodeAccepted) + " " + CurrencyFormatter.formatPrice( -1 * discountAmount, false, bookingCriteria.getSelectedCurrencyAtBookingTime(),
                    bookingCriteria.getSelectedCurrencyRatioAtBookingTime()), getString(R.string.GlobalOK));
        }

        // Keeps the coupon amount with its negative sign. bindPriceSummary negates it again when
        // it reapplies the promo.
        roomPriceViewModel.setCouponDiscountAmount(discountAmount);
        priceSummaryLayout.getTotalDiscountAmountTextView().setText("-" + CurrencyFormatter.formatPrice(roomPriceViewModel.getTotalDiscountPrice(), false, bookingCriteria.getSelectedCurrencyAtBookingTime(),
                bookingCriteria.getSelectedCurrencyRatioAtBookingTime()));
        roomPriceViewModel.setCouponCode(couponCode);
        // Once set, later promo dialog results are ignored by onPromoCodeResult, and
        // bindPriceSummary disables the promo link on its next run.
        roomPriceViewModel.setPromoCodeApplied(true);
        priceSummaryLayout.setPromoCodeText(this, roomPriceViewModel.getCouponCode());
        refreshTotal();
        setDiscountVisibility(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resets the taxes icon color that openTaxesWebView changed, so it looks normal again
        // after returning from the web screen.
        priceSummaryLayout.getTaxesNFeesImageView().setTextColor(getResources().getColor(R.color.blue500));
    }

    /**
     * Rebuilds every price figure from the criteria in a fixed order. The order is subtotal and
     * nights, then taxes and the reservation total, then booking credit, trip savings, an already
     * applied promo and rewards. Each discount step subtracts from the total built by the earlier
     * steps, so the order matters. It runs at creation and again on every new intent.
     */
    private void bindPriceSummary () {
        // The travel-safe section is shown only when the insurance amount is positive.
        travelSafeView.setVisibility(bookingCriteria.getHotelPriceDetailsModel().getInsuranceAmount() > 0 ? View.VISIBLE : View.GONE);
        insuranceBenefitsView.setPrice(CurrencyFormatter.formatPrice(bookingCriteria.getHotelPriceDetailsModel().getInsuranceAmount(), false));

        if (bookingCriteria.getHotelSearchCriteria().getHotelRoomInformationList() != null && bookingCriteria.getHotelSearchCriteria().getHotelRoomInformationList().size() > 0) {
            // Adds the selected room's daily rates once for each entry in the room information
            // list. Two rooms with rates of 100 and 120 give 440.
            for (int roomIdx = 0; roomIdx < bookingCriteria.getHotelSearchCriteria().getHotelRoomInformationList().size(); roomIdx++) {
                    accumulateRoomRates(bookingCriteria.getSelectedRoom().getRoomDailyRatesList());
            }
            roomPriceViewModel.setRoomSubTotalPrice(roomRatesTotal);
            // Resets the accumulator so a later call starts from zero.
            roomRatesTotal = 0.0f;
            // A zero subtotal leaves the subtotal text and the top total untouched.
            if (roomPriceViewModel.getRoomSubTotalPrice() > 0.0f) {
                priceSummaryLayout.setTextInSubTotalTextview(roomPriceViewModel.getRoomSubTotalPrice());
                topDetailLayout.setTotalPriceToTopLayout(roomPriceViewModel.getRoomSubTotalPrice());
            }
        } else {
            roomPriceViewModel.setRoomSubTotalPrice(0.0f);
            priceSummaryLayout.setTextInSubTotalTextview(roomPriceViewModel.getRoomSubTotalPrice());
        }

        if (bookingCriteria.getHotelSearchCriteria().getCheckInDate() != null && bookingCriteria.getHotelSearchCriteria().getCheckOutDate() != null) {
            Calendar startCalendarDate = bookingCriteria.getHotelSearchCriteria().getCheckInDate();
            Calendar endCalendarDate = bookingCriteria.getHotelSearchCriteria().getCheckOutDate();
            // Night count comes from DateUtils.daysBetween with check-out passed first and
            // check-in second. It is skipped when either date is missing.
            roomPriceViewModel.setNoOfNights(DateUtils.daysBetween(endCalendarDate, startCalendarDate));
        }

        // Taxes are spread per night. A total of 90 over 3 nights shows 30. With zero nights the
        // whole tax total is shown as the per-night figure, which avoids dividing by zero.
        if (bookingCriteria.getHotelPriceDetailsModel().getTotalTaxesAndFees() >= 0) {
            roomPriceViewModel.setTotalTaxPrice(bookingCriteria.getHotelPriceDetailsModel().getTotalTaxesAndFees());

            if (roomPriceViewModel.getNoOfNights() > 0) {
                roomPriceViewModel.setTaxesPerNight(roomPriceViewModel.getTotalTaxPrice() / roomPriceViewModel.getNoOfNights());
            } else {
                roomPriceViewModel.setTaxesPerNight(roomPriceViewModel.getTotalTaxPrice());
            }
            priceSummaryLayout.setTextInTaxNFeesAmountTextView(roomPriceViewModel.getTaxesPerNight());
        }

        // The reservation total is set only when both the subtotal and the taxes are positive.
        // Otherwise it keeps the view model's current value, which is 0 on a fresh model. The
        // discount steps below then skip subtracting from it.
        if (roomPriceViewModel.getRoomSubTotalPrice() > 0.0f && roomPriceViewModel.getTotalTaxPrice() > 0.0f) {
            roomPriceViewModel.setTotalReservationPrice((roomPriceViewModel.getRoomSubTotalPrice() + roomPriceViewModel.getTotalTaxPrice()));
            priceSummaryLayout.setTotalReservationPrice(roomPriceViewModel.getTotalReservationPrice());
            topDetailLayout.setTotalPriceToTopLayout(roomPriceViewModel.getTotalReservationPrice());
        }

        // A positive leftover discount is cleared, so a rerun does not stack discounts on top of
        // those already counted.
        if (roomPriceViewModel.getTotalDiscountPrice() > 0.0f) {
            roomPriceViewModel.setTotalDiscountPrice(0.0f);
        }

        // Booking credit is stored as a negative amount. -15 gives a discount of 15, and adding
        // -15 to the total lowers it by 15.
        if (-bookingCriteria.getHotelPriceDetailsModel().getBookingCreditDiscountAmount() > 0.0f) {
            setDiscountVisibility(true);
            float discountPrice = -bookingCriteria.getHotelPriceDetailsModel().getBookingCreditDiscountAmount();
            roomPriceViewModel.setTotalDiscountPrice(discountPrice);
            if (roomPriceViewModel.getTotalReservationPrice() > 0.0f) {
                roomPriceViewModel.setTotalReservationPrice(roomPriceViewModel.getTotalReservationPrice() + (bookingCriteria.getHotelPriceDetailsModel().getBookingCreditDiscountAmount()));
                priceSummaryLayout.setTextInTotalDiscountTextview(roomPriceViewModel.getTotalDiscountPrice());
                refreshTotal();
            }
        } else {
            setDiscountVisibility(false);
        }

        // Trip savings are added to any credit discount already set. Credit 15 plus savings 10
        // shows 25, and the total drops by another 10.
        if (-bookingCriteria.getHotelPriceDetailsModel().getTripSavingAmount() > 0.0f) {
            setDiscountVisibility(true);
            if (roomPriceViewModel.getTotalDiscountPrice() > 0.0f) {
                roomPriceViewModel.setTotalDiscountPrice(roomPriceViewModel.getTotalDiscountPrice() + -bookingCriteria.getHotelPriceDetailsModel().getTripSavingAmount());
                priceSummaryLayout.setTextInTotalDiscountTextview(roomPriceViewModel.getTotalDiscountPrice());
            } else {
                roomPriceViewModel.setTotalDiscountPrice(-bookingCriteria.getHotelPriceDetailsModel().getTripSavingAmount());
                priceSummaryLayout.setTextInTotalDiscountTextview(-bookingCriteria.getHotelPriceDetailsModel().getTripSavingAmount());
            }

            if (roomPriceViewModel.getTotalReservationPrice() > 0.0f) {
                roomPriceViewModel.setTotalReservationPrice(roomPriceViewModel.getTotalReservationPrice() - (-bookingCriteria.getHotelPriceDetailsModel().getTripSavingAmount()));
                priceSummaryLayout.setTextInTotalDiscountTextview(roomPriceViewModel.getTotalDiscountPrice());
                refreshTotal();
            }
        }

        // Reapplies a promo recorded in a restored or reused view model. The promo link is locked,
        // the coupon value is added back to the discount and subtracted from the total rebuilt
        // above.
        if (roomPriceViewModel.isPromoCodeApplied()) {

            setDiscountVisibility(roomPriceViewModel.isPromoCodeApplied());
            priceSummaryLayout.getPromoCodeTextView().setClickable(false);
            priceSummaryLayout.getPromoCodeTextView().setEnabled(false);
            float promoCode = roomPriceViewModel.getTotalDiscountPrice() + -roomPriceViewModel.getCouponDiscountAmount();
            roomPriceViewModel.setTotalDiscountPrice(promoCode);
            priceSummaryLayout.setTextInTotalDiscountTextview(promoCode);
            roomPriceViewModel.setTotalReservationPrice(roomPriceViewModel.getTotalReservationPrice() - (-roomPriceViewModel.getCouponDiscountAmount()));
            refreshTotal();
            priceSummaryLayout.setPromoCodeText(this, roomPriceViewModel.getCouponCode());
        }

        if (PortalManager.getInstance().getCurrentPortal().isRewardsAvailable() && PortalManager.getInstance().isUserProfileAvailable()) {
            // Rewards are used only when loyalty details exist, their points value parses to a
            // number of zero or more, and the user token is not empty.
            if (bookingCriteria.getHotelPriceDetailsModel().getUserLoyaltyAccountDetailsViewModel() != null && Float.parseFloat(bookingCriteria.getHotelPriceDetailsModel().getUserLoyaltyAccountDetailsViewModel().getCurrencyEquivalentPoints()) >= 0
                    && bookingCriteria.getHotelPriceDetailsModel().getUserLoyaltyAccountDetailsViewModel().getUserToken() != null && bookingCriteria.getHotelPriceDetailsModel().getUserLoyaltyAccountDetailsViewModel().getUserToken().length() > 0) {
                // Points worth more than the max discount are capped. 80 against a max of 50 gives
                // 50, and the promo link is hidden. If a promo is already applied, the reward
                // discount is reset and the cap is added to the discount.
                if (Float.parseFloat(bookingCriteria.getHotelPriceDetailsModel().getUserLoyaltyAccountDetailsViewModel().getCurrencyEquivalentPoints()) > bookingCriteria.getHotelPriceDetailsModel().getMaxDiscount()) {
                    if (rewardsPoints > 0) {
                        rewardsPoints = 0;
                    }
                    rewardsPoints = bookingCriteria.getHotelPriceDetailsModel().getMaxDiscount();
                    priceSummaryLayout.getPromoCodeTextView().setVisibility(View.GONE);
                    if (roomPriceViewModel.isPromoCodeApplied()) {
                        roomPriceViewModel.setRewardDiscountAmount(0);
                        roomPriceViewModel.setTotalDiscountPrice(roomPriceViewModel.getTotalDiscountPrice() + rewardsPoints);
                    }
                } else {
                    rewardsPoints = Float.parseFloat(bookingCriteria.getHotelPriceDetailsModel().getUserLoyaltyAccountDetailsViewModel().getCurrencyEquivalentPoints());
                }
                priceSummaryLayout.setRewardsPointsSection(rewardsPoints);
                setRewardsVisibility(true);
            } else {
                setRewardsVisibility(false);
            }
            updateRewardsSection();
        }
        // Title and disclaimer are updated last because the disclaimer uses the final reservation
        // total.
        updateTitle();
        updateDisclaimer();
    }

    /**
     * A redemption is handled only with an active session in the sign-up flow, a non-empty token
     * and positive rewards. Otherwise the rewards row shows the earned-points prompt.
     */
    private void updateRewardsSection() {
        if (HotelBookingCriteria.isSessionActive()) {
            if (isSignUpFlow) {
                if (bookingCriteria.getHotelPriceDetailsModel().getUserLoyaltyAccountDetailsViewModel() != null && bookingCriteria.getHotelPriceDetailsModel().getUserLoyaltyAccountDetailsViewModel().getUserToken() != null && bookingCriteria.getHotelPriceDetailsModel().getUserLoyaltyAccountDetailsViewModel().getUserToken().length() > 0 && rewardsPoints > 0) {
                    // When rewards are applied, the rewards link is locked. If no reward discount
                    // is recorded yet, applyRewardsRedemption may first cap the combined rewards
                    // and promo discount.
                    if (roomPriceViewModel.isRewardsApplied()) {
                        setDiscountVisibility(true);
                        priceSummaryLayout.getHotelRewardsTextViewAmount().setTextColor(getResources().getColor(R.color.HotelRewardsTextColor));
                        priceSummaryLayout.getHotelRewardsTextViewAmount().setClickable(false);
                        priceSummaryLayout.getHotelRewardsTextViewAmount().setEnabled(false);
                        if (PortalManager.getInstance().getCurrentPortal().isRewardsAvailable() && PortalManager.getInstance().isUserProfileAvailable() && roomPriceViewModel.getRewardDiscountAmount() == 0) {
                            applyRewardsRedemption();
                        }
                        // When applyRewardsRedemption stored a combined amount, the discount it
                        // set stays as is. Otherwise the rewards value is added to the discount
                        // and taken off the total.
                        if (roomPriceViewModel.getRewardsAndPromoDiscountAmount() > 0) {
                            roomPriceViewModel.setTotalDiscountPrice(roomPriceViewModel.getTotalDiscountPrice());
                        } else {
                            roomPriceViewModel.setTotalDiscountPrice(roomPriceViewModel.getTotalDiscountPrice() + rewardsPoints);
                            roomPriceViewModel.setTotalReservationPrice(roomPriceViewModel.getTotalReservationPrice() - (rewardsPoints));
                        }

                        priceSummaryLayout.setTextInTotalDiscountTextview(roomPriceViewModel.getTotalDiscountPrice());
                        // Records the rewards value so a later pass sees a non-zero reward
                        // discount and skips applyRewardsRedemption.
                        roomPriceViewModel.setRewardDiscountAmount(rewardsPoints);
                        refreshTotal();
                    }else if(roomPriceViewModel.getTotalDiscountPrice() == 0){
                        setDiscountVisibility(false);
                    }
                } else {
                    setRewardsVisibility(false);
                }
            } else {
                // The session is active here, so this shows the earned-points text with the redeem
                // link.
                setRewardsText(HotelBookingCriteria.isSessionActive());
            }
        } else {
            // The session is inactive here, so this shows the sign-in link instead.
            setRewardsText(HotelBookingCriteria.isSessionActive());
        }
    }

    /**
     * Always shows the rewards row. Signed in, it shows the earned text with "redeem now"; signed
     * out, the points-earned label with "sign in". The points label comes from ActivityUtils.
     */
    private void setRewardsText(boolean isSignedIn) {
        setRewardsVisibility(true);
        if (isSignedIn) {
            String textToDisplay = String.format(getString(R.string.rewards_earned_text), ActivityUtils.getPointsLabel(this));
            priceSummaryLayout.getHotelRewardsCustomTextView().setText(textToDisplay);
            priceSummaryLayout.getHotelRewardsTextViewAmount().setText(getString(R.string.ScreenTxtHotelRedeemNow));
        } else {
            priceSummaryLayout.getHotelRewardsCustomTextView().setText(String.format(getString(R.string.hotel_rewards_points_earned_label_text), ActivityUtils.getPointsLabel(this)));
            priceSummaryLayout.getHotelRewardsTextViewAmount().setText(getString(R.string.GlobalSignIn));
        }
    }

    /**
     * Runs only when the discount already meets or exceeds the max discount. It splits the cap
     * between the coupon and the rewards. With coupon -60 and rewards 50, the difference is 10, so
     * the combined amount is 10 and the discount is 60. With coupon -30, the difference is -20, so
     * the combined amount is 50 and the discount becomes 50.
     */
    private void applyRewardsRedemption() {
        if (bookingCriteria.getHotelPriceDetailsModel().getMaxDiscount() <= roomPriceViewModel.getTotalDiscountPrice()) {
            float totalDiscount = -roomPriceViewModel.getCouponDiscountAmount();
            float maxRewardPromoDiscountAmount = totalDiscount - rewardsPoints;
            if (maxRewardPromoDiscountAmount == 0)  {
                roomPriceViewModel.setRewardsAndPromoDiscountAmount(rewardsPoints);
            } else if (maxRewardPromoDiscountAmount < 0) {
                roomPriceViewModel.setRewardsAndPromoDiscountAmount(rewardsPoints);
                totalDiscount = rewardsPoints;
            } else {
                roomPriceViewModel.setRewardsAndPromoDiscountAmount(maxRewardPromoDiscountAmount);
            }
            roomPriceViewModel.setMaxPromoDiscountAmount(maxRewardPromoDiscountAmount);
            roomPriceViewModel.setTotalDiscountPrice(totalDiscount);
            showRewardsLimitMessage(maxRewardPromoDiscountAmount);
        }
    }

    private void showRewardsLimitMessage(float promoDiscSum) {
        // The alert appears at most once per view model, because the flag is set right after. It
        // shows only the limit text when a promo is already applied. Otherwise it shows the
        // accepted message, the amount and the limit text, with "<br/>" between them.
        if(!roomPriceViewModel.isShowMaxDiscountAvailPopUpDialog()){
            ActivityNavigator.showAlert(this, null, roomPriceViewModel.isPromoCodeApplied() ?
                    getString(R.string.hotel_rewards_points_maximum_redeem_text) :
                    getString(R.string.GlobalAlertPromoCodeAccepted) + " " + CurrencyFormatter.formatPrice(promoDiscSum, false, bookingCriteria.getSelectedCurrencyAtBookingTime(),
                            bookingCriteria.getSelectedCurrencyRatioAtBookingTime()) + ".<br/>" +
                            getString(R.string.hotel_rewards_points_maximum_redeem_text), getString(R.string.GlobalOK));
        }
        roomPriceViewModel.setShowMaxDiscountAvailPopUpDialog(true);
    }

    /**
     * Appends the currency code in parentheses, using the booking-time currency or, if none is
     * set, the default currency. A code X gives "title (X)".
     */
    public void updateTitle(){
        titleTextView.setText(getString(R.string.hotel_price_details_card_view_title_text) + " ("
                + (bookingCriteria.getSelectedCurrencyAtBookingTime() != null ? bookingCriteria.getSelectedCurrencyAtBookingTime()
                : CurrencyFormatter.getDefaultCurrency()).getCode()
                + ")");
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, so later getIntent calls see it.
        setIntent(intent);
        loadIntentData(intent);
        // Recomputes everything from the new criteria. That sets the reservation total back to
        // subtotal plus taxes, without insurance.
        bindPriceSummary();

        // Adds the insurance back to the rebuilt total when it was applied before.
        if (roomPriceViewModel.isInsuranceApplied()) {
            applyInsurance();
        }
    }

    /**
     * Redraws the stored figures in the current currency without recomputing them. Each figure is
     * redrawn only when it is positive. The USD line is drawn only for a foreign currency.
     */
    @Override
    public void onCurrencyChanged() {
        updatePriceViews();
        if (roomPriceViewModel.getRoomSubTotalPrice() > 0.0f) {
            priceSummaryLayout.setTextInSubTotalTextview(roomPriceViewModel.getRoomSubTotalPrice());
        }
        if (roomPriceViewModel.getTaxesPerNight() > 0.0f) {
            priceSummaryLayout.setTextInTaxNFeesAmountTextView(roomPriceViewModel.getTaxesPerNight());
        }
        if (roomPriceViewModel.getTotalReservationPrice() > 0.0f) {
            topDetailLayout.setTotalPriceToTopLayout(roomPriceViewModel.getTotalReservationPrice());
        }
        if (roomPriceViewModel.getTotalDiscountPrice() > 0.0f) {
            priceSummaryLayout.setTextInTotalDiscountTextview(roomPriceViewModel.getTotalDiscountPrice());
        }
        if (roomPriceViewModel.getTotalReservationPrice() > 0.0f) {
            priceSummaryLayout.setTotalReservationPrice(roomPriceViewModel.getTotalReservationPrice());
            if (CurrencyFormatter.isForeignCurrency()) {
                priceSummaryLayout.setTotalReservationPriceInUSD(roomPriceViewModel.getTotalReservationPrice());
            }
        }
        // The insurance amount in the summary is redrawn only while the insurance box is checked.
        // The price on the insurance view is redrawn whenever insurance is offered.
        if (bookingCriteria.getHotelPriceDetailsModel().getInsuranceAmount() > 0 && insuranceBenefitsView.isChecked()) {
            priceSummaryLayout.getInsuranceAmountTextView().setText(CurrencyFormatter.formatPrice(bookingCriteria.getHotelPriceDetailsModel().getInsuranceAmount(), false, bookingCriteria.getSelectedCurrencyAtBookingTime(),
                    bookingCriteria.getSelectedCurrencyRatioAtBookingTime()));
        }
        if (bookingCriteria.getHotelPriceDetailsModel().getInsuranceAmount() > 0) {
            insuranceBenefitsView.setPrice(CurrencyFormatter.formatPrice(bookingCriteria.getHotelPriceDetailsModel().getInsuranceAmount(), false));
        }

        updateTitle();
        updateDisclaimer();

        // The rewards line is redrawn only when rewards and profiles are available, loyalty
        // details with points and a non-empty token exist, and rewardsPoints is positive.
        if (PortalManager.getInstance().getCurrentPortal().isRewardsAvailable() && PortalManager.getInstance().isUserProfileAvailable()
                && bookingCriteria.getHotelPriceDetailsModel().getUserLoyaltyAccountDetailsViewModel() != null && bookingCriteria.getHotelPriceDetailsModel().getUserLoyaltyAccountDetailsViewModel().getCurrencyEquivalentPoints() != null &&
                rewardsPoints > 0 && bookingCriteria.getHotelPriceDetailsModel().getUserLoyaltyAccountDetailsViewModel().getUserToken() != null && bookingCriteria.getHotelPriceDetailsModel().getUserLoyaltyAccountDetailsViewModel().getUserToken().length() > 0) {
            priceSummaryLayout.setRewardsPointsSection(rewardsPoints);
        }
    }

    /**
     * Shows one of three disclaimers. For an air-booking search with a different booking-time
     * currency, it converts with the stored ratio. For other searches in a foreign currency, it
     * converts against USD. Otherwise it hides the disclaimer and sets the USD total to 0.
     */
    public void updateDisclaimer(){
        if (isForeignCurrency()) {
            disclaimerTextView.setVisibility(View.VISIBLE);
            disclaimerTextView.setText(Html.fromHtml(CurrencyFormatter.getDisclaimerText(this, roomPriceViewModel.getTotalReservationPrice(), bookingCriteria.getSelectedCurrencyRatioAtBookingTime(),
                    CurrencyFormatter.getSelectedCurrency(), bookingCriteria.getSelectedCurrencyAtBookingTime())));
            priceSummaryLayout.setTotalReservationPriceInUSD(roomPriceViewModel.getTotalReservationPrice());
        } else if (!bookingCriteria.isSearchFromAirBookingConfirmation() && CurrencyFormatter.isForeignCurrency()) {
            disclaimerTextView.setVisibility(View.VISIBLE);
            disclaimerTextView.setText(Html.fromHtml(CurrencyFormatter.getDisclaimerText(this, roomPriceViewModel.getTotalReservationPrice(),
                    CurrencyFormatter.fromCurrencyCode("USD"))));
            priceSummaryLayout.setTotalReservationPriceInUSD(roomPriceViewModel.getTotalReservationPrice());
        } else {
            disclaimerTextView.setVisibility(View.GONE);
            priceSummaryLayout.setTotalReservationPriceInUSD(0);
        }
    }

    /**
     * True only for searches from the air booking confirmation whose booking-time currency is set
     * and differs from the currently selected currency.
     */
    private boolean isForeignCurrency(){
        return bookingCriteria.isSearchFromAirBookingConfirmation() && bookingCriteria.getSelectedCurrencyAtBookingTime() != null
                && !CurrencyFormatter.isSameCurrency(CurrencyFormatter.getSelectedCurrency(), bookingCriteria.getSelectedCurrencyAtBookingTime());
    }

    /**
     * traverse through each room's daily rate list and get the total room price.
     * @param dailyRates
     */
    private void accumulateRoomRates(List<RoomDailyRatesDataModel> dailyRates) {
        // A null rate list adds nothing to the accumulator.
        if (dailyRates != null) {
            for (RoomDailyRatesDataModel dataModel : dailyRates) {
                roomRatesTotal += dataModel.getDisplayRate();
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // These keys must match the ones read in onCreate, or the restore yields null.
        out.putSerializable("outState", roomPriceViewModel);
        out.putSerializable("hotelBookingCriteria",bookingCriteria);
    }

    /**
     * Does nothing when there is no positive insurance amount. Each toggle adds or removes the
     * amount once from the current total.
     */
    private void applyInsurance() {
        if (bookingCriteria.getHotelPriceDetailsModel().getInsuranceAmount() > 0) {
            if (insuranceBenefitsView.isChecked()) {

                priceSummaryLayout.getInsuranceRelativeLayout().setVisibility(View.VISIBLE);
                priceSummaryLayout.getInsuranceTextView().setVisibility(View.VISIBLE);
                priceSummaryLayout.getInsuranceAmountTextView().setVisibility(View.VISIBLE);
                priceSummaryLayout.getInsuranceAmountTextView().setText(CurrencyFormatter.formatPrice(bookingCriteria.getHotelPriceDetailsModel().getInsuranceAmount(), false, bookingCriteria.getSelectedCurrencyAtBookingTime(),
                        bookingCriteria.getSelectedCurrencyRatioAtBookingTime()));

                // Insurance is added only to a positive total, so a total that was never built
                // stays at 0.
                if (roomPriceViewModel.getTotalReservationPrice() > 0.0f) {
                    roomPriceViewModel.setTotalReservationPrice(roomPriceViewModel.getTotalReservationPrice() + bookingCriteria.getHotelPriceDetailsModel().getInsuranceAmount());
                    refreshTotal();
                }
                roomPriceViewModel.setInsuranceApplied(true);
            } else {
                // Removal subtracts only when the total covers the amount, so it never goes below
                // zero. A total of 200 with insurance of 12 becomes 188.
                if (roomPriceViewModel.getTotalReservationPrice() >= bookingCriteria.getHotelPriceDetailsModel().getInsuranceAmount()) {
                    roomPriceViewModel.setTotalReservationPrice(roomPriceViewModel.getTotalReservationPrice() - bookingCriteria.getHotelPriceDetailsModel().getInsuranceAmount());
                }
                refreshTotal();

                priceSummaryLayout.getInsuranceRelativeLayout().setVisibility(View.GONE);
                priceSummaryLayout.getInsuranceTextView().setVisibility(View.GONE);
                priceSummaryLayout.getInsuranceAmountTextView().setVisibility(View.GONE);
                roomPriceViewModel.setInsuranceApplied(false);
            }
        }
    }

    private void setDiscountVisibility(boolean isVisible) {
        if (isVisible) {
            priceSummaryLayout.getTotalDiscountRelativeLayout().setVisibility(View.VISIBLE);
            priceSummaryLayout.getTotalDiscountAmountTextView().setVisibility(View.VISIBLE);
            priceSummaryLayout.getTotalDiscountTextView().setVisibility(View.VISIBLE);
        } else {
            priceSummaryLayout.getTotalDiscountRelativeLayout().setVisibility(View.GONE);
            priceSummaryLayout.getTotalDiscountAmountTextView().setVisibility(View.GONE);
            priceSummaryLayout.getTotalDiscountTextView().setVisibility(View.GONE);
        }
    }

    private void setRewardsVisibility(boolean isVisible) {
        if (isVisible) {
            priceSummaryLayout.getHotelRewardsRelativeLayout().setVisibility(View.VISIBLE);
        } else {
            priceSummaryLayout.getHotelRewardsRelativeLayout().setVisibility(View.GONE);
        }
    }

    /**
     * The view model is the source of the total. The value is copied into the criteria's price
     * model so the next screens see it. updateDisclaimer runs last because it reads the same
     * value.
     */
    private void refreshTotal() {
        priceSummaryLayout.setTotalReservationPrice(roomPriceViewModel.getTotalReservationPrice());
        bookingCriteria.getHotelPriceDetailsModel().setTotalReservationPrice(roomPriceViewModel.getTotalReservationPrice());
        topDetailLayout.setTotalPriceToTopLayout(roomPriceViewModel.getTotalReservationPrice());
        priceSummaryLayout.setTotalReservationPriceInUSD(roomPriceViewModel.getTotalReservationPrice());
        updateDisclaimer();
    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();
        bookingCriteria.setHotelRoomPriceViewModel(roomPriceViewModel);
        // Traveler names are mapped into criteria before navigating, so the next screen receives
        // them with the price model.
        bookingCriteria.setTravelerCriteriaArrayList(mapTravelerCriteria(bookingCriteria.getHotelTravelerDetailsViewModel()));

        BaseControllerPropertiesModel cMPropertiesData = new BaseControllerPropertiesModel();
        cMPropertiesData.setBackButtonVisible(true);
        cMPropertiesData.setFullScreen(false);
        cMPropertiesData.setCallToActionVisible(true);
        cMPropertiesData.setScreenTitle(getResources().getString(R.string.hotelPaymentDetailTitle));
        cMPropertiesData.setCallToActionLabel(getResources().getString(R.string.hotelBookNowLabelText));

        // For a search that started from an air booking, the flow goes to the confirmation screen,
        // addressed by class name, with its call-to-action hidden. Other searches go to hotel
        // payment.
        if (bookingCriteria.isSearchFromAirBookingConfirmation()) {
            bookingCriteria.setTravelerCriteriaArrayList(mapTravelerCriteria(bookingCriteria.getHotelTravelerDetailsViewModel()));
            cMPropertiesData.setCallToActionVisible(false);
            cMPropertiesData.setScreenTitle(getString(R.string.text_confirmation));
            cMPropertiesData.setScreenType(BaseControllerTypeEnum.DEFAULT);
            cMPropertiesData.setMenuVisible(true);

            ActivityNavigator.navigate(this, "com.belnenia.feature.flight.booking.views.activities.AirBookingConfirmationActivity", cMPropertiesData, bookingCriteria);

        } else {
            ActivityNavigator.navigate(this, HotelPaymentActivity.class, cMPropertiesData, bookingCriteria);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Prices are redrawn in the current currency only for RESULT_CANCELED from the currency
        // screen.
        if(requestCode == currencyRequestCode && resultCode == RESULT_CANCELED){
            onCurrencyChanged();
        }
    }

    /**
     * Mapping HotelTravelerDetailsModel to HotelTravelerCriteria  data
     *
     * @param hotelTravelerDetailsViewModel HotelTravelerDetailsModel data
     * @return HotelTravelerCriteria data
     */

    public ArrayList<HotelTravelerCriteria> mapTravelerCriteria(HotelTravelerDetailsViewModel hotelTravelerDetailsViewModel) {
        if (hotelTravelerDetailsViewModel != null && hotelTravelerDetailsViewModel.getTravelerDetailsModels() != null) {

            ArrayList<HotelTravelerCriteria> travelerArrayList = new ArrayList<>();
            for (int tripNumber = 0; tripNumber < hotelTravelerDetailsViewModel.getTravelerDetailsModels().size(); tripNumber++) {
                HotelTravelerDetailsModel hotelTravelerDetailsModel = hotelTravelerDetailsViewModel.getTravelerDetailsModels().get(tripNumber);

                HotelTravelerCriteria hotelTravelerCriteria = new HotelTravelerCriteria();

                hotelTravelerCriteria.setTitle("");
                hotelTravelerCriteria.setFirstName(hotelTravelerDetailsModel.getFirstName().trim());
                hotelTravelerCriteria.setMiddleName(hotelTravelerDetailsModel.getMiddleName().trim());
                hotelTravelerCriteria.setLastName(hotelTravelerDetailsModel.getLastName().trim());

                travelerArrayList.add(hotelTravelerCriteria);
            }
            return travelerArrayList;
        } else {
            return null;
        }
    }

    /**
     * Opens the guest-information screen with a continue call-to-action and the current criteria.
     */
    protected void onContinueToTravelers() {
        BaseControllerPropertiesModel cMPropertiesData = new BaseControllerPropertiesModel();
        cMPropertiesData.setCallToActionVisible(true);
        cMPropertiesData.setFullScreen(false);
        cMPropertiesData.setCallToActionLabel(getString(R.string.GlobalContinueToNextStep));
        cMPropertiesData.setScreenTitle(getString(R.string.hotelGuestInfoTitle));
        cMPropertiesData.setScreenType(BaseControllerTypeEnum.DEFAULT);
        cMPropertiesData.setBackButtonVisible(true);
        cMPropertiesData.setMenuVisible(false);
        cMPropertiesData.setMenuVisible(true);
        ActivityNavigator.navigate(this, HotelTravelerActivity.class, cMPropertiesData, bookingCriteria);
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // Passes the portal's car and hotel support number to the shared menu handler.
        SupportMenuHelper.handleMenuItem(this, item,
                ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());

    }
}

/*
 * Runs the review step of a car booking: it takes the booking criteria from the launching intent
 * and shows the price breakdown. It lets the user toggle insurance, apply a promo code, change
 * currency, and open the tax, policy, rental notice and insurance pages, then forwards to payment
 * or back to the air booking confirmation. All prices live in one rate view model that the
 * handlers change in place. They rebuild the totals through a chain: applyFeesToTotal builds the
 * reservation total, updateInsurance adjusts it, updateAmountPayable derives the amount due now,
 * and updateTotalReservation and updateTotalDisplay push the results to the views. Currency
 * changes come back as an EventBus event, so the activity is registered only between onStart and
 * onStop.
 */
package com.belnenia.feature.car.details.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.belnenia.analitycs.AnalyticsEvent;
import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.brandnew.analytics.event.CallbackAnalyticsEvent;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.car.booking.views.activities.CarPaymentActivity;
import com.belnenia.feature.car.booking.views.activities.CarPolicyActivity;
import com.belnenia.feature.car.booking.views.activities.CarRentalNoticeActivity;
import com.belnenia.feature.car.booking.views.activities.CarTaxDetailActivity;
import com.belnenia.feature.car.booking.views.dialogs.CarCouponDialog;
import com.belnenia.feature.car.booking.views.customviews.CarPriceDetailCellLayout;
import com.belnenia.feature.car.booking.views.customviews.CarTravelerSafeLayout;
import com.belnenia.feature.car.booking.views.customviews.CustomCarInfoView;
import com.belnenia.feature.car.details.models.CarPolicyScreenViewModel;
import com.belnenia.feature.car.details.models.CarRateViewModel;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.manager.CurrencyChangeEvent;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.currency.models.CurrencyRefreshCommand;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.TravelerAndPriceDetailStepsWidget;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.utilities.analytics.helper.AnalyticsHelper;

import com.belnenia.utilities.other.JsonUtils;
import com.belnenia.utilities.parser.car.CarCouponCodeParser;
import com.fp.cheapoair.R;

import fb.belnenia.interfaces.KeyValueStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Holds the booking criteria and its rate model as the only price state. Every handler reads or
 * changes rateViewModel and then writes the results into the price layout and the car header view.
 */
public class CarDetailReviewActivity extends BaseActivity {

    private TravelerAndPriceDetailStepsWidget stepsWidget;
    private CarPriceDetailCellLayout priceDetailLayout;
    private CustomCarInfoView carInfoView;
    private CarTravelerSafeLayout travelerSafeLayout;
    private TextView priceDetailTitleView, disclaimerText, rentalNoticeText, carPolicyText;
    private CardView travelCard;
    /**
     * Comes from the INIT_DATA extra, or from storage after recreation; bindViews, configureViews,
     * setupListeners and refreshPrices dereference it without a null check, so the screen needs
     * that extra.
     */
    private CarBookingCriteria bookingCriteria;
    /**
     * After bindViews this is the criteria's own rate model unless saved state replaces it;
     * onPromoClick and onCallToActionClicked write it back into the criteria so later screens see
     * the edited prices.
     */
    private CarRateViewModel rateViewModel;

    /**
     * Key-value store from the service locator; it keeps the booking criteria as JSON across
     * instance-state saving and is handed to the analytics id lookup.
     */
    private KeyValueStore storage;


    /**
     * Used as a method reference by the CallbackAnalyticsEvent built in onCreate, so the id is
     * resolved against the store when the tracker asks for it.
     */
    private Integer resolveAnalyticsId(AnalyticsEvent event) {
        return AnalyticsHelper.resolveValue(event, storage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_car_detail_review_screen);
        // The store must be set before saved state is read, because the booking criteria are
        // restored from it a few lines below.
        storage = ServiceLocator.from(this).getKeyValueStore();

        // Must run before bindViews, which hands the criteria to the price layout and reads the
        // rate model from them.
        readInitData(getIntent());
        bindViews();
        if (savedInstanceState != null) {
            // On recreation the saved rate model replaces the one bindViews took from the
            // criteria; getSerializable gives null when the key is missing, which the fallback
            // below handles.
            rateViewModel = (CarRateViewModel) savedInstanceState.getSerializable("outState");

            // The flag is set in onSaveInstanceState, where the criteria are written to the store
            // as JSON; they are read back and replace the copy from the intent.
            if(savedInstanceState.getBoolean("car_detail_review_activitycar_booking_criteria",false)){
                bookingCriteria = (CarBookingCriteria) JsonUtils.deserialize(storage.getString("car_detail_review_activitycar_booking_criteria",null));
            }
        }
        // Falls back to the criteria's rate model when nothing was saved, or gives null when there
        // are no criteria.
        if(rateViewModel == null)
            {rateViewModel = bookingCriteria!=null?bookingCriteria.getCarDetailViewModel().getCarRateModel():null;}
        configureViews();
        // Prices are computed after the views are configured and before the listeners are
        // attached, so the initial totals do not pass through the click or toggle handlers.
        refreshPrices();
        setupListeners();
        AnalyticsTracker.track(new CallbackAnalyticsEvent(this::resolveAnalyticsId));
    }

    /**
     * Leaves bookingCriteria unchanged when the intent has no extras, so a new intent without
     * extras keeps the previous criteria.
     */
    private void readInitData(@NonNull Intent newIntent) {
        Bundle data = newIntent.getExtras();
        if (data != null) {
            bookingCriteria = (CarBookingCriteria) data.getSerializable("INIT_DATA");
        }
    }

    /**
     * Looks up every view the screen uses and takes the rate model from the criteria; the price
     * layout gets the criteria before any price is written to it.
     */
    private void bindViews() {
        stepsWidget = findViewById(R.id.car_traveler_review_custom_widget);
        priceDetailLayout = findViewById(R.id.car_details_price_layout);
        priceDetailLayout.setCarBookingCriteria(bookingCriteria);
        carInfoView = findViewById(R.id.car_traveler_review_header_layout);
        travelerSafeLayout = findViewById(R.id.car_details_review_travel_safe_layout);
        priceDetailTitleView = findViewById(R.id.car_price_detail_title_txt_view);
        disclaimerText = findViewById(R.id.car_price_details_disclaimer_text);
        rentalNoticeText = findViewById(R.id.car_prc_tv_rental_notice);
        carPolicyText = findViewById(R.id.car_prc_tv_car_policy);
        rateViewModel = bookingCriteria.getCarDetailViewModel().getCarRateModel();
        travelCard = findViewById(R.id.car_details_travel_layout);
    }

    /**
     * Marks the traveler step done in the step widget. The currency change link is shown only when
     * the portal allows currency changes and the search did not start from an air booking
     * confirmation.
     */
    private void configureViews() {
        stepsWidget.markTravelerStepDone();
        stepsWidget.setLabels(getString(R.string.GlobalDriverInfoText), getString(R.string.GlobalReview), getString(R.string.GlobalPayment));
        carInfoView.setDataModel(bookingCriteria);

        if (PortalManager.getInstance().isChangeCurrencyAvailable() && !bookingCriteria.isSearchFromAirBookingConfirmation())
            priceDetailLayout.setChangeCurrencyVisibility(true);
        else
            priceDetailLayout.setChangeCurrencyVisibility(false);

    }

    /**
     * Routes each click or toggle to a private handler; the car policy link is hidden when the
     * driver view model has no vehicle policy info.
     */
    private void setupListeners() {

        travelerSafeLayout.setInsuranceCheckboxCheckedListener((buttonView, isChecked) -> onInsuranceToggled(buttonView, isChecked));
        priceDetailLayout.getTvPromoCode().setOnClickListener(v -> onPromoClick(v));
        travelerSafeLayout.getInsuranceIconImageView().setOnClickListener(v -> onInsuranceClick(v));
        priceDetailLayout.getTfTaxesNFees().setOnClickListener(v -> onTaxesClick(v));
        priceDetailLayout.setClickListenerOnChangeCurrency(v -> onCurrencyClick(v));

        if(bookingCriteria.getCarDetailViewModel().getCarDetailsDriverViewModel().getVehiclePolicyInfo()== null)
            carPolicyText.setVisibility(View.GONE);
        carPolicyText.setOnClickListener(v -> onPolicyClick(v));
        rentalNoticeText.setOnClickListener(v -> onRentalNoticeClick(v));


    }

    /**
     * Any change of the checkbox recomputes insurance from the checkbox state; the arguments are
     * not used.
     */
    private void onInsuranceToggled(CompoundButton buttonView, boolean isChecked) {
        updateInsurance();
    }

    /**
     * Writes the current rate model into the criteria before opening the dialog, so the dialog
     * works with the prices shown; its result comes back through applyCoupon.
     */
    private void onPromoClick(View view) {
        bookingCriteria.getCarDetailViewModel().setCarRateModel(rateViewModel);
        new CarCouponDialog(this,bookingCriteria,carCouponCodeParser -> applyCoupon(carCouponCodeParser)).show();
    }

    /**
     * A null parser means no coupon was accepted. The parser's amount is negated, so a reported
     * -15 gives a discount of 15, and the alert shows -15 * -1 = 15. The discount is applied only
     * when it is positive and no promo is already applied.
     */
    private void applyCoupon(CarCouponCodeParser carCouponCodeParser) {
        if (carCouponCodeParser == null)
            return;
        float promoAmount = carCouponCodeParser.getCarPromoCodeDetailsModel().getCouponDiscountAmount();
        float discount = -promoAmount;
        if (discount > 0 && !rateViewModel.isPromoCodeApplied()) {// Valid Promo code
	            NavigationMediator.ActivityNavigator.showAlert(this,null,getString(R.string.GlobalAlertPromoCodeAccepted) + " " + CurrencyFormatter.formatPrice(promoAmount*-1.0f, false),getString(R.string.GlobalOK));
			applyDiscount(discount, carCouponCodeParser.getAppliedPromoCode(), carCouponCodeParser.getCarPromoCodeDetailsModel().getDiscountCouponLocatorkey());
        }
    }

    /**
     * Tints the info icon until onStart resets it. The URL is the portal website URL for key 10004
     * with a cache query of a random integer from 0 to 99.
     */
    private void onInsuranceClick(View view) {
        travelerSafeLayout.getInsuranceIconImageView().setTextColor(ContextCompat.getColor(this, R.color.info_icon_hit_color));
        String inTravelCancelProtection = PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(10004) + "?cache=" + ((int) ((Math.random() * 100)));
        BaseControllerPropertiesModel modelCarTravel = new BaseControllerPropertiesModel();
        modelCarTravel.setBackButtonVisible(true);
        modelCarTravel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        modelCarTravel.setWebsiteURL(inTravelCancelProtection);
        modelCarTravel.setScreenTitle(getString(R.string.GlobalInsurance));
        NavigationMediator.ActivityNavigator.navigate(this, WebActivity.class, modelCarTravel, null);
    }

    /**
     * Tints the taxes label until onStart resets it, then opens the tax detail screen with the
     * criteria as payload.
     */
    private void onTaxesClick(View view) {
        priceDetailLayout.getTfTaxesNFees().setTextColor(ContextCompat.getColor(this, R.color.info_icon_hit_color));
        //Call Taxes break up
        BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
        model.setBackButtonVisible(true);
        model.setScreenTitle(getString(R.string.global_screenTitle_taxDetail));
        model.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        model.setMenuVisible(true);
        NavigationMediator.ActivityNavigator.navigate(this, CarTaxDetailActivity.class, model, bookingCriteria);
    }

    /**
     * Shows two loading messages and runs the currency refresh; the outcome arrives as a
     * CurrencyChangeEvent in isCurrencySelected, and only while the activity is registered with
     * EventBus.
     */
    private void onCurrencyClick(View view) {
        showLoadingMessages(getString(R.string.ScreenTxtJustAMinute));
        showLoadingMessages(new String[]{getString(R.string.ScreenTxtCurrencyConversionSubHeaderMsg)});
        NavigationMediator.ActivityNavigator.execute(new CurrencyRefreshCommand(this),true,true);
    }

    /**
     * Builds the policy screen model from the driver and card view models; the screen opens at the
     * top because jump to age policy is false.
     */
    private void onPolicyClick(View view) {
        CarPolicyScreenViewModel carPolicyScreenViewModel = new CarPolicyScreenViewModel();
        carPolicyScreenViewModel.setVehiclePolicyInformationVO(bookingCriteria.getCarDetailViewModel().getCarDetailsDriverViewModel().getVehiclePolicyInfo());
        carPolicyScreenViewModel.setSpecialEquipmentsVO(bookingCriteria.getCarDetailViewModel().getCarDetailsDriverViewModel().getSpecialEquipments());
        carPolicyScreenViewModel.setCarType(bookingCriteria.getCarDetailViewModel().getCarDetailCardViewmodel().getCarType());
        carPolicyScreenViewModel.setJumptoAgePolicy(false);
        carPolicyScreenViewModel.setCarCode(bookingCriteria.getCarDetailViewModel().getCarDetailsDriverViewModel().getCarCode());
        BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
        baseControllerPropertiesModel.setBackButtonVisible(true);
        baseControllerPropertiesModel.setScreenTitle(getString(R.string.carDetailsScreen_label_car_policy));
        baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        NavigationMediator.ActivityNavigator.navigate(this, CarPolicyActivity.class, baseControllerPropertiesModel, carPolicyScreenViewModel);
    }


    /**
     * Opens the rental notice page with no payload.
     */
    private void onRentalNoticeClick(View view) {

        BaseControllerPropertiesModel rentalNoticeModel = new BaseControllerPropertiesModel();
        rentalNoticeModel.setScreenTitle(getString(R.string.car_rental_title_label));
        rentalNoticeModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        rentalNoticeModel.setBackButtonVisible(true);
        NavigationMediator.ActivityNavigator.navigate(this, CarRentalNoticeActivity.class, rentalNoticeModel, null);
    }

    /**
     * EventBus delivers this between onStart and onStop. It always hides the loading message, then
     * opens the converter on success or shows a short toast otherwise.
     */
    @Subscribe
	public void isCurrencySelected(@NonNull final CurrencyChangeEvent event){
        hideLoadingMessage();
		if (event.isSuccess())
			openCurrencyConverter();
		else
			Toast.makeText(this,R.string.currency_unavailable,Toast.LENGTH_SHORT).show();
	}

    /**
     * Opens the converter by class name with request code 1, which onActivityResult checks to
     * redraw prices.
     */
    private void openCurrencyConverter() {
        final BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
        model.setCallToActionVisible(false);
        model.setMenuVisible(true);
        model.setCallToActionLabel(null);
        model.setCompendiumScreenRequestCode(1);
        model.setScreenTitle(getString(R.string.GlobalCurrency));
        model.setScreenSubTitle("");
        model.setScreenType(BaseControllerTypeEnum.COMPENDIUM);
        model.setBackButtonVisible(true);
        NavigationMediator.ActivityNavigator.navigate(this, "com.belnenia.feature.other.currency.views.activities.CurrencyConverterActivity", model, null);
    }

    /**
     * Adds the standard discount back into the charges, records the promo, then subtracts the
     * promo only while the charges are positive. With charges 90, standard discount 10 and promo
     * 15, the charges become 100, then 85.
     */
    private void applyDiscount(float amount,String appliedPromoCode,String priceLocatorKey) {
        rateViewModel.setTotalReservationCharges(rateViewModel.getTotalReservationCharges()+rateViewModel.getTotalDiscount());
        rateViewModel.setPromoCodeDiscount(amount);
		rateViewModel.setDiscountLocatorKey(priceLocatorKey);
        float discount = -rateViewModel.getPromoCodeDiscount();
        if(rateViewModel.getTotalReservationCharges()>0)
            rateViewModel.setTotalReservationCharges(rateViewModel.getTotalReservationCharges()+discount);
        priceDetailLayout.setTotalDiscount(amount, true);
        rateViewModel.setPromoCode(appliedPromoCode);
        rateViewModel.setPromoCodeApplied(true);
        // Shows the promo code, then recomputes the amount due now before the reservation total,
        // because updateTotalReservation compares the two.
        priceDetailLayout.setPromoCode(this, rateViewModel.getPromoCode());
        updateAmountPayable();
        updateTotalReservation();
    }


    /**
     * Registration here pairs with unregistering in onStop; the two info labels are reset to blue
     * after the pages that tinted them are closed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        travelerSafeLayout.getInsuranceIconImageView().setTextColor(ContextCompat.getColor(this, R.color.blue500));
        priceDetailLayout.getTfTaxesNFees().setTextColor(ContextCompat.getColor(this, R.color.blue500));
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds the whole price card from the rate model. The travel insurance card is visible only
     * when the criteria's rate model has insurance above 0.
     */
    private void refreshPrices() {
        if (bookingCriteria.getCarDetailViewModel().getCarRateModel().getTotalInsurance() > 0) {
            travelCard.setVisibility(View.VISIBLE);
        } else {
            travelCard.setVisibility(View.GONE);
        }
        // Sub total and transaction fee rows are written only for positive amounts, so a 0 leaves
        // what the layout already shows.
        if (rateViewModel.getEstimatedTotal() > 0)
            priceDetailLayout.setTextInSubTotalTextview(rateViewModel.getEstimatedTotal());

        priceDetailLayout.setTotalDiscount(rateViewModel.getTotalDiscount(), true);
        // Opaque rates hide the description, drop-off and tax rows instead of filling them.
        if (!rateViewModel.isOpaqueFair()) {
            priceDetailLayout.setDescriptionText(rateViewModel.getDescriptionText());
            priceDetailLayout.setDescriptionTextAmount(rateViewModel.getDescriptionAmount());
            priceDetailLayout.setDropOffCharge(rateViewModel.getDropOffCharges());
            priceDetailLayout.setTextInTaxNFeesAmountTextView(rateViewModel.getTaxesAndFee());
        } else {
            priceDetailLayout.hideOptionalRows();
        }

        // The true currency price is the currency and amount joined with no space; a null currency
        // or a null or empty amount clears it.
        if (rateViewModel.getTrueCurrency() != null) {
            if (rateViewModel.getTrueCurrencyAmount() != null && !rateViewModel.getTrueCurrencyAmount().isEmpty()) {
                String amountStr = rateViewModel.getTrueCurrency() + rateViewModel.getTrueCurrencyAmount();
                priceDetailLayout.setTrueCurrencyPrice(amountStr);
            } else {
                priceDetailLayout.setTrueCurrencyPrice(null);
            }
        } else
            priceDetailLayout.setTrueCurrencyPrice(null);

        if (rateViewModel.getTransactionFee() > 0.0)
            priceDetailLayout.setTransactionFee(rateViewModel.getTransactionFee());
        // Recomputes the total from the estimated total before the mandatory fee and promo rows
        // are drawn, so those rows and updateInsurance see the rebuilt total.
        applyFeesToTotal();
        priceDetailLayout.setMandatoryFee(rateViewModel.getMandatoryFee(), rateViewModel.isOpaqueFair());
        // The promo row replaces the standard discount row only when the rebuilt total is
        // positive.
        if (rateViewModel.getTotalReservationCharges() > 0 && rateViewModel.isPromoCodeApplied()) {
            priceDetailLayout.setTotalDiscount(rateViewModel.getPromoCodeDiscount(), true);
            priceDetailLayout.setPromoCode(this, rateViewModel.getPromoCode());
        }
        updateInsurance();
        updateTotalReservation();
        updateCurrencyLabel();
    }

    /**
     * Uses the currency chosen at booking time when the criteria carry one, otherwise the
     * currently selected currency.
     */
    private void updateCurrencyLabel() {
        final String currencyCode = (bookingCriteria.getSelectedCurrencyAtBookingTime() != null ?
			bookingCriteria.getSelectedCurrencyAtBookingTime() : CurrencyFormatter.getSelectedCurrency()).getCode();
        priceDetailTitleView.setText(getString(R.string.hotel_price_details_card_view_title_text) + " (" + currencyCode + ")");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new criteria, then rebuilds
        // the rate model and every price view from them.
        setIntent(intent);
        readInitData(intent);
        priceDetailLayout.setCarBookingCriteria(bookingCriteria);
        rateViewModel = bookingCriteria.getCarDetailViewModel().getCarRateModel();
        configureViews();
        refreshPrices();
        // refreshPrices has already run updateInsurance; the applied-flag guards in
        // updateInsurance keep this second call from adding or removing the insurance again.
        if(rateViewModel.isInsuranceApplied())
        {
            updateInsurance();
        }
    }

    @Override
    public void onCurrencyChanged() {
        if (rateViewModel.getEstimatedTotal() > 0)
            priceDetailLayout.setTextInSubTotalTextview(rateViewModel.getEstimatedTotal());
        if (!rateViewModel.isOpaqueFair()) {
            priceDetailLayout.setDescriptionText(rateViewModel.getDescriptionText());
            priceDetailLayout.setDescriptionTextAmount(rateViewModel.getDescriptionAmount());
            priceDetailLayout.setDropOffCharge(rateViewModel.getDropOffCharges());
            if (rateViewModel.getTaxesAndFee() >= 0)
                priceDetailLayout.setTextInTaxNFeesAmountTextView(rateViewModel.getTaxesAndFee());
        } else {
            priceDetailLayout.hideOptionalRows();
        }
        if (rateViewModel.getTrueCurrency() != null) {
            if (!TextUtils.isEmpty(rateViewModel.getTrueCurrencyAmount())) {
                String amountStr = rateViewModel.getTrueCurrency() + rateViewModel.getTrueCurrencyAmount();
                priceDetailLayout.setTrueCurrencyPrice(amountStr);
            } else {
                priceDetailLayout.setTrueCurrencyPrice(null);
            }
        } else
            priceDetailLayout.setTrueCurrencyPrice(null);

        if (rateViewModel.isPromoCodeApplied()) {
            priceDetailLayout.setTotalDiscount(rateViewModel.getPromoCodeDiscount(), true);
        } else {
            priceDetailLayout.setTotalDiscount(rateViewModel.getTotalDiscount(), true);
        }
        if (rateViewModel.getTransactionFee() > 0.0)
            priceDetailLayout.setTransactionFee(rateViewModel.getTransactionFee());

        updateInsurance();
        updateCurrencyLabel();
        updateTotalReservation();
        updateTotalDisplay();
    }

    private void updateTotalDisplay() {
        // A negative amount due now is passed to the disclaimer as 0.
        final float amount = rateViewModel.getAmountPayableNow() > 0 ? rateViewModel.getAmountPayableNow() : 0;
        final boolean shouldConvertCurrencyBooking = needsCurrencyConversion();
        // Bookings needing conversion use the ratio and currency stored at booking time. Other
        // non-air searches in a foreign currency use the selected currency; otherwise the
        // disclaimer is hidden and the secondary total is 0.
        if (shouldConvertCurrencyBooking) {
            disclaimerText.setVisibility(View.VISIBLE);
            disclaimerText.setText(Html.fromHtml(CurrencyFormatter.getDisclaimerText(this,
					amount,
                    bookingCriteria.getSelectedCurrencyRatioAtBookingTime(),
					CurrencyFormatter.getDefaultCurrency(),
                    bookingCriteria.getSelectedCurrencyAtBookingTime())));
            priceDetailLayout.setTotalReservationPriceInUSD(rateViewModel.getTotalReservationCharges());
        } else {
            if (!bookingCriteria.isSearchFromAirBookingConfirmation() && CurrencyFormatter.isForeignCurrency()) {
                disclaimerText.setVisibility(View.VISIBLE);
                disclaimerText.setText(Html.fromHtml(CurrencyFormatter.getDisclaimerText(this, amount, CurrencyFormatter.getSelectedCurrency())));
                priceDetailLayout.setTotalReservationPriceInUSD(rateViewModel.getTotalReservationCharges());
            } else {
                disclaimerText.setVisibility(View.GONE);
                priceDetailLayout.setTotalReservationPriceInUSD(0);
            }
        }
    }

	/**
	 * Tells if the booking was made in a currency other than the default one,
	 * so that its amounts need a conversion.
	 *
	 * @return <code>true</code> if a conversion is needed, <code>false</code> otherwise
	 */
	private boolean needsCurrencyConversion() {
		// True only for searches from an air booking confirmation that carry a booking currency
		// different from the default currency.
		return bookingCriteria.isSearchFromAirBookingConfirmation() && bookingCriteria.getSelectedCurrencyAtBookingTime() != null &&
			!CurrencyFormatter.isSameCurrency(CurrencyFormatter.getDefaultCurrency(), bookingCriteria.getSelectedCurrencyAtBookingTime());
	}

    /**
     * The rate model goes into the bundle, while the criteria are kept as JSON in the store, with
     * a flag in the bundle that tells onCreate to read them back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("outState", rateViewModel);
        outState.putSerializable("car_detail_review_activitycar_booking_criteria",true);
        this.storage.putString("car_detail_review_activitycar_booking_criteria", JsonUtils.serialize(bookingCriteria));
    }

    /**
     * Acts only when the criteria's rate model has insurance above 0. When checked, the insurance
     * is added once, guarded by the applied flag and a positive total: 100 with insurance 12 gives
     * 112. Every path ends in updateAmountPayable.
     */
    private void updateInsurance() {

        if (bookingCriteria.getCarDetailViewModel().getCarRateModel().getTotalInsurance() > 0) {
            if (travelerSafeLayout.getInsuranceCheckbox().isChecked()) {
                priceDetailLayout.setInsurance(rateViewModel.getTotalInsurance(), true);
                if (rateViewModel.getTotalReservationCharges() > 0 && !rateViewModel.isInsuranceApplied()) {
                    rateViewModel.setTotalReservationCharges(rateViewModel.getTotalReservationCharges() + rateViewModel.getTotalInsurance());
                    updateTotalReservation();
                }
                rateViewModel.setInsuranceApplied(true);
            } else {
                // The insurance is taken off the charges in both branches, even when the charges
                // are below it.
                if (rateViewModel.getTotalReservationCharges() >= rateViewModel.getTotalInsurance()) {
                    if(rateViewModel.isInsuranceApplied())
                    rateViewModel.setTotalReservationCharges(rateViewModel.getTotalReservationCharges() - rateViewModel.getTotalInsurance());
                    updateTotalReservation();
                } else {
                    if(rateViewModel.isInsuranceApplied())
                    rateViewModel.setTotalReservationCharges(rateViewModel.getTotalReservationCharges() - rateViewModel.getTotalInsurance());
                    updateTotalReservation();
                }
                priceDetailLayout.setInsurance(rateViewModel.getTotalInsurance(), false);
                rateViewModel.setInsuranceApplied(false);
            }
        }
        updateAmountPayable();
    }

    /**
     * With insurance applied, the amount due now is the booking amount. Otherwise it is the
     * difference taken in whichever order is not negative: a booking amount of 30 with insurance
     * 12 gives 18, and with insurance 40 it gives 10.
     */
    private void updateAmountPayable() {
        if(rateViewModel.isInsuranceApplied()) {
            rateViewModel.setAmountPayableNow(rateViewModel.getAmountToBePaidOnBooking());
        }else if(rateViewModel.getTotalInsurance() > rateViewModel.getAmountToBePaidOnBooking()){
            if(rateViewModel.isPromoCodeApplied())
                rateViewModel.setAmountPayableNow(rateViewModel.getTotalInsurance() - rateViewModel.getAmountToBePaidOnBooking());
            else
                rateViewModel.setAmountPayableNow(rateViewModel.getTotalInsurance() - rateViewModel.getAmountToBePaidOnBooking());
        }else {
            rateViewModel.setAmountPayableNow(rateViewModel.getAmountToBePaidOnBooking() - rateViewModel.getTotalInsurance());
        }
        // Shows the value before the promo is subtracted; the final value is written again below.
        priceDetailLayout.setAmountPayableNowText(rateViewModel.getAmountPayableNow());
        // The promo discount is subtracted once here. An amount at or below the promo discount
        // becomes 0.
        if(rateViewModel.isPromoCodeApplied())
        {
            if(rateViewModel.getPromoCodeDiscount()>=rateViewModel.getAmountPayableNow())
                rateViewModel.setAmountPayableNow(0.00f);
            else
                rateViewModel.setAmountPayableNow(rateViewModel.getAmountPayableNow()-rateViewModel.getPromoCodeDiscount());
        }

        rateViewModel.setAmountPayableNow(rateViewModel.getAmountPayableNow());
        // The header view gets the final amount due now, which updateTotalReservation compares
        // with the total.
        carInfoView.setAmountPayableNow(rateViewModel.getAmountPayableNow());
        priceDetailLayout.setAmountPayableNowText(rateViewModel.getAmountPayableNow());

        updateTotalDisplay();
    }

    /**
     * Shows the total reservation charges and the amount that remains
     * after the amount payable now.
     */
    private void updateTotalReservation() {
        // The header shows 0 when the total equals the amount due now. When the parsed booking
        // amount is positive, it shows the rest: 112 - 30 = 82. Otherwise it shows the full total.
        priceDetailLayout.setTotalReservationPrice(rateViewModel.getTotalReservationCharges());
        if (rateViewModel.getTotalReservationCharges() == rateViewModel.getAmountPayableNow()) {
            carInfoView.setTotalFlightAmount(0f);
        } else if (com.belnenia.utilities.imaging.CarDisplayHelper.parse(bookingCriteria.getCarDetailInfoDataModel().getRateDetailInfoDataModel().getAmountToBePaidOnBooking()) > 0) {
            carInfoView.setTotalFlightAmount(rateViewModel.getTotalReservationCharges() - rateViewModel.getAmountPayableNow());
        } else {
            carInfoView.setTotalFlightAmount(rateViewModel.getTotalReservationCharges());
        }
        // updateTotalDisplay then sets this secondary total again, to 0 when no disclaimer is
        // shown.
        priceDetailLayout.setTotalReservationPriceInUSD(rateViewModel.getTotalReservationCharges());
        updateTotalDisplay();
    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();
        bookingCriteria.getCarDetailViewModel().setCarRateModel(rateViewModel);
        BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
        model.setBackButtonVisible(true);
        model.setMenuVisible(true);
        model.setCallToActionVisible(true);
        model.setScreenTitle(getResources().getString(R.string.hotelPaymentDetailTitle));
        model.setCallToActionLabel(getResources().getString(R.string.hotelBookNowLabelText));
        // Searches from an air booking confirmation return to that screen, clearing the activities
        // above it and hiding the call to action; other searches go to payment with the book now
        // label.
        if(bookingCriteria.isSearchFromAirBookingConfirmation())
        {
            model.setCallToActionVisible(false);
            model.setScreenTitle(getString(R.string.text_confirmation));
            model.setScreenType(BaseControllerTypeEnum.DEFAULT);
            model.setClearTopAndSingleTop(true);
            NavigationMediator.ActivityNavigator.navigate(this, "com.belnenia.feature.flight.booking.views.activities.AirBookingConfirmationActivity", model, bookingCriteria);
        }
        else {
            NavigationMediator.ActivityNavigator.navigate(this, CarPaymentActivity.class, model, bookingCriteria);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is the request code the currency converter screen is opened with
        if (requestCode == 1) {
            // The prices are redrawn only for RESULT_CANCELED.
            if (resultCode == RESULT_CANCELED) {
                onCurrencyChanged();
            }
        }
    }

    /**
     * Starts from the estimated total when it is positive, otherwise from the stored total, then
     * adds the transaction fee and, when applied, the insurance. The discounts are stored as
     * positive amounts and are negated before they are added.
     */
    private void applyFeesToTotal() {
        if (rateViewModel.getEstimatedTotal() > 0)
            rateViewModel.setTotalReservationCharges(rateViewModel.getEstimatedTotal());
        if (rateViewModel.getTransactionFee() > 0.0)
            rateViewModel.setTotalReservationCharges(rateViewModel.getTotalReservationCharges() + rateViewModel.getTransactionFee());
        if (rateViewModel.isInsuranceApplied()) {
            rateViewModel.setTotalReservationCharges(rateViewModel.getTotalReservationCharges() + rateViewModel.getTotalInsurance());
        }
        float discount = -rateViewModel.getTotalDiscount();

        if (rateViewModel.getTotalReservationCharges() > 0)
            rateViewModel.setTotalReservationCharges(rateViewModel.getTotalReservationCharges() + discount);
        // With a promo applied, either branch swaps the standard discount for the promo. With
        // estimated 100, fee 5, standard discount 10 and promo 15: 105, then 95, then 95 + (-15 -
        // -10) = 90. A promo of 5 gives 100.
        float promoCodeDiscount = -rateViewModel.getPromoCodeDiscount();
        if (rateViewModel.getTotalReservationCharges() > 0 && rateViewModel.isPromoCodeApplied()) {
            if (promoCodeDiscount < discount)
                rateViewModel.setTotalReservationCharges(rateViewModel.getTotalReservationCharges() + (promoCodeDiscount - discount));
            else
                rateViewModel.setTotalReservationCharges(rateViewModel.getTotalReservationCharges() + (promoCodeDiscount - discount));
        }
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // Menu items go to the shared helper with the portal's car and hotel support number.
        SupportMenuHelper.handleMenuItem(this, item, ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }
}

/*
 * Shows the price breakdown of a car booking and opens the tax, policy and rental notice screens
 * from its links. A caller fills it from one of two sources: setCarBookedModel parses a booked
 * car's string rate data into a CarRateViewModel, while setCarCriteriaModel takes the rate model
 * from the booking criteria. Either path stores the currency info, computes the total reservation
 * charge on the rate model, pushes each amount into the inner CarPriceDetailCellLayout and wires
 * the links. The link handlers choose their payload by whether bookedCarInfo is null.
 * applyPaidLayout and hideRentalPayableAmounts restyle the inflated rows as a receipt.
 */
package com.belnenia.feature.car.booking.views.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnenia.feature.car.booking.models.BookedCarInformationModel;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.car.booking.views.activities.CarPolicyActivity;
import com.belnenia.feature.car.booking.views.activities.CarRentalNoticeActivity;
import com.belnenia.feature.car.booking.views.activities.CarTaxDetailActivity;
import com.belnenia.feature.car.details.models.CarPolicyScreenViewModel;
import com.belnenia.feature.car.details.models.CarRateViewModel;
import com.belnenia.feature.car.search.models.RateDetailInfoDataModel;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.utilities.imaging.CarDisplayHelper;
import com.fp.cheapoair.R;

import fb.belnenia.domain.portal.currency.ICurrency;


public class CarPriceDetailsCellView extends FrameLayout {

    /**
     * Starts non-null, so the null checks in the click handlers go to the carCriteria branch only
     * after setCarCriteriaModel has cleared it, or if setCarBookedModel was passed null.
     */
    private BookedCarInformationModel bookedCarInfo = new BookedCarInformationModel();

    /**
     * Set by setCurrencyInfo and read only by getCarRateViewModel, which hands it to
     * CarDisplayHelper.describeRates; setCarBookedModel stores it just before building the model.
     */
    private ICurrency currency;

    private double exchangeRate;

    /**
     * Kept from the constructor for colour lookups and the CarDisplayHelper calls.
     */
    private Context context;

    /**
     * Inner layout that formats and shows each price row; it is found in initViews, which every
     * constructor runs before any setter can be called.
     */
    private CarPriceDetailCellLayout priceLayout;

    private TextView rentalNoticeView;

    private TextView carPolicyView;

    /**
     * Rate model that bindPriceDetails reads and that holds the computed total reservation charge;
     * it is null until one of the two setters runs.
     */
    private CarRateViewModel carRateModel;

    /**
     * Set only by setCarCriteriaModel; the click handlers read it when bookedCarInfo is null.
     */
    private CarBookingCriteria carCriteria;


    /**
     * All four constructors store the context and inflate the layout the same way, differing only
     * in the arguments passed to FrameLayout.
     */
    public CarPriceDetailsCellView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CarPriceDetailsCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CarPriceDetailsCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public CarPriceDetailsCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        super(context, attrs, defStyleAttr, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Attaches the inflated layout to this view, so the findViewById calls that follow find
        // its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_price_details_car, this, true);
        priceLayout = findViewById(R.id.car_details_price_layout);
        rentalNoticeView = findViewById(R.id.car_prc_tv_rental_notice);
        carPolicyView = findViewById(R.id.car_prc_tv_car_policy);
        // The promo code row and the currency-change control stay hidden in this cell, whatever
        // model is bound later.
        priceLayout.getTvPromoCode().setVisibility(GONE);
        priceLayout.setChangeCurrencyVisibility(false);
    }


    /**
     * Order matters: the currency is stored first because getCarRateViewModel passes it to
     * describeRates, and the rate model must exist before bindPriceDetails reads it. bookedCarInfo
     * stays non-null, so the links send the booked model.
     */
    public void setCarBookedModel(BookedCarInformationModel carInformationModel) {
        bookedCarInfo = carInformationModel;
        setCurrencyInfo(bookedCarInfo.getSelectedCurrencyAtBookingTime(), bookedCarInfo.getSelectedCurrencyRatioAtBookingTime());
        priceLayout.setBookedCarInformationModel(bookedCarInfo);
        carRateModel = getCarRateViewModel();
        bindPriceDetails();
        bindClickListeners();
    }

    /**
     * bookedCarInfo is cleared so that every link handler takes its carCriteria branch. The rate
     * model comes ready-made from the criteria's car detail model instead of being parsed from
     * strings.
     */
    public void setCarCriteriaModel(CarBookingCriteria carCriteria) {
        this.carCriteria = carCriteria;
        bookedCarInfo = null;
        setCurrencyInfo(carCriteria.getSelectedCurrencyAtBookingTime(), carCriteria.getSelectedCurrencyRatioAtBookingTime());
        priceLayout.setCarBookingCriteria(carCriteria);
        carRateModel = carCriteria.getCarDetailViewModel().getCarRateModel();
        bindPriceDetails();
        bindClickListeners();
    }

    /**
     * Computes the total first and then writes each row. A row whose positive or non-negative
     * guard fails is not set at all, so it keeps whatever the inner layout already shows.
     */
    private void bindPriceDetails() {
        getTotalreservationCharge();

        //sub total
        if (carRateModel.getEstimatedTotal() > 0){
            priceLayout.setTextInSubTotalTextview(carRateModel.getEstimatedTotal());
        }

        // Opaque fares call hideOptionalRows instead of setting the discount, description,
        // drop-off and tax rows.
        if (carRateModel.isOpaqueFair()) {
            priceLayout.hideOptionalRows();
        } else {
            priceLayout.setTotalDiscount(carRateModel.getTotalDiscount(),true);

            priceLayout.setDescriptionText(carRateModel.getDescriptionText());
            priceLayout.setDescriptionTextAmount(carRateModel.getDescriptionAmount());

            priceLayout.setDropOffCharge(carRateModel.getDropOffCharges());
            if (carRateModel.getTaxesAndFee() >= 0) {
                priceLayout.setTextInTaxNFeesAmountTextView(carRateModel.getTaxesAndFee());
            }
        }

        // Joins the currency string and the amount with no separator, so "X" and "12.50" give
        // "X12.50". A null or empty amount passes null to the layout.
        if (!TextUtils.isEmpty(carRateModel.getTrueCurrencyAmount())) {
            String trueCurrencyPrice = carRateModel.getTrueCurrency() + carRateModel.getTrueCurrencyAmount();
            priceLayout.setTrueCurrencyPrice(trueCurrencyPrice);
        } else {
            priceLayout.setTrueCurrencyPrice(null);
        }


        if (carRateModel.getTransactionFee() > 0) {
            priceLayout.setTransactionFee(carRateModel.getTransactionFee());
        }

        // Shows the total just computed by getTotalreservationCharge.
        priceLayout.setTotalReservationPrice(carRateModel.getTotalReservationCharges());

        priceLayout.setRentalDeskAmount(carRateModel.getAmountToBePaidOnRentalDesk());

        priceLayout.setMandatoryFee(carRateModel.getMandatoryFee(), false);

        priceLayout.setAmountPayableNowText(carRateModel.getAmountPayableNow());

    }

    /**
     * Writes the total onto carRateModel in steps, and each step runs only when its guard holds.
     * It starts from the estimated total when that is positive; otherwise it starts from whatever
     * total the model already holds. Example: estimated 100, transaction fee 5, applied insurance
     * 20, discount -10 and applied promo 3 give 100, 105, 125, 115 and then 112.
     */
    private void getTotalreservationCharge() {

        /*Total reservation charge = estimated total + transaction fee + selected insurance
          - total discount - promo code discount */

        if (carRateModel.getEstimatedTotal() > 0) {
            carRateModel.setTotalReservationCharges(carRateModel.getEstimatedTotal());
        }

        if (carRateModel.getTransactionFee() > 0) {
            carRateModel.setTotalReservationCharges(carRateModel.getTotalReservationCharges() + carRateModel.getTransactionFee());
        }

        if (carRateModel.isInsuranceApplied()) {
            carRateModel.setTotalReservationCharges(carRateModel.getTotalReservationCharges() + carRateModel.getTotalInsurance());
        }

        // Whatever sign the discount has on the model, its magnitude is subtracted here.
        float totaldiscount = -Math.abs(carRateModel.getTotalDiscount());

        // The discount is applied only while the running total is positive.
        if (carRateModel.getTotalReservationCharges() > 0) {
            carRateModel.setTotalReservationCharges(carRateModel.getTotalReservationCharges() + totaldiscount);
        }

        // Unlike the total discount, the promo value is negated as stored, without Math.abs. It is
        // applied only while the running total is positive and a promo is flagged.
        float finalpromodisc = -carRateModel.getPromoCodeDiscount();

        if (carRateModel.getTotalReservationCharges() > 0 && carRateModel.isPromoCodeApplied()) {
            carRateModel.setTotalReservationCharges(carRateModel.getTotalReservationCharges() + finalpromodisc);
        }
    }

    /**
     * Parses the booked car's string rates into a fresh model that serves only as input; the
     * object returned is the one built by CarDisplayHelper.buildCarRateViewModel.
     */
    private CarRateViewModel getCarRateViewModel() {

        CarRateViewModel carRateViewModel = new CarRateViewModel();
        RateDetailInfoDataModel carRateData = bookedCarInfo.getRateDetailsVO();

        // Every field follows the same pattern: a null or "NA" value leaves the model's default,
        // and an exception sets zero or a default in the catch.
        try {
            if (carRateData.getCarRate() != null && !carRateData.getCarRate().equals( "NA")) {
                carRateViewModel.setBaseFair(Float.parseFloat(carRateData.getCarRate()));
            }
        } catch (Exception e) {
            carRateViewModel.setBaseFair(0f);
        }

        try {
            if (carRateData.getEstimatedTotal() != null && !carRateData.getEstimatedTotal().equals( "NA")) {
                carRateViewModel.setEstimatedTotal(Float.parseFloat(carRateData.getEstimatedTotal()));
            }
        } catch (Exception e) {
            carRateViewModel.setEstimatedTotal(0f);
        }

        try {
            if (carRateData.getTotalDiscount() != null && !carRateData.getTotalDiscount().equals("NA")) {
                // The parsed discount is stored negated, so "10" becomes -10.
                // getTotalreservationCharge takes its absolute value, so the sign does not change
                // what is subtracted.
                carRateViewModel.setTotalDiscount((Float.parseFloat(carRateData.getTotalDiscount()) * -1));
            }
        } catch (Exception e) {
            carRateViewModel.setTotalDiscount(0f);
        }

        try {
            if (carRateData.getAmountToBePaidOnBooking() != null && !carRateData.getAmountToBePaidOnBooking().equals( "NA")) {
                carRateViewModel.setAmountToBePaidOnBooking(Float.parseFloat(carRateData.getAmountToBePaidOnBooking()));
            }
        } catch (Exception e) {
            carRateViewModel.setAmountToBePaidOnBooking(0f);
        }

        try {
            if (carRateData.getSelectedCurrencyAtBookingTime() != null) {
                carRateViewModel.setSelectedCurrencyAtBookingTime(carRateData.getSelectedCurrencyAtBookingTime());
            }
        } catch (Exception e) {
            // Falls back to the current portal's default currency when reading or setting the
            // booking-time currency throws.
            carRateViewModel.setSelectedCurrencyAtBookingTime(PortalManager.getInstance().getCurrentPortal().getDefaultCurrency());
        }

        try {
            if (carRateData.getMileage() != null) {
                carRateViewModel.setMileage(carRateData.getMileage());
            }
        } catch (Exception e) {
            carRateViewModel.setMileage("");
        }

        try {
            if (carRateData.getDropOffCharges() != null) {
                carRateViewModel.setDropOffCharges(Float.parseFloat(carRateData.getDropOffCharges()));
            }
        } catch (Exception e) {
            carRateViewModel.setDropOffCharges(0);
        }

        try {
            if (carRateData.getTaxesAndFee() != null && !carRateData.getTaxesAndFee().equals( "NA")) {
                carRateViewModel.setTaxesAndFee(Float.parseFloat(carRateData.getTaxesAndFee()));
            }
        } catch (Exception e) {
            carRateViewModel.setTaxesAndFee(0f);
        }

        try {
            if (carRateData.getTotalInsurance() != null && !carRateData.getTotalInsurance().equals( "NA")) {
                carRateViewModel.setTotalInsurance(Float.parseFloat(carRateData.getTotalInsurance()));
            }
        } catch (Exception e) {
            carRateViewModel.setTotalInsurance(0);
        }

        try {
            if (carRateData.getTransactionFee() != null && !carRateData.getTransactionFee().equals( "NA")) {
                carRateViewModel.setTransactionFee(Float.parseFloat(carRateData.getTransactionFee()));
            }
        } catch (Exception e) {
            carRateViewModel.setTransactionFee(0f);
        }

        try {
            if (carRateData.getDropOffCharges() != null && !carRateData.getDropOffCharges().equals( "NA")) {
                carRateViewModel.setDropOffCharges(Float.parseFloat(carRateData.getDropOffCharges()));
            }
        } catch (Exception e) {
            carRateViewModel.setDropOffCharges(0);
        }

        // The rental period is set on the parsed model, from the parsed rates and the booked car's
        // rate or mileage breakup, before that model is passed to buildCarRateViewModel.
        carRateViewModel.setRentalPeriod(CarDisplayHelper.countRatePeriods(carRateViewModel, bookedCarInfo.getRateOrMileageBreakupVO()));

        CarRateViewModel carViewModel = CarDisplayHelper.buildCarRateViewModel(context, carRateViewModel, carRateData, bookedCarInfo.getSelectedCurrencyAtBookingTime(), bookedCarInfo.getSelectedCurrencyRatioAtBookingTime());

        // Uses the currency and exchange rate stored by setCurrencyInfo, which setCarBookedModel
        // calls before this method.
        CarDisplayHelper.describeRates(context, carViewModel, currency, exchangeRate);
        // The amount payable now is copied from the built model's amount to be paid at booking.
        carViewModel.setAmountPayableNow(carViewModel.getAmountToBePaidOnBooking());

        return carViewModel;

    }

    /**
     * The hosting context must implement BaseActivity. Otherwise the cast throws when any link is
     * tapped.
     */
    private BaseActivity getBaseController() {
        return (BaseActivity)getContext();
    }

    /**
     * Each bind sets the three listeners again. The handlers read the fields at click time, so
     * they send whatever the latest setter stored.
     */
    private void bindClickListeners() {

        priceLayout.getTfTaxesNFees().setOnClickListener(selectedView -> onTaxDetailsClicked(selectedView));

        carPolicyView.setOnClickListener(selectedView -> onCarPolicyClicked(selectedView));

        rentalNoticeView.setOnClickListener(selectedView -> onRentalNoticeClicked(selectedView));


    }

    private void onTaxDetailsClicked(View selectedView) {
        // The tax label is recoloured on tap, and nothing here restores the colour.
        priceLayout.getTfTaxesNFees().setTextColor(ContextCompat.getColor(context, R.color.info_icon_hit_color));

        BaseControllerPropertiesModel baseControllerProperties = new BaseControllerPropertiesModel();
        baseControllerProperties.setBackButtonVisible(true);
        baseControllerProperties.setScreenTitle(getResources().getString(R.string.global_screenTitle_taxDetail));
        baseControllerProperties.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        baseControllerProperties.setBackButtonVisible(true);
        // Sends the booked car when one is bound, otherwise the criteria.
        if (null != bookedCarInfo) {
            ActivityNavigator.navigate(getBaseController(), CarTaxDetailActivity.class, baseControllerProperties, bookedCarInfo);
        } else {
            ActivityNavigator.navigate(getBaseController(), CarTaxDetailActivity.class, baseControllerProperties, carCriteria);
        }
    }

    /**
     * Builds the policy screen model from whichever source is bound. The criteria branch also
     * copies the special equipment. The booked branch sets the car code and type only when vehicle
     * details exist.
     */
    private void onCarPolicyClicked(View selectedView) {
        CarPolicyScreenViewModel carPolicyModel = new CarPolicyScreenViewModel();
        if (bookedCarInfo != null) {
            carPolicyModel.setVehiclePolicyInformationVO(bookedCarInfo.getVehiclePolicyInformationVO());
            if (bookedCarInfo.getVehicleDetailVO() != null) {
                carPolicyModel.setCarCode(bookedCarInfo.getVehicleDetailVO().getVehicleTypeCode());
                carPolicyModel.setCarType(bookedCarInfo.getVehicleDetailVO().getVehicleTypeName());
            }
        } else {
            carPolicyModel.setVehiclePolicyInformationVO(carCriteria.getCarDetailViewModel().getCarDetailsDriverViewModel().getVehiclePolicyInfo());
            carPolicyModel.setCarCode(carCriteria.getCarDetailViewModel().getCarDetailsDriverViewModel().getCarCode());
            carPolicyModel.setCarType(carCriteria.getCarDetailViewModel().getCarDetailsDriverViewModel().getCarType());
            carPolicyModel.setSpecialEquipmentsVO(carCriteria.getCarDetailViewModel().getCarDetailsDriverViewModel().getSpecialEquipments());
        }

        BaseControllerPropertiesModel baseControllerProperties = new BaseControllerPropertiesModel();
        baseControllerProperties.setBackButtonVisible(true);
        baseControllerProperties.setScreenTitle(getResources().getString(R.string.carDetailsScreen_label_car_policy));
        baseControllerProperties.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        ActivityNavigator.navigate(getBaseController(), CarPolicyActivity.class, baseControllerProperties, carPolicyModel);
    }

    private void onRentalNoticeClicked(View selectedView) {
        BaseControllerPropertiesModel baseControllerProperties = new BaseControllerPropertiesModel();
        baseControllerProperties.setScreenTitle(getResources().getString(R.string.car_rental_title_label));
        baseControllerProperties.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        baseControllerProperties.setBackButtonVisible(true);
        // The rental notice screen gets no payload.
        ActivityNavigator.navigate(getBaseController(), CarRentalNoticeActivity.class, baseControllerProperties, null);
    }

    /**
     * Receipt styling for a paid booking. It hides the extra rental section, the rate-plan section
     * and the separators, shrinks the total and payable rows to the 12sp dimension, and relabels
     * the total and the payable-now label.
     */
    public void applyPaidLayout() {

        (findViewById(R.id.extra_car_rental_mytrips_car)).setVisibility(View.GONE);
        (findViewById(R.id.rate_plan_layout)).setVisibility(View.GONE);

        // getDimension returns pixels, which is why every size below is set with COMPLEX_UNIT_PX.
        float receiptTextSize = getResources().getDimension(R.dimen.font_size_12sp);
        TextView textView = findViewById(R.id.car_price_details_total_price_text_view);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, receiptTextSize);
        textView.setText(getResources().getString(R.string.car_total_receipt));
        textView = findViewById(R.id.car_price_details_total_price_amount_text_view);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, receiptTextSize);
        priceLayout.findViewById(R.id.separator_car_top).setVisibility(View.GONE);
        textView = priceLayout.findViewById(R.id.car_prc_tv_payable_amnt_label);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, receiptTextSize);
        textView = priceLayout.findViewById(R.id.car_prc_tv_payable_amount);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, receiptTextSize);
        textView = priceLayout.findViewById(R.id.car_prc_tv_payable_amnt_at_rental_label);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, receiptTextSize);
        textView = priceLayout.findViewById(R.id.car_prc_tv_payable_amount_at_rental);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, receiptTextSize);
        textView = findViewById(R.id.car_prc_tv_payable_amnt_label);
        textView.setText(getResources().getString(R.string.screen_text_amount_paid));

        findViewById(R.id.car_price_details_separator).setVisibility(View.GONE);
    }

    /**
     * Gives the same receipt styling as applyPaidLayout, except that the amount-at-rental label
     * and value are hidden instead of resized and the payable label keeps its text.
     */
    public void hideRentalPayableAmounts() {

        (findViewById(R.id.extra_car_rental_mytrips_car)).setVisibility(View.GONE);
        (findViewById(R.id.rate_plan_layout)).setVisibility(View.GONE);

        float receiptTextSize = getResources().getDimension(R.dimen.font_size_12sp);
        TextView textView = findViewById(R.id.car_price_details_total_price_text_view);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, receiptTextSize);
        textView.setText(getResources().getString(R.string.car_total_receipt));
        textView = findViewById(R.id.car_price_details_total_price_amount_text_view);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, receiptTextSize);
        priceLayout.findViewById(R.id.separator_car_top).setVisibility(View.GONE);
        textView = priceLayout.findViewById(R.id.car_prc_tv_payable_amnt_label);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, receiptTextSize);
        textView = priceLayout.findViewById(R.id.car_prc_tv_payable_amount);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, receiptTextSize);
        priceLayout.findViewById(R.id.car_prc_tv_payable_amnt_at_rental_label).setVisibility(View.GONE);
        priceLayout.findViewById(R.id.car_prc_tv_payable_amount_at_rental).setVisibility(View.GONE);

        findViewById(R.id.car_price_details_separator).setVisibility(View.GONE);
    }

    /**
     * Returns the total computed during the last bind. It throws if no setter has run yet, because
     * carRateModel is still null.
     */
    public float getTotalFinalAmount() {
        return carRateModel.getTotalReservationCharges();
    }

    /**
     * Only stores the values. They take effect at the next getCarRateViewModel call, which happens
     * inside setCarBookedModel.
     */
    public void setCurrencyInfo(ICurrency currency, double exchangeRate) {
        this.currency = currency;
        this.exchangeRate = exchangeRate;
    }
}

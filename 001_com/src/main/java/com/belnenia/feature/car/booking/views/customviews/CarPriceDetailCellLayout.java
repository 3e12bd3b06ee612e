package com.belnenia.feature.car.booking.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnenia.common.extensions.PriceFormatter;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.feature.car.booking.models.BookedCarInformationModel;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.car.booking.views.activities.CarRatePlanActivity;
import com.belnenia.feature.car.booking.views.activities.CarRatePlanTrueCurrencyActivity;
import com.belnenia.feature.car.details.models.BreakupDetails;
import com.belnenia.feature.car.details.models.CarRatePlanTrueCurrencyViewModel;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

import fb.belnenia.domain.portal.currency.ICurrency;

/**
 * Price breakdown cell for a car booking. Amount setters format with the currency and ratio set by
 * the most recent call to setCarBookingCriteria or setBookedCarInformationModel. Before either
 * call, the currency is null and the ratio is 0.
 */
public class CarPriceDetailCellLayout extends LinearLayout{
    private Context context;
    private CarBookingCriteria bookingCriteria;
    private ICurrency selectedCurrency;
    private double selectedCurrencyRatio;
    /**
     * Starts as an empty model so the rate-plan click still has an argument when no booked
     * information was supplied.
     */
    private BookedCarInformationModel bookedCarInformation = new BookedCarInformationModel();
    private View rootView;
    private TextView descriptionAmount;
    private TextView subTotalAmount;
    private TextView insuranceLabel;
    private TextView insuranceAmount;
    private TextView taxFeesLabel;
    private TextView taxFeesAmount;
    private TextView totalDiscountLabel;
    private TextView totalDiscountAmount;
    private RelativeLayout insuranceLayout;
    private RelativeLayout totalDiscountLayout;
    private TextView promoCodeText;
    private TextViewCOAFont taxesInfoIcon;
    private TextView changeCurrency;
    private LinearLayout payableAmountLayout;
    private TextView payableAmountAtRental;
    private TextView dropOffAmount;
    private TextView totalPrice;
    private TextView usdAmountText;
    private TextView transactionAmount;
    private LinearLayout ratePlanLayout;
    private TextView payableAmount;
    private RelativeLayout dropOffLayout;
    private RelativeLayout usdLayout;
    private RelativeLayout mandatoryFeeLayout;
    private TextView mandatoryFeeAmount;
    private TextView trueCurrency;
    private TextView viewDetails;
    private TextView descriptionText;
    private RelativeLayout taxesLayout;
    private RelativeLayout descriptionLayout;
    private TextView payableAmountLabel;

    public CarPriceDetailCellLayout(Context context) {
        super(context);
        initViews(context);
    }

    public CarPriceDetailCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CarPriceDetailCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * criteria must not be null. If both model setters are used, the later call decides the
     * currency and ratio.
     */
    public void setCarBookingCriteria(CarBookingCriteria criteria)
    {
        this.bookingCriteria=criteria;
        this.selectedCurrency=criteria.getSelectedCurrency();
        this.selectedCurrencyRatio = criteria.getSelectedCurrencyRatio();
    }

    /**
     * The model must not be null. It replaces the empty default used by onRatePlanClicked.
     */
    public void setBookedCarInformationModel(BookedCarInformationModel bookedCarInformationModel)
    {
        this.bookedCarInformation = bookedCarInformationModel;
        this.selectedCurrency=this.bookedCarInformation.getSelectedCurrency();
        this.selectedCurrencyRatio = this.bookedCarInformation.getSelectedCurrencyRatio();
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        rootView = layoutInflater.inflate(R.layout.layout_car_price_details_cell_view, this, true);
        descriptionText=(TextView)rootView.findViewById(R.id.car_price_details_description_text_view);
        payableAmountAtRental=(TextView)rootView.findViewById(R.id.car_prc_tv_payable_amount_at_rental);
        descriptionAmount=(TextView)rootView.findViewById(R.id.car_price_details_amount_text_view);
        subTotalAmount=(TextView)rootView.findViewById(R.id.car_price_details_sub_total_amount_text_view);
        insuranceLabel=(TextView)rootView.findViewById(R.id.car_price_details_insurance_text_view);
        insuranceAmount=(TextView)rootView.findViewById(R.id.car_price_details_insurance_amount_text_view);
        totalPrice=(TextView)rootView.findViewById(R.id.car_price_details_total_price_amount_text_view);
        taxFeesLabel=(TextView)rootView.findViewById(R.id.car_price_details_tax_fees_text_view);
        taxFeesAmount=(TextView)rootView.findViewById(R.id.car_price_details_tax_fees_amount_text_view);
        totalDiscountLabel=(TextView)rootView.findViewById(R.id.car_price_details_total_discount_text_view);
        totalDiscountAmount=(TextView)rootView.findViewById(R.id.car_price_details_total_discount_amount_text_view);
        insuranceLayout=(RelativeLayout)rootView.findViewById(R.id.car_price_insurance_relative_layout);
        totalDiscountLayout=(RelativeLayout)rootView.findViewById(R.id.car_price_total_discount_relative_layout);
        promoCodeText=(TextView)rootView.findViewById(R.id.car_price_details_promo_code_text_view);
        usdLayout=(RelativeLayout)rootView.findViewById(R.id.car_price_details_total_price_in_usd_relative_layout);
        usdAmountText=(TextView)rootView.findViewById(R.id.car_price_details_total_price_in_usd__amount_text_view);

        taxesInfoIcon=(TextViewCOAFont)rootView.findViewById(R.id.car_price_details_taxes_n_fees_info_icon_text_view);
        changeCurrency=(TextView)rootView.findViewById(R.id.car_price_details_change_currency);
        transactionAmount=(TextView)rootView.findViewById(R.id.car_price_details_transaction_amount_text_view);
        ratePlanLayout=(LinearLayout)rootView.findViewById(R.id.rate_plan_layout);
        payableAmountLayout = (LinearLayout)rootView.findViewById(R.id.car_prc_detail_layout_payableAmountNew);

        payableAmount=(TextView)rootView.findViewById(R.id.car_prc_tv_payable_amount);
        // These lookups run on this view directly, which matches rootView because the layout was
        // attached to this view.
        dropOffAmount=(TextView)findViewById(R.id.car_prc_tv_dropoff_amount);
        dropOffLayout=(RelativeLayout)findViewById(R.id.car_price_detail_drop_off_layout);
        mandatoryFeeLayout=(RelativeLayout)findViewById(R.id.car_prc_detail_layout_mandatory_fee);
        mandatoryFeeAmount=(TextView)findViewById(R.id.car_prc_tv_mandatory_fee_amount);
        trueCurrency=(TextView)findViewById(R.id.car_price_details_true_currency);
        viewDetails=(TextView)findViewById(R.id.car_price_details_view_details);
        payableAmountLabel=(TextView)findViewById(R.id.car_prc_tv_payable_amnt_label);
        taxesLayout=(RelativeLayout)findViewById(R.id.taxes_layout);
        descriptionLayout=(RelativeLayout)findViewById(R.id.description_layout);


        // Both listeners capture the context passed at construction.
        viewDetails.setOnClickListener(view -> {

            onViewDetailsClicked(context, view);

        });

        ratePlanLayout.setOnClickListener(view -> {

            onRatePlanClicked(context, view);

        });

    }

    /**
     * Requires bookingCriteria and the whole true-currency chain to be non-null, and the context
     * must be an BaseActivity or the cast throws. viewDetails is made visible only after
     * setTrueCurrencyPrice finds the breakup details complete.
     */
    private void onViewDetailsClicked(Context context, View v) {

        CarRatePlanTrueCurrencyViewModel carRatePlanTrueCurrencyViewModel = new CarRatePlanTrueCurrencyViewModel();
        carRatePlanTrueCurrencyViewModel.setBreakupDetails(bookingCriteria.getSelectedCar().getCarDetails().getTrueCurrencyDetails().getBreakupDetails());
        carRatePlanTrueCurrencyViewModel.setRateDetails(bookingCriteria.getSelectedCar().getCarDetails().getTrueCurrencyDetails().getRateDetails());
        BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
        baseControllerPropertiesModel.setBackButtonVisible(true);
        baseControllerPropertiesModel.setTitle(DateUtils.getLocalizedString(context, R.string.hotelSortPriceLabel));
        baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
        NavigationMediator.ActivityNavigator.navigate((BaseActivity) context, CarRatePlanTrueCurrencyActivity.class, baseControllerPropertiesModel, carRatePlanTrueCurrencyViewModel);
    }

    /**
     * Prefers the booking criteria. Otherwise it passes bookedCarInformation, which may still be
     * the empty default model. The context must be an BaseActivity.
     */
    private void onRatePlanClicked(Context context, View v) {

        BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
        baseControllerPropertiesModel.setBackButtonVisible(true);
        baseControllerPropertiesModel.setTitle(DateUtils.getLocalizedString(context, R.string.global_screenTitle_ratePlan));
        baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        if(bookingCriteria!=null)
            NavigationMediator.ActivityNavigator.navigate((BaseActivity) context, CarRatePlanActivity.class, baseControllerPropertiesModel,bookingCriteria);
        else
            NavigationMediator.ActivityNavigator.navigate((BaseActivity) context, CarRatePlanActivity.class, baseControllerPropertiesModel, bookedCarInformation);
    }



    /**
     * Later calls to setTextInTaxNFeesAmountTextView or setDropOffCharge with positive amounts
     * show their rows again, so call this after them.
     */
    public void hideOptionalRows() {
        descriptionLayout.setVisibility(View.GONE);
        taxesLayout.setVisibility(View.GONE);
        dropOffLayout.setVisibility(View.GONE);
    }

    /**
     * Also hides usdLayout. A later setTotalReservationPriceInUSD call can show that row again.
     */
    public void setRentalDeskAmount(float rentalDeskAmount) {
        payableAmountLayout.setVisibility(View.VISIBLE);
        usdLayout.setVisibility(View.GONE);
        payableAmountAtRental.setText(
                CurrencyFormatter.formatPrice(rentalDeskAmount, false, selectedCurrency, selectedCurrencyRatio));
    }

    /**
     * A zero or negative total leaves the field blank.
     */
    public void setTotalReservationPrice(float totalReservationPrice) {
        if (totalReservationPrice > 0) {
            totalPrice.setText(PriceFormatter.format(CurrencyFormatter.formatPrice(
                    totalReservationPrice, false, selectedCurrency, selectedCurrencyRatio)));
        } else {
            totalPrice.setText("");
        }
    }

    /**
     * The bracketed text is always set, but it and the view-details link stay visible only when
     * base rate, taxes, fees and total are all present. A missing link anywhere in the chain,
     * including a null bookingCriteria, ends in the catch and hides both.
     */
    public void setTrueCurrencyPrice(String totalPriceInTrueCurrency)
    {
        trueCurrency.setText(" ("+totalPriceInTrueCurrency+")");
        boolean isTrueCurrencyPriceAvailable;
        try
        {
            BreakupDetails breakupDetails=bookingCriteria.getSelectedCar().getCarDetails().getTrueCurrencyDetails().getBreakupDetails();
            isTrueCurrencyPriceAvailable=!(breakupDetails.getBaseRate()==null || breakupDetails.getTaxes()==null || breakupDetails.getFees()==null || breakupDetails.getTotalAmount()==null);
        }
        catch(NullPointerException e)
        {
            Logger.logException(e);
            isTrueCurrencyPriceAvailable=false;
        }
        trueCurrency.setVisibility(isTrueCurrencyPriceAvailable?View.VISIBLE:View.GONE);
        viewDetails.setVisibility(isTrueCurrencyPriceAvailable?View.VISIBLE:View.GONE);
    }

    /**
     * The row is shown only for a positive total, and then only when the selected currency differs
     * from the default, or when no currency is selected and the default is USD.
     */
    public void setTotalReservationPriceInUSD(float totalReservationPrice) {
        if (totalReservationPrice > 0) {

            if (selectedCurrency != null && !(selectedCurrency.equals(CurrencyFormatter.getDefaultCurrency()))) {
                setUSDLayout(totalReservationPrice);
            } else if(selectedCurrency == null && "USD".equals(CurrencyFormatter.getDefaultCurrencyCode())){
                setUSDLayout(totalReservationPrice);
            } else {
                usdLayout.setVisibility(View.GONE);
            }
        } else {
            usdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The amount is shown as passed, with no ratio applied, prefixed by the portal's default
     * currency symbol. For example, 123.456f becomes symbol + "123.46". %.2f uses the default
     * locale, so the decimal separator may be a comma.
     */
    private void setUSDLayout(float totalReservationPrice){
        usdLayout.setVisibility(View.VISIBLE);
        usdAmountText.setText(PortalManager
                .getInstance().getCurrentPortal().getDefaultCurrency().getSymbol() +
                "" + String.format("%.2f",totalReservationPrice));
        ((TextView)findViewById(R.id.car_price_details_total_price_in_usd_text_view))
                .setText(context.getString(R.string.hotel_price_details_total_reservation_price_in)+ PortalManager.getInstance().getCurrentPortal().getDefaultCurrency().getCode());
    }

    /**
     * The code must be at least two characters long and is shown upper-cased. Shorter or null
     * codes get the default prompt. Clickability is changed only in the success branch.
     */
    public void setPromoCode(Context context, String promoCode) {
        if (promoCode != null && promoCode.length()>1) {
            promoCodeText.setText(buildPromoCodeMessage(promoCode.toUpperCase()));
            promoCodeText.setClickable(false);
        } else {
            promoCodeText.setText(context.getString(R.string.car_price_promo_code_text));
        }

    }

    private String buildPromoCodeMessage(String promoCode) {
        String code = context.getString(R.string.hotel_promo_code_congrats_text) +
                " " + promoCode + " " +
                context.getString(R.string.hotel_promo_code_code_accepted_text);
        return code;
    }

    public void setClickListenerOnChangeCurrency(OnClickListener listener) {
        changeCurrency.setOnClickListener(listener);
    }

    public void setTextInSubTotalTextview(float grossAmount) {
        subTotalAmount.setText(
                PriceFormatter.format(
                        CurrencyFormatter.formatPrice(grossAmount, false, selectedCurrency, selectedCurrencyRatio)));
    }

    public void setTextInTaxNFeesAmountTextView(float taxNFeesAmount) {
        if (taxNFeesAmount > 0) {
            taxesLayout.setVisibility(View.VISIBLE);
            taxFeesAmount.setText(
                    PriceFormatter.format(
                            CurrencyFormatter.formatPrice(taxNFeesAmount, false, selectedCurrency, selectedCurrencyRatio)));
        } else {
            taxesLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The row appears only for a net discount with a positive amount, which is shown with a
     * leading minus sign. In every other case the row, label and amount are all hidden.
     */
    public void setTotalDiscount(float amount, boolean isNetDiscount) {
        if (isNetDiscount) {
            totalDiscountLayout.setVisibility(VISIBLE);
            totalDiscountAmount.setVisibility(VISIBLE);
            totalDiscountLabel.setVisibility(VISIBLE);

            if (amount > 0) {
                String htlTotalDiscount = "-" + CurrencyFormatter.formatPrice(
                        amount, false, selectedCurrency, selectedCurrencyRatio);
                totalDiscountAmount.setText(htlTotalDiscount);
            } else {
                totalDiscountLayout.setVisibility(GONE);
                totalDiscountAmount.setVisibility(GONE);
                totalDiscountLabel.setVisibility(GONE);
            }
        } else {
            totalDiscountLayout.setVisibility(GONE);
            totalDiscountAmount.setVisibility(GONE);
            totalDiscountLabel.setVisibility(GONE);
        }
    }

    public void setChangeCurrencyVisibility(boolean visible) {
        if (visible) {
            changeCurrency.setVisibility(VISIBLE);
        } else {
            changeCurrency.setVisibility(GONE);
        }
    }

    public void setDescriptionText(String text)
    {
        descriptionText.setText(text);
    }

    /**
     * The amount arrives as a string, so no currency or ratio conversion is applied here.
     */
    public void setDescriptionTextAmount(String amount)
    {
        descriptionAmount.setText(PriceFormatter.format(amount));
    }

    /**
     * Always written, even for zero.
     */
    public void setTransactionFee(float transactionFees)
    {
        transactionAmount.setText(PriceFormatter.format(
                CurrencyFormatter.formatPrice(transactionFees, false, selectedCurrency, selectedCurrencyRatio)));
    }

    public void setDropOffCharge(float dropOffCharge) {
        if (dropOffCharge > 0) {
            dropOffLayout.setVisibility(View.VISIBLE);
            dropOffAmount.setText(
                    CurrencyFormatter.formatPrice(dropOffCharge, false, selectedCurrency, selectedCurrencyRatio));
        } else {
            dropOffLayout.setVisibility(View.GONE);
        }
    }

    public void setInsurance(float carInsurance, boolean visible) {
        insuranceLayout.setVisibility(visible ? VISIBLE : GONE);
        insuranceLabel.setVisibility(visible ? VISIBLE : GONE);
        insuranceAmount.setVisibility(visible ? VISIBLE : GONE);
        if(visible) {
            insuranceAmount.setText(
                    CurrencyFormatter.formatPrice(
                            carInsurance, false, selectedCurrency, selectedCurrencyRatio));
        }
    }

    /**
     * A zero or negative amount shows the not-applicable text instead of a price.
     */
    public void setAmountPayableNowText(float amountPayableNow) {
        if (amountPayableNow > 0) {
            payableAmount.setText(
                    PriceFormatter.format(CurrencyFormatter.formatPrice(
                            amountPayableNow, false, selectedCurrency, selectedCurrencyRatio)));
        } else {
            payableAmount.setText(DateUtils.getLocalizedString(context, R.string.GlobalNotApplicable));
        }
    }

    /**
     * When the caller's flag is true but the portal does not block net cars, the rate-plan link
     * and tax rows are hidden. Nothing in this class shows them again. The fee row itself depends
     * only on the amount being positive.
     */
    public void setMandatoryFee(float mandatoryFee, boolean isNetCarsBlocked) {

        if(isNetCarsBlocked && !PortalManager.getInstance().isNetCarsBlocked()) {
            ratePlanLayout.setVisibility(GONE);
            taxesInfoIcon.setVisibility(GONE);
            taxFeesAmount.setVisibility(GONE);
            taxFeesLabel.setVisibility(GONE);
        }

        if (mandatoryFee > 0) {
            mandatoryFeeLayout.setVisibility(VISIBLE);
            mandatoryFeeAmount.setText(CurrencyFormatter.formatPrice(
                    mandatoryFee, false, selectedCurrency, selectedCurrencyRatio));
        } else {
            mandatoryFeeLayout.setVisibility(GONE);
        }
    }

    /**
     * A null label keeps the current text.
     */
    public void setPayableAmountLabel(String text){
        if(text != null){
            payableAmountLabel.setText(text);
        }
    }

    /**
     * Exposed so callers can attach their own listeners.
     */
    public TextViewCOAFont getTfTaxesNFees() {
        return taxesInfoIcon;
    }

    public TextView getTvPromoCode() {
        return promoCodeText;
    }

    public TextView getTvChangeCurrency() {
        return changeCurrency;
    }
}

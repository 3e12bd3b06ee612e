/*
 * Builds the price breakdown cell shown while booking a hotel: subtotal, taxes and fees,
 * discounts, rewards discount, total, a promo code line and an optional total in the portal's
 * default currency. initViews inflates the layout and caches every child view. Each amount setter
 * then runs CurrencyFormatter.formatPrice with the currency and rate stored by setCurrencyInfo,
 * and wraps the result in PriceFormatter. For that reason setCurrencyInfo has to come first. The
 * insurance and discount rows are only exposed through getters, so the caller sets their labels
 * and visibility, while setRewardsPointsSection and setTotalReservationPriceInUSD control their
 * own rows.
 */
package com.belnenia.feature.hotel.booking.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnenia.common.extensions.PriceFormatter;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.utilities.other.ActivityUtils;
import com.fp.cheapoair.R;

import fb.belnenia.domain.portal.currency.ICurrency;

public class HotelPriceDetailsCellLayout extends LinearLayout {

    View rootView;
    /**
     * Kept for the rewards program name and for resource strings in setUSDLayout; setPromoCodeText
     * uses its own context argument instead.
     */
    Context context;
    private TextView insuranceTextView;
    private TextView insuranceAmountTextView;
    private TextView hotelRewardsCustomTextView;
    private TextView hotelRewardsCustomTextViewAmount;
    private TextView subTotalAmountTextView;
    private TextView totalPriceTextView;
    private TextView taxFeesAmountTextView;
    private TextView totalDiscountTextView;
    private TextView totalDiscountAmountTextView;
    private RelativeLayout insuranceRelativeLayout;
    private RelativeLayout hotelRewardsRelativeLayout;
    private RelativeLayout totalDiscountRelativeLayout;
    private TextViewCOAFont taxesNFeesImageView;
    private TextView promoCodeTextView;
    private RelativeLayout totalPriceInUsdRelativeLayout;
    private TextView totalPriceInUsdTextView;
    private TextView changeCurrencyTextView;
    /**
     * Shared by every amount setter, and also by setTotalReservationPriceInUSD, which uses
     * currency to decide whether the default-currency row is shown.
     */
    private double currencyRate;
    private ICurrency currency;

    public HotelPriceDetailsCellLayout(Context context) {
        super(context);
        initViews(context);
    }

    public HotelPriceDetailsCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HotelPriceDetailsCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // Attaches the inflated layout to this view, so rootView is this layout and every
        // findViewById below searches its children.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_hotel_price_details_cell_view, this, true);
        subTotalAmountTextView = (TextView) rootView.findViewById(R.id.hotel_price_details_sub_total_amount_text_view);
        insuranceTextView = (TextView) rootView.findViewById(R.id.hotel_price_details_insurance_text_view);
        insuranceAmountTextView = (TextView) rootView.findViewById(R.id.hotel_price_details_insurance_amount_text_view);
        totalPriceTextView = (TextView) rootView.findViewById(R.id.hotel_price_details_total_price_amount_text_view);
        taxFeesAmountTextView = (TextView) rootView.findViewById(R.id.hotel_price_details_tax_fees_amount_text_view);
        totalDiscountTextView = (TextView) rootView.findViewById(R.id.hotel_price_details_total_discount_text_view);
        totalDiscountAmountTextView = (TextView) rootView.findViewById(R.id.hotel_price_details_total_discount_amount_text_view);
        insuranceRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.hotel_price_insurance_relative_layout);
        totalDiscountRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.hotel_price_total_discount_relative_layout);
        promoCodeTextView = (TextView) rootView.findViewById(R.id.hotel_price_details_promo_code_text_view);

        // Total price in default currency section
        totalPriceInUsdRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.hotel_price_details_total_price_in_usd_relative_layout);
        totalPriceInUsdTextView = (TextView) rootView.findViewById(R.id.hotel_price_details_total_price_in_usd__amount_text_view);

        taxesNFeesImageView = (TextViewCOAFont) rootView.findViewById(R.id.hotel_price_details_taxes_n_fees_info_icon_text_view);
        hotelRewardsCustomTextView = (TextView) rootView.findViewById(R.id.hotel_rewards_discount_text_view);
        hotelRewardsCustomTextViewAmount = (TextView) rootView.findViewById(R.id.hotel_rewards_discount_amount_text_view);
        hotelRewardsRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.hotel_rewards_discount_relative_layout);
        changeCurrencyTextView = (TextView) rootView.findViewById(R.id.hotel_price_details_change_currency);
    }

    public void setTotalReservationPrice(float totalReservationPrice) {
        // Only a positive total is shown; zero or negative clears the text.
        if (totalReservationPrice > 0f) {
            totalPriceTextView.setText(PriceFormatter.format(CurrencyFormatter
                    .formatPrice(totalReservationPrice, false, currency, currencyRate)));
        } else
            totalPriceTextView.setText("");
    }

    public void setCurrencyInfo(ICurrency currency, double currencyRate) {
        this.currency = currency;
        this.currencyRate = currencyRate;
    }

    public void setRewardsPointsSection(float rewardsPointsValue) {
        // Zero passes this check, so a zero rewards value still shows the row with "- " and a
        // formatted zero. A negative value leaves the row and its visibility as they were.
        if (rewardsPointsValue >= 0f) {
            // The label is the program name from ActivityUtils, followed by a space and the
            // rewards-discount resource string.
            hotelRewardsCustomTextView.setText(ActivityUtils.getRewardsProgramName(context) + " " + getResources().getString(R.string.hotel_rewards_price_details_rewards_discount_text));
            hotelRewardsCustomTextViewAmount.setText(PriceFormatter.format("- " +
                    CurrencyFormatter.formatPrice(rewardsPointsValue, false, this.currency, this.currencyRate)));
            hotelRewardsRelativeLayout.setVisibility(View.VISIBLE);
            hotelRewardsCustomTextViewAmount.setVisibility(VISIBLE);
        }
    }

    public void setTotalReservationPriceInUSD(float totalReservationPrice) {
        if (totalReservationPrice > 0f) {
            // The default-currency row is shown in two cases: a currency is set that differs from
            // CurrencyFormatter's default, or no currency is set and CurrencyFormatter reports a
            // foreign currency. In every other case, and for any total of zero or less, the row is
            // hidden.
            if (this.currency != null && !this.currency.equals(CurrencyFormatter.getDefaultCurrency())) {
                setUSDLayout(totalReservationPrice);
            } else {
                if (this.currency == null && CurrencyFormatter.isForeignCurrency()) {
                    setUSDLayout(totalReservationPrice);
                } else {
                    totalPriceInUsdRelativeLayout.setVisibility(View.GONE);
                }
            }
        } else
            totalPriceInUsdRelativeLayout.setVisibility(View.GONE);
    }

    private void setUSDLayout(float totalReservationPrice) {
        totalPriceInUsdRelativeLayout.setVisibility(View.VISIBLE);
        // The amount is not converted. It is the raw float written with "%.2f" after the portal
        // default currency's symbol, so 1234.5 becomes the symbol followed by "1234.50", with the
        // decimal separator taken from the default locale.
        totalPriceInUsdTextView.setText(PortalManager.getInstance()
                .getCurrentPortal().getDefaultCurrency().getSymbol()
                + String.format("%.2f", totalReservationPrice));

        // Looked up on each call rather than cached in initViews; the label becomes the resource
        // text followed by the default currency code.
        TextView hotel_price_details_total_price_in_usd_text_view =
                (TextView) findViewById(R.id.hotel_price_details_total_price_in_usd_text_view);
        hotel_price_details_total_price_in_usd_text_view.setText(context.getString(
                R.string.hotel_price_details_total_reservation_price_in) +
                PortalManager.getInstance().getCurrentPortal().getDefaultCurrency().getCode());
    }

    public void setPromoCodeText(Context context, String promoCodeText) {

        // A code must be longer than one character to count as accepted. Null, empty or
        // single-character input shows the generic promo-code prompt.
        if (promoCodeText != null && promoCodeText.length() > 1) {
            this.promoCodeTextView.setText(context.getString(R.string.hotel_promo_code_congrats_text)
                    + " " + promoCodeText.toUpperCase() + " " +
                    context.getString(R.string.hotel_promo_code_code_accepted_text));
            // Only the accepted branch changes clickability; the prompt branch leaves it as it
            // was.
            this.promoCodeTextView.setClickable(false);
        } else {
            this.promoCodeTextView.setText(context.getString(R.string.hotel_price_promo_code_text));
        }
    }

    /**
     * The listener is attached to the change-currency text; setChangeCurrencyVisibility decides
     * whether that text is shown at all.
     */
    public void setClickListenerOnChangeCurrency(OnClickListener clickListener) {
        changeCurrencyTextView.setOnClickListener(clickListener);
    }

    public void setTextInSubTotalTextview(float subTotal) {
        subTotalAmountTextView.setText(PriceFormatter.format(CurrencyFormatter
                .formatPrice(subTotal, false, this.currency, this.currencyRate)));
    }

    public void setTextInTaxNFeesAmountTextView(float taxnFees) {
        taxFeesAmountTextView.setText(PriceFormatter.format(CurrencyFormatter
                .formatPrice(taxnFees, false, this.currency, this.currencyRate)));
    }

    public void setTextInTotalDiscountTextview(float totalDiscount) {
        // The discount is prefixed with "- " before PriceFormatter runs, so callers should pass a
        // positive amount to avoid a doubled sign.
        totalDiscountAmountTextView.setText(PriceFormatter.format("- " + CurrencyFormatter
                .formatPrice(totalDiscount, false, this.currency, this.currencyRate)));
    }

    public void setChangeCurrencyVisibility(boolean visibility) {
        if (visibility)
            changeCurrencyTextView.setVisibility(View.VISIBLE);
        else
            changeCurrencyTextView.setVisibility(View.GONE);
    }

    //Getter Methods

    public TextView getInsuranceTextView() {
        // These getters hand out the cached child views so the caller can fill labels and toggle
        // the insurance, discount and rewards rows, which the setters above either leave alone or
        // fill only in part.
        return insuranceTextView;
    }

    public TextView getInsuranceAmountTextView() {
        return insuranceAmountTextView;
    }

    public TextView getHotelRewardsCustomTextView() {
        return hotelRewardsCustomTextView;
    }

    public TextView getHotelRewardsTextViewAmount() {
        return hotelRewardsCustomTextViewAmount;
    }

    public TextView getTotalDiscountTextView() {
        return totalDiscountTextView;
    }

    public TextView getTotalDiscountAmountTextView() {
        return totalDiscountAmountTextView;
    }

    public RelativeLayout getInsuranceRelativeLayout() {
        return insuranceRelativeLayout;
    }

    public RelativeLayout getTotalDiscountRelativeLayout() {
        return totalDiscountRelativeLayout;
    }

    public RelativeLayout getHotelRewardsRelativeLayout() {
        return hotelRewardsRelativeLayout;
    }

    public TextView getPromoCodeTextView() {
        return promoCodeTextView;
    }

    public TextViewCOAFont getTaxesNFeesImageView() {
        return taxesNFeesImageView;
    }


}

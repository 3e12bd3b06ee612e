/*
 * Shows the price breakdown of an existing hotel booking taken from a
 * CMBHotelBookingDetailsDataModel: room and guest counts, subtotal, tax per night, insurance,
 * combined discounts, rewards, total and, when the booking's currency differs from the default
 * one, a payable total in the default currency. setCheckMyBookingsHotelDetailVO stores the model
 * and runs populateViews. It then uses the totalFinalAmount left by populateViews for the payable
 * row and wires the taxes info icon to a web page. Each amount is formatted either as default
 * currency or with the currency and ratio saved at booking time, chosen by isInDefaultCurrency.
 * The host context must be a BaseActivity.
 */
package com.belnenia.feature.hotel.booking.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelBookingDetailsDataModel;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.utilities.other.ActivityUtils;
import com.fp.cheapoair.R;

public class HotelPriceDetailsCellView extends LinearLayout {

    private TextView totalReservationPriceTextView;
    private TextView totalReservationPriceLabel;
    private TextView subtotalPriceTextView;
    private TextView subtotalLabelTextView;
    private TextView taxPerNightTextView;
    private TextView totalDiscountLabelTextView;
    private TextView promoCodeAmountTextView;
    private TextView disclaimerTextView;

    private LinearLayout payableUsdLayout;
    private TextView payableDefaultCurrencyTextView;
    private LinearLayout totalDiscountLayout;

    private TextView insuranceLabelTextView;
    private TextView insurancePriceTextView;
    private LinearLayout insuranceLayout;

    private RelativeLayout rewardsDiscountLayout;
    private TextView rewardsDiscountLabelTextView;
    private TextView rewardsDiscountAmountTextView;

    private TextView instantRewardsLabelTextView;
    private TextView instantRewardsAmountTextView;
    private LinearLayout instantRewardsLayout;

    private HotelPriceRoomNGuestLayout roomGuestLayout;
    private TextViewCOAFont taxesInfoIcon;
    private TextView taxesFeesTextView;

    /**
     * Running amounts written by populateViews. They are instance fields that populateViews does
     * not zero at its start, so on a repeated call any branch that is skipped keeps the value from
     * the previous run.
     */
    private float subtotalAmount = 0;
    private float unusedAmount = 0;
    private float taxAmount = 0;
    private float subtotalWithTax = 0;
    private float taxPerNightAmount = 0f;
    private float totalFinalAmount = 0f;
    private float negativeCancellationAmount = 0f;
    private float negativeTaxFeesAmount = 0f;
    private float negativeDiscountAmount = 0f;
    private float insuranceAmount = 0f;
    private float totalDiscountSum = 0f;
    private float rewardsDiscountValue = 0f;

    /**
     * Must be set before populateViews runs, which dereferences it at once;
     * setCheckMyBookingsHotelDetailVO keeps that order.
     */
    private CMBHotelBookingDetailsDataModel bookingDetails;


    public HotelPriceDetailsCellView(Context context) {
        super(context);
        initViews();
    }

    public HotelPriceDetailsCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HotelPriceDetailsCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public HotelPriceDetailsCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Meaningful only after populateViews; before that it is 0. It is also what the payable
     * default-currency row shows.
     */
    public float getTotalFinalAmount(){
        return totalFinalAmount;
    }

    private void initViews() {

        // Attaches to this view, so the lookups below and the later findViewById calls search the
        // inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_price_details_hotel, this, true);
        totalReservationPriceTextView = (TextView) view.findViewById(R.id.hotel_booking_confirmation_room_total_reservation_price_textview);
        totalReservationPriceLabel = (TextView) view.findViewById(R.id.hotel_booking_confirmation_room_total_reservation_price_text_textview);
        subtotalPriceTextView = (TextView) view.findViewById(R.id.hotel_booking_confirmation_room_subtotal_price_textview);
        subtotalLabelTextView = (TextView) view.findViewById(R.id.hotel_booking_confirmation_room_subtotal_textview);
        taxPerNightTextView = (TextView) view.findViewById(R.id.hotel_booking_confirmation_room_taxpernight_textview);

        taxesFeesTextView = (TextView) view.findViewById(R.id.hotel_booking_confirmation_room_taxesperfees_textview);
        totalDiscountLabelTextView = (TextView) view.findViewById(R.id.hotel_booking_confirmation_room_total_discount_text_textview);
        promoCodeAmountTextView = (TextView) view.findViewById(R.id.hotel_booking_confirmation_room_promo_code_amount_textview);
        disclaimerTextView = (TextView) view.findViewById(R.id.hotel_price_confirmation_disclaimer_text);
        payableUsdLayout = (LinearLayout) view.findViewById(R.id.hotel_prc_detail_layout_payableAmount_in_usd);
        payableDefaultCurrencyTextView = (TextView) view.findViewById(R.id.hotel_prc_tv_payable_amt_in_default_currency);
        totalDiscountLayout = (LinearLayout) view.findViewById(R.id.hotel_booking_confirmation_room_total_discount_linear_layout);
        insuranceLabelTextView = (TextView) view.findViewById(R.id.hotel_booking_confirmation_room_travel_insurance_textview);
        insurancePriceTextView = (TextView) view.findViewById(R.id.hotel_booking_confirmation_room_travel_insurance_price_textview);
        insuranceLayout = (LinearLayout) view.findViewById(R.id.hotel_booking_confirmation_room_travel_insurance_linear_layout);
        rewardsDiscountLayout = (RelativeLayout) view.findViewById(R.id.hotel_booking_confirmation_rewards_discount_relative_layout);
        rewardsDiscountAmountTextView = (TextView) view.findViewById(R.id.hotel_booking_confirmation_rewards_discount_amount_text_view);
        rewardsDiscountLabelTextView = (TextView) view.findViewById(R.id.hotel_booking_confirmation_rewards_discount_text_view);

        instantRewardsLayout = (LinearLayout) view.findViewById(R.id.hotel_booking_confirmation_instant_rewards_discount_linear_layout);
        instantRewardsLabelTextView = (TextView) view.findViewById(R.id.hotel_booking_confirmation_instant_rewards_discount_label_text_view);
        instantRewardsAmountTextView = (TextView) view.findViewById(R.id.hotel_booking_confirmation_instant_rewards_discount_amount_text_view);

        // Receives the nights, rooms and guest counts in populateViews, and is hidden by
        // configureForTotal.
        roomGuestLayout = (HotelPriceRoomNGuestLayout) view.findViewById(R.id.hotel_price_details_rooms_n_guest_layout);
        taxesInfoIcon = (TextViewCOAFont) view.findViewById(R.id.hotel_booking_confirmation_room_taxes_n_fees_info_icon_text_view);

    }

    /**
     * The hosting context must be an BaseActivity. Any other context throws ClassCastException
     * here.
     */
    private BaseActivity getBaseController() {
        return (BaseActivity) getContext();
    }

    /**
     * Rebuilds the whole breakdown from bookingDetails. The pricing rows are filled only when a
     * pricing object exists; the rewards-points row depends on portal and sign-in state instead.
     */
    public void populateViews() {

        int numberOfNights = bookingDetails.getHotelDetailsVO().getNumberOfNights();
        int numberOfRooms = bookingDetails.getHotelDetailsVO().getNumberOfRooms();
        int numberOfGuest = bookingDetails.getHotelDetailsVO().getTotalNumberOfGuests();
        roomGuestLayout.setCounts(numberOfNights, numberOfRooms, numberOfGuest);

        // Resets the insurance and discount rows and every label to defaults first, because later
        // branches hide a row by blanking its label and amount, and re-show a row only when its
        // amount is positive.
        totalDiscountLayout.setVisibility(GONE);
        insuranceLayout.setVisibility(GONE);
        subtotalLabelTextView.setText(R.string.hotel_text_room_subtotal);
        taxesFeesTextView.setText(R.string.hotel_text_taxes_fees);
        totalDiscountLabelTextView.setText(R.string.hotel_text_total_discount);
        totalReservationPriceLabel.setText(R.string.hotel_text_total_reservation_price);
        insuranceLabelTextView.setText(R.string.hotel_text_insurance);


        if (bookingDetails != null) {
            if (bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO() != null) {

                //subtotal
                if (bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getHotelTotalRate() > 0f) {

                    subtotalAmount = bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getHotelTotalRate();
                    // In the default currency the two-argument formatPrice is used. Otherwise the
                    // currency and ratio recorded when the booking was made are used, so the text
                    // matches what was charged.
                    if (bookingDetails.isInDefaultCurrency()) {
                        subtotalPriceTextView.setText(CurrencyFormatter.formatPrice(subtotalAmount, false));

                    } else {
                        subtotalPriceTextView.setText(CurrencyFormatter.formatPrice(subtotalAmount, false, bookingDetails.getSelectedCurrencyAtBookingTime(), bookingDetails.getSelectedCurrencyRatioAtBookingTime()));
                    }
                } else {
                    // A missing or zero subtotal blanks both the label and the amount, which
                    // collapses the row visually while keeping subtotalAmount at its earlier
                    // value.
                    subtotalPriceTextView.setText("");
                    subtotalLabelTextView.setText("");
                }

                //taxes
                if (bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getTotalTaxesAndFees() > 0f) {
                    taxAmount = bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getTotalTaxesAndFees();
                    // Only the per-night figure is shown, but the full taxAmount goes into the
                    // total; for example 90 in taxes over 3 nights shows 30.
                    taxPerNightAmount = taxAmount / bookingDetails.getHotelDetailsVO().getNumberOfNights();
                    if (bookingDetails.isInDefaultCurrency()) {
                        taxPerNightTextView.setText(CurrencyFormatter.formatPrice(taxPerNightAmount, false));
                    } else {
                        taxPerNightTextView.setText(CurrencyFormatter.formatPrice(taxPerNightAmount, false, bookingDetails.getSelectedCurrencyAtBookingTime(), bookingDetails.getSelectedCurrencyRatioAtBookingTime()));
                    }

                } else {
                    taxPerNightTextView.setText("");
                    taxesFeesTextView.setText("");
                }

                //Total
                if ((subtotalAmount + taxAmount) > 0f) {
                    subtotalWithTax = subtotalAmount + taxAmount;
                    totalFinalAmount = subtotalWithTax;
                }

                //Insurance
                if (bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getInsuranceFee() > 0f) {
                    // Insurance is added to the running total and its row is made visible only
                    // when the fee is positive, for example 290 + 15 = 305.
                    insuranceAmount = bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getInsuranceFee();
                    totalFinalAmount = totalFinalAmount + insuranceAmount;
                    insuranceLayout.setVisibility(VISIBLE);
                    if (bookingDetails.isInDefaultCurrency()) {
                        insurancePriceTextView.setText(CurrencyFormatter.formatPrice(insuranceAmount, false));
                    } else {
                        insurancePriceTextView.setText(CurrencyFormatter.formatPrice(insuranceAmount, false, bookingDetails.getSelectedCurrencyAtBookingTime(), bookingDetails.getSelectedCurrencyRatioAtBookingTime()));
                    }
                }

                //Total Discount
                negativeCancellationAmount = -Math.abs(bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getBookingCredit());
                negativeTaxFeesAmount = -Math.abs(bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getTripSavingAmount());

                // In the default currency, when both the reward discount and the combined
                // rewards-and-promo amount are positive, the combined amount is used as the
                // discount; in every other case the coupon discount is used.
                if (bookingDetails.isInDefaultCurrency() &&
                        bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getRewardDiscountAmount() > 0 &&
                        bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getRewardsAndPromoDiscountAmount() > 0) {
                    negativeDiscountAmount = -Math.abs(bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getRewardsAndPromoDiscountAmount());
                } else {
                    negativeDiscountAmount = -Math.abs(bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getCouponDiscountAmount());
                }

                // In a foreign currency a positive loyalty discount fills the instant-rewards row,
                // formatted with the booking-time currency, and is kept as a negative value for
                // the sum below.
                if (!bookingDetails.isInDefaultCurrency() &&
                        bookingDetails.getHotelDetailsVO().getLoyaltyDiscountAmount() > 0) {
                    instantRewardsLayout.setVisibility(VISIBLE);
                    instantRewardsLabelTextView.setText(ActivityUtils.getRewardsProgramName(getBaseController()) + " " +
                            getResources().getString(R.string.hotel_rewards_price_details_rewards_discount_text));
                    instantRewardsAmountTextView.setText("- " + CurrencyFormatter.formatPrice(bookingDetails.getHotelDetailsVO().getLoyaltyDiscountAmount(),
                            true, bookingDetails.getSelectedCurrencyAtBookingTime(), bookingDetails.getSelectedCurrencyRatioAtBookingTime()));
                    rewardsDiscountValue = -Math.abs(bookingDetails.getHotelDetailsVO().getLoyaltyDiscountAmount());
                }


                // Adds the four negatives; for example a credit of 20, a saving of 5 and a coupon
                // of 10 with no loyalty discount give -35.
                totalDiscountSum = negativeCancellationAmount +
                        negativeTaxFeesAmount +
                        negativeDiscountAmount +
                        rewardsDiscountValue;

                // In the default currency a positive reward discount reuses the instant-rewards
                // row and is subtracted again from the sum; this can run along with the combined
                // amount chosen above, since both checks only need the reward discount to be
                // positive.
                if (bookingDetails.isInDefaultCurrency() &&
                        bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getRewardDiscountAmount() > 0) {
                    instantRewardsLayout.setVisibility(VISIBLE);
                    instantRewardsLabelTextView.setText(ActivityUtils.getRewardsProgramName(getBaseController()) + " " +
                            getResources().getString(R.string.hotel_rewards_price_details_rewards_discount_text));
                    instantRewardsAmountTextView.setText("- " + CurrencyFormatter.formatPrice(bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getRewardDiscountAmount(), false));
                    totalDiscountSum = totalDiscountSum + (-bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getRewardDiscountAmount());
                }

                // The discount row appears only for a net saving. The sum is negative, so adding
                // it lowers the total, for example 305 + (-35) = 270, and the row shows "- " plus
                // the positive 35.
                if (-totalDiscountSum > 0f) {
                    totalFinalAmount = totalFinalAmount + totalDiscountSum;
                    totalDiscountLayout.setVisibility(VISIBLE);

                    if (bookingDetails.isInDefaultCurrency()) {
                        promoCodeAmountTextView.setText("- " + CurrencyFormatter.formatPrice(-totalDiscountSum, false));

                    } else {
                        promoCodeAmountTextView.setText("- " + CurrencyFormatter.formatPrice(-totalDiscountSum,
                                false, bookingDetails.getSelectedCurrencyAtBookingTime(), bookingDetails.getSelectedCurrencyRatioAtBookingTime()));
                    }
                }

                // A total of zero or less blanks both the amount and its label instead of showing
                // a zero or negative price.
                if (totalFinalAmount > 0f) {
                    if (bookingDetails.isInDefaultCurrency()) {
                        totalReservationPriceTextView.setText(CurrencyFormatter.formatPrice(totalFinalAmount, false));

                    } else {
                        totalReservationPriceTextView.setText(CurrencyFormatter.formatPrice(totalFinalAmount, false, bookingDetails.getSelectedCurrencyAtBookingTime(), bookingDetails.getSelectedCurrencyRatioAtBookingTime()));
                    }
                } else {
                    totalReservationPriceTextView.setText("");
                    totalReservationPriceLabel.setText("");
                }
            }

            // The earned-points row is considered only when the portal offers rewards and the
            // stored "isUserSignedIn" preference is true.
            if (PortalManager.getInstance().getCurrentPortal().isRewardsAvailable()
                    && PreferenceManager.getInstance().getBoolean("isUserSignedIn", false)) {
                // Points are strings parsed with Float.parseFloat, and the row shows points when
                // either active or pending points are above zero.
                if (bookingDetails.getLoyaltyPointStatusDetailsModel() != null &&
                        (Float.parseFloat(bookingDetails.getLoyaltyPointStatusDetailsModel().getActivePoints()) > 0f ||
                                Float.parseFloat(bookingDetails.getLoyaltyPointStatusDetailsModel().getPendingPoints()) > 0f)) {
                    rewardsDiscountLayout.setVisibility(VISIBLE);
                    rewardsDiscountLabelTextView.setText(
                            getResources().getString(R.string.hotel_rewards_points_earned_text));

                    String rewardsPoints = null;

                    // Active points win over pending ones. The raw string is shown as it is, for
                    // example "150", not the parsed float.
                    if (Float.parseFloat(bookingDetails.getLoyaltyPointStatusDetailsModel().getActivePoints()) > 0f) {
                        rewardsPoints = bookingDetails.getLoyaltyPointStatusDetailsModel().getActivePoints();
                    } else if (Float.parseFloat(bookingDetails.getLoyaltyPointStatusDetailsModel().getPendingPoints()) > 0f) {
                        rewardsPoints = bookingDetails.getLoyaltyPointStatusDetailsModel().getPendingPoints();
                    }
                    rewardsDiscountAmountTextView.setText(rewardsPoints);
                } else {
                    // Without a points model or any points, the same row shows the future-earnings
                    // message, shrunk to 10sp to fit.
                    rewardsDiscountLayout.setVisibility(VISIBLE);
                    rewardsDiscountLabelTextView.setText(
                            getResources().getString(R.string.rewards_points_earned_in_future_text));
                    rewardsDiscountLabelTextView.setTextSize(10f);
                }
            }
        }
    }

    /**
     * Order matters: populateViews must run before the payable row so that totalFinalAmount holds
     * this booking's total.
     */
    public void setCheckMyBookingsHotelDetailVO(CMBHotelBookingDetailsDataModel bookingDetails) {
        this.bookingDetails = bookingDetails;
        populateViews();
        // When the booking-time currency differs from the default, the payable row shows
        // totalFinalAmount through the two-argument formatPrice, and its label gets the default
        // currency code; otherwise the row is hidden.
        if (!CurrencyFormatter.isSameCurrency(bookingDetails.getSelectedCurrencyAtBookingTime(), CurrencyFormatter.getDefaultCurrency())) {
            payableDefaultCurrencyTextView.setText(CurrencyFormatter.formatPrice(totalFinalAmount, false));

            TextView payableAmtUsdTextView = (TextView) findViewById(R.id.hotel_prc_tv_payable_amt_in_usd_text_view);
            payableAmtUsdTextView.setText(getResources().getString(R.string.text_total_charges_in) +
                    CurrencyFormatter.getDefaultCurrencyCode());

        } else {
            payableUsdLayout.setVisibility(GONE);
        }
        // Set on each call; replacing the listener keeps a single click handler on the icon.
        taxesInfoIcon.setOnClickListener(view -> openTaxesInfoPage(view));
    }

    private void openTaxesInfoPage(View view) {
        // Recolours the icon to mark that it was pressed; nothing here restores the original
        // colour.
        taxesInfoIcon.setTextColor(getResources().getColor(R.color.info_icon_hit_color));
        // random query parameter keeps the web view from showing a cached page
        String taxesInfoLink = PortalManager.getInstance().getCurrentPortal()
                .getWebsiteUrl(15) + "?cache=" + (int) (Math.random() * 100);
        // Describes a web-view screen with a title and this URL for WebActivity to open.
        BaseControllerPropertiesModel webControllerPropModel = new BaseControllerPropertiesModel();
        webControllerPropModel.setScreenTitle(getResources().getString(R.string.flightPriceSummaryScreen_screenTitle_taxFessWebScreen));
        webControllerPropModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        webControllerPropModel.setWebsiteURL(taxesInfoLink);
        // Uses the hosting BaseActivity as the navigation source, so a non-BaseActivity context
        // fails here through getBaseController.
        ActivityNavigator.navigate(getBaseController(), WebActivity.class,
                webControllerPropModel, null);
    }


    /**
     * Compacts the cell into a totals-only summary: hides the counts and the payable
     * default-currency row, and relabels the total.
     */
    public void configureForTotal(boolean showRooms) {
        roomGuestLayout.setVisibility(GONE);
        // getDimension returns pixels already scaled for the screen, so the size is applied with
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        float textSize = getResources().getDimension(R.dimen.font_size_12sp);
        totalReservationPriceLabel.setText(R.string.hotel_total_text);
        totalReservationPriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        totalReservationPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        payableUsdLayout.setVisibility(GONE);

        // When showRooms is false, the divider and the room price details section are hidden too,
        // leaving only the total line.
        if (!showRooms) {
            findViewById(R.id.divider_hotel_total).setVisibility(GONE);
            findViewById(R.id.hotel_total_price_details_hotel).setVisibility(GONE);
        }
    }
}

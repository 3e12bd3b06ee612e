/*
 * Shows a hotel booking's price breakdown, read from the booking details passed in the intent
 * extras under "INIT_DATA". onCreate binds the views, then updatePriceBreakdown fills each row and
 * builds totalPrice from the room subtotal, taxes, insurance and negative discounts. The
 * payable-amount row and updateDisclaimer both read that total, so they must run after it;
 * onCurrencyChanged repeats the same order. Before booking, amounts use the currency and ratio
 * captured at booking time; when isPostBooking is true they use the plain formatter. The tax info
 * icon opens a web page, and onStart restores the icon's colour.
 */
package com.belnenia.feature.hotel.booking.views.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelBookingDetailsDataModel;
import com.belnenia.feature.hotel.booking.views.customviews.HotelPriceRoomNGuestLayout;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.utilities.other.ActivityUtils;
import com.fp.cheapoair.R;

import fb.belnenia.domain.portal.currency.ICurrency;

/**
 * The Class HotelBookingConfirmationPriceDetailsActivity.
 */
public class HotelBookingConfirmationPriceDetailsActivity extends BaseActivity {
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Variables">
    /**
     * The room price breakdown text textview.*/
    TextView roomPriceBreakdownTextView;

    /**
     * The hotel price details total reservation price textview.*/
    TextView totalReservationPriceView;

    /**
     * The hotel price details total reservation price text textview.*/
    TextView totalReservationPriceLabelView;

    /**
     * The hotel price details sub total payment text.*/
    TextView subtotalPriceView;
    /**
     * Label for the room subtotal row; it is blanked when the hotel total rate is not positive.
     */
    TextView subtotalLabelView;


    /**
     * Shown only when the booking-time currency differs from the default currency, and hidden
     * otherwise.
     */
    TextView disclaimerView;

    /**
     * The payable amount in default currency textview.*/
    TextView payableAmountDefaultCurrencyView;

    /**
     * The payable amount layout.*/
    LinearLayout payableAmountUsdLayout;

    /**
     * The hotel price details tax per night text.*/
    TextView taxPerNightView;

    /* Taxes and fees. */
    TextView taxesAndFeesLabelView;/*taxesperfees_textview */

   /**
     * Total Promo Discount Amount.
     */
    TextView promoCodeAmountView;

    /**
     * Total Promo Discount Amount Label.
     */
    TextView totalDiscountLabelView;

    /**
     * Total discount layout.
     */
    LinearLayout totalDiscountLayout;

    /**
     * Reward Points layout.
     */
    RelativeLayout rewardsDiscountLayout;

    /**
     * The rewards discount label view
     */
    TextView rewardsDiscountLabelView;

    /**
     * The rewards discount amount view.
     */
    TextView rewardsDiscountAmountView;

    /**
     * Traveal Insurance and Its infromation.
     */
    TextView travelInsuranceLabelView;
    /**
     * Formatted insurance fee; its row is shown only when the fee is positive.
     */
    TextView travelInsurancePriceView;
    /**
     * Hidden at the start of each updatePriceBreakdown run and shown again only when there is an
     * insurance fee.
     */
    LinearLayout travelInsuranceLayout;

    /**
     * Instant Discount Rewards views.
     */
    TextView instantRewardsLabelView, instantRewardsAmountView;
    /**
     * Shown for a loyalty discount before booking, or for a reward discount after booking.
     */
    LinearLayout instantRewardsLayout;

    /**
     * The layout inflater.*/
    LayoutInflater layoutInflater;

    /**
     * The room subtotal price.*/
    private float roomSubtotal = 0.0f;

    /**
     * The room tax amount.*/
    private float taxesAndFees = 0.0f;

    /**
     * Room subtotal plus taxes and fees, and the starting point for totalPrice; for example 200 +
     * 30 gives 230.
     */
    private float subtotalBeforeFees = 0.0f;

    /**
     * The total tax per night.*/
    private float taxPerNight = 0.0f;

    /**
     * The total price.*/
    private float totalPrice = 0.0f;

    /**
     * The negative room discount.*/
    private float negativeRoomDiscount = 0.0f;

    /**
     * The negative secondary discount.*/
    private float negativeSecondaryDiscount = 0.0f;

    /**
     * The negative promo discount.*/
    private float negativePromoDiscount = 0.0f;

    /* Travel Insurance */
    private float travelInsuranceAmount = 0.0f;


    /* Total discount*/
    private float totalDiscounts = 0.0f;

    /* Rewards Discount*/
    private float rewardsDiscountAmount = 0.0f;


    private float unusedAmount = 0.0f;

    /**
     * The taxes info icon view
     */
    TextViewCOAFont taxesInfoIconView;

    /*Initial data*/
    private CMBHotelBookingDetailsDataModel bookingDetails;
    // </editor-fold>

    /*
    *************************************************************
    ************ Life Cycle methods *****************************
    *************************************************************
    */
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Life Cycle methods">
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class inflates this layout, so every findViewById below depends on it being set
        // first.
        super.onCreateWithLayout(savedInstanceState, R.layout.hotel_booking_confirmation_price_details_screen);
        // The layout is the older app's screen too: its bar stays hidden under this screen's toolbar.
        findViewById(R.id.layout_Basescreen_top).setVisibility(View.GONE);

        // Flag for the toolbar's home button.

        // Getting initial data from previous screens
        bookingDetails = (CMBHotelBookingDetailsDataModel) this.getIntent().getExtras().get("INIT_DATA");

        // Kept in a field for inflating views on this screen.
        layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        roomPriceBreakdownTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_price_breakdown_text_textview);

        totalReservationPriceView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_total_reservation_price_textview);

        totalReservationPriceLabelView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_total_reservation_price_text_textview);

        subtotalPriceView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_subtotal_price_textview);

        subtotalLabelView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_subtotal_textview);

        taxPerNightView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_taxpernight_textview);

        taxesAndFeesLabelView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_taxesperfees_textview);

        /* Total Promo Discount Amount Label. */
        totalDiscountLabelView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_total_discount_text_textview);

        /*Total Promo Discount Amount Value*/
        promoCodeAmountView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_promo_code_amount_textview);

        disclaimerView = (TextView) findViewById(R.id.hotel_price_confirmation_disclaimer_text);

        payableAmountUsdLayout = (LinearLayout) findViewById(R.id.hotel_prc_detail_layout_payableAmount_in_usd);

        payableAmountDefaultCurrencyView = (TextView) findViewById(R.id.hotel_prc_tv_payable_amt_in_default_currency);


        /*Total discount layout*/
        totalDiscountLayout = (LinearLayout) findViewById(R.id.hotel_booking_confirmation_room_total_discount_linear_layout);

        travelInsuranceLabelView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_travel_insurance_textview);

        travelInsurancePriceView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_travel_insurance_price_textview);

        travelInsuranceLayout = (LinearLayout) findViewById(R.id.hotel_booking_confirmation_room_travel_insurance_linear_layout);


        ///////////////////////////////////////////////////////////
        /* Reward Discounts Views. */
        rewardsDiscountLayout = (RelativeLayout) findViewById(R.id.hotel_booking_confirmation_rewards_discount_relative_layout);

        rewardsDiscountLabelView = (TextView) findViewById(R.id.hotel_booking_confirmation_rewards_discount_text_view);

        rewardsDiscountAmountView = (TextView) findViewById(R.id.hotel_booking_confirmation_rewards_discount_amount_text_view);

        instantRewardsLayout = (LinearLayout) findViewById(R.id.hotel_booking_confirmation_instant_rewards_discount_linear_layout);

        instantRewardsLabelView = (TextView) findViewById(R.id.hotel_booking_confirmation_instant_rewards_discount_label_text_view);

        instantRewardsAmountView = (TextView) findViewById(R.id.hotel_booking_confirmation_instant_rewards_discount_amount_text_view);
        ///////////////////////////////////////////////////////////

        HotelPriceRoomNGuestLayout roomGuestLayout = (HotelPriceRoomNGuestLayout) findViewById(R.id.hotel_price_details_rooms_n_guest_layout);
        // Passes the night, room and guest counts from the booking's hotel details to the summary
        // header.
        roomGuestLayout.setCounts(bookingDetails.getHotelDetailsVO().getNumberOfNights(), bookingDetails.getHotelDetailsVO().getNumberOfRooms(), bookingDetails.getHotelDetailsVO().getTotalNumberOfGuests());

        taxesInfoIconView = (TextViewCOAFont) findViewById(R.id.hotel_booking_confirmation_room_taxes_n_fees_info_icon_text_view);

        // Must run before the payable-amount and disclaimer steps, because both read the
        // totalPrice this computes.
        updatePriceBreakdown();


        /* Set Payable Amount Layout. */
        ICurrency theCurrency = bookingDetails.getSelectedCurrencyAtBookingTime();
        // The payable row is shown only when a booking-time currency exists and differs from the
        // default currency; the total is then shown again in the default currency with its code as
        // the label.
        if (theCurrency != null && !CurrencyFormatter.isSameCurrency(theCurrency, CurrencyFormatter.getDefaultCurrency())) {
            payableAmountDefaultCurrencyView.setText(CurrencyFormatter.formatPrice(totalPrice, false));
            TextView usdTextView = (TextView) findViewById(R.id.hotel_prc_tv_payable_amt_in_usd_text_view);
            usdTextView.setText(getString(R.string.text_total_charges_in) + PortalManager.getInstance().getCurrentPortal().getDefaultCurrency().getCode());
        } else {
            // Same currency or no booking-time currency: the converted-total row has nothing extra
            // to show.
            payableAmountUsdLayout.setVisibility(View.GONE);
        }

        // Reads totalPrice and the booking-time ratio, so it must follow updatePriceBreakdown.
        updateDisclaimer();

        // Delegates to openTaxFeesWebPage, which ignores the clicked view and always uses the
        // stored icon field.
        taxesInfoIconView.setOnClickListener(imageView -> HotelBookingConfirmationPriceDetailsActivity.this.openTaxFeesWebPage(imageView));


    }

    private void openTaxFeesWebPage(View imageView) {
        // Marks the icon as tapped; onStart resets the colour when the user comes back.
        taxesInfoIconView.setTextColor(getResources().getColor(R.color.info_icon_hit_color));
        // Appends a random integer from 0 to 99 as a "cache" query value, so repeated visits
        // usually request different URLs.
        String theUrl = PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(15) + "?cache=" + (int) (Math.random() * 100);

        BaseControllerPropertiesModel theModel = new BaseControllerPropertiesModel();
        theModel.setScreenTitle(getString(R.string.flightPriceSummaryScreen_screenTitle_taxFessWebScreen));
        theModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        theModel.setWebsiteURL(theUrl);
        theModel.setFullScreen(false);
        // Opens the page in WebActivity as a non-full-screen web view titled with the
        // taxes-and-fees screen title.
        ActivityNavigator.navigate(this, WebActivity.class, theModel, null);
    }

    @Override
    public void onCurrencyChanged() {
        // Recomputes every row in the new currency; the disclaimer and the payable amount then
        // reuse the fresh totalPrice.
        updatePriceBreakdown();
        updateDisclaimer();

        ICurrency theCurrency = bookingDetails.getSelectedCurrencyAtBookingTime();
        // Same rule as in onCreate, without the null check on the booking-time currency.
        if (!CurrencyFormatter.isSameCurrency(theCurrency, CurrencyFormatter.getDefaultCurrency())) {
            payableAmountDefaultCurrencyView.setText(CurrencyFormatter.formatPrice(totalPrice, false));
            TextView usdTextView = (TextView) findViewById(R.id.hotel_prc_tv_payable_amt_in_usd_text_view);
            usdTextView.setText(getString(R.string.text_total_charges_in) + PortalManager.getInstance().getCurrentPortal().getDefaultCurrency().getCode());
        } else {
            payableAmountUsdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Method to update the price breakdown title.
     */
    private void updatePriceTitle() {
        // After booking, the title shows the code of the currently selected currency; before
        // booking, it shows the booking-time currency code, or no code when that currency is null.
        if (bookingDetails.isPostBooking()) {
            roomPriceBreakdownTextView.setText(String.format("%s", getString(R.string.hotel_price_details_card_view_title_text)) + " (" + CurrencyFormatter.getSelectedCurrency().getCode() + ")");
        } else {
            if (bookingDetails.getSelectedCurrencyAtBookingTime() != null) {
                roomPriceBreakdownTextView.setText(String.format("%s", getString(R.string.hotel_price_details_card_view_title_text)) + " (" + bookingDetails.getSelectedCurrencyAtBookingTime().getCode() + ")");
            } else {
                roomPriceBreakdownTextView.setText(String.format("%s", getString(R.string.hotel_price_details_card_view_title_text)));
            }
        }
    }


    /**
     * Method to update the disclaimer text.
     */
    public void updateDisclaimer() {

        // The disclaimer applies only when the booking-time currency differs from the default. The
        // text is built from totalPrice and the booking-time ratio, then rendered as HTML.
        if (!CurrencyFormatter.isSameCurrency(bookingDetails.getSelectedCurrencyAtBookingTime(), CurrencyFormatter.getDefaultCurrency())) {
            String disclaimerText = CurrencyFormatter.getDisclaimerText(this, totalPrice, bookingDetails.getSelectedCurrencyRatioAtBookingTime());
            disclaimerView.setText(Html.fromHtml(disclaimerText));
        } else {
            // Once hidden, the disclaimer is never made visible again by this method.
            disclaimerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restores the info icon's normal colour after openTaxFeesWebPage tinted it.
        taxesInfoIconView.setTextColor(getResources().getColor(R.color.blue500));
    }

    /**
     * Method to update the price breakdown.
     */
    public void updatePriceBreakdown() {

        // Rows start hidden and are shown again only for positive amounts, so a rerun after a
        // currency change does not leave stale rows visible.
        totalDiscountLayout.setVisibility(View.GONE);
        travelInsuranceLayout.setVisibility(View.GONE);

        /* Setting default Text Values. */
        subtotalLabelView.setText(R.string.hotel_text_room_subtotal);
        // Labels are reset on every call because the zero-amount branches below blank them.
        taxesAndFeesLabelView.setText(R.string.hotel_text_taxes_fees);
        totalDiscountLabelView.setText(R.string.hotel_text_total_discount);
        totalReservationPriceLabelView.setText(R.string.hotel_text_total_reservation_price);
        travelInsuranceLabelView.setText(R.string.hotel_text_insurance);

        // Without booking details, only the default labels are set; no amounts or rewards section
        // are shown.
        if (bookingDetails != null) {

            /* Set Total Price Title. */
            updatePriceTitle();

            if (bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO() != null) {

                // A non-positive rate leaves roomSubtotal at its earlier value and blanks both the
                // amount and its label.
                if (bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getHotelTotalRate() > 0.0f) {
                    this.roomSubtotal = bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getHotelTotalRate();

                    if (bookingDetails.isPostBooking()) {
                        subtotalPriceView.setText(CurrencyFormatter.formatPrice(roomSubtotal, false));
                    } else {
                        subtotalPriceView.setText(CurrencyFormatter.formatPrice(roomSubtotal, false, bookingDetails.getSelectedCurrencyAtBookingTime(), bookingDetails.getSelectedCurrencyRatioAtBookingTime()));
                    }
                } else {
                    subtotalPriceView.setText("");
                    subtotalLabelView.setText("");
                }

                if (bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getTotalTaxesAndFees() > 0.0f) {
                    taxesAndFees = bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getTotalTaxesAndFees();

                    // The total is spread evenly over the stay: for example, 90 in taxes over 3
                    // nights shows 30 per night.
                    taxPerNight = taxesAndFees / bookingDetails.getHotelDetailsVO().getNumberOfNights();

                    if (bookingDetails.isPostBooking()) {
                        taxPerNightView.setText(CurrencyFormatter.formatPrice(taxPerNight, false));
                    } else {
                        taxPerNightView.setText(CurrencyFormatter.formatPrice(taxPerNight, false, bookingDetails.getSelectedCurrencyAtBookingTime(), bookingDetails.getSelectedCurrencyRatioAtBookingTime()));
                    }
                } else {
                    // No taxes: the per-night value and the taxes label are blanked, and
                    // taxesAndFees keeps its earlier value.
                    taxPerNightView.setText("");
                    taxesAndFeesLabelView.setText("");
                }

                // totalPrice restarts from the subtotal only when that sum is positive; otherwise
                // the field keeps its previous value.
                if (roomSubtotal + taxesAndFees > 0.0f) {
                    subtotalBeforeFees = roomSubtotal + taxesAndFees;
                    totalPrice = subtotalBeforeFees;
                }

                /* Travel Insurance Amount. */
                if (bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getInsuranceFee() > 0.0f) {

                    // The insurance fee is added on top of the subtotal and shown in its own row.
                    travelInsuranceAmount = bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getInsuranceFee();

                    totalPrice += travelInsuranceAmount;

                    travelInsuranceLayout.setVisibility(View.VISIBLE);

                    if (bookingDetails.isPostBooking()) {
                        travelInsurancePriceView.setText(CurrencyFormatter.formatPrice(travelInsuranceAmount, false));
                    } else {
                        travelInsurancePriceView.setText(CurrencyFormatter.formatPrice(travelInsuranceAmount, false, bookingDetails.getSelectedCurrencyAtBookingTime(), bookingDetails.getSelectedCurrencyRatioAtBookingTime()));
                    }
                }

                /*Discounts on price. */
                negativeRoomDiscount = -Math.abs(bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getBookingCredit());
                // Every discount is stored as a non-positive number via -Math.abs, so the
                // discounts can be summed and then added to the total.
                negativeSecondaryDiscount = -Math.abs(bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getTripSavingAmount());

				/*
                  Use the rewards promo discount when both a rewards
				  discount and a rewards promo discount are present.
				 */
                if (bookingDetails.isPostBooking()
                        && bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getRewardDiscountAmount() > 0.0f
                        && bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getRewardsAndPromoDiscountAmount() > 0.0f) {
                    // This choice applies only after booking; before booking, the coupon discount
                    // is always used.
                    negativePromoDiscount = -Math.abs(bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getRewardsAndPromoDiscountAmount());
                } else {
                    negativePromoDiscount = -Math.abs(bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getCouponDiscountAmount());
                }

                // Instant rewards discount
                if (!bookingDetails.isPostBooking() && bookingDetails.getHotelDetailsVO().getLoyaltyDiscountAmount() > 0.0f) {
                    // Before booking, the loyalty discount is shown with the default portal
                    // currency's symbol and two decimals, not through formatPrice with the
                    // booking-time ratio.
                    instantRewardsLayout.setVisibility(View.VISIBLE);
                    instantRewardsLabelView.setText(ActivityUtils.getRewardsProgramName(this) + " " + getResources().getString(R.string.hotel_rewards_price_details_rewards_discount_text));
                    instantRewardsAmountView.setText("-" + CurrencyFormatter.fromCurrencyCode(PortalManager.getInstance().getCurrentPortal().getDefaultCurrency().getCode()).getSymbol() + String.format("%.2f", bookingDetails.getHotelDetailsVO().getLoyaltyDiscountAmount()));
                    rewardsDiscountAmount = -Math.abs(bookingDetails.getHotelDetailsVO().getLoyaltyDiscountAmount());
                }

                // Example: a booking credit of 10, trip savings of 5 and a coupon of 3 give -18;
                // rewardsDiscountAmount adds to this only when set in the pre-booking branch.
                totalDiscounts = negativeRoomDiscount + negativeSecondaryDiscount + negativePromoDiscount + rewardsDiscountAmount;

                if (bookingDetails.isPostBooking() && bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getRewardDiscountAmount() > 0.0f) {
                    instantRewardsLayout.setVisibility(View.VISIBLE);
                    instantRewardsLabelView.setText(ActivityUtils.getRewardsProgramName(this) + " " + getResources().getString(R.string.hotel_rewards_price_details_rewards_discount_text));
                    instantRewardsAmountView.setText("-" + CurrencyFormatter.formatPrice(bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getRewardDiscountAmount(), false));
                    // After booking, the reward discount goes straight into the total discount
                    // instead of through rewardsDiscountAmount.
                    totalDiscounts += -bookingDetails.getHotelDetailsVO().getHotelDetailPricingVO().getRewardDiscountAmount();
                }

                // True when any discount was applied. With the example above, a total of 230
                // becomes 212, and "-18" is shown in the discount row.
                if (-totalDiscounts > 0.0f) {
                    totalPrice += totalDiscounts;
                    totalDiscountLayout.setVisibility(View.VISIBLE);

                    if (bookingDetails.isPostBooking()) {
                        promoCodeAmountView.setText("-" + CurrencyFormatter.formatPrice(-totalDiscounts, false));
                    } else {
                        promoCodeAmountView.setText("-" + CurrencyFormatter.formatPrice(-totalDiscounts, false, bookingDetails.getSelectedCurrencyAtBookingTime(), bookingDetails.getSelectedCurrencyRatioAtBookingTime()));
                    }
                }

                /* Setting Total price label. */
                if (totalPrice > 0.0f) {
                    // A non-positive total blanks both the amount and its label instead of showing
                    // zero or a negative price.
                    if (bookingDetails.isPostBooking()) {
                        totalReservationPriceView.setText(CurrencyFormatter.formatPrice(totalPrice, false));
                    } else {
                        totalReservationPriceView.setText(CurrencyFormatter.formatPrice(totalPrice, false, bookingDetails.getSelectedCurrencyAtBookingTime(), bookingDetails.getSelectedCurrencyRatioAtBookingTime()));
                    }
                } else {
                    totalReservationPriceView.setText("");
                    totalReservationPriceLabelView.setText("");
                }
            }

            // Runs even when the pricing details are null, as long as booking details exist.
            updateRewardsSection();
        }
    }

    /**
     * Show points to user if logged in and rewards enabled
     */
    private void updateRewardsSection() {

        // Points are shown only when the portal offers rewards and the stored "isUserSignedIn"
        // preference is true.
        if (PortalManager.getInstance().getCurrentPortal().isRewardsAvailable()
                && PreferenceManager.getInstance().getBoolean("isUserSignedIn", false)) {

            rewardsDiscountLayout.setVisibility(View.VISIBLE);

            // Show message to future earned points if points not returned.
            String pointMessage = null;

            if (bookingDetails.getLoyaltyPointStatusDetailsModel() != null) {
                // Show confirmed points
                String confirmPoints = bookingDetails.getLoyaltyPointStatusDetailsModel().getActivePoints();

                // Show estimated points if confirmed points not available.
                String estPoints = bookingDetails.getLoyaltyPointStatusDetailsModel().getPendingPoints();

                // Points arrive as strings; Float.parseFloat throws NumberFormatException on a
                // non-numeric value.
                Float cPoints = confirmPoints == null ? null : Float.parseFloat(confirmPoints);
                Float ePoints = estPoints == null ? null : Float.parseFloat(estPoints);

                // Show confirmed points
                if (cPoints != null && cPoints > 0.0f) {
                    pointMessage = confirmPoints;
                }// Show estimated points
                else if (ePoints != null && ePoints > 0.0f) {
                    pointMessage = estPoints;
                }
            }

            if (pointMessage != null) {
                rewardsDiscountLabelView.setText(getString(R.string.hotel_rewards_points_earned_text));
                rewardsDiscountAmountView.setText(pointMessage);
            } else {
                rewardsDiscountLabelView.setText(getString(R.string.rewards_points_earned_in_future_text));
                // The fallback message is shown in smaller text, 10 in scaled-pixel units; the
                // amount view is left untouched.
                rewardsDiscountLabelView.setTextSize(10.0f);
            }
        }
    }
    // </editor-fold>

    ///////////////////////////////////////////////////////////
    // EndRegion LifeCycleMethods
    ///////////////////////////////////////////////////////////

    @Override
    protected void onMenuItemSelected(MenuItem theItem) {
        // The car and hotel support number from the portal configuration is given to the shared
        // menu handler, which handles the selected item.
        String phoneNumber = ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber();

        SupportMenuHelper.handleMenuItem(this, theItem, phoneNumber);
    }

}

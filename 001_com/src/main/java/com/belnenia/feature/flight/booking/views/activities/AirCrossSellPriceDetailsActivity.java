/*
 * Builds a read-only receipt for a cross-sell cart once, in onCreate, from the shared cart
 * singleton. Hotel and car get detail cells, and every booked product adds a label-and-price row
 * to one list in a fixed order: hotel, car, travel assist, travel protection, flight watcher.
 * Amounts are formatted with the currency and ratio recorded at booking time. updateTotals then
 * writes the grand total, a billing heading, an optional default-currency total and an optional
 * conversion disclaimer.
 */
package com.belnenia.feature.flight.booking.views.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.feature.car.booking.views.customviews.CarPriceDetailsCellView;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelBookingDetailsDataModel;
import com.belnenia.feature.hotel.booking.views.customviews.HotelPriceDetailsCellView;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.datamodel.AirBookingConfirmationCartDataModel;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.utilities.parser.booking.BookingDetailsParser;
import com.fp.cheapoair.R;

/**
 *
 * This class is used to show price details of all products of Air Cross sell.
 * Hotel and car get their own price detail cells; travel assist, travel protection
 * and flight watcher are listed as extra receipt lines.
 *
 */
public class AirCrossSellPriceDetailsActivity extends BaseActivity {

    private TextView totalTextView;
    private AirBookingConfirmationCartDataModel cartDataModel;
    private CarPriceDetailsCellView carPriceDetailsView;
    private HotelPriceDetailsCellView hotelDetailsView;
    private LinearLayout extraReceiptsLayout;
    private TextView disclaimerTextView;
    private TextView defaultCurrencyTotalView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_price_details_air_cross_sell);
        // The singleton is read only during onCreate, including the updateTotals call, so later
        // changes to the cart are not reflected on this screen.
        cartDataModel = AirBookingConfirmationCartDataModel.getInstance();
        extraReceiptsLayout = findViewById(R.id.extra_receipts_cross_sell);
        disclaimerTextView = findViewById(R.id.price_confirmation_disclaimer_text);
        totalTextView = findViewById(R.id.air_cross_total);
        defaultCurrencyTotalView = findViewById(R.id.air_cross_total_default_currency);
        hotelDetailsView = findViewById(R.id.hotelDetailsView);
        if (cartDataModel.hasHotelBooking()) {
            // The three null arguments leave the parser only the booking and context to work with.
            CMBHotelBookingDetailsDataModel hotelBookingDetails = BookingDetailsParser.parseHotelBookingDetails(
                    cartDataModel.getHotelBookingCriteria(), this,
                    null, null, null);
            hotelDetailsView.setCheckMyBookingsHotelDetailVO(hotelBookingDetails);
            String hotelTotal = getString(R.string.hotel_total_text);
            addExtraReceipt(hotelTotal, CurrencyFormatter.formatPrice(
                    cartDataModel.getHotelBookingCriteria().getHotelRoomPriceViewModel().getTotalPrice(), false,
                    cartDataModel.getSelectedCurrencyAtBookingTime(),
                    cartDataModel.getSelectedCurrencyRatioAtBookingTime()));
        } else {
            // With no hotel, both the detail cell and its heading are hidden and no hotel row is
            // added.
            hotelDetailsView.setVisibility(View.GONE);
            findViewById(R.id.hotel_price_details_text).setVisibility(View.GONE);
        }
        carPriceDetailsView = findViewById(R.id.car_price_details_cell_view);
        // carPriceDetailsView is looked up before this check because the else branch needs the
        // reference to hide it.
        if (cartDataModel.hasCarBooking()) {
            carPriceDetailsView.setCarCriteriaModel(cartDataModel.getCarBookingCriteria());
            String carTotal = getString(R.string.car_total_receipt);
            addExtraReceipt(carTotal, CurrencyFormatter.formatPrice(
                    cartDataModel.getCarBookingCriteria().getCarDetailViewModel().getCarRateModel().getTotalReservationCharges(), false,
                    cartDataModel.getSelectedCurrencyAtBookingTime(),
                    cartDataModel.getSelectedCurrencyRatioAtBookingTime()));
        } else {
            carPriceDetailsView.setVisibility(View.GONE);
            findViewById(R.id.car_price_details_text).setVisibility(View.GONE);
        }
        // These products have no detail cell, only a row whose title is the product name, a space,
        // then the text_total string.
        if (cartDataModel.hasTravelAssistBooking()) {
            String travelAssistTitle = getString(R.string.travel_assist)
                    + " " + getString(R.string.text_total);
            addExtraReceipt(travelAssistTitle,
                    CurrencyFormatter.formatPrice(cartDataModel.getTravelAssistBookingCriteria().getAmount(), false,
                            cartDataModel.getSelectedCurrencyAtBookingTime(), cartDataModel.getSelectedCurrencyRatioAtBookingTime()));
        }
        if (cartDataModel.hasTravelProtectionBooking()) {
            String protectFlightsTitle = getString(R.string.additions_travel_protection)
                    + " " + getString(R.string.text_total);
            addExtraReceipt(protectFlightsTitle,
                    CurrencyFormatter.formatPrice(cartDataModel.getTravelProtectionBookingCriteria().getAmount(), false,
                            cartDataModel.getSelectedCurrencyAtBookingTime(), cartDataModel.getSelectedCurrencyRatioAtBookingTime()));
        }
        if (cartDataModel.hasFlightWatcherBooking()) {
            String watchFlightTitle = getString(R.string.ScreenTxtFlightWatcher)
                    + " " + getString(R.string.text_total);
            addExtraReceipt(watchFlightTitle,
                    CurrencyFormatter.formatPrice(cartDataModel.getFlightWatcherBookingCriteria().getAmount(), false,
                            cartDataModel.getSelectedCurrencyAtBookingTime(),
                            cartDataModel.getSelectedCurrencyRatioAtBookingTime()));
        }
        // Must run after the view lookups above, since it writes to totalTextView,
        // defaultCurrencyTotalView and disclaimerTextView.
        updateTotals();
    }

    /**
     * Inflated with attachToRoot false, so the layout parameters come from extraReceiptsLayout but
     * the view is not yet attached. addView then appends it, so rows appear in call order.
     */
    private View addExtraReceipt(String title, String price) {
        View extraReceiptView = LayoutInflater.from(this)
                .inflate(R.layout.include_extras_receipt, extraReceiptsLayout, false);
        TextView label = (TextView) extraReceiptView
                .findViewById(R.id.label_extra_receipt_crosssell);
        label.setText(title);
        TextView content = (TextView) extraReceiptView
                .findViewById(R.id.content_extra_receipt_crosssell);
        content.setText(price);
        extraReceiptsLayout.addView(extraReceiptView);
        return extraReceiptView;
    }

    /**
     * Method to update total on view
     */
    private void updateTotals() {
        // The grand total is the cart's own total, not a sum of the rows above. It is formatted
        // like them, in the booking-time currency and ratio.
        totalTextView.setText(
                CurrencyFormatter.formatPrice(cartDataModel.getTotalPrice(), false,
                        cartDataModel.getSelectedCurrencyAtBookingTime(),
                        cartDataModel.getSelectedCurrencyRatioAtBookingTime()));
        TextView totalChargeInSelectedCurrencyTextView = findViewById(R.id.billing_details_text_receipt);
        // The heading reads the title, two spaces and the currency code in parentheses, for
        // example title + "  (EUR)". If no booking-time currency was stored, the code of the
        // currently selected currency is used.
        totalChargeInSelectedCurrencyTextView.setText(getString(R.string.BillingDetailsTitle)
                + "  (" + (cartDataModel.getSelectedCurrencyAtBookingTime() != null
                ? cartDataModel.getSelectedCurrencyAtBookingTime().getCode()
                : CurrencyFormatter.getSelectedCurrency().getCode())
                + ")");

        // When the booking currency differs from the default, a second total is shown. It is the
        // same cart total formatted in the default currency at that currency's current rate, under
        // a label ending in the default currency code.
        if (!CurrencyFormatter.isSameCurrency(cartDataModel.getSelectedCurrencyAtBookingTime(),
                CurrencyFormatter.getDefaultCurrency())) {
            TextView totalChargeInDefaultCurrencyTextView = findViewById(R.id.total_charge_in_cross_sell_default_currency);
            totalChargeInDefaultCurrencyTextView.setText(getString(R.string.text_total_charges_in) +
                    CurrencyFormatter.getDefaultCurrencyCode());
            findViewById(R.id.total_charge_cross_sell_default_currency).setVisibility(View.VISIBLE);
            defaultCurrencyTotalView.setText(
                    CurrencyFormatter.formatPrice(cartDataModel.getTotalPrice(), false,
                            CurrencyFormatter.getDefaultCurrency(), CurrencyFormatter.getRate(CurrencyFormatter.getDefaultCurrency())));
        }

        // The disclaimer has two cases. With a stored booking currency that differs from the
        // default, it uses the stored ratio. With none stored, it compares the selected currency
        // code, ignoring case, to the portal's default and uses the current conversion rate.
        if (cartDataModel.getSelectedCurrencyAtBookingTime() != null
                && !CurrencyFormatter.isSameCurrency(cartDataModel.getSelectedCurrencyAtBookingTime(),
                CurrencyFormatter.getDefaultCurrency())) {
            disclaimerTextView.setVisibility(View.VISIBLE);
            disclaimerTextView.setText(Html.fromHtml(CurrencyFormatter.getDisclaimerText(this,
                    cartDataModel.getTotalPrice(), cartDataModel.getSelectedCurrencyRatioAtBookingTime(),
                    cartDataModel.getSelectedCurrencyAtBookingTime(), CurrencyFormatter.getDefaultCurrency())));
        } else if (cartDataModel.getSelectedCurrencyAtBookingTime() == null && !CurrencyFormatter.getSelectedCurrency().getCode()
                .equalsIgnoreCase(PortalManager.getInstance().getCurrentPortal().getDefaultCurrency().getCode())) {
            // If neither case holds, the disclaimer keeps whatever visibility the layout gave it.
            disclaimerTextView.setVisibility(View.VISIBLE);
            disclaimerTextView.setText(Html.fromHtml(CurrencyFormatter.getDisclaimerText(this,
                    cartDataModel.getTotalPrice(),
                    CurrencyFormatter.getConversionRate())));
        }
    }
}

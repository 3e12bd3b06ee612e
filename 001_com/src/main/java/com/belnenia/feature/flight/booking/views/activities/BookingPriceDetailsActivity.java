/*
 * Shows a booking's price breakdown and, when currencies differ, a currency disclaimer below it.
 * onCreate loads the BookingDetails, fills a PriceDetailsCellView from it, and caches its total.
 * For signed-in users on portals with rewards, it also shows earned points or a future-rewards
 * text. updateDisclaimer reads both priceDetailsView and totalAmount, so it runs at the end of
 * onCreate. onCurrencyChanged re-runs it so the text follows the selected currency.
 */
package com.belnenia.feature.flight.booking.views.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.flight.booking.views.customview.PriceDetailsCellView;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;
import com.belnenia.feature.other.other.model.datamodel.CMBLoyaltyPointStatusDetailsModel;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;

/**
 * Show all price related information
 */
public class BookingPriceDetailsActivity extends BaseActivity {
    private BookingDetails bookingDetails;
    PriceDetailsCellView priceDetailsView;
    TextView disclaimerText;
    /**
     * Stays 0 until onCreate reads it from the view. It is the amount used in the disclaimer when
     * the booking is not a partial payment.
     */
    float totalAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState,
                R.layout.layout_bookingdetails_price_details_screen);
        listensToCurrencyChanges = true;
        disclaimerText = (TextView) findViewById(R.id.air_price_details_disclaimer_text);
        if (savedInstanceState != null) {
            bookingDetails = (BookingDetails) savedInstanceState.getSerializable("outState");
        } else {
            bookingDetails = new BookingDetails();
            bookingDetails = (BookingDetails) getIntent().getExtras().getSerializable(
                    "INIT_DATA");
        }

        if (bookingDetails != null) {
            LinearLayout PriceLayout = (LinearLayout) this
                    .findViewById(R.id.bookingdetails_listing_card_items_linear_layout);
            priceDetailsView = new PriceDetailsCellView(this);
            // The pay-now flag mirrors partial payment and is set before the view is filled from
            // the booking.
            bookingDetails.setPayNowDisplayed(bookingDetails.isPartialPayment());
            priceDetailsView.setPriceData(bookingDetails);
            totalAmount = priceDetailsView.getTotalAmountToBePaid();
            // Rewards rows appear only when the current portal offers rewards and the stored
            // sign-in flag is true.
            if (PortalManager.getInstance().getCurrentPortal().isRewardsAvailable() && PreferenceManager.getInstance()
                    .getBoolean("isUserSignedIn", false)) {

                // Only the first status entry decides between showing points and the
                // future-rewards text. Point values are strings and must parse as floats.
                if (bookingDetails.getLoyaltyPointStatusDetailsModelArrayList() != null && bookingDetails.getLoyaltyPointStatusDetailsModelArrayList().size() > 0 && (Float.parseFloat(bookingDetails.getLoyaltyPointStatusDetailsModelArrayList().get(
                        0).getActivePoints()) > 0 || Float.parseFloat(bookingDetails.getLoyaltyPointStatusDetailsModelArrayList().get(
                        0).getPendingPoints()) > 0)) {

                    String cmbPointsEarned = null;
                    // Each entry with positive pending points contributes those; otherwise it
                    // contributes positive active points, and later entries overwrite earlier
                    // ones. For entries [pending "0", active "120"] then [pending "50"], the
                    // result is "50".
                    for (CMBLoyaltyPointStatusDetailsModel cmbLoyaltyStatusModel : bookingDetails
                            .getLoyaltyPointStatusDetailsModelArrayList()) {
                        if (Float.parseFloat(cmbLoyaltyStatusModel.getPendingPoints()) > 0) {
                            cmbPointsEarned = cmbLoyaltyStatusModel.getPendingPoints();
                        } else if (Float.parseFloat(cmbLoyaltyStatusModel.getActivePoints()) > 0) {
                            cmbPointsEarned = cmbLoyaltyStatusModel.getActivePoints();
                        }
                    }
                    if (cmbPointsEarned != null && cmbPointsEarned.length() > 0)
                        priceDetailsView.setCMBRewardsPointsInLayout(cmbPointsEarned);
                } else {

                    // Reached when the list is null or empty, or the first entry has no positive
                    // active or pending points.
                    priceDetailsView.showFutureRewardsText();
                }
            }
            TextView title = (TextView) this.findViewById(R.id.bookingdetails_listing_card_heading);
            title.setText(priceDetailsView.getPriceDetailsTitle());
            PriceLayout.addView(priceDetailsView);
        }
        updateDisclaimer();
    }


    @Override
    public void onCurrencyChanged() {
        updateDisclaimer();
    }

    public void updateDisclaimer() {
        if (bookingDetails != null) {

            // For a new booking, the disclaimer shows when the selected currency is foreign and
            // quotes the selected currency. For an existing booking, it shows when the selected
            // currency differs from the booking's own currency and quotes the booking's currency.
            // In both cases a partial payment uses the amount payable now, and otherwise the
            // cached total is used.
            if (bookingDetails.isNewBooking()) {
                if (CurrencyFormatter.isForeignCurrency()) {
                    if (bookingDetails.isPartialPayment()) {
                        disclaimerText
                                .setText(Html.fromHtml(CurrencyFormatter.getDisclaimerText(this, priceDetailsView.getAmountPayableNow(),
                                        CurrencyFormatter.getSelectedCurrency())));
                    } else {
                        disclaimerText.setText(Html.fromHtml(CurrencyFormatter.getDisclaimerText(this, totalAmount,
                                CurrencyFormatter.getSelectedCurrency())));
                    }


                    disclaimerText.setVisibility(View.VISIBLE);
                } else
                    disclaimerText.setVisibility(View.GONE);
            } else {
                if (!CurrencyFormatter.isSameCurrency(bookingDetails.getCurrencyInfo(), CurrencyFormatter.getSelectedCurrency())) {


                    if (bookingDetails.isPartialPayment()) {
                        disclaimerText
                                .setText(Html.fromHtml(CurrencyFormatter.getDisclaimerText(this, priceDetailsView.getAmountPayableNow(),
                                        bookingDetails.getCurrencyInfo())));
                    } else {
                        disclaimerText.setText(Html.fromHtml(CurrencyFormatter.getDisclaimerText(this, totalAmount,
                                bookingDetails.getCurrencyInfo())));
                    }

                    disclaimerText.setVisibility(View.VISIBLE);
                } else
                    disclaimerText.setVisibility(View.GONE);
            }
        } else

            disclaimerText.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the key that onCreate reads on recreation.
        outState.putSerializable("outState", bookingDetails);
        super.onSaveInstanceState(outState);
    }
}

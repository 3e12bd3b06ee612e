/*
 * Shows a hotel booking travel protection offer built from an insurance price quote. onCreate
 * reads the quote from the launch intent's extras and fills in the card number, the expiry date
 * and the prices. When a foreign currency is selected it also shows a default-currency price and a
 * disclaimer. It then lays out a grid of benefits from a string array. onCurrencyChanged redraws
 * the same price views from the stored quote, and the call to action sends the quote's amount and
 * booking GUID through ActivityNavigator.
 */
package com.belnenia.feature.hotel.booking.views.activities;

import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.mediator.callback.MediatorResponseCallback;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.hotel.booking.models.criteria.HotelTravelInsuranceCriteriaSo;
import com.belnenia.feature.hotel.booking.models.datamodel.HotelGetInsurancePriceResponseModel;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.other.ActivityUtils;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

public class HotelTravelInsuranceActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Both views show the same insurance amount, formatted for the selected currency, and are
     * refreshed in onCreate and onCurrencyChanged.
     */
    private TextView priceText, priceDetailsText;
    /**
     * Holds the raw insurance amount after the current portal's default currency symbol, filled
     * only while a foreign currency is selected.
     */
    private TextView priceUsdText;
    private TextView expiryDateText, cardNumberText;
    /**
     * Quote read from the "INIT_DATA" extra; it supplies the prices, card number and expiry date,
     * and the amount and GUID sent on call to action.
     */
    private HotelGetInsurancePriceResponseModel insuranceQuote;
    /**
     * Looked up only inside the extras branch of onCreate, not with the other views.
     */
    private TextView disclaimerText;
    /**
     * onCreate only hides this layout; onCurrencyChanged can also make it visible again.
     */
    private RelativeLayout usdChargesLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_hotel_travel_protection_screen);
        cardNumberText = (TextView) findViewById(R.id.cmb_travel_assit_insurance_card_number_textview);
        expiryDateText = (TextView) findViewById(R.id.cmb_travel_assit_insurance_expiry_date_textview);
        TextViewCOAFont travelInfoIconText = (TextViewCOAFont) findViewById(R.id.cmb_travel_assit_insurance_travel_price_info_icon_imageView);
        priceText = (TextView) findViewById(R.id.cmb_travel_assit_insurance_price_value_textview);
        priceDetailsText = (TextView) findViewById(R.id.cmb_travel_assit_insurance_travel_price_details_textview);
        TableLayout travelSafeBenefitsTableLayout = (TableLayout) findViewById(R.id.air_price_review_travel_safe_add_protection_table_layout);
        usdChargesLayout = (RelativeLayout) findViewById(R.id.air_traveler_protection_usd_charges_layout);
        priceUsdText = (TextView) findViewById(R.id.cmb_travel_protection_insurance_price_value_textview_in_usd);
        // The benefits grid is built before the extras are read, so it appears even when no quote
        // arrives; 150 dp is the width of one cell.
        populateBenefits(getResources().getStringArray(R.array.additions_hotels_secure_investments_benefits), travelSafeBenefitsTableLayout, (float) 150.0);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // insuranceQuote and disclaimerText are only set in this branch. onCurrencyChanged,
            // updateDisclaimer and requestInsurance read them, so this screen expects to be
            // started with extras.
            insuranceQuote = (HotelGetInsurancePriceResponseModel) bundle.getSerializable("INIT_DATA");

            // The card number line is always shown, while the expiry line below is hidden when the
            // quote has no expiry date.
            cardNumberText.setText(getString(R.string.ScreenTxtCreditCardNumber) + ": " + insuranceQuote.getCreditCardNumber());

            if(insuranceQuote.getExpiryDate() != null)
            {
                expiryDateText.setVisibility(View.VISIBLE);
                expiryDateText.setText(getString(R.string.ScreenTxtExpirationDate) + ": " + insuranceQuote.getExpiryDate());
            }else {
                expiryDateText.setVisibility(View.GONE);
            }
            // Both price views get the same formatted string from CurrencyFormatter.
            priceText.setText(CurrencyFormatter.formatPrice(insuranceQuote.getInsuranceAmount(), false));
            priceDetailsText.setText(CurrencyFormatter.formatPrice(insuranceQuote.getInsuranceAmount(), false));

            disclaimerText = (TextView) findViewById(R.id.air_add_traveler_protection_disclaimer_text);

            if (CurrencyFormatter.isForeignCurrency()) {
                // The amount's string form is appended straight after the symbol, with no
                // formatting.
                priceUsdText.setText(PortalManager.getInstance().getCurrentPortal().getDefaultCurrency().getSymbol() + insuranceQuote.getInsuranceAmount());
            } else {
                // Only the hidden case is set here, so in the foreign case the layout keeps the
                // visibility set in the layout file.
                usdChargesLayout.setVisibility(View.GONE);
            }

            // updateDisclaimer reads disclaimerText and insuranceQuote, so it must run after both
            // are set above.
            updateDisclaimer();
        }

        // The listener is attached whether or not extras were present; onClick tells views apart
        // by id.
        travelInfoIconText.setOnClickListener(this);

        setLoadingTitle(getString(R.string.common_loading_title_moment_more));
        // A single loading message, for the purchase request that the call to action starts.
        setLoadingMessages(new String[]{getString(R.string.text_loading_we_are_completing_your_purchase)});
    }

    /**
     * Redraws every currency-dependent view from the stored quote, showing usdChargesLayout again
     * when switching back to a foreign currency so that toggling currencies keeps it in step.
     */
    @Override
    public void onCurrencyChanged() {
        priceText.setText(CurrencyFormatter.formatPrice(insuranceQuote.getInsuranceAmount(), false));
        priceDetailsText.setText(CurrencyFormatter.formatPrice(insuranceQuote.getInsuranceAmount(), false));

        if (CurrencyFormatter.isForeignCurrency()) {
            usdChargesLayout.setVisibility(View.VISIBLE);
            priceUsdText.setText(PortalManager.getInstance().getCurrentPortal().getDefaultCurrency().getSymbol() + insuranceQuote.getInsuranceAmount());
        } else {
            usdChargesLayout.setVisibility(View.GONE);
        }

        updateDisclaimer();
    }

    /**
     * Shows the disclaimer only for a foreign currency; the text is built from the quote amount
     * and the selected currency.
     */
    public void updateDisclaimer() {
        if (CurrencyFormatter.isForeignCurrency()) {
            disclaimerText.setVisibility(View.VISIBLE);
            // Html.fromHtml renders any markup contained in the disclaimer string.
            disclaimerText.setText(Html.fromHtml(CurrencyFormatter.getDisclaimerText(this, insuranceQuote.getInsuranceAmount(),
                    CurrencyFormatter.getSelectedCurrency())));
        } else {
            disclaimerText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();

        // The request carries only the quote's amount and booking GUID.
        HotelTravelInsuranceCriteriaSo criteriaSo = new HotelTravelInsuranceCriteriaSo();
        criteriaSo.setAmount(insuranceQuote.getInsuranceAmount());
        criteriaSo.setGUID(insuranceQuote.getBookingGUID());

        // Without a network connection only an alert is shown and no request is sent.
        if (NetworkUtils.isNetworkAvailable(this))
            ActivityNavigator.execute(new MediatorResponseCallback(this),
                    criteriaSo, false);
        else
            ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertNetworkError), getString(R.string.GlobalOK));
    }

    @Override
    public void onClick(View v) {

        // Only the price info icon is handled here; the benefit cells use their own lambda
        // listeners.
        switch (v.getId()) {
            case R.id.cmb_travel_assit_insurance_travel_price_info_icon_imageView:
                // Configures the WebActivity screen with no call to action, with the menu and back
                // button shown, and with an empty subtitle.
                BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
                baseControllerPropertiesModel.setCallToActionVisible(false);
                baseControllerPropertiesModel.setMenuVisible(true);
                baseControllerPropertiesModel.setScreenTitle(getString(R.string.additions_travel_protection));
                baseControllerPropertiesModel.setScreenSubTitle("");
                baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
                baseControllerPropertiesModel.setBackButtonVisible(true);
                // The page address comes from the current portal.
                baseControllerPropertiesModel.setWebsiteURL(PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(16));
                ActivityNavigator.navigate(this, WebActivity.class, baseControllerPropertiesModel, null);
                break;

        }

    }

    // Lays the benefits out in rows, with as many columns as fit the screen width.
    void populateBenefits(String[] benefitsList, TableLayout tableLayoutToPopulate, float width) {
        int totalRows;
        // Clearing first means a repeated call rebuilds the grid instead of appending a second
        // copy.
        tableLayoutToPopulate.removeAllViews();

        // Column count is the display width in pixels divided by the cell width in pixels, rounded
        // down. At 1080 px wide and 150 dp at density 3 (450 px), columnCount is 2. The display
        // must be at least `width` dp wide so that columnCount is at least one.
        int columnCount = (getWindowManager().getDefaultDisplay().getWidth()
                / DateUtils.dpToPx(this,width));

        // Rounds the row count up so a partly filled last row is still created. With 5 benefits
        // and columnCount = 2, 5 % 2 is 1, so totalRows is 5 / 2 + 1 = 3.
        if (benefitsList.length % columnCount == 0)
            totalRows = benefitsList.length / columnCount;
        else
            totalRows = (benefitsList.length / columnCount) + 1;

        for (int i = 0; i < totalRows; i++) {

            TableRow row = new TableRow(this);
            for (int j = 0; j < columnCount; j++) {
                // Benefits fill the table row by row. With columnCount = 2, row 1, column 0 holds
                // benefit 2.
                int benefitCounter = i * columnCount + j;
                // Skips cells past the end of the list. With 5 benefits and 2 columns, row 2
                // column 1 gives index 5, so the last row holds only one cell.
                if (benefitCounter < benefitsList.length) {
                    LinearLayout linearLayout = new LinearLayout(this);
                    TextViewCOAFont benefitTick = new TextViewCOAFont(this);
                    TextView benefitText = new TextView(this);

                    // Each cell is a tick icon followed by the benefit text, with text sizes taken
                    // from dimension resources in pixels.
                    benefitTick.setText(getResources().getString(R.string.font_icon_checked));
                    benefitTick.setTextSize(TypedValue.COMPLEX_UNIT_PX, (getResources()
                            .getDimension(R.dimen.font_size_air_price_review_facilities_text_tick)));
                    benefitTick.setTextColor(getResources().getColor(R.color.blue500));
                    benefitText.setText(benefitsList[benefitCounter]);
                    benefitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (getResources()
                            .getDimension(R.dimen.font_size_air_price_review_facilities_text)));
                    benefitText.setPadding(DateUtils.dpToPx(this,4),
                            DateUtils.dpToPx(this,4), 0, DateUtils.dpToPx(this,4));

                    linearLayout.addView(benefitTick);
                    linearLayout.addView(benefitText);
                    // The match is by text, ignoring case, so the info icon and tap handler appear
                    // only if the array entry equals the ScreenTxtChoicePlusFacility4 string.
                    if (benefitsList[benefitCounter]
                            .equalsIgnoreCase(getResources().getString(R.string.ScreenTxtChoicePlusFacility4))) {
                        TextViewCOAFont benefitInfoIcon = new TextViewCOAFont(this);
                        benefitInfoIcon.setText(getResources().getString(R.string.font_icon_info));
                        benefitInfoIcon.setTextColor(getResources().getColor(R.color.blue500));
                        benefitInfoIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, (getResources()
                                .getDimension(R.dimen.font_size_air_price_review_facilities_info_icon)));
                        benefitInfoIcon.setPadding(DateUtils.dpToPx(this,4), 0, 0, 0);
                        linearLayout.addView(benefitInfoIcon);

                        // A tap anywhere in the cell, not just on the icon, opens the dialog.
                        linearLayout.setOnClickListener(v -> {
                            showNoChangeFeeDialog(v);
                        });
                    }
                    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                    row.addView(linearLayout);
                }
            }
            // One pixel of padding above and below separates the rows.
            row.setPadding(0, 1, 0, 1);
            // Stretching lets the columns share the full table width.
            tableLayoutToPopulate.setStretchAllColumns(true);
            // Inserting at index i keeps the rows in loop order, because the table was emptied at
            // the start.
            tableLayoutToPopulate.addView(row, i);
        }
    }

    /**
     * Fills the change fee value from ActivityUtils into the message and shows it in an alert
     * titled with the same benefit text that triggered it.
     */
    private void showNoChangeFeeDialog(View v) {
        String message = String.format(getResources().getString(R.string.ScreenTxtNoChangeFeeMessage),
                ActivityUtils.getChangeFeeValue(getApplicationContext()));
        ActivityNavigator
                .showAlert(this, getResources()
                                .getString(R.string.ScreenTxtChoicePlusFacility4), message,
                        getResources()
                                .getString(R.string.GlobalOk));
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        SupportMenuHelper.handleMenuItem(this, item,
                ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }
}

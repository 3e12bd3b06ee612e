/*
 * Shows the purchase screen for a travel protection add-on. onCreate fills a grid of benefit
 * cells, then reads the serialized CMBTravelAssistAndInsuranceModelSO passed under "INIT_DATA" to
 * show the card number, expiry and price. The model and the price and disclaimer views are shared
 * fields that onCurrencyChanged and updateDisclaimer read again on every currency change, so both
 * depend on onCreate having received extras. The call-to-action turns the same model into purchase
 * criteria and hands them to ActivityNavigator with a BookingCallback. The info icon opens a web
 * page, and one benefit cell opens a change-fee alert.
 */
package com.belnenia.feature.flight.booking.views.activities;

import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.booking.BookingCallback;
import com.belnenia.feature.flight.booking.model.criteria.CMBTravelAssistAndInsurancePurchaseCriteriaSO;
import com.belnenia.feature.flight.booking.model.datamodel.CMBTravelAssistAndInsuranceModelSO;
import com.belnenia.feature.flight.booking.model.datamodel.PurchaseCriteriaBuilder;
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

/**
 * Acts as click listener only for the price info icon; benefit cells get their own lambda
 * listeners in populateBenefits.
 */
public class TravelInsuranceActivity extends BaseActivity implements View.OnClickListener {


    /*
     * Instance Variables
     */
    //Payment UI
    private TextView cardNumberText;
    private TextView expiryDateText;
    //Price display
    private TextView priceValueText;
    private TextView priceDetailsText;
    //in2ndCurrency
    private TextView priceUsdText;
    /**
     * Unlike the other views, this one is looked up only inside onCreate's extras branch, so
     * updateDisclaimer needs that branch to have run.
     */
    private TextView disclaimerText;
    /**
     * Holds the secondary default-currency price row. It is hidden when the selected currency is
     * not foreign and shown again only by onCurrencyChanged.
     */
    private RelativeLayout usdChargesLayout;
    /**
     * Booking data received through the intent; it is the source of every displayed amount and of
     * the purchase criteria built in onCallToActionClicked.
     */
    private CMBTravelAssistAndInsuranceModelSO insuranceModel;

    /*
     * Overrides
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the screen layout through BaseActivity, so every findViewById call below must come
        // after it.
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_cmb_travel_protection_screen);

        //Get UI reference
        cardNumberText = (TextView) findViewById(R.id.cmb_travel_assit_insurance_card_number_textview);
        expiryDateText = (TextView) findViewById(R.id.cmb_travel_assit_insurance_expiry_date_textview);
        TextViewCOAFont travelPriceInfoIconTxtView = (TextViewCOAFont) findViewById(R.id.cmb_travel_assit_insurance_travel_price_info_icon_imageView);
        priceValueText = (TextView) findViewById(R.id.cmb_travel_assit_insurance_price_value_textview);
        priceDetailsText = (TextView) findViewById(R.id.cmb_travel_assit_insurance_travel_price_details_textview);

        TableLayout travelProtectionTableLayout = (TableLayout) findViewById(R.id.air_price_review_travel_safe_add_protection_table_layout);

        usdChargesLayout = (RelativeLayout) findViewById(R.id.air_traveler_protection_usd_charges_layout);
        priceUsdText = (TextView) findViewById(R.id.cmb_travel_protection_insurance_price_value_textview_in_usd);

        // populate the travel protection benefits in table
        populateBenefits(getResources().getStringArray(
                R.array.additions_hotels_secure_investments_benefits), travelProtectionTableLayout, (float) 150);

        //Payment UI
        Bundle bundle = getIntent().getExtras();
        // Without extras the model and disclaimerText stay unset and the card and price views keep
        // their layout text; only the benefits grid, the info icon listener and the loading texts
        // are prepared.
        if (bundle != null) {
            this.insuranceModel = (CMBTravelAssistAndInsuranceModelSO) bundle.getSerializable("INIT_DATA");
            String[] ex_date = insuranceModel.getExpiryDate().split("-");    // Expiry date as year-month

            cardNumberText.setText(getString(R.string.ScreenTxtCreditCardNumber) + ": " + this.insuranceModel.getCreditCardNumber());
            // Shows the second part of the split before the first, so a stored value "A-B"
            // displays as "B/A". A value without '-' leaves ex_date with one element, and
            // ex_date[1] then throws ArrayIndexOutOfBoundsException.
            expiryDateText.setText(getString(R.string.ScreenTxtExpirationDate) + ": " + ex_date[1] + "/" + ex_date[0]);

            //Price details
            priceValueText.setText(CurrencyFormatter.formatPrice(this.insuranceModel.getAdditionalServiceAmount(), false));
            // Both price views get the same figure in the selected currency, and onCurrencyChanged
            // rewrites them as a pair.
            priceDetailsText.setText(CurrencyFormatter.formatPrice(this.insuranceModel.getAdditionalServiceAmount(), false));

            disclaimerText = (TextView) findViewById(R.id.air_add_traveler_protection_disclaimer_text);
            // For a foreign selected currency the secondary row shows the amount formatted against
            // CurrencyFormatter's default currency. Otherwise the row is hidden here, and only
            // onCurrencyChanged shows it again.
            if (CurrencyFormatter.isForeignCurrency()) {
                priceUsdText.setText(CurrencyFormatter.formatPrice(this.insuranceModel.getAdditionalServiceAmount(), false, CurrencyFormatter.getDefaultCurrency(), 1d));
            } else {
                usdChargesLayout.setVisibility(View.GONE);
            }

            // Must follow the disclaimerText lookup a few lines above, because updateDisclaimer
            // reads that field.
            updateDisclaimer();
        }

        // This is the only view that uses the activity as its click listener, which is why onClick
        // checks for this id alone.
        travelPriceInfoIconTxtView.setOnClickListener(this);

        //Set loading indicator texts
        setLoadingTitle(getString(R.string.common_loading_title_moment_more));
        setLoadingMessages(new String[]{
                getString(R.string.text_loading_we_are_completing_your_purchase)
        });
    }

    /**
     * Re-renders every price-dependent view from insuranceModel after a currency switch. It
     * mirrors onCreate's extras branch but also restores the secondary row's visibility.
     */
    @Override
    public void onCurrencyChanged() {
        //Price details
        priceValueText.setText(CurrencyFormatter.formatPrice(this.insuranceModel.getAdditionalServiceAmount(), false));
        priceDetailsText.setText(CurrencyFormatter.formatPrice(this.insuranceModel.getAdditionalServiceAmount(), false));
        //in2ndCurrency
        if (CurrencyFormatter.isForeignCurrency()) {
            // Needed because onCreate or an earlier call may already have set this row to GONE.
            usdChargesLayout.setVisibility(View.VISIBLE);
            priceUsdText.setText(CurrencyFormatter.formatPrice(this.insuranceModel.getAdditionalServiceAmount(), false, CurrencyFormatter.getDefaultCurrency(), 1d));
        } else {
            // Hides the USD row; the branch above shows it again.
            usdChargesLayout.setVisibility(View.GONE);
        }

        updateDisclaimer();
    }

    /**
     * When the selected currency is foreign, shows the disclaimer markup built from the amount and
     * that currency, with Html.fromHtml turning the markup into styled text; otherwise it hides
     * the view.
     */
    public void updateDisclaimer() {
        if (CurrencyFormatter.isForeignCurrency()) {
            disclaimerText.setVisibility(View.VISIBLE);
            disclaimerText.setText(Html.fromHtml(CurrencyFormatter.getDisclaimerText(this, this.insuranceModel.getAdditionalServiceAmount(),
                    CurrencyFormatter.getSelectedCurrency())));
        } else
            disclaimerText.setVisibility(View.GONE);
    }

    /**
     * Runs BaseActivity's handler first, then builds the criteria from insuranceModel. The
     * criteria are built even without a connection but are submitted only when NetworkUtils
     * reports one; otherwise an untitled network-error alert appears.
     */
    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();

        CMBTravelAssistAndInsurancePurchaseCriteriaSO purchaseCriteria = new PurchaseCriteriaBuilder().build(this.insuranceModel);
        if (NetworkUtils.isNetworkAvailable(this)) {
            ActivityNavigator.execute(new BookingCallback(this), purchaseCriteria, false);
        } else {
            ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertNetworkError), getString(R.string.GlobalOK));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cmb_travel_assit_insurance_travel_price_info_icon_imageView) {
            openInfoWebPage();
        }
    }

    /**
     * Opens WebActivity as a non-fullscreen web view with a back button, the travel protection
     * title and an empty subtitle. It loads the URL that the current portal returns for 16.
     */
    private void openInfoWebPage()
    {
        BaseControllerPropertiesModel baseControllerPropertiesModelSO = new BaseControllerPropertiesModel();
        baseControllerPropertiesModelSO.setFullScreen(false);
        baseControllerPropertiesModelSO.setBackButtonVisible(true);
        baseControllerPropertiesModelSO.setScreenTitle(getString(R.string.additions_travel_protection));
        baseControllerPropertiesModelSO.setScreenSubTitle("");
        baseControllerPropertiesModelSO.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        String webURL = PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(16);
        baseControllerPropertiesModelSO.setWebsiteURL(webURL);
        ActivityNavigator.navigate(this, WebActivity.class , baseControllerPropertiesModelSO , null);
    }

    /**
     * Lays out benefit labels in a grid sized to the display. colCount is the display width in
     * pixels divided by colWidth converted through DateUtils.dpToPx, and rowCount is
     * benefits.length divided by colCount, rounded up. Example: a 1080-pixel display with
     * dpToPx(150) returning 450 gives colCount 2, so 5 benefits give rowCount 3 with a single cell
     * in the last row. An empty array produces no rows.
     */
    void populateBenefits(String[] benefits, TableLayout benefitsTable, float colWidth) {
        int colCount = 0;
        int rowCount = 1;
        // Clears earlier rows so that a repeated call rebuilds the grid instead of appending to
        // it.
        benefitsTable.removeAllViews();
        colCount = this.getWindowManager().getDefaultDisplay().getWidth() / (DateUtils.dpToPx(this, colWidth));
        rowCount = ((benefits.length) % colCount == 0) ? ((benefits.length) / colCount) : ((benefits.length) / colCount) + 1;
        int count = 0;
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            final TableRow row = new TableRow(this);
            for (int colIndex = 0; colIndex < colCount; colIndex++) {
                // Row-major index into benefits; indexes past the end are skipped, so the last row
                // can be shorter.
                count = rowIndex * colCount + colIndex;
                if (count < benefits.length) {
                    LinearLayout childLayout = new LinearLayout(this);
                    TextViewCOAFont checkImage = new TextViewCOAFont(this);
                    TextView title = new TextView(this);
                    checkImage.setText(getResources().getString(R.string.font_icon_checked));
                    checkImage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                            .getDimension(R.dimen.font_size_air_price_review_facilities_text_tick));
                    checkImage.setTextColor(getResources().getColor(R.color.blue500));
                    title.setText(benefits[count]);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                            .getDimension(R.dimen.font_size_air_price_review_facilities_text));
                    title.setPadding(DateUtils.dpToPx(this, 4),
                            DateUtils.dpToPx(this, 4), 0,
                            DateUtils.dpToPx(this, 4));

                    childLayout.addView(checkImage);
                    childLayout.addView(title);
                    // Only a benefit equal, ignoring case, to the ScreenTxtChoicePlusFacility4
                    // text gets the info icon and a whole-cell click listener that opens the
                    // change-fee alert.
                    if (benefits[count].equalsIgnoreCase(getResources().getString(R.string.ScreenTxtChoicePlusFacility4))) {

                        TextViewCOAFont infoBtn = new TextViewCOAFont(this);
                        infoBtn.setText(getResources().getString(R.string.font_icon_info));
                        infoBtn.setTextColor(getResources().getColor(R.color.blue500));
                        infoBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                                .getDimension(R.dimen.font_size_air_price_review_facilities_info_icon));
                        infoBtn.setPadding(DateUtils.dpToPx(this, 4), 0, 0, 0);
                        childLayout.addView(infoBtn);
                        childLayout.setOnClickListener(view -> showNoChangeFeeDialog(view));
                    }
                    childLayout.setGravity(Gravity.CENTER_VERTICAL);
                    row.addView(childLayout);
                }


            }
            row.setPadding(0, 1, 0, 1);
            // Lets the columns share the full table width; setting it again on each row changes
            // nothing.
            benefitsTable.setStretchAllColumns(true);
            // Inserting at rowIndex keeps the rows in order because the table was emptied at the
            // start.
            benefitsTable.addView(row, rowIndex);
        }

    }

    /**
     * Formats ScreenTxtNoChangeFeeMessage with the value from ActivityUtils.getChangeFeeValue and
     * shows it in an alert titled with the same benefit text that triggered it. The clicked view
     * is not used.
     */
    private void showNoChangeFeeDialog(View view) {

        String msgForChangeFee = String.format(
                getResources().getString(R.string.ScreenTxtNoChangeFeeMessage),
                ActivityUtils.getChangeFeeValue(getApplicationContext()));

        ActivityNavigator.showAlert(this ,
                getResources().getString(R.string.ScreenTxtChoicePlusFacility4),
                msgForChangeFee , getResources().getString(R.string.GlobalOk));

    }
}

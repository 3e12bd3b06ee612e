/*
 * Shows the purchase screen for a travel assist add-on. onCreate registers with ActivityNavigator,
 * builds a benefits grid from four separate string resources, and reads the serialized
 * CMBTravelAssistAndInsuranceModelSO under "INIT_DATA" to fill the card, expiry and price views.
 * The model and those views are fields that onCurrencyChanged and updateDisclaimer reuse on each
 * currency change, so both rely on the extras having arrived. The call-to-action converts the
 * model into purchase criteria submitted through ActivityNavigator with a BookingCallback. The
 * info icon opens a web page, and a benefit cell matching one string opens a change-fee alert.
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
 * Uses itself as click listener only for the price info icon; benefit cells use lambdas created in
 * populateBenefits.
 */
public class TravelerAssistActivity extends BaseActivity implements View.OnClickListener {

    //Payment UI
    private TextView cardNumberText;
    private TextView expiryDateText;
    //Price display
    private TextView priceValueText;
    private TextView priceDetailsText;
    //in2ndCurrency
    private TextView priceUsdText;
    private TextView disclaimerText;
    /**
     * Secondary default-currency price row, hidden for a non-foreign currency and made visible
     * again only in onCurrencyChanged.
     */
    private RelativeLayout usdChargesLayout;
    /**
     * Intent-supplied booking data behind every displayed amount and the purchase criteria; it
     * stays null when onCreate gets no extras.
     */
    private CMBTravelAssistAndInsuranceModelSO insuranceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_cmb_traveler_assist_screen);
        // Registers this activity with ActivityNavigator right after the layout is set, before any
        // view lookup or navigation call below.
        ActivityNavigator.register(this);

        //Get UI reference
        cardNumberText = (TextView) findViewById(R.id.cmb_travel_assit_insurance_card_number_textview);
        expiryDateText = (TextView) findViewById(R.id.cmb_travel_assit_insurance_expiry_date_textview);
        TextViewCOAFont travelPriceInfoIconTxtView = (TextViewCOAFont) findViewById(R.id.cmb_travel_assit_insurance_travel_price_info_icon_imageView);
        priceValueText = (TextView) findViewById(R.id.cmb_travel_assit_insurance_price_value_textview);

        priceUsdText = (TextView) findViewById(R.id.cmb_travel_assit_insurance_price_value_textview_in_usd);
        disclaimerText = (TextView) findViewById(R.id.air_add_traveler_assist_disclaimer_text);
        // The secondary price view, disclaimer and row are assigned before the extras check,
        // whether or not extras arrive; updateDisclaimer still needs insuranceModel from those
        // extras.
        usdChargesLayout = (RelativeLayout) findViewById(R.id.air_traveler_assist_charges_in_usd_RelativeLayout);

        // Registered before the extras branch, so the info icon opens its page even when no model
        // was passed.
        travelPriceInfoIconTxtView.setOnClickListener(this);
        priceDetailsText = (TextView) findViewById(R.id.cmb_travel_assit_insurance_travel_price_details_textview);
        // The grid gets four benefits taken from individual string resources and a 170 dp column
        // width.
        TableLayout travelProtectionTableLayout = (TableLayout) findViewById(R.id.air_price_review_travel_safe_add_travel_assist_table_layout);

        // populating the travel assist table
        populateBenefits(new String[]{
                getResources().getString(R.string.additions_travel_assist_classic_benefit_medical),
                getResources().getString(R.string.additions_travel_assist_classic_benefit_visa),
                getResources().getString(R.string.additions_travel_assist_classic_benefit_concierge),
                getResources().getString(R.string.additions_travel_assist_classic_benefit_coupon)},
                travelProtectionTableLayout, (float) 170);

        //Payment UI
        Bundle bundle = getIntent().getExtras();
        // Without extras insuranceModel stays null, so the card and price views keep their layout
        // text and updateDisclaimer is not called.
        if (bundle != null) {
            this.insuranceModel = (CMBTravelAssistAndInsuranceModelSO) bundle.getSerializable("INIT_DATA");
            String[] ex_date = insuranceModel.getExpiryDate().split("-");    // Expiry date as year-month

            cardNumberText.setText(getString(R.string.ScreenTxtCreditCardNumber) + ": " + this.insuranceModel.getCreditCardNumber());
            // Prints the second '-'-separated part first, so a stored "A-B" reads "B/A". Input
            // without '-' makes ex_date[1] throw ArrayIndexOutOfBoundsException.
            expiryDateText.setText(getString(R.string.ScreenTxtExpirationDate) + ": " + ex_date[1] + "/" + ex_date[0]);

            //Price details
            priceValueText.setText(CurrencyFormatter.formatPrice(this.insuranceModel.getAdditionalServiceAmount(), false));
            // A foreign selected currency fills the secondary row with the amount formatted
            // against the default currency; otherwise the row is hidden until onCurrencyChanged
            // shows it.
            if (CurrencyFormatter.isForeignCurrency()) {
                priceUsdText.setText(CurrencyFormatter.formatPrice(this.insuranceModel.getAdditionalServiceAmount(), false, CurrencyFormatter.getDefaultCurrency(), 1d));
            } else {
                usdChargesLayout.setVisibility(View.GONE);
            }
            // Repeats the main price in the details view so that both always show the same
            // selected-currency figure.
            priceDetailsText.setText(CurrencyFormatter.formatPrice(this.insuranceModel.getAdditionalServiceAmount(), false));

            // Reads insuranceModel, which was assigned at the top of this branch.
            updateDisclaimer();
        }

        //Set loading indicator texts
        setLoadingTitle(getString(R.string.common_loading_title_moment_more));
        setLoadingMessages(new String[]{
                getString(R.string.text_loading_we_are_completing_your_purchase)
        });
    }

    /**
     * When the selected currency is foreign, shows the disclaimer markup for the amount in that
     * currency, rendered through Html.fromHtml; otherwise it hides the view.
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
     * Rewrites both price views, the secondary row and the disclaimer from insuranceModel each
     * time the currency changes.
     */
    @Override
    public void onCurrencyChanged() {
        //Price details
        priceValueText.setText(CurrencyFormatter.formatPrice(this.insuranceModel.getAdditionalServiceAmount(), false));
        priceDetailsText.setText(CurrencyFormatter.formatPrice(this.insuranceModel.getAdditionalServiceAmount(), false));
        //in2ndCurrency
        if (CurrencyFormatter.isForeignCurrency()) {
            // Required because onCreate or a previous call may have hidden the row.
            usdChargesLayout.setVisibility(View.VISIBLE);
            priceUsdText.setText(CurrencyFormatter.formatPrice(this.insuranceModel.getAdditionalServiceAmount(), false, CurrencyFormatter.getDefaultCurrency(), 1d));
        } else {
            // Hides the USD row; the branch above shows it again.
            usdChargesLayout.setVisibility(View.GONE);
        }
        updateDisclaimer();
    }

    /**
     * Calls BaseActivity's handler first and always builds the criteria from insuranceModel. They
     * are sent only when NetworkUtils reports a connection; otherwise an untitled network-error
     * alert is shown.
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
        // Ignores any other view; in the shown code only the info icon reaches here.
        if (view.getId() == R.id.cmb_travel_assit_insurance_travel_price_info_icon_imageView) {
            openInfoWebPage();
        }

    }

    /**
     * Opens WebActivity as a non-fullscreen web view with a back button, the travel assist title
     * and an empty subtitle, loading the URL that the current portal returns for 17.
     */
    private void openInfoWebPage()
    {
        BaseControllerPropertiesModel baseControllerPropertiesModelSO = new BaseControllerPropertiesModel();
        baseControllerPropertiesModelSO.setFullScreen(false);
        baseControllerPropertiesModelSO.setBackButtonVisible(true);
        baseControllerPropertiesModelSO.setScreenTitle(getString(R.string.ScreenTxtTravelAssist));
        baseControllerPropertiesModelSO.setScreenSubTitle("");
        baseControllerPropertiesModelSO.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        String webURL = PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(17);
        baseControllerPropertiesModelSO.setWebsiteURL(webURL);
        ActivityNavigator.navigate(this, WebActivity.class , baseControllerPropertiesModelSO , null);
    }

    /**
     * Builds a grid whose column count is the display width in pixels divided by dpToPx(colWidth),
     * with rowCount equal to benefits.length divided by colCount, rounded up. Example: a
     * 1080-pixel display with dpToPx(170) returning 510 gives colCount 2, so the four benefits
     * fill exactly 2 rows. An empty array leaves the table empty.
     */
    void populateBenefits(String[] benefits, TableLayout benefitsTable, float colWidth) {
        int colCount = 0;
        int rowCount = 1;
        // Removes previous rows so that a second call does not duplicate the grid.
        benefitsTable.removeAllViews();
        colCount = this.getWindowManager().getDefaultDisplay().getWidth() / (DateUtils.dpToPx(this, colWidth));
        rowCount = ((benefits.length) % colCount == 0) ? ((benefits.length) / colCount) : ((benefits.length) / colCount) + 1;
        int count = 0;
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            final TableRow row = new TableRow(this);
            for (int colIndex = 0; colIndex < colCount; colIndex++) {
                // Row-major position; cells past benefits.length are skipped, which shortens only
                // the last row.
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
                    // A cell gets the info icon and the change-fee alert listener only when its
                    // text equals the ScreenTxtChoicePlusFacility4 string, ignoring case.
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
            // Makes the columns fill the table width; repeating the call on each row has no
            // further effect.
            benefitsTable.setStretchAllColumns(true);
            // Inserting at rowIndex appends in order, since the table was emptied before the loop.
            benefitsTable.addView(row, rowIndex);
        }

    }

    /**
     * Fills ScreenTxtNoChangeFeeMessage with ActivityUtils.getChangeFeeValue and shows it under
     * the ScreenTxtChoicePlusFacility4 title; the view argument is unused.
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

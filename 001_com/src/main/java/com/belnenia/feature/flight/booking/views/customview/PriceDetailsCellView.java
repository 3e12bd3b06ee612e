/*
 * Renders a booking's price breakdown as a table: one row per traveller type, then add-on rows,
 * then discount, total, pay-now and promo-code lines. setPriceData wraps the booking in a
 * BookingPriceHelper and drives the sequence: currency switch visibility, refreshPriceRows (clear
 * table, recompute, passenger rows, extra-fee rows, currency labels), click listeners, then the
 * last-minute payment rows. Every other data method reads through that helper, so setPriceData
 * must run first. Standard bookings format amounts in the currently selected currency.
 * Post-booking and CMB bookings mostly format them with the currency and conversion ratio stored
 * at booking time.
 */
package com.belnenia.feature.flight.booking.views.customview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.brandnew.analytics.event.PriceDetailsEvent;
import com.belnenia.common.extensions.PriceFormatter;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.domain.entity.verification.SupportPackageType;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.datamodel.AirPriceDistributionModel;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.model.viewmodel.CMBPriceDetailsSO;
import com.belnenia.feature.other.other.model.viewmodel.GiftCardRedeemedViewModel;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.utilities.parser.booking.BookingPriceHelper;
import com.fp.cheapoair.R;

/**
 * Custom View Displaying Price Details and other traveller parameters
 */
public class PriceDetailsCellView extends LinearLayout {

//region Declarations

    //Root View
    View rootView;

    /**
     * Kept from the constructor and used for string lookups in showTotalUsd, the promo text, the
     * rewards setters and the gift card setters.
     */
    Context context;

    /*
    * Table Header Row.
    */
    TableRow tableHeaderRow;
    TextView headerMessageOneText;
    TextView headerMessageTwoText;
    TextView discountValueText;
    TextView fareRulesText;
    TextView promoCodeText;

    TextView totalChargeValueText;
    TextView averagePriceText;
    TextView totalChargeUsdText;
    TextView amountPayableNowText;
    TextView amountPayableText;
    TextView payAtCounterValueText;


    /*
    * Table and Each Row.
    */
    TableLayout priceTable;

    //Price rows.
    PriceRowView travelProtectionRow;
    /**
     * Created lazily in the standard path of addAdditionalFeeRows and reused on later refreshes.
     * The post-booking path uses a local row instead, so this field stays as it was there.
     */
    PriceRowView travelAssistRow;
    /**
     * Replaced by a fresh row each time the seats line is shown, so only the latest instance is
     * attached.
     */
    PriceRowView seatsRow;
    /**
     * Built in addPassengerAndFeeRows but attached to the table only in addAdditionalFeeRows,
     * under the same baggage-price test.
     */
    PriceRowView baggageRow;

    //Layouts for hiding and showing various components
    LinearLayout headerLayout;
    LinearLayout taxFeesHeaderLayout;
    LinearLayout discountLayout;
    LinearLayout totalChargesLayout;
    LinearLayout totalChargesUsdLayout;
    LinearLayout amountPayableNowLayout;
    LinearLayout payAtCounterLayout;
    LinearLayout averagePriceLayout;
    RelativeLayout infoLinksLayout;
    RelativeLayout rewardsDiscountLayout;

    /**
     * A plain View used only as a tap target whose listener the caller supplies. It can be hidden
     * by hideChangeCurrencyIfUnavailable, but nothing here shows it again.
     */
    View changeCurrencyView;
    TextView currencyNameText;
    TextView currencySymbolText;

    //Rewards
    TextView rewardsText;
    TextView rewardsDiscountValueText;


    /**
     * Shown by setGiftCardRedeemptionData when an amount is redeemed; no method in this class
     * hides it again.
     */
    RelativeLayout giftCardLayout;
    TextView giftCardInfoText;
    TextView giftCardRemoveText;
    TextView giftCardAmountText;

    TextViewCOAFont taxesFeesInfoIcon;

    //endregion

    //region Helpers and data

    //Booking Price Helper having all the data.
    private BookingPriceHelper bookingPriceHelper;

    //Amount Payable Now Data
    float amountPayableNowValue;

    //endregion

    /**
     * Constructor
     *
     * @param context
     */
    public PriceDetailsCellView(Context context) {
        super(context);
        this.context = context;
        // Both constructors end in initViews, so a view built in code and one inflated from XML
        // get the same child layout.
        initViews(context);
    }

    /**
     * Constructor
     *
     * @param context
     * @param attrs
     */
    public PriceDetailsCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    /**
     * init method here.
     *
     * @param context
     */
    public void initViews(Context context) {

        /*
        * Return empty here for IDE window usually called from XML.
        */
        if (isInEditMode()) {
            // In the layout preview all view fields stay null, so none of the data methods can run
            // there.
            return;
        }


        //Inflating the view here.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_bookingdetails_price_details_cell_view, this, true);

        /*
        * Table Header Row Initialization.
        */
        tableHeaderRow = (TableRow) rootView.findViewById(R.id.bookingdetails_price_details_table_header_row);

        // Each cast must match the widget type declared in the inflated layout, or it throws
        // ClassCastException at construction.
        headerMessageOneText = (TextView) rootView.findViewById(R.id.bookigdetails_price_details_header_message_one_text_view_light);
        headerMessageTwoText = (TextView) rootView.findViewById(R.id.bookingdetails_price_details_header_message_two_text_view_light);
        // OR-ing the flag keeps any paint flags already set and only adds underlining. This text
        // is also the tap target for the price-match page wired in setupClickListeners.
        headerMessageTwoText.setPaintFlags(headerMessageTwoText.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        discountValueText = (TextView) rootView.findViewById(R.id.bookingdetails_price_details_discount_value_text_view_light);

        fareRulesText = (TextView) rootView.findViewById(R.id.bookingdetails_price_details_info_link_fare_rules_text_view);

        promoCodeText = (TextView) rootView.findViewById(R.id.bookingdetails_price_details_info_link_promo_code_text_view);
        totalChargeValueText = (TextView) rootView.findViewById(R.id.bookingdetails_price_details_total_charge_value_text_view_light);
        totalChargeUsdText = (TextView) rootView.findViewById(R.id.bookingdetails_price_details_total_charge_in_usd_value_text_view_light);

        averagePriceText = (TextView) rootView.findViewById(R.id.bookingdetails_price_details_info_average_price);

        amountPayableNowText = (TextView) rootView.findViewById(R.id.bookingdetails_price_details_amount_payable_now_text_view);
        amountPayableText = (TextView) rootView.findViewById(R.id.bookingdetails_price_details_amount_payable_text_textview);

        payAtCounterValueText = (TextView) rootView.findViewById(R.id.bookingdetails_price_details_pay_at_counter_value_text_view);

        /*
        * Table and Each Row Initialization.
        */
        headerLayout = (LinearLayout) rootView.findViewById(R.id.bookingdetails_price_details_header_linear_layout);
        priceTable = (TableLayout) rootView.findViewById(R.id.bookingdetails_price_details_table_layout);

        taxFeesHeaderLayout = (LinearLayout) rootView.findViewById(R.id.bookingdetails_price_details_table_header_tax_fees_linear_layout);

        discountLayout = (LinearLayout) rootView.findViewById(R.id.bookingdetails_price_details_discount_linear_layout);
        infoLinksLayout = (RelativeLayout) rootView.findViewById(R.id.bookingdetails_price_details_info_links_linear_layout);
        totalChargesLayout = (LinearLayout) rootView.findViewById(R.id.bookingdetails_price_details_total_charges_linear_layout);
        totalChargesUsdLayout = (LinearLayout) rootView.findViewById(R.id.bookingdetails_price_details_total_charges_in_usd_linear_layout);

        amountPayableNowLayout = (LinearLayout) rootView.findViewById(R.id.bookingdetails_price_details_amount_payable_now_linear_layout);
        payAtCounterLayout = (LinearLayout) rootView.findViewById(R.id.bookingdetails_price_details_pay_at_counter_linear_layout);

        averagePriceLayout = (LinearLayout) rootView.findViewById(R.id.bookingdetails_price_details_average_price_linear_layout);

        changeCurrencyView = rootView.findViewById(R.id.bookingdetails_price_details_change_currency);
        rewardsDiscountLayout = (RelativeLayout) rootView.findViewById(R.id.bookingdetails_price_details_rewards_discount_linear_layout);
        rewardsText = (TextView) rootView.findViewById(R.id.bookingdetails_price_details_rewards_text_text_view);
        rewardsDiscountValueText = (TextView) rootView.findViewById(R.id.bookingdetails_price_details_rewards_discount_value_text_view);

        //Setting the Visibility of Elements.
        amountPayableNowLayout.setVisibility(GONE);
        // Both last-minute payment rows start hidden. Only showPaymentRows makes them visible, and
        // only for last-minute bookings.
        payAtCounterLayout.setVisibility(GONE);

        taxesFeesInfoIcon = (TextViewCOAFont) rootView.findViewById(R.id.bookingdetails_price_details_taxes_fess_info_icon);

        // These labels are filled on every refresh by updateCurrencyLabels, from the globally
        // selected currency.
        currencyNameText = (TextView) rootView.findViewById(R.id.currency_name);
        currencySymbolText = (TextView) rootView.findViewById(R.id.currency_symbol);

        // The gift card block stays in its layout default state until setGiftCardRedeemptionData
        // reports a positive amount.
        giftCardLayout = (RelativeLayout) rootView.findViewById(R.id.bookingdetails_price_details_gift_card_relative_layout);
        giftCardInfoText = (TextView) rootView.findViewById(R.id.bookingdetails_price_details_gift_card_info_text_view);
        giftCardRemoveText = (TextView) rootView.findViewById(R.id.bookingdetails_price_details_gift_card_remove_text_view);
        giftCardAmountText = (TextView) rootView.findViewById(R.id.bookingdetails_price_details_gift_card_amount_text_view);

    }


    /**
     * Set Price data here.... Public method call.......
     *
     * @param bookingDetails Reference Object.
     */
    public void setPriceData(BookingDetails bookingDetails) {

        //Assigning the priceHelper object here.
        this.bookingPriceHelper = new BookingPriceHelper(bookingDetails);

        //Hiding the change currency view if unavailable.
        hideChangeCurrencyIfUnavailable();

        //Clearing all the price rows
        refreshPriceRows();

        // Runs after refreshPriceRows and before showPaymentRows. This order matters:
        // refreshPriceRows may show the promo text, and showPaymentRows then hides it again for
        // last-minute bookings.
        setupClickListeners();

        //Showing Payment Rows
        showPaymentRows();

        // The header is hidden for super-saver bookings but never set visible again here. A view
        // reused for another booking keeps whatever state it last had.
        if (bookingDetails.isSuperSaver()) {
            headerLayout.setVisibility(GONE);
        }
    }

    /**
     * setOnClickListener replaces any earlier listener, so calling setPriceData several times does
     * not stack handlers.
     */
    private void setupClickListeners() {
        taxFeesHeaderLayout.setOnClickListener(view -> openGlobalTaxesPage(view));
        headerMessageTwoText.setOnClickListener(view -> openPriceMatchPage(view));
    }

    /**
     * Builds a web-view screen description with back button and menu but no call-to-action. The
     * URL comes from the current portal's website URL for the key passed here.
     */
    private void openGlobalTaxesPage(View view) {
        BaseControllerPropertiesModel pageProperties = new BaseControllerPropertiesModel();
        pageProperties.setCallToActionVisible(false);
        pageProperties.setMenuVisible(true);
        pageProperties.setScreenTitle(getResources().getString(R.string.GlobalTaxesNFees));
        pageProperties.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        pageProperties.setBackButtonVisible(true);
        pageProperties.setWebsiteURL(PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(15));

        // The cast needs this view's context to be an BaseActivity, or it throws
        // ClassCastException on click. The page opens in WebActivity with the portal URL for the
        // key passed above.
        NavigationMediator.ActivityNavigator.navigate((BaseActivity) getContext(),
                WebActivity.class, pageProperties, null);

        // The analytics event is sent after the navigate call returns. Only the taxes page records
        // one; the price-match page does not.
        AnalyticsTracker.track(new PriceDetailsEvent());
    }

    /**
     * Same screen setup as the taxes page, differing only in the title string and the portal URL
     * key.
     */
    private void openPriceMatchPage(View view) {
        BaseControllerPropertiesModel pageProperties = new BaseControllerPropertiesModel();
        pageProperties.setCallToActionVisible(false);
        pageProperties.setMenuVisible(true);
        pageProperties.setScreenTitle(getResources().getString(R.string.global_price_match_promise));
        pageProperties.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        pageProperties.setBackButtonVisible(true);
        pageProperties.setWebsiteURL(PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(10006));

        // Same cast requirement as the taxes page: the context must be an BaseActivity.
        NavigationMediator.ActivityNavigator.navigate((BaseActivity) getContext(),
                WebActivity.class, pageProperties, null);
    }


    /**
     * Method refreshing all of the price rows in this case.
     */
    public void refreshPriceRows() {


        //Removing all the rows except app header here.
        priceTable.removeViews(1, priceTable.getChildCount() - 1);


        // Rows after index 0 were just removed, leaving only the header row; removeViews needs
        // that header to exist. calculatePrices is then called on the helper before any row
        // builder reads its getters, and add-on rows are built after passenger rows so they append
        // after them.
        this.bookingPriceHelper.calculatePrices();
        addPassengerAndFeeRows();
        addAdditionalFeeRows();
        // Labels show the currently selected currency even in the post-booking path, where row
        // amounts use the booking-time currency.
        updateCurrencyLabels();
    }

    private void updateCurrencyLabels() {
        // The currency code and symbol are read from the selected currency at each refresh, so a
        // currency change shows after the next refreshPriceRows.
        currencyNameText.setText(CurrencyFormatter.getSelectedCurrency().getCode());
        currencySymbolText.setText(CurrencyFormatter.getSelectedCurrency().getSymbol());
    }


    /**
     * Method returning Total number of travellers
     *
     * @return Total Number of travellers.
     */
    private int getTotalNumberOfTravellers() {

        //Getting each of traveller and adding.
        int totalNumberOfTravellers = bookingPriceHelper.getAdultCount() + bookingPriceHelper.getSeniorCount() + bookingPriceHelper.getChildrenCount() + bookingPriceHelper.getSeatInfantCount();

        // Lap infants are not counted. This sum is the divisor in the unit-price fallbacks, so a
        // booking with only lap infants divides by zero. That gives Infinity or NaN in float
        // arithmetic, not an exception.
        return totalNumberOfTravellers;
    }

    private BookingDetails getBookingDetails() {
        // Both accessors throw NullPointerException if setPriceData has not yet assigned
        // bookingPriceHelper.
        return this.bookingPriceHelper.getBookingDetails();
    }

    private CMBPriceDetailsSO getPriceDetailsSO() {
        return this.bookingPriceHelper.getPriceDetailsSO();
    }


    /**
     * Adding row for each of Individual Traveller. Then Adding Taxes and Fees row too.
     */
    private void addPassengerAndFeeRows() {

        // The header row sits at index 0, so passenger rows start at 1 and index moves up by one
        // per row. Each clamp keeps index at most getChildCount, which addView needs to avoid
        // IndexOutOfBoundsException. Example: 2 adults and 1 child, count 1. The adult row goes at
        // 1 (index 2, count 2), then the child row at 2 (index 3).
        int index = 1;

        //The below check denotes that  Flight is Standard Flight.
        if (!getBookingDetails().isPostBooking() && !getBookingDetails().isFromCMB()) {

            //Row for Adults.
            if (bookingPriceHelper.getAdultCount() > 0) {

                PriceRowView adultPriceRow = new PriceRowView(getContext());
                // In the standard path the singular and plural cases differ only in the label. The
                // helper's amounts are passed through unchanged in both.
                if (bookingPriceHelper.getAdultCount() == 1) {
                    adultPriceRow.setRowData(bookingPriceHelper.getAdultCount() + " " + getResources().getString(R.string.ScreenTxtAdultSingular),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getAdultBaseFare(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getAdultTaxes(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getAdultTotal(), false));
                } else {
                    adultPriceRow.setRowData(bookingPriceHelper.getAdultCount() + " " + getResources().getString(R.string.ScreenTxtAdultPlural),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getAdultBaseFare(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getAdultTaxes(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getAdultTotal(), false));
                }


                //Adding it as the last row.
                if (priceTable.getChildCount() < 1) {
                    // With the header present the count is at least 1, so this only fires on an
                    // empty table, and then the row goes at 0.
                    index = priceTable.getChildCount();
                }

                priceTable.addView(adultPriceRow, index);
                index = index + 1;
            }

            //Row for Seniors.
            if (bookingPriceHelper.getSeniorCount() > 0) {

                PriceRowView seniorPriceRow = new PriceRowView(getContext());

                if (bookingPriceHelper.getSeniorCount() == 1) {
                    seniorPriceRow.setRowData(bookingPriceHelper.getSeniorCount() + " " + getResources().getString(R.string.ScreenTxtSeniorSingular),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeniorBaseFare(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeniorTaxes(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeniorTotal(), false));
                } else {
                    seniorPriceRow.setRowData(bookingPriceHelper.getSeniorCount() + " " + getResources().getString(R.string.ScreenTxtSeniorPlural),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeniorBaseFare(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeniorTaxes(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeniorTotal(), false));
                }


                //Adding it as the last row.
                if (priceTable.getChildCount() < index) {
                    // If earlier increments ran past the table's end, the clamp moves the insert
                    // point back to the end.
                    index = priceTable.getChildCount();
                }
                priceTable.addView(seniorPriceRow, index);
                index = index + 1;
            }

            //Row for Children.
            if (bookingPriceHelper.getChildrenCount() > 0) {

                PriceRowView childPriceRow = new PriceRowView(getContext());

                if (bookingPriceHelper.getChildrenCount() == 1) {
                    childPriceRow.setRowData(bookingPriceHelper.getChildrenCount() + " " + getResources().getString(R.string.ScreenTxtChildSingular),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getChildBaseFare(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getChildTaxes(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getChildTotal(), false));
                } else {
                    childPriceRow.setRowData(bookingPriceHelper.getChildrenCount() + " " + getResources().getString(R.string.ScreenTxtChildPlural),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getChildBaseFare(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getChildTaxes(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getChildTotal(), false));
                }

                //Adding it as the last row.
                if (priceTable.getChildCount() < index) {
                    index = priceTable.getChildCount();
                }
                priceTable.addView(childPriceRow, index);
                index = index + 1;
            }

            //Row for Infants on Seat.
            if (bookingPriceHelper.getSeatInfantCount() > 0) {

                // Seat infants are counted as travellers in getTotalNumberOfTravellers. The
                // lap-infant row below gets its own line but is not counted.
                PriceRowView infantPriceRow = new PriceRowView(getContext());

                if (bookingPriceHelper.getSeatInfantCount() == 1) {
                    infantPriceRow.setRowData(bookingPriceHelper.getSeatInfantCount() + " " + getResources().getString(R.string.ScreenTxtSeatInfantSingular),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeatInfantBaseFare(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeatInfantTaxes(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeatInfantTotal(), false));
                } else {
                    infantPriceRow.setRowData(bookingPriceHelper.getSeatInfantCount() + " " + getResources().getString(R.string.ScreenTxtSeatInfantPlural),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeatInfantBaseFare(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeatInfantTaxes(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeatInfantTotal(), false));
                }

                //Adding it as the last row.
                if (priceTable.getChildCount() < index) {
                    index = priceTable.getChildCount();
                }
                priceTable.addView(infantPriceRow, index);
                index = index + 1;
            }

            //Row for Infants on Lap.
            if (bookingPriceHelper.getLapInfantCount() > 0) {

                // A separate row for infants on a lap, with the same singular/plural label choice
                // as the other traveller types.
                PriceRowView infantPriceRow = new PriceRowView(getContext());

                if (bookingPriceHelper.getLapInfantCount() == 1) {
                    infantPriceRow.setRowData(bookingPriceHelper.getLapInfantCount() + " " + getResources().getString(R.string.ScreenTxtLapInfantSingular),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getLapInfantBaseFare(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getLapInfantTaxes(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getLapInfantTotal(), false));
                } else {
                    infantPriceRow.setRowData(bookingPriceHelper.getLapInfantCount() + " " + getResources().getString(R.string.ScreenTxtLapInfantPlural),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getLapInfantBaseFare(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getLapInfantTaxes(), false),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getLapInfantTotal(), false));
                }

                //Adding it as the last row.
                if (priceTable.getChildCount() < index) {
                    index = priceTable.getChildCount();
                }
                priceTable.addView(infantPriceRow, index);
                index = index + 1;
            }


            //Sub Total Prepaid Baggage Banner Cell.
            if (bookingPriceHelper.getBaggagePrice() > 0) {

                // Only built here. The index bump below then points past the table's end, so the
                // next clamp pulls it back. Example: with header plus one adult row (count 2,
                // index 2) baggage makes index 3. The paid-seats check then finds 2 < 3 and
                // inserts at 2, which is the end.
                baggageRow = new PriceRowView(getContext());
                baggageRow.setRowData(getResources().getString(R.string.ScreenTxtSubTotalPrepaidBaggagePrice),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getBaggagePrice(), false),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getBaggageTaxes(), false),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getBaggageTotal(), false));

                //Incrementing the Index value.
                index = index + 1;
            }

            //Paid Seats Price Banner Cell.
            if (bookingPriceHelper.getPaidSeatsTotal() > 0 || getBookingDetails().isPreBookingSeatsSuccessfull()) {

                // Shown when the seat total is positive or when pre-booking seats succeeded, so it
                // can appear with zero amounts.
                PriceRowView paidSeatsPrice = new PriceRowView(getContext());
                paidSeatsPrice.setRowData(getResources().getString(R.string.ScreenTxtSubTotalPrepaidPaidSeatsPrice),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getPaidSeatsPrice(), false),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getPaidSeatsTaxes(), false),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getPaidSeatsTotal(), false));


                //Adding it as the last row.
                if (priceTable.getChildCount() < index) {
                    index = priceTable.getChildCount();
                }
                // No increment follows because the only later passenger-side row, the upgrade row,
                // is appended without an index.
                priceTable.addView(paidSeatsPrice, index);
            }


            //Upgrade Seats Price
            if (bookingPriceHelper.getUpgradeTotal() > 0) {
                PriceRowView seatUpgradePrice = new PriceRowView(getContext());
                seatUpgradePrice.setRowData(getResources().getString(R.string.text_basic_economy_upgraded),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getUpgradePrice(), false),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getUpgradeTaxes(), false),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getUpgradeTotal(), false));

                //Appending at the end of the table
                priceTable.addView(seatUpgradePrice);
            }


        } else { //The below is for Post Booking / CMBBooking.

            //Row for Adults.
            if (bookingPriceHelper.getAdultCount() > 0) {

                // From here the amounts are formatted with the currency and ratio recorded at
                // booking time, not the current selection.
                PriceRowView adultPriceRow = new PriceRowView(getContext());
                if (bookingPriceHelper.getAdultCount() == 1) {
                    adultPriceRow.setRowData(bookingPriceHelper.getAdultCount() + " " + getResources().getString(R.string.ScreenTxtAdultSingular),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getAdultBaseFare(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getAdultTaxes(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getAdultTotal(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));
                } else {
                    // Plural rows divide base fare and taxes by the count but pass the total as
                    // is. Example: 3 adults, base 300, taxes 60, total 360 shows 100, 20 and 360.
                    // Singular rows pass all three values straight through.
                    adultPriceRow.setRowData(bookingPriceHelper.getAdultCount() + " " + getResources().getString(R.string.ScreenTxtAdultPlural),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getAdultBaseFare() / bookingPriceHelper.getAdultCount(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getAdultTaxes() / bookingPriceHelper.getAdultCount(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getAdultTotal(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));
                }

                //Adding it as the last row.
                if (priceTable.getChildCount() < 1) {
                    index = priceTable.getChildCount();
                }
                priceTable.addView(adultPriceRow, index);
                index = index + 1;
            }

            //Row for Seniors.
            if (bookingPriceHelper.getSeniorCount() > 0) {

                // Same per-count division on the plural branch as the adult row; the singular
                // branch passes values through.
                PriceRowView seniorPriceRow = new PriceRowView(getContext());
                if (bookingPriceHelper.getSeniorCount() == 1) {
                    seniorPriceRow.setRowData(bookingPriceHelper.getSeniorCount() + " " + getResources().getString(R.string.ScreenTxtSeniorSingular),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeniorBaseFare(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeniorTaxes(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeniorTotal(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));
                } else {
                    seniorPriceRow.setRowData(bookingPriceHelper.getSeniorCount() + " " + getResources().getString(R.string.ScreenTxtSeniorPlural),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeniorBaseFare() / bookingPriceHelper.getSeniorCount(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeniorTaxes() / bookingPriceHelper.getSeniorCount(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeniorTotal(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));
                }

                //Adding it as the last row.
                if (priceTable.getChildCount() < index) {
                    index = priceTable.getChildCount();
                }
                priceTable.addView(seniorPriceRow, index);
                index = index + 1;
            }

            //Row for Children.
            if (bookingPriceHelper.getChildrenCount() > 0) {

                PriceRowView childPriceRow = new PriceRowView(getContext());
                if (bookingPriceHelper.getChildrenCount() == 1) {
                    childPriceRow.setRowData(bookingPriceHelper.getChildrenCount() + " " + getResources().getString(R.string.ScreenTxtChildSingular),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getChildBaseFare(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getChildTaxes(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getChildTotal(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));
                } else {
                    childPriceRow.setRowData(bookingPriceHelper.getChildrenCount() + " " + getResources().getString(R.string.ScreenTxtChildPlural),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getChildBaseFare() / bookingPriceHelper.getChildrenCount(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getChildTaxes() / bookingPriceHelper.getChildrenCount(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getChildTotal(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));
                }

                //Adding it as the last row.
                if (priceTable.getChildCount() < index) {
                    index = priceTable.getChildCount();
                }
                priceTable.addView(childPriceRow, index);
                index = index + 1;
            }

            //Row for Infants on Seat.
            if (bookingPriceHelper.getSeatInfantCount() > 0) {

                PriceRowView infantPriceRow = new PriceRowView(getContext());
                if (bookingPriceHelper.getSeatInfantCount() == 1) {
                    infantPriceRow.setRowData(bookingPriceHelper.getSeatInfantCount() + " " + getResources().getString(R.string.ScreenTxtSeatInfantSingular),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeatInfantBaseFare(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeatInfantTaxes(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeatInfantTotal(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));
                } else {
                    infantPriceRow.setRowData(bookingPriceHelper.getSeatInfantCount() + " " + getResources().getString(R.string.ScreenTxtSeatInfantPlural),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeatInfantBaseFare() / bookingPriceHelper.getSeatInfantCount(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeatInfantTaxes() / bookingPriceHelper.getSeatInfantCount(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getSeatInfantTotal(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));
                }

                //Adding it as the last row.
                if (priceTable.getChildCount() < index) {
                    index = priceTable.getChildCount();
                }
                priceTable.addView(infantPriceRow, index);
                index = index + 1;
            }

            //Row for Infants on Lap.
            if (bookingPriceHelper.getLapInfantCount() > 0) {

                PriceRowView infantPriceRow = new PriceRowView(getContext());

                if (bookingPriceHelper.getLapInfantCount() == 1) {
                    infantPriceRow.setRowData(bookingPriceHelper.getLapInfantCount() + " " + getResources().getString(R.string.ScreenTxtLapInfantSingular),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getLapInfantBaseFare(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getLapInfantTaxes(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getLapInfantTotal(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));
                } else {
                    infantPriceRow.setRowData(bookingPriceHelper.getLapInfantCount() + " " + getResources().getString(R.string.ScreenTxtLapInfantPlural),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getLapInfantBaseFare() / bookingPriceHelper.getLapInfantCount(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getLapInfantTaxes() / bookingPriceHelper.getLapInfantCount(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getLapInfantTotal(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));
                }

                //Adding it as the last row.
                if (priceTable.getChildCount() < index) {
                    index = priceTable.getChildCount();
                }
                priceTable.addView(infantPriceRow, index);
                index = index + 1;
            }

            //Sub Total Prepaid Baggage Banner Cell.
            if (bookingPriceHelper.getBaggagePrice() > 0) {

                // Same deferred attachment as the standard path: addAdditionalFeeRows adds this
                // row under the same price test.
                baggageRow = new PriceRowView(getContext());
                baggageRow.setRowData(getResources().getString(R.string.ScreenTxtSubTotalPrepaidBaggagePrice),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getBaggagePrice(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getBaggageTaxes(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getBaggageTotal(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));


                //Incrementing the Index value.
                index = index + 1;
            }

            //Paid Seats Price Banner Cell.
            if (bookingPriceHelper.getPaidSeatsTotal() > 0 || getBookingDetails().isPreBookingSeatsSuccessfull()) {

                // Same display test as the standard path. Here the index is advanced so the
                // support-package row lands after it.
                PriceRowView paidSeatsPrice = new PriceRowView(getContext());
                paidSeatsPrice.setRowData(getResources().getString(R.string.ScreenTxtSubTotalPrepaidPaidSeatsPrice),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getPaidSeatsPrice(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getPaidSeatsTaxes(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getPaidSeatsTotal(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));

                //Adding it as the last row.
                if (priceTable.getChildCount() < index) {
                    index = priceTable.getChildCount();
                }
                priceTable.addView(paidSeatsPrice, index);
                index = index + 1;
            }

            // Support Package price messaging
            if (bookingPriceHelper.getPriceDetailsSO().isSupportPackageAdded()) {

                // Read only when the support package flag is set. The price fills both the first
                // and last columns of the row.
                float packagePrice = bookingPriceHelper.getPriceDetailsSO().getSupportPackagePrice();
                SupportPackageType supportPackageType = bookingPriceHelper.getPriceDetailsSO().getSupportPackageType();

                String packageType;
                // PREMIUM selects the premium label; any other value, including null, gets the
                // platinum label.
                if (supportPackageType == SupportPackageType.PREMIUM) {
                    packageType = getResources().getString(R.string.support_package_type_premium);
                } else {
                    packageType = getResources().getString(R.string.support_package_type_platinum);
                }

                // Despite its variable name, this row carries the support package line. Its middle
                // column holds the text_well_done string instead of an amount.
                PriceRowView paidSeatsPrice = new PriceRowView(getContext());
                paidSeatsPrice.setRowData(getResources().getString(R.string.support_package_price_item_message, packageType),
                    CurrencyFormatter.formatPrice(packagePrice, false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                    getResources().getString(R.string.text_well_done),
                    CurrencyFormatter.formatPrice(packagePrice, false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime())
                );

                //Adding it as the last row.
                if (priceTable.getChildCount() < index) {
                    index = priceTable.getChildCount();
                }
                // Last row of this path, so index is not advanced afterward.
                priceTable.addView(paidSeatsPrice, index);

            }
        }
    } // addPassengerAndFeeRows end  region


    /**
     * Adding Extra fees rows here including Travel Assist, Travel Protection, Flight Watcher and
     * at the end the TOTAL Charges....
     */
    private void addAdditionalFeeRows() {


        //The below check denotes that  Flight is Standard Flight.
        if (!getBookingDetails().isPostBooking() && !getBookingDetails().isFromCMB()) {

            // Travel protection is skipped for last-minute flights. The row object is kept and
            // re-added on later refreshes, which works because refreshPriceRows detached it from
            // the table. If the price later drops to zero the field keeps an unattached row.
            if (!getBookingDetails().isLastMinuteFlight()) {
                //Travel Protection Cell
                if (travelProtectionRow == null)
                    travelProtectionRow = new PriceRowView(getContext());

                if (bookingPriceHelper.getTravelProtectionPrice() > 0) {
                    // The first column is the per-traveller amount from getUnitInsurancePrice and
                    // the last is the helper's total. The middle column holds the text_well_done
                    // string.
                    travelProtectionRow.setRowData(getResources().getString(R.string.additions_travel_protection),
                            CurrencyFormatter.formatPrice(getUnitInsurancePrice(), false),
                            getResources().getString(R.string.text_well_done),
                            CurrencyFormatter.formatPrice(bookingPriceHelper.getTravelProtectionPrice(), false));

                    priceTable.addView(travelProtectionRow);
                }
            }

            //Travel Assist Cell.
            if (travelAssistRow == null)
                travelAssistRow = new PriceRowView(getContext());
            // The standard path always uses the classic label. The same reuse rules as travel
            // protection apply to the field.
            if (bookingPriceHelper.getTravelAssistPrice() > 0) {

                String travelAssistLabel = getResources().getString(R.string.additions_travel_assist_classic);

                travelAssistRow.setRowData(travelAssistLabel, CurrencyFormatter.formatPrice(getUnitTravelAssistPrice(), false),
                        getResources().getString(R.string.text_well_done),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getTravelAssistPrice(), false));
                priceTable.addView(travelAssistRow);
            }


            // This row is formatted with the booking-time currency and ratio, while the other
            // standard-path rows around it use the current selection.
            if (bookingPriceHelper.getFlexibleTicketPrice() > 0) {
                //Flexible Ticket cell
                PriceRowView flexibleTicketRow = new PriceRowView(getContext());
                flexibleTicketRow.setRowData(getResources().getString(R.string.additions_flexible_ticket),
                        CurrencyFormatter.formatPrice(getUnitFlexibleTicketPrice(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(),
                                getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                        getResources().getString(R.string.text_well_done),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getFlexibleTicketPrice(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));
                priceTable.addView(flexibleTicketRow);
            }


            // Non-null here because addPassengerAndFeeRows built baggageRow in this same refresh
            // under the identical test. It goes after the flexible-ticket row rather than beside
            // the passenger rows.
            if (bookingPriceHelper.getBaggagePrice() > 0) {
                priceTable.addView(baggageRow);
            }


            //Seats Cell.
            if (seatsRow == null)
                seatsRow = new PriceRowView(getContext());
            // The seat total is read once and reused for the last column and the fallback first
            // column.
            float seatsPrice = bookingPriceHelper.getSeatsPrice();
            // Shown when the price is positive or the price details ask for the seats line to be
            // shown. The lazily created instance above is then replaced by a new row.
            if (seatsPrice > 0 || getPriceDetailsSO().isSeatsPriceShown()) {

                seatsRow = new PriceRowView(getContext());

                String seatIncludedCharge;
                String seatPriceColumn2;
                String seatPriceColumn3;

                // Example: base 20 and taxes 5 with total 25 gives columns 20, 5, 25. If either
                // part is 0 the row shows 25, the text_well_done string and 25.
                if (bookingPriceHelper.getSeatsBasePrice() > 0 && bookingPriceHelper.getSeatsTaxes() > 0) {
                    seatIncludedCharge = CurrencyFormatter.formatPrice(bookingPriceHelper.getSeatsBasePrice(), false);
                    seatPriceColumn2 = CurrencyFormatter.formatPrice(bookingPriceHelper.getSeatsTaxes(), false);
                } else {
                    seatIncludedCharge = CurrencyFormatter.formatPrice(seatsPrice, false);
                    seatPriceColumn2 = getResources().getString(R.string.text_well_done);
                }
                seatPriceColumn3 = CurrencyFormatter.formatPrice(seatsPrice, false);

                seatsRow.setRowData(getResources().getString(R.string.ScreeenTxtSeats),
                        seatIncludedCharge,
                        seatPriceColumn2,
                        seatPriceColumn3);
                priceTable.addView(seatsRow);
            }


            //Flight Watcher Cell
            if (bookingPriceHelper.getFlightWatcherPrice() > 0) {
                // The same flight watcher price fills both the first and last columns.
                PriceRowView flightWatcherRow = new PriceRowView(getContext());
                flightWatcherRow.setRowData(getResources().getString(R.string.ScreenTxtFlightWatcher),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getFlightWatcherPrice(), false),
                        getResources().getString(R.string.text_well_done),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getFlightWatcherPrice(), false));
                priceTable.addView(flightWatcherRow);
            }

            // Show Discount if applied
            if (Math.abs(bookingPriceHelper.getDiscount()) > 0) {

                // The sign is dropped by Math.abs and a minus is prefixed, so discounts of 15 and
                // -15 both show as -15. Zero hides the line. A NaN discount matches neither branch
                // and leaves the line as it was.
                discountLayout.setVisibility(View.VISIBLE);
                discountValueText.setText(PriceFormatter.format("-" + CurrencyFormatter.formatPrice(Math.abs(bookingPriceHelper.getDiscount()), false)));
            } else if (bookingPriceHelper.getDiscount() == 0) {

                discountValueText.setText(PriceFormatter.format(CurrencyFormatter.formatPrice(Math.abs(bookingPriceHelper.getDiscount()), false)));
                discountLayout.setVisibility(View.GONE);
            }


            //Showing Total Charges in USD too.
            totalChargeValueText.setText(PriceFormatter.format(CurrencyFormatter.formatPrice(bookingPriceHelper.getTotalPrice(), false)));

            // The line is only shown, never hidden here, so once showTotalUsd has run it stays
            // visible unless hideTotalUsd is called.
            if (CurrencyFormatter.isForeignCurrency()) {
                showTotalUsd();
            }

        } else { //The below is for Post Booking / CMBBooking. ****************************/

            //Travel Protection Cell
            if (bookingPriceHelper.getTravelProtectionPrice() > 0 && !getBookingDetails().isLastMinuteFlight()) {
                // This local row shadows the field, so getTravelProtectionViewRow does not see
                // post-booking rows.
                PriceRowView travelProtectionRow = new PriceRowView(getContext());
                // Only the last column carries an amount; the two middle columns are empty
                // strings.
                travelProtectionRow.setRowData(getResources().getString(R.string.additions_travel_protection),
                        "", "",
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getTravelProtectionPrice(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));

                priceTable.addView(travelProtectionRow);
            }

            //Travel Assist Cell.
            if (bookingPriceHelper.getTravelAssistPrice() > 0) {
                PriceRowView travelAssistRow = new PriceRowView(getContext());

                //Setting the Text according to the Variant
                String travelAssistText = "";

                // If the current portal does not offer the classic variant, the row label is empty
                // while the amounts are still shown.
                if (PortalManager.getInstance().getCurrentPortal().isTravelAssistClassicAvailable()) {
                    travelAssistText = getResources().getString(R.string.additions_travel_assist_classic);
                }

                travelAssistRow.setRowData(travelAssistText,
                        CurrencyFormatter.formatPrice(getUnitTravelAssistPrice(), false,
                                getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                        getResources().getString(R.string.text_well_done),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getTravelAssistPrice(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));
                priceTable.addView(travelAssistRow);
            }

            if (bookingPriceHelper.getFlexibleTicketPrice() > 0) {
                //Flexible Ticket cell
                PriceRowView flexibleTicketRow = new PriceRowView(getContext());
                flexibleTicketRow.setRowData(getResources().getString(R.string.additions_flexible_ticket),
                        CurrencyFormatter.formatPrice(getUnitFlexibleTicketPrice(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(),
                                getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                        getResources().getString(R.string.text_well_done),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getFlexibleTicketPrice(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));
                priceTable.addView(flexibleTicketRow);
            }

            if (bookingPriceHelper.getBaggagePrice() > 0) {
                // The same baggageRow built in the post-booking passenger section, non-null under
                // the matching price test.
                priceTable.addView(baggageRow);
            }

            //Flight Watcher Cell
            if (getPriceDetailsSO().isFlightWatcherAdded()) {
                PriceRowView phwRow = new PriceRowView(getContext());
                phwRow.setRowData(getResources().getString(R.string.ScreenTxtFlightWatcher),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getFlightWatcherPrice(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()),
                        getResources().getString(R.string.text_well_done),
                        CurrencyFormatter.formatPrice(bookingPriceHelper.getFlightWatcherPrice(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));
                priceTable.addView(phwRow);
            }

            // Show Discount if applied
            if (Math.abs(bookingPriceHelper.getDiscount()) > 0) {

                discountLayout.setVisibility(View.VISIBLE);
                discountValueText.setText(PriceFormatter.format("-" + CurrencyFormatter.formatPrice(Math.abs(bookingPriceHelper.getDiscount()), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime())));
            } else if (bookingPriceHelper.getDiscount() == 0) {

                discountValueText.setText(PriceFormatter.format(CurrencyFormatter.formatPrice(Math.abs(bookingPriceHelper.getDiscount()), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime())));
                discountLayout.setVisibility(View.GONE);
            }


            // Info links such as fare rules and promo stay in the layout but are hidden for
            // post-booking and CMB views.
            infoLinksLayout.setVisibility(View.GONE);

            //Showing Total Charges in USD too.
            totalChargeValueText.setText(PriceFormatter.format(CurrencyFormatter.formatPrice(bookingPriceHelper.getTotalPrice(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime())));

            if (getBookingDetails().isPostBooking() && CurrencyFormatter.isForeignCurrency()) {
                showTotalUsd();
            }
            // A booking that is both post-booking and CMB can meet both tests. The second call
            // rewrites the same texts.
            if (getBookingDetails().isFromCMB() && !CurrencyFormatter.isSameCurrency(getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), CurrencyFormatter.getDefaultCurrency())) {
                showTotalUsd();
            }

            // Post-booking and CMB views swap the plain divider for the divider layout. The
            // standard path never swaps them back.
            findViewById(R.id.price_detail_divider_line_view).setVisibility(GONE);
            findViewById(R.id.price_detail_divider_line_linear_layout).setVisibility(VISIBLE);

        } //End of Else of Post Booking Checking Part.... **************************************************************/


        /*
        * Show Only if LastMinuteFlightBooking is there
        */
        if (getBookingDetails().isLastMinuteFlight() || getBookingDetails().isLMFBooking()) {

            // Sums each traveller type's pay-now figure plus travel assist; no other add-on
            // counts. Example: total 500 and payable-now parts summing to 120 show 120 now and 380
            // at the counter.
            float totalPrice = bookingPriceHelper.getAdultPayableNow() + bookingPriceHelper.getSeniorPayableNow() + bookingPriceHelper.getChildPayableNow() + bookingPriceHelper.getLapInfantPayableNow() + bookingPriceHelper.getSeatInfantPayableNow() + bookingPriceHelper.getTravelAssistPrice();

            // Only written in this branch, so getAmountPayableNow keeps its previous value, or 0
            // before any last-minute booking, for other bookings.
            amountPayableNowValue = totalPrice;

            // Post-booking and standard bookings format with the current currency; only CMB uses
            // the booking-time currency and ratio.
            if (getBookingDetails().isPostBooking()) {
                amountPayableNowText.setText(CurrencyFormatter.formatPrice(amountPayableNowValue, false));
                payAtCounterValueText.setText(CurrencyFormatter.formatPrice(bookingPriceHelper.getTotalPrice() - amountPayableNowValue, false));
            } else if (getBookingDetails().isFromCMB()) {
                amountPayableNowText.setText(CurrencyFormatter.formatPrice(amountPayableNowValue, false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));
                payAtCounterValueText.setText(CurrencyFormatter.formatPrice(bookingPriceHelper.getTotalPrice() - amountPayableNowValue, false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));
            } else {
                amountPayableNowText.setText(CurrencyFormatter.formatPrice(amountPayableNowValue, false));
                payAtCounterValueText.setText(CurrencyFormatter.formatPrice(bookingPriceHelper.getTotalPrice() - amountPayableNowValue, false));
            }
        }

        // The average price line is shown only for a positive value, using the booking-time
        // currency for CMB.
        if (getPriceDetailsSO().getAveragePrice() > 0) {
            if (getBookingDetails().isFromCMB()) {
                averagePriceText.setText(CurrencyFormatter.formatPrice(getPriceDetailsSO().getAveragePrice(), false, getPriceDetailsSO().getSelectedCurrencyAtBookingTime(), getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime()));
            } else {
                averagePriceText.setText(CurrencyFormatter.formatPrice(getPriceDetailsSO().getAveragePrice(), false));
            }
            averagePriceLayout.setVisibility(VISIBLE);
        } else {
            averagePriceLayout.setVisibility(GONE);
        }

        // Runs at the end of every refresh, so promo visibility is re-evaluated each time. A
        // direct refreshPriceRows call can therefore show it again on a last-minute booking.
        refreshPromoCode();
    }


    /**
     * Method to show USD Price here.
     */
    public void showTotalUsd() {

        //Making the layout visible here
        totalChargesUsdLayout.setVisibility(VISIBLE);
        // The helper's total is printed with %.2f in the default locale and is not passed through
        // CurrencyFormatter. Example: 1234.5 shows as the portal default symbol followed by
        // 1234.50. The label below appends that currency's code.
        totalChargeUsdText.setText(PortalManager.getInstance().getCurrentPortal().getDefaultCurrency().getSymbol() +
                String.format("%.2f", bookingPriceHelper.getTotalPrice()));
        ((TextView) findViewById(R.id.bookingdetails_price_details_total_charges_in_text)).setText
                (context.getString(R.string.text_total_charges_in) +
                        PortalManager.getInstance().getCurrentPortal().getDefaultCurrency().getCode());
    }

    /**
     * Hide multi currency
     */
    public void hideTotalUsd() {
        // Only hides the line; nothing here clears its text.
        totalChargesUsdLayout.setVisibility(GONE);
    }


    /**
     * Method to get Insurance Price on per traveler basis
     *
     * @return float Value
     */
    public float getUnitInsurancePrice() {

        // Starts at 0 so that, when no usable fare is found, the fallback below divides the total
        // instead.
        float pricePerTraveller = 0.0f;

        // The adult fare is used only when adults are booked, otherwise the senior fare; other
        // traveller fares are never consulted. Choice Essential takes precedence over Choice Plus,
        // which takes precedence over the standard insurance price.
        if (getPriceDetailsSO().getAdultFare() != null && bookingPriceHelper.getAdultCount() > 0) {

            if (getPriceDetailsSO().getAdultFare().isChoiceEssentialSelected()) {
                pricePerTraveller = getPriceDetailsSO().getAdultFare().getChoiceEssentialInsAmount();
            } else if (getPriceDetailsSO().getAdultFare().isChoicePlusSelected()) {
                pricePerTraveller = getPriceDetailsSO().getAdultFare().getChoicePlusInsAmt();
            } else {
                pricePerTraveller = getPriceDetailsSO().getAdultFare().getInsurancePrice();
            }

        } else if (getPriceDetailsSO().getSeniorFare() != null && bookingPriceHelper.getSeniorCount() > 0) {

            if (getPriceDetailsSO().getSeniorFare().isChoiceEssentialSelected()) {
                pricePerTraveller = getPriceDetailsSO().getSeniorFare().getChoiceEssentialInsAmount();
            } else if (getPriceDetailsSO().getSeniorFare().isChoicePlusSelected()) {
                pricePerTraveller = getPriceDetailsSO().getSeniorFare().getChoicePlusInsAmt();
            } else {
                pricePerTraveller = getPriceDetailsSO().getSeniorFare().getInsurancePrice();
            }
        }

        // If no per-fare price was found, or it equals the whole protection total, the total is
        // split evenly. Example: total 90 over 3 counted travellers gives 30.
        if (pricePerTraveller == 0.0f || pricePerTraveller == bookingPriceHelper.getTravelProtectionPrice())
            pricePerTraveller = bookingPriceHelper.getTravelProtectionPrice() / getTotalNumberOfTravellers();

        return pricePerTraveller;
    }

    /**
     * Method to get Travel Assist Price on per traveler basis
     *
     * @return float Value
     */
    public float getUnitTravelAssistPrice() {

        float pricePerTraveller = 0.0f;

        // Unlike the insurance lookup, this checks only that the fare object exists, not that any
        // adults are booked.
        if (getPriceDetailsSO().getAdultFare() != null) {

            pricePerTraveller = getPriceDetailsSO().getAdultFare().getTravelerAssistPrice();

        } else if (getPriceDetailsSO().getSeniorFare() != null) {
            pricePerTraveller = getPriceDetailsSO().getSeniorFare().getTravelerAssistPrice();
        }


        // Same fallback as insurance: 0 or a value equal to the assist total becomes the total
        // divided by the traveller count.
        if (pricePerTraveller == 0.0f || pricePerTraveller == bookingPriceHelper.getTravelAssistPrice())
            pricePerTraveller = bookingPriceHelper.getTravelAssistPrice() / getTotalNumberOfTravellers();


        return pricePerTraveller;
    }

    /**
     * Method to get FlexibleTicket Price on per traveler basis
     *
     * @return float Value
     */
    public float getUnitFlexibleTicketPrice() {

        float pricePerTraveller = 0.0f;

        if (getPriceDetailsSO().getAdultFare() != null) {

            // Takes the adult fare's flexible ticket price when the fare exists, otherwise the
            // senior fare's.
            pricePerTraveller = getPriceDetailsSO().getAdultFare().getFlexibleTicketPrice();

        } else if (getPriceDetailsSO().getSeniorFare() != null) {
            pricePerTraveller = getPriceDetailsSO().getSeniorFare().getFlexibleTicketPrice();
        }


        // Same even-split fallback, for example 40 over 4 travellers gives 10.
        if (pricePerTraveller == 0.0f || pricePerTraveller == bookingPriceHelper.getFlexibleTicketPrice())
            pricePerTraveller = bookingPriceHelper.getFlexibleTicketPrice() / getTotalNumberOfTravellers();


        return pricePerTraveller;
    }


    /**
     * Method returning Total Amount to be paid for Panel UI For Calling Page
     *
     * @return float Total Amount
     */
    public float getTotalAmountToBePaid() {
        // Needs setPriceData first; a null helper throws NullPointerException.
        return bookingPriceHelper.getTotalPrice();
    }

    /**
     * Amount Payable Now in Case of Last Minute is Called from here....
     *
     * @return Amount Payable Now Value
     */
    public float getAmountPayableNow() {
        // Holds the figure from the last last-minute refresh only.
        return amountPayableNowValue;
    }


    /**
     * @param onClickListener View.OnClickListener Instance
     */
    public void setFareRulesOnClickListener(OnClickListener onClickListener) {
        this.fareRulesText.setOnClickListener(onClickListener);
    }


    /**
     * Setting the Change Click Listener here.
     *
     * @param onClickListener Instance of OnClickListener
     */
    public void setChangeCurrencyClickListener(OnClickListener onClickListener) {
        this.changeCurrencyView.setOnClickListener(onClickListener);
    }


    /**
     * Setting up the SignIn and Enroll Cloick Listener for Rewards Here.
     *
     * @param onClickListener
     */
    public void setSignInEnrollClickListener(OnClickListener onClickListener) {
        // The caller's listener makes the rewards value tappable until setRewardsPointsTotalInView
        // disables it.
        this.rewardsDiscountValueText.setOnClickListener(onClickListener);
    }

    /**
     * Gift Card Remove Text Click Listener
     *
     * @param onClickListener
     */
    public void setGiftCardRemoveReapplyClickListener(OnClickListener onClickListener) {
        // This text toggles between remove and re-apply wording through
        // setGiftCardRemoveReapplyText.
        this.giftCardRemoveText.setOnClickListener(onClickListener);
    }


    /**
     * Getting the Price Details Title.
     */
    public String getPriceDetailsTitle() {
        /*
        * Setting Price Details Title here along with the Currency
        */
        String priceDetailsTitle = getResources().getString(R.string.text_price_details) +
                " (" + ((getBookingDetails() != null && getBookingDetails().isFromCMB())
                ? (getPriceDetailsSO().getSelectedCurrencyAtBookingTime() != null
                ? getPriceDetailsSO().getSelectedCurrencyAtBookingTime() : CurrencyFormatter.getSelectedCurrency()).getCode()
                : CurrencyFormatter.getSelectedCurrency().getCode()) + ")";

        // The currency code in parentheses comes from the booking-time currency for CMB bookings,
        // falling back to the selected currency when that is null. All other bookings use the
        // selected currency.
        return priceDetailsTitle;
    }

    /**
     * Getting the Travel Protection View Row Here.
     *
     */
    public View getTravelProtectionViewRow() {

        // Returns null until a standard, non-last-minute refresh creates the row. The returned row
        // may not be in the table if the protection price was zero.
        if (travelProtectionRow != null) {
            return travelProtectionRow;
        } else {
            return null;
        }
    }


    public View getTravelAssistViewRow() {
        // Returns null until a standard-path refresh creates the row, and post-booking refreshes
        // never set it.
        if (travelAssistRow != null) {
            return travelAssistRow;
        } else {
            return null;
        }

    }

    /**
     * Returns the Total Price Distribution.
     * @return AirPriceDistributionModel Instance.
     */
    public AirPriceDistributionModel getTotalPriceDistribution() {
        // Unlike most getters here, this one is usable before setPriceData and returns null then.
        if(bookingPriceHelper!=null){
            return bookingPriceHelper.getTotalPriceDistribution();
        }
        return null;
    }

    /**
     * Showing Payment Rows... Based on the Booking Type.....
     *
     */
    public void showPaymentRows() {

        // Last-minute flights and LMF bookings both get the pay-now and pay-at-counter rows. The
        // promo line is hidden for them.
        if (getBookingDetails().isLastMinuteFlight() || getBookingDetails().isLMFBooking()) {

            promoCodeText.setVisibility(GONE);
            amountPayableNowLayout.setVisibility(View.VISIBLE);
            payAtCounterLayout.setVisibility(View.VISIBLE);

            if (getBookingDetails().isPostBooking() || getBookingDetails().isFromCMB()) {
                // For already-made bookings the row label changes from payable to paid; the amount
                // text is set in addAdditionalFeeRows.
                amountPayableText.setText(R.string.screen_text_amount_paid);
            }
        }
    }

    private void hideChangeCurrencyIfUnavailable() {
        // The control is hidden when the portal does not support currency change or the booking is
        // already made. It is never shown again here.
        if (!PortalManager.getInstance().isChangeCurrencyAvailable() || getBookingDetails().isPostBooking()
                || getBookingDetails().isFromCMB()) {
            changeCurrencyView.setVisibility(GONE);
        }
    }

    //Promo code
    private void refreshPromoCode() {
        updatePromoCodeVisibility();
    }

    private void updatePromoCodeVisibility() {
        // Made visible first, then hidden again when no code exists, so the final state depends
        // only on hasPromoCode.
        promoCodeText.setVisibility(VISIBLE);
        if (hasPromoCode()) {
            promoCodeText.setText(getPromoCodeAppliedText());
        } else {
            promoCodeText.setVisibility(GONE);
        }
    }

    public String getPromoCodeAppliedText() {
        if (this.context != null) {
            // Callers should check hasPromoCode first, since toUpperCase on a null code throws
            // NullPointerException.
            return String.format(this.context.getString(R.string.congratsPromoCodeAccepted), getPriceDetailsSO().getDiscountCode().toUpperCase());
        }

        // Reached only when context is null. It builds a fixed English message instead of the
        // resource string.
        String code = getPriceDetailsSO().getDiscountCode();
        return "Congrats! " + code.toUpperCase() + " Code Accepted";
    }

    public boolean hasPromoCode() {
        // A code must be longer than one character, so a single-character code counts as no code.
        return (getPriceDetailsSO().getDiscountCode() != null) && getPriceDetailsSO().getDiscountCode().length() > 1;
    }


    //Rewards
    private String formatRewardsPoints(int rewardsGivenPoints) {
        // The total is converted, rounded up, then multiplied by the points rate. Example: total
        // 99.2 at rate 1 rounds to 100; with 2 points per unit the text is 200.
        return "" + ((Double) Math.ceil(getTotalAmountToBePaid() * CurrencyFormatter.getConversionRate())).intValue() * rewardsGivenPoints;
    }

    public void setRewardsPointsTotalInView(int rewardsGivenPoints) {
        // Acts only when the stored isSignUp preference is true; otherwise the rewards text is
        // left as it was.
        if (PreferenceManager.getInstance().getBoolean("isSignUp", false)) {
            {

                // Both branches make the value non-clickable and disabled, so a listener from
                // setSignInEnrollClickListener no longer fires.
                if (getTotalAmountToBePaid() > 0 && rewardsGivenPoints > 0) {
                    rewardsDiscountValueText.setText(formatRewardsPoints(rewardsGivenPoints));
                    rewardsDiscountValueText.setClickable(false);
                    rewardsDiscountValueText.setEnabled(false);

                } else {

                    rewardsDiscountValueText.setText("0");
                    rewardsDiscountValueText.setClickable(false);
                    rewardsDiscountValueText.setEnabled(false);
                }
            }
        }
    }

    public void setCMBRewardsPointsInLayout(String rewardPoints) {

        // Shows the rewards line with the hotel earned-points label, the hotel rewards color and
        // the given text.
        rewardsDiscountLayout.setVisibility(VISIBLE);
        rewardsText.setText(context.getString(R.string.hotel_rewards_points_earned_text));
        rewardsDiscountValueText.setTextColor(ContextCompat.getColor(getContext(), R.color.HotelRewardsTextColor));
        rewardsDiscountValueText.setText(rewardPoints);

    }


    public void showFutureRewardsText() {

        rewardsDiscountLayout.setVisibility(VISIBLE);
        rewardsText.setText(context.getString(R.string.rewards_points_earned_in_future_text));
        // setTextSize with one argument uses scaled-pixel units.
        rewardsText.setTextSize(10);
    }

    //Gift Card:
    public void setGiftCardRedeemptionData(GiftCardRedeemedViewModel data) {
        // A zero or negative amount leaves the gift card block untouched, so an earlier redemption
        // stays on screen.
        if (data.getGiftCardAmount() > 0) {
            giftCardLayout.setVisibility(VISIBLE);
            String formattedInfoRemoveText = String.format(context.getString(R.string.airFlightUseFromGiftCardText), CurrencyFormatter.formatPrice(data.getGiftCardAmount(), false));
            giftCardInfoText.setText(formattedInfoRemoveText);
            // The redeemed amount is shown as a negative figure with a minus prefixed.
            giftCardAmountText.setText("-" + CurrencyFormatter.formatPrice(data.getGiftCardAmount(), false));
        }
    }

    public void setGiftCardRemoveReapplyText(boolean isRemove) {
        // True shows the remove wording and false the re-apply wording; the caller tracks which
        // state applies.
        if (isRemove) {
            giftCardRemoveText.setText(context.getString(R.string.hotel_rewards_redemption_remove_text_view));
        } else {
            giftCardRemoveText.setText(context.getString(R.string.hotel_rewards_points_re_apply_text));
        }
    }

    public void applyHeaderOnlyStyle() {
        // Turns the cell into a compact total-only block: white background, no header or divider,
        // a shorter total label and a resized total value.
        setBackgroundResource(R.color.white);
        headerLayout.setVisibility(View.GONE);
        findViewById(R.id.divider_price_details_cell_view).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.total_charge_price_details_view)).setText(getContext().getString(R.string.flight_total_text));
        // COMPLEX_UNIT_PX matches the pixel value returned by getDimension.
        totalChargeValueText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.hotel_booking_confirmation_guests_screen_subitems_text_size));
        // Hides the default-currency total line even if a refresh showed it. A later refresh with
        // a foreign currency shows it again.
        hideTotalUsd();
    }
}

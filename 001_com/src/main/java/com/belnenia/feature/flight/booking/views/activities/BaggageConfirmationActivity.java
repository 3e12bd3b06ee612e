/*
 * Shows a summary of the paid baggage chosen for a flight booking and lets the user remove or edit
 * it per leg, or submit it. The data comes from one of two booking objects: a criteria object or a
 * details object, taken from saved state or the launching intent. A flag records which object was
 * loaded, and nearly every method branches on it. onCreate parses the object into segment groups
 * and per-leg baggage maps, then builds one flight card and one row per traveler for each leg, and
 * then computes totals. Removing baggage clears the checked flags in the shared object and
 * recomputes totals. Continue, back and exit all navigate by passing that same object on to the
 * next screen.
 */
package com.belnenia.feature.flight.booking.views.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnenia.common.mediator.booking.BookingMediatorCallback;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.booking.views.customview.BaggageRowView;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.model.viewmodel.AddPaidBaggageViewModel;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.utilities.imageloader.ImageLoader2;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.other.DateUtils;
import com.belnenia.utilities.parser.booking.BookingParser2;
import com.belnenia.utilities.parser.booking.FlightSegmentGrouper;
import com.fp.cheapoair.R;

import fb.belnenia.domain.flight.BaggageDetailsDomainModel;
import fb.belnenia.domain.flight.FlightDataModel;
import fb.belnenia.domain.flight.FlightSegmentOldDomainModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * A screen that reads and changes baggage selections held inside the booking object it receives.
 * Any change to a checked flag is seen by every later screen that is handed that object.
 */
public class BaggageConfirmationActivity extends BaseActivity {

    //Data Elements
    AirBookingCriteria bookingCriteria;
    /**
     * Set only when the incoming or restored object is a BookingDetails; otherwise it stays null.
     */
    BookingDetails bookingDetails;
    /**
     * Picks the data source for the whole screen: false means bookingCriteria is used, true means
     * bookingDetails is used. Only the field that matches the flag is loaded.
     */
    boolean usesBookingDetails;
    TripType tripType;
    /**
     * Baggage price before fees. It is written by updateTotals from the computed totals and read
     * again for the currency disclaimer and for currency changes.
     */
    double basePrice;
    /**
     * Outer list holds one group per flight or leg; each inner list holds that leg's segments in
     * order. Group 0 is the departure leg, and group 1 or the last group is the return leg.
     */
    ArrayList<ArrayList<FlightSegmentOldDomainModel>> flightSegments = new ArrayList<ArrayList<FlightSegmentOldDomainModel>>();
    /**
     * Index 0 holds the departure leg and index 1 the return leg. Each entry maps a traveler to
     * that traveler's baggage options, and each option carries its own checked flag and price.
     */
    ArrayList<AddPaidBaggageViewModel> paidBaggageList;
    double serviceFee = 0;
    /**
     * Set to true by populateBaggageViews as soon as any leg has a checked item. For a one-way
     * trip it decides whether the "no baggage" row replaces the traveler rows.
     */
    boolean hasCheckedBaggage = false;
    /**
     * True when the baggage booking has already succeeded. It hides the edit controls, makes
     * Continue go straight to confirmation, and makes back finish the screen.
     */
    boolean isBaggageFixed = false;
    boolean isEditable = true;
    /**
     * Counted once by countCheckedBaggage during onCreate, and only used there to colour and
     * enable the remove buttons.
     */
    int departCheckedCount = 0;
    int returnCheckedCount = 0;
    /**
     * Ratio of selected currency to base currency saved at booking time. It scales prices only on
     * the BookingDetails path; the default of 1 leaves amounts unchanged.
     */
    double exchangeRate = 1;

    //UI Elements
    TextView departRemoveButton;
    TextView departEditButton;
    TextView returnRemoveButton;
    TextView returnEditButton;
    TextView prepaidBaggageText;
    TextView chargedCardText;
    TextView disclaimerText;
    LinearLayout departFlightDetailsLayout;
    LinearLayout departTravelersLayout;
    LinearLayout returnFlightDetailsLayout;
    LinearLayout returnTravelersLayout;
    RelativeLayout returnFlightDetailsLabelLayout;
    View returnSeparatorLayout;

    TextView priceText;
    TextView servicePriceText;
    TextView totalPriceText;
    TextView totalPriceInUsdText;
    TextViewCOAFont serviceInfoIcon;
    TextView totalBaggagePriceInUsd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated first, because every findViewById call below depends on it.
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_buy_baggage_screen);

        prepaidBaggageText = (TextView) findViewById(R.id.buy_baggage_confirm_prepaid_baggage_text);
        departRemoveButton = (TextView) findViewById(R.id.buy_baggage_departure_remove_button);
        departEditButton = (TextView) findViewById(R.id.buy_baggage_departure_edit_button);
        returnRemoveButton = (TextView) findViewById(R.id.buy_baggage_return_remove_button);
        returnEditButton = (TextView) findViewById(R.id.buy_baggage_return_edit_button);

        departFlightDetailsLayout = (LinearLayout) findViewById(R.id.buy_baggage_depart_flight_details_layout);
        departTravelersLayout = (LinearLayout) findViewById(R.id.buy_baggage_depart_flight_travelers_layout);
        returnFlightDetailsLayout = (LinearLayout) findViewById(R.id.buy_baggage_return_flight_details_layout);
        returnTravelersLayout = (LinearLayout) findViewById(R.id.buy_baggage_return_flight_travelers_layout);
        returnFlightDetailsLabelLayout = (RelativeLayout) findViewById(R.id.buy_baggage_return_flight_details_label_layout);
        disclaimerText = (TextView) findViewById(R.id.air_baggage_disclaimer_text);
        chargedCardText = (TextView) findViewById(R.id.buy_baggage_charged_card);

        returnSeparatorLayout = findViewById(R.id.buy_baggage_return_flight_details_separator_layout);

        priceText = (TextView) findViewById(R.id.buy_baggage_price);
        servicePriceText = (TextView) findViewById(R.id.buy_baggage_service_price);
        totalPriceText = (TextView) findViewById(R.id.buy_baggage_total_price);
        serviceInfoIcon = (TextViewCOAFont) findViewById(R.id.buy_baggage_service_info_icon);
        totalBaggagePriceInUsd = (TextView) findViewById(R.id.total_baggage_price_in_usd);
        totalPriceInUsdText = (TextView) findViewById(R.id.buy_baggage_total_price_in_usd);

        // Saved state takes priority over the intent. The saved object is told apart by its
        // runtime type, which mirrors what onSaveInstanceState wrote under the same key.
        if (savedInstanceState != null)
        {
            if(savedInstanceState.getSerializable("outState") instanceof AirBookingCriteria)
            {
                bookingCriteria = (AirBookingCriteria) savedInstanceState.getSerializable("outState");
                usesBookingDetails = false;
            }
            else if(savedInstanceState.getSerializable("outState") instanceof BookingDetails)
            {
                bookingDetails = (BookingDetails) savedInstanceState.getSerializable("outState");
                usesBookingDetails = true;
            }
        }
        else
        {
            // On a fresh start the object comes from the "INIT_DATA" extra. If it is neither
            // expected type, both source fields stay null and the flag stays false.
            loadCriteriaFromIntent( getIntent() );
        }

        // Parsing must come before counting and populating, because both read paidBaggageList and
        // tripType, which are set here.
        parseBookingData();
        countCheckedBaggage();

        // Departure remove gets the active colour only when the leg has at least one checked item.
        // Otherwise it is disabled and greyed out.
        if(departCheckedCount > 0)
            setDepartRemoveEnabled(true);
        else
            setDepartRemoveEnabled(false);

        if(returnCheckedCount > 0)
            setReturnRemoveEnabled(true);
        else
            setReturnRemoveEnabled(false);

        // Once the baggage is booked, all edit and remove buttons and the prepaid text are removed
        // from the layout, so the screen becomes read-only.
        if(isBaggageFixed)
        {
            departRemoveButton.setVisibility(View.GONE);
            departEditButton.setVisibility(View.GONE);
            returnRemoveButton.setVisibility(View.GONE);
            returnEditButton.setVisibility(View.GONE);
            prepaidBaggageText.setVisibility(View.GONE);
        }

        // Rows and totals are built only when a baggage list was found. When it is null, basePrice
        // and serviceFee keep their initial values.
        if (paidBaggageList != null)
        {
            populateBaggageViews();
        }

        departRemoveButton.setOnClickListener(view -> confirmRemoveDepartBaggage(view));
        returnRemoveButton.setOnClickListener(view -> confirmRemoveReturnBaggage(view));

        departEditButton.setOnClickListener(view -> openDepartBaggageEditor(view));
        returnEditButton.setOnClickListener(view -> openReturnBaggageEditor(view));

        // Sets the text for the loading screen shown while the booking mediator runs after
        // Continue.
        setLoadingTitle(getString(R.string.common_loading_title_moment_more));
        setLoadingMessages(new String[]{getString(R.string.buy_baggage_loading_message)});

        // Called after populateBaggageViews, because the disclaimer uses basePrice + serviceFee,
        // and those are filled in by updateTotals during populate.
        updateServiceFeeText();
    }

    /**
     * Asks for confirmation before clearing the departure leg's baggage. It does nothing when
     * editing is off or nothing is checked.
     */
    private void confirmRemoveDepartBaggage(View v)
    {
        if(isEditable)
        {
            int checkCount = 0;
            // Counts checked options across every traveler in leg 0. For example, two travelers
            // with one and two checked bags give checkCount = 3.
            for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> entry : paidBaggageList.get(0).getHashMap().entrySet()) {
                for (int i = 0; i < entry.getValue().size(); i++) {
                    if (entry.getValue().get(i).isBaggageChecked()) {
                        checkCount = checkCount + 1;
                    }
                }
            }

            if (checkCount > 0) {
                // The message template receives the checked count and the localized "Depart"
                // label, so the dialog names how many items will be removed from which leg.
                String paragraph = String.format( getString(R.string.alert_remove_baggage_message), checkCount, getString(R.string.ScreenTxtDepart) );
                // Passing isDepartRemoval = true and removeAllBaggageSelection = false means
                // confirming clears only leg 0 and stays on this screen.
                showRemoveBaggageDialog(getString(R.string.alert_remove_baggage_title), paragraph, getString(R.string.screen_text_remove_baggage), true, false);
            }
        }
    }

    /**
     * Mirror of confirmRemoveDepartBaggage for the return leg. It reads leg 1 of the baggage list
     * and passes isDepartRemoval = false.
     */
    private void confirmRemoveReturnBaggage(View v)
    {
        if(isEditable) {

            int checkCount = 0;
            for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> entry : paidBaggageList.get(1).getHashMap().entrySet()) {
                for (int i = 0; i < entry.getValue().size(); i++) {
                    if (entry.getValue().get(i).isBaggageChecked()) {
                        checkCount = checkCount + 1;
                    }
                }
            }

            if (checkCount > 0) {
                String paragraph = String.format( getString(R.string.alert_remove_baggage_message), checkCount, getString( R.string.ScreenTxtReturn ) );
                showRemoveBaggageDialog(getString(R.string.alert_remove_baggage_title), paragraph, getString(R.string.screen_text_remove_baggage), false, false);
            }
        }
    }

    /**
     * Opens the baggage editor for the departure leg, configured with a Continue button and a back
     * button.
     */
    private void openDepartBaggageEditor(View v)
    {
        if(isEditable)
        {
            BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
            model.setCallToActionVisible( true );
            model.setCallToActionLabel( getString( R.string.GlobalContinue ) );
            model.setScreenTitle( getString( R.string.ScreenButtonTextAddBaggage ) );
            model.setScreenType( BaseControllerTypeEnum.DEFAULT );
            model.setBackButtonVisible( true );

            // The flags are written onto the same object that is passed to AddBaggageActivity, so
            // the editor learns which leg to edit and that this is an edit, not a first selection.
            if(!usesBookingDetails)
            {
                bookingCriteria.setAddBaggageForDepart(true);
                bookingCriteria.setEditBaggage(true);
                ActivityNavigator.navigate(this, AddBaggageActivity.class, model, bookingCriteria);
            }
            else
            {
                bookingDetails.setAddBaggageForDepart(true);
                bookingDetails.setEditBaggage(true);
                ActivityNavigator.navigate(this, AddBaggageActivity.class, model, bookingDetails);
            }
        }
    }

    /**
     * Mirror of openDepartBaggageEditor. It sets addBaggageForDepart to false so the editor works
     * on the return leg.
     */
    private void openReturnBaggageEditor(View v)
    {
        if(isEditable)
        {
            BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
            model.setCallToActionVisible( true );
            model.setCallToActionLabel( getString( R.string.GlobalContinue ) );
            model.setScreenTitle( getString( R.string.ScreenButtonTextAddBaggage ) );
            model.setScreenType( BaseControllerTypeEnum.DEFAULT );
            model.setBackButtonVisible( true );

            if(!usesBookingDetails)
            {
                bookingCriteria.setAddBaggageForDepart(false);
                bookingCriteria.setEditBaggage(true);
                ActivityNavigator.navigate(this, AddBaggageActivity.class, model, bookingCriteria);
            }
            else
            {
                bookingDetails.setAddBaggageForDepart(false);
                bookingDetails.setEditBaggage(true);
                ActivityNavigator.navigate(this, AddBaggageActivity.class, model, bookingDetails);
            }
        }
    }

    // Shows the converted-currency disclaimer, or hides the conversion views when no conversion applies
    public void updateServiceFeeText()
    {
        if(!usesBookingDetails)
        {
            // On the criteria path the disclaimer is built from the currently selected currency,
            // so it tracks any later currency change.
            if (CurrencyFormatter.isForeignCurrency() ) {
                disclaimerText.setText( Html.fromHtml(CurrencyFormatter.getDisclaimerText( this, (float) (basePrice + serviceFee), CurrencyFormatter.getSelectedCurrency() ) ) );
            } else {
                totalBaggagePriceInUsd.setVisibility( View.GONE );
                totalPriceInUsdText.setVisibility( View.GONE );
                disclaimerText.setVisibility( View.GONE );
            }
        }
        else
        {
            // On the details path the booking's own currency is compared with the default. The
            // disclaimer then uses the conversion ratio stored at booking time rather than the
            // current selection.
            if( !CurrencyFormatter.isSameCurrency( bookingDetails.getCurrencyInfo(), CurrencyFormatter.getDefaultCurrency() ) ) {
                disclaimerText.setText( Html.fromHtml( CurrencyFormatter.getDisclaimerText( this, (float) ( basePrice + serviceFee ), bookingDetails.getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime() ) ) );

            } else {
                totalBaggagePriceInUsd.setVisibility( View.GONE );
                totalPriceInUsdText.setVisibility( View.GONE );
                disclaimerText.setVisibility( View.GONE );
            }

        }
    }

    /**
     * Refreshes prices in the newly selected currency, but only on the criteria path.
     * BookingDetails prices are formatted with the stored booking-time rate, so they are left as
     * they are.
     */
    @Override
    public void onCurrencyChanged() {
        if(!usesBookingDetails)
        {
            updateServiceFeeText();
            priceText.setText( CurrencyFormatter.formatPrice( (float) basePrice, false ));
            servicePriceText.setText(CurrencyFormatter.formatPrice( (float) serviceFee, false));
            totalPriceText.setText(CurrencyFormatter.formatPrice( (float) (basePrice + serviceFee), false));
            // The second total is always formatted in the default currency with a rate of 1d, so
            // it shows the unconverted amount next to the converted total.
            totalPriceInUsdText.setText(CurrencyFormatter.formatPrice((float) (basePrice + serviceFee), false, CurrencyFormatter.getDefaultCurrency(), 1d));
        }
    }

    /**
     * Reads the "INIT_DATA" extra and picks the data source by its runtime type. An extra of any
     * other type leaves both sources unset.
     */
    public void loadCriteriaFromIntent( Intent intent ) {
        Bundle extras = intent.getExtras();
        if(extras.getSerializable( "INIT_DATA" ) instanceof AirBookingCriteria)
        {
            bookingCriteria = (AirBookingCriteria) extras.getSerializable( "INIT_DATA" );
            usesBookingDetails = false;
        }
        else if (extras.getSerializable( "INIT_DATA" ) instanceof BookingDetails)
        {
            bookingDetails = (BookingDetails) extras.getSerializable( "INIT_DATA" );
            usesBookingDetails = true;
        }
    }

    /**
     * Copies the shared inputs (baggage list, trip type, booked state and segment groups) out of
     * whichever object is active. If that object is null, it leaves every field unchanged.
     */
    public void parseBookingData()
    {
        if(!usesBookingDetails)
        {
            if (bookingCriteria != null)
            {
                paidBaggageList = bookingCriteria.getAddPaidBaggageViewModel();
                tripType = bookingCriteria.getAirSearchCriteriaOld().getTripType();
                isBaggageFixed = bookingCriteria.isBaggageBookingSuccessful();
                // Each flight's segments are copied into a new list that is appended to
                // flightSegments. A flight with no segments adds no group, so later groups shift
                // down by one.
                for (FlightDataModel dataModel : bookingCriteria.getTrip().getFlights())
                {
                    ArrayList<FlightSegmentOldDomainModel> dataList = new ArrayList<FlightSegmentOldDomainModel>();
                    for (FlightSegmentOldDomainModel segment : dataModel.getFlightSegments())
                    {
                        dataList.add(segment);
                    }
                    if (dataList.size() > 0)
                    {
                        flightSegments.add(dataList);
                    }
                }
            }
        }
        else
        {
            if (bookingDetails != null)
            {
                paidBaggageList = bookingDetails.getAddPaidBaggageViewModel();
                tripType = bookingDetails.getTripType();
                isBaggageFixed = bookingDetails.isBaggageBookingSuccessful();
                // On the details path, segment groups come from FlightSegmentGrouper working on
                // the flat segment array. This replaces the field's initial empty list instead of
                // appending to it.
                flightSegments = FlightSegmentGrouper.groupSegments(bookingDetails.getFlightSegmentArray());
                // The booking-time currency ratio is stored so that each price on this path can be
                // scaled by the same factor.
                exchangeRate = bookingDetails.getPriceDetailsSO().getSelectedCurrencyRatioAtBookingTime();
            }
        }
    }



    /**
     * Builds a flight card and one row per traveler for each leg of a one-way or round trip, then
     * computes totals and shows the masked payment card. Any other trip type gets no cards or
     * rows, but totals and the card line are still produced.
     */
    public void populateBaggageViews()
    {
        // Set up the depart baggage report
        if(tripType == TripType.ONE_WAY)
        {
            // Remove the return section from the confirmation screen
            returnFlightDetailsLabelLayout.setVisibility(View.GONE);
            returnFlightDetailsLayout.setVisibility(View.GONE);
            returnTravelersLayout.setVisibility(View.GONE);
            returnSeparatorLayout.setVisibility(View.GONE);

            // Depart flight details

            departFlightDetailsLayout.addView( createFlightDetailsView(true));

            // Each map entry is one traveler, and rows follow the map's iteration order; paxOrder
            // is used only for the "n." prefix. The label format is "<paxOrder>. First [Middle]
            // Last (types)", and the middle name is included only when non-empty.
            for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> entry : paidBaggageList.get(0).getHashMap().entrySet())
            {
                // The traveler label is built before the price, since the price is summed in the
                // same loop that adds the baggage names to the label.
                StringBuffer nameStringBuffer = new StringBuffer();
                if(entry.getKey().getMiddleName() != null && entry.getKey().getMiddleName().length() > 0)
                {
                    nameStringBuffer.append(entry.getKey().getPaxOrder() + ". " + entry.getKey().getFirstName() + " " + entry.getKey().getMiddleName() + " " + entry.getKey().getLastName());
                }
                else
                {
                    nameStringBuffer.append(entry.getKey().getPaxOrder() + ". " + entry.getKey().getFirstName() + " " + entry.getKey().getLastName());
                }

                nameStringBuffer.append(" (");

                double totalPriceForEachPax = 0;
                boolean hasBaggageChecked = false;
                for (int i = 0; i < entry.getValue().size(); i++)
                {
                    if(entry.getValue().get(i).isBaggageChecked())
                    {
                        hasCheckedBaggage = true;

                        // A "/" is added only if an earlier option for this traveler was already
                        // checked. So the first checked item never starts with a separator, even
                        // when it is not at index 0.
                        if(i != 0 && hasBaggageChecked)
                        {
                            nameStringBuffer.append("/");
                        }

                        // Baggage types are matched case-insensitively against localized strings.
                        // A type that matches neither adds no name to the label, but its price is
                        // still counted.
                        if(entry.getValue().get(i).getBaggageType().equalsIgnoreCase(getString(R.string.ScreenTxtCheckedBag)))
                        {
                            nameStringBuffer.append(getString(R.string.screen_text_checked_baggage));
                        }
                        else if(entry.getValue().get(i).getBaggageType().equalsIgnoreCase(getString(R.string.ScreenTxtCarryOnBag)))
                        {
                            nameStringBuffer.append(getString(R.string.screen_text_carry_baggage));
                        }

                        // The per-traveler total adds up only checked options. For example,
                        // checked 30 plus carry-on 15 gives 45 for that row.
                        totalPriceForEachPax = totalPriceForEachPax + entry.getValue().get(i).getBaggagePrice();
                        hasBaggageChecked = true;
                    }
                }
                // A traveler with nothing checked still gets a row, labelled "(None)", with a zero
                // price.
                if(!hasBaggageChecked) {
                    nameStringBuffer.append("None");
                }
                nameStringBuffer.append(")");

                String priceText = "";
                if(!usesBookingDetails)
                {
                    priceText = CurrencyFormatter.formatPrice( (float) totalPriceForEachPax, false );
                }
                else
                {
                    // On the details path, the base amount is scaled by the booking-time rate and
                    // printed with the currency symbol. For example, 45 × 1.2 gives symbol +
                    // "54.00"; String.format follows the default locale for the decimal mark.
                    totalPriceForEachPax = totalPriceForEachPax * exchangeRate;
                    priceText = bookingDetails.getCurrencyInfo().getSymbol() + String.format( "%.2f", totalPriceForEachPax);
                }
                departTravelersLayout.addView( createBaggageRow( nameStringBuffer.toString(), priceText) );
            }

            // If no traveler had any checked item, the per-traveler rows are discarded and
            // replaced by a single "no baggage" row priced at zero.
            if(!hasCheckedBaggage)
            {
                departTravelersLayout.removeAllViews();

                if(!usesBookingDetails)
                {
                    departTravelersLayout.addView(createBaggageRow(getString(R.string.screen_text_no_baggage), CurrencyFormatter.formatPrice( 0.0f, false)));
                }
                else
                {
                    departTravelersLayout.addView(createBaggageRow(getString(R.string.screen_text_no_baggage), bookingDetails.getCurrencyInfo().getSymbol() + String.format( "%.2f", 0.0f)));
                }
            }
        }
        else if(this.tripType == TripType.ROUND_TRIP)
        {
            // Depart flight details
            departFlightDetailsLayout.addView( createFlightDetailsView(true));

            // Return flight details
            returnFlightDetailsLayout.addView( createFlightDetailsView(false));

            // Departure baggage summary
            boolean departHasBaggage = false;
            // The departure leg of a round trip uses the same label and price rules as the one-way
            // case. The only difference is a local flag that tracks whether this leg has any
            // baggage.
            for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> entry : paidBaggageList.get(0).getHashMap().entrySet())
            {
                StringBuffer nameStringBuffer = new StringBuffer();
                if(entry.getKey().getMiddleName() != null && entry.getKey().getMiddleName().length() > 0)
                {
                    nameStringBuffer.append(entry.getKey().getPaxOrder() + ". " + entry.getKey().getFirstName() + " " + entry.getKey().getMiddleName() + " " + entry.getKey().getLastName());
                }
                else
                {
                    nameStringBuffer.append(entry.getKey().getPaxOrder() + ". " + entry.getKey().getFirstName() + " " + entry.getKey().getLastName());
                }

                nameStringBuffer.append(" (");
                double totalPriceForEachPax = 0;
                boolean hasBaggageChecked = false;
                for (int i = 0; i < entry.getValue().size(); i++)
                {
                    if(entry.getValue().get(i).isBaggageChecked())
                    {
                        hasCheckedBaggage = true;

                        if(i != 0 && hasBaggageChecked)
                        {
                            nameStringBuffer.append("/");
                        }

                        if(entry.getValue().get(i).getBaggageType().equalsIgnoreCase(getString(R.string.ScreenTxtCheckedBag)))
                        {
                            nameStringBuffer.append(getString(R.string.screen_text_checked_baggage));
                        }
                        else if(entry.getValue().get(i).getBaggageType().equalsIgnoreCase(getString(R.string.ScreenTxtCarryOnBag)))
                        {
                            nameStringBuffer.append(getString(R.string.screen_text_carry_baggage));
                        }

                        totalPriceForEachPax = totalPriceForEachPax + entry.getValue().get(i).getBaggagePrice();
                        hasBaggageChecked = true;
                        // departHasBaggage is local to this leg. Unlike the shared field
                        // hasCheckedBaggage, it lets each leg fall back to its own "no baggage"
                        // row on its own.
                        departHasBaggage = true;
                    }
                }
                if(!hasBaggageChecked) {
                    nameStringBuffer.append("None");
                }
                nameStringBuffer.append(")");

                String priceText = "";
                if(!usesBookingDetails)
                {
                    priceText = CurrencyFormatter.formatPrice( (float) totalPriceForEachPax, false );
                }
                else
                {
                    totalPriceForEachPax = totalPriceForEachPax * exchangeRate;
                    priceText = bookingDetails.getCurrencyInfo().getSymbol() + String.format( "%.2f", totalPriceForEachPax);
                }
                departTravelersLayout.addView( createBaggageRow( nameStringBuffer.toString(), priceText) );
            }

            // This uses the per-leg flag, so the departure leg can show "no baggage" while the
            // return leg still lists its rows.
            if(!departHasBaggage)
            {
                departTravelersLayout.removeAllViews();

                if(!usesBookingDetails)
                {
                    departTravelersLayout.addView(createBaggageRow(getString(R.string.screen_text_no_baggage), CurrencyFormatter.formatPrice( 0.0f, false)));
                }
                else
                {
                    departTravelersLayout.addView(createBaggageRow(getString(R.string.screen_text_no_baggage), bookingDetails.getCurrencyInfo().getSymbol() + String.format( "%.2f", 0.0f)));
                }
            }

            // Return baggage summary
            boolean returnHasBaggage = false;
            // The return leg reads index 1 of the baggage list. A round trip therefore needs at
            // least two entries in that list.
            for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> entry : paidBaggageList.get(1).getHashMap().entrySet())
            {
                StringBuffer nameStringBuffer = new StringBuffer();
                if(entry.getKey().getMiddleName() != null && entry.getKey().getMiddleName().length() > 0)
                {
                    nameStringBuffer.append(entry.getKey().getPaxOrder() + ". " + entry.getKey().getFirstName() + " " + entry.getKey().getMiddleName() + " " + entry.getKey().getLastName());
                }
                else
                {
                    nameStringBuffer.append(entry.getKey().getPaxOrder() + ". " + entry.getKey().getFirstName() + " " + entry.getKey().getLastName());
                }

                nameStringBuffer.append(" (");
                double totalPriceForEachPax = 0;
                boolean hasBaggageChecked = false;
                for (int i = 0; i < entry.getValue().size(); i++)
                {
                    if (entry.getValue().get( i ).isBaggageChecked())
                    {
                        hasCheckedBaggage = true;
                        if (i != 0 && hasBaggageChecked) {
                            nameStringBuffer.append( "/" );
                        }

                        if (entry.getValue().get(i).getBaggageType().equalsIgnoreCase( getString( R.string.ScreenTxtCheckedBag ) ) )
                        {
                            nameStringBuffer.append( getString(R.string.screen_text_checked_baggage ));
                        }
                        else if ( entry.getValue().get(i).getBaggageType().equalsIgnoreCase( getString(R.string.ScreenTxtCarryOnBag)))
                        {
                            nameStringBuffer.append( getString( R.string.screen_text_carry_baggage) );
                        }

                        totalPriceForEachPax = totalPriceForEachPax + entry.getValue().get(i).getBaggagePrice();
                        hasBaggageChecked = true;
                        returnHasBaggage = true;
                    }
                }

                if ( !hasBaggageChecked ) {
                    nameStringBuffer.append( "None" );
                }
                nameStringBuffer.append(")");

                String priceText = "";
                if(!usesBookingDetails)
                {
                    priceText = CurrencyFormatter.formatPrice( (float) totalPriceForEachPax, false );
                }
                else
                {
                    totalPriceForEachPax = totalPriceForEachPax * exchangeRate;
                    priceText = bookingDetails.getCurrencyInfo().getSymbol() + String.format( "%.2f", totalPriceForEachPax);
                }
                returnTravelersLayout.addView( createBaggageRow( nameStringBuffer.toString(), priceText) );
            }
            // Falls back to a single zero-priced "no baggage" row when no traveler checked
            // anything on the return leg.
            if(!returnHasBaggage)
            {
                returnTravelersLayout.removeAllViews();

                if(!usesBookingDetails)
                {
                    returnTravelersLayout.addView(createBaggageRow(getString(R.string.screen_text_no_baggage), CurrencyFormatter.formatPrice( 0.0f, false)));
                }
                else
                {
                    returnTravelersLayout.addView(createBaggageRow(getString(R.string.screen_text_no_baggage), bookingDetails.getCurrencyInfo().getSymbol() + String.format( "%.2f", 0.0f)));
                }
            }
        }

        // Totals are worked out again from the model rather than from the row prices, which are
        // only display text.
        updateTotals();

        if(!usesBookingDetails)
        {
            // An eight-character buffer: the first four characters are asterisks and the last four
            // are copied from the end of the card number. For example, a number ending "4321" is
            // shown as "****4321".
            char[] sensitiveData = new char[8];
            sensitiveData[0] = '*';
            sensitiveData[1] = '*';
            sensitiveData[2] = '*';
            sensitiveData[3] = '*';
            // getChars copies the range from length−4 to length into positions 4 through 7 of the
            // buffer, so only the last four digits are ever placed in the displayed text.
            bookingCriteria.getAirPaymentDetailsCriteria().getCreditCardNumber().getChars(bookingCriteria.getAirPaymentDetailsCriteria().getCreditCardNumber().length() - 4, bookingCriteria.getAirPaymentDetailsCriteria().getCreditCardNumber().length(), sensitiveData, 4);
            chargedCardText.setText(getString(R.string.scrren_text_baggage_card_details) + ": " + new String(sensitiveData));
        }
        else if (bookingDetails.getCardNumber() != null)
        {
            // On the details path, the stored card number is shown as it is, and the line is
            // skipped when that value is null.
            chargedCardText.setText(getString(R.string.scrren_text_baggage_card_details) + ": " + bookingDetails.getCardNumber());
        }
    }

    /**
     * Inflates one flight card for the departure or return leg. It fills in the airline, the
     * flight numbers joined by commas, the endpoint airport codes, the stop count and the logo.
     * The airline name and logo always come from the first segment of group 0, even on the return
     * card.
     */
    public View createFlightDetailsView(boolean isDepartureFlightDetails)
    {
        View detailsRowView = LayoutInflater.from(this).inflate(R.layout.layout_paid_baggage_flight_details, null);

        TextView airlineNameText = (TextView) detailsRowView.findViewById(R.id.baggage_flight_details_airline_name);
        TextView flightNumberText = (TextView) detailsRowView.findViewById(R.id.baggage_flight_details_flight_number);
        TextView departCityText = (TextView) detailsRowView.findViewById(R.id.baggage_flight_details_depart_city);
        TextView arrivalCityText = (TextView) detailsRowView.findViewById(R.id.baggage_flight_details_arrival_city);
        TextView stopTextView = (TextView) detailsRowView.findViewById(R.id.baggage_flight_details_stop_textview);
        ImageView airlineLogo = (ImageView) detailsRowView.findViewById(R.id.baggage_flight_details_airline_logo);

        // Set Airline Name
        airlineNameText.setText(this.flightSegments.get(0).get(0).getAirline().getName());

        // Set Flight Number
        StringBuffer  flightNumbers = new StringBuffer();
        flightNumbers.append(getString(R.string.ScreenTxtFlight) + " ");
        // A one-way trip and the departure card of a round trip both read group 0, with cities
        // from its first departure and its last arrival.
        if((this.tripType != null && this.tripType == TripType.ONE_WAY) || (this.tripType == TripType.ROUND_TRIP && isDepartureFlightDetails))
        {
            departCityText.setText(this.flightSegments.get(0).get(0).getDepartureAirport().getCode());
            arrivalCityText.setText(this.flightSegments.get(0).get(this.flightSegments.get(0).size()-1).getArrivalAirport().getCode());
            ArrayList<FlightSegmentOldDomainModel> segtList = this.flightSegments.get(0);
            for(int i = 0; i < segtList.size(); i++)
            {
                if(i != segtList.size() - 1)
                {
                    flightNumbers.append(segtList.get(i).getFlightNumber() + ",");
                }
                else
                {
                    flightNumbers.append(segtList.get(i).getFlightNumber());
                }
            }
        }
        else if(this.tripType != null && this.tripType == TripType.ROUND_TRIP && !isDepartureFlightDetails)
        {
            // For the return card, the cities come from the last group, while the flight numbers
            // below and the stop count come from group 1. With exactly two groups these are the
            // same leg.
            departCityText.setText(this.flightSegments.get(this.flightSegments.size() - 1).get(0).getDepartureAirport().getCode());
            arrivalCityText.setText(this.flightSegments.get(this.flightSegments.size() - 1).get(this.flightSegments.get(this.flightSegments.size() - 1).size() - 1).getArrivalAirport().getCode());
            // Flight numbers are joined with commas and no trailing separator. For example,
            // segments 101 and 202 give "Flight 101,202".
            ArrayList<FlightSegmentOldDomainModel> segtList = this.flightSegments.get(1);
            for(int i = 0; i < segtList.size(); i++)
            {
                if(i != segtList.size() - 1)
                {
                    flightNumbers.append(segtList.get(i).getFlightNumber() + ",");
                }
                else
                {
                    flightNumbers.append(segtList.get(i).getFlightNumber());
                }
            }
        }
        flightNumberText.setText(flightNumbers.toString());

        if(isDepartureFlightDetails)
        {
            // Only 0, 1 or 2 stops set a label. Any other count leaves the stop text as the layout
            // defines it.
            int numOfStops = BookingParser2.countStops(this.flightSegments.get(0));
            switch (numOfStops) {
                case 0:
                    stopTextView.setText(getString(R.string.air_global_nonstop));
                    break;
                case 1:
                    stopTextView.setText(String.format(getString(R.string.air_global_XStops),1));
                    break;
                case 2:
                    stopTextView.setText(String.format(getString(R.string.air_global_XStops),2));
                    break;
            }
        }
        else if(!isDepartureFlightDetails)
        {
            int numOfStops = BookingParser2.countStops(this.flightSegments.get(1));
            switch (numOfStops) {
                case 0:
                    stopTextView.setText(getString(R.string.air_global_nonstop));
                    break;
                case 1:
                    stopTextView.setText(String.format(getString(R.string.air_global_XStops),1));
                    break;
                case 2:
                    stopTextView.setText(String.format(getString(R.string.air_global_XStops),2));
                    break;
            }
        }

        // Load Image
        String link = DateUtils.getAirlineLogoUrl(this.flightSegments.get(0).get( 0 ).getAirline().getCode());
        // The logo URL is built from the first segment's airline code. The placeholder drawable is
        // shown while loading and again if loading fails.
        ImageLoader2
                .load( link)
                .placeholder( R.drawable.airline_logo_placeholder )
                .error( R.drawable.airline_logo_placeholder )
                .into( airlineLogo );

        return detailsRowView;
    }

    /**
     * Wraps one label/value pair, such as a traveler line and its price, in a new BaggageRowView
     * ready to be added to a layout.
     */
    public BaggageRowView createBaggageRow(String rowLabel, String rowValue)
    {
        BaggageRowView newBaggageRowView = new BaggageRowView(this);
        newBaggageRowView.bind(rowLabel, rowValue);
        return newBaggageRowView;
    }

    /**
     * Recalculates basePrice and serviceFee with BookingParser2.computeTotals and writes the
     * price, fee, total and default-currency total views. Removal calls it again, so it resets
     * both fields first and re-attaches the info icon listener on each call.
     */
    public void updateTotals()
    {
        basePrice = 0;
        serviceFee = 0;

        float[] combinedPaidBaggageFareInfo = null;

        if(usesBookingDetails == false)
        {
            // The criteria path always passes false for the third argument. The details path
            // instead passes the booking's own baggage-added flag.
            combinedPaidBaggageFareInfo = BookingParser2.computeTotals(tripType, paidBaggageList, false, bookingCriteria.getBaggageServiceFeePerPax());
        }
        else if (usesBookingDetails == true)
        {
            combinedPaidBaggageFareInfo = BookingParser2.computeTotals(tripType, paidBaggageList, bookingDetails.isBaggageAdded(), bookingDetails.getBaggageServiceFeePerPax());
        }

        // The returned array carries the base amount at index 0 and the service fee at index 1.
        basePrice = combinedPaidBaggageFareInfo[0];
        serviceFee = combinedPaidBaggageFareInfo[1];

        // The sum is formatted in the default currency at a rate of 1d, so it shows the
        // unconverted total.
        float totalAmountInUsd = (float) (basePrice + serviceFee);
        totalPriceInUsdText.setText(CurrencyFormatter.formatPrice(totalAmountInUsd, false, CurrencyFormatter.getDefaultCurrency(), 1d));

        if(!usesBookingDetails)
        {
            priceText.setText(CurrencyFormatter.formatPrice((float) basePrice, false));
            servicePriceText.setText(CurrencyFormatter.formatPrice((float) serviceFee, false));
            totalPriceText.setText(CurrencyFormatter.formatPrice((float) (basePrice + serviceFee), false));
        }
        else
        {
            // Base and fee are each scaled by the booking-time rate before being added. For
            // example, base 50 and fee 10 at a rate of 1.25 show 62.50, 12.50 and a total of
            // 75.00.
            priceText.setText(bookingDetails.getCurrencyInfo().getSymbol() + String.format("%.2f", basePrice * exchangeRate));
            servicePriceText.setText(bookingDetails.getCurrencyInfo().getSymbol() + String.format("%.2f", serviceFee * exchangeRate));
            totalPriceText.setText(bookingDetails.getCurrencyInfo().getSymbol() + String.format("%.2f", (basePrice * exchangeRate) + (serviceFee * exchangeRate)));
        }

        // Tapping the info icon opens the prepaid service-fee explanation alert.
        serviceInfoIcon.setOnClickListener( view -> showPrepaidServiceFeeInfo( view ));
    }

    private void showPrepaidServiceFeeInfo(View v)
    {
        ActivityNavigator.showAlert( this, getResources().getString( R.string.screen_alert_title_prepaid_baggage_service_fee ), getResources().getString( R.string.screen_alert_message_prepaid_baggage_service_fee ), getResources().getString( R.string.GlobalOK ) );
    }

    /**
     * Shows a confirmation dialog whose positive button either clears one leg (isDepartRemoval
     * picks which one) or, when removeAllBaggageSelection is true, leaves for the confirmation
     * screen.
     */
    public void showRemoveBaggageDialog(String titleString, String paragraph, String removeLabel, boolean isDepartRemoval, boolean removeAllBaggageSelection)
    {
        // Build the dialog box
        AlertDialog.Builder removeBaggageBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        // With cancel turned off, the dialog can be closed only through its two buttons, so a back
        // press or an outside tap does nothing.
        removeBaggageBuilder.setCancelable(false);
        final AlertDialog dialogBox = removeBaggageBuilder.create();
        removeBaggageBuilder.setTitle(titleString);
        removeBaggageBuilder.setMessage(paragraph);

        removeBaggageBuilder.setNegativeButton(getString(R.string.GlobalCancel), (dialog, id) -> { dismissDialog(dialogBox, dialog, id); });
        // The positive handler receives both flags, so a single dialog serves both the per-leg
        // removal and the exit-without-baggage flow.
        removeBaggageBuilder.setPositiveButton(removeLabel, (dialog, which) -> { onRemoveBaggageConfirmed(dialogBox,removeAllBaggageSelection,isDepartRemoval,dialog,which); });

        // Show the dialog
        removeBaggageBuilder.show();
    }

    /**
     * Dismisses the given dialog only if it is currently showing, so calling it again does
     * nothing.
     */
    private static void dismissDialog(AlertDialog alertDialog, DialogInterface dialogInterface, int which) {
        if (alertDialog.isShowing())
        {
            alertDialog.dismiss();
        }
    }

    /**
     * Carries out the confirmed removal. It either clears one leg and refreshes that leg's rows
     * and the totals, or navigates to the booking confirmation screen with editing turned off.
     */
    private void onRemoveBaggageConfirmed(AlertDialog alertDialog,boolean removeAllBaggageSelection, boolean isDepartRemoval, DialogInterface dialogInterface, int which) {
        if (alertDialog.isShowing())
        {
            alertDialog.dismiss();
        }

        // When removeAllBaggageSelection is false, only the leg chosen by isDepartRemoval is
        // changed.
        if(!removeAllBaggageSelection)
        {
            if(isDepartRemoval)
            {
                if(!usesBookingDetails)
                {
                    // Unchecks every option for every traveler directly in the booking object's
                    // leg-0 map. The change therefore persists when that object is passed on or
                    // saved.
                    for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> entry : bookingCriteria.getAddPaidBaggageViewModel().get(0).getHashMap().entrySet())
                    {
                        for (int j = 0; j < entry.getValue().size(); j++)
                        {
                            entry.getValue().get(j).setBaggageChecked(false);
                        }
                    }
                }
                else
                {
                    for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> entry : bookingDetails.getAddPaidBaggageViewModel().get(0).getHashMap().entrySet())
                    {
                        for (int j = 0; j < entry.getValue().size(); j++)
                        {
                            entry.getValue().get(j).setBaggageChecked(false);
                        }
                    }
                }

                // Instead of rebuilding the rows, the leg's traveler rows are swapped for a single
                // zero-priced "no baggage" row.
                departTravelersLayout.removeAllViews();

                if(!usesBookingDetails)
                {
                    departTravelersLayout.addView(createBaggageRow(getString(R.string.screen_text_no_baggage), CurrencyFormatter.formatPrice( 0.0f, false )));
                }
                else
                {
                    departTravelersLayout.addView(createBaggageRow(getString(R.string.screen_text_no_baggage), bookingDetails.getCurrencyInfo().getSymbol() + String.format( "%.2f", 0.0f)));
                }
                // With the leg now empty, its remove button is greyed out and made unclickable, so
                // it cannot be confirmed a second time.
                setDepartRemoveEnabled(false);
            }
            else
            {
                if(!usesBookingDetails)
                {
                    for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> entry : bookingCriteria.getAddPaidBaggageViewModel().get(1).getHashMap().entrySet())
                    {
                        for (int j = 0; j < entry.getValue().size(); j++)
                        {
                            entry.getValue().get(j).setBaggageChecked(false);
                        }
                    }
                }
                else
                {
                    for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> entry : bookingDetails.getAddPaidBaggageViewModel().get(1).getHashMap().entrySet())
                    {
                        for (int j = 0; j < entry.getValue().size(); j++)
                        {
                            entry.getValue().get(j).setBaggageChecked(false);
                        }
                    }
                }
                returnTravelersLayout.removeAllViews();

                if(!usesBookingDetails)
                {
                    returnTravelersLayout.addView(createBaggageRow(getString(R.string.screen_text_no_baggage), CurrencyFormatter.formatPrice( 0.0f, false )));
                }
                else
                {
                    returnTravelersLayout.addView(createBaggageRow(getString(R.string.screen_text_no_baggage), bookingDetails.getCurrencyInfo().getSymbol() + String.format( "%.2f", 0.0f)));
                }
                setReturnRemoveEnabled(false);
            }
            // Totals are recomputed from the now-unchecked model, so the cleared leg drops out of
            // the base and fee amounts.
            updateTotals();
        }
        else if(removeAllBaggageSelection)
        {
            if(!usesBookingDetails)
            {
                // Editing is switched off on the shared object before it is handed to the
                // confirmation screen.
                bookingCriteria.setEditBaggage(false);
                //navigate to confirmation screen
                BaseControllerPropertiesModel air_cont_model = new BaseControllerPropertiesModel();
                air_cont_model.setCallToActionVisible(false);
                air_cont_model.setScreenTitle(getString(R.string.ScreenTxtBookingConfirmation));
                air_cont_model.setScreenType(BaseControllerTypeEnum.DEFAULT);
                air_cont_model.setBackButtonVisible( true );
                // The criteria-path confirmation clears the activity history stack. The details
                // path below does not set this flag.
                air_cont_model.setClearFromActivityHistoryStack(true);
                // On this path the target screen is given by class name as a string, not by a
                // class reference.
                ActivityNavigator.navigate(this, "com.belnenia.feature.other.other.views.controller.AirBookingConfirmationActivityOld", air_cont_model, bookingCriteria);
            }
            else
            {
                bookingDetails.setEditBaggage(false);

                BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
                model.setCallToActionVisible(false);
                model.setScreenTitle(getString(R.string.text_confirmation));
                model.setScreenType(BaseControllerTypeEnum.DEFAULT);
                model.setBackButtonVisible( true );
                ActivityNavigator.navigate(this, AirBookingConfirmationActivity.class, model, bookingDetails);
            }
        }
    }

    /**
     * The Continue action only works when editing is allowed. It goes straight to confirmation if
     * the baggage is already booked, asks to exit if nothing is selected, and otherwise submits
     * the booking.
     */
    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();

        if(isEditable)
        {
            // Baggage that is already booked skips any resubmission and goes directly to the
            // confirmation screen matching the active data source.
            if(isBaggageFixed)
            {
                if(!usesBookingDetails)
                {
                    bookingCriteria.setEditBaggage(false);
                    //navigate to confirmation screen
                    BaseControllerPropertiesModel air_cont_model = new BaseControllerPropertiesModel();
                    air_cont_model.setCallToActionVisible(false);
                    air_cont_model.setScreenTitle(getString(R.string.ScreenTxtBookingConfirmation));
                    air_cont_model.setScreenType(BaseControllerTypeEnum.DEFAULT);
                    air_cont_model.setBackButtonVisible( true );
                    air_cont_model.setClearFromActivityHistoryStack(true);
                    ActivityNavigator.navigate(this, "com.belnenia.feature.other.other.views.controller.AirBookingConfirmationActivityOld", air_cont_model, bookingCriteria);
                }
                else
                {
                    bookingDetails.setEditBaggage(false);

                    BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
                    model.setCallToActionVisible(false);
                    model.setScreenTitle(getString(R.string.text_confirmation));
                    model.setScreenType(BaseControllerTypeEnum.DEFAULT);
                    model.setBackButtonVisible( true );
                    ActivityNavigator.navigate(this, AirBookingConfirmationActivity.class, model, bookingDetails);
                }
            }
            else
            {
                // Loop through baggage model and make sure we have atleast one baggage selection.
                int baggageCheckedCount = 0;
                // Checked items are counted across every leg in the list, not just legs 0 and 1.
                // One item on any leg is enough to submit.
                for (int j = 0; j < paidBaggageList.size(); j++)
                {
                    for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> entry : paidBaggageList.get(j).getHashMap().entrySet())
                    {
                        for (int k = 0; k < entry.getValue().size(); k++)
                        {
                            if(entry.getValue().get(k).isBaggageChecked())
                            {
                                baggageCheckedCount = baggageCheckedCount + 1;
                            }
                        }
                    }
                }

                // With nothing selected, the exit dialog is shown with removeAllBaggageSelection =
                // true. Confirming it leaves for the confirmation screen instead of clearing a
                // leg.
                if(baggageCheckedCount == 0)
                {
                    showRemoveBaggageDialog(getString(R.string.alert_no_baggage_selected_exit), getString(R.string.alert_no_baggage_selected_exit_message), getString(R.string.GlobalExit), false, true);
                }
                else
                {
                    // Network availability is checked before submitting; without a connection,
                    // only an alert is shown.
                    boolean isConnectedToInternet = NetworkUtils.isNetworkAvailable(this);
                    if(isConnectedToInternet)
                    {
                        // Call booking mediator
                        if(!usesBookingDetails)
                        {
                            // The mediator receives the active object and false, with a callback
                            // bound to this activity that handles the result.
                            ActivityNavigator.execute(new BookingMediatorCallback(this), bookingCriteria, false);
                        }
                        else
                        {
                            ActivityNavigator.execute(new BookingMediatorCallback(this), bookingDetails, false);
                        }
                    }
                    else
                    {
                        ActivityNavigator.showAlert(this, null, getString( R.string.GlobalAlertNetworkError ), getString( R.string.GlobalOK ) );
                    }
                }
            }
        }
    }

    // This method is related to the back key
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Reacts only to the back key. When baggage is not booked it navigates to the
        // selection screen with both edit flags off, and super.onKeyDown still runs afterward
        // either way.
        if(keyCode == KeyEvent.KEYCODE_BACK && !isBaggageFixed)
        {
            // Go to the baggage selection screen for the current posisition.
            BaseControllerPropertiesModel air_cont_model = new BaseControllerPropertiesModel();
            air_cont_model.setCallToActionVisible(true);
            air_cont_model.setCallToActionLabel(getString( R.string.GlobalContinue));
            air_cont_model.setScreenTitle(getString( R.string.ScreenButtonTextAddBaggage));
            air_cont_model.setScreenType(BaseControllerTypeEnum.DEFAULT);
            air_cont_model.setBackButtonVisible(true);
            air_cont_model.setClearFromActivityHistoryStack(true);

            if(!usesBookingDetails)
            {
                bookingCriteria.setAddBaggageForDepart(false);
                bookingCriteria.setEditBaggage(false);
                // Navigate to baggage selection screen
                ActivityNavigator.navigate(this, AddBaggageActivity.class, air_cont_model, bookingCriteria);
            }
            else
            {
                bookingDetails.setAddBaggageForDepart(false);
                bookingDetails.setEditBaggage(false);
                // Navigate to baggage selection screen
                ActivityNavigator.navigate(this, AddBaggageActivity.class, air_cont_model, bookingDetails);
            }
        }
        // The base class still gets the key event after the navigation above, whether or not this
        // method reacted to it.
        return super.onKeyDown( keyCode, event );
    }

    /**
     * Saves whichever object is active under the "outState" key. onCreate tells the two apart by
     * their type when restoring.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        if(!usesBookingDetails)
        {
            outState.putSerializable("outState", bookingCriteria);
        }
        else
        {
            outState.putSerializable("outState", bookingDetails);
        }

        // The object is written before super is called, so it is part of the bundle that the base
        // class saves.
        super.onSaveInstanceState(outState);
    }

    // This method is related to the exit key
    @Override
    protected void onBackNavigation() {

        // Booked baggage just closes the screen. Unbooked baggage goes back to the selection
        // screen with both edit flags off and the history cleared.
        if(isBaggageFixed)
        {
            ActivityNavigator.finishActivity(this);
        }
        else if(!isBaggageFixed)
        {
            // Go to the baggage selection screen for the current posisition.
            BaseControllerPropertiesModel air_cont_model = new BaseControllerPropertiesModel();
            air_cont_model.setCallToActionVisible(true);
            air_cont_model.setCallToActionLabel(getString( R.string.GlobalContinue));
            air_cont_model.setScreenTitle(getString( R.string.ScreenButtonTextAddBaggage));
            air_cont_model.setScreenType(BaseControllerTypeEnum.DEFAULT);
            air_cont_model.setBackButtonVisible(true);
            air_cont_model.setClearFromActivityHistoryStack(true);

            if(!usesBookingDetails)
            {
                bookingCriteria.setAddBaggageForDepart(false);
                bookingCriteria.setEditBaggage(false);
                // Navigate to baggage selection screen
                ActivityNavigator.navigate(this, AddBaggageActivity.class, air_cont_model, bookingCriteria);
            }
            else
            {
                bookingDetails.setAddBaggageForDepart(false);
                bookingDetails.setEditBaggage(false);
                // Navigate to baggage selection screen
                ActivityNavigator.navigate(this, AddBaggageActivity.class, air_cont_model, bookingDetails);
            }
        }

        // Animate
        int transitionFrom = R.anim.base_anim_from_left_translate;
        int transitionTo = R.anim.base_anim_out_to_right_translate;
        // The slide-from-left transition is applied after either branch, so both finishing and
        // navigating animate the same way.
        overridePendingTransition(transitionFrom, transitionTo);
    }

    /**
     * Styles the departure remove button. true sets only the active colour, while false also makes
     * the button unclickable and disabled and applies the unselected colour.
     */
    public void setDepartRemoveEnabled(boolean enabled)
    {
        if(enabled)
        {
            departRemoveButton.setTextColor(getResources().getColor( R.color.blue500));
        }
        else
        {
            // Both clickable and enabled are set to false, so the click listener added in onCreate
            // no longer fires.
            departRemoveButton.setClickable(false);
            departRemoveButton.setEnabled(false);
            departRemoveButton.setTextColor(getResources().getColor(R.color.text_unselected));
        }
    }

    /**
     * Mirror of setDepartRemoveEnabled for the return remove button.
     */
    public void setReturnRemoveEnabled(boolean enabled)
    {
        if(enabled)
        {
            returnRemoveButton.setTextColor(getResources().getColor( R.color.blue500));
        }
        else
        {
            returnRemoveButton.setClickable(false);
            returnRemoveButton.setEnabled(false);
            returnRemoveButton.setTextColor(getResources().getColor(R.color.text_unselected));
        }
    }

    /**
     * Adds to the per-leg checked counts used by onCreate to style the remove buttons. The counts
     * are added to and never reset, so they are correct only when this runs once from zero.
     */
    public void countCheckedBaggage()
    {
        // Depart Baggage
        for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> entry : paidBaggageList.get(0).getHashMap().entrySet())
        {
            for (int i = 0; i < entry.getValue().size(); i++)
            {
                if(entry.getValue().get(i).isBaggageChecked())
                {
                    departCheckedCount = departCheckedCount + 1;
                }
            }
        }

        // The return leg is counted only for round trips. For one-way trips returnCheckedCount
        // stays 0 and the return remove button is disabled.
        if(tripType == TripType.ROUND_TRIP)
        {
            for (Map.Entry<AirTravelerDataCriteria, ArrayList<BaggageDetailsDomainModel>> entry : paidBaggageList.get(1).getHashMap().entrySet())
            {
                for (int i = 0; i < entry.getValue().size(); i++)
                {
                    if(entry.getValue().get(i).isBaggageChecked())
                    {
                        returnCheckedCount = returnCheckedCount + 1;
                    }
                }
            }
        }
    }
}

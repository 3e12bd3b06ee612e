/*
 * Builds the expanded details panel of a flight listing cell. The constructors inflate the detail
 * layout and wire its click handlers. Callers then push trip data and alert flags through the
 * setters, and updateAlertVisibility turns those flags into shown or hidden alert rows, with text
 * drawn from the trip. setupFlightList fills the nested RecyclerView of flight segments and passes
 * the adapter's expand attempts on to a Runnable the caller supplies. Taps on info rows open
 * alerts or a value deal dialog, and a visa disclosure label is shown or hidden on its own.
 */
package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.listing.views.adapters.FlightListAdapter;
import com.belnenia.feature.flight.search.views.dialog.ValueDealDialogFragment;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.VisaDisclosureInfo;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.utilities.flight.FlightUtils;
import com.belnenia.utilities.other.DateFormatter;
import com.belnenia.utilities.other.DialogHelper;
import com.fp.cheapoair.R;

import fb.belnenia.domain.flight.AirSearchResponseDomainModel;
import fb.belnenia.domain.flight.FlightDataModel;
import fb.belnenia.domain.flight.TripOldDomainModel;

import java.util.ArrayList;

@Deprecated
public class AirListingCellExpandView extends LinearLayout implements View.OnClickListener {

    /**
     * Set by both constructors and used for resource lookups and dialogs; the value deal tap casts
     * it to AppCompatActivity.
     */
    Context context;
    View airListingExpandedView;
    RecyclerView flightRecycler;
    TripOldDomainModel trip;
    TripType tripType;
    /**
     * setFlights replaces this reference outright, so getFlights hands back the same list object
     * the caller passed in.
     */
    ArrayList<FlightDataModel> flights = new ArrayList<>();
    /**
     * These flags are read only by updateAlertVisibility, so changing one has no visible effect
     * until that method runs again.
     */
    boolean croMessageVisible;
    boolean airportChange;
    boolean overnightFlight;
    boolean alternateDate;
    boolean differentDepartAirport;
    boolean differentReturnAirport;
    boolean nearByAirport;
    boolean operatedByPartnerAirline;
    boolean operatedByTrain;
    boolean operatedByBus;
    boolean bundledFare;
    boolean fusionFare;
    boolean fusionFareInfoIconVisible;
    ArrayList<String> segmentOperatedByPartnerAirline;
    /**
     * Shown by setCroMessageText: it is set as plain text in the last-minute and generic-airline
     * branches and parsed as HTML in the alternate-date and nearby branches.
     */
    String croMessageText;
    /**
     * Any positive value shows the super saver alert; zero or a negative value leaves that alert
     * as it already was.
     */
    int opaqueTypeFlight;

    TextView croMessage, airportChangeAlert, overnightAlert, alternateDateAlert, differentDepartAlert,
            differentReturnAlert, nearByAlert, trainAlert, busAlert, bundledFareAlert, superSaverAlert;
    RelativeLayout croMessageLayout;
    LinearLayout alternateDateLayout, fusionFareLayout,upgradeSeatLayout;
    LinearLayout valueDealLayout;
    TextViewCOAFont airAlternateIcon;
    /**
     * Only decides whether the alternate-date info icon is shown; when false, the icon's
     * visibility is not touched.
     */
    boolean isPostBooking = false;

    private TextView visaDisclosureLabel;
    /**
     * Optional callback run when the flight adapter reports an expand attempt; while null, such
     * attempts are ignored.
     */
    private Runnable viewExpandAttemptAction;
    /**
     * Read by updateAlertVisibility to show or hide the value deal row.
     */
    private boolean sri;
    /**
     * Both flags feed the upgrade seat row, and the info flag is applied last, so it decides the
     * row's final visibility.
     */
    private boolean upgradeSeatAvailable,upgradeSeatInfoVisible;
    TextView upgradeSeatAlert;

    public void setSri (boolean sri) {
        this.sri = sri;
    }

    public void setIsPostBooking(boolean val) {
        isPostBooking = val;
    }

    public void setFlights(ArrayList<FlightDataModel> flight) {
        flights = flight;
    }

    public void setTrip(TripOldDomainModel trip) {
        this.trip = trip;
    }

    public void setTripType(TripType tripType) {
        this.tripType = tripType;
    }

    public void setCroMessageVisible(boolean croMessageVisible) {
        this.croMessageVisible = croMessageVisible;
    }

    public void setAirportChange(boolean airportChange) {
        this.airportChange = airportChange;
    }

    public void setOvernightFlight(boolean overnightFlight) {
        this.overnightFlight = overnightFlight;
    }

    public void setAlternateDate(boolean alternateDate) {
        this.alternateDate = alternateDate;
    }

    public void setDifferentDepartAirport(boolean differentDepartAirport) {
        this.differentDepartAirport = differentDepartAirport;
    }

    public void setDifferentReturnAirport(boolean differentReturnAirport) {
        this.differentReturnAirport = differentReturnAirport;
    }

    public void setNearByAirport(boolean nearByAirport) {
        this.nearByAirport = nearByAirport;
    }

    public void setOperatedByTrain(boolean operatedByTrain) {
        this.operatedByTrain = operatedByTrain;
    }

    public void setOperatedByBus(boolean operatedByBus) {
        this.operatedByBus = operatedByBus;
    }

    public void setBundledFare(boolean bundledFare) {
        this.bundledFare = bundledFare;
    }

    public void setOperatedByPartnerAirline(boolean operatedByPartnerAirline) {
        this.operatedByPartnerAirline = operatedByPartnerAirline;
    }

    public void setSegmentOperatedByPartnerAirline(ArrayList<String> segmentOperatedByPartnerAirline) {
        this.segmentOperatedByPartnerAirline = segmentOperatedByPartnerAirline;
    }

    public void setIsOpaqueTypeFlight(int val) {
        this.opaqueTypeFlight = val;
    }

    public void setIsFusionFare(boolean val) {
        this.fusionFare = val;
    }

    public void setIsFusionFareInfoIconVisible(boolean val){
        fusionFareInfoIconVisible = val;
    }

    public void setIsUpgradeSeatAvailable(boolean val) {
        upgradeSeatAvailable = val;
    }
    public void setIsUpgradeSeatInfoIconVisible(boolean val){
        upgradeSeatInfoVisible = val;
    }

    /**
     * Inflates the detail layout with this view as the attached parent, so lookups on this view or
     * on the inflated root find the same children. Both constructors call it, so every view field
     * is bound before any setter-driven update runs.
     */
    public void initView(final Context context) {

        this.airListingExpandedView = LayoutInflater.from(context).inflate(R.layout.layout_air_listing_cell_flight_details_view, this, true);

        croMessage = (TextView) airListingExpandedView.findViewById(R.id.air_listing_cell_expanding_cro_message);
        airportChangeAlert = (TextView) airListingExpandedView.findViewById(R.id.air_listing_cell_expanding_airport_change_alert_textview);
        overnightAlert = (TextView) airListingExpandedView.findViewById(R.id.air_listing_cell_expanding_over_night_alert_textview);
        alternateDateAlert = (TextView) airListingExpandedView.findViewById(R.id.air_listing_cell_expanding_alternate_date_alert_textview);
        differentDepartAlert = (TextView) airListingExpandedView.findViewById(R.id.air_listing_cell_expanding_different_depart_alert_textview);
        differentReturnAlert = (TextView) airListingExpandedView.findViewById(R.id.air_listing_cell_expanding_different_return_alert_textview);
        nearByAlert = (TextView) airListingExpandedView.findViewById(R.id.air_listing_cell_expanding_nearBy_alert_textview);
        busAlert = (TextView) airListingExpandedView.findViewById(R.id.air_listing_cell_expanding_bus_alert_textview);
        trainAlert = (TextView) airListingExpandedView.findViewById(R.id.air_listing_cell_expanding_train_alert_textview);
        bundledFareAlert = (TextView) airListingExpandedView.findViewById(R.id.air_listing_cell_expanding_bundledFare_alert_textview);
        flightRecycler = (RecyclerView) airListingExpandedView.findViewById(R.id.air_listing_cell_expanding_flight_data_recycler);
        croMessageLayout = (RelativeLayout) findViewById(R.id.air_listing_cell_expanding_cro_message_relativelayout);
        airAlternateIcon = (TextViewCOAFont) findViewById(R.id.airAlternateIconforConfirmationScreen);
        alternateDateLayout = (LinearLayout) findViewById(R.id.air_listing_cell_expanding_alternate_date_alert_layout);
        fusionFareLayout = (LinearLayout) airListingExpandedView.findViewById(R.id.air_listing_cell_expanding_fusion_fare_alert_layout);

        // The message row starts hidden; only setCroMessageText makes it visible again.
        croMessageLayout.setVisibility(GONE);

        visaDisclosureLabel = airListingExpandedView.findViewById(R.id.visaDisclosureLabel);

        upgradeSeatLayout = (LinearLayout) airListingExpandedView.findViewById(R.id.air_listing_cell_expanding_upgrade_seat_alert_layout);
        upgradeSeatAlert = (TextView) airListingExpandedView.findViewById(R.id.air_listing_cell_expanding_upgrade_seat_alert_textview);

        superSaverAlert = (TextView) airListingExpandedView.findViewById(R.id.air_listing_cell_expanding_super_saver_alert_textview_old);

        valueDealLayout = (LinearLayout) airListingExpandedView.findViewById(R.id.air_listing_cell_expanding_value_deal_alert_layout);

        airAlternateIcon.setOnClickListener(this);
        fusionFareLayout.setOnClickListener(this);
        upgradeSeatLayout.setOnClickListener(this);
        valueDealLayout.setOnClickListener(this);

        // These replace the listeners set above; only the value deal layout keeps onClick(View)
        airAlternateIcon.setOnClickListener(v -> onAlternateDateIconClick(context, v));

        fusionFareLayout.setOnClickListener(v -> onFusionFareIconClick(context, v));

        upgradeSeatLayout.setOnClickListener(v -> onUpgradeSeatIconClick(context, v));

    }

    /**
     * Builds the alert title, message and OK label from string resources and opens the alert with
     * them.
     */
    private static void onAlternateDateIconClick(Context context, View v) {
        ActivityNavigator.showAlert(context, context.getResources().getString(R.string.air_alert_alternate_date_flight), context.getResources().getString(R.string.alternate_date_info_icon_message), context.getResources().getString(R.string.GlobalOK));
    }

    private static void onFusionFareIconClick(Context context, View v) {
        ActivityNavigator.showAlert(context, null, context.getString(R.string.FusionFareInfoText), context.getString(R.string.GlobalOK));
    }

    /**
     * Formats the airline-specific content string with the basic economy title as its argument.
     * trip must already be set, because getBasicEconomyContent reads its airlines.
     */
    private void onUpgradeSeatIconClick(Context context, View v) {
        ActivityNavigator.showAlert(context, null, context.getString(getBasicEconomyContent(),getUpgradeSeatTitle()), context.getString(R.string.GlobalOK));
    }

    /**
     * Applies every stored flag to its alert row. trip must be set before this runs whenever
     * croMessageVisible, alternateDate or either different-airport flag is true, since the text
     * helpers read from it.
     */
    public  void updateAlertVisibility(){
        if (croMessageVisible) {
            setCroMessageText();
        } else {
            croMessage.setVisibility(GONE);
        }

        if (airportChange) {
            airportChangeAlert.setVisibility(VISIBLE);
        } else {
            airportChangeAlert.setVisibility(GONE);
        }

        if (overnightFlight) {
            overnightAlert.setVisibility(VISIBLE);
        } else {
            overnightAlert.setVisibility(GONE);
        }

        // The alternate-date icon is only ever shown here, and only after booking. The else branch
        // hides the layout and text but leaves the icon's own visibility alone.
        if (alternateDate) {
            alternateDateLayout.setVisibility(VISIBLE);
            alternateDateAlert.setVisibility(VISIBLE);
            setAlternateDateText();
            if(isPostBooking) {
                airAlternateIcon.setVisibility(VISIBLE);
            }
        } else {
            alternateDateLayout.setVisibility(GONE);
            alternateDateAlert.setVisibility(GONE);
        }

        if (differentDepartAirport) {
            differentDepartAlert.setVisibility(VISIBLE);
            // setDifferentAirportText fills every airport alert whose flag is set, so with both
            // flags true it runs twice and gives the same result.
            setDifferentAirportText();
        } else {
            differentDepartAlert.setVisibility(GONE);
        }

        if (differentReturnAirport) {
            differentReturnAlert.setVisibility(VISIBLE);
            setDifferentAirportText();
        } else {
            differentReturnAlert.setVisibility(GONE);
        }

        if (nearByAirport) {
            nearByAlert.setVisibility(VISIBLE);
        } else {
            nearByAlert.setVisibility(GONE);
        }

        if (operatedByTrain) {
            trainAlert.setVisibility(VISIBLE);
        } else {
            trainAlert.setVisibility(GONE);
        }

        if (operatedByBus) {
            busAlert.setVisibility(VISIBLE);
        } else {
            busAlert.setVisibility(GONE);
        }

        if (bundledFare) {
            bundledFareAlert.setVisibility(VISIBLE);
            setBrandedFareText();
        } else {
            bundledFareAlert.setVisibility(GONE);
        }
        // For example, a value of 1 shows the alert and loads its HTML text, while 0 skips this
        // block entirely.
        if (opaqueTypeFlight > 0){
            superSaverAlert.setVisibility(VISIBLE);
            superSaverAlert.setText(Html.fromHtml(context.getString(R.string.air_alert_super_saver_fare_alert)));
        }
        if(fusionFare) {
            fusionFareLayout.setVisibility(VISIBLE);
        } else {
            fusionFareLayout.setVisibility(GONE);
        }
        // This check runs after the fusionFare one, so the layout's final visibility follows this
        // flag alone. With fusionFare true and this flag false, the layout ends up hidden.
        if(fusionFareInfoIconVisible) {
            fusionFareLayout.setVisibility(VISIBLE);
        } else {
            fusionFareLayout.setVisibility(GONE);
        }
        // When a seat upgrade is available, the title text is set but the alert's own visibility
        // is left as it is. When none is available, both the row and the text are hidden.
        if(upgradeSeatAvailable) {
            upgradeSeatLayout.setVisibility(VISIBLE);
            upgradeSeatAlert.setText(getUpgradeSeatTitle());
        } else {
            upgradeSeatLayout.setVisibility(GONE);
            upgradeSeatAlert.setVisibility(GONE);
        }

        // As with the fusion fare row, this later check overrides the one above and sets the
        // upgrade seat layout's final visibility.
        if(upgradeSeatInfoVisible){
            upgradeSeatLayout.setVisibility(VISIBLE);
        }else{
            upgradeSeatLayout.setVisibility(GONE);
        }

        if (sri){
            valueDealLayout.setVisibility(VISIBLE);
        }else{
            valueDealLayout.setVisibility(GONE);
        }
    }

    private String getUpgradeSeatTitle(){
        return context.getString(R.string.basic_economy_title);
    }

    /**
     * Formats one date for a single-flight trip and a "depart - return" range otherwise, both in
     * the portal's day/month pattern, then inserts the result into the alternate date alert
     * string. A trip with two or more flights must have a return date time.
     */
    public void setAlternateDateText() {
        Context context = getContext();
        String dateText;
        if(trip.getFlights().size() == 1)
        {
            dateText = DateFormatter.format(trip.departDateTime().getTime(), PortalManager.getInstance().getDayMonthSlashDateFormatString(), context);
        } else {
            dateText = DateFormatter.format(trip.departDateTime().getTime(), PortalManager.getInstance().getDayMonthSlashDateFormatString(), context) + " - " +
                    DateFormatter.format(trip.returnDateTime().getTime(), PortalManager.getInstance().getDayMonthSlashDateFormatString(), context);
        }
        alternateDateAlert.setText(this.context.getString(R.string.air_alert_alternate_date, dateText));
    }

    /**
     * Each message pairs a first airport with a last one: the depart alert pairs the first depart
     * airport with the last return airport, and the return alert pairs the first return airport
     * with the last depart airport.
     */
    public void setDifferentAirportText() {
        if (differentDepartAirport) {
            differentDepartAlert.setText(FlightUtils.getDifferentDepartMessage(context, trip.firstDepartAirport().getCity(), trip.firstDepartAirport().getCode(), trip.lastReturnAirport().getCity(), trip.lastReturnAirport().getCode()));
        }
        if (differentReturnAirport) {
            differentReturnAlert.setText(FlightUtils.getDifferentReturnMessage(context, trip.firstReturnAirport().getCity(), trip.firstReturnAirport().getCode(), trip.lastDepartAirport().getCity(), trip.lastDepartAirport().getCode()));
        }
    }

    /**
     * Inserts a fixed price, formatted by CurrencyFormatter, into the branded fare string and
     * renders the result as HTML. Round trips and one-way trips use different amounts; any other
     * trip type leaves the alert text unchanged.
     */
    public void setBrandedFareText() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(context.getString(R.string.air_listing_branded_fare));
        if (tripType == TripType.ROUND_TRIP) {
            bundledFareAlert.setText(Html.fromHtml(String.format(buffer.toString(), CurrencyFormatter.formatPrice((float) 344, true))));
        } else if (tripType == TripType.ONE_WAY) {
            bundledFareAlert.setText(Html.fromHtml(String.format(buffer.toString(), CurrencyFormatter.formatPrice((float) 272, true))));
        }
    }

    /**
     * Takes the first case that matches, in this order: last-minute flight, alternate or
     * date-shifted trip, nearby trip, generic airline text, then seats left. A date-shifted trip
     * qualifies only when its flexi cheapest count is 0 or 1. A nearby trip qualifies if it is the
     * cheapest or its nearby cheapest count is 0 or 1. When nothing matches, the row keeps
     * whatever state it had before.
     */
    public void setCroMessageText(){
        if(trip.isLastMinuteFlight()) {
            croMessage.setText(croMessageText);
            croMessage.setVisibility(VISIBLE);
            croMessage.setTextColor(context.getResources().getColor(R.color.blue500));
            croMessageLayout.setVisibility(VISIBLE);
        }
        else if(trip.isAlternate() || ((trip.isDepartureDateDifferentThanOriginalSearch() || trip.isReturnDateIsDifferentThanOriginal()) &&
                (trip.getFlexiCheapestCount() == 0 || trip.getFlexiCheapestCount() == 1)) ) {
            croMessage.setText(Html.fromHtml(croMessageText));
            croMessageLayout.setVisibility(VISIBLE);
            croMessage.setVisibility(VISIBLE);
            croMessage.setTextColor(context.getResources().getColor(R.color.green_dark));
        }
        else if ((trip.isNearby() && trip.isTripIsCheapest()) ||
                (trip.isNearby() && (trip.getNearbyCheapestCount() == 0 || trip.getNearbyCheapestCount() == 1))) {
            croMessage.setText(Html.fromHtml(croMessageText));
            croMessageLayout.setVisibility(VISIBLE);
            croMessage.setVisibility(VISIBLE);
            croMessage.setTextColor(context.getResources().getColor(R.color.green_dark));
            croMessageLayout.setVisibility(VISIBLE);
        }
        else {
            // Compared case-insensitively with the generic airline name resource; a null message
            // skips straight to the seat count check.
            if(croMessageText != null && croMessageText.equalsIgnoreCase(context.getResources().getString(R.string.GlobalGenericAirlineName))){
                croMessage.setText(croMessageText);
                croMessage.setVisibility(VISIBLE);
                croMessage.setTextColor(context.getResources().getColor(R.color.blue500));
                croMessageLayout.setVisibility(VISIBLE);
            }
            else
            if (trip.getSeatLeft() > 0) {
                // Uses the plural format for two or more seats and the single format for exactly
                // one. For example, 3 seats fills the plural string with 3, while 1 seat uses the
                // single string.
                String ticketLeft = trip.getSeatLeft() > 1 ? String.format(context.getResources().getString(R.string.air_listing_tickets_left), trip.getSeatLeft()) : String.format(context.getResources().getString(R.string.air_listing_tickets_left_single), trip.getSeatLeft());
                croMessage.setText(ticketLeft);
                croMessageLayout.setVisibility(VISIBLE);
                croMessage.setVisibility(VISIBLE);
                croMessage.setTextColor(context.getResources().getColor(R.color.blue500));
            }
        }
    }

    public RecyclerView getRecycleViewLayout() {
        return flightRecycler;
    }

    /**
     * Installs a new adapter on each call. The adapter's callback is runExpandAttempt, so expand
     * attempts reach whichever Runnable was most recently given to setOnViewExpandAttemptAction,
     * even one set after this method.
     */
    public void setupFlightList(final ArrayList<FlightDataModel> flights, AirSearchResponseDomainModel.TripDomainModel.SriDetailsDomainModel sriDetails) {
        flightRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        flightRecycler.setLayoutManager(mLayoutManager);
        FlightListAdapter adapter = new FlightListAdapter(context, this::runExpandAttempt);
        adapter.setData(flights,sriDetails);
        adapter.setCompact(false);
        flightRecycler.setAdapter(adapter);
    }

    /**
     * The null check makes the callback optional; adapter taps before any action is set do
     * nothing.
     */
    private void runExpandAttempt() {
        if (viewExpandAttemptAction != null) {
            viewExpandAttemptAction.run();
        }
    }

    public View getAirListingExpandedView() {
        return airListingExpandedView != null ? airListingExpandedView : null;
    }

    public ArrayList<FlightDataModel> getFlights() {
        return flights;
    }

    /**
     * The context is stored before initView so later click handlers and text updates can use the
     * field.
     */
    public AirListingCellExpandView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public AirListingCellExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.airAlternateIconforConfirmationScreen:
                ActivityNavigator.showAlert(context, context.getResources().getString(R.string.air_alert_alternate_date_flight), context.getResources().getString(R.string.alternate_date_info_icon_message), context.getResources().getString(R.string.GlobalOK));
                break;

            case R.id.air_listing_cell_expanding_fusion_fare_alert_layout:
                ActivityNavigator.showAlert(context, null, context.getResources().getString(R.string.FusionFareInfoText), context.getString(R.string.GlobalOK));
                break;

            case R.id.air_listing_cell_expanding_value_deal_alert_layout:
                ValueDealDialogFragment valueDealDialogFragment = new ValueDealDialogFragment();
                // Needs the context to be an AppCompatActivity to reach its fragment manager; any
                // other context makes this cast throw ClassCastException.
                valueDealDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), valueDealDialogFragment.getClass().getName());
                break;

            case R.id.air_listing_cell_expanding_upgrade_seat_alert_layout:
                ActivityNavigator.showAlert(context, null, context.getString(getBasicEconomyContent(),getUpgradeSeatTitle()), context.getString(R.string.GlobalOK));
                break;
        }
    }

    /**
     * Returns a string resource id that FlightUtils picks from the trip's airlines using a fixed
     * airline code; callers use that id as a format string whose argument is the upgrade seat
     * title.
     */
    private int getBasicEconomyContent() {
        return FlightUtils.getAirlineTitle("AA", trip.getAirlines());
    }

    public void hideVisaDisclosure() {
        visaDisclosureLabel.setVisibility(GONE);
    }

    /**
     * Each call installs a new listener bound to the given info, so a tap always opens the dialog
     * for the most recently supplied disclosure.
     */
    public void showVisaDisclosure(VisaDisclosureInfo visaDisclosureInfo) {
        visaDisclosureLabel.setVisibility(VISIBLE);
        visaDisclosureLabel.setOnClickListener(view -> onVisaDisclosureClick(visaDisclosureInfo, view));
    }

    private void onVisaDisclosureClick(VisaDisclosureInfo visaDisclosureInfo, View view) {
        DialogHelper.showVisaDisclosureDialog(context, visaDisclosureInfo);
    }

    /**
     * May be called before or after setupFlightList, because the adapter reads this field only
     * when an expand attempt happens.
     */
    public void setOnViewExpandAttemptAction(Runnable action) {
        this.viewExpandAttemptAction = action;
    }
}

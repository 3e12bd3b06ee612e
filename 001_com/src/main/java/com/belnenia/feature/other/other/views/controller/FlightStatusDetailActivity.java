/*
 * Shows the details of one flight status, received as a serialized FlightStatusResponseSO under
 * the "INIT_DATA" extra. A header is filled by displayStatus, and a shared frame holds a details
 * fragment, a map fragment and an optional weather fragment, with one visible at a time. The
 * visible fragment is tracked by the status counter in FlightStatusDetailsViewModel (0 details, 1
 * map, 2 weather), which showFragment both reads and writes, and which is saved with the current
 * response when the activity is recreated. A reload, or the first switch to weather, passes the
 * response or its criteria to ActivityNavigator.execute with a command bound to this activity. The
 * public methods displayStatus, refreshFragments, addWeatherFragment and updateWeatherData apply
 * the current or a new response to the header and the fragments.
 */
package com.belnenia.feature.other.other.views.controller;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.belnenia.common.mediator.callback.ResponseCallback;
import com.belnenia.common.mediator.handler.StatusRefreshCommand;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.data.common.settings.GlobalSettings;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusResponseSO;
import com.belnenia.feature.other.other.model.viewmodel.flightstatus.FlightStatusDetailsFragmentViewModel;
import com.belnenia.feature.other.other.model.viewmodel.flightstatus.FlightStatusDetailsViewModel;
import com.belnenia.feature.other.other.model.viewmodel.flightstatus.FlightStatusMapFragmentViewModel;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.other.other.views.fragment.flightstatus.FlightStatusDetailsFragment;
import com.belnenia.feature.other.other.views.fragment.flightstatus.FlightStatusMapFragment;
import com.belnenia.feature.other.other.views.fragment.flightstatus.FlightStatusWeatherFragment;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.flight.AirlineUtils;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.other.AppUtils;
import com.belnenia.utilities.other.DateFormatter;
import com.fp.cheapoair.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Header views are bound once in bindViews and reused. The three fragments share the frame
 * flight_status_options_frame_layout and are found again by their tag strings after recreation, so
 * each tag must match between its add call and its findFragmentByTag call.
 */
public class FlightStatusDetailActivity extends BaseActivity {
    private TextView statusTextView;
    private TextView airlineNameView;
    private TextView operatedByView;
    private TextView estimatedArrivalView;
    private TextView sourceAirportCodeView;
    private TextView destAirportCodeView;
    private ImageView statusImageView;
    private TextView lastUpdateView;
    private LinearLayout reloadLayout;
    private LinearLayout weatherLayout;
    private LinearLayout mapLayout;
    private LinearLayout shareLayout;

    private TextViewCOAFont weatherImageView;
    private TextViewCOAFont mapImageView;
    private TextView weatherTextView;
    private TextView mapTextView;

    private FlightStatusDetailsFragment detailsFragment;
    private FlightStatusMapFragment mapFragment;
    private FlightStatusWeatherFragment weatherFragment;

    private FlightStatusDetailsFragmentViewModel detailsViewModel;
    /**
     * Holds the selected tab as its status counter and, when state is saved, the current response.
     * It is the only state this activity writes to the instance bundle, under the key "outState".
     */
    private FlightStatusDetailsViewModel viewModel;
    private FlightStatusMapFragmentViewModel mapViewModel;

    /**
     * Both flags are set as a side effect of getStatusIcon and read by displayStatus. getStatusIcon
     * clears both before applying the current status.
     */
    private boolean showArrivalTime = false;
    private boolean estimatedTimeHidden = false;
    private GlobalSettings settings;
    /**
     * The current flight status. onNewIntent, displayStatus and updateWeatherData replace it, the
     * restore path reloads it from the saved view model, and applyAirportCodes and
     * fillMissingFields change it in place.
     */
    private FlightStatusResponseSO statusResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_flight_status_detail_screen);
        // The settings are only read when sharing, for the "APP_URL" value.
        settings = ServiceLocator.from(this).getSettings();
        bindViews();
        setLoadingTitle(getString(R.string.text_loading_hold_tight));
        setLoadingMessages(new String[]{getString(R.string.text_loading_we_are_checking_status_of_flight)});
        // get the flight status from the intent extras
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Read before the saved-state check. On recreation, the copy saved by
            // onSaveInstanceState replaces it, so a response replaced later by a refresh or by
            // onNewIntent survives instead of the original extra.
            this.statusResponse = (FlightStatusResponseSO) bundle.getSerializable("INIT_DATA");
            if (statusResponse != null) {
                // check if activity started is normal or a recreate from savedInstanceState
                if (savedInstanceState == null) {
                    viewModel = new FlightStatusDetailsViewModel();
                    // prepare all to be shown
                    initDetailsViewModel(true);
                    initMapViewModel(true);
                    // Both fragment view models must be filled before the fragments are created,
                    // because newInstance receives them. The weather fragment is not created here;
                    // addWeatherFragment adds it later.
                    mapFragment = FlightStatusMapFragment.newInstance(mapViewModel);
                    detailsFragment = FlightStatusDetailsFragment.newInstance(detailsViewModel);
                    try {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.flight_status_options_frame_layout, detailsFragment, "flightStatusDetailsFragment");
                        transaction.add(R.id.flight_status_options_frame_layout, mapFragment, "flightStatusMapFragment");
                        // Running the pending add at once makes both fragments attached before
                        // showFragment hides one of them in a second transaction.
                        // commitAllowingStateLoss lets the commit proceed even after state has
                        // been saved, but such a commit is not kept across a restore.
                        transaction.commitAllowingStateLoss();
                        getSupportFragmentManager().executePendingTransactions();
                        showFragment(viewModel.getStatusCounter());
                    } catch (Exception ex) {
                        // A failure is only logged. The header is still filled and the listeners
                        // are still attached below.
                        Logger.logException(ex);
                    }
                } else {
                    // get the form model from instance state
                    viewModel = (FlightStatusDetailsViewModel) savedInstanceState.getSerializable("outState");
                    statusResponse = viewModel.getFlightStatusResponseSO();

                    //get available fragments from manager
                    detailsFragment = (FlightStatusDetailsFragment) getSupportFragmentManager().findFragmentByTag("flightStatusDetailsFragment");
                    mapFragment = (FlightStatusMapFragment) getSupportFragmentManager().findFragmentByTag("flightStatusMapFragment");
                    weatherFragment = (FlightStatusWeatherFragment) getSupportFragmentManager().findFragmentByTag("flightStatusWeatherFragment");
                    showFragment(viewModel.getStatusCounter());
                }
                // Runs on both paths and again from onResume, so on a first start the header is
                // filled twice with the same data.
                displayStatus(statusResponse);

                // set the click listeners
                reloadLayout.setOnClickListener(view -> onReloadClicked(view));
                weatherLayout.setOnClickListener(view -> onWeatherClicked(view));
                mapLayout.setOnClickListener(view -> onMapClicked(view));
                shareLayout.setOnClickListener(view -> onShareClicked(view));
            } else {
                // notify user that something went wrong
                ActivityNavigator.showAlert(FlightStatusDetailActivity.this, null, getString(R.string.GlobalAlertUnableToProcess),
                        getString(R.string.GlobalOK));
            }
        } else {
            // notify user that something went wrong
            ActivityNavigator.showAlert(FlightStatusDetailActivity.this, null, getString(R.string.GlobalAlertUnableToProcess),
                    getString(R.string.GlobalOK));
        }
    }

    private void bindViews() {
        airlineNameView = findViewById(R.id.flight_status_detail_airline_name_textview);
        operatedByView = findViewById(R.id.flight_status_detail_airline_operatedby_textview);

        sourceAirportCodeView = findViewById(R.id.flight_status_detail_source_airport_code_textview);
        destAirportCodeView = findViewById(R.id.flight_status_detail_dest_airport_code_textview);

        statusTextView = findViewById(R.id.flight_status_detail_staus_string_textview);
        estimatedArrivalView = findViewById(R.id.flight_status_detail_estimated_arrival_time_textview);
        statusImageView = findViewById(R.id.flight_status_detail_status_imageView);
        lastUpdateView = findViewById(R.id.flight_status_detail_last_update_on_textview);
        reloadLayout = findViewById(R.id.layout_flight_status_detail_reload);
        weatherLayout = findViewById(R.id.layout_flight_status_weather);
        mapLayout = findViewById(R.id.layout_flight_status_map);
        shareLayout = findViewById(R.id.layout_flight_status_share);
        weatherImageView = findViewById(R.id.flight_status_weather_image);
        mapImageView = findViewById(R.id.flight_status_map_image);
        weatherTextView = findViewById(R.id.flight_status_weather_text);
        mapTextView = findViewById(R.id.flight_status_map_text);
    }

    /**
     * Marks the criteria for a data refresh, then picks the request by the visible tab. When
     * weather is shown (counter 2), the airport codes are first copied into the criteria and the
     * whole response goes to StatusRefreshCommand. Otherwise only the criteria go, together with a
     * ResponseCallback.
     */
    private void onReloadClicked(View view) {
        statusResponse.getCriteria().setDataRefresh(true);
        if (viewModel.getStatusCounter() != 2) {
            ActivityNavigator.execute(new ResponseCallback(FlightStatusDetailActivity.this), statusResponse.getCriteria(), true);
        } else {
            // manually adapt the status response first
            applyAirportCodes();
            // in case weather is shown then get refreshed weather too with diff response handler
            ActivityNavigator.execute(new StatusRefreshCommand(FlightStatusDetailActivity.this), statusResponse, true);
        }
    }

    /**
     * Toggles weather. From details or map (counter 0 or 1) it selects weather and greys the map
     * controls; a second press while weather is selected returns to details. Without a network
     * nothing changes and an alert is shown; onMapClicked has no such check.
     */
    private void onWeatherClicked(View view) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (viewModel.getStatusCounter() != 2) {
                viewModel.setStatusCounter(2);
                weatherImageView.setTextColor(getResources().getColor(R.color.blue500));
                weatherTextView.setTextColor(getResources().getColor(R.color.blue500));
                mapImageView.setTextColor(getResources().getColor(R.color.text_unselected));
                mapTextView.setTextColor(getResources().getColor(R.color.text_unselected));
            } else {
                // Only the weather controls need resetting, because the map controls were already
                // greyed while weather was selected.
                viewModel.setStatusCounter(0);
                weatherImageView.setTextColor(getResources().getColor(R.color.text_unselected));
                weatherTextView.setTextColor(getResources().getColor(R.color.text_unselected));
            }
            showFragment(viewModel.getStatusCounter());
        } else {
            ActivityNavigator.showAlert(FlightStatusDetailActivity.this, null, getString(R.string.GlobalAlertNetworkError),
                    getString(R.string.GlobalOK));
        }

    }

    /**
     * The same toggle for the map, using counter 1. For example, counter 2 followed by a map click
     * gives counter 1, blue map controls and grey weather controls; a second click gives counter 0
     * and shows the details fragment.
     */
    private void onMapClicked(View view) {
        if (viewModel.getStatusCounter() != 1) {
            viewModel.setStatusCounter(1);
            mapImageView.setTextColor(getResources().getColor(R.color.blue500));
            mapTextView.setTextColor(getResources().getColor(R.color.blue500));
            weatherImageView.setTextColor(getResources().getColor(R.color.text_unselected));
            weatherTextView.setTextColor(getResources().getColor(R.color.text_unselected));
        } else {
            viewModel.setStatusCounter(0);
            mapImageView.setTextColor(getResources().getColor(R.color.text_unselected));
            mapTextView.setTextColor(getResources().getColor(R.color.text_unselected));
        }
        showFragment(viewModel.getStatusCounter());
    }

    /**
     * Builds a text/html share intent from the share message resource, filled with the flight
     * detail, status, departure and arrival times, app name and the APP_URL setting.
     */
    private void onShareClicked(View view) {

        // Falls back from the airline name to the airline code and then to an empty string, so the
        // flight detail never contains "null" for the airline.
        String airlineName = statusResponse.getAirlineName() != null ? statusResponse.getAirlineName() : statusResponse.getAirlineCode() != null ? statusResponse.getAirlineCode() : "";
        String flightDetail = airlineName + " " + "Flight#" + " " + statusResponse.getFlightNumber();
        // Each time prefers the estimated gate time, then the estimated runway time, then the
        // plain date. For example, a response with no gate estimate but a runway estimate shares
        // the runway time, formatted with the portal's 12-hour pattern.
        Date etd = statusResponse.getEstimatedGateDepartureDate() != null ? statusResponse.getEstimatedGateDepartureDate() : statusResponse.getEstimatedRunwayDepartureDate() != null ? statusResponse.getEstimatedRunwayDepartureDate() : statusResponse.getDepartureDate();
        Date eta = statusResponse.getEstimatedGateArrivalDate() != null ? statusResponse.getEstimatedGateArrivalDate() : statusResponse.getEstimatedRunwayArrivalDate() != null ? statusResponse.getEstimatedRunwayArrivalDate() : statusResponse.getArrivalDate();
        String msg = String.format(getString(R.string.FlightStatusShareMessage), flightDetail, statusResponse.getStatus(),
                DateFormatter.formatLocalized(etd, PortalManager.getInstance().getHourMinuteWith12HourSpaceFormatString(), FlightStatusDetailActivity.this), DateFormatter.formatLocalized(eta,
                        PortalManager.getInstance().getHourMinuteWith12HourSpaceFormatString(), FlightStatusDetailActivity.this),
                AppUtils.getAppName(FlightStatusDetailActivity.this), settings.getValue("APP_URL"));
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        // Html.fromHtml turns the message's markup into styled text before it is stored as
        // EXTRA_TEXT.
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(msg));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.FlightStatusShareSubject, statusResponse.getAirlineName(), statusResponse.getFlightNumber()));
        PackageManager pm = getPackageManager();
        // The chooser is started only when at least one activity accepts the intent; otherwise the
        // click does nothing and shows no alert.
        List<ResolveInfo> emailAvailableApps = pm.queryIntentActivities(emailIntent, 0);
        if (emailAvailableApps.size() > 0) {
            startActivity(Intent.createChooser(emailIntent, "Share using"));
        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        Bundle bundle = newIntent.getExtras();
        statusResponse = (FlightStatusResponseSO) bundle.get("INIT_DATA");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the header each time the screen returns. With a null response, displayStatus
        // does nothing.
        displayStatus(statusResponse);
    }

    /**
     * Hides every existing fragment, then shows the one for the code (0 details, 1 map, 2 weather)
     * and stores that code as the counter; any other code leaves all fragments hidden and the
     * counter unchanged. For 2 with no weather fragment yet, it only starts the weather refresh
     * and commits with nothing visible. For example, on a first weather click the counter becomes
     * 2, details and map are hidden and the request is sent; once addWeatherFragment runs, it
     * calls this method again with 2, which finds the new fragment by tag and shows it.
     */
    public void showFragment(int fragmentInvisibleCode) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(detailsFragment);
        transaction.hide(mapFragment);
        if (weatherFragment != null) {
            transaction.hide(weatherFragment);
        }
        switch (fragmentInvisibleCode) {
            case 0:
                transaction.show(detailsFragment);
                viewModel.setStatusCounter(0);
                break;
            case 1:
                transaction.show(mapFragment);
                viewModel.setStatusCounter(1);
                break;
            case 2:
                weatherFragment = (FlightStatusWeatherFragment) getSupportFragmentManager().findFragmentByTag("flightStatusWeatherFragment");
                if (weatherFragment == null) {
                    applyAirportCodes();
                    ActivityNavigator.execute(new StatusRefreshCommand(FlightStatusDetailActivity.this), statusResponse, true);
                } else {
                    weatherFragment = (FlightStatusWeatherFragment) getSupportFragmentManager().findFragmentByTag("flightStatusWeatherFragment");
                    transaction.show(weatherFragment);
                    viewModel.setStatusCounter(2);
                }
                break;
        }
        // Executed right away, so the new visibility is in effect when this method returns.
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Copies the response's origin and destination codes into its own criteria, changing the
     * object that is later sent with StatusRefreshCommand. It does nothing when the response or
     * its criteria are null.
     */
    private void applyAirportCodes() {
        // adapt the flight status so that weather response can have airport codes
        if (statusResponse != null && statusResponse.getCriteria() != null) {
            statusResponse.getCriteria().setDepartAirportCode(statusResponse.getOriginAirportCode());
            statusResponse.getCriteria().setArrivalAirportCode(statusResponse.getDestinationAirportCode());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // The current response is stored inside the view model so the restore path in onCreate can
        // read both from one key. If onCreate took an alert path, viewModel is null and nothing
        // extra is saved.
        if (viewModel != null) {
            viewModel.setFlightStatusResponseSO(statusResponse);
            outState.putSerializable("outState", viewModel);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Makes the given response current and fills the header from it. Views guarded by null or
     * empty checks keep their previous text when the new value is missing.
     */
    public void displayStatus(FlightStatusResponseSO statusResponse) {

        this.statusResponse = statusResponse;

        if (this.statusResponse != null) {
            statusTextView.setText(this.statusResponse.getStatus());
            // getStatusIcon must run before the estimated-time block below, because it resets and
            // then sets the two time flags that block reads.
            statusImageView.setImageResource(getStatusIcon(this.statusResponse.getStatusCode()));

            if (this.statusResponse.getAirlineName() != null && this.statusResponse.getFlightNumber() != null) {
                airlineNameView.setText(this.statusResponse.getAirlineName() + " " + getString(R.string.ScreenTxtFlight) + " " + this.statusResponse.getFlightNumber());
            }

            if (this.statusResponse.getOriginAirportCode() != null && this.statusResponse.getOriginAirportCode().length() > 0) {
                sourceAirportCodeView.setText(this.statusResponse.getOriginAirportCode());
            }

            if (this.statusResponse.getDestinationAirportCode() != null && this.statusResponse.getDestinationAirportCode().length() > 0) {
                destAirportCodeView.setText(this.statusResponse.getDestinationAirportCode());
            }

            // The last-update stamp is the device's current time when the header is drawn, not a
            // time taken from the response.
            lastUpdateView.setText(getString(R.string.last_update_on) + ": " + DateFormatter.format(new Date(), "hh:mm a, dd MMM yyyy", this));

            StringBuilder operatedBy = new StringBuilder();

            // The operated-by line appears only when both its code and name are non-empty, as the
            // operated-by text followed by "(code) name". The on-behalf pair is appended only when
            // both of its values are non-empty too. In every other case the view is hidden.
            if (this.statusResponse.getOperatedByAirlineCode() != null && this.statusResponse.getOperatedByAirlineName() != null) {
                if (this.statusResponse.getOperatedByAirlineCode().length() > 0 && this.statusResponse.getOperatedByAirlineName().length() > 0) {
                    operatedBy.append(getString(R.string.ScreenTextOperatedBy) + " (" + this.statusResponse.getOperatedByAirlineCode() + ") " + this.statusResponse.getOperatedByAirlineName());

                    if (this.statusResponse.getOperatedBehalfAirlineCode() != null && this.statusResponse.getOperatedBehalfAirlineName() != null && this.statusResponse.getOperatedBehalfAirlineCode().length() > 0
                            && this.statusResponse.getOperatedBehalfAirlineName().length() > 0) {
                        operatedBy.append(" " + getString(R.string.ScreenTextOperatedByOnBehalf) + " (" + this.statusResponse.getOperatedBehalfAirlineCode() + ") "
                                + this.statusResponse.getOperatedBehalfAirlineName());
                    }

                    if (operatedBy.toString().length() > 0) {
                        operatedByView.setText(operatedBy.toString());
                        operatedByView.setVisibility(View.VISIBLE);
                    }
                } else {
                    operatedByView.setVisibility(View.GONE);
                }
            } else {
                operatedByView.setVisibility(View.GONE);
            }

            // The two flags give three outcomes: hidden gives an empty line, showArrivalTime gives
            // the arrival time, and otherwise the departure time is shown. Each time prefers the
            // estimated gate time, then the estimated runway time, then the plain date, formatted
            // as "hh:mm a". For example, status "D" sets showArrivalTime, so a gate arrival
            // estimate is shown, while status "C" blanks the line.
            if (!estimatedTimeHidden) {
                if (showArrivalTime) {
                    String arrive = getString(R.string.ScreenTxtFlightStatusDetailEstimatedTimeArrival);
                    if (this.statusResponse.getEstimatedGateArrivalDate() != null) {
                        estimatedArrivalView.setText(arrive + " " + DateFormatter.format(this.statusResponse.getEstimatedGateArrivalDate(), "hh:mm a", this));
                    } else {
                        if (this.statusResponse.getEstimatedRunwayArrivalDate() != null) {
                            estimatedArrivalView.setText(arrive + " " + DateFormatter.format(this.statusResponse.getEstimatedRunwayArrivalDate(), "hh:mm a", this));
                        } else {
                            estimatedArrivalView.setText(arrive + " " + DateFormatter.format(this.statusResponse.getArrivalDate(), "hh:mm a", this));
                        }
                    }
                } else {
                    String depart = getString(R.string.ScreenTxtFlightStatusDetailEstimatedTimeDeparture);
                    if (this.statusResponse.getEstimatedGateDepartureDate() != null) {
                        estimatedArrivalView.setText(depart + " " + DateFormatter.format(this.statusResponse.getEstimatedGateDepartureDate(), "hh:mm a", this));
                    } else {
                        if (this.statusResponse.getEstimatedRunwayDepartureDate() != null) {
                            estimatedArrivalView.setText(depart + " " + DateFormatter.format(this.statusResponse.getEstimatedRunwayDepartureDate(), "hh:mm a", this));
                        } else {
                            estimatedArrivalView.setText(depart + " " + DateFormatter.format(this.statusResponse.getDepartureDate(), "hh:mm a", this));
                        }
                    }
                }
            } else {
                estimatedArrivalView.setText("");
            }
        }
    }

    // returns the drawable resource id for the status code
    public int getStatusIcon(String statusCode) {
        int icon;

        // Matching ignores case. Besides the icon, this sets the time flags used by displayStatus,
        // starting from both cleared. Unrecognised codes are treated like
        // "U", and a null code throws.
        showArrivalTime = false;
        estimatedTimeHidden = false;
        if (statusCode.equalsIgnoreCase("A")) {
            icon = R.drawable.flight_status_arrived;
            showArrivalTime = true;
        } else if (statusCode.equalsIgnoreCase("C")) {
            icon = R.drawable.flight_status_cancelled;
            estimatedTimeHidden = true;
        } else if (statusCode.equalsIgnoreCase("D")) {
            icon = R.drawable.flight_status_departed;
            showArrivalTime = true;
        } else if (statusCode.equalsIgnoreCase("L")) {
            icon = R.drawable.flight_status_landed;
            estimatedTimeHidden = true;
        } else if (statusCode.equalsIgnoreCase("NO")) {
            icon = R.drawable.flight_status_not_operational;
            showArrivalTime = true;
        } else if (statusCode.equalsIgnoreCase("R")) {
            // "R" sets neither flag, so displayStatus shows the departure time.
            icon = R.drawable.flight_status_redirected;
        } else if (statusCode.equalsIgnoreCase("S")) {
            icon = R.drawable.flight_status_scheduled;
            showArrivalTime = false;
        } else if (statusCode.equalsIgnoreCase("U")) {
            icon = R.drawable.flight_status_unknown;
            estimatedTimeHidden = true;
        } else {
            icon = R.drawable.flight_status_unknown;
            estimatedTimeHidden = true;
        }

        return icon;
    }

    /**
     * Fills the details fragment's model from the current response; with false, it only fetches
     * the instance. Calendar.setTime dereferences its Date, so the scheduled gate departure,
     * departure and arrival dates must be non-null here.
     */
    public void initDetailsViewModel(boolean isResultFound) {
        detailsViewModel = FlightStatusDetailsFragmentViewModel.getInstance();
        if (isResultFound) {

            // matches("") is true only for the empty string, so a null or empty city name falls
            // back to a lookup by airport code through AirlineUtils.
            String sourceCity = statusResponse.getDepartureCityName() != null && !statusResponse.getDepartureCityName().matches("") ?
                    statusResponse.getDepartureCityName()
                    : AirlineUtils.getCityName(FlightStatusDetailActivity.this, statusResponse.getOriginAirportCode());

            detailsViewModel.setOriginAirportName(sourceCity);
            detailsViewModel.setDepartureTerminal(statusResponse.getDepartureTerminal());
            detailsViewModel.setDepartureGate(statusResponse.getDepartureGate());
            Calendar schDepartureTime = Calendar.getInstance();
            schDepartureTime.setTime(statusResponse.getScheduledGateDepartureDate());
            detailsViewModel.setScheduledGateDepartureDate(schDepartureTime);
            Calendar estDepartureTime = Calendar.getInstance();
            estDepartureTime.setTime(statusResponse.getDepartureDate());
            detailsViewModel.setDepartureDate(estDepartureTime);
            String destCity = statusResponse.getArrivalCityName() != null && !statusResponse.getArrivalCityName().matches("") ?
                    statusResponse.getArrivalCityName()
                    : AirlineUtils.getCityName(FlightStatusDetailActivity.this, statusResponse.getDestinationAirportCode());
            detailsViewModel.setDestinationAirportName(destCity);
            detailsViewModel.setArrivalTerminal(statusResponse.getArrivalTerminal());
            detailsViewModel.setArrivalGate(statusResponse.getArrivalGate());
            Calendar estArrivalTime = Calendar.getInstance();
            estArrivalTime.setTime(statusResponse.getArrivalDate());
            detailsViewModel.setArrivalDate(estArrivalTime);
            Calendar atd = Calendar.getInstance();
            // The actual departure is set only when the response has one. The actual arrival below
            // is always set, and holds the current time when the response has none.
            Date actualDeperture = statusResponse.getActualGateDepartureDate();
            if (actualDeperture != null) {
                atd.setTime(actualDeperture);
                detailsViewModel.setActualDepartureTime(atd);
            }
            Calendar ata = Calendar.getInstance();
            if (statusResponse.getActualGateArrivalDate() != null)
                ata.setTime(statusResponse.getActualGateArrivalDate());
            detailsViewModel.setActualArrivalTime(ata);
        }
    }

    /**
     * Copies both airports' coordinates and the status code into the map model; with false, it
     * only fetches the instance.
     */
    public void initMapViewModel(boolean isResultFound) {
        mapViewModel = FlightStatusMapFragmentViewModel.getInstance();
        if (isResultFound) {
            mapViewModel.setDepartureAirportLatitude(statusResponse.getDepartureAirportLatitude());
            mapViewModel.setDepartureAirportLongitude(statusResponse.getDepartureAirportLongitude());
            mapViewModel.setArrivalAirportLatitude(statusResponse.getArrivalAirportLatitude());
            mapViewModel.setArrivalAirportLongitude(statusResponse.getArrivalAirportLongitude());
            mapViewModel.setStatusCode(statusResponse.getStatusCode());
        }
    }

    /**
     * Rebuilds both models from the current response and pushes them into the existing fragments,
     * so detailsFragment and mapFragment must already exist. Neither the weather fragment nor the
     * header is touched.
     */
    public void refreshFragments() {
        // prepare all to be shown
        initDetailsViewModel(true);
        initMapViewModel(true);
        detailsFragment.updateViewModel(detailsViewModel);
        mapFragment.updateViewModel(mapViewModel);
        mapFragment.refreshView();
        detailsFragment.refreshView();
    }

    /**
     * Creates the weather fragment from the response's two weather responses after
     * fillMissingFields has put city names on them. It then adds the fragment to the shared frame
     * under the tag showFragment looks for, and shows it by passing 2 to showFragment.
     */
    public void addWeatherFragment() {
        // fill some missing fields for weather
        fillMissingFields();
        weatherFragment = FlightStatusWeatherFragment.newInstance(statusResponse.getDepartWeatherResponse(), statusResponse.getArrivalWeatherResponse());
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.flight_status_options_frame_layout, weatherFragment, "flightStatusWeatherFragment");
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
            viewModel.setStatusCounter(2);
            showFragment(viewModel.getStatusCounter());
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    /**
     * Makes the given response current. An existing weather fragment receives the new weather in
     * place; otherwise the fragment is added and shown. Apart from the last-update line, the
     * header is not redrawn here.
     */
    public void updateWeatherData(FlightStatusResponseSO resultObj) {
        statusResponse = resultObj;
        //check if some fragment is already available
        if (weatherFragment != null) {
            // fill some missing fields for weather
            fillMissingFields();
            weatherFragment.updateWeather(statusResponse.getDepartWeatherResponse(), statusResponse.getArrivalWeatherResponse());
        } else {
            addWeatherFragment();
        }
        lastUpdateView.setText("Last updated on: " + DateFormatter.format(new Date(), "hh:mm a, dd MMM yyyy", this));
    }

    /**
     * Resolves both city names the same way initDetailsViewModel does, but writes them back into
     * the response. It then copies them onto the departure and arrival weather responses when
     * those exist, and does nothing without a response.
     */
    private void fillMissingFields() {
        // fill some missing fields for weather

        if (statusResponse != null) {

            String sourceCity = statusResponse.getDepartureCityName() != null && !statusResponse.getDepartureCityName().matches("") ?
                    statusResponse.getDepartureCityName()
                    : AirlineUtils.getCityName(FlightStatusDetailActivity.this, statusResponse.getOriginAirportCode());
            statusResponse.setDepartureCityName(sourceCity);

            String destCity = statusResponse.getArrivalCityName() != null && !statusResponse.getArrivalCityName().matches("") ?
                    statusResponse.getArrivalCityName()
                    : AirlineUtils.getCityName(FlightStatusDetailActivity.this, statusResponse.getDestinationAirportCode());
            statusResponse.setArrivalCityName(destCity);

            if (statusResponse != null && statusResponse.getDepartWeatherResponse() != null) {
                statusResponse.getDepartWeatherResponse().setAirportCityName(statusResponse.getDepartureCityName());
            }
            if (statusResponse != null && statusResponse.getArrivalWeatherResponse() != null) {
                statusResponse.getArrivalWeatherResponse().setAirportCityName(statusResponse.getArrivalCityName());
            }
        }
    }
}

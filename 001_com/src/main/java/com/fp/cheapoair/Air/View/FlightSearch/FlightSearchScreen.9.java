package com.fp.cheapoair.Air.View.FlightSearch;

import android.view.View;
import android.widget.RelativeLayout;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.AvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.MulticityAvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Mediator.FlightSearch.MultiCityFlightsMediator;
import com.fp.cheapoair.Air.Mediator.FlightSearch.SearchFlightsMediator;
import com.fp.cheapoair.Air.Mediator.FlightSearch.SearchOneWayFlightsMediator;
import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationSelectionDB;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Mediator.LocationDetailsAsyncTask;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.kahuna.sdk.KahunaAnalytics;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class FlightSearchScreen extends BaseScreen implements LocationDetailsAsyncTask.LocationDetailsListner {
    String travelClassType = "ECONOMY";
    GregorianCalendar selectedDepartDate;
    GregorianCalendar selectedReturnDate;
    int selectedSegmentNumber;
    String travelTripType = "Round Trip";
    boolean isMainMenuClicked = false;
    boolean isdirectFlightSelected = false;
    String countAdults = "1";
    String countSeniors = "0";
    String countChildren = "0";
    String countInfantsOnSeat = "0";
    String countInfantsOnLap = "0";
    /**
     * Placeholder values stand for "not yet chosen": "---" for airports, "..." for day and month
     * labels, "N/A" for dates, and "11 AM" for times.
     */
    String departAirportCode = "---";
    String departCountryCode = "";
    String returnAirportCode = "---";
    String depart_date_month_name = "...";
    String depart_date_day = "...";
    String depart_date = "N/A";
    String depart_time = "11 AM";
    String roundTripDepartAirportCode = "---";
    String roundTripDepartCountryCode = "";
    String roundTripReturnAirportCode = "---";
    String roundTripDepart_date_month_name = "...";
    String roundTripDepart_date_day = "...";
    String roundTripDepart_date = "N/A";
    String roundTripDepart_time = "11 AM";

    String roundTripReturn_date_month_name = "...";
    String roundTripReturn_date_day = "...";
    String roundTripReturn_date = "N/A";
    String roundTripReturn_time = "11 AM";

    String multicityDepartAirportCode1 = "---";
    String multicityReturnAirportCode1 = "---";
    String multicityDepart_date_month_name1 = "...";
    String multicityDepart_date_day1 = "...";
    String multicityDepart_date1 = "N/A";
    String multicityDepart_time1 = "11 AM";

    String multicityDepartAirportCode2 = "---";
    String multicityReturnAirportCode2 = "---";
    String multicityDepart_date_month_name2 = "...";
    String multicityDepart_date_day2 = "...";
    String multicityDepart_date2 = "N/A";
    String multicityDepart_time2 = "11 AM";

    String multicityDepartAirportCode3 = "---";
    String multicityReturnAirportCode3 = "---";
    String multicityDepart_date_month_name3 = "...";
    String multicityDepart_date_day3 = "...";
    String multicityDepart_date3 = "N/A";
    String multicityDepart_time3 = "11 AM";

    String multicityDepartAirportCode4 = "---";
    String multicityReturnAirportCode4 = "---";
    String multicityDepart_date_month_name4 = "...";
    String multicityDepart_date_day4 = "...";
    String multicityDepart_date4 = "N/A";
    String multicityDepart_time4 = "11 AM";

    String multicityDepartAirportCode5 = "---";
    String multicityReturnAirportCode5 = "---";
    String multicityDepart_date_month_name5 = "...";
    String multicityDepart_date_day5 = "...";
    String multicityDepart_date5 = "N/A";
    String multicityDepart_time5 = "11 AM";

    String multicityDepartAirportCode6 = "---";
    String multicityReturnAirportCode6 = "---";
    String multicityDepart_date_month_name6 = "...";
    String multicityDepart_date_day6 = "...";
    String multicityDepart_date6 = "N/A";
    String multicityDepart_time6 = "11 AM";
    /**
     * These layouts are the optional multicity rows. Their visibility decides whether segments 3
     * to 6 are included in a search.
     */
    RelativeLayout layout_multicity_segment3, layout_multicity_segment4,
            layout_multicity_segment5, layout_multicity_segment6;

    SearchFlightsMediator searchFlightsMediator = null;
    SearchOneWayFlightsMediator searchOneWayFlightsMediator = null;
    MultiCityFlightsMediator multiCityFlightsMediator = null;
    String strDevOption = "";
    String deepLinkReferral = "Default";
    
    @Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();

        // isMainMenuClicked is set before the search is launched, so a repeated tap does not start
        // a second search. isValidateScreenData is only evaluated while the flag is still false.
        if (!isMainMenuClicked && isValidateScreenData()) {

            FlightUtility.setFLIGHT_DUPLICATE_BOOKING_FLAG(false);
            FlightUtility.setLOG_EVENTS_ON_PRICE_SUMMARY(true);
            isMainMenuClicked = true;
            // The shared filter service is torn down before each new search is launched.
            FlightFilterService.getInstance().deinit();

            /** One way / Round trip tab selected. **/
            if (travelTripType.equalsIgnoreCase("One Way")
                    || travelTripType.equalsIgnoreCase("Round Trip")) {

                AvailableFlightsScreenSO availableFlightsScreenSO = new AvailableFlightsScreenSO();
                availableFlightsScreenSO.setDeepLinkReferral(deepLinkReferral);
                availableFlightsScreenSO.setNumAdults(countAdults);
                
                // countAdults is parsed as an integer here. A non-numeric value throws before any
                // mediator is launched. A zero count marks the booking as non-adult.
                if(Integer.parseInt(countAdults)>0) {
                    availableFlightsScreenSO.setIsAdultBooking(true);
                }else {
                    availableFlightsScreenSO.setIsAdultBooking(false);
                }
                availableFlightsScreenSO.setNumChild(countChildren);
                availableFlightsScreenSO.setNumInfantInLap(countInfantsOnLap);
                availableFlightsScreenSO.setNumInfantOnSeat(countInfantsOnSeat);
                availableFlightsScreenSO.setNumSeniors(countSeniors);
                availableFlightsScreenSO.setTypeOfTrip(travelTripType);
                availableFlightsScreenSO.setTravelClass(travelClassType);

                if (isdirectFlightSelected)
                    availableFlightsScreenSO.setIsDirectFlight("true");
                else
                    availableFlightsScreenSO.setIsDirectFlight("false");
                
                // The return location is passed only when one was chosen; otherwise the search
                // object keeps its own default.
                if(selectedReturnLocation!=null) {
                    availableFlightsScreenSO.setReturnLocation(selectedReturnLocation);
                }

                // Round trip and one way read separate field sets, so each tab keeps its own
                // airports, dates and times.
                if (travelTripType.equalsIgnoreCase("Round Trip")) {

                    availableFlightsScreenSO.setDepartDay(roundTripDepart_date_day);
                    availableFlightsScreenSO.setDepartAirportCode(roundTripDepartAirportCode);
                    availableFlightsScreenSO.setDepartCountryCode(roundTripDepartCountryCode);
                    availableFlightsScreenSO.setDepartMonth(roundTripDepart_date_month_name);

                    availableFlightsScreenSO.setReturnAirportCode(roundTripReturnAirportCode);
                    availableFlightsScreenSO.setReturnDay(roundTripReturn_date_day);
                    availableFlightsScreenSO.setReturnMonth(roundTripReturn_date_month_name);

                    selectedDepartDate = ServiceUtilityFunctions.getDate(roundTripDepart_date, "-");
                    availableFlightsScreenSO.setSelectedDepartDate(selectedDepartDate);

                    selectedReturnDate = ServiceUtilityFunctions.getDate(roundTripReturn_date, "-");
                    availableFlightsScreenSO.setSelectedReturnDate(selectedReturnDate);

                    availableFlightsScreenSO.setDepart_date(roundTripDepart_date);
                    availableFlightsScreenSO.setReturn_date(roundTripReturn_date);

                    availableFlightsScreenSO.setDepartTime(getUserSelectedtime(roundTripDepart_time));
                    availableFlightsScreenSO.setReturnTime(getUserSelectedtime(roundTripReturn_time));

                    Map<String, String> parameters = new HashMap<String, String>();
                    parameters.put("Source_Airport", roundTripDepartAirportCode);
                    parameters.put("Destination_Airport", roundTripReturnAirportCode);

                    // strDevOption is appended to the event label. With its default empty value
                    // the label is just "ROUND-TRIP".
                    AnalyticsTrackingUtility.generateGAEvent("Air Search", "ROUND-TRIP" + strDevOption, 0L);

                    searchFlightsMediator = new SearchFlightsMediator(this);
                    // The mediator is launched before the Kahuna report. A failure in date
                    // formatting or tracking is printed and does not undo or block the search.
                    AbstractMediator.launchMediator(searchFlightsMediator, availableFlightsScreenSO, true);
                    try {
                    	reportKahunaFlightSearchEvent(roundTripReturnAirportCode,ServiceUtilityFunctions.getDateFormattedInISO(selectedDepartDate),false);
					} catch (Exception e) {
						e.printStackTrace();
					}
                    addAdxFlightSearchPageEvent(travelTripType, roundTripDepart_date, roundTripReturn_date);
                }

                if (travelTripType.equalsIgnoreCase("One Way")) {

                    availableFlightsScreenSO.setDepartDay(depart_date_day);
                    availableFlightsScreenSO.setDepartAirportCode(departAirportCode);
                    availableFlightsScreenSO.setDepartCountryCode(departCountryCode);
                    availableFlightsScreenSO.setDepartMonth(depart_date_month_name);

                    availableFlightsScreenSO.setReturnAirportCode(returnAirportCode);

                    // One-way searches set only depart-side values; no return date or return time
                    // is passed.
                    selectedDepartDate = ServiceUtilityFunctions.getDate(depart_date, "-");
                    availableFlightsScreenSO.setSelectedDepartDate(selectedDepartDate);

                    availableFlightsScreenSO.setDepart_date(depart_date);

                    availableFlightsScreenSO.setDepartTime(getUserSelectedtime(depart_time));

                    Map<String, String> parameters = new HashMap<String, String>();

                    parameters.put("Source_Airport", departAirportCode);
                    parameters.put("Destination_Airport", returnAirportCode);

                    AnalyticsTrackingUtility.generateGAEvent("Air Search", "ONE-WAY" + strDevOption, 0L);

                    searchOneWayFlightsMediator = new SearchOneWayFlightsMediator(this);
                    AbstractMediator.launchMediator(searchOneWayFlightsMediator, availableFlightsScreenSO, true);
                    try {
                    	reportKahunaFlightSearchEvent(returnAirportCode,ServiceUtilityFunctions.getDateFormattedInISO(selectedDepartDate),false);
					} catch (Exception e) {
						e.printStackTrace();
					}
                    addAdxFlightSearchPageEvent(travelTripType, depart_date, null);
                }
            }

            /** Multi city tab selected. **/
            if (travelTripType.equalsIgnoreCase("Multicity")) {

                // The deep-link referral is only set on the one-way and round-trip search object;
                // the multicity object does not receive it.
                MulticityAvailableFlightsScreenSO multicityAvailableFlightsScreenSO = new MulticityAvailableFlightsScreenSO();
                multicityAvailableFlightsScreenSO.setNumAdults(countAdults);
                multicityAvailableFlightsScreenSO.setNumChild(countChildren);
                multicityAvailableFlightsScreenSO.setNumInfantInLap(countInfantsOnLap);
                multicityAvailableFlightsScreenSO.setNumInfantOnSeat(countInfantsOnSeat);
                multicityAvailableFlightsScreenSO.setNumSeniors(countSeniors);
                multicityAvailableFlightsScreenSO.setTypeOfTrip(travelTripType);
                multicityAvailableFlightsScreenSO.setTravelClass(travelClassType);

                if(Integer.parseInt(countAdults)>0) {
                    multicityAvailableFlightsScreenSO.setIsAdultBooking(true);
                }else {
                    multicityAvailableFlightsScreenSO.setIsAdultBooking(false);
                }

                if (isdirectFlightSelected)
                    multicityAvailableFlightsScreenSO.setIsDirectFlight("true");
                else
                    multicityAvailableFlightsScreenSO.setIsDirectFlight("false");

                /** Segment 1. **/
                multicityAvailableFlightsScreenSO.setDepartDay1(multicityDepart_date_day1);
                // Segments 1 and 2 are always copied, whatever their visibility or date state.
                multicityAvailableFlightsScreenSO.setDepartAirportCode1(multicityDepartAirportCode1);
                multicityAvailableFlightsScreenSO.setDepartMonth1(multicityDepart_date_month_name1);
                multicityAvailableFlightsScreenSO.setReturnAirportCode1(multicityReturnAirportCode1);

                selectedDepartDate = ServiceUtilityFunctions.getDate(multicityDepart_date1, "-");
                multicityAvailableFlightsScreenSO.setSelectedDepartDate1(selectedDepartDate);

                multicityAvailableFlightsScreenSO.setDepart_date1(multicityDepart_date1);
                multicityAvailableFlightsScreenSO.setDepartTime1(getUserSelectedtime(multicityDepart_time1));

                /** Segment 2. **/
                multicityAvailableFlightsScreenSO.setDepartDay2(multicityDepart_date_day2);
                multicityAvailableFlightsScreenSO.setDepartAirportCode2(multicityDepartAirportCode2);
                multicityAvailableFlightsScreenSO.setDepartMonth2(multicityDepart_date_month_name2);
                multicityAvailableFlightsScreenSO.setReturnAirportCode2(multicityReturnAirportCode2);

                selectedDepartDate = ServiceUtilityFunctions.getDate(multicityDepart_date2, "-");
                multicityAvailableFlightsScreenSO.setSelectedDepartDate2(selectedDepartDate);

                multicityAvailableFlightsScreenSO.setDepart_date2(multicityDepart_date2);
                multicityAvailableFlightsScreenSO.setDepartTime2(getUserSelectedtime(multicityDepart_time2));

                // Segment 2 is the last segment unless later ones are added below. destAirport,
                // selectedDepartDate and the selected segment therefore end up describing the
                // highest included segment, and that segment's destination and date are what the
                // Kahuna event reports.
                String destAirport = multicityReturnAirportCode2;
                selectedSegmentNumber = 2;
                multicityAvailableFlightsScreenSO.setSelectedSegment("2");

                /** Segment 3. **/
                if (layout_multicity_segment3.getVisibility() == View.VISIBLE) {
                    // An optional segment is sent only when its row is visible and a date was
                    // picked. "N/A" is the unpicked placeholder set in the field defaults. Each of
                    // segments 3 to 6 is checked on its own, so the last one that passes sets the
                    // selected segment.
                    if (!multicityDepart_date3.equalsIgnoreCase("N/A")) {
                        multicityAvailableFlightsScreenSO.setDepartDay3(multicityDepart_date_day3);
                        multicityAvailableFlightsScreenSO.setDepartAirportCode3(multicityDepartAirportCode3);
                        multicityAvailableFlightsScreenSO.setDepartMonth3(multicityDepart_date_month_name3);
                        multicityAvailableFlightsScreenSO.setReturnAirportCode3(multicityReturnAirportCode3);

                        selectedDepartDate = ServiceUtilityFunctions.getDate(multicityDepart_date3, "-");
                        multicityAvailableFlightsScreenSO.setSelectedDepartDate3(selectedDepartDate);

                        multicityAvailableFlightsScreenSO.setDepart_date3(multicityDepart_date3);
                        multicityAvailableFlightsScreenSO.setDepartTime3(getUserSelectedtime(multicityDepart_time3));

                        destAirport = multicityReturnAirportCode3;
                        selectedSegmentNumber = 3;
                        multicityAvailableFlightsScreenSO.setSelectedSegment("3");
                    }
                }

                /** Segment 4. **/
                if (layout_multicity_segment4.getVisibility() == View.VISIBLE) {
                    if (!multicityDepart_date4.equalsIgnoreCase("N/A")) {
                        multicityAvailableFlightsScreenSO.setDepartDay4(multicityDepart_date_day4);
                        multicityAvailableFlightsScreenSO.setDepartAirportCode4(multicityDepartAirportCode4);
                        multicityAvailableFlightsScreenSO.setDepartMonth4(multicityDepart_date_month_name4);
                        multicityAvailableFlightsScreenSO.setReturnAirportCode4(multicityReturnAirportCode4);

                        selectedDepartDate = ServiceUtilityFunctions.getDate(multicityDepart_date4, "-");
                        multicityAvailableFlightsScreenSO.setSelectedDepartDate4(selectedDepartDate);

                        multicityAvailableFlightsScreenSO.setDepart_date4(multicityDepart_date4);
                        multicityAvailableFlightsScreenSO.setDepartTime4(getUserSelectedtime(multicityDepart_time4));

                        destAirport = multicityReturnAirportCode4;
                        selectedSegmentNumber = 4;
                        multicityAvailableFlightsScreenSO.setSelectedSegment("4");
                    }
                }

                /** Segment 5. **/
                if (layout_multicity_segment5.getVisibility() == View.VISIBLE) {
                    if (!multicityDepart_date5.equalsIgnoreCase("N/A")) {
                        multicityAvailableFlightsScreenSO.setDepartDay5(multicityDepart_date_day5);
                        multicityAvailableFlightsScreenSO.setDepartAirportCode5(multicityDepartAirportCode5);
                        multicityAvailableFlightsScreenSO.setDepartMonth5(multicityDepart_date_month_name5);
                        multicityAvailableFlightsScreenSO.setReturnAirportCode5(multicityReturnAirportCode5);

                        selectedDepartDate = ServiceUtilityFunctions.getDate(multicityDepart_date5, "-");
                        multicityAvailableFlightsScreenSO.setSelectedDepartDate5(selectedDepartDate);

                        multicityAvailableFlightsScreenSO.setDepart_date5(multicityDepart_date5);
                        multicityAvailableFlightsScreenSO.setDepartTime5(getUserSelectedtime(multicityDepart_time5));

                        destAirport = multicityReturnAirportCode5;
                        selectedSegmentNumber = 5;
                        multicityAvailableFlightsScreenSO.setSelectedSegment("5");
                    }
                }

                /** Segment 6. **/
                if (layout_multicity_segment6.getVisibility() == View.VISIBLE) {
                    if (!multicityDepart_date6.equalsIgnoreCase("N/A")) {
                        multicityAvailableFlightsScreenSO.setDepartDay6(multicityDepart_date_day6);
                        multicityAvailableFlightsScreenSO.setDepartAirportCode6(multicityDepartAirportCode6);
                        multicityAvailableFlightsScreenSO.setDepartMonth6(multicityDepart_date_month_name6);
                        multicityAvailableFlightsScreenSO.setReturnAirportCode6(multicityReturnAirportCode6);

                        selectedDepartDate = ServiceUtilityFunctions.getDate(multicityDepart_date6, "-");
                        multicityAvailableFlightsScreenSO.setSelectedDepartDate6(selectedDepartDate);

                        multicityAvailableFlightsScreenSO.setDepart_date6(multicityDepart_date6);
                        multicityAvailableFlightsScreenSO.setDepartTime6(getUserSelectedtime(multicityDepart_time6));

                        destAirport = multicityReturnAirportCode6;
                        selectedSegmentNumber = 6;
                        multicityAvailableFlightsScreenSO.setSelectedSegment("6");
                    }
                }

                AnalyticsTrackingUtility.generateGAEvent("Air Search", "MULTI-CITY" + strDevOption, 0L);

                multiCityFlightsMediator = new MultiCityFlightsMediator(this);
                AbstractMediator.launchMediator(multiCityFlightsMediator, multicityAvailableFlightsScreenSO, true);
                try {
                	reportKahunaFlightSearchEvent(destAirport,ServiceUtilityFunctions.getDateFormattedInISO(selectedDepartDate),true);
				} catch (Exception e) {
					e.printStackTrace();
				}
            }

            // This runs for every trip type after a search is launched. A travelTripType matching
            // none of the three tabs launches no search but still reaches this point.
            saveRecentSearchData();

            // The A/B test event fires only while "share_app_applicable" is false. Its label
            // depends on whether "app_with_share_feature" is set.
            if(AppPreference.getAppPreference(instance, "share_app_applicable", false) == false){

                if(AppPreference.getAppPreference(instance, "app_with_share_feature", false) == true)
                    AnalyticsTrackingUtility.generateGAEvent("Air Search - Share App", "AB TEST", 0L);
                else
                    AnalyticsTrackingUtility.generateGAEvent("Air Search - Promo Code", "AB TEST", 0L);
            }
        }
		
	}

    /**
     * Reports the search to Kahuna as an event, and stores the destination and depart date as user
     * attributes.
     */
    void reportKahunaFlightSearchEvent(String destinationAirport,String departdate,boolean isMutiCity) {
    	KahunaAnalytics.trackEvent("flights_searched");
    	Map<String, String> attributes = new HashMap<String, String>();
    	attributes.put("last_flight_search_destination", destinationAirport);
    	attributes.put("last_flight_search_depart_date", departdate);
    	// For one way and round trip, the chosen location's city name is used when present,
    	// falling back to the airport code. Multicity always reports the airport code.
    	attributes.put("last_flight_search_destination_city", (!isMutiCity) ? ( (selectedReturnLocation != null && selectedReturnLocation.getCityName() != null) ? selectedReturnLocation.getCityName() : destinationAirport ) : destinationAirport );
    	KahunaAnalytics.setUserAttributes(attributes);

    	
    }
    
    /**
     * Converts a label such as "3 PM" into a two-digit 24-hour string: "12 AM" gives "00", "9 AM"
     * gives "09", "12 PM" gives "12", "3 PM" gives "15". "Anytime" is treated as "11 AM", so it
     * gives "11". Empty input, or input without a space-separated suffix, gives "00". A suffix
     * other than AM or PM also gives "00". A non-numeric hour throws NumberFormatException.
     */
    public String getUserSelectedtime(String time) {
        String selectedTime;

        if (time.equalsIgnoreCase("Anytime"))
            time = "11 AM";

        int temp_time = 0;

        if (time == null || time.length() == 0) {
            selectedTime = "00";
        } else {
            String[] userSelectedTimeArray = time.split(" ");

            if (userSelectedTimeArray == null || userSelectedTimeArray.length < 2) {
                selectedTime = "00";
            } else {

                if (userSelectedTimeArray[1].equalsIgnoreCase("AM")) {
                    // Midnight maps to hour 0 and noon stays 12; every other PM hour has 12 added.
                    if (Integer.parseInt(userSelectedTimeArray[0]) == 12) {
                        temp_time = 0;
                    } else {
                        temp_time = Integer.parseInt(userSelectedTimeArray[0]);
                    }
                } else if (userSelectedTimeArray[1].equalsIgnoreCase("PM")) {
                    if (Integer.parseInt(userSelectedTimeArray[0]) == 12) {
                        temp_time = Integer.parseInt(userSelectedTimeArray[0]);
                    } else {

                        temp_time = Integer.parseInt(userSelectedTimeArray[0]) + 12;
                    }
                }

                selectedTime = temp_time + "";

                // Pads single-digit hours so the result is always two characters, for example 7
                // becomes "07".
                if (selectedTime.trim().length() < 2)
                    selectedTime = "0" + selectedTime;
            }
        }

        return selectedTime;
    }

    /**
     * This is the chosen return location. It can be null, and every read here checks it first.
     */
    private LocationSelectionDB selectedReturnLocation;
}

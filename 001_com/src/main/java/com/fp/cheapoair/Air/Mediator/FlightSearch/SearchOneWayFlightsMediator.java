/*
 * Runs a one-way flight search in three phases. The pre-execute hook shows progress. The
 * background phase calls AirService, parses the reply, turns any empty result into a
 * NO_FLIGHT_FOUND_ERROR report, and on success ranks the segment table three ways into a
 * SortingListSO, then hands the result to FlightFilterService for bucketing. The post-execute hook
 * opens the listing screen and reports timings to analytics. The phases pass data through shared
 * fields (availableFlightsScreenSO, errorReportVO, hashTable), which dinitMemory nulls at the end,
 * so an instance serves a single search.
 */
package com.fp.cheapoair.Air.Mediator.FlightSearch;

import android.content.Context;

import com.fp.cheapoair.Air.Domain.FlightFilter.AirDepartReturnVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.AvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.SortingListSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlexiOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.Air.Service.FlightSearch.AirService;
import com.fp.cheapoair.Air.View.FlightSearch.HighResAvailableFlightsScreen;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataCache;
import com.fp.cheapoair.Base.Service.FileReadWriteUtility;
import com.fp.cheapoair.Base.Service.PerformanceUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SearchOneWayFlightsMediator extends AbstractMediator {

    public SearchOneWayFlightsMediator(Context context) {
        super(context);
        objContext = context;
        PerformanceUtility.setStartTime("TotalTime", System.currentTimeMillis());
        this.hashTable = RetrieveScreenContent.getContent(this.content_identifier, objContext);
        progressUpdate = ProgressUpdate.getInstance();
    }

    /**
     * Keys for the localized text loaded into hashTable. Only the screen title, the
     * validate_search message and the back button label are read in this class.
     */
    String[] content_identifier = {"availableFlightsScreen_screenTitle",
            "availableFlightsScreen_mainMenuLabel",
            "availableFlightsScreen_validate_search",
            "global_screentitle_cheapoair",
            "global_alertText_Ok",
            "global_buttonText_back"};

    /**
     * Search criteria taken from params[0] in doInBackground, then read by the sort comparators
     * and by onPostExecute to pick the screen transition.
     */
    AvailableFlightsScreenSO availableFlightsScreenSO = null;

    /**
     * Holds exactly one depart/return airport pair for this search and is stored into the
     * SortingListSO.
     */
    private ArrayList<AirDepartReturnVO> airDepartReturnCities = null;
    Context objContext = null;

    /**
     * Localized strings keyed by the entries of content_identifier. Every error description set
     * here comes from its validate_search entry.
     */
    Hashtable<String, String> hashTable = null;

    /**
     * variable to Store Progress Bar information
     */
    ProgressUpdate progressUpdate = null;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The progress dialog with its stop button is shown only when the inherited
        // screenWithProgress flag is set.
        if (screenWithProgress) {
            progressUpdate.startProgress(this, "Searching for our best flight deals...", "Stop Search");
        }


    }

    /**
     * Outcome of the background phase. onPostExecute passes it to checkServiceResponseSanity to
     * decide whether to open the results screen.
     */
    private ErrorReportVO errorReportVO;

    @Override
    protected Object doInBackground(Object... params) {

        if (params != null) {
            // params[0] must be an AvailableFlightsScreenSO, or the cast throws.
            availableFlightsScreenSO = (AvailableFlightsScreenSO) params[0];
            AirService airService = new AirService();
            // Registers the service with the base mediator before the network call is made.
            setAssociatedService(airService);
            airDepartReturnCities = new ArrayList<AirDepartReturnVO>();
            AirDepartReturnVO airDepartReturnVO = new AirDepartReturnVO();
            airDepartReturnVO.setDepart(availableFlightsScreenSO.getDepartAirportCode());
            airDepartReturnVO.setReturn(availableFlightsScreenSO.getReturnAirportCode());
            airDepartReturnCities.add(airDepartReturnVO);

            // Blocking search call using the depart and return airport codes, the depart date and
            // time, the cabin class and the five passenger counts. The raw reply string is then
            // parsed below.
            String response = airService.searchOneWayFlights(objContext, availableFlightsScreenSO.getDepartAirportCode(), availableFlightsScreenSO.getReturnAirportCode(),
                    availableFlightsScreenSO.getDepart_date(), availableFlightsScreenSO.getDepartTime(), availableFlightsScreenSO.getTravelClass(),
                    availableFlightsScreenSO.getNumAdults(), availableFlightsScreenSO.getNumChild(), availableFlightsScreenSO.getNumSeniors(),
                    availableFlightsScreenSO.getNumInfantInLap(), availableFlightsScreenSO.getNumInfantOnSeat());

            ServiceUtilityFunctions.drawXml(response, "OneWay.xml");

            // Closes the DownloadingTime interval before parsing starts, so parse time is measured
            // separately under ParsingTime.
            PerformanceUtility.setEndTime("DownloadingTime", System.currentTimeMillis());
            if (response != null && response != "") {
                PerformanceUtility.setStartTime("ParsingTime", System.currentTimeMillis());
                AvailableFlightsParser parser = new AvailableFlightsParser();
                // The base class parses the reply and returns the error report. Only a NO_ERROR
                // code goes on to the emptiness checks; any other code is kept as-is for
                // onPostExecute.
                errorReportVO = parseServiceResponse(response, parser);
                PerformanceUtility.setEndTime("ParsingTime", System.currentTimeMillis());

                if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {
                    if (parser.fpSearch_AirLowFaresRSVO != null) {
                        // Three cases count as "no flights": the parsed result has no segment
                        // reference, the segment table is null, or the table is empty. Each gets
                        // the same code and localized message.
                        if (parser.fpSearch_AirLowFaresRSVO.getSegmentReferenceVO() == null) {
                            errorReportVO.setErrorCode("NO_FLIGHT_FOUND_ERROR");
                            errorReportVO.setErrorDescription(hashTable.get("availableFlightsScreen_validate_search"));
                        } else {
                            if (parser.fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray() == null) {
                                errorReportVO.setErrorCode("NO_FLIGHT_FOUND_ERROR");
                                errorReportVO.setErrorDescription(hashTable.get("availableFlightsScreen_validate_search"));
                            } else if (parser.fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().size() == 0) {
                                errorReportVO.setErrorCode("NO_FLIGHT_FOUND_ERROR");
                                errorReportVO.setErrorDescription(hashTable.get("availableFlightsScreen_validate_search"));
                            } else {
                                // The trip type set here is read back later by initFilterService
                                // through getTypeOfTrip, so it must be set before
                                // manageAvailbleFlights runs.
                                availableFlightsScreenSO.setTypeOfTrip("ONEWAYTRIP");
                                availableFlightsScreenSO.setSelectedDepartDate(availableFlightsScreenSO.getSelectedDepartDate());

                                manageAvailbleFlights(parser.fpSearch_AirLowFaresRSVO);
                            }
                        }
                    } else {
                        errorReportVO.setErrorCode("NO_FLIGHT_FOUND_ERROR");
                        errorReportVO.setErrorDescription(hashTable.get("availableFlightsScreen_validate_search"));
                    }
                }
            } else {
                // A null reply never reached the parser, so a fresh report is created here instead
                // of updating one.
                errorReportVO = new ErrorReportVO();
                errorReportVO.setErrorCode("NO_FLIGHT_FOUND_ERROR");
                errorReportVO.setErrorDescription(hashTable.get("availableFlightsScreen_validate_search"));
            }
        } else {
            errorReportVO.setErrorCode("NO_FLIGHT_FOUND_ERROR");
            errorReportVO.setErrorDescription(hashTable.get("availableFlightsScreen_validate_search"));

        }
        return null;
    }

    @Override
    protected void onPostExecute(Object postFunction) {
        super.onPostExecute(postFunction);
        // When the sanity check fails, no screen is pushed and the method only falls through to
        // complete the progress and free memory.
        if (super.checkServiceResponseSanity(errorReportVO)) {
            HighResAvailableFlightsScreen availableFlightsScreen = new HighResAvailableFlightsScreen();

            // Flexi-date and result-expiry flows use a separate push helper. Both paths receive
            // the same title, "Continue", back-button label and search object.
            if (availableFlightsScreenSO.isFlexiDateScreen() || availableFlightsScreenSO.isHandleResultExpires()) {

                AbstractMediator.pushFlightListingScreenFromFlexiDate((BaseScreen) objContext, availableFlightsScreen, BaseScreen.SCREEN_WITH_HELP_MENU, hashTable.get("availableFlightsScreen_screenTitle"),
                        "Continue", hashTable.get("availableFlightsScreen_screenTitle"), false, hashTable.get("global_buttonText_back"),
                        availableFlightsScreenSO);

            } else {

                AbstractMediator.pushScreenWithHelpMenu((BaseScreen) objContext, availableFlightsScreen, BaseScreen.SCREEN_WITH_HELP_MENU, hashTable.get("availableFlightsScreen_screenTitle"),
                        "Continue", hashTable.get("availableFlightsScreen_screenTitle"), false, hashTable.get("global_buttonText_back"),
                        availableFlightsScreenSO);

            }

            // Each timing is sent only inside a fixed window in milliseconds: ServerTime 0–30000,
            // DownloadingTime 0–60000, TotalTime 0–120000. For example, a TotalTime of 125000 is
            // dropped, while 4000 is reported.
            PerformanceUtility.setEndTime("TotalTime", System.currentTimeMillis());
            if (PerformanceUtility.getValueFromMap("ServerTime") > 0 && PerformanceUtility.getValueFromMap("ServerTime") < 30000) {
                AnalyticsTrackingUtility.generateGATiming(PerformanceUtility.getValueFromMap("ServerTime"), "Flight Search Server Time", "One Way");
            }
            if (PerformanceUtility.getValueFromMap("DownloadingTime") > 0 && PerformanceUtility.getValueFromMap("DownloadingTime") < 60000) {
                AnalyticsTrackingUtility.generateGATiming(PerformanceUtility.getValueFromMap("DownloadingTime"), "Flight Search Client Downloading Time", "One Way");
            }
            if (PerformanceUtility.getValueFromMap("TotalTime") > 0 && PerformanceUtility.getValueFromMap("TotalTime") < 120000) {
                AnalyticsTrackingUtility.generateGATiming(PerformanceUtility.getValueFromMap("TotalTime"), "Flight Search Total Time", "One Way");
            }
        }
        // Runs on both the success and the error path. After dinitMemory the shared fields are
        // null, so no further hook may use them.
        progressUpdate.completeProgress();
        dinitMemory();
    }

    /**
     * Total stops equal the sum of each segment's stopQuantity plus one connection between each
     * pair of consecutive segments. For example, three segments with stopQuantity "1", "" and "0"
     * give 1+0+0+(3−1)=3. Blank values count as zero, a non-numeric value throws
     * NumberFormatException, and an empty segment list yields −1. The total is also stored on the
     * option.
     */
    int getNumberOfStops(OutBoundOptionVO outOpVO) {
        int totalstops = 0;
        for (int i = 0; i < outOpVO.getFlightSegmentVOArray().size(); i++) {
            FlightSegmentVO tempFlightSegment = outOpVO.getFlightSegmentVOArray().get(i);
            String stopQuantity = tempFlightSegment.getStopQuantity();
            if (stopQuantity != null && !stopQuantity.equalsIgnoreCase("")) {
                int stops = Integer.parseInt(stopQuantity);
                totalstops += stops;
            }
        }
        totalstops += outOpVO.getFlightSegmentVOArray().size() - 1;
        outOpVO.setStops(totalstops);
        return totalstops;
    }

    /**
     * Expects a non-empty segment reference table, which doInBackground checks first. It
     * normalizes fares, dates and stops per segment, drops segments without an outbound option,
     * builds the three sorted key lists, caches them, and then runs filter bucketing.
     */
    void manageAvailbleFlights(FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO) {
        //Apply sorting here

        SortingListSO sortingListSO = new SortingListSO();
        PerformanceUtility.setStartTime("InvalidSegmentTime", System.currentTimeMillis());
        // Keys are only collected during the enumeration and removed after it, so the table is not
        // changed while it is being walked.
        ArrayList<String> invalidSegmentList = new ArrayList<String>(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().size() + 1);
        for (Enumeration<String> enumerator = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().keys();
             enumerator.hasMoreElements(); ) {
            String key = enumerator.nextElement();
            SegmentRefDetailsVO tempSegRef = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key);

            OutBoundOptionVO tempOutOp = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO()
                    .getOutBoundOptionsVO().getOutBoundOptionVOArray().get(tempSegRef.getOutBoundOptionId());

            // Fares are rounded up to whole units before sorting. For example, "123.40" becomes
            // 124.0, so fares within the same unit compare equal and fall through to the next sort
            // key.
            if (tempSegRef.getPTC_FareBreakdownVO().getAdultVO() != null) {
                String price = tempSegRef.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare();
                if (price != null && price.length() > 0) {
                    float fare = Float.parseFloat(price);
                    fare = (float) Math.ceil(fare);
                    tempSegRef.getPTC_FareBreakdownVO().getAdultVO().setTotalAdultFareFloat(fare);
                }
            }
            if (tempSegRef.getPTC_FareBreakdownVO().getSeniorsVO() != null) {
                String price = tempSegRef.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare();
                if (price != null && price.length() > 0) {
                    float fare = Float.parseFloat(price);
                    fare = (float) Math.ceil(fare);
                    tempSegRef.getPTC_FareBreakdownVO().getSeniorsVO().setTotalSeniorFareFloat(fare);
                }
            }
            if (tempOutOp != null) {
                try {
                    // The depart date comes from the first flight segment's departure time. If
                    // that lookup or format conversion fails, the date stays null, and the
                    // departure-time comparator then treats the entry as equal to others. The
                    // return date is always null for one-way.
                    tempSegRef.setDepartDate(ServiceUtilityFunctions.getDateFormatForFlightDuration(tempOutOp.getFlightSegmentVOArray().get(0).getDepartureDateTime()));
                    tempSegRef.setReturnDate(null);
                } catch (Exception e) {
                    tempSegRef.setDepartDate(null);
                    tempSegRef.setReturnDate(null);
                }
                tempSegRef.setStops(getNumberOfStops(tempOutOp));
            } else {
                invalidSegmentList.add(key);
            }
        }

        // After this removal, every key left in the table and in all three sorted lists has an
        // outbound option.
        for (int i = 0; i < invalidSegmentList.size(); i++) {

            fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().remove(invalidSegmentList.get(i));
        }

        PerformanceUtility.setEndTime("InvalidSegmentTime", System.currentTimeMillis());
        Map<String, SegmentRefDetailsVO> map = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray();
        // The table's entries are copied into a list so they can be ordered. All three sorts below
        // work on separate copies of the same table.
        List<Map.Entry<String, SegmentRefDetailsVO>> entryList = new LinkedList<Map.Entry<String, SegmentRefDetailsVO>>(map.entrySet());

        //Start of lstDepartDate
        Collections.sort(entryList, new Comparator<Map.Entry<String, SegmentRefDetailsVO>>() {
            // Departure-time order: earliest depart date first, then the lower rounded fare (adult
            // or senior depending on getIsAdultBooking), then fewer stops. If either date is null,
            // or any lookup throws (for example, a missing fare object), the pair compares equal.
            @Override
            public int compare(Map.Entry<String, SegmentRefDetailsVO> object1, Map.Entry<String, SegmentRefDetailsVO> object2) {
                int ret = 0;
                try {
                    if (object1.getValue().getDepartDate() != null && object2.getValue().getDepartDate() != null) {

                        ret = object1.getValue().getDepartDate().compareTo(object2.getValue().getDepartDate());
                        if (ret == 0) {
                            if (availableFlightsScreenSO.getIsAdultBooking()) {
                                if (object1.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat() > object2.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()) {
                                    ret = 1;
                                } else if (object1.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat() < object2.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()) {
                                    ret = -1;
                                } else {
                                    ret = object1.getValue().getStops() - object2.getValue().getStops();
                                }
                            } else {
                                if (object1.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat() > object2.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()) {
                                    ret = 1;
                                } else if (object1.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat() < object2.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()) {
                                    ret = -1;
                                } else {
                                    ret = object1.getValue().getStops() - object2.getValue().getStops();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    ret = 0;
                }
                return ret;
            }
        });
        ArrayList<String> lstSortedKeyByDeaprtTime = new ArrayList<String>();
        String strKey = "";

        for (Iterator<Map.Entry<String, SegmentRefDetailsVO>> it = entryList.iterator(); it.hasNext(); ) {
            strKey = it.next().getKey();
            lstSortedKeyByDeaprtTime.add(strKey);
        }
        // A one-way search has no return leg, so the same departure-ordered list also serves as
        // the return-time order.
        sortingListSO.setLstSortedKeyByDeaprtTime(lstSortedKeyByDeaprtTime);
        sortingListSO.setLstSortedKeyByReturnTime(lstSortedKeyByDeaprtTime);
        map = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray();
        List<Map.Entry<String, SegmentRefDetailsVO>> entryList1 = new LinkedList<Map.Entry<String, SegmentRefDetailsVO>>(map.entrySet());

        //Start of lstStops
        Collections.sort(entryList1, new Comparator<Map.Entry<String, SegmentRefDetailsVO>>() {
            // Stops order: fewer stops first, then the lower rounded fare, then the earlier depart
            // date. For example, two nonstops at 180 and 200 rank 180 first. A null depart date at
            // the last step throws, and the handler turns that into 0.
            @Override
            public int compare(Map.Entry<String, SegmentRefDetailsVO> object1, Map.Entry<String, SegmentRefDetailsVO> object2) {

                int ret = 0;
                try {
                    ret = object1.getValue().getStops() - object2.getValue().getStops();
                    if (ret == 0) {
                        if (availableFlightsScreenSO.getIsAdultBooking()) {
                            if (object1.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat() > object2.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()) {
                                ret = 1;
                            } else if (object1.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat() < object2.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()) {
                                ret = -1;
                            } else {
                                ret = object1.getValue().getDepartDate().compareTo(object2.getValue().getDepartDate());
                            }
                        } else {
                            if (object1.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat() > object2.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()) {
                                ret = 1;
                            } else if (object1.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat() < object2.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()) {
                                ret = -1;
                            } else {
                                ret = object1.getValue().getDepartDate().compareTo(object2.getValue().getDepartDate());
                            }
                        }
                    }
                } catch (Exception e) {
                    ret = 0;
                }
                return ret;
            }
        });
        ArrayList<String> lstSortedKeyByStops = new ArrayList<String>();
        String strKey1 = "";

        for (Iterator<Map.Entry<String, SegmentRefDetailsVO>> it = entryList1.iterator(); it.hasNext(); ) {
            strKey1 = it.next().getKey();
            lstSortedKeyByStops.add(strKey1);

        }
        sortingListSO.setLstSortedKeyByStops(lstSortedKeyByStops);

        map = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray();
        List<Map.Entry<String, SegmentRefDetailsVO>> entryList2 = new LinkedList<Map.Entry<String, SegmentRefDetailsVO>>(map.entrySet());

        //Start of lstPrice
        Collections.sort(entryList2, new Comparator<Map.Entry<String, SegmentRefDetailsVO>>() {
            // Price order: lower rounded fare first, then fewer stops, then the earlier depart
            // date, then the earlier return date. Each date step applies only when both values are
            // present, so for one-way results the return-date step never changes the result. For
            // example, two fares of 150 with 0 and 1 stops put the nonstop first.
            @Override
            public int compare(Map.Entry<String, SegmentRefDetailsVO> object1, Map.Entry<String, SegmentRefDetailsVO> object2) {

                int ret = 0;
                if (availableFlightsScreenSO.getIsAdultBooking()) {
                    if (object1.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat() > object2.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()) {
                        ret = 1;
                    } else if (object1.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat() < object2.getValue().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat()) {
                        ret = -1;
                    } else {
                        ret = object1.getValue().getStops() - object2.getValue().getStops();

                        if (ret == 0 && object1.getValue().getDepartDate() != null && object2.getValue().getDepartDate() != null) {
                            ret = object1.getValue().getDepartDate().compareTo(object2.getValue().getDepartDate());
                        }
                        if (ret == 0 && object1.getValue().getReturnDate() != null && object2.getValue().getReturnDate() != null) {
                            ret = object1.getValue().getReturnDate().compareTo(object2.getValue().getReturnDate());
                        }
                    }
                } else {
                    if (object1.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat() > object2.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()) {
                        ret = 1;
                    } else if (object1.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat() < object2.getValue().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat()) {
                        ret = -1;
                    } else {
                        ret = object1.getValue().getStops() - object2.getValue().getStops();
                        if (ret == 0 && object1.getValue().getDepartDate() != null && object2.getValue().getDepartDate() != null) {
                            ret = object1.getValue().getDepartDate().compareTo(object2.getValue().getDepartDate());
                        }
                        if (ret == 0 && object1.getValue().getReturnDate() != null && object2.getValue().getReturnDate() != null) {
                            ret = object1.getValue().getReturnDate().compareTo(object2.getValue().getReturnDate());
                        }
                    }
                }
                return ret;

            }
        });

        ArrayList<String> lstSortedKeyByPrice = new ArrayList<String>();
        String strKey2 = "";
        for (Iterator<Map.Entry<String, SegmentRefDetailsVO>> it = entryList2.iterator(); it.hasNext(); ) {
            strKey2 = it.next().getKey();
            lstSortedKeyByPrice.add(strKey2);
        }
        sortingListSO.setLstSortedKeyByPrice(lstSortedKeyByPrice);

        //-----Start flexi date price calander: Order---//
        if (fpSearch_AirLowFaresRSVO != null && fpSearch_AirLowFaresRSVO.getFlexiDateOptionsVO() != null && fpSearch_AirLowFaresRSVO.getFlexiDateOptionsVO().getFlexiOptionVOArray() != null) {
            // Flexi-date options are sorted in place by ascending total fare using
            // flexiDatePriceComparator.
            Collections.sort(fpSearch_AirLowFaresRSVO.getFlexiDateOptionsVO().getFlexiOptionVOArray(), flexiDatePriceComparator);
        }

        //-----End flexi date price calander: Order---//
        sortingListSO.setAirDepartReturnCities(airDepartReturnCities);

        // The finished sort lists are stored twice: written to a file and put into DataCache under
        // "flightsearchsortingdata".
        FileReadWriteUtility.writeFlightSearchSortingObject(sortingListSO);
        DataCache.addOrUpdateCache("flightsearchsortingdata", sortingListSO);

        // For a flexi-date search, the cancel button is hidden and any existing filter service
        // state is cleared before the new bucketing.
        if (availableFlightsScreenSO.isFlexiDateScreen()) {
            FlightFilterService fs = FlightFilterService.getInstance();
            setCancelButtonVisibility(false);//Disable cancel button if flexi date
            if (fs != null) {
                fs.deinit();
            }
        }


        // initFilterService takes a list of depart dates. For one-way it holds just the selected
        // date.
        ArrayList<GregorianCalendar> departDateList = new ArrayList<GregorianCalendar>();
        departDateList.add(availableFlightsScreenSO.getSelectedDepartDate());

        PerformanceUtility.setStartTime("BucketingTime", System.currentTimeMillis());
        try {
            FlightFilterService fs = FlightFilterService.getInstance();
            if (fs != null) {
                // Bucketing runs with a null return date for one-way. BucketingTime is closed only
                // when the service instance exists.
                fs.applyAllBuckets(objContext, fpSearch_AirLowFaresRSVO, availableFlightsScreenSO.getIsAdultBooking(), false, availableFlightsScreenSO.getSelectedDepartDate(), null, sortingListSO);
                PerformanceUtility.setEndTime("BucketingTime", System.currentTimeMillis());
            }

            if (fs != null) {
                // This must run after applyAllBuckets. Any exception from either call, including a
                // null adult count at trim(), is only printed: errorReportVO keeps NO_ERROR and
                // the listing screen still opens.
                fs.initFilterService(objContext, availableFlightsScreenSO.getTypeOfTrip(), availableFlightsScreenSO.getNumAdults().trim(), fpSearch_AirLowFaresRSVO, departDateList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders flexi-date options by ascending total fare. Equal fares return 0, and because
     * Collections.sort is stable, tied options keep their previous relative order.
     */
    Comparator<FlexiOptionVO> flexiDatePriceComparator = new Comparator<FlexiOptionVO>() {

        @Override
        public int compare(FlexiOptionVO flexiVO1, FlexiOptionVO flexiVO2) {
            if (flexiVO1.getTotalFare() > flexiVO2.getTotalFare())
                return 1;
            else if (flexiVO1.getTotalFare() < flexiVO2.getTotalFare())
                return -1;
            else
                return 0;
        }
    };

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // A cancelled search stops the progress dialog instead of completing it, then releases the
        // same state as the normal finish.
        progressUpdate.cancelledProgress();
        dinitMemory();
    }

    @Override
    public void dinitMemory() {
        super.dinitMemory();
        objContext = null;
        hashTable = null;
        content_identifier = null;
        availableFlightsScreenSO = null;
        airDepartReturnCities = null;
        errorReportVO = null;
    }
}

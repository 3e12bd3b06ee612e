/*
 * Builds XML request bodies for flight search, booking, coupon, booking lookup, screen-content
 * saving, fare rules, flight verification, duplicate-booking checks and push-notification
 * registration, and sends each one through posting methods inherited from AbstractService. Each
 * public method follows the same path: it creates a fresh HttpRequest, assembles the body as a
 * string, attaches it with addRequestParams, usually sets a SOAPAction header naming the remote
 * operation, and returns whatever the chosen post method returns. The three search methods share
 * the typeOfTrip field, which each one sets before building its body and reads back while building
 * it. Most methods end with null when building or posting fails, either by catching specific
 * exceptions or by printing and swallowing them.
 */
package com.fp.cheapoair.Air.Service.FlightSearch;

import android.content.Context;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentData;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpRequest;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;

import java.util.ArrayList;

/**
 * Each call builds its own HttpRequest, so nothing about a request outlives the call that made it.
 * The only state carried between calls is the three String fields below.
 */
public class AirService extends AbstractService
{

    /**
     * Holds the trip type written into the TypeOfTrip element. Each search method sets it to
     * MULTICITY, ROUNDTRIP or ONEWAYTRIP at the start and reads it back while building its own
     * body, so after a call it holds the type of the last search made.
     */
    String typeOfTrip;
    /**
     * Only searchOneWayFlights assigns this field, and it stores the given time with "00"
     * appended. The other two searches append "00" inline instead of using the field.
     */
    String departureTime;
    /**
     * searchFlights has a parameter with the same name, which shadows this field inside that
     * method, so the round-trip body uses the argument and not this field.
     */
    String returnTime;

    /**
     * No setup is needed here. The fields stay null until a search method assigns them.
     */
    public AirService()
    {

    }

    /**
     * Posts a multi-city availability search whose segment count is given by selectedSegment,
     * which can be 2 to 6. Segment n takes departAirportCoden as origin, returnAirportCoden as
     * destination, and departDaten with departTimen, and arguments for segments past the chosen
     * count are never read. Returns the base endpoint's response, or null if building the body
     * throws NumberFormatException or UnsupportedOperationException.
     */
    public String searchMultiCityFlights(Context context, int selectedSegment, String departAirportCode1,
            String returnAirportCode1, String departAirportCode2, String returnAirportCode2,
            String departAirportCode3, String returnAirportCode3, String departAirportCode4,
            String returnAirportCode4, String departAirportCode5, String returnAirportCode5,
            String departAirportCode6, String returnAirportCode6, String departDate1, String departTime1,
            String departDate2, String departTime2, String departDate3, String departTime3, String departDate4,
            String departTime4, String departDate5, String departTime5, String departDate6, String departTime6,
            String classOfService, String numAdults, String numChild, String numSeniors, String numInfantInLap,
            String numInfantOnSeat)
    {

        // This has to be set before any branch runs, because every branch reads the field into
        // TypeOfTrip.
        typeOfTrip = "MULTICITY";
        // A new request object for each call, so headers and body from an earlier search cannot
        // carry over into this one.
        HttpRequest myrequest = new HttpRequest();
        // Stays null if selectedSegment is outside 2 to 6. In that case no branch attaches a body,
        // but the SOAPAction header is still added and the request is still posted below.
        String requestParams = null;
        // Any NumberFormatException or UnsupportedOperationException raised while a branch builds
        // its string, for example by a date conversion, skips the attach step and ends the method
        // with null.
        try
        {
            // Every branch writes the same passenger, trip and class elements and then exactly
            // selectedSegment FlightSegmentDetails blocks. A change to the shared elements has to
            // be copied into all five branches to keep them alike.
            if (selectedSegment == 2)
            {
                // DepartureDate comes from convertDateToUTCFormatOne(date, time), while
                // DepartureTime is the raw time followed by a literal "00", so a time of "0930" is
                // sent as "093000". Multi-city bodies set SearchAlternateDates to false, unlike
                // the round-trip and one-way searches.
                requestParams = "<SearchFlightAvailability38 xmlns='http://service.example/Gateway.asmx'><flightSearchRequest_>"
                        + "<Adults>"
                        + numAdults
                        + "</Adults>"
                        + "<Child>"
                        + numChild
                        + "</Child>"
                        + "<Seniors>"
                        + numSeniors
                        + "</Seniors>"
                        + "<InfantInLap>"
                        + numInfantInLap
                        + "</InfantInLap>"
                        + "<InfantOnSeat>"
                        + numInfantOnSeat
                        + "</InfantOnSeat>"
                        + "<TypeOfTrip>"
                        + typeOfTrip
                        + "</TypeOfTrip>"
                        + "<ClassOfService>"
                        + classOfService
                        + "</ClassOfService>"
                        + "<SegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode1
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode1
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate1, departTime1)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime1
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode2
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode2
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate2, departTime2)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime2
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "</SegmentDetails>"
                        + "<IsInsuranceRequired>true</IsInsuranceRequired><IsTravelAssistRequired>true</IsTravelAssistRequired>"
                        + "<SearchAlternateDates>false</SearchAlternateDates><CAID>152</CAID></flightSearchRequest_></SearchFlightAvailability38>";

                // The body is attached inside its own branch, so only a branch that actually built
                // a body adds one.
                myrequest.addRequestParams(requestParams);
            }
            else if (selectedSegment == 3)
            {
                // Three segments: the two blocks of the previous branch, plus origin, destination
                // and date for segment 3.
                requestParams = "<SearchFlightAvailability38 xmlns='http://service.example/Gateway.asmx'><flightSearchRequest_>"
                        + "<Adults>"
                        + numAdults
                        + "</Adults>"
                        + "<Child>"
                        + numChild
                        + "</Child>"
                        + "<Seniors>"
                        + numSeniors
                        + "</Seniors>"
                        + "<InfantInLap>"
                        + numInfantInLap
                        + "</InfantInLap>"
                        + "<InfantOnSeat>"
                        + numInfantOnSeat
                        + "</InfantOnSeat>"
                        + "<TypeOfTrip>"
                        + typeOfTrip
                        + "</TypeOfTrip>"
                        + "<ClassOfService>"
                        + classOfService
                        + "</ClassOfService>"
                        + "<SegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode1
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode1
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate1, departTime1)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime1
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode2
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode2
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate2, departTime2)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime2
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode3
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode3
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate3, departTime3)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime3
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "</SegmentDetails>"
                        + "<IsInsuranceRequired>true</IsInsuranceRequired><IsTravelAssistRequired>true</IsTravelAssistRequired>"
                        + "<SearchAlternateDates>false</SearchAlternateDates><CAID>152</CAID></flightSearchRequest_></SearchFlightAvailability38>";

                // Attaches the three-segment body.
                myrequest.addRequestParams(requestParams);
            }
            else if (selectedSegment == 4)
            {
                // Four segments: the same three blocks as before plus segment 4.
                requestParams = "<SearchFlightAvailability38 xmlns='http://service.example/Gateway.asmx'><flightSearchRequest_>"
                        + "<Adults>"
                        + numAdults
                        + "</Adults>"
                        + "<Child>"
                        + numChild
                        + "</Child>"
                        + "<Seniors>"
                        + numSeniors
                        + "</Seniors>"
                        + "<InfantInLap>"
                        + numInfantInLap
                        + "</InfantInLap>"
                        + "<InfantOnSeat>"
                        + numInfantOnSeat
                        + "</InfantOnSeat>"
                        + "<TypeOfTrip>"
                        + typeOfTrip
                        + "</TypeOfTrip>"
                        + "<ClassOfService>"
                        + classOfService
                        + "</ClassOfService>"
                        + "<SegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode1
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode1
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate1, departTime1)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime1
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode2
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode2
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate2, departTime2)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime2
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode3
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode3
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate3, departTime3)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime3
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode4
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode4
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate4, departTime4)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime4
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "</SegmentDetails>"
                        + "<IsInsuranceRequired>true</IsInsuranceRequired><IsTravelAssistRequired>true</IsTravelAssistRequired>"
                        + "<SearchAlternateDates>false</SearchAlternateDates><CAID>152</CAID></flightSearchRequest_></SearchFlightAvailability38>";

                // Attaches the four-segment body.
                myrequest.addRequestParams(requestParams);
            }
            else if (selectedSegment == 5)
            {
                // Five segments, adding segment 5 after the first four.
                requestParams = "<SearchFlightAvailability38 xmlns='http://service.example/Gateway.asmx'><flightSearchRequest_>"
                        + "<Adults>"
                        + numAdults
                        + "</Adults>"
                        + "<Child>"
                        + numChild
                        + "</Child>"
                        + "<Seniors>"
                        + numSeniors
                        + "</Seniors>"
                        + "<InfantInLap>"
                        + numInfantInLap
                        + "</InfantInLap>"
                        + "<InfantOnSeat>"
                        + numInfantOnSeat
                        + "</InfantOnSeat>"
                        + "<TypeOfTrip>"
                        + typeOfTrip
                        + "</TypeOfTrip>"
                        + "<ClassOfService>"
                        + classOfService
                        + "</ClassOfService>"
                        + "<SegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode1
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode1
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate1, departTime1)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime1
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode2
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode2
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate2, departTime2)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime2
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode3
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode3
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate3, departTime3)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime3
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode4
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode4
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate4, departTime4)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime4
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode5
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode5
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate5, departTime5)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime5
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "</SegmentDetails>"
                        + "<IsInsuranceRequired>true</IsInsuranceRequired><IsTravelAssistRequired>true</IsTravelAssistRequired>"
                        + "<SearchAlternateDates>false</SearchAlternateDates><CAID>152</CAID></flightSearchRequest_></SearchFlightAvailability38>";

                // Attaches the five-segment body.
                myrequest.addRequestParams(requestParams);
            }
            else if (selectedSegment == 6)
            {
                // Six segments, the largest count this method handles, using every airport, date
                // and time argument.
                requestParams = "<SearchFlightAvailability38 xmlns='http://service.example/Gateway.asmx'><flightSearchRequest_>"
                        + "<Adults>"
                        + numAdults
                        + "</Adults>"
                        + "<Child>"
                        + numChild
                        + "</Child>"
                        + "<Seniors>"
                        + numSeniors
                        + "</Seniors>"
                        + "<InfantInLap>"
                        + numInfantInLap
                        + "</InfantInLap>"
                        + "<InfantOnSeat>"
                        + numInfantOnSeat
                        + "</InfantOnSeat>"
                        + "<TypeOfTrip>"
                        + typeOfTrip
                        + "</TypeOfTrip>"
                        + "<ClassOfService>"
                        + classOfService
                        + "</ClassOfService>"
                        + "<SegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode1
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode1
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate1, departTime1)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime1
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode2
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode2
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate2, departTime2)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime2
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode3
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode3
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate3, departTime3)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime3
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode4
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode4
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate4, departTime4)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime4
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode5
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode5
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate5, departTime5)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime5
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "<FlightSegmentDetails>"
                        + "<Origin>"
                        + departAirportCode6
                        + "</Origin>"
                        + "<Destination>"
                        + returnAirportCode6
                        + "</Destination>"
                        + "<DepartureDate>"
                        + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate6, departTime6)
                        + "</DepartureDate>"
                        + "<DepartureTime>"
                        + departTime6
                        + "00</DepartureTime>"
                        + "</FlightSegmentDetails>"
                        + "</SegmentDetails>"
                        + "<IsInsuranceRequired>true</IsInsuranceRequired><IsTravelAssistRequired>true</IsTravelAssistRequired>"
                        + "<SearchAlternateDates>false</SearchAlternateDates><CAID>152</CAID></flightSearchRequest_></SearchFlightAvailability38>";

                // Attaches the six-segment body.
                myrequest.addRequestParams(requestParams);
            }

        }
        catch (NumberFormatException nfe)
        {
            // A failed conversion returns null here, so no partly built or empty search is posted.
            return null;
        }
        catch (UnsupportedOperationException uoe)
        {
            // An UnsupportedOperationException has the same result: the caller gets null and no
            // request is sent.
            return null;
        }

        // The action names the same operation as the SearchFlightAvailability38 root element used
        // in every branch.
        myrequest.addHeaderValue("SOAPAction",
                "http://service.example/Gateway.asmx/SearchFlightAvailability38");

        // Posts to the base endpoint with the application context instead of the caller's context
        // and returns the response string unchanged.
        return postHttpRequestToBase(myrequest, context.getApplicationContext());
    }

    /**
     * Posts a round-trip availability search as two segments. The outbound segment goes from
     * departAirportCode to returnAirportCode on departDate and departTime, and the return segment
     * has the two codes swapped and uses returnDate and returnTime. Returns the base endpoint's
     * response, or null if building the body throws NumberFormatException or
     * UnsupportedOperationException.
     */
    public String searchFlights(Context context, String departAirportCode, String returnAirportCode, String departDate,
            String departTime, String returnDate, String returnTime, String classOfService, String numAdults,
            String numChild, String numSeniors, String numInfantInLap, String numInfantOnSeat)
    {

        // Written to the shared field and read back into TypeOfTrip in the body below.
        typeOfTrip = "ROUNDTRIP";

        // A new request for each search, never shared with another call.
        HttpRequest myrequest = new HttpRequest();
        String requestParams = null;
        try
        {
            // The second FlightSegmentDetails swaps origin and destination, so codes JFK and LAX
            // give JFK to LAX and then LAX to JFK. Both DepartureTime values get a literal "00"
            // appended. The returnTime used here is the parameter, not the field, and
            // SearchAlternateDates is true, unlike in multi-city.
            requestParams = ""
                    + "<SearchFlightAvailability38  xmlns='http://service.example/Gateway.asmx'><flightSearchRequest_>"
                    + "<Adults>" + numAdults + "</Adults>" + "<Child>" + numChild + "</Child>" + "<Seniors>"
                    + numSeniors + "</Seniors>" + "<InfantInLap>" + numInfantInLap + "</InfantInLap>"
                    + "<InfantOnSeat>" + numInfantOnSeat + "</InfantOnSeat>" + "<TypeOfTrip>" + typeOfTrip
                    + "</TypeOfTrip>" + "<ClassOfService>" + classOfService + "</ClassOfService>" + "<SegmentDetails>"
                    + "<FlightSegmentDetails><Origin>" + departAirportCode + "</Origin>" + "<Destination>"
                    + returnAirportCode + "</Destination>" + "<DepartureDate>"
                    + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate, departTime) + "</DepartureDate>"
                    + "<DepartureTime>" + departTime + "00</DepartureTime>"
                    + "</FlightSegmentDetails><FlightSegmentDetails><Origin>" + returnAirportCode + "</Origin>"
                    + "<Destination>" + departAirportCode + "</Destination><DepartureDate>"
                    + ServiceUtilityFunctions.convertDateToUTCFormatOne(returnDate, returnTime) + "</DepartureDate>"
                    + "<DepartureTime>" + returnTime + "00</DepartureTime>"
                    + "</FlightSegmentDetails></SegmentDetails><IsInsuranceRequired>true</IsInsuranceRequired>"
                    + "<IsTravelAssistRequired>true</IsTravelAssistRequired><SearchAlternateDates>true</SearchAlternateDates>"
                    + "<CAID>152</CAID></flightSearchRequest_></SearchFlightAvailability38>";
        }
        catch (NumberFormatException nfe)
        {
            // A failed date conversion returns null before any body is attached or posted.
            return null;
        }
        catch (UnsupportedOperationException uoe)
        {
            // An UnsupportedOperationException ends the method the same way, with null.
            return null;
        }

        // The body is attached only after the try has built it, so on this path requestParams is
        // never null.
        myrequest.addRequestParams(requestParams);
        // Same operation name as the other two searches, since all three share one root element.
        myrequest.addHeaderValue("SOAPAction",
                "http://service.example/Gateway.asmx/SearchFlightAvailability38");

        // Round-trip searches go to the base endpoint, as the other searches do.
        return postHttpRequestToBase(myrequest, context.getApplicationContext());
    }

    /**
     * Posts a one-way availability search with a single segment from departAirportCode to
     * returnAirportCode. Returns the base endpoint's response, or null if building the body throws
     * NumberFormatException or UnsupportedOperationException.
     */
    public String searchOneWayFlights(Context context, String departAirportCode, String returnAirportCode,
            String departDate, String departTime, String classOfService, String numAdults, String numChild,
            String numSeniors, String numInfantInLap, String numInfantOnSeat)
    {

        // Written before the body is built, because the body reads the field into TypeOfTrip.
        typeOfTrip = "ONEWAYTRIP";
        // The time is stored with "00" appended, and the DepartureTime element below reads this
        // field, so "1815" is stored and sent as "181500". The date conversion still gets the
        // unpadded departTime.
        departureTime = departTime + "00";

        // A new request for each call.
        HttpRequest myrequest = new HttpRequest();
        String requestParams = null;
        try
        {
            // Same layout as the round-trip body without the return segment. SearchAlternateDates
            // is true here as well.
            requestParams = ""
                    + "<SearchFlightAvailability38  xmlns='http://service.example/Gateway.asmx'><flightSearchRequest_>"
                    + "<Adults>" + numAdults + "</Adults>" + "<Child>" + numChild + "</Child>" + "<Seniors>"
                    + numSeniors + "</Seniors>" + "<InfantInLap>" + numInfantInLap + "</InfantInLap>"
                    + "<InfantOnSeat>" + numInfantOnSeat + "</InfantOnSeat>" + "<TypeOfTrip>" + typeOfTrip
                    + "</TypeOfTrip>" + "<ClassOfService>" + classOfService + "</ClassOfService>" + "<SegmentDetails>"
                    + "<FlightSegmentDetails><Origin>" + departAirportCode + "</Origin>" + "<Destination>"
                    + returnAirportCode + "</Destination>" + "<DepartureDate>"
                    + ServiceUtilityFunctions.convertDateToUTCFormatOne(departDate, departTime) + "</DepartureDate>"
                    + "<DepartureTime>" + departureTime + "</DepartureTime>"
                    + "</FlightSegmentDetails></SegmentDetails><IsInsuranceRequired>true</IsInsuranceRequired>"
                    + "<IsTravelAssistRequired>true</IsTravelAssistRequired><SearchAlternateDates>true</SearchAlternateDates>"
                    + "<CAID>152</CAID></flightSearchRequest_></SearchFlightAvailability38>";
        }
        catch (NumberFormatException nfe)
        {
            // A failed date conversion returns null, and nothing is posted.
            return null;
        }
        catch (UnsupportedOperationException uoe)
        {
            // The same outcome for UnsupportedOperationException.
            return null;
        }

        // The body is attached only once the string has been built successfully.
        myrequest.addRequestParams(requestParams);
        // All three searches call the same remote operation.
        myrequest.addHeaderValue("SOAPAction",
                "http://service.example/Gateway.asmx/SearchFlightAvailability38");

        // Returns the base endpoint's response unchanged.
        return postHttpRequestToBase(myrequest, context.getApplicationContext());
    }

    /**
     * Builds and posts the booking request: contract identifiers, card and billing fields taken
     * from paymentData, one Traveler element per entry of travelersDetails, and then coupon,
     * travel-assist and newsletter fields. String values pass through escapeXml, and booleans are
     * written as true or false. Returns null without posting if converting any birth date or
     * passport date throws, and otherwise returns the booking endpoint's response.
     */
    public String bookFlight(Context context, String contractId, String contractLocatorKey, String isInsurance,
            PaymentData paymentData, ArrayList<TravelerIconDetails> travelersDetails, String astrotalassist,
            String isTravelAssist, String CouponCode, String DiscountCouponKey, boolean isRebookFare,
            boolean isPassportRequired)
    {

        // The same name is used for the opening root element, the closing root element and the
        // SOAPAction suffix, so changing it here keeps all three in step.
        String tagNamePrefix = "BookFlightAvailibilty23";

        HttpRequest myrequest = new HttpRequest();
        // A buffer is used because the body grows with the number of travelers.
        StringBuffer requestParams = new StringBuffer();
        requestParams.append("<" + tagNamePrefix
                + " xmlns='http://service.example/Gateway.asmx'><bookAvailabilityRequest_>");
        // Boolean concatenation writes true or false directly, and those words contain no
        // characters that need escaping.
        requestParams.append("<IsRebookFare>" + isRebookFare + "</IsRebookFare>");
        requestParams.append("<ContractId>" + escapeXml(contractId) + "</ContractId>");
        requestParams.append("<ContractLocatorKey>" + escapeXml(contractLocatorKey) + "</ContractLocatorKey>");
        requestParams.append("<IsInsuranceSelected>" + escapeXml(isInsurance) + "</IsInsuranceSelected>");
        // The token is trimmed before escaping, so leading or trailing whitespace never reaches
        // the server.
        requestParams.append("<UserProfileToken>" + escapeXml(paymentData.getMobileToken().trim()) + "</UserProfileToken>");
        // Each card field is taken from paymentData and only escaped, with no reformatting.
        requestParams.append("<CardCode>" + escapeXml(paymentData.getCreditCardCode()) + "</CardCode>");
        requestParams.append("<CardHolderName>" + escapeXml(paymentData.getCardHolderName()) + "</CardHolderName>");
        requestParams.append("<CCExpirationDate>" + escapeXml(paymentData.getCardExpirationDate()) + "</CCExpirationDate>");
        requestParams.append("<CVNumber>" + escapeXml(paymentData.getCcvNumber()) + "</CVNumber>");
        requestParams.append("<CardNumber>" + escapeXml(paymentData.getCardNumber()) + "</CardNumber>");
        requestParams.append("<BillingInfo>");
        // Phone is the code and the number joined with no separator before escaping, so a code of
        // "1" and a number of "5550100" give "15550100".
        requestParams.append("<Phone>" + escapeXml(paymentData.getBillingPhoneCode() + paymentData.getBillingPhoneNumber())
                + "</Phone>");
        requestParams.append("<Email>" + escapeXml(paymentData.getBillingEmail()) + "</Email>");
        requestParams.append("<Address1>" + escapeXml(paymentData.getBillingAddress1()) + "</Address1>");
        requestParams.append("<Address2>" + escapeXml(paymentData.getBillingAddress2()) + "</Address2>");
        requestParams.append("<FlatNumber>" + escapeXml(paymentData.getBillingFlatNumber()) + "</FlatNumber>");
        requestParams.append("<City>" + escapeXml(paymentData.getBillingCity()) + "</City>");
        requestParams.append("<State>" + escapeXml(paymentData.getBillingState()) + "</State>");
        requestParams.append("<Country>" + escapeXml(paymentData.getBillingCountry()) + "</Country>");
        requestParams.append("<Zip>" + escapeXml(paymentData.getBillingZip()) + "</Zip>");
        requestParams.append("</BillingInfo>");
        // The lower-case traveler wrapper holds one Traveler element per list entry. An empty list
        // produces an empty wrapper, and the request is still posted.
        requestParams.append("<traveler>");
        // The loop runs in list order, which sets PaxOrder, so the server sees travelers in the
        // order of the list.
        for (int i = 0; i < travelersDetails.size(); i++)
        {
            requestParams.append("<Traveler>");
            // PaxOrder is the zero-based list index, so the first traveler is 0 and the third is
            // 2.
            requestParams.append("<PaxOrder>" + i + "</PaxOrder>");
            requestParams.append("<PaxType>" + escapeXml(travelersDetails.get(i).getTravelerType()) + "</PaxType>");
            // A birth date that cannot be converted ends the whole booking with null, so no
            // traveler is sent without a BirthDate.
            try
            {
                requestParams.append("<BirthDate>"
                        + ServiceUtilityFunctions.convertTravelersDOBToUTCFormatOne(travelersDetails.get(i).getDob())
                        + "</BirthDate>");
            }
            catch (UnsupportedOperationException uoe)
            {
                return null;
            }
            catch (NumberFormatException nfe)
            {
                return null;
            }
            // Title is optional. It is left out when null or empty, so a blank title sends no
            // element at all rather than an empty one.
            if (travelersDetails.get(i).getTitle() != null && !travelersDetails.get(i).getTitle().equalsIgnoreCase(""))
            {
                requestParams.append("<Title>" + escapeXml(travelersDetails.get(i).getTitle()) + "</Title>");
            }
            // FirstName and LastName are written for every traveler, whatever their value.
            requestParams.append("<FirstName>" + escapeXml(travelersDetails.get(i).getFirstName()) + "</FirstName>");
            // The value from getMiddleName goes into MiddleInitial unchanged, and only when it is
            // non-null and non-empty.
            if (travelersDetails.get(i).getMiddleName() != null
                    && !travelersDetails.get(i).getMiddleName().equalsIgnoreCase(""))
            {
                requestParams.append("<MiddleInitial>" + escapeXml(travelersDetails.get(i).getMiddleName()) + "</MiddleInitial>");
            }
            requestParams.append("<LastName>" + escapeXml(travelersDetails.get(i).getLastName()) + "</LastName>");
            // FreqFlightNo needs both an airline and a number. Airline "AA" with number "12345"
            // gives "AA-12345", each part escaped separately, and if either is missing the element
            // is left out.
            if (travelersDetails.get(i).getFreqFlyerAirline() != null
                    && travelersDetails.get(i).getFreqFlyerAirline().length() > 0)
            {
                if (travelersDetails.get(i).getFreqFlyerNumber() != null
                        && !travelersDetails.get(i).getFreqFlyerNumber().equalsIgnoreCase(""))
                {
                    requestParams.append("<FreqFlightNo>" + escapeXml(travelersDetails.get(i).getFreqFlyerAirline()) + "-"
                            + escapeXml(travelersDetails.get(i).getFreqFlyerNumber()) + "</FreqFlightNo>");
                }
            }
            // Seat, meal, special request and gender are written for every traveler even when
            // empty. A null from a getter becomes the text "null" through escapeXml.
            requestParams.append("<SeatPreference>" + escapeXml(travelersDetails.get(i).getSeatPreference()) + "</SeatPreference>");
            requestParams.append("<MealPreference>" + escapeXml(travelersDetails.get(i).getMealPreference()) + "</MealPreference>");
            requestParams.append("<SpecialRequest>" + escapeXml(travelersDetails.get(i).getSpecialServices())
                    + "</SpecialRequest>");
            requestParams.append("<Gender>" + escapeXml(travelersDetails.get(i).getGender()) + "</Gender>");
            // TSARedressNumber follows the same rule as Title: it is left out when null or empty.
            if (travelersDetails.get(i).getTsaRedressNumber() != null
                    && !travelersDetails.get(i).getTsaRedressNumber().equalsIgnoreCase(""))
            {
                requestParams.append("<TSARedressNumber>" + escapeXml(travelersDetails.get(i).getTsaRedressNumber())
                        + "</TSARedressNumber>");
            }
            // AssociatedOrderID is written for every traveler, whether or not it has a value.
            requestParams.append("<AssociatedOrderID>" + escapeXml(travelersDetails.get(i).getAssociatedOrderId())
                    + "</AssociatedOrderID>");
            // The passport flag applies to the whole booking. When it is true every traveler gets
            // a PassportDetail block, and when it is false none does.
            if (isPassportRequired)
            {
                requestParams.append("<PassportDetail>");
                requestParams.append("<Number>" + escapeXml(travelersDetails.get(i).getPassportNumber()) + "</Number>");
                // Any exception from either passport date conversion ends the booking with null.
                // This catch covers every Exception type, not only the two caught for the birth
                // date.
                try
                {
                    requestParams.append("<IssueDate>"
                            + ServiceUtilityFunctions.convertTravelersDOBToUTCFormatOne(travelersDetails.get(i)
                                    .getPassportIssueDate()) + "</IssueDate>");
                    requestParams.append("<ExpirationDate>"
                            + ServiceUtilityFunctions.convertTravelersDOBToUTCFormatOne(travelersDetails.get(i)
                                    .getPassportExpiryDate()) + "</ExpirationDate>");
                }
                catch (Exception e)
                {
                    return null;
                }
                requestParams
                        .append("<IssuingCity>" + escapeXml(travelersDetails.get(i).getPassportCityIssuedName()) + "</IssuingCity>");
                requestParams.append("<IssuingCounty>" + escapeXml(travelersDetails.get(i).getPassportCountryIssuedName())
                        + "</IssuingCounty>");
                // Closes the passport block only when it was opened above, so the element stays
                // balanced.
                requestParams.append("</PassportDetail>");
            }
            // Each Traveler is closed inside the loop, before the next index starts.
            requestParams.append("</Traveler>");
        }
        requestParams.append("</traveler>");
        // The coupon code and its key are always sent and escaped like the other strings, so null
        // arrives as the text "null".
        requestParams.append("<CouponCode>" + escapeXml(CouponCode) + "</CouponCode>");
        requestParams.append("<DiscountCouponKey>" + escapeXml(DiscountCouponKey) + "</DiscountCouponKey>");
        requestParams.append("<IsTravelAssistSelected>" + escapeXml(isTravelAssist) + "</IsTravelAssistSelected>");
        // The newsletter flag comes from paymentData rather than from a parameter and is written
        // as true or false.
        requestParams.append("<WantToSubscribeForNewsletter>" + paymentData.isPromotion() + "</WantToSubscribeForNewsletter>");
        // InsuranceInscreasedPriceAccepted is fixed to false and PageComponent to mAndroid for
        // every booking built here.
        requestParams.append("<InsuranceInscreasedPriceAccepted>false</InsuranceInscreasedPriceAccepted>");
        requestParams.append("<PageComponent>mAndroid</PageComponent>");
        requestParams.append("</bookAvailabilityRequest_>");
        // Closes the root element with the same prefix that opened it.
        requestParams.append("</" + tagNamePrefix + ">");

        myrequest.addRequestParams(requestParams.toString());
        // The action is built from the same prefix, so it always names the operation whose root
        // element the body uses.
        myrequest.addHeaderValue("SOAPAction", "http://service.example/Gateway.asmx/" + tagNamePrefix);

        // Bookings are posted to the booking endpoint, not the base endpoint that the searches
        // use.
        return postHttpRequestToBooking(myrequest, context.getApplicationContext());
    }

    /**
     * Asks the booking endpoint to apply couponCode to the contract identified by ContractID and
     * ContractLocatorKey, and returns the raw response. All three values are escaped. There is no
     * catch here, so anything thrown while posting reaches the caller.
     */
    public String couponCode(Context context, String ContractID, String ContractLocatorKey, String couponCode)
    {

        HttpRequest myrequest = new HttpRequest();
        // Builds the ApplyCouponDiscount body in one expression, with each value escaped before it
        // is inserted.
        String requestParams = "<ApplyCouponDiscount xmlns='http://service.example/Gateway.asmx'><promoRequest_> <ContractId>"
                + escapeXml(ContractID)
                + "</ContractId><ContractLocatorKey>"
                + escapeXml(ContractLocatorKey)
                + "</ContractLocatorKey><CouponCode>"
                + escapeXml(couponCode) + "</CouponCode></promoRequest_></ApplyCouponDiscount>";

        myrequest.addRequestParams(requestParams);
        // Names ApplyCouponDiscount, which matches the root element of the body.
        myrequest.addHeaderValue("SOAPAction",
                "http://service.example/Gateway.asmx/ApplyCouponDiscount");

        // Coupon requests go to the same booking endpoint as bookFlight.
        return postHttpRequestToBooking(myrequest, context.getApplicationContext());
    }

    /**
     * Registers the device for notifications about a booking by posting a Subscriber element to
     * the push-notification service. The device identifier is looked up here rather than passed
     * in, and DeviceType is always Android. No SOAPAction header is set, unlike every gateway call
     * in this class.
     */
    public String pushNotification(Context context, String BookingNumber, String CultureCode, String EmailAddress,
            String Identifier, String SubscriberId, String TID, String UserId)
    {

        HttpRequest myrequest = new HttpRequest();
        // Looked up on each call from DeviceInfoManager with the caller's context, and escaped
        // like the other values.
        String strUniqueDeviceID = DeviceInfoManager.getUniqueDeviceIDWithEncrypted(context);
        // Every field sits directly under Subscriber, with no wrapper element or namespace.
        String requestParams = "<Subscriber><BookingNumber>"
                + escapeXml(BookingNumber)
                + "</BookingNumber><CultureCode>"
                + escapeXml(CultureCode)
                + "</CultureCode>"
                + "<DeviceType>Android</DeviceType>"
                + "<DeviceUID>"
                + escapeXml(strUniqueDeviceID)
                + "</DeviceUID>"
                + "<EmailAddress>"
                + escapeXml(EmailAddress)
                + "</EmailAddress><Identifier>"
                + escapeXml(Identifier)
                + "</Identifier><SubscriberId>"
                + escapeXml(SubscriberId)
                + "</SubscriberId><TID>"
                + escapeXml(TID)
                + "</TID><UserId>"
                + escapeXml(UserId) + "</UserId></Subscriber>";

        myrequest.addRequestParams(requestParams);

        // Uses the application context, as the other post calls do.
        return postHttpRequestToPushNotificationService(myrequest, context.getApplicationContext());
    }

    /**
     * Looks up a booking by booking number and PNR on the booking endpoint. Any exception while
     * attaching or posting is printed and swallowed, so the caller gets null both for a failure
     * and for a post method that returns null.
     */
    public String getBookingDetails(String bookingNumber, String pnrNumber, Context context)
    {

        HttpRequest myrequest = new HttpRequest();
        // Both identifiers are escaped before they are placed in the body.
        String requestParams = "<BookingDetails xmlns='http://service.example/Gateway.asmx'>"
                + "<bookingDetailsRQ_><BookingNumber>" + escapeXml(bookingNumber) + "</BookingNumber>" + "<PNR>"
                + escapeXml(pnrNumber) + "</PNR></bookingDetailsRQ_></BookingDetails>";

        // Stays null unless the post finishes and returns a value.
        String returnData = null;

        try
        {
            myrequest.addRequestParams(requestParams);
            myrequest
                    .addHeaderValue("SOAPAction", "http://service.example/Gateway.asmx/BookingDetails");
            // This is the only step whose result is kept. If it throws, returnData stays null.
            returnData = postHttpRequestToBooking(myrequest, context.getApplicationContext());

        }
        catch (Exception e)
        {
            // The error is printed and not rethrown, so the method goes on to return null.
            e.printStackTrace();
        }

        return returnData;
    }

    /**
     * Saves HTML for a screen against TransactionGUID. The content is escaped, so markup travels
     * as element text. For example, "<p>" is sent as "&lt;p&gt;". Returns null if posting throws.
     */
    public String saveScreenContent(String TransactionGUID, String screenType, String HtmlContent, Context context)
    {

        HttpRequest myrequest = new HttpRequest();
        // The content and the screen type go inside HtmlContentRequest, while TransactionGUID sits
        // next to that element directly under the root.
        String requestParams = "<gat:FPSaveHtmlContentRQ>"
                + "<gat1:HtmlContentRequest>"
                + "<fpw:HtmlContent>"
                + escapeXml(HtmlContent)
                + "</fpw:HtmlContent>"
                + "<fpw:screenType>"
                + escapeXml(screenType)
                + "</fpw:screenType>"
                + "</gat1:HtmlContentRequest>"
                + "<gat1:TransactionGUID>"
                + escapeXml(TransactionGUID)
                + "</gat1:TransactionGUID>" + "</gat:FPSaveHtmlContentRQ>";

        // Stays null unless the post finishes.
        String returnData = null;

        try
        {
            myrequest.addRequestParams(requestParams);
            // This action names a GatewayPostBooking.svc path, not the Gateway.asmx operations
            // used by the search and booking calls.
            myrequest
                    .addHeaderValue("SOAPAction",
                            "http://service.example/GatewayPostBooking.svc/SaveHTMLContent");

            // Posted through the method dedicated to saving screen content.
            returnData = postHttpRequestToSaveScreenContent(myrequest, context.getApplicationContext());
        }
        catch (Exception e)
        {
            // The failure is printed and swallowed, which gives the null return described above.
            e.printStackTrace();
        }

        return returnData;
    }

    /**
     * Asks the booking endpoint whether these travelers already hold a booking on the selected
     * outbound flight. Only first and last names are sent for each passenger, and the flight is
     * identified by the date, flight number and marketing airline code of its first segment.
     */
    public String CheckDuplicateFlightBooking(Context context, ArrayList<TravelerIconDetails> travelersDetails,
            OutBoundOptionVO selectedOutBoundFlight)
    {

        HttpRequest myrequest = new HttpRequest();
        StringBuffer requestParams = new StringBuffer();
        requestParams
                .append("<CheckDuplicateBooking xmlns='http://service.example/Gateway.asmx'><dupBookingRQ_>");
        requestParams.append("<Passengers>");
        // One Passenger element per traveler, in list order. An empty list gives an empty
        // Passengers element.
        for (int i = 0; i < travelersDetails.size(); i++)
        {
            requestParams.append("<Passenger>");
            requestParams.append("<FirstName>" + escapeXml(travelersDetails.get(i).getFirstName()) + "</FirstName>");
            requestParams.append("<LastName>" + escapeXml(travelersDetails.get(i).getLastName()) + "</LastName>");
            requestParams.append("</Passenger>");
        }

        requestParams.append("</Passengers>");
        // Failures in this block are printed and not rethrown. Elements appended before the
        // failure stay in the body, later ones are skipped, and the request is still posted with
        // whatever was built.
        try
        {
            // Departure date, flight number and airline are taken from the first outbound segment
            String deptDate = ServiceUtilityFunctions.dateFormatForDuplicateBooking(selectedOutBoundFlight
                    .getFlightSegmentVOArray().get(0).getDepartureDateTime());
            // The date is formatted with dateFormatForDuplicateBooking, not with the UTC
            // conversions the search and booking bodies use.
            requestParams.append("<DeptDate>" + deptDate + "</DeptDate>");
            // Flight number and airline code both come from the first segment, the same one that
            // supplies the date.
            requestParams.append("<FlightNo>"
                    + selectedOutBoundFlight.getFlightSegmentVOArray().get(0).getFlightNumber()
                    + "</FlightNo>");
            requestParams.append("<AirlineCode>"
                    + selectedOutBoundFlight.getFlightSegmentVOArray().get(0).getMarketingAirlineVO().getCode()
                    + "</AirlineCode>");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The closing tags are added outside the try, so the body stays well formed even when the
        // segment block fails.
        requestParams.append("</dupBookingRQ_>");

        requestParams.append("</CheckDuplicateBooking>");

        myrequest.addRequestParams(requestParams.toString());
        myrequest.addHeaderValue("SOAPAction",
                "http://service.example/Gateway.asmx/CheckDuplicateBooking");

        // Returns the booking endpoint's response unchanged.
        return postHttpRequestToBooking(myrequest, context.getApplicationContext());
    }

    /**
     * Requests the fare rules for a contract. The parameter order matters: cntKey comes first but
     * is written as ContractLocatorKey, and cntID is written as ContractId. Any exception is
     * printed and the method returns null.
     */
    public String getFareRule(String cntKey, String cntID, Context context)
    {

        HttpRequest myrequest = new HttpRequest();
        // The values are inserted as given, with no escapeXml call, unlike the booking-side
        // bodies.
        String requestParams = "<gat:FPFareRuleRQ>"
                + "<gat:FlightFareRuleRQ>"
                + "<fpw:ContractId>"
                + cntID
                + "</fpw:ContractId>"
                + "<fpw:ContractLocatorKey>"
                + cntKey
                + "</fpw:ContractLocatorKey>"
                + "</gat:FlightFareRuleRQ>" + "</gat:FPFareRuleRQ>";

        // Stays null unless the post finishes.
        String returnData = null;
        try
        {
            myrequest.addRequestParams(requestParams);
            // The action names a GatewayBooking.svc operation, which the prefixed root element of
            // the body matches.
            myrequest
                    .addHeaderValue("SOAPAction",
                            "http://service.example/GatewayBooking.svc/GetFareRule");

            // Posted through the method dedicated to fare rules.
            returnData = postHttpRequestToGetFareRules(myrequest, context.getApplicationContext());
        }
        catch (Exception e)
        {
            // Printed and swallowed, so a failure gives a null return.
            e.printStackTrace();
        }

        return returnData;
    }

    /**
     * Asks for a flight verification of the contract, writing insuranceSelectStatus as true or
     * false into IsInsuranceSelected. It takes cntKey and cntID in the same order as getFareRule,
     * and an exception is printed and gives null.
     */
    public String verifyFlight(String cntKey, String cntID, boolean insuranceSelectStatus, Context context)
    {

        HttpRequest myrequest = new HttpRequest();
        // ContractId comes from cntID and ContractLocatorKey from cntKey, following the same
        // mapping as getFareRule.
        String requestParams = "<gat:FPFlightVerificationRQ>" + "<gat:FlightVerificationRQ>" + "<fpw:ContractId>"
                + cntID + "</fpw:ContractId>" + "<fpw:ContractLocatorKey>" + cntKey + "</fpw:ContractLocatorKey>"
                + "<fpw:IsInsuranceSelected>" + insuranceSelectStatus + "</fpw:IsInsuranceSelected>"
                + "</gat:FlightVerificationRQ>" + "</gat:FPFlightVerificationRQ>";

        // Stays null unless the post finishes.
        String returnData = null;

        try
        {
            myrequest.addRequestParams(requestParams);
            myrequest.addHeaderValue("SOAPAction",
                    "http://service.example/GatewayBooking.svc/VerifyFlight");

            // Posted through the method dedicated to flight verification.
            returnData = postHttpRequestToFlightVerification(myrequest, context.getApplicationContext());
        }
        catch (Exception e)
        {
            // Printed and swallowed, so the caller gets null.
            e.printStackTrace();
        }

        return returnData;
    }

    /**
     * Makes any value usable as XML element text by replacing the five characters that have
     * predefined entities. Each character is handled once in a single pass, so existing entities
     * are escaped again. For example, "a&lt;b" becomes "a&amp;lt;b".
     */
    private static String escapeXml(Object value)
    {
        // String.valueOf turns null into the four-letter text "null", so a missing value is sent
        // as that word rather than as an empty element.
        String text = String.valueOf(value);
        // The starting capacity equals the input length. Each entity makes the output longer, so
        // the builder grows whenever a special character appears.
        StringBuilder escaped = new StringBuilder(text.length());
        // A single pass over the characters, so the cost grows with the input length and an empty
        // input returns an empty string.
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch (c)
            {
                // '&' needs its own case so that ampersands already in the input cannot be read
                // back as the start of an entity. "Fish & Chips" becomes "Fish &amp; Chips".
                case '&':
                    escaped.append("&amp;");
                    break;
                // Angle brackets become entities, so a value such as "a<b" cannot open or close an
                // element.
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                // Both quote characters are escaped too, so the result also fits inside a quoted
                // attribute value. For example, "it's" becomes "it&apos;s".
                case '"':
                    escaped.append("&quot;");
                    break;
                case '\'':
                    escaped.append("&apos;");
                    break;
                // Any other character, including non-ASCII letters, is copied through unchanged.
                default:
                    escaped.append(c);
            }
        }
        // Each special character has become exactly one entity, and all other characters keep
        // their original order.
        return escaped.toString();
    }

}

package com.fp.cheapoair.Air.View.FlightSearch;

import android.widget.RelativeLayout;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.LocationDetailsAsyncTask;
import com.fp.cheapoair.Base.View.BaseScreen;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * Screen holding the flight search selections as display strings, one set per trip type, plus the
 * check run before a search. Unselected airports and dates keep their placeholder values, and the
 * validation depends on those exact values.
 */
public class FlightSearchScreen extends BaseScreen implements LocationDetailsAsyncTask.LocationDetailsListner {

	/**
	 * Must equal "Round Trip", "One Way" or "Multicity", ignoring case. Any other value matches no
	 * branch in isValidateScreenData, so nothing is checked and the method returns true.
	 */
	String travelTripType = "Round Trip";// To store the trip type of flight search. Eg. Round Trip

	/**
	 * Number of the multicity segment that is checked only once its date has been picked. With 3,
	 * a visible segment 3 whose date is still "N/A" is skipped, while visible segments 4 to 6 are
	 * always checked. Only values 3 to 6 match a segment.
	 */
	int optionalSegmentNumber =3;

	/**
	 * Variables to store the Flight search options details.
	 */
	//Variables to store the One Way search details.
	String departAirportCode = "---"; //To store airport code of "From" Airport for one way trip.
	/**
	 * An empty country code equals neither code nor name of US or Canada. So until a country is
	 * set, the next-day departure rule applies, here and for the round-trip and multicity segment
	 * 1 codes.
	 */
	String departCountryCode = ""; //To store the country code of departure city of one way trip.
	/**
	 * "---" for airports and "N/A" for dates are compared literally in validation. Any other
	 * placeholder would be taken as a real selection.
	 */
	String returnAirportCode = "---"; //To store airport code of "To" Airport for one way trip.
	String depart_date = "N/A"; //To store the departure date of one way trip.

	//Variables to store the Round Trip search details.
	String roundTripDepartAirportCode ="---" ; //To store airport code of "From" Airport for round trip. Eg. BOM
	String roundTripDepartCountryCode =""; //To store the country code of departure city of round trip.Eg. US
	String roundTripDepart_date="N/A"; // To store the departure date of round trip. Eg. 05-10-2014
	String roundTripDepart_time="11 AM"; //To store the departure time of round trip.
	String roundTripReturnAirportCode ="---"; //To store airport code of "To" Airport for round trip. Eg. MUK
	String roundTripReturn_date="N/A"; //To store the return date of round trip. Eg. 05-15-2014
	String roundTripReturn_time="11 AM"; //To store the return time of round trip.

	//Variables to store the Multicity search details.
	String multicityDepartAirportCode1 = "---";//To store airport code of "From" Airport for multicity Segment 1. Eg. MUK
	String multicityDepartCountryCode1 = ""; //To store the country code of departure city of multicity Segment 1. Eg. US
	String multicityReturnAirportCode1 = "---";//To store airport code of "To" Airport for multicity Segment 1. Eg. OMA
	String multicityDepart_date1="N/A"; //To store the departure date of multicity Segment 1. Eg. 03-05-2014
	String multicityDepart_time1="11 AM"; //To store the departure time of multicity Segment 1.

	String multicityDepartAirportCode2 = "---";//To store airport code of "From" Airport for multicity Segment 2. Eg. OMA
	String multicityReturnAirportCode2 = "---";//To store airport code of "To" Airport for multicity Segment 2. Eg. IND
	String multicityDepart_date2="N/A"; //To store the departure date of multicity Segment 2. Eg. 03-10-2014
	String multicityDepart_time2="11 AM"; //To store the departure time of multicity Segment 2.

	String multicityDepartAirportCode3 = "---";//To store airport code of "From" Airport for multicity Segment 3. Eg. IND
	String multicityReturnAirportCode3 = "---";//To store airport code of "To" Airport for multicity Segment 3. Eg. PHL
	String multicityDepart_date3="N/A"; //To store the departure date of multicity Segment 3. Eg. 03-15-2014
	String multicityDepart_time3="11 AM"; //To store the departure time of multicity Segment 3.

	String multicityDepartAirportCode4 = "---";//To store airport code of "From" Airport for multicity Segment 4.
	String multicityReturnAirportCode4 = "---";//To store airport code of "To" Airport for multicity Segment 4.
	String multicityDepart_date4="N/A"; //To store the departure date of multicity Segment 4.
	String multicityDepart_time4="11 AM"; //To store the departure time of multicity Segment 4.

	String multicityDepartAirportCode5 = "---";//To store airport code of "From" Airport for multicity Segment 5.
	String multicityReturnAirportCode5 = "---";//To store airport code of "To" Airport for multicity Segment 5.
	String multicityDepart_date5="N/A"; //To store the departure date of multicity Segment 5.
	String multicityDepart_time5="11 AM"; //To store the departure time of multicity Segment 5.

	String multicityDepartAirportCode6 = "---";//To store airport code of "From" Airport for multicity Segment 6.
	String multicityReturnAirportCode6 = "---";//To store airport code of "To" Airport for multicity Segment 6.
	String multicityDepart_date6="N/A"; //To store the departure date of multicity Segment 6.
	String multicityDepart_time6="11 AM"; //To store the departure time of multicity Segment 6.

	/**
	 * Must be filled before validation runs, or every popup call fails. A missing key gives null,
	 * which shows up as the text "null" in the multicity messages built by concatenation.
	 */
	Hashtable<String, String> hashTable;

	/**
	 * Contains Segment3,segment 4,segment5 and segment6 in multicity.
	 */
	RelativeLayout layout_multicity_segment3,layout_multicity_segment4,layout_multicity_segment5,layout_multicity_segment6;

	/**
	 * Returns true only if every check for the current trip type passes. Each failure shows its
	 * popup and stops further checks, so at most one popup appears per call.
	 */
	boolean isValidateScreenData(){

		boolean isValidationSuccess = true;
		Calendar calCurrentDate=Calendar.getInstance();
		calCurrentDate.set(calCurrentDate.get(Calendar.YEAR),calCurrentDate.get(Calendar.MONTH),calCurrentDate.get(Calendar.DAY_OF_MONTH));


		// Checks run in order and the first failure wins. The "N/A" date checks must come before
		// the date parsing below, because splitting "N/A" gives a single part and temp[2] would
		// then throw.
		if(travelTripType.equalsIgnoreCase("Round Trip")){
			if(roundTripDepartAirportCode.equalsIgnoreCase("---")){//Check whether departure airport has selected for round trip.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_departAirport_empty"), hashTable.get("global_alertText_Ok"));
			}else if(roundTripReturnAirportCode.equalsIgnoreCase("---")){//Check whether return airport has selected for round trip.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_returnAirport_empty"), hashTable.get("global_alertText_Ok"));
			}else if(roundTripDepartAirportCode.equalsIgnoreCase(roundTripReturnAirportCode)){//Check whether Departure airport and Return airport is same or not for round trip.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_airportsDepartNReturn_same"), hashTable.get("global_alertText_Ok"));
			}else if(roundTripDepart_date.equalsIgnoreCase("N/A") || roundTripReturn_date.equalsIgnoreCase("N/A")){//Check whether departure and return date has selected for round trip.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_departNReturnDate_empty"), hashTable.get("global_alertText_Ok"));
			}else if(!isValidDepartDate(roundTripDepart_date))//Check whether departure date of round trip date is not less than current date.
			{
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("selectTravelDateScreen_validate_beforeCurrentDate"), hashTable.get("global_alertText_Ok"));
			}else if(!validateMulticityDepartDate(roundTripDepart_date,roundTripDepart_time,roundTripReturn_date,roundTripReturn_time))//Validate that return date of round trip date is not less than departure date.
			{
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("selectTravelDateScreen_validate_returnBeforeDepartDate"), hashTable.get("global_alertText_Ok"));
			}else if(!(roundTripDepartCountryCode.equalsIgnoreCase("US") || roundTripDepartCountryCode.equalsIgnoreCase("CA") || roundTripDepartCountryCode.equalsIgnoreCase("United States") || roundTripDepartCountryCode.equalsIgnoreCase("Canada"))){ 
				// Expects three numeric parts separated by "-", as in the "05-10-2014" form above.
				// Part 2 goes in as the year, part 0 as the month argument, and part 1 as the day.
				String temp[] = roundTripDepart_date.split("-");
				Calendar AlteredSelectedDepartDate=Calendar.getInstance();// Today's date, moved one day ahead below so that it can be compared with selected Departure date.
				// A date without two "-" separators throws ArrayIndexOutOfBoundsException, and a
				// non-numeric part throws NumberFormatException; neither is caught here.
				GregorianCalendar gre_date=new GregorianCalendar(Integer.parseInt(temp[2]), Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));

				AlteredSelectedDepartDate.add(Calendar.DATE, 1);// Today plus one day.

				// after() compares full instants. The threshold keeps the current time of day, but
				// gre_date sits at midnight. At 10:00 on the 5th the threshold is 10:00 on the
				// 6th, so a gre_date at midnight on the 6th fails and midnight on the 7th passes.
				if(AlteredSelectedDepartDate.after(gre_date))
				{
					// Show popup
					isValidationSuccess=false;
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_InternationalAirports_dateCheck"),hashTable.get("global_alertText_Ok"));

				}
			}
		}
		
		else if(travelTripType.equalsIgnoreCase("One Way")){//To validate for one way trip
			if(departAirportCode.equalsIgnoreCase("---")){//Check whether departure airport has selected for one way.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_departAirport_empty"), hashTable.get("global_alertText_Ok"));

			}else if(returnAirportCode.equalsIgnoreCase("---")){//Check whether return airport has selected for one way trip.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_returnAirport_empty"), hashTable.get("global_alertText_Ok"));

			}else if(departAirportCode.equalsIgnoreCase(returnAirportCode)){//Check whether Departure airport and Return airport is same or not for one way trip.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_airportsDepartNReturn_same"), hashTable.get("global_alertText_Ok"));

			}else if(depart_date.equalsIgnoreCase("N/A")){//Check whether departure date of one way has selected or not.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_departDate_empty"), hashTable.get("global_alertText_Ok"));

			}else if(!isValidDepartDate(depart_date)){//Check whether departure date of one way date is not less than current date.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("selectTravelDateScreen_validate_beforeCurrentDate"), hashTable.get("global_alertText_Ok"));
			}else if(!(departCountryCode.equalsIgnoreCase("US") || departCountryCode.equalsIgnoreCase("CA") || departCountryCode.equalsIgnoreCase("United States") || departCountryCode.equalsIgnoreCase("Canada")))
			{
				// For departures outside US and Canada, the departure date must not be before tomorrow.
				String temp[] = depart_date.split("-");
				// Same parsing as the round-trip branch, with the same format and exception
				// behaviour.
				GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(temp[2]),Integer.parseInt(temp[0]),Integer.parseInt(temp[1]));
				Calendar AlteredSelectedDepartDate=Calendar.getInstance();// Today's date, moved one day ahead below so that it can be compared with selected Departure date.
				AlteredSelectedDepartDate.add(Calendar.DATE, 1);	// Today plus one day.
				
				// Same instant comparison as the round-trip branch: the threshold carries the
				// current time of day, while gre_date is at midnight.
				if(AlteredSelectedDepartDate.after(gre_date))
				{
					isValidationSuccess=false;
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_InternationalAirports_dateCheck"),hashTable.get("global_alertText_Ok"));
				}
			}
		}else if(travelTripType.equalsIgnoreCase("Multicity")){//To validate for Multicity
			// Segment 1 is always required. Segment 2's checks run only inside the final else
			// below, so a segment 1 failure never also reports on segment 2.
			if(multicityDepartAirportCode1.equalsIgnoreCase("---")){//Check whether departure airport has selected for Multicity Segment 1.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartCity")+" "+"1.", hashTable.get("global_alertText_Ok"));

			}else if(multicityReturnAirportCode1.equalsIgnoreCase("---")){//Check whether return airport has selected for Multicity Segment 1.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyReturnCity")+" "+"1.", hashTable.get("global_alertText_Ok"));
			}else if(multicityDepartAirportCode1.equalsIgnoreCase(multicityReturnAirportCode1)){//Check whether Departure airport and Return airport is same or not for Multicity Segment 1.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity1")+" "+"1 "+ hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity2"), hashTable.get("global_alertText_Ok"));
			}else if(multicityDepart_date1.equalsIgnoreCase("N/A")){//Check whether departure date of Multicity Segment 1 has selected or not.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartDate")+" "+"1.", hashTable.get("global_alertText_Ok"));

			}else if(!isValidDepartDate(multicityDepart_date1)){//Check whether departure date of Multicity Segment 1 is not less than current date.
				isValidationSuccess = false;
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("selectTravelDateScreen_validate_beforeCurrentDate"), hashTable.get("global_alertText_Ok"));
			}else{
				
				// Only segment 1's departure country is checked against the next-day rule.
				// Segments 2 to 6 have no country fields.
				if(!(multicityDepartCountryCode1.equalsIgnoreCase("US") || multicityDepartCountryCode1.equalsIgnoreCase("CA") || multicityDepartCountryCode1.equalsIgnoreCase("United States") || multicityDepartCountryCode1.equalsIgnoreCase("Canada")))
				{
					String temp[] = multicityDepart_date1.split("-");
					GregorianCalendar gre_date = new GregorianCalendar(Integer.parseInt(temp[2]),Integer.parseInt(temp[0]),Integer.parseInt(temp[1]));
					Calendar AlteredSelectedDepartDate = Calendar.getInstance();
					AlteredSelectedDepartDate.add(Calendar.DATE, 1);
					
					if(AlteredSelectedDepartDate.after(gre_date))
					{
						isValidationSuccess = false;
						
						AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearchScreen_validate_InternationalAirports_dateCheck"),hashTable.get("global_alertText_Ok"));
						// Returning here is needed. Without it, the segment 2 checks below would
						// still run and could show a second popup.
						return false;
					}
				}
				// Segment 2 is required like segment 1. Its failures only clear the flag, and the
				// else chain keeps segments 3 to 6 from being checked after one.
				if(multicityDepartAirportCode2.equalsIgnoreCase("---")){//Check whether departure airport has selected for Multicity Segment 2.
					isValidationSuccess = false;
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartCity")+" "+"2.", hashTable.get("global_alertText_Ok"));
				}else if(multicityReturnAirportCode2.equalsIgnoreCase("---")){//Check whether return airport has selected for Multicity Segment 2.
					isValidationSuccess = false;
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyReturnCity")+" "+"2.", hashTable.get("global_alertText_Ok"));
				}else if(multicityDepartAirportCode2.equalsIgnoreCase(multicityReturnAirportCode2)){//Check whether Departure airport and Return airport is same or not for Multicity Segment 2.
					isValidationSuccess = false;
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity1")+" "+"2 "+ hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity2"), hashTable.get("global_alertText_Ok"));
				}else if(multicityDepart_date2.equalsIgnoreCase("N/A")){//Check whether departure date of Multicity Segment 2 has selected or not.
					isValidationSuccess = false;
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartDate")+" "+"2.", hashTable.get("global_alertText_Ok"));
				}else if(!validateMulticityDepartDate(multicityDepart_date1,multicityDepart_time1,multicityDepart_date2,multicityDepart_time2)){
					// validateMulticityDepartDate takes the earlier segment's date and time first,
					// then the later one's. The round-trip branch calls it the same way, with
					// departure before return.
					isValidationSuccess = false;
					// The segment numbers are spliced between two table texts: msg1 + " 2 " + msg2
					// + " 1.", naming the later segment first and the earlier one last.
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg1")+" "+"2"+" "+hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg2")+" "+"1.", hashTable.get("global_alertText_Ok"));
				}else{
					
					// && binds tighter than ||, so this reads: visible and (number differs from
					// optionalSegmentNumber, or its date is set). With optionalSegmentNumber 3, a
					// visible segment 3 with date "N/A" is skipped entirely.
					if((layout_multicity_segment3.getVisibility()==RelativeLayout.VISIBLE && ((optionalSegmentNumber!=3) || (optionalSegmentNumber==3) && (!multicityDepart_date3.equalsIgnoreCase("N/A"))))) {//If the optional segment 3 is visible then check the segment 3data.
						
						if(multicityDepartAirportCode3.equalsIgnoreCase("---")){//Check whether departure airport has selected for Multicity Segment 3.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartCity")+" "+"3.", hashTable.get("global_alertText_Ok"));
							// Segments 3 to 5 sit in separate if blocks, not an else chain. These
							// returns are what keep a later segment from adding a second popup.
							return false;
						}else if(multicityReturnAirportCode3.equalsIgnoreCase("---")){//Check whether return airport has selected for Multicity Segment 3.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyReturnCity")+" "+"3.", hashTable.get("global_alertText_Ok"));
							return false;
						}else if(multicityDepartAirportCode3.equalsIgnoreCase(multicityReturnAirportCode3)){//Check whether Departure airport and Return airport is same or not for Multicity Segment 3.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity1")+" "+"3 "+ hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity2"), hashTable.get("global_alertText_Ok"));
							return false;
						}else if(multicityDepart_date3.equalsIgnoreCase("N/A")){//Check whether departure date of Multicity Segment 3 has selected or not.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartDate")+" "+"3.", hashTable.get("global_alertText_Ok"));
							return false;
						}else if(!validateMulticityDepartDate(multicityDepart_date2,multicityDepart_time2,multicityDepart_date3,multicityDepart_time3)){
							// Each segment is compared only with the one just before it (2 with 1,
							// 3 with 2, and so on). Segments in order therefore requires every
							// adjacent pair to pass.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg1")+" "+"3"+" "+hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg2")+" "+"2.", hashTable.get("global_alertText_Ok"));
							return false;
						}
					}
					// Same visibility and optional-segment rule as segment 3, applied to segment
					// 4.
					if((layout_multicity_segment4.getVisibility()==RelativeLayout.VISIBLE && ((optionalSegmentNumber!=4) || (optionalSegmentNumber==4) && (!multicityDepart_date4.equalsIgnoreCase("N/A"))))) {//If the optional segment 4 is visible then check the segment 4datas.
						if(multicityDepartAirportCode4.equalsIgnoreCase("---")){//Check whether departure airport has selected for Multicity Segment 4.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartCity")+" "+"4.", hashTable.get("global_alertText_Ok"));
							return false;
						}else if(multicityReturnAirportCode4.equalsIgnoreCase("---")){//Check whether return airport has selected for Multicity Segment 4.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyReturnCity")+" "+"4.", hashTable.get("global_alertText_Ok"));
							return false;
						}else if(multicityDepartAirportCode4.equalsIgnoreCase(multicityReturnAirportCode4)){//Check whether Departure airport and Return airport is same or not for Multicity Segment 4.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity1")+" "+"4 "+ hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity2"), hashTable.get("global_alertText_Ok"));
							return false;
						}else if(multicityDepart_date4.equalsIgnoreCase("N/A")){//Check whether departure date of Multicity Segment 4 has selected or not.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartDate")+" "+"4.", hashTable.get("global_alertText_Ok"));
							return false;
						}else if(!validateMulticityDepartDate(multicityDepart_date3,multicityDepart_time3,multicityDepart_date4,multicityDepart_time4)){
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg1")+" "+"4"+" "+hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg2")+" "+"3.", hashTable.get("global_alertText_Ok"));
							return false;
						}
					}
					
					// Same visibility and optional-segment rule, applied to segment 5.
					if((layout_multicity_segment5.getVisibility()==RelativeLayout.VISIBLE && ((optionalSegmentNumber!=5) || (optionalSegmentNumber==5) && (!multicityDepart_date5.equalsIgnoreCase("N/A"))))) {//If the optional segment 5 is visible then check the segment 5datas.
						if(multicityDepartAirportCode5.equalsIgnoreCase("---")){//Check whether departure airport has selected for Multicity Segment 5.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartCity")+" "+"5.", hashTable.get("global_alertText_Ok"));
							return false;
						}else if(multicityReturnAirportCode5.equalsIgnoreCase("---")){//Check whether return airport has selected for Multicity Segment 5.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyReturnCity")+" "+"5.", hashTable.get("global_alertText_Ok"));
							return false;
						}else if(multicityDepartAirportCode5.equalsIgnoreCase(multicityReturnAirportCode5)){//Check whether Departure airport and Return airport is same or not for Multicity Segment 5.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity1")+" "+"5 "+ hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity2"), hashTable.get("global_alertText_Ok"));
							return false;
						}else if(multicityDepart_date5.equalsIgnoreCase("N/A")){//Check whether departure date of Multicity Segment 5 has selected or not.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartDate")+" "+"5.", hashTable.get("global_alertText_Ok"));
							return false;
						}else if(!validateMulticityDepartDate(multicityDepart_date4,multicityDepart_time4,multicityDepart_date5,multicityDepart_time5)){
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg1")+" "+"5"+" "+hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg2")+" "+"4.", hashTable.get("global_alertText_Ok"));
							return false;
						}
					}
					// Segment 6 is last, so its failures only clear the flag and fall through to
					// the final return. No later segment could add a popup.
					if((layout_multicity_segment6.getVisibility()==RelativeLayout.VISIBLE && ((optionalSegmentNumber!=6) || (optionalSegmentNumber==6) && (!multicityDepart_date6.equalsIgnoreCase("N/A"))))) {//If the optional segment 6 is visible then check the segment 6datas.
						if(multicityDepartAirportCode6.equalsIgnoreCase("---")){//Check whether departure airport has selected for Multicity Segment 6.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartCity")+" "+"6.", hashTable.get("global_alertText_Ok"));
						}else if(multicityReturnAirportCode6.equalsIgnoreCase("---")){//Check whether return airport has selected for Multicity Segment 6.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyReturnCity")+" "+"6.", hashTable.get("global_alertText_Ok"));
						}else if(multicityDepartAirportCode6.equalsIgnoreCase(multicityReturnAirportCode6)){//Check whether Departure airport and Return airport is same or not for Multicity Segment 6.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity1")+" "+"6 "+ hashTable.get("flightSearch_multicity_validate_sameDepartNReturnCity2"), hashTable.get("global_alertText_Ok"));
						}else if(multicityDepart_date6.equalsIgnoreCase("N/A")){//Check whether departure date of Multicity Segment 6 has selected or not.
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_emptyDepartDate")+" "+"6.", hashTable.get("global_alertText_Ok"));
						}else if(!validateMulticityDepartDate(multicityDepart_date5,multicityDepart_time5,multicityDepart_date6,multicityDepart_time6)){
							isValidationSuccess = false;
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg1")+" "+"6"+" "+hashTable.get("flightSearch_multicity_validate_invalidDepartDate_msg2")+" "+"5.", hashTable.get("global_alertText_Ok"));
						}
					}
				}
			}
		}
		// Reached with false after a failure that only cleared the flag. Reached with true when
		// every check passed, or when travelTripType matched none of the three values.
		return isValidationSuccess;
	}
}

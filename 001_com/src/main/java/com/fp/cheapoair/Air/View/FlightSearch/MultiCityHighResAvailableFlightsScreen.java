package com.fp.cheapoair.Air.View.FlightSearch;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightFilter.FlightFilterParams;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.MulticityAvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.SortingListSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.View.BaseScreen;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;

// Screen listing the available flights of a multi-city search.
public class MultiCityHighResAvailableFlightsScreen extends BaseScreen
		{
	
	/***** Used for for 1st and 2nd Header Layouts (START) ****/
	LinearLayout layoutFilterOption;
	LinearLayout layoutNearByAirportOption;
	ImageView imgFilterOption;
	ImageView imgNearByAirportOption;
	TextView txtFilterOption;
	TextView txtNearByAirportOption;
	Button txtSortByOption;
	TextView txtSaveNearbyAmount;
	TextView txtBaggageFees;
	/**
	 * Being static, this flag is shared by every instance of the screen and keeps its value for as
	 * long as the class stays loaded, so one screen's setting carries over to the next screen
	 * opened.
	 */
	public static boolean isNearByAirports = false;
	TextView textView_sortByLabel;
	HashMap<String, String> nearByCitiesHash;
	
	
	/**** Used for Header Layouts (END) ****/
	
	/**** Getting Previous Screen Basic Data and Argument Data (START)*******/
	FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;
	Bundle bundle;
	OutBoundOptionVO outBoundOptionVO;
	String returnAirportCode,departAirportCode,depart_date,return_date; 
	String travelTripType;
	String travelClassType;
	GregorianCalendar selectedDepartDate;
	GregorianCalendar selectedReturnDate;
	String numAdults,numChild,numInfantInLap,numInfantOnSeat,numSeniors;
	/**** Getting Previous Screen Basic Data and Argument Data (END)*******/
	
	
	
	SortingListSO sortingListSO;
	ListView listView;
	String typeOfTrip; // one way or round trip/ multicity

	/**
	 * Starts false, so no main button counts as clicked when the screen is created.
	 */
	boolean isMainButtonClicked = false;


	/***** variable declared for Handling Filter (START) ****/
	FlightFilterParams flightFilterParams;
	/***** variable declared for Handling Filter (END) ****/

	/**** Departure and arrival airport details - Header (START) ****/

	TextView textView_departAirportCode;
	TextView textView_returnAirportCode;

	TextView textView_DepartDayMonth;
	TextView textView_ReturnDayMonth;

	TextView textView_saparetor;
	TextView textView_baggage_msg;

	/******  (END) ****/

	/***** Variable Declared for Below Header and ListView (START) ****/
	
	Hashtable<String,String> hashTable;
	
	MulticityAvailableFlightsScreenSO availableFlightsScreenSO;



	/**
	 * Starts at -1, which no ListView row can have, so no item counts as selected until a row is
	 * chosen.
	 */
	int previousItemSelectedPosition = -1;

	

	

	/**
	 * Stays 0 until a nearby-airport saving is assigned.
	 */
	float saveNearbyAmount = 0;


	/***** Variable Declared for Below Header and ListView (END) ****/

	/* Its a temp Object For comparison */

	SegmentRefDetailsVO tempSemgRefDtl;

	
	
	
	/********* Date Handling Data Wrappers(START) ********/
	Date currentSegmentArrivalDate;
	Date nextSegmentDepartDate;
	String departDay;
	String departMonth;
	String returnDay;
	String returnMonth;
	
	/********* Date Handling Data Wrappers(END) ********/
	
	
/********** Boolean for Handling onItemSeleccted for main button(START) ********/
	boolean isFilterClicked = false;
	/**
	 * Both click flags start false and are separate from isMainButtonClicked, so each header
	 * option has its own state.
	 */
	boolean isNearByClicked = false;
	
	/********** Boolean for Handling onItemSeleccted for main button(END) ********/
	
	
/********** Price and Stop Bucket (START) ********/
	//PRICE RANGE FILTER
	private final String[] priceDisplayBucket = new String[24];
	
	
	//STOP FILTERS
	private String[] stopDisplayBucket=new String[4];
	
	
/********** Price and Stop Bucket (END) ********/	
	
	InBoundOptionVO inBoundOptionVO = null;

	/*variables for Sorting lists(START)*/
	String currentSortingKeys = FlightUtility.KEY_SORT_BY_PRICE;
	
	/*variables for Sorting lists(END)*/
	
	
	
	
	String totalHrsStr1;
	
	
	
	String totalMinStr1;
	String totalMinStr2;
	
	String totalHrsStr2;
	
	
	/**
	 * Keys for the screen's text labels. The stop labels, the four filter stop labels and the
	 * twelve month keys are each kept together, and the months run January to December. Inserting
	 * or reordering entries moves the position of every later key.
	 */
	String[] content_identifier = {"availableFlightsScreen_texlLabel_1Stop",
	"availableFlightsScreen_texlLabel_2Stop",
	"availableFlightsScreen_texlLabel_2*Stop",
	"global_textLabel_notApplicable",
	"global_textLabel_AM",
	"global_textLabel_PM",
	"global_textLabel_hour",
	"global_textLabel_minute",
	"availableFlightsScreen_msg_loading",
	"availableFlightsScreen_screenTitle_flightDetailsScreen",
	"availableFlightsScreen_texlLabel_sortbyPrice",
	"availableFlightsScreen_texlLabel_sortbyDepartTime",
	"availableFlightsScreen_texlLabel_sortbyReturnTime",
	"availableFlightsScreen_texlLabel_sortbyStops",
	"availableFlightsScreen_screenTitle_organizeAvailableFlightScreen",
	"global_screenTitle_baggageFess",
	"global_imageLabel_baggageFees",
	"global_buttonText_back",
	"global_menuLabel_done",
	"global_textLabel_baggagemsg",
	"global_menuLabel_continue",
	"availableFlightScreen_textLabel_operatesFlight",
	"availableFlightsScreen_helpText_multicity",
	"global_flightDetailsScreen_textlabel_nearbyAirport",
	"global_availableFlightsScreen_textlabel_operatedByPartner",
	"global_screentitle_cheapoair",
	"global_screenLabel_baggageAlert",
	"availableFlightsScreen_ErrorMsg_SeesionTimeOut",
	"global_alertText_Ok",
	
	"flightFilterScreen_textLabel_nonStops",
	"flightFilterScreen_textLabel_1Stops",
	"flightFilterScreen_textLabel_2Stops",
	"flightFilterScreen_textLabel_2plusStops",
	
	"dateScreen_monthShort_jan",
	"dateScreen_monthShort_feb",
	"dateScreen_monthShort_mar",
	"dateScreen_monthShort_apr",
	"dateScreen_monthShort_may",
	"dateScreen_monthShort_jun",
	"dateScreen_monthShort_jul",
	"dateScreen_monthShort_aug",
	"dateScreen_monthShort_sep",
	"dateScreen_monthShort_oct",
	"dateScreen_monthShort_nov",
	"dateScreen_monthShort_dec",
	
	
	"flightDetailsScreen_textLabel_majorAirline"
	
	};
	
	int selectedSegment = 2;
	boolean CheapestNearbyBanner = true;
	
	/**
	 * The element type is Object, so entries of different classes can share this list. It stays
	 * null until it is first assigned.
	 */
	private ArrayList<Object> mData = null;
	private MyCustomAdapter mAdapter;
	
	
}

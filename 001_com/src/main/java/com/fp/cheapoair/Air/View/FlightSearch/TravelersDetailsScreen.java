/*
 * Collects the passenger details for a flight booking one traveler at a time and hands the result
 * to the payment step. onCreate reads a PriceSummarySO from the launching Intent and builds one
 * TravelerIconDetails entry per passenger in travelersData. currentSelectedTraveler, which is
 * 1-based, names the entry the form is showing, and a strip of three icons plus left and right
 * arrows moves between entries. Every move first copies the form into the current entry with
 * saveCurrentTravelerData and then fills the form from the next entry with
 * displayCurrentTravelerData, so those two methods must cover the same fields and index variables.
 * The main menu action validates and saves the visible traveler, validates every entry, writes
 * them to the local SQLite tables DtPassengerInfo and DtTravelerMembership, and packs everything
 * into a TravelersDetailsSO for the payment screen together with car and hotel search data.
 * Passengers saved in those tables are read back to prefill the form.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PriceSummary.PriceSummarySO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.view.WindowManager;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.MemberShipDetailsVO;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import android.graphics.Color;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import java.util.Date;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelersDetailsSO;
import com.fp.cheapoair.Air.Service.FlightSearch.CarCrossSaleSearchService;
import com.fp.cheapoair.Air.Service.FlightSearch.HotelCrossSaleSearchService;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Car.Domain.AvailableCar.AvailableCarScreenSO;
import com.fp.cheapoair.Car.Mediator.CarSearchMediator;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelSearchCriteriaSO;
import com.fp.cheapoair.Hotel.Mediator.HotelSearchMediator;
import com.kahuna.sdk.KahunaAnalytics;
import android.content.ContentValues;
import android.database.sqlite.SQLiteStatement;
import com.AdX.tag.AdXConnect;


/**
 * All form state lives in fields that the listeners, pickers and validators read and write
 * directly, so most methods assume onCreate has already found the views, loaded hashTable and
 * built travelersData. The instance, SCREEN_WITH_HELP_MENU, setHelpText and unbindDrawables
 * members used below come from the superclass chain.
 */
public class TravelersDetailsScreen extends BaseScreen {
	//sub parts
	EditText firstNameTxt, middleNameTxt, lastNameTxt,freqFlyerAirlineTxt,freqFlyerNumberTxt,titleTxt,
			previousPessengerTxt,seatPreferenceTxt,specialServicesTxt,
			mealPreferenceTxt,tsaRedressTxt, dobTxt,
			genderTxt,passportNumberTxt,passportCountryIssueNameTxt,passportCityIssueNameTxt,passportDateIssueTxt,
			passportExpiryDateTxt;

	//title variables
	RelativeLayout layout_traveler_one, layout_traveler_two, layout_traveler_three;
	/**
	 * For each of the three slots, setStatusActive shows the orange image for the highlighted
	 * traveler and the grey one for the others. The matching _bg image is made visible only behind
	 * the highlighted slot.
	 */
	ImageView layout_traveler_one_icon,layout_traveler_two_icon,layout_traveler_three_icon,
			layout_traveler_one_bg,layout_traveler_two_bg,layout_traveler_three_bg;
	/**
	 * Each slot shows the icon label of the traveler it stands for. The text is black in the
	 * highlighted slot and white in the other two.
	 */
	TextView layout_traveler_one_detail,layout_traveler_two_detail,layout_traveler_three_detail;

	/**
	 * Each arrow image is swapped between an up and a down drawable whenever its section is
	 * toggled, so it always mirrors whether that section is open.
	 */
	ImageView additional_requests_arrow, passport_requests_arrow;
	/**
	 * Each dropdown label opens or closes its collapsible section on a touch release. The
	 * additional requests label gets its text from hashTable, while the passport label uses fixed
	 * text.
	 */
	TextView additional_requests_dropdown, passport_requests_dropdown;
	/**
	 * The sub layout holds the passport fields and is the part that folds. The main layout is
	 * shown at all only when the segment requires passport data.
	 */
	LinearLayout additional_request_layout , passport_request_main_layout, passport_request_sub_layout;
	ImageView info_icon;
	/**
	 * The left arrow is hidden while traveler 1 is selected and the right arrow is hidden while
	 * the last traveler is selected. Several methods re-apply this rule after changing
	 * currentSelectedTraveler.
	 */
	ImageView arrow_left,arrow_right;
	
	/**
	 * travelersData holds one entry per passenger in the order adults, seniors, children, seat
	 * infants, lap infants, and is indexed by currentSelectedTraveler - 1.
	 * previousPassengerDataArray holds the saved passengers in the same order as the labels in
	 * previousPassengerDisplayArray, so one dialog position indexes both lists.
	 */
	ArrayList<TravelerIconDetails> travelersData, previousPassengerDataArray;

	final int 
	TRAVELER_ONE = 1, TRAVELER_TWO = 2, TRAVELER_THREE = 3,
	PASSPORT_ISSUE_DATE = 0, PASSPORT_EXPIRY_DATE = 1 ;

	/**
	 * Holds the booking data received under the INIT_DATA extra. onCreate copies most of its
	 * values into the fields below, and onMainMenuClicked reads further values straight from it.
	 */
	PriceSummarySO priceSummarySO;

	//arrays
	String[] titleArray, freqFlyerAirlinesArray, previousPassengerDisplayArray, genderArray, seatPreferenceArray, mealPreferenceArrayChild, 
	mealPreferenceArrayNonChild, specialServicesArray;

	/**
	 * These amounts are kept as text and passed on unchanged to TravelersDetailsSO.
	 * totalTravelAmount is also parsed as a double for the tracking event.
	 */
	String couponCode, promoDiscount, totalTravelAssistCost = "0", totalTravelAmount = "0", totalInsuranceCost = "0",isTravelAssistSelected,
			isInsuranceSelected, taAmount;

	GregorianCalendar selectedDepartDate;

	/**
	 * One date dialog is shared by the date of birth picker and both passport pickers. A new
	 * dialog is made only when none is showing, and the Select flags below decide which field a
	 * picked date goes to.
	 */
	DatePickerDialog datePicker;

	//own variable

	int total_travelers = 0, currentSelection = 0, currentSelectedTraveler =1, countAdults, countSeniors, countChild, countInfantInLap, countInfantOnSeat,
			indexTitleArray,indexFreqFlyerAirlinesArray, indexPreviousPessengerArray,indexSeatPreferenceArray,indexMealPreferenceArray,
			indexSpecialServicesArray,indexCountryStringList, indexGenderArray;
	
	/**
	 * isAdditional_request and isPassport_request record whether each collapsible section is open.
	 * isPassportVisibility comes from the segment and switches on both the passport section and
	 * the passport checks. Exactly one of the three Select flags is set true before the shared
	 * picker opens, and mDateSetListener writes to the field it names.
	 */
	boolean isAdditional_request = true, showPopup= false, isPassport_request = false, isPassportVisibility =false , 
			isPassportIssueDateSelect =false, isPassportExpiryDateSelect = false, isPassengerDOBSelect =false;

	/**
	 * date_of_birth, passportIsuueDate and passportExpiryDate hold the picked dates in their
	 * stored string form for the traveler on screen, while the EditTexts show localized text. Age
	 * checks, passport checks and saving read these strings. selectedGender holds the displayed
	 * gender text and stays empty until one is chosen or derived from the title.
	 */
	String numAdults, numChild, numSeniors,	numInfantInLap,	numInfantOnSeat, 
			departAirportCode,returnAirportCode, typeOfTrip, selectedGender = "", date_of_birth = "", passportIsuueDate = "",
					passportExpiryDate ="";

	/**
	 * The builder is non-null only while the airline list is open. The pick and cancel callbacks
	 * set it back to null so that the next tap can open the list again.
	 */
	AlertDialog.Builder manageFreqFlyerAirline = null;

	String CntKey, selectedSegment;
	/**
	 * Blocks repeated main menu actions. It is set on the first tap and cleared by onStart and
	 * onWindowFocusChanged.
	 */
	boolean isMainMenuClicked = false;
	FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;
	/**
	 * Supplies the passport requirement, the meal field visibility test and the departure date
	 * that all age checks are measured against.
	 */
	SegmentRefDetailsVO segmentRefDetailsVO;

	OutBoundOptionVO outBoundOptionVO;

	/**
	 * inBoundOptionVO is null for trips without a return leg, and getFrequentFlyerAirlines and the
	 * cross-sale services accept that. The numbered inbound options are only carried through to
	 * the SO.
	 */
	InBoundOptionVO inBoundOptionVO,inBoundOptionVO1,inBoundOptionVO2,
			inBoundOptionVO3,inBoundOptionVO4,inBoundOptionVO5;

	/**
	 * Each builder is non-null only while its list dialog is open. Its manage method creates and
	 * shows the dialog only when the field is null, and every item callback and cancel callback
	 * sets it back to null, so a double tap cannot open two dialogs.
	 */
	AlertDialog.Builder managePreviousPessenger=null, manageTtile = null, manageMealPreference = null, manageGender = null, 
			manageSeat=null, manageSpecialServices= null;

	String discountCouponKey;
	/**
	 * Holds localized strings keyed by name. It is loaded in onCreate and again in onStart, and
	 * nearly every label, hint, list title and alert text is read from it. Hashtable.get returns
	 * null for a key it lacks.
	 */
	Hashtable<String,String> hashTable;

	/**
	 * Lists the content keys passed to RetrieveScreenContent.getContent to fill hashTable.
	 */
	String[] content_identifier;

	/**
	 * The constructor only fills the key list. Views, Intent data and strings are set up in
	 * onCreate, because the Activity has neither a layout nor an Intent at construction time.
	 */
	public TravelersDetailsScreen() 
	{
		content_identifier =new String[]{
				"travelersDetailsScreen_helpText",
				"travelersDetailsScreen_hint_title",
				"travelersDetailsScreen_hint_firstName",
				"travelersDetailsScreen_hint_middleName",
				"travelersDetailsScreen_hint_lastName",			
				"travelersDetailsScreen_hint_dob",
				"travelersDetailsScreen_hint_seatPreference",
				"travelersDetailsScreen_hint_mealPreference",
				"travelersDetailsScreen_hint_specialServices",
				"travelersDetailsScreen_hint_tsaRedress",
				"travelersDetailsScreen_hint_freqFlyerAirline",
				"travelersDetailsScreen_hint_freqFlyerNumber",
				"travelersDetailsScreen_textLabel_maleGender",
				"travelersDetailsScreen_textLabel_femaleGender",
				"travelersDetailsScreen_textLabel_additionalRequest",
				"travelersDetailsScreen_validate_firstName",
				"travelersDetailsScreen_validate_firstName1",
				"travelersDetailsScreen_validate_lastName",
				"travelersDetailsScreen_validate_lastName1",
				"travelersDetailsScreen_validate_dob",
				"travelersDetailsScreen_validate_gender",
				"travelersDetailsScreen_validate_correctGender",
				"travelersDetailsScreen_validate_adult",
				"travelersDetailsScreen_validate_senior",
				"travelersDetailsScreen_validate_child",
				"travelersDetailsScreen_validate_infantonSeat",
				"travelersDetailsScreen_validate_infantonLap",
				"travelersDetailsScreen_validate_travelData",
				"travelersDetailsScreen_validate_noPrvPassengar",
				"travelersDetailsScreen_screenTitle_paymentDetailsScreen",
				"travelersDetailsScreen_infoText_tsaRedress",
				"travelersDetailsScreen_dilaogtitle_FreqFlyerAirline",
				"travelersDetailsScreen_dialogtitle_title_title",
				"travelersDetailsScreen_arrayData_title_Mr",
				"travelersDetailsScreen_arrayData_title_Mrs",
				"travelersDetailsScreen_arrayData_title_Miss",
				"travelersDetailsScreen_arrayData_title_Ms",
				"travelersDetailsScreen_arrayData_title_Dr",
				"travelersDetailsScreen_arrayData_title_Rev",
				"travelersDetailsScreen_dialogtitle_seatPref_title",
				"travelersDetailsScreen_arrayData_seatPref_anySeat",
				"travelersDetailsScreen_arrayData_seatPref_aisleSeat",
				"travelersDetailsScreen_arrayData_seatPref_windowSeat",
				"travelersDetailsScreen_dialogtitle_mealPref_title",
				"travelersDetailsScreen_arrayData_mealPref_anyMeal",
				"travelersDetailsScreen_arrayData_mealPref_asianMeal",
				"travelersDetailsScreen_arrayData_mealPref_blandMeal",
				"travelersDetailsScreen_arrayData_mealPref_diabeticMeal",
				"travelersDetailsScreen_arrayData_mealPref_glutenMeal",
				"travelersDetailsScreen_arrayData_mealPref_hinduMeal",
				"travelersDetailsScreen_arrayData_mealPref_kosherMeal",
				"travelersDetailsScreen_arrayData_mealPref_lowcalorieMeal",
				"travelersDetailsScreen_arrayData_mealPref_lowcarbohydrateMeal",
				"travelersDetailsScreen_arrayData_mealPref_lowcholeMeal",
				"travelersDetailsScreen_arrayData_mealPref_lowsodium",
				"travelersDetailsScreen_arrayData_mealPref_muslimMeal",
				"travelersDetailsScreen_arrayData_mealPref_nonlactoseMeal",
				"travelersDetailsScreen_arrayData_mealPref_nosaltMeal",
				"travelersDetailsScreen_arrayData_mealPref_peanutfreeMeal",
				"travelersDetailsScreen_arrayData_mealPref_rawvegMeal",
				"travelersDetailsScreen_arrayData_mealPref_seafoodMeal",
				"travelersDetailsScreen_arrayData_mealPref_specMeal",
				"travelersDetailsScreen_arrayData_mealPref_vegMeal",
				"travelersDetailsScreen_arrayData_mealPref_lactoMeal",
				"travelersDetailsScreen_dialogtitle_spService_title",
				"travelersDetailsScreen_arrayData_spService_noService",
				"travelersDetailsScreen_arrayData_spService_blindPassengerService",
				"travelersDetailsScreen_arrayData_spService_deafPassengerService",
				"travelersDetailsScreen_arrayData_spService_stretcherService",
				"travelersDetailsScreen_arrayData_spService_wheelchairService",
				"travelersDetailsScreen_arrayData_spService_wheelchairstairsService",
				"travelersDetailsScreen_arrayData_spService_wheelchairSeatService",
				"global_textlabel_info",
				"global_screentitle_cheapoair",
				"global_alertText_Ok",
				"global_buttonText_back",
				"travelersDetailsScreen_textLabel_Master",
				"travelersDetailsScreen_hint_prePassenger",
				"global_textLabel_seatInf",
				"global_textLabel_lapInf",
				"global_textLabel_adult",
				"global_textLabel_child",
				"global_textLabel_senior",
				"travelerDetailsScreen_hintText_gender",
				"travelerDetailsScreen_validate_tsa_invalid",
				"travelerDetailsScreen_validate_tsa_lengthCheck",
				"travelerDetailsScreen_validate_freqFlyer_invalid",
				"travelerDetailsScreen_validate_freqFlyer_lengthCheck",
				"travelersDetailsScreen_validate_dobFuture",
				"travelersDetailsScreen_arrayData_mealPref_infBabyMeal",
				"travelersDetailsScreen_arrayData_mealPref_ChildMeal",
				"global_menuLabel_book",
				"userprofile_globelText_signIn",
				"paymentDetailScreen_dialogTitle_country"
		};
	}

	//Passport Issued country
	AlertDialog.Builder dialogPassportIssueCountryList=null;

	/*
	 * code to handle the date picker button press
	 */
	DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() 
	{
		// The monthOfYear value from DatePicker is zero-based.
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
		{
			// The picker values are joined as month-day-year without padding, so the second day of
			// the first month of year y goes in as 0-2-y. getFormatedDate turns that text into the
			// stored form that the other date code here parses.
			String 
			selectDate = ServiceUtilityFunctions.getFormatedDate (String.valueOf(monthOfYear) + "-" +
					String.valueOf(dayOfMonth)+ "-" + String.valueOf(year));

			// Only one flag is true, set by whichever manage method opened the picker. The date
			// goes into the raw string, into the EditText in localized form, and straight into the
			// current traveler's entry, so it is kept even before the next
			// saveCurrentTravelerData.
			if(isPassengerDOBSelect)
			{
				date_of_birth = selectDate;
				dobTxt.setText(ServiceUtilityFunctions.getMultilinguleDate (instance, date_of_birth));
				travelersData.get(currentSelectedTraveler -1).setDob(date_of_birth);
			}

			else if(isPassportIssueDateSelect)
			{
				passportIsuueDate = selectDate;
				passportDateIssueTxt.setText(ServiceUtilityFunctions.getMultilinguleDate (instance, passportIsuueDate));
				travelersData.get(currentSelectedTraveler -1).setPassportIssueDate(passportIsuueDate);
			}

			else if(isPassportExpiryDateSelect)
			{
				passportExpiryDate = selectDate;
				passportExpiryDateTxt.setText(ServiceUtilityFunctions.getMultilinguleDate (instance, passportExpiryDate));
				travelersData.get(currentSelectedTraveler -1).setPassportExpiryDate(passportExpiryDate);
			}
		}
	};
		//Called when the screen is first created
	protected void onCreate(Bundle savedInstanceState) 
	{
		// The superclass call installs the layout, so every findViewById below depends on it
		// having run first.
		super.onCreate(savedInstanceState, R.layout.air_travelers_details_screen);
		// Starting from true lets the manageAdditionalRequest toggle at the end of onCreate flip
		// the flag to false, so on a fresh start the additional requests section opens collapsed.
		isAdditional_request = true;
		
		// Retrieving data from the Intent
		Intent myIntent = getIntent();
		// The screen must be launched with extras. getExtras() returning null would throw here,
		// and a missing INIT_DATA value only leaves priceSummarySO null.
		priceSummarySO = (PriceSummarySO) myIntent.getExtras().get("INIT_DATA");

		//state info retrieval
		if (savedInstanceState != null && savedInstanceState.size() > 0 && DeviceInfoManager.getDeviceAPILevel() >= 11) {
			// State is restored only on API level 11 or higher with a non-empty bundle, which
			// matches the test in onSaveInstanceState. AdditionalRequest is saved inverted, so the
			// toggle at the end of onCreate brings the section back as it was: an open section
			// (true) is saved as false, restored as false and toggled back to true.
			isAdditional_request = savedInstanceState.getBoolean("AdditionalRequest");
			selectedGender = savedInstanceState.getString("SelectedGender");
			date_of_birth = savedInstanceState.getString("date_of_birth");
			// A restored list stops initBlankTravelersData from running below, which keeps
			// everything typed before the Activity was recreated.
			travelersData = (ArrayList<TravelerIconDetails>) savedInstanceState.getSerializable("TravelersData");
			currentSelectedTraveler = (Integer) savedInstanceState.get("CurrentSelectedTraveler");
		}
		
		// The counts arrive as strings, and Integer.parseInt throws on null or non-numeric text,
		// so all five counts must be present. Without a price summary every count stays 0.
		if (priceSummarySO != null) {
			segmentRefDetailsVO = priceSummarySO.getSegmentRefDetailsVO();
			numAdults = priceSummarySO.getNumAdults();
			numChild=priceSummarySO.getNumChild();
			numSeniors=priceSummarySO.getNumSeniors();
			numInfantInLap= priceSummarySO.getNumInfantInLap();
			numInfantOnSeat= priceSummarySO.getNumInfantOnSeat();
			countAdults			   = Integer.parseInt(numAdults);
			countChild			   = Integer.parseInt(numChild);
			countSeniors    	   = Integer.parseInt(numSeniors);
			countInfantInLap  	   = Integer.parseInt(numInfantInLap);
			countInfantOnSeat  	   = Integer.parseInt(numInfantOnSeat);
			taAmount 			   = priceSummarySO.getTAAmount();
			totalTravelAssistCost = priceSummarySO.getTotalTAAmount();
			totalInsuranceCost	   = priceSummarySO.getTotalInsurenceAmount();
			totalTravelAmount 	   = priceSummarySO.getTotalTravelAmout();
			outBoundOptionVO	   = priceSummarySO.getOutBoundOptionVO();
			inBoundOptionVO		   = priceSummarySO.getInBoundOptionVO();
			departAirportCode	   = priceSummarySO.getDepartAirportCode();
			returnAirportCode	   = priceSummarySO.getReturnAirportCode();
			CntKey 				   = priceSummarySO.getCntKey();
			typeOfTrip 			   = priceSummarySO.getTypeOfTrip();
			selectedDepartDate	   = priceSummarySO.getSelectedDepartDate();
			isInsuranceSelected	   = priceSummarySO.getIsInsuranceSelected();
			isTravelAssistSelected = priceSummarySO.getIsTravelAssistSelected();
			couponCode 			   = priceSummarySO.getCouponCode();
			discountCouponKey	   = priceSummarySO.getDiscountCouponKey();
			promoDiscount		   = priceSummarySO.getPromoDiscount();
			inBoundOptionVO1	   = priceSummarySO.getInBoundOptionVO1();
			inBoundOptionVO2	   = priceSummarySO.getInBoundOptionVO2();
			inBoundOptionVO3	   = priceSummarySO.getInBoundOptionVO3();
			inBoundOptionVO4	   = priceSummarySO.getInBoundOptionVO4();
			inBoundOptionVO5	   = priceSummarySO.getInBoundOptionVO5();
			selectedSegment 	   = priceSummarySO.getSelectedSegment();
			
			// When priceSummarySO is set, segmentRefDetailsVO must be non-null, because
			// isPassportRequired is called on it without a check.
			isPassportVisibility   = segmentRefDetailsVO.isPassportRequired();
			
		}

		// For example, 2 adults, 1 child and 1 lap infant give total_travelers 4. That number
		// bounds the arrows, the icon strip and the size of travelersData.
		total_travelers   = countAdults+countChild+countInfantInLap+countInfantOnSeat+countSeniors;
		// The gender index comes back from saved state when present. The other picker indices
		// restart at 0, the first entry of each list, and displayCurrentTravelerData rebuilds all
		// of them from the stored codes.
		indexGenderArray = (savedInstanceState != null) ? savedInstanceState.getInt("IndexGenderArray", 0) : 0;indexTitleArray = 0;indexSeatPreferenceArray = 0;
		indexMealPreferenceArray = 0;indexSpecialServicesArray = 0;
		//Text fields initialization
		tsaRedressTxt 		=	(EditText) findViewById(R.id.air_trvl_det_detail_TSA_Redress);
		freqFlyerNumberTxt	=	(EditText) findViewById(R.id.air_trvl_det_detail_frequent_layer);
		info_icon			=   (ImageView) findViewById(R.id.air_trvl_det_detail_TSA_Redress_info_icon);
		// The info icon reads its strings only when tapped, so it works even though hashTable is
		// loaded further down in onCreate.
		info_icon.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_textlabel_info"), hashTable.get("travelersDetailsScreen_infoText_tsaRedress"), hashTable.get("global_alertText_Ok"));
			}
		});
		firstNameTxt 		=	(EditText) findViewById(R.id.air_trvl_det_detail_first_name);
		middleNameTxt 		=	(EditText) findViewById(R.id.air_trvl_det_detail_middle_name);
		lastNameTxt 		=	(EditText) findViewById(R.id.air_trvl_det_detail_last_name);
		dobTxt 				=	(EditText) findViewById(R.id.air_trvl_det_detail_DOB);
		// Each picker-style field consumes every touch by returning true, so the EditText's own
		// touch handling never runs. Only ACTION_UP opens the dialog, so one tap opens it once.
		// The same pattern repeats for every picker field below.
		dobTxt.setOnTouchListener(new View.OnTouchListener() 
		{	
			public boolean onTouch(View v, MotionEvent event) 
			{
				if(event.getAction()==MotionEvent.ACTION_UP)
				{
					dobTxt.requestFocus();					
					manageDateofBirth();
				}
				return true;
			}
		});
			arrow_left 			 = (ImageView) findViewById(R.id.air_trvl_det_arrow_left);
			// The arrow listeners save the current traveler before moving the selection; see
			// leftArrowClicked and rightArrowClicked.
			arrow_left.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					leftArrowClicked();
				}
			});
			arrow_right			= (ImageView) findViewById(R.id.air_trvl_det_arrow_right);
			arrow_right.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					rightArrowClicked();
				}
			});
			//Layout initializations
			additional_request_layout = (LinearLayout) findViewById(R.id.air_trvl_det_detail_additional_request_layout);
			additional_requests_arrow = (ImageView) findViewById(R.id.air_trvl_det_detail_additional_requests_arrow);
			additional_requests_dropdown = (TextView) findViewById(R.id.air_trvl_det_detail_additional_requests_dropdown);
			// The dropdown label toggles the section open and closed rather than showing a list.
			additional_requests_dropdown.setOnTouchListener(new View.OnTouchListener() 
			{	
				public boolean onTouch(View v, MotionEvent event) 
				{
					if(event.getAction()==MotionEvent.ACTION_UP)
					{
						additional_requests_dropdown.requestFocus();					
						manageAdditionalRequest();
					}
					return true;
				}
			});
			
			passport_request_main_layout=(LinearLayout)findViewById(R.id.air_trvl_det_detail_passport_request_main_layout);
			passport_request_sub_layout = (LinearLayout) findViewById(R.id.air_trvl_det_detail_passport_request_sub_layout);
			passport_requests_arrow = (ImageView) findViewById(R.id.air_trvl_det_detail_passport_requests_arrow);
			passport_requests_dropdown = (TextView) findViewById(R.id.air_trvl_det_detail_passport_requests_dropdown);
			// The passport section starts closed, because isPassport_request starts false, so the
			// first tap opens it.
			passport_requests_dropdown.setOnTouchListener(new View.OnTouchListener() 
			{	
				public boolean onTouch(View v, MotionEvent event) 
				{
					if(event.getAction()==MotionEvent.ACTION_UP)
					{
						passport_requests_dropdown.requestFocus();					
						managePassportRequest();
					}
					return true;
				}
			});
			passportNumberTxt 			=   (EditText) findViewById(R.id.air_trvl_det_passport_number);
			passportDateIssueTxt 		=	(EditText) findViewById(R.id.air_trvl_det_passport_issue_date);
			passportExpiryDateTxt 		=	(EditText) findViewById(R.id.air_trvl_det_passport_expiry_date);
			passportCityIssueNameTxt 	=	(EditText) findViewById(R.id.air_trvl_det_passport_city_issue_name);
			passportCountryIssueNameTxt	=	(EditText) findViewById(R.id.air_trvl_det_passport_country_issue_name);
			// Both passport date fields use the shared picker. The manage methods set the flag
			// that routes the picked date to the right field.
			passportDateIssueTxt.setOnTouchListener(new View.OnTouchListener() 
			{	
				public boolean onTouch(View v, MotionEvent event) 
				{
					if(event.getAction()==MotionEvent.ACTION_UP)
					{
						passportDateIssueTxt.requestFocus();					
						managePassportIssueDate();
					}
					return true;
				}
			});
			passportExpiryDateTxt.setOnTouchListener(new View.OnTouchListener() 
			{	
				public boolean onTouch(View v, MotionEvent event) 
				{
					if(event.getAction()==MotionEvent.ACTION_UP)
					{
						passportExpiryDateTxt.requestFocus();					
						managePassportExpiryDateIssue();
					}
					return true;
				}
			});
			// The country field is filled only through the list dialog, which also records the
			// list position used for the stored country code.
			passportCountryIssueNameTxt.setOnTouchListener(new View.OnTouchListener() 
			{	
				public boolean onTouch(View v, MotionEvent event) 
				{
					if(event.getAction()==MotionEvent.ACTION_UP)
					{
						passportCountryIssueNameTxt.requestFocus();					
						managePassportIssueCountry();
					}
					return true;
				}
			});
			//Layout initializations
			layout_traveler_one 	  		=	(RelativeLayout)findViewById(R.id.air_trvl_det_traveler_one);
			layout_traveler_two 	  		=	(RelativeLayout)findViewById(R.id.air_trvl_det_traveler_two);
			layout_traveler_three 			=	(RelativeLayout)findViewById(R.id.air_trvl_det_traveler_three);
			layout_traveler_one_detail 		=	(TextView)findViewById(R.id.air_trvl_det_traveler_one_detail);
			layout_traveler_two_detail 		=	(TextView)findViewById(R.id.air_trvl_det_traveler_two_detail);
			layout_traveler_three_detail 	=	(TextView)findViewById(R.id.air_trvl_det_traveler_three_detail);
			layout_traveler_one_icon 		=	(ImageView)findViewById(R.id.air_trvl_det_traveler_one_icon);
			layout_traveler_two_icon 		=	(ImageView)findViewById(R.id.air_trvl_det_traveler_two_icon);
			layout_traveler_three_icon 		=	(ImageView)findViewById(R.id.air_trvl_det_traveler_three_icon);
			layout_traveler_one_bg 			=	(ImageView)findViewById(R.id.air_trvl_det_traveler_one_bg);
			layout_traveler_two_bg 			=	(ImageView)findViewById(R.id.air_trvl_det_traveler_two_bg);
			layout_traveler_three_bg 		=	(ImageView)findViewById(R.id.air_trvl_det_traveler_three_bg);
			
			// Tapping the left slot jumps to the first traveler of the current group of three (1,
			// 4, 7 or 10), and does nothing when that traveler is already selected. The form is
			// saved before currentSelectedTraveler changes, because saveCurrentTravelerData writes
			// into the entry that index names.
			layout_traveler_one.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					if(currentSelectedTraveler!=1 && currentSelectedTraveler!=4 && currentSelectedTraveler!=7 && currentSelectedTraveler!=10){
						saveCurrentTravelerData();
						// For example, with traveler 5 selected, 5 falls in 4..6, so the left slot
						// selects 4 and the left arrow stays visible. From the group 1..3 it
						// selects 1 and hides the left arrow.
						if(currentSelectedTraveler > 3 && currentSelectedTraveler<=6){
							currentSelectedTraveler = 4;
							arrow_left.setVisibility(View.VISIBLE);
						}else if(currentSelectedTraveler > 6 && currentSelectedTraveler <=9){
							currentSelectedTraveler = 7;
							arrow_left.setVisibility(View.VISIBLE);
						}else if(currentSelectedTraveler > 9){
							currentSelectedTraveler = 10;
							arrow_left.setVisibility(View.VISIBLE);
						}else{
							currentSelectedTraveler = 1;
							arrow_left.setVisibility(View.INVISIBLE);
						}
						// The right arrow is hidden only when the new selection is the last
						// traveler. With 4 travelers, selecting 4 from the group 4..6 hides it.
						if(currentSelectedTraveler == total_travelers){
							arrow_right.setVisibility(View.INVISIBLE);
						}else{
							arrow_right.setVisibility(View.VISIBLE);
						}
						// travelerClicked redraws the strip using the new index % 3 and then fills
						// the form from the new entry.
						travelerClicked();
					}
				}
			});
			// The middle slot selects the second traveler of the group: 2, 5, 8 or 11. The left
			// arrow is always shown, because none of these is traveler 1.
			layout_traveler_two.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					// A tap on the already selected middle traveler changes nothing and saves
					// nothing.
					if(currentSelectedTraveler!=2 && currentSelectedTraveler!=5 && currentSelectedTraveler!=8 && currentSelectedTraveler!=11){
						saveCurrentTravelerData();
						if(currentSelectedTraveler > 3 && currentSelectedTraveler<=6){
							currentSelectedTraveler = 5;
						}else if(currentSelectedTraveler > 6 && currentSelectedTraveler <=9){
							currentSelectedTraveler = 8;
						}else if(currentSelectedTraveler > 9){
							currentSelectedTraveler = 11;
						}else{
							currentSelectedTraveler = 2;
						}
						arrow_left.setVisibility(View.VISIBLE);
						if(currentSelectedTraveler == total_travelers){
							arrow_right.setVisibility(View.INVISIBLE);
						}else{
							arrow_right.setVisibility(View.VISIBLE);
						}
						travelerClicked();
					}
				}
			});
			// The right slot selects the third traveler of the group: 3, 6, 9 or 12. It is only
			// visible when that traveler exists, as setStatusActive hides empty slots.
			layout_traveler_three.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					if(currentSelectedTraveler!=3 && currentSelectedTraveler!=6 && currentSelectedTraveler!=9 && currentSelectedTraveler!=12){
						saveCurrentTravelerData();
						if(currentSelectedTraveler > 3 && currentSelectedTraveler<=6){
							currentSelectedTraveler = 6;
						}else if(currentSelectedTraveler > 6 && currentSelectedTraveler <=9){
							currentSelectedTraveler = 9;
						}else if(currentSelectedTraveler > 9){
							currentSelectedTraveler = 12;
						}else{
							currentSelectedTraveler = 3;
						}
						arrow_left.setVisibility(View.VISIBLE);
						if(currentSelectedTraveler == total_travelers){
							arrow_right.setVisibility(View.INVISIBLE);
						}else{
							arrow_right.setVisibility(View.VISIBLE);
						}
						travelerClicked();
					}
				}
			});
			//Spinners initialization
			freqFlyerAirlinesArray = getFrequentFlyerAirlines();
			
			// The airline list this field offers is built just above by getFrequentFlyerAirlines.
			// That method reads outBoundOptionVO, so it needs the flight data copied from
			// priceSummarySO.
			freqFlyerAirlineTxt		=	(EditText) findViewById(R.id.air_trvl_det_detail_spinner_code);
			freqFlyerAirlineTxt.setOnTouchListener(new View.OnTouchListener() 
			{	
				public boolean onTouch(View v, MotionEvent event) 
				{
					if(event.getAction()==MotionEvent.ACTION_UP)
					{
						freqFlyerAirlineTxt.requestFocus();					
						manageFreqFlyerAirline();
					}
					return true;
				}
			});
			
			mealPreferenceTxt			=	(EditText) findViewById(R.id.air_trvl_det_detail_spinner_meal_pref);
			// The meal field is hidden whenever the segment's CNTVO reports a non-zero getLMF
			// value. displayCurrentTravelerData applies the same test every time a traveler is
			// shown, so the two places must change together.
			if(segmentRefDetailsVO!=null && segmentRefDetailsVO.getCNTVO()!=null && segmentRefDetailsVO.getCNTVO().getLMF()!=0){
				mealPreferenceTxt.setVisibility(View.GONE);
			}else{
				mealPreferenceTxt.setVisibility(View.VISIBLE);
				mealPreferenceTxt.setEnabled(true);
			}
			mealPreferenceTxt.setOnTouchListener(new View.OnTouchListener() 
			{	
				public boolean onTouch(View v, MotionEvent event) 
				{
					if(event.getAction()==MotionEvent.ACTION_UP)
					{
						mealPreferenceTxt.requestFocus();					
						manageMealPreference();
					}
					return true;
				}
			});
			
			// This field works as a button that opens the saved passenger list. onStart and
			// onWindowFocusChanged hide it when no saved passengers exist.
			previousPessengerTxt		=	(EditText) findViewById(R.id.air_trvl_det_detail_spinner_previous_pessenger);
			previousPessengerTxt.setOnTouchListener(new View.OnTouchListener() 
			{	
				public boolean onTouch(View v, MotionEvent event) 
				{
					if(event.getAction()==MotionEvent.ACTION_UP)
					{
						previousPessengerTxt.requestFocus();					
						managePreviousPessenger();
					}
					return true;
				}
			});
		
			// Picking a title can also set or clear the gender; see manageTtile.
			titleTxt		=	(EditText) findViewById(R.id.air_trvl_det_detail_spinner_title);
			titleTxt.setOnTouchListener(new View.OnTouchListener() 
			{	
				public boolean onTouch(View v, MotionEvent event) 
				{
					if(event.getAction()==MotionEvent.ACTION_UP)
					{
						titleTxt.requestFocus();					
						manageTtile();
					}
					return true;
				}
			});
			// A gender picked here overrides one derived from the title.
			genderTxt		=	(EditText) findViewById(R.id.air_trvl_det_detail_gender);
			genderTxt.setOnTouchListener(new View.OnTouchListener() 
			{	
				public boolean onTouch(View v, MotionEvent event) 
				{
					if(event.getAction()==MotionEvent.ACTION_UP)
					{
						genderTxt.requestFocus();					
						manageGender();
					}
					return true;
				}
			});
		
			// Seat, meal and special service fields start enabled. displayCurrentTravelerData
			// disables and hides some of them for infants.
			seatPreferenceTxt		=	(EditText) findViewById(R.id.air_trvl_det_detail_spinner_seat_pref);
			seatPreferenceTxt.setEnabled(true);
			seatPreferenceTxt.setOnTouchListener(new View.OnTouchListener() 
			{	
				public boolean onTouch(View v, MotionEvent event) 
				{
					if(event.getAction()==MotionEvent.ACTION_UP)
					{
						seatPreferenceTxt.requestFocus();					
						manageSeatPreference();
					}
					return true;
				}
			});
			
			specialServicesTxt		=	(EditText) findViewById(R.id.air_trvl_det_detail_spinner_special_service);
			specialServicesTxt.setEnabled(true);
			specialServicesTxt.setOnTouchListener(new View.OnTouchListener() 
			{	
				public boolean onTouch(View v, MotionEvent event) 
				{
					if(event.getAction()==MotionEvent.ACTION_UP)
					{
						specialServicesTxt.requestFocus();					
						manageSpecialServices();
					}
					return true;
				}
			});
			
			// The strings are loaded here, before initBlankTravelersData, because the blank
			// entries take their icon labels from hashTable.
			hashTable = RetrieveScreenContent.getContent(content_identifier, this);
			
			//Displaying the current state
			initMealPrefernceArray();
			
			// A restored list is shown as it is. Otherwise one blank entry per passenger is built.
			// The slot passed on is currentSelectedTraveler % 3, so a restored selection of
			// traveler 5 gives slot 2, the middle icon.
			if(travelersData==null || travelersData.size()==0){
				initBlankTravelersData();
			}else{
				setStatusActive(currentSelectedTraveler % 3, currentSelectedTraveler);
			}
			// The passport section exists only for segments that require passport data. The same
			// flag decides whether the passport checks run.
			if(isPassportVisibility){
				passport_request_main_layout.setVisibility(View.VISIBLE);
			}else{
				passport_request_main_layout.setVisibility(View.GONE);
			}
			// This call flips isAdditional_request into its first visible state; see the comments
			// at the start of onCreate.
			manageAdditionalRequest();
			// Only the right arrow is set here, and only when there is another traveler to move
			// to.
			if(total_travelers > 1)
			{
				arrow_right.setVisibility(View.VISIBLE);
			}
			
	}

	/**
	 * Copies the display lists that FlightUtility.initTravelerPrefernceArray fills as static
	 * fields. A position picked in one of these lists is later used to fetch the code at the same
	 * position in the matching FlightUtility request array, so each display list must stay in the
	 * same order as its request array.
	 */
	void initMealPrefernceArray() {

		FlightUtility.initTravelerPrefernceArray(this);
		titleArray = FlightUtility.titleArray;
		genderArray = FlightUtility.genderArray;
		seatPreferenceArray = FlightUtility.seatPreferenceArray;
		specialServicesArray = FlightUtility.specialServicesArray;
		mealPreferenceArrayNonChild = FlightUtility.mealPreferenceArrayNonChild;
		mealPreferenceArrayChild = FlightUtility.mealPreferenceArrayChild;

	}

	

	/**
	 * This runs on every gain and loss of window focus, including when an alert or list dialog
	 * opens or closes. It clears isMainMenuClicked, so after a validation alert the main menu
	 * action can run again. It also reloads the saved passengers.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		isMainMenuClicked = false;
		previousPassengerDataArray = null;
		previousPassengerDataArray = DatabaseUtility
				.getPreviousPassengersFromDatabase(instance);
		previousPassengerDisplayArray = null;
		previousPassengerDisplayArray = ServiceUtilityFunctions
				.getPreviousPassengersDisplayArray(previousPassengerDataArray);
		// The previous passenger field is shown only when at least one saved passenger has a
		// label.
		if (previousPassengerDisplayArray == null
				|| previousPassengerDisplayArray.length == 0)

			previousPessengerTxt.setVisibility(View.GONE);

		else
			previousPessengerTxt.setVisibility(View.VISIBLE);

	}

	/**
	 * Runs each time the screen becomes visible again, including on return from the payment
	 * screen.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		isMainMenuClicked = false;
		// Keeps the soft keyboard hidden when the screen appears, since most fields are pickers.
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		hashTable = null;
		// The strings are reloaded before initScreenData and setHelpText, which both read them.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		setHelpText(hashTable.get("travelersDetailsScreen_helpText"));
		// Re-applies all hints and the section label from the freshly loaded strings.
		initScreenData();
		showPopup = false;

		// The saved passengers are reread here as well as in onWindowFocusChanged, so a passenger
		// written by saveAllTravelerDataToDB is listed when the user comes back.
		previousPassengerDataArray = null;
		previousPassengerDataArray = DatabaseUtility
				.getPreviousPassengersFromDatabase(instance);
		previousPassengerDisplayArray = null;
		previousPassengerDisplayArray = ServiceUtilityFunctions
				.getPreviousPassengersDisplayArray(previousPassengerDataArray);
		if (previousPassengerDisplayArray == null
				|| previousPassengerDisplayArray.length == 0)

			previousPessengerTxt.setVisibility(View.GONE);

		else
			previousPessengerTxt.setVisibility(View.VISIBLE);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Shows the fixed country list from FlightUtility.passportIssueCountryList. The picked
	 * position goes into indexCountryStringList, which saveCurrentTravelerData uses to fetch the
	 * country code at the same position in passportIssueCountryrReqArray, while the EditText keeps
	 * the display name.
	 */
	void managePassportIssueCountry() {
		if (dialogPassportIssueCountryList == null) {
			dialogPassportIssueCountryList = new AlertDialog.Builder(instance);
			dialogPassportIssueCountryList
					.setTitle(hashTable
							.get("paymentDetailScreen_dialogTitle_country"));
			dialogPassportIssueCountryList.setItems(
					FlightUtility.passportIssueCountryList,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The 'which' argument contains the index position
							// of the selected item
							indexCountryStringList = which;
							passportCountryIssueNameTxt
									.setText(FlightUtility.passportIssueCountryList[which]);
							// Clearing the builder after a pick lets the next tap open the list
							// again.
							dialogPassportIssueCountryList = null;
						}
					});
			dialogPassportIssueCountryList
					.setOnCancelListener(new OnCancelListener() {
						@Override
						public void onCancel(DialogInterface arg0) {
							dialogPassportIssueCountryList = null;
						}
					});
			dialogPassportIssueCountryList.show();
		}
	}

	/**
	 * Opens the shared picker on the current traveler's stored issue date, or on today when none
	 * is stored, after marking the issue date flag so that mDateSetListener writes to the issue
	 * date.
	 */
	void managePassportIssueDate() {
		// A new picker is made only when none exists or the last one is no longer showing, so
		// repeated taps cannot stack date dialogs.
		if (datePicker == null
				|| (datePicker != null && datePicker.isShowing() == false)) {
			GregorianCalendar c = new GregorianCalendar();
			int cyear = c.get(Calendar.YEAR);
			int cmonth = c.get(Calendar.MONTH);
			int cday = c.get(Calendar.DAY_OF_MONTH);

			if (travelersData.get(currentSelectedTraveler - 1)
					.getPassportIssueDate() != null
					&& !travelersData.get(currentSelectedTraveler - 1)
							.getPassportIssueDate().equalsIgnoreCase("")) {

				// getGreDateFromString parses the stored string. Calendar.MONTH is zero-based,
				// which is what the DatePickerDialog constructor expects, so the parsed values
				// pass straight through.
				GregorianCalendar tempDate = ServiceUtilityFunctions
						.getGreDateFromString(travelersData.get(
								currentSelectedTraveler - 1)
								.getPassportIssueDate());
				cyear = tempDate.get(Calendar.YEAR);
				cmonth = tempDate.get(Calendar.MONTH);
				cday = tempDate.get(Calendar.DAY_OF_MONTH);
			}

			// Exactly one flag is set true before the picker opens, which routes the result in
			// mDateSetListener.
			isPassportIssueDateSelect = true;
			isPassportExpiryDateSelect = false;
			isPassengerDOBSelect = false;
			datePicker = new DatePickerDialog(instance, mDateSetListener,
					cyear, cmonth, cday);
			datePicker.show();
		}
	}

	/**
	 * Mirrors managePassportIssueDate for the expiry date: it opens on the stored expiry date or
	 * today, and marks only the expiry flag.
	 */
	void managePassportExpiryDateIssue() {
		if (datePicker == null
				|| (datePicker != null && datePicker.isShowing() == false)) {
			GregorianCalendar c = new GregorianCalendar();
			int cyear = c.get(Calendar.YEAR);
			int cmonth = c.get(Calendar.MONTH);
			int cday = c.get(Calendar.DAY_OF_MONTH);

			if (travelersData.get(currentSelectedTraveler - 1)
					.getPassportExpiryDate() != null
					&& !travelersData.get(currentSelectedTraveler - 1)
							.getPassportExpiryDate().equalsIgnoreCase("")) {

				GregorianCalendar tempDate = ServiceUtilityFunctions
						.getGreDateFromString(travelersData.get(
								currentSelectedTraveler - 1)
								.getPassportExpiryDate());
				cyear = tempDate.get(Calendar.YEAR);
				cmonth = tempDate.get(Calendar.MONTH);
				cday = tempDate.get(Calendar.DAY_OF_MONTH);
			}

			// The expiry flag is set and the other two cleared, so the picked date cannot land in
			// the issue date or date of birth.
			isPassportExpiryDateSelect = true;
			isPassportIssueDateSelect = false;
			isPassengerDOBSelect = false;
			datePicker = new DatePickerDialog(instance, mDateSetListener,
					cyear, cmonth, cday);
			datePicker.show();
		}
	}

	/**
	 * Opens the shared picker for the date of birth. It starts on today moved back by an age
	 * typical for the traveler type, unless a date of birth is already stored, in which case that
	 * date wins.
	 */
	void manageDateofBirth() {
		if (datePicker == null
				|| (datePicker != null && datePicker.isShowing() == false)) {
			GregorianCalendar c = new GregorianCalendar();
			int cyear = c.get(Calendar.YEAR);
			int cmonth = c.get(Calendar.MONTH);
			int cday = c.get(Calendar.DAY_OF_MONTH);
			// The year shifts are 38 for adults, 65 for seniors, 6 for children and 1 for either
			// infant type. For a child with no stored date, the picker opens on today's month and
			// day six years earlier.
			if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("ADULT")) {
				cyear = cyear - 38;
			} else if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("SENIOR")) {
				cyear = cyear - 65;
			} else if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("CHILD")) {
				cyear = cyear - 6;
			} else if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("INFANTINLAP")) {
				cyear = cyear - 1;
			} else if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("INFANTONSEAT")) {
				cyear = cyear - 1;
			}

			// A stored date replaces year, month and day together, so the age default never mixes
			// with it.
			if (travelersData.get(currentSelectedTraveler - 1).getDob() != null
					&& !travelersData.get(currentSelectedTraveler - 1).getDob()
							.equalsIgnoreCase("")) {

				GregorianCalendar tempDate = ServiceUtilityFunctions
						.getGreDateFromString(travelersData.get(
								currentSelectedTraveler - 1).getDob());
				cyear = tempDate.get(Calendar.YEAR);
				cmonth = tempDate.get(Calendar.MONTH);
				cday = tempDate.get(Calendar.DAY_OF_MONTH);
			}

			// Only the date of birth flag is set, so the picked date goes to dobTxt, date_of_birth
			// and the entry's dob.
			isPassportExpiryDateSelect = false;
			isPassportIssueDateSelect = false;
			isPassengerDOBSelect = true;
			datePicker = new DatePickerDialog(instance, mDateSetListener,
					cyear, cmonth, cday);
			datePicker.show();
		}
	}

	/**
	 * Lists the marketing airline codes of the booked flights. Picking one clears the number field
	 * and then fills it from the current traveler's membership list if an entry with that code
	 * exists, so switching airlines shows the number stored for the chosen airline.
	 */
	void manageFreqFlyerAirline() {
		if (manageFreqFlyerAirline == null) {
			manageFreqFlyerAirline = new AlertDialog.Builder(instance);
			manageFreqFlyerAirline.setTitle(hashTable
					.get("travelersDetailsScreen_dilaogtitle_FreqFlyerAirline"));
			manageFreqFlyerAirline.setItems(freqFlyerAirlinesArray,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The 'which' argument contains the index position
							// of the selected item
							indexFreqFlyerAirlinesArray = which;
							freqFlyerAirlineTxt
									.setText(freqFlyerAirlinesArray[which]);
							// The number is cleared first, so an airline without a stored
							// membership leaves the field empty rather than showing the previous
							// airline's number.
							freqFlyerNumberTxt.setText("");
							ArrayList<MemberShipDetailsVO> temp = travelersData
									.get(currentSelectedTraveler - 1)
									.getMembershipList();
							// Blank entries have no membership list until saveCurrentTravelerData
							// creates one, so null is expected here.
							if (temp != null) {
								for (int i = 0; i < temp.size(); i++) {

									// Codes are compared without regard to case and the first
									// match wins. This loop does not look at the membership type.
									if (temp.get(i)
											.getCode()
											.equalsIgnoreCase(
													freqFlyerAirlinesArray[which])) {
										freqFlyerNumberTxt.setText(temp.get(i)
												.getNumber());
										break;
									}

								}
							}

							manageFreqFlyerAirline = null;

						}
					});
			manageFreqFlyerAirline.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					manageFreqFlyerAirline = null;
				}
			});
			manageFreqFlyerAirline.show();
		}
	}

	/**
	 * Uses the child meal list for CHILD travelers and the general list for everyone else.
	 * indexMealPreferenceArray is a position in whichever list was shown; saveCurrentTravelerData
	 * and getMealPrefIndex choose the request array with the same CHILD test, so the position
	 * always refers back to the list it came from.
	 */
	void manageMealPreference() {
		if (manageMealPreference == null) {
			manageMealPreference = new AlertDialog.Builder(instance);
			manageMealPreference.setTitle(hashTable
					.get("travelersDetailsScreen_dialogtitle_mealPref_title"));

			// The type check runs each time the dialog opens, because the builder is rebuilt for
			// every opening.
			if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("CHILD")) {
				manageMealPreference.setItems(mealPreferenceArrayChild,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The 'which' argument contains the index
								// position
								// of the selected item
								indexMealPreferenceArray = which;
								mealPreferenceTxt
										.setText(mealPreferenceArrayChild[which]);
								manageMealPreference = null;

							}
						});
				manageMealPreference.setOnCancelListener(new OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						manageMealPreference = null;
					}
				});
				manageMealPreference.show();
			} else {
				manageMealPreference.setItems(mealPreferenceArrayNonChild,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The 'which' argument contains the index
								// position
								// of the selected item
								indexMealPreferenceArray = which;
								mealPreferenceTxt
										.setText(mealPreferenceArrayNonChild[which]);
								manageMealPreference = null;

							}
						});
				manageMealPreference.setOnCancelListener(new OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						manageMealPreference = null;
					}
				});
				manageMealPreference.show();
			}
		}
	}

	/**
	 * Sets the title and derives the shown gender from it. Mr gives the male label, Mrs, Ms and
	 * Miss give the female label, and the placeholder --, Dr and Rev clear the gender; any other
	 * title leaves the gender as it was. The comparisons use the labels returned by hashTable.
	 */
	void manageTtile() {
		if (manageTtile == null) {
			manageTtile = new AlertDialog.Builder(instance);
			manageTtile.setTitle(hashTable
					.get("travelersDetailsScreen_dialogtitle_title_title"));
			manageTtile.setItems(titleArray,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The 'which' argument contains the index position
							// of the selected item
							indexTitleArray = which;
							// The text written here is read back through getEditableText for the
							// comparisons below, so the checks see exactly what is displayed.
							titleTxt.setText(titleArray[which]);
							if (titleTxt
									.getEditableText()
									.toString()
									.equalsIgnoreCase(
											hashTable
													.get("travelersDetailsScreen_arrayData_title_Mr"))) {
								// selectedGender is set together with the text, because
								// validateTravelerData checks selectedGender and not the EditText.
								genderTxt
										.setText(hashTable
												.get("travelersDetailsScreen_textLabel_maleGender"));
								selectedGender = hashTable
										.get("travelersDetailsScreen_textLabel_maleGender");
							} else if (titleTxt
									.getEditableText()
									.toString()
									.equalsIgnoreCase(
											hashTable
													.get("travelersDetailsScreen_arrayData_title_Mrs"))
									|| titleTxt
											.getEditableText()
											.toString()
											.equalsIgnoreCase(
													hashTable
															.get("travelersDetailsScreen_arrayData_title_Ms"))) {
								genderTxt
										.setText(hashTable
												.get("travelersDetailsScreen_textLabel_femaleGender"));
								selectedGender = hashTable
										.get("travelersDetailsScreen_textLabel_femaleGender");
							} else if (titleTxt
									.getEditableText()
									.toString()
									.equalsIgnoreCase(
											hashTable
													.get("travelersDetailsScreen_arrayData_title_Miss"))) {
								genderTxt
										.setText(hashTable
												.get("travelersDetailsScreen_textLabel_femaleGender"));
								selectedGender = hashTable
										.get("travelersDetailsScreen_textLabel_femaleGender");
							} else if (titleTxt.getEditableText().toString()
									.equalsIgnoreCase("--")
									|| titleTxt
											.getEditableText()
											.toString()
											.equalsIgnoreCase(
													hashTable
															.get("travelersDetailsScreen_arrayData_title_Dr"))
									|| titleTxt.getEditableText().toString()
											.equalsIgnoreCase(
													hashTable
															.get("travelersDetailsScreen_arrayData_title_Rev"))) {
								// Clearing the gender makes validateTravelerData stop with its
								// gender alert until the user picks one.
								genderTxt.setText("");
								selectedGender = "";
							}

							manageTtile = null;
						}
					});
			manageTtile.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					manageTtile = null;
				}
			});
			manageTtile.show();
		}
	}

	/**
	 * Offers the saved passengers as a list. When there are none, because the label array is null
	 * or empty, it shows an information alert instead and frees the builder at once so the next
	 * tap can check again.
	 */
	void managePreviousPessenger() {
		if (managePreviousPessenger == null) {
			managePreviousPessenger = new AlertDialog.Builder(instance);
			managePreviousPessenger.setTitle(hashTable
					.get("travelersDetailsScreen_hint_prePassenger"));

			if (previousPassengerDisplayArray == null) {
				AbstractMediator.showPopupForMessageDisplay(instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable
								.get("travelersDetailsScreen_validate_noPrvPassengar"),
						hashTable.get("global_alertText_Ok"));
				managePreviousPessenger = null;
			} else if (previousPassengerDisplayArray.length == 0) {

				AbstractMediator.showPopupForMessageDisplay(instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable
								.get("travelersDetailsScreen_validate_noPrvPassengar"),
						hashTable.get("global_alertText_Ok"));
				managePreviousPessenger = null;
			}

			else {
				// Item positions match previousPassengerDataArray, because the label array was
				// built from that list in the same order.
				managePreviousPessenger.setItems(
						previousPassengerDisplayArray,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The 'which' argument contains the index
								// position
								// of the selected item
								indexPreviousPessengerArray = which;
								// fillScreenDataFromDatabase fills the form only. The entry in
								// travelersData receives those values at the next
								// saveCurrentTravelerData, except the ID and membership list,
								// which that method sets on the entry directly.
								fillScreenDataFromDatabase(which);
								// The field acts as a button, so after a pick its text is reset to
								// the prompt instead of holding a name.
								previousPessengerTxt
										.setText(hashTable
												.get("travelersDetailsScreen_hint_prePassenger"));
								managePreviousPessenger = null;
							}
						});
				managePreviousPessenger.setOnCancelListener(new OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						managePreviousPessenger = null;
					}
				});
				managePreviousPessenger.show();

			}

		}
	}

	/**
	 * Stores the picked position in indexGenderArray, from which saveCurrentTravelerData takes the
	 * gender code, and the display text in selectedGender, which validateTravelerData checks.
	 */
	void manageGender() {
		if (manageGender == null) {
			manageGender = new AlertDialog.Builder(instance);
			manageGender.setTitle(hashTable
					.get("travelerDetailsScreen_hintText_gender"));
			manageGender.setItems(genderArray,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The 'which' argument contains the index position
							// of the selected item
							indexGenderArray = which;
							genderTxt.setText(genderArray[which]);
							selectedGender = genderArray[which];
							manageGender = null;
						}
					});
			manageGender.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					manageGender = null;
				}
			});
			manageGender.show();
		}
	}
	
	/**
	 * The picked position becomes indexSeatPreferenceArray, which saveCurrentTravelerData maps to
	 * FlightUtility.seatPreferenceServerReqArray.
	 */
	void manageSeatPreference(){
		if (manageSeat == null) {
			manageSeat = new AlertDialog.Builder(instance);
			manageSeat.setTitle(hashTable.get("travelersDetailsScreen_dialogtitle_seatPref_title"));
			manageSeat.setItems(seatPreferenceArray,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							indexSeatPreferenceArray=which;
							seatPreferenceTxt.setText(seatPreferenceArray[which]);
							manageSeat = null;
						}
					});
			manageSeat.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					manageSeat = null;
				}
			});
			manageSeat.show();
		}
	}
	
	/**
	 * The picked position becomes indexSpecialServicesArray, which saveCurrentTravelerData maps to
	 * FlightUtility.specialServicesServerReqArray.
	 */
	void manageSpecialServices(){
		if (manageSpecialServices == null) {
			manageSpecialServices = new AlertDialog.Builder(instance);
			manageSpecialServices.setTitle(hashTable.get("travelersDetailsScreen_dialogtitle_spService_title"));
			manageSpecialServices.setItems(specialServicesArray,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							indexSpecialServicesArray=which;
							specialServicesTxt.setText(specialServicesArray[which]);
							manageSpecialServices = null;
						}
					});
			manageSpecialServices.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					manageSpecialServices = null;
				}
			});
			manageSpecialServices.show();
		}
	}
	
	/**
	 * Collects the marketing airline codes of all non-opaque outbound segments and, when present,
	 * inbound segments. For example, outbound segments marketed by XX and YY plus an inbound one
	 * by XX give the array {XX, YY}. outBoundOptionVO must be set before this runs.
	 */
	String [] getFrequentFlyerAirlines(){
		int i;
		// A TreeSet drops duplicate codes and keeps them in sorted order, so each airline appears
		// once in the list.
		Set<String> tempArray = new TreeSet<String>();
		
		for (i = 0; i < this.outBoundOptionVO.getFlightSegmentVOArray().size(); i++) {
			// Opaque segments are skipped, so their airlines are never offered for frequent flyer
			// entry.
			if(!this.outBoundOptionVO.getFlightSegmentVOArray().get(i).isOpaque()){
				tempArray.add(this.outBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode());
			}
		}

		if(this.inBoundOptionVO!=null){
			for (i = 0; i < this.inBoundOptionVO.getFlightSegmentVOArray().size(); i++) {
				if(!this.inBoundOptionVO.getFlightSegmentVOArray().get(i).isOpaque()){
					tempArray.add(this.inBoundOptionVO.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode());
				}
			}
		}
		// The array is sized from the set, so the iterator fills it exactly. With no eligible
		// segments the result is an empty array.
		String [] temp=new String[tempArray.size()];
		Iterator<String> itr=tempArray.iterator();
		i=0;
		while (itr.hasNext()) {
			temp[i++]=itr.next();
		}
		
		return temp;
	}
	/**
	 * Flips the additional requests section between collapsed and open and swaps the arrow image
	 * to match. After the call, isAdditional_request is true exactly when the section is visible.
	 */
	void manageAdditionalRequest(){
		if(isAdditional_request){
			isAdditional_request=false;
			additional_request_layout.setVisibility(View.GONE);
			additional_requests_arrow.setImageResource(R.drawable.air_trvl_det_white_arrow_down);
		}
		else{
			isAdditional_request=true;
			additional_request_layout.setVisibility(View.VISIBLE);
			additional_requests_arrow.setImageResource(R.drawable.air_trvl_det_white_arrow_up);
		}
	}
	
	/**
	 * Flips the passport sub-section the same way. Because isPassport_request starts false, the
	 * first call opens it.
	 */
	void managePassportRequest(){
		if(isPassport_request){
			isPassport_request=false;
			passport_request_sub_layout.setVisibility(View.GONE);
			passport_requests_arrow.setImageResource(R.drawable.air_trvl_det_white_arrow_down);
		}
		else{
			isPassport_request=true;
			passport_request_sub_layout.setVisibility(View.VISIBLE);
			passport_requests_arrow.setImageResource(R.drawable.air_trvl_det_white_arrow_up);
		}
	}

	/**
	 * Builds one blank entry per passenger, grouped by type in the fixed order adults, seniors,
	 * children, seat infants, lap infants. With 2 adults and 1 child the entries are labelled with
	 * the adult label plus 1, the adult label plus 2 and the child label plus 1, at positions 1 to
	 * 3. ID and associated order id start as -1, and the gender fields start as empty text, which
	 * validateAllTravelerData compares without a null check.
	 */
	void initBlankTravelersData(){
		
		int i;
		// The initial capacity is the total, and the loops below add exactly total_travelers
		// entries.
		travelersData=new ArrayList<TravelerIconDetails>(total_travelers);

		Calendar c = new GregorianCalendar();
		int cyr = c.get(Calendar.YEAR);
		int cmonth = c.get(Calendar.MONTH);
		int cday = c.get(Calendar.DAY_OF_MONTH);

		cmonth++;

		String strMonth = new StringBuilder().append(cmonth).toString();
		if (strMonth.length() <= 1) {
			strMonth = 0 + strMonth;
		}

		String strDay = new StringBuilder().append(cday).toString();
		if (strDay.length() <= 1) {
			strDay = 0 + strDay;
		}
		
		TravelerIconDetails traveler;

		for (i = 0; i < countAdults; i++) {
			traveler = new TravelerIconDetails();
			
			traveler.setID("-1");
			traveler.setIconType("adult");	
			
			// The label is the localized type name plus the traveler's number within its own type.
			// saveCurrentTravelerData rebuilds the same label when the first name is blank.
			traveler.setIconLabel(new StringBuilder(hashTable.get("global_textLabel_adult")+ " ").append(i + 1).toString());
			traveler.setTravelerType("ADULT");
			traveler.setAssociatedOrderId("-1");
			// The traveler number counts within the type, not across the whole list, so the first
			// senior is number 1 even after two adults.
			traveler.setTravelerNumber(i+1);
			
			traveler.setGender("");
			traveler.setGenderDisplayText("");
			travelersData.add(traveler);
		}
		for (i = 0; i < countSeniors; i++) {
			traveler = new TravelerIconDetails();
			
			traveler.setID("-1");
			traveler.setIconType("senior");
			
			traveler.setIconLabel(new StringBuilder(hashTable.get("global_textLabel_senior") + " ").append(i + 1).toString());
			traveler.setTravelerType("SENIOR");
			traveler.setAssociatedOrderId("-1");
			traveler.setTravelerNumber(i+1);
			
			traveler.setGender("");
			traveler.setGenderDisplayText("");
			travelersData.add(traveler);
		}
		for (i = 0; i < countChild; i++) {
			traveler = new TravelerIconDetails();
			
			traveler.setID("-1");
			traveler.setIconType("child");
			
			traveler.setIconLabel(new StringBuilder(hashTable.get("global_textLabel_child") + " ").append(i + 1).toString());
			traveler.setTravelerType("CHILD");
			traveler.setAssociatedOrderId("-1");
			traveler.setTravelerNumber(i+1);
			
			traveler.setGender("");
			traveler.setGenderDisplayText("");
			travelersData.add(traveler);
		}
		for (i = 0; i < countInfantOnSeat; i++) {
			
			traveler = new TravelerIconDetails();
			
			traveler.setID("-1");
			traveler.setIconType("infantonseat");
			
			traveler.setIconLabel(new StringBuilder(hashTable.get("global_textLabel_seatInf")+ " ").append(i + 1).toString());
			traveler.setTravelerType("INFANTONSEAT");
			traveler.setAssociatedOrderId("-1");
			traveler.setTravelerNumber(i+1);
			
			traveler.setGender("");
			traveler.setGenderDisplayText("");
			travelersData.add(traveler);
		}
		for (i = 0; i < countInfantInLap; i++) {
			traveler = new TravelerIconDetails();
			
			traveler.setID("-1");
			traveler.setIconType("infantinlap");
			
			traveler.setIconLabel(new StringBuilder(hashTable.get("global_textLabel_lapInf")+ " ").append(i + 1).toString());
			traveler.setTravelerType("INFANTINLAP");
			traveler.setAssociatedOrderId("-1");
			// Before each lap infant is added, the entry at position i of the list is given the
			// infant's future 0-based position. With 2 adults and 1 lap infant the list holds 2
			// entries at that point, so the first adult receives 2, the index the infant then
			// takes. Lap infant k is thus paired with list entry k, which is an adult whenever
			// there are at least k adults.
			traveler.setTravelerNumber(i+1);
			// link the i-th traveler to the lap infant about to be added
			travelersData.get(i).setAssociatedOrderId(""+travelersData.size());
			
			traveler.setGender("");
			traveler.setGenderDisplayText("");
			travelersData.add(traveler);
			
		}
		// The first traveler goes into the left slot. When state was restored this method does not
		// run, and onCreate draws the restored selection instead.
		setStatusActive(1, currentSelectedTraveler);
	}

	/**
	 * Redraws the icon strip for the new selection and fills the form from its entry. Callers must
	 * save the previous traveler first, because this overwrites every field.
	 */
	void travelerClicked(){
		setStatusActive(currentSelectedTraveler % 3, currentSelectedTraveler);
		displayCurrentTravelerData();
	}

	/**
	 * currentSelectedTraveler is 1-based. At the first traveler this only sets arrow visibility
	 * and saves nothing.
	 */
	void leftArrowClicked(){
		if(currentSelectedTraveler==1){
			if(currentSelectedTraveler==1){
				arrow_left.setVisibility(View.INVISIBLE);
			}else{
				arrow_left.setVisibility(View.VISIBLE);
			}
			
			if(currentSelectedTraveler!=1){
				arrow_right.setVisibility(View.VISIBLE);
			}
		}else{
			// Saving before the index changes stores the form into the entry being left.
			saveCurrentTravelerData();
			if (currentSelectedTraveler > 1){
				currentSelectedTraveler--;
				// For example, moving left from traveler 4 gives 3, and 3 % 3 = 0 draws it in the
				// right slot of the group 1..3 with travelers 1 and 2 to its left.
				setStatusActive(currentSelectedTraveler % 3, currentSelectedTraveler);
				if(currentSelectedTraveler==1){
					arrow_left.setVisibility(View.INVISIBLE);
				}else{
					arrow_left.setVisibility(View.VISIBLE);
				}
				// After a step left there is always a traveler to the right, so the right arrow is
				// shown.
				if(currentSelectedTraveler!=total_travelers){
					arrow_right.setVisibility(View.VISIBLE);
				}
			}
			// The form is filled from the new entry only after the strip is redrawn and the arrows
			// are set.
			displayCurrentTravelerData();
		}
	}

	/**
	 * Mirrors leftArrowClicked. At the last traveler it only hides the right arrow and saves
	 * nothing; otherwise it saves, steps right, redraws and fills the form.
	 */
	void rightArrowClicked(){
		if(currentSelectedTraveler==total_travelers){
			if(currentSelectedTraveler==total_travelers){
				arrow_right.setVisibility(View.INVISIBLE);
			}else{
				arrow_right.setVisibility(View.VISIBLE);
			}
			
			if(currentSelectedTraveler!=total_travelers){
				arrow_left.setVisibility(View.VISIBLE);
			}
		}else{
			// The save happens before the increment, so the data goes into the traveler being
			// left.
			saveCurrentTravelerData();
			
			if (currentSelectedTraveler < total_travelers){
				currentSelectedTraveler++;
				// For example, moving right from traveler 3 gives 4, and 4 % 3 = 1 draws it in the
				// left slot, which starts the next group of three.
				setStatusActive(currentSelectedTraveler % 3, currentSelectedTraveler);
				if(currentSelectedTraveler==total_travelers){
					arrow_right.setVisibility(View.INVISIBLE);
				}else{
					arrow_right.setVisibility(View.VISIBLE);
				}
				if(currentSelectedTraveler!=1){
					arrow_left.setVisibility(View.VISIBLE);
				}
			}
			displayCurrentTravelerData();
		}
	}

	/**
	 * Fills every form field from the entry at currentSelectedTraveler - 1 and rebuilds the picker
	 * indices and raw date strings, so that a following saveCurrentTravelerData writes the same
	 * values back. Display texts come from the stored DisplayText values, while the indices come
	 * from the stored request codes through the get*Index helpers, which return 0 when nothing
	 * matches. The last part decides which preference fields the traveler type gets.
	 */
	void displayCurrentTravelerData(){
		titleTxt.requestFocus();
		firstNameTxt.setText(travelersData.get(currentSelectedTraveler - 1).getFirstName());
		middleNameTxt.setText(travelersData.get(currentSelectedTraveler - 1).getMiddleName());
		lastNameTxt.setText(travelersData.get(currentSelectedTraveler - 1).getLastName());
		
		// A stored date is shown in localized form only when it is not blank. The raw string is
		// kept separately in date_of_birth for the age checks and for saving.
		if(travelersData.get(currentSelectedTraveler - 1).getDob()!=null && travelersData.get(currentSelectedTraveler - 1).getDob().trim().length()>0){
			this.dobTxt.setText(ServiceUtilityFunctions.getMultilinguleDate(instance,travelersData.get(currentSelectedTraveler - 1).getDob()));
		}else{
			this.dobTxt.setText("");
		}
		this.date_of_birth = travelersData.get(currentSelectedTraveler - 1).getDob();
		
		// The meal index lookup uses the current traveler's type to choose the child or general
		// arrays, so it relies on currentSelectedTraveler already naming this traveler.
		indexSeatPreferenceArray=this.getSeatPrefIndex(travelersData.get(currentSelectedTraveler - 1).getSeatPreference());
		indexMealPreferenceArray=this.getMealPrefIndex(travelersData.get(currentSelectedTraveler - 1).getMealPreference());
		indexSpecialServicesArray=this.getSpecialServicePrefIndex(travelersData.get(currentSelectedTraveler - 1).getSpecialServices());
		
		// The gender index is rebuilt from the stored gender code, while selectedGender below
		// takes the stored display text. Both feed later saving and validation.
		indexGenderArray=this.getGenderIndex(travelersData.get(currentSelectedTraveler - 1).getGender());
		indexTitleArray=this.getTitleIndex(travelersData.get(currentSelectedTraveler - 1).getTitle());
		
		this.tsaRedressTxt.setText(travelersData.get(currentSelectedTraveler - 1).getTsaRedressNumber());
		this.freqFlyerAirlineTxt.setText(travelersData.get(currentSelectedTraveler - 1).getFreqFlyerAirline());
		this.freqFlyerNumberTxt.setText(travelersData.get(currentSelectedTraveler - 1).getFreqFlyerNumber());
		
		this.titleTxt.setText(travelersData.get(currentSelectedTraveler - 1).getTitleDisplayText());
		this.genderTxt.setText(travelersData.get(currentSelectedTraveler - 1).getgenderDisplayText());
		
		this.selectedGender = travelersData.get(currentSelectedTraveler - 1).getgenderDisplayText();
		
		this.passportNumberTxt.setText(travelersData.get(currentSelectedTraveler - 1).getPassportNumber());
		this.passportCityIssueNameTxt.setText(travelersData.get(currentSelectedTraveler - 1).getPassportCityIssuedName());
		this.passportCountryIssueNameTxt.setText(travelersData.get(currentSelectedTraveler - 1).getPassportCountryIssuedDisplayTxt());
		
		// The country index is rebuilt from the stored country code, so saveCurrentTravelerData
		// writes the same code back if the user leaves the field alone.
		this.indexCountryStringList = this.getPassportCountryIssueIndex(travelersData.get(currentSelectedTraveler - 1).getPassportCountryIssuedName());
		
		if(travelersData.get(currentSelectedTraveler - 1).getPassportIssueDate()!=null && travelersData.get(currentSelectedTraveler - 1).getPassportIssueDate().trim().length()>0){
			this.passportDateIssueTxt.setText(ServiceUtilityFunctions.getMultilinguleDate(instance,travelersData.get(currentSelectedTraveler - 1).getPassportIssueDate()));
		}else{
			this.passportDateIssueTxt.setText("");
		}
		this.passportIsuueDate = travelersData.get(currentSelectedTraveler - 1).getPassportIssueDate();
		
		if(travelersData.get(currentSelectedTraveler - 1).getPassportExpiryDate()!=null && travelersData.get(currentSelectedTraveler - 1).getPassportExpiryDate().trim().length()>0){
			this.passportExpiryDateTxt.setText(ServiceUtilityFunctions.getMultilinguleDate(instance,travelersData.get(currentSelectedTraveler - 1).getPassportExpiryDate()));
		}else{
			this.passportExpiryDateTxt.setText("");
		}
		this.passportExpiryDate = travelersData.get(currentSelectedTraveler - 1).getPassportExpiryDate();
		
		// A field that was disabled for the previous traveler, such as the seat field after a lap
		// infant, is blanked before it is enabled again, so the earlier text does not carry over.
		if(mealPreferenceTxt.isEnabled() == false){
			mealPreferenceTxt.setText("");
		}
		if(seatPreferenceTxt.isEnabled() == false){
			seatPreferenceTxt.setText("");
		}
		if(specialServicesTxt.isEnabled() == false){
			specialServicesTxt.setText("");
		}
		
		seatPreferenceTxt.setEnabled(true);
		seatPreferenceTxt.setVisibility(View.VISIBLE);
		// This is the same meal visibility rule as in onCreate.
		if(segmentRefDetailsVO!=null && segmentRefDetailsVO.getCNTVO()!=null && segmentRefDetailsVO.getCNTVO().getLMF()!=0){
			mealPreferenceTxt.setVisibility(View.GONE);
		}else{
			mealPreferenceTxt.setEnabled(true);
			mealPreferenceTxt.setVisibility(View.VISIBLE);
		}
		
		specialServicesTxt.setEnabled(true);
		specialServicesTxt.setVisibility(View.VISIBLE);
		
		// Lap infants get none of the three preferences, and seat infants get only a seat
		// preference. Hidden fields are also emptied, so saveCurrentTravelerData stores blank
		// display texts for them.
		if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("INFANTINLAP")){
			seatPreferenceTxt.setEnabled(false);
			seatPreferenceTxt.setVisibility(View.GONE);
			seatPreferenceTxt.setText("");
			mealPreferenceTxt.setEnabled(false);
			mealPreferenceTxt.setVisibility(View.GONE);
			mealPreferenceTxt.setText("");
			specialServicesTxt.setEnabled(false);
			specialServicesTxt.setVisibility(View.GONE);
			specialServicesTxt.setText("");
		}else if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("INFANTONSEAT")){
			// A seat infant's seat field shows its stored seat text, while meal and special
			// services are hidden and emptied.
			seatPreferenceTxt.setEnabled(true);
			seatPreferenceTxt.setVisibility(View.VISIBLE);
			seatPreferenceTxt.setText(travelersData.get(currentSelectedTraveler-1).getSeatPreferenceDisplayText());
			mealPreferenceTxt.setEnabled(false);
			mealPreferenceTxt.setVisibility(View.GONE);
			mealPreferenceTxt.setText("");
			specialServicesTxt.setEnabled(false);
			specialServicesTxt.setVisibility(View.GONE);
			specialServicesTxt.setText("");
		}else{
			// All other traveler types show the three stored display texts.
			seatPreferenceTxt.setText(travelersData.get(currentSelectedTraveler-1).getSeatPreferenceDisplayText());
			mealPreferenceTxt.setText(travelersData.get(currentSelectedTraveler-1).getMealPreferenceDisplayText());
			specialServicesTxt.setText(travelersData.get(currentSelectedTraveler-1).getSpecialServicesDisplayText());
		}
		
	}
	
	/**
	 * Returns the position of a gender code in FlightUtility.genderReqArray, accepting either the
	 * request form or the user-profile form at the same position. Null, empty or unknown codes
	 * give 0. genderReqArrayUserProfile is read at every index of genderReqArray, so it must be at
	 * least as long.
	 */
	int getGenderIndex(String Id){
		int index=0;
		if(Id==null){
			index=0;	
		}else if(Id.length()>0){
			for(int i=0;i< FlightUtility.genderReqArray.length;i++){
				if(Id.equalsIgnoreCase(FlightUtility.genderReqArray[i]) || Id.equalsIgnoreCase(FlightUtility.genderReqArrayUserProfile[i])){
					index=i;
					break;
				}
			}
		}
		return index;
	}
	
	/**
	 * Returns the position of a title code in FlightUtility.titleReqArray, or 0 for null, empty or
	 * unknown codes. Only the request form is accepted here.
	 */
	int getTitleIndex(String Id){
		int index=0;
		if(Id==null){
			index=0;	
		}else if(Id.length()>0){
			for(int i=0;i< FlightUtility.titleReqArray.length;i++){
				if(Id.equalsIgnoreCase(FlightUtility.titleReqArray[i])){
					index=i;
					break;
				}
			}
		}
		return index;
	}

	/**
	 * Used to get index of seat preferences, on the basis of user input.
	 * 
	 * @param seatPref
	 *            seat name
	 * @return index
	 */
	int getSeatPrefIndex(String seatPref) {
		int index = 0;
		if (seatPref != null) {
			if (seatPref.length() > 0) {
				// A match on either the request code or the user-profile code at a position
				// counts, and the first match wins. The user-profile array must be at least as
				// long as the request array.
				for (int i = 0; i < FlightUtility.seatPreferenceServerReqArray.length; i++) {
					if (seatPref
							.equalsIgnoreCase(FlightUtility.seatPreferenceServerReqArray[i])
							|| (seatPref
									.equalsIgnoreCase(FlightUtility.seatPreferenceServerReqArrayUserProfile[i]))) {
						return i;
					}
				}
			}
		}
		return index;
	}

	/**
	 * Used to get index of meal preferences, on the basis of user input.
	 * 
	 * @param mealPref
	 *            meal preference
	 * @return index
	 */
	int getMealPrefIndex(String mealPref) {
		int index = 0;
		if (mealPref != null) {
			if (mealPref.length() > 0) {
				String[] processedMealPrefSeriveRequestArray;
				String[] processedMealPrefUserProfileArray;
				// The arrays are chosen by the type of the traveler currently selected, the same
				// choice manageMealPreference and saveCurrentTravelerData make.
				if (travelersData.get(currentSelectedTraveler - 1)
						.getTravelerType().equalsIgnoreCase("CHILD")) {
					processedMealPrefSeriveRequestArray = FlightUtility.mealPreferenceServerReqArrayChild;
					processedMealPrefUserProfileArray = FlightUtility.mealPreferenceServerReqArrayUserProfileChild;
				} else {
					processedMealPrefSeriveRequestArray = FlightUtility.mealPreferenceServerReqArrayNonChild;
					processedMealPrefUserProfileArray = FlightUtility.mealPreferenceServerReqArrayUserProfileNonChild;
				}

				for (int i = 0; i < processedMealPrefSeriveRequestArray.length; i++) {
					if (mealPref
							.equalsIgnoreCase(processedMealPrefSeriveRequestArray[i])
							|| (mealPref
									.equalsIgnoreCase(processedMealPrefUserProfileArray[i]))) {
						return i;
					}

				}
			}
		}
		return index;
	}

	/**
	 * Used to get index of special service, on the basis of user input.
	 * 
	 * @param specialSerPref
	 *            special services preferences
	 * @return index
	 */
	int getSpecialServicePrefIndex(String specialSerPref) {
		int index = 0;
		if (specialSerPref != null) {
			if (specialSerPref.length() > 0) {
				// If no code matches, the index stays 0, the first entry of the special services
				// list.
				for (int i = 0; i < FlightUtility.specialServicesServerReqArray.length; i++) {
					if (specialSerPref
							.equalsIgnoreCase(FlightUtility.specialServicesServerReqArray[i])
							|| (specialSerPref
									.equalsIgnoreCase(FlightUtility.specialServicesServerReqArrayUserProfile[i]))) {
						return i;
					}
				}
			}
		}
		return index;
	}

	/**
	 * Used to get index of passport Country Issue, on the basis of user input.
	 * 
	 * @param countryName
	 *            country name
	 * @return index
	 */
	int getPassportCountryIssueIndex(String countryName) {
		int index = 0;
		if (countryName != null) {
			if (countryName.length() > 0) {
				// Only request codes are accepted. An unknown country gives 0, the first country
				// in the list.
				for (int i = 0; i < FlightUtility.passportIssueCountryrReqArray.length; i++) {
					if (countryName
							.equalsIgnoreCase(FlightUtility.passportIssueCountryrReqArray[i])) {
						return i;
					}
				}
			}
		}
		return index;
	}

	/**
	 * Updates the three traveler icons so that the given traveler is
	 * highlighted at the given icon position.
	 * 
	 * @param iconID
	 *            icon position (1 left, 2 middle, otherwise right)
	 * @param travelArrayIndex
	 *            1-based index of the highlighted traveler
	 */
	void setStatusActive(int iconID, int travelArrayIndex) {
		// Every caller passes currentSelectedTraveler % 3 as the slot: 1 for travelers 1, 4, 7 and
		// so on, 2 for 2, 5, 8 and so on, and 0, which reaches default, for 3, 6, 9 and so on. The
		// highlighted slot gets the orange image, its background and black text, and the others
		// get grey images, no background and white text. Adults and seniors use the traveler image
		// and every other type uses the child image.
		switch (iconID) {
		case 2:// middle icon
			// The left slot shows the previous traveler, at list index travelArrayIndex - 2, only
			// when there is one.
			if (travelArrayIndex - 1 >= 1) {
				layout_traveler_one.setVisibility(View.VISIBLE);
				// Icon types are stored in lowercase, such as adult, and equalsIgnoreCase lets
				// them match ADULT and SENIOR.
				if (travelersData.get(travelArrayIndex - 2).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 2)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_one_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_one_icon
							.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_one_detail.setText(""
						+ travelersData.get(travelArrayIndex - 2)
								.getIconLabel());
				layout_traveler_one_bg.setVisibility(View.INVISIBLE);
				layout_traveler_one_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_one.setVisibility(View.INVISIBLE);
			}

			// The selected traveler sits in the middle slot, at list index travelArrayIndex - 1.
			if (travelArrayIndex <= total_travelers) {
				layout_traveler_two.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex - 1).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 1)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_two_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_orange);
				} else {
					layout_traveler_two_icon
							.setImageResource(R.drawable.air_trvl_det_child_orange);
				}
				layout_traveler_two_detail.setText(""
						+ travelersData.get(travelArrayIndex - 1)
								.getIconLabel());
				layout_traveler_two_bg.setVisibility(View.VISIBLE);
				layout_traveler_two_detail.setTextColor(Color.BLACK);
			} else {
				layout_traveler_two.setVisibility(View.INVISIBLE);
			}

			// The right slot shows the next traveler and is hidden past the last one. With 5
			// travelers and traveler 5 selected, 5 % 3 = 2 puts traveler 5 in the middle, traveler
			// 4 on the left and hides the right slot.
			if (travelArrayIndex + 1 <= total_travelers) {
				layout_traveler_three.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex).getIconType()
								.equalsIgnoreCase("SENIOR")) {
					layout_traveler_three_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_three_icon
							.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_three_detail.setText(""
						+ travelersData.get(travelArrayIndex).getIconLabel());
				layout_traveler_three_bg.setVisibility(View.INVISIBLE);
				layout_traveler_three_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_three.setVisibility(View.INVISIBLE);
			}

			break;
		case 1:// left icon

			// Slot 1 puts the selected traveler on the left and the next two travelers to its
			// right.
			if (travelArrayIndex <= total_travelers) {
				layout_traveler_one.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex - 1).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 1)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_one_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_orange);
				} else {
					layout_traveler_one_icon
							.setImageResource(R.drawable.air_trvl_det_child_orange);
				}
				layout_traveler_one_detail.setText(""
						+ travelersData.get(travelArrayIndex - 1)
								.getIconLabel());
				layout_traveler_one_bg.setVisibility(View.VISIBLE);
				layout_traveler_one_detail.setTextColor(Color.BLACK);
			} else {
				layout_traveler_one.setVisibility(View.INVISIBLE);
			}

			if (travelArrayIndex + 1 <= total_travelers) {
				layout_traveler_two.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex).getIconType()
								.equalsIgnoreCase("SENIOR")) {
					layout_traveler_two_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_two_icon
							.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_two_detail.setText(""
						+ travelersData.get(travelArrayIndex).getIconLabel());
				layout_traveler_two_bg.setVisibility(View.INVISIBLE);
				layout_traveler_two_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_two.setVisibility(View.INVISIBLE);
			}

			// With 5 travelers and traveler 4 selected, the left slot shows 4, the middle shows 5,
			// and the right slot is hidden because 6 exceeds 5.
			if (travelArrayIndex + 2 <= total_travelers) {
				layout_traveler_three.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex + 1).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex + 1)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_three_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_three_icon
							.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_three_detail.setText(""
						+ travelersData.get(travelArrayIndex + 1)
								.getIconLabel());
				layout_traveler_three_bg.setVisibility(View.INVISIBLE);
				layout_traveler_three_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_three.setVisibility(View.INVISIBLE);
			}

			break;
		default:

			// The default case puts the selected traveler on the right with the two before it to
			// its left. For slot 0 these always exist, because the selection is a multiple of 3.
			if (travelArrayIndex - 2 >= 1) {
				layout_traveler_one.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex - 3).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 3)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_one_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_one_icon
							.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_one_detail.setText(""
						+ travelersData.get(travelArrayIndex - 3)
								.getIconLabel());
				layout_traveler_one_bg.setVisibility(View.INVISIBLE);
				layout_traveler_one_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_one.setVisibility(View.INVISIBLE);
			}

			if (travelArrayIndex - 1 >= 1) {
				layout_traveler_two.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex - 2).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 2)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_two_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_two_icon
							.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_two_detail.setText(""
						+ travelersData.get(travelArrayIndex - 2)
								.getIconLabel());
				layout_traveler_two_bg.setVisibility(View.INVISIBLE);
				layout_traveler_two_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_two.setVisibility(View.INVISIBLE);
			}

			if (travelArrayIndex <= total_travelers) {
				layout_traveler_three.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex - 1).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 1)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_three_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_orange);
				} else {
					layout_traveler_three_icon
							.setImageResource(R.drawable.air_trvl_det_child_orange);
				}
				layout_traveler_three_detail.setText(""
						+ travelersData.get(travelArrayIndex - 1)
								.getIconLabel());
				layout_traveler_three_bg.setVisibility(View.VISIBLE);
				layout_traveler_three_detail.setTextColor(Color.BLACK);
			} else {
				layout_traveler_three.setVisibility(View.INVISIBLE);
			}

			break;
		}
	}

	/**
	 * Stores the values entered on screen into the currently selected
	 * traveler.
	 */
	void saveCurrentTravelerData() {
		// The meal request array is chosen with the same CHILD test used when the meal list was
		// shown, so indexMealPreferenceArray points into the matching array.
		String[] processedMealPrefSeriveRequestArray;
		if (travelersData.get(currentSelectedTraveler - 1).getTravelerType()
				.equalsIgnoreCase("CHILD")) {
			processedMealPrefSeriveRequestArray = FlightUtility.mealPreferenceServerReqArrayChild;
		} else {
			processedMealPrefSeriveRequestArray = FlightUtility.mealPreferenceServerReqArrayNonChild;
		}

		
		// The icon label becomes the first name with runs of whitespace collapsed to one space.
		// When the name is blank it falls back to the type label plus the traveler's number within
		// its type, so an unnamed second child shows the child label followed by 2.
		if (firstNameTxt.getEditableText().toString().trim().length() > 0) {
			travelersData
					.get(currentSelectedTraveler - 1)
					.setIconLabel(
							firstNameTxt.getEditableText().toString()
									.replaceAll("\\s+", " ").trim());
		} else {
			if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("ADULT")) {
				travelersData.get(currentSelectedTraveler - 1).setIconLabel(
						hashTable.get("global_textLabel_adult")
								+ " "
								+ travelersData.get(currentSelectedTraveler - 1)
										.getTravelerNumber());
			} else if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("SENIOR")) {
				travelersData.get(currentSelectedTraveler - 1).setIconLabel(
						hashTable.get("global_textLabel_senior")
								+ " "
								+ travelersData.get(currentSelectedTraveler - 1)
										.getTravelerNumber());
			} else if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("CHILD")) {
				travelersData.get(currentSelectedTraveler - 1).setIconLabel(
						hashTable.get("global_textLabel_child")
								+ " "
								+ travelersData.get(currentSelectedTraveler - 1)
										.getTravelerNumber());
			} else if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("INFANTINLAP")) {
				travelersData.get(currentSelectedTraveler - 1).setIconLabel(
						hashTable.get("global_textLabel_lapInf")
								+ " "
								+ travelersData.get(currentSelectedTraveler - 1)
										.getTravelerNumber());
			} else if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("INFANTONSEAT")) {
				travelersData.get(currentSelectedTraveler - 1).setIconLabel(
						hashTable.get("global_textLabel_seatInf")
								+ " "
								+ travelersData.get(currentSelectedTraveler - 1)
										.getTravelerNumber());
			}

		}

		// Codes are looked up through the index fields, not the EditText text, so each index must
		// still point into the list that was shown when it was picked. An index past the end of
		// its array throws here.
		travelersData.get(currentSelectedTraveler - 1).setTitle(
				FlightUtility.titleReqArray[indexTitleArray]);
		travelersData.get(currentSelectedTraveler - 1).setFirstName(
				firstNameTxt.getEditableText().toString()
						.replaceAll("\\s+", " ").trim());
		travelersData.get(currentSelectedTraveler - 1).setMiddleName(
				middleNameTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1).setLastName(
				lastNameTxt.getEditableText().toString()
						.replaceAll("\\s+", " ").trim());
		// Dates come from the raw strings kept by the picker and by displayCurrentTravelerData,
		// not from the localized EditText text.
		travelersData.get(currentSelectedTraveler - 1).setDob(date_of_birth);
		travelersData.get(currentSelectedTraveler - 1).setGender(
				FlightUtility.genderReqArray[indexGenderArray]);
		travelersData.get(currentSelectedTraveler - 1).setSeatPreference(
				FlightUtility.seatPreferenceServerReqArray[indexSeatPreferenceArray]);
		travelersData.get(currentSelectedTraveler - 1).setMealPreference(
				processedMealPrefSeriveRequestArray[indexMealPreferenceArray]);
		travelersData.get(currentSelectedTraveler - 1).setSpecialServices(
				FlightUtility.specialServicesServerReqArray[indexSpecialServicesArray]);
		travelersData.get(currentSelectedTraveler - 1).setTsaRedressNumber(
				tsaRedressTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1).setFreqFlyerAirline(
				freqFlyerAirlineTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1).setFreqFlyerNumber(
				freqFlyerNumberTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1)
				.setTitleDisplayText(
						titleTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1).setGenderDisplayText(
				genderTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1)
				.setSeatPreferenceDisplayText(
						seatPreferenceTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1)
				.setMealPreferenceDisplayText(
						mealPreferenceTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1)
				.setSpecialServicesDisplayText(
						specialServicesTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1).setPassportNumber(
				passportNumberTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1)
				.setPassportCityIssuedName(
						passportCityIssueNameTxt.getEditableText().toString()
								.trim());
		// The raw passport date strings are stored the same way as the date of birth.
		travelersData.get(currentSelectedTraveler - 1).setPassportIssueDate(
				passportIsuueDate);
		travelersData.get(currentSelectedTraveler - 1).setPassportExpiryDate(
				passportExpiryDate);
		travelersData.get(currentSelectedTraveler - 1)
				.setPassportCountryIssuedDisplayTxt(
						passportCountryIssueNameTxt.getEditableText()
								.toString().trim());
		// The country code is taken by position from indexCountryStringList, while the display
		// name is copied from the EditText on the line above.
		travelersData.get(currentSelectedTraveler - 1)
				.setPassportCountryIssuedName(
						FlightUtility.passportIssueCountryrReqArray[indexCountryStringList]);

		// The frequent flyer pair on screen is merged into the membership list. An existing type 1
		// entry with the same code gets the new number when one was entered; otherwise a new type
		// 1 entry is added when both code and number are present. If the list holds code XX with
		// number 111 and the form shows XX with 222, that entry becomes 222; a blank number leaves
		// 111.
		String code = freqFlyerAirlineTxt.getEditableText().toString();
		String number = freqFlyerNumberTxt.getText().toString();

		ArrayList<MemberShipDetailsVO> globelMemberShip = travelersData.get(
				currentSelectedTraveler - 1).
				getMembershipList();

		if (globelMemberShip != null) {
			// flagIndex stays -1 when no type 1 entry has this code, which sends the pair to the
			// add branch below.
			int flagIndex = -1;
			for (int i = 0; i < globelMemberShip.size(); i++) {
				if (globelMemberShip.get(i).getType() == 1) {
					if((globelMemberShip.get(i).getCode()).equalsIgnoreCase(code)){
						flagIndex = i;
						break;
					}
				} 
			}
			// An existing entry is never cleared: a blank number on screen keeps the stored one.
			if(flagIndex >= 0){
				if(number != null && !(number.trim().equalsIgnoreCase(""))){
					globelMemberShip.get(flagIndex).setNumber(number);
				}
			} else {
				// A new entry needs both a code and a number. A code picked without a number adds
				// nothing.
				if (code != null && !(code.trim().equalsIgnoreCase(""))
						&& number != null
						&& !(number.trim().equalsIgnoreCase(""))) {
					MemberShipDetailsVO temp = new MemberShipDetailsVO();
					temp.setType(1);
					temp.setCode(code);
					temp.setNumber(number);
					globelMemberShip.add(temp);
				}
			}
		} else {
			// Without a list, one is created only if there is a complete pair to put in it.
			if (code != null && !(code.trim().equalsIgnoreCase(""))
					&& number != null && !(number.trim().equalsIgnoreCase(""))) {
				globelMemberShip = new ArrayList<MemberShipDetailsVO>();
				MemberShipDetailsVO temp = new MemberShipDetailsVO();
				temp.setType(1);
				temp.setCode(code);
				temp.setNumber(number);
				globelMemberShip.add(temp);
			}
		}

		// The list is stored back only when it exists, so an entry without memberships keeps its
		// previous value.
		if (globelMemberShip != null) {
			travelersData.get(currentSelectedTraveler - 1).setMembershipList(
					globelMemberShip);
		}

		// The name fields are rewritten with collapsed whitespace so the screen matches what was
		// stored. The middle name is only trimmed, both here and above.
		firstNameTxt.setText(firstNameTxt.getEditableText().toString()
				.replaceAll("\\s+", " ").trim());
		lastNameTxt.setText(lastNameTxt.getEditableText().toString()
				.replaceAll("\\s+", " ").trim());
	}

	
	/**
	 * Checks the form of the traveler on screen and stops at the first failure with an alert,
	 * usually moving focus to the field concerned. On success it also runs the passport checks
	 * when the segment requires them. Names must be present and at least 2 characters long before
	 * the ScreenValidityFunctions rules apply, and the date checks use date_of_birth against the
	 * segment's departure date.
	 */
	boolean validateTravelerData()
	{

		// Lengths are measured after trim, so " A " counts as 1 character and gets the second
		// first-name message.
		if(firstNameTxt.getEditableText().toString().trim().length()<=0)
		{
		
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_firstName"), hashTable.get("global_alertText_Ok"));
			firstNameTxt.requestFocus();
			return false;
		}
		else if(firstNameTxt.getEditableText().toString().trim().length()<2)
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_firstName1"), hashTable.get("global_alertText_Ok"));
			firstNameTxt.requestFocus();
			return false;
		}
		else if(lastNameTxt.getEditableText().toString().trim().length()<=0)
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_lastName"), hashTable.get("global_alertText_Ok"));
			lastNameTxt.requestFocus();
			return false;
		}
		
		else if(lastNameTxt.getEditableText().toString().trim().length()<2)
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_lastName1"), hashTable.get("global_alertText_Ok"));
			lastNameTxt.requestFocus();
			return false;
		}
		else if(dobTxt.getEditableText().toString().trim().length()<=0)
		{
			// Every date of birth failure uses showDOBAlert, which cannot be cancelled and moves
			// focus to the date of birth field when dismissed.
			showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_dob"), hashTable.get("global_alertText_Ok") );
			return false;
			
		}
		
		else if(selectedGender.equalsIgnoreCase(""))
		{
			// selectedGender is empty until a gender is picked or derived from the title, so this
			// catches both gaps.
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_gender"), hashTable.get("global_alertText_Ok"));
			return false;
		}
		else 

		{
			boolean validFName=false,validLName=false;
			

			 // Both name rules run on the whitespace-collapsed text, the same form
			 // saveCurrentTravelerData stores.
			 validFName = ScreenValidityFunctions.isValidFirstName(firstNameTxt.getEditableText().toString().replaceAll("\\s+", " ").trim());
				
			
		 validLName = ScreenValidityFunctions.isValidLastName(lastNameTxt.getEditableText().toString().replaceAll("\\s+", " ").trim());
			
			// age in years, measured at the departure date
			double passengerAge = ServiceUtilityFunctions.getTimeDifferenceinSeconds(segmentRefDetailsVO.getDepartDate(),date_of_birth)/31556952.0;
		    // The divisor 31556952.0 equals 365.2425 days of 86400 seconds, the year length
		    // validateAllTravelerData writes out in full, so both methods compute the same ages.
		    // passengerDobAge measures the birth date against currentDate built below, and only
		    // its sign is used: a negative value is treated as a birth date in the future.
		    Date currentDate=null; 
			GregorianCalendar c = new GregorianCalendar();
		    int cyear,cmonth,cday;
		    cyear=c.get(Calendar.YEAR);
		    cmonth=c.get(Calendar.MONTH);
		    cday=c.get(Calendar.DAY_OF_MONTH)-1;
		     currentDate=new Date(cyear, cmonth, cday);
			 double passengerDobAge = ServiceUtilityFunctions.getTimeDifferenceinDob(currentDate,date_of_birth)/31556952.0;
		    // The checks run in this order: name rules, then title and gender agreement, then
		    // future birth dates for each type, then age ranges at departure, then the optional
		    // TSA and frequent flyer numbers.
		    if(!validFName)
		    {
		    	AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_firstName1"), hashTable.get("global_alertText_Ok"));
				firstNameTxt.requestFocus();
				return false;
		    }
		    else if(!validLName)
			{
					AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_lastName1"), hashTable.get("global_alertText_Ok"));
					lastNameTxt.requestFocus();
					return false;
			}
		 else if(titleTxt.getEditableText().toString().equalsIgnoreCase(hashTable.get("travelersDetailsScreen_arrayData_title_Mr")) && !selectedGender.equalsIgnoreCase(hashTable.get("travelersDetailsScreen_textLabel_maleGender")))
		  {
			  AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_correctGender"), hashTable.get("global_alertText_Ok"));
		      return false; 
		  }
		 	 
		 
		  else if((titleTxt.getEditableText().toString().equalsIgnoreCase(hashTable.get("travelersDetailsScreen_arrayData_title_Mrs")) || 
				  titleTxt.getEditableText().toString().equalsIgnoreCase(hashTable.get("travelersDetailsScreen_arrayData_title_Miss")) || 
				  titleTxt.getEditableText().toString().equalsIgnoreCase(hashTable.get("travelersDetailsScreen_arrayData_title_Ms")))
		    	 && 
		    	 !(selectedGender.equalsIgnoreCase(hashTable.get("travelersDetailsScreen_textLabel_femaleGender"))))
		  {
			  AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_correctGender"), hashTable.get("global_alertText_Ok"));
		      return false; 
		  }
		  else
			  if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("ADULT") && passengerDobAge<0)
			  {
				  
				// Every traveler type gets the same future-date message. The type test in each
				// branch only decides which branch fires.
				showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_dobFuture"), hashTable.get("global_alertText_Ok") );
		    	  return false; 
			  }
		    else if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("SENIOR") && passengerDobAge<0)
		    {
			  showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_dobFuture"), hashTable.get("global_alertText_Ok") );
			  
			  
	    	  return false; 
		    }
		    else if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("CHILD") && passengerDobAge<0)
		    {
		    	showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_dobFuture"), hashTable.get("global_alertText_Ok") );
		    	
		    	  return false; 
		    }
		    
		    else if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("INFANTONSEAT") && passengerDobAge<0)
		    {
		    	showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_dobFuture"), hashTable.get("global_alertText_Ok") );
		    	
		    	  return false; 
		    }
		    
		    else if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("INFANTINLAP") && passengerDobAge<0)
		    {
		    	showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_dobFuture"), hashTable.get("global_alertText_Ok") );
		    	
		    	  return false; 
		    }
		     	else if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("ADULT") && (passengerAge < 12 ||passengerAge > 108))
			  {
				  // Adults must be between 12 and 108 years old at departure, bounds included.
				  showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_adult"), hashTable.get("global_alertText_Ok") );
		    	  return false; 
			  }
		    else if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("SENIOR") && passengerAge<65)
		    {
		    	  // Seniors must be at least 65 years old at departure.
		    	  showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_senior"), hashTable.get("global_alertText_Ok") );
		    	  return false; 
		    }
		    else if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("CHILD") && (passengerAge > 12 || passengerAge < 2 ))
		    {
		    	// Children must be between 2 and 12 years old at departure. A child who is 1.5
		    	// years old at departure fails because passengerAge is below 2.
		    	showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_child"), hashTable.get("global_alertText_Ok") );
		    	
		    	  return false; 
		    }
		    
		    else if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("INFANTONSEAT") && (passengerAge > 2 || passengerAge < 0 ))
		    {
		    	// Infants on a seat must be at most 2 years old at departure, and a negative age
		    	// also fails.
		    	showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_infantonSeat"), hashTable.get("global_alertText_Ok") );
		    	
		    	  return false; 
		    }
		    
		    else if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("INFANTINLAP") && (passengerAge > 2 || passengerAge < 0 ))
		    {
		    	// Infants in a lap use the same 0 to 2 year range with their own message.
		    	showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_infantonLap"), hashTable.get("global_alertText_Ok") );
		    	
		    	  return false; 
		    }
			else
			{
				 
				// An empty TSA redress number is allowed. A non-empty one must be at most 50
				// characters and pass isValidTSARedress.
				if(tsaRedressTxt.getEditableText().toString().trim().length()>0 && !tsaRedressTxt.getEditableText().toString().trim().equalsIgnoreCase(""))
				{
					if(tsaRedressTxt.getEditableText().toString().trim().length()>50)
					{
						AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelerDetailsScreen_validate_tsa_lengthCheck"), hashTable.get("global_alertText_Ok"));
						tsaRedressTxt.requestFocus();
						return false;
					}
			    	else if(!ScreenValidityFunctions.isValidTSARedress(tsaRedressTxt.getEditableText().toString().trim()))
			    	{
			    		AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelerDetailsScreen_validate_tsa_invalid"), hashTable.get("global_alertText_Ok"));
						tsaRedressTxt.requestFocus();
						return false;
						} 
				}
				// The frequent flyer number is optional too. When given, it must be at most 15
				// characters and pass isValidFrequentFlyerNumber.
				if(freqFlyerNumberTxt.getEditableText().toString().trim().length()>0 && !freqFlyerNumberTxt.getEditableText().toString().trim().equalsIgnoreCase(""))
				{
					if(freqFlyerNumberTxt.getEditableText().toString().trim().length()>15)
					{
						AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelerDetailsScreen_validate_freqFlyer_lengthCheck"), hashTable.get("global_alertText_Ok"));
						freqFlyerNumberTxt.requestFocus();
						return false;
					}
					else if(!ScreenValidityFunctions.isValidFrequentFlyerNumber(freqFlyerNumberTxt.getEditableText().toString().trim()))
					{
						AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelerDetailsScreen_validate_freqFlyer_invalid"), hashTable.get("global_alertText_Ok"));
						freqFlyerNumberTxt.requestFocus();
						return false;
					}
				}
				// Passport checks run only when the segment requires them, and their result
				// becomes this method's result.
				if(isPassportVisibility)
				{
					return validateTravelerPassportData();
				}
				
				return true;
			}
	   }
	}
	
	/**
	 * validates Passport details
	 */
	boolean validateTravelerPassportData(){
		 
		// Checks the fields in screen order: passport number (present, at most 50 characters,
		// valid), issue date (present, not before the birth date, then type 0 against today),
		// expiry date (present, then type 1 against today), city (present, valid) and country
		// (present). These alert texts are fixed strings, not hashTable entries.
		if(passportNumberTxt.getEditableText().toString().trim().length()<=0)
		{
			
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please enter a passport number.", hashTable.get("global_alertText_Ok"));
			passportNumberTxt.requestFocus();
			return false;
		}
		else if(passportNumberTxt.getEditableText().toString().trim().length()>50)
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Passport number must be shorter than 50 characters.", hashTable.get("global_alertText_Ok"));
			passportNumberTxt.requestFocus();
			return false;
		}
		else if(!ScreenValidityFunctions.isValidPassportNumber(passportNumberTxt.getEditableText().toString().trim()))
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please enter a valid passport number. It should only have numbers and letters.", hashTable.get("global_alertText_Ok"));
			passportNumberTxt.requestFocus();
			return false;
		}
		else if(passportDateIssueTxt.getEditableText().toString().trim().length()<=0)
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the date this passport was issued.", hashTable.get("global_alertText_Ok"));
			passportDateIssueTxt.requestFocus();
			return false;
			
		}
		else if(!isValidPassportIssueDateBeforeDOB(passportIsuueDate, date_of_birth))
		{
			// The helper parses the raw passportIsuueDate and date_of_birth strings, and a parse
			// failure inside it counts as invalid.
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the correct date of issue for this passport.", hashTable.get("global_alertText_Ok"));
			passportDateIssueTxt.requestFocus();
			return false;
		}
		else if(!isValidPassportDateCheckWithCurrentDate(passportIsuueDate, 0))
		{
			// The issue date is then checked against the current date with type 0.
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the correct date of issue for this passport.", hashTable.get("global_alertText_Ok"));
			passportDateIssueTxt.requestFocus();
			return false;
		}
		else if(passportExpiryDateTxt.getEditableText().toString().trim().length()<=0)
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select this passport's expiry date.", hashTable.get("global_alertText_Ok"));
			passportExpiryDateTxt.requestFocus();
			return false;
		}
		else if(!isValidPassportDateCheckWithCurrentDate(passportExpiryDate, 1))
		{
			// The expiry date is checked against the current date with type 1.
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the correct expiry date for this passport.", hashTable.get("global_alertText_Ok"));
			passportExpiryDateTxt.requestFocus();
			return false;
		}
		else if(passportCityIssueNameTxt.getEditableText().toString().trim().length()<=0)
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please enter the city this passport was issued in.", hashTable.get("global_alertText_Ok"));
			passportCityIssueNameTxt.requestFocus();
			return false;
		}
		else if(!ScreenValidityFunctions.isValidCityName(passportCityIssueNameTxt.getEditableText().toString().trim()))
		{
			// City names are trimmed before the isValidCityName rule runs.
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please enter the correct city this passport was issued in.", hashTable.get("global_alertText_Ok"));
			passportCityIssueNameTxt.requestFocus();
			return false;
		}
		else if(passportCountryIssueNameTxt.getEditableText().toString().trim().length()<=0)
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the country this passport was issued in.", hashTable.get("global_alertText_Ok"));
			passportCountryIssueNameTxt.requestFocus();
			return false;
		}
		else
		return true;
	}
    
    
    
	/* Validates every traveler's entries; alerts and focuses the first invalid field */
	boolean validateAllTravelerData() {
		// Works on the stored entries, so the form's traveler must be saved with
		// saveCurrentTravelerData first. Entries whose names were never filled fail at the first
		// check.
		int i = 0;
		// dummy carries the result of the checks that break out of the loop. The TSA, frequent
		// flyer and passport checks return false directly instead. Either way, the failing
		// traveler becomes current before the method returns.
		boolean dummy = true;

		for (i = 0; i < travelersData.size(); i++) {
			if (travelersData.get(i).getFirstName() == null
					|| travelersData.get(i).getFirstName().length() <= 0) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable
										.get("global_screentitle_cheapoair"),
								hashTable
										.get("travelersDetailsScreen_validate_firstName"),
								hashTable
										.get("global_alertText_Ok"));
				// On failure the failing traveler becomes current, the strip and form are redrawn
				// for it, and focus goes to the field concerned. The same steps repeat in every
				// branch below.
				currentSelectedTraveler = i + 1;
				setStatusActive((i + 1) % 3, i + 1);
				displayCurrentTravelerData();
				firstNameTxt.requestFocus();
				dummy = false;
				break;

			} else if (travelersData.get(i).getFirstName() == null
					|| travelersData.get(i).getFirstName().length() < 2) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable
										.get("global_screentitle_cheapoair"),
								hashTable
										.get("travelersDetailsScreen_validate_firstName1"),
								hashTable
										.get("global_alertText_Ok"));
				currentSelectedTraveler = i + 1;
				setStatusActive((i + 1) % 3, i + 1);
				displayCurrentTravelerData();
				firstNameTxt.requestFocus();
				dummy = false;
				break;

			} else if (travelersData.get(i).getLastName() == null
					|| travelersData.get(i).getLastName().length() <= 0) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable
										.get("global_screentitle_cheapoair"),
								hashTable
										.get("travelersDetailsScreen_validate_lastName"),
								hashTable
										.get("global_alertText_Ok"));
				currentSelectedTraveler = i + 1;
				setStatusActive((i + 1) % 3, i + 1);
				displayCurrentTravelerData();
				lastNameTxt.requestFocus();
				dummy = false;
				break;
			} else if (travelersData.get(i).getLastName() == null
					|| travelersData.get(i).getLastName().length() < 2) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable
										.get("global_screentitle_cheapoair"),
								hashTable
										.get("travelersDetailsScreen_validate_lastName1"),
								hashTable
										.get("global_alertText_Ok"));
				currentSelectedTraveler = i + 1;
				setStatusActive((i + 1) % 3, i + 1);
				displayCurrentTravelerData();
				lastNameTxt.requestFocus();
				dummy = false;
				break;
			} else if (travelersData.get(i).getDob() == null
					|| travelersData.get(i).getDob().length() <= 0) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable
										.get("global_screentitle_cheapoair"),
								hashTable
										.get("travelersDetailsScreen_validate_dob"),
								hashTable
										.get("global_alertText_Ok"));
				currentSelectedTraveler = i + 1;
				setStatusActive((i + 1) % 3, i + 1);
				displayCurrentTravelerData();
				dobTxt.requestFocus();
				dummy = false;
				break;
			} else if (travelersData.get(i).getGender() == null
					|| travelersData.get(i).getGender().length() <= 0) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable
										.get("global_screentitle_cheapoair"),
								hashTable
										.get("travelersDetailsScreen_validate_gender"),
								hashTable
										.get("global_alertText_Ok"));
				currentSelectedTraveler = i + 1;
				setStatusActive((i + 1) % 3, i + 1);
				displayCurrentTravelerData();
				genderTxt.requestFocus();
				dummy = false;
				break;
			}

			else if (travelersData.get(i)
					.getgenderDisplayText()
					.equalsIgnoreCase(
							("")
									.toString())) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable
										.get("global_screentitle_cheapoair"),
								hashTable
										.get("travelersDetailsScreen_validate_gender"),
								hashTable
										.get("global_alertText_Ok"));
				currentSelectedTraveler = i + 1;
				setStatusActive((i + 1) % 3, i + 1);
				displayCurrentTravelerData();
				genderTxt.requestFocus();
				dummy = false;
				break;
			}

			else {
				// The name rules run on the stored names, which saveCurrentTravelerData already
				// collapsed and trimmed.
				boolean validFName = ScreenValidityFunctions
						.isValidFirstName(travelersData.get(i).getFirstName());
				boolean validLName = ScreenValidityFunctions
						.isValidLastName(travelersData.get(i).getLastName());

				// The divisor 365.2425 * 24 * 60 * 60 below equals 31556952, the value
				// validateTravelerData uses, so both methods give the same age for the same dates.
				double dCurrentDateDOBDiffreneinMS = 0.0;
				// Determine the difference between two dates in years
				double dAge = ServiceUtilityFunctions
						.getTimeDifferenceinSeconds(
								segmentRefDetailsVO.getDepartDate(),
								travelersData.get(i).getDob())
						/ (365.2425 * 24 * 60 * 60);

				// Current date, one day back
				GregorianCalendar gc = new GregorianCalendar();
				// As in validateTravelerData, only the sign of the value measured against
				// currentDate is used, to flag birth dates in the future.
				int c_year = gc.get(GregorianCalendar.YEAR);
				int c_month = gc.get(GregorianCalendar.MONTH);
				int c_day = gc.get(GregorianCalendar.DATE) - 1;
				Date currentDate = new Date(c_year, c_month, c_day);

				// Difference between two dates in years

				dCurrentDateDOBDiffreneinMS = ServiceUtilityFunctions
						.getTimeDifferenceinDob(currentDate,
								travelersData.get(i).getDob())
						/ (365.2425 * 24 * 60 * 60);

				if (!validFName) {
					AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									hashTable
											.get("travelersDetailsScreen_validate_firstName1"),
									hashTable
											.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					firstNameTxt.requestFocus();
					dummy = false;
					break;

				} else if (!validLName) {
					AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									hashTable
											.get("travelersDetailsScreen_validate_lastName1"),
									hashTable
											.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					lastNameTxt.requestFocus();
					dummy = false;
					break;
				}

				else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("ADULT")
						&& dCurrentDateDOBDiffreneinMS < 0) {
					// Each type gets the same future-date message. Showing the traveler again puts
					// their stored date into the form before focus moves there.
					showDOBAlert(
							hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_dobFuture"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				}
				else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("SENIOR")
						&& dCurrentDateDOBDiffreneinMS < 0) {
					showDOBAlert(
							hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_dobFuture"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				}else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("CHILD")
						&& dCurrentDateDOBDiffreneinMS < 0) {
					showDOBAlert(
							hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_dobFuture"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				}else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("INFANTONSEAT")
						&& dCurrentDateDOBDiffreneinMS < 0) {
					showDOBAlert(hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_dobFuture"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				}else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("INFANTINLAP")
						&& dCurrentDateDOBDiffreneinMS < 0) {
					showDOBAlert(hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_dobFuture"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				}
				

				else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("ADULT")
						&& (dAge < 12 || dAge > 108)) {
					// The age ranges match validateTravelerData: adults 12 to 108, seniors at
					// least 65, children 2 to 12, and both infant types 0 to 2, all measured at
					// departure.
					showDOBAlert(
							hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_adult"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				} else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("SENIOR") && dAge < 65) {
					showDOBAlert(
							hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_senior"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				} else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("CHILD")
						&& (dAge > 12 || dAge < 2)) {
					showDOBAlert(
							hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_child"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				} else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("INFANTONSEAT")
						&& (dAge > 2 || dAge < 0)) {
					showDOBAlert(
							hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_infantonSeat"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				} else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("INFANTINLAP")
						&& (dAge > 2 || dAge < 0)) {
					showDOBAlert(
							hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_infantonLap"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				} else if ((travelersData
						.get(i)
						.getTitleDisplayText()
						.equalsIgnoreCase(
								hashTable
										.get("travelersDetailsScreen_arrayData_title_Mr")))
						&& (!travelersData
								.get(i)
								.getgenderDisplayText()
								.equalsIgnoreCase(
										hashTable
												.get("travelersDetailsScreen_textLabel_maleGender")))) {
					// Title and gender agreement is checked on the stored display texts that
					// saveCurrentTravelerData copied from the form.
					AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									hashTable
											.get("travelersDetailsScreen_validate_correctGender"),
									hashTable
											.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					genderTxt.requestFocus();
					dummy = false;
					break;
				} else if (((travelersData
						.get(i)
						.getTitleDisplayText()
						.equalsIgnoreCase(
								hashTable
										.get("travelersDetailsScreen_arrayData_title_Mrs")))
						|| (travelersData
								.get(i)
								.getTitleDisplayText()
								.equalsIgnoreCase(
										hashTable
												.get("travelersDetailsScreen_arrayData_title_Miss")) || (travelersData
								.get(i)
								.getTitleDisplayText()
								.equalsIgnoreCase(
										hashTable
												.get("travelersDetailsScreen_arrayData_title_Ms")))))
						&& !travelersData
								.get(i)
								.getgenderDisplayText()
								.equalsIgnoreCase(
										hashTable
												.get("travelersDetailsScreen_textLabel_femaleGender"))) {
					AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									hashTable
											.get("travelersDetailsScreen_validate_correctGender"),
									hashTable
											.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					genderTxt.requestFocus();
					dummy = false;
					break;
				} else {
					// The TSA and frequent flyer getters are used without a null check.
					// saveCurrentTravelerData always writes trimmed text for both, never null.
					if ((travelersData.get(i).getTsaRedressNumber().length() > 0) && 
							(!travelersData.get(i).getTsaRedressNumber().equalsIgnoreCase(""))) {
						if (travelersData.get(i).getTsaRedressNumber().length() > 50) {
							AbstractMediator
									.showPopupForMessageDisplay(
											instance,
											hashTable
													.get("global_screentitle_cheapoair"),
											hashTable
													.get("travelerDetailsScreen_validate_tsa_lengthCheck"),
											hashTable
													.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							tsaRedressTxt
									.requestFocus();
							// Unlike the branches above, these failures return at once, which
							// skips the final return of dummy.
							return false;
						} else {
							boolean isValidTsaNumber=ScreenValidityFunctions.isValidTSARedress(travelersData
											.get(i).getTsaRedressNumber()
											.trim());
							if (!(isValidTsaNumber)) {
								AbstractMediator
										.showPopupForMessageDisplay(
												instance,
												hashTable
														.get("global_screentitle_cheapoair"),
												hashTable
														.get("travelerDetailsScreen_validate_tsa_invalid"),
												hashTable
														.get("global_alertText_Ok"));
								currentSelectedTraveler = i + 1;
								setStatusActive((i + 1) % 3, i + 1);
								displayCurrentTravelerData();
								tsaRedressTxt
										.requestFocus();
								return false;
							}
						}
					}
					
					// An empty frequent flyer number passes. A non-empty one must be at most 15
					// characters and pass isValidFrequentFlyerNumber.
					if (travelersData
							.get(i)
							.getFreqFlyerNumber()
							.trim()
							.length() > 0) {
						if (travelersData
								.get(i)
								.getFreqFlyerNumber()
								.trim()
								.length() > 15) {
							AbstractMediator
									.showPopupForMessageDisplay(
											instance,
											hashTable
													.get("global_screentitle_cheapoair"),
											hashTable
													.get("travelerDetailsScreen_validate_freqFlyer_lengthCheck"),
											hashTable
													.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							freqFlyerNumberTxt
									.requestFocus();
							return false;
						} else {
							boolean isValidFrequentFlyerNumber=ScreenValidityFunctions.isValidFrequentFlyerNumber(travelersData
									.get(i).getFreqFlyerNumber()
									.trim());
							
							if (!(isValidFrequentFlyerNumber)) {
								AbstractMediator
										.showPopupForMessageDisplay(
												instance,
												hashTable
														.get("global_screentitle_cheapoair"),
												hashTable
														.get("travelerDetailsScreen_validate_freqFlyer_invalid"),
												hashTable
														.get("global_alertText_Ok"));
								currentSelectedTraveler = i + 1;
								setStatusActive((i + 1) % 3, i + 1);
								displayCurrentTravelerData();
								freqFlyerNumberTxt
										.requestFocus();
								return false;
							}							
						}
					}
					// Passport checks follow the same order as validateTravelerPassportData but
					// use the stored strings of each entry.
					if (isPassportVisibility){
						// A missing passport number is reported before its length and format are
						// checked.
						if (travelersData.get(i).getPassportNumber() == null || travelersData.get(i).getPassportNumber().length() <= 0)
						{
							AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									"Please enter a passport number.",
									hashTable
											.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							passportNumberTxt.requestFocus();
							return false;
						}
						else if (travelersData.get(i).getPassportNumber().length() > 50)
						{
							AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									"Passport number must be shorter than 50 characters.",
									hashTable
											.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							passportNumberTxt.requestFocus();
							return false;
						}
						else
						{
							boolean isvalidPassportNumber = ScreenValidityFunctions.isValidPassportNumber(travelersData.get(i).getPassportNumber());
							if(!isvalidPassportNumber)
							{
								AbstractMediator
								.showPopupForMessageDisplay(
										instance,
										hashTable
												.get("global_screentitle_cheapoair"),
										"Please enter a valid passport number. It should only have numbers and letters.",
										hashTable
												.get("global_alertText_Ok"));
								currentSelectedTraveler = i + 1;
								setStatusActive((i + 1) % 3, i + 1);
								displayCurrentTravelerData();
								passportNumberTxt.requestFocus();
								return false;
							}
						}
						// A stored issue date must be present, must not be before the stored birth
						// date, and must pass the type 0 current-date check.
						if (travelersData.get(i).getPassportIssueDate() == null || travelersData.get(i).getPassportIssueDate().length() <= 0)
						{
							AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									"Please select the date this passport was issued.",
									hashTable
											.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							passportDateIssueTxt.requestFocus();
							return false;
						}
						else if (!isValidPassportIssueDateBeforeDOB(travelersData.get(i).getPassportIssueDate(), travelersData.get(i).getDob()) )
						{
							AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									"Please select the correct date of issue for this passport.",
									hashTable
											.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							passportDateIssueTxt.requestFocus();
							return false;
						}
						else if (!isValidPassportDateCheckWithCurrentDate(travelersData.get(i).getPassportIssueDate(), 0))
						{
							AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									"Please select the correct date of issue for this passport.",
									hashTable
											.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							passportDateIssueTxt.requestFocus();
							return false;
						}
						// A stored expiry date must be present and pass the type 1 current-date
						// check.
						if (travelersData.get(i).getPassportExpiryDate() == null || travelersData.get(i).getPassportExpiryDate().length() <= 0)
						{
							AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									"Please select this passport's expiry date.",
									hashTable
											.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							passportExpiryDateTxt.requestFocus();
							return false;
						}
						else if (!isValidPassportDateCheckWithCurrentDate(travelersData.get(i).getPassportExpiryDate(), 1))
						{
							AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									"Please select the correct expiry date for this passport.",
									hashTable
											.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							passportExpiryDateTxt.requestFocus();
							return false;
						}
						// A city is checked for presence first and then for validity with
						// isValidCityName.
						if (travelersData.get(i).getPassportCityIssuedName() == null || travelersData.get(i).getPassportCityIssuedName().length() <= 0)
						{
							AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									"Please enter the city this passport was issued in.",
									hashTable
											.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							passportCityIssueNameTxt.requestFocus();
							return false;
						}
						else
						{
							boolean isvalidCityName = ScreenValidityFunctions.isValidCityName(travelersData.get(i).getPassportCityIssuedName());
							if(!isvalidCityName)
							{
								AbstractMediator
								.showPopupForMessageDisplay(
										instance,
										hashTable
												.get("global_screentitle_cheapoair"),
										"Please enter the correct city this passport was issued in.",
										hashTable
												.get("global_alertText_Ok"));
								currentSelectedTraveler = i + 1;
								setStatusActive((i + 1) % 3, i + 1);
								displayCurrentTravelerData();
								passportCityIssueNameTxt.requestFocus();
								return false;
							}
						}
						// Only the presence of the country code is checked, since it always comes
						// from the fixed country list.
						if (travelersData.get(i).getPassportCountryIssuedName() == null || travelersData.get(i).getPassportCountryIssuedName().length() <= 0)
						{
							AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									"Please select the country this passport was issued in.",
									hashTable
											.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							passportCountryIssueNameTxt.requestFocus();
							return false;
						}
					}
				}

			}
		}

		// dummy is true only when the loop ran to the end without a failing check.
		return dummy;
	}

	/**
	 * Proceeds to the payment step. isMainMenuClicked blocks repeat taps until onStart or
	 * onWindowFocusChanged clears it, which happens as soon as a validation alert takes focus. The
	 * visible traveler is checked from the form first, so the alert refers to what is on screen;
	 * it is then saved, and only after that are all entries checked and written to the database.
	 */
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		if (!isMainMenuClicked) {
			isMainMenuClicked = true;
			// A failure here leaves travelersData untouched, so the form keeps the user's unsaved
			// input.
			if (validateTravelerData()) {
				// Saving must come before validateAllTravelerData, which reads only the stored
				// entries.
				saveCurrentTravelerData();

				if (validateAllTravelerData()) {
					// Passengers are written before the screen is left, so they appear in the
					// previous passenger list on the next booking.
					saveAllTravelerDataToDB();


					// Call Car Service here

					CarCrossSaleSearchService carCrossSaleService = new CarCrossSaleSearchService();
					// Car and hotel search data are built from the same flight options. They are
					// attached to the SO and may also be launched below.
					AvailableCarScreenSO carSearchDataSO = carCrossSaleService
							.getCarSearchData(instance, outBoundOptionVO,
									inBoundOptionVO, typeOfTrip);

					// Call Hotel Service here

					HotelCrossSaleSearchService hotelCrossSaleSearchService = new HotelCrossSaleSearchService();
					HotelSearchCriteriaSO hotelSearchData = hotelCrossSaleSearchService
							.getHotelSearchData(instance, outBoundOptionVO,
									inBoundOptionVO, typeOfTrip, priceSummarySO
											.getReturnLocation(), priceSummarySO
											.getNumAdults(), priceSummarySO
											.getNumSeniors(), priceSummarySO
											.getNumChild(), priceSummarySO
											.getNumInfantInLap(), priceSummarySO
											.getNumInfantOnSeat());
					// The SO carries the traveler list, the flight options, the counts and the
					// amounts, plus values read straight from priceSummarySO.
					TravelersDetailsSO travelersDetailsSO = new TravelersDetailsSO();
					travelersDetailsSO.setTravelersData(travelersData);
					travelersDetailsSO.setCntKey(CntKey);
					travelersDetailsSO.setSegmentRefDetailsVO(segmentRefDetailsVO);
					travelersDetailsSO.setOutBoundOptionVO(outBoundOptionVO);
					travelersDetailsSO.setInBoundOptionVO(inBoundOptionVO);
					travelersDetailsSO.setNumChild(numChild);
					travelersDetailsSO.setNumSeniors(numSeniors);
					travelersDetailsSO.setNumInfantInLap(numInfantInLap);
					travelersDetailsSO.setNumInfantOnSeat(numInfantOnSeat);
					travelersDetailsSO.setNumAdults(numAdults);
					travelersDetailsSO.setDepartAirportCode(departAirportCode);
					travelersDetailsSO.setReturnAirportCode(returnAirportCode);
					travelersDetailsSO.setTypeOfTrip(typeOfTrip);
					travelersDetailsSO.setIsInsuranceSelected(isInsuranceSelected);
					travelersDetailsSO.setIsTravelAssistSelected(isTravelAssistSelected);
					travelersDetailsSO.setTaAmount(taAmount);
					travelersDetailsSO.setTotalTAAmount(totalTravelAssistCost);
					travelersDetailsSO.setTotalInsurenceAmount(totalInsuranceCost);
					travelersDetailsSO.setTotalTravelAmout(totalTravelAmount);
					travelersDetailsSO.setBasePrice(priceSummarySO.getBasePrice());
					travelersDetailsSO.setTaxNFee(priceSummarySO.getTaxNFee());
					travelersDetailsSO.setDisocuntAmount(priceSummarySO.getDisocuntAmount());
					travelersDetailsSO.setCouponCode(couponCode);
					travelersDetailsSO.setDiscountCouponKey(discountCouponKey);
					travelersDetailsSO.setPromoDiscount(promoDiscount);
					travelersDetailsSO.setGoogleWalletGWEnable(priceSummarySO.isGoogleWalletGWEnable());
					travelersDetailsSO.setInBoundOptionVO1(inBoundOptionVO1);
					travelersDetailsSO.setInBoundOptionVO2(inBoundOptionVO2);
					travelersDetailsSO.setInBoundOptionVO3(inBoundOptionVO3);
					travelersDetailsSO.setInBoundOptionVO4(inBoundOptionVO4);
					travelersDetailsSO.setInBoundOptionVO5(inBoundOptionVO5);
					travelersDetailsSO.setSelectedSegment(selectedSegment);
					travelersDetailsSO.setDepartdate(priceSummarySO.getDepartdate());
					travelersDetailsSO.setReturndate(priceSummarySO.getReturndate());
					travelersDetailsSO.setDepartMonth(priceSummarySO.getDepartMonth());
					travelersDetailsSO.setDepartDay(priceSummarySO.getDepartDay());
					travelersDetailsSO.setReturnMonth(priceSummarySO.getReturnMonth());
					travelersDetailsSO.setReturnDay(priceSummarySO.getReturnDay());
					travelersDetailsSO.setDepartTime(priceSummarySO.getDepartTime());
					travelersDetailsSO.setReturnTime(priceSummarySO.getReturnTime());
					travelersDetailsSO.setDepartCountryCode(priceSummarySO.getDepartCountryCode());
					travelersDetailsSO.setTravelerClassType(priceSummarySO.getTravelerClassType());
					travelersDetailsSO.setSelectedDepartDate(priceSummarySO.getSelectedDepartDate());
					travelersDetailsSO.setSelectedReturnDate(priceSummarySO.getSelectedReturnDate());
					travelersDetailsSO.setMulticityAvailableFlightsScreenSO(priceSummarySO.getMulticityAvailableFlightsScreenSO());
					travelersDetailsSO.setCarSearchDataSO(carSearchDataSO);
					travelersDetailsSO.setHotelSearchDataSO(hotelSearchData);
					travelersDetailsSO.setDeepLinkURL(priceSummarySO.getDeepLinkURL());
					travelersDetailsSO.setFlightVerificationRSVO(priceSummarySO.getFlightVerificationRSVO());

					// Car and hotel searches run only for trips that are not Multicity and only
					// with complete location data. The hotel search also needs a location,
					// check-in and check-out dates, and at least one room entry.
					if (!typeOfTrip.equalsIgnoreCase("Multicity")
							&& carSearchDataSO != null
							&& carSearchDataSO.getDropOff_carlocationSO() != null
							&& carSearchDataSO.getPickup_carlocationSO() != null) {
						CarSearchMediator carSearchMediator = new CarSearchMediator(
								instance);
						AbstractMediator.launchMediatorWithoutProgress(carSearchMediator,
								carSearchDataSO);
					}

					if (!typeOfTrip.equalsIgnoreCase("Multicity")
							&& hotelSearchData != null
							&& hotelSearchData.getLocationID() != null
							&& hotelSearchData.getCheckInDate() != null
							&& hotelSearchData.getCheckOutDate() != null
							&& hotelSearchData.getHotelRoomInformationList()
									.size() > 0) {
						HotelSearchMediator hotelSearchMediator = new HotelSearchMediator(
								instance);
						AbstractMediator.launchMediatorWithoutProgress(hotelSearchMediator,
								hotelSearchData);
					}

					PaymentDetailsScreen paymentDetailsScreen = new PaymentDetailsScreen();
					// The request code 36 passed here is the one onActivityResult checks for, so
					// the two must change together.
					AbstractMediator.pushCompendiumScreenWithHelpMenu(
							this,
							paymentDetailsScreen,
							SCREEN_WITH_HELP_MENU,
							hashTable
									.get("travelersDetailsScreen_screenTitle_paymentDetailsScreen"),
							hashTable.get("global_menuLabel_book"),
							hashTable
									.get("travelersDetailsScreen_screenTitle_paymentDetailsScreen"),
									false,
							hashTable.get("global_buttonText_back"),
							travelersDetailsSO, 36);

					// totalTravelAmount must be numeric text for the tracking call; a parse
					// failure is caught there and does not stop the flow.
					addAdxTravelerDetailsPageEvent(departAirportCode,
							returnAirportCode, totalTravelAmount);

					KahunaAnalytics.trackEvent("flight_book_step3_payment");

				} else {
					// When another traveler failed, validateAllTravelerData has already switched
					// the form to that traveler, so the arrows are reset for the new position.
					if (currentSelectedTraveler == total_travelers) {
						arrow_right.setVisibility(View.INVISIBLE);
					} else {
						arrow_right.setVisibility(View.VISIBLE);
					}

					if (currentSelectedTraveler == 1) {
						arrow_left.setVisibility(View.INVISIBLE);
					} else {
						arrow_left.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Takes the traveler list that the payment screen returns under INIT_DATA with RESULT_OK for
	 * request code 36, replaces travelersData with it and redraws the current traveler. data must
	 * be non-null in that case. A missing list leaves the data as it was.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 36
				&& resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			ArrayList<TravelerIconDetails> temp = (ArrayList<TravelerIconDetails>) bundle
					.get("INIT_DATA");
			// The current selection is kept, so the returned list must be at least as long as
			// currentSelectedTraveler.
			if (temp != null) {
				travelersData = temp;
				setStatusActive(currentSelectedTraveler % 3,
						currentSelectedTraveler);
				displayCurrentTravelerData();
			}
		}
	}

	/**
	 * Shows a non-cancelable alert whose only button moves focus to the date of birth field. It is
	 * used for every date of birth failure instead of the shared popup.
	 */
	private void showDOBAlert(String title, String msg, String btnLable) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(msg);
		alertDialog.setNegativeButton(btnLable,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dobTxt.requestFocus();
					}
				});
		alertDialog.show();
	}

	/**
	 * Reads the saved passengers straight from DtPassengerInfo, one row per distinct first name,
	 * last name and date of birth with the newest ID first, and attaches each row's
	 * DtTravelerMembership entries. Null text columns become empty strings, and null preferences
	 * become the first entry of the matching request array. An SQLiteException is swallowed and
	 * whatever was read so far is returned, so the result is never null.
	 */
	ArrayList<TravelerIconDetails> getPreviousPassengersFromDB() {
		ArrayList<TravelerIconDetails> tempTraveleData = new ArrayList<TravelerIconDetails>();
		Cursor c = null;
		try {
			SQLiteDatabase database = Database.getDBConnection(this);
			// Column positions 0 to 13 used below follow this projection. Max(PaxType) is computed
			// per group, and SQLite takes the other bare columns from the row holding that
			// maximum.
			c = database
					.query(true,
							"DtPassengerInfo",
							new String[] { "Title", "FirstName", "MiddleName",
									"LastName", "Gender", "DOB",
									"SeatPreference", "MealPreference",
									"SpecialService", "TSARedress",
									"FrequentFlyer", "Max(PaxType)",
									"TravelerID",
									"ID" }
							, null, null, "FirstName, LastName, DOB", null,
							"ID desc", null);

			// An empty result skips the loop and returns an empty list, which leads to an empty
			// label array and hides the previous passenger field.
			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					do {
						TravelerIconDetails tempTravelerIconDetails = new TravelerIconDetails();
						if (c.getString(0) != null)
							tempTravelerIconDetails.setTitle(c.getString(0));
						else
							tempTravelerIconDetails.setTitle("");

						if (c.getString(1) != null)
							tempTravelerIconDetails.setFirstName(c.getString(1));
						else
							tempTravelerIconDetails.setFirstName("");

						if (c.getString(2) != null)
							tempTravelerIconDetails
									.setMiddleName(c.getString(2));
						else
							tempTravelerIconDetails.setMiddleName("");

						if (c.getString(3) != null)
							tempTravelerIconDetails.setLastName(c.getString(3));
						else
							tempTravelerIconDetails.setLastName("");

						if (c.getString(4) != null)
							tempTravelerIconDetails.setGender(c.getString(4));
						else
							tempTravelerIconDetails.setGender("");

						if (c.getString(5) != null)
							tempTravelerIconDetails.setDob(c.getString(5));
						else
							tempTravelerIconDetails.setDob("");

						// A missing seat preference falls back to the first request code, which
						// getSeatPrefIndex maps to position 0.
						if (c.getString(6) != null)
							tempTravelerIconDetails.setSeatPreference(c
									.getString(6));
						else
							tempTravelerIconDetails
									.setSeatPreference(FlightUtility.seatPreferenceServerReqArray[0]);

						// A missing meal falls back to the first general meal code, whatever the
						// passenger's type.
						if (c.getString(7) != null)
							tempTravelerIconDetails.setMealPreference(c
									.getString(7));
						else
							tempTravelerIconDetails
									.setMealPreference(FlightUtility.mealPreferenceServerReqArrayNonChild[0]);

						if (c.getString(8) != null)
							tempTravelerIconDetails.setSpecialServices(c
									.getString(8));
						else
							tempTravelerIconDetails
									.setSpecialServices(FlightUtility.specialServicesServerReqArray[0]);

						if (c.getString(9) != null)
							tempTravelerIconDetails.setTsaRedressNumber(c
									.getString(9));
						else
							tempTravelerIconDetails.setTsaRedressNumber("");

						if (c.getString(10) != null)
							tempTravelerIconDetails.setFreqFlyerNumber(c
									.getString(10));
						else
							tempTravelerIconDetails.setFreqFlyerNumber("");

						if (c.getString(11) != null)
							tempTravelerIconDetails.setPaxType(c.getString(11));
						else
							tempTravelerIconDetails.setPaxType("");

						if (c.getString(12) != null)
							tempTravelerIconDetails.setTravelerID(c
									.getString(12));
						else
							tempTravelerIconDetails.setTravelerID("");

						// A missing ID becomes -1, the same value blank entries start with.
						if (c.getString(13) != null)
							tempTravelerIconDetails.setID(c.getString(13));
						else
							tempTravelerIconDetails.setID("-1");

						ArrayList<MemberShipDetailsVO> memberShipList = new ArrayList<MemberShipDetailsVO>();

						// Membership rows are fetched by the passenger's ID. Columns 1, 2 and 3 of
						// each row are read as type, code and number.
						Cursor temp = database
								.rawQuery(
										"Select * from DtTravelerMembership where ID = "
												+ c.getString(13), null);

						if (temp != null) {
							if (temp.getCount() > 0) {
								temp.moveToFirst();
								do {
									MemberShipDetailsVO memberShipVO = new MemberShipDetailsVO();
									memberShipVO.setType(temp.getInt(1));
									memberShipVO.setCode(temp.getString(2));
									memberShipVO.setNumber(temp.getString(3));
									memberShipList.add(memberShipVO);
								} while (temp.moveToNext());
							}
							// The inner cursor is closed for each passenger, so one cursor is open
							// per row of the outer query at most.
							if (!temp.isClosed())
								temp.close();
						}
						tempTravelerIconDetails.setMembershipList(memberShipList);

						tempTraveleData.add(tempTravelerIconDetails);
					} while (c.moveToNext());
				}

				if (!c.isClosed())
					c.close();
			}
		} 
		catch (SQLiteException e) {
		}

		return tempTraveleData;
	}

	/**
	 * Builds one label of first name, a space and last name per passenger, in the same order as
	 * the source list, so a dialog position maps back to sourceData. sourceData must not be null.
	 */
	String[] getPreviousPassengersDisplayArray(
			ArrayList<TravelerIconDetails> sourceData) {
		String[] tempTraveleData = new String[sourceData.size()];
		for (int i = 0; i < sourceData.size(); i++) {
			tempTraveleData[i] = new StringBuilder(String.valueOf(sourceData.get(i)
					.getFirstName())).append(" ").append(
					sourceData.get(i).getLastName()).toString();
		}
		return tempTraveleData;
	}
	
	/**
	 * Saves every traveler into DtPassengerInfo, matched on first, middle and last name plus date
	 * of birth, and stores memberships in DtTravelerMembership under the passenger's ID with type
	 * 1. Values are joined to empty strings, so a null field is written and matched as the text
	 * null. An SQLiteException is printed and ends the loop, so earlier travelers stay saved.
	 */
	void saveAllTravelerDataToDB() {
		SQLiteDatabase sqLiteDatabase;
		SQLiteStatement sqLiteStatement;
		try {
			sqLiteDatabase = Database.getDBConnection(TravelersDetailsScreen.this);
			Cursor c;
			int ID = -1;
			for (int i = 0; i < travelersData.size(); i++) {
				// ID is reset for each traveler, so -1 means no saved row matched this traveler.
				ID = -1;

				// All four values are bound as parameters, and the same null-to-text rule applies
				// to them as to the values written.
				c = sqLiteDatabase.rawQuery(
						"Select ID from DtPassengerInfo" +" where FirstName = ?" +
								" and MiddleName = ?" +
								" and LastName = ?" +
								" and DOB = ?",
						new String[] { "" + travelersData.get(i).getFirstName(),
								"" + travelersData.get(i).getMiddleName(),
								"" + travelersData.get(i).getLastName(),
								"" + travelersData.get(i).getDob() });

				// The first matching row's ID is kept and later used as the key for membership
				// updates.
				if (c != null && c.getCount() > 0) {
					c.moveToFirst();
					ID = c.getInt(0);
					if (!c.isClosed())
						c.close();
				}
				// A new passenger gets a row with all preference and identity columns, and then
				// each complete membership is added.
				if (ID == -1) {
					ContentValues cv = new ContentValues();
					cv.put("Title", "" + travelersData.get(i).getTitle());
					cv.put("FirstName", ""+ travelersData.get(i).getFirstName());
					cv.put("MiddleName", ""+ travelersData.get(i).getMiddleName());
					cv.put("LastName", ""+ travelersData.get(i).getLastName());
					cv.put("Gender", ""+ travelersData.get(i).getGender());
					cv.put("DOB", ""+ travelersData.get(i).getDob());
					cv.put("SeatPreference", ""+ travelersData.get(i).getSeatPreference());
					cv.put("MealPreference", ""+ travelersData.get(i).getMealPreference());
					cv.put("SpecialService", ""+ travelersData.get(i).getSpecialServices());
					cv.put("TSARedress", ""+ travelersData.get(i).getTsaRedressNumber());
					cv.put("FrequentFlyer", ""+ travelersData.get(i).getFreqFlyerNumber());
					sqLiteDatabase.insert("DtPassengerInfo", null, cv);

					// A null membership list means nothing more to write for this traveler.
					if (travelersData.get(i).getMembershipList() != null) {
						for (int j = 0; j < travelersData.get(i)
								.getMembershipList().size(); j++) {
							// Entries without both a code and a number are skipped, matching the
							// rule saveCurrentTravelerData uses when adding entries.
							if (travelersData.get(i).getMembershipList().get(j).getCode() == null ||
									travelersData.get(i).getMembershipList().get(j).getCode().trim().equalsIgnoreCase("") || 
									travelersData.get(i).getMembershipList().get(j).getNumber() == null ||
									travelersData.get(i).getMembershipList().get(j).getNumber().trim().equalsIgnoreCase("")){
									continue;
							}
							// The new row's ID is read back by a query that also matches gender,
							// and the result is used as the key for the membership insert.
							c = sqLiteDatabase.rawQuery("Select ID from DtPassengerInfo" +
									" where FirstName = ?" +
									" and MiddleName = ?" +
									" and LastName = ?" +
									" and DOB = ?" +
									" and Gender = ?",
									new String[] { "" + travelersData.get(i).getFirstName(),
											"" + travelersData.get(i).getMiddleName(),
											"" + travelersData.get(i).getLastName(),
											"" + travelersData.get(i).getDob(),
											"" + travelersData.get(i).getGender() });

							if (c != null && c.getCount() > 0) {
								c.moveToFirst();
								ID = c.getInt(0);
								c.close();
							}
							// Each membership of a new passenger is inserted with type 1, bound as
							// the text 1.
							sqLiteStatement = sqLiteDatabase.compileStatement("insert into"+
									" DtTravelerMembership" +
									" (ID,Type,Code,Number) values (?,?,?,?)");
							sqLiteStatement.bindLong(1, ID);
							sqLiteStatement.bindString(2, "1");
							sqLiteStatement.bindString(3, travelersData.get(i).getMembershipList().
									get(j).getCode());
							sqLiteStatement.bindString(4, travelersData.get(i).getMembershipList().
									get(j).getNumber());
							sqLiteStatement.executeInsert();
						}
					}

				}
				else {
					// For a known passenger the preference columns are refreshed, and memberships
					// are then updated or added.
					ContentValues cv = new ContentValues();
					cv.put("Title", ""+travelersData.get(i).getTitle());
					cv.put("Gender", ""+travelersData.get(i).getGender());
					cv.put("DOB", ""+travelersData.get(i).getDob());
					cv.put("SeatPreference", ""+travelersData.get(i).getSeatPreference());
					cv.put("MealPreference", ""+travelersData.get(i).getMealPreference());
					cv.put("SpecialService", ""+travelersData.get(i).getSpecialServices());
					cv.put("TSARedress", ""	+ travelersData.get(i).getTsaRedressNumber());
					cv.put("FrequentFlyer", ""+ travelersData.get(i).getFreqFlyerNumber());

					// The row update matches first and last name only.
					sqLiteDatabase.update(
							"DtPassengerInfo",
							cv,
							"FirstName=? and LastName=?",
							new String[] { "" + travelersData.get(i).getFirstName(),
									"" + travelersData.get(i).getLastName() });
					if (travelersData.get(i).getMembershipList() != null) {
						for (int j = 0; j < travelersData.get(i)
								.getMembershipList().size(); j++) {
							// Only the number is updated for an existing membership. The code is
							// part of the match and is not changed.
							cv = new ContentValues();
							cv.put("Number", travelersData.get(i)
									.getMembershipList().get(j).getNumber());
							// Entries with an empty number are skipped, so a stored number is
							// never overwritten with blank text.
							if (travelersData.get(i).getMembershipList().get(j)
									.getNumber() != null
									&& !travelersData.get(i).getMembershipList()
											.get(j).getNumber().trim()
											.equalsIgnoreCase("")) {
								// update returns the number of rows changed. 0 means no membership
								// with this ID, type and code exists yet, so one is inserted
								// instead.
								if (sqLiteDatabase.update(
										"DtTravelerMembership",
										cv,
										"ID = ? AND Type = ? AND Code = ?",
										new String[] {
												ID + "",
												"1",
												travelersData
																.get(i)
																.getMembershipList()
																.get(j).getCode() }) <= 0) {
									sqLiteStatement = sqLiteDatabase
											.compileStatement("insert into DtTravelerMembership (ID,Type,Code,Number) values (?,?,?,?)");
									sqLiteStatement.bindLong(1, ID);
									sqLiteStatement.bindString(2, "1");
									sqLiteStatement.bindString(
											3,
											travelersData.get(i)
													.getMembershipList().get(j)
													.getCode());
									sqLiteStatement.bindString(
											4,
											travelersData.get(i)
													.getMembershipList().get(j)
													.getNumber());
									sqLiteStatement.executeInsert();
								}
							}
						}
					}

				}
			}
		} catch (SQLiteException e) {
			// Printing the exception ends the method. Rows already written for earlier travelers
			// remain.
			e.printStackTrace();
		}
	}

/**
 * Copies one saved passenger into the form fields and the matching index variables, turning stored
 * codes into display entries through the FlightUtility request arrays. Only the ID and membership
 * list go straight into the current entry. The infant rules mirror displayCurrentTravelerData: a
 * saved lap infant brings no seat, and either infant type brings no meal or special service.
 */
void fillScreenDataFromDatabase(int whichTravViewIsSelected) {

		// whichTravViewIsSelected is a position from the dialog, which is valid for
		// previousPassengerDataArray because the dialog list was built from that list.
		if (previousPassengerDataArray.get(whichTravViewIsSelected) != null) {
			
			firstNameTxt.setText(previousPassengerDataArray.get(
					whichTravViewIsSelected).getFirstName());
			
			// A blank middle name clears the field and restores its hint.
			if (previousPassengerDataArray.get(whichTravViewIsSelected).getMiddleName() != null 
					&& previousPassengerDataArray.get(whichTravViewIsSelected).getMiddleName().trim().length() >0) {
				middleNameTxt.setText(previousPassengerDataArray.get(
					whichTravViewIsSelected).getMiddleName());
			}
			else {
				middleNameTxt.setText("");
				middleNameTxt.setHint(hashTable.get("travelersDetailsScreen_hint_middleName"));
			}
			
			lastNameTxt.setText(previousPassengerDataArray.get(
				whichTravViewIsSelected).getLastName());
			
			if (previousPassengerDataArray.get(whichTravViewIsSelected).getDob() != null
				&& previousPassengerDataArray.get(whichTravViewIsSelected).getDob().trim().length() >0) {
				// These placeholder values are treated as no date, so the field and date_of_birth
				// are left empty and validation asks for a date.
				if (!previousPassengerDataArray.get(whichTravViewIsSelected).getDob().trim().equalsIgnoreCase("00-00-0000")
					&& !previousPassengerDataArray.get(whichTravViewIsSelected).getDob().trim().equalsIgnoreCase("01/01/0001")
					&& !previousPassengerDataArray.get(whichTravViewIsSelected).getDob().trim().equalsIgnoreCase("01-01-0001")) {
					dobTxt.setText(ServiceUtilityFunctions.getMultilinguleDate(instance,previousPassengerDataArray.get(whichTravViewIsSelected).getDob()));
					date_of_birth = previousPassengerDataArray
							.get(whichTravViewIsSelected).getDob();
				}
				else {
					dobTxt.setText("");
					date_of_birth = "";
				}
			}
			else {
				dobTxt.setText("");
				date_of_birth = "";
			}
				
			// The infant flags come from the saved passenger's own type, not from the traveler
			// being filled.
			boolean flagInfantSeat = false;
			boolean flagInfantLap = false;
			if (previousPassengerDataArray.get(whichTravViewIsSelected)
					.getTravelerType() != null
					&& previousPassengerDataArray.get(
							whichTravViewIsSelected).getTravelerType()
							.equalsIgnoreCase("INFANTONSEAT")) {
				flagInfantSeat = true;
			}
			if (previousPassengerDataArray.get(whichTravViewIsSelected)
					.getTravelerType() != null
					&& previousPassengerDataArray.get(
							whichTravViewIsSelected).getTravelerType()
							.equalsIgnoreCase("INFANTINLAP")) {
				flagInfantLap = true;
			}
			// When no title code matches, the title field and indexTitleArray keep what they held.
			// Only a null title clears them.
			if (previousPassengerDataArray.get(whichTravViewIsSelected)
					.getTitle() != null) {
				// A match shows the display title at the same position and sets the index
				// saveCurrentTravelerData will use.
				for (int i = 0; i < FlightUtility.titleReqArray.length; i++) {
					if (previousPassengerDataArray.get(whichTravViewIsSelected)
							.getTitle()
							.equalsIgnoreCase(FlightUtility.titleReqArray[i])) {
						titleTxt.setText(titleArray[i]);
						indexTitleArray = i;
						break;
					}
				}
			} else {
				titleTxt.setText(""); 
				indexTitleArray = 0;
			}
			// A gender match sets the text, selectedGender and indexGenderArray together, so
			// saving and validation agree. With no match all three keep their earlier values.
			if (previousPassengerDataArray.get(whichTravViewIsSelected)
					.getGender() != null) {
				for (int i = 0; i < FlightUtility.genderReqArray.length; i++) {
					if (previousPassengerDataArray.get(whichTravViewIsSelected)
							.getGender()
							.equalsIgnoreCase(FlightUtility.genderReqArray[i])
							||
							previousPassengerDataArray.get(whichTravViewIsSelected)
							.getGender()
							.equalsIgnoreCase(FlightUtility.genderReqArrayUserProfile[i])
							) {
						
						genderTxt.setText(genderArray[i]);
						selectedGender = genderArray[i];
						indexGenderArray = i;
						break;
					}
				}
			} else {
				genderTxt.setText("");
				selectedGender = "";
				indexGenderArray = 0;
			}
			// The seat search accepts either the request code or the user-profile code at a
			// position. A lap infant, or a null seat, empties the field and resets the index to 0.
			if (previousPassengerDataArray.get(whichTravViewIsSelected)
					.getSeatPreference() != null && !flagInfantLap) {
				for (int i = 0; i < FlightUtility.seatPreferenceServerReqArray.length; i++) {
					if (previousPassengerDataArray.get(whichTravViewIsSelected)
							.getSeatPreference()
							.equalsIgnoreCase(FlightUtility.seatPreferenceServerReqArray[i])
							||
							previousPassengerDataArray.get(whichTravViewIsSelected)
							.getSeatPreference()
							.equalsIgnoreCase(FlightUtility.seatPreferenceServerReqArrayUserProfile[i])) {
						
						seatPreferenceTxt.setText(seatPreferenceArray[i]);
						indexSeatPreferenceArray = i;
						break;
					}
				}
			} else {
				seatPreferenceTxt.setText("");
				indexSeatPreferenceArray = 0;
			}
			// The meal list is chosen by the type of the traveler on screen, not the type of the
			// saved passenger. When no code matches, the meal field and index are left unchanged.
			if (previousPassengerDataArray.get(whichTravViewIsSelected)
					.getMealPreference() != null
					&& travelersData.get(currentSelectedTraveler - 1)
							.getTravelerType() != null && !flagInfantLap
					&& !flagInfantSeat) {
				if (travelersData.get(currentSelectedTraveler - 1)
						.getTravelerType().equalsIgnoreCase("CHILD")) {

					for (int i = 0; i < FlightUtility.mealPreferenceServerReqArrayChild.length; i++) {
						if (previousPassengerDataArray.get(
								whichTravViewIsSelected).getMealPreference()
								.equalsIgnoreCase(
										FlightUtility.mealPreferenceServerReqArrayChild[i])
								||
								previousPassengerDataArray.get(whichTravViewIsSelected)
								.getMealPreference()
								.equalsIgnoreCase(FlightUtility.mealPreferenceServerReqArrayUserProfileChild[i])) {
							
							mealPreferenceTxt.setText(mealPreferenceArrayChild[i]);
							indexMealPreferenceArray = i;
							break;
						}
					}
				} else {
					for (int i = 0; i < FlightUtility.mealPreferenceServerReqArrayNonChild.length; i++) {
						if (previousPassengerDataArray.get(
								whichTravViewIsSelected).getMealPreference()
								.equalsIgnoreCase(
										FlightUtility.mealPreferenceServerReqArrayNonChild[i])
							||
							previousPassengerDataArray.get(whichTravViewIsSelected)
							.getMealPreference()
							.equalsIgnoreCase(FlightUtility.mealPreferenceServerReqArrayUserProfileNonChild[i])) {
							mealPreferenceTxt
									.setText(mealPreferenceArrayNonChild[i]);
							indexMealPreferenceArray = i;
							break;
						}
					}
				}
			} else {
				mealPreferenceTxt.setText("");
				indexMealPreferenceArray = 0;
			}

			// Special services follow the same rules: either code form matches, and infants or a
			// null value clear the field and reset the index to 0.
			if (previousPassengerDataArray.get(whichTravViewIsSelected)
					.getSpecialServices() != null
					&& !flagInfantLap
					&& !flagInfantSeat) {
				for (int i = 0; i < FlightUtility.specialServicesServerReqArray.length; i++) {
					if (previousPassengerDataArray
							.get(whichTravViewIsSelected).getSpecialServices()
							.equalsIgnoreCase(FlightUtility.specialServicesServerReqArray[i])
						||
						previousPassengerDataArray.get(whichTravViewIsSelected)
							.getSpecialServices()
							.equalsIgnoreCase(FlightUtility.specialServicesServerReqArrayUserProfile[i])
							) {
							
						specialServicesTxt
								.setText(specialServicesArray[i]);
						indexSpecialServicesArray = i;
						break;
					}
				}
			} else {
				specialServicesTxt.setText("");
				indexSpecialServicesArray = 0;
			}

			// A null TSA number clears the field, so no earlier text remains.
			if (previousPassengerDataArray.get(whichTravViewIsSelected)
					.getTsaRedressNumber() != null) {
				tsaRedressTxt.setText(previousPassengerDataArray.get(
						whichTravViewIsSelected).getTsaRedressNumber());	
			} else {
				tsaRedressTxt.setText("");
				
			}
			// Frequent flyer fields are always cleared
			{
				freqFlyerAirlineTxt.setText("");
				freqFlyerNumberTxt.setText("");
			}

			// Linking the saved ID and membership list to the current entry lets
			// manageFreqFlyerAirline offer the saved numbers for this passenger right away.
			travelersData.get(currentSelectedTraveler - 1).setID(
					previousPassengerDataArray.get(whichTravViewIsSelected)
							.getID());
			travelersData
					.get(currentSelectedTraveler - 1)
					.setMembershipList(
							previousPassengerDataArray.get(
									whichTravViewIsSelected)
									.getMembershipList());
			
			// Passport fields are always cleared
			{
				passportNumberTxt.setText("");
				passportDateIssueTxt.setText("");
				passportExpiryDateTxt.setText("");
				passportCityIssueNameTxt.setText("");
				passportCountryIssueNameTxt.setText("");
			}
		}
	}

	/**Set hints and labels for the traveler details fields*/
	private void initScreenData()
	{
		// Called from onStart after hashTable is reloaded, so every hint follows the loaded
		// strings.
		titleTxt.setHint(hashTable.get("travelersDetailsScreen_hint_title"));
		firstNameTxt.setHint(hashTable.get("travelersDetailsScreen_hint_firstName"));
		middleNameTxt.setHint(hashTable.get("travelersDetailsScreen_hint_middleName"));
		lastNameTxt.setHint(hashTable.get("travelersDetailsScreen_hint_lastName"));
		dobTxt.setHint(hashTable.get("travelersDetailsScreen_hint_dob"));
		seatPreferenceTxt.setHint(hashTable.get("travelersDetailsScreen_hint_seatPreference"));
		mealPreferenceTxt.setHint(hashTable.get("travelersDetailsScreen_hint_mealPreference"));
		specialServicesTxt.setHint(hashTable.get("travelersDetailsScreen_hint_specialServices"));
		tsaRedressTxt.setHint(hashTable.get("travelersDetailsScreen_hint_tsaRedress"));
		freqFlyerAirlineTxt.setHint(hashTable.get("travelersDetailsScreen_hint_freqFlyerAirline"));
		freqFlyerNumberTxt.setHint(hashTable.get("travelersDetailsScreen_hint_freqFlyerNumber"));
		additional_requests_dropdown.setText(hashTable.get("travelersDetailsScreen_textLabel_additionalRequest"));
		// The asterisk marks gender as a required field in its hint.
		genderTxt.setHint(hashTable.get("travelerDetailsScreen_hintText_gender")+"*");
		previousPessengerTxt.setHint(hashTable.get("travelersDetailsScreen_hint_prePassenger"));
		
		// Passport fields
		{
			// The passport labels and hints are fixed text rather than hashTable entries.
			passport_requests_dropdown.setText("Passport Details");
			passportNumberTxt.setHint("Passport Number*");
			passportDateIssueTxt.setHint("Date Issued*");
			passportExpiryDateTxt.setHint("Expiry Date*");
			passportCityIssueNameTxt.setHint("City Issued In*");
			passportCountryIssueNameTxt.setHint("Country Issued In*");
		}
	}

	/**
	 * Saves state only on API level 11 or higher, the same test onCreate uses before restoring it.
	 * travelersData is stored as a Serializable, so TravelerIconDetails and everything it holds
	 * must be serializable.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if(DeviceInfoManager.getDeviceAPILevel() >= 11)
		{
			outState.putString("SelectedGender", selectedGender);
			outState.putInt("IndexGenderArray", indexGenderArray);
			
			// The flag is stored inverted because onCreate toggles the section once after
			// restoring it.
			outState.putBoolean("AdditionalRequest", !isAdditional_request);
			outState.putString("date_of_birth", date_of_birth);	
			
			// The form is not saved into the list first, so each entry holds what the last
			// saveCurrentTravelerData or picker callback wrote.
			outState.putSerializable("TravelersData", travelersData);
			outState.putInt("CurrentSelectedTraveler", currentSelectedTraveler);
			// The superclass call sits inside the same API level check as the saves above.
			super.onSaveInstanceState(outState);
	    }
		
	}
	
	/**
	 * Reloads the saved passengers after a sign-out and shows the previous passenger field only if any remain.
	 */
	@Override
	protected void manageGlobalSignOut() {
		super.manageGlobalSignOut();
		previousPassengerDataArray = null;
		// This uses the class's own query, getPreviousPassengersFromDB, while onStart and
		// onWindowFocusChanged use DatabaseUtility.
		previousPassengerDataArray = getPreviousPassengersFromDB();
		previousPassengerDisplayArray = null;
		previousPassengerDisplayArray = getPreviousPassengersDisplayArray(previousPassengerDataArray);
		if (previousPassengerDisplayArray == null || previousPassengerDisplayArray.length == 0) {
			previousPessengerTxt.setVisibility(View.GONE);
		} else {
			previousPessengerTxt.setVisibility(View.VISIBLE);
		}
		
	}

	/******************** Validations for Passport Issuing Date and DOB ****************/
	public boolean isValidPassportIssueDateBeforeDOB(
			String passportIssueDateStr, String dobDate) {
		// Returns true when the issue date is not before the birth date. It returns false when the
		// issue date is earlier, or when either string is null or not three hyphen-separated
		// numbers, because the catch leaves isBeforeDate false.
		boolean isBeforeDate = false;
		try {
			/*********** For Passport Issue Date ***********************/
			String[] passportIssueDateArr = passportIssueDateStr.trim().split(
					"-");
			// gets MM-dd-yyyy format
			int monthIssueDate = Integer.parseInt(passportIssueDateArr[0]);
			// The parts are read in month, day, year order, so the strings must be in that form.
			int dayIssueDate = Integer.parseInt(passportIssueDateArr[1]);
			int yearIssueDate = Integer.parseInt(passportIssueDateArr[2]);
			Calendar calPassportIssueDate = Calendar.getInstance();
			calPassportIssueDate.set(yearIssueDate, monthIssueDate,
					dayIssueDate);

			/*********** For DOB Date ***********************/
			String[] dobDateStr = dobDate.trim().split("-"); // gets MM-dd-yyyy
																// format
			int dobMonth = Integer.parseInt(dobDateStr[0]);
			int dobDay = Integer.parseInt(dobDateStr[1]);
			int dobYear = Integer.parseInt(dobDateStr[2]);
			Calendar calDOB = Calendar.getInstance();
			calDOB.set(dobYear, dobMonth, dobDay);

			// Equal dates fall into the else branch and count as valid.
			if (calPassportIssueDate.before(calDOB)) {
				isBeforeDate = false;
			} else {
				isBeforeDate = true;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return isBeforeDate;
	}

	/**
	 * Parses passportDateStr as month-day-year numbers and compares it with the current date
	 * according to type. A parse failure, or any type other than 0 or 1, returns false.
	 */
	public boolean isValidPassportDateCheckWithCurrentDate(
			String passportDateStr, int type) {
		// type 0: valid when the date is not after the current date
		// type 1: valid when the date is after the current date
		boolean isValid = false;
		try {
			/*********** For Passport Date ***********************/
			String[] passportDateArr = passportDateStr.trim().split("-"); // gets
																			// MM-dd-yyyy
																			// format
			int monthIssueDate = Integer.parseInt(passportDateArr[0]);
			int dayIssueDate = Integer.parseInt(passportDateArr[1]);
			int yearIssueDate = Integer.parseInt(passportDateArr[2]);
			Calendar calPassportDate = Calendar.getInstance();
			calPassportDate.set(yearIssueDate, monthIssueDate, dayIssueDate);

			// Under type 0, a date equal to the current date passes, because only before is
			// treated as failure.
			if (type == 0) {
				/*********** For Current Date ***********************/
				Calendar calDate = Calendar.getInstance();
				int curYear = calDate.get(Calendar.YEAR);
				int curMonth = calDate.get(Calendar.MONTH) + 1;
				int curDay = calDate.get(Calendar.DAY_OF_MONTH);
				calDate.set(curYear, curMonth, curDay);

				if (calDate.before(calPassportDate)) {
					isValid = false;
				} else {
					isValid = true;
				}
			}
			// Under type 1, a date equal to the current date fails along with any earlier date.
			if (type == 1) {

				/*********** For Current Date ***********************/
				Calendar calDate = Calendar.getInstance();
				int curYear = calDate.get(Calendar.YEAR);
				int curMonth = calDate.get(Calendar.MONTH) + 1; // add 1 as JAN
																// is 0 for
																// Calendar class
				int curDay = calDate.get(Calendar.DAY_OF_MONTH);
				calDate.set(curYear, curMonth, curDay);

				if (calDate.after(calPassportDate)
						|| calDate.equals(calPassportDate)) {
					isValid = false;
				} else {
					isValid = true;
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return isValid;
	}

	/**
	 * Reports this booking step to the ad-tracking SDK, with the route written as departure and
	 * return codes joined by a slash and the total amount parsed as a double. parseDouble throws
	 * on non-numeric text, and the catch absorbs that so the booking flow continues.
	 */
	void addAdxTravelerDetailsPageEvent(String departAirportCode,
			String returnAirportCode, String totalTravelAmount) {
		try {
			AdXConnect.startNewExtendedEvent(getApplicationContext());
			AdXConnect.setEventParameterOfName("a", 5827);
			AdXConnect.addProductToList(departAirportCode + "/"
					+ returnAirportCode, Double.parseDouble(totalTravelAmount),
					1);
			AdXConnect.sendExtendedEvent(4);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**************** Free the allocated memory ********************/
	@Override
	public void dInitMemory() {
		// Drawables under the main layout are unbound first, while the views can still be found,
		// and the references are dropped afterwards so the screen's objects can be collected. Any
		// callback that still runs after this would find these fields null.
		unbindDrawables(findViewById(R.id.air_travelers_details_screen_main_layout));
		if (hashTable != null)
			hashTable = null;
		if (content_identifier != null)
			content_identifier = null;
		if (additional_requests_dropdown != null)
			additional_requests_dropdown = null;
		if (layout_traveler_three_detail != null)
			layout_traveler_three_detail = null;
		if (layout_traveler_two_detail != null)
			layout_traveler_two_detail = null;
		if (layout_traveler_one_detail != null)
			layout_traveler_one_detail = null;
		if (layout_traveler_three != null)
			layout_traveler_three = null;
		if (layout_traveler_two != null)
			layout_traveler_two = null;
		if (layout_traveler_one != null)
			layout_traveler_one = null;
		if (additional_request_layout != null)
			additional_request_layout = null;
		if (arrow_right != null)
			arrow_right = null;
		if (arrow_left != null)
			arrow_left = null;
		if (additional_requests_arrow != null)
			additional_requests_arrow = null;
		if (info_icon != null)
			info_icon = null;
		if (layout_traveler_three_bg != null)
			layout_traveler_three_bg = null;
		if (layout_traveler_two_bg != null)
			layout_traveler_two_bg = null;
		if (layout_traveler_one_bg != null)
			layout_traveler_one_bg = null;
		if (layout_traveler_three_icon != null)
			layout_traveler_three_icon = null;
		if (layout_traveler_two_icon != null)
			layout_traveler_two_icon = null;
		if (layout_traveler_one_icon != null)
			layout_traveler_one_icon = null;
		if (isTravelAssistSelected != null)
			isTravelAssistSelected = null;
		if (isInsuranceSelected != null)
			isInsuranceSelected = null;
		if (date_of_birth != null)
			date_of_birth = null;
		if (selectedGender != null)
			selectedGender = null;
		if (selectedSegment != null)
			selectedSegment = null;
		if (typeOfTrip != null)
			typeOfTrip = null;
		if (CntKey != null)
			CntKey = null;
		if (returnAirportCode != null)
			returnAirportCode = null;
		if (departAirportCode != null)
			departAirportCode = null;
		if (promoDiscount != null)
			promoDiscount = null;
		if (discountCouponKey != null)
			discountCouponKey = null;
		if (couponCode != null)
			couponCode = null;
		if (taAmount != null)
			taAmount = null;
		if (numInfantOnSeat != null)
			numInfantOnSeat = null;
		if (numInfantInLap != null)
			numInfantInLap = null;
		if (numChild != null)
			numChild = null;
		if (numSeniors != null)
			numSeniors = null;
		if (numAdults != null)
			numAdults = null;

		// Dropping travelersData also drops the list that onSaveInstanceState and the validators
		// read.
		if (travelersData != null)
			travelersData = null;
		if (outBoundOptionVO != null)
			outBoundOptionVO = null;
		if (fpSearch_AirLowFaresRSVO != null)
			fpSearch_AirLowFaresRSVO = null;
		if (inBoundOptionVO5 != null)
			inBoundOptionVO5 = null;
		if (inBoundOptionVO4 != null)
			inBoundOptionVO4 = null;
		if (inBoundOptionVO3 != null)
			inBoundOptionVO3 = null;
		if (inBoundOptionVO2 != null)
			inBoundOptionVO2 = null;
		if (inBoundOptionVO1 != null)
			inBoundOptionVO1 = null;
		if (inBoundOptionVO != null)
			inBoundOptionVO = null;
		if (selectedDepartDate != null)
			selectedDepartDate = null;

		if (genderTxt != null)
			genderTxt = null;
		if (previousPessengerTxt != null)
			previousPessengerTxt = null;
		if (freqFlyerNumberTxt != null)
			freqFlyerNumberTxt = null;
		if (freqFlyerAirlineTxt != null)
			freqFlyerAirlineTxt = null;
		if (tsaRedressTxt != null)
			tsaRedressTxt = null;

		if (specialServicesTxt != null)
			specialServicesTxt = null;
		if (mealPreferenceTxt != null)
			mealPreferenceTxt = null;
		if (seatPreferenceTxt != null)
			seatPreferenceTxt = null;

		if (dobTxt != null)
			dobTxt = null;
		if (lastNameTxt != null)
			lastNameTxt = null;
		if (middleNameTxt != null)
			middleNameTxt = null;
		if (firstNameTxt != null)
			firstNameTxt = null;
		if (titleTxt != null)
			titleTxt = null;

		// The dialog and builder references are cleared as well, so a later tap would create new
		// dialogs rather than reuse old ones.
		if (datePicker != null)
			datePicker = null;
		if (manageFreqFlyerAirline != null)
			manageFreqFlyerAirline = null;
		if (priceSummarySO != null)
			priceSummarySO = null;
		if (segmentRefDetailsVO != null)
			segmentRefDetailsVO = null;
		if (previousPassengerDataArray != null)
			previousPassengerDataArray = null;

		if (manageSpecialServices != null)
			manageSpecialServices = null;
		if (manageSeat != null)
			manageSeat = null;
		if (manageGender != null)
			manageGender = null;
		if (manageMealPreference != null)
			manageMealPreference = null;
		if (manageTtile != null)
			manageTtile = null;
		if (managePreviousPessenger != null)
			managePreviousPessenger = null;
		if (previousPassengerDisplayArray != null)
			previousPassengerDisplayArray = null;
		if (mealPreferenceArrayChild != null)
			mealPreferenceArrayChild = null;
		if (mealPreferenceArrayNonChild != null)
			mealPreferenceArrayNonChild = null;
		if (genderArray != null)
			genderArray = null;
		if (freqFlyerAirlinesArray != null)
			freqFlyerAirlinesArray = null;
		if (specialServicesArray != null)
			specialServicesArray = null;
		if (seatPreferenceArray != null)
			seatPreferenceArray = null;
		if (titleArray != null)
			titleArray = null;
	}


}

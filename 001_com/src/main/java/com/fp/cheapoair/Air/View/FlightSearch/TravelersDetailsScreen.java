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

/**
 * Screen that collects each traveler's details for a booking. Traveler numbers are 1-based
 * throughout, and the entry in travelersData is always at that number minus one.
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
	ImageView layout_traveler_one_icon,layout_traveler_two_icon,layout_traveler_three_icon,
			layout_traveler_one_bg,layout_traveler_two_bg,layout_traveler_three_bg;
	TextView layout_traveler_one_detail,layout_traveler_two_detail,layout_traveler_three_detail;

	ImageView additional_requests_arrow, passport_requests_arrow;
	TextView additional_requests_dropdown, passport_requests_dropdown;
	LinearLayout additional_request_layout , passport_request_main_layout, passport_request_sub_layout;
	ImageView info_icon;
	ImageView arrow_left,arrow_right;
	
	/**
	 * travelersData holds one record per traveler on this booking, in traveler order, and date
	 * picks are written into it.
	 */
	ArrayList<TravelerIconDetails> travelersData, previousPassengerDataArray;

	/**
	 * The traveler constants are 1-based to match currentSelectedTraveler. The two passport
	 * constants are separate values that only need to differ from each other.
	 */
	final int 
	TRAVELER_ONE = 1, TRAVELER_TWO = 2, TRAVELER_THREE = 3,
	PASSPORT_ISSUE_DATE = 0, PASSPORT_EXPIRY_DATE = 1 ;

	PriceSummarySO priceSummarySO;

	//arrays
	String[] titleArray, freqFlyerAirlinesArray, previousPassengerDisplayArray, genderArray, seatPreferenceArray, mealPreferenceArrayChild, 
	mealPreferenceArrayNonChild, specialServicesArray;

	/**
	 * The total and cost strings start as "0" rather than null. Code reading them before any
	 * amount is set gets a numeric-looking value.
	 */
	String couponCode, promoDiscount, totalTravelAssistCost = "0", totalTravelAmount = "0", totalInsuranceCost = "0",isTravelAssistSelected,
			isInsuranceSelected, taAmount;

	GregorianCalendar selectedDepartDate;

	/**
	 * A single picker dialog is shared by the birth date and both passport dates. The flags above
	 * tell the listener which one it is editing.
	 */
	DatePickerDialog datePicker;

	//own variable

	int total_travelers = 0, currentSelection = 0, currentSelectedTraveler =1, countAdults, countSeniors, countChild, countInfantInLap, countInfantOnSeat,
			indexTitleArray,indexFreqFlyerAirlinesArray, indexPreviousPessengerArray,indexSeatPreferenceArray,indexMealPreferenceArray,
			indexSpecialServicesArray,indexCountryStringList, indexGenderArray;
	
	/**
	 * The three date flags choose which field the shared date listener fills.
	 */
	boolean isAdditional_request = true, showPopup= false, isPassport_request = false, isPassportVisibility =false , 
			isPassportIssueDateSelect =false, isPassportExpiryDateSelect = false, isPassengerDOBSelect =false;

	/**
	 * These strings start empty rather than null. An unset gender, birth date or passport date is
	 * therefore an empty string.
	 */
	String numAdults, numChild, numSeniors,	numInfantInLap,	numInfantOnSeat, 
			departAirportCode,returnAirportCode, typeOfTrip, selectedGender = "", date_of_birth = "", passportIsuueDate = "",
					passportExpiryDate ="";

	AlertDialog.Builder manageFreqFlyerAirline = null;

	String CntKey, selectedSegment;
	boolean isMainMenuClicked = false;
	FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;
	SegmentRefDetailsVO segmentRefDetailsVO;

	OutBoundOptionVO outBoundOptionVO;

	InBoundOptionVO inBoundOptionVO,inBoundOptionVO1,inBoundOptionVO2,
			inBoundOptionVO3,inBoundOptionVO4,inBoundOptionVO5;

	AlertDialog.Builder managePreviousPessenger=null, manageTtile = null, manageMealPreference = null, manageGender = null, 
			manageSeat=null, manageSpecialServices= null;

	String discountCouponKey;
	Hashtable<String,String> hashTable;

	String[] content_identifier;

	public TravelersDetailsScreen() 
	{
		// Each entry is a content key naming a label, hint, validation message or dialog option
		// text for this screen.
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
		// Android passes year, zero-based month and day of month here. The month is used exactly
		// as delivered, with no +1.
		@Override
		public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) 
		{
			// The three values are joined month-day-year, in that order, before formatting.
			// Changing the order changes what getFormatedDate receives.
			String 
			selectDate = ServiceUtilityFunctions.getFormatedDate (String.valueOf(arg2) + "-" +
					String.valueOf(arg3)+ "-" + String.valueOf(arg1));

			// Only the first set flag is honoured, and the DOB flag wins over both passport flags.
			// A caller should set exactly one before showing the picker. If none is set, the
			// picked date is dropped without any effect.
			if(isPassengerDOBSelect)
			{
				// The field and the traveler record keep the formatted value. The text box shows
				// the localized form built from it.
				date_of_birth = selectDate;
				dobTxt.setText(ServiceUtilityFunctions.getMultilinguleDate (instance, date_of_birth));
				// Needs an entry in travelersData for the current traveler. An empty or shorter
				// list throws IndexOutOfBoundsException here.
				travelersData.get(currentSelectedTraveler -1).setDob(date_of_birth);
			}

			else if(isPassportIssueDateSelect)
			{
				// The same pattern as the birth-date branch applies here. The raw formatted value
				// goes to the field and the record, and the localized value goes to the box.
				passportIsuueDate = selectDate;
				passportDateIssueTxt.setText(ServiceUtilityFunctions.getMultilinguleDate (instance, passportIsuueDate));
				travelersData.get(currentSelectedTraveler -1).setPassportIssueDate(passportIsuueDate);
			}

			else if(isPassportExpiryDateSelect)
			{
				// This is the last branch. A date reaches here only when neither the birth-date
				// flag nor the issue-date flag is set.
				passportExpiryDate = selectDate;
				passportExpiryDateTxt.setText(ServiceUtilityFunctions.getMultilinguleDate (instance, passportExpiryDate));
				travelersData.get(currentSelectedTraveler -1).setPassportExpiryDate(passportExpiryDate);
			}
		}
	};


}

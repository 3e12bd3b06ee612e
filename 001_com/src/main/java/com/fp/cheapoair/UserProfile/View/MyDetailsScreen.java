/*
 * Shows the signed-in traveler's profile as an editable form and submits the changes. onCreate
 * reads the profile response from the launching intent into string fields and two membership
 * lists, then wires every field and button. onStart builds the localized option arrays, and
 * initScreenData fills the form and rebuilds one frequent flyer row per working-list entry. Rows,
 * the index-keyed view tables and updatedTravelerMembershipsVOArray share one index, and removed
 * rows are only hidden, so indices stay stable. On submit, onMainMenuClicked runs
 * validateScreenData, copies row numbers into the list, maps each label back to a request value
 * and hands the result to UpdateMyDetailsMediator.
 */
package com.fp.cheapoair.UserProfile.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Domain.MembershipVO;
import com.fp.cheapoair.Home.Domain.UserProfile.TravelerMembershipsVO;
import com.fp.cheapoair.UserProfile.Domain.TravelerPreferencesVO;
import com.fp.cheapoair.UserProfile.Domain.UpdateMyDetailsDataSO;
import com.fp.cheapoair.UserProfile.Domain.UserProfileGetMyDetailsResponseSO;
import com.fp.cheapoair.UserProfile.Mediator.UpdateMyDetailsMediator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

/**
 * Most fields on this screen are pickers: their touch listeners consume the touch and open a list
 * or date dialog, so only the names, phone number, airport, TSA redress and membership numbers are
 * typed.
 */
public class MyDetailsScreen extends BaseScreen {
	
	/**
	 * Flow type of the memberships this screen handles: only loaded entries with this value are
	 * kept, rows added here get it, and its integer form is passed to the airline picker screen.
	 */
	private final String FLOW_TYPE_FLIGHT="1";
	/**
	 * isDeleted value put on a removed membership that came from the server; such entries stay in
	 * the working list and are submitted with this flag.
	 */
	private final int FREQ_FLYER_DELETED_TRUE=1;
	/**
	 * isDeleted value of a live membership; getView fills a row only from an entry that has this
	 * value and is also visible.
	 */
	private final int FREQ_FLYER_DELETED_FALSE=0;
	/**
	 * Membership ID and user ID given to a row added on this screen, which has no server record
	 * yet.
	 */
	private final String NEW_MEMBER_FREQ_FLYER="0";
	
	/**
	 * Kept so a tap on the birth date field while the picker is already showing does not open a
	 * second picker.
	 */
	DatePickerDialog datePicker=null;
	TextView privacy_policy_btn;
	TextView tv_freq_flyer_info_header,tv_additional_request_info_header,tv_personal_info_header;
	/**
	 * Content keys fetched in onCreate and again in onStart; the texts read from hashTable are
	 * looked up by these keys, so a new label, hint or message needs its key added here.
	 */
	String[] content_identifier=new String[]{
			"travelersDetailsScreen_textLabel_maleGender",
			"travelersDetailsScreen_textLabel_femaleGender",
			"travelersDetailsScreen_arrayData_seatPref_anySeat",
			"travelersDetailsScreen_arrayData_seatPref_aisleSeat",
			"travelersDetailsScreen_arrayData_seatPref_windowSeat",
			"travelersDetailsScreen_arrayData_spService_noService",
			"travelersDetailsScreen_arrayData_spService_blindPassengerService",
			"travelersDetailsScreen_arrayData_spService_deafPassengerService",
			"travelersDetailsScreen_arrayData_spService_stretcherService",
			"travelersDetailsScreen_arrayData_spService_wheelchairService",
			"travelersDetailsScreen_arrayData_spService_wheelchairstairsService",
			"travelersDetailsScreen_arrayData_spService_wheelchairSeatService",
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
			"travelersDetailsScreen_arrayData_title_Mr",
			"travelersDetailsScreen_arrayData_title_Mrs",
			"travelersDetailsScreen_arrayData_title_Miss",
			"travelersDetailsScreen_arrayData_title_Ms",
			"travelersDetailsScreen_arrayData_title_Dr",
			"travelersDetailsScreen_arrayData_title_Rev",
			"travelersDetailsScreen_dialogtitle_seatPref_title",
			"travelersDetailsScreen_dialogtitle_spService_title",
			"travelersDetailsScreen_dialogtitle_mealPref_title",
			"travelersDetailsScreen_dialogtitle_title_title",
			"travelerDetailsScreen_validate_tsa_invalid",
			"global_alertText_Ok",
			"global_screentitle_cheapoair",
			"travelerDetailsScreen_validate_tsa_lengthCheck",
			"travelersDetailsScreen_validate_correctGender",
			"global_screenTitle_privacyPolicy",
			"global_buttonText_back",
			"global_menuLabel_done",
			"usr_prfl_myDetails_helpText",
			"travelersDetailsScreen_hint_firstName",
			"travelersDetailsScreen_hint_middleName",
			"travelersDetailsScreen_hint_lastName",
			"travelersDetailsScreen_hint_dob",
			"travelerDetailsScreen_hintText_gender",
			"usr_prfl_global_hint_trvlrType",
			"travelersDetailsScreen_hint_seatPreference",
			"travelersDetailsScreen_hint_mealPreference",
			"travelersDetailsScreen_hint_specialServices",
			"travelersDetailsScreen_hint_tsaRedress",
			"travelersDetailsScreen_hint_title",
			"paymentDetailScreen_hint_contactPhone",
			"usr_prfl_global_hint_preferredAirport",
			"global_bookingTravelerDetails_screenText_personalInfo",
			"global_bookingTravelerDetails_screenText_additionalReq",
			"usr_prfl_global_screenText_freqFlyerInfo",
			"global_buttonText_privacyPolicy",
			"travelersDetailsScreen_hint_freqFlyerAirline",
			"travelersDetailsScreen_hint_freqFlyerNumber",
			"global_textLabel_adult",
			"global_textLabel_senior",
			"paymentDetailScreen_dialogTitle_phoneCode",
			"global_textlabel_info",
			"paymentDetailScreen_infoText_contactPhNoInfo",
			"travelersDetailsScreen_validate_firstName",
			"travelersDetailsScreen_validate_firstName1",
			"travelersDetailsScreen_validate_lastName1",
			"travelersDetailsScreen_validate_lastName",
			"travelersDetailsScreen_validate_dobFuture",
			"paymentDetailScreen_validate_null_billingContactPhone",
			"paymentDetailScreen_validate_contactPhone",
			"travelerDetailsScreen_validate_freqFlyer_lengthCheck",
			"travelerDetailsScreen_validate_freqFlyer_invalid",
			"travelersDetailsScreen_validate_dob",
			"travelersDetailsScreen_infoText_tsaRedress",
			"travelersDetailsScreen_validate_adult",
			"travelersDetailsScreen_validate_senior",
			"global_alertText_validate_null_frequentFlyer",
			"travelersDetailsScreen_validate_gender",
			"paymentDetailScreen_hint_countryPhoneCode",
			"usr_prfl_alertMsg_freqFlyer_alreadyExist",
			"usr_prfl_alertMsg_signSession_timedOut",
			"userprofile_globelText_signIn",
			"global_menuLabel_submit"	
	};

	/**
	 * Key-to-text map built from the keys above and refetched in onStart; labels, hints, dialog
	 * titles and validation messages are all read from it.
	 */
	Hashtable<String,String> hashTable;
	
	EditText et_title,et_first_name,et_middle_name,et_last_name,et_dob,et_gender,et_contact_phone_number,et_contact_phone_code,et_traveler_type,
	et_preferred_airport,et_seat_preference,et_meal_preference,et_airSpecial_services,et_tsa_redress;
	
	ImageView tsa_redress_info_icon,contact_phone_info_icon,freq_flyer_drop_down_arrow,personal_info_drop_drown_arrow,additional_requests_arrow,iv_addFrequentFlyer;
	
	/**
	 * Profile values read from the response in onCreate; initScreenData shows each one, or the
	 * field's hint when it is null or empty.
	 */
	String title,firstName,middleName,lastName,gender,dateOfBirth,country,contactNumber,tsaNumber;
	String seatPreference,mealPreference,airSpclServiceRequest,preferredAirport,travelerType,travelerId;
	
	/**
	 * Birth date as MM-DD-YYYY with padded month and day, set by initScreenData or the date
	 * picker; when non-empty it decides where the picker opens.
	 */
	String date_of_birth="";
	
	/**
	 * Expanded state of the additional requests section; it starts false, so the first tap on its
	 * arrow expands it.
	 */
	boolean isAdditional_request  = false;

	/**
	 * Expanded state of the personal info section, flipped by its arrow.
	 */
	boolean isPersonalInfo_layout = false;

	/**
	 * Expanded state of the frequent flyer section, flipped by its arrow.
	 */
	boolean isFreq_flyer_request  = false;

	/**
	 * Guards against submitting twice: set when a submit starts, and cleared on a validation
	 * failure, on session timeout, in onStart and when the window regains focus.
	 */
	boolean isMainMenuClicked = false;

	/**
	 * Each builder is non-null only while its dialog is open: the touch handler creates it, and
	 * picking an item or cancelling sets it back to null, so repeated taps cannot stack dialogs.
	 */
	AlertDialog.Builder MealPreference 		= null;
	AlertDialog.Builder Gender 				= null;
	AlertDialog.Builder SeatPref 			= null;
	AlertDialog.Builder SpecialServices 	= null;
	AlertDialog.Builder BillingPhoneCode 	= null;
	AlertDialog.Builder trvlrType 			= null;
	AlertDialog.Builder manageTtile         = null;
	
	String 	specialServicesServerReqArray[],
			seatPreferenceServerReqArrayUserProfile[],
			specialServicesArray[],
			seatPreferenceServerReqArray[],
			seatPreferenceArray[],
			genderArray[],
			titleArray[],
			travelerTypeArray[],
			mealPreferenceServerReqArrayUserProfileChild[],
			mealPreferenceServerReqArrayChild[],
			mealPreferenceServerReqArrayUserProfileNonChild[],
			mealPreferenceServerReqArrayNonChild[],
			mealPreferenceArrayChild[],
			mealPreferenceArrayNonChild[];
	
	String[] specialServicesServerReqArrayUserProfile;
	/**
	 * Gender label the form holds, set from the profile, the gender picker or the title picker; an
	 * empty value means no gender and fails validation. It is saved across recreation.
	 */
	String selectedGender="";
	
	/**
	 * Positions last picked in each list dialog.
	 */
	int indexCountryPhoneCode,indexGenderArray,indexMealPreferenceArray,indexSeatPreferenceArray,indexSpecialServicesArray,indexTitleArray;
	
	/**
	 * Airline name and code from the latest airline picker result.
	 */
	String freqFlyerAirline="",freqFlyerAirlineCode="";
	
	/**
	 * Number of frequent flyer rows created so far, which is also the index the next row gets;
	 * reset to 0 when the rows are rebuilt.
	 */
	int freqFlyer_viewPosition  =  0;
	
	/**
	 * travelerMembershipsVOArray holds the flight memberships loaded from the response;
	 * updatedTravelerMembershipsVOArray is the working list with one entry per row index,
	 * including rows added or removed here. Loaded entries are the same objects in both lists.
	 */
	ArrayList<TravelerMembershipsVO>  travelerMembershipsVOArray,updatedTravelerMembershipsVOArray;
	
	LinearLayout personal_info_layout,freq_flyer_info_layout,ll_freqFlyerLayout,additional_request_layout;
	
	/**
	 * Kept so dInitMemory can cancel an update that is still running.
	 */
	UpdateMyDetailsMediator updateMyDetailsMediator	=	null;
	
	/**
	 * Row index to airline field (freqFlyerCodeFieldArray and allAirlineCodeEds hold the same
	 * field) and to membership number field.
	 */
	Hashtable<Integer, EditText>  freqFlyerCodeFieldArray,allFreqFlyerEds,allAirlineCodeEds;
	
	LayoutInflater mInflater;
	
	/**
	 * Airline name to airline code for each airline currently on a row; it is what stops one
	 * airline from being picked on two rows.
	 */
	Hashtable<String,String> airlineNameHashtable;
	
	/**
	 * Scratch reference reassigned by many methods; its value only means something inside the
	 * method that just set it.
	 */
	TravelerMembershipsVO travelerMembershipsVO;
	
	/**
	 * Row index to the inflated row view; a removed row stays here with visibility GONE, which the
	 * validation and copy loops use to skip it.
	 */
	Hashtable<Integer, View>  freqFlyerLayoutHashTable;
	
	/**
	 * True when the response carried the placeholder birth date checked in onCreate; the form then
	 * shows an empty birth date and travelerType becomes ADULT.
	 */
	boolean ifDefaultDOB = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Assigned before the base setup call so the value is already in place while that call
		// runs.
		isMainMenuBGWithArrow = false;
		super.onCreate(savedInstanceState,R.layout.home_user_profile_my_details_screen);
		hashTable 	= RetrieveScreenContent.getContent(content_identifier, instance);		
		
		Intent myIntent 					= 	getIntent();
		// Profile response handed over by the launching screen under INIT_DATA; when it is null
		// every field later shows its hint and no memberships are loaded.
		UserProfileGetMyDetailsResponseSO userProfileGetMyDetailsResponseSO	=	(UserProfileGetMyDetailsResponseSO) myIntent.getExtras().get("INIT_DATA");
		
		// Must run before the restore below, which replaces the fresh working list, and before the
		// membership loop, which appends to these collections.
		initScreenDataStructures();		
		
		if(savedInstanceState != null)
		{
			// After recreation the saved working list, holding rows added, removed or edited,
			// replaces the empty one, and the response loop further down is skipped.
			updatedTravelerMembershipsVOArray = (ArrayList) savedInstanceState.getSerializable("UpdatedTravelerMembershipsVOArray");
			selectedGender	 =	savedInstanceState.getString("SelectedGender");
		}			
		
		if(userProfileGetMyDetailsResponseSO != null)
		{
			if(userProfileGetMyDetailsResponseSO.getUserAddInfoVO() != null)
			{
				firstName 		= 	userProfileGetMyDetailsResponseSO.getUserAddInfoVO().getFirstName();
				middleName 		= 	userProfileGetMyDetailsResponseSO.getUserAddInfoVO().getMiddleName();
				lastName 		=   userProfileGetMyDetailsResponseSO.getUserAddInfoVO().getLastName();
				dateOfBirth 	=   userProfileGetMyDetailsResponseSO.getUserAddInfoVO().getDOB();
				
				// The placeholder value means no real birth date is stored for this profile.
				if(dateOfBirth != null && dateOfBirth.equalsIgnoreCase("01/01/0001"))
				{
					ifDefaultDOB = true;
					travelerType	=	"ADULT";
				}	
				
				// On a new activity instance gender is still unset, so the response value is
				// taken.
				if(gender == null || gender.length() <=0)
					gender	=	userProfileGetMyDetailsResponseSO.getUserAddInfoVO().getGender();
				
				// Cell phone is used when non-empty; otherwise home phone, even an empty one; and
				// an empty string when home phone is null.
				if(userProfileGetMyDetailsResponseSO.getUserAddInfoVO().getCellPhone() != null && userProfileGetMyDetailsResponseSO.getUserAddInfoVO().getCellPhone().length() > 0)
					contactNumber 	=   userProfileGetMyDetailsResponseSO.getUserAddInfoVO().getCellPhone();
				else
				{
					if(userProfileGetMyDetailsResponseSO.getUserAddInfoVO().getHomePhone() != null)
						contactNumber 	=   userProfileGetMyDetailsResponseSO.getUserAddInfoVO().getHomePhone();
					else 
						contactNumber	=	"";
				}
				
				// Overwrites the ADULT set just above with the response type, or blanks it;
				// initScreenData sets ADULT again for the placeholder birth date.
				if(userProfileGetMyDetailsResponseSO.getUserAddInfoVO().getTravelerType() != null  && userProfileGetMyDetailsResponseSO.getUserAddInfoVO().getTravelerType().trim().length() >0)
					travelerType 	=   userProfileGetMyDetailsResponseSO.getUserAddInfoVO().getTravelerType();
				else
					travelerType	=	"";
					
				if(userProfileGetMyDetailsResponseSO.getUserAddInfoVO().getTSANumber() != null && userProfileGetMyDetailsResponseSO.getUserAddInfoVO().getTSANumber().trim().length() >0)
					tsaNumber 		=   userProfileGetMyDetailsResponseSO.getUserAddInfoVO().getTSANumber();
				else
					tsaNumber		=	"";
				
				country			=	userProfileGetMyDetailsResponseSO.getUserAddInfoVO().getCountry();
				
				title		=	userProfileGetMyDetailsResponseSO.getUserAddInfoVO().getTitle();
				travelerId 	= 	userProfileGetMyDetailsResponseSO.getUserAddInfoVO().getTravelerID();
			}

			// Only the first preferences entry is read; airport, seat, meal and special service
			// all come from it.
			if(userProfileGetMyDetailsResponseSO != null && userProfileGetMyDetailsResponseSO.getPreference() != null && userProfileGetMyDetailsResponseSO.getPreference().getTravelerPreferencesVOArray() !=null && userProfileGetMyDetailsResponseSO.getPreference().getTravelerPreferencesVOArray().size() > 0 &&
					userProfileGetMyDetailsResponseSO.getPreference().getTravelerPreferencesVOArray().get(0) != null)
			{
				preferredAirport		=	userProfileGetMyDetailsResponseSO.getPreference().getTravelerPreferencesVOArray().get(0).getHomeAirport();
				seatPreference			=	userProfileGetMyDetailsResponseSO.getPreference().getTravelerPreferencesVOArray().get(0).getSeatPreference();
				mealPreference			=	userProfileGetMyDetailsResponseSO.getPreference().getTravelerPreferencesVOArray().get(0).getMealPreference();
				airSpclServiceRequest	=	userProfileGetMyDetailsResponseSO.getPreference().getTravelerPreferencesVOArray().get(0).getAirSpecialRequest();
			}
			
			// Memberships are copied from the response only when nothing was restored, so a
			// restored list carrying the user's edits is kept.
			if(updatedTravelerMembershipsVOArray == null || updatedTravelerMembershipsVOArray.size() <=0)
			{
				if(userProfileGetMyDetailsResponseSO.getUserProfileMembershipVOArray() != null)
				{
					for(int j  = 0; j < userProfileGetMyDetailsResponseSO.getUserProfileMembershipVOArray().size(); j++)
					{
						for(int i  = 0; i < userProfileGetMyDetailsResponseSO.getUserProfileMembershipVOArray().get(j).getTravelerMembershipsVOArray().size(); i++)
						{
							// Each membership is copied into a new VO marked as existing and
							// visible, so edits on this screen do not touch the response objects.
							travelerMembershipsVO	= 	new TravelerMembershipsVO();
							travelerMembershipsVO.setCodeID(userProfileGetMyDetailsResponseSO.getUserProfileMembershipVOArray().get(j).getTravelerMembershipsVOArray().get(i).getCodeID());
							travelerMembershipsVO.setCodeName(userProfileGetMyDetailsResponseSO.getUserProfileMembershipVOArray().get(j).getTravelerMembershipsVOArray().get(i).getCodeName());
							travelerMembershipsVO.setFlowType(userProfileGetMyDetailsResponseSO.getUserProfileMembershipVOArray().get(j).getTravelerMembershipsVOArray().get(i).getFlowType());
							travelerMembershipsVO.setMembershipNumbers(userProfileGetMyDetailsResponseSO.getUserProfileMembershipVOArray().get(j).getTravelerMembershipsVOArray().get(i).getMembershipNumbers());
							
							travelerMembershipsVO.setTravelerID(userProfileGetMyDetailsResponseSO.getUserProfileMembershipVOArray().get(j).getTravelerMembershipsVOArray().get(i).getTravelerID());
							travelerMembershipsVO.setTravelerMembershipID(userProfileGetMyDetailsResponseSO.getUserProfileMembershipVOArray().get(j).getTravelerMembershipsVOArray().get(i).getTravelerMembershipID());
							travelerMembershipsVO.setUserID(userProfileGetMyDetailsResponseSO.getUserProfileMembershipVOArray().get(j).getTravelerMembershipsVOArray().get(i).getUserID());
							travelerMembershipsVO.setNew(false);
							travelerMembershipsVO.setVisible(true);
							
							// Only flight memberships are kept; the same VO goes into both lists,
							// so a change made through the working list is seen through the loaded
							// list.
							if(travelerMembershipsVO.getFlowType().equalsIgnoreCase(FLOW_TYPE_FLIGHT))
							{
								travelerMembershipsVOArray.add(travelerMembershipsVO);
								updatedTravelerMembershipsVOArray.add(travelerMembershipsVO);
								
								// Registers the airline as taken so the picker refuses a second
								// row for it; an entry with an empty name or code is not
								// registered.
								if(travelerMembershipsVO.getCodeID() !=null && travelerMembershipsVO.getCodeID().trim().length() > 0  && travelerMembershipsVO.getCodeName() != null && travelerMembershipsVO.getCodeName().trim().length() > 0)
									airlineNameHashtable.put(travelerMembershipsVO.getCodeName(), travelerMembershipsVO.getCodeID());
							}
						}
					}
				}
			}
		}
		
		tv_personal_info_header  				= (TextView)findViewById(R.id.usr_prfl_my_dtl_personal_info_drop_down);
		tv_additional_request_info_header	= (TextView)findViewById(R.id.usr_prfl_my_dtl_additonal_requests_drop_down);
		tv_freq_flyer_info_header 			= (TextView)findViewById(R.id.usr_prfl_my_dtl_freqflyer_info_drop_down);
		
		et_title						  	= (EditText) findViewById(R.id.usr_prfl_my_dtl_title_et);
		et_first_name 				  	= (EditText) findViewById(R.id.usr_prfl_my_dtl_first_name_et);
		et_middle_name 				  	= (EditText) findViewById(R.id.usr_prfl_my_dtl_middle_name_et);
		et_last_name 				  	= (EditText) findViewById(R.id.usr_prfl_my_dtl_last_name_et);
		et_dob 							= (EditText) findViewById(R.id.usr_prfl_my_dtl_dob_et);
		et_gender						= (EditText) findViewById(R.id.usr_prfl_my_dtl_gender_et);
		et_contact_phone_code    	  	= (EditText) findViewById(R.id.usr_prfl_my_dtl_contact_phone_code);
		et_contact_phone_number      	= (EditText) findViewById(R.id.usr_prfl_my_dtl_contact_number_et);
		et_traveler_type 				= (EditText) findViewById(R.id.usr_prfl_my_dtl_traveler_type_et);
		et_preferred_airport 			= (EditText) findViewById(R.id.usr_prfl_my_dtl_preferred_airport_et);
		et_seat_preference	 			= (EditText) findViewById(R.id.usr_prfl_my_dtl_seat_preference);
		et_meal_preference	 			= (EditText) findViewById(R.id.usr_prfl_my_dtl_meal_preference);
		et_airSpecial_services 			= (EditText) findViewById(R.id.usr_prfl_my_dtl_special_services);
		et_tsa_redress	 				= (EditText) findViewById(R.id.usr_prfl_my_dtl_tsa_redress);
		iv_addFrequentFlyer 			= (ImageView) findViewById(R.id.usr_prfl_my_dtl_add_button);
		
		ll_freqFlyerLayout 				= (LinearLayout) findViewById(R.id.usr_prfl_my_dtl_freqflyer_layout);
		
		additional_request_layout	 	= (LinearLayout) findViewById(R.id.usr_prfl_my_dtl_additonal_requests_layout);
		additional_requests_arrow		= (ImageView)findViewById(R.id.usr_prfl_my_dtl_additional_requests_arrow);
		
		personal_info_layout			= (LinearLayout) findViewById(R.id.usr_prfl_my_dtl_personal_info_drop_down_layout); 
		personal_info_drop_drown_arrow 	= (ImageView)findViewById(R.id.usr_prfl_my_dtl_personal_info_requests_arrow); 
		
		freq_flyer_info_layout		  	= (LinearLayout) findViewById(R.id.usr_prfl_my_dtl_freqflyer_drop_down_layout);
		freq_flyer_drop_down_arrow		= (ImageView)findViewById(R.id.usr_prfl_my_dtl_freqflyer_arrow);
		privacy_policy_btn				= (TextView)findViewById(R.id.usr_prfl_my_dtl_privacyPolicy_tv);
		
		contact_phone_info_icon			= (ImageView)findViewById(R.id.usr_prfl_my_dtl_contact_phone_info_icon);
		tsa_redress_info_icon			= (ImageView)findViewById(R.id.usr_prfl_my_dtl_tsa_redress_info_icon);
		
		// Info icons only show a fixed explanatory popup with an OK button.
		contact_phone_info_icon.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_textlabel_info"),hashTable.get("paymentDetailScreen_infoText_contactPhNoInfo"), hashTable.get("global_alertText_Ok"));

			}
	   });
		
		tsa_redress_info_icon.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_textlabel_info"),hashTable.get("travelersDetailsScreen_infoText_tsaRedress"), hashTable.get("global_alertText_Ok"));
			}
	   });	
		
		
		// Each section toggle flips its flag, shows or hides its section and swaps the arrow image
		// to match.
		additional_requests_arrow.setOnClickListener(new OnClickListener(){

			@Override
				public void onClick(View v) {
				if(isAdditional_request){
					isAdditional_request=false;
					additional_request_layout.setVisibility(View.GONE);
					additional_requests_arrow.setImageResource(R.drawable.air_trvl_det_white_arrow_up);
				}else{
					isAdditional_request=true;
					additional_request_layout.setVisibility(View.VISIBLE);
					additional_requests_arrow.setImageResource(R.drawable.air_trvl_det_white_arrow_down);
				}
			}
	     });
		
		
		personal_info_drop_drown_arrow.setOnClickListener(new OnClickListener(){

			@Override
				public void onClick(View v) {
				if(isPersonalInfo_layout){
					isPersonalInfo_layout=false;
					personal_info_layout.setVisibility(View.GONE);
					personal_info_drop_drown_arrow.setImageResource(R.drawable.air_trvl_det_white_arrow_up);
				}else{
					isPersonalInfo_layout=true;
					personal_info_layout.setVisibility(View.VISIBLE);
					personal_info_drop_drown_arrow.setImageResource(R.drawable.air_trvl_det_white_arrow_down);
				}
			}
	     });
		
		// Acts on ACTION_UP only but returns true for every event, so the arrow consumes the whole
		// gesture; focus moves to the arrow before the section toggles.
		freq_flyer_drop_down_arrow.setOnTouchListener(new OnTouchListener(){

			@Override
				public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) 
				{
					freq_flyer_drop_down_arrow.requestFocus();
					if(isFreq_flyer_request){
						isFreq_flyer_request=false;
						freq_flyer_info_layout.setVisibility(View.GONE);
						freq_flyer_drop_down_arrow.setImageResource(R.drawable.air_trvl_det_white_arrow_up);
					}
					else{
						isFreq_flyer_request=true;
						freq_flyer_info_layout.setVisibility(View.VISIBLE);
						freq_flyer_drop_down_arrow.setImageResource(R.drawable.air_trvl_det_white_arrow_down);
					}
				}
				return true;
			}
	     });
		 
		// Before a new row is added, the last row must pass validateFreqFlyerNumber; a hidden last
		// row passes, so removing the last row never blocks adding. The very first row skips the
		// check.
		iv_addFrequentFlyer.setOnClickListener(new OnClickListener(){
			
		@Override
		public void onClick(View v) {
			
			if(freqFlyer_viewPosition>0)
			{
				boolean  flagValidate  =  validateFreqFlyerNumber(freqFlyer_viewPosition-1);
				if(flagValidate)
				{
					// The row is built before its VO is inserted, so getView finds no entry at
					// this index and leaves the row blank; setDataInTravelerMembershipVO then puts
					// the new VO at the same index, keeping row and list indices equal.
					addFrequentFlyerLayout(freqFlyer_viewPosition);
					setDataInTravelerMembershipVO(freqFlyer_viewPosition); 
					freqFlyer_viewPosition++;
				} 
			} 
			else
			{
				addFrequentFlyerLayout(freqFlyer_viewPosition);
				setDataInTravelerMembershipVO(freqFlyer_viewPosition); 
				freqFlyer_viewPosition++; 
			}
			 
		}
			
	  });
		// Returning true consumes the touch, so the field never gets its own touch handling and
		// acts as a list picker instead of opening the keyboard.
		et_title.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
						if (event.getAction() == MotionEvent.ACTION_UP)  {
							// Focus is moved by hand because the consumed touch would not give the
							// field focus.
							et_title.requestFocus();
							if(manageTtile == null)
							{
								manageTtile = new AlertDialog.Builder(instance);
								manageTtile.setTitle(hashTable.get("travelersDetailsScreen_dialogtitle_title_title"));
								manageTtile.setItems(titleArray, new DialogInterface.OnClickListener() {

							
								public void onClick(DialogInterface dialog, int which) {
									indexTitleArray = which;
									et_title.setText(titleArray[which]);
									// Picking a title also sets gender: Mr gives male, Mrs, Ms and
									// Miss give female, and the blank entry, Dr or Rev show the
									// gender already selected.
									if(et_title.getEditableText().toString().equalsIgnoreCase(hashTable.get("travelersDetailsScreen_arrayData_title_Mr")))
									{
										et_gender.setText(hashTable.get("travelersDetailsScreen_textLabel_maleGender"));
										selectedGender	=	hashTable.get("travelersDetailsScreen_textLabel_maleGender");
									}
									else if(et_title.getEditableText().toString().equalsIgnoreCase(hashTable.get("travelersDetailsScreen_arrayData_title_Mrs")) || 
											et_title.getEditableText().toString().equalsIgnoreCase(hashTable.get("travelersDetailsScreen_arrayData_title_Ms")))
									{
										et_gender.setText(hashTable.get("travelersDetailsScreen_textLabel_femaleGender"));
										selectedGender	=	hashTable.get("travelersDetailsScreen_textLabel_femaleGender");
									}
									else if(et_title.getEditableText().toString().equalsIgnoreCase(hashTable.get("travelersDetailsScreen_arrayData_title_Miss")))
									{
										et_gender.setText(hashTable.get("travelersDetailsScreen_textLabel_femaleGender"));
										selectedGender	=	hashTable.get("travelersDetailsScreen_textLabel_femaleGender");
									}
									else if((et_title.getEditableText().toString().equalsIgnoreCase("--")) || (et_title.getEditableText().toString().equalsIgnoreCase(hashTable.get("travelersDetailsScreen_arrayData_title_Dr"))) || (et_title.getEditableText().toString().equalsIgnoreCase(hashTable.get("travelersDetailsScreen_arrayData_title_Rev"))))
									{
										et_gender.setText(selectedGender);
									}
									
									manageTtile	=	null;
								}
							});
					 
							manageTtile.setOnCancelListener(new OnCancelListener() {
	
							
								public void onCancel(DialogInterface dialog) {
									manageTtile	=	null;
								}
							});
					 
							manageTtile.show(); 
					}
				}
					return true;
		  }
		});
		
		// Traveler type picker; it only changes the field text, while travelerType keeps the value
		// loaded from the profile.
		et_traveler_type.setOnTouchListener(new OnTouchListener(){
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {

							if (event.getAction() == MotionEvent.ACTION_UP)  {
								      
								et_traveler_type.requestFocus();
								if(trvlrType == null) {
									
									   trvlrType = new AlertDialog.Builder(instance);
									   trvlrType.setTitle(hashTable.get("usr_prfl_global_hint_trvlrType"));
									   trvlrType.setItems(travelerTypeArray, new DialogInterface.OnClickListener() {

											
										public void onClick(DialogInterface dialog, int which) {
											   
											   et_traveler_type.setText(travelerTypeArray[which]);
											   trvlrType = null;
											 }
										});
								       
												 trvlrType.setOnCancelListener(new OnCancelListener() {

												
												public void onCancel(DialogInterface dialog) {
													
													trvlrType = null;
												}
										        });
												
											 trvlrType.show(); 
								}
											      
							}
							return true;
				  }
		});
		
		
		// Seat, meal and special service pickers write the chosen label into the field; on submit
		// the label is mapped back to its position to pick the request value.
		et_seat_preference.setOnTouchListener(new OnTouchListener(){
			
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_UP) {

				et_seat_preference.requestFocus();
				if (SeatPref == null)
				{
					SeatPref = new AlertDialog.Builder(instance);
					SeatPref.setTitle(hashTable.get("travelersDetailsScreen_dialogtitle_seatPref_title"));
					SeatPref.setItems(seatPreferenceArray,new DialogInterface.OnClickListener() {

							@Override
						    public void onClick(DialogInterface dialog,	int which) {
						    	indexSeatPreferenceArray = which;
						    	et_seat_preference.setText(seatPreferenceArray[which]);
						    	SeatPref	= null;
						    }
					});

					SeatPref.setOnCancelListener(new OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							SeatPref	=	null;
						}
					});

					SeatPref.show();
				}
			}
			return true;
		}
		});
		
		// Only the non-child meal list is offered, the same list used to map the label back on
		// submit.
		et_meal_preference.setOnTouchListener(new OnTouchListener(){
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {

					et_meal_preference.requestFocus();
					if (MealPreference == null)
					{
						MealPreference = new AlertDialog.Builder(instance);
						MealPreference.setTitle(hashTable.get("travelersDetailsScreen_dialogtitle_mealPref_title"));
						MealPreference.setItems(mealPreferenceArrayNonChild,new DialogInterface.OnClickListener() {

								@Override
							    public void onClick(DialogInterface dialog,	int which) {
							    	indexMealPreferenceArray = which;
							    	et_meal_preference.setText(mealPreferenceArrayNonChild[which]);
							    	MealPreference	= null;
							    }
						});

						MealPreference.setOnCancelListener(new OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								MealPreference	=	null;
							}
						});

						MealPreference.show();
					}
				}
				return true;
			}
		});

		et_airSpecial_services.setOnTouchListener(new OnTouchListener(){
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {
					
					et_airSpecial_services.requestFocus();
					if (SpecialServices == null)
					{
						SpecialServices = new AlertDialog.Builder(instance);
						SpecialServices.setTitle(hashTable.get("travelersDetailsScreen_dialogtitle_spService_title"));
						SpecialServices.setItems(specialServicesArray,new DialogInterface.OnClickListener() {

								@Override
							    public void onClick(DialogInterface dialog,	int which) {
							    	indexSpecialServicesArray = which;
							    	et_airSpecial_services.setText(specialServicesArray[which]);
							    	SpecialServices	= null;
							    }
						});

						SpecialServices.setOnCancelListener(new OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								SpecialServices	=	null;
							}
						});

						SpecialServices.show();
					}
				}
				return true;
			}
		});
		
		// Phone code choices come from FlightUtility.countryPhoneCode; on submit the chosen text
		// is turned back into a country request value.
		et_contact_phone_code.setOnTouchListener(new OnTouchListener(){
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_UP) {

				et_contact_phone_code.requestFocus();
				if (BillingPhoneCode == null)
				{
					BillingPhoneCode = new AlertDialog.Builder(instance);
					BillingPhoneCode.setTitle(hashTable.get("paymentDetailScreen_dialogTitle_phoneCode"));
					BillingPhoneCode.setItems(FlightUtility.countryPhoneCode,new DialogInterface.OnClickListener() {

							@Override
						    public void onClick(DialogInterface dialog,	int which) {
						    	indexCountryPhoneCode = which;
						    	et_contact_phone_code.setText(FlightUtility.countryPhoneCode[indexCountryPhoneCode]);
						    	BillingPhoneCode	= null;
						    }
					});

					BillingPhoneCode.setOnCancelListener(new OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							BillingPhoneCode	=	null;
						}
					});

					BillingPhoneCode.show();
				}
			}
			return true;
		}
		});
		
		
		et_dob.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					et_dob.requestFocus();
					// A new picker is built only when none exists or the last one is closed.
					if(datePicker == null || (datePicker != null && !datePicker.isShowing())) {
						final GregorianCalendar	c	=	new GregorianCalendar();
						int cyear			=	c.get(Calendar.YEAR);
					    int cmonth			=	c.get(Calendar.MONTH);
					    int cday			=	c.get(Calendar.DAY_OF_MONTH);

		    		    // Without a stored birth date the picker opens on today's month and day,
		    		    // with the year moved back 38 for Adult or 65 for Senior, compared
		    		    // ignoring case; a stored date overrides this.
		    		    if("Adult".equalsIgnoreCase(travelerType))
		    		    	cyear -= 38;
		    		    else if("Senior".equalsIgnoreCase(travelerType))
		    		    	cyear -= 65;

					    if(date_of_birth != null && !date_of_birth.equalsIgnoreCase(""))
					    {
					    	// date_of_birth is MM-DD-YYYY, so the picker starts on the date
					    	// already shown.
					    	GregorianCalendar tempDate	=	getGreDateFromString(date_of_birth);
					    	cyear		=	tempDate.get(Calendar.YEAR);
						    cmonth		=	tempDate.get(Calendar.MONTH);
						    cday		=	tempDate.get(Calendar.DAY_OF_MONTH);
					    }
					    // The picked date arrives in mDateSetListener.
					    datePicker	=	new DatePickerDialog(instance, mDateSetListener, cyear, cmonth, cday);
					    datePicker.show();
					}
				}
				return true;
		  }
		});
		
		
		et_gender.setOnTouchListener(new OnTouchListener(){
			
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_UP) {

				et_gender.requestFocus();
				if (Gender == null)
				{
					Gender = new AlertDialog.Builder(instance);
					Gender.setTitle(hashTable.get("travelerDetailsScreen_hintText_gender"));
					Gender.setItems(genderArray,new DialogInterface.OnClickListener() {

							@Override
						    public void onClick(DialogInterface dialog,	int which) {
						    	indexGenderArray = which;
						    	et_gender.setText(genderArray[which]);
						    	// selectedGender, not the field text, is what validation and the
						    	// title picker read.
						    	selectedGender	=	genderArray[which];
						    	Gender	= null;
						    }
					});

					Gender.setOnCancelListener(new OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							Gender	=	null;
						}
					});

					Gender.show();
				}
			}
			return true;
		}
		});

	
		// Opens the configured privacy policy web page in the in-app web screen, with localized
		// titles and buttons.
		privacy_policy_btn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) 
		   {
		     WebsiteDisplayScreen webScreen= new WebsiteDisplayScreen();
			 AbstractMediator.pushWebViewScreen(instance,webScreen, SCREEN_WEB_VIEW,CheapoairConfiguration.getWeblinkURL(2),
					 hashTable.get("global_screenTitle_privacyPolicy"),hashTable.get("global_screenTitle_privacyPolicy"),
					 hashTable.get("global_buttonText_back"),hashTable.get("global_menuLabel_done"),
					 "You can use pinch to zoom to view finer text.", null);
		}
     });
	
}
	
	/**
	 * Builds row indexOfView, records it under that index and inserts it at that child position;
	 * callers pass indices in increasing order from 0, so the position equals the current child
	 * count.
	 */
	public void addFrequentFlyerLayout(int indexOfView)
	{
		// The inflater is fetched here on each call because getView reads this field.
		mInflater 				= 	(LayoutInflater)getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View convertView		=	getView(indexOfView);
		freqFlyerLayoutHashTable.put(indexOfView, convertView);
		ll_freqFlyerLayout.addView(convertView,indexOfView);
	}
	
	
	/**
	 * Inflates a new row on each call, wires its listeners, tags its views with the row index and
	 * registers its fields under that index. Indices inside the loaded list read their VO from it,
	 * later ones from the working list; a live VO fills the row, a hidden one hides it, and no VO
	 * leaves it blank.
	 */
	public View getView(int indexOfView)
	{
		ViewHolder holder	=	null;
		View convertView	=	null;
		if(convertView == null)
		{ 
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.home_user_prfl_mydtls_freqflyer_item, null);
			holder.et_airlineName  = (EditText) convertView.findViewById(R.id.usr_prfl_my_dtls_freqflyer_airline_name);
			holder.et_freqFlyerCode = (EditText) convertView.findViewById(R.id.usr_prfl_my_dtls_freqflyer_fflyercode);
			holder.iv_deleteFreqFlyerLayout = (ImageView) convertView.findViewById(R.id.usr_prfl_my_dtls_freqflyer_delete_icon);
			
			// A tap on the airline field opens the airline picker and the delete icon removes the
			// row; both find the row through the tag set below.
			holder.et_airlineName.setOnTouchListener(airlineCodeTouchListener);
			holder.iv_deleteFreqFlyerLayout.setOnClickListener(removeButtonClickListener);
			
			// Rows share the same view ids, so framework state saving is turned off for these
			// fields; their text is put back from the VOs when the rows are rebuilt instead.
			holder.et_airlineName.setSaveEnabled(false); 
			holder.et_freqFlyerCode.setSaveEnabled(false);
			
			// The index tag is how the listeners and onActivityResult reach this row's VO and
			// table entries.
			holder.et_airlineName.setTag(indexOfView);
			holder.et_freqFlyerCode.setTag(indexOfView);
			holder.iv_deleteFreqFlyerLayout.setTag(indexOfView);
			convertView.setTag(indexOfView);
		}
		// Entries for an index are overwritten when rows are rebuilt, so the tables always point
		// at the current row views.
		freqFlyerCodeFieldArray.put(indexOfView, holder.et_airlineName);
	    allFreqFlyerEds.put(indexOfView, holder.et_freqFlyerCode);
	    allAirlineCodeEds.put(indexOfView, holder.et_airlineName);

	    if(travelerMembershipsVOArray != null && travelerMembershipsVOArray.size() > indexOfView)
	    {
		    travelerMembershipsVO	=	null;
			travelerMembershipsVO	=	travelerMembershipsVOArray.get(indexOfView);
			if(travelerMembershipsVO != null && travelerMembershipsVO.getIsDeleted() == FREQ_FLYER_DELETED_FALSE && travelerMembershipsVO.isVisible())
			{
				// A row added on this screen keeps an editable airline field; its text is refilled
				// only while the row has not been removed.
				if(travelerMembershipsVO.isNew())
				{
					holder.et_airlineName.setEnabled(true);
					holder.et_airlineName.setClickable(true);
					holder.et_airlineName.setFocusable(true);
					if(!travelerMembershipsVO.isNewFieldDeleted())
					{
						holder.et_airlineName.setText(travelerMembershipsVO.getCodeName());
						holder.et_freqFlyerCode.setText(travelerMembershipsVO.getMembershipNumbers());
					}
				 }
				 else
				 {
					// A server membership cannot change airline: the field is disabled, and a
					// disabled view does not pass touches to its OnTouchListener, so the picker
					// cannot open; only the number stays editable.
					holder.et_airlineName.setEnabled(false);
					holder.et_airlineName.setClickable(false);
					holder.et_airlineName.setFocusable(false);
					holder.et_airlineName.setText(travelerMembershipsVO.getCodeName());
					holder.et_freqFlyerCode.setText(travelerMembershipsVO.getMembershipNumbers());
				 }
		    }
			else if(travelerMembershipsVO != null && !travelerMembershipsVO.isVisible())
			{
				 holder.et_airlineName.setVisibility(View.GONE);
				 holder.et_freqFlyerCode.setVisibility(View.GONE);
				 holder.iv_deleteFreqFlyerLayout.setVisibility(View.GONE);
				 convertView.setVisibility(View.GONE);
			}
	}
	else if(updatedTravelerMembershipsVOArray != null && updatedTravelerMembershipsVOArray.size() > indexOfView){
	    	
	    	travelerMembershipsVO	=	null;
			travelerMembershipsVO	=	updatedTravelerMembershipsVOArray.get(indexOfView);
			if(travelerMembershipsVO != null && travelerMembershipsVO.getIsDeleted() == FREQ_FLYER_DELETED_FALSE && travelerMembershipsVO.isVisible())
			{
				if(travelerMembershipsVO.isNew())
				{
					holder.et_airlineName.setEnabled(true);
					holder.et_airlineName.setClickable(true);
					holder.et_airlineName.setFocusable(true);
					if(!travelerMembershipsVO.isNewFieldDeleted())
					{
						holder.et_airlineName.setText(travelerMembershipsVO.getCodeName());
						holder.et_freqFlyerCode.setText(travelerMembershipsVO.getMembershipNumbers());
					}
				 }
				 else
				 {
					holder.et_airlineName.setEnabled(false);
					holder.et_airlineName.setClickable(false);
					holder.et_airlineName.setFocusable(false);
					holder.et_airlineName.setText(travelerMembershipsVO.getCodeName());
					holder.et_freqFlyerCode.setText(travelerMembershipsVO.getMembershipNumbers());
				 }
		    }
			else if(travelerMembershipsVO != null && !travelerMembershipsVO.isVisible())
			{
				 holder.et_airlineName.setVisibility(View.GONE);
				 holder.et_freqFlyerCode.setVisibility(View.GONE);
				 holder.iv_deleteFreqFlyerLayout.setVisibility(View.GONE);
				 convertView.setVisibility(View.GONE);
			}

	    }
		return convertView;
	}

	 /**
	  * Opens the airline picker with request code REQUEST_CODE_FREQ_FLYER_AIRLINE_SCREEN, passing
	  * the row index as Tag; onActivityResult needs the same Tag back to find the row.
	  */
	 OnTouchListener airlineCodeTouchListener = 	new	OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()	==	MotionEvent.ACTION_UP){
					int currentViewTag			=	(Integer) v.getTag();
					Intent intent		= 	new Intent(instance, FreqFlyerAirlineScreen.class);
					intent.putExtra("Tag", currentViewTag);
					// FLOW_TYPE_FLIGHT sent as an integer, 1.
					intent.putExtra("FLOW TYPE",Integer.parseInt(FLOW_TYPE_FLIGHT));
					startActivityForResult(intent, REQUEST_CODE_FREQ_FLYER_AIRLINE_SCREEN);
				}
				return true;
		  }
	 };
	 
	    /**
	     * Removes a row without shifting indices: the row view is hidden, its airline name is
	     * freed for other rows, and its VO is flagged instead of being taken out of the working
	     * list.
	     */
	    OnClickListener removeButtonClickListener =	new	View.OnClickListener(){
			 
	      @Override
	      public void onClick(View v) {
	    	  	  
	    	int freqFlyerToBeDeleted	=	(Integer) v.getTag();
	    		
	    	if(freqFlyerToBeDeleted >=0)
	    	{
		    	View view				=	freqFlyerLayoutHashTable.get(freqFlyerToBeDeleted);
		    	view.setVisibility(View.GONE);
		    	freqFlyerLayoutHashTable.put(freqFlyerToBeDeleted, view);
		    	
		    	if(freqFlyerToBeDeleted != -1)
				{
					View freqFlyer_et		= freqFlyerCodeFieldArray.get(freqFlyerToBeDeleted);
					EditText freqFlyerCodeEdited	=	(EditText)freqFlyer_et;
					if (freqFlyerCodeEdited.getEditableText() != null)
					{
						 String existingAirline		=	freqFlyerCodeEdited.getEditableText().toString().trim();
						  // Freed so the same airline can be picked again on another row.
						  airlineNameHashtable.remove(existingAirline);
					}
				}
	    	}
	    	if(updatedTravelerMembershipsVOArray.size() > 0)
	    	{
		    	// Rows are only added together with a VO at their index, so the tag finds this
		    	// row's own entry.
		    	travelerMembershipsVO	=	updatedTravelerMembershipsVOArray.get(freqFlyerToBeDeleted);
		    	// A server membership is kept but flagged deleted, so it is still submitted; a row
		    	// added here is marked removed and cleared, and onMainMenuClicked leaves it out.
		    	if(travelerMembershipsVO != null && travelerMembershipsVO.isNew() == false)
					travelerMembershipsVO.setIsDeleted(FREQ_FLYER_DELETED_TRUE);
				else if(travelerMembershipsVO != null && travelerMembershipsVO.isNew() == true)
				{
					travelerMembershipsVO.setNewFieldDeleted(true);
					travelerMembershipsVO.setCodeName("");
					travelerMembershipsVO.setCodeID("");
				}
				// Hidden VOs are drawn as hidden rows whenever the rows are rebuilt.
				travelerMembershipsVO.setVisible(false);
				ll_freqFlyerLayout.invalidate();
	    	}
		  }
	};
	
	@Override
	     public void onActivityResult(int requestCode, int resultCode,
	    	Intent intent) {
	    	super.onActivityResult(requestCode, resultCode, intent);

	    // REQUEST_CODE_FREQ_FLYER_AIRLINE_SCREEN is the request code used when opening FreqFlyerAirlineScreen from an airline field.
	    if(requestCode == REQUEST_CODE_FREQ_FLYER_AIRLINE_SCREEN) {
	    	// Only a confirmed pick is handled; cancelling the picker leaves the row unchanged.
	    	if(resultCode == Activity.RESULT_OK) {
	    		freqFlyerAirline			= 	intent.getExtras().getString("AirlineName");
	    		freqFlyerAirlineCode	=	intent.getExtras().getString("AirlineCode");
	    		
	    		// Row index echoed back by the picker screen.
	    		int view_tag			=	intent.getExtras().getInt("Tag");
	    		String existingAirline	=	null;
	    		if(view_tag != -1)
					{
						View v					=	freqFlyerCodeFieldArray.get(view_tag);

						EditText freqFlyerCodeEdited	=	(EditText)v;
						// The field's current text is the airline the row holds now, empty for a
						// new row.
						if (freqFlyerCodeEdited.getEditableText() != null)
						 	 existingAirline		=	freqFlyerCodeEdited.getEditableText().toString().trim();
						
						travelerMembershipsVO = updatedTravelerMembershipsVOArray.get(view_tag);
						
						// The row switches airline only when the pick differs from its own airline
						// and no other row holds it: the old name is freed, the new name and code
						// are registered and written into the field and VO. Picking the row's own
						// airline changes nothing.
						if(existingAirline != null && !existingAirline.equalsIgnoreCase(freqFlyerAirline) && (!airlineNameHashtable.containsKey(freqFlyerAirline)))
						{
							airlineNameHashtable.remove(existingAirline);
							freqFlyerCodeEdited.setText(freqFlyerAirline);
							airlineNameHashtable.put(freqFlyerAirline,freqFlyerAirlineCode);
							travelerMembershipsVO.setCodeID(freqFlyerAirlineCode);
							travelerMembershipsVO.setCodeName(freqFlyerAirline);
						}
						else if(existingAirline != null && !existingAirline.equalsIgnoreCase(freqFlyerAirline) && (airlineNameHashtable.containsKey(freqFlyerAirline)))
						{
				    		// A pick already held by another row leaves everything unchanged,
				    		// shows the duplicate message and focuses the row's airline field.
				    		AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),hashTable.get("usr_prfl_alertMsg_freqFlyer_alreadyExist"),hashTable.get("global_alertText_Ok"));
						    freqFlyerCodeEdited.requestFocus();
						}
					}
	    	}
	    	}
	}
	
	 /**
	  * Receives the picked date; DatePicker months are zero-based, so the text is built as
	  * M-D-YYYY with that zero-based month and getFormatedDate corrects and pads it.
	  */
	 OnDateSetListener mDateSetListener=new OnDateSetListener(){
		  String date;

		
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			  
			date					= monthOfYear +"-"+dayOfMonth+"-"+ year ;
			// Example: month 0, day 5 and year Y give 0-5-Y, which becomes 01-05-Y.
			date_of_birth			= getFormatedDate(date);
			if(date_of_birth	==	null)
				return;
			else
			{
				// The field and dateOfBirth get the localized form from ServiceUtilityFunctions,
				// while date_of_birth keeps MM-DD-YYYY for reopening the picker.
				et_dob.setText(ServiceUtilityFunctions.getMultilinguleDate(instance,date_of_birth));
				dateOfBirth=ServiceUtilityFunctions.getMultilinguleDate(instance,date_of_birth);
					return;
			}
		}
	};

	/**
	 * Parses MM-DD-YYYY or MM/DD/YYYY into a calendar with a zero-based month, so 03-07-Y gives
	 * month 2, day 7; input with fewer than three parts throws.
	 */
	GregorianCalendar getGreDateFromString(String date)
	{
		String[] temp			=	date.replace("/", "-").split("-");
		return new GregorianCalendar(Integer.parseInt(temp[2]), Integer.parseInt(temp[0])-1, Integer.parseInt(temp[1]));
	}
	
	// Turns a zero-based "M-D-YYYY" date into a one-based, zero-padded "MM-DD-YYYY" date
	String getFormatedDate(String date)
	{
		String[] temp 			= 	date.split("-");
		int month				=	Integer.parseInt(temp[0]);
		month++;
		temp[0]					=	month+"";
		
		// Padding comes after the increment, so month 9 becomes 10 with no pad while month 0
		// becomes 01.
		if(temp[0].trim().length() < 2)
		{
			temp[0]				=	"0" + temp[0];
		}
		// Day is padded the same way; the year is kept as given.
		if(temp[1].length() < 2)
		{
			temp[1]				=	"0" + temp[1];
		}
		return 	temp[0] + "-" + temp[1] + "-"+temp[2];
	}
	
	/**
	 * Runs each time the screen becomes visible again after being covered, so the option arrays
	 * and the whole form, rows included, are rebuilt each time.
	 */
	@Override
	protected void onStart() {
			super.onStart();
			// A new start re-enables submitting.
			isMainMenuClicked	=	false;
			hashTable			=	null;
			hashTable 			= 	RetrieveScreenContent.getContent(content_identifier, instance);
			setHelpText(hashTable.get("usr_prfl_myDetails_helpText"));
		
			// Order in each label array matters: the get-index methods return a label's position,
			// onMainMenuClicked uses it in the matching FlightUtility request array, and
			// initScreenData indexes these arrays with positions FlightUtility returns.
			travelerTypeArray				= 	new String[2];
			travelerTypeArray[0]			=	hashTable.get("global_textLabel_adult");
			travelerTypeArray[1]			=	hashTable.get("global_textLabel_senior");
		
			titleArray						=	new String[7];
			// Position 0 is the blank title, which the title picker treats as keeping the current
			// gender.
			titleArray[0]					= 	"--";
			titleArray[1]					= 	hashTable.get("travelersDetailsScreen_arrayData_title_Mr");
			titleArray[2]					= 	hashTable.get("travelersDetailsScreen_arrayData_title_Mrs");
			titleArray[3]					= 	hashTable.get("travelersDetailsScreen_arrayData_title_Miss");
			titleArray[4]					= 	hashTable.get("travelersDetailsScreen_arrayData_title_Ms");
			titleArray[5]					= 	hashTable.get("travelersDetailsScreen_arrayData_title_Dr");
			titleArray[6]					= 	hashTable.get("travelersDetailsScreen_arrayData_title_Rev");
		
			genderArray						=	new String[2];
			genderArray[0]					=	hashTable.get("travelersDetailsScreen_textLabel_maleGender");
			genderArray[1]					=	hashTable.get("travelersDetailsScreen_textLabel_femaleGender");
			
			seatPreferenceArray				=	new String[3];
			
			seatPreferenceArray[0]			= 	hashTable.get("travelersDetailsScreen_arrayData_seatPref_anySeat");
			seatPreferenceArray[1]			= 	hashTable.get("travelersDetailsScreen_arrayData_seatPref_aisleSeat");
			seatPreferenceArray[2]			= 	hashTable.get("travelersDetailsScreen_arrayData_seatPref_windowSeat");
			
			specialServicesArray			=	new String[7];
		
			specialServicesArray[0]			= 	hashTable.get("travelersDetailsScreen_arrayData_spService_noService");
			specialServicesArray[1]			= 	hashTable.get("travelersDetailsScreen_arrayData_spService_blindPassengerService");
			specialServicesArray[2]			= 	hashTable.get("travelersDetailsScreen_arrayData_spService_deafPassengerService");
			specialServicesArray[3]			= 	hashTable.get("travelersDetailsScreen_arrayData_spService_stretcherService");
			specialServicesArray[4]			= 	hashTable.get("travelersDetailsScreen_arrayData_spService_wheelchairService");
			specialServicesArray[5]			=	hashTable.get("travelersDetailsScreen_arrayData_spService_wheelchairstairsService");
			specialServicesArray[6]			=	hashTable.get("travelersDetailsScreen_arrayData_spService_wheelchairSeatService");
		
			mealPreferenceArrayNonChild		=	new String[20];
			
			mealPreferenceArrayNonChild[0]	= 	hashTable.get("travelersDetailsScreen_arrayData_mealPref_anyMeal");
			mealPreferenceArrayNonChild[1]	= 	hashTable.get("travelersDetailsScreen_arrayData_mealPref_asianMeal");
			mealPreferenceArrayNonChild[2]	= 	hashTable.get("travelersDetailsScreen_arrayData_mealPref_blandMeal");
			mealPreferenceArrayNonChild[3]	= 	hashTable.get("travelersDetailsScreen_arrayData_mealPref_diabeticMeal");
			mealPreferenceArrayNonChild[4]	= 	hashTable.get("travelersDetailsScreen_arrayData_mealPref_glutenMeal");
			mealPreferenceArrayNonChild[5] 	= 	hashTable.get("travelersDetailsScreen_arrayData_mealPref_hinduMeal");
			mealPreferenceArrayNonChild[6] 	= 	hashTable.get("travelersDetailsScreen_arrayData_mealPref_kosherMeal");
			mealPreferenceArrayNonChild[7] 	= 	hashTable.get("travelersDetailsScreen_arrayData_mealPref_lowcalorieMeal");
			mealPreferenceArrayNonChild[8] 	= 	hashTable.get("travelersDetailsScreen_arrayData_mealPref_lowcarbohydrateMeal");
			mealPreferenceArrayNonChild[9] 	= 	hashTable.get("travelersDetailsScreen_arrayData_mealPref_lowcholeMeal");
			mealPreferenceArrayNonChild[10] = 	hashTable.get("travelersDetailsScreen_arrayData_mealPref_lowsodium");
			mealPreferenceArrayNonChild[11] = 	hashTable.get("travelersDetailsScreen_arrayData_mealPref_muslimMeal");
			mealPreferenceArrayNonChild[12] = 	hashTable.get("travelersDetailsScreen_arrayData_mealPref_nonlactoseMeal");
			mealPreferenceArrayNonChild[13] = 	hashTable.get("travelersDetailsScreen_arrayData_mealPref_nosaltMeal");
			mealPreferenceArrayNonChild[14] = 	hashTable.get("travelersDetailsScreen_arrayData_mealPref_peanutfreeMeal");
			mealPreferenceArrayNonChild[15] = 	hashTable.get("travelersDetailsScreen_arrayData_mealPref_rawvegMeal");
			mealPreferenceArrayNonChild[16] = 	hashTable.get("travelersDetailsScreen_arrayData_mealPref_seafoodMeal");
			mealPreferenceArrayNonChild[17] = 	hashTable.get("travelersDetailsScreen_arrayData_mealPref_specMeal");
			mealPreferenceArrayNonChild[18] = 	hashTable.get("travelersDetailsScreen_arrayData_mealPref_vegMeal");
			mealPreferenceArrayNonChild[19]	=	hashTable.get("travelersDetailsScreen_arrayData_mealPref_lactoMeal");
			
			// Called after the arrays are built because it indexes genderArray, titleArray,
			// travelerTypeArray and the preference arrays.
			initScreenData();
			
			et_title.requestFocus();
	}
	
	/**
	 * Regaining focus, for example after a popup closes, clears the submit guard so the user can
	 * try again.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(hasFocus) isMainMenuClicked	=	false;
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onStop() {
	  super.onStop();
	}
	
	/**
	 * Creates the empty collections shared by the row, validation and submit code; onCreate calls
	 * it before restoring or loading memberships.
	 */
	public void initScreenDataStructures()
	{
		allFreqFlyerEds			=	new Hashtable<Integer, EditText>();
		allAirlineCodeEds		=	new Hashtable<Integer, EditText>();
		updatedTravelerMembershipsVOArray	=	new ArrayList<TravelerMembershipsVO>();
		travelerMembershipsVOArray	=	new ArrayList<TravelerMembershipsVO>();
		freqFlyerCodeFieldArray	=	new Hashtable<Integer, EditText>();
		airlineNameHashtable	=	new Hashtable<String,String>();
		freqFlyerLayoutHashTable	=	new Hashtable<Integer, View>();
	}
	
	
	/**
	 * Fills each field with its loaded value or, when that value is null or empty, with its hint,
	 * then rebuilds the frequent flyer rows.
	 */
	public void initScreenData()
	{
		tv_personal_info_header.setText(hashTable.get("global_bookingTravelerDetails_screenText_personalInfo"));
		tv_additional_request_info_header.setText(hashTable.get("global_bookingTravelerDetails_screenText_additionalReq"));
		tv_freq_flyer_info_header.setText(hashTable.get("usr_prfl_global_screenText_freqFlyerInfo"));
		privacy_policy_btn.setText(hashTable.get("global_buttonText_privacyPolicy"));
		 
		if(firstName != null && firstName.length() > 0 )
			et_first_name.setText(firstName);
		else
			et_first_name.setHint(hashTable.get("travelersDetailsScreen_hint_firstName"));
		
		if(middleName != null && middleName.length() > 0 )
			et_middle_name.setText(middleName);
		else
			et_middle_name.setHint(hashTable.get("travelersDetailsScreen_hint_middleName"));
		
		if(lastName != null && lastName.length() > 0 )
			et_last_name.setText(lastName);
		else
			et_last_name.setHint(hashTable.get("travelersDetailsScreen_hint_lastName"));
		
		if(dateOfBirth != null && dateOfBirth.length() > 0 )
		{	
			// With the placeholder birth date the field is left empty with its hint and
			// travelerType is set to ADULT.
			if(ifDefaultDOB)
			{
				travelerType=	"ADULT";
				et_dob.setText("");

				et_dob.setHint(hashTable.get("travelersDetailsScreen_hint_dob"));
			}
			else
			{
				// Text after the first space is dropped, the rest is split on slashes and month
				// and day are padded, so 3/7/Y plus trailing text shows as 03-07-Y. Fewer than
				// three parts leaves the field empty with no hint.
				String[] tempActualDob=dateOfBirth.split(" ");
				
				if(tempActualDob !=null && tempActualDob.length >0){
					String[] tempDob = tempActualDob[0].split("/");
					
					if(tempDob !=null && tempDob.length >= 3 ){
						
						if(tempDob[0].length() < 2)
							tempDob[0]=	"0"+tempDob[0];
						if(tempDob[1].length() < 2)
							tempDob[1]=	"0"+tempDob[1];
						
						et_dob.setText(tempDob[0] + "-" + tempDob[1] + "-" + tempDob[2]);
						date_of_birth= tempDob[0] + "-" + tempDob[1] + "-" + tempDob[2];
					
					}
				}
			}
		}
		else
			et_dob.setHint(hashTable.get("travelersDetailsScreen_hint_dob"));
		
		if(gender != null && gender.length() > 0 )
		{
			// FlightUtility maps the stored gender value to a position in genderArray.
			int index	=	FlightUtility.getSelectedGenderIndex(gender);
			selectedGender=genderArray[index];
			et_gender.setText(selectedGender);
		}
		else
			et_gender.setHint(hashTable.get("travelerDetailsScreen_hintText_gender"));
		
		// For the placeholder birth date the type field is left untouched; otherwise a value equal
		// to the first label, ignoring case, shows that label and any other value shows the
		// second.
		if(travelerType != null && travelerType.length() > 0 ){
			if(ifDefaultDOB)
				travelerType=	"ADULT";
			else{
					if(travelerTypeArray[0].equalsIgnoreCase(travelerType))
						et_traveler_type.setText(travelerTypeArray[0]);
					else
						et_traveler_type.setText(travelerTypeArray[1]);
				}
		}
		else
			et_traveler_type.setHint(hashTable.get("usr_prfl_global_hint_trvlrType"));
		
		if(seatPreference != null && seatPreference.length() > 0 )
		{
			// A value that is neither 4 characters long nor _Default is shown as it is; a
			// 4-character value or _Default is treated as a code and replaced by the label at the
			// position FlightUtility returns for it.
			if((seatPreference.length() != 4) && seatPreference.equalsIgnoreCase("_Default") == false)
				et_seat_preference.setText(seatPreference);
			else
				et_seat_preference.setText(seatPreferenceArray[FlightUtility.getSelectedSeatPreferenceIndex(seatPreference)]);
		}
		else
			et_seat_preference.setHint(hashTable.get("travelersDetailsScreen_hint_seatPreference"));
		
		if(mealPreference != null && mealPreference.length() > 0 )
		{
			// Same rule as seat preference, applied to the non-child meal labels.
			if((mealPreference.length() != 4) && mealPreference.equalsIgnoreCase("_Default") == false )
				et_meal_preference.setText(mealPreference);
			else
				et_meal_preference.setText(mealPreferenceArrayNonChild[FlightUtility.getSelectedMealPreferenceNonChildIndex(mealPreference)]);
		}
		else
			et_meal_preference.setHint(hashTable.get("travelersDetailsScreen_hint_mealPreference"));
		
		if(airSpclServiceRequest != null && airSpclServiceRequest.length() > 0 )
		{
			// Same rule again, with the two tests in the other order.
			if((airSpclServiceRequest.equalsIgnoreCase("_Default") == false) && (airSpclServiceRequest.length() != 4))
				et_airSpecial_services.setText(airSpclServiceRequest);
			else
				et_airSpecial_services.setText(specialServicesArray[FlightUtility.getSpecialServiceIndex(airSpclServiceRequest)]);
		}
		else
			et_airSpecial_services.setHint(hashTable.get("travelersDetailsScreen_hint_specialServices")); 
		
		if(tsaNumber != null && tsaNumber.length() > 0 )
			et_tsa_redress.setText(tsaNumber);
		else
			et_tsa_redress.setHint(hashTable.get("travelersDetailsScreen_hint_tsaRedress"));
		
		// The stored title is mapped to a label through the position FlightUtility returns.
		if(title != null && title.length() > 0 )
			et_title.setText(titleArray[FlightUtility.getSelectedTitleIndex(title)]);
		else
			et_title.setHint(hashTable.get("travelersDetailsScreen_hint_title"));

		if(country != null && country.length() > 0 )
		{
			// Two-letter and longer country values go through the same lookup; a one-letter value
			// sets neither text nor hint.
			if(country != null && country.length() == 2 )
				et_contact_phone_code.setText(FlightUtility.countryPhoneCode[FlightUtility.getSelectedCountryCodeIndex(country)]);
			else if(country != null && country.length() > 2 )
				et_contact_phone_code.setText(FlightUtility.countryPhoneCode[FlightUtility.getSelectedCountryCodeIndex(country)]);	
		}
		else
			et_contact_phone_code.setHint(hashTable.get("paymentDetailScreen_hint_countryPhoneCode"));
		
		if(contactNumber != null && contactNumber.length() > 0 )
			et_contact_phone_number.setText(contactNumber);
		else				
			et_contact_phone_number.setHint(hashTable.get("paymentDetailScreen_hint_contactPhone"));
		
		// A preferred airport of only spaces counts as empty and shows the hint.
		if(preferredAirport != null && preferredAirport.trim().length() > 0)
			et_preferred_airport.setText(preferredAirport);
		else
			et_preferred_airport.setHint(hashTable.get("usr_prfl_global_hint_preferredAirport"));

		// Rows are rebuilt from scratch on every start, and the index-keyed tables are overwritten
		// for the same indices. Every entry of the working list gets a row, and getView reads the
		// loaded list for the indices it covers.
		ll_freqFlyerLayout.removeAllViews();
		freqFlyer_viewPosition=0;
		// Both branches walk the whole working list; the first applies when memberships were
		// loaded, the second when only restored or added rows exist. An empty working list builds
		// no rows.
		if(travelerMembershipsVOArray.size() > 0)
		{
		  for(int i=0;i<updatedTravelerMembershipsVOArray.size();i++)
		  {
				    travelerMembershipsVO=updatedTravelerMembershipsVOArray.get(i);
				    addFrequentFlyerLayout(i);
				    freqFlyer_viewPosition++; 
		   }
		}
		else if(updatedTravelerMembershipsVOArray.size() > 0)
		{
		  for(int i=0;i<updatedTravelerMembershipsVOArray.size();i++)
		  {
				    travelerMembershipsVO=updatedTravelerMembershipsVOArray.get(i);
				    addFrequentFlyerLayout(i);
				    freqFlyer_viewPosition++;  
		   }
		}
	}

	/**
	 * Holds the airline field, number field and delete icon of one row while getView wires and
	 * fills it.
	 */
	public static class ViewHolder
	{
			EditText et_airlineName;
			EditText et_freqFlyerCode;
			ImageView iv_deleteFreqFlyerLayout;
	}
	
	 /**
	  * Submits the form once per click: it needs the stored user_guid, must pass
	  * validateScreenData, then copies typed numbers into the VOs and builds an
	  * UpdateMyDetailsDataSO for UpdateMyDetailsMediator. Without a user_guid a sign-in timeout
	  * popup appears instead.
	  */
	 @Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		// Further clicks are ignored while a submit is under way; each failure path below clears
		// the flag.
		if(!isMainMenuClicked)
		{
			isMainMenuClicked = true;
			if(AppPreference.getAppPreference(instance,"user_guid", null) != null){
				if(validateScreenData())
				{
					// Must run before the membership list is built so each visible row's number is
					// in its VO.
					setFrequentFlyerData();
					UpdateMyDetailsDataSO updateMyDetailsSO	=	new UpdateMyDetailsDataSO();
					updateMyDetailsSO.setCellPhone(et_contact_phone_number.getEditableText().toString().trim());
					updateMyDetailsSO.setDOB(ServiceUtilityFunctions.convertTravelersDOBToUTCFormatOne(et_dob.getEditableText().toString().trim()));
					// Whitespace runs collapse to one space before trimming, so a first name typed
					// as A, three spaces, B is sent as A B.
					updateMyDetailsSO.setFirstName(et_first_name.getEditableText().toString().replaceAll("\\s+", " ").trim());
					// Each picked label becomes a position through a get-index method, and that
					// position selects the request value; an unmatched or empty label gives
					// position 0.
					updateMyDetailsSO.setGender(FlightUtility.genderReqArrayUserProfile[getIndexOfGender(et_gender.getEditableText().toString().trim())]);
					updateMyDetailsSO.setLastName(et_last_name.getEditableText().toString().replaceAll("\\s+", " ").trim());
					// The phone code text is turned back into a country request value through
					// FlightUtility.
					updateMyDetailsSO.setMyDtlsCountry(FlightUtility.countryServerReqStringList[FlightUtility.getSelectedPhoneCodeIndex(et_contact_phone_code.getEditableText().toString().trim())]+"");
					
					if(et_middle_name.getEditableText().toString() != null && et_middle_name.getEditableText().toString().trim().length() > 0)
						updateMyDetailsSO.setMiddleName(et_middle_name.getEditableText().toString().trim());
					else	
						updateMyDetailsSO.setMiddleName("");
					
					updateMyDetailsSO.setTitle(FlightUtility.titleReqArray[getIndexOfTitle(et_title.getEditableText().toString().trim())]);
					// Traveler type is always sent as Adult and the user ID as 0, whatever the
					// form shows.
					updateMyDetailsSO.setTravelerType("Adult");
					updateMyDetailsSO.setTSARedress(et_tsa_redress.getEditableText().toString().trim());
					updateMyDetailsSO.setUserGuid(AppPreference.getAppPreference(instance,"user_guid", null));
					updateMyDetailsSO.setUserId("0");
					updateMyDetailsSO.setAirSpecialServiceRequest(FlightUtility.specialServicesServerReqArrayUserProfile[getIndexOfAirSpecialService(et_airSpecial_services.getEditableText().toString().trim())]);
					updateMyDetailsSO.setHomeAirport(et_preferred_airport.getEditableText().toString().trim()+"");
					updateMyDetailsSO.setMealPrefrence(FlightUtility.mealPreferenceServerReqArrayUserProfileNonChild[getIndexMealPreferenceAdult(et_meal_preference.getEditableText().toString().trim())]);
					updateMyDetailsSO.setSeatPreference(FlightUtility.seatPreferenceServerReqArrayUserProfile[getIndexOfSeatPreference(et_seat_preference.getEditableText().toString().trim())]);
					
					ArrayList<TravelerMembershipsVO>  membershipArray	=	new ArrayList<TravelerMembershipsVO>();	
					// Every working-list entry is sent except rows added here and then removed;
					// removed server memberships go along with their deleted flag.
					for(int i = 0; i <updatedTravelerMembershipsVOArray.size(); i++)
					{					
						travelerMembershipsVO	=	updatedTravelerMembershipsVOArray.get(i);
						{
							if(!travelerMembershipsVO.isNewFieldDeleted())
								membershipArray.add(travelerMembershipsVO);
						}
					}
					updateMyDetailsSO.setTravelerMembershipVOArray(membershipArray);
					
					// A new mediator per submit, kept so dInitMemory can cancel it.
					updateMyDetailsMediator	=	new UpdateMyDetailsMediator(instance);
					AbstractMediator.launchMediator(updateMyDetailsMediator,updateMyDetailsSO,false);
			   }
			   else
			   {
						isMainMenuClicked	=	false;
			   }
			}
			else{
				AbstractMediator.showPopupForCPSessionTimeOut(instance,hashTable.get("global_screentitle_cheapoair"),hashTable.get("usr_prfl_alertMsg_signSession_timedOut"),
						hashTable.get("global_alertText_Ok"),hashTable.get("userprofile_globelText_signIn"),hashTable.get("global_menuLabel_submit"),hashTable.get("global_buttonText_back"));
				
				isMainMenuClicked	=	false;
			}
		}
	}
	 
	 /**
	  * Checks fields in a fixed order and stops at the first failure, showing its message and
	  * focusing the field; returns true only when all pass. Order: names, birth date, gender,
	  * phone presence, name format, age against type, title against gender, phone format, TSA
	  * redress, then each visible frequent flyer row.
	  */
	 public boolean validateScreenData(){

		  boolean validFName=false;
		  boolean validLName=false;
		  
		  // An empty first name and one under 2 characters get separate messages; the last name
		  // gets the same two checks.
		  if(et_first_name.getEditableText().toString().trim().length()<=0)
		  {
			  AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
					  hashTable.get("travelersDetailsScreen_validate_firstName"), hashTable.get("global_alertText_Ok"));
			  et_first_name.requestFocus();
			  return false;
		  }
		  else if(et_first_name.getEditableText().toString().trim().length()<2)
		  {
			  AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
					  hashTable.get("travelersDetailsScreen_validate_firstName1"), hashTable.get("global_alertText_Ok"));
			  et_first_name.requestFocus();
			  return false;
		  }
		  else if(et_last_name.getEditableText().toString().trim().length()<=0)
		  {
			  AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
					  hashTable.get("travelersDetailsScreen_validate_lastName"), hashTable.get("global_alertText_Ok"));
			  et_last_name.requestFocus();
			  return false;
		  }
		  else if(et_last_name.getEditableText().toString().trim().length()<2)
		  {
			  AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
					  hashTable.get("travelersDetailsScreen_validate_lastName1"), hashTable.get("global_alertText_Ok"));
			  et_last_name.requestFocus();
			  return false;
		  }
		  else{
			  final GregorianCalendar	c =	new GregorianCalendar();
			  int cyear					=	c.get(Calendar.YEAR);
			  int cmonth 				=	c.get(Calendar.MONTH);
			  // The reference date is yesterday, and both dates come from the same Date
			  // constructor, so they are on the same scale; a birth date of today then gives a
			  // negative age and is rejected as a future date.
			  int cday 					=	c.get(Calendar.DAY_OF_MONTH)-1;
			  Date currentDate 			= 	new Date(cyear, cmonth, cday);
			  // age in years: seconds divided by the seconds of an average year
			  double passengerDobAge	=	getTimeDifferenceinDob(currentDate, et_dob.getEditableText().toString().trim())/(365.2425*24*3600);
			  
			  // An empty birth date is caught here first; an unreadable one makes
			  // getTimeDifferenceinDob return -1, a negative age, and fails as a future date.
			  if(et_dob.getEditableText().toString().trim().length()<=0)
			  {
				  showDOBAlert(hashTable.get("global_screentitle_cheapoair"),
						  hashTable.get("travelersDetailsScreen_validate_dob"),hashTable.get("global_alertText_Ok"));
				  return false;
			  }
			  else  if(passengerDobAge <= 0)
			  {
				  showDOBAlert(hashTable.get("global_screentitle_cheapoair"),
						  hashTable.get("travelersDetailsScreen_validate_dobFuture"),hashTable.get("global_alertText_Ok"));
				  return false;
			  }
			  else if(selectedGender.equalsIgnoreCase(""))
			  {
				  	AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
				  			hashTable.get("travelersDetailsScreen_validate_gender"),
				  			hashTable.get("global_alertText_Ok"));
				  	et_gender.requestFocus();
				  	return false;
			  }
			  else if(et_contact_phone_number.getEditableText().toString().trim() != null && et_contact_phone_number.getEditableText().toString().trim().length() >0)
			  {
				  validFName=ScreenValidityFunctions.isValidFirstName(et_first_name.getEditableText().toString().replaceAll("\\s+", " ").trim());
				  validLName=ScreenValidityFunctions.isValidLastName(et_last_name.getEditableText().toString().replaceAll("\\s+", " ").trim());
				  
				  if(!validFName)
				  {
					  AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
							  hashTable.get("travelersDetailsScreen_validate_firstName1"), 
							  hashTable.get("global_alertText_Ok"));
					  et_first_name.requestFocus();
					  return false;
				  }
				  else if(!validLName)
				  {
					  AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
							  hashTable.get("travelersDetailsScreen_validate_lastName1"), 
							  hashTable.get("global_alertText_Ok"));
					  et_last_name.requestFocus();
					  return false;
				  } 
				  else if(et_traveler_type.getEditableText().toString().trim().equalsIgnoreCase("ADULT") &&
						  (passengerDobAge < 12 || passengerDobAge > 108))
				  {
					  	showDOBAlert(hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("travelersDetailsScreen_validate_adult"),
								  hashTable.get("global_alertText_Ok"));
					  	et_traveler_type.requestFocus();
					  	return false;
				  }
				  else if(et_traveler_type.getEditableText().toString().trim().equalsIgnoreCase("SENIOR") && passengerDobAge < 65)
				  {
					  	showDOBAlert(hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("travelersDetailsScreen_validate_senior"),
						hashTable.get("global_alertText_Ok"));
					  	et_traveler_type.requestFocus();
					  	return false;
				  }
				  else if(et_title.getEditableText().toString().equalsIgnoreCase(hashTable.get("travelersDetailsScreen_arrayData_title_Mr")) && !selectedGender.equalsIgnoreCase(hashTable.get("travelersDetailsScreen_textLabel_maleGender")))
				  {
						AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("travelersDetailsScreen_validate_correctGender"),
										hashTable.get("global_alertText_Ok"));
					   et_gender.requestFocus();
					   return false;
				  }
				  else if((et_title.getEditableText().toString().equalsIgnoreCase(hashTable.get("travelersDetailsScreen_arrayData_title_Mrs")) ||
						  et_title.getEditableText().toString().equalsIgnoreCase(hashTable.get("travelersDetailsScreen_arrayData_title_Miss")) ||
						  et_title.getEditableText().toString().equalsIgnoreCase(hashTable.get("travelersDetailsScreen_arrayData_title_Ms"))) 
							&& !selectedGender.equalsIgnoreCase(hashTable.get("travelersDetailsScreen_textLabel_femaleGender")))
				  {
						AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("travelersDetailsScreen_validate_correctGender"),
							hashTable.get("global_alertText_Ok"));
						et_gender.requestFocus();
					  	return false;
				  }
				  else
				  {
					  // The number must be digits only and 8 to 15 characters long: 12345 fails on
					  // length and 123-456-7890 fails on the dashes.
					  if(!et_contact_phone_number.getEditableText().toString().trim().matches("^[0-9]+$")
							  || !et_contact_phone_number.getEditableText().toString().trim().matches("[^\\s]{8,15}"))
					  {
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
									hashTable.get("paymentDetailScreen_validate_contactPhone"), hashTable.get("global_alertText_Ok"));
							et_contact_phone_number.requestFocus();
							return false;
					  }
					  else
					  {
						  // TSA redress is optional; when given it must be at most 50 characters
						  // and pass ScreenValidityFunctions.isValidTSARedress.
						  if(et_tsa_redress.getEditableText().toString().trim().length() > 0 && !(et_tsa_redress.getEditableText().toString().trim().equalsIgnoreCase("")))
						  {
							  if(et_tsa_redress.getEditableText().toString().trim().length() > 50)
							  {
								  	AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
								  			hashTable.get("travelerDetailsScreen_validate_tsa_lengthCheck"), 
								  			hashTable.get("global_alertText_Ok"));
								  	et_tsa_redress.requestFocus();
								  	return false;
							  }
							  if(!ScreenValidityFunctions.isValidTSARedress(et_tsa_redress.getEditableText().toString().trim()))
							  {
								  	AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
								  			hashTable.get("travelerDetailsScreen_validate_tsa_invalid"), 
								  			hashTable.get("global_alertText_Ok"));
								  	et_tsa_redress.requestFocus();
								  	return false;
							  }
						  }
						  
						// Hashtable key order is not row order, so with several bad rows the one
						// reported is not necessarily the first on screen; hidden rows are
						// skipped.
						Enumeration<Integer> enumerator	=	freqFlyerLayoutHashTable.keys(); 
						while(enumerator.hasMoreElements())
						{
							int key						=	enumerator.nextElement();
							View view					=	freqFlyerLayoutHashTable.get(key);
							if(view.getVisibility()	== View.VISIBLE)
							{
								EditText freqFlyerET	=	allFreqFlyerEds.get(key);
								EditText airlineET		=	allAirlineCodeEds.get(key);  
								String freqFlyer_membership_no = allFreqFlyerEds.get(key).getEditableText().toString().trim();
								String freqFlyer_airline	= allAirlineCodeEds.get(key).getEditableText().toString().trim();
								
								// Same four checks as validateFreqFlyerNumber: airline present,
								// number present, at most 15 characters, valid format.
								if(freqFlyer_airline.trim().length()<=0 || freqFlyer_airline.trim().equalsIgnoreCase(""))
								{
									AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
											hashTable.get("global_alertText_validate_null_frequentFlyer"), 
											hashTable.get("global_alertText_Ok"));
									airlineET.requestFocus(); 
									return false;
								}
								
								if(freqFlyer_membership_no.trim().length()<=0 || freqFlyer_membership_no.trim().equalsIgnoreCase(""))
								 {
									 	AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
								 				hashTable.get("global_alertText_validate_null_frequentFlyer"), 
								 				hashTable.get("global_alertText_Ok"));
								 		freqFlyerET.requestFocus();
								 		return false;
								  }
								  if(freqFlyer_membership_no.trim().length() > 15)
								  {
								 	AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
								 			hashTable.get("travelerDetailsScreen_validate_freqFlyer_lengthCheck"),
								 			hashTable.get("global_alertText_Ok"));
								 	freqFlyerET.requestFocus();
								 	return false;
								  }
								  if(!ScreenValidityFunctions.isValidFrequentFlyerNumber(freqFlyer_membership_no.trim()))
								  {
								 		AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
								 				hashTable.get("travelerDetailsScreen_validate_freqFlyer_invalid"),
								 				hashTable.get("global_alertText_Ok"));
								 		freqFlyerET.requestFocus();
								 		return false;
								   }
							}							
						 }
					    
					    return true; 
				     }
				   }
				  
				 }
				 else
				 {
					      AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
								  hashTable.get("paymentDetailScreen_validate_null_billingContactPhone"),
								  hashTable.get("global_alertText_Ok"));
					      et_contact_phone_number.requestFocus();
					      return false;
					 }
			   }   
	   }
	 
	  /**
	   * Returns currentDate minus the MM-DD-YYYY birth date in whole seconds; any parse failure,
	   * such as empty or non-numeric text, returns -1.
	   */
	  long getTimeDifferenceinDob(Date currentDate,String dob)
	  {
		  long diffInSeconds = -1;
		  try
			{
				long diffInMs 	= 	currentDate.getTime() - getDateFromString(dob).getTime();
				// Long division truncates, so 1,999 milliseconds count as 1 second.
				diffInSeconds 	= 	TimeUnit.MILLISECONDS.toSeconds(diffInMs);
				return diffInSeconds;
			}
			catch(Exception e)
			{
				return diffInSeconds;
			} 
	  }
	  
	  /**
	   * Splits on dashes only and reads month, day, year, making the month zero-based; text
	   * without three parts throws, which the caller turns into -1.
	   */
	  Date getDateFromString(String date)throws Exception
		{
			String[] temp							=	date.split("-");
			return new Date(Integer.parseInt(temp[2]), Integer.parseInt(temp[0])-1, Integer.parseInt(temp[1]));
		}	
	  
	  
	  /**
	   * Alert that back cannot dismiss; its only button returns focus to the birth date field.
	   */
	  private void showDOBAlert(String title,String message,String buttonText){
		  	AlertDialog.Builder alertDialog 	= 	new AlertDialog.Builder(instance); 
		  	alertDialog.setInverseBackgroundForced(true);
		  	alertDialog.setCancelable(false);
		  	alertDialog.setTitle(title);
		  	alertDialog.setMessage(message);
		  	alertDialog.setNegativeButton(buttonText, new DialogInterface.OnClickListener(){
		               public void onClick(DialogInterface dialog,int which) {
		            	   et_dob.requestFocus();
		               }
		  		});
			alertDialog.show();
	  	}

	 
	  /**
	   * Inserts a blank flight membership for a row added here at the given index; airline and
	   * code are filled by onActivityResult and the number by setFrequentFlyerData. Callers pass
	   * the next row index, so list and row indices stay aligned.
	   */
	  public void setDataInTravelerMembershipVO(int position)
	  {
	    	travelerMembershipsVO	=	new TravelerMembershipsVO();
	    	travelerMembershipsVO.setFlowType(FLOW_TYPE_FLIGHT);
	    	travelerMembershipsVO.setIsDeleted(0);
		    // Linked to the profile's traveler ID from the response; membership and user IDs carry
		    // the new-entry marker.
		    travelerMembershipsVO.setTravelerID(travelerId);
		    travelerMembershipsVO.setTravelerMembershipID(NEW_MEMBER_FREQ_FLYER);
		    travelerMembershipsVO.setUserID(NEW_MEMBER_FREQ_FLYER);
		    travelerMembershipsVO.setNew(true);
		    travelerMembershipsVO.setNewFieldDeleted(false);
			travelerMembershipsVO.setVisible(true);
		  
		  updatedTravelerMembershipsVOArray.add(position, travelerMembershipsVO);
	  }
	  
	  
	  /**
	   * Copies the trimmed number text of each visible row into the VO at the same index; hidden
	   * rows keep their previous number. Runs before submit and before saving state.
	   */
	  public void setFrequentFlyerData()
	  {
		  
		  Enumeration<Integer> enumerator	=	freqFlyerLayoutHashTable.keys(); 
			while(enumerator.hasMoreElements())
			{
					int key						=	enumerator.nextElement();
					View view					=	freqFlyerLayoutHashTable.get(key);
					if(view.getVisibility()	== View.VISIBLE)
					{
					    TravelerMembershipsVO travelerMembershipVO = updatedTravelerMembershipsVOArray.get(key);
					 	String freqFlyer_membership_no = allFreqFlyerEds.get(key).getEditableText().toString().trim();
					 	travelerMembershipVO.setMembershipNumbers(freqFlyer_membership_no); 
					}
			  }
			}
		
	  /**
	   * Case-insensitive linear search over the meal labels; no match, including an empty field,
	   * returns 0, the first entry.
	   */
	  public int getIndexMealPreferenceAdult(String mealPreference)
	  {
		  for(int i=0;i<mealPreferenceArrayNonChild.length;i++)
			{
				if(mealPreferenceArrayNonChild[i].equalsIgnoreCase(mealPreference))
				    return i;  
			}
			return 0;
	  }

	  
	  /**
	   * Same search over the seat labels, 0 when nothing matches.
	   */
	  public int getIndexOfSeatPreference(String seatPreference)
	  {
			for(int i=0;i<seatPreferenceArray.length;i++)
			{
				if(seatPreferenceArray[i].equalsIgnoreCase(seatPreference))
				    return i;
			}
			return 0;
	  }
	  
	  /**
	   * Same search over the titles; 0 is the blank title.
	   */
	  public int getIndexOfTitle(String title)
	  {
			for(int i=0;i<titleArray.length;i++)
			{
			   if(titleArray[i].equalsIgnoreCase(title))
				   return i;
			}
			return 0;
	  }
	  
	  /**
	   * Same search over the gender labels, 0 (male) when nothing matches.
	   */
	  public int getIndexOfGender(String gender)
	  {
			for(int i=0;i<genderArray.length;i++)
			{
				if(genderArray[i].equalsIgnoreCase(gender))
				    return i;
			}
			return 0;
	  }
	  
	  /**
	   * Same search over the special service labels, 0 when nothing matches.
	   */
	  public int getIndexOfAirSpecialService(String airSpecialService)
	  {
			for(int i=0;i<specialServicesArray.length;i++)
			{
				if(specialServicesArray[i].equalsIgnoreCase(airSpecialService))
				   return i;
			}
			return 0;
	 }
	  
	  /**
	   * Validates one row before a new row is added; a missing or hidden row counts as valid.
	   * Checks airline present, number present, at most 15 characters, then
	   * ScreenValidityFunctions.isValidFrequentFlyerNumber, showing the first failure and focusing
	   * that field.
	   */
	  public boolean validateFreqFlyerNumber(int currentFreqFlyerNoPosition)
	  {
		  	View view					=	freqFlyerLayoutHashTable.get(currentFreqFlyerNoPosition);
		  	if(view != null && view.getVisibility()	== View.VISIBLE)
		  	{
			  	EditText freqFlyerET		=	allFreqFlyerEds.get(currentFreqFlyerNoPosition);
				String freqFlyer_membership_no = allFreqFlyerEds.get(currentFreqFlyerNoPosition).getEditableText().toString().trim();
				String freqFlyer_airline	= allAirlineCodeEds.get(currentFreqFlyerNoPosition).getEditableText().toString().trim();
				
			  	if(freqFlyer_airline.trim().length()<=0 || freqFlyer_airline.trim().equalsIgnoreCase(""))
				{
				    AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),hashTable.get("global_alertText_validate_null_frequentFlyer"), hashTable.get("global_alertText_Ok"));
				    EditText airlineET		= allAirlineCodeEds.get(currentFreqFlyerNoPosition);
				    airlineET.requestFocus();
					return false;
				}
			  	
				if(freqFlyer_membership_no.trim().length()<=0 || freqFlyer_membership_no.trim().equalsIgnoreCase(""))
				{
				    AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),hashTable.get("global_alertText_validate_null_frequentFlyer"), hashTable.get("global_alertText_Ok"));
				    freqFlyerET.requestFocus();
					return false;
				}
				 if(freqFlyer_membership_no.trim().length() > 15)
				 {
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("travelerDetailsScreen_validate_freqFlyer_lengthCheck"),
							hashTable.get("global_alertText_Ok"));
					freqFlyerET.requestFocus();
					return false;
				}
				if(!ScreenValidityFunctions.isValidFrequentFlyerNumber(freqFlyer_membership_no.trim()))
				{
				  	AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), 
				  			hashTable.get("travelerDetailsScreen_validate_freqFlyer_invalid"),
				  			hashTable.get("global_alertText_Ok"));
				  	freqFlyerET.requestFocus();
				  	return false;
				}
		  	}
		  	return true;
	  }
	  
	  /**
	   * Copies typed numbers into the VOs first so the saved working list holds them; onCreate
	   * reads both saved values back under the same keys.
	   */
	  @Override
	  protected void onSaveInstanceState(Bundle saveInstanceState) {
				setFrequentFlyerData();
				saveInstanceState.putSerializable("UpdatedTravelerMembershipsVOArray",updatedTravelerMembershipsVOArray);
				saveInstanceState.putString("SelectedGender", selectedGender);
				super.onSaveInstanceState(saveInstanceState);
		}
	
	  /**
	   * Releases the screen: clears instance, unbinds drawables from the root layout, cancels any
	   * running update and drops every view, text, array, dialog builder and collection reference.
	   * Nothing on this screen may run after it.
	   */
	  @Override
		public void dInitMemory() {
			
			instance 				= 	null;
			unbindDrawables(findViewById(R.id.home_user_profile_my_details_screen_main_layout));

			if (updateMyDetailsMediator != null) 
			{
				// Stops a submit that is still in flight.
				updateMyDetailsMediator.cancel(true);
			}		
			
			updateMyDetailsMediator	= null;		
			content_identifier		= null;	
			hashTable				= null;	
			datePicker				= null;	 
			privacy_policy_btn		= null;
			tv_freq_flyer_info_header=null;
			tv_additional_request_info_header=null;
			tv_personal_info_header	= null;
			et_tsa_redress			= null;
			et_airSpecial_services  = null;
			et_meal_preference		= null;
			et_seat_preference		= null;
			et_preferred_airport	= null;
			et_traveler_type		= null;
			et_contact_phone_number = null;
			et_contact_phone_code   = null;
			et_gender				= null;
			et_dob					= null;
			et_last_name			= null;
			et_middle_name			= null;
			et_first_name			= null;
			et_title				= null;
			tsa_redress_info_icon	= null;
			contact_phone_info_icon	= null;
			freq_flyer_drop_down_arrow	= null;
			personal_info_drop_drown_arrow	= null;
			additional_requests_arrow		= null;
			iv_addFrequentFlyer				= null;
			freq_flyer_info_layout			= null;
			personal_info_layout			= null;
			additional_request_layout		= null;
			travelerId			=null;
			title				=null;	
			country				=null;
			tsaNumber			=null;
			airSpclServiceRequest =null;
			mealPreference		=null;
			seatPreference		=null;
			travelerType		=null;
			preferredAirport	=null;
			contactNumber		=null;
			gender				=null;
			dateOfBirth			=null;
			lastName			=null;
			middleName			=null;
			firstName			=null;
			selectedGender=null;
			date_of_birth=null;
			specialServicesServerReqArray = null;
			seatPreferenceServerReqArrayUserProfile=null;
			specialServicesArray = null;
			seatPreferenceServerReqArray=null;
			seatPreferenceArray	= null;
			genderArray			= null;
			titleArray			= null;
			travelerTypeArray	= null;
			mealPreferenceServerReqArrayUserProfileChild = null;
			mealPreferenceServerReqArrayChild	= null;
			mealPreferenceServerReqArrayUserProfileNonChild  = null;
			mealPreferenceServerReqArrayNonChild= null;
			mealPreferenceArrayChild = null;
			mealPreferenceArrayNonChild = null;
			specialServicesServerReqArrayUserProfile = null;
			manageTtile         = null;
			trvlrType 			= null;
			BillingPhoneCode 	= null;		
			SpecialServices = null;	
			SeatPref		= null;	
			Gender			= null;		
			MealPreference  = null;
			ll_freqFlyerLayout=null;
			mInflater = null;
			freqFlyerCodeFieldArray = null;
			freqFlyerLayoutHashTable = null;
			allFreqFlyerEds			=	null;
			allAirlineCodeEds		=	null;
			airlineNameHashtable	=	null;
			travelerMembershipsVOArray	= null;
			updatedTravelerMembershipsVOArray = null;
			travelerMembershipsVO= null;
		
			freqFlyerAirlineCode= null;
			freqFlyerAirline =null;
		}
}

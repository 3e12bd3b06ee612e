/*
 * Edits the profile of one co-traveler: a name, birth date, gender, title, seat, meal,
 * special-service and TSA redress form, plus a growing list of frequent-flyer rows. onCreate reads
 * the traveler from the "INIT_DATA" extra, or the membership list from saved state, and wires
 * every touch and click handler; onStart reloads the localized strings, rebuilds the choice arrays
 * and refills the form and the rows. Each choice field opens a single-choice dialog or a date
 * picker, and each row's airline field opens FreqFlyerAirlineScreen, whose answer comes back
 * through onActivityResult. Index i means the same membership in
 * updatedTravelerMembershipsVOArray, the row-view and field tables, and the view tags. On the
 * main-menu action the form is validated, mapped to request codes from FlightUtility and sent
 * through the insert or update mediator, depending on the static CoTravelerScreen.newTraveler
 * flag.
 */
package com.fp.cheapoair.UserProfile.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.DialogInterface;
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
import com.fp.cheapoair.UserProfile.Domain.CoTravelerDetailsSO;
import com.fp.cheapoair.Home.Domain.UserProfile.TravelerMembershipsVO;
import com.fp.cheapoair.UserProfile.Mediator.InsertCoTravelerDetailsMediator;
import com.fp.cheapoair.UserProfile.Mediator.UpdateCoTravelerDetailsMediator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

/**
 * Relies on inherited members such as instance, the two-argument onCreate, onMainMenuClicked,
 * setHelpText, unbindDrawables, SCREEN_WEB_VIEW and REQUEST_CODE_FREQ_FLYER_AIRLINE_SCREEN, which
 * this class uses but does not declare.
 */
public class CoTravelerDetailsScreen extends BaseScreen {

	/**
	 * Flow-type value for flight memberships; only loaded memberships with this value are shown,
	 * new rows get it, and it goes to the airline picker as an int.
	 */
	private final String FLOW_TYPE_FLIGHT = "1";
	/**
	 * Value stored through setIsDeleted when an existing, saved membership row is removed, so the
	 * deletion still travels with the submitted list.
	 */
	private final int FREQ_FLYER_DELETED_TRUE = 1;
	/**
	 * Value given to new rows; getView only fills a row whose VO still carries this value.
	 */
	private final int FREQ_FLYER_DELETED_FALSE = 0;
	/**
	 * Membership and user ID given to a membership added on this screen, before it has been saved.
	 */
	private final String NEW_MEMBER_FREQ_FLYER = "0";

	/**
	 * Holds the traveler passed in through "INIT_DATA" until submit, which replaces it with a
	 * newly built request object.
	 */
	private CoTravelerDetailsSO coTravelerDetailsSO = null;

	/**
	 * Kept so the birth-date touch handler can tell whether a picker is already showing and avoid
	 * opening a second one.
	 */
	DatePickerDialog datePicker = null;

	EditText tv_title_dropDown;
	EditText et_lastName, et_middleInitial,
			et_firstName, et_gender, et_Dob, et_tsaRerdress,
			et_airSpecialService, et_airMealPreference, et_airSeatPreference;

	TextView tv_freqFlyerInfo;
	TextView tv_additionalRequest, tv_privacy_policy_link;
	TextView tv_fullName_coTraveler;
	ImageView iv_add_freqFlyer_layout, iv_freqFlyer_dropDown_arrow,
			iv_additionalRequest_dropDown_arrow, iv_tsaRedressInfo;

	/**
	 * dateOfBirth is the text shown in the field; date_of_birth is the month-day-year text that
	 * the picker parses.
	 */
	String dateOfBirth = "", date_of_birth = "", selectedGender = "";

	/**
	 * Each builder is non-null only while its dialog is open; the touch handlers create a dialog
	 * only when it is null, and picking or cancelling resets it, so repeated taps never stack
	 * dialogs.
	 */
	AlertDialog.Builder manageMealPreference = null, manageGender = null,
			manageSeat = null, manageSpecialServices = null,
			manageTtile = null;

	LinearLayout ll_additional_request_layout;
	LinearLayout ll_freq_flyer_info_layout;
	LinearLayout ll_freq_flyer_layout;

	/**
	 * Keys looked up through RetrieveScreenContent into hashTable; every hashTable.get in this
	 * class uses one of these keys, and a key missing here would return null text.
	 */
	String[] content_identifier = {
			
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

			"travelersDetailsScreen_arrayData_mealPref_infBabyMeal",
			"travelersDetailsScreen_arrayData_mealPref_ChildMeal",
			"travelerDetailsScreen_hintText_gender",
			"travelersDetailsScreen_textLabel_maleGender",
			"travelersDetailsScreen_textLabel_femaleGender",
			"travelersDetailsScreen_dialogtitle_title_title",
			"travelerDetailsScreen_validate_tsa_invalid",
			"global_alertText_Ok",
			"global_screentitle_cheapoair",
			"travelerDetailsScreen_validate_tsa_lengthCheck",			  
			"travelersDetailsScreen_validate_correctGender",
			"travelersDetailsScreen_validate_lastName1",
			"travelersDetailsScreen_validate_firstName1",
			"travelersDetailsScreen_validate_gender",
			"travelersDetailsScreen_validate_dob",
			"travelersDetailsScreen_validate_lastName",			
			"usr_prfl_coTravelerDetails_helpText",
			"global_screenTitle_privacyPolicy",
			"global_menuLabel_done", 
			
			"travelersDetailsScreen_hint_title",
			"travelersDetailsScreen_hint_tsaRedress",
			"travelersDetailsScreen_hint_specialServices",
			"travelersDetailsScreen_hint_mealPreference",
			"travelersDetailsScreen_hint_seatPreference",		
			"travelersDetailsScreen_hint_dob",
			"travelersDetailsScreen_hint_lastName",
			"travelersDetailsScreen_hint_middleName", 
			"travelersDetailsScreen_hint_firstName", 	
			
			"usr_prfl_coTrvlr_screeText_myCoTrvlr",
			"global_bookingTravelerDetails_screenText_additionalReq",
			"usr_prfl_global_screenText_freqFlyerInfo", 
			"global_buttonText_privacyPolicy",
			"global_textlabel_info", 	
			"travelersDetailsScreen_infoText_tsaRedress", 
			"travelersDetailsScreen_validate_firstName",
			"travelersDetailsScreen_validate_dobFuture", 	
			"travelerDetailsScreen_validate_freqFlyer_lengthCheck",
			"travelerDetailsScreen_validate_freqFlyer_invalid",
			"global_alertText_validate_null_frequentFlyer",
			"global_hintText_gender", 			
			"usr_prfl_alertMsg_freqFlyer_alreadyExist",
			"usr_prfl_alertMsg_signSession_timedOut", 
			"userprofile_globelText_signIn",	
			"global_menuLabel_submit",	
			"global_buttonText_back"
			
	};

	/**
	 * Localized text by content key, filled in onCreate and filled again on every onStart.
	 */
	Hashtable<String, String> hashTable = null;
	/**
	 * Positions picked in the dialogs; they are written by the dialog handlers, while submit finds
	 * the index again from the field text.
	 */
	int indexTitleArray, indexGenderArray, indexSeatPreferenceArray,
			indexMealPreferenceArray, indexSpecialServicesArray;

	/**
	 * Title labels in the order of FlightUtility.titleReqArray, so an index into one selects the
	 * matching request value in the other.
	 */
	String[] titleArray;
	/**
	 * The child list holds 22 meal labels and the non-child list 20; each must keep the order of
	 * the matching FlightUtility request array.
	 */
	String[] mealPreferenceArrayChild, mealPreferenceArrayNonChild;

	/**
	 * Values read from the incoming traveler in onCreate and written into the form by
	 * initScreenData; travelerType is later overwritten from the age computed there.
	 */
	String title, travelerId, airSpclServiceRequest, mealPreference,
			seatPreference, travelerType, gender, lastName, firstName,
			middleName, tsaNumber;

	/**
	 * Number of frequent-flyer rows built so far, which is also the index given to the next row
	 * and to its VO in the updated list.
	 */
	int freqFlyer_viewPosition = 0;

	LayoutInflater mInflater;

	String[] specialServicesArray;
	String[] seatPreferenceArray, genderArray;
	String freqFlyerAirline = "", freqFlyerAirlineCode = "";

	/**
	 * Row view for each row index; removal hides the view instead of removing it, so validation
	 * and data copying skip rows that are not VISIBLE.
	 */
	Hashtable<Integer, View> freqFlyerLayoutHashTable;
	/**
	 * Airline field of each row by index; it holds the same EditText objects as allAirlineCodeEds.
	 */
	Hashtable<Integer, EditText> freqFlyerCodeFieldArray;

	/**
	 * Membership-number field and airline field of each row, by row index.
	 */
	Hashtable<Integer, EditText> allFreqFlyerEds, allAirlineCodeEds;
	/**
	 * Airline name to airline code for every airline already used in a row; onActivityResult
	 * checks it to reject the same airline twice, and row removal frees the name again.
	 */
	Hashtable<String, String> airlineNameHashtable;
	/**
	 * Whether the additional-request section and the frequent-flyer section are open; each arrow
	 * click flips its flag and swaps the section's visibility and arrow icon.
	 */
	boolean isAdditional_request = false;
	/**
	 * Guards the main-menu action so a second tap cannot send a second request; it is cleared on
	 * failed validation, on a missing session, in onStart and when the window regains focus.
	 */
	boolean isFreq_flyer_request = false, isMainMenuClicked = false;
	/**
	 * The first list holds the flight memberships loaded from the traveler; the second holds the
	 * same objects plus rows added here, and its index matches the row index.
	 */
	ArrayList<TravelerMembershipsVO> travelerMembershipsVOArray,
			updatedTravelerMembershipsVOArray;
	/**
	 * Scratch reference that many methods and listeners overwrite; its value after any call is
	 * whatever that call last stored.
	 */
	TravelerMembershipsVO travelerMembershipsVO;

	/**
	 * Kept so dInitMemory can cancel a request still in progress.
	 */
	InsertCoTravelerDetailsMediator addNewTravelerMediator = null;
	UpdateCoTravelerDetailsMediator updateExistingTravelerMediator = null;

	/**
	 * Opens the airline picker for one row instead of letting the field take text; returning true
	 * consumes the touch, so the EditText's own touch handling does not run.
	 */
	OnTouchListener airlineCodeTouchListener = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_UP) {

				// The tag is the row index set in getView, and it is sent along so the result can
				// be put back into the same row.
				int currentViewTag = (Integer) v.getTag();
				Intent intent = new Intent(instance,
						FreqFlyerAirlineScreen.class);
				intent.putExtra("Tag", currentViewTag);
				intent.putExtra("FLOW TYPE", Integer.parseInt(FLOW_TYPE_FLIGHT)); 

				// The picked airline comes back through onActivityResult with this request code.
				startActivityForResult(intent, REQUEST_CODE_FREQ_FLYER_AIRLINE_SCREEN);
			}

			return true;
		}
	};

	/**
	 * Removes a frequent-flyer row by hiding it and marking its VO, so row indexes and list
	 * indexes stay aligned.
	 */
	OnClickListener removeButtonClickListener = new View.OnClickListener() {
		public void onClick(View v) {

			// Row index stored as the delete icon's tag in getView.
			int freqFlyerToBeDeleted = (Integer) v.getTag();
			if (freqFlyerToBeDeleted >= 0) {
				View view = freqFlyerLayoutHashTable.get(freqFlyerToBeDeleted);
				view.setVisibility(View.GONE);
				freqFlyerLayoutHashTable.put(freqFlyerToBeDeleted, view);
				if (freqFlyerToBeDeleted != -1) {
					View freqFlyer_et = freqFlyerCodeFieldArray
							.get(freqFlyerToBeDeleted);
					EditText freqFlyerCodeEdited = (EditText) freqFlyer_et;
					if (freqFlyerCodeEdited.getEditableText() != null) {
						String existingAirline = null;
						existingAirline = freqFlyerCodeEdited
								.getEditableText().toString().trim();
						// Frees the airline name so it can be picked again in another row.
						airlineNameHashtable.remove(existingAirline);
					}
				}
			}
			// Marks the VO at the same index: a saved membership keeps its data and is flagged
			// deleted so the deletion is sent, while a row added here is cleared and flagged
			// newFieldDeleted so submit leaves it out.
			if (updatedTravelerMembershipsVOArray.size() > 0) {
				travelerMembershipsVO = updatedTravelerMembershipsVOArray
						.get(freqFlyerToBeDeleted);
				if (travelerMembershipsVO != null
						&& !(travelerMembershipsVO.isNew()))
					travelerMembershipsVO
							.setIsDeleted(FREQ_FLYER_DELETED_TRUE);
				else if (travelerMembershipsVO != null
						&& travelerMembershipsVO.isNew()) {
					travelerMembershipsVO.setNewFieldDeleted(true);
					travelerMembershipsVO.setCodeName("");
					travelerMembershipsVO.setCodeID("");
				}
				// A non-visible VO makes getView hide the row again when onStart rebuilds the
				// rows.
				travelerMembershipsVO.setVisible(false);
				ll_freq_flyer_layout.invalidate();
			}

		}
	};

	/**
	 * Receives the picked date, stores it as padded month-day-year text and shows it in the field
	 * through ServiceUtilityFunctions.
	 */
	OnDateSetListener mDateSetListener = new OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// DatePicker months start at 0, so getFormatedDate adds one; for example month 0, day
			// 5 becomes "01-05-" followed by the year.
			date_of_birth = getFormatedDate(String.valueOf(monthOfYear) + "-"
					+ String.valueOf(dayOfMonth) + "-" + String.valueOf(year));
			et_Dob.setText(ServiceUtilityFunctions.getMultilinguleDate(
					instance, date_of_birth));
			dateOfBirth = ServiceUtilityFunctions.getMultilinguleDate(instance,
					date_of_birth);
		}
	};

	/**
	 * Must finish loading the traveler and membership data before onStart, because initScreenData
	 * builds the form and rows from these fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		isMainMenuBGWithArrow = false;
		super.onCreate(savedInstanceState,
				R.layout.home_user_profile_cotraveler_details_screen);

		// Loaded here for the dialog handlers set up below; onStart loads it again.
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				instance);

		Intent myIntent = getIntent();
		Bundle bundle = myIntent.getExtras();

		if (bundle != null) {
			coTravelerDetailsSO = (CoTravelerDetailsSO) bundle
					.get("INIT_DATA");
		}

		// Creates empty tables and lists; it must come before the saved-state read, which replaces
		// the updated list.
		initScreenDataStructures();
		if (savedInstanceState != null) {
			// After recreation the saved list, with its typed numbers and deletion flags, replaces
			// the empty one; because it is not empty, the copy from the traveler below is skipped
			// and edits survive.
			updatedTravelerMembershipsVOArray = (ArrayList<TravelerMembershipsVO>) savedInstanceState
					.getSerializable("UpdatedTravelerMembershipsVOArray");
			selectedGender = savedInstanceState
					.getString("SelectedGender");
		}

		if (coTravelerDetailsSO != null) {

			// A traveler with any non-blank first name, last name, birth date or gender counts as
			// existing, so submit updates; otherwise submit inserts.
			if ((coTravelerDetailsSO.getFirstName() != null && coTravelerDetailsSO
					.getFirstName().trim().length() > 0)
					|| (coTravelerDetailsSO.getLastName() != null && coTravelerDetailsSO
							.getLastName().trim().length() > 0)
					|| (coTravelerDetailsSO.getBirthDate() != null && coTravelerDetailsSO
							.getBirthDate().trim().length() > 0)
					|| (coTravelerDetailsSO.getGender() != null && coTravelerDetailsSO
							.getGender().trim().length() > 0)) {
				CoTravelerScreen.newTraveler = false;
			} else {
				CoTravelerScreen.newTraveler = true;
			}
			firstName = coTravelerDetailsSO.getFirstName();
			middleName = coTravelerDetailsSO.getMiddleInitial();
			lastName = coTravelerDetailsSO.getLastName();
			// Slashes become hyphens because the date code splits the birth date on "-" into
			// month, day and year.
			dateOfBirth = coTravelerDetailsSO.getBirthDate().replace("/", "-");
			gender = coTravelerDetailsSO.getGender();
			travelerType = coTravelerDetailsSO.getPassengerType();
			// Only the first preference entry is read; seat, meal and special request stay null
			// when the list is empty.
			if ((coTravelerDetailsSO.getPreference()
					.getTravelerPreferencesVOArray().size()) > 0) {
				seatPreference = coTravelerDetailsSO.getPreference()
						.getTravelerPreferencesVOArray().get(0)
						.getSeatPreference();
				
				mealPreference = (coTravelerDetailsSO.getPreference()
						.getTravelerPreferencesVOArray().get(0)
						.getMealPreference());
				airSpclServiceRequest = (coTravelerDetailsSO.getPreference()
						.getTravelerPreferencesVOArray().get(0)
						.getAirSpecialRequest());
			}
			tsaNumber = coTravelerDetailsSO.getTsaNumber();
			title = coTravelerDetailsSO.getTitle();
			travelerId = coTravelerDetailsSO.getTravelerID();

			if (updatedTravelerMembershipsVOArray == null
					|| updatedTravelerMembershipsVOArray.size() <= 0) {

				if (coTravelerDetailsSO.getUserProfileMembershipVOArray() != null) {
					for (int j = 0; j < coTravelerDetailsSO
							.getUserProfileMembershipVOArray().size(); j++) {
						for (int i = 0; i < coTravelerDetailsSO
								.getUserProfileMembershipVOArray().get(j)
								.getTravelerMembershipsVOArray().size(); i++) {
							// Each membership is copied into a new VO flagged as saved, not
							// removed and visible, so changes on this screen do not touch the
							// objects inside coTravelerDetailsSO.
							travelerMembershipsVO = new TravelerMembershipsVO();

							travelerMembershipsVO.setCodeID(coTravelerDetailsSO
									.getUserProfileMembershipVOArray().get(j)
									.getTravelerMembershipsVOArray().get(i)
									.getCodeID());
							travelerMembershipsVO
									.setCodeName(coTravelerDetailsSO
											.getUserProfileMembershipVOArray()
											.get(j)
											.getTravelerMembershipsVOArray()
											.get(i).getCodeName());
							travelerMembershipsVO
									.setFlowType(coTravelerDetailsSO
											.getUserProfileMembershipVOArray()
											.get(j)
											.getTravelerMembershipsVOArray()
											.get(i).getFlowType());
							travelerMembershipsVO
									.setMembershipNumbers(coTravelerDetailsSO
											.getUserProfileMembershipVOArray()
											.get(j)
											.getTravelerMembershipsVOArray()
											.get(i).getMembershipNumbers());
							travelerMembershipsVO
									.setTravelerID(coTravelerDetailsSO
											.getUserProfileMembershipVOArray()
											.get(j)
											.getTravelerMembershipsVOArray()
											.get(i).getTravelerID());
							travelerMembershipsVO
									.setTravelerMembershipID(coTravelerDetailsSO
											.getUserProfileMembershipVOArray()
											.get(j)
											.getTravelerMembershipsVOArray()
											.get(i).getTravelerMembershipID());
							travelerMembershipsVO.setUserID(coTravelerDetailsSO
									.getUserProfileMembershipVOArray().get(j)
									.getTravelerMembershipsVOArray().get(i)
									.getUserID());
							travelerMembershipsVO.setNew(false);
							travelerMembershipsVO.setNewFieldDeleted(false);
							travelerMembershipsVO.setVisible(true);
							// Only flight memberships are kept; others are not shown and are not
							// part of the list submit sends.
							if (travelerMembershipsVO.getFlowType()
									.equalsIgnoreCase(FLOW_TYPE_FLIGHT)) {

								// The same VO goes into both lists, so a change made through
								// either list shows in the other.
								travelerMembershipsVOArray
										.add(travelerMembershipsVO);
								updatedTravelerMembershipsVOArray
										.add(travelerMembershipsVO);
								// Airlines with both a name and a code are recorded so the picker
								// cannot assign them to another row.
								if (travelerMembershipsVO.getCodeID() != null
										&& travelerMembershipsVO.getCodeID()
												.trim().length() > 0
										&& travelerMembershipsVO.getCodeName() != null
										&& travelerMembershipsVO.getCodeName()
												.trim().length() > 0) {
									airlineNameHashtable.put(
											travelerMembershipsVO.getCodeName(),
											travelerMembershipsVO.getCodeID());
								}
							}
						}
					}
				}
			}
		}
		// Binds the form fields; the listeners below refer to these fields, so binding comes
		// first.
		et_firstName = (EditText) findViewById(R.id.usr_prfl_coTrvlr_dtl_first_name_et);
		et_middleInitial = (EditText) findViewById(R.id.usr_prfl_coTrvlr_dtl_middle_name_et);
		et_lastName = (EditText) findViewById(R.id.usr_prfl_coTrvlr_dtl_last_name_et);
		et_Dob = (EditText) findViewById(R.id.usr_prfl_coTrvlr_dtl_dob_et);
		et_gender = (EditText) findViewById(R.id.usr_prfl_coTrvlr_dtl_gender_et);
		et_airSeatPreference = (EditText) findViewById(R.id.usr_prfl_coTrvlr_dtl_seat_preference);
		et_airMealPreference = (EditText) findViewById(R.id.usr_prfl_coTrvlr_dtl_meal_preference);
		et_airSpecialService = (EditText) findViewById(R.id.usr_prfl_coTrvlr_dtl_special_services);
		et_tsaRerdress = (EditText) findViewById(R.id.usr_prfl_coTrvlr_dtl_tsa_redress);
		iv_tsaRedressInfo = (ImageView) findViewById(R.id.usr_prfl_coTrvlr_dtl_tsa_redress_info_icon);
		tv_additionalRequest = (TextView) findViewById(R.id.usr_prfl_coTrvlr_dtl_additonal_requests_drop_down);
		tv_fullName_coTraveler = (TextView) findViewById(R.id.usr_prfl_coTrvlr_dtl_name_tv);
		tv_title_dropDown = (EditText) findViewById(R.id.usr_prfl_coTrvlr_dtl_trvlr_title_et);
		ll_freq_flyer_layout = (LinearLayout) findViewById(R.id.usr_prfl_coTrvlr_dtl_freqflyer_layout);
		tv_privacy_policy_link = (TextView) findViewById(R.id.usr_prfl_coTrvlr_dtl_privacyPolicy_tv);
		iv_add_freqFlyer_layout = (ImageView) findViewById(R.id.usr_prfl_coTrvlr_dtl_add_button);
		tv_freqFlyerInfo = (TextView) findViewById(R.id.usr_prfl_coTrvlr_dtl_freqflyer_info_drop_down);
		iv_freqFlyer_dropDown_arrow = (ImageView) findViewById(R.id.usr_prfl_coTrvlr_dtl_freqflyer_arrow);
		iv_additionalRequest_dropDown_arrow = (ImageView) findViewById(R.id.usr_prfl_coTrvlr_dtl_additional_requests_arrow);
		ll_freq_flyer_info_layout = (LinearLayout) findViewById(R.id.usr_prfl_coTrvlr_dtl_freqflyerInformation_layout);
		ll_additional_request_layout = (LinearLayout) findViewById(R.id.usr_prfl_coTrvlr_dtl_additonal_requests_Linearlayout);

		iv_additionalRequest_dropDown_arrow
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if (isAdditional_request) {
							isAdditional_request = false;
							ll_additional_request_layout
									.setVisibility(View.GONE);
							iv_additionalRequest_dropDown_arrow
									.setImageResource(R.drawable.air_trvl_det_white_arrow_up);
						} else {
							isAdditional_request = true;
							ll_additional_request_layout
									.setVisibility(View.VISIBLE);
							iv_additionalRequest_dropDown_arrow
									.setImageResource(R.drawable.air_trvl_det_white_arrow_down);
						}
					}
				});
		iv_freqFlyer_dropDown_arrow.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (isFreq_flyer_request) {
					isFreq_flyer_request = false;
					ll_freq_flyer_info_layout.setVisibility(View.GONE);
					iv_freqFlyer_dropDown_arrow
							.setImageResource(R.drawable.air_trvl_det_white_arrow_up);
				} else {
					isFreq_flyer_request = true;
					ll_freq_flyer_info_layout.setVisibility(View.VISIBLE);
					iv_freqFlyer_dropDown_arrow
							.setImageResource(R.drawable.air_trvl_det_white_arrow_down);
				}
			}
		});
		iv_add_freqFlyer_layout.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// With at least one row, the newest row must pass validateFreqFlyerNumber before
				// another is added; a hidden or absent newest row passes.
				if (freqFlyer_viewPosition > 0) {
					if (validateFreqFlyerNumber(freqFlyer_viewPosition - 1)) {
						addFrequentFlyerLayout(freqFlyer_viewPosition);
						// The new VO is inserted at the same index as the new row;
						// freqFlyer_viewPosition equals the list size after initScreenData, so it
						// goes at the end.
						setDataInTravelerMembershipVO(freqFlyer_viewPosition);

						freqFlyer_viewPosition++;
					}
				} else {
					addFrequentFlyerLayout(freqFlyer_viewPosition);
					setDataInTravelerMembershipVO(freqFlyer_viewPosition);
					freqFlyer_viewPosition++;
				}
			}
		});

		tv_title_dropDown.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// Acts on finger-up only, and returning true keeps the keyboard from opening for
				// this choice field.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					tv_title_dropDown.requestFocus();
					if (manageTtile == null) {
						manageTtile = new AlertDialog.Builder(instance);
						manageTtile
								.setTitle(hashTable
										.get("travelersDetailsScreen_dialogtitle_title_title"));
						manageTtile.setItems(titleArray,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										indexTitleArray = which;
										tv_title_dropDown
												.setText(titleArray[which]);
										// The title picks a gender: Mr gives male, Mrs, Ms and
										// Miss give female, and "--", Dr and Rev put back the
										// gender chosen before.
										if (tv_title_dropDown
												.getEditableText()
												.toString()
												.equalsIgnoreCase(
														hashTable
																.get("travelersDetailsScreen_arrayData_title_Mr"))) {
											et_gender
													.setText(hashTable
															.get("travelersDetailsScreen_textLabel_maleGender"));
											selectedGender = hashTable
													.get("travelersDetailsScreen_textLabel_maleGender");
										} else if ((tv_title_dropDown
												.getEditableText()
												.toString()
												.equalsIgnoreCase(
														hashTable
																.get("travelersDetailsScreen_arrayData_title_Mrs")))
												|| (tv_title_dropDown
														.getEditableText()
														.toString()
														.equalsIgnoreCase(
																hashTable
																		.get("travelersDetailsScreen_arrayData_title_Ms")))) {
											et_gender
													.setText(hashTable
															.get("travelersDetailsScreen_textLabel_femaleGender"));
											selectedGender = hashTable
													.get("travelersDetailsScreen_textLabel_femaleGender");
										} else if (tv_title_dropDown
												.getEditableText()
												.toString()
												.equalsIgnoreCase(
														hashTable
																.get("travelersDetailsScreen_arrayData_title_Miss"))) {
											et_gender
													.setText(hashTable
															.get("travelersDetailsScreen_textLabel_femaleGender"));
											selectedGender = hashTable
													.get("travelersDetailsScreen_textLabel_femaleGender");
										} else if (tv_title_dropDown
												.getEditableText().toString()
												.equalsIgnoreCase("--")
												|| tv_title_dropDown
														.getEditableText()
														.toString()
														.equalsIgnoreCase(
																hashTable
																		.get("travelersDetailsScreen_arrayData_title_Dr"))
												|| tv_title_dropDown
														.getEditableText()
														.toString()
														.equalsIgnoreCase(
																hashTable
																		.get("travelersDetailsScreen_arrayData_title_Rev"))) {
											et_gender.setText(selectedGender);
										}

										// Cleared so the next touch can build a new dialog.
										manageTtile = null;
									}
								});
						manageTtile
								.setOnCancelListener(new DialogInterface.OnCancelListener() {
									public void onCancel(
											DialogInterface dialog) {
										manageTtile = null;
									}
								});
						manageTtile.show();
					}
				}

				return true;
			}
		});

		et_Dob.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Opens a picker only when none exists or the last one is no longer showing.
					if ((datePicker == null)
							|| ((datePicker != null) && !datePicker
									.isShowing())) {
						GregorianCalendar c = new GregorianCalendar();
						int cyear = c.get(Calendar.YEAR);
						int cmonth = c.get(Calendar.MONTH);
						int cday = c.get(Calendar.DAY_OF_MONTH);
						// With no birth date yet, the picker starts 38 years before today; for
						// example month index 2 and day 7 become "03-07-" followed by the year
						// minus 38.
						if (dateOfBirth.equalsIgnoreCase("")) {
							cmonth = cmonth + 1;
							String strMonth = String.valueOf(cmonth);
							if (strMonth.length() <= 1) {
								strMonth = "0" + strMonth;
							}
							String strDay = String.valueOf(cday);
							if (strDay.length() <= 1) {
								strDay = "0" + strDay;
							}
							date_of_birth = strMonth + "-" + strDay + "-"
									+ (cyear - 38);
						} else {
							// An existing birth date is expected as month-day-year joined by "-";
							// its first three parts are reused as they are.
							String[] tempDob = dateOfBirth.split("-");
							date_of_birth = tempDob[0] + "-" + tempDob[1] + "-"
									+ tempDob[2];
						}
						// The text goes back into a calendar so the picker gets a zero-based
						// month, such as "03-07-…" giving month 2 and day 7.
						GregorianCalendar tempDate = getGreDateFromString(date_of_birth);
						cyear = tempDate.get(GregorianCalendar.YEAR);
						cmonth = tempDate.get(GregorianCalendar.MONTH);
						cday = tempDate.get(GregorianCalendar.DAY_OF_MONTH);

						datePicker = new DatePickerDialog(instance,
								mDateSetListener, cyear, cmonth, cday);
						datePicker.show();
					}
				}

				return true;
			}
		});

		et_gender.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {
					et_gender.requestFocus();
					if (manageGender == null) {
						manageGender = new AlertDialog.Builder(instance);
						manageGender
								.setTitle(hashTable
										.get("travelerDetailsScreen_hintText_gender"));
						manageGender.setItems(genderArray,
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										indexGenderArray = which;
										et_gender
												.setText(genderArray[which]);
										selectedGender = genderArray[which];
										manageGender = null;
									}
								});
						manageGender
								.setOnCancelListener(new DialogInterface.OnCancelListener() {
									public void onCancel(
											DialogInterface dialog) {
										manageGender = null;
									}
								});
						manageGender.show();
					}
				}

				return true;
			}
		});

		et_airSeatPreference.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {
					et_airSeatPreference.requestFocus();
					if (manageSeat == null) {
						manageSeat = new AlertDialog.Builder(instance);
						manageSeat
								.setTitle(hashTable
										.get("travelersDetailsScreen_dialogtitle_seatPref_title"));
						manageSeat
								.setItems(
										seatPreferenceArray,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												indexSeatPreferenceArray = which;
												et_airSeatPreference
														.setText(seatPreferenceArray[which]);
												manageSeat = null;
											}
										});
						manageSeat
								.setOnCancelListener(new DialogInterface.OnCancelListener() {
									public void onCancel(
											DialogInterface dialog) {
										manageSeat = null;
									}
								});
						manageSeat.show();
					}
				}

				return true;
			}
		});

		et_airMealPreference.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {
					et_airMealPreference.requestFocus();
					if (manageMealPreference == null) {
						manageMealPreference = new AlertDialog.Builder(instance);
						manageMealPreference
								.setTitle(hashTable
										.get("travelersDetailsScreen_dialogtitle_mealPref_title"));
						// The child list adds infant and child meals; when travelerType is null or
						// empty no list is set and no dialog is shown.
						if (travelerType != null && (travelerType.length() > 0)) {

							if (travelerType.equalsIgnoreCase("CHILD")) {
								manageMealPreference
										.setItems(
												mealPreferenceArrayChild,
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														indexMealPreferenceArray = which;
														et_airMealPreference
																.setText(mealPreferenceArrayChild[which]);
														manageMealPreference = null;
													}
												});
								manageMealPreference
										.setOnCancelListener(new DialogInterface.OnCancelListener() {
											public void onCancel(
													DialogInterface dialog) {
												manageMealPreference = null;
											}
										});
								manageMealPreference.show();
							} else // Non Child
							{
								manageMealPreference
										.setItems(
												mealPreferenceArrayNonChild,
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														indexMealPreferenceArray = which;
														et_airMealPreference
																.setText(mealPreferenceArrayNonChild[which]);
														manageMealPreference = null;
													}
												});
								manageMealPreference
										.setOnCancelListener(new DialogInterface.OnCancelListener() {
											public void onCancel(
													DialogInterface dialog) {
												manageMealPreference = null;
											}
										});
								manageMealPreference.show();
							}
						}
					}
				}

				return true;
			}
		});

		et_airSpecialService.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {

					et_airSpecialService.requestFocus();
					if (manageSpecialServices == null) {
						manageSpecialServices = new AlertDialog.Builder(
								instance);
						manageSpecialServices
								.setTitle(hashTable
										.get("travelersDetailsScreen_dialogtitle_spService_title"));
						manageSpecialServices
								.setItems(
										specialServicesArray,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												indexSpecialServicesArray = which;
												et_airSpecialService
														.setText(specialServicesArray[which]);
												manageSpecialServices = null;
											}
										});
						manageSpecialServices
								.setOnCancelListener(new DialogInterface.OnCancelListener() {
									public void onCancel(
											DialogInterface dialog) {
										manageSpecialServices = null;
									}
								});
						manageSpecialServices.show();
					}
				}

				return true;
			}
		});

		tv_privacy_policy_link.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				// Opens the privacy-policy page in the web-view screen, using the link from
				// CheapoairConfiguration and localized title and button texts.
				AbstractMediator.pushWebViewScreen(instance, webScreen,
						SCREEN_WEB_VIEW,
						CheapoairConfiguration.getWeblinkURL(2),
						hashTable.get("global_screenTitle_privacyPolicy"),
						hashTable.get("global_screenTitle_privacyPolicy"),
						hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"),
						"You can use pinch to zoom to view finer text.", null);
			}
		});

		iv_tsaRedressInfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AbstractMediator.showPopupForMessageDisplay(instance,
						hashTable.get("global_textlabel_info"),
						hashTable.get("travelersDetailsScreen_infoText_tsaRedress"),
	 	 				hashTable
								.get("global_alertText_Ok"));
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Re-enables submit whenever the screen starts again, for example after returning from the
		// airline picker.
		isMainMenuClicked = false;
		hashTable = null;
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				instance);
		setHelpText(hashTable.get("usr_prfl_coTravelerDetails_helpText"));

		// Arrays are rebuilt before the form is filled, because initScreenData looks up labels in
		// them by index.
		initScreenArrays();
		initScreenData();
		tv_title_dropDown.requestFocus();

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			// Regaining focus, for example after a popup closes, allows the main-menu action
			// again.
			isMainMenuClicked = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Creates the empty row tables, both membership lists and the airline-name table; onCreate
	 * calls it before reading saved state or the traveler.
	 */
	public void initScreenDataStructures() {
		allFreqFlyerEds = new Hashtable<Integer, EditText>();
		allAirlineCodeEds = new Hashtable<Integer, EditText>();
		updatedTravelerMembershipsVOArray = new ArrayList<TravelerMembershipsVO>();

		travelerMembershipsVOArray = new ArrayList<TravelerMembershipsVO>();

		freqFlyerCodeFieldArray = new Hashtable<Integer, EditText>();
		freqFlyerLayoutHashTable = new Hashtable<Integer, View>();

		airlineNameHashtable = new Hashtable<String, String>();

	}

	/**
	 * Adds one row at indexOfView; rows are added from 0 upward, so the index never passes the
	 * container's child count.
	 */
	public void addFrequentFlyerLayout(int indexOfView) {
		// getView inflates with this inflater, so it must be set before the call.
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View convertView = getView(indexOfView);
		freqFlyerLayoutHashTable.put(indexOfView, convertView);
		ll_freq_flyer_layout.addView(
				freqFlyerLayoutHashTable.get(indexOfView), indexOfView);
	}

	/**
	 * Inflates a new row, registers its fields in the tables under indexOfView and fills it from
	 * the VO at that index.
	 */
	public View getView(int indexOfView) {

		ViewHolder holder = null;
		View convertView = null;
		// convertView was just set to null, so this branch runs on every call and each call
		// inflates a new row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.home_user_prfl_mydtls_freqflyer_item, null);
			holder.et_airlineName = (EditText) convertView
					.findViewById(R.id.usr_prfl_my_dtls_freqflyer_airline_name);
			holder.et_freqFlyerCode = (EditText) convertView
					.findViewById(R.id.usr_prfl_my_dtls_freqflyer_fflyercode);
			holder.iv_deleteFreqFlyerLayout = (ImageView) convertView
					.findViewById(R.id.usr_prfl_my_dtls_freqflyer_delete_icon);

			holder.et_airlineName.setOnTouchListener(airlineCodeTouchListener);
			holder.iv_deleteFreqFlyerLayout
					.setOnClickListener(removeButtonClickListener);

			// Every row uses the same view IDs, so the framework's own state restore is turned off
			// here to keep it from writing one row's text into another.
			holder.et_airlineName.setSaveEnabled(false);
			holder.et_freqFlyerCode.setSaveEnabled(false);

			// The index goes into each tag so the airline and delete listeners can find their row
			// in the tables and list.
			holder.et_airlineName.setTag(indexOfView);
			holder.et_freqFlyerCode.setTag(indexOfView);
			holder.iv_deleteFreqFlyerLayout.setTag(indexOfView);
			convertView.setTag(indexOfView);
		}

		// The airline field goes into two tables under the same index: onActivityResult and
		// removal read one, validation reads the other.
		freqFlyerCodeFieldArray.put(indexOfView, holder.et_airlineName);
		allFreqFlyerEds.put(indexOfView, holder.et_freqFlyerCode);
		allAirlineCodeEds.put(indexOfView, holder.et_airlineName);

		// The loaded list is used when it reaches this index; otherwise the row comes from the
		// updated list, which holds rows added here and rows restored from saved state.
		if (travelerMembershipsVOArray != null
				&& travelerMembershipsVOArray.size() > indexOfView) {

			travelerMembershipsVO = null;

			travelerMembershipsVO = travelerMembershipsVOArray.get(indexOfView);
			if (travelerMembershipsVO != null
					&& travelerMembershipsVO.getIsDeleted() == FREQ_FLYER_DELETED_FALSE
					&& travelerMembershipsVO.isVisible()) {
				// Rows added here let the user pick an airline; for saved memberships the airline
				// field is disabled and only shows the stored name.
				if (travelerMembershipsVO.isNew()) {
					holder.et_airlineName.setEnabled(true);
					holder.et_airlineName.setClickable(true);
					holder.et_airlineName.setFocusable(true);
					// A row whose added VO was cleared on removal is left blank.
					if (!travelerMembershipsVO.isNewFieldDeleted()) {
						holder.et_airlineName.setText(travelerMembershipsVO
								.getCodeName());
						holder.et_freqFlyerCode
								.setText(travelerMembershipsVO
										.getMembershipNumbers());
					}
				} else {
					holder.et_airlineName.setEnabled(false);
					holder.et_airlineName.setClickable(false);
					holder.et_airlineName.setFocusable(false);
					holder.et_airlineName.setText(travelerMembershipsVO
							.getCodeName());
					holder.et_freqFlyerCode.setText(travelerMembershipsVO
							.getMembershipNumbers());
				}
			} else if (travelerMembershipsVO != null
					&& !travelerMembershipsVO.isVisible()) {

				// A VO flagged not visible produces a row that is GONE from the start, so
				// rebuilding keeps removed rows hidden at their index.
				holder.et_airlineName.setVisibility(View.GONE);
				holder.et_freqFlyerCode.setVisibility(View.GONE);
				holder.iv_deleteFreqFlyerLayout.setVisibility(View.GONE);
				convertView.setVisibility(View.GONE);

			}
		}

		else if (updatedTravelerMembershipsVOArray != null
				&& updatedTravelerMembershipsVOArray.size() > indexOfView) {

			travelerMembershipsVO = null;

			travelerMembershipsVO = updatedTravelerMembershipsVOArray
					.get(indexOfView);
			if (travelerMembershipsVO != null
					&& travelerMembershipsVO.getIsDeleted() == FREQ_FLYER_DELETED_FALSE
					&& travelerMembershipsVO.isVisible()) {
				if (travelerMembershipsVO.isNew()) {
					holder.et_airlineName.setEnabled(true);
					holder.et_airlineName.setClickable(true);
					holder.et_airlineName.setFocusable(true);
					if (!travelerMembershipsVO.isNewFieldDeleted()) {
						holder.et_airlineName.setText(travelerMembershipsVO
								.getCodeName());
						holder.et_freqFlyerCode
								.setText(travelerMembershipsVO
										.getMembershipNumbers());
					}
				} else {
					holder.et_airlineName.setEnabled(false);
					holder.et_airlineName.setClickable(false);
					holder.et_airlineName.setFocusable(false);
					holder.et_airlineName.setText(travelerMembershipsVO
							.getCodeName());
					holder.et_freqFlyerCode.setText(travelerMembershipsVO
							.getMembershipNumbers());
				}
			} else if (travelerMembershipsVO != null
					&& !travelerMembershipsVO.isVisible()) {

				holder.et_airlineName.setVisibility(View.GONE);
				holder.et_freqFlyerCode.setVisibility(View.GONE);
				holder.iv_deleteFreqFlyerLayout.setVisibility(View.GONE);
				convertView.setVisibility(View.GONE);

			}
		}

		return convertView;
	}

	/**
	 * Holds the airline field, number field and delete icon of the row that getView is building.
	 */
	public static class ViewHolder {

		EditText et_airlineName;
		EditText et_freqFlyerCode;
		ImageView iv_deleteFreqFlyerLayout;

	}

	/**
	 * REQUEST_CODE_FREQ_FLYER_AIRLINE_SCREEN is the request code used in airlineCodeTouchListener. The result is delivered just
	 * before onResume, after the rows were rebuilt in onStart, so the field found by tag belongs
	 * to the current rows.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == REQUEST_CODE_FREQ_FLYER_AIRLINE_SCREEN
				&& resultCode == Activity.RESULT_OK) {
			// On RESULT_OK the picker is expected to return "AirlineName", "AirlineCode" and the
			// row "Tag".
			freqFlyerAirline = intent.getExtras().getString("AirlineName");
			freqFlyerAirlineCode = intent.getExtras().getString("AirlineCode");
			int view_tag = intent.getExtras().getInt("Tag");
			if (view_tag != -1) {
				// The row's airline field and its VO are both found by the returned tag.
				View v = freqFlyerCodeFieldArray.get(view_tag);
				EditText freqFlyerCodeEdited = (EditText) v;
				String existingAirline = null;
				if (freqFlyerCodeEdited.getEditableText() != null)
					existingAirline = freqFlyerCodeEdited.getEditableText()
							.toString().trim();

				travelerMembershipsVO = updatedTravelerMembershipsVOArray
						.get(view_tag);
				// A different airline not used elsewhere replaces the row's current one: the old
				// name leaves the table, the new name and code enter it, and the VO gets both; for
				// example a row showing A that picks B frees A and records B.
				if (existingAirline != null
						&& !existingAirline.equalsIgnoreCase(freqFlyerAirline)
						&& !airlineNameHashtable.containsKey(freqFlyerAirline)) {
					airlineNameHashtable.remove(existingAirline);
					freqFlyerCodeEdited.setText(freqFlyerAirline);
					airlineNameHashtable.put(freqFlyerAirline,
							freqFlyerAirlineCode);
					travelerMembershipsVO.setCodeID(freqFlyerAirlineCode);
					travelerMembershipsVO.setCodeName(freqFlyerAirline);

				} else if (existingAirline != null
						&& !existingAirline.equalsIgnoreCase(freqFlyerAirline)
						&& airlineNameHashtable.containsKey(freqFlyerAirline)) {

					// Picking an airline already used by another row shows a popup and leaves the
					// row unchanged; picking the row's own airline again does nothing.
					AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable.get("global_screentitle_cheapoair"),
									hashTable.get("usr_prfl_alertMsg_freqFlyer_alreadyExist"),
									hashTable.get("global_alertText_Ok"));
					freqFlyerCodeEdited.requestFocus();
				}

			}

		}
	}

	// *******************MAINMENU CODE STARTS HERE***************************
	@Override
	protected void onMainMenuClicked(){
		// The flag check stops a second tap from starting another request while one is being
		// prepared or sent.
		super.onMainMenuClicked();
		if (!isMainMenuClicked) {
			isMainMenuClicked = true;
			if (validateScreenData()) {
				// Store the entered frequent flyer numbers in the membership VOs
				setFrequentFlyerData();
				// A fresh request object is built, so only the values set below are sent.
				coTravelerDetailsSO = new CoTravelerDetailsSO();
				coTravelerDetailsSO
						.setBirthDate(ServiceUtilityFunctions
								.convertTravelersDOBToUTCFormatOne(et_Dob
										.getEditableText().toString().trim()));

				coTravelerDetailsSO
						.setFirstName(et_firstName.getEditableText().toString()
								.replaceAll("\\s+", " ").trim());
				coTravelerDetailsSO.setLastName(et_lastName.getEditableText()
						.toString().replaceAll("\\s+", " ").trim());
				// Each choice field's text is matched back to its index in the local label array,
				// and that index picks the request value from FlightUtility; text that matches
				// nothing, such as an empty field, gives index 0.
				coTravelerDetailsSO
						.setSeatPreference(FlightUtility.seatPreferenceServerReqArrayUserProfile[getIndexOfSeatPreference(et_airSeatPreference
								.getEditableText().toString().trim())]);
				coTravelerDetailsSO.setUserID("0");
				coTravelerDetailsSO
						.setUserGuid(AppPreference.getAppPreference(instance,
								"user_guid", null));
				coTravelerDetailsSO
						.setGender(FlightUtility.genderReqArrayUserProfile[getIndexOfGender(et_gender
								.getEditableText().toString().trim())]);
				coTravelerDetailsSO
						.setTitle(FlightUtility.titleReqArray[getIndexOfTitle(tv_title_dropDown
								.getEditableText().toString().trim())]);
				coTravelerDetailsSO
						.setAirSpecialServiceRequest(FlightUtility.specialServicesServerReqArrayUserProfile[getIndexOfAirSpecialService(et_airSpecialService
								.getEditableText().toString().trim())]);
				// travelerType comes from the age computed in initScreenData; "CHILD" selects the
				// child meal list, which has the infant and child meals at different positions.
				if (travelerType.equalsIgnoreCase("CHILD"))
					coTravelerDetailsSO
							.setMealPreference(FlightUtility.mealPreferenceServerReqArrayUserProfileChild[getIndexOfMealPreferenceChild(et_airMealPreference
									.getEditableText().toString().trim())]);
				else
					// Non Child
					coTravelerDetailsSO
							.setMealPreference(FlightUtility.mealPreferenceServerReqArrayUserProfileNonChild[getIndexMealPreferenceAdult(et_airMealPreference
									.getEditableText().toString().trim())]);

				if (et_middleInitial.getEditableText() != null
						&& et_middleInitial.getEditableText().toString().trim()
								.length() > 0)
					coTravelerDetailsSO.setMiddleInitial(et_middleInitial
							.getEditableText().toString().trim());
				else
					coTravelerDetailsSO.setMiddleInitial("");

				// A traveler ID is set only when the incoming traveler had one.
				if (travelerId != null && travelerId.length() > 0)
					coTravelerDetailsSO.setTravelerID(travelerId);
				if (et_tsaRerdress.getEditableText() != null
						&& et_tsaRerdress.getEditableText().toString().trim()
								.length() > 0)
					coTravelerDetailsSO.setTsaNumber(et_tsaRerdress
							.getEditableText().toString().trim());
				else
					coTravelerDetailsSO.setTsaNumber("");

				// Removed saved memberships stay in the list with their deleted flag; rows added
				// here and then removed are left out.
				ArrayList<TravelerMembershipsVO> membershipArray = new ArrayList<TravelerMembershipsVO>();
				for (int i = 0; i < updatedTravelerMembershipsVOArray.size(); i++) {
					travelerMembershipsVO = updatedTravelerMembershipsVOArray
							.get(i);
					if (!travelerMembershipsVO.isNewFieldDeleted()) {
						membershipArray.add(travelerMembershipsVO);
					}
				}
				coTravelerDetailsSO
						.setTravelerMembershipVOArray(membershipArray);

				// The stored user GUID decides between sending the request and showing the
				// session-timeout popup with its sign-in option.
				if (AppPreference.getAppPreference(instance,
						"user_guid", null) != null) {

					// The static flag set in onCreate chooses between the insert and the update
					// mediator.
					if (CoTravelerScreen.newTraveler) {
						addNewTravelerMediator = new InsertCoTravelerDetailsMediator(
								instance);
						AbstractMediator.launchMediator(addNewTravelerMediator,
								coTravelerDetailsSO, false);
					} else {
						updateExistingTravelerMediator = new UpdateCoTravelerDetailsMediator(
								instance);
						AbstractMediator.launchMediator(
								updateExistingTravelerMediator,
								coTravelerDetailsSO, false);
					}
				} else {
					// Cleared so the user can submit again after signing in.
					isMainMenuClicked = false;
					AbstractMediator
							.showPopupForCPSessionTimeOut(
									instance,
									hashTable.get("global_screentitle_cheapoair"),
									hashTable
											.get("usr_prfl_alertMsg_signSession_timedOut"),
									hashTable.get("global_alertText_Ok"),
									hashTable.get("userprofile_globelText_signIn"),
	 	 							hashTable.get("global_menuLabel_submit"),
									hashTable.get("global_buttonText_back"));
				}
			} else
				isMainMenuClicked = false;
		}
	}

	/**
	 * Copies each visible row's typed membership number into the VO at the same index; hidden rows
	 * keep their earlier values.
	 */
	public void setFrequentFlyerData() {
		Enumeration<Integer> enumerator = freqFlyerLayoutHashTable.keys();
		while (enumerator.hasMoreElements()) {
			int key = enumerator.nextElement();
			View view = freqFlyerLayoutHashTable.get(key);
			if (view.getVisibility() == View.VISIBLE) {
				TravelerMembershipsVO travelerMembershipVO = updatedTravelerMembershipsVOArray
						.get(key);
				String freqFlyer_membership_no = allFreqFlyerEds.get(key)
						.getEditableText().toString().trim();
				travelerMembershipVO
						.setMembershipNumbers(freqFlyer_membership_no);
			}
		}
	}

	/**
	 * Parses month-day-year text; for example "03-07-…" gives a calendar with month index 2 and
	 * day 7. Text with fewer than three parts or non-numeric parts throws.
	 */
	GregorianCalendar getGreDateFromString(String date) {
		String[] temp = date.split("-");
		GregorianCalendar g = new GregorianCalendar(Integer.parseInt(temp[2]),
				Integer.parseInt(temp[0]) - 1, Integer.parseInt(temp[1]));
		return g;
	}

	/**
	 * Takes a zero-based month, adds one and pads month and day to two digits; for example
	 * "11-9-…" becomes "12-09-…". The year part is returned as it is.
	 */
	String getFormatedDate(String date) {
		String[] temp = date.split("-");

		int month = Integer.parseInt(temp[0]);
		month++;
		temp[0] = month + "";

		if (temp[0].trim().length() < 2) {
			temp[0] = "0" + temp[0];
		}
		if (temp[1].length() < 2) {
			temp[1] = "0" + temp[1];
		}

		return temp[0] + "-" + temp[1] + "-" + temp[2];
	}

	/**
	 * Rebuilds every choice list from the current strings; index 0 of the title list is the "--"
	 * entry, which the title dialog treats as no title.
	 */
	public void initScreenArrays() {

		titleArray = new String[7];
		titleArray[0] = "--";
		titleArray[1] = hashTable
				.get("travelersDetailsScreen_arrayData_title_Mr");
		titleArray[2] = hashTable
				.get("travelersDetailsScreen_arrayData_title_Mrs");
		titleArray[3] = hashTable
				.get("travelersDetailsScreen_arrayData_title_Miss");
		titleArray[4] = hashTable
				.get("travelersDetailsScreen_arrayData_title_Ms");
		titleArray[5] = hashTable
				.get("travelersDetailsScreen_arrayData_title_Dr");
		titleArray[6] = hashTable
				.get("travelersDetailsScreen_arrayData_title_Rev");

		genderArray = new String[2];
		genderArray[0] = hashTable
				.get("travelersDetailsScreen_textLabel_maleGender");
		genderArray[1] = hashTable
				.get("travelersDetailsScreen_textLabel_femaleGender");

		seatPreferenceArray = new String[3];
		seatPreferenceArray[0] = hashTable
				.get("travelersDetailsScreen_arrayData_seatPref_anySeat");
		seatPreferenceArray[1] = hashTable
				.get("travelersDetailsScreen_arrayData_seatPref_aisleSeat");
		seatPreferenceArray[2] = hashTable
				.get("travelersDetailsScreen_arrayData_seatPref_windowSeat");

		specialServicesArray = new String[7];
		specialServicesArray[0] = hashTable
				.get("travelersDetailsScreen_arrayData_spService_noService");
		specialServicesArray[1] = hashTable
				.get("travelersDetailsScreen_arrayData_spService_blindPassengerService");
		specialServicesArray[2] = hashTable
				.get("travelersDetailsScreen_arrayData_spService_deafPassengerService");
		specialServicesArray[3] = hashTable
				.get("travelersDetailsScreen_arrayData_spService_stretcherService");
		specialServicesArray[4] = hashTable
				.get("travelersDetailsScreen_arrayData_spService_wheelchairService");
		specialServicesArray[5] = hashTable
				.get("travelersDetailsScreen_arrayData_spService_wheelchairstairsService");
		specialServicesArray[6] = hashTable
				.get("travelersDetailsScreen_arrayData_spService_wheelchairSeatService");

		// Order here must follow FlightUtility.mealPreferenceServerReqArrayUserProfileNonChild,
		// since submit sends the request value at the same index.
		mealPreferenceArrayNonChild = new String[20];
		mealPreferenceArrayNonChild[0] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_anyMeal");
		mealPreferenceArrayNonChild[1] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_asianMeal");
		mealPreferenceArrayNonChild[2] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_blandMeal");
		mealPreferenceArrayNonChild[3] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_diabeticMeal");
		mealPreferenceArrayNonChild[4] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_glutenMeal");
		mealPreferenceArrayNonChild[5] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_hinduMeal");
		mealPreferenceArrayNonChild[6] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_kosherMeal");
		mealPreferenceArrayNonChild[7] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_lowcalorieMeal");
		mealPreferenceArrayNonChild[8] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_lowcarbohydrateMeal");
		mealPreferenceArrayNonChild[9] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_lowcholeMeal");
		mealPreferenceArrayNonChild[10] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_lowsodium");
		mealPreferenceArrayNonChild[11] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_muslimMeal");
		mealPreferenceArrayNonChild[12] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_nonlactoseMeal");
		mealPreferenceArrayNonChild[13] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_nosaltMeal");
		mealPreferenceArrayNonChild[14] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_peanutfreeMeal");
		mealPreferenceArrayNonChild[15] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_rawvegMeal");
		mealPreferenceArrayNonChild[16] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_seafoodMeal");
		mealPreferenceArrayNonChild[17] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_specMeal");
		mealPreferenceArrayNonChild[18] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_vegMeal");
		mealPreferenceArrayNonChild[19] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_lactoMeal");

		// Same meals as the non-child list with infant meal at 3 and child meal at 5, so every
		// later entry moves; the order must follow the child request array.
		mealPreferenceArrayChild = new String[22];
		mealPreferenceArrayChild[0] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_anyMeal");
		mealPreferenceArrayChild[1] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_asianMeal");
		mealPreferenceArrayChild[2] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_blandMeal");
		mealPreferenceArrayChild[3] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_infBabyMeal");
		mealPreferenceArrayChild[4] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_diabeticMeal");
		mealPreferenceArrayChild[5] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_ChildMeal");
		mealPreferenceArrayChild[6] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_glutenMeal");
		mealPreferenceArrayChild[7] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_hinduMeal");
		mealPreferenceArrayChild[8] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_kosherMeal");
		mealPreferenceArrayChild[9] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_lowcalorieMeal");
		mealPreferenceArrayChild[10] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_lowcarbohydrateMeal");
		mealPreferenceArrayChild[11] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_lowcholeMeal");
		mealPreferenceArrayChild[12] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_lowsodium");
		mealPreferenceArrayChild[13] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_muslimMeal");
		mealPreferenceArrayChild[14] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_nonlactoseMeal");
		mealPreferenceArrayChild[15] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_nosaltMeal");
		mealPreferenceArrayChild[16] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_peanutfreeMeal");
		mealPreferenceArrayChild[17] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_rawvegMeal");
		mealPreferenceArrayChild[18] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_seafoodMeal");
		mealPreferenceArrayChild[19] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_specMeal");
		mealPreferenceArrayChild[20] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_vegMeal");
		mealPreferenceArrayChild[21] = hashTable
				.get("travelersDetailsScreen_arrayData_mealPref_lactoMeal");
	}

	/**
	 * Writes the loaded values into the form or shows hints for blank ones, works out CHILD or
	 * ADULT from the birth date, and rebuilds all frequent-flyer rows.
	 */
	public void initScreenData() {

		tv_additionalRequest.setText(hashTable
				.get("global_bookingTravelerDetails_screenText_additionalReq"));
		tv_freqFlyerInfo.setText(hashTable
				.get("usr_prfl_global_screenText_freqFlyerInfo"));
		tv_privacy_policy_link.setText(hashTable
				.get("global_buttonText_privacyPolicy"));

		if (firstName != null && firstName.length() > 0) {
			et_firstName.setText(firstName);
		} else {
			et_firstName.setHint(hashTable
					.get("travelersDetailsScreen_hint_firstName"));
		}

		if (middleName != null && middleName.length() > 0) {
			et_middleInitial.setText(middleName);
		} else {
			et_middleInitial.setHint(hashTable
					.get("travelersDetailsScreen_hint_middleName"));
		}

		if (lastName != null && lastName.length() > 0) {
			et_lastName.setText(lastName);
		} else {
			et_lastName.setHint(hashTable
					.get("travelersDetailsScreen_hint_lastName"));
		}

		if (dateOfBirth != null && dateOfBirth.length() > 0) {
			// The stored date is split on "-" and its first three parts are joined again in the
			// same order.
			String[] tempDob = dateOfBirth.split("-");
			et_Dob.setText(tempDob[0] + "-" + tempDob[1] + "-" + tempDob[2]);
		} else {
			et_Dob.setHint(hashTable.get("travelersDetailsScreen_hint_dob"));
		}

		if (gender != null && gender.length() > 0) {
			// FlightUtility turns the stored gender into an index into the localized gender
			// labels, and selectedGender is set too, since validation reads it.
			selectedGender = genderArray[FlightUtility
					.getSelectedGenderIndex(gender)];
			et_gender.setText(genderArray[FlightUtility
					.getSelectedGenderIndex(gender)]);
		} else {
			et_gender.setHint(hashTable.get("global_hintText_gender"));
		}

		if (seatPreference != null && seatPreference.length() > 0) {
			// A four-character value or "_Default" is treated as a code that FlightUtility maps to
			// a label index; any other text is shown as it is.
			if (seatPreference.length() == 4
					|| seatPreference.equalsIgnoreCase("_Default"))
				et_airSeatPreference
						.setText(seatPreferenceArray[FlightUtility
								.getSelectedSeatPreferenceIndex(seatPreference)]);
			else
				et_airSeatPreference.setText(seatPreference);
		} else {
			et_airSeatPreference.setHint(hashTable.get("travelersDetailsScreen_hint_seatPreference"));
		}
		if (mealPreference != null && mealPreference.length() > 0) {
			
			// Loaded meal codes are always shown through the non-child list, whatever the
			// traveler's age.
			if (mealPreference.length() == 4
					|| mealPreference.equalsIgnoreCase("_Default"))
				et_airMealPreference
						.setText(mealPreferenceArrayNonChild[FlightUtility
								.getSelectedMealPreferenceNonChildIndex(mealPreference)]);
			else
				et_airMealPreference.setText(mealPreference);
		} else {
			et_airMealPreference.setHint(hashTable.get("travelersDetailsScreen_hint_mealPreference"));
		}
		if (airSpclServiceRequest != null
				&& airSpclServiceRequest.trim().length() > 0) {
			if (airSpclServiceRequest.equalsIgnoreCase("_Default")
					|| airSpclServiceRequest.length() == 4)
				et_airSpecialService
						.setText(specialServicesArray[FlightUtility
								.getSpecialServiceIndex(airSpclServiceRequest)]);
			else
				et_airSpecialService.setText(airSpclServiceRequest);

		} else {
			et_airSpecialService.setHint(hashTable.get("travelersDetailsScreen_hint_specialServices"));

		}

		if (tsaNumber != null && tsaNumber.trim().length() > 0) {
			et_tsaRerdress.setText(tsaNumber);
		} else {
			et_tsaRerdress.setHint(hashTable.get("travelersDetailsScreen_hint_tsaRedress"));

		}
		if (firstName != null && (firstName.trim().length() > 0)
				&& lastName != null && (lastName.trim().length() > 0)) {
			tv_fullName_coTraveler.setText(firstName + " " + lastName);
		} else {
			tv_fullName_coTraveler.setText(hashTable
					.get("usr_prfl_coTrvlr_screeText_myCoTrvlr"));
		}

		if (title != null && title.trim().length() > 0) {
			tv_title_dropDown.setText(titleArray[FlightUtility
					.getSelectedTitleIndex(title)]);
		} else {
			tv_title_dropDown.setHint(hashTable
					.get("travelersDetailsScreen_hint_title"));
		}
		GregorianCalendar c = new GregorianCalendar();
		int cyear = c.get(Calendar.YEAR);
		int cmonth = c.get(Calendar.MONTH);
		int cday = c.get(Calendar.DAY_OF_MONTH) - 1;
		// Today's date with the day lowered by one, built the same way getDateFromString builds
		// the birth date. Blank or unparsable birth-date text makes getTimeDifferenceinDob return
		// -1, which is under 12 years, so such a traveler counts as CHILD.
		Date currentDate = new Date(cyear, cmonth, cday);
		// Age in years, using the average length of a Gregorian year in seconds
		if (getTimeDifferenceinDob(currentDate, et_Dob.getEditableText()
				.toString().trim())
				/ 3.1556952E07 < 12.0)
			travelerType = "CHILD";
		else
			travelerType = "ADULT";

		// Existing rows are removed and the counter reset first, so calling this again from each
		// onStart does not duplicate rows.
		ll_freq_flyer_layout.removeAllViews();
		freqFlyer_viewPosition = 0;
		// When the original list has entries, rows are built for every entry of
		// updatedTravelerMembershipsVOArray, which also holds rows added here; otherwise rows
		// come from updatedTravelerMembershipsVOArray, as after a restore.
		if (travelerMembershipsVOArray.size() > 0) {

			for (int i = 0; i < updatedTravelerMembershipsVOArray.size(); i++) {
				travelerMembershipsVO = updatedTravelerMembershipsVOArray.get(i);
				addFrequentFlyerLayout(i);
				freqFlyer_viewPosition++;
			}

		} else if (updatedTravelerMembershipsVOArray.size() > 0) {

			for (int i = 0; i < updatedTravelerMembershipsVOArray.size(); i++) {
				travelerMembershipsVO = updatedTravelerMembershipsVOArray
						.get(i);
				addFrequentFlyerLayout(i);
				freqFlyer_viewPosition++;
			}

		}

	}

	/**
	 * Inserts a blank VO for a row added here, flagged new and visible and marked with
	 * NEW_MEMBER_FREQ_FLYER IDs, at the same index as its row.
	 */
	public void setDataInTravelerMembershipVO(int position) {
		travelerMembershipsVO = new TravelerMembershipsVO();
		travelerMembershipsVO.setFlowType(FLOW_TYPE_FLIGHT);
		travelerMembershipsVO.setIsDeleted(FREQ_FLYER_DELETED_FALSE);
		travelerMembershipsVO.setTravelerID(travelerId);
		travelerMembershipsVO.setTravelerMembershipID(NEW_MEMBER_FREQ_FLYER);
		travelerMembershipsVO.setUserID(NEW_MEMBER_FREQ_FLYER);
		travelerMembershipsVO.setNew(true);
		travelerMembershipsVO.setNewFieldDeleted(false);
		travelerMembershipsVO.setVisible(true);
		updatedTravelerMembershipsVOArray.add(position, travelerMembershipsVO);

	}

	/**
	 * Returns the seconds from the birth date to currentDate, negative when the birth date is
	 * later, and -1 when the text cannot be parsed, since every exception is caught here.
	 */
	long getTimeDifferenceinDob(Date currentDate, String dob) {
		long seconds = -1;
		try {
			long diffInMs = currentDate.getTime()
					- (getDateFromString(dob).getTime());
			seconds = TimeUnit.MILLISECONDS.toSeconds(diffInMs);
		} catch (Exception e) {

		}
		return seconds;
	}

	/**
	 * Parses month-day-year text into a Date with a zero-based month; a missing part or
	 * non-numeric text throws, which the caller turns into -1.
	 */
	Date getDateFromString(String date) throws Exception {
		String[] temp = date.split("-");
		Date d = new Date(Integer.parseInt(temp[2]),
				Integer.parseInt(temp[0]) - 1, Integer.parseInt(temp[1]));
		return d;
	}

	// ---------------------SCREEN
	// VALIDATIONS-----------------------//

	public boolean validateScreenData() {
		// ----------------------------VALIDATING FIRST NAME---------------------------

		if (et_firstName.getEditableText().toString().trim().length() <= 0) {
			AbstractMediator
					.showPopupForMessageDisplay(
							instance,
							hashTable.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_firstName"),
							hashTable.get("global_alertText_Ok"));
			et_firstName.requestFocus();
			return false;
		} else if (et_firstName.getEditableText().toString().trim().length() < 2) {

			AbstractMediator
					.showPopupForMessageDisplay(
							instance,
							hashTable.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_firstName1"),
							hashTable.get("global_alertText_Ok"));
			et_firstName.requestFocus();
			return false;
		}

		// ----------------------------VALIDATING FIRST NAME
		// ENDS---------------------------

		// ----------------------------VALIDATING LAST
		// NAME---------------------------

		else if (et_lastName.getEditableText().toString().trim().length() <= 0) {

			AbstractMediator
					.showPopupForMessageDisplay(
							instance,
							hashTable.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_lastName"),
							hashTable.get("global_alertText_Ok"));
			et_lastName.requestFocus();

			return false;
		} else if (et_lastName.getEditableText().toString().trim().length() < 2) {
			AbstractMediator
					.showPopupForMessageDisplay(
							instance,
							hashTable.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_lastName1"),
							hashTable.get("global_alertText_Ok"));
			et_lastName.requestFocus();
			return false;
		}

		GregorianCalendar c = new GregorianCalendar();

		int cyear = c.get(Calendar.YEAR);
		int cmonth = c.get(Calendar.MONTH);
		int cday = c.get(Calendar.DAY_OF_MONTH) - 1;

		// currentDate is yesterday, so a birth date of today gives about -86400 seconds, a
		// negative age, and the future-date alert.
		Date currentDate = new Date(cyear, cmonth, cday);

		// Seconds divided by the average Gregorian year; the unparsable-date result of -1 also
		// ends at or below zero.
		double passengerDobAge = getTimeDifferenceinDob(currentDate, et_Dob
				.getEditableText().toString().trim())
				/ 3.1556952E07;

		// ----------------------------VALIDATING LAST NAME
		// ENDS---------------------------

		// ----------------------------VALIDATING DATE OF
		// BIRTH---------------------------

		if (et_Dob.getEditableText().toString().trim().length() <= 0) {
			showDOBAlert(hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("travelersDetailsScreen_validate_dob"),
					hashTable.get("global_alertText_Ok"));
			return false;
		} else if (passengerDobAge <= 0) {
			showDOBAlert(hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("travelersDetailsScreen_validate_dobFuture"),
					hashTable.get("global_alertText_Ok"));
			return false;
		} else if (selectedGender.equalsIgnoreCase("")) {

			AbstractMediator
					.showPopupForMessageDisplay(
							instance,
							hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("travelersDetailsScreen_validate_gender"),
							hashTable.get("global_alertText_Ok"));
			return false;
		}
		// ----------------------------VALIDATING DATE OF BIRTH
		// ENDS---------------------------

		// ----------------------------VALIDATING FIRST NAME
		// CHARACTERS---------------------------

		boolean validFName = ScreenValidityFunctions
				.isValidFirstName(et_firstName
						.getEditableText().toString()
						.replaceAll("\\s+", " ").trim());
		boolean validLName = ScreenValidityFunctions
				.isValidLastName(et_lastName
						.getEditableText().toString()
						.replaceAll("\\s+", " ").trim());

		if (!validFName) {
			AbstractMediator
					.showPopupForMessageDisplay(
							instance,
							hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("travelersDetailsScreen_validate_firstName1"),
							hashTable.get("global_alertText_Ok"));
			et_firstName.requestFocus();
			return false;
		} else if (!validLName) {
			AbstractMediator
					.showPopupForMessageDisplay(
							instance,
							hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("travelersDetailsScreen_validate_lastName1"),
							hashTable.get("global_alertText_Ok"));
			et_lastName.requestFocus();
			return false;
		}

		// ----------------------------VALIDATING FIRST NAME CHARACTERS
		// ENDS---------------------------

		// ----------------------------VALIDATING TITLE---------------------------

		else if (tv_title_dropDown.getEditableText().toString()
				.equalsIgnoreCase(hashTable.get("travelersDetailsScreen_arrayData_title_Mr"))
				&& !(selectedGender.equalsIgnoreCase(hashTable.get("travelersDetailsScreen_textLabel_maleGender")))) {

			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("travelersDetailsScreen_validate_correctGender"),
					hashTable.get("global_alertText_Ok"));
			et_gender.requestFocus();
			return false;
		}

		// ----------------------------VALIDATING TITLE ENDS---------------------------

		// ----------------------------VALIDATING TITLE---------------------------

		else if (((tv_title_dropDown.getEditableText().toString()
				.equalsIgnoreCase(hashTable
						.get("travelersDetailsScreen_arrayData_title_Mrs")) || (tv_title_dropDown
				.getEditableText()
				.toString()
				.equalsIgnoreCase(hashTable
						.get("travelersDetailsScreen_arrayData_title_Miss"))) || tv_title_dropDown
				.getEditableText()
				.toString()
				.equalsIgnoreCase(
						hashTable
								.get("travelersDetailsScreen_arrayData_title_Ms")))
				&& (!(selectedGender.equalsIgnoreCase(hashTable.get("travelersDetailsScreen_textLabel_femaleGender")))))) {

			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("travelersDetailsScreen_validate_correctGender"),
					hashTable.get("global_alertText_Ok"));
			et_gender.requestFocus();
			return false;
		}

		// ----------------------------VALIDATING TITLE ENDS---------------------------

		// ----------------------------VALIDATING TSA REDRESS
		// ---------------------------

		else if ((et_tsaRerdress.getEditableText().toString().trim().length() > 0)
				&& (!(et_tsaRerdress.getEditableText().toString().trim()
						.equalsIgnoreCase("")))) {

			// Redress values longer than 50 characters are rejected before the pattern check in
			// ScreenValidityFunctions.
			if (et_tsaRerdress.getEditableText().toString().trim().length() > 50) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable.get("global_screentitle_cheapoair"),
								hashTable
										.get("travelerDetailsScreen_validate_tsa_lengthCheck"),
								hashTable.get("global_alertText_Ok"));
				et_tsaRerdress.requestFocus();
				return false;
			}
			boolean isValidTSA = ScreenValidityFunctions
					.isValidTSARedress(et_tsaRerdress
							.getEditableText().toString()
							.trim());
			if (!isValidTSA) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable.get("global_screentitle_cheapoair"),
								hashTable
										.get("travelerDetailsScreen_validate_tsa_invalid"),
								hashTable.get("global_alertText_Ok"));
				et_tsaRerdress.requestFocus();
				return false;
			}
		}

		// ----------------------------VALIDATING TSA REDRESS
		// ENDS---------------------------

		Enumeration<Integer> enumerator = freqFlyerLayoutHashTable.keys();
		// Only visible rows are checked; Hashtable key order is not index order, so with several
		// bad rows the first one reported is not necessarily the top one.
		while (enumerator.hasMoreElements()) {

			int key = enumerator.nextElement();
			View view = freqFlyerLayoutHashTable.get(key);

			if (view.getVisibility() == View.VISIBLE) {

				EditText freqFlyerET = allFreqFlyerEds.get(key);
				EditText airlineET = allAirlineCodeEds.get(key);
				String freqFlyer_membership_no = allFreqFlyerEds.get(key)
						.getEditableText().toString().trim();
				String freqFlyer_airline = allAirlineCodeEds.get(key)
						.getEditableText().toString().trim();

				if (freqFlyer_airline.trim().length() <= 0
						|| freqFlyer_airline.trim().equalsIgnoreCase("")) {
					AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable.get("global_screentitle_cheapoair"),
									hashTable
											.get("global_alertText_validate_null_frequentFlyer"),
									hashTable.get("global_alertText_Ok"));
					airlineET.requestFocus();
					return false;

				}
				// A row needs both an airline and a number, at most 15 characters, that
				// ScreenValidityFunctions accepts.
				if (freqFlyer_membership_no.trim().length() <= 0
						|| freqFlyer_membership_no.trim().equalsIgnoreCase("")) {
					AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable.get("global_screentitle_cheapoair"),
									hashTable
											.get("global_alertText_validate_null_frequentFlyer"),
									hashTable.get("global_alertText_Ok"));
					freqFlyerET.requestFocus();
					return false;
				}
				if (freqFlyer_membership_no.trim().length() > 15) {
					AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable.get("global_screentitle_cheapoair"),
									hashTable
											.get("travelerDetailsScreen_validate_freqFlyer_lengthCheck"),
									hashTable.get("global_alertText_Ok"));
					freqFlyerET.requestFocus();
					return false;
				}
				if (!ScreenValidityFunctions
						.isValidFrequentFlyerNumber(freqFlyer_membership_no
								.trim())) {
					AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable.get("global_screentitle_cheapoair"),
									hashTable
											.get("travelerDetailsScreen_validate_freqFlyer_invalid"),
									hashTable.get("global_alertText_Ok"));

					freqFlyerET.requestFocus();
					return false;
				} 

			}

		}
		return true;
	}

	/**
	 * A popup that cannot be cancelled; pressing its only button moves focus to the birth-date
	 * field.
	 */
	private void showDOBAlert(String title, String message, String buttonText) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);

		alertDialog.setNegativeButton(buttonText,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						et_Dob.requestFocus();
					}
				});
		alertDialog.show();
	}

	// ---------------------GETTING INDEX OF AIR FIELDS--------------------------//
	public int getIndexOfMealPreferenceChild(String mealPreference) {

		for (int i = 0; i < mealPreferenceArrayChild.length; i++) {
			if (mealPreferenceArrayChild[i].equalsIgnoreCase(mealPreference))
				return i;
		}
		return 0;
	}

	public int getIndexMealPreferenceAdult(String mealPreference) {

		for (int i = 0; i < mealPreferenceArrayNonChild.length; i++) {
			if (mealPreferenceArrayNonChild[i].equalsIgnoreCase(mealPreference))
				return i;
		}
		return 0;
	}

	public int getIndexOfSeatPreference(String seatPreference) {

		for (int i = 0; i < seatPreferenceArray.length; i++) {
			if (seatPreferenceArray[i].equalsIgnoreCase(seatPreference))
				return i;
		}
		return 0;
	}

	public int getIndexOfTitle(String title) {

		for (int i = 0; i < titleArray.length; i++) {
			if (titleArray[i].equalsIgnoreCase(title))
				return i;
		}
		return 0;
	}

	public int getIndexOfGender(String gender) {

		for (int i = 0; i < genderArray.length; i++) {
			if (genderArray[i].equalsIgnoreCase(gender))
				return i;
		}
		return 0;
	}

	public int getIndexOfAirSpecialService(String airSpecialService) {

		for (int i = 0; i < specialServicesArray.length; i++) {
			if (specialServicesArray[i].equalsIgnoreCase(airSpecialService))
				return i;
		}
		return 0;
	}

	// ---------------------GETTING INDEX ENDS--------------------------//

	/**
	 * @param:currentFreqFlyerNoPosition:which
	 *                                       freqency,freqflyer_no,airlinecode
	 *                                       fields to be validated on clicking
	 *                                       of add freqflyer button.
	 * 
	 */
	public boolean validateFreqFlyerNumber(int currentFreqFlyerNoPosition) {

		// The row view, number field and airline field are found by the same index in their
		// tables.
		View view = freqFlyerLayoutHashTable.get(currentFreqFlyerNoPosition);
		if ((view != null) && (view.getVisibility() == View.VISIBLE)) {

			EditText freqFlyerET = allFreqFlyerEds
					.get(currentFreqFlyerNoPosition);
			String freqFlyer_membership_no = allFreqFlyerEds
					.get(currentFreqFlyerNoPosition).getEditableText()
					.toString().trim();
			String freqFlyer_airline = allAirlineCodeEds
					.get(currentFreqFlyerNoPosition).getEditableText()
					.toString().trim();
			if (freqFlyer_airline.trim().length() <= 0
					|| freqFlyer_airline.trim().equalsIgnoreCase("")) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable.get("global_screentitle_cheapoair"),
								hashTable
										.get("global_alertText_validate_null_frequentFlyer"),
								hashTable.get("global_alertText_Ok"));
				EditText airlineET = allAirlineCodeEds
						.get(currentFreqFlyerNoPosition);
				airlineET.requestFocus();
				return false;

			}
			if (freqFlyer_membership_no.trim().length() <= 0
					|| freqFlyer_membership_no.trim().equalsIgnoreCase("")) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable.get("global_screentitle_cheapoair"),
								hashTable
										.get("global_alertText_validate_null_frequentFlyer"),
								hashTable.get("global_alertText_Ok"));
				freqFlyerET.requestFocus();
				return false;
			}
			if (freqFlyer_membership_no.trim().length() > 15) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable.get("global_screentitle_cheapoair"),
								hashTable
										.get("travelerDetailsScreen_validate_freqFlyer_lengthCheck"),
								hashTable.get("global_alertText_Ok"));
				freqFlyerET.requestFocus();
				return false;
			}
			if (!ScreenValidityFunctions
					.isValidFrequentFlyerNumber(freqFlyer_membership_no.trim())) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable.get("global_screentitle_cheapoair"),
								hashTable
										.get("travelerDetailsScreen_validate_freqFlyer_invalid"),
								hashTable.get("global_alertText_Ok"));
				freqFlyerET.requestFocus();
				return false;
			}
			
		}
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle saveInstanceState) {

		setFrequentFlyerData();
		saveInstanceState.putSerializable("UpdatedTravelerMembershipsVOArray",
				updatedTravelerMembershipsVOArray);
		saveInstanceState.putString("SelectedGender", selectedGender);
		super.onSaveInstanceState(saveInstanceState);

	}

	@Override
	public void dInitMemory() {
		instance = null;
		// Runs after instance is cleared; unbindDrawables receives the root view found through
		// findViewById.
		unbindDrawables(findViewById(R.id.home_user_profile_cotraveler_details_screen_main_layout));

		if (addNewTravelerMediator != null) // Cancelling the Async Thread.
			addNewTravelerMediator.cancel(true);
		addNewTravelerMediator = null;

		if (updateExistingTravelerMediator != null) // Cancelling the Async
													// Thread.
			updateExistingTravelerMediator.cancel(true);
		updateExistingTravelerMediator = null;

		hashTable = null;
		content_identifier = null;

		coTravelerDetailsSO = null;

		datePicker = null;
		
		tv_title_dropDown = null;
		et_tsaRerdress = null;
		et_airSpecialService = null;
		et_airMealPreference = null;
		et_airSeatPreference = null;
		et_gender = null;
		et_Dob = null;
		et_lastName = null;
		et_middleInitial = null;
		et_firstName = null;
		iv_additionalRequest_dropDown_arrow = null;
		iv_freqFlyer_dropDown_arrow = null;
		iv_add_freqFlyer_layout = null;
		iv_tsaRedressInfo = null;

		tv_freqFlyerInfo = null;
		tv_privacy_policy_link = null;
		tv_fullName_coTraveler = null;
		tv_additionalRequest = null;

		ll_freq_flyer_info_layout = null;
		ll_additional_request_layout = null;
		ll_freq_flyer_layout = null;
		travelerId = null;
		title = null;
		tsaNumber = null;
		airSpclServiceRequest = null;
		mealPreference = null;
		seatPreference = null;
		travelerType = null;
		gender = null;
		dateOfBirth = null;
		lastName = null;
		middleName = null;
		firstName = null;
		selectedGender = null;
		date_of_birth = null;
		manageTtile = null;
		manageSpecialServices = null;
		manageSeat = null;
		manageGender = null;
		manageMealPreference = null;

		titleArray = null;
		mealPreferenceArrayChild = null;
		mealPreferenceArrayNonChild = null;
		specialServicesArray = null;
		seatPreferenceArray = null;
		genderArray = null;

		mInflater = null;
		freqFlyerCodeFieldArray = null;
		freqFlyerLayoutHashTable = null;
		allFreqFlyerEds = null;
		allAirlineCodeEds = null;
		airlineNameHashtable = null;
		travelerMembershipsVOArray = null;
		updatedTravelerMembershipsVOArray = null;
		travelerMembershipsVO = null;

	}

}

/*
 * Collects the driver's name, date of birth, gender, optional flight details and extra rental
 * equipment for a car booking, checks them, and passes them on to the payment step. onCreate reads
 * the rental response object from the launching intent, builds the equipment checkbox rows and
 * sets touch handlers that open pickers and dialogs in place of typing. onStart fills the
 * localized labels and loads earlier passengers from the local SQLite table. Picker and dialog
 * callbacks write into shared fields (date_of_birth, selectedGender, indexGenderArray) and into
 * the single driver entry in travelersData. When the main menu action fires, validateTravelerData
 * must pass before the entry is saved, written to the database, copied into the booking request
 * and the payment screen is pushed.
 */
package com.fp.cheapoair.Car.View.CarSearch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.Car.Domain.CarBooking.CarBookingSpecialEquipmentVO;
import com.fp.cheapoair.Car.Domain.CarBooking.DriverDetailVO;
import com.fp.cheapoair.Car.Domain.CarDetails.CarPolicyScreenSO;
import com.fp.cheapoair.Car.Domain.CarDetails.SpecialEquipmentVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehicleLocationAndRateDetailsRSVO;
import com.fp.cheapoair.Car.Domain.CarSearch.RateVO;
import com.fp.cheapoair.Car.Domain.DriverDetails.DriverIconDetails;
import com.fp.cheapoair.R;
import com.kahuna.sdk.KahunaAnalytics;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Relies on BaseScreen for the layout-taking onCreate, the shared instance reference used as
 * dialog context, the help text and the onMainMenuClicked hook that acts as the submit action
 * here.
 */
public class CarDriverDetailsScreen extends BaseScreen {

	/**
	 * tv_driver_equp_note and tv_eqpmnt_hcr_info are built in code rather than found in the
	 * layout, and a null value means they have not been created yet.
	 */
	private TextView						tv_driver_detail,tv_driver_equp_note,add_flight_info_dropdown,add_car_equipment_dropdown,btn_under25,tv_eqpmnt_hcr_info;
	private LinearLayout					add_flight_info_layout, add_car_equipment_layout;
	private ImageView						add_flight_info_arrow, add_car_equipment_arrow;

	public static final String TAG = "DRIVER DETAIL";
	/**
	 * True while the matching section is shown; each manage method flips its flag and the
	 * section's visibility together.
	 */
	private boolean isFlightInformation = true;
	private boolean isAddCarEquipment = true;
	/**
	 * Blocks a second push of the payment screen from repeated taps; it is cleared again in
	 * onStart and whenever the window regains focus.
	 */
	private boolean isMainMenuClicked = false;
	private EditText						previousPessengerTxt,firstNameTxt,middleNameTxt,lastNameTxt,AgeTxt,genderTxt,airlineNameTxt,flightNumebrTxt;
	private Button					flightNumebr_infoIcon;

	public static final String		DRIVERSTRING			= "DRIVER";

	/**
	 * Index i means the same gender in all three arrays: genderArray holds the localized label,
	 * genderReqArray the request value and genderReqArrayUserProfile the numeric code that stored
	 * profiles may use.
	 */
	private String[]				genderArray;
	private String[]				genderReqArray;
	private String[]				genderReqArrayUserProfile;
	/**
	 * Index into the gender arrays of the last choice; saveCurrentTravelerData uses it to pick the
	 * request value.
	 */
	private int						indexGenderArray;
	/**
	 * An empty string means no gender has been chosen yet, which validateTravelerData rejects.
	 */
	private String					selectedGender			= "";
	/**
	 * Holds a single driver entry built by initDriverDetails; every lookup uses
	 * currentSelectedTraveler - 1, so index 0.
	 */
	private ArrayList<DriverIconDetails>			travelersData;

	/**
	 * One-based position into travelersData.
	 */
	private int						currentSelectedTraveler	= 1;

	/**
	 * Kept so a second tap while the picker is open does not stack another dialog.
	 */
	private DatePickerDialog		datePicker				= null;
	/**
	 * Chosen birth date as a zero-padded month-day-year string, the format getDateFromString
	 * expects when isDOB is false.
	 */
	private String					date_of_birth			= "";

	/**
	 * Keys of localized strings loaded into hashTable in onCreate; every label, hint and message
	 * on this screen is read by one of these keys.
	 */
	private String[]				content_identifier		= { "travelersDetailsScreen_hint_firstName", "travelersDetailsScreen_hint_middleName",
			"travelersDetailsScreen_hint_lastName", "travelersDetailsScreen_textLabel_maleGender",
			"travelersDetailsScreen_textLabel_femaleGender", "travelersDetailsScreen_validate_noPrvPassengar",
			"travelersDetailsScreen_validate_firstName", "travelersDetailsScreen_validate_firstName1",
			"travelersDetailsScreen_validate_lastName", "travelersDetailsScreen_validate_lastName1",
			"travelersDetailsScreen_validate_dob", "travelersDetailsScreen_validate_gender",
			"travelersDetailsScreen_validate_correctGender", "travelersDetailsScreen_hint_prePassenger",
			"travelerDetailsScreen_hintText_gender", "travelersDetailsScreen_validate_dobFuture",
			"travelersDetailsScreen_hint_dob","travelersDetailsScreen_hint_prePassenger1",
			"travelersDetailsScreen_txtLabel_addFlightInfo","travelersDetailsScreen_txtLabel_addCarEqup",
			"travelersDetailsScreen_txtLabel_driverDetail","travelersDetailsScreen_txtLabel_equpNote","travelersDetailsScreen_infotxt_flight",
			"travelersDetailsScreen_infotxt_equpInfo","travelersDetailsScreen_hint_airlineName","travelersDetailsScreen_hint_flightNumber",
			"travelersDetailsScreen_hint_under25",
			"global_screenTitle_carPolicy","global_menuLabel_done", "global_textlabel_info",
			"global_screentitle_cheapoair", "global_alertText_Ok", "global_buttonText_back",
			"car_driverDetailsScreen_helpText", "car_driverDetailsScreen_ScreenTitle_PaymentScreen", "car_driverDetailsScreen_validate_MaxEqup",
			"car_driverDetailsScreen_validate_age","global_menuLabel_book","car_driverDetailsScreen_noCallingApp_errorMessage"};
	

	private Hashtable<String, String>	hashTable;

	/**
	 * Earlier passengers from the database; the item index chosen in the dialog maps straight into
	 * this list because the display array is built from it in the same order.
	 */
	private ArrayList<DriverIconDetails> previousPassengerDataArray;
	private String[]									previousPassengerDisplayArray;

	/**
	 * Each builder is non-null only while its dialog is open, which keeps repeated taps from
	 * opening duplicates.
	 */
	AlertDialog.Builder					managePreviousPessenger		= null;
	AlertDialog.Builder					manageGender				= null;
	boolean								showPopup					= false;
	
	/**
	 * Request code matched in onActivityResult for the airline selector.
	 */
	public static final int REQUEST_CODE_AIRLINE_SELECTION_SCREEN 	= 1;
	
	/**
	 * Shared response object from the previous screen; the booking step writes the driver and
	 * equipment into it before passing it on.
	 */
	private VehicleLocationAndRateDetailsRSVO vehicleLocationAndRateDetailsRSVO;
	private ArrayList<SpecialEquipmentVO> SpecialEquipmentVOList;
	private RateVO rateVO;

	private ArrayAdapter<SpecialEquipmentVO> listAdapter;
	private ViewHolder viewHolder;

	/**
	 * Checkbox rows for the HCL and HCR codes, recorded by the adapter so that checking one can
	 * uncheck the other.
	 */
	private CheckBox cbLeftControl;

	private CheckBox cbRightControl;
	
	/**
	 * Age policy pages opened by the under-25 button for the two company codes tested in its click
	 * handler.
	 */
	private static final String VENGUARD_ALAMOCAR_AGE_POLICY_LINK = "https://v1.alamo.com/itemDetails.do?HelpItemID=AGE";
	private static final String VENGUARD_NATIONALCAR_AGE_POLICY_LINK = "https://www.nationalcar.com/itemDetails.do?HelpItemID=AGE";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Inflates the layout through BaseScreen before any findViewById call below.
		super.onCreate(savedInstanceState, R.layout.car_driver_details_screen);
		// Both sections start expanded; a restored state can overwrite these flags just below.
		isFlightInformation = true;
		isAddCarEquipment = true;
		Intent myIntent = getIntent();
		Bundle myBundle = myIntent.getExtras();
		// A non-empty bundle means the activity is being recreated, so the expand flags, gender
		// choice and birth date are restored.
		if (savedInstanceState != null && savedInstanceState.size() > 0) {
			isFlightInformation = savedInstanceState.getBoolean("FlightInformation");
			isAddCarEquipment = savedInstanceState.getBoolean("AddCarEquipment");
			selectedGender = savedInstanceState.getString("SelectedGender");
			date_of_birth = savedInstanceState.getString("date_of_birth");
		}
		// The extras bundle is expected to be present; only the response object inside it may be
		// null.
		vehicleLocationAndRateDetailsRSVO = (VehicleLocationAndRateDetailsRSVO) myBundle.get("INIT_DATA");
		if(vehicleLocationAndRateDetailsRSVO!=null){
		// The reordering and check states below act on the list returned here, and the booking
		// step reads the same list later.
		SpecialEquipmentVOList = vehicleLocationAndRateDetailsRSVO.getSpecialEquipmentsVO().getSpecialEquipmentsVOList();
		rateVO=vehicleLocationAndRateDetailsRSVO.getCarDetailsSO().getRateVO();
		}

		// Falls back to index 0 on a fresh start.
		indexGenderArray = (savedInstanceState != null) ? savedInstanceState.getInt("IndexGenderArray", 0) : 0;
		previousPessengerTxt = (EditText) findViewById(R.id.car_trvl_det_detail_spinner_previous_pessenger);
		firstNameTxt = (EditText) findViewById(R.id.car_trvl_det_detail_first_name);
		middleNameTxt = (EditText) findViewById(R.id.car_trvl_det_detail_middle_name);
		lastNameTxt = (EditText) findViewById(R.id.car_trvl_det_detail_last_name);
		AgeTxt = (EditText) findViewById(R.id.car_trvl_det_detail_age);
		genderTxt = (EditText)findViewById(R.id.car_trvl_det_detail_gender);
		add_flight_info_layout = (LinearLayout) findViewById(R.id.car_trvl_det_detail_flight_info_layout);
		add_flight_info_arrow = (ImageView) findViewById(R.id.car_trvl_det_flight_info_arrow);
		add_flight_info_dropdown = (TextView) findViewById(R.id.car_trvl_det_flight_info_dropdown);
		add_car_equipment_layout = (LinearLayout) findViewById(R.id.car_trvl_det_detail_equipment_layout);
		add_car_equipment_arrow = (ImageView) findViewById(R.id.car_trvl_det_detail_equipment_arrow);
		add_car_equipment_dropdown = (TextView) findViewById(R.id.car_trvl_det_detail_equipment_dropdown);
		airlineNameTxt = (EditText) findViewById(R.id.car_trvl_det_detail_airline_name);
		flightNumebrTxt = (EditText) findViewById(R.id.car_trvl_det_detail_flight_number);
		btn_under25 = (TextView)findViewById(R.id.car_trvl_det_detail_btn_under25);
		flightNumebr_infoIcon  = (Button) findViewById(R.id.car_trvl_det_detail_flight_info_icon);
		tv_driver_detail = (TextView) findViewById(R.id.car_trvl_det_driver_detail);
		// Must load before any listener or label reads from hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		
		// Returning true consumes every touch, so the field is never edited by typing; on finger
		// lift it takes focus and opens the previous passenger dialog.
		previousPessengerTxt.setOnTouchListener (new View.OnTouchListener(){
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	            if (MotionEvent.ACTION_UP == event.getAction() ){
	            	previousPessengerTxt.requestFocus();
	            	managePreviousPessenger();
	            }
	            return true;
	        }});
		
		// Same consuming pattern: gender is only set by choosing from the dialog.
		genderTxt.setOnTouchListener (new View.OnTouchListener(){
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	            if (MotionEvent.ACTION_UP == event.getAction() ){
	            	genderTxt.requestFocus();
	            	manageGender();	
	            }
	            return true;
	        }});
		
		
		// The birth date field is filled only by the date picker, never by the keyboard.
		AgeTxt.setOnTouchListener (new View.OnTouchListener(){
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	            if (MotionEvent.ACTION_UP == event.getAction() ){
	            	AgeTxt.requestFocus();
	            	manageDateofBirth();
	            }
	            return true;
	        }});
		
		// Tapping the header collapses or expands the flight section.
		add_flight_info_dropdown.setOnTouchListener (new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					add_flight_info_dropdown.requestFocus();
					manageAdditionalFlightInfo();
				}
				return true;
			}
		});
		
		// Collapses or expands the equipment section without moving focus.
		add_car_equipment_dropdown.setOnTouchListener (new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction() ){
					manageAdditionalCarEqiupment();
				}
				return true;
			}});
		
		// Shows the flight number help text in a simple popup.
		flightNumebr_infoIcon.setOnClickListener(new View.OnClickListener(){
		    @Override
		    public void onClick(View v) {
		    	AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_textlabel_info"), hashTable.get("travelersDetailsScreen_infotxt_flight"), hashTable.get("global_alertText_Ok"));    
		    }

		});
		
		btn_under25.setOnClickListener(new View.OnClickListener(){
		    @Override
		    public void onClick(View v) {
		        // Vanguard vehicles open the supplier's age policy page, others open the car policy screen
		    	 if (rateVO != null  && rateVO.getVehicleType() != null 
		    			 && rateVO.getVehicleType().getEngine() !=null 
		    			 && rateVO.getVehicleType().getEngine().equalsIgnoreCase("VANGUARD_CAR")) {
		    		 // Stays empty when the company code matches neither AL nor ZL; the company
		    		 // code must not be null here.
		    		 String policyLink = "";
		    			if(rateVO.getCompanyCode().equalsIgnoreCase("AL")){
		    				policyLink = VENGUARD_ALAMOCAR_AGE_POLICY_LINK;
		    			}
		    			if(rateVO.getCompanyCode().equalsIgnoreCase("ZL")){
		    				policyLink = VENGUARD_NATIONALCAR_AGE_POLICY_LINK;
		    			}
		    		WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
					AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW,policyLink,hashTable.get("global_screenTitle_carPolicy"), hashTable.get("global_screenTitle_carPolicy"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"),"You can use pinch to zoom to view finer print.",null);
		    	 } else {
		    		 // This branch reads the response object without a null check, so it must have
		    		 // been passed in the intent.
		    		 CarPolicyScreen carPolicyScreen = new CarPolicyScreen();
              	  CarPolicyScreenSO carPolicyScreenSO = new CarPolicyScreenSO();
              	  carPolicyScreenSO.setVehiclePolicyInformationVO(vehicleLocationAndRateDetailsRSVO.getVehiclePolicyInformationVO());
              	  carPolicyScreenSO.setCar_Code(vehicleLocationAndRateDetailsRSVO.getCarDetailsSO().getRateVO().getVehicleType().getCode());
            	  // Asks the policy screen to open at its age policy section.
            	  carPolicyScreenSO.setJumptoAgePolicy(true);
            	  carPolicyScreenSO.setSpecialEquipmentsVO(vehicleLocationAndRateDetailsRSVO.getSpecialEquipmentsVO());
            	  
            	  AbstractMediator.pushScreenWithHelpMenu(instance, carPolicyScreen, SCREEN_WITH_HELP_MENU,
            			  hashTable.get("global_screenTitle_carPolicy"),hashTable.get("global_menuLabel_done"),
            			  hashTable.get("global_screenTitle_carPolicy"), false, hashTable.get("global_buttonText_back"), carPolicyScreenSO);
			 
		    	 }    
		    }

		});
		
		// Airline is chosen on a separate activity whose result arrives in onActivityResult.
		airlineNameTxt.setOnTouchListener(new View.OnTouchListener(){
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	            if (MotionEvent.ACTION_UP == event.getAction() ){
	            	airlineNameTxt.requestFocus();
	    			airlineNameActtivity();
	            }
	            return true;
	        }});
		
		// Clears the equipment layout so the note, info text and rows below are the only children.
		if(add_car_equipment_layout != null){
			add_car_equipment_layout.removeAllViews();
		}

		if(tv_driver_equp_note == null){
			tv_driver_equp_note = new TextView(instance);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Left, top and right margins of 10 pixels keep the note off the layout edges.
			lp.setMargins(10, 10, 10, 0);
			tv_driver_equp_note.setLayoutParams(lp);
			tv_driver_equp_note.setTextColor(Color.BLACK);
			tv_driver_equp_note.setTextSize(13f);
			add_car_equipment_layout.addView(tv_driver_equp_note, lp);

			// The localized text must contain the word Note; the bold span starts at its first
			// occurrence and covers its four letters.
			String details = hashTable.get("travelersDetailsScreen_txtLabel_equpNote");
			SpannableString ss = new SpannableString(details);

			int end = details.indexOf("Note") + 4;
			ss.setSpan(new StyleSpan(Typeface.BOLD), details.indexOf("Note"), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_driver_equp_note.setText(ss, TextView.BufferType.SPANNABLE);

		}

		// Moves every HCR and HCL item to the end of the list while keeping the order of the rest.
		if (SpecialEquipmentVOList != null) {
			int i;
			List<SpecialEquipmentVO> tempList = new ArrayList<SpecialEquipmentVO>();
			for (i = 0; i < SpecialEquipmentVOList.size(); i++) {
				SpecialEquipmentVO specialEqupVO = SpecialEquipmentVOList.get(i);
				// After a removal the next item slides into slot i, so i is decremented to check
				// that slot again; for example A, HCR, B, HCL becomes A, B and then HCR, HCL are
				// appended.
				if (specialEqupVO.getCode().equalsIgnoreCase("HCR") || specialEqupVO.getCode().equalsIgnoreCase("HCL")) {
					tempList.add(specialEqupVO);
					SpecialEquipmentVOList.remove(i);
					i--;
				}
			}
			for (i = 0; i < tempList.size(); i++) {
				SpecialEquipmentVO specialEqupVO = tempList.get(i);
				SpecialEquipmentVOList.add(specialEqupVO);
			}

			// The adapter is only used to build row views here; it is not attached to a list view.
			listAdapter = new CarEquipmentArrayAdapter(instance, SpecialEquipmentVOList);

			// Because of the reorder, the info text is added once, just before the first HCR or
			// HCL row.
			for (i = 0; i < SpecialEquipmentVOList.size(); i++) {
				if (SpecialEquipmentVOList.get(i).getCode().equalsIgnoreCase("HCR")|| SpecialEquipmentVOList.get(i).getCode().equalsIgnoreCase("HCL")) {
					if (tv_eqpmnt_hcr_info == null) {
						tv_eqpmnt_hcr_info = new TextView(instance);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						lp.setMargins(10, 0, 10, 0);
						tv_eqpmnt_hcr_info.setLayoutParams(lp);
						tv_eqpmnt_hcr_info.setTextColor(Color.BLACK);
						tv_eqpmnt_hcr_info.setTextSize(13f);
						tv_eqpmnt_hcr_info.setText(hashTable.get("travelersDetailsScreen_infotxt_equpInfo"));
						add_car_equipment_layout.addView(tv_eqpmnt_hcr_info, lp);
						
						String details = hashTable.get("travelersDetailsScreen_infotxt_equpInfo");
						
						SpannableStringBuilder ssb = new SpannableStringBuilder(details);
						
						// Overriding onClick without calling the superclass means the URL is never
						// opened; a tap logs an analytics event and then dials the number.
						URLSpan urlSpan = new URLSpan("http://m.travel-site.example/airlinesnumber") {
							
							public void onClick(View widget) {
								// send analytics call, then dial the support number
								AnalyticsTrackingUtility.generateGAEvent("Car SE Phone Connected","From " + instance.getLocalClassName(), 0l);
								try {		
									// ACTION_CALL dials at once rather than opening the dialer
									// with the number filled in.
									Intent callIntent = new Intent(Intent.ACTION_CALL);
									callIntent.setData(Uri.parse("tel:15550100199"));
									startActivity(callIntent);
								} catch (ActivityNotFoundException e) {
									// no app can place the call, so tell the user instead of crashing
									AbstractMediator.showPopupForMessageDisplay(CarDriverDetailsScreen.this, hashTable.get("global_screentitle_cheapoair"),  hashTable.get("car_driverDetailsScreen_noCallingApp_errorMessage"), hashTable.get("global_alertText_Ok"));
								}
							}
						};
						// The localized text must contain the number string searched for; the
						// clickable span covers its 14 characters.
						int end = details.indexOf("1-555-010-0199") + 14;
						ssb.setSpan(urlSpan, details.indexOf("1-555-010-0199"), end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						tv_eqpmnt_hcr_info.setText(ssb, TextView.BufferType.SPANNABLE);
						// LinkMovementMethod is needed for a TextView to send taps to its
						// clickable spans.
						tv_eqpmnt_hcr_info.setMovementMethod(LinkMovementMethod.getInstance());
						tv_eqpmnt_hcr_info.setLinkTextColor(Color.BLUE);
						
						
					}
				}

				// Passing null as convertView makes the adapter inflate a new row for every item.
				add_car_equipment_layout.addView(listAdapter.getView(i, null, add_car_equipment_layout));

			}
		}

		// Runs last because it reads hashTable for the driver label.
		initDriverDetails();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Keeps the soft keyboard hidden when the screen opens, since most fields are filled by
		// dialogs.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setHelpText(hashTable.get("car_driverDetailsScreen_helpText"));
		// Re-arms the submit action when the user comes back from the payment screen.
		isMainMenuClicked = false;
		genderArray = new String[2];
		genderArray[0] = hashTable.get("travelersDetailsScreen_textLabel_maleGender");
		genderArray[1] = hashTable.get("travelersDetailsScreen_textLabel_femaleGender");
		
		genderReqArray = new String[2];
		genderReqArray[0] = "MALE";
		genderReqArray[1] = "FEMALE";
		
		// Must follow the gender array setup only for order of reading; it sets hints and section
		// labels from hashTable.
		initScreenData();
		showPopup = false;
		
		genderReqArrayUserProfile =new String[2];
		genderReqArrayUserProfile[0]="1";
		genderReqArrayUserProfile[1]="2";
		previousPassengerDataArray = null;
		// Reloads earlier passengers on each start so entries saved on later screens show up.
		previousPassengerDataArray = getPreviousPassengersFromDB();
		previousPassengerDisplayArray = null;
		previousPassengerDisplayArray = getPreviousPassengersDisplayArray(previousPassengerDataArray);
		
		// Hides the picker field when the database has no earlier passengers.
		if (previousPassengerDisplayArray == null || previousPassengerDisplayArray.length == 0) {
			previousPessengerTxt.setVisibility(View.GONE);
			
		} else {
			previousPessengerTxt.setVisibility(View.VISIBLE);
			
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// Regaining focus means any screen pushed by the submit action has closed, so the guard is
		// cleared.
		if (hasFocus) { 
			isMainMenuClicked = false;
		}
		
		super.onWindowFocusChanged(hasFocus);
		
		// Reloads the passenger list on every focus change, both gain and loss, which means a
		// database read each time.
		previousPassengerDataArray = null;
		previousPassengerDataArray = getPreviousPassengersFromDB();
		previousPassengerDisplayArray = null;
		previousPassengerDisplayArray = getPreviousPassengersDisplayArray(previousPassengerDataArray);

		if (previousPassengerDisplayArray == null || previousPassengerDisplayArray.length == 0) {
			previousPessengerTxt.setVisibility(View.GONE);
		} else {
			previousPessengerTxt.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * Builds the single driver entry with ID -1 and a default birth date 38 years back, which also
	 * becomes the picker's starting date.
	 */
	void initDriverDetails() {
		travelersData = new ArrayList<DriverIconDetails>();
		
		GregorianCalendar c = new GregorianCalendar();
		int cyear = c.get(GregorianCalendar.YEAR);
		int cmonth = c.get(GregorianCalendar.MONTH);
		int cday = c.get(GregorianCalendar.DAY_OF_MONTH);
		// Calendar months are zero-based, so one is added before padding.
		cmonth = cmonth + 1;
		String strMonth = "" + cmonth;
		
		// Pads to two digits; month index 2 becomes "03" and day 5 becomes "05".
		if(strMonth.length() <=1){
			strMonth = '0' + strMonth;
		}
		String strDay = "" + cday;
		if(strDay.length() <=1){
			strDay = '0' + strDay;
		}

		
		DriverIconDetails driverIconDetails = new DriverIconDetails();
		driverIconDetails.setID("-1");
		driverIconDetails.setIconType("driver");
		driverIconDetails.setIconLabel(hashTable.get("travelersDetailsScreen_txtLabel_driverDetail"));
		driverIconDetails.setTravelerType(DRIVERSTRING);
		driverIconDetails.setGender("");
		driverIconDetails.setGenderDisplayText("");
		// Produces month-day-year with the year 38 below the current one, in the format
		// getGreDateFromString parses.
		driverIconDetails.setDob((strMonth + "-" + strDay + "-") + (cyear-38));
		
		travelersData.add(driverIconDetails);
		
	}

	
	/**
	 * Opens a date picker set to the stored birth date, or to today minus 38 years for the driver
	 * when none is stored.
	 */
	void manageDateofBirth(){
		
		// Opens a new picker only when none exists or the last one has closed.
		if (datePicker == null || (datePicker != null && !datePicker.isShowing())) {
			
			GregorianCalendar c = new GregorianCalendar();
			int cyear = c.get(GregorianCalendar.YEAR);
			int cmonth = c.get(GregorianCalendar.MONTH);
			int cday = c.get(GregorianCalendar.DAY_OF_MONTH);
			
			if(travelersData.get(currentSelectedTraveler - 1).getTravelerType().equalsIgnoreCase(DRIVERSTRING)) {
				cyear = cyear - 38;
			}
			
			// A non-empty stored date in month-day-year form overrides the defaults;
			// getGreDateFromString turns it into year, zero-based month and day.
			if(travelersData.get(currentSelectedTraveler - 1).getDob() != null && !travelersData.get(currentSelectedTraveler - 1).getDob().equalsIgnoreCase("")) {
				GregorianCalendar tempDate = getGreDateFromString(travelersData.get(currentSelectedTraveler - 1).getDob()); 
				cyear = tempDate.get(GregorianCalendar.YEAR);
				cmonth = tempDate.get(GregorianCalendar.MONTH);
				cday = tempDate.get(GregorianCalendar.DAY_OF_MONTH);
			}
			// The result comes back through mDateSetListener, which updates date_of_birth, the
			// field text and the driver entry.
			datePicker = new DatePickerDialog(instance, mDateSetListener, cyear, cmonth, cday);

			datePicker.show();
		}
		
	}
	
	/**
	 * Shows earlier passengers as a list, or an error popup when there are none.
	 */
	void managePreviousPessenger() {

		if (managePreviousPessenger == null) {
			managePreviousPessenger = new AlertDialog.Builder(instance);
			managePreviousPessenger.setTitle(hashTable.get("travelersDetailsScreen_hint_prePassenger"));
			// Both null and empty lists show the same no-passenger message and reset the builder
			// so a later tap can try again.
			if (previousPassengerDisplayArray == null) {
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_noPrvPassengar"), hashTable.get("global_alertText_Ok"));
				managePreviousPessenger = null;
			} else if (previousPassengerDisplayArray.length == 0) {
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_noPrvPassengar"), hashTable.get("global_alertText_Ok"));
				managePreviousPessenger = null;
			} else {
				// The tapped index is used directly on previousPassengerDataArray, relying on both
				// arrays sharing one order.
				managePreviousPessenger.setItems(previousPassengerDisplayArray, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						fillScreenDataFromDatabase(which);

						// Puts the picker's label back in the field instead of the chosen name,
						// which goes to the name fields.
						previousPessengerTxt.setText(hashTable.get("travelersDetailsScreen_hint_prePassenger"));
						managePreviousPessenger = null;
					}
				});
				// Cancelling clears the builder too, otherwise the null check above would block
				// the dialog from opening again.
				managePreviousPessenger.setOnCancelListener(new DialogInterface.OnCancelListener() {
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
	 * Shows the localized gender labels; a choice sets the field text, selectedGender and
	 * indexGenderArray together.
	 */
	void manageGender() {
		if (manageGender == null) {
			manageGender = new AlertDialog.Builder(instance);
			manageGender.setTitle(hashTable.get("travelerDetailsScreen_hintText_gender"));
			manageGender.setItems(genderArray, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					indexGenderArray = which;
					genderTxt.setText(genderArray[which]);
					selectedGender = genderArray[which];
					manageGender = null;
				}
			});
			manageGender.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					manageGender = null;
				}
			});
			manageGender.show();
		}
	}
	
	/**
	 * Toggles the flight section; hiding it shows the up arrow and showing it shows the down
	 * arrow.
	 */
	void manageAdditionalFlightInfo(){
		if( isFlightInformation ){
			isFlightInformation = false;
			add_flight_info_layout.setVisibility(View.GONE);
			add_flight_info_arrow.setImageResource(R.drawable.air_trvl_det_white_arrow_up);
			
		} else {
			isFlightInformation = true;
			add_flight_info_layout.setVisibility(View.VISIBLE);
			add_flight_info_arrow.setImageResource(R.drawable.air_trvl_det_white_arrow_down);
		}
	}
	
	/**
	 * Toggles the equipment section, with the arrow pairing the other way round from the flight
	 * section.
	 */
	void manageAdditionalCarEqiupment(){
		if( isAddCarEquipment ){
			isAddCarEquipment = false;
			add_car_equipment_layout.setVisibility(View.GONE);
			add_car_equipment_arrow.setImageResource(R.drawable.air_trvl_det_white_arrow_down);
		} else {
			isAddCarEquipment = true;
			add_car_equipment_layout.setVisibility(View.VISIBLE);
			add_car_equipment_arrow.setImageResource(R.drawable.air_trvl_det_white_arrow_up);
		}
	}
	
	/**
	 * Maps a stored gender to its array index by either the request value or the profile code,
	 * ignoring case; "FEMALE" or "2" gives 1, while null, empty or unknown input gives 0.
	 */
	int getGenderIndex(String gender) {
		if (gender == null) {
			return 0;
		}
		int index = 0;
		if (gender.length() > 0) {

			for (int i = 0; i < genderReqArray.length; i++) {
				if (gender.equalsIgnoreCase(genderReqArray[i])||
						gender.equalsIgnoreCase(genderReqArrayUserProfile[i])) {
					index = i;
					return index;
				}
			}
		}

		return index;
	}
	
	
	/**
	 * Checks run in a fixed order and the first failure shows its message and returns false: name
	 * presence and length, birth date, gender, name characters, birth date not in the future, age
	 * at pickup, and at most three equipment items.
	 */
	boolean validateTravelerData() {
		
		if (firstNameTxt.getEditableText().toString().trim().length() <= 0) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_firstName"), hashTable.get("global_alertText_Ok"));
			firstNameTxt.requestFocus();
			return false;
		}
		// After trimming, a one-letter name fails; "A" is rejected and "Al" passes this check.
		if (firstNameTxt.getEditableText().toString().trim().length() < 2) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_firstName1"), hashTable.get("global_alertText_Ok"));
			firstNameTxt.requestFocus();
			return false;
		}
		if (lastNameTxt.getEditableText().toString().trim().length() <= 0) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_lastName"), hashTable.get("global_alertText_Ok"));
			lastNameTxt.requestFocus();
			return false;
		}
		if (lastNameTxt.getEditableText().toString().trim().length() < 2) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_lastName1"), hashTable.get("global_alertText_Ok"));
			lastNameTxt.requestFocus();
			return false;
		}
		// Birth date messages use showDOBAlert, which returns focus to the date field when
		// dismissed.
		if (AgeTxt.getEditableText().toString().trim().length() <= 0) {
			showDOBAlert(hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_dob"), hashTable.get("global_alertText_Ok"));
			return false;
		}
		if(selectedGender.equalsIgnoreCase("")){
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_gender"), hashTable.get("global_alertText_Ok"));
			return false;
		}
		// Runs of whitespace become one space before the name rules are checked, matching what
		// saveCurrentTravelerData stores.
		boolean validFName = ScreenValidityFunctions.isValidFirstName(firstNameTxt.getEditableText().toString().replaceAll("\\s+", " ").trim());
		boolean validLName = ScreenValidityFunctions.isValidLastName(lastNameTxt.getEditableText().toString().replaceAll("\\s+", " ").trim());
		Date pickupDate;
		double passengerAge=0.0;
		try {
			// The pickup value is parsed by the isDOB branch, which expects year-month-day
			// followed by a "T" and a time.
			pickupDate = getDateFromString(vehicleLocationAndRateDetailsRSVO.getCarDetailsSO().getRentalDateTimeVO().getPickUpDateTime(), true);
			 long timeDiffInSeconds = getTimeDifferenceinSeconds(pickupDate, date_of_birth);
			 // 31556952 seconds is 365.2425 days; a birth date 20 years before pickup gives about
			 // 20.0. If anything above throws, passengerAge stays 0.0 and fails the age check
			 // below.
			 passengerAge=timeDiffInSeconds/(3.1556952E07);
		} catch (Exception e) {
			e.printStackTrace();
		}
		GregorianCalendar c = new GregorianCalendar();
		int cyear = c.get(GregorianCalendar.YEAR);
		int cmonth = c.get(GregorianCalendar.MONTH);
		// passengar age must be less then current date by minum 1 day 
		// so decrease current date by 1
		
		int cday = c.get(GregorianCalendar.DAY_OF_MONTH)-1;
		// This Date constructor adds 1900 to the year, and getDateFromString builds the birth date
		// with the same constructor, so the offset cancels in the difference. A day of 1 becomes
		// 0, which Date rolls back to the last day of the previous month.
		Date currentDate =new Date(cyear,cmonth,cday);
		double passengerDobAge;
		// Returns -1 when date_of_birth cannot be parsed, which gives a negative age and the
		// future-date message.
		long timeDiffIndob = getTimeDifferenceinDob(currentDate, date_of_birth);
		passengerDobAge=timeDiffIndob/(3.1556952E07);
		if (!validFName) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_firstName1"), hashTable.get("global_alertText_Ok"));
			firstNameTxt.requestFocus();
			return false;
		} else if (!validLName) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_lastName1"), hashTable.get("global_alertText_Ok"));
			lastNameTxt.requestFocus();
			return false;
		} else if (travelersData.get(currentSelectedTraveler - 1).getTravelerType().equalsIgnoreCase(DRIVERSTRING) && !(passengerDobAge >= 0)){ 
			showDOBAlert(hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_dobFuture"), hashTable.get("global_alertText_Ok"));
			return false;
		} else if (travelersData.get(currentSelectedTraveler - 1).getTravelerType().equalsIgnoreCase(DRIVERSTRING) && (passengerAge < 18 || passengerAge > 99)){ 
			showDOBAlert(hashTable.get("global_screentitle_cheapoair"), hashTable.get("car_driverDetailsScreen_validate_age"), hashTable.get("global_alertText_Ok"));
			return false;
		} else {

			//if user selects more the 3 equipment shows validation message
			int count = 0;
			// Four or more checked items fail; three or fewer, or no equipment list at all, pass.
			if (SpecialEquipmentVOList != null) {

				for (int i = 0; i < SpecialEquipmentVOList.size(); i++) {

					SpecialEquipmentVO equipmentDetailsVO = SpecialEquipmentVOList.get(i);
					if (equipmentDetailsVO.isChecked()== true) {
						count++;
					}

				}
				if (count > 3) {

					AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("car_driverDetailsScreen_validate_MaxEqup"), hashTable.get("global_alertText_Ok"));
					return false;
				}else{
					return true;
				}

			} else {
				return true;
			}

		}
	}
	
	/**
	 * Copies the form into the driver entry; both the airline name and the airline code come from
	 * the same field, which onActivityResult fills with the code.
	 */
	void saveCurrentTravelerData() {
		travelersData.get(currentSelectedTraveler - 1).setIconLabel(firstNameTxt.getEditableText().toString().replaceAll("\\s+", " ").trim());
		travelersData.get(currentSelectedTraveler - 1).setFirstName(firstNameTxt.getEditableText().toString().replaceAll("\\s+", " ").trim());
		travelersData.get(currentSelectedTraveler - 1).setMiddleName(middleNameTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1).setLastName(lastNameTxt.getEditableText().toString().replaceAll("\\s+", " ").trim());

		// The birth date comes from date_of_birth, not from the field text, which holds a
		// localized display form.
		travelersData.get(currentSelectedTraveler - 1).setDob(date_of_birth);
		// Defaults to index 0 if no gender was ever chosen, though validation blocks submission in
		// that case.
		travelersData.get(currentSelectedTraveler - 1).setGender(genderReqArray[indexGenderArray]);
		travelersData.get(currentSelectedTraveler - 1).setGenderDisplayText(genderTxt.getEditableText().toString().trim());

		travelersData.get(currentSelectedTraveler - 1).setAirlineName(airlineNameTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1).setAirlineCode(airlineNameTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1).setAirlineNumber(flightNumebrTxt.getEditableText().toString().trim());
		// Writes the normalized names back so the fields show exactly what was stored.
		firstNameTxt.setText(firstNameTxt.getEditableText().toString().replaceAll("\\s+", " ").trim());
		lastNameTxt.setText(lastNameTxt.getEditableText().toString().replaceAll("\\s+", " ").trim());
	}
	
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		
		// Validation runs on every tap, but the work below happens once until the guard is
		// cleared.
		if (validateTravelerData()) {
			if(!isMainMenuClicked){
				isMainMenuClicked = true;
				// The entry must be updated from the form before it is written to the database and
				// read into the request.
				saveCurrentTravelerData();
				saveAllTravelerDataToDB();
				
				DriverDetailVO driverDetailVO = new DriverDetailVO();
				// Index 0 is the same entry as currentSelectedTraveler - 1 while only the driver
				// is held.
				driverDetailVO.setTitle(travelersData.get(0).getTitle());
				driverDetailVO.setFirstName(travelersData.get(0).getFirstName());
				driverDetailVO.setMiddleName(travelersData.get(0).getMiddleName());
				driverDetailVO.setLastName(travelersData.get(0).getLastName());

				String dob_request_format = null;
				try {
					// Converts the month-day-year birth date with a midnight time into the search
					// request format; a ParseException leaves the request birth date null.
					dob_request_format = ServiceUtilityFunctions.dateFormatForCarSearch(travelersData.get(0).getDob(), "00:00 AM");
				} catch (ParseException e) {
				}

				driverDetailVO.setDOB(dob_request_format);

				driverDetailVO.setAirlineCode(travelersData.get(0).getAirlineCode());
				driverDetailVO.setAirlineName(travelersData.get(0).getAirlineName());
				driverDetailVO.setAirlineNumber(travelersData.get(0).getAirlineNumber());
				
				ArrayList<CarBookingSpecialEquipmentVO> carBookingSpecialEquipments = new ArrayList<CarBookingSpecialEquipmentVO>();

				// Only checked items go into the booking request.
				if (SpecialEquipmentVOList != null) {
					for (int i = 0; i < SpecialEquipmentVOList.size(); i++) {

						SpecialEquipmentVO equipmentDetailsVO = SpecialEquipmentVOList.get(i);
						if (equipmentDetailsVO.isChecked()== true) {

							CarBookingSpecialEquipmentVO carBookingSpecialEquipmentVO = new CarBookingSpecialEquipmentVO();

							carBookingSpecialEquipmentVO.setID(equipmentDetailsVO.getID());
							carBookingSpecialEquipmentVO.setCode(equipmentDetailsVO.getCode());
							carBookingSpecialEquipmentVO.setDescription(equipmentDetailsVO.getDescription());
							carBookingSpecialEquipmentVO.setCharges(equipmentDetailsVO.getCharges());
							// parseBoolean gives true only for the text "true" in any case; any
							// other value, including null, gives false.
							carBookingSpecialEquipmentVO.setIsIncluded(Boolean.parseBoolean(equipmentDetailsVO.getIsIncluded()));
							carBookingSpecialEquipmentVO.setIsTaxIncluded(Boolean.parseBoolean(equipmentDetailsVO.getIsTaxIncluded()));

							carBookingSpecialEquipments.add(carBookingSpecialEquipmentVO);
						}

					}
				}
				// The driver and equipment are stored in the shared response object, which is then
				// handed to the payment screen.
				vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().setCarBookingDriverDetails(driverDetailVO);
				vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().setCarBookingSpecialEquipments(carBookingSpecialEquipments);

				CarPaymentDetailsScreen carPaymentDetailsScreen = new CarPaymentDetailsScreen();
				AbstractMediator.pushScreenWithHelpMenu(this, carPaymentDetailsScreen, SCREEN_WITH_HELP_MENU,
					hashTable.get("car_driverDetailsScreen_ScreenTitle_PaymentScreen"), 
					hashTable.get("global_menuLabel_book"), 
					hashTable.get("car_driverDetailsScreen_ScreenTitle_PaymentScreen"), false,
					hashTable.get("global_buttonText_back"), vehicleLocationAndRateDetailsRSVO);
				// Records that the flow reached the payment step.
				KahunaAnalytics.trackEvent("car_book_step3_payment");
			}
		
		}
	}
	
	/**
	 * The picker reports a zero-based month, which getFormatedDate converts before the date is
	 * stored in three places.
	 */
	DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int month, int day) {
			date_of_birth = getFormatedDate(String.valueOf(month) + "-" + String.valueOf(day) + "-" + String.valueOf(year));
			AgeTxt.setText(ServiceUtilityFunctions.getMultilinguleDate(instance, date_of_birth));
			travelersData.get(currentSelectedTraveler - 1).setDob(date_of_birth);
		}
	};
	
	/**
	 * Parses month-day-year into a calendar, subtracting one from the month because calendar
	 * months are zero-based.
	 */
	GregorianCalendar getGreDateFromString(String date) {
		String temp[] = date.split("-");
		GregorianCalendar d = new GregorianCalendar(Integer.parseInt(temp[2]), Integer.parseInt(temp[0]) - 1, Integer.parseInt(temp[1]));
		return d;
	}

	/**
	 * Reads two formats: with isDOB true, year-month-day taken before a "T"; with isDOB false,
	 * month-day-year. Both use the deprecated constructor, so the dates they return are meant only
	 * to be compared with each other.
	 */
	Date getDateFromString(String date, boolean isDOB) throws Exception {
		Date d;
		if (isDOB) {
			String temp[] = date.substring(0, date.indexOf("T")).split("-");
			d = new Date(Integer.parseInt(temp[0]), Integer.parseInt(temp[1]) - 1, Integer.parseInt(temp[2]));

		} else {
			String temp[] = date.split("-");
			d = new Date(Integer.parseInt(temp[2]), Integer.parseInt(temp[0]) - 1, Integer.parseInt(temp[1]));
		}
		return d;
	}
	
	/**
	 * Adds one to the zero-based month and pads month and day; "2-5-" followed by a year becomes
	 * "03-05-" with the year unchanged.
	 */
	String getFormatedDate(String date) {
		String temp[] = date.split("-");
		int month = Integer.parseInt(temp[0]);
		month = month + 1;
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
	 * Rebuilds the pickup date as a month-day-year string from its own fields and parses it back,
	 * so both dates come from the same constructor; getYear returns the year that was originally
	 * passed in. Any failure returns -1.
	 */
	long getTimeDifferenceinSeconds(Date departDate,String dob){
		long diffInSeconds=-1;
		Date departDay;
    	try{
    		String depart = ((departDate.getMonth()+1) + "-" + departDate.getDate() + "-"+departDate.getYear());
    		departDay = getDateFromString(depart,false);
    		Date birthDate = getDateFromString(dob,false);
    		long diff = departDay.getTime() - birthDate.getTime();
    		diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(diff);
    	} catch(Exception e){
    		
    	}
    	return diffInSeconds;
    	
		
	}

	/**
	 * Whole seconds from the birth date to the given date; -1 when the birth date cannot be
	 * parsed.
	 */
	long getTimeDifferenceinDob(Date currentDate,String dob){
		long diffInSeconds=-1;
    	try{
    		Date birthDate = getDateFromString(dob,false);
    		long diff = currentDate.getTime() - birthDate.getTime();
    		diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(diff);
    	} catch(Exception e){
    		
    	}
		return diffInSeconds;
	}
	
	/**
	 * Non-cancelable alert whose only button returns focus to the date field.
	 */
	private void showDOBAlert(String title, String message, String buttonText) {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);

		alertDialog.setTitle(title);

		alertDialog.setMessage(message);

		alertDialog.setNegativeButton(buttonText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AgeTxt.requestFocus();
			}

		});
		alertDialog.show();
	}

	/**
	 * Returns earlier passengers newest first, with null columns replaced by empty strings and a
	 * missing ID by "-1"; an SQLiteException leaves the list as built so far.
	 */
	ArrayList<DriverIconDetails> getPreviousPassengersFromDB() {

		ArrayList<DriverIconDetails> tempTraveleData = new ArrayList<DriverIconDetails>();
		Cursor c = null;
		try {
			SQLiteDatabase database = Database.getDBConnection(this);
			// Distinct rows grouped by first name, last name and birth date, so each person
			// appears once with the highest PaxType, ordered by ID descending.
			c = database.query(true, "DtPassengerInfo", new String[] { "Title", "FirstName", "MiddleName",
					"LastName", "Gender", "DOB", "Max(PaxType)", "TravelerID",
					"ID" }, null, null, "FirstName, LastName, DOB", null, "ID desc",
					null);

			if (c != null) {
				if (c.getCount() > 0) {

					// The count check above ensures moveToFirst lands on a row before the do-while
					// reads it.
					c.moveToFirst();
					do {
						DriverIconDetails tempTravelerIconDetails = new DriverIconDetails();
						if (c.getString(0) != null) {
							tempTravelerIconDetails.setTitle(c.getString(0));
						} else {
							tempTravelerIconDetails.setTitle("");
						}

						if (c.getString(1) != null) {
							tempTravelerIconDetails.setFirstName(c.getString(1));
						} else {
							tempTravelerIconDetails.setFirstName("");
						}

						if (c.getString(2) != null) {
							tempTravelerIconDetails.setMiddleName(c.getString(2));
						} else {
							tempTravelerIconDetails.setMiddleName("");
						}

						if (c.getString(3) != null) {
							tempTravelerIconDetails.setLastName(c.getString(3));
						} else {
							tempTravelerIconDetails.setLastName("");
						}

						if (c.getString(4) != null) {
							tempTravelerIconDetails.setGender(c.getString(4));
						} else {
							tempTravelerIconDetails.setGender("");
						}

						if (c.getString(5) != null) {
							tempTravelerIconDetails.setDob(c.getString(5));
						} else {
							tempTravelerIconDetails.setDob("");
						}

						if (c.getString(6) != null) {
							tempTravelerIconDetails.setPaxType(c.getString(6));
						} else {
							tempTravelerIconDetails.setPaxType("");
						}

						if (c.getString(7) != null) {
							tempTravelerIconDetails.setDriverID(c.getString(7));
						} else {
							tempTravelerIconDetails.setDriverID("");
						}

						if (c.getString(8) != null) {
							tempTravelerIconDetails.setID(c.getString(8));
						} else {
							tempTravelerIconDetails.setID("-1");
						}

						tempTraveleData.add(tempTravelerIconDetails);

					} while (c.moveToNext());
				}

				// Closes the cursor once all rows are copied into the list.
				if (!c.isClosed()) {
					c.close();
				}

			}

		} catch (SQLiteException e) {

		}
		return tempTraveleData;
	}
	
	/**
	 * Each label is the first and last name joined by a space, in list order, so dialog indexes
	 * match the source list.
	 */
	String[] getPreviousPassengersDisplayArray(ArrayList<DriverIconDetails> sourceData) {
		String[] tempTraveleData = new String[sourceData.size()];
		for (int i = 0; i < sourceData.size(); i++) {
			tempTraveleData[i] = sourceData.get(i).getFirstName() + " " + sourceData.get(i).getLastName();
		}
		return tempTraveleData;
	}
	
	/**
	 * For each entry, inserts a new row when no row has the same first, middle and last name, and
	 * otherwise updates gender and birth date.
	 */
	void saveAllTravelerDataToDB() {

		try {
			SQLiteDatabase database = Database.getDBConnection(this);

			for (int i = 0; i < travelersData.size(); i++) {

				int ID = -1;

				// The lookup matches all three name parts exactly.
				Cursor c = database.rawQuery("Select ID from DtPassengerInfo where FirstName = ? and MiddleName = ? and LastName = ?",
						new String[] { String.valueOf(travelersData.get(i).getFirstName()), String.valueOf(travelersData.get(i).getMiddleName()),
						String.valueOf(travelersData.get(i).getLastName()) });

				// Only the first matching row's ID is read; any value other than -1 means a row
				// exists.
				if (c != null && c.getCount() > 0) {
					c.moveToFirst();
					ID = c.getInt(0);
					if (!c.isClosed()) {
						c.close();
					}
				}

				if (ID == -1) {
					ContentValues values = new ContentValues();
					values.put("Title", travelersData.get(i).getTitle() + "");
					values.put("FirstName", travelersData.get(i).getFirstName() + "");
					values.put("MiddleName", travelersData.get(i).getMiddleName() + "");
					values.put("LastName", travelersData.get(i).getLastName() + "");
					values.put("Gender", travelersData.get(i).getGender() + "");
					values.put("DOB", travelersData.get(i).getDob() + "");

					database.insert("DtPassengerInfo", null, values);
				} else {
					ContentValues values = new ContentValues();
					values.put("Gender", travelersData.get(i).getGender() + "");
					values.put("DOB", travelersData.get(i).getDob() + "");

					database.update("DtPassengerInfo", values, "FirstName=? and LastName=?", new String[] {
							travelersData.get(i).getFirstName() + "", travelersData.get(i).getLastName() + "" });
				}

			}

			database.rawQuery("Select * from DtTravelerMembership", null);

		} catch (SQLiteException e) {
		}

	}
	
	/**
	 * Fills the form from the earlier passenger at the given index and copies its ID into the
	 * driver entry.
	 */
	void fillScreenDataFromDatabase(int which) {

		if (previousPassengerDataArray.get(which) != null) {
			firstNameTxt.setText(previousPassengerDataArray.get(which).getFirstName());
			middleNameTxt.setText(previousPassengerDataArray.get(which).getMiddleName());
			lastNameTxt.setText(previousPassengerDataArray.get(which).getLastName());
			if(previousPassengerDataArray.get(which).getDob()!= null && previousPassengerDataArray.get(which).getDob().trim().length()>0){
				
				// These placeholder values count as no birth date, so the field and date_of_birth
				// are cleared.
				if(previousPassengerDataArray.get(which).getDob().trim().equalsIgnoreCase("00-00-0000")||
						previousPassengerDataArray.get(which).getDob().trim().equalsIgnoreCase("01/01/0001")||
								previousPassengerDataArray.get(which).getDob().trim().equalsIgnoreCase("01-01-0001")){
					AgeTxt.setText("");
					date_of_birth = "";			
				} else {
				AgeTxt.setText(ServiceUtilityFunctions.getMultilinguleDate(instance, previousPassengerDataArray.get(which).getDob()));
				date_of_birth = previousPassengerDataArray.get(which).getDob();
				} 
			} else {
				
				AgeTxt.setText("");
				date_of_birth = "";			
			}

			// Matches by request value or profile code; if nothing matches, the gender field keeps
			// its previous value.
			if(previousPassengerDataArray.get(which).getGender() != null){
				for(int i=0; i<genderReqArray.length; i++){
					if(previousPassengerDataArray.get(which).getGender().equalsIgnoreCase(genderReqArray[i])||
							previousPassengerDataArray.get(which).getGender().equalsIgnoreCase(genderReqArrayUserProfile[i])){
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
			
			travelersData.get(currentSelectedTraveler - 1).setID(previousPassengerDataArray.get(which).getID());
		}
	}
	
	private void initScreenData() {
		firstNameTxt.setHint(hashTable.get("travelersDetailsScreen_hint_firstName"));
		middleNameTxt.setHint(hashTable.get("travelersDetailsScreen_hint_middleName"));
		lastNameTxt.setHint(hashTable.get("travelersDetailsScreen_hint_lastName"));
		// The asterisk marks gender as required in the hint.
		genderTxt.setHint(hashTable.get("travelerDetailsScreen_hintText_gender")+"*");
		AgeTxt.setHint(hashTable.get("travelersDetailsScreen_hint_dob"));
		previousPessengerTxt.setHint(hashTable.get("travelersDetailsScreen_hint_prePassenger1"));
		add_flight_info_dropdown.setText(hashTable.get("travelersDetailsScreen_txtLabel_addFlightInfo"));
		add_car_equipment_dropdown.setText(hashTable.get("travelersDetailsScreen_txtLabel_addCarEqup"));
		tv_driver_detail.setText(hashTable.get("travelersDetailsScreen_txtLabel_driverDetail"));
		btn_under25.setText(hashTable.get("travelersDetailsScreen_hint_under25"));
		airlineNameTxt.setHint(hashTable.get("travelersDetailsScreen_hint_airlineName"));
		flightNumebrTxt.setHint(hashTable.get("travelersDetailsScreen_hint_flightNumber"));
	}
	
	///////////////////////////// HANDLING AIRLINE START ///////////////////////////////////
	
	public void airlineNameActtivity(){
			// FLOW TYPE 1 is passed to the selector, whose result is handled in onActivityResult
			// under REQUEST_CODE_AIRLINE_SELECTION_SCREEN.
			Intent intent = new Intent(this, CarDriverAirlineSelectorDialog.class);
			intent.putExtra("FLOW TYPE", 1);
			startActivityForResult(intent, REQUEST_CODE_AIRLINE_SELECTION_SCREEN);
	}
			
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {		 
		if(requestCode == REQUEST_CODE_AIRLINE_SELECTION_SCREEN){
			// A successful result must carry extras; only the airline code is shown in the field.
			if(resultCode == Activity.RESULT_OK){
				
				intent.getExtras().getString("AirlineName");
				String airlineCode = intent.getExtras().getString("AirlineCode");
				
				airlineNameTxt.setText(airlineCode);
				
			}


		}		 
	}
	//////////////////////////// HANDLING AIRLINE END ///////////////////////////////////
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("SelectedGender", selectedGender);
		outState.putInt("IndexGenderArray", indexGenderArray);
		// Saves the inverse of each expand flag, and onCreate assigns these saved values to the
		// flags directly.
		outState.putBoolean("FlightInformation", !isFlightInformation);
		outState.putBoolean("AddCarEquipment",  !isAddCarEquipment);
		outState.putString("date_of_birth", date_of_birth);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void manageGlobalSignOut() {
		// After sign-out the passenger list is reloaded and the picker field hidden or shown to
		// match.
		super.manageGlobalSignOut();
		previousPassengerDataArray = null;
		previousPassengerDataArray = getPreviousPassengersFromDB();
		previousPassengerDisplayArray = null;
		previousPassengerDisplayArray = getPreviousPassengersDisplayArray(previousPassengerDataArray);

		if (previousPassengerDisplayArray == null || previousPassengerDisplayArray.length == 0) {
			previousPessengerTxt.setVisibility(View.GONE);
		} else {
			previousPessengerTxt.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void dInitMemory() {
		// Clears every view and data reference; it must only run once the screen is done, since
		// the listeners and dialogs above read these fields.
		unbindDrawables(findViewById(R.id.car_driver_details_screen_main_layout));
		travelersData = null;
		genderReqArrayUserProfile=null;
		genderReqArray=null;
		genderArray=null;
		date_of_birth=null;
		selectedGender=null;
		genderTxt=null;
		AgeTxt=null;
		lastNameTxt=null;
		middleNameTxt=null;
		firstNameTxt=null;
		previousPessengerTxt=null;
		flightNumebrTxt=null;
		airlineNameTxt=null;
		flightNumebr_infoIcon=null;
		datePicker =null;
		add_flight_info_dropdown = null;
		tv_driver_equp_note = null;
		tv_driver_detail = null;
		btn_under25 = null;
		tv_eqpmnt_hcr_info = null;
		add_car_equipment_dropdown = null;
		add_car_equipment_arrow = null;
		add_flight_info_arrow = null;
		add_car_equipment_layout = null;
		add_flight_info_layout = null;
		vehicleLocationAndRateDetailsRSVO = null;
		previousPassengerDisplayArray= null;
		previousPassengerDataArray = null;
		SpecialEquipmentVOList = null;
		listAdapter = null;
		viewHolder = null;
		cbLeftControl = null;
		cbRightControl = null;
	}
	/**
	 * Builds one checkbox row per equipment item, keeping each row's checkbox tied to its item
	 * through the view tag.
	 */
	private class CarEquipmentArrayAdapter extends ArrayAdapter<SpecialEquipmentVO> {
		private LayoutInflater inflater;

		public CarEquipmentArrayAdapter(Context context, List<SpecialEquipmentVO> equipmentlist) {
			super(context, R.layout.car_equipment_list_item, equipmentlist);
			inflater = LayoutInflater.from(context);
		}

		/**
		 * With a null convertView a row is inflated and given its click listener; otherwise the
		 * views come from the stored holder. Either way the checkbox is then bound to the current
		 * item.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			SpecialEquipmentVO specialEquipmentVO = getItem(position);

			CheckBox checkBox;
			ImageView imageView;

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.car_equipment_list_item, null);

				checkBox = (CheckBox) convertView.findViewById(R.id.car_equp_list_item_chekbx);
				imageView = (ImageView) convertView.findViewById(R.id.car_equp_list_item_equp_image);

				// The holder lets a reused row skip its findViewById calls.
				convertView.setTag(new ViewHolder(checkBox, imageView));

				checkBox.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						CheckBox cb = (CheckBox) v;
						// The tag is reset to the current item on every getView call, so the
						// listener always updates the item shown in this row.
						SpecialEquipmentVO specialEqupVO = (SpecialEquipmentVO) cb.getTag();

						boolean isChecked = cb.isChecked();
						specialEqupVO.setChecked(isChecked);

						// Handling For Handicap
						if (cbLeftControl != null && cbRightControl != null) {
							if (cbLeftControl.equals(cb) && cbLeftControl.isChecked()) {
								cbRightControl.setChecked(false);
								SpecialEquipmentVO specialEqupVO1 = (SpecialEquipmentVO) cbRightControl.getTag();
								specialEqupVO1.setChecked(false);
							}
							if (cbRightControl.equals(cb) && cbRightControl.isChecked()) {
								cbLeftControl.setChecked(false);
								SpecialEquipmentVO specialEqupVO1 = (SpecialEquipmentVO) cbLeftControl.getTag();
								specialEqupVO1.setChecked(false);
							}
						}

					}
				});

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
				checkBox = viewHolder.getCheckBox();
				imageView = viewHolder.getImageView();
			}
			// The item is tagged and its check state applied before the code-specific handling
			// below.
			checkBox.setTag(specialEquipmentVO);
			checkBox.setChecked(specialEquipmentVO.isChecked());
			checkBox.setText(ServiceUtilityFunctions.capitalizeString(specialEquipmentVO.getDescription()));

			// Handling for HCL and HCR
			if (specialEquipmentVO.getCode().equalsIgnoreCase("HCL")) {
				// The last HCL row built becomes the left control used by the click listener.
				cbLeftControl = checkBox;
				imageView.setImageResource(R.drawable.car_handicap);

			} else if (specialEquipmentVO.getCode().equalsIgnoreCase("HCR")) {
				cbRightControl = checkBox;
				imageView.setImageResource(R.drawable.car_handicap);
			} else {
				// INVISIBLE keeps the image's space so the text of rows without an icon stays
				// aligned.
				imageView.setVisibility(View.INVISIBLE);
			}

			return convertView;
		}
	}

	/**
	 * Caches one row's checkbox and image for reuse.
	 */
	private static class ViewHolder {
		private CheckBox checkBox;
		private ImageView imageView;

		public ViewHolder(CheckBox checkBox, ImageView imageView) {
			this.checkBox = checkBox;
			this.imageView = imageView;
		}

		public CheckBox getCheckBox() {
			return checkBox;
		}

		public ImageView getImageView() {
			return imageView;
		}
	}
}

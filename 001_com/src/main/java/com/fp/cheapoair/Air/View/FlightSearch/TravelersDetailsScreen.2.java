package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PriceSummary.PriceSummarySO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * Screen for entering traveler details one traveler at a time. Three traveler tiles are shown per
 * page, and arrows step between travelers.
 */
public class TravelersDetailsScreen extends BaseScreen{

	/**
	 * Screen text looked up by key. Listeners read it only when clicked, so it can be filled after
	 * they are attached.
	 */
	Hashtable<String, String> hashTable;
	
	ArrayList<TravelerIconDetails> travelersData;
	/**
	 * currentSelectedTraveler is a 1-based traveler number; the tile listeners handle values up to
	 * 12.
	 */
	int currentSelectedTraveler,total_travelers,countAdults,countChild,countSeniors,countInfantInLap,countInfantOnSeat,indexGenderArray,indexTitleArray,indexSpecialServicesArray;
	int indexSeatPreferenceArray,indexMealPreferenceArray;
	String taAmount, totalTravelAssistCost,totalInsuranceCost,totalTravelAmount,numAdults,numChild,numSeniors,numInfantInLap,numInfantOnSeat,date_of_birth;
	String isInsuranceSelected, isTravelAssistSelected, couponCode, discountCouponKey, promoDiscount,selectedGender;
	String selectedSegment,departAirportCode,returnAirportCode,CntKey,typeOfTrip;
	GregorianCalendar selectedDepartDate;
	boolean isAdditional_request,isPassportVisibility;
	AlertDialog.Builder manageFreqFlyerAirline,managePreviousPessenger,manageTtile,manageMealPreference,manageGender,manageSpecialServices;
	String[] content_identifier;
	// Arrays
	String[] freqFlyerAirlinesArray;
	SegmentRefDetailsVO segmentRefDetailsVO;
	OutBoundOptionVO outBoundOptionVO;
	InBoundOptionVO inBoundOptionVO,inBoundOptionVO1,inBoundOptionVO2,inBoundOptionVO3,inBoundOptionVO4,inBoundOptionVO5;
	PriceSummarySO priceSummarySO;
	EditText tsaRedressTxt,freqFlyerNumberTxt,firstNameTxt,middleNameTxt,lastNameTxt,dobTxt,freqFlyerAirlineTxt,mealPreferenceTxt,previousPessengerTxt,titleTxt,genderTxt,seatPreferenceTxt,specialServicesTxt;
	ImageView arrow_left,arrow_right,info_icon,additional_requests_arrow,passport_requests_arrow;
	TextView additional_requests_dropdown,passport_requests_dropdown;
	//Layout Controls
	RelativeLayout layout_traveler_one,layout_traveler_two,layout_traveler_three;
	LinearLayout passport_request_main_layout;	
	LinearLayout passport_request_sub_layout,additional_request_layout;
	
	//Passport request EditText controls
	EditText passportNumberTxt,passportDateIssueTxt,passportExpiryDateTxt,passportCityIssueNameTxt,passportCountryIssueNameTxt;
	TextView layout_traveler_one_detail,layout_traveler_two_detail,layout_traveler_three_detail;
	ImageView layout_traveler_one_icon,layout_traveler_two_icon,layout_traveler_three_icon,layout_traveler_one_bg,layout_traveler_two_bg,layout_traveler_three_bg;
		//Called when the screen is first created
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState, R.layout.air_travelers_details_screen);
		// Default when no saved state is restored; the saved value overrides it.
		isAdditional_request = true;
		
		// Retrieving data from the Intent
		Intent myIntent = getIntent();
		// The caller must pass extras with "INIT_DATA", or getExtras() returns null and this line
		// throws.
		priceSummarySO = (PriceSummarySO) myIntent.getExtras().get("INIT_DATA");

		//state info retrieval
		if (savedInstanceState != null && savedInstanceState.size() > 0 && DeviceInfoManager.getDeviceAPILevel() >= 11) {
			isAdditional_request = savedInstanceState.getBoolean("AdditionalRequest");
			selectedGender = savedInstanceState.getString("SelectedGender");
			date_of_birth = savedInstanceState.getString("date_of_birth");
			travelersData = (ArrayList<TravelerIconDetails>) savedInstanceState.getSerializable("TravelersData");
			// Unboxing a missing key throws NullPointerException, so any non-empty bundle must
			// carry "CurrentSelectedTraveler".
			currentSelectedTraveler = (Integer) savedInstanceState.get("CurrentSelectedTraveler");
		}
		
		if (priceSummarySO != null) {
			segmentRefDetailsVO = priceSummarySO.getSegmentRefDetailsVO();
			numAdults = priceSummarySO.getNumAdults();
			numChild=priceSummarySO.getNumChild();
			numSeniors=priceSummarySO.getNumSeniors();
			numInfantInLap= priceSummarySO.getNumInfantInLap();
			numInfantOnSeat= priceSummarySO.getNumInfantOnSeat();
			// Each count must be a numeric string; null or other text makes parseInt throw
			// NumberFormatException.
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
			
			// segmentRefDetailsVO must be non-null whenever priceSummarySO is present, or this
			// line throws.
			isPassportVisibility   = segmentRefDetailsVO.isPassportRequired();
			
		}

		// If no price summary came in, every count stays 0 and the total is 0. Example: 2 adults,
		// 1 child and 1 lap infant give 4 travelers.
		total_travelers   = countAdults+countChild+countInfantInLap+countInfantOnSeat+countSeniors;
		// Pickers start from index 0.
		indexGenderArray = 0;indexTitleArray = 0;indexSeatPreferenceArray = 0;
		indexMealPreferenceArray = 0;indexSpecialServicesArray = 0;
		//Text fields initialization
		tsaRedressTxt 		=	(EditText) findViewById(R.id.air_trvl_det_detail_TSA_Redress);
		freqFlyerNumberTxt	=	(EditText) findViewById(R.id.air_trvl_det_detail_frequent_layer);
		info_icon			=   (ImageView) findViewById(R.id.air_trvl_det_detail_TSA_Redress_info_icon);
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
		dobTxt.setOnTouchListener(new View.OnTouchListener() 
		{	
			public boolean onTouch(View v, MotionEvent event) 
			{
				// Only the finger lift opens the picker. Returning true consumes every touch
				// event, so the field gets no default editing behaviour, and focus is requested by
				// hand.
				if(event.getAction()==MotionEvent.ACTION_UP)
				{
					dobTxt.requestFocus();					
					manageDateofBirth();
				}
				return true;
			}
		});
			arrow_left 			 = (ImageView) findViewById(R.id.air_trvl_det_arrow_left);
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
			
			layout_traveler_one.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					// Tile one holds travelers 1, 4, 7 or 10, depending on the page. Clicking it
					// while one of those is already selected does nothing.
					if(currentSelectedTraveler!=1 && currentSelectedTraveler!=4 && currentSelectedTraveler!=7 && currentSelectedTraveler!=10){
						// Must run before currentSelectedTraveler changes, so the entered data is
						// stored under the traveler being left.
						saveCurrentTravelerData();
						// Pages are 1-3, 4-6, 7-9 and 10 or above. Example: from traveler 5, tile
						// one selects traveler 4.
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
							// Traveler 1 is the first overall, so there is nothing to go back to.
							arrow_left.setVisibility(View.INVISIBLE);
						}
						// The right arrow is hidden only when the newly selected traveler is the
						// last one.
						if(currentSelectedTraveler == total_travelers){
							arrow_right.setVisibility(View.INVISIBLE);
						}else{
							arrow_right.setVisibility(View.VISIBLE);
						}
						travelerClicked();
					}
				}
			});
			layout_traveler_two.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					// Tile two holds travelers 2, 5, 8 or 11. Example: from traveler 7, it selects
					// traveler 8.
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
						// A traveler on tile two is never the first, so the left arrow always
						// shows.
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
			layout_traveler_three.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					// Tile three holds travelers 3, 6, 9 or 12. Example: from traveler 10, it
					// selects traveler 12.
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
						// A traveler on tile three is never the first, so the left arrow always
						// shows.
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
			// Meal preference is hidden only when the CNTVO is present with a non-zero LMF. A
			// missing segment or CNTVO leaves it visible.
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
		
			seatPreferenceTxt		=	(EditText) findViewById(R.id.air_trvl_det_detail_spinner_seat_pref);
			// Explicitly enabled; its touch listener opens the picker instead of allowing typing.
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
			
			// Runs after the listeners are attached. That is fine only because they read hashTable
			// when clicked, not during onCreate.
			hashTable = RetrieveScreenContent.getContent(content_identifier, this);
			
			//Displaying the current state
			initMealPrefernceArray();
			
			// With nothing restored, blank data is built for all travelers. With restored data,
			// the matching tile is marked active: currentSelectedTraveler % 3 gives 1 for tile
			// one, 2 for tile two and 0 for tile three (for example, traveler 6 gives 0).
			if(travelersData==null || travelersData.size()==0){
				initBlankTravelersData();
			}else{
				setStatusActive(currentSelectedTraveler % 3, currentSelectedTraveler);
			}
			// The passport section is shown only when the segment details say a passport is
			// required. Without a price summary, the flag stays false.
			if(isPassportVisibility){
				passport_request_main_layout.setVisibility(View.VISIBLE);
			}else{
				passport_request_main_layout.setVisibility(View.GONE);
			}
			// Runs with isAdditional_request as set at the start of onCreate or as restored from
			// the bundle.
			manageAdditionalRequest();
			// With a single traveler, the right arrow keeps the visibility set by the layout.
			if(total_travelers > 1)
			{
				arrow_right.setVisibility(View.VISIBLE);
			}
			
	}
}

package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/*
 * Traveler details screen: traveler selection, the seat and special service dialogs,
 * the expandable request panels, filling the form fields for the current traveler,
 * and looking up array indexes for titles and genders.
 */
public class TravelersDetailsScreen extends BaseScreen{
	
	AlertDialog.Builder manageSeat;
	AlertDialog.Builder manageSpecialServices;
	
	String []seatPreferenceArray;
	String []specialServicesArray;
	String date_of_birth,passportIsuueDate,passportExpiryDate;
	
	int indexSeatPreferenceArray,indexMealPreferenceArray,indexSpecialServicesArray,indexGenderArray,indexTitleArray,indexCountryStringList;
	
	String selectedGender;
	
	Hashtable<String, String> hashTable;
	InBoundOptionVO inBoundOptionVO;
	OutBoundOptionVO outBoundOptionVO;
	SegmentRefDetailsVO segmentRefDetailsVO;
	
	/**
	 * The builder field doubles as an "open" flag. While it is non-null a second call does
	 * nothing, which prevents stacked dialogs. Both picking an item and cancelling reset it to
	 * null so the next call can open the dialog again.
	 */
	void manageSeatPreference(){
		if (manageSeat == null) {
			manageSeat = new AlertDialog.Builder(instance);
			manageSeat.setTitle(hashTable.get("travelersDetailsScreen_dialogtitle_seatPref_title"));
			manageSeat.setItems(seatPreferenceArray,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							// Stores the picked position for later lookup, and shows the matching
							// text from the same array.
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
	 * Same open-once guard as the seat dialog: the field is cleared on pick or cancel.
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
	 * Collects the marketing airline codes of every non-opaque segment, outbound first, then
	 * inbound when present. The TreeSet drops duplicates and sorts, so segments AA, UA, AA give
	 * {"AA", "UA"}. The result is empty if every segment is opaque.
	 */
	String [] getFrequentFlyerAirlines(){
		int i;
		Set<String> tempArray = new TreeSet<String>();
		
		for (i = 0; i < this.outBoundOptionVO.getFlightSegmentVOArray().size(); i++) {
			if(!((FlightSegmentVO) this.outBoundOptionVO.getFlightSegmentVOArray().get(i)).isOpaque()){
				tempArray.add(((FlightSegmentVO) this.outBoundOptionVO.getFlightSegmentVOArray().get(i)).getMarketingAirlineVO().getCode());
			}
		}

		// A null inbound option is allowed and only the outbound segments are used. The outbound
		// option must be set.
		if(this.inBoundOptionVO!=null){
			for (i = 0; i < this.inBoundOptionVO.getFlightSegmentVOArray().size(); i++) {
				if(!((FlightSegmentVO) this.inBoundOptionVO.getFlightSegmentVOArray().get(i)).isOpaque()){
					tempArray.add(((FlightSegmentVO) this.inBoundOptionVO.getFlightSegmentVOArray().get(i)).getMarketingAirlineVO().getCode());
				}
			}
		}
		String [] temp=new String[tempArray.size()];
		Iterator<String> itr=tempArray.iterator();
		i=0;
		while (itr.hasNext()) {
			temp[i++]=itr.next();
		}
		
		return temp;
	}
	
	boolean isAdditional_request,isPassport_request;
	/**
	 * Toggles the panel. The flag starts false, so the first call expands it and switches the
	 * arrow to point up.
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
	 * Same toggle as manageAdditionalRequest, for the passport panel.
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
	
	///////////////////Traveler Icons Handling/////////////////////
	int total_travelers,currentSelectedTraveler,countAdults=0,countSeniors=0,countChild=0,countInfantOnSeat=0,countInfantInLap=0;

	ArrayList<TravelerIconDetails> travelersData;
	
	LinearLayout additional_request_layout,passport_request_sub_layout;

	ImageView arrow_left,arrow_right,additional_requests_arrow,passport_requests_arrow;
	EditText titleTxt,genderTxt,middleNameTxt,firstNameTxt,lastNameTxt, dobTxt,passportExpiryDateTxt, passportDateIssueTxt,
	passportCountryIssueNameTxt, passportCityIssueNameTxt, passportNumberTxt,tsaRedressTxt, freqFlyerAirlineTxt, freqFlyerNumberTxt, seatPreferenceTxt,
	mealPreferenceTxt,specialServicesTxt;

	void initBlankTravelersData(){
		
		int i;
		// The list is rebuilt from the per-type counts, which replaces any entered data. The
		// capacity is only a size hint.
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

		// The list order is fixed: adults, seniors, children, seat infants, then lap infants.
		// Position in the list is what currentSelectedTraveler - 1 indexes, so reordering these
		// loops changes which traveler each arrow step lands on.
		for (i = 0; i < countAdults; i++) {
			traveler = new TravelerIconDetails();
			
			// New travelers start with ID and associated order "-1", an empty gender, and an empty
			// gender display text.
			traveler.setID("-1");
			traveler.setIconType("adult");	
			
			// Numbering restarts at 1 for each type. With 2 adults and 1 child the labels are
			// "Adult 1", "Adult 2", "Child 1", using the localized label text.
			traveler.setIconLabel(new StringBuilder((String) hashTable.get("global_textLabel_adult")+ " ").append(i + 1).toString());
			traveler.setTravelerType("ADULT");
			traveler.setAssociatedOrderId("-1");
			traveler.setTravelerNumber(i+1);
			
			traveler.setGender("");
			traveler.setGenderDisplayText("");
			travelersData.add(traveler);
		}
		for (i = 0; i < countSeniors; i++) {
			traveler = new TravelerIconDetails();
			
			traveler.setID("-1");
			traveler.setIconType("senior");
			
			traveler.setIconLabel(new StringBuilder((String) hashTable.get("global_textLabel_senior") + " ").append(i + 1).toString());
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
			
			traveler.setIconLabel(new StringBuilder((String) hashTable.get("global_textLabel_child") + " ").append(i + 1).toString());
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
			
			traveler.setIconLabel(new StringBuilder((String) hashTable.get("global_textLabel_seatInf")+ " ").append(i + 1).toString());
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
			
			traveler.setIconLabel(new StringBuilder((String) hashTable.get("global_textLabel_lapInf")+ " ").append(i + 1).toString());
			traveler.setTravelerType("INFANTINLAP");
			traveler.setAssociatedOrderId("-1");
			traveler.setTravelerNumber(i+1);
			// link the i-th traveler to the lap infant about to be added
			travelersData.get(i).setAssociatedOrderId(""+travelersData.size());
			
			traveler.setGender("");
			traveler.setGenderDisplayText("");
			travelersData.add(traveler);
			
		}
		// The first argument is 1 here, while the arrow handlers pass currentSelectedTraveler % 3.
		setStatusActive(1, currentSelectedTraveler);
	}

	/**
	 * Used when a traveler icon is tapped. It redraws the form without saving the form first.
	 */
	void travelerClicked(){
		setStatusActive(currentSelectedTraveler % 3, currentSelectedTraveler);
		displayCurrentTravelerData();
	}

	/**
	 * currentSelectedTraveler is 1-based. At the first traveler this only sets arrow visibility
	 * and saves nothing. Visibility 4 is INVISIBLE and 0 is VISIBLE.
	 */
	void leftArrowClicked(){
		if(currentSelectedTraveler==1){
			if(currentSelectedTraveler==1){
				arrow_left.setVisibility(4);
			}else{
				arrow_left.setVisibility(0);
			}
			
			if(currentSelectedTraveler!=1){
				arrow_right.setVisibility(0);
			}
		}else{
			// The current form is saved before the index moves, so edits go to the traveler being
			// left and not the one being shown next.
			saveCurrentTravelerData();
			if (currentSelectedTraveler > 1){
				currentSelectedTraveler--;
				setStatusActive(currentSelectedTraveler % 3, currentSelectedTraveler);
				if(currentSelectedTraveler==1){
					arrow_left.setVisibility(4);
				}else{
					arrow_left.setVisibility(0);
				}
				if(currentSelectedTraveler!=total_travelers){
					arrow_right.setVisibility(0);
				}
			}
			displayCurrentTravelerData();
		}
	}

	/**
	 * At the last traveler this only adjusts the arrows. Otherwise it saves, advances by one, and
	 * redraws.
	 */
	void rightArrowClicked(){
		if(currentSelectedTraveler==total_travelers){
			if(currentSelectedTraveler==total_travelers){
				arrow_right.setVisibility(4);
			}else{
				arrow_right.setVisibility(0);
			}
			
			if(currentSelectedTraveler!=total_travelers){
				arrow_left.setVisibility(0);
			}
		}else{
			// Saved before incrementing, for the same reason as in leftArrowClicked.
			saveCurrentTravelerData();
			
			if (currentSelectedTraveler < total_travelers){
				currentSelectedTraveler++;
				setStatusActive(currentSelectedTraveler % 3, currentSelectedTraveler);
				if(currentSelectedTraveler==total_travelers){
					arrow_right.setVisibility(4);
				}else{
					arrow_right.setVisibility(0);
				}
				if(currentSelectedTraveler!=1){
					arrow_left.setVisibility(0);
				}
			}
			displayCurrentTravelerData();
		}
	}

	/**
	 * Fills every field from travelersData at currentSelectedTraveler - 1, so the index must be in
	 * the range 1..total_travelers.
	 */
	void displayCurrentTravelerData(){
		titleTxt.requestFocus();
		firstNameTxt.setText(travelersData.get(currentSelectedTraveler - 1).getFirstName());
		middleNameTxt.setText(travelersData.get(currentSelectedTraveler - 1).getMiddleName());
		lastNameTxt.setText(travelersData.get(currentSelectedTraveler - 1).getLastName());
		
		// A null or blank date shows as an empty field. The raw stored value is still copied into
		// the field below, so a null stays null.
		if(travelersData.get(currentSelectedTraveler - 1).getDob()!=null && travelersData.get(currentSelectedTraveler - 1).getDob().trim().length()>0){
			this.dobTxt.setText(ServiceUtilityFunctions.getMultilinguleDate(instance,travelersData.get(currentSelectedTraveler - 1).getDob()));
		}else{
			this.dobTxt.setText("");
		}
		this.date_of_birth = travelersData.get(currentSelectedTraveler - 1).getDob();
		
		indexSeatPreferenceArray=this.getSeatPrefIndex(travelersData.get(currentSelectedTraveler - 1).getSeatPreference());
		indexMealPreferenceArray=this.getMealPrefIndex(travelersData.get(currentSelectedTraveler - 1).getMealPreference());
		indexSpecialServicesArray=this.getSpecialServicePrefIndex(travelersData.get(currentSelectedTraveler - 1).getSpecialServices());
		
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
		
		this.indexCountryStringList = this.getPassportCountryIssueIndex(travelersData.get(currentSelectedTraveler - 1).getPassportCityIssuedName());
		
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
		
		// Fields disabled for a previous infant are cleared before being re-enabled, so that
		// traveler's blanked values are not shown for this one.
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
		// The meal field is hidden whenever getLMF() is non-zero, for every traveler type.
		if(segmentRefDetailsVO!=null && segmentRefDetailsVO.getCNTVO()!=null && segmentRefDetailsVO.getCNTVO().getLMF()!=0){
			mealPreferenceTxt.setVisibility(View.GONE);
		}else{
			mealPreferenceTxt.setEnabled(true);
			mealPreferenceTxt.setVisibility(View.VISIBLE);
		}
		
		specialServicesTxt.setEnabled(true);
		specialServicesTxt.setVisibility(View.VISIBLE);
		
		// A lap infant gets no seat, meal or special service. Each field is disabled, hidden and
		// blanked.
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
			seatPreferenceTxt.setText(travelersData.get(currentSelectedTraveler-1).getSeatPreferenceDisplayText());
			mealPreferenceTxt.setText(travelersData.get(currentSelectedTraveler-1).getMealPreferenceDisplayText());
			specialServicesTxt.setText(travelersData.get(currentSelectedTraveler-1).getSpecialServicesDisplayText());
		}
		
	}
	
	/**
	 * Matches case-insensitively against either gender array at the same position.
	 * genderReqArrayUserProfile must be at least as long as genderReqArray. Null, empty or
	 * unmatched values return 0, which selects the first entry.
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
	 * Case-insensitive match against titleReqArray. Null, empty or unknown titles fall back to
	 * index 0.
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
	
}

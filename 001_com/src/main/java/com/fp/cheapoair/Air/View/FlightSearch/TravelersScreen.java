/*
 * Lets the user set how many adults, seniors, children, infants on a seat and infants in a lap
 * will travel, using a plus and a minus image button per category. Counts come from a saved
 * instance state, else from the "INIT_DATA" extra, else from the defaults of one adult. Localized
 * strings are loaded in onStart and the count labels are rebuilt from the counts there, so the
 * click handlers and the validation can run only after onStart. The handlers keep the counts, the
 * running total and the labels in step, and several checks read counts back from the first
 * character of each label. When the main menu is clicked and validation passes, the counts go back
 * to the caller as a TravelesSelectionSO in the result intent and the screen finishes.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.TravelesSelectionSO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class TravelersScreen extends BaseScreen {

	/**
	 * Counts per category; a new screen starts with one adult, and onCreate may replace these
	 * before any view is wired.
	 */
	int countAdults = 1;
	int countSeniors = 0;
	int countChildren = 0;
	int countInfantsOnSeat = 0;
	int countInfantsOnLap = 0;
	/**
	 * Running total of all five counts, recomputed in onCreate and then kept in step by every
	 * increment and decrement; each plus handler refuses once it reaches 9.
	 */
	int numTravelers = 1;
	
	/**
	 * Swapping a button's image between the normal and gray drawables does not disable its click
	 * listener; the branches inside each handler are what enforce the limits.
	 */
	ImageView minusInfantsSeat;
	ImageView plusInfantsSeat;
	
	ImageView minusInfantsLap;
	ImageView plusInfantsLap;
	
	ImageView minusChildren;
	ImageView plusChildren;
	
	ImageView minusSeniors;
	ImageView plusSeniors;
	
	ImageView minusAdults;
	ImageView plusAdults;
	
	/**
	 * Each label's text starts with its count followed by a space, and the infant, child and
	 * validation checks parse that first character back as the count, which holds only while every
	 * count stays a single digit.
	 */
	TextView lblNumInfantsSeat;
	TextView lblNumInfantsLap;
	TextView lblNumChildren;
	TextView lblNumSeniors;
	TextView lblNumAdults;
	
	/**
	 * Localized strings keyed by the entries of content_identifier; it is null until onStart fills
	 * it.
	 */
	Hashtable<String, String> hashTable;
	
	/**
	 * Keys fetched in onStart; every key passed to hashTable.get in this class appears here, and a
	 * key missing from this list would make that lookup return null.
	 */
	String content_identifier[] = {
			"travelersScreen_helpText",
			"global_textLabel_adult",
			"global_textLabel_adults",
			"global_textLabel_senior",
			"global_textLabel_seniors",
			"global_textLabel_child",
			"global_textLabel_children",
			"global_textLabel_infantOnSeat",
			"global_textLabel_infantsOnSeat",
			"global_textLabel_infantInLap",
			"global_textLabel_infantsInLap",
			"travelersScreen_validate_traveler_num",	
			"travelersScreen_validate_child",	
			"travelersScreen_validate_infant",	
			"travelersScreen_validate_infants_num",	
			"travelersScreen_validate_traveler_counting",
			"global_screentitle_cheapoair",	
			"global_alertText_Ok",
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,R.layout.air_travelers_screen);
		
		Intent myIntent = getIntent();
		// The launching intent must carry an extras bundle; if "INIT_DATA" is absent, the counts
		// keep their defaults unless a saved state restores them.
		TravelesSelectionSO travelesSelectionSO = (TravelesSelectionSO) myIntent.getExtras().get("INIT_DATA");
		
		// A non-empty saved state wins over the intent data, so a rotation keeps the user's edits
		// rather than the counts first passed in.
		if(savedInstanceState != null && savedInstanceState.size() > 0){
			countAdults = savedInstanceState.getInt("CountAdults");
			countSeniors = savedInstanceState.getInt("CountSeniors");
			countChildren = savedInstanceState.getInt("CountChildren");
			countInfantsOnSeat = savedInstanceState.getInt("CountInfantsOnSeat");
			countInfantsOnLap = savedInstanceState.getInt("CountInfantsOnLap");
		} else if(travelesSelectionSO != null) {
			// The transfer object holds counts as strings; each one must parse as an integer, or
			// parseInt throws NumberFormatException.
			countAdults = Integer.parseInt(travelesSelectionSO.getAdultsCount());
			countSeniors = Integer.parseInt(travelesSelectionSO.getSeniorsCount());
			countChildren = Integer.parseInt(travelesSelectionSO.getChildernCount());
			countInfantsOnSeat = Integer.parseInt(travelesSelectionSO.getInfantOnSeatCount());
			countInfantsOnLap = Integer.parseInt(travelesSelectionSO.getInfantOnLapCount());
		} 
		// numTravelers is not saved with the state; it is derived here from whichever source
		// supplied the counts.
		numTravelers = countAdults + countSeniors + countChildren + countInfantsOnSeat + countInfantsOnLap;
		plusAdults = (ImageView) findViewById(R.id.air_sel_trvl_add_btn_adult);
		plusSeniors = (ImageView) findViewById(R.id.air_sel_trvl_add_btn_senior);
		plusChildren = (ImageView) findViewById(R.id.air_sel_trvl_add_btn_children);
		plusInfantsSeat = (ImageView) findViewById(R.id.air_sel_trvl_add_btn_infantseat);
		plusInfantsLap = (ImageView) findViewById(R.id.air_sel_trvl_add_btn_infantslap);
	
		minusAdults = (ImageView) findViewById(R.id.air_sel_trvl_minus_btn_adult);
		minusSeniors = (ImageView) findViewById(R.id.air_sel_trvl_minus_btn_senior);
		minusChildren = (ImageView) findViewById(R.id.air_sel_trvl_minus_btn_children);
		minusInfantsSeat = (ImageView) findViewById(R.id.air_sel_trvl_minus_btn_infantseat);
		minusInfantsLap = (ImageView) findViewById(R.id.air_sel_trvl_minus_btn_infantlap);
		
		lblNumAdults = (TextView) findViewById(R.id.traveler_screen_Label_Adults);
		lblNumSeniors = (TextView) findViewById(R.id.traveler_screen_Label_Seniors);
		lblNumChildren = (TextView) findViewById(R.id.traveler_screen_Label_children);
		lblNumInfantsSeat = (TextView) findViewById(R.id.traveler_screen_Label_infantseat);
		lblNumInfantsLap = (TextView) findViewById(R.id.traveler_screen_Label_infantlap);
		
		// Sets the starting button images: minus looks enabled for any positive count, and plus
		// turns gray at each category's cap (adults 9, seniors 9, children 8, infants on seat 5,
		// infants in lap 4).
		if(countAdults>0){
			minusAdults.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
		}
		if(countAdults==9){
			plusAdults.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
		}
		if(countAdults==0){
			minusAdults.setImageResource(R.drawable.air_sel_trvl_minus_grey_button);
		}
		
		if(countSeniors>0){
			minusSeniors.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
		}
		if(countSeniors==9){
			plusSeniors.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
		}
		
		if(countChildren>0){
			minusChildren.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
		}
		if(countChildren==8){
			plusChildren.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
		}
		
		if(countInfantsOnSeat>0){
			minusInfantsSeat.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
		}
		if(countInfantsOnSeat==5){
			plusInfantsSeat.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
		}
		
		if(countInfantsOnLap>0){
			minusInfantsLap.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
		}
		if(countInfantsOnLap==4){
			plusInfantsLap.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
		}
		// Assigned before the listeners are registered because they pass it as the context for
		// their popups.
		instance = this;
		
		//For click on plus Adults
		plusAdults.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The total cap is checked before any category rule, so at 9 travelers every plus
				// button shows the same traveler-number message.
				if(numTravelers >= 9){
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),hashTable.get("travelersScreen_validate_traveler_num"), hashTable.get("global_alertText_Ok"));
				
				}else if(countAdults == 0){
					countAdults++;
					numTravelers++;
					lblNumAdults.setText(countAdults + " " + hashTable.get("global_textLabel_adult"));
					minusAdults.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
				
				}else if(countAdults > 0 && countAdults < 8 ){
					countAdults++;
					numTravelers++;
					lblNumAdults.setText(countAdults + " " +  hashTable.get("global_textLabel_adults"));
					
				}else if(countAdults == 8){
					countAdults++;
					numTravelers++;
					lblNumAdults.setText(countAdults + " " +  hashTable.get("global_textLabel_adults"));
					// The count only reaches 8 here when the total is 8, so after this step the
					// total is 9 and the plus image goes gray.
					plusAdults.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
					
				}
			}
		});
		
		//For Click on minusAdults
		minusAdults.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Branches run from the top count down so the label's plural form and the button
				// images change at the right step; at 0 no branch matches and nothing happens.
				if(countAdults == 9){
					countAdults--;
					numTravelers--;
					lblNumAdults.setText(countAdults + " " +  hashTable.get("global_textLabel_adults"));
					plusAdults.setImageResource(R.drawable.air_flight_sreach_travelers_screen_positive_btn);
				
				}else if( countAdults > 2 && countAdults < 9){
					countAdults--;
					numTravelers--;
					lblNumAdults.setText(countAdults + " " +  hashTable.get("global_textLabel_adults"));
				
				}else if( countAdults > 1){
					// Only a count of 2 reaches this branch; it becomes 1 and switches to the
					// singular label.
					countAdults--;
					numTravelers--;
					lblNumAdults.setText(countAdults + " " + hashTable.get("global_textLabel_adult"));
				
				}else if(countAdults == 1){
					countAdults--;
					numTravelers--;
					lblNumAdults.setText(countAdults + " " + hashTable.get("global_textLabel_adult"));
					// Going from 1 to 0 keeps the singular label and grays the minus button;
					// removing the last adult is not blocked here, and validateScreenData reports
					// it on exit.
					minusAdults.setImageResource(R.drawable.air_sel_trvl_minus_grey_button);
				}
				
			}
		});
		
		//For plusSeniors
		plusSeniors.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Seniors follow the same steps as adults, with "(65+)" appended to every label.
				if(numTravelers >= 9){
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),hashTable.get("travelersScreen_validate_traveler_num"), hashTable.get("global_alertText_Ok"));
				
				}else if(countSeniors == 0){
					countSeniors++;
					numTravelers++;
					lblNumSeniors.setText(countSeniors + " " +  hashTable.get("global_textLabel_senior") +"(65+)");
					minusSeniors.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
				
				}else if(countSeniors > 0 && countSeniors < 8 ){
					countSeniors++;
					numTravelers++;
					lblNumSeniors.setText(countSeniors + " " +  hashTable.get("global_textLabel_seniors") +"(65+)");
					
				}else if(countSeniors == 8){
					countSeniors++;
					numTravelers++;
					lblNumSeniors.setText(countSeniors + " " +  hashTable.get("global_textLabel_seniors") +"(65+)");
					plusSeniors.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
					
				}
			}
		});
		
		// For minusSeniors
		minusSeniors.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trace: 9 becomes 8 and re-enables plus; 3 to 8 drop one and stay plural; 2
				// becomes 1, singular; 1 becomes 0 and grays minus.
				if(countSeniors == 9){
					countSeniors--;
					numTravelers--;
					lblNumSeniors.setText(countSeniors + " " + hashTable.get("global_textLabel_seniors") + "(65+)");
					plusSeniors.setImageResource(R.drawable.air_flight_sreach_travelers_screen_positive_btn);
				
				}else if( countSeniors > 2 && countSeniors < 9){
					countSeniors--;
					numTravelers--;
					lblNumSeniors.setText(countSeniors + " " + hashTable.get("global_textLabel_seniors") +"(65+)");
				
				}else if( countSeniors > 1){
					countSeniors--;
					numTravelers--;
					lblNumSeniors.setText(countSeniors + " " + hashTable.get("global_textLabel_senior") +"(65+)");
				
				}else if(countSeniors == 1){
					countSeniors--;
					numTravelers--;
					lblNumSeniors.setText(countSeniors + " " + hashTable.get("global_textLabel_senior") +"(65+)");
					minusSeniors.setImageResource(R.drawable.air_sel_trvl_minus_grey_button);
				}
			}
		});
		
		//For plusChildren
		plusChildren.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(numTravelers >= 9){
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),hashTable.get("travelersScreen_validate_traveler_num"), hashTable.get("global_alertText_Ok"));
			
				}else if((Integer.parseInt(lblNumChildren.getText().toString().substring(0, 1))+1) > 0 && Integer.parseInt(lblNumAdults.getText().toString().substring(0, 1)) <= 0 && Integer.parseInt(lblNumSeniors.getText().toString().substring(0, 1)) <=0) {
					// Reached when the adult and senior labels both read 0, because the left part
					// of the condition holds for any non-negative child count; a child cannot be
					// added without an adult or a senior.
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),hashTable.get("travelersScreen_validate_child"), hashTable.get("global_alertText_Ok"));
				
				}else if(countChildren == 0){
					countChildren++;
					numTravelers++;
					lblNumChildren.setText(countChildren + " " + hashTable.get("global_textLabel_child") +"(2-11)");
					minusChildren.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
				
				}else if(countChildren > 0 && countChildren < 7 ){
					countChildren++;
					numTravelers++;
					if(countChildren == 1){
						lblNumChildren.setText(countChildren + " " +  hashTable.get("global_textLabel_child") +"(2-11)");
					} else {
						lblNumChildren.setText(countChildren + " " +  hashTable.get("global_textLabel_children") +"(2-11)");
					}
					
				}else if(countChildren == 7){
					countChildren++;
					numTravelers++;
					lblNumChildren.setText(countChildren + " " +  hashTable.get("global_textLabel_children") +"(2-11)");
					// Children cap at 8, so going from 7 to 8 grays the plus button.
					plusChildren.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
				}
			}
		});
		
		//For minusChildren
		minusChildren.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The branches pick the label form from the count after decrementing, so for
				// example 2 becomes 1 and shows the singular child label.
				if(countChildren == 8){
					countChildren--;
					numTravelers--;
					lblNumChildren.setText(countChildren + " " +  hashTable.get("global_textLabel_children") +"(2-11)");
					plusChildren.setImageResource(R.drawable.air_flight_sreach_travelers_screen_positive_btn);
				
				}else if( countChildren > 1 && countChildren < 8){
					countChildren--;
					numTravelers--;
					if(countChildren == 1){
						lblNumChildren.setText(countChildren + " " +  hashTable.get("global_textLabel_child") +"(2-11)");
					} else {
						lblNumChildren.setText(countChildren + " " +  hashTable.get("global_textLabel_children") +"(2-11)");
					}
				}else if(countChildren == 1){
					countChildren--;
					numTravelers--;
					lblNumChildren.setText(countChildren + " " +  hashTable.get("global_textLabel_child") +"(2-11)");
					minusChildren.setImageResource(R.drawable.air_sel_trvl_minus_grey_button);
				}
			}
		});
		
		//For plusInfantsLap
		plusInfantsLap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(numTravelers >= 9){
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),hashTable.get("travelersScreen_validate_traveler_num"), hashTable.get("global_alertText_Ok"));
					
				}else if((Integer.parseInt(lblNumInfantsLap.getText().toString().substring(0, 1))+1) > Integer.parseInt(lblNumAdults.getText().toString().substring(0, 1))) {
					// An infant in a lap needs one adult each; seniors do not count here. For
					// example, with 1 adult and 1 lap infant, adding another gives 2 > 1 and shows
					// this message.
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),hashTable.get("travelersScreen_validate_infant"), hashTable.get("global_alertText_Ok"));
					
				}else if(Integer.parseInt(lblNumAdults.getText().toString().substring(0, 1)) >= (Integer.parseInt(lblNumInfantsLap.getText().toString().substring(0, 1))+1) 
						 && (Integer.parseInt(lblNumAdults.getText().toString().substring(0, 1)) + Integer.parseInt(lblNumSeniors.getText().toString().substring(0, 1)))*2 >= ((Integer.parseInt(lblNumInfantsSeat.getText().toString().substring(0, 1)))+(Integer.parseInt(lblNumInfantsLap.getText().toString().substring(0, 1))+1))){
				
				// Reached only if adults cover the new lap infant and twice the adults plus
				// seniors covers all infants. Example: 2 adults, 0 seniors, 3 seat infants, 0 lap:
				// 2 >= 1 and 2*2 = 4 >= 3+1 passes; with 4 seat infants, 4 >= 5 fails and the else
				// below shows the message.
				if(countInfantsOnLap == 0){
					countInfantsOnLap++;
					numTravelers++;
					lblNumInfantsLap.setText(countInfantsOnLap + " " +  hashTable.get("global_textLabel_infantInLap"));
					minusInfantsLap.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
					
				}else if(countInfantsOnLap > 0 && countInfantsOnLap < 3 ){
					countInfantsOnLap++;
					numTravelers++;
					lblNumInfantsLap.setText(countInfantsOnLap + " " +  hashTable.get("global_textLabel_infantsInLap"));
					
				}else if(countInfantsOnLap == 3){
					countInfantsOnLap++;
					numTravelers++;
					lblNumInfantsLap.setText(countInfantsOnLap + " " +  hashTable.get("global_textLabel_infantsInLap"));
					plusInfantsLap.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
					
				}
						} else {
							// Shows the same infant message as above, here for failing the
							// two-per-adult-or-senior limit over all infants.
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),hashTable.get("travelersScreen_validate_infant"), hashTable.get("global_alertText_Ok"));
						}
			}
		});
		
		//For minusInfantsLap
		minusInfantsLap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lap infants cap at 4; 4 goes to 3 and re-enables plus, 3 goes to 2, 2 goes to 1
				// with the singular label, and 1 goes to 0 and grays minus.
				if(countInfantsOnLap == 4){
					countInfantsOnLap--;
					numTravelers--;
					lblNumInfantsLap.setText(countInfantsOnLap + " " + hashTable.get("global_textLabel_infantsInLap"));
					plusInfantsLap.setImageResource(R.drawable.air_flight_sreach_travelers_screen_positive_btn);
					
				}else if( countInfantsOnLap > 2 && countInfantsOnLap < 4){
					countInfantsOnLap--;
					numTravelers--;
					lblNumInfantsLap.setText(countInfantsOnLap + " " + hashTable.get("global_textLabel_infantsInLap"));
					
				}else if( countInfantsOnLap > 1){
					countInfantsOnLap--;
					numTravelers--;
					lblNumInfantsLap.setText(countInfantsOnLap + " " + hashTable.get("global_textLabel_infantInLap"));
				
				}else if(countInfantsOnLap == 1){
					countInfantsOnLap--;
					numTravelers--;
					lblNumInfantsLap.setText(countInfantsOnLap + " " + hashTable.get("global_textLabel_infantInLap"));
					minusInfantsLap.setImageResource(R.drawable.air_sel_trvl_minus_grey_button);
				}
			}
		});
		
		//For plusInfantsSeat
		plusInfantsSeat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The total cap is tested first, then whether any adult or senior exists, then the
				// two-infants-per-adult-or-senior limit.
				if(numTravelers >= 9){
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),hashTable.get("travelersScreen_validate_traveler_num"), hashTable.get("global_alertText_Ok"));
					
				}else if((Integer.parseInt(lblNumInfantsSeat.getText().toString().substring(0, 1))+1) > 0 && (Integer.parseInt(lblNumAdults.getText().toString().substring(0, 1)) + Integer.parseInt(lblNumSeniors.getText().toString().substring(0, 1))) == 0) {
					// Reached when the adult and senior labels add to zero; the left part holds
					// for any non-negative seat count.
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),hashTable.get("travelersScreen_validate_infants_num"), hashTable.get("global_alertText_Ok"));
				}else if((Integer.parseInt(lblNumAdults.getText().toString().substring(0, 1)) + Integer.parseInt(lblNumSeniors.getText().toString().substring(0, 1)))*2 < ((Integer.parseInt(lblNumInfantsLap.getText().toString().substring(0, 1))+Integer.parseInt(lblNumInfantsSeat.getText().toString().substring(0, 1))+1) )){
					// Counts lap infants and the new seat infant together. Example: 1 adult, 0
					// seniors, 1 lap, 1 seat: 1*2 = 2 < 1+1+1 = 3, so the add is refused.
					AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),hashTable.get("travelersScreen_validate_infants_num"), hashTable.get("global_alertText_Ok"));
				
				}else if(countInfantsOnSeat == 0){
					countInfantsOnSeat++;
					numTravelers++;
					lblNumInfantsSeat.setText(countInfantsOnSeat + " " + hashTable.get("global_textLabel_infantOnSeat"));
					minusInfantsSeat.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
				
				}else if(countInfantsOnSeat > 0 && countInfantsOnSeat < 4 ){
					countInfantsOnSeat++;
					numTravelers++;
					lblNumInfantsSeat.setText(countInfantsOnSeat + " " + hashTable.get("global_textLabel_infantsOnSeat"));
					
				}else if(countInfantsOnSeat == 4){
					countInfantsOnSeat++;
					numTravelers++;
					lblNumInfantsSeat.setText(countInfantsOnSeat + " " + hashTable.get("global_textLabel_infantsOnSeat"));
					plusInfantsSeat.setImageResource(R.drawable.air_sel_trvl_plus_gray_button);
					
				}
				}
		});
		
		//For minusInfantsSeat
		minusInfantsSeat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Seat infants cap at 5; 5 goes to 4 and re-enables plus, 3 and 4 drop one and
				// stay plural, 2 goes to 1 singular, and 1 goes to 0 and grays minus.
				if(countInfantsOnSeat == 5){
					countInfantsOnSeat--;
					numTravelers--;
					lblNumInfantsSeat.setText(countInfantsOnSeat + " " +hashTable.get("global_textLabel_infantsOnSeat"));
					plusInfantsSeat.setImageResource(R.drawable.air_flight_sreach_travelers_screen_positive_btn);
					
				}else if( countInfantsOnSeat > 2 && countInfantsOnSeat < 5){
					countInfantsOnSeat--;
					numTravelers--;
					lblNumInfantsSeat.setText(countInfantsOnSeat + " " +hashTable.get("global_textLabel_infantsOnSeat"));
					minusInfantsSeat.setImageResource(R.drawable.air_flight_sreach_travelers_screen_nagetive_btn);
				
				}else if( countInfantsOnSeat > 1){
					countInfantsOnSeat--;
					numTravelers--;
					lblNumInfantsSeat.setText(countInfantsOnSeat + " " +hashTable.get("global_textLabel_infantOnSeat"));
				
				}else if(countInfantsOnSeat == 1){
					countInfantsOnSeat--;
					numTravelers--;
					lblNumInfantsSeat.setText(countInfantsOnSeat + " " +hashTable.get("global_textLabel_infantOnSeat"));
					minusInfantsSeat.setImageResource(R.drawable.air_sel_trvl_minus_grey_button);
				}
			}
		});
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Strings are reloaded on each start, and the labels are rebuilt only after they arrive,
		// since initScreenData reads hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		setHelpText(hashTable.get("travelersScreen_helpText")); //Setting help text

		// Rebuilding the labels from the counts is what puts the count digit at the start of each
		// label, which the click checks parse.
		initScreenData(); //initializing screen data
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onMainMenuClicked() {
        super.onMainMenuClicked();

        // If validation fails, validateScreenData has already shown the popup and the screen stays
        // open with its counts unchanged.
        if(validateScreenData()){
	        // Counts are written back as strings, matching how onCreate reads them from the same
	        // object type.
	        TravelesSelectionSO travelesSelectionSO = new TravelesSelectionSO();
	        travelesSelectionSO.setAdultsCount(""+countAdults);
	        travelesSelectionSO.setSeniorsCount(""+countSeniors);
	        travelesSelectionSO.setChildernCount(""+countChildren);
	        travelesSelectionSO.setInfantOnLapCount(""+countInfantsOnLap);
	        travelesSelectionSO.setInfantOnSeatCount(""+countInfantsOnSeat);
	        Intent intent = new Intent();
	        intent.putExtra("INIT_DATA", travelesSelectionSO);
	
	        // When this screen runs inside a parent activity, the result is set on the parent so
	        // that it reaches the caller; otherwise it is set on this activity.
	        if(this.getParent() == null) {
	            this.setResult(Activity.RESULT_OK, intent);
	        } else {
	            this.getParent().setResult(Activity.RESULT_OK, intent);
	        }
	        this.finish();
        }
	}
	
	/**
	 * To validate screen data
	 * @return true if the selected travelers are valid
	 */
	public boolean validateScreenData(){
		// Validation reads the counts from the labels rather than from the count fields, then
		// collects every failed rule into one message.
		boolean isValidationSuccess = true;
		
		boolean isEmptyChild = false; //Check only childs are selected
		boolean isZeroAdultGreaterInfantsInlap = false; //Check Adults are less then infants on lap 
		boolean isZeroAdultGreaterInfantsInSeat = false; //Check twice the adults and seniors are less then all infants
		
		// A total outside 1 to 9 shows only the traveler-counting message; the other rules are
		// checked only inside this range.
		if((numTravelers >= 1 && numTravelers <= 9)){
			
			// Children with neither adults nor seniors fail.
			if(Integer.parseInt(lblNumChildren.getText().toString().substring(0, 1))>0 && Integer.parseInt(lblNumAdults.getText().toString().substring(0, 1))==0 && Integer.parseInt(lblNumSeniors.getText().toString().substring(0, 1))==0) {
				isEmptyChild = true;
			}
			// More lap infants than adults fail, for example 1 adult with 2 lap infants.
			if(Integer.parseInt(lblNumInfantsLap.getText().toString().substring(0, 1))>0 && (Integer.parseInt(lblNumAdults.getText().toString().substring(0, 1)) < Integer.parseInt(lblNumInfantsLap.getText().toString().substring(0, 1))))
			{
				isZeroAdultGreaterInfantsInlap = true;
			}
			// Applies only when a seat infant exists: twice the adults plus seniors must reach all
			// infants. Example: 1 adult, 1 seat, 2 lap gives 2 < 3, so it fails.
			if(Integer.parseInt(lblNumInfantsSeat.getText().toString().substring(0, 1))>0 && (Integer.parseInt(lblNumAdults.getText().toString().substring(0, 1))+Integer.parseInt(lblNumSeniors.getText().toString().substring(0, 1)))*2 < (Integer.parseInt(lblNumInfantsSeat.getText().toString().substring(0, 1))+ Integer.parseInt(lblNumInfantsLap.getText().toString().substring(0, 1))))
			{
				isZeroAdultGreaterInfantsInSeat = true;
			}
			if(isEmptyChild||isZeroAdultGreaterInfantsInlap || isZeroAdultGreaterInfantsInSeat){
				
				// Messages join with a blank line between them in fixed order (child, lap, seat);
				// for example no adults or seniors, 1 child and 1 lap infant yield the child
				// message, a blank line, then the infant message.
				String msg = "";
				if(isEmptyChild){
					msg = hashTable.get("travelersScreen_validate_child");
				}
				if(isZeroAdultGreaterInfantsInlap){
					if(isEmptyChild){
						msg = msg+"\n\n";
					}
					msg=msg+hashTable.get("travelersScreen_validate_infant");
				}
				
				if(isZeroAdultGreaterInfantsInSeat){
					if(isEmptyChild || isZeroAdultGreaterInfantsInlap){
						msg = msg+"\n\n";
					}
					msg=msg+hashTable.get("travelersScreen_validate_infants_num");
				
				}

				AbstractMediator.showPopupForMessageDisplay(this,hashTable.get("global_screentitle_cheapoair"),msg, hashTable.get("global_alertText_Ok"));
				isValidationSuccess = false;
			}
			
		} else {
			// Also reached when every count is zero, since the total must be at least 1.
			AbstractMediator.showPopupForMessageDisplay(this,hashTable.get("global_screentitle_cheapoair") ,hashTable.get("travelersScreen_validate_traveler_counting"), hashTable.get("global_alertText_Ok"));
			isValidationSuccess = false;
		}
		return isValidationSuccess;
	}
	
	/**
	 * This method is to initialize screen data
	 */
	void initScreenData(){
		// A count of 0 or 1 takes the singular string and anything higher takes the plural, and
		// each label begins with its count.
		if (countAdults == 0 || countAdults == 1) {
			lblNumAdults.setText(countAdults + " " + hashTable.get("global_textLabel_adult"));
		} else {
			lblNumAdults.setText(countAdults + " " + hashTable.get("global_textLabel_adults"));
		}
		if (countSeniors == 0 || countSeniors == 1) {
			lblNumSeniors.setText(countSeniors + " " + hashTable.get("global_textLabel_senior") + "(65+)");
		} else {
			lblNumSeniors.setText(countSeniors + " " + hashTable.get("global_textLabel_seniors") + "(65+)");
		}
		if (countChildren == 0 || countChildren == 1) {
			lblNumChildren.setText(countChildren + " " + hashTable.get("global_textLabel_child") + "(2-11)");
		} else {
			lblNumChildren.setText(countChildren + " " + hashTable.get("global_textLabel_children") + "(2-11)");
		}
		if (countInfantsOnLap == 0 || countInfantsOnLap == 1) {
			lblNumInfantsLap.setText(countInfantsOnLap + " " + hashTable.get("global_textLabel_infantInLap") );
		} else {
			lblNumInfantsLap.setText(countInfantsOnLap + " " + hashTable.get("global_textLabel_infantsInLap"));
		}
		if (countInfantsOnSeat == 0 || countInfantsOnSeat == 1) {
			lblNumInfantsSeat.setText(countInfantsOnSeat + " " + hashTable.get("global_textLabel_infantOnSeat") );
		} else {
			lblNumInfantsSeat.setText(countInfantsOnSeat + " " + hashTable.get("global_textLabel_infantsOnSeat") );
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState){
		
		// These keys must match the ones onCreate reads, or a restored screen would fall back to
		// getInt's default of 0 for a mismatched key.
		savedInstanceState.putInt("CountAdults", countAdults);
		savedInstanceState.putInt("CountSeniors", countSeniors);
		savedInstanceState.putInt("CountChildren", countChildren);
		savedInstanceState.putInt("CountInfantsOnLap", countInfantsOnLap);
		savedInstanceState.putInt("CountInfantsOnSeat", countInfantsOnSeat);
		
		// The counts are written before the superclass call, so they are in the bundle when it is
		// passed on to super.onSaveInstanceState.
		super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	public void dInitMemory(){
		// Clears drawables under the main layout and drops the view references; the click handlers
		// and initScreenData dereference these fields, so nothing may call them after this runs.
		unbindDrawables(findViewById(R.id.air_travelers_screen_main_layout));
		
		minusInfantsSeat=null;
		plusInfantsSeat=null;
		
		minusInfantsLap=null;
		plusInfantsLap=null;
		
		minusChildren=null;
		plusChildren=null;
		
		minusSeniors=null;
		plusSeniors=null;
		
		minusAdults=null;
		plusAdults=null;
		
		lblNumInfantsSeat=null;
		lblNumInfantsLap=null;
		lblNumChildren=null;
		lblNumSeniors=null;
		lblNumAdults=null;
		
		content_identifier=null;
	}
}

/*
 * Lets the user pick a cabin class: economy, business or first. The class received in INIT_DATA is
 * highlighted when the screen opens. A tap on any class, or the main menu, returns that class
 * right away in a new TravelClassSO with RESULT_OK and finishes, so the highlight is never redrawn
 * after a tap. The labels and help text come from the content table in onStart.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.TravelClassSO;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class TravelClassScreen extends BaseScreen {

	ImageView btnEconomyClass, btnBusinessClass, btnFirstClass;
	ImageView economyClassIcon, businessClassIcon, firstClassIcon;
	TextView labelEconomy, labelBusiness, labelFirst;
	String travelClassType;
	
	String[] content_identifier = { 
			"travelClassScreen_imagelabel_economy",
			"travelClassScreen_imagelabel_business",
			"travelClassScreen_imagelabel_first",
			"travelClassScreen_helpText"
	};

	Hashtable<String, String> hashTable;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.air_travel_class_screen);

		Intent myIntent = getIntent();
		// Expects extras holding a TravelClassSO with a non-null class. A missing bundle, object
		// or class value throws a NullPointerException here or on the comparison below.
		TravelClassSO travelClassSO = (TravelClassSO) myIntent
				.getExtras().get("INIT_DATA");
		travelClassType = travelClassSO.getTravelClass();
		
		
		// getting reference to the widgets
		btnEconomyClass = (ImageView) findViewById(R.id.air_tvl_cls_category_economy);
		btnBusinessClass = (ImageView) findViewById(R.id.air_tvl_cls_category_business);
		btnFirstClass = (ImageView) findViewById(R.id.air_tvl_cls_category_first);
		
		labelEconomy = (TextView) findViewById(R.id.labelEconomyClass);
		labelBusiness = (TextView) findViewById(R.id.labelBusinessClass);
		labelFirst = (TextView) findViewById(R.id.labelFirstClass);
		
		economyClassIcon = (ImageView) findViewById(R.id.air_tvl_cls_economy_orange_icon);
		businessClassIcon = (ImageView) findViewById(R.id.air_tvl_cls_business_orange_icon);
		firstClassIcon = (ImageView) findViewById(R.id.air_tvl_cls_first_orange_icon);
		
		// initilizing the button
		if(travelClassType.equalsIgnoreCase("ECONOMY"))
		{
			setClassEconomy();
		}
		else if(travelClassType.equalsIgnoreCase("BUSINESS"))
		{
			setClassBusiness();
		}
		else
		{
			setClassFirst();
		}
		
	
		
		btnEconomyClass.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each button stores its upper-case class name and returns it at once, with no
				// confirm step.
				travelClassType = "ECONOMY";
				manageUpdate();
			}
		});
		
		btnBusinessClass.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				travelClassType = "BUSINESS";
				manageUpdate();
				
			}
		});
		
		btnFirstClass.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				travelClassType = "FIRST";
				manageUpdate();
				
			}
		});
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		setHelpText(hashTable.get("travelClassScreen_helpText"));
		initScreenData();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Each setClass method puts the chosen option in the highlight style (orange background, white
	 * label, white icon) and the other two in the plain style (gray background, black label,
	 * orange icon). A change to the styling has to be made the same way in all three methods.
	 */
	public void setClassEconomy()
	{
		btnEconomyClass.setImageResource(R.drawable.air_tvl_cls_orange_bg);
		labelEconomy.setTextColor(getResources().getColor(R.color.COLOR_WHITE));
		economyClassIcon.setImageResource(R.drawable.air_tvl_cls_economy_white_icon);
		btnBusinessClass.setImageResource(R.drawable.air_tvl_cls_gray_bg_seat);
		labelBusiness.setTextColor(getResources().getColor(R.color.COLOR_BLACK));
		businessClassIcon.setImageResource(R.drawable.air_tvl_cls_business_orange_icon);
		btnFirstClass.setImageResource(R.drawable.air_tvl_cls_gray_bg_seat);
		labelFirst.setTextColor(getResources().getColor(R.color.COLOR_BLACK));
		firstClassIcon.setImageResource(R.drawable.air_tvl_cls_first_class_orange_icon);
	}
	public void setClassBusiness()
	{
		btnBusinessClass.setImageResource(R.drawable.air_tvl_cls_orange_bg);
		labelBusiness.setTextColor(getResources().getColor(R.color.COLOR_WHITE));
		businessClassIcon.setImageResource(R.drawable.air_tvl_cls_business_white_icon);
		btnEconomyClass.setImageResource(R.drawable.air_tvl_cls_gray_bg_seat);
		labelEconomy.setTextColor(getResources().getColor(R.color.COLOR_BLACK));
		economyClassIcon.setImageResource(R.drawable.air_tvl_cls_economy_orange_icon);
		btnFirstClass.setImageResource(R.drawable.air_tvl_cls_gray_bg_seat);
		labelFirst.setTextColor(getResources().getColor(R.color.COLOR_BLACK));
		firstClassIcon.setImageResource(R.drawable.air_tvl_cls_first_class_orange_icon);
	}
	public void setClassFirst()
	{
		btnFirstClass.setImageResource(R.drawable.air_tvl_cls_orange_bg);
		labelFirst.setTextColor(getResources().getColor(R.color.COLOR_WHITE));
		firstClassIcon.setImageResource(R.drawable.air_tvl_cls_first_class_white_icon);
		btnEconomyClass.setImageResource(R.drawable.air_tvl_cls_gray_bg_seat);
		labelEconomy.setTextColor(getResources().getColor(R.color.COLOR_BLACK));
		economyClassIcon.setImageResource(R.drawable.air_tvl_cls_economy_orange_icon);
		btnBusinessClass.setImageResource(R.drawable.air_tvl_cls_gray_bg_seat);
		labelBusiness.setTextColor(getResources().getColor(R.color.COLOR_BLACK));
		businessClassIcon.setImageResource(R.drawable.air_tvl_cls_business_orange_icon);
		
	}

	@Override
	protected void onMainMenuClicked() {
		// The main menu returns the current class instead of cancelling. If nothing was tapped,
		// the incoming value goes back exactly as it came in; for example, "economy" in lower case
		// stays lower case.
		manageUpdate();
	}

	/** Manage the updation of data in the SO */
	void manageUpdate() {
		// A new TravelClassSO carries only the class, so any other field of the incoming object is
		// not returned.
		Intent intent = new Intent();
		TravelClassSO travelClassSO = new TravelClassSO();
		travelClassSO.setTravelClass(travelClassType);
		intent.putExtra("INIT_DATA", travelClassSO);
		// When this activity is embedded in a parent activity, the result is set on that parent
		// instead of on this activity.
		if (getParent() == null) {
			setResult(Activity.RESULT_OK, intent);
		} else {
			getParent().setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}

	void initScreenData() {
		
		labelEconomy.setText(hashTable.get("travelClassScreen_imagelabel_economy"));
		labelBusiness.setText(hashTable.get("travelClassScreen_imagelabel_business"));
		labelFirst.setText(hashTable.get("travelClassScreen_imagelabel_first"));
		
	}

	@Override
	public void dInitMemory() {
		// The drawables are unbound while the view references still exist; the fields are cleared
		// afterwards.
		unbindDrawables(findViewById(R.id.air_traveler_class_screen_main_layout));
		
		firstClassIcon = null;
		businessClassIcon = null;
		economyClassIcon = null;
		
		btnFirstClass = null;
		btnBusinessClass = null;
		btnEconomyClass = null;
		
		labelFirst = null;
		labelBusiness = null;
		labelEconomy = null;
	
		travelClassType = null;
		
		content_identifier = null;
		hashTable = null;
		
	}
}

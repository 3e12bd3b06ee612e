package com.fp.cheapoair.Air.View.FlightSearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SelectTravelDateSO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.LocationDetailsAsyncTask;
import com.fp.cheapoair.Base.View.BaseScreen;
import java.util.Hashtable;

/**
 * Flight search form. Round trip and one way each keep their own date and time fields, so a pick
 * made in one mode is not sent to the other mode's date picker.
 */
public class FlightSearchScreen extends BaseScreen implements LocationDetailsAsyncTask.LocationDetailsListner
{
	
	TextView txt_multicity_deleteButton,txt_multicity_addButton;
	ImageView img_round_departAirportBadge , img_round_returnAirportBadge, img_round_departDateBadge,img_round_returnDateBadge;
	ImageView img_oneWay_departAirportBadge , img_oneWay_returnAirportBadge,img_oneWay_departDateBadge;
	
	
	String travelTripType = "Round Trip";
	boolean isMainMenuClicked = false;
	
	Hashtable<String, String> hashTable ;
	
	/**
	 * One-way values handed to the date picker. "N/A" and "11 AM" are what the picker receives
	 * until they are replaced.
	 */
	String depart_date = "N/A";
	String depart_time = "11 AM";
	String return_date = "N/A";
	String return_time = "11 AM";
	
	
	/**
	 * Round-trip counterparts. Both round-trip date badges send all four values, so the picker
	 * also sees the other leg's date and time.
	 */
	String roundTripDepart_date = "N/A";
	String roundTripDepart_time = "11 AM";
	String roundTripReturn_date = "N/A";
	String roundTripReturn_time = "11 AM";
	
	
	/**
	 * Hides the multicity buttons and binds the round-trip badges. setOnClickListener replaces any
	 * earlier listener, so calling this again does not stack handlers.
	 */
	void manageRoundTrip()
	{
		txt_multicity_addButton.setVisibility(View.GONE);
		txt_multicity_deleteButton.setVisibility(View.GONE);
		
		img_round_departAirportBadge.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Badge clicks are ignored while isMainMenuClicked is set.
				if(!isMainMenuClicked)
					CallSelectAirportScreen("Depart", 4);
			}
		});
		img_round_returnAirportBadge.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(!isMainMenuClicked)
					CallSelectAirportScreen("Return", 5);
			}
		});
		
		img_round_departDateBadge.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(!isMainMenuClicked)
				{
					SelectTravelDateSO selectTravelDateSO  = new SelectTravelDateSO(); 
					selectTravelDateSO.setDateType("Depart");
					selectTravelDateSO.setTripType(travelTripType);
					selectTravelDateSO.setDepartDate(roundTripDepart_date);
					selectTravelDateSO.setDepartTime(roundTripDepart_time);
					selectTravelDateSO.setReturnDate(roundTripReturn_date);
					selectTravelDateSO.setReturnTime(roundTripReturn_time);  
					SelectTravelDateScreen dateAndTimePicker = new SelectTravelDateScreen();
					// hashTable must be filled before any date badge is clicked. Both round-trip
					// date badges pass 3 here and differ only in the date type; the one-way badge
					// passes 6.
					AbstractMediator.pushCompendiumScreen(instance, dateAndTimePicker, 4, hashTable.get("flightSearchScreen_screenTitle_selectTravelDateScreen"), hashTable.get("global_menuLabel_done"), hashTable.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),  hashTable.get("global_buttonText_back"), selectTravelDateSO, 3, "help text goes here....");
				}
			}
		});
		
		
		img_round_returnDateBadge.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(!isMainMenuClicked)
				{
					SelectTravelDateSO selectTravelDateSO  = new SelectTravelDateSO(); 
					selectTravelDateSO.setDateType("Return");
					selectTravelDateSO.setTripType(travelTripType);
					selectTravelDateSO.setDepartDate(roundTripDepart_date);
					selectTravelDateSO.setDepartTime(roundTripDepart_time);
					selectTravelDateSO.setReturnDate(roundTripReturn_date);
					selectTravelDateSO.setReturnTime(roundTripReturn_time); 
					SelectTravelDateScreen dateAndTimePicker = new SelectTravelDateScreen();
					AbstractMediator.pushCompendiumScreen(instance, dateAndTimePicker, 4, hashTable.get("flightSearchScreen_screenTitle_selectTravelDateScreen"), hashTable.get("global_menuLabel_done"), hashTable.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),  hashTable.get("global_buttonText_back"), selectTravelDateSO, 3, "help text goes here....");
				}
			}
		});
		
		
	}
	/**
	 * One way has no return date badge, so return_date and return_time reach the picker as they
	 * stand, "N/A" and "11 AM" by default.
	 */
	void manageOneWayTrip()
	{
		txt_multicity_addButton.setVisibility(View.GONE);
		txt_multicity_deleteButton.setVisibility(View.GONE);
		
		img_oneWay_departAirportBadge.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// One way uses airport codes 7 and 8, distinct from round trip's 4 and 5.
				if(!isMainMenuClicked)
					CallSelectAirportScreen("Depart", 7);		
			}
		});
		img_oneWay_returnAirportBadge.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(!isMainMenuClicked)
					CallSelectAirportScreen("Return",8);		
			}
		});
		
		img_oneWay_departDateBadge.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
			    if(!isMainMenuClicked)
				{
					SelectTravelDateSO selectTravelDateSO  = new SelectTravelDateSO(); 
					selectTravelDateSO.setDateType("Depart");
					selectTravelDateSO.setTripType(travelTripType);
					selectTravelDateSO.setDepartDate(depart_date);
					selectTravelDateSO.setDepartTime(depart_time);
					selectTravelDateSO.setReturnDate(return_date);
					selectTravelDateSO.setReturnTime(return_time);  
					SelectTravelDateScreen dateAndTimePicker = new SelectTravelDateScreen();
					AbstractMediator.pushCompendiumScreen(instance, dateAndTimePicker, 4, hashTable.get("flightSearchScreen_screenTitle_selectTravelDateScreen"), hashTable.get("global_menuLabel_done"), hashTable.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),  hashTable.get("global_buttonText_back"), selectTravelDateSO, 6, "help text goes here....");
				}	
			}
		});
		
		
	}
	
}

/*
 * Lets the user pick an airport and hands the choice back to the calling screen as an activity
 * result. On creation it reads a SelectAirportScreenSO from the INIT_DATA extra; for a "depart"
 * request it fills the list with up to five airports near the current location, and each edit of
 * the search box queries the local DTAirportCity table for up to twenty matches. Both queries
 * yield "SearchKey,CountryCode" strings that getFormattedDetails rewrites for display. Tapping a
 * row, or the main-menu action (which takes the first row), calls sendAirportDetails and finishes.
 * Screen texts load in onStart, and initScreenData reads them from there.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SelectAirportScreenSO;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.LocationManager.LocationService;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class SelectAirportScreen extends BaseScreen {
	EditText etSearchBy;
	ListView list;
	Hashtable<String, String> hashTable;
	/**
	 * Keys of the screen texts fetched in onStart: the search-box hint and the help text.
	 */
	String[] content_identifier = { "selectAirportScreen_hint_airportName","selectAirportScreen_helpText" };
	/**
	 * Rows currently shown; onMainMenuClicked reads its first entry.
	 */
	List<String> array_List;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.air_airport_selection_screen);
		Intent myIntent = getIntent();
		// The launching intent must carry an INIT_DATA extra; with no extras at all, getExtras
		// returns null and this line throws.
		SelectAirportScreenSO selectAirportScreenSO = (SelectAirportScreenSO) myIntent.getExtras().get("INIT_DATA"); 
		
		ListView list = (ListView) findViewById(R.id.airport_screen_airport_list);
		// Only a "depart" request, in any letter case, shows nearby airports; any other non-null
		// detail leaves array_List null, which onMainMenuClicked answers with N/A.
		if(selectAirportScreenSO.getAirportDetail()!=null){
			if (selectAirportScreenSO.getAirportDetail().equalsIgnoreCase("depart")){
				array_List = selectNearbyAirports(LocationService.getLocLat(),LocationService.getLocLong());
				array_List = getFormattedDetails(array_List);
				list.setAdapter(new ArrayAdapter(this,android.R.layout.simple_list_item_1, array_List));
			}
			
		}
		else{
			array_List = new ArrayList<String>();
		}
		etSearchBy = (EditText) findViewById(R.id.airport_screen_autoCompleteTextView);
		etSearchBy.setHighlightColor(Color.GREEN);
		etSearchBy.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit reruns the query and replaces the adapter; a key shorter than two
				// characters gives an empty list, which clears the rows.
				array_List = selectSearchedAirports(etSearchBy.getText()
						.toString().trim());
				array_List = getFormattedDetails(array_List);

				list.setAdapter(new ArrayAdapter(SelectAirportScreen.this.instance,
  				      android.R.layout.simple_list_item_1,array_List));
			}
		});
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The caller receives the formatted display text of the row, not the raw query
				// string.
				sendAirportDetails(list.getAdapter().getItem(position).toString());
				finish();

			}

		});
		
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Each onStart opens an analytics session that onStop ends.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		// initScreenData reads the hint from this table, so it has to run after this call.
		hashTable 	= RetrieveScreenContent.getContent(content_identifier, this);
		setHelpText(hashTable.get("selectAirportScreen_helpText"));
		initScreenData();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	/**
	 * Returns at most 20 rows: exact airport-code matches first, then rows whose SearchKeyIAS
	 * starts with the key or holds a word starting with it, minus the exact-code rows, ordered by
	 * AirRank. An SQLite error returns whatever was collected before it.
	 */
	public List<String> selectSearchedAirports(final String searchKey) {
		ArrayList<String> tempArray = new ArrayList<String>();
		// Runs of whitespace collapse to one space, so "  lon   don " becomes "lon don".
		String s = searchKey.replaceAll("[\\s]+", " ").trim();
		if (s.trim().length() > 0 && s.length() >= 2) {
			// quotes are stripped so the key cannot break out of the SQL literals
			if (s.contains("'")) {
				s = s.replace("'", "");
			}
			String queryString = "select * from (select Distinct SearchKey, AirportCode, CountryCode,AirRank  FROM DTAirportCity WHERE AirportCode like '"
					+ s
					+ "') Union All select * from (select * from(SELECT Distinct SearchKey, AirportCode, CountryCode,AirRank FROM DTAirportCity WHERE SearchKeyIAS like '"
					+ s
					+ "%' OR SearchKeyIAS like '% "
					+ s
					+ "%') Except select * from(select Distinct SearchKey, AirportCode,CountryCode,AirRank FROM DTAirportCity WHERE AirportCode like '"
					+ s + "') order by AirRank) limit 20";
			Cursor c = null;
			try {
				c = Database.getDBConnection(instance).rawQuery(queryString, null);
				if (c != null) {
					if (c.getCount() > 0) {
						c.moveToFirst();
						do {
							// Columns 0 and 2 are SearchKey and CountryCode, joined with a comma.
							tempArray.add(c.getString(0)+","+c.getString(2));
						} while (c.moveToNext());
					}
					c.close();
				}
			} catch (SQLiteException s1) {

			}
		}
		return tempArray;
	}
	
	/**
	 * Returns the first listed airport, or the literal N/A when the list is null or empty, then
	 * closes the screen.
	 */
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		String airportDetails;  
		if(array_List != null){
			if(array_List.size() >0){
				airportDetails = array_List.get(0);      
			    sendAirportDetails(airportDetails);
			}else{
				sendAirportDetails("N/A");      
			}
		}else{
			sendAirportDetails("N/A");      
		}
		finish();
	}
	
	/**
	 * When this activity runs inside a parent activity, the result is set on the parent instead,
	 * so the parent's caller receives it.
	 */
	public void sendAirportDetails(String details) {
		SelectAirportScreenSO selectAirportScreenSO = new SelectAirportScreenSO();
		selectAirportScreenSO.setAirportDetail(details);
		Intent intent = new Intent();
		intent.putExtra("INIT_DATA", selectAirportScreenSO);
		if(getParent()==null)
			setResult(Activity.RESULT_OK, intent);
		else
			getParent().setResult(Activity.RESULT_OK, intent);
	}

	/**
	 * Finds up to five airports within 4 degrees of latitude and of longitude from the point,
	 * nearest first by the sum of both differences. Example: at 40.6, -73.8, strLat is "-40.6" and
	 * strLong "+73.8", so the SQL reads ABS(Latitude-40.6) and ABS(Longitude+73.8).
	 */
	public List<String> selectNearbyAirports(double _lat, double _long) {
		ArrayList<String> tempArray = new ArrayList<String>();

		// offsets are written with the opposite sign so that "Latitude" + strLat is the difference
		String strLat = "-" + _lat;
		String strLong = "-" + _long;

		if (_lat < 0)
			strLat = "+" + (0 - _lat);
		if (_long < 0)
			strLong = "+" + (0 - _long);

		String queryString = "SELECT SearchKey, AirportCode, CountryCode , Latitude ,Latitude FROM DTAirportCity WHERE  (ABS(Latitude"
				+ strLat
				+ ")<=4) AND (ABS(Longitude"
				+ strLong
				+ ")<=4) order by (ABS(Latitude"
				+ strLat
				+ "))+ (ABS(Longitude" + strLong + ")) limit 5";

		Cursor c = null;
		try {
			c = Database.getDBConnection(instance).rawQuery(queryString, null);
			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					do {
						tempArray.add(c.getString(0)+","+c.getString(2));
					} while (c.moveToNext());
				}
				c.close();
			}
		} catch (SQLiteException s) {

		}
		return tempArray;
	}
	
	/**
	 * Rewrites each entry in place and returns the same list. Example: "New York-JFK,US" becomes
	 * "New York, JFK,US", then "New York - JFK,US", then "New York - JFK, US".
	 */
	public  List<String> getFormattedDetails(List<String> list) {
		if(list.size()>0){
			String temp;
			for(int i=0;i<list.size();i++){
				temp = list.get(i);
				temp = temp.replaceAll("---", ", ");
				temp = temp.replaceAll("--", ", ");
				temp = temp.replaceAll("-", ", ");
				temp = temp.replaceFirst(", ", " - ");

				
				// Collapsing ", " to "," first keeps the next step from turning "A, B" into "A,
				// B" with two spaces.
				temp = temp.replaceAll(", ", ",");
				temp = temp.replaceAll(",", ", ");
				
				list.set(i, temp);
			}
		}
		return list;
	}
	
	/**
	 * Uses hashTable, which onStart fills.
	 */
	void initScreenData() {
		etSearchBy.setHint(hashTable.get("selectAirportScreen_hint_airportName"));
	}

	/**
	 * Called by BaseScreen.onDestroy: drops the screen texts.
	 */
	@Override
	public void dInitMemory() {
		hashTable = null;
	}
}

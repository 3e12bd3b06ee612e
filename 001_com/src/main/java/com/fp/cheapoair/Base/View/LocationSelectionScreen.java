/*
 * An Android screen that lets the user pick a location by typing a search term, then returns the
 * chosen entry to the calling activity as a LocationSelectionScreenSO under the "INIT_DATA" extra.
 * Each edit of the search field starts an AsyncTask that fetches suggestions from
 * LocationAutoSuggestService, parses the XML reply with SAX into LocationsVO, and swaps the result
 * into the list shown by the inner BaseAdapter. For a "depart" request the list is first filled
 * with airports near the device position, read from the local SQLite table DTAirportCity. At most
 * one task runs at a time: a key typed during a request cancels that task and is kept in
 * cancel_searchKey, and onCancelled starts a fresh task with it.
 */
package com.fp.cheapoair.Base.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationSelectionDB;
import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationVO;
import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationsVO;
import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.Base.Mediator.LocationAutoSuggestParser;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.LocationAutoSuggest.LocationAutoSuggestService;
import com.fp.cheapoair.Base.Service.LocationAutoSuggest.LocationSelectionScreenSO;
import com.fp.cheapoair.Base.Service.LocationManager.LocationService;
import com.fp.cheapoair.R;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LocationSelectionScreen extends BaseScreen {
	/**
	 * Localized strings keyed by the names in content_identifier, loaded in onStart;
	 * initScreenData and the error popups read values by those same names.
	 */
	private Hashtable<String, String> hashTable;
	private EditText etSearchBy;
	private ListView list;
	/**
	 * The list on screen; the adapter is built on this same object, so clearing one clears the
	 * other until setLocationArray swaps in a new list.
	 */
	private List<LocationSelectionDB> array_List;
	private CarLocationListArrayAdapter carLocationListArrayAdapter = null;
	private ProgressBar loadingAnim;
	/**
	 * The one suggestion task in flight, or null; onPostExecute and the back button reset it to
	 * null.
	 */
	private CarLocationAutoSuggestTask carLocationAutoSuggestTask = null;
	private Context context = null;
	final boolean isLocalSearch = false;
	/**
	 * Names passed to RetrieveScreenContent; every name read from hashTable elsewhere in the class
	 * appears here.
	 */
	private String[] content_identifier = { "selectAirportScreen_helpText",
			"selectAirportScreen_hint_airportName",
			"carLocationSelectionScreen_hintText",
			"carLocationSelectionScreen_helpText", "global_screentitle_cheapoair",
			"global_alertText_Ok", "carLocationSelectionScreen_helpText_dropOff" };
	/**
	 * Key to search once the running task finishes cancelling; null means onCancelled starts
	 * nothing.
	 */
	private String cancel_searchKey;
	/**
	 * Sent to the suggestion service; stays "AIR" when the caller passes no screen object.
	 */
	private String flowType = "AIR";
	/**
	 * Chooses the help text and hint, e.g. "depart" or "PICKUP"; kept non-null so the
	 * equalsIgnoreCase calls in initScreenData always have a receiver.
	 */
	private String travelType = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.car_location_selection_screen);

		context = this;

		Intent myIntent = getIntent();

		// When the "INIT_DATA" value is null, flowType stays "AIR" and travelType stays empty.
		LocationSelectionScreenSO carLocationSelectionScreenSO = (LocationSelectionScreenSO) myIntent.getExtras().get("INIT_DATA");
		if(carLocationSelectionScreenSO != null){
			flowType = carLocationSelectionScreenSO.getFlowType();
			travelType = (carLocationSelectionScreenSO.getLocationDetail() != null) ? carLocationSelectionScreenSO.getLocationDetail() : "";
		}
		array_List = new ArrayList<LocationSelectionDB>();

		list = (ListView) findViewById(R.id.car_location_selection_screen_location_list);
		loadingAnim = (ProgressBar) findViewById(R.id.car_location_selection_screen_progressBar);
		// The adapter holds a reference to array_List itself, not a copy.
		carLocationListArrayAdapter = new CarLocationListArrayAdapter(this, array_List);
		list.setAdapter(carLocationListArrayAdapter);

		etSearchBy = (EditText) findViewById(R.id.car_location_selection_screen_autoCompleteTextView);
		etSearchBy.setHighlightColor(Color.GREEN);


		// For a departure, show up to five airports near the LocationService coordinates before
		// the user types anything.
		if((carLocationSelectionScreenSO != null) && (carLocationSelectionScreenSO.getLocationDetail() != null) && (carLocationSelectionScreenSO.getLocationDetail().equalsIgnoreCase("depart"))){
			carLocationListArrayAdapter.clear();
			array_List.clear();
			// The new list replaces the reference, so the adapter only shows it after
			// setLocationArray below.
			array_List = selectNearbyAirports(LocationService.getLocLat(), LocationService.getLocLong());
			array_List = getFormattedDetails(array_List);
			carLocationListArrayAdapter.setLocationArray(array_List);
			carLocationListArrayAdapter.notifyDataSetChanged();
		}

		etSearchBy.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit, deletions included; a key under three characters empties the
				// list.
				getSuggestionFromService();
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Return the tapped row, then finish so the caller receives it as the activity
				// result.
				sendLocationDetails(  (LocationSelectionDB) list.getAdapter().getItem(position) );
				finish();
			}
		});
	}

	/**
	 * Empties the visible list at once; when no request starts the adapter is notified here so the
	 * empty list is drawn, otherwise the task's onPreExecute does it.
	 */
	private void getSuggestionFromService() {
		array_List.clear();
		carLocationListArrayAdapter.clear();

		if (findFromService() == false) {
			carLocationListArrayAdapter.clear();
			carLocationListArrayAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Check for search string and call service
	 * @return true if a service request was started or queued
	 */
	private boolean findFromService() {
		// Returns false only for a key shorter than three characters after cleaning, e.g. "  ne
		// wark " becomes "ne wark" (seven characters) and is searched, while "ab" is not.
		boolean bStarted = true;

		String searchKey = etSearchBy.getText().toString();
		List<LocationSelectionDB> tempArray = new ArrayList<LocationSelectionDB>();

		// More than 1 space will be considered as 1 space. Also sequence of " ' "
		// will be escaped(Removed).
		searchKey = searchKey.replaceAll("[\\s]+", " ").trim();

		// Validate input and call service
		if (searchKey.trim().length() > 0 && searchKey.length() >= 3) {

			// Filter out "'"
			if (searchKey.contains("'")) {
				// The length check ran before this removal, so "a'b" passes it and is sent as
				// "ab".
				searchKey = searchKey.replace("'", "");
			}

			// A task still running is cancelled rather than run in parallel; the new key is stored
			// so onCancelled can start it.
			if (carLocationAutoSuggestTask != null
					&& !carLocationAutoSuggestTask.isCancelled()) {
				carLocationAutoSuggestTask.cancel(true);

				cancel_searchKey = searchKey;
			} else {
				carLocationAutoSuggestTask = new CarLocationAutoSuggestTask();
				carLocationAutoSuggestTask.execute(searchKey);
			}

		} else {
			if (carLocationAutoSuggestTask != null
					&& !carLocationAutoSuggestTask.isCancelled()) {
				carLocationAutoSuggestTask.cancel(true);

				// Null here keeps onCancelled from restarting a search for a key that is too
				// short.
				cancel_searchKey = null;
			}
			bStarted = false;
		}
		return bStarted;
	}

	/**
	 * Replaces the shown list with local database matches for the current text of the search
	 * field.
	 */
	private void getSuggestionFromDB() {
		array_List = findLocations(etSearchBy.getText().toString());

		carLocationListArrayAdapter.clear();
		carLocationListArrayAdapter.setLocationArray(array_List);
		carLocationListArrayAdapter.notifyDataSetChanged();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Strings are reloaded each time the screen starts, then applied to the hint and help
		// text.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		initScreenData();		
	}
	/**
	 * "depart" and "return" share the airport texts; PICKUP and DROPOFF differ only in help text;
	 * HOTEL uses a fixed help text; any other value, including empty, leaves both unchanged.
	 */
	private void initScreenData(){
		if (travelType.equalsIgnoreCase("depart")) {
			setHelpText(hashTable.get("selectAirportScreen_helpText"));
			etSearchBy.setHint(hashTable.get("selectAirportScreen_hint_airportName"));
		} else if (travelType.equalsIgnoreCase("return")) {
			setHelpText(hashTable.get("selectAirportScreen_helpText"));
			etSearchBy.setHint(hashTable.get("selectAirportScreen_hint_airportName"));
		} else if (travelType.equalsIgnoreCase("PICKUP")) {
			setHelpText(hashTable.get("carLocationSelectionScreen_helpText"));
			etSearchBy.setHint(hashTable.get("carLocationSelectionScreen_hintText"));
		} else if (travelType.equalsIgnoreCase("DROPOFF")) {
			setHelpText(hashTable.get("carLocationSelectionScreen_helpText_dropOff"));
			etSearchBy.setHint(hashTable.get("carLocationSelectionScreen_hintText"));
		} else if (travelType.equalsIgnoreCase("HOTEL")) {
			setHelpText("- Enter city name, airport code, landmark or country in the Search Bar (for example: EWR, USA, or Newark) \n\n - A list of city name, aiport code, landmarks will then appear \n\n - Tap on the location of your choice");
			etSearchBy.setHint(hashTable.get("carLocationSelectionScreen_hintText"));
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Cancelling here triggers onCancelled later on the main thread, by which time the field is
	 * null, so its `== this` test fails and no restart occurs.
	 */
	protected void manageBackButtonClicked() {
		super.manageBackButtonClicked();
		if (null != carLocationAutoSuggestTask) {
			carLocationAutoSuggestTask.cancel(true);
		}
		carLocationAutoSuggestTask = null;
	}

	@Override
	public void dInitMemory() {
	}

	/**
	 * This method will retreive from the sqlite db matching locations for the search key.
	 * @param searchKey
	 * @return matching locations
	 */
	public List<LocationSelectionDB> findLocations(String searchKey) {
		List<LocationSelectionDB> tempArray = new ArrayList<LocationSelectionDB>();

		// Clean search key
		searchKey = searchKey.replaceAll("[\\s]+", " ").trim();

		// Validate input and find from the database
		if (searchKey.trim().length() > 0 && searchKey.length() >= 3) {

			// Remove "'"
			if (searchKey.contains("'")) {
				searchKey = searchKey.replace("'", "");
			}

			String queryString = "";

			// The first part matches the code with no wildcard; the second matches names that
			// start with the key or contain a word starting with it, minus those exact rows,
			// ordered by AirRank; the final limit caps the whole union at five.
			queryString = "select * from (select Distinct SearchKey,AirportCityName,StateCode,CountryCode,AirportCode,AirRank  FROM DTAirportCity"
					+ " WHERE Type not like 'C' and AirportCode like '"
					+ searchKey
					+ "') Union All select * from (select * from(SELECT Distinct SearchKey,AirportCityName,StateCode,CountryCode,AirportCode,AirRank FROM DTAirportCity"
					+ " WHERE Type not like 'C' and (SearchKeyIAS like '"
					+ searchKey
					+ "%' OR SearchKeyIAS like '% "
					+ searchKey
					+ "%')) Except select * from(select Distinct SearchKey,AirportCityName,StateCode,CountryCode,AirportCode,AirRank FROM DTAirportCity"
					+ " WHERE Type not like 'C'  and AirportCode like '"
					+ searchKey
					+ "') order by AirRank) limit 5";

			Cursor c = null;
			// Get the instance of the database connection
			SQLiteDatabase database = Database.getDBConnection(instance);

			// Execute the query and fetch the results
			c = database.rawQuery(queryString, null);

			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					do {
						LocationSelectionDB tempCarLocation = new LocationSelectionDB();

						tempCarLocation.setLocationID("");
						// Columns are read by position in the select list: 0 is SearchKey, used as
						// display name, and 4 is AirportCode.
						tempCarLocation.setDisplayName(c.getString(0));
						tempCarLocation.setCityName(c.getString(1));
						tempCarLocation.setStateName(c.getString(2));
						tempCarLocation.setCountryName(c.getString(3));
						tempCarLocation.setCity(false);
						tempCarLocation.setLandMark(false);
						tempCarLocation.setAirPort(true);
						tempCarLocation.setMainAirportCityCode(c.getString(4));

						// Airport rows show the raw SearchKey; city and landmark rows below use
						// the object's toString instead.
						tempCarLocation.setDisplayText(tempCarLocation.getDisplayName());

						tempArray.add(tempCarLocation);
					} while (c.moveToNext());
				}// if

				// Closed before the variable is reused for the second query.
				c.close();
			}

			// Two subqueries, cities then landmarks, each matching the key anywhere in the code,
			// name, state or country, ordered by IsTopLocation and limited to five.
			queryString = "Select * from(SELECT Distinct LocationID,DisplayName,CityName,StateName,CountryName,isCity,isLandMark,isAirPort,MainAirportCityCode FROM DTHotelLocationForSuggest"
					+ " WHERE (isCity like '1' and (MainAirportCityCode like '%"
					+ searchKey
					+ "%' or DisplayName like '%"
					+ searchKey
					+ "%' or StateName like '%"
					+ searchKey
					+ "%' or CountryName like '%"
					+ searchKey
					+ "%'))  order by IsTopLocation limit 5)Union All Select * from(SELECT Distinct LocationID,DisplayName,CityName,StateName,CountryName,isCity,isLandMark,isAirPort,MainAirportCityCode FROM DTHotelLocationForSuggest"
					+ " WHERE (isLandmark like '1' and (MainAirportCityCode like '%"
					+ searchKey
					+ "%' or DisplayName like '%"
					+ searchKey
					+ "%' or StateName like '%"
					+ searchKey
					+ "%' or CountryName like '%"
					+ searchKey
					+ "%'))  order by IsTopLocation limit 5)";

			c = database.rawQuery(queryString, null);

			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					do {
						LocationSelectionDB tempCarLocation = new LocationSelectionDB();

						// LocationID,DisplayName,CityName,StateName,CountryName,isCity,isLandMark
						tempCarLocation.setLocationID(Integer.toString(c.getInt(0)));
						tempCarLocation.setDisplayName(c.getString(1));
						tempCarLocation.setCityName(c.getString(2));
						tempCarLocation.setStateName(c.getString(3));
						tempCarLocation.setCountryName(c.getString(4));
						// Flags are stored as 1 or 0; any value other than 1 counts as false.
						tempCarLocation.setCity((1 == c.getInt(5)) ? true : false);
						tempCarLocation.setLandMark((1 == c.getInt(6)) ? true : false);
						tempCarLocation.setAirPort((1 == c.getInt(7)) ? true : false);
						tempCarLocation.setMainAirportCityCode(c.getString(8));

						tempCarLocation.setDisplayText(tempCarLocation.toString());

						tempArray.add(tempCarLocation);
					} while (c.moveToNext());
				}// if

				c.close();
			}
		}// if

		return tempArray;
	}

	// On leaving through the main menu, the first listed location (if any) is
	// returned to the caller.
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		LocationSelectionDB locationDetails = null;

		// A null or empty list sends null, which sendLocationDetails turns into "N/A"
		// placeholders.
		if (array_List != null) {
			if (array_List.size() > 0) {
				locationDetails = array_List.get(0);

			}
			sendLocationDetails(locationDetails);
		} else {
			sendLocationDetails(locationDetails);
		}
		finish();
	}


	/**
	 * Only sets the result; callers call finish. A null entry yields "N/A" fields, a non-airport
	 * flag and source "AIR_LOCATION".
	 */
	public void sendLocationDetails(LocationSelectionDB locationDetails) {
		LocationSelectionScreenSO locationSelectionScreenSO = new LocationSelectionScreenSO();
		//setting to so.
		if (locationDetails != null) {
			locationSelectionScreenSO.setLocationDetail(locationDetails.getDisplayText());
			locationSelectionScreenSO.setLocationID(locationDetails.getLocationID());
			locationSelectionScreenSO.setLocationCode(locationDetails.getMainAirportCityCode());
			locationSelectionScreenSO.setAirportLocation(locationDetails.isAirPort());
			locationSelectionScreenSO.setSourcetype(locationDetails.getSourceType());
		} else {
			locationSelectionScreenSO.setLocationDetail("N/A");
			locationSelectionScreenSO.setLocationID("N/A");
			locationSelectionScreenSO.setLocationCode("N/A");
			locationSelectionScreenSO.setAirportLocation(false);
			locationSelectionScreenSO.setSourcetype("AIR_LOCATION");
		}


		Intent intent = new Intent();
		intent.putExtra("INIT_DATA", locationSelectionScreenSO);
		// Inside a parent activity the result must be set on the parent to reach the original
		// caller.
		if (getParent() == null) {
			setResult(Activity.RESULT_OK, intent);
		} else {
			this.getParent().setResult(Activity.RESULT_OK, intent);
		}
	}

	/** fetches nearest airports. */
	public List<LocationSelectionDB> selectNearbyAirports(double _lat, double _long) {
		Cursor c = null;
		List<LocationSelectionDB> tempArray = new ArrayList<LocationSelectionDB>();
		SQLiteDatabase database = null;
		// The sign is flipped so the text forms a subtraction in SQL: 40.7 gives "Latitude-40.7"
		// and -33.9 gives "Latitude+33.9", both ABS of the difference.
		String strLat = "-" + _lat;
		String strLong = "-" + _long;

		if (_lat < 0) {
			strLat = "+" + (0 - _lat);
		}
		if (_long < 0) {
			strLong = "+" + (0 - _long);
		}

		// Only columns 0 (SearchKey), 1 (AirportCode) and 5 (type) are read below.
		String queryString = "SELECT SearchKey, AirportCode, CountryCode , Latitude ,Latitude ,type FROM DTAirportCity"
				+ " WHERE  (ABS(Latitude" + strLat + ")<=4) AND (ABS(Longitude" + strLong + ")<=4) order by (ABS(Latitude" + strLat + "))+ (ABS(Longitude" + strLong
				+ ")) limit " + 5;

		// On SQLiteException the rows collected before the failure, possibly none, are returned.
		try {

			// get the instance of the database connection
			database = Database.getDBConnection(instance);

			// execute the query and fetch the results
			c = database.rawQuery(queryString, null);

			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					do {
						LocationSelectionDB tempCarLocation = new LocationSelectionDB();

						tempCarLocation.setLocationID(c.getString(1));
						tempCarLocation.setDisplayName(c.getString(0));
						tempCarLocation.setCityName("");
						tempCarLocation.setStateName("");
						tempCarLocation.setCountryName("");

						String type = c.getString(5);//to refer the type of result comming from DB
						tempCarLocation.setCity(false);
						tempCarLocation.setLandMark(false);
						tempCarLocation.setAirPort(false);
						// Type A or B marks an airport, C a city, and any other value a landmark.
						if (type.equalsIgnoreCase("A") || type.equalsIgnoreCase("B")) { // Airport
							tempCarLocation.setAirPort(true);
						} else if (type.equalsIgnoreCase("C")) { // City
							tempCarLocation.setCity(true);
						} else { // Landmark
							tempCarLocation.setLandMark(true);
						}

						tempCarLocation.setMainAirportCityCode(c.getString(1));

						tempCarLocation.setDisplayText(c.getString(0));

						tempArray.add(tempCarLocation);
					} while (c.moveToNext());
				}// if
				c.close();
			}
		} catch (SQLiteException e) {
		} finally {
		}
		return tempArray;
	}

	/** Returns a Header List with formatted display name. */
	public List<LocationSelectionDB> getFormattedDetails(List<LocationSelectionDB> list) {

		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				LocationSelectionDB locationVO = list.get(i);

				// Dash separators become ", ", except the first one which becomes " - ".
				String temp = locationVO.getDisplayName()
						.replaceAll("---", ", ")
						.replaceAll("--", ", ")
						.replaceAll("-", ", ")
						.replaceFirst(", ", " - ")
						.replaceAll(", ", ",")	
						.replaceAll(",", ", ");


				locationVO.setDisplayName(temp);
				locationVO.setDisplayText(temp);						
			}
		}
		return list;
	}

	/**
	 * Shows a list it does not own; clear and addLocation change the list object the caller handed
	 * in.
	 */
	class CarLocationListArrayAdapter extends BaseAdapter {
		private final Context context;
		private List<LocationSelectionDB> mValues;

		public CarLocationListArrayAdapter( 
				Context context, List<LocationSelectionDB> values) {
			this.context = context;
			this.mValues = values;
		}

		/**
         Set the result list to search result.
		 * @param listCarLocationSelectionDB
         */
		private void setLocationArray(List<LocationSelectionDB> listCarLocationSelectionDB) {
			this.mValues = listCarLocationSelectionDB;
		}

		/**
         Clear the result list
         */
		private void clear() {
			this.mValues.clear();
		}

		/**
         Insert an item into the result list
		 * @param carLocationSelectionDB
         */
		private void addLocation(LocationSelectionDB carLocationSelectionDB) {
			this.mValues.add(carLocationSelectionDB);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call; convertView is not reused.
			View rowView = inflater.inflate(R.layout.car_location_selection_list_item, parent, false);

			TextView location_tv = (TextView) rowView.findViewById(R.id.car_loc_list_tv_landmark);
			ImageView locaion_icon_img = (ImageView) rowView.findViewById(R.id.car_loc_list_img_icon);

			LocationSelectionDB tempCarLocation = mValues.get(position);

			if (tempCarLocation != null) {
				location_tv.setText(mValues.get(position).getDisplayText());

				// The landmark icon wins over the airport icon; rows with neither flag get the
				// pin.
				if (tempCarLocation.isLandMark()) {
					locaion_icon_img.setImageResource(R.drawable.car_search_landmark);
				} else if (tempCarLocation.isAirPort()) {
					locaion_icon_img.setImageResource(R.drawable.car_search_plane);
				} else {
					locaion_icon_img.setImageResource(R.drawable.car_search_pin);
				}
			}

			return rowView;
		}

		@Override
		public int getCount() {
			return mValues.size();
		}

		@Override
		public Object getItem(int position) {
			return mValues.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row positions double as ids.
			return position;
		}
	}	
	/**
	 * Takes one search key and yields the raw XML reply, or null when no request was made.
	 */
	private class CarLocationAutoSuggestTask extends AsyncTask<String, Integer, String> {
		private ErrorReportVO errorReportVO;
		LocationAutoSuggestService autoSuggestService;

		LocationAutoSuggestParser parser;

		/**
		 * Set by parseServerResponse when parsing throws; the shown list is then left as it was.
		 */
		boolean errorWithParsing = false;
		/**
		 * Set in onCancelled; onPostExecute skips parsing when it is true.
		 */
		boolean isCancled = false;

		public CarLocationAutoSuggestTask() {
			super();
		}

		@Override
		protected void onPreExecute() {
			// Draws the list emptied by getSuggestionFromService while the spinner shows.
			if (carLocationListArrayAdapter != null){
				carLocationListArrayAdapter.notifyDataSetChanged();
			}
			if (loadingAnim != null){
				loadingAnim.setVisibility(View.VISIBLE);
			}
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			isCancled = false;

			// The service is always queried with the "ALL" type.
			String responseXML = null;
			String search_key = params[0];
			if (search_key == null) {
				return responseXML;
			} else {
				autoSuggestService = new LocationAutoSuggestService();
				// No request is made once the field is null, e.g. after the back button; null is
				// then returned.
				if (carLocationAutoSuggestTask != null)
					responseXML = autoSuggestService.getAutoSuggestLocations(context,
							search_key, flowType, "ALL");
			}
			return responseXML;
		}
		@Override
		protected void onPostExecute(String result) {
			// A null or empty reply leaves parser null, so the list is untouched, but the spinner
			// is hidden and the field cleared.
			if (result != null && !result.equals("") && isCancled == false) {
				parser = new LocationAutoSuggestParser();
				// Parse response
				parseServerResponse(result, parser);
			}

			if (loadingAnim != null){
				loadingAnim.setVisibility(View.GONE);
			}

			// A false result from checkServiceResponseSanity does not stop this block; only a
			// thrown parse error does.
			if (!errorWithParsing && parser != null) {

				LocationsVO autoSuggestLocations = parser.locations;

				List<LocationSelectionDB> tempArray = new ArrayList<LocationSelectionDB>();
				if (autoSuggestLocations != null && carLocationAutoSuggestTask!=null) {

					for (int i = 0; i < autoSuggestLocations.getLocations().size(); i++) {

						LocationVO autoSuggestLocation = autoSuggestLocations.getLocationVO(i);

						LocationSelectionDB tempCarLocation = new LocationSelectionDB();
						tempCarLocation.setLocationID(autoSuggestLocation.getCode());
						tempCarLocation.setDisplayName(autoSuggestLocation.getText());
						tempCarLocation.setCityName("");
						tempCarLocation.setStateName("");
						tempCarLocation.setCountryName("");

						String type = autoSuggestLocation.getType();
						tempCarLocation.setCity(false);
						tempCarLocation.setLandMark(false);
						tempCarLocation.setAirPort(false);
						// "Airport" or "0" marks an airport, "City" or "1" a city, "Landmark" a
						// landmark; any other type leaves all flags false and the row shows the
						// pin.
						if (type.equalsIgnoreCase("Airport") || type.equalsIgnoreCase("0")) { // Airport
							tempCarLocation.setAirPort(true);
						} else if (type.equalsIgnoreCase("City") || type.equalsIgnoreCase("1")) { // City
							tempCarLocation.setCity(true);
						} else if (type.equalsIgnoreCase("Landmark")) { // Landmark
							tempCarLocation.setLandMark(true);
						}

						tempCarLocation.setMainAirportCityCode(autoSuggestLocation.getCode());
						tempCarLocation.setDisplayText(autoSuggestLocation.getText());

						tempCarLocation.setSourceType(autoSuggestLocation.getSource());

						tempArray.add(tempCarLocation);
					}
				}
				// Replacing array_List lets item taps and onMainMenuClicked see the new rows.
				array_List = tempArray;
				if (carLocationListArrayAdapter != null){
					carLocationListArrayAdapter.setLocationArray(array_List);
					carLocationListArrayAdapter.notifyDataSetChanged();
				}
			}							
			// With the field null, the next findFromService starts a task instead of cancelling
			// one.
			carLocationAutoSuggestTask = null;

			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			if (loadingAnim != null){
				loadingAnim.setVisibility(View.GONE);
			}

			// Null when the task was cancelled before doInBackground created the service.
			if (autoSuggestService != null) {
				isCancled = true;
				autoSuggestService.cancelAutoSuggestRequest();
			}

			// Restart the search with the key typed while the previous task was running
			if (cancel_searchKey != null && carLocationAutoSuggestTask == this) {
				carLocationAutoSuggestTask = new CarLocationAutoSuggestTask();
				carLocationAutoSuggestTask.execute(cancel_searchKey);
			}
			super.onCancelled();
		}

		/**
		 * The handler fills its own fields during parsing; returns false when parsing throws or
		 * the reply carries error code 100 or 101.
		 */
		public boolean parseServerResponse(String data, BaseParser baseParser) {
			boolean isParsingSuccessfull = true;
			try {
				InputSource is;
				SAXParserFactory saxPF = SAXParserFactory.newInstance();
				SAXParser saxP = saxPF.newSAXParser();
				XMLReader xmlR = saxP.getXMLReader();

				// Do not resolve external entities where the parser supports it
				try {
					// An unsupported feature throws SAXNotRecognizedException, a SAXException,
					// which is ignored so parsing still runs.
					xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
					xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (SAXException ignored) {
				}

				xmlR.setContentHandler(baseParser);
				is = new InputSource();

				is.setCharacterStream(new StringReader(data));
				xmlR.parse(is);

				/*
				 * To check serverResponse isOK or conatins ErrorCodes
				 */
				// error codes 100 and 101 checking
				isParsingSuccessfull = checkServiceResponseSanity(baseParser.domainBase);
			} catch (Exception e) {
				e.printStackTrace();

				// A response that cannot be parsed ends up here
				errorWithParsing = true;
				isParsingSuccessfull = false;
			}
			return isParsingSuccessfull;
		}

		/**
		 * Error codes "101" and "100" each show a popup with the service's description and return
		 * false; a null object, null report or any other code returns true.
		 */
		public boolean checkServiceResponseSanity(DomainBase respObj) {
			boolean isResponseSane = true;

			if (respObj != null && respObj.errorReportVO != null && respObj.errorReportVO.getErrorCode() != null
					&& respObj.errorReportVO.getErrorCode().equalsIgnoreCase("101")) {
				AbstractMediator.showPopupForMessageDisplay(context,
						hashTable.get("global_screentitle_cheapoair"),
						respObj.errorReportVO.getErrorDescription(),
						hashTable.get("global_alertText_Ok"));
				isResponseSane = false;
			} else if (respObj != null && respObj.errorReportVO != null && respObj.errorReportVO.getErrorCode() != null
					&& respObj.errorReportVO.getErrorCode().equalsIgnoreCase("100")) {
				AbstractMediator.showPopupForMessageDisplay(context,
						hashTable.get("global_screentitle_cheapoair"),
						respObj.errorReportVO.getErrorDescription(),
						hashTable.get("global_alertText_Ok"));
				isResponseSane = false;
			}
			return isResponseSane;
		}
	}
}

/*
 * Shows a searchable list of airline names read from the local DTCompanyCodes table for the flow
 * type passed in the launch intent, and returns the picked name and its code to the caller as an
 * activity result. onCreate fills the list with every matching airline, and each edit of the
 * search box reruns selectSearchedAirline with the trimmed text and swaps in a new adapter. The
 * name and code lists are appended row by row in the same order, so sendAirlineDetails can find a
 * code by the index of its name. A tap on a row sends the result and finishes the screen.
 */
package com.fp.cheapoair.Car.View.CarSearch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.facebook.AppEventsLogger;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.kahuna.sdk.KahunaAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to select the car drivers airline 
 */

public class CarDriverAirlineSelectorDialog extends Activity {

	private EditText etSearchBy;
	/**
	 * Rows shown in the list; replaced by a fresh list on each search.
	 */
	private List<String> array_List;
	private Context context;
	private Intent launchIntent;
	/** To get the Flow ID */
	private int int_FlowType;
	/**
	 * Airline codes parallel to airlineNames: the code at index i belongs to the name at index i,
	 * since both are appended for the same cursor row.
	 */
	private ArrayList<String> airlineCodes = null;
	private ArrayList<String> airlineNames = null;

	/**
	 * Function to be called on creation of screen for the first time. 
	 * 
	 * @return None.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_airline_selector_screen);
		context = this;		
		launchIntent = getIntent();
		// Read once here; -1 when the extra is absent, and every query filters on this value.
		int_FlowType = launchIntent.getIntExtra("FLOW TYPE",-1);
	
		final ListView list = (ListView) findViewById(R.id.car_driver_airline_name_list);
		airlineCodes = new ArrayList<String>();
		airlineNames = new ArrayList<String>();
		// An empty key selects the unfiltered query, so the first screen lists every airline of
		// the flow type.
		array_List = selectSearchedAirline("",int_FlowType);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(CarDriverAirlineSelectorDialog.this,
				android.R.layout.simple_list_item_1,array_List);
		list.setAdapter(adapter);
	
		etSearchBy = (EditText) findViewById(R.id.car_driver_airline_selector_autoCompleteTextView);
		etSearchBy.setHighlightColor(Color.GREEN);
		etSearchBy.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			// Runs after each edit; a new adapter is built for every change rather than updating
			// the old one, so the list always shows the latest query result.
			public void afterTextChanged(Editable s) {
				array_List = selectSearchedAirline(etSearchBy.getText().toString().trim(),int_FlowType);
				@SuppressWarnings({ "unchecked", "rawtypes" })
				ArrayAdapter<String> adapter = new ArrayAdapter(context, 
						android.R.layout.simple_list_item_1,array_List);
				list.setAdapter(adapter);
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The tapped text is taken from the adapter currently set, which holds the latest
				// search result.
				sendAirlineDetails(list.getAdapter().getItem(position).toString());
				finish();
			}
		});

	}


	/**
	 * To pass the selected airlines details to the previous screen.
	 * @param selectedAirlineName
	 */
	public void sendAirlineDetails(String selectedAirlineName) {
		int indexOf_selected_airline = 0;
		// indexOf returns the first match; if the name is absent, index 0 is used, so the code
		// sent is then the first one stored.
		if (airlineNames.contains(selectedAirlineName)) {
			indexOf_selected_airline = airlineNames.indexOf(selectedAirlineName);
		}
		Intent intent = new Intent();
		intent.putExtra("AirlineName",selectedAirlineName);
		intent.putExtra("AirlineCode",airlineCodes.get(indexOf_selected_airline));
		// Echoes the caller's Tag extra back, or -1 when there is no launch intent, so the caller
		// receives the same Tag it sent.
		if(launchIntent!=null){
		intent.putExtra("Tag",launchIntent.getIntExtra("Tag",-1));
		}else {
		intent.putExtra("Tag",-1);
		}
		// When the activity is embedded in a parent activity, the result is set on the parent
		// instead.
		if (getParent() == null) {
			setResult(Activity.RESULT_OK, intent);
		} else {
			getParent().setResult(Activity.RESULT_OK, intent);
		}
	}

	/**
	 * To Search details of airline in database.
	 * 
	 * @param string_SearchKey
	 * @param flowtype
	 * @return ArrayList
	 */
	public List<String> selectSearchedAirline(String string_SearchKey,int flowtype) {
		
		Cursor cursor = null;
		String string_Query="";
		List<String> array_List = new ArrayList<String>();
		
		// Runs of whitespace collapse to one space and single quotes are dropped before the key is
		// placed in the SQL text, e.g. "  Air  d'Or " becomes "Air dOr".
		string_SearchKey = string_SearchKey.replaceAll("[\\s]+", " ").trim();
		if (string_SearchKey.contains("'")) {
			string_SearchKey = string_SearchKey.replace("'", "");
		}
		if (string_SearchKey != null && string_SearchKey.length() > 0) {
			// Prefix match on CodeName through a trailing %, limited to the flow type, excluding
			// rows whose AlternateName is LowCost, sorted by name.
			string_Query = "Select CodeName, CodeID from DTCompanyCodes Where CodeName" +
			" like '"+ string_SearchKey +"%' And FlowType like '"+flowtype+"'" +
			" And AlternateName not like 'LowCost' order by CodeName";
		} else {
			string_Query = "Select CodeName, CodeID from DTCompanyCodes Where FlowType like '"+flowtype+"' And" +
			" AlternateName not like 'LowCost' order by CodeName";
		}
		try {
			// A SQLiteException is swallowed, so the method then returns whatever rows were added
			// before it, possibly none.
			cursor = Database.getDBConnection(CarDriverAirlineSelectorDialog.this).rawQuery(string_Query, null);
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					do {
						
						// Column 0 is CodeName and column 1 is CodeID, following the order of the
						// select list.
						array_List.add(cursor.getString(0));
						airlineNames.add(cursor.getString(0));
						airlineCodes.add(cursor.getString(1));
						
					} while (cursor.moveToNext());
				
				}
				cursor.close();
			}
		} catch (SQLiteException exception) {
		}
		return array_List;
	}

	/**
	 * This keyDown function is overrided to disable menu.
	 * 
	 * @return boolean the state of the event.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// The menu key is consumed by returning true without calling super; every other key takes
		// the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	/**
	 *  onResume is called after onRestart or after onPause is called on current activity. 
	 */
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
	}

	/**
	 * onStart() is called just before the activity becomes visible to the user.
	 * 
	 * @return None.
	 */
	protected void onStart() {
		super.onStart();
		// Analytics sessions start here and are stopped in onStop, keeping the start and stop
		// calls paired across visibility changes.
		KahunaAnalytics.start();
		EasyTracker.getInstance().activityStart(this);
		// etSearchBy is already set here because onCreate always runs before onStart.
		this.setTitle("Airline Names");
		etSearchBy.setHint("Select Airline Name");
	}
	
	/**
	 * OnStop is called just before activity is stopped. 
	 */
	protected void onStop() {
		super.onStop();
		KahunaAnalytics.stop();
		EasyTracker.getInstance().activityStop(this);
	}
	
	/**
	 * OnDestroy is called to destroy the activity. 
	 */	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Views are unbound before the fields are cleared, while findViewById can still reach the
		// layout.
		unbindDrawables(findViewById(R.id.car_airline_selector_screen_main_layout));
		etSearchBy = null;
		array_List = null;
		airlineCodes = null;
		airlineNames = null;
		context = null;
		launchIntent = null;
	}

	/**
	 * Function to release memory.
	 * @param view
	 */
	private void unbindDrawables(View view) {
		if (view != null) {
			if (view.getBackground() != null) {
				view.getBackground().setCallback(null);
				}
			// AdapterView children are not removed because AdapterView does not support
			// removeAllViews; other groups are emptied only after each child has been unbound
			// recursively.
			if (view instanceof ViewGroup) {
				if (view instanceof AdapterView<?>) {
				} else {
					for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
						unbindDrawables(((ViewGroup) view).getChildAt(i));
						}
					((ViewGroup) view).removeAllViews();
					}
				}
			}
		}
}

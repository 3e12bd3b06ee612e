/*
 * Flight status search form: the user picks an airline from an auto-complete list backed by the
 * local DTCompanyCodes table, enters a flight number and chooses today or tomorrow. Each edit of
 * the airline text reruns selectSearchedAirline and installs a fresh AirlinesAdapter, which shows
 * rows as "Name (CODE)". Picking a row records selectedAirline and selectedAirlineCode. The main
 * menu button acts as submit: verifyDataEntered checks the inputs against those recorded values,
 * and then onMainMenuClicked builds a FLightStatusSO and launches FlightWatcherMediator.
 */
package com.fp.cheapoair.Air.View.FlightWatcher;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightStatus.FLightStatusSO;
import com.fp.cheapoair.Air.Mediator.FlightWatcher.FlightWatcherMediator;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public class FlightStatusScreen extends BaseScreen{

	@Override
	public void dInitMemory() {

	}
	
	TextView airlineTextTextView,flightNumberTextTextView,departingTextTextView;
	AutoCompleteTextView airlineNameAutoCompleteTextView;
	EditText flightNumberEditText;
	RadioGroup departingDateRadioGroup;
	RadioButton todayRadioButton,tomorrowRadioButton;
	Hashtable<String, String> hashTable;
	LayoutInflater mInflaltor;
	
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * selectedAirline holds the exact text of the last picked row, "Name (CODE)".
	 * selectedAirlineCode is the part between the brackets. verifyDataEntered fills flightNumber
	 * with the digits-only number.
	 */
	private String selectedAirline="";
	private String selectedAirlineCode="";
	private String flightNumber ="";

	String[] content_identifier = { "global_screentitle_cheapoair",
			"global_alertText_Ok"
			};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState, R.layout.air_flight_status_screen);
		airlineTextTextView = (TextView) findViewById(R.id.air_flight_status_airline_text_textview);
		flightNumberTextTextView = (TextView) findViewById(R.id.air_flight_status_flight_text_textView);
		departingTextTextView = (TextView) findViewById(R.id.air_flight_status_departing_text_textView);
		airlineNameAutoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.air_flight_status_airline_autocompletetextview);
		flightNumberEditText = (EditText) findViewById(R.id.air_flight_status_flightno_edittext);
		departingDateRadioGroup = (RadioGroup) findViewById(R.id.air_flight_status_day_radiogroup);
		todayRadioButton = (RadioButton) findViewById(R.id.air_flight_status_today_radiobutton);
		tomorrowRadioButton = (RadioButton) findViewById(R.id.air_flight_status_tomorrow_radiobutton);
		initializeScreen();
		manageViewClicks();
	}
	
	/**
	 * isMainMenuClicked blocks a second submit until the window's focus changes again. isListEmpty
	 * records whether the latest search found any airline; when it found none, the drop-down is
	 * not shown on touch or click.
	 */
	private boolean isMainMenuClicked = false;
	private boolean isListEmpty = false;
	
		Handler handler = new Handler();
		
		Runnable runnable = new Runnable ()
		{
			public void run() 
			{
				airlineNameAutoCompleteTextView.showDropDown();
			}
		};
	
	private List<String> airlineNamesAndCodes;
	
	public void manageViewClicks()
	{		
		airlineNameAutoCompleteTextView.addTextChangedListener(new TextWatcher() 
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) 
			{
				// Every edit queries the database again with the trimmed text and replaces the
				// adapter. When there are results, the handler opens the drop-down 150 ms later
				// through runnable.
				airlineNamesAndCodes =selectSearchedAirline(airlineNameAutoCompleteTextView.getText().toString().trim());
				airlineNameAutoCompleteTextView.setAdapter(new AirlinesAdapter(instance,android.R.layout.simple_list_item_1,airlineNamesAndCodes));
				if(airlineNamesAndCodes.size()>0)
				{
				 isListEmpty = false;
					handler.postDelayed(runnable, 150);
				}
				else
					isListEmpty = true;
			}
		});
		
		airlineNameAutoCompleteTextView.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(!isListEmpty)
					airlineNameAutoCompleteTextView.showDropDown();
				return false;
			}
		});
		
		airlineNameAutoCompleteTextView.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				if(!isListEmpty)
				airlineNameAutoCompleteTextView.showDropDown();
			}
		});
		
		airlineNameAutoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// The tag is the ViewHolder that AirlinesAdapter.getView attached, so the text is
				// the formatted "Name (CODE)"; for example, "Name (XY)" gives selectedAirlineCode
				// "XY". Setting the text also fires the TextWatcher, which searches again with
				// that text.
				ViewHolder holder = (ViewHolder) view.getTag();
				if(holder!=null)
				{
					airlineNameAutoCompleteTextView.setText(holder.airlineTextView.getText());
					selectedAirline = holder.airlineTextView.getText().toString();
					selectedAirlineCode = selectedAirline.substring(selectedAirline.indexOf('(')+1, selectedAirline.indexOf(')'));
				}
			}
		});
	}
	
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
			// After the base back handling, closes any open airline list and hides the keyboard.
			airlineNameAutoCompleteTextView.dismissDropDown();
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		super.onWindowFocusChanged(hasFocus);
		// Clearing the flag here allows another submit once this window's focus changes, for
		// example when a launched screen or popup closes.
		isMainMenuClicked=false;
	}
	
	@Override
	protected void onMainMenuClicked() 
	{
		super.onMainMenuClicked();
		if(verifyDataEntered()&&!isMainMenuClicked)
		{
			isMainMenuClicked = true;

			FLightStatusSO fLightStatusSO = new FLightStatusSO();


			// verifyDataEntered has confirmed that the text equals a picked row, so both brackets
			// are present. For "Name (XY)", start is 5 and end is 8, so substring(6, 8) gives
			// "XY".
			int startOfBracket = +airlineNameAutoCompleteTextView.getText().toString().trim().indexOf('(');
			int endOfBracket = airlineNameAutoCompleteTextView.getText().toString().trim().indexOf(')');

			String airlineCode = airlineNameAutoCompleteTextView.getText().toString().trim().substring(startOfBracket+1, endOfBracket);
			if(airlineCode!=null&& airlineCode.length()>0){
				fLightStatusSO.setAirlineCode(airlineCode);
			}else{
				fLightStatusSO.setAirlineCode("");
			}

			Calendar c = Calendar.getInstance();
			c.setTime(new Date());

			// Any state other than today checked, including none checked, sends tomorrow.
			// Calendar.add rolls over month and year ends, and sdf writes the date as yyyy-MM-dd.
			if(departingDateRadioGroup.getCheckedRadioButtonId()==todayRadioButton.getId())
				fLightStatusSO.setDepartureDate(sdf.format(c.getTime()));
			else
			{
				c.add(Calendar.DATE, 1);
				fLightStatusSO.setDepartureDate(sdf.format(c.getTime()));
			}
			// verifyDataEntered set this in the same call, just above.
			fLightStatusSO.setFlightNumber(flightNumber);
			fLightStatusSO.setDepartAirportCode("");
			fLightStatusSO.setArrivalAirportCode("");
			fLightStatusSO.setDataRefresh(false);

			fLightStatusSO.setPostBooking(false);
			FlightWatcherMediator flightWatcherMediator = new FlightWatcherMediator(instance);
			AbstractMediator.launchMediator(flightWatcherMediator, fLightStatusSO, true);
			AnalyticsTrackingUtility.generateGAEvent("Flight Status check now clicked", "Flight Status check now clicked", 0);
		}

	}
	
	
	/**
	 * The checks run in order: airline text present, flight number present, airline text equal
	 * (ignoring case) to the last picked row, the ScreenValidityFunctions number check, then the
	 * number's form. The first failure shows a popup and returns false. A number made only of
	 * digits is kept as typed. Otherwise its first two characters must match the airline code,
	 * ignoring case, and the rest is kept; with code "XY", "xy123" stores "123".
	 */
	public boolean verifyDataEntered(){
		if(airlineNameAutoCompleteTextView.getText()!=null&&!airlineNameAutoCompleteTextView.getText().toString().equalsIgnoreCase("")){
			if(flightNumberEditText.getText()!=null&&!flightNumberEditText.getText().toString().trim().equalsIgnoreCase("")){

				if(!selectedAirline.equalsIgnoreCase(airlineNameAutoCompleteTextView.getText().toString())){
					AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the valid airline", hashTable.get("global_alertText_Ok"));

					return false;
				}else{
					if(!ScreenValidityFunctions.isValidFrequentFlyerNumber(flightNumberEditText.getText().toString().trim())){
						AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please enter the valid flight number", hashTable.get("global_alertText_Ok"));

						return false;
					}else  if(flightNumberEditText.getText().toString().trim().matches("^[0-9]+$")){
						flightNumber = flightNumberEditText.getText().toString().trim();
					}else if(flightNumberEditText.getText().toString().trim().substring(0,2).equalsIgnoreCase(selectedAirlineCode)){
						flightNumber = flightNumberEditText.getText().toString().trim().substring(2);
						
					}else{
						AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please enter the valid flight number", hashTable.get("global_alertText_Ok"));
						return false;
					}
				}
			}else{
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please enter the flight number", hashTable.get("global_alertText_Ok"));
				return false;
			}

		}else{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the airline", hashTable.get("global_alertText_Ok"));
			return false;
		}
		return true;
		
		
		
	}

	public void initializeScreen()
	{
		// Loaded first because verifyDataEntered reads the popup title and OK label from this
		// table.
		hashTable  = RetrieveScreenContent.getContent(content_identifier,this);
		airlineTextTextView.setText("Airline:");
		flightNumberTextTextView.setText("Flight #:");
		departingTextTextView.setText("Departing:");
		airlineNameAutoCompleteTextView.setHint("Required");
		flightNumberEditText.setHint("Required");
		todayRadioButton.setText("Today");
		tomorrowRadioButton.setText("Tomorrow");
		setHelpText("To check the status of a flight:\n\n-Select the airline\n\n-Enter a flight number\n\n-Select when the flight departs");
		// Must be set before any adapter exists, since AirlinesAdapter.getView inflates its rows
		// with it.
		mInflaltor = (LayoutInflater) instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// An empty key lists every airline, so the list has entries before anything is typed.
		airlineNamesAndCodes = selectSearchedAirline("");
		ArrayAdapter<String> airlineNameAdapter = new AirlinesAdapter(this, android.R.layout.simple_dropdown_item_1line, airlineNamesAndCodes);
		airlineNameAutoCompleteTextView.setAdapter(airlineNameAdapter);
	}


	/**
	 * Runs of whitespace become one space. A row matches if its name starts with the key, any
	 * later word in its name starts with it (the "% key" pattern), or its code starts with it.
	 * Rows are limited to FlowType 1, exclude LowCost alternate names, and are sorted by name.
	 * Each result becomes "Name - CODE". An SQLiteException is ignored, and whatever rows were
	 * gathered, possibly none, are returned.
	 */
	public List<String> selectSearchedAirline(String searchKey) 
	{
		List<String> tempArray = new ArrayList<String>();
		String s = searchKey.replaceAll("[\\s]+"," ").trim();
		// quotes are stripped because the search text is placed inside SQL string literals
		if (s.contains("'")){
			s = s.replace("'", "");
		}

		String str = null;
		Cursor c = null;
		if (s!=null && s.length() > 0) 
			str="Select CodeName, CodeID from DTCompanyCodes Where (CodeName like '"+s+"%' Or CodeName like '% "+s+"%' Or CodeID like '"+s+"%') And FlowType like '1' And AlternateName not like '%LowCost%' order by CodeName";
		else
		{
			str = "Select CodeName, CodeID from DTCompanyCodes Where FlowType like '1' And AlternateName not like '%LowCost%' order by CodeName"; 
		}

		try {
			c = Database.getDBConnection(this).rawQuery(str, null);
			if (c!=null) {
				// The do-while reads a row before it tests moveToNext, so it runs only when there
				// is at least one row.
				if(c.getCount()>0){
					c.moveToFirst();

					do 
					{
						
						tempArray.add(c.getString(0) + " - " + c.getString(1));
					}while (c.moveToNext());
				}

				c.close();
			}
		} catch (SQLiteException e) {
		}
		return tempArray;
	}
	
	/**
	 * Shows each "Name - CODE" string as "Name (CODE)" using its own row layout. A ViewHolder kept
	 * in the view tag lets recycled rows skip findViewById.
	 */
	private class AirlinesAdapter<T> extends ArrayAdapter<String> {

		public AirlinesAdapter(Context context,
				int textViewResourceId,
				List<String> airlineList){
			super(context, textViewResourceId, airlineList);
			airlinesList = airlineList;
		}

		List<String> airlinesList = null;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{

			ViewHolder viewHolder;

			if (convertView == null) {

				viewHolder = new ViewHolder();
				convertView = mInflaltor.inflate(R.layout.flight_status_airlines_list_item, null);
				viewHolder.airlineTextView = (TextView) convertView.findViewById(R.id.flight_status_airline_textview);
				convertView.setTag(viewHolder);

			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// "Name - XY" splits into two parts and is shown as "Name (XY)"; only strings that
			// give exactly two parts have their text set.
			String[] temp = airlinesList.get(position).split(" - ");
			if(temp.length==2)
			{
				viewHolder.airlineTextView.setText(temp[0]+" ("+temp[1]+")");
			}
			return convertView;
		}
	}

	/**
	 * The adapter fills this holder, and the item click listener reads the displayed airline text
	 * from it.
	 */
	private class ViewHolder
	{
		TextView airlineTextView;
	}	
}

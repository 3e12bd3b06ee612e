/*
 * Shows a searchable list of airline names from the DTCompanyCodes table and returns the picked
 * airline to the screen that launched it. The flow type from the launch intent filters every
 * query. onCreate fills the list with all matching rows, and each edit of the search box reruns
 * selectSearchedAirline and swaps in a new adapter. Every query also appends names and codes to
 * two parallel lists, which sendAirlineDetails searches to pair the tapped name with its code.
 * onStart loads the title and hint labels.
 */
package com.fp.cheapoair.UserProfile.View;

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
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.kahuna.sdk.KahunaAnalytics;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class FreqFlyerAirlineScreen extends Activity
{

    ListView list;
    private EditText etSearchBy;	
    private List<String> array_List;
    private Context context;
    private Intent launchIntent;
    int int_FlowType;
    private Hashtable<String, String> hashTable;	
    
    private String[] content_identifier = {"usr_prfl_freqFlyer_hintText_slectAirline","usr_prfl_freqFlyerDialog_title"};
    private ArrayList<String> airlineCodes = null;
    private ArrayList<String> airlineNames = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_user_profile_freq_flyer_addairline_screen);
		context = this;
		launchIntent = getIntent();
		// -1 is the fallback when the launcher sent no flow type, and it is then used as-is in the
		// FlowType filter.
		int_FlowType= launchIntent.getIntExtra("FLOW TYPE", -1);
		ListView list		 = (ListView)findViewById(R.id.user_profile_freq_flyer_airline_list);
		airlineCodes = new ArrayList<String>();
		airlineNames = new ArrayList<String>();
		// An empty key selects every airline for the flow type, so the list starts full.
		array_List 	 = selectSearchedAirline("", int_FlowType);
		
		list.setAdapter(new ArrayAdapter<String>(FreqFlyerAirlineScreen.this,android.R.layout.simple_list_item_1, array_List)); //set the list items in the list
		
		etSearchBy  = (EditText)findViewById(R.id.user_profile_freq_flyer_airline_autoCompleteTextView);
		etSearchBy.setHighlightColor(Color.GREEN);
		etSearchBy.addTextChangedListener(new TextWatcher() 
		{
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}
			public void afterTextChanged(Editable s) 
			{
				// Runs after every edit, so each keystroke issues a new database query and builds
				// a fresh adapter instead of filtering the old one.
				array_List = selectSearchedAirline(etSearchBy.getText().toString().trim(),int_FlowType);
				
				list.setAdapter(new ArrayAdapter<String>(context,android.R.layout.simple_list_item_1, array_List));
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
			{	
				// The row text is the CodeName, which sendAirlineDetails maps back to a code;
				// finish comes after it so the result it sets reaches the caller.
				sendAirlineDetails(list.getAdapter().getItem(position).toString());
				FreqFlyerAirlineScreen.this.finish();
			
			}
		});
	}
	@Override
	protected void onStart() 
	{
		super.onStart();
		KahunaAnalytics.start();
		EasyTracker.getInstance().activityStart(this); 	
		hashTable = RetrieveScreenContent.getContent(content_identifier, context);
		setTitle(hashTable.get("usr_prfl_freqFlyerDialog_title"));
		etSearchBy.setHint(hashTable.get("usr_prfl_freqFlyer_hintText_slectAirline"));
	}
	@Override
    protected void onResume() {
    	super.onResume();
    	AppEventsLogger.activateApp(this,"YOUR_FACEBOOK_APP_ID");
    }
	/**
	 * Takes the first stored occurrence of the name, and because names and codes are always
	 * appended in pairs, the same index in airlineCodes gives its code. A name that is not found
	 * falls back to index 0. The Tag extra echoes the launcher's Tag, or -1.
	 */
	public void sendAirlineDetails(String airlineName)
	{
		int indexOf_selected_airline = 0;
		if(airlineNames.contains(airlineName))
			indexOf_selected_airline = airlineNames.indexOf(airlineName);
		Intent intent = new Intent();
		intent.putExtra("AirlineName", airlineName);
		intent.putExtra("AirlineCode", airlineCodes.get(indexOf_selected_airline));
		
		if(launchIntent!=null)
			intent.putExtra("Tag", launchIntent.getIntExtra("Tag", -1));
		else
			intent.putExtra("Tag", -1);
		
		// When this activity is embedded in a parent, the result is set on the parent so it
		// reaches whoever launched that parent.
		if(getParent() == null)
			setResult(RESULT_OK, intent);
		else
			getParent().setResult(RESULT_OK, intent);
	}
	
	public List<String> selectSearchedAirline(String searchKey, int flowType)
	  {	
	   String selectQuery = "";
	   Cursor cursor = null;	
	   ArrayList<String> tempArray = new ArrayList<String>();
	   // Runs of whitespace become one space and apostrophes are dropped, so "  air   canada "
	   // becomes "air canada" and a quote cannot end the SQL literal.
	   searchKey = searchKey.replaceAll("[\\s]+"," ").trim();    
	   if(searchKey.contains("'"))
	   {
	    searchKey = searchKey.replace("'","");
	   }
	   // Prefix match, so the key "del" gives CodeName like 'del%'. Both branches exclude rows
	   // whose AlternateName is LowCost and sort by CodeName.
	   if(searchKey!=null && searchKey.length()>0)
	     selectQuery = "Select CodeName, CodeID from DTCompanyCodes Where CodeName like '"+searchKey+"%' And FlowType like '"+flowType+"' And AlternateName not like 'LowCost' order by CodeName";
	   else
	    selectQuery = "Select CodeName, CodeID from DTCompanyCodes Where FlowType like '"+flowType+"' And AlternateName not like 'LowCost' order by CodeName";
	   try
	   {
		   cursor = Database.getDBConnection(this).rawQuery(selectQuery, null);
			   if(cursor != null)
			   {
			    // The parallel lists are never cleared, so they grow across searches; repeated
			    // names do no harm because indexOf returns the first entry, which is still
			    // correctly paired.
			    if(cursor.getCount()>0)
			     {
			      cursor.moveToFirst();
			      do
			      {
			       tempArray.add(cursor.getString(0));
			       airlineNames.add(cursor.getString(0));
			       airlineCodes.add(cursor.getString(1));
			      }while(cursor.moveToNext());
			     }
			    cursor.close();
			   }
	   }
	   catch (SQLiteException e) {
		}
	   return tempArray;
	  }
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	// Consumes the menu key so no options menu opens on this screen.
    	if(keyCode == KeyEvent.KEYCODE_MENU)
    		return true;
    	return super.onKeyDown(keyCode, event);
    }
	
	@Override
    protected void onStop() 
    {
    	super.onStop();
    	KahunaAnalytics.stop();
    	EasyTracker.getInstance().activityStop(this); 	
    }
	@Override 
    protected void onDestroy() 
    { 
    	super.onDestroy();
    	// Releases drawable callbacks and child views before the field references are cleared.
    	unbindDrawables(findViewById(R.id.home_user_profile_freq_flyer_addairline_screen_main_layout));
		etSearchBy=null;
		list=null;
		array_List=null;
		content_identifier=null;
		hashTable=null;
		airlineCodes=null;
		airlineNames=null;
		context=null;
		launchIntent=null;
		
    }
    /**
     * Recursively detaches background drawables from their views and empties view groups.
     * AdapterViews are skipped because they do not support removeAllViews, so their children are
     * not visited.
     */
    public void unbindDrawables(View view)
    {
		if (view != null)
		{
			
			if(view.getBackground()!=null){
				view.getBackground().setCallback(null);
			}
			
			if (view instanceof ViewGroup &&  ! (view instanceof AdapterView)) 
			{
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) 
				{
					unbindDrawables(((ViewGroup) view).getChildAt(i));
				}
				
				((ViewGroup) view).removeAllViews();
			}
		}
	}
}

package com.fp.cheapoair.Air.View.SeatMap;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.kahuna.sdk.KahunaAnalytics;

import java.util.Hashtable;

/** 
 * {@link SeatMapHelpScreen} shows the seat map help text and seat legend.
 * User can go to the previous screen by clicking the close button.
 **/

public class SeatMapHelpScreen extends Activity{

	Button btnClose;
	TextView tvHeading;
	TextView tvHelpText;
	
	/** This hashtable contains content values */
	private Hashtable<String, String> hashTable;

	/** This hashtable content identifier contains labels required for this screen*/
	private String[] content_identifier = {"baseScreen_dialogTitle_help",
			"seatmap_intrective_seatmap_screen_help",
			"baseScreen_btntxt_close",
			"seatmap_status_unavailable",
			"seatmap_status_available",
			"seatmap_status_selected",
			"seatmap_status_confirmed",
			"seatmap_status_handicaped",
			"seatmap_status_pending",
			"seatmap_status_declined",
			"seatmap_label_legends"};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.seatmap_help_screen);
		
		hashTable=null;
		//content in the form of hashtable contains labels 
		hashTable= RetrieveScreenContent.getContent(content_identifier,this);
		//binds button,textview of layout to variables
		tvHelpText = (TextView)findViewById(R.id.air_seatmap_help_screen_tv_helptxt);		                            
		tvHeading = (TextView)findViewById(R.id.air_seatmap_help_screen_tv_title);
		btnClose = (Button)findViewById(R.id.air_seatmap_help_screen_btn_close);
		btnClose.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View arg0) {
				finish();	

			}
		});
		// Runs only after setContentView and the view bindings, since it sets text on those views.
		initScreenData();
	}
	
	/**  
	 *  
	 * overrides activity's onBackPressed() function.
	 * On Press of back button,this activity finishes  
	 * 
	 */		
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	/**
	 * Starts analytics tracking for this screen.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// The Kahuna and EasyTracker start calls are paired with the stop calls in onStop, so
		// tracking spans the time the screen is visible.
		KahunaAnalytics.start();
		EasyTracker.getInstance().activityStart(this);
	}

	/**
	 * Reports app activation to Facebook.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		KahunaAnalytics.stop();
		EasyTracker.getInstance().activityStop(this);
	}

	/**  
	 *  
	 * Set response to screens from hashmap  
	 * 
	 */
	void initScreenData()
	{
		// Legend rows are looked up on each call instead of being kept in fields. The tv_reject
		// row shows the unavailable label, and the tv_rejected row shows the declined label.
		tvHeading.setText(hashTable.get("baseScreen_dialogTitle_help"));
		tvHelpText.setText(hashTable.get("seatmap_intrective_seatmap_screen_help"));
		btnClose.setText(hashTable.get("baseScreen_btntxt_close"));
		((TextView)findViewById(R.id.air_seatmap_help_screen_tv_legends)).setText(hashTable.get("seatmap_label_legends"));
		((TextView)findViewById(R.id.air_seatmap_help_screen_tv_reject)).setText(hashTable.get("seatmap_status_unavailable"));
		((TextView)findViewById(R.id.air_seatmap_help_screen_tv_available)).setText(hashTable.get("seatmap_status_available"));
		((TextView)findViewById(R.id.air_seatmap_help_screen_tv_selected)).setText(hashTable.get("seatmap_status_selected"));
		((TextView)findViewById(R.id.air_seatmap_help_screen_tv_confirmed)).setText(hashTable.get("seatmap_status_confirmed"));
		((TextView)findViewById(R.id.air_seatmap_help_screen_tv_handicaped)).setText(hashTable.get("seatmap_status_handicaped"));
		((TextView)findViewById(R.id.air_seatmap_help_screen_tv_pending)).setText(hashTable.get("seatmap_status_pending"));
		((TextView)findViewById(R.id.air_seatmap_help_screen_tv_rejected)).setText(hashTable.get("seatmap_status_declined"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the references only after super.onDestroy has run, so nothing on this screen
		// reads them afterwards.
		btnClose=null;
		tvHeading =null;
		tvHelpText =null;
		content_identifier =null;
		hashTable=null;
	}
}

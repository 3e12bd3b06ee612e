/*
 * Shows the live status of a single flight: a header with airline, flight number, status text and
 * an "Updated on" stamp, then two panels, one for departure and one for arrival. The data comes as
 * a FlightStatusInfoVO in the intent's "INIT_DATA" extra. It is read in onCreate and replaced in
 * onNewIntent. onStart loads the label strings into hashTable. onResume empties both panel
 * containers, fills the header and adds one freshly inflated panel per direction through getView,
 * which hands the panel to displayDepartDetails or displayArrivalDetails. Those fillers read
 * hashTable, so they rely on onStart running before onResume. The refresh button marks the held
 * FLightStatusSO for refresh and launches FlightWatcherMediator with it.
 */
package com.fp.cheapoair.Air.View.FlightWatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightStatus.FLightStatusSO;
import com.fp.cheapoair.Air.Domain.FlightStatus.FlightStatusInfoVO;
import com.fp.cheapoair.Air.Mediator.FlightWatcher.FlightWatcherMediator;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public class FlightStatusDetailScreen extends BaseScreen
{
	
	TextView tv_airlineName;
	TextView tv_airlineNumber;
	TextView tv_flight_status;
	TextView tv_flight_status_date;
	LinearLayout ll_flt_status_depart_layout;
	LinearLayout ll_flt_status_arrival_layout;
	/**
	 * Obtained in onCreate and used only by getView to inflate each panel layout.
	 */
	LayoutInflater mInflater;
	/**
	 * Keeps the activity as a Context so the anonymous click listener can hand it to
	 * FlightWatcherMediator.
	 */
	Context objContext;
	
	public final String LANDED = "L";
	public final String ACTIVE = "A";
	public final String SCHEDULE = "S";
	public final String CANCELLED = "C";
	/**
	 * These timestamp strings count as "no value". A scheduled gate time equal to INVALIDDATE, or
	 * an estimated gate time equal to either constant, makes a panel show "--" instead of a time
	 * and delay. All matches ignore case.
	 */
	public final String INVALIDDATE = "0001-01-01T00:00:00";
	public final String INVALIDDATE1 = "0001-01-01T05:00:00Z";
	/**
	 * getView compares its argument to these constants, ignoring case, to choose which panel
	 * filler runs.
	 */
	public final String DEPART = "DEPART";
	public final String ARRIVAL = "ARRIVAL";
	
	/**
	 * The flight currently shown. Every display method reads it without its own null check, and
	 * each new intent replaces it.
	 */
	FlightStatusInfoVO flightStatusInfoVOLoc = null;
	/**
	 * Stays null until onResume copies it from the VO. The refresh click uses whatever object was
	 * copied last.
	 */
	FLightStatusSO flightStatusSO = null;
	/**
	 * Keys passed to RetrieveScreenContent in onStart. The display methods look labels up by these
	 * same literal strings, so renaming a key means changing both places.
	 */
	private String content_identifier[] = { 	"FlightStatusDetailScreen_helpText",
												"FlightStatusDetailScreen_textLabel_Departs",
												"FlightStatusDetailScreen_textLabel_PDT",
												"FlightStatusDetailScreen_textLabel_terminal",
												"FlightStatusDetailScreen_textLabel_gate",
												"FlightStatusDetailScreen_textLabel_schGateTime",
												"FlightStatusDetailScreen_textLabel_estGateTime",
												"FlightStatusDetailScreen_textLabel_gateDelay",
												"FlightStatusDetailScreen_textLabel_arrives" 
												};
	
	
	ImageView refreshButton;
	/**
	 * Label text keyed by the content_identifier entries. It is filled in onStart and is null
	 * before then.
	 */
	private Hashtable<String, String> hashTable;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Assigned before super.onCreate, so the value is already in place while the base call
		// runs.
		isMainMenuBGWithArrow=false;
		// The base overload takes the layout id, so every findViewById below must come after this
		// call.
		super.onCreate(savedInstanceState, R.layout.air_flight_watcher_flight_status_screen);
		objContext = this;
		
		tv_airlineName = (TextView)findViewById(R.id.flt_stats_tv_airline_name);
		tv_airlineNumber = (TextView)findViewById(R.id.flt_stats_tv_flt_number);
		refreshButton = (ImageView)findViewById(R.id.flt_stats_refresh_image);
		
		tv_flight_status = (TextView)findViewById(R.id.flt_stats_tv_update_status);
		tv_flight_status_date = (TextView)findViewById(R.id.flt_stats_tv_flt_status_update_date);
		
		final Intent myIntent = getIntent();
		// The launching intent must carry extras holding a FlightStatusInfoVO under "INIT_DATA".
		// Intent.getExtras returns null when there are none.
		flightStatusInfoVOLoc = (FlightStatusInfoVO) myIntent.getExtras().get("INIT_DATA");
		
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		ll_flt_status_depart_layout = (LinearLayout)findViewById(R.id.air_flt_status_layout_depart_details);
		ll_flt_status_arrival_layout = (LinearLayout)findViewById(R.id.air_flt_status_layout_arrival_details);
		
		refreshButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The flag is set on the same object the mediator receives, so the request it
				// builds is marked as a refresh.
				flightStatusSO.setDataRefresh(true);
				FlightWatcherMediator flightWatcherMediator = new FlightWatcherMediator(objContext);
                AbstractMediator.launchMediator(flightWatcherMediator, flightStatusSO, true);
			}
		});
		
	}
	
	
	 @Override
	    protected void onNewIntent(Intent intent)
	    {
	        super.onNewIntent(intent);
	        // Android calls onResume after onNewIntent when the activity returns to the front, so
	        // the panels are rebuilt from this new VO.
	        flightStatusInfoVOLoc = (FlightStatusInfoVO) intent.getExtras().get("INIT_DATA");
	    }

	@Override
	protected void onResume()
	{
		super.onResume();
		
		// onResume runs on every return to the screen. Clearing first keeps repeated visits from
		// stacking duplicate panels.
		if(ll_flt_status_depart_layout != null)
		{
			ll_flt_status_depart_layout.removeAllViews();
		}
		if(ll_flt_status_arrival_layout != null)
		{
			ll_flt_status_arrival_layout.removeAllViews();
		}
		
		// If the new VO carries no SO, the SO from an earlier pass is kept for the refresh button.
		if(flightStatusInfoVOLoc != null && flightStatusInfoVOLoc.getFlightStatusSO () != null)
		{
			flightStatusSO =  flightStatusInfoVOLoc.getFlightStatusSO ();
		}
		
		initViewWithData();
		
		if(flightStatusInfoVOLoc != null)
		{
			// getView inflates a new view on every call. The old one was removed above, so each
			// container ends up holding exactly one panel.
			View convertView = getView(DEPART);
			ll_flt_status_depart_layout.addView(convertView);
		}
		if(flightStatusInfoVOLoc != null)
		{
			View convertView = getView(ARRIVAL);
			ll_flt_status_arrival_layout.addView(convertView);
		}
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// Android runs onStart before onResume, so hashTable is filled before any panel looks up
		// its labels.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
        setHelpText( hashTable.get( "FlightStatusDetailScreen_helpText" ) );
	
		// initScreenData has an empty body.
		initScreenData();
	
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	@Override
    protected void onMainMenuClicked()
    {
        super.onMainMenuClicked();
        // After the base handling, the main menu button behaves like the back button.
        manageBackButtonClicked();
    }
	/**
	 * One holder type serves both panels. displayArrivalDetails writes arrival data into these
	 * same "depart" fields.
	 */
	public static class ViewHolder 
	{
		TextView tv_depart_label;
		TextView tv_depart_airport_code;
		TextView tv_depat_airport_detail;
		TextView tv_depart_day_N_date;
		TextView tv_depart_time_details;
		TextView tv_depart_publish_time_label;
		
		TextView tv_depart_terminal_label;
		TextView tv_depart_terminal_number;
		TextView tv_depart_gate_label;
		TextView tv_depart_gate_number;
		
		TextView tv_depart_scheduled_gate_label;
		TextView tv_depart_scheduled_gate_time;
		TextView tv_depart_estimate_gate_label;
		TextView tv_depart_estimate_gate_time;
		TextView tv_depart_gate_delay_label;
		TextView tv_depart_gate_delay_time;
		
	}
	
	/**
	 * convertView is always null at the check, so every call inflates a new layout with no parent,
	 * and the caller attaches it. A type that matches neither constant returns the layout
	 * unfilled.
	 */
	public View getView(String type)
	{
		View convertView=null;
		
		/*
		 *  If view is not recycled, inflate it from the layout xml
		 */
		
		ViewHolder holder = null;
		if (convertView == null)
		{   
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.air_flight_watcher_flight_status_layout, null);
			
			holder.tv_depart_label = (TextView)convertView.findViewById(R.id.flt_stats_tv_deaprt_label);
			holder.tv_depart_airport_code = (TextView)convertView.findViewById(R.id.flt_stats_depart_tv_location_code);
			holder.tv_depat_airport_detail = (TextView)convertView.findViewById(R.id.flt_stats_depart_tv_location_detail);
			holder.tv_depart_day_N_date = (TextView)convertView.findViewById(R.id.flt_stats_depart_tv_day_N_date);
			holder.tv_depart_time_details = (TextView)convertView.findViewById(R.id.flt_stats_tv_depart_time_details);
			holder.tv_depart_publish_time_label = (TextView)convertView.findViewById(R.id.flt_stats_tv_depart_publish_time_label);
			
			holder.tv_depart_terminal_label = (TextView)convertView.findViewById(R.id.flt_stats_depart_tv_terminal_label);
			holder.tv_depart_terminal_number = (TextView)convertView.findViewById(R.id.flt_stats_depart_tv_terminal_number);
			holder.tv_depart_gate_label = (TextView)convertView.findViewById(R.id.flt_stats_depart_tv_gate_label);
			holder.tv_depart_gate_number = (TextView)convertView.findViewById(R.id.flt_stats_depart_tv_gate_number);
			
			
			holder.tv_depart_scheduled_gate_label = (TextView)convertView.findViewById(R.id.flt_stats_depart_tv_scheduled_gate_label);
			holder.tv_depart_scheduled_gate_time = (TextView)convertView.findViewById(R.id.flt_stats_depart_tv_scheduled_gate_time);
			holder.tv_depart_estimate_gate_label = (TextView)convertView.findViewById(R.id.flt_stats_depart_tv_estimate_gate_label);
			holder.tv_depart_estimate_gate_time = (TextView)convertView.findViewById(R.id.flt_stats_depart_tv_estimate_gate_time);
			holder.tv_depart_gate_delay_label = (TextView)convertView.findViewById(R.id.flt_stats_depart_tv_gate_delay_label);
			holder.tv_depart_gate_delay_time = (TextView)convertView.findViewById(R.id.flt_stats_depart_tv_gate_delay_time);
			
			
		}
		
		if(type.equalsIgnoreCase(DEPART))
			displayDepartDetails(holder);
		if(type.equalsIgnoreCase(ARRIVAL))
			displayArrivalDetails(holder);
		
		return convertView;
	}
	
	/**
	 * Fills the header. A null or empty status, and a null airline or flight number, become "--".
	 * The "Updated on" stamp comes from the device clock at the moment of the call, not from the
	 * flight data.
	 */
	public void initViewWithData()
	{
		if( flightStatusInfoVOLoc.getAirlineName() != null )
			tv_airlineName.setText(flightStatusInfoVOLoc.getAirlineName());
		else
			tv_airlineName.setText("--");
		
		if(flightStatusInfoVOLoc.getFlightNumber() != null)
			tv_airlineNumber.setText("Flight "  + flightStatusInfoVOLoc.getFlightNumber());
		else
			tv_airlineNumber.setText("Flight "  + "--");

		String status;
		if(flightStatusInfoVOLoc.getStatus() != null && flightStatusInfoVOLoc.getStatus().length() > 0)
		{
			status = flightStatusInfoVOLoc.getStatus();
			tv_flight_status.setText(status);
		}
		else
		{
			tv_flight_status.setText("--");
		}
		
		GregorianCalendar gre_date = new GregorianCalendar();
		String month,day,hour,minute;
		
		// Calendar.MONTH is zero-based, hence the +1. Month, day, hour and minute are each
		// zero-padded to two digits.
		if( (gre_date.get( Calendar.MONTH )+1) < 10 )
			month = "0" + (gre_date.get( Calendar.MONTH )+1);
		else
			month = (gre_date.get( Calendar.MONTH )+1)+"";
		
		if(gre_date.get( Calendar.DAY_OF_MONTH ) < 10 )
			day = "0" + gre_date.get( Calendar.DAY_OF_MONTH );
		else
			day = gre_date.get( Calendar.DAY_OF_MONTH ) + "";
		
		// Calendar.HOUR is the 12-hour field. The AM or PM suffix comes from AM_PM below.
		if( gre_date.get( Calendar.HOUR ) < 10 )
			hour = "0" + gre_date.get( Calendar.HOUR );
		else
			hour = gre_date.get( Calendar.HOUR ) + "";
		
		if( gre_date.get( Calendar.MINUTE ) < 10 )
			minute = "0" + gre_date.get( Calendar.MINUTE );
		else
			minute = gre_date.get( Calendar.MINUTE ) + "";

		
		// Example: on the 7th of March at 3:05 PM this builds "03-07-<year> at 03:05 PM".
		String updateDateTime =  month + "-" + day + "-" + gre_date.get( Calendar.YEAR ) + " at " + hour + ":"
				+ minute + " " + ( (gre_date.get( Calendar.AM_PM ) == 0) ? "AM" : "PM" );
		
		tv_flight_status_date.setText("Updated on " + updateDateTime);
	}
	
	/**
	 * Sets the fixed labels, then the origin code and name, the published departure time and date,
	 * terminal and gate, and finally the scheduled and estimated gate times with the delay.
	 */
	public void displayDepartDetails(ViewHolder holder)
	{
		
		holder.tv_depart_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_Departs"));
		holder.tv_depart_publish_time_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_PDT"));
		
		holder.tv_depart_terminal_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_terminal"));
		holder.tv_depart_gate_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_gate"));
		
		
		// Only this departure panel appends a trailing space to the airport code and name. The
		// arrival panel sets them as they are.
		if(flightStatusInfoVOLoc.getOriginAirportCode() != null && flightStatusInfoVOLoc.getOriginAirportCode().length() > 0)
			holder.tv_depart_airport_code.setText(flightStatusInfoVOLoc.getOriginAirportCode() + " ");
		else
			holder.tv_depart_airport_code.setText("--");
		
		if(flightStatusInfoVOLoc.getOriginAirportName() != null && flightStatusInfoVOLoc.getOriginAirportName().length() > 0)
			holder.tv_depat_airport_detail.setText(flightStatusInfoVOLoc.getOriginAirportName() + " ");
		else
			holder.tv_depat_airport_detail.setText("--");
		
        // If the published date is null, the time and date views keep whatever the layout holds.
        // Time and date each sit in their own try, so if one fails to format the other still
        // shows.
        if(flightStatusInfoVOLoc.getPublishedDepartureDate() != null)
        {
        	String time;
			try
			{
				time = ServiceUtilityFunctions.getTimeFormatForFlightStats(flightStatusInfoVOLoc.getPublishedDepartureDate());
				holder.tv_depart_time_details.setText(time);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				holder.tv_depart_time_details.setText("--");
			}
        	
        	String date;
			try
			{
				date = ServiceUtilityFunctions.getDateFormatForFlightStats(flightStatusInfoVOLoc.getPublishedDepartureDate());
				holder.tv_depart_day_N_date.setText(date);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				holder.tv_depart_day_N_date.setText("--");
			}
        }
        
        if(flightStatusInfoVOLoc.getDepartureTerminal() != null && flightStatusInfoVOLoc.getDepartureTerminal().length() > 0)
			holder.tv_depart_terminal_number.setText(flightStatusInfoVOLoc.getDepartureTerminal());
		else
			holder.tv_depart_terminal_number.setText("--");
		
		if(flightStatusInfoVOLoc.getDepartureGate() != null && flightStatusInfoVOLoc.getDepartureGate().length() > 0)
			holder.tv_depart_gate_number.setText(flightStatusInfoVOLoc.getDepartureGate());
		else
			holder.tv_depart_gate_number.setText("--");
		
        String date;
		// The scheduled value is tested only against INVALIDDATE, while the estimated value below
		// is tested against both sentinels.
		if(flightStatusInfoVOLoc.getScheduledGateDepartureDate() != null && 
		    ! flightStatusInfoVOLoc.getScheduledGateDepartureDate().equalsIgnoreCase(INVALIDDATE))
		{
			if( flightStatusInfoVOLoc.getEstimatedGateDepartureDate() != null &&
				! flightStatusInfoVOLoc.getEstimatedGateDepartureDate().equalsIgnoreCase(INVALIDDATE) &&
				! flightStatusInfoVOLoc.getEstimatedGateDepartureDate().equalsIgnoreCase(INVALIDDATE1))
			{
				
				String time;
				try
				{
					time = ServiceUtilityFunctions.getTimeFormatForFlightStats(flightStatusInfoVOLoc.getEstimatedGateDepartureDate());
					holder.tv_depart_estimate_gate_time.setText(time);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					holder.tv_depart_estimate_gate_time.setText("--");
				}
				
				String ScheduledGateDepartureDate = flightStatusInfoVOLoc.getScheduledGateDepartureDate();
				String EstimatedGateDepartureDate = flightStatusInfoVOLoc.getEstimatedGateDepartureDate();
				
				// The result is scheduled minus estimated, in minutes. Example: scheduled 10:00
				// and estimated 10:25 give -25, which shows "25 Min Late". Estimated 9:50 gives
				// 10, which shows "10 Min Early".
				long timediff = getTimeDiff(ScheduledGateDepartureDate,EstimatedGateDepartureDate);
				
				if(timediff == 0)
				{
					holder.tv_depart_gate_delay_time.setText("On Time");
				}
				else if(timediff > 0)
				{
					holder.tv_depart_gate_delay_time.setText(Math.abs(timediff) + " Min Early");
				}
				else if(timediff < 0)
				{
					holder.tv_depart_gate_delay_time.setText(Math.abs(timediff) + " Min Late");
				}
				
			}
			else
			{
				holder.tv_depart_estimate_gate_time.setText("--");
				holder.tv_depart_gate_delay_time.setText("--");
			}
				
			// The three gate labels are set in both branches, so they appear even when their
			// values are "--".
			holder.tv_depart_scheduled_gate_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_schGateTime"));
			holder.tv_depart_estimate_gate_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_estGateTime"));
			holder.tv_depart_gate_delay_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_gateDelay"));
			
			try
			{
				// Only the time part of the scheduled gate date is shown here, formatted like the
				// other times.
				date = ServiceUtilityFunctions.getTimeFormatForFlightStats(flightStatusInfoVOLoc.getScheduledGateDepartureDate());
				holder.tv_depart_scheduled_gate_time.setText(date);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				holder.tv_depart_scheduled_gate_time.setText("--");
			}
		}
		else
		{
			holder.tv_depart_scheduled_gate_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_schGateTime"));
        	holder.tv_depart_scheduled_gate_time.setText("--");
        	holder.tv_depart_estimate_gate_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_estGateTime"));
        	holder.tv_depart_estimate_gate_time.setText("--");
        	holder.tv_depart_gate_delay_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_gateDelay"));
        	holder.tv_depart_gate_delay_time.setText("--");
		}
		
	}
	
	/**
	 * Mirrors displayDepartDetails using the destination and arrival fields of the VO. It writes
	 * into the same holder fields and uses the "arrives" label for the heading.
	 */
	public void displayArrivalDetails(ViewHolder holder)
	{
		holder.tv_depart_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_arrives"));
		holder.tv_depart_publish_time_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_PDT"));
		
		holder.tv_depart_terminal_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_terminal"));
		holder.tv_depart_gate_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_gate"));
		
		
		if(flightStatusInfoVOLoc.getDestinationAirportCode() != null && flightStatusInfoVOLoc.getDestinationAirportCode().length() > 0)
			holder.tv_depart_airport_code.setText(flightStatusInfoVOLoc.getDestinationAirportCode());
		else
			holder.tv_depart_airport_code.setText("--");
		
		if(flightStatusInfoVOLoc.getDestinationAirportName() != null && flightStatusInfoVOLoc.getDestinationAirportName().length() > 0)
			holder.tv_depat_airport_detail.setText(flightStatusInfoVOLoc.getDestinationAirportName());
		else
			holder.tv_depat_airport_detail.setText("--");
		
        // As for departure, a null published arrival date leaves the time and date views
        // untouched.
        if(flightStatusInfoVOLoc.getPublishedArrivalDate() != null)
        {
        	String time;
        	try
			{
				time = ServiceUtilityFunctions.getTimeFormatForFlightStats(flightStatusInfoVOLoc.getPublishedArrivalDate());
				holder.tv_depart_time_details.setText(time);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				holder.tv_depart_time_details.setText("--");
			}
        	
        	 String date;
        	try
			{
				date = ServiceUtilityFunctions.getDateFormatForFlightStats(flightStatusInfoVOLoc.getPublishedArrivalDate());
				holder.tv_depart_day_N_date.setText(date);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				holder.tv_depart_day_N_date.setText("--");
			}
        }
        
        if(flightStatusInfoVOLoc.getArrivalTerminal() != null && flightStatusInfoVOLoc.getArrivalTerminal().length() > 0)
			holder.tv_depart_terminal_number.setText(flightStatusInfoVOLoc.getArrivalTerminal());
		else
			holder.tv_depart_terminal_number.setText("--");
		
		if(flightStatusInfoVOLoc.getArrivalGate() != null && flightStatusInfoVOLoc.getArrivalGate().length() > 0)
			holder.tv_depart_gate_number.setText(flightStatusInfoVOLoc.getArrivalGate());
		else
			holder.tv_depart_gate_number.setText("--");
		
		 String date;
		// The same sentinel rules apply here: the scheduled time is checked against INVALIDDATE
		// alone, the estimated time against both.
		if(flightStatusInfoVOLoc.getScheduledGateArrivalDate() != null && 
        	!flightStatusInfoVOLoc.getScheduledGateArrivalDate().equalsIgnoreCase(INVALIDDATE))
		{
        	
        	if( flightStatusInfoVOLoc.getEstimatedGateArrivalDate() != null &&
        			!flightStatusInfoVOLoc.getEstimatedGateArrivalDate().equalsIgnoreCase(INVALIDDATE) &&
        			!flightStatusInfoVOLoc.getEstimatedGateArrivalDate().equalsIgnoreCase(INVALIDDATE1))
			{
        		String time;
        		try
				{
					time = ServiceUtilityFunctions.getTimeFormatForFlightStats(flightStatusInfoVOLoc.getEstimatedGateArrivalDate());
					holder.tv_depart_estimate_gate_time.setText(time);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					holder.tv_depart_estimate_gate_time.setText("--");
				}
				
				String ScheduledGateArrivalDate = flightStatusInfoVOLoc.getScheduledGateArrivalDate();
				String EstimatedGateArrivalDate = flightStatusInfoVOLoc.getEstimatedGateArrivalDate();
				
				// The same sign rule applies: a positive result means the estimated arrival is
				// before the scheduled one.
				long timediff = getTimeDiff(ScheduledGateArrivalDate,EstimatedGateArrivalDate);
				
				if(timediff == 0)
				{
					holder.tv_depart_gate_delay_time.setText("On Time");
				}
				else if(timediff > 0)
				{
					holder.tv_depart_gate_delay_time.setText(Math.abs(timediff) + " Min Early");
				}
				else if(timediff < 0)
				{
					holder.tv_depart_gate_delay_time.setText(Math.abs(timediff) + " Min Late");
				}
			}
			else
			{
				holder.tv_depart_estimate_gate_time.setText("--");
				holder.tv_depart_gate_delay_time.setText("--");
			}
        	holder.tv_depart_scheduled_gate_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_schGateTime"));
        	holder.tv_depart_estimate_gate_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_estGateTime"));
        	holder.tv_depart_gate_delay_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_gateDelay"));
        	
        	try
			{
				date = ServiceUtilityFunctions.getTimeFormatForFlightStats(flightStatusInfoVOLoc.getScheduledGateArrivalDate());
				holder.tv_depart_scheduled_gate_time.setText(date);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				holder.tv_depart_scheduled_gate_time.setText("--");
			}
		}
		else
		{
			holder.tv_depart_scheduled_gate_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_schGateTime"));
        	holder.tv_depart_scheduled_gate_time.setText("--");
        	holder.tv_depart_estimate_gate_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_estGateTime"));
        	holder.tv_depart_estimate_gate_time.setText("--");
        	holder.tv_depart_gate_delay_label.setText(hashTable.get("FlightStatusDetailScreen_textLabel_gateDelay"));
        	holder.tv_depart_gate_delay_time.setText("--");
		}
		
	}
	
	/**
	 * Parses two timestamps of the form date "T" time, with the date as year-month-day. Only hour
	 * and minute are read, so seconds and any trailing "Z" after them are ignored. The result is
	 * date1 minus date2 in whole minutes. Both values become local-time Dates through the
	 * deprecated Date constructor. Both arguments must be non-null, because a null leaves its Date
	 * null before Calendar.setTime. Text missing a "T" or a date or time part throws, and neither
	 * caller catches it.
	 */
	public long getTimeDiff(String date1,String date2)
	{
		int year,month,day,hour,min;
		Date tempdate1 = null;
		Date tempdate2 = null;
		if( date1 != null)
        {
            String []dateTime = date1.trim().split("T");
            
            String []dateComponents = dateTime[0].split("-");
            year = Integer.parseInt(dateComponents[0]);
            month = Integer.parseInt(dateComponents[1]);
            day = Integer.parseInt(dateComponents[2]);
            
            String [] timeComponents = dateTime[1].trim().split(":");
            hour = Integer.parseInt(timeComponents[0]);
            min = Integer.parseInt(timeComponents[1]);
            
            // Date expects years since 1900 and a zero-based month
            tempdate1 = new Date(year - 1900, month - 1,day,hour,min);
        }
		if( date2 != null)
        {
            String []dateTime = date2.trim().split("T");
            
            String []dateComponents = dateTime[0].split("-");
            year = Integer.parseInt(dateComponents[0]);
            month = Integer.parseInt(dateComponents[1]);
            day = Integer.parseInt(dateComponents[2]);
            
            String [] timeComponents = dateTime[1].trim().split(":");
            hour = Integer.parseInt(timeComponents[0]);
            min = Integer.parseInt(timeComponents[1]);
            
            tempdate2 = new Date(year - 1900, month - 1,day,hour,min);
        }
		
		// The Calendars only turn each Date into epoch milliseconds. Both use the same default
		// zone, so only the difference matters.
		Calendar calendar1 = Calendar.getInstance();
		Calendar calendar2 = Calendar.getInstance();
		calendar1.setTime(tempdate1);
		calendar2.setTime(tempdate2);
		long milliseconds1 = calendar1.getTimeInMillis();
		long milliseconds2 = calendar2.getTimeInMillis();
		long diffMilliSeconds = milliseconds1 - milliseconds2;
		// Long division truncates toward zero: a 90-second difference gives 1 minute, and -90
		// seconds gives -1.
		long diffMinutes = diffMilliSeconds / (60 * 1000);
		return diffMinutes;
	}
	
	/**
	 * Empty. onStart calls it after the labels are loaded.
	 */
	void initScreenData()
	{
	}
	/**
*
* Releases the views and clears references so they can be garbage collected.
*
*/
@Override
public void dInitMemory()
{
	// Every field cleared below is read by onResume, the display methods or the refresh listener.
	// Clearing content_identifier also means onStart can no longer reload the labels, so this must
	// run only once the screen will not be shown again.
	unbindDrawables( findViewById( R.id.flight_status_screen_main_layout ) );

	//Set class variable to null
	flightStatusInfoVOLoc = null;
	flightStatusSO = null;
	ll_flt_status_depart_layout = null;
	ll_flt_status_arrival_layout = null;
	mInflater = null;
	objContext = null;
	tv_airlineName = null;
	tv_airlineNumber = null;
	tv_flight_status = null;
	tv_flight_status_date = null;
	refreshButton = null;
	hashTable = null;
	content_identifier = null;
	}
}

/*
 * Shows a hotel's location on a Google map, plus a strip for its first room, using the
 * HotelDetailsSO passed in the launching Intent under "INIT_DATA". onCreate binds the views and
 * reads the details. It then calls initializaScreen, which derives hotelLocation, hotelName and
 * hotelAddress and fills the room strip. Only after that does it place the marker and move the
 * camera, and only when a location was derived. Tapping the room strip builds price-details
 * criteria from the details and the first room, then launches HotelRoomPriceDetailsMediator.
 */
package com.fp.cheapoair.Hotel.View;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails.HotelDetailsSO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails.HotelRoomSO;
import com.fp.cheapoair.Hotel.Domain.HotelRoomPriceDetails.HotelRoomPriceDetailsCriteriaSO;
import com.fp.cheapoair.Hotel.Mediator.HotelRoomPriceDetailsMediator;
import com.fp.cheapoair.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.kahuna.sdk.KahunaAnalytics;

public class HotelMapActivity extends HotelBaseScreen
{
	private TextView roomNameTextView; 
	private  TextView roomCrossedPriceTextView; 
	private TextView roomAveragePriceTextView; 
	
	private RelativeLayout roomRelativeLayout;
	
	private LatLng hotelLocation; 
	private GoogleMap map;
	private String hotelAddress;
	private String hotelName;

	private HotelDetailsSO hotelDetails = null;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState,R.layout.hotel_map_activity_screen);
		map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		roomNameTextView = (TextView) findViewById(R.id.hotel_room_name_textView); 
		roomCrossedPriceTextView = (TextView )findViewById(R.id.hotel_room_crossed_nightly_rate_textview); 
		roomAveragePriceTextView = (TextView) findViewById(R.id.hotel_room_average_nightly_rate_textView); 
		roomRelativeLayout = (RelativeLayout) findViewById(R.id.hotel_room_info_relativelayout);
		
		//get details object			
		Intent myIntent = getIntent();
		// The launching Intent must carry extras, because getExtras() returns null otherwise; the
		// cast expects a HotelDetailsSO stored under "INIT_DATA".
		hotelDetails = (HotelDetailsSO)myIntent.getExtras().get("INIT_DATA");
		// Must run before the marker code below, because it is what sets hotelLocation, hotelName
		// and hotelAddress.
		initializaScreen();
		// add marker for hotel location.
		if (hotelLocation != null)
			map.addMarker(new MarkerOptions().position(hotelLocation).title(hotelName).snippet(hotelAddress).icon(BitmapDescriptorFactory.fromResource(R.drawable.hotel_details_map_pin1)));
		map.getUiSettings().setZoomControlsEnabled(false);
		if (hotelLocation != null)
		{
			// The camera jumps straight to the hotel at level 40. The next line then animates it
			// to level 15 over 2000 ms.
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(hotelLocation, 40));
			map.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
		}
			
		roomRelativeLayout.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// With no details the tap does nothing. With details but a null or empty room
				// list, the mediator still launches without a selected room.
				if(hotelDetails != null)
				{
					HotelRoomPriceDetailsCriteriaSO roomPriceDetailsCriteria = new HotelRoomPriceDetailsCriteriaSO();
					roomPriceDetailsCriteria.setHotelDetails(hotelDetails);
					HotelRoomSO hotelRoom = null;
					if( hotelDetails.getHotelRoomsList() != null && hotelDetails.getHotelRoomsList().size() >0){
						hotelRoom = hotelDetails.getHotelRoomsList().get(0);
					}
						if(hotelRoom != null){
						roomPriceDetailsCriteria.setHotelRoomSelected(hotelRoom);
					}
					HotelRoomPriceDetailsMediator roomPriceDetailsMediator = new HotelRoomPriceDetailsMediator(instance);
					AbstractMediator.launchMediator(roomPriceDetailsMediator,roomPriceDetailsCriteria,true);
					KahunaAnalytics.trackEvent("hotel_room_selected");
				}				
			}
		});
	}
	
	@Override
	protected void onMainMenuClicked()
	{
		super.onMainMenuClicked();
		// Closes the map screen after the base class has handled the main-menu tap.
		finish();
	}
	/**
	 * initialize views to their data.
	 */
	public void initializaScreen()
	{
		setHelpText("- Tap on the pin to see the hotel's address");
		if(hotelDetails != null)
		{
			// Both strings go through Double.parseDouble, so a non-numeric value throws
			// NumberFormatException here. If either is null, hotelLocation stays null and no
			// marker or camera move happens.
			if (hotelDetails.getLatitude() != null && hotelDetails.getLongitude() != null)
				hotelLocation = new LatLng(Double.parseDouble(hotelDetails.getLatitude()),Double.parseDouble(hotelDetails.getLongitude()));

			// Name and address are set only when the name, street, city and country code are all
			// non-null. Otherwise the marker's title and snippet stay null.
			if (   (hotelDetails.getHotelName() !=null)
				&& hotelDetails.getHotelAddress() != null 
				&&(hotelDetails.getHotelAddress().getStreetAddress() != null)
				&& (hotelDetails.getHotelAddress().getCityName() != null)
				&&(hotelDetails.getHotelAddress().getCountryCode() != null))
			{
				hotelName =  hotelDetails.getHotelName();				
				// For example, "12 Main St", "Springfield" and "US" give "12 Main St, Springfield,
				// US".
				hotelAddress = hotelDetails.getHotelAddress().getStreetAddress()
								+", "+hotelDetails.getHotelAddress().getCityName()+", "+hotelDetails.getHotelAddress().getCountryCode();
	
			}			
			if (hotelDetails.getHotelRoomsList() != null && hotelDetails.getHotelRoomsList().size() > 0 && hotelDetails.getHotelRoomsList().get(0) != null){
				if(hotelDetails.getHotelRoomsList().get(0).getRoomName() != null){
					roomNameTextView.setText(hotelDetails.getHotelRoomsList().get(0).getRoomName());
				}
				// Rates are rounded up to whole dollars, so 99.10 shows as "$100". A rate of 0 or
				// below leaves the view's text as it was inflated.
				if(hotelDetails.getHotelRoomsList().get(0).getOriginalAverageNightlyRate() > 0){
					roomCrossedPriceTextView.setText("$" + (int)Math.ceil(hotelDetails.getHotelRoomsList().get(0).getOriginalAverageNightlyRate()));
				}
				if(hotelDetails.getHotelRoomsList().get(0).getDisplayAverageNightlyRate()>0){
					roomAveragePriceTextView.setText("$" + (int)Math.ceil(hotelDetails.getHotelRoomsList().get(0).getDisplayAverageNightlyRate()));
				}
			}
			// When the two texts match, for example both "$100", there is no discount and the
			// crossed-out price is hidden. Otherwise it is shown with a strike-through.
			if(roomCrossedPriceTextView.getText().toString().equalsIgnoreCase(roomAveragePriceTextView.getText().toString())){
				roomCrossedPriceTextView.setVisibility(View.INVISIBLE);
				
			}else{
				roomCrossedPriceTextView.setVisibility(View.VISIBLE);
				roomCrossedPriceTextView.setPaintFlags(roomCrossedPriceTextView.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
			}
		}
	}
	@Override
	public void dInitMemory()
	{
	}
}

/*
 * Shows, for one flight, each booked passenger's seat and a coloured status icon, using the
 * NoSeatMapScreenVO passed in the INIT_DATA extra. onCreate loads screen labels by key, fills the
 * header and disclaimer, and then adds one inflated row per matching booked seat to the passenger
 * container. The label table is filled in onCreate, read again in onStart for help text, and
 * cleared by dInitMemory, so that cleanup must come after the screen is last shown.
 */
package com.fp.cheapoair.Air.View.SeatMap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.SeatMap.NoSeatMapScreenVO;
import com.fp.cheapoair.Air.Domain.SeatMap.SeatMapListingVO;
import com.fp.cheapoair.Air.Domain.SeatMap.Traveler;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Hashtable;
import java.util.Iterator;

public class GenericSeatMapStatus extends BaseScreen{

	/**
	 * Label text keyed by content_identifier entries; filled in onCreate and read in onStart.
	 */
	Hashtable<String, String> hashTable;
	private NoSeatMapScreenVO noSeatMapScreenVO;

	String content_identifier[] = {"seatmap_noseat_aisle",
			"seatmap_noseat_window",
			"seatmap_noseat_nopref",
			"seatmap_noseat_pref1",
			"seatmap_noseat_pref2",
			"seatmap_noseat_pref3",
			"seatmap_noseat_disclaimer",
			"seatmap_noseat_seatinfo_message",
			"seatmap_noseat_seatinfo_message_seat_together",
			"seatmap_disclaimer_label",
			"seatmap_generic_seatmap_view_screen_help",
			"seatmap_noseat_header_status_screen"};
	SeatMapListingVO seatMapListingVO;

	public boolean seatedTogether = true; 

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The base screen's onCreate takes the layout to inflate.
		super.onCreate(savedInstanceState, R.layout.seatmap_genericseatmap_status_screen);

		hashTable = null;
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		TextView header = (TextView) findViewById(R.id.TextView01);
		header.setText(hashTable.get("seatmap_noseat_header_status_screen"));

		TextView disclaimer = (TextView) findViewById(R.id.TextView05);
		disclaimer.setText(hashTable.get("seatmap_disclaimer_label")+" "+ hashTable.get("seatmap_noseat_disclaimer"));

		// When extras exist they must carry a NoSeatMapScreenVO under INIT_DATA, since it is used
		// without a null check.
		Intent myIntent = getIntent();
		Bundle b = myIntent.getExtras();
		if(b != null){
			noSeatMapScreenVO = (NoSeatMapScreenVO) b.get("INIT_DATA");
			seatMapListingVO = noSeatMapScreenVO.getSeatMapListingVO();

			// Without listing data the screen keeps only the header and disclaimer.
			if(seatMapListingVO == null){
				return;
			}else{
				LinearLayout passengerContainer = (LinearLayout) findViewById(R.id.passenger_container);
	
				// Only booked-seat rows whose flight number matches this screen's flight, compared
				// case-insensitively, get a row.
				for (int i = 0; i < seatMapListingVO.getGetBookedSeatStatusResultVO().getBookedFlight().size(); i++) {
					if(noSeatMapScreenVO.getFlightNo().equalsIgnoreCase(seatMapListingVO.getGetBookedSeatStatusResultVO().getBookedFlight().get(i).getFlightNumer())){
	
						View ssItem = getLayoutInflater().inflate(R.layout.seatmap_generic_seatmap_item, null);
						((TextView) ssItem.findViewById(R.id.passenger_name)).setText(seatMapListingVO.getGetBookedSeatStatusResultVO().getBookedFlight().get(i).getPaxName());
						((TextView) ssItem.findViewById(R.id.tv_seatType)).setText(getSeatNumber(seatMapListingVO.getGetBookedSeatStatusResultVO().getBookedFlight().get(i).getSeatNo()));
	
						// Colours: PENDING, REQUESTSENT and BOOKINGINPROGRESS are yellow;
						// CONFIRMED and ALREADYBOOKED are green; AIRPORTCHECKIN, NONE, CANCELLED
						// and any other value are grayscale.
						String status = seatMapListingVO.getGetBookedSeatStatusResultVO().getBookedFlight().get(i).getStatus();
	
						if(status.equalsIgnoreCase("AIRPORTCHECKIN")){
							((ImageView) ssItem.findViewById(R.id.img_status)).setImageResource(R.drawable.seatmap_btn_round_grayscale);
						}else if(status.equalsIgnoreCase("PENDING") ||status.equalsIgnoreCase("REQUESTSENT") ||status.equalsIgnoreCase("BOOKINGINPROGRESS")){
							((ImageView) ssItem.findViewById(R.id.img_status)).setImageResource(R.drawable.seatmap_btn_round_yellow);
						}else if(status.equalsIgnoreCase("CONFIRMED") ||status.equalsIgnoreCase("ALREADYBOOKED")){
							((ImageView) ssItem.findViewById(R.id.img_status)).setImageResource(R.drawable.seatmap_btn_round_green);
						}else if(status.equalsIgnoreCase("NONE") ||status.equalsIgnoreCase("CANCELLED")){
							((ImageView) ssItem.findViewById(R.id.img_status)).setImageResource(R.drawable.seatmap_btn_round_grayscale);
						}else {
							((ImageView) ssItem.findViewById(R.id.img_status)).setImageResource(R.drawable.seatmap_btn_round_grayscale);
						}
	
						passengerContainer.addView(ssItem);
					}
				}
			}
		}
	}
	
	/**
	 * Turns a raw seat value into display text: null or blank means the selector is unavailable,
	 * known codes become preferences, and anything else is shown as a seat.
	 */
	public String getSeatNumber(String seatNumber){
		String finalString = seatNumber;

		if(seatNumber == null){
			finalString = "The Seat Selector is no longer available";
		}else{
			if(seatNumber.trim().length() == 0){
				finalString = "The Seat Selector is no longer available";
			}else{
				// The codes match case-insensitively, so "nssw" also gives "Window seat".
				if(seatNumber.equalsIgnoreCase("NSSA")){
					finalString = "Aisle seat";
				}else if(seatNumber.equalsIgnoreCase("NSSW")){
					finalString = "Window seat";
				}else if(seatNumber.equalsIgnoreCase("NONE")){
					finalString = "No Prefernce";
				}else if(seatNumber.equalsIgnoreCase("ST")){
					finalString = "Seat Together";
				}else{
					// Example: "12A" becomes "Seat 12A".
					finalString = "Seat "+ seatNumber;
				}
			}
		}
		return finalString;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Depends on hashTable filled in onCreate; after dInitMemory nulls it, this line would
		// fail.
		setHelpText(hashTable.get("seatmap_generic_seatmap_view_screen_help"));
	}
	
	/**
	 * Adds one row per traveler in the booking details and shows the full name in both text views;
	 * it requires seatMapListingVO to be set.
	 */
	protected void populatePreferences() {

		View ssItem = null;
		Iterator<Traveler> iterTraveler = seatMapListingVO.getBookingDetailsResultVO().getTravelers().iterator();
		while (iterTraveler != null && iterTraveler.hasNext()) {
			ssItem = getLayoutInflater().inflate(R.layout.seatmap_generic_seatmap_item, null);
			if (ssItem != null) {
				Traveler traveler = iterTraveler.next();
				if (traveler != null) {
					((TextView) ssItem.findViewById(R.id.passenger_name)).setText(traveler.getFirstName() + " " + traveler.getLastName());
					((TextView) ssItem.findViewById(R.id.tv_seatType)).setText(traveler.getFirstName()+ " " + traveler.getLastName());

					// Looked up on every pass, so each row is appended to the same container.
					LinearLayout passengerContainer = (LinearLayout) findViewById(R.id.passenger_container);
					passengerContainer.addView(ssItem);
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		// Removes this screen from the mediator's stack after the base handling.
		AbstractMediator.popScreen(this.instance);
	}

	@Override
	public void dInitMemory() {
		// Releases drawables under the main layout and drops every reference the screen holds.
		unbindDrawables(findViewById(R.id.air_seatmap_genericseatmap_status_screen_main_layout));
		hashTable = null;
		content_identifier=null;
		seatMapListingVO=null;
		noSeatMapScreenVO = null;
	}
}

/*
 * Collects seat preferences for one flight when no seat map is offered, then sends them through
 * NoSeatMapMediator. onCreate loads localized texts, reads the NoSeatMapScreenVO from "INIT_DATA"
 * and sizes seatOptions to the booking's traveler list, one slot per traveler by index. Two top
 * options switch between seating everyone together and per-traveler preferences. The second builds
 * one row per traveler in populatePreferences, and each row's buttons write WINDOW, AISLE or
 * ANYSEAT into that traveler's slot. onMainMenuClicked turns seatOptions into FPSeatDetails for
 * the matching flight and launches the mediator; dInitMemory cancels it and drops the references.
 */
package com.fp.cheapoair.Air.View.SeatMap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.SeatMap.BookSeatVO;
import com.fp.cheapoair.Air.Domain.SeatMap.FPFlightDetail;
import com.fp.cheapoair.Air.Domain.SeatMap.FPSeatDetails;
import com.fp.cheapoair.Air.Domain.SeatMap.FPSeatMap;
import com.fp.cheapoair.Air.Domain.SeatMap.NoSeatMapScreenVO;
import com.fp.cheapoair.Air.Domain.SeatMap.SeatMapListingVO;
import com.fp.cheapoair.Air.Domain.SeatMap.Traveler;
import com.fp.cheapoair.Air.Mediator.SeatMap.NoSeatMapMediator;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Hashtable;
import java.util.Iterator;

public class NoSeatMapScreen extends BaseScreen {

	SeatMapListingVO seatMapListingVO;
	private NoSeatMapScreenVO noSeatMapScreenVO;
	private String[] seatOptions;
	Hashtable<String, String> hashTable;
	/**
	 * True while the together option is chosen; the prefer handler checks it so the passenger rows
	 * are built only once per switch.
	 */
	public boolean seatedTogether = true;
	NoSeatMapMediator noSeatMapMediator = null;
	
	String content_identifier[] = { "seatmap_noseat_aisle","seatmap_noseat_window","seatmap_noseat_nopref",
		"seatmap_noseat_pref1","seatmap_noseat_pref2","seatmap_noseat_pref3",
		"seatmap_noseat_header1","seatmap_noseat_header2", "seatmap_noseat_disclaimer", "seatmap_noseat_disclaimer_one_time_assign", 
		"seatmap_disclaimer_label", "seatmap_generic_seatmap_assign_screen_help" };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.seatmap_noseatmap_screen);
		hashTable = null;
		// Strings are loaded here, not in onStart, and onStart relies on hashTable already being
		// set.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		((TextView) findViewById(R.id.TextView01)).setText(new StringBuilder(String.valueOf(hashTable.get("seatmap_noseat_header1"))).append(" ").append(hashTable.get("seatmap_noseat_header2")).toString());
		((TextView) findViewById(R.id.TextView03)).setText(hashTable.get("seatmap_noseat_pref1"));
		((TextView) findViewById(R.id.TextView06)).setText(new StringBuilder(String.valueOf(hashTable.get("seatmap_disclaimer_label"))).append(" ").append(hashTable.get("seatmap_noseat_disclaimer_one_time_assign")).toString());
		((TextView) findViewById(R.id.TextView05)).setText(hashTable.get("seatmap_noseat_disclaimer"));
		((TextView) findViewById(R.id.noseat_text2)).setText(hashTable.get("seatmap_noseat_pref2"));
		Intent myIntent = getIntent();
		Bundle b = myIntent.getExtras();
		
		// Without extras, nothing further is set up: no options, no listeners and no rows.
		if (b != null) {
			noSeatMapScreenVO = (NoSeatMapScreenVO) b.get("INIT_DATA");
			seatMapListingVO = noSeatMapScreenVO.getSeatMapListingVO();
			if(seatMapListingVO != null && seatMapListingVO.getBookingDetailsResultVO() != null && seatMapListingVO.getBookingDetailsResultVO().getTravelers() != null){
				// One slot per traveler, infants in lap included, so seatOptions[i] belongs to
				// travelers.get(i) both in populatePreferences and in onMainMenuClicked.
				seatOptions = new String[seatMapListingVO.getBookingDetailsResultVO().getTravelers().size()];
				
				final ImageView together = (ImageView) findViewById(R.id.img_selected1);
				final ImageView prefer = (ImageView) findViewById(R.id.img_selected2);
				
				// With zero or one traveler, the together row is hidden. The preference option is
				// shown as chosen, with the pref3 text, and the rows are built at once with WINDOW
				// as the default.
				if(seatOptions.length <= 1){
					for (int i = 0; i < seatOptions.length; i++) {
						seatOptions[i] = "WINDOW";
					}
					((LinearLayout) findViewById(R.id.noseat_option1)).setVisibility(View.GONE);
					// Across this screen, the drawable ending in 1 marks the chosen option and the
					// plain one marks an unchosen option.
					prefer.setImageResource(R.drawable.seatmap_seat_not_available1);
					((TextView) findViewById(R.id.noseat_text2)).setText(hashTable.get("seatmap_noseat_pref3"));
					seatedTogether = false;
					populatePreferences();
				}else{
					for (int i = 0; i < seatOptions.length; i++) {
						seatOptions[i] = "SEATTOGETHER";
					}
				}
				// Choosing together resets every slot to SEATTOGETHER and removes the per-traveler
				// rows, discarding any choices made in them.
				together.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						together.setImageResource(R.drawable.seatmap_seat_not_available1);
						prefer.setImageResource(R.drawable.seatmap_seat_not_available);
						seatedTogether = true;
						for (int i = 0; i < seatOptions.length; i++) {
							seatOptions[i] = "SEATTOGETHER";
						}
						((LinearLayout) findViewById(R.id.passenger_container)).removeAllViews();
					}
				});
				prefer.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						// Returning when preference mode is already on keeps a second tap from
						// appending a duplicate set of rows to the container.
						if(seatedTogether){
							seatedTogether = false;
							together.setImageResource(R.drawable.seatmap_seat_not_available);
							prefer.setImageResource(R.drawable.seatmap_seat_not_available1);
						}else{
							return;
						}
						// Every traveler starts at WINDOW each time preference mode is entered.
						for (int i = 0; i < seatOptions.length; i++) {
							seatOptions[i] = "WINDOW";
						}
						populatePreferences();
					}
				});
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHelpText(hashTable.get("seatmap_generic_seatmap_assign_screen_help"));
	}
	
	protected void populatePreferences(){
		// Walks the traveler list in order, inflating one row per traveler with the window, aisle
		// and no-preference labels.
		Iterator<Traveler> iterTraveler = seatMapListingVO.getBookingDetailsResultVO().getTravelers().iterator();
		View ssItem = null;
		LinearLayout passengerContainer = null;
		int i = 0;
		while(iterTraveler != null && iterTraveler.hasNext()){
			ssItem = getLayoutInflater().inflate(R.layout.seatmap_no_seat_list_item, null);
			if (ssItem != null) {
				((TextView) ssItem.findViewById(R.id.TextView02)).setText(hashTable.get("seatmap_noseat_window"));
				((TextView) ssItem.findViewById(R.id.TextView03)).setText(hashTable.get("seatmap_noseat_aisle"));
				((TextView) ssItem.findViewById(R.id.TextView01)).setText(hashTable.get("seatmap_noseat_nopref"));
				// The item id is the traveler's index into seatOptions
				ssItem.setId(i++);
				Traveler t = iterTraveler.next();
				// Infants in lap get no listeners and no row, but i was already advanced for them,
				// so later row ids still equal their list index. For example, travelers [adult,
				// infant, adult] give rows with ids 0 and 2.
				if(t != null && (t.getPaxType() == null || !t.getPaxType().equalsIgnoreCase("INFANTINLAP"))){
					((TextView) ssItem.findViewById(R.id.passenger_name)).setText(new StringBuilder(String.valueOf(t.getFirstName())).append(" ").append(t.getLastName()).toString());
					final ImageView window = (ImageView)ssItem.findViewById(R.id.img_selected1);
					final ImageView aisle = (ImageView)ssItem.findViewById(R.id.img_selected2);
					final ImageView nopref = (ImageView)ssItem.findViewById(R.id.img_selected3);
					if(window != null && aisle != null && nopref != null){
						window.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View relativeLayoutView) {
								// The clicked image's grandparent is taken as the row root whose
								// id is the traveler index. The image must therefore stay exactly
								// two levels below that root in the item layout.
								seatOptions[((View)relativeLayoutView.getParent().getParent()).getId()] = "WINDOW";
								
								window.setImageResource(R.drawable.seatmap_seat_not_available1);
								aisle.setImageResource(R.drawable.seatmap_seat_not_available);
								nopref.setImageResource(R.drawable.seatmap_seat_not_available);
							}
						});

						aisle.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View relativeLayoutView) {
								seatOptions[((View)relativeLayoutView.getParent().getParent()).getId()] = "AISLE";
								window.setImageResource(R.drawable.seatmap_seat_not_available);
								aisle.setImageResource(R.drawable.seatmap_seat_not_available1);
								nopref.setImageResource(R.drawable.seatmap_seat_not_available);
								
							}
						});
						nopref.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View relativeLayoutView) {
								seatOptions[((View)relativeLayoutView.getParent().getParent()).getId()] = "ANYSEAT";
								window.setImageResource(R.drawable.seatmap_seat_not_available);
								aisle.setImageResource(R.drawable.seatmap_seat_not_available);
								nopref.setImageResource(R.drawable.seatmap_seat_not_available1);
							}
						});
						// Rows are appended to the container, which the together handler clears.
						passengerContainer = (LinearLayout)findViewById(R.id.passenger_container);
						passengerContainer.addView(ssItem);
					}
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
		// Launching No Seat Map Mediator
		noSeatMapMediator = new NoSeatMapMediator(instance);
		BookSeatVO bookSeatVO = new BookSeatVO();
		bookSeatVO.setGUID(seatMapListingVO.getGUID());
		bookSeatVO.isBooked = noSeatMapScreenVO.isBooked();
		String flightName = "";
		// flightName is the name of the first seat map whose flight number matches this screen's,
		// compared ignoring case. It stays empty if no seat map matches.
		if(noSeatMapScreenVO.getFlightNo() != null && seatMapListingVO.getFlightStatusResultVO() != null && seatMapListingVO.getFlightStatusResultVO().getFpSeatMaps() != null){
			Iterator<FPSeatMap> iter = seatMapListingVO.getFlightStatusResultVO().getFpSeatMaps().iterator();
			FPSeatMap f;
			while(iter.hasNext()){
				f = iter.next();
				if(f != null && f.getFlightNo() != null && f.getFlightNo().equalsIgnoreCase(noSeatMapScreenVO.getFlightNo())){
					flightName = f.getFlightName();
					break;
				}
			}
		}
		// i walks the full traveler list, so seatOptions[i] is that traveler's choice. Infants in
		// lap and travelers missing a first or last name get no seat detail.
		if(noSeatMapScreenVO.getFlightNo() != null && seatMapListingVO.getBookingDetailsResultVO() != null && seatMapListingVO.getBookingDetailsResultVO().getTravelers() != null)
			for (int i = 0; i < seatMapListingVO.getBookingDetailsResultVO().getTravelers().size(); i++) {
				Traveler t = seatMapListingVO.getBookingDetailsResultVO().getTravelers().get(i);
				if(t != null && t.getFirstName() != null && t.getLastName() != null && (t.getPaxType() == null || !t.getPaxType().equalsIgnoreCase("INFANTINLAP"))){
					bookSeatVO.getSeatDetails().add(new FPSeatDetails(flightName, noSeatMapScreenVO.getFlightNo(), t.getFirstName(), t.getLastName(), t.getMiddleInitial(), seatOptions[i]));
				}
			}
		// Only booked flights whose number matches this screen's flight, ignoring case, are
		// attached to the request.
		if(noSeatMapScreenVO.getFlightNo() != null && seatMapListingVO.getGetBookedSeatStatusResultVO() != null && seatMapListingVO.getGetBookedSeatStatusResultVO().getBookedFlight() != null){
			for (FPFlightDetail fp : seatMapListingVO.getGetBookedSeatStatusResultVO().getBookedFlight()) {
				if(fp != null && fp.getFlightNumer() != null && fp.getFlightNumer().equalsIgnoreCase(noSeatMapScreenVO.getFlightNo())){
					bookSeatVO.getFlightDetails().add(fp);
				}
			}
		}
		AbstractMediator.launchMediator(noSeatMapMediator, bookSeatVO, false);
	}
		

	/**
	 * Unbinds drawables under the root layout and cancels the mediator if it was launched, then
	 * nulls the fields. onMainMenuClicked reads seatMapListingVO, noSeatMapScreenVO and
	 * seatOptions, so it must not run after this.
	 */
	@Override
	public void dInitMemory() {
		unbindDrawables(findViewById(R.id.air_seatmap_no_seatmap_screen_main_layout));
		if (noSeatMapMediator!=null)
			noSeatMapMediator.cancel(true);
		noSeatMapMediator = null;
		hashTable = null;
		content_identifier = null;
		seatMapListingVO = null;
		seatOptions = null;
		noSeatMapScreenVO = null;
	}
	
}

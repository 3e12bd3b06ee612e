/*
 * Shows a booking's traveler and flight counts and one row per flight with its seat assignment
 * state, and sends taps on a row's button to a follow-up seat screen. Each onResume reads a
 * SeatMapListingVO from the intent extras, clears the flight container and inflates a row for
 * every flight that has the needed fields. hasSeatMap, hasFlightDeparted and getFlightStatus fill
 * in each row by scanning lists inside that VO by flight number. The row's view id holds the
 * parsed flight number, which getSeatStatusVO and getNoSeatMapVO read back when the button is
 * clicked. onCreate fills hashTable with localized labels, and onStart and onResume read it after
 * that.
 */
package com.fp.cheapoair.Air.View.SeatMap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.SeatMap.FPFlightDetail;
import com.fp.cheapoair.Air.Domain.SeatMap.FPSeatMap;
import com.fp.cheapoair.Air.Domain.SeatMap.Flight;
import com.fp.cheapoair.Air.Domain.SeatMap.NoSeatMapScreenVO;
import com.fp.cheapoair.Air.Domain.SeatMap.SeatMapListingVO;
import com.fp.cheapoair.Air.Domain.SeatMap.SeatStatusScreenVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Hashtable;
import java.util.Iterator;

public class SeatMapListingScreen extends BaseScreen {

	
	/**
	 * Row status codes returned by getFlightStatus. They are all negative so that 0 can mean no
	 * match yet, and their order matters: a lower value takes precedence when several booked
	 * entries match one flight.
	 */
	public final static int VALUE_PENDING = -2;
	public final static int VALUE_ACCEPTED = -1;
	public final static int VALUE_NOSEATMAP = -5; 
	public final static int VALUE_UNASSIGNED = -4;
	public final static int VALUE_NOTAVAILABLE = -6;
	
	/**
	 * Status strings from booked seat entries, compared case-insensitively in getFlightStatus and
	 * mapped onto the VALUE_ codes.
	 */
	public static final String STATUS_PENDING = "PENDING"; 
	public static final String STATUS_REQUESTSENT = "REQUESTSENT"; 
	public static final String STATUS_BOOKINGINPROGRESS = "BOOKINGINPROGRESS"; 
	public static final String STATUS_NOTAVAILABLE = "NOTAVAILABLE";
	public static final String STATUS_CONFIRMED = "CONFIRMED"; 
	public static final String STATUS_ALREADYBOOKED = "ALREADYBOOKED"; 
	public static final String STATUS_NONE = "NONE"; 
	public static final String STATUS_CANCELLED = "CANCELLED"; 
	public static final String STATUS_AIRPORTCHECKIN = "AIRPORTCHECKIN";

	/**
	 * Localized labels keyed by the identifiers below, filled in onCreate. A key not in
	 * content_identifier gives null from get().
	 */
	Hashtable<String, String> hashTable;
	SeatMapListingVO seatMapListingVO;
	/**
	 * Every label key this screen reads from hashTable must be listed here to be loaded.
	 */
	String[] content_identifier = {
			"global_buttonText_back",
			"global_menuLabel_done",
			"global_menuLabel_submit",
			"seatmap_listing_screen_header_person",
			"seatmap_listing_screen_header_people",
			"seatmap_listing_screen_header_flight",
			"seatmap_listing_screen_header_flights",
			"seatmap_status_confirmed",
			"seatmap_status_no_seat_map",
			"seatmap_status_pending",
			"seatmap_status_unassigned",
			"seatmap_title",
			"seatmap_listing_screen_header_seat_status_title",
			"seatmap_seat_status_assign",
			"seatmap_seat_status_modify",
			"seatmap_listing_screen_help",
			"seatmap_seat_status_view"
	} ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,R.layout.seatmap_seatmap_listing_screen);
		hashTable = null;
		// Must run before onStart and onResume, which both read hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Intent myIntent = getIntent();
		Bundle extras = myIntent.getExtras();
		if(extras != null){
			// Read again on every resume, so a screen brought back through onNewIntent shows the
			// newest data.
			seatMapListingVO = (SeatMapListingVO)extras.get("INIT_DATA");
			// Rows are built only when all the lists they use exist; otherwise the header and
			// container are left as they were.
			if(seatMapListingVO != null && seatMapListingVO.getBookingDetailsResultVO() != null 
					&& seatMapListingVO.getBookingDetailsResultVO().getTravelers() != null && 
					seatMapListingVO.getBookingDetailsResultVO().getFlights() != null &&
					seatMapListingVO.getFlightStatusResultVO() != null && seatMapListingVO
					.getGetBookedSeatStatusResultVO() != null){
				((TextView)findViewById(R.id.seat_status_title)).setText(hashTable.get("seatmap_listing_screen_header_seat_status_title"));
				// Singular label only for exactly one traveler; zero or more than one uses the
				// plural.
				if(seatMapListingVO.getBookingDetailsResultVO().getTravelers().size() == 1){
					((TextView)findViewById(R.id.text_people)).setText(hashTable.get("seatmap_listing_screen_header_person"));
				} else {
					((TextView)findViewById(R.id.text_people)).setText(hashTable.get("seatmap_listing_screen_header_people"));
				}
				if(seatMapListingVO.getBookingDetailsResultVO().getFlights().size() == 1){
					((TextView)findViewById(R.id.text_flights)).setText(hashTable.get("seatmap_listing_screen_header_flight"));
				} else {
					((TextView)findViewById(R.id.text_flights)).setText(hashTable.get("seatmap_listing_screen_header_flights"));
				}
				((TextView)findViewById(R.id.num_people)).setText(""+seatMapListingVO.getBookingDetailsResultVO().getTravelers().size());
				((TextView)findViewById(R.id.num_flights)).setText(""+seatMapListingVO.getBookingDetailsResultVO().getFlights().size());
				LinearLayout flightsContainer = (LinearLayout)findViewById(R.id.flights_container);
				// onResume runs on each return to the screen, so old rows are cleared first to
				// keep them from piling up.
				flightsContainer.removeAllViews();
				
				Iterator<Flight> iter = seatMapListingVO.getBookingDetailsResultVO().getFlights().iterator();
				
				while(iter != null && iter.hasNext()){
					final View flItem = getLayoutInflater().inflate(R.layout.flight_list_item, null); 
					final Flight next = iter.next();
							
					// A flight missing its number, departure time or either city gets no row at
					// all, and it is not counted out of the header totals.
					if(next != null && next.getFlightNumber() != null && next.getDepartureTime() != null && next.getSourceCity() != null && next.getDestinationCity() != null){
						
						// Computed once and captured as final, because the click listener below
						// reads both values later.
						final boolean hasInteractiveSeatMap = hasSeatMap(next.getFlightNumber());
						final boolean hasDeparted = hasFlightDeparted(next.getFlightNumber());

						TextView button = (TextView)flItem.findViewById(R.id.assignment_button);
						int status = getFlightStatus(next.getFlightNumber());

						// The no-seat-map state hides the button entirely (GONE) and keeps the
						// status icon's space (INVISIBLE) while showing the second status line.
						if(status == VALUE_NOSEATMAP){
							((ImageView)flItem.findViewById(R.id.img_status)).setVisibility(View.INVISIBLE);
							button.setVisibility(View.GONE);
							((TextView)flItem.findViewById(R.id.text_status)).setText(hashTable.get("seatmap_status_no_seat_map"));
							((TextView)flItem.findViewById(R.id.text_status)).setTextColor(getResources().getColor(R.color.COLOR_UNSELECTABLE));
							((TextView)flItem.findViewById(R.id.text_status2)).setVisibility(View.VISIBLE);
						} else if(status == VALUE_PENDING){
							((ImageView)flItem.findViewById(R.id.img_status)).setImageResource(R.drawable.seatmap_btn_round_yellow);
							((TextView)flItem.findViewById(R.id.text_status)).setText(hashTable.get("seatmap_status_pending"));
							((TextView)flItem.findViewById(R.id.text_status)).setTextColor(getResources().getColor(R.color.COLOR_PENDING));
							// Pending and confirmed rows offer modify, which changes to view when
							// the flight has no interactive seat map.
							button.setText(hashTable.get("seatmap_seat_status_modify"));
							if(!hasInteractiveSeatMap){
								button.setText(hashTable.get("seatmap_seat_status_view"));
							}
						} else if(status == VALUE_ACCEPTED){
							((ImageView)flItem.findViewById(R.id.img_status)).setImageResource(R.drawable.seatmap_btn_round_green);
							((TextView)flItem.findViewById(R.id.text_status)).setText(hashTable.get("seatmap_status_confirmed"));
							((TextView)flItem.findViewById(R.id.text_status)).setTextColor(getResources().getColor(R.color.COLOR_CONFIRMED));
							button.setText(hashTable.get("seatmap_seat_status_modify"));
							if(!hasInteractiveSeatMap){
								button.setText(hashTable.get("seatmap_seat_status_view"));
							}
						} else if(status == VALUE_UNASSIGNED){
							((ImageView)flItem.findViewById(R.id.img_status)).setImageResource(R.drawable.seatmap_btn_round_grayscale);
							((TextView)flItem.findViewById(R.id.text_status)).setText(hashTable.get("seatmap_status_unassigned"));
							((TextView)flItem.findViewById(R.id.text_status)).setTextColor(getResources().getColor(R.color.COLOR_UNSELECTABLE));
							button.setText(hashTable.get("seatmap_seat_status_assign"));
						} else if(status == VALUE_NOTAVAILABLE){
							((ImageView)flItem.findViewById(R.id.img_status)).setImageResource(R.drawable.seatmap_btn_round_grayscale);
							((TextView)flItem.findViewById(R.id.text_status)).setText(hashTable.get("seatmap_status_unassigned"));
							((TextView)flItem.findViewById(R.id.text_status)).setTextColor(getResources().getColor(R.color.COLOR_UNSELECTABLE));
							button.setText(hashTable.get("seatmap_seat_status_assign"));
						} else{
							((ImageView)flItem.findViewById(R.id.img_status)).setImageBitmap(null);
							((TextView)flItem.findViewById(R.id.text_status)).setText("");
							button.setVisibility(View.INVISIBLE);
						}
						
						// The listener is attached even to departed rows, but every branch that
						// opens a screen is guarded by !hasDeparted, so a tap on a departed flight
						// does nothing.
						button.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(!hasInteractiveSeatMap){
									//flight has no interactive seat map
									boolean isSeatRequested = false;
									
									if("FPWB A9718".equalsIgnoreCase(seatMapListingVO.getGetBookedSeatStatusResultVO().getErrorCode())){
										isSeatRequested = false;
									}
										
									// Finds whether this flight has any booked seat entry; the
									// match is an exact, case-sensitive equals, unlike the
									// equalsIgnoreCase lookups elsewhere.
									for (int i = 0; seatMapListingVO.getGetBookedSeatStatusResultVO().getBookedFlight() != null && i < seatMapListingVO
											.getGetBookedSeatStatusResultVO()
											.getBookedFlight().size(); i++) {

										if (seatMapListingVO
												.getGetBookedSeatStatusResultVO()
												.getBookedFlight().get(i)
												.getFlightNumer().equals(next.getFlightNumber())) {

											isSeatRequested = true;
											break;

										}

									}
									if(isSeatRequested){
										//flight is among the booked seat entries
										if(!hasDeparted){
											//if flight has not departed
											GenericSeatMapStatus genericSeatMapStatus = new GenericSeatMapStatus();
											// A requested seat without an interactive map goes to
											// the generic status screen with a done label.
											AbstractMediator.pushScreen(SeatMapListingScreen.this, genericSeatMapStatus, SCREEN_WITH_HELP_MENU, "seatMapListingScreen", hashTable.get("seatmap_title"), hashTable.get("global_menuLabel_done"), false, false, hashTable.get("global_buttonText_back"), getNoSeatMapVO(v));
										}
										return;
									} else {
										//flight is not among the booked seat entries
										if(!hasDeparted){
											//if flight has not departed
											NoSeatMapScreen noSeatMapScreenScreen = new NoSeatMapScreen();
											// With no seat entry and no interactive map, the
											// no-seat-map screen opens with a submit label.
											AbstractMediator.pushScreen(SeatMapListingScreen.this, noSeatMapScreenScreen, SCREEN_WITH_HELP_MENU, "seatMapListingScreen", hashTable.get("seatmap_title"), hashTable.get("global_menuLabel_submit"), false, false, hashTable.get("global_buttonText_back"), getNoSeatMapVO(v));
										}
										return;
									}
								} else {
									//flight has an interactive seat map
									if(!hasDeparted){	
									SeatStatusScreen seatStatusScreen = new SeatStatusScreen();
									// The per-flight status VO is stored in the shared listing VO
									// before that VO is passed to the seat status screen.
									seatMapListingVO.setSeatStatusScreenVO(getSeatStatusVO(v));
									AbstractMediator.pushScreen(SeatMapListingScreen.this, seatStatusScreen, SCREEN_WITH_HELP_MENU, "seatMapListingScreen", hashTable.get("seatmap_title"), hashTable.get("global_menuLabel_done"), false, false, hashTable.get("global_buttonText_back"), seatMapListingVO);
									}
								}
								return;
							}
						});
						
						// Runs after the status switch, so a departed flight's icon, text and
						// button overwrite whatever state was set above.
						if(hasDeparted){
							((ImageView)flItem.findViewById(R.id.img_status)).setImageResource(R.drawable.seatmap_btn_round_grayscale);
							((TextView)flItem.findViewById(R.id.text_status)).setText("   ");
							((TextView)flItem.findViewById(R.id.text_status)).setTextColor(getResources().getColor(R.color.COLOR_UNSELECTABLE));
							button.setText("DEPARTED");
							button.setBackgroundResource(R.drawable.air_flt_flter_clear_button_bg_disabled);
						}
						
						//departs: time part after "T", without spaces and the "M" of AM/PM
						String depart = next.getDepartureTime().replace(" ", "");
						// If there is no "T", indexOf returns -1 and the substring starts at 0,
						// keeping the whole string.
						depart = depart.substring(depart.indexOf("T") + 1);
						// Removes every "M" in the string, not only the one of AM/PM.
						depart = depart.replace("M", "");
						((TextView)flItem.findViewById(R.id.time_depart)).setText(depart);
						//arrives
						String arrive = next.getArrivalTime() != null ? next.getArrivalTime().replace(" ", "") : "";
						// A missing arrival time becomes an empty string, which passes through
						// these steps unchanged.
						arrive = arrive.substring(arrive.indexOf("T") + 1);
						arrive = arrive.replace("M", "");
						((TextView)flItem.findViewById(R.id.time_arrive)).setText(arrive);
						//date
						((TextView)flItem.findViewById(R.id.date_month)).setText(next.getDepartureTime().substring(2, 5));
						((TextView)flItem.findViewById(R.id.date_day)).setText(next.getDepartureTime().substring(0, 2));
						//airports
						((TextView)flItem.findViewById(R.id.airport_depart)).setText(next.getSourceCity());
						((TextView)flItem.findViewById(R.id.airport_arrive)).setText(next.getDestinationCity());
						// Stops "0", "1" and "2" pick fixed icons; any other number above 2 gets
						// the 2-plus icon, and anything else hides the icon.
						if(next.getStops() != null)
							if(next.getStops().equalsIgnoreCase("1")){
								((ImageView)flItem.findViewById(R.id.img_stops)).setImageResource(R.drawable.seatmap_avail_flt_1stop);
							} else if(next.getStops().equalsIgnoreCase("2")){
								((ImageView)flItem.findViewById(R.id.img_stops)).setImageResource(R.drawable.seatmap_avail_flt_2stop);
							} else if(next.getStops().equalsIgnoreCase("0")){
								((ImageView)flItem.findViewById(R.id.img_stops)).setImageResource(R.drawable.seatmap_avail_flt_non_stop);
							} else {
								try{
									// For example "3" shows the 2-plus icon, while "-1" hides the
									// icon and "x" throws and is caught below.
									if(Integer.parseInt(next.getStops()) > 2){
										((ImageView)flItem.findViewById(R.id.img_stops)).setImageResource(R.drawable.seatmap_avail_flt_2_plus_stop);
									} else {
										((ImageView)flItem.findViewById(R.id.img_stops)).setVisibility(View.INVISIBLE);
									}
								} catch(Exception e){
									e.printStackTrace();
									((ImageView)flItem.findViewById(R.id.img_stops)).setVisibility(View.INVISIBLE);
								}
							}
						
						try{
							// The row id carries the flight number for the click handlers; parsing
							// drops leading zeros, so "0123" is read back later as "123", and a
							// non-numeric number gives -1.
							flItem.setId(Integer.parseInt(next.getFlightNumber()));
						} catch (Exception e){
							flItem.setId(-1);
						}
						
						flightsContainer.addView(flItem);
					}
				}
			}
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so the next onResume reads the new extras rather than the
		// ones the activity was started with.
		setIntent(intent);
	}
	
	/**
	 * Returns true for a matching seat map entry that has no error, or whose error is anything
	 * other than the "No interactive seat map found" text. The first matching entry with an error
	 * decides at once; an error-free match only sets result and the scan goes on.
	 */
	private boolean hasSeatMap(String flightNumber){
		boolean result = false;
		if(seatMapListingVO != null && seatMapListingVO.getFlightStatusResultVO() != null && seatMapListingVO.getFlightStatusResultVO().getFpSeatMaps() != null){
			Iterator<FPSeatMap> iter = seatMapListingVO.getFlightStatusResultVO().getFpSeatMaps().iterator();
			
			while(iter != null && iter.hasNext()){
				FPSeatMap next = iter.next();
				if(flightNumber != null && next != null && next.getFlightNo() != null){
					if(flightNumber.equalsIgnoreCase(next.getFlightNo())){
						if(next.getErrorAtNode() != null){
							return !next.getErrorAtNode().equalsIgnoreCase("No interactive seat map found");
						} else {
							result = true;
						}
						
					}
				}
			}
		}
		return result;
	}

	/**
	 * True as soon as any entry for this flight number has a departed flag equal to "true" in any
	 * case; entries with no flag are skipped.
	 */
	private boolean hasFlightDeparted(String flightNumber){
		boolean result = false;
		if(seatMapListingVO != null && seatMapListingVO.getFlightStatusResultVO() != null && seatMapListingVO.getFlightStatusResultVO().getFpSeatMaps() != null){
			Iterator<FPSeatMap> iter = seatMapListingVO.getFlightStatusResultVO().getFpSeatMaps().iterator();
			
			
			while(iter != null && iter.hasNext()){
				FPSeatMap next = iter.next();
				if(flightNumber != null && next != null && next.getFlightDeparted() != null){
					if(flightNumber.equalsIgnoreCase(next.getFlightNo())){
						if(next.getFlightDeparted().equalsIgnoreCase("true")){
							return true;
						}
					}
				}
			}
		}
		return result;
	}

	//combines the statuses of all booked entries of the flight: the lowest value wins,
	//while airport check-in and unknown statuses overwrite the result
	private int getFlightStatus(String flightNumber){
		// 0 means no matching entry yet and becomes VALUE_UNASSIGNED at the end, so the method
		// returns only one of the VALUE_ codes.
		int result = 0;
		if(seatMapListingVO != null && seatMapListingVO.getGetBookedSeatStatusResultVO() != null && seatMapListingVO.getGetBookedSeatStatusResultVO().getErrorAtNode() != null && 
				seatMapListingVO.getGetBookedSeatStatusResultVO().getErrorAtNode().equalsIgnoreCase("No any seats booked for this booking")){
			// A booking-wide error saying no seats are booked makes every flight unassigned
			// without scanning the entries.
			return VALUE_UNASSIGNED;
		} else {
			if(seatMapListingVO != null && seatMapListingVO.getGetBookedSeatStatusResultVO() != null && seatMapListingVO.getGetBookedSeatStatusResultVO().getBookedFlight() != null){ 
				Iterator<FPFlightDetail> iter = seatMapListingVO.getGetBookedSeatStatusResultVO().getBookedFlight().iterator();
				while(iter != null && iter.hasNext()){
					FPFlightDetail next = iter.next();
					if(next != null && next.getFlightNumer() != null  && next.getStatus() != null){
						// flightNumber must not be null here; onResume checks it before calling.
						if(flightNumber.equalsIgnoreCase(next.getFlightNumer())){
							String status = next.getStatus();
							if(status.equalsIgnoreCase(STATUS_AIRPORTCHECKIN)){
								// Airport check-in is set without comparing, so a later entry for
								// the same flight can still lower the result.
								result = VALUE_NOSEATMAP;
							} else
							if(status.equalsIgnoreCase(STATUS_PENDING) || status.equalsIgnoreCase(STATUS_REQUESTSENT) || status.equalsIgnoreCase(STATUS_BOOKINGINPROGRESS)){
								// Example: entries CONFIRMED then PENDING give 0, then -1, then
								// -2, so the row shows pending; NONE then CONFIRMED stays at -4,
								// since -4 is not greater than -1.
								if(result > VALUE_PENDING){
									result = VALUE_PENDING;
								}
							} else if(status.equalsIgnoreCase(STATUS_CONFIRMED) || status.equalsIgnoreCase(STATUS_ALREADYBOOKED)){
								if(result > VALUE_ACCEPTED)
									result = VALUE_ACCEPTED;
							} else if(status.equalsIgnoreCase(STATUS_NONE) || status.equalsIgnoreCase(STATUS_CANCELLED)){
								if(result > VALUE_UNASSIGNED){
									result = VALUE_UNASSIGNED;
								}
							} else if(status.equalsIgnoreCase(STATUS_NOTAVAILABLE)){
									if(result > VALUE_NOTAVAILABLE){
										result = VALUE_NOTAVAILABLE;
									}
							} else {
								//unknown status
								result = VALUE_UNASSIGNED;
							}
						}
					}
				}
			}
		}
		if(result == 0){
			result = VALUE_UNASSIGNED;
		}
		return result;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Help text is set on each start, using labels already loaded in onCreate.
		setHelpText(hashTable.get("seatmap_listing_screen_help"));
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onMainMenuClicked(){
		super.onMainMenuClicked();
		// Removes the screen held in the inherited instance field from the mediator's screen
		// stack.
		AbstractMediator.popScreen(instance);
	}
	
	@Override
	public void dInitMemory() {
		
	}
	
	/**
	 * Builds the VO for the seat status screen from the tapped button; the button's parent's
	 * parent must be the inflated row, whose id holds the flight number.
	 */
	private SeatStatusScreenVO getSeatStatusVO(View v){
		SeatStatusScreenVO seatStatusScreenVO = new SeatStatusScreenVO();
		int flightNo = ((View)((View)v.getParent()).getParent()).getId();
		seatStatusScreenVO.setGUID(seatMapListingVO.getGUID());
		seatStatusScreenVO.setTravelers(seatMapListingVO.getBookingDetailsResultVO().getTravelers());
		// With id -1 (flight number not numeric) the VO gets travelers and GUID but no flight
		// number and an empty status list.
		if(flightNo != -1){
			seatStatusScreenVO.setFlightNumber(""+flightNo);
			Iterator<FPFlightDetail> smIter = seatMapListingVO.getGetBookedSeatStatusResultVO().getBookedFlight().iterator();
			while (smIter != null && smIter.hasNext()) {
				FPFlightDetail next = smIter.next();
				// Collects every booked entry for this flight, matched case-insensitively against
				// the number rebuilt from the row id.
				if(next != null && next.getFlightNumer() != null && next.getFlightNumer().equalsIgnoreCase(seatStatusScreenVO.getFlightNumber())){
					seatStatusScreenVO.getStatusList().add(next);
				}
			}
		}
		return seatStatusScreenVO;
	}
	
	private NoSeatMapScreenVO getNoSeatMapVO(View v){
		NoSeatMapScreenVO noSeatMapScreenVO = new NoSeatMapScreenVO();
		// The flight number comes from the row id as text, so a non-numeric flight number is
		// passed on as "-1".
		noSeatMapScreenVO.setFlightNo(""+((View)((View)v.getParent()).getParent()).getId());
		noSeatMapScreenVO.setSeatMapListingVO(seatMapListingVO);
		// Reads the status label shown in the tapped row; only text equal to "Unassigned", in any
		// case, marks the flight as not booked.
		String assigned = (String)((TextView)((View)v.getParent()).findViewById(R.id.text_status)).getText();
		if(assigned.equalsIgnoreCase("Unassigned")){
			noSeatMapScreenVO.setBooked(false);
		} else {
			noSeatMapScreenVO.setBooked(true);
		}
		return noSeatMapScreenVO;
	}
}

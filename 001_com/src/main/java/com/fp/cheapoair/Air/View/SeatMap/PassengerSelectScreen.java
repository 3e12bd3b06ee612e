/*
 * Shows one seat chosen on the seat map and lists the travelers so the user can pick who gets it.
 * onCreate reads a PassengerSelectVO from the launching intent's "INIT_DATA" extra. It sets a
 * caption and icon for the seat, then inflates one row per traveler, working out each row's shown
 * seat, button label and click behaviour from the VO's selection items and the seat map's changed
 * list. Tapping a row's button edits the shared seat map object's changed list and flight details,
 * returns that seat map under "INIT_DATA" with RESULT_OK, and finishes. The localized strings live
 * in hashTable, which onCreate loads and onStart also reads, so onCreate must run first.
 */
package com.fp.cheapoair.Air.View.SeatMap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.SeatMap.FPFlightDetail;
import com.fp.cheapoair.Air.Domain.SeatMap.PassengerSelectItemVO;
import com.fp.cheapoair.Air.Domain.SeatMap.PassengerSelectVO;
import com.fp.cheapoair.Air.Domain.SeatMap.Traveler;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Hashtable;
import java.util.Iterator;

public class PassengerSelectScreen extends BaseScreen {
	
	PassengerSelectVO passengerSelectVO;
	/**
	 * Keys of the localized strings loaded into hashTable; every key later passed to hashTable.get
	 * must be listed here or the lookup yields no text.
	 */
	String[] content_identifier = {
            "global_buttonText_back",
			"seatmap_seat",
			"seatmap_seat_vs",			
			"seatmap_seat_hs",
			"seatmap_seat_pending",
			"seatmap_seat_confirmed",
			"seatmap_seat_status_reassign",
			"seatmap_seat_status_assign",
			"seatmap_passenger_selection_screen_help",
            "seatmap_seat_declined"
    };
	Hashtable<String, String> hashTable;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.seatmap_passenger_select_screen);
		
		// Loaded before any text is set, because both the seat caption and each row's button label
		// come from this table.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		
		Intent myIntent = this.getIntent();
		Bundle extras = myIntent.getExtras();
		if (extras != null) {
			// Without extras the screen keeps the bare layout: no seat caption and no traveler
			// rows.
			passengerSelectVO = (PassengerSelectVO) extras.get("INIT_DATA");
			
			ImageView seatImage = (ImageView) findViewById(R.id.seat_image);
			TextView seatText = (TextView) findViewById(R.id.seat_text);
			
			if (passengerSelectVO != null) {
				// The seat type picks the caption suffix and icon. "VS", "Pending", "Confirmed"
				// and "HS" each have their own; any other type, or a missing type or name, gets
				// the declined caption and red icon. For example, type "Pending" with name "12A"
				// shows the seat label, then "12A", then the pending text, with the yellow icon.
				if (passengerSelectVO.getSeatType() != null && passengerSelectVO.getSeatName() != null) {
					if (passengerSelectVO.getSeatType().equals("VS")) {
						seatText.setText(hashTable.get("seatmap_seat") + " " + passengerSelectVO.getSeatName() + " " +  hashTable.get("seatmap_seat_vs"));
						seatImage.setBackgroundResource(R.drawable.seatmap_icon_greenstroke);
					} else if (passengerSelectVO.getSeatType().equals("Pending")) {
						seatText.setText(hashTable.get("seatmap_seat") + " " +  passengerSelectVO.getSeatName() + " " +  hashTable.get("seatmap_seat_pending"));
						seatImage.setBackgroundResource(R.drawable.seatmap_icon_yellow);
					} else if (passengerSelectVO.getSeatType().equals("Confirmed")) {
						seatText.setText(hashTable.get("seatmap_seat") + " " +  passengerSelectVO.getSeatName() + " " +  hashTable.get("seatmap_seat_confirmed"));
						seatImage.setBackgroundResource(R.drawable.seatmap_icon_green1);
					} else if (passengerSelectVO.getSeatType().equals("HS")) {
						seatText.setText(hashTable.get("seatmap_seat") + " " +  passengerSelectVO.getSeatName() + " " +  hashTable.get("seatmap_seat_hs"));
						seatImage.setBackgroundResource(R.drawable.seatmap_icon_handicap);
					} else {
                        seatText.setText(hashTable.get("seatmap_seat") + " " +  passengerSelectVO.getSeatName() + " " +  hashTable.get("seatmap_seat_declined"));
                        seatImage.setBackgroundResource(R.drawable.seatmap_icon_red);
                    }
				} else {
                    seatText.setText(hashTable.get("seatmap_seat") + " " +  passengerSelectVO.getSeatName() + " " +  hashTable.get("seatmap_seat_declined"));
                    seatImage.setBackgroundResource(R.drawable.seatmap_icon_red);
                }
				if (passengerSelectVO.getTravelers() != null) {
                    Iterator<Traveler> travelIter = passengerSelectVO.getTravelers()
                            .iterator();
                    while (travelIter != null && travelIter.hasNext()) {
                        
                        // Inflated without a parent; it is only attached to traveler_container at
                        // the end of this loop pass.
                        final View ssItem = getLayoutInflater().inflate(
                                R.layout.seatmap_passenger_select_item, null);
                        final Traveler traveler = travelIter.next();
                        
                        boolean isInfant = false;
                        
                        // Lap infants still get a row, but it is greyed out and has no usable
                        // button.
                        if (traveler != null && traveler.getPaxType() != null && 
                        		traveler.getPaxType().equalsIgnoreCase("INFANTINLAP")) {
                        	isInfant = true;
                        }
                        
                        // "- --" is the no-seat placeholder; later checks compare against this
                        // exact string, and the click handler treats an old seat of "- --" as
                        // unassigned.
                        String seat = "- --";
                        String oldSeat = "- --";
                        String oldSeatType = "";
                        
                        // 0 means no held seat for this traveler; any nonzero value is folded to 1
                        // below and marks a reassignment.
                        int status = 0;
                        
                        // Defaults to the chosen seat's type, then is replaced by the type of a
                        // matching selection item, if one exists.
                        if (passengerSelectVO.getSeatType() != null) {
                        	oldSeatType = passengerSelectVO.getSeatType();
                        }
						if (passengerSelectVO.getPassengerSelectItems() != null) {
	                        // Travelers are matched by first and last name, ignoring case. The
	                        // loop does not stop, so the last matching item wins. An empty seat
	                        // keeps the placeholder in both seat and oldSeat.
	                        for (int i = 0; i < passengerSelectVO.getPassengerSelectItems().size(); i++) {
	                        	PassengerSelectItemVO psi = passengerSelectVO.getPassengerSelectItems().get(i);
	                        	if (psi != null) {
	                        		if (psi.getTraveler() != null) {
	                        			if (psi.getTraveler().getFirstName() != null && psi.getTraveler().getLastName() != null) {
	                        				if (psi.getTraveler().getFirstName().equalsIgnoreCase(traveler.getFirstName()) && psi.getTraveler().getLastName().equalsIgnoreCase(traveler.getLastName())) {
	                        					status = psi.getStatus();
	                        					if (psi.getSeat() != null && !psi.getSeat().equalsIgnoreCase("")) {
	                        						seat = psi.getSeat();
	                        					}
	                        					oldSeat = seat;
	                        					oldSeatType = psi.getSeatType();
	                        				}
	                        			}
	                        		}
	                        	}
	                        }
						}
						
						// Pending changes override the stored seat. The first name match sets
						// status 1 and takes its seat, then stops. oldSeat is left at the stored
						// value, so the click handler still knows the seat held before this
						// session's changes.
						if (passengerSelectVO.getSeatMapVO() != null && passengerSelectVO.getSeatMapVO().getChangedList() != null) {
                			Iterator<PassengerSelectItemVO> passengers = passengerSelectVO.getSeatMapVO().getChangedList().iterator();
                			while (passengers != null && passengers.hasNext()) {
                				PassengerSelectItemVO passenger = passengers.next();
                				
                				if (passenger != null && passenger.getSeat() != null && passenger.getTraveler() != null && passenger.getTraveler().getFirstName() != null && passenger.getTraveler().getLastName() != null) {
                					if (traveler.getFirstName() != null && traveler.getLastName() != null) {
                						if (traveler.getFirstName().equalsIgnoreCase(passenger.getTraveler().getFirstName()) && traveler.getLastName().equalsIgnoreCase(passenger.getTraveler().getLastName())) {
                    						status = 1;
                    						seat = passenger.getSeat();
                    						
                    						break;
                						}
                					}
                				}
                				
                				
                			}
                		}
                        
                        if (traveler.getFirstName() != null && traveler.getLastName() != null) {
                        	TextView text = (TextView) ssItem.findViewById(R.id.passenger_name);
                        	text.setText(traveler.getFirstName() + " " + traveler.getLastName());
                        }
                        
                        if (isInfant) {
                        	TextView text = (TextView) ssItem.findViewById(R.id.select_image);
                        	// INVISIBLE, not GONE, so the button keeps its space and the rows stay
                        	// aligned.
                        	text.setVisibility(View.INVISIBLE);
                        	
                        	// Infant rows always show the placeholder, whatever seat was found
                        	// above.
                        	seat = "- --";
                        } else {
                        	// A real seat with nonzero status shows "reassign" and that seat.
                        	// Otherwise the row shows "assign" and the placeholder. For example,
                        	// seat "14C" with status 0 is not treated as held, so the row shows
                        	// "assign" and "- --".
                        	if (seat != null && !seat.equalsIgnoreCase("- --")) {
                            	if (status != 0) {
                                	status = 1;
                                	
                                	TextView text = (TextView) ssItem.findViewById(R.id.select_image);
                                	text.setText(hashTable.get("seatmap_seat_status_reassign"));
                            	} else {
                            		status = 0;
                            		TextView text = (TextView) ssItem.findViewById(R.id.select_image);
                                	text.setText(hashTable.get("seatmap_seat_status_assign"));
                                	
                                	seat = "- --";
                            	}
                            	                        		
                        	} else {
                        		status = 0;
                        		TextView text = (TextView) ssItem.findViewById(R.id.select_image);
                            	text.setText(hashTable.get("seatmap_seat_status_assign"));
                            	
                            	seat = "- --";
                        	}
                        }
                        
                        TextView text2 = (TextView) ssItem.findViewById(R.id.seat_text);
                        text2.setText(seat);
                        
                        // Final copies let the listener capture this row's values rather than
                        // those computed in later loop passes.
                        final int fStatus = status;
                        final Traveler fTraveler = traveler;
                        final String fOldSeat = oldSeat;
                        final String fOldSeatType = oldSeatType;
                        
                        if (isInfant) {
                        	TextView seatText3 = (TextView) ssItem.findViewById(R.id.seat_text);
                        	seatText3.setTextColor(getResources().getColor(R.color.COLOR_UNSELECTABLE));
                        	
                        	TextView passengerNameText = (TextView) ssItem.findViewById(R.id.passenger_name);
                        	passengerNameText.setTextColor(getResources().getColor(R.color.COLOR_UNSELECTABLE));
                        } else {
	                        TextView select_image = (TextView) ssItem.findViewById(R.id.select_image);
	                        // The click builds an item that moves this traveler to the chosen
	                        // seat, releases any changed-list entry that already held that seat,
	                        // then updates or adds this traveler's entry before returning the seat
	                        // map.
	                        select_image.setOnClickListener(new View.OnClickListener() {
	    						
	    						@Override
	    						public void onClick(View v) {
	    							
	    							// The new entry gets the chosen seat, this traveler and status
	    							// 1, plus the old seat and type captured when the row was
	    							// built.
	    							PassengerSelectItemVO passengerSelectItemVO = new PassengerSelectItemVO();
	    							passengerSelectItemVO.setSeat(passengerSelectVO.getSeatName());
	    							passengerSelectItemVO.setTraveler(fTraveler);
	    							passengerSelectItemVO.setStatus(1);
	    							passengerSelectItemVO.setOldSeat(fOldSeat);
	    							passengerSelectItemVO.setOldSeatType(fOldSeatType);
	    							
	    							// Choosing a seat for a traveler who already held one marks
	    							// the seat map as booked.
	    							if (fStatus == 1) {
	    								passengerSelectVO.getSeatMapVO().setBooked(true);
	    							}
	    							
	    							// Finds the changed-list entry that already holds the chosen
	    							// seat; only the first one found is released, because of the
	    							// break below.
	    							if (passengerSelectVO.getSeatMapVO() != null && passengerSelectVO.getSeatMapVO().getChangedList() != null) {
	    	                			Iterator<PassengerSelectItemVO> passengers = passengerSelectVO.getSeatMapVO().getChangedList().iterator();
	    	                			while (passengers != null && passengers.hasNext()) {
	    	                				PassengerSelectItemVO passenger = passengers.next();
	    	                				
	    	                				if (passenger != null && passenger.getSeat() != null && passengerSelectItemVO.getSeat() != null && passenger.getSeat().equalsIgnoreCase(passengerSelectItemVO.getSeat())) {
	    	                					
	    	                					// if the old seat was unassigned, record a flight detail for this passenger
	    	                					// (unless one exists) and drop the passenger from the changed list
	    	    								if (passenger != null && passenger.getOldSeat() != null && passenger.getOldSeat().equalsIgnoreCase("- --")) {
	    	    									boolean exists = false;
	    	    									
	    	        	                			// Flight detail names are stored as "first middle
	    	        	                			// last", so the match rebuilds the same string, with
	    	        	                			// the middle initial exactly as returned.
	    	        	                			Iterator<FPFlightDetail> details = passengerSelectVO.getSeatMapVO().getFlightDetails().iterator();
	    	        	                			while (details != null && details.hasNext()) {
	    	        	                				FPFlightDetail detail = details.next();
	    	        	                				
	    	        	                				if (detail != null && detail.getPaxName() != null && passenger.getTraveler() != null && passenger.getTraveler().getFirstName() != null 
	    	        	                						&& passenger.getTraveler().getLastName() != null && detail.getPaxName().equals(passenger.getTraveler().getFirstName() 
	    	        	                						+ " " + passenger.getTraveler().getMiddleInitial() + " " + passenger.getTraveler().getLastName())) {
	    	        	                					
	    	        	                					exists = true;
	    	        	                					
	    	        	                					break;
	    	        	                				}
	    	        	                			}
	    	        	                			
	    	        	                			if (!exists && passengerSelectVO != null && passengerSelectVO.getSeatMapVO() != null && passengerSelectVO.getSeatMapVO().getFpSeatMap() != null &&
	    	        	                					passengerSelectVO.getSeatMapVO().getFpSeatMap().getFlightName() != null) {
	    	        	                				FPFlightDetail fpflightDetail = new FPFlightDetail();
	    	        	                				fpflightDetail.setFlightName(passengerSelectVO.getSeatMapVO().getFpSeatMap().getFlightName());
	    	        	                				fpflightDetail.setFlightNumer(passengerSelectVO.getSeatMapVO().getFpSeatMap().getFlightNo());
	    	        	                				fpflightDetail.setPaxName(passenger.getTraveler().getFirstName() + " " + passenger.getTraveler().getMiddleInitial() + " " + passenger.getTraveler().getLastName());
	    	        	                				fpflightDetail.setSeatNo(passenger.getSeat());
	    	        	                				
	    	        	                				passengerSelectVO.getSeatMapVO().getFlightDetails().add(fpflightDetail);
	    	        	                			}
	    	    									
	    	    		                			passenger.setStatus(0);
	    	    									
	    	        	                			// Removing through the iterator keeps the loop over
	    	        	                			// the changed list valid.
	    	        	                			passengers.remove();
	    	    								}
	    	    								
	    	    								// This runs whether or not the entry was removed:
	    	    								// the displaced passenger object goes back to its
	    	    								// old seat and type.
	    	    								passenger.setSeat(passenger.getOldSeat());
	    	    								passenger.setSeatType(passenger.getOldSeatType());
	    	    								
	    	    								break;
	    	                				}
	    	                				
	    	                				
	    	                			}
	    							}
	    							
	    							// If this traveler already has a changed-list entry, that
	    							// entry gets the new seat and type in place and keeps its
	    							// old-seat fields. Otherwise the new item is appended, so
	    							// choosing again updates the entry rather than adding a second
	    							// one.
	    							if (passengerSelectVO != null && passengerSelectVO.getSeatMapVO() != null && passengerSelectVO.getSeatMapVO().getChangedList() != null) {
	    								boolean found = false;
	    								Iterator<PassengerSelectItemVO> passengers = passengerSelectVO.getSeatMapVO().getChangedList().iterator();
	    								while (passengers != null && passengers.hasNext()) {
	    									PassengerSelectItemVO passenger = passengers.next();
	    									if (passenger != null && passenger.getTraveler() != null && passenger.getTraveler().getFirstName() != null &&  
	    											passenger.getTraveler().getLastName() != null && passengerSelectVO.getSeatName() != null && passengerSelectVO.getSeatType() != null &&
	    											fTraveler.getFirstName() != null && fTraveler.getLastName() != null) {
	    											
	    										if (fTraveler.getFirstName().equalsIgnoreCase(passenger.getTraveler().getFirstName()) && fTraveler.getLastName().equalsIgnoreCase(passenger.getTraveler().getLastName())) {
		    										passenger.setSeat(passengerSelectVO.getSeatName());
		    										passenger.setSeatType(passengerSelectVO.getSeatType());
		    										
		    										found = true;
		    										
		    										break;
	    										}
	    									}
	    								}
	    							
	    								if (!found) {
	    									passengerSelectVO.getSeatMapVO().getChangedList().add(passengerSelectItemVO);
	    								}
	    							}
	    							
	    							Intent data = new Intent();
	    							// The caller gets the whole seat map, including the edited
	    							// changed list and flight details, under the same key used for
	    							// input.
	    							data.putExtra("INIT_DATA", passengerSelectVO.getSeatMapVO());
	    							setResult(RESULT_OK, data);
	    					        
	    					        finish();
	    						}
	    					});

                    	}
                        
                        LinearLayout travelerContainer = (LinearLayout) findViewById(R.id.traveler_container);
                        travelerContainer.addView(ssItem);
                    }
				}
			}
			
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Set on every start and reads hashTable, so this depends on onCreate having loaded it.
		setHelpText(hashTable.get("seatmap_passenger_selection_screen_help"));
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		
		// Popping the screen and setting RESULT_CANCELED tells the caller that no seat change was
		// made.
		AbstractMediator.popScreen(instance);
		setResult(RESULT_CANCELED);
	}
	
	@Override
	public void dInitMemory() {
		// Frees the row drawables and clears the fields; nothing may read them after this.
		unbindDrawables(findViewById(R.id.air_seatmap_passenger_select_screen_main_layout));	
		hashTable = null;
		content_identifier = null;
		passengerSelectVO = null;
	}
}

/*
 * Shows each traveler's seat and seat-request status for one flight, and sums all rows into one
 * header, message and assign/reassign button. onCreate fills hashTable with screen text, reads a
 * SeatMapListingVO from the "INIT_DATA" extra, and inflates one row per traveler by matching the
 * traveler's name to an FPFlightDetail passenger name. Rows are processed in order, and worstCase
 * keeps the most severe status seen so far, so the summary text reflects the worst row. The button
 * builds a SeatMapVO through getSeatMapVO and opens SeatMapScreen. Back and main menu reopen
 * SeatMapListingScreen with the same listing VO, and both paths then pop this screen.
 */
package com.fp.cheapoair.Air.View.SeatMap;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.SeatMap.FPFlightDetail;
import com.fp.cheapoair.Air.Domain.SeatMap.FPSeatMap;
import com.fp.cheapoair.Air.Domain.SeatMap.SeatMapListingVO;
import com.fp.cheapoair.Air.Domain.SeatMap.SeatMapVO;
import com.fp.cheapoair.Air.Domain.SeatMap.SeatStatusDataVO;
import com.fp.cheapoair.Air.Domain.SeatMap.SeatStatusScreenVO;
import com.fp.cheapoair.Air.Domain.SeatMap.Traveler;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Hashtable;
import java.util.Iterator;

public class SeatStatusScreen extends BaseScreen{

	/**
	 * Maps each content identifier to its display text; filled once in onCreate, and read later by
	 * onStart, the back handlers and the assignment button, so all of those depend on onCreate
	 * having run first.
	 */
	Hashtable <String, String> hashTable;

	/**
	 * Severity ranks where a lower value is worse: CONFIRMED 0 > UNASSIGNED -1 > PENDING -2 >
	 * DECLINED -3. A status replaces the summary only when worstCase >= its rank, that is, when
	 * nothing worse has been seen yet.
	 */
	private static final int CONFIRMED= 0;
	private static final	int PENDING	= -2;
	private static final int DECLINED= -3;
	private static final int UNASSIGNED	= -1;

	/**
	 * Stores the list of content identifiers used in this screen
	 */
	String[] content_identifier = {
			"global_menuLabel_done",
			"global_buttonText_back",
			"seatmap_seatmapscreen",
			"seatmap_noseat_disclaimer",
			"seatmap_status_content_single_confirmed",
			"seatmap_status_header_single_confirmed",
			"seatmap_status_header_multi_confirmed",
			"seatmap_status_content_multi_confirmed",
			"seatmap_status_content_single_declined",
			"seatmap_status_header_single_declined",
			"seatmap_status_header_multi_declined",
			"seatmap_status_content_multi_declined",
			"seatmap_status_content_single_pending",
			"seatmap_status_header_single_pending",
			"seatmap_status_header_multi_pending",
			"seatmap_status_content_multi_pending",
			"global_menuLabel_done",
			"seatmap_status_unassigned",
			"seatmap_status_pending",
			"seatmap_listing_screen_header_seat_status_title",
			"seatmap_title",
			"seatmap_seat_status_assign",
			"seatmap_seat_status_reassign",
			"seatmap_seat_status_reassign1",
			"seatmap_seat_status_screen",
			"seatmap_status_confirmed",
			"seatmap_status_declined",
			"seatmap_status_header_multi_alreadybooked",
			"seatmap_status_content_multi_alreadybooked",
			"seatmap_disclaimer_label"
	};


	@Override
	public void dInitMemory() {
	}

	/**
	 * An object to the screen data vo class for seat map data
	 */
	SeatMapListingVO seatMapListingVO;
	
	/**
	 * An object to the screen data vo class for seat status data
	 */
	SeatStatusScreenVO seatStatusScreenVO;
	
	/**
	 * Starts at CONFIRMED, the best rank, so the first row of any status passes its guard. With no
	 * travelers it stays 0 and the default single-confirmed texts remain.
	 */
	private int worstCase = 0;
	/**
	 * Set when there is more than one traveler; picks the "multi" wording of the header and
	 * message strings instead of the "single" wording.
	 */
	private boolean multi = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.seatmap_seat_status_screen);

		hashTable = null;
		// All labels below are read from this table, so it must be loaded before any text is set.
		// The defaults set next (single confirmed header and message) are what the screen shows if
		// there are no extras, no status VO or no travelers.
		hashTable = RetrieveScreenContent.getContent(content_identifier,this);
		
		((TextView)(findViewById(R.id.status_disclaimer))).setText(hashTable.get("seatmap_disclaimer_label")+" "+hashTable.get("seatmap_noseat_disclaimer"));
		((TextView)(findViewById(R.id.status_content))).setText( hashTable.get("seatmap_status_content_single_confirmed"));
		((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_single_confirmed"));

		((TextView)(findViewById(R.id.seat_status_title))).setText(hashTable.get("seatmap_listing_screen_header_seat_status_title"));

		Intent myIntent = getIntent();
		Bundle b = myIntent.getExtras();
		// Without extras, nothing below runs: no rows are added, the button keeps its layout text
		// and has no click listener.
		if(b !=null)
		{
			seatMapListingVO = (SeatMapListingVO) b.get("INIT_DATA");
			seatStatusScreenVO = seatMapListingVO.getSeatStatusScreenVO();
			// The button starts as "reassign"; any row ranked unassigned relabels it "assign", and
			// any worse status relabels it back to "reassign".
			TextView button = (TextView)(findViewById(R.id.assignment_button_gray));
			button.setText(hashTable.get("seatmap_seat_status_reassign"));
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// Sends an analytics event whose label is "From " plus this activity's local
					// class name, with value 0, before navigating.
					AnalyticsTrackingUtility.generateGAEvent("Seatmap Status Screen Assign Btn Clicked", (new StringBuilder("From ").append(instance.getLocalClassName())).toString(), 0L);
					onClickAssignmentButton(view);
				}
			});

			if(seatStatusScreenVO !=null)
			{
				// A null traveler list yields a null iterator, so the row loop below is skipped
				// and only the defaults show.
				Iterator <Traveler> iterTraveler = seatStatusScreenVO.getTravelers() != null ? seatStatusScreenVO.getTravelers().iterator() : null;
				if(seatStatusScreenVO.getTravelers() != null && seatStatusScreenVO.getTravelers().size()>1) {
					multi = true;
				}
				while(iterTraveler!=null && iterTraveler.hasNext()){
					// Each row is inflated without a parent and attached to passenger_container
					// only after its fields are filled.
					View ssItem = getLayoutInflater().inflate(com.fp.cheapoair.R.layout.seatmap_seat_status_item, null);
					Traveler traveler = iterTraveler.next();
					// The status list is iterated without a null check, so it must be non-null
					// whenever there is at least one traveler.
					Iterator <FPFlightDetail> iterDetails = seatStatusScreenVO.getStatusList().iterator();
					
					// Records whether some flight detail matched this traveler; if none did, the
					// block after the scan marks the row unassigned.
					boolean set=false;
					// The row name is first built from the traveler's own fields; in the
					// middle-initial branch a match later overwrites it with the detail's paxName.
					if(traveler!=null && traveler.getFirstName()!=null && traveler.getLastName()!=null)
					{

						// A middle initial is used only when it is non-empty. The same test below
						// decides which name form paxName must equal.
						if(traveler.getMiddleInitial()!=null && !traveler.getMiddleInitial().equals(""))
							((TextView)(ssItem.findViewById(R.id.passenger_name))).setText(traveler.getFirstName()+" "+traveler.getMiddleInitial()+" "+traveler.getLastName());
						else
							((TextView)(ssItem.findViewById(R.id.passenger_name))).setText(traveler.getFirstName()+" "+traveler.getLastName());
					}
					((TextView)(findViewById(R.id.status_header))).setTextColor(getResources().getColor(R.color.COLOR_DECLINED));

					// Details are scanned in list order, and the break after a match ends the
					// scan, so only the first detail naming this traveler is used and later
					// duplicates are ignored.
					while(iterDetails.hasNext())
					{
						FPFlightDetail details = iterDetails.next();
						((TextView)(ssItem.findViewById(R.id.seat_status))).setTextColor(getResources().getColor(R.color.COLOR_UNSELECTABLE));

						// This braceless if guards the whole middle-initial if/else below; a
						// detail with any null name, seat or status field is passed over and can't
						// match.
						if( traveler !=null && details!=null && 
								traveler.getFirstName()!=null && traveler.getLastName()!=null && 
								details.getPaxName()!=null && 
								details.getSeatNo()!=null && 
								details.getStatus()!=null)

							if(traveler.getMiddleInitial()!=null && !traveler.getMiddleInitial().equals(""))
							{
								// Case-insensitive exact match on "first middle last" with single
								// spaces; for example John, Q, Smith matches "JOHN Q SMITH" but
								// not "John Smith".
								if(details.getPaxName().equalsIgnoreCase(traveler.getFirstName()+" "+traveler.getMiddleInitial()+" "+traveler.getLastName()))
								{
									((TextView)(ssItem.findViewById(R.id.seat))).setText(details.getSeatNo());
									((TextView)(ssItem.findViewById(R.id.passenger_name))).setText(details.getPaxName());

									((TextView)(ssItem.findViewById(R.id.seat_status))).setText(details.getStatus());

									// These four codes are all shown as unassigned with a gray
									// icon; the raw status text set just above is replaced by the
									// localized label.
									if(details.getStatus().equalsIgnoreCase("Unassigned") || details.getStatus().equalsIgnoreCase("CANCELLED") || details.getStatus().equalsIgnoreCase("NONE") || details.getStatus().equalsIgnoreCase("NOTAVAILABLE")){
										((ImageView)(ssItem.findViewById(R.id.img_status))).setImageResource(R.drawable.seatmap_btn_round_grayscale);

										((TextView)(ssItem.findViewById(R.id.seat_status))).setText(hashTable.get("seatmap_status_unassigned"));

										// Unassigned takes the summary only over confirmed or an
										// earlier unassigned. It clears the header and message and
										// offers "assign".
										if(worstCase >= UNASSIGNED)
										{
											worstCase = UNASSIGNED;
											((TextView)(findViewById(R.id.status_header))).setText("");
											((TextView)(findViewById(R.id.status_content))).setText("");
											((TextView)(findViewById(R.id.assignment_button_gray))).setText(hashTable.get("seatmap_seat_status_assign"));
											((TextView)(findViewById(R.id.assignment_button_gray))).setBackgroundDrawable(getResources().getDrawable(R.drawable.weblink_orange_background));
										}
									}
									else if(details.getStatus().equalsIgnoreCase("Confirmed"))
									{
										((TextView)(ssItem.findViewById(R.id.seat_status))).setTextColor(getResources().getColor(R.color.COLOR_CONFIRMED));
										((TextView)(ssItem.findViewById(R.id.seat_status))).setText(hashTable.get("seatmap_status_confirmed"));

										// Confirmed takes the summary only while worstCase is
										// still 0, so one confirmed row after a pending or
										// declined row leaves that worse summary in place.
										if(worstCase >= CONFIRMED)
										{
											worstCase = CONFIRMED;
											if(multi) {
												((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_multi_confirmed"));
												((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_multi_confirmed"));
											} else {
												((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_single_confirmed"));
												((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_single_confirmed"));
											}
											((TextView)(findViewById(R.id.assignment_button_gray))).setText(hashTable.get("seatmap_seat_status_reassign"));
											((TextView)(findViewById(R.id.assignment_button_gray))).setBackgroundDrawable(getResources().getDrawable(R.drawable.weblink_orange_background));

											((ImageView)(ssItem.findViewById(R.id.img_status))).setImageResource(R.drawable.seatmap_btn_round_green);
										}

									}
									else if(details.getStatus().equalsIgnoreCase("Declined") || details.getStatus().equalsIgnoreCase("AIRPORTCHECKIN"))
									{
										((TextView)(ssItem.findViewById(R.id.seat_status))).setTextColor(getResources().getColor(R.color.COLOR_DECLINED));

										((TextView)(ssItem.findViewById(R.id.seat_status))).setText(hashTable.get("seatmap_status_declined"));

										// Declined is the lowest rank, so it is set without a
										// guard and always takes the summary. No later row can
										// replace it, because every other guard fails at -3.
										worstCase = DECLINED;
										if(multi) {
											((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_multi_declined"));
											((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_multi_declined"));
										} else {
											((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_single_declined"));
											((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_single_declined"));
										}
										((ImageView)(ssItem.findViewById(R.id.img_status))).setImageResource(R.drawable.seatmap_btn_round_red);
										((TextView)(findViewById(R.id.assignment_button_gray))).setText(hashTable.get("seatmap_seat_status_reassign"));
										((TextView)(findViewById(R.id.assignment_button_gray))).setBackgroundDrawable(getResources().getDrawable(R.drawable.weblink_orange_background));

									} else if(details.getStatus().equalsIgnoreCase("ALREADYBOOKED")) 
									{
										((TextView)(ssItem.findViewById(R.id.seat_status))).setTextColor(getResources().getColor(R.color.COLOR_DECLINED));

										((TextView)(ssItem.findViewById(R.id.seat_status))).setText(hashTable.get("seatmap_status_declined"));

										// ALREADYBOOKED counts as declined for ranking and for the
										// row label, but uses the alreadybooked header and message
										// strings.
										worstCase = DECLINED;
										if(multi) {
											((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_multi_alreadybooked"));
											((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_multi_alreadybooked"));
										} else {
											((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_multi_alreadybooked"));
											((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_multi_alreadybooked"));
										}
										((ImageView)(ssItem.findViewById(R.id.img_status))).setImageResource(R.drawable.seatmap_btn_round_red);
										((TextView)(findViewById(R.id.assignment_button_gray))).setText(hashTable.get("seatmap_seat_status_reassign"));
										((TextView)(findViewById(R.id.assignment_button_gray))).setBackgroundDrawable(getResources().getDrawable(R.drawable.weblink_orange_background));

									}
									else if(details.getStatus().equalsIgnoreCase("Pending") || details.getStatus().equalsIgnoreCase("BOOKINGINPROGRESS"))
									{
										((TextView)(ssItem.findViewById(R.id.seat_status))).setText(hashTable.get("seatmap_status_pending"));
										((TextView)(ssItem.findViewById(R.id.seat_status))).setTextColor(this.getResources().getColor(R.color.COLOR_PENDING));

										((ImageView)(ssItem.findViewById(R.id.img_status))).setImageResource(R.drawable.seatmap_btn_round_yellow);

										// Example: rows Confirmed, Pending, Confirmed. worstCase
										// goes 0 → 0 → -2, and the third row's guard (-2 >= 0)
										// fails, so the pending summary stays.
										if(worstCase >= PENDING)
										{
											worstCase = PENDING;

											if(multi) {
												((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_multi_pending"));
												((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_multi_pending"));
											} else {
												((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_single_pending"));
												((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_single_pending"));
											}
											((TextView)(findViewById(R.id.assignment_button_gray))).setText(hashTable.get("seatmap_seat_status_reassign"));
											((TextView)(findViewById(R.id.assignment_button_gray))).setBackgroundDrawable(getResources().getDrawable(R.drawable.weblink_orange_background));
										}
									}
									else if(details.getStatus().equalsIgnoreCase("REQUESTSENT"))
									{
										((TextView)(ssItem.findViewById(R.id.seat_status))).setText(hashTable.get("seatmap_status_pending"));
										((TextView)(ssItem.findViewById(R.id.seat_status))).setTextColor(this.getResources().getColor(R.color.COLOR_PENDING));

										((ImageView)(ssItem.findViewById(R.id.img_status))).setImageResource(R.drawable.seatmap_btn_round_yellow);

										// REQUESTSENT is ranked and displayed exactly like
										// pending.
										if(worstCase >= PENDING)
										{
											worstCase = PENDING;

											if(multi) {
												((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_multi_pending"));
												((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_multi_pending"));
											} else {
												((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_single_pending"));
												((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_single_pending"));
											}
											((TextView)(findViewById(R.id.assignment_button_gray))).setText(hashTable.get("seatmap_seat_status_reassign"));
											((TextView)(findViewById(R.id.assignment_button_gray))).setBackgroundDrawable(getResources().getDrawable(R.drawable.weblink_orange_background));
										}
									}
									else
									{
										((TextView)(ssItem.findViewById(R.id.seat_status))).setText(hashTable.get("seatmap_status_pending"));
										((TextView)(ssItem.findViewById(R.id.seat_status))).setTextColor(this.getResources().getColor(R.color.COLOR_PENDING));

										((ImageView)(ssItem.findViewById(R.id.img_status))).setImageResource(R.drawable.seatmap_btn_round_yellow);

										// Any status string not matched above falls here and is
										// shown and ranked as pending.
										if(worstCase >= PENDING)
										{
											worstCase = PENDING;

											if(multi) {
												((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_multi_pending"));
												((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_multi_pending"));
											} else {
												((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_single_pending"));
												((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_single_pending"));
											}
											((TextView)(findViewById(R.id.assignment_button_gray))).setText(hashTable.get("seatmap_seat_status_reassign"));
											((TextView)(findViewById(R.id.assignment_button_gray))).setBackgroundDrawable(getResources().getDrawable(R.drawable.weblink_orange_background));
										}
									}
									// Marks the traveler matched and stops the scan so no later
									// detail overwrites this row.
									set=true;
									break;
								}
							}
							else //Without middle initial
							{
								// Without a middle initial, paxName must equal "first last". The
								// row name is not replaced here, so it keeps the text built from
								// the traveler fields.
								if(details.getPaxName().equalsIgnoreCase(traveler.getFirstName()+" "+traveler.getLastName()))
								{
									((TextView)(ssItem.findViewById(R.id.seat))).setText(details.getSeatNo());

									((TextView)(ssItem.findViewById(R.id.seat_status))).setText(details.getStatus());

									// The status branches below mirror the middle-initial branch
									// one for one, with the same ranks, labels, icons and summary
									// texts.
									if(details.getStatus().equalsIgnoreCase("Unassigned") || details.getStatus().equalsIgnoreCase("CANCELLED") || details.getStatus().equalsIgnoreCase("NONE") || details.getStatus().equalsIgnoreCase("NOTAVAILABLE")){
										((ImageView)(ssItem.findViewById(R.id.img_status))).setImageResource(R.drawable.seatmap_btn_round_grayscale);
										((TextView)(ssItem.findViewById(R.id.seat_status))).setText(hashTable.get("seatmap_status_unassigned"));
										if(worstCase >= UNASSIGNED)
										{
											worstCase = UNASSIGNED;
											((TextView)(findViewById(R.id.status_header))).setText("");
											((TextView)(findViewById(R.id.status_content))).setText("");
											((TextView)(findViewById(R.id.assignment_button_gray))).setText(hashTable.get("seatmap_seat_status_assign"));
											((TextView)(findViewById(R.id.assignment_button_gray))).setBackgroundDrawable(getResources().getDrawable(R.drawable.weblink_orange_background));
										}
									}
									else if(details.getStatus().equalsIgnoreCase("Confirmed"))
									{
										((TextView)(ssItem.findViewById(R.id.seat_status))).setTextColor(getResources().getColor(R.color.COLOR_CONFIRMED));
										((TextView)(ssItem.findViewById(R.id.seat_status))).setText(hashTable.get("seatmap_status_confirmed"));

										// As above, confirmed updates the summary and green icon
										// only while nothing worse has been seen.
										if(worstCase >= CONFIRMED)
										{
											worstCase = CONFIRMED;
											if(multi) {
												((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_multi_confirmed"));
												((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_multi_confirmed"));
											} else {
												((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_single_confirmed"));
												((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_single_confirmed"));
											}
											((TextView)(findViewById(R.id.assignment_button_gray))).setText(hashTable.get("seatmap_seat_status_reassign"));
											((TextView)(findViewById(R.id.assignment_button_gray))).setBackgroundDrawable(getResources().getDrawable(R.drawable.weblink_orange_background));

											((ImageView)(ssItem.findViewById(R.id.img_status))).setImageResource(R.drawable.seatmap_btn_round_green);
										}

									}
									else if(details.getStatus().equalsIgnoreCase("Declined")  || details.getStatus().equalsIgnoreCase("AIRPORTCHECKIN"))
									{
										((TextView)(ssItem.findViewById(R.id.seat_status))).setTextColor(getResources().getColor(R.color.COLOR_DECLINED));

										((TextView)(ssItem.findViewById(R.id.seat_status))).setText(hashTable.get("seatmap_status_declined"));

										// Unguarded like the other declined branch, so the summary
										// switches to the declined text even after pending rows.
										worstCase = DECLINED;
										if(multi) {
											((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_multi_declined"));
											((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_multi_declined"));
										} else {
											((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_single_declined"));
											((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_single_declined"));
										}
										((ImageView)(ssItem.findViewById(R.id.img_status))).setImageResource(R.drawable.seatmap_btn_round_red);
										((TextView)(findViewById(R.id.assignment_button_gray))).setText(hashTable.get("seatmap_seat_status_reassign"));
										((TextView)(findViewById(R.id.assignment_button_gray))).setBackgroundDrawable(getResources().getDrawable(R.drawable.weblink_orange_background));

									} else if(details.getStatus().equalsIgnoreCase("ALREADYBOOKED")) 
									{
										((TextView)(ssItem.findViewById(R.id.seat_status))).setTextColor(getResources().getColor(R.color.COLOR_DECLINED));

										((TextView)(ssItem.findViewById(R.id.seat_status))).setText(hashTable.get("seatmap_status_declined"));

										worstCase = DECLINED;
										if(multi) {
											((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_multi_alreadybooked"));
											((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_multi_alreadybooked"));
										} else {
											((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_multi_alreadybooked"));
											((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_multi_alreadybooked"));
										}
										((ImageView)(ssItem.findViewById(R.id.img_status))).setImageResource(R.drawable.seatmap_btn_round_red);
										((TextView)(findViewById(R.id.assignment_button_gray))).setText(hashTable.get("seatmap_seat_status_reassign"));
										((TextView)(findViewById(R.id.assignment_button_gray))).setBackgroundDrawable(getResources().getDrawable(R.drawable.weblink_orange_background));
									}
									else if(details.getStatus().equalsIgnoreCase("Pending")  || details.getStatus().equalsIgnoreCase("BOOKINGINPROGRESS"))
									{
										((TextView)(ssItem.findViewById(R.id.seat_status))).setText(hashTable.get("seatmap_status_pending"));
										((TextView)(ssItem.findViewById(R.id.seat_status))).setTextColor(this.getResources().getColor(R.color.COLOR_PENDING));

										((ImageView)(ssItem.findViewById(R.id.img_status))).setImageResource(R.drawable.seatmap_btn_round_yellow);

										// Pending wins over confirmed and unassigned (worstCase 0
										// or -1), but not over a declined row at -3.
										if(worstCase >= PENDING)
										{
											worstCase = PENDING;

											if(multi) {
												((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_multi_pending"));
												((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_multi_pending"));
											} else {
												((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_single_pending"));
												((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_single_pending"));
											}
											((TextView)(findViewById(R.id.assignment_button_gray))).setText(hashTable.get("seatmap_seat_status_reassign"));
											((TextView)(findViewById(R.id.assignment_button_gray))).setBackgroundDrawable(getResources().getDrawable(R.drawable.weblink_orange_background));
										}
									}
									else if(details.getStatus().equalsIgnoreCase("REQUESTSENT"))
									{
										((TextView)(ssItem.findViewById(R.id.seat_status))).setText(hashTable.get("seatmap_status_pending"));
										((TextView)(ssItem.findViewById(R.id.seat_status))).setTextColor(this.getResources().getColor(R.color.COLOR_PENDING));

										((ImageView)(ssItem.findViewById(R.id.img_status))).setImageResource(R.drawable.seatmap_btn_round_yellow);

										if(worstCase >= PENDING)
										{
											worstCase = PENDING;

											if(multi) {
												((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_multi_pending"));
												((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_multi_pending"));
											} else {
												((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_single_pending"));
												((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_single_pending"));
											}
											((TextView)(findViewById(R.id.assignment_button_gray))).setText(hashTable.get("seatmap_seat_status_reassign"));
											((TextView)(findViewById(R.id.assignment_button_gray))).setBackgroundDrawable(getResources().getDrawable(R.drawable.weblink_orange_background));
										}
									}
									else
									{
										((TextView)(ssItem.findViewById(R.id.seat_status))).setText(hashTable.get("seatmap_status_pending"));
										((TextView)(ssItem.findViewById(R.id.seat_status))).setTextColor(this.getResources().getColor(R.color.COLOR_PENDING));

										((ImageView)(ssItem.findViewById(R.id.img_status))).setImageResource(R.drawable.seatmap_btn_round_yellow);

										if(worstCase >= PENDING)
										{
											worstCase = PENDING;

											if(multi) {
												((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_multi_pending"));
												((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_multi_pending"));
											} else {
												((TextView)(findViewById(R.id.status_header))).setText(hashTable.get("seatmap_status_header_single_pending"));
												((TextView)(findViewById(R.id.status_content))).setText(hashTable.get("seatmap_status_content_single_pending"));
											}
											((TextView)(findViewById(R.id.assignment_button_gray))).setText(hashTable.get("seatmap_seat_status_reassign"));
											((TextView)(findViewById(R.id.assignment_button_gray))).setBackgroundDrawable(getResources().getDrawable(R.drawable.weblink_orange_background));
										}
									}
									set=true;
									break;
								}
							}
					}
					// No detail matched this traveler (or the status list was empty): the row
					// shows a blank seat, the unassigned label and a gray icon, and is ranked like
					// any unassigned row.
					if(!set)
					{
						((ImageView)(ssItem.findViewById(R.id.img_status))).setImageResource(R.drawable.seatmap_btn_round_grayscale);
						((TextView)(ssItem.findViewById(R.id.seat))).setText("");
						((TextView)(ssItem.findViewById(R.id.seat_status))).setText(hashTable.get("seatmap_status_unassigned"));
						((TextView)(ssItem.findViewById(R.id.seat_status))).setTextColor(getResources().getColor(R.color.COLOR_UNSELECTABLE));
						if(worstCase >= UNASSIGNED)
						{
							worstCase = UNASSIGNED;
							((TextView)(findViewById(R.id.status_header))).setText("");
							((TextView)(findViewById(R.id.status_content))).setText("");
							((TextView)(findViewById(R.id.assignment_button_gray))).setText(hashTable.get("seatmap_seat_status_assign"));
							((TextView)(findViewById(R.id.assignment_button_gray))).setBackgroundDrawable(getResources().getDrawable(R.drawable.weblink_orange_background));
						}
					}
					// The container is looked up again for each traveler; rows are appended in
					// traveler order.
					LinearLayout parent = (LinearLayout) findViewById(R.id.passenger_container);
					parent.addView(ssItem);
				}
			}
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Help text comes from hashTable, which onCreate has already filled because onCreate runs
		// before onStart.
		setHelpText(hashTable.get("seatmap_seat_status_screen"));
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	/**
	 * Method is called when the main menu is selected
	 *
	 */
	@Override
	protected void onMainMenuClicked()
	{
		super.onMainMenuClicked();
		// After the base handling, the main menu leads back to the listing screen, the same as the
		// back button.
		manageBackPressed();
	}

	/**
	 * Method is used to change the logic for the action to be performed when 
	 * the back button is clicked.
	 *
	 */
	@Override
	protected void manageBackButtonClicked() {
		manageBackPressed();
	}

	/**
	 * Method for managing back button pressed
	 */
	void manageBackPressed()
	{
		SeatMapListingScreen seatMapListingScreen = new SeatMapListingScreen();
		// Reopens the listing screen with the same seatMapListingVO so it can redisplay its data.
		// The push comes before popScreen removes this screen.
		AbstractMediator.pushScreen(this, seatMapListingScreen, Menu.FIRST, "seatMapListingScreen", hashTable.get("seatmap_title"), hashTable.get("global_menuLabel_done"), false, false, hashTable.get("global_buttonText_back"), seatMapListingVO);
		AbstractMediator.popScreen(instance);
	}

	/**
	 * This method returns the SeatMapVO object
	 * @return: returns the SeatMapVO object
	 */
	private SeatMapVO getSeatMapVO(View view)
	{
		// Finds the FPSeatMap whose flight number equals this screen's, comparing both as integers
		// so that "0123" and "123" match.
		SeatMapVO seatMapVO = new SeatMapVO();
		FPSeatMap fpSeatMap = null;
		// A missing or non-decimal flight number matches no seat map, so fpSeatMap stays null.
		Integer seatStatusFlightNumber = null;
		// A missing or non-numeric flight number on this screen leaves seatStatusFlightNumber
		// null, so the search is skipped and fpSeatMap stays null.
		try {
			if(seatStatusScreenVO != null && seatStatusScreenVO.getFlightNumber() != null)
				seatStatusFlightNumber = Integer.parseInt(seatStatusScreenVO.getFlightNumber());
		} catch (NumberFormatException e) {
			seatStatusFlightNumber = null;
		}
		if(seatStatusFlightNumber != null && seatMapListingVO != null && seatMapListingVO.getFlightStatusResultVO() != null && seatMapListingVO.getFlightStatusResultVO().getFpSeatMaps() != null )
		{
			// The loop does not break on a match, so when several seat maps share the flight
			// number, the last one in the list is used.
			for(int p=0; p<seatMapListingVO.getFlightStatusResultVO().getFpSeatMaps().size(); p++ )
			{
				if(seatStatusScreenVO != null && seatStatusScreenVO.getFlightNumber() != null && seatMapListingVO.getFlightStatusResultVO() != null && seatMapListingVO.getFlightStatusResultVO().getFpSeatMaps() != null && seatMapListingVO.getFlightStatusResultVO().getFpSeatMaps().get(p) != null && seatMapListingVO.getFlightStatusResultVO().getFpSeatMaps().get(p).getFlightNo() != null )
				{
					// This parse has no catch, so a non-numeric flight number in any seat map
					// throws NumberFormatException out of this method.
					int tempFlightNumber = Integer.parseInt(seatMapListingVO.getFlightStatusResultVO().getFpSeatMaps().get(p).getFlightNo());
					// seatStatusFlightNumber is unboxed here, so this is a numeric comparison and
					// not a comparison of object references.
					if(seatStatusFlightNumber == tempFlightNumber)
					{
						fpSeatMap = seatMapListingVO.getFlightStatusResultVO().getFpSeatMaps().get(p);
					}
				}
			}
		}
		
		seatMapVO.setFpSeatMap(fpSeatMap);
		if(seatStatusScreenVO != null)
		{
			// Flight details and travelers are taken from the listing VO's status VO, the same
			// object that onCreate stored in seatStatusScreenVO.
			seatMapVO.setFlightDetails(seatMapListingVO.getSeatStatusScreenVO().getStatusList());
			seatMapVO.setTravelers(seatMapListingVO.getSeatStatusScreenVO().getTravelers());
		}
		// The GUID always comes from the listing VO, even when no seat map matched.
		seatMapVO.setGUID(seatMapListingVO.getGUID());
		
		return seatMapVO;
	}
	



	/**
	 * Method is called on Tap AssignmentBtn
	 * @param view
	 */
	public void onClickAssignmentButton(View view)
	{
		// Packs the listing VO and a freshly built SeatMapVO into a SeatStatusDataVO, which
		// becomes the data handed to SeatMapScreen.
		SeatMapScreen seatMapScreen = new SeatMapScreen();
		SeatStatusDataVO seatStatusDataVO = new SeatStatusDataVO();
		seatStatusDataVO.setSeatMapListingVO(seatMapListingVO);
		seatStatusDataVO.setSeatMapVO(getSeatMapVO(view));
		// Unlike back navigation, this uses pushScreenAndClearTop. This screen is then popped, so
		// returning from the seat map does not land here.
		AbstractMediator.pushScreenAndClearTop(this, seatMapScreen, Menu.FIRST, hashTable.get("seatmap_seatmapscreen"), hashTable.get("seatmap_title"), hashTable.get("global_menuLabel_done"), false, false, hashTable.get("global_buttonText_back"), seatStatusDataVO);
		AbstractMediator.popScreen(instance);
	}
}

/*
 * Lists the seats chosen on SeatMapScreen as read-only rows, one for each usable FPSeatDetails in
 * the BookSeatVO passed under "INIT_DATA". The titles and disclaimer come from localized content.
 * The main menu hands the same BookSeatVO to a new SeatMapMediator, and dInitMemory cancels that
 * mediator if one is still held.
 */
package com.fp.cheapoair.Air.View.SeatMap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.SeatMap.BookSeatVO;
import com.fp.cheapoair.Air.Domain.SeatMap.FPSeatDetails;
import com.fp.cheapoair.Air.Mediator.SeatMap.SeatMapMediator;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Hashtable;
import java.util.Iterator;

public class SelectedSeatsScreen extends BaseScreen {

	/** a hash table instance to retrieve contents */
	Hashtable<String, String> hashTable;

	/**
	 * Keys for every text shown here, including the help text set in onStart.
	 */
	String[] content_identifier = { "seatmap_noseat_disclaimer",  "global_menuLabel_done",
			"seatmap_selected_seats_title", "seatmap_status_header", "seatmap_selected_seat_screen_help", "seatmap_disclaimer_label" };

	BookSeatVO bookSeatVO;
	SeatMapMediator seatMapMediator = null;
	@Override
	public void dInitMemory() {
		// A mediator left from a main menu press is cancelled and the reference is dropped, so a
		// later press starts fresh.
		if(seatMapMediator!=null)
			seatMapMediator.cancel(true);
		
		seatMapMediator = null;
		
	}

	/**
	 * called when the activity is first created
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState, R.layout.selected_seats_screen);
		hashTable = null;

		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		TextView txt = (TextView) findViewById(R.id.status_disclaimer);
		// The disclaimer shows its label followed by the text, separated by one space.
		txt.setText(hashTable.get("seatmap_disclaimer_label") + " " + hashTable.get("seatmap_noseat_disclaimer"));
		txt = (TextView) findViewById(R.id.seatmap_selected_seats_title);
		txt.setText(hashTable.get("seatmap_selected_seats_title"));
		txt = (TextView) findViewById(R.id.status_header);
		txt.setText(hashTable.get("seatmap_status_header"));
		Intent myIntent = getIntent();
		Bundle b = myIntent.getExtras();
		if (b != null) {
			bookSeatVO = (BookSeatVO) b.get("INIT_DATA");
			// With no BookSeatVO, the passenger container stays empty.
			if(bookSeatVO != null)
			{
			Iterator<FPSeatDetails> iterDetails = bookSeatVO.getSeatDetails().iterator();
			
				while(iterDetails != null && iterDetails.hasNext())
				{
					View ssItem = this.getLayoutInflater().inflate(R.layout.seatmap_seat_status_item, null);
					FPSeatDetails details = iterDetails.next();

					// Entries missing a row, column, first name or last name are skipped, so there
					// may be fewer rows than seat details.
					if(details != null && details.getSeatRowNumber() != null && details.getSeatColumnName() != null && details.getPaxFirstName() != null && details.getPaxLastName() != null)
					{
						// The middle name is shown only when it is non-null and non-empty.
						if(details.getPaxMiddleName() != null && !details.getPaxMiddleName().equals(""))
						{((TextView)(ssItem.findViewById(R.id.passenger_name))).setText(details.getPaxFirstName() + " " +  details.getPaxMiddleName() +" "+ details.getPaxLastName());}
						else
						{((TextView)(ssItem.findViewById(R.id.passenger_name))).setText(details.getPaxFirstName() +" "+ details.getPaxLastName());}
						((TextView)(ssItem.findViewById(R.id.seat_status))).setTextColor(getResources().getColor(R.color.COLOR_UNSELECTABLE));
						((TextView)(ssItem.findViewById(R.id.seat))).setText(details.getSeatRowNumber() + details.getSeatColumnName());
						((TextView)(ssItem.findViewById(R.id.seat_status))).setText("");
						((ImageView)(ssItem.findViewById(R.id.img_status))).setImageResource(R.drawable.seatmap_btn_round_grayscale);
						
						LinearLayout passengerContainer = (LinearLayout) findViewById(R.id.passenger_container);
						passengerContainer.addView(ssItem);
					}
				}
			}
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		setHelpText(this.hashTable.get("seatmap_selected_seat_screen_help"));
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		// A new mediator is created on each press and kept in the field so dInitMemory can cancel
		// it.
		seatMapMediator = new SeatMapMediator(instance);
		AbstractMediator.launchMediator(
				seatMapMediator, bookSeatVO,  false);
	}
}

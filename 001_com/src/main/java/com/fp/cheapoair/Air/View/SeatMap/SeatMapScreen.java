/*
 * Shows an aircraft seat map received as a SeatStatusDataVO and binds it to a SeatMapView together
 * with two column-header images. receiveData sends a passenger selection to PassengerSelectScreen
 * for a result, and onActivityResult takes back the updated SeatMapVO, binds the view again and
 * resets it. On the main menu press, the changed seats become a BookSeatVO, which is pushed to
 * SelectedSeatsScreen; if no seat was picked, the screen returns to SeatStatusScreen. Every label
 * comes from hashTable, so onCreate must load it before any of these run.
 */
package com.fp.cheapoair.Air.View.SeatMap;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fp.cheapoair.Air.Domain.SeatMap.BookSeatVO;
import com.fp.cheapoair.Air.Domain.SeatMap.FPFlightDetail;
import com.fp.cheapoair.Air.Domain.SeatMap.FPSeatDetails;
import com.fp.cheapoair.Air.Domain.SeatMap.PassengerSelectVO;
import com.fp.cheapoair.Air.Domain.SeatMap.SeatMapVO;
import com.fp.cheapoair.Air.Domain.SeatMap.SeatStatusDataVO;
import com.fp.cheapoair.Air.Domain.SeatMap.Traveler;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public final class SeatMapScreen extends BaseScreen{
	
	/**
	 * Localized strings keyed by the entries of content_identifier, loaded in onCreate and read
	 * for titles, menu labels and help text.
	 */
	private Hashtable<String, String> hashTable;
	private SeatMapView ivPlane;
	/**
	 * Current seat map, which is replaced by the copy returned from PassengerSelectScreen and read
	 * when the booking is built.
	 */
	private SeatMapVO seatMapVO;
	
	/**
	 * Content keys requested from RetrieveScreenContent; repeated keys are harmless because
	 * lookups go by key.
	 */
	private final String[] content_identifier = {
													"seatmap_selectedseatsscreen",
													"global_buttonText_back",
													"global_menuLabel_done",
													"seatmap_passengerselectscreen_header",
													"seatmap_passengerselectscreen",
													"seatmap_selected_seats_title",
													"seatmap_text_confirm",
													"global_buttonText_back",
													"seatmapScreen_fpseatmaprs",
													"global_alertText_Ok",
													"global_screentitle_cheapoair",
													"global_menuLabel_done",
													"global_buttonText_back",
													"seatmap_title",
													"global_menuLabel_submit"
												};
	
	int requestCode;
	/**
	 * Kept from the launch intent so manageBackPressed can give its seat map listing back to
	 * SeatStatusScreen.
	 */
	SeatStatusDataVO seatStatusDataVO;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState, R.layout.seatmap_screen);
		
		this.hashTable = null;
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		
		// Both column-header images are handed to the seat map view and then raised above it so
		// they are drawn on top.
		ImageView columns = (ImageView)findViewById(R.id.planeColumnView);
		ImageView staticColumns = (ImageView)findViewById(R.id.planeStaticColumnView);
		
		this.seatMapVO = null;
		Intent myIntent = getIntent();
		Bundle b = myIntent.getExtras();
		
		if (b != null) {
			// The caller must put a SeatStatusDataVO under "INIT_DATA"; when its seat map is null,
			// the seat map view is left unbound.
			this.seatStatusDataVO = (SeatStatusDataVO)b.get("INIT_DATA");
			
			this.seatMapVO = seatStatusDataVO.getSeatMapVO();
			
			if(seatMapVO != null)
			{
				ivPlane = (SeatMapView)findViewById(R.id.ivPlane);
				ivPlane.setFocusable(true);
				ivPlane.setFocusableInTouchMode(true);
				ivPlane.handColumns(staticColumns, columns);
				ivPlane.handSeatMapVO(this.seatMapVO);
				ivPlane.handActivity(this);
				staticColumns.bringToFront();
				((LinearLayout)columns.getParent()).bringToFront();
			}
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		setHelpText(this.hashTable.get("feedbackScreen_helpText"));
	}
	
	@Override
	public void dInitMemory() {
	}

	/**
	 * Starts PassengerSelectScreen for a result with the given selection, so onActivityResult
	 * receives the updated seat map.
	 */
	public void receiveData(PassengerSelectVO passengerSelectVO)
	{

		Intent intent = new Intent(this, PassengerSelectScreen.class);

		Bundle bundle = new Bundle();
		bundle.putInt("SCREEN_TYPE", 1);
		bundle.putString("SCREEN_TITLE",
				this.hashTable.get("seatmap_passengerselectscreen"));
		bundle.putString("MENU_LABEL",
				this.hashTable.get("global_menuLabel_done"));
		bundle.putString("SCREEN_HEADING",
				this.hashTable.get("seatmap_passengerselectscreen_header"));
		bundle.putBoolean("NAVIGATE_TO_HOME", false);
		bundle.putString("NAVIGATION_LABEL",
			this.hashTable.get("global_buttonText_back"));

		bundle.putBoolean("HIDE_BACK_BUTTON", false);
			// The selection goes under "INIT_DATA", the same key that onActivityResult reads the
			// returned seat map from.
			intent.putExtra("INIT_DATA", passengerSelectVO);
		
		intent.putExtras(bundle);
		
		this.startActivityForResult(intent, requestCode);

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// When no extras come back, the previous seatMapVO is kept and the view is bound to it
		// again.
		if (data != null)
		{

			Intent myIntent = data;
			Bundle b = myIntent.getExtras();
			if (b != null)
			{

				this.seatMapVO = (SeatMapVO) b.get("INIT_DATA");

			}
		}
		// The view is bound again because the seat map object may have been replaced, and Reset is
		// called only after the new one is handed over.
		ImageView columns = (ImageView)findViewById(R.id.planeColumnView);
		ImageView staticColumns = (ImageView)findViewById(R.id.planeStaticColumnView);
		
		ivPlane = (SeatMapView)findViewById(R.id.ivPlane);
		ivPlane.setFocusable(true);
		ivPlane.setFocusableInTouchMode(true);
		ivPlane.handColumns(staticColumns, columns);
		ivPlane.handSeatMapVO(this.seatMapVO);
		ivPlane.handActivity(this);
		staticColumns.bringToFront();
		((LinearLayout)columns.getParent()).bringToFront();
		ivPlane.Reset();

		// Any result other than RESULT_CANCELED switches the main menu label to the confirm
		// text.
		if(resultCode != RESULT_CANCELED)
		{
			tvMainMenuLabel.setText(hashTable.get("seatmap_text_confirm"));
		}
	}
	
	
	/**
	 * Builds a BookSeatVO from each changed entry that has a traveler and a non-empty seat code;
	 * isBooked becomes true only when a matching flight detail is found.
	 */
	@Override
	protected void onMainMenuClicked() 
	{
		super.onMainMenuClicked();
		BookSeatVO bookSeatVO = new BookSeatVO();
		bookSeatVO.setGUID(this.seatMapVO.getGUID());
		bookSeatVO.isBooked = false;
		String flightName = this.seatMapVO.getFpSeatMap().getFlightName();
		if(this.seatMapVO.getChangedList() != null){
		for(int i = 0; i < this.seatMapVO.getChangedList().size();i++)
		{
			if(this.seatMapVO.getChangedList().get(i) != null)
			{
				Traveler t = this.seatMapVO.getChangedList().get(i).getTraveler();
				if(t != null && this.seatMapVO.getChangedList().get(i).getSeat() != null && !this.seatMapVO.getChangedList().get(i).getSeat().equalsIgnoreCase(""))
				{
					// The row is every character but the last and the column is the last, so "12C"
					// gives row "12" and column "C", while a one-character code gives an empty
					// row.
					String seatRow = this.seatMapVO.getChangedList().get(i).getSeat().substring(0, this.seatMapVO.getChangedList().get(i).getSeat().length()-1);
					String seatColumn = this.seatMapVO.getChangedList().get(i).getSeat().substring(this.seatMapVO.getChangedList().get(i).getSeat().length() - 1);
					
					bookSeatVO.getSeatDetails().add(new FPSeatDetails(
							flightName
						,	this.seatMapVO.getFpSeatMap().getFlightNo()
						,	t.getFirstName()
						,	t.getLastName()
						,	t.getMiddleInitial()
						,	this.seatMapVO.getChangedList().get(i).getSeatType()
						,	seatRow
						,	seatColumn
					));
					// The name is "First M Last", or "First Last" when the middle initial is null
					// or empty, and it is matched against the flight details' passenger names.
					String paxName = t.getFirstName();
					if(t.getMiddleInitial() != null && !t.getMiddleInitial().equalsIgnoreCase(""))
					{
						paxName += " " + t.getMiddleInitial();
					}
					paxName += " " + t.getLastName();
					
					// Only details with the same flight number, compared ignoring case, are
					// considered; a detail is added when its passenger name matches or its seat
					// number equals the column followed by the row, for example "C12".
					for(FPFlightDetail fp :this.seatMapVO.getFlightDetails())
					{
						if(fp != null && fp.getFlightNumer() != null && this.seatMapVO.getFpSeatMap().getFlightNo() != null && fp.getFlightNumer().equalsIgnoreCase(this.seatMapVO.getFpSeatMap().getFlightNo()))
						{
							if(fp.getPaxName() != null &&  fp.getSeatNo() != null && (fp.getPaxName().equalsIgnoreCase(paxName) || fp.getSeatNo().equalsIgnoreCase(seatColumn+seatRow)))
							{
								bookSeatVO.getFlightDetails().add(fp);
								bookSeatVO.isBooked = true;
							}
						}
					}
				}
				
			}
		}
		}
		
	// show the selected seats screen when any seat was chosen, otherwise go back to the seat status screen
		if(bookSeatVO.getSeatDetails() != null && bookSeatVO.getSeatDetails().size()>0)
		{
		SelectedSeatsScreen selectedSeatsScreen = new SelectedSeatsScreen();
		
		AbstractMediator.pushScreen(this,
				selectedSeatsScreen, SCREEN_WITH_HELP_MENU,
				this.hashTable.get("seatmap_selectedseatsscreen"), 
				this.hashTable.get("seatmap_selected_seats_title"), this.hashTable.get("global_menuLabel_submit"), false,
				false, this.hashTable.get("global_buttonText_back"), bookSeatVO);
		}
		else
		{
			this.manageBackPressed();
		}
	}

	@Override
	
	protected void rightMenuClicked()
	{
		// Opens the help screen as a plain activity, with no result expected.
		Intent ccintent = new Intent(SeatMapScreen.this, SeatMapHelpScreen.class);
		startActivity(ccintent);
	}
	
	/**
	 * Pushes SeatStatusScreen with the listing from the launch data, then calls popScreen on this
	 * screen.
	 */
	void manageBackPressed()
	{
		SeatStatusScreen seatStatusScreen = new SeatStatusScreen();
	
		AbstractMediator.pushScreen(this.instance,
				seatStatusScreen,
				SCREEN_WITH_HELP_MENU,
				"seatStatusScreen",
				hashTable.get("seatmap_title"),
				
				hashTable.get("global_menuLabel_done"),
				false,
				false,
				hashTable.get("global_buttonText_back"),
				this.seatStatusDataVO.getSeatMapListingVO());
		AbstractMediator.popScreen(this.instance);
	}
	@Override
	protected void manageBackButtonClicked() {
		this.manageBackPressed();
		
	}
	
	
	
	
}

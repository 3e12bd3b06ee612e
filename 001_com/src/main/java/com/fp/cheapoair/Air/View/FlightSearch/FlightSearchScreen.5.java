package com.fp.cheapoair.Air.View.FlightSearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SelectTravelDateSO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.LocationDetailsAsyncTask;
import com.fp.cheapoair.Base.View.BaseScreen;
import java.util.Hashtable;

/**
 * The flight search screen. It also receives location results through LocationDetailsListner.
 */
public class FlightSearchScreen extends BaseScreen implements LocationDetailsAsyncTask.LocationDetailsListner {

	/**
	 * This is passed as the trip type to every multicity date picker. It starts as "Round Trip"
	 * until something else changes it.
	 */
	String travelTripType = "Round Trip";
	boolean isMainMenuClicked = false;

	//Hashtable <screenLable,screenLabelText>
	Hashtable<String, String> hashTable = null;

	TextView txt_multicity_addButton;
	TextView txt_multicity_deleteButton;

	RelativeLayout layout_multicity_segment3;
	RelativeLayout layout_multicity_segment6;

	ImageView img_multicity_departAirportBadge1;
	ImageView img_multicity_departDateBadge1;
	ImageView img_multicity_returnAirportBadge1;

	ImageView img_multicity_departAirportBadge2;
	ImageView img_multicity_departDateBadge2;
	ImageView img_multicity_returnAirportBadge2;

	ImageView img_multicity_departAirportBadge3;
	ImageView img_multicity_departDateBadge3;
	ImageView img_multicity_returnAirportBadge3;

	ImageView img_multicity_departAirportBadge4;
	ImageView img_multicity_departDateBadge4;
	ImageView img_multicity_returnAirportBadge4;

	ImageView img_multicity_departAirportBadge5;
	ImageView img_multicity_departDateBadge5;
	ImageView img_multicity_returnAirportBadge5;

	ImageView img_multicity_departAirportBadge6;
	ImageView img_multicity_departDateBadge6;
	ImageView img_multicity_returnAirportBadge6;

	/**
	 * "N/A" marks a segment whose date has not been chosen. The date handlers compare against it
	 * with equalsIgnoreCase, so these fields must never be null or a click will throw.
	 */
	String multicityDepart_date1 = "N/A";
	/**
	 * The time defaults to "11 AM" until a time is chosen. Unlike the date, it is never checked
	 * for "N/A".
	 */
	String multicityDepart_time1 = "11 AM";
	String multicityReturn_date1 = "N/A";
	String multicityReturn_time1 = "11 AM";

	String multicityDepart_date2 = "N/A";
	String multicityDepart_time2 = "11 AM";
	String multicityReturn_date2 = "N/A";
	String multicityReturn_time2 = "11 AM";

	String multicityDepart_date3 = "N/A";
	String multicityDepart_time3 = "11 AM";
	String multicityReturn_date3 = "N/A";
	String multicityReturn_time3 = "11 AM";

	String multicityDepart_date4 = "N/A";
	String multicityDepart_time4 = "11 AM";
	String multicityReturn_date4 = "N/A";
	String multicityReturn_time4 = "11 AM";

	String multicityDepart_date5 = "N/A";
	String multicityDepart_time5 = "11 AM";
	String multicityReturn_date5 = "N/A";
	String multicityReturn_time5 = "11 AM";

	String multicityDepart_date6 = "N/A";
	String multicityDepart_time6 = "11 AM";
	String multicityReturn_date6 = "N/A";
	String multicityReturn_time6 = "11 AM";


	
	/**
	 * Sets the add and delete buttons' visibility from which segment rows are showing, and
	 * (re)binds all eighteen badge listeners and both buttons. setOnClickListener replaces any
	 * earlier listener, so calling this again does not stack handlers. The handlers read the date
	 * and time fields when clicked, not when bound, so later edits to those fields are picked up.
	 */
	void manageMulticity()
	{
		// Segment 6 is the last row, so once it is visible no further flight can be added.
		if (layout_multicity_segment6.getVisibility()== View.VISIBLE)
		{
			txt_multicity_addButton.setVisibility(View.INVISIBLE);
		}else
		{
			txt_multicity_addButton.setVisibility(View.VISIBLE);
		}
		
		// This only ever shows the delete button and never hides it here. Once segment 3 is
		// visible, the delete button is made visible.
		if (layout_multicity_segment3.getVisibility()== View.VISIBLE)
		{
			txt_multicity_deleteButton.setVisibility(View.VISIBLE);
		}
		
		//Departure Airport Badge 1
		img_multicity_departAirportBadge1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Every badge and button handler does nothing while isMainMenuClicked is true, so
				// no second screen is pushed while the main menu is open.
				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Depart", 10);
				}

			}
		});



		//Return Airport Badge 1
		img_multicity_returnAirportBadge1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Return", 11);

				}

			}
		});

		//Departure date for segment 1
		img_multicity_departDateBadge1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// Segment 1 has nothing earlier to fall back on, so it always passes its own
					// values, even "N/A".
					SelectTravelDateSO selected_dateValue = new SelectTravelDateSO();

					selected_dateValue.setDateType("Depart");
					selected_dateValue.setTripType(travelTripType);
					selected_dateValue.setDepartDate(multicityDepart_date1);
					selected_dateValue.setDepartTime(multicityDepart_time1);
					selected_dateValue.setReturnDate(multicityReturn_date1);
					selected_dateValue.setReturnTime(multicityReturn_time1);

					SelectTravelDateScreen dateAndTimePicker = new SelectTravelDateScreen();
					// Each segment's badges use their own request codes. Segment n uses 3n+6 for
					// the date, 3n+7 for the depart airport and 3n+8 for the return airport. For
					// example, segment 1 gets 9, 10 and 11, and segment 4 gets 18, 19 and 20. The
					// labels come from hashTable, which starts as null and must be filled before
					// any date badge is clicked.
					AbstractMediator.pushCompendiumScreen(
							instance,
							dateAndTimePicker,
							4,
							hashTable
									.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_menuLabel_done"),
							hashTable
									.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_buttonText_back"),
							selected_dateValue, 9,
							"help text goes here....");
				}
			}
		});


		//Departure Airport Badge 2 
		img_multicity_departAirportBadge2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Depart", 13);
				}

			}
		});



		//Return Airport Badge 2
		img_multicity_returnAirportBadge2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Return", 14);

				}

			}
		});

		//Departure date for segment 2
		img_multicity_departDateBadge2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// This object is created before the branch, so in the all-unset case it is
					// pushed with nothing set.
					SelectTravelDateSO selected_dateValue = new SelectTravelDateSO();

					// Segment 2's date has not been picked yet ("N/A"), so the picker opens on
					// segment 1's values instead. If segment 1 is also "N/A", none of the setters
					// run and the picker gets a bare SelectTravelDateSO with no date type or trip
					// type.
					if(multicityDepart_date2.equalsIgnoreCase("N/A"))
					{
						if(!multicityDepart_date1.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDateType("Depart");
							selected_dateValue.setTripType(travelTripType);
							selected_dateValue.setDepartDate(multicityDepart_date1);
							selected_dateValue.setDepartTime(multicityDepart_time1);
							selected_dateValue.setReturnDate(multicityReturn_date1);
							selected_dateValue.setReturnTime(multicityReturn_time1);
						}
					}else
					{
						selected_dateValue.setDateType("Depart");
						selected_dateValue.setTripType(travelTripType);
						selected_dateValue.setDepartDate(multicityDepart_date2);
						selected_dateValue.setDepartTime(multicityDepart_time2);
						selected_dateValue.setReturnDate(multicityReturn_date2);
						selected_dateValue.setReturnTime(multicityReturn_time2);
					}

					SelectTravelDateScreen dateAndTimePicker = new SelectTravelDateScreen();
					AbstractMediator.pushCompendiumScreen(
							instance,
							dateAndTimePicker,
							4,
							hashTable
							.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_menuLabel_done"),
							hashTable
							.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_buttonText_back"),
							selected_dateValue, 12,
							"help text goes here....");
				}
			}
		});


		//Departure Airport Badge 3
		img_multicity_departAirportBadge3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Depart", 16);
				}

			}
		});



		//Return Airport Badge 3
		img_multicity_returnAirportBadge3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Return", 17);

				}

			}
		});

		//Departure date for segment 3
		img_multicity_departDateBadge3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					SelectTravelDateSO selected_dateValue = new SelectTravelDateSO();


					// For segments 3 to 6, "Depart" and the trip type are always set, whichever
					// segment the dates are copied from.
					selected_dateValue.setDateType("Depart");
					selected_dateValue.setTripType(travelTripType);

					// Segment 3 falls back to the nearest earlier segment that has a date: segment
					// 2 if set, otherwise segment 1. Segment 1 is used even when it is still
					// "N/A". Date type and trip type are set before the branch, so they are always
					// filled in here.
					if(multicityDepart_date3.equalsIgnoreCase("N/A"))
					{
						if(!multicityDepart_date2.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDepartDate(multicityDepart_date2);
							selected_dateValue.setDepartTime(multicityDepart_time2);
							selected_dateValue.setReturnDate(multicityReturn_date2);
							selected_dateValue.setReturnTime(multicityReturn_time2);
						}else
						{
							selected_dateValue.setDepartDate(multicityDepart_date1);
							selected_dateValue.setDepartTime(multicityDepart_time1);
							selected_dateValue.setReturnDate(multicityReturn_date1);
							selected_dateValue.setReturnTime(multicityReturn_time1);
						}
						
					}else
					{
						selected_dateValue.setDepartDate(multicityDepart_date3);
						selected_dateValue.setDepartTime(multicityDepart_time3);
						selected_dateValue.setReturnDate(multicityReturn_date3);
						selected_dateValue.setReturnTime(multicityReturn_time3);
					}
					

					SelectTravelDateScreen dateAndTimePicker = new SelectTravelDateScreen();
					AbstractMediator.pushCompendiumScreen(
							instance,
							dateAndTimePicker,
							4,
							hashTable
									.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_menuLabel_done"),
							hashTable
									.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_buttonText_back"),
							selected_dateValue, 15,
							"help text goes here....");
				}
			}
		});


		//Departure Airport Badge 4
		img_multicity_departAirportBadge4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Depart", 19);
				}

			}
		});



		//Return Airport Badge 4
		img_multicity_returnAirportBadge4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Return", 20);

				}

			}
		});

		//Departure date for segment 4
		img_multicity_departDateBadge4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					SelectTravelDateSO selected_dateValue = new SelectTravelDateSO();
					selected_dateValue.setDateType("Depart");
					selected_dateValue.setTripType(travelTripType);

					// The same fallback, one step deeper. If segment 4 is unset, it checks 3, then
					// 2, then segment 1 unconditionally. For example, with 2 set and 3 unset, the
					// picker opens on segment 2's dates.
					if(multicityDepart_date4.equalsIgnoreCase("N/A"))
					{

						if(!multicityDepart_date3.equalsIgnoreCase("N/A"))
						{							
							selected_dateValue.setDepartDate(multicityDepart_date3);
							selected_dateValue.setDepartTime(multicityDepart_time3);
							selected_dateValue.setReturnDate(multicityReturn_date3);
							selected_dateValue.setReturnTime(multicityReturn_time3);
						}else if(!multicityDepart_date2.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDepartDate(multicityDepart_date2);
							selected_dateValue.setDepartTime(multicityDepart_time2);
							selected_dateValue.setReturnDate(multicityReturn_date2);
							selected_dateValue.setReturnTime(multicityReturn_time2);
						}else
						{
							selected_dateValue.setDepartDate(multicityDepart_date1);
							selected_dateValue.setDepartTime(multicityDepart_time1);
							selected_dateValue.setReturnDate(multicityReturn_date1);
							selected_dateValue.setReturnTime(multicityReturn_time1);
						}

					}else
					{
						selected_dateValue.setDepartDate(multicityDepart_date4);
						selected_dateValue.setDepartTime(multicityDepart_time4);
						selected_dateValue.setReturnDate(multicityReturn_date4);
						selected_dateValue.setReturnTime(multicityReturn_time4);
					}
					

					SelectTravelDateScreen dateAndTimePicker = new SelectTravelDateScreen();
					AbstractMediator.pushCompendiumScreen(
							instance,
							dateAndTimePicker,
							4,
							hashTable
							.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_menuLabel_done"),
							hashTable
							.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_buttonText_back"),
							selected_dateValue, 18,
							"help text goes here....");
				}
			}
		});



		//Departure Airport Badge 5
		img_multicity_departAirportBadge5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Depart", 22);
				}

			}
		});


		//Return Airport Badge 5
		img_multicity_returnAirportBadge5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Return", 23);

				}

			}
		});

		//Departure date for segment 5
		img_multicity_departDateBadge5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					SelectTravelDateSO selected_dateValue = new SelectTravelDateSO();
					selected_dateValue.setDateType("Depart");
					selected_dateValue.setTripType(travelTripType);

					// The fallback chain for segment 5 checks 4, 3 and 2 in that order, then ends
					// on segment 1 whatever its value.
					if(multicityDepart_date5.equalsIgnoreCase("N/A"))
					{
						if(!multicityDepart_date4.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDepartDate(multicityDepart_date4);
							selected_dateValue.setDepartTime(multicityDepart_time4);
							selected_dateValue.setReturnDate(multicityReturn_date4);
							selected_dateValue.setReturnTime(multicityReturn_time4);
						}else if(!multicityDepart_date3.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDepartDate(multicityDepart_date3);
							selected_dateValue.setDepartTime(multicityDepart_time3);
							selected_dateValue.setReturnDate(multicityReturn_date3);
							selected_dateValue.setReturnTime(multicityReturn_time3);
						}else if(!multicityDepart_date2.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDepartDate(multicityDepart_date2);
							selected_dateValue.setDepartTime(multicityDepart_time2);
							selected_dateValue.setReturnDate(multicityReturn_date2);
							selected_dateValue.setReturnTime(multicityReturn_time2);
						}else
						{
							selected_dateValue.setDepartDate(multicityDepart_date1);
							selected_dateValue.setDepartTime(multicityDepart_time1);
							selected_dateValue.setReturnDate(multicityReturn_date1);
							selected_dateValue.setReturnTime(multicityReturn_time1);
						}
						
					}else
					{
						selected_dateValue.setDepartDate(multicityDepart_date5);
						selected_dateValue.setDepartTime(multicityDepart_time5);
						selected_dateValue.setReturnDate(multicityReturn_date5);
						selected_dateValue.setReturnTime(multicityReturn_time5);
					}
					

					SelectTravelDateScreen dateAndTimePicker = new SelectTravelDateScreen();
					AbstractMediator.pushCompendiumScreen(
							instance,
							dateAndTimePicker,
							4,
							hashTable
							.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_menuLabel_done"),
							hashTable
							.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_buttonText_back"),
							selected_dateValue, 21,
							"help text goes here....");
				}
			}
		});


		//Departure Airport Badge 6
		img_multicity_departAirportBadge6.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Depart", 25);
				}

			}
		});



		//Return Airport Badge 6
		img_multicity_returnAirportBadge6.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					// To Call the Select Airport Screen.
					CallSelectAirportScreen("Return", 26);

				}

			}
		});

		//Departure date for segment 6
		img_multicity_departDateBadge6.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {

					SelectTravelDateSO selected_dateValue = new SelectTravelDateSO();
					selected_dateValue.setDateType("Depart");
					selected_dateValue.setTripType(travelTripType);

					// The fallback chain for segment 6 checks 5, 4, 3 and 2, then segment 1. Each
					// added segment needs one more else-if at the front of its own chain.
					if(multicityDepart_date6.equalsIgnoreCase("N/A"))
					{
						if(!multicityDepart_date5.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDepartDate(multicityDepart_date5);
							selected_dateValue.setDepartTime(multicityDepart_time5);
							selected_dateValue.setReturnDate(multicityReturn_date5);
							selected_dateValue.setReturnTime(multicityReturn_time5);
						}else if(!multicityDepart_date4.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDepartDate(multicityDepart_date4);
							selected_dateValue.setDepartTime(multicityDepart_time4);
							selected_dateValue.setReturnDate(multicityReturn_date4);
							selected_dateValue.setReturnTime(multicityReturn_time4);
						}else if(!multicityDepart_date3.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDepartDate(multicityDepart_date3);
							selected_dateValue.setDepartTime(multicityDepart_time3);
							selected_dateValue.setReturnDate(multicityReturn_date3);
							selected_dateValue.setReturnTime(multicityReturn_time3);
						}else if(!multicityDepart_date2.equalsIgnoreCase("N/A"))
						{
							selected_dateValue.setDepartDate(multicityDepart_date2);
							selected_dateValue.setDepartTime(multicityDepart_time2);
							selected_dateValue.setReturnDate(multicityReturn_date2);
							selected_dateValue.setReturnTime(multicityReturn_time2);
						}else
						{
							selected_dateValue.setDepartDate(multicityDepart_date1);
							selected_dateValue.setDepartTime(multicityDepart_time1);
							selected_dateValue.setReturnDate(multicityReturn_date1);
							selected_dateValue.setReturnTime(multicityReturn_time1);
						}
						
					}else
					{
						selected_dateValue.setDepartDate(multicityDepart_date6);
						selected_dateValue.setDepartTime(multicityDepart_time6);
						selected_dateValue.setReturnDate(multicityReturn_date6);
						selected_dateValue.setReturnTime(multicityReturn_time6);
					}
					

					SelectTravelDateScreen dateAndTimePicker = new SelectTravelDateScreen();
					AbstractMediator.pushCompendiumScreen(
							instance,
							dateAndTimePicker,
							4,
							hashTable
							.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_menuLabel_done"),
							hashTable
							.get("flightSearchScreen_screenTitle_selectTravelDateScreen"),
							hashTable.get("global_buttonText_back"),
							selected_dateValue, 24,
							"help text goes here....");
				}
			}
		});


		// The add and delete buttons follow the same isMainMenuClicked guard as the badges. The
		// row changes themselves happen in addFlightClicked and deleteFlightClicked.
		txt_multicity_addButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {
					addFlightClicked();
				}

			}
		});

		txt_multicity_deleteButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (isMainMenuClicked == false) {
					deleteFlightClicked();
				}

			}
		});

	}

}

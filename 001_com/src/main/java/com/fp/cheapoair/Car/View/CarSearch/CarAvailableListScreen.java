/*
 * Activity that lists the rental cars returned by a car search, ordered by price, car class or
 * agency, under a fixed header that names the group of the topmost visible row. onCreate reads the
 * screen input from the "INIT_DATA" extra, formats the pickup and drop-off text, and loads the
 * cached search result and the per-order key lists with readSerilizableData. Each onResume
 * rebuilds the adapter's rows from the key list for currentSortingKeys; if any input is missing it
 * shows a session-timeout alert instead. Tapping a row or the main menu builds a CarDetailsSO and
 * launches CarDetailsMediator. The sort button opens a sort screen, and onActivityResult stores
 * the chosen order for the next onResume to apply; the adapter and the activity share the mData
 * list.
 */
package com.fp.cheapoair.Car.View.CarSearch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.Domain.AvailableCar.AvailableCarScreenSO;
import com.fp.cheapoair.Car.Domain.AvailableCar.CarAvailableSortBySO;
import com.fp.cheapoair.Car.Domain.AvailableCar.CarSortingListSO;
import com.fp.cheapoair.Car.Domain.CarDetails.CarDetailsSO;
import com.fp.cheapoair.Car.Domain.CarSearch.RateVO;
import com.fp.cheapoair.Car.Domain.CarSearch.VehicleAvailabilityRSVO;
import com.fp.cheapoair.Car.Domain.CarSearch.VehicleTypeVO;
import com.fp.cheapoair.Car.Mediator.CarDetailsMediator;
import com.fp.cheapoair.Car.Service.CarUtility;
import com.fp.cheapoair.R;
import com.kahuna.sdk.KahunaAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

/**
 * Row 0 of the list is always a header row, and real rates start at index 1, so every position
 * check below treats 0 as special.
 */
public class CarAvailableListScreen extends BaseScreen {

	/**
	 * Adapter over mData; it is created before setAdapter in onCreate and refilled on every
	 * onResume.
	 */
	private CarViewAdapter						mAdapter;

	/**
	 * Screen input read from the "INIT_DATA" extra; a null value leads onResume to show the
	 * session-timeout alert.
	 */
	private AvailableCarScreenSO				availableCarScreenSO;

	/**
	 * Cached search response that maps sort keys to RateVO objects and supplies the contract
	 * locator and rental dates for the details screen.
	 */
	private VehicleAvailabilityRSVO				vehicleAvailabilityRSVO;

	/**
	 * Scratch values for the row getView is binding; each getView call in the else branch
	 * overwrites both.
	 */
	private VehicleTypeVO						tempVehicleTypeVO;

	/**
	 * Active sort order; it starts as price and is kept across recreation through
	 * onSaveInstanceState.
	 */
	private int									currentSortingKeys	= CarUtility.CAR_KEY_SORT_BY_PRICE;

	/**
	 * Keys of the localized strings this screen needs; getContent resolves them into hashTable.
	 */
	private String[]							content_identifier;

	private RateVO								tempRateVO;

	/**
	 * Localized text by key; it is reloaded on each onStart and read by getMonthName, the alert
	 * and the header row.
	 */
	public Hashtable<String, String>			hashTable;

	/**
	 * Preformatted header text, built in onCreate and written to the views in onResume; saved and
	 * restored so it survives recreation.
	 */
	private String								car_pickup_location;
	private String								car_pickup_date;
	private String								car_pickup_time;
	private String								car_dropoff_date;
	private String								car_dropoff_time;
	
	/**
	 * Key lists for each sort order, loaded from the "carSorting" cache; a null list for the
	 * active order triggers the timeout alert.
	 */
	CarSortingListSO							carSortingListSO;
	private TextView							tv_car_pickup_location;
	private TextView							tv_car_pickup_date;
	private TextView							tv_car_pickup_time;
	private TextView							tv_car_dropoff_date;
	private TextView							tv_car_dropoff_time;
	private TextView							tv_car_main_separator;
	private Button								tv_car_sortby;
	private ListView							list_available_car;

	/**
	 * Guards against launching the details screen twice from fast repeated taps; reset in onStart
	 * and when the window regains focus.
	 */
	private boolean								isItemClicked		= false;
	private boolean								isMainMenuClicked	= false;
	
	/**
	 * Last tapped list position, or -1 when no row has been tapped yet; onMainMenuClicked uses it
	 * to choose which rate to open.
	 */
	int                                         previousItemSelectedPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base class is given the layout, so the findViewById calls below can run right after
		// this.
		super.onCreate(savedInstanceState, R.layout.car_available_list_screen);

		// The order of these keys does not matter; each string is looked up by name in hashTable.
		this.content_identifier = new String[] {
				"global_menuLabel_done",
				"global_buttonText_back",
				"dateScreen_monthShort_jan",
				"dateScreen_monthShort_feb",
				"dateScreen_monthShort_mar",
				"dateScreen_monthShort_apr",
				"dateScreen_monthShort_may",
				"dateScreen_monthShort_jun",
				"dateScreen_monthShort_jul",
				"dateScreen_monthShort_aug",
				"dateScreen_monthShort_sep",
				"dateScreen_monthShort_oct",
				"dateScreen_monthShort_nov",
				"dateScreen_monthShort_dec",
				"carAvailableListScreen_helpText",
				"carAvailableListScreen_sortByPrice",
				"carAvailableListScreen_sortByCarType",
				"carAvailableListScreen_sortByCarCompany",
				"carSortByAvailableFlightsScreens_helpText",
				"carSortByAvailableFlightsScreens_title",
				"global_screentitle_cheapoair",
				"global_alertText_Ok",
				"availableFlightsScreen_ErrorMsg_SeesionTimeOut",
				"carAvailableListScreen_txtLabel_dailyRate" };
		
		// The string table must be loaded before getMonthName runs further down, since the date
		// text depends on it.
		this.hashTable = RetrieveScreenContent.getContent(content_identifier,
				this);
		// Its constructor creates mData, so the list exists before any listener or onResume reads
		// it.
		this.mAdapter = new CarViewAdapter();

		Intent myIntent = getIntent();
		// The extras are cast straight to AvailableCarScreenSO; a wrong type in the intent would
		// throw a ClassCastException here.
		this.availableCarScreenSO = (AvailableCarScreenSO) myIntent.getExtras()
				.get("INIT_DATA");

		this.tv_car_pickup_location = (TextView) findViewById(R.id.car_available_screen_pickup_code);
		this.tv_car_pickup_date = (TextView) findViewById(R.id.car_available_screen_pickup_date);
		this.tv_car_pickup_time = (TextView) findViewById(R.id.car_available_screen_pickup_time);
		this.tv_car_dropoff_date = (TextView) findViewById(R.id.car_available_screen_dropoff_date);
		this.tv_car_dropoff_time = (TextView) findViewById(R.id.car_available_screen_dropoff_time);
		this.tv_car_main_separator = (TextView) findViewById(R.id.car_available_screen_saperator);
		this.tv_car_sortby = (Button) findViewById(R.id.car_available_screen_sortBy_label);
		this.list_available_car = (ListView) findViewById(R.id.car_available_screen_customise_list);

		// Values restored here are overwritten below whenever INIT_DATA is present.
		if (savedInstanceState != null) {
			// Restoring only a non-price key has the same effect as always restoring it, because
			// the field already defaults to price.
			if (savedInstanceState
					.getInt("currentSortingKeys") != CarUtility.CAR_KEY_SORT_BY_PRICE) {
				this.currentSortingKeys = savedInstanceState
						.getInt("currentSortingKeys");
			}
			this.car_pickup_location = savedInstanceState
					.getString("car_pickup_location");
			this.car_pickup_date = savedInstanceState
					.getString("car_pickup_date");
			this.car_pickup_time = savedInstanceState
					.getString("car_pickup_time");
			this.car_dropoff_date = savedInstanceState
					.getString("car_dropoff_date");
			this.car_dropoff_time = savedInstanceState
					.getString("car_dropoff_time");

		}

		// All date text and both cached objects depend on the screen input, so a null input leaves
		// them unset and onResume shows the alert.
		if (this.availableCarScreenSO != null) {
			car_pickup_location = this.availableCarScreenSO
					.getPickup_carlocationSO().getLocationDetail();
			try {
				// The date is the localized short month plus the day of month; for example, 5
				// March shows the month name for Calendar.MARCH, a space and 5.
				car_pickup_date = this.getMonthName(this.availableCarScreenSO
						.getCal_pickup_Date().get(Calendar.MONTH))
						+ " "
						+ this.availableCarScreenSO.getCal_pickup_Date().get(
								Calendar.DATE);

				// Calendar.HOUR runs 0 to 11, so 0 is shown as 12; AM_PM 0 means AM and becomes
				// "A", otherwise "P". For example, 00:30 shows hour 12, minute 30 and "A".
				car_pickup_time = ServiceUtilityFunctions
						.convertTimeValuesToTwoDigit(this.availableCarScreenSO
								.getCal_pickup_Date().get(Calendar.HOUR) == 0 ? 12
								: this.availableCarScreenSO.getCal_pickup_Date()
										.get(Calendar.HOUR))
						+ ":"
						+ ServiceUtilityFunctions
								.convertTimeValuesToTwoDigit(this.availableCarScreenSO
										.getCal_pickup_Date().get(
												Calendar.MINUTE))
						+ " "
						+ (this.availableCarScreenSO.getCal_pickup_Date().get(
								Calendar.AM_PM) == 0 ? "A" : "P");
			} catch (Exception e) {
				// Any failure while reading or formatting the pickup date shows "N/A" for both the
				// date and the time rather than stopping the screen.
				car_pickup_date = "N/A";
				car_pickup_time = "N/A";
			}
			try {
				car_dropoff_date = this.getMonthName(this.availableCarScreenSO
						.getCal_dropOffDate().get(Calendar.MONTH))
						+ " "
						+ this.availableCarScreenSO.getCal_dropOffDate().get(
								Calendar.DATE);

				car_dropoff_time = ServiceUtilityFunctions
						.convertTimeValuesToTwoDigit(this.availableCarScreenSO
								.getCal_dropOffDate().get(Calendar.HOUR) == 0 ? 12
								: this.availableCarScreenSO.getCal_dropOffDate()
										.get(Calendar.HOUR))
						+ ":"
						+ ServiceUtilityFunctions
								.convertTimeValuesToTwoDigit(this.availableCarScreenSO
										.getCal_dropOffDate().get(
												Calendar.MINUTE))
						+ " "
						+ (this.availableCarScreenSO.getCal_dropOffDate().get(
								Calendar.AM_PM) == 0 ? "A" : "P");
			} catch (Exception e) {
				car_dropoff_date = "N/A";
				car_dropoff_time = "N/A";
			}

			// Both caches are read only when the screen input exists; onResume needs all three
			// objects before it will fill the list.
			this.vehicleAvailabilityRSVO = (VehicleAvailabilityRSVO) ServiceUtilityFunctions
					.readSerilizableData("carSearchData");
			this.carSortingListSO = (CarSortingListSO) ServiceUtilityFunctions
					.readSerilizableData("carSorting");
		}

		// The listener ignores position 0 because it is the header row; the isItemClicked check
		// blocks a second launch until the flag is reset.
		this.list_available_car.setBackgroundColor(Color.LTGRAY);
		this.list_available_car
				.setOnItemClickListener(new ListView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> a, View v, int i,
							long id) {
						// Position i in the list is also index i in mData, since the adapter
						// serves mData directly.
						if (!isItemClicked && i > 0) {
							isItemClicked = true;
							previousItemSelectedPosition = i;
							CarDetailsSO carDetailsSO = new CarDetailsSO();
							// The local tempRateVO hides the field of the same name; only this
							// local value is sent to the details screen.
							RateVO tempRateVO = (RateVO) mData.get(i);
							carDetailsSO.setRateVO(tempRateVO);
							carDetailsSO
									.setContractLocatorKey(vehicleAvailabilityRSVO
											.getContractLocatorKey());
							carDetailsSO
									.setRentalDateTimeVO(vehicleAvailabilityRSVO
											.getVehRentalDateTimeVO());
							carDetailsSO
									.setEntry_point_forCars(availableCarScreenSO
											.getEntryPoint_forCars());

							// The mediator is stored in the field so dInitMemory can cancel it
							// later.
							carDetailsMediator = new CarDetailsMediator(
									CarAvailableListScreen.this);
							AbstractMediator.launchMediator(carDetailsMediator, carDetailsSO, true);
							KahunaAnalytics.trackEvent("car_selected");
						}
					}
				});

		/*
		 * Attach an OnScrollListener to the existing AbsListView (could be any
		 * subclass of AbsListView such as ListView, GridView...)
		 */
		this.list_available_car
				.setOnScrollListener(new AbsListView.OnScrollListener() {

					@Override
					public void onScroll(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
						// When the header row is the first visible row, the fixed header keeps its
						// current text.
						if (firstVisibleItem != 0) {
							updateListHeader(currentSortingKeys, (RateVO) mData
									.get(firstVisibleItem));
						}
					}

					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
					}
				});

		// The sort button only opens the sort screen; the list is reordered when the result comes
		// back and onResume runs.
		this.tv_car_sortby.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setDataForSortBy();
			}
		});
		// The price labels have to exist before setAdapter, since getView reads them as soon as
		// rows are drawn.
		this.initBucketDisplayArrays();

		// Rows are added later, in onResume; here the list starts empty.
		this.list_available_car.setAdapter(this.mAdapter);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Only the sort key and the formatted header strings are saved; the list itself is rebuilt
		// from the caches.
		savedInstanceState.putInt("currentSortingKeys",
				this.currentSortingKeys);
		savedInstanceState.putString("car_pickup_location",
				this.car_pickup_location);
		savedInstanceState.putString("car_pickup_date",
				this.car_pickup_date);
		savedInstanceState.putString("car_pickup_time",
				this.car_pickup_time);
		savedInstanceState.putString("car_dropoff_date",
				this.car_dropoff_date);
		savedInstanceState.putString("car_dropoff_time",
				this.car_dropoff_time);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Returning to this screen reopens taps and the main menu after an earlier launch.
		this.isItemClicked = false;
		this.isMainMenuClicked = false;
		this.hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		// The string table is reloaded on each start, so the help text follows the current
		// content.
		this.setHelpText(this.hashTable.get("carAvailableListScreen_helpText"));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The stored text is written to the views on every resume, which also covers values
		// restored from saved state.
		this.tv_car_pickup_location.setText(car_pickup_location);
		this.tv_car_pickup_date.setText(car_pickup_date);
		this.tv_car_pickup_time.setText(car_pickup_time);
		this.tv_car_dropoff_date.setText(car_dropoff_date);
		this.tv_car_dropoff_time.setText(car_dropoff_time);
		// The button label follows the active order; any key other than price or car type is shown
		// as agency.
		if (this.currentSortingKeys == CarUtility.CAR_KEY_SORT_BY_PRICE) {
			this.tv_car_sortby.setText("Sort By\nPrice");
		} else if (this.currentSortingKeys == CarUtility.CAR_KEY_SORT_BY_CAR_TYPE) {
			this.tv_car_sortby.setText("Sort By\nClass");
		} else {
			this.tv_car_sortby.setText("Sort By\nAgency");
		}

		// All three inputs must be present; otherwise the list stays as it is and the timeout
		// alert is shown.
		if (this.availableCarScreenSO != null
				&& this.vehicleAvailabilityRSVO != null
				&& this.carSortingListSO != null) {
			// The list is emptied first so that repeated resumes do not append duplicate rows.
			this.mAdapter.removeAll();
			if (this.currentSortingKeys == CarUtility.CAR_KEY_SORT_BY_PRICE) {
				if (this.carSortingListSO.getLstSortedKeyByPrice() != null) {
					for (int i = 0; i < this.carSortingListSO
							.getLstSortedKeyByPrice().size(); i++) {
						String key = this.carSortingListSO
								.getLstSortedKeyByPrice().get(i);
						// The first rate is added twice: index 0 becomes the header row and index
						// 1 the first real row. For keys [a, b], mData becomes [a, a, b].
						if (i == 0) {
							this.mAdapter
									.addItem(this.vehicleAvailabilityRSVO
											.getRatesVO().getRateVO(key));
						}
						this.mAdapter.addItem(this.vehicleAvailabilityRSVO
								.getRatesVO().getRateVO(key));
					}
				} else {
					// A missing key list for the active order is treated like an expired session.
					showSessionTimeOutAlert();
				}
			} else if (this.currentSortingKeys == CarUtility.CAR_KEY_SORT_BY_CAR_TYPE) {
				if (this.carSortingListSO.getListSortedKeyByCarType() != null) {
					for (int i = 0; i < this.carSortingListSO
							.getListSortedKeyByCarType().size(); i++) {
						String key = this.carSortingListSO
								.getListSortedKeyByCarType().get(i);
						if (i == 0) {
							this.mAdapter
									.addItem(this.vehicleAvailabilityRSVO
											.getRatesVO().getRateVO(key));
						}
						this.mAdapter.addItem(this.vehicleAvailabilityRSVO
								.getRatesVO().getRateVO(key));
					}
				} else {
					showSessionTimeOutAlert();
				}
			} else {
				if (this.carSortingListSO.getListSortedKeyByCarCompany() != null) {
					for (int i = 0; i < this.carSortingListSO
							.getListSortedKeyByCarCompany().size(); i++) {
						String key = this.carSortingListSO
								.getListSortedKeyByCarCompany().get(i);
						if (i == 0) {
							this.mAdapter
									.addItem(this.vehicleAvailabilityRSVO
											.getRatesVO().getRateVO(key));
						}
						this.mAdapter.addItem(this.vehicleAvailabilityRSVO
								.getRatesVO().getRateVO(key));
					}
				} else {
					showSessionTimeOutAlert();
				}
			}

			// A single notify after all rows are added redraws the list in the new order.
			this.mAdapter.notifyDataSetChanged();
		} else {
			// Every missing-data case leads to the same alert, whose only button closes this
			// screen.
			showSessionTimeOutAlert();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Regaining focus means any launched screen has returned, so both launch guards are
		// cleared.
		if (hasFocus) {
			this.isItemClicked = false;
			this.isMainMenuClicked = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * The dialog cannot be cancelled, so the user's only way out is OK, which pops this screen.
	 */
	private void showSessionTimeOutAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		// Title, message and button text all come from hashTable, so the table must be loaded
		// before this is called.
		alertDialog.setCancelable(false);
		alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));
		alertDialog.setMessage(hashTable.get("availableFlightsScreen_ErrorMsg_SeesionTimeOut"));
		alertDialog.setPositiveButton(hashTable.get("global_alertText_Ok"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// This pops the screen rather than only closing the dialog, because the
						// list has no data to show.
						AbstractMediator.popScreen(CarAvailableListScreen.this.instance);
					}
				});
		alertDialog.show();
	}

	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		// Like a row tap, the main menu opens the details of a rate; the flag keeps it to a single
		// launch until reset.
		if (!this.isMainMenuClicked) {
			isMainMenuClicked = true;
			CarDetailsSO carDetailsSO = new CarDetailsSO();
			// Nothing is launched when the list is empty.
			if (this.mData != null && this.mData.size() > 0) {
				RateVO tempRateVO = null;
				// With no earlier tap, index 0 is used; it holds the same rate as index 1, so this
				// opens the first car.
				if(previousItemSelectedPosition == -1){
				    tempRateVO = (RateVO) this.mData.get(0);
				}else if(this.mData.size() > previousItemSelectedPosition){
				    tempRateVO = (RateVO)this.mData.get(previousItemSelectedPosition);
				}else{
				    tempRateVO = (RateVO)this.mData.get(0);
				}
				// Setting isItemClicked also blocks a row tap while the details screen is opening.
				this.isItemClicked = true;
				carDetailsSO.setRateVO(tempRateVO);
				carDetailsSO.setContractLocatorKey(vehicleAvailabilityRSVO
						.getContractLocatorKey());
				carDetailsSO.setRentalDateTimeVO(vehicleAvailabilityRSVO
						.getVehRentalDateTimeVO());
				carDetailsSO.setEntry_point_forCars(availableCarScreenSO
						.getEntryPoint_forCars());

				this.carDetailsMediator = new CarDetailsMediator(this);
				AbstractMediator.launchMediator(this.carDetailsMediator, carDetailsSO, true);
				KahunaAnalytics.trackEvent("car_selected");
			}
		}
	}

	/**
	 * The current order is passed to the sort screen in the SO, and the chosen order comes back in
	 * onActivityResult.
	 */
	public void setDataForSortBy() {
		CarSortByAvailableFlightsScreens carAvailableSelectSortByScreen = new CarSortByAvailableFlightsScreens();
		CarAvailableSortBySO carAvailableSortBySO = new CarAvailableSortBySO();
		// The sort screen is given the current key so it can open with the active order selected.
		carAvailableSortBySO.setCarSortByType(this.currentSortingKeys);

		// The request code must match the check in onActivityResult.
		AbstractMediator.pushCompendiumScreen(instance,
				carAvailableSelectSortByScreen, SCREEN_TYPE_COMPENDIUM, hashTable.get("carSortByAvailableFlightsScreens_title"),
				hashTable.get("global_menuLabel_done"),
				hashTable.get("carSortByAvailableFlightsScreens_title"), hashTable.get("global_buttonText_back"),
				carAvailableSortBySO, REQUEST_CODE_CAR_SELECT_SORTBY,
				hashTable.get("carSortByAvailableFlightsScreens_helpText"));
	}

	/**
	 * This method is called after the popped activity has finished its
	 * execution.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only an OK result from the sort screen is handled; on cancel the current order stays.
		if (requestCode == REQUEST_CODE_CAR_SELECT_SORTBY && resultCode == Activity.RESULT_OK) {
			CarAvailableSortBySO carAvailableSortBySO = (CarAvailableSortBySO) intent
					.getExtras().get("INIT_DATA");
			// An unchanged order is ignored; a changed one updates the key and the label, and the
			// following onResume rebuilds the rows.
			if (this.currentSortingKeys != carAvailableSortBySO
					.getCarSortByType()) {
				this.currentSortingKeys = carAvailableSortBySO.getCarSortByType();
				if (this.currentSortingKeys == CarUtility.CAR_KEY_SORT_BY_PRICE) {
					this.tv_car_sortby.setText("Sort By\nPrice");
				} else if (this.currentSortingKeys == CarUtility.CAR_KEY_SORT_BY_CAR_TYPE) {
					this.tv_car_sortby.setText("Sort By\nClass");
				} else {
					this.tv_car_sortby.setText("Sort By\nAgency");
				}
			}
		}
	}

	/**
	 * Adapter that reads and writes the outer mData field directly, so the activity's listeners
	 * always see the rows the adapter serves.
	 */
	private class CarViewAdapter extends BaseAdapter {

		private LayoutInflater	mInflater;

		public CarViewAdapter() {
			// mData is created here, so building the adapter is what makes the list ready for use.
			mData = new ArrayList<Object>();
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public void addItem(final Object item) {
			mData.add(item);
		}

		/**
		 * The field is given a new list rather than cleared; since the activity reads mData
		 * through the same field, both sides see the new list.
		 */
		public void removeAll() {
			mData = null;
			mData = new ArrayList<Object>();
		}

		@Override
		public int getCount() {
			// The count includes the header row, so n rates give n + 1 rows.
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions are used as ids; rows have no stable id of their own.
			return position;
		}

		/**
		 * Returns true when the current row's value for the active order is greater than the
		 * previous row's, which is where a group starts. For example, price buckets 2 then 3 give
		 * true, and 3 then 3 give false.
		 */
		private boolean isItemSeparatorRequired(int sortBy,
				RateVO currentItem, RateVO previousItem) {
			boolean result = false;
			// With either rate null, no separator is drawn.
			if (currentItem != null && previousItem != null) {

				if (sortBy == CarUtility.CAR_KEY_SORT_BY_PRICE) {
					// For price, rows are compared by daily price bucket; for car type by class
					// index; otherwise by company index.
					if (currentItem.getPrice_Daily_Bucket()> previousItem
							.getPrice_Daily_Bucket()) {
						result = true;
					}
				} else if (sortBy == CarUtility.CAR_KEY_SORT_BY_CAR_TYPE) {
					if (currentItem.getCarTypeIndex()> previousItem
							.getCarTypeIndex()) {
						result = true;
					}
				} else {
					if (currentItem.getCarCompanyIndex() > previousItem
							.getCarCompanyIndex()) {
						result = true;
					}
				}
			}
			return result;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CarViewHolder holder;
			// Views are inflated only once and then reused; the holder stored in the tag saves
			// repeated findViewById calls.
			if (convertView == null) {
				holder = new CarViewHolder();
				convertView = mInflater.inflate(
						R.layout.car_available_list_item, null);
				holder.txtCarBaggage = (TextView) convertView
						.findViewById(R.id.car_available_list_item_txt_baggage);
				holder.txtCarCapacity = (TextView) convertView
						.findViewById(R.id.car_available_list_item_txt_traveler_capacity);
				holder.txtCarPrice = (TextView) convertView
						.findViewById(R.id.car_available_list_item_price);
				holder.txtCarPricePerDay = (TextView) convertView
						.findViewById(R.id.car_available_list_item_perDay);
				holder.txtCarSaperator = (TextView) convertView
						.findViewById(R.id.car_available_list_item_separator);
				holder.txtCarSimilar = (TextView) convertView
						.findViewById(R.id.car_available_list_item_txt_car_similar);
				holder.txtCarType = (TextView) convertView
						.findViewById(R.id.car_available_list_item_txt_car_type);
				holder.imgCarTypeIcon = (ImageView) convertView
						.findViewById(R.id.car_available_list_item_icon_car_type);
				holder.imgCarVendorIcon = (ImageView) convertView
						.findViewById(R.id.car_available_list_item_icon_car_company);
				holder.imglistItemarrow = (ImageView) convertView
						.findViewById(R.id.car_available_list_item_arrow);
				holder.txtEngineType = (TextView) convertView
						.findViewById(R.id.car_available_list_item_txt_Engine_type);
				holder.layoutCarSeparator = (LinearLayout) convertView
						.findViewById(R.id.car_avail_layout_for_item_separator);
				// The tag is what lets the else branch get the same holder back when the view is
				// reused.
				convertView.setTag(holder);
			} else {
				holder = (CarViewHolder) convertView.getTag();
			}

			if (holder != null) {
				// Row 0 shows only the daily-rate label, centered and bold, and hides every other
				// field.
				if (position == 0) {
					holder.txtCarBaggage.setVisibility(View.GONE);
					holder.txtCarCapacity.setVisibility(View.GONE);
					holder.txtCarPrice.setVisibility(View.GONE);
					holder.txtCarPricePerDay.setVisibility(View.GONE);
					holder.txtCarSaperator.setVisibility(View.GONE);
					holder.txtCarType.setVisibility(View.GONE);
					holder.imgCarTypeIcon.setVisibility(View.GONE);
					holder.imgCarVendorIcon.setVisibility(View.GONE);
					holder.imglistItemarrow.setVisibility(View.GONE);
					// The header row reuses txtCarSimilar for its label, so normal rows must set
					// its gravity and style back.
					holder.txtCarSimilar.setText(hashTable.get("carAvailableListScreen_txtLabel_dailyRate"));
					holder.txtCarSimilar.setGravity(Gravity.CENTER);
					holder.txtCarSimilar.setTypeface(null, Typeface.BOLD);
				} else {
					// The field is overwritten here for each row, and the calls below read it.
					tempRateVO = (RateVO) mData.get(position);
					tempVehicleTypeVO = tempRateVO.getVehicleType();
					// A reused view may come from the header row, so every field is made visible
					// again and the separator is hidden by default.
					holder.txtCarBaggage.setVisibility(View.VISIBLE);
					holder.txtCarCapacity.setVisibility(View.VISIBLE);
					holder.txtCarPrice.setVisibility(View.VISIBLE);
					holder.txtCarPricePerDay.setVisibility(View.VISIBLE);
					holder.txtCarSaperator.setVisibility(View.VISIBLE);
					holder.txtCarSimilar.setVisibility(View.VISIBLE);
					holder.txtCarSimilar.setGravity(Gravity.LEFT);
					holder.txtCarSimilar.setTypeface(null, Typeface.NORMAL);
					holder.txtCarType.setVisibility(View.VISIBLE);
					holder.imgCarTypeIcon.setVisibility(View.VISIBLE);
					holder.imgCarVendorIcon.setVisibility(View.VISIBLE);
					holder.imglistItemarrow.setVisibility(View.VISIBLE);
					// The separator starts hidden and is shown below only where a new group
					// begins.
					holder.layoutCarSeparator.setVisibility(View.GONE);

					if (position > 0) {
						// The fixed header is refreshed while drawing rows too, from the row at
						// the top of the list.
						int first_visible_position = ((AdapterView<?>) parent)
								.getFirstVisiblePosition();
						// This bounds check stops get from running past the end of mData when the
						// top position is out of range.
						if (first_visible_position < mData.size()) {
							updateListHeader(currentSortingKeys,
									(RateVO) mData
											.get(first_visible_position));
						}

						// The top visible row gets no inline separator, because the fixed header
						// already shows its group.
						if (first_visible_position != position) {
							if (isItemSeparatorRequired(currentSortingKeys,
									tempRateVO, (RateVO) mData
											.get(position - 1))) {
								holder.txtCarSaperator
										.setText(getSeparatorText(currentSortingKeys,
												tempRateVO));
								holder.layoutCarSeparator
										.setVisibility(View.VISIBLE);
							}
						}

					} else {
						updateListHeader(currentSortingKeys, tempRateVO);
					}

					// Class name and icon are used only for a two-character group code; any other
					// code shows blank text and the "def" icon.
					if (tempVehicleTypeVO.getCarTypeGroupCode() != null && tempVehicleTypeVO.getCarTypeGroupCode().length()==2) {
						holder.txtCarType.setText(CarUtility.getCarTypeName(tempVehicleTypeVO.getCarTypeGroupCode()));

						holder.imgCarTypeIcon.setImageResource(CarUtility
								.getCarTypeResorceID(getApplicationContext(), tempVehicleTypeVO.getCarTypeGroupCode()));
					} else {
						// Blank text is set here because a reused view may still hold text from
						// another row.
						holder.txtCarType.setText("");

						holder.imgCarTypeIcon.setImageResource(CarUtility
								.getCarTypeResorceID(getApplicationContext(), "def"));
					}

					// Each text field is set on both branches so that nothing left from a reused
					// row stays on screen.
					if (tempVehicleTypeVO.getCarModel() != null) {
						holder.txtCarSimilar.setText(tempVehicleTypeVO.getCarModel());
					} else {
						holder.txtCarSimilar.setText("");
					}

					// Empty or missing luggage and passenger values are shown as "-".
					if (tempVehicleTypeVO.getLuggageCapacity() != null
							&& tempVehicleTypeVO.getLuggageCapacity().length() > 0) {
						holder.txtCarBaggage
								.setText(tempVehicleTypeVO.getLuggageCapacity());
					} else {
						holder.txtCarBaggage.setText("-");
					}

					if (tempVehicleTypeVO.getPessengerCapacity() != null
							&& tempVehicleTypeVO.getPessengerCapacity().length() > 0) {
						holder.txtCarCapacity
								.setText(tempVehicleTypeVO.getPessengerCapacity());
					} else {
						holder.txtCarCapacity.setText("-");
					}

					// The price shown is the integer daily price with a "$" prefix.
					holder.txtCarPrice.setText("$"
							+ tempRateVO.getPrice_Daily_Int());

					// The vendor logo is looked up by the rate's company code.
					holder.imgCarVendorIcon.setImageResource(CarUtility
							.getCarVendorResorceID(getApplicationContext(), tempRateVO
									.getCompanyCode()));

					if (tempVehicleTypeVO.getEngine() != null
							&& tempVehicleTypeVO.getEngine().length() > 0) {
						holder.txtEngineType.setText(tempVehicleTypeVO.getEngine());
					}
				}
			}
			return convertView;
		}
	}

	/**
	 * Fills the shared CarUtility.priceDisplayBucket with labels for the price groups, one label
	 * for each bucket start value.
	 */
	private void initBucketDisplayArrays() {
		String Currency = "$";

		// Each bucket runs from its own start to the next start, and the last one has no upper
		// end. For example, starts {0, 25, 50} would give "$0 - $25", "$25 - $50" and "$50+".
		for (int i = 0; i < CarUtility.priceDailyDefaultBucket.length; i++) {
			// The last index has no next value to read, so it gets the open-ended "+" label.
			if (i < CarUtility.priceDailyDefaultBucket.length - 1) {
				String price_display = Currency
						+ CarUtility.priceDailyDefaultBucket[i] + " - "
						+ Currency
						+ CarUtility.priceDailyDefaultBucket[i + 1];
				CarUtility.priceDisplayBucket[i] = price_display;
			} else {
				String price_display = Currency
						+ CarUtility.priceDailyDefaultBucket[i] + "+";
				CarUtility.priceDisplayBucket[i] = price_display;
			}
		}
	}

	/**
	 * Sets the fixed header above the list to the group label of the given row.
	 */
	private void updateListHeader(int sortBy, RateVO firstVisibleItem) {
		tv_car_main_separator.setText(getSeparatorText(sortBy,
				firstVisibleItem));
	}

	/**
	 * Maps a rate to the label of its group: a price range, a car class or a vendor name, using
	 * the rate's bucket or index as the array index. The array is chosen by the screen's
	 * currentSortingKeys.
	 */
	private String getSeparatorText(int sortBy, RateVO listItem) {
		String result = "";

		// A null rate gives an empty label.
		if (listItem != null) {
			// The index is used without a range check, so it must fall inside the label array for
			// the active order.
			if (currentSortingKeys == CarUtility.CAR_KEY_SORT_BY_PRICE) {
				result = CarUtility.priceDisplayBucket[listItem.getPrice_Daily_Bucket()];
			} else if (currentSortingKeys == CarUtility.CAR_KEY_SORT_BY_CAR_TYPE) {
				result = CarUtility.carSizeList[listItem.getCarTypeIndex()];
			} else {
				result = CarUtility.vendorNameList[listItem.getCarCompanyIndex()];
			}
		}

		return result;
	}

	/**
	 * Holds the row's child views so a reused view can be rebound without searching its layout
	 * again.
	 */
	public class CarViewHolder {
		private TextView	txtCarSaperator, txtCarSimilar, txtCarBaggage,
				txtCarCapacity, txtCarPricePerDay, txtCarPrice, txtCarType,
				txtEngineType;
		private ImageView	imgCarTypeIcon, imgCarVendorIcon, imglistItemarrow;
		private LinearLayout layoutCarSeparator;
	}

	/**
	 * Maps a Calendar month constant (0 for January to 11 for December) to its localized short
	 * name from hashTable.
	 */
	public String getMonthName(int month) {
		String monthName;
		// The switch uses Calendar constants, so it works on the zero-based value returned by
		// get(Calendar.MONTH).
		switch (month) {
		case Calendar.JANUARY:
			monthName = hashTable.get("dateScreen_monthShort_jan");
			break;
		case Calendar.FEBRUARY:
			monthName = hashTable.get("dateScreen_monthShort_feb");
			break;
		case Calendar.MARCH:
			monthName = hashTable.get("dateScreen_monthShort_mar");
			break;
		case Calendar.APRIL:
			monthName = hashTable.get("dateScreen_monthShort_apr");
			break;
		case Calendar.MAY:
			monthName = hashTable.get("dateScreen_monthShort_may");
			break;
		case Calendar.JUNE:
			monthName = hashTable.get("dateScreen_monthShort_jun");
			break;
		case Calendar.JULY:
			monthName = hashTable.get("dateScreen_monthShort_jul");
			break;
		case Calendar.AUGUST:
			monthName = hashTable.get("dateScreen_monthShort_aug");
			break;
		case Calendar.SEPTEMBER:
			monthName = hashTable.get("dateScreen_monthShort_sep");
			break;
		case Calendar.OCTOBER:
			monthName = hashTable.get("dateScreen_monthShort_oct");
			break;
		case Calendar.NOVEMBER:
			monthName = hashTable.get("dateScreen_monthShort_nov");
			break;
		case Calendar.DECEMBER:
			monthName = hashTable.get("dateScreen_monthShort_dec");
			break;
		// Any value outside 0 to 11 gives "..." rather than a null name.
		default:
			monthName = "...";
			break;
		}
		return monthName;
	}

	/**
	 * Kept so dInitMemory can cancel a details launch that is still running.
	 */
	CarDetailsMediator	carDetailsMediator	= null;
        /**
         * Rows shared by the activity and the adapter; index 0 is the header row, and each later
         * index is a RateVO in the active order.
         */
        private ArrayList<Object> mData = null;

	/**
	 * This method is responsible to free all the memory used by this Activity
	 */
	@Override
	public void dInitMemory() {
		// Drawables are unbound from the root layout before references are dropped, so the views
		// let go of their images.
		unbindDrawables(findViewById(R.id.car_available_list_screen_main_layout));
		// A details mediator that is still running is cancelled before its reference is cleared.
		if (this.carDetailsMediator != null) {
			this.carDetailsMediator.cancel(true);
		}
		// After these assignments the screen can no longer bind rows or show text until onCreate
		// runs again.
		this.carDetailsMediator = null;
		this.mAdapter = null;
		this.availableCarScreenSO = null;
		this.vehicleAvailabilityRSVO = null;
		this.tempVehicleTypeVO = null;
		this.content_identifier = null;
		this.tempRateVO = null;
		this.hashTable = null;

		this.car_dropoff_time = null;
		this.car_dropoff_date = null;
		this.car_pickup_time = null;
		this.car_pickup_date = null;
		this.car_pickup_location = null;
		this.tv_car_pickup_location = null;
		this.tv_car_pickup_date = null;
		this.tv_car_pickup_time = null;
		this.tv_car_dropoff_date = null;
		this.tv_car_dropoff_time = null;
		this.tv_car_main_separator = null;
		this.tv_car_sortby = null;
		this.list_available_car = null;
	}
}

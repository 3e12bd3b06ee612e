/*
 * Lets the user set up a car rental search: pick-up and drop-off locations, pick-up and drop-off
 * dates and times, and optional vendor and car-size filters, and then starts the search. Clicking
 * a badge pushes a location or date selection screen with a request code. onActivityResult stores
 * the returned values in string fields, and updateActivityResult copies those fields onto the
 * labels. The fields start at sentinel texts such as "N/A", "..." and the "Select ... Point"
 * prompts, and validation, state saving and state restoring all compare against those texts, so
 * they must stay in step. onMainMenuClicked validates the input, fills an AvailableCarScreenSO and
 * passes it to a CarSearchMediator, while analytics calls and a location lookup run alongside.
 */
package com.fp.cheapoair.Car.View.CarSearch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationSelectionDB;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.LocationDetailsAsyncTask;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.LocationAutoSuggest.LocationSelectionScreenSO;
import com.fp.cheapoair.Base.Service.LocationManager.LocationService;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.LocationSelectionScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.Domain.AvailableCar.AvailableCarScreenSO;
import com.fp.cheapoair.Car.Domain.CarSearch.CarDateSelectionScreenSO;
import com.fp.cheapoair.Car.Mediator.CarSearchMediator;
import com.fp.cheapoair.Car.Service.CarUtility;
import com.fp.cheapoair.R;
import com.kahuna.sdk.KahunaAnalytics;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Implements LocationDetailsListner to receive the onLocationFetched callback from the lookup
 * started in onMainMenuClicked.
 */
public class CarSearchScreen extends BaseScreen implements LocationDetailsAsyncTask.LocationDetailsListner {

	/**
	 * Both date badges use this one code, and the result handler updates both the pick-up and the
	 * drop-off date from the returned object, whichever badge was tapped.
	 */
	public static final int REQUEST_CODE_DATE_N_TIME = 3;
	/**
	 * Pick-up and drop-off use separate codes so that onActivityResult can tell which end of the
	 * rental a returned location belongs to.
	 */
	public static final int REQUEST_CODE_SELECT_PICKUP_LOCATION = 4;
	public static final int REQUEST_CODE_SELECT_DROPOFF_LOCATION = 5;
	/**
	 * Tags passed to the location and date selection screens to say which end of the rental is
	 * being edited.
	 */
	public static final String TRAVEL_DATE_TYPE_PICKUP = "PICKUP";
	public static final String TRAVEL_DATE_TYPE_DROPOFF = "DROPOFF";

	private ImageView img_dropOffDateBadge, img_pickupDateBadge,
			img_dropLocationBadge, img_pickupLocationBadge;
	private TextView txt_pickupDate_month, txt_dropLocationName,
			txt_pickupLocationName, txt_refine_search,
			txt_dropOffDate_anytimeDay, txt_dateBadge_dropOffLabel,
			txt_dateBadge_pickupLabel, txt_pickupDate_anytimeDay,
			txt_dropOffDate_date, txt_dropOff_month, txt_pickupDate_date;
	private EditText carSizeList,  carCompanyList;
	private LocationSelectionScreenSO pickup_carlocationSO,
			dropOff_carlocationSO;
	private LocationService locationService;
	/**
	 * Passed to LocationDetailsAsyncTask and matched again in onLocationFetched, so that only this
	 * lookup updates the analytics attributes.
	 */
	private int REQUEST_CODE_LOCATION_DETAIL_FOR_KAHUNA = 1;

	/**
	 * isMainMenuClicked blocks a second search launch until the window regains focus or onStart
	 * runs. isDropOffAutoFilled stays true while the drop-off location mirrors the pick-up choice.
	 */
	private boolean isMainMenuClicked = false, isDropOffAutoFilled = true;
	private Hashtable<String, String> hashTable;
	/**
	 * Keys passed to RetrieveScreenContent.getContent to fill hashTable. The text lookups
	 * throughout this class read these keys.
	 */
	String content_identifier[] = { "carSearchScreen_helpText",
			"global_imageLabel_Pickup", "global_imageLabel_Dropoff",
			"carSearchScreen_validate_pickup_empty",
			"carSearchScreen_validate_dropoff_empty",
			"carSearchScreen_validate_pickupNdropoff_empty",
			"carDateTimeSelectionScreen_validate_beforeCurrentDate",
			"carDateTimeSelectionScreen_validate_drop_before_pickDate",
			"carLocationSelectionScreen_screenTitle_selectPickup",
			"carDateTimeSelectionScreen_screenTitle_RentalDates",
			"carLocationSelectionScreen_screenTitle_selectDropOff",
			"carDateTimeSelectionScreen_screenTitle_RentalDates",
			"global_screentitle_cheapoair", "global_alertText_Ok",
			"global_buttonText_back", "global_menuLabel_done",
			"dateScreen_monthShort_jan", "dateScreen_monthShort_feb",
			"dateScreen_monthShort_mar", "dateScreen_monthShort_apr",
			"dateScreen_monthShort_may", "dateScreen_monthShort_jun",
			"dateScreen_monthShort_jul", "dateScreen_monthShort_aug",
			"dateScreen_monthShort_sep", "dateScreen_monthShort_oct",
			"dateScreen_monthShort_nov", "dateScreen_monthShort_dec",
			"dateScreen_dayShort_mon", "dateScreen_dayShort_tue",
			"dateScreen_dayShort_wed", "dateScreen_dayShort_thu",
			"dateScreen_dayShort_fri", "dateScreen_dayShort_sat",
			"dateScreen_dayShort_sun",
			"carSearchScreen_textLabel_pickupLocationName",
			"carSearchScreen_textLabel_dropoffLocationName",
				"carSearchScreen_textLabel_refine_search",
					"carSearchScreen_textLabel_all_car_rental_companies",
			"carSearchScreen_textLabel_all_car_rental_types",
			"carSearchScreen_validate_sameCountry" };

	/**
	 * Positions chosen in the vendor and car-size dialogs. Position 0 stands for "all", and no
	 * filter is sent for it.
	 */
	private int indexCarCompanyList = 0;
	private int indexCarSizeList = 0;
	/**
	 * These prompt texts double as sentinels: isValidateScreenData and the restore in onCreate
	 * compare against these exact literals (ignoring case), so a change here must be copied there.
	 */
	private String PickupLocationDetails = "Select \"Pick-up\" Point",
			DropOffLocationDetails = "Select \"Drop-off\" Point";
	/**
	 * Display parts of the pick-up badge. The last one joins time and day name with "|". "..." and
	 * "Day" are the same fallbacks that getMonthName and getDayName return.
	 */
	private String pickup_date_month_name = "...", pickup_date_day = "..."
			, pickup_date_dateTime_dayName="10:00 AM|Day";
	/**
	 * Raw pick-up date as month-day-year separated by "-", plus the time text. "N/A" means no date
	 * has been chosen yet.
	 */
	private String pikcup_date = "N/A", pickup_time = "10:00 AM";
	private String dropOff_date_month_name = "..." ,dropOff_date_day = "..." ,
			dropOff_date_dateTime_dayName ="10:00 AM|Day";
	private String dropOff_date = "N/A", dropOff_time = "10:00 AM";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// BaseScreen's two-argument onCreate receives the layout to inflate.
		super.onCreate(savedInstanceState, R.layout.car_search_screen);

		// Created here and paired with startService/stopService in the resume and pause callbacks
		// below.
		locationService = new LocationService(this);

		img_pickupLocationBadge = (ImageView) findViewById(R.id.car_srch_background_pickup_location);
		img_dropLocationBadge = (ImageView) findViewById(R.id.car_srch_background_dropOff_location);
		img_pickupDateBadge = (ImageView) findViewById(R.id.car_srch_background_pickup_date);
		img_dropOffDateBadge = (ImageView) findViewById(R.id.car_srch_background_drofOff_date);

		txt_refine_search = (TextView) findViewById(R.id.car_srch_text_label_refineSearch);

		txt_pickupLocationName = (TextView) findViewById(R.id.car_srch_from_pickupPoint_name);
		txt_pickupDate_month = (TextView) findViewById(R.id.car_srch_text_from_pickup_month);
		txt_pickupDate_date = (TextView) findViewById(R.id.car_srch_text_from_pickup_date);
		txt_pickupDate_anytimeDay = (TextView) findViewById(R.id.car_srch_text_from_pickup_anytimeDay);
		txt_dateBadge_pickupLabel = (TextView) findViewById(R.id.car_srch_text_pickup);

		txt_dropLocationName = (TextView) findViewById(R.id.car_srch_to_dropPoint_name);
		txt_dropOff_month = (TextView) findViewById(R.id.car_srch_text_dropOff_month);
		txt_dropOffDate_date = (TextView) findViewById(R.id.car_srch_text_dropOff_date);
		txt_dropOffDate_anytimeDay = (TextView) findViewById(R.id.car_srch_text_dropOff_anytimeDay);
		txt_dateBadge_dropOffLabel = (TextView) findViewById(R.id.car_srch_txt_dropOff);

		carCompanyList = (EditText) findViewById(R.id.car_search_screen_dropdown_carCompanylist);
		carSizeList = (EditText) findViewById(R.id.car_search_screen_dropdown_carSizelist);

		manageCarClicks();

		// Texts must be loaded before the labels below are filled and before any badge click reads
		// hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		// These initial location labels come from the content table; onStart's call to
		// updateActivityResult later overwrites them with PickupLocationDetails and
		// DropOffLocationDetails.
		txt_pickupLocationName.setText(hashTable
        .get("carSearchScreen_textLabel_pickupLocationName"));
    txt_pickupDate_month.setText(pickup_date_month_name);
    txt_pickupDate_date.setText(pickup_date_day);
    txt_pickupDate_anytimeDay.setText(pickup_date_dateTime_dayName);

    txt_dropLocationName.setText(hashTable
        .get("carSearchScreen_textLabel_dropoffLocationName"));
    txt_dropOff_month.setText(dropOff_date_month_name);
    txt_dropOffDate_date.setText(dropOff_date_day);
    txt_dropOffDate_anytimeDay.setText(dropOff_date_dateTime_dayName);

    txt_refine_search.setText(hashTable.get("carSearchScreen_textLabel_refine_search"));
    carCompanyList.setText(hashTable.get("carSearchScreen_textLabel_all_car_rental_companies"));
    carSizeList.setText(hashTable.get("carSearchScreen_textLabel_all_car_rental_types"));

    // setup onTouch on the EditText, handle on ACTION_UP
    carCompanyList.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP opens the list, so one tap gives one dialog call rather than one per down
        // or move event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
          carCompanyList.setFocusableInTouchMode(true); // make it focusable
          carCompanyList.requestFocus(); // and first in focus

          manageCarCompanyList();
        }

        // Returning true consumes every touch event, so the EditText's own touch handling does not
        // run and the list dialog is the only response.
        return true;
      }
    });

    // setup onTouch on the EditText, handle on ACTION_UP
    carSizeList.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          carSizeList.setFocusableInTouchMode(true); // make it focusable
          carSizeList.requestFocus(); // and first in focus
          manageCarSizeList();
           
        }

        return true;
      }
    });

    // Each saved value replaces its field only when it differs from the declared default, and the
    // ints only when they are non-zero. The restored values reach the views in onStart through
    // updateActivityResult.
    if (savedInstanceState != null) {

      isMainMenuClicked = savedInstanceState.getBoolean("isMainMenuClicked");
      isDropOffAutoFilled = savedInstanceState.getBoolean("isDropOffAutoFilled");

      if (!savedInstanceState.getString("PickupLocationDetails").equalsIgnoreCase(
          "Select \"Pick-up\" Point"))
        PickupLocationDetails = savedInstanceState.getString("PickupLocationDetails");

      if (!savedInstanceState.getString("DropOffLocationDetails").equalsIgnoreCase(
          "Select \"Drop-off\" Point"))
        DropOffLocationDetails = savedInstanceState.getString("DropOffLocationDetails");

      if (!savedInstanceState.getString("pickup_date_month_name").equalsIgnoreCase("..."))
        pickup_date_month_name = savedInstanceState.getString("pickup_date_month_name");

      if (!savedInstanceState.getString("pickup_date_day").equalsIgnoreCase("..."))
        pickup_date_day = savedInstanceState.getString("pickup_date_day");

      if (!savedInstanceState.getString("pickup_date_dateTime_dayName").equalsIgnoreCase(
          "10:00 AM|Day"))
        pickup_date_dateTime_dayName = savedInstanceState.getString("pickup_date_dateTime_dayName");

      if (!savedInstanceState.getString("pikcup_date").equalsIgnoreCase("N/A"))
        pikcup_date = savedInstanceState.getString("pikcup_date");

      if (!savedInstanceState.getString("pickup_time").equalsIgnoreCase("10:00 AM"))
        pickup_time = savedInstanceState.getString("pickup_time");

      if (!savedInstanceState.getString("dropOff_date_month_name").equalsIgnoreCase("..."))
        dropOff_date_month_name = savedInstanceState.getString("dropOff_date_month_name");

      if (!savedInstanceState.getString("dropOff_date_day").equalsIgnoreCase("..."))
        dropOff_date_day = savedInstanceState.getString("dropOff_date_day");

      if (!savedInstanceState.getString("dropOff_date_dateTime_dayName").equalsIgnoreCase(
          "10:00 AM|Day"))
        dropOff_date_dateTime_dayName = savedInstanceState.getString("dropOff_date_dateTime_dayName");

      if (!savedInstanceState.getString("dropOff_date").equalsIgnoreCase("N/A"))
        dropOff_date = savedInstanceState.getString("dropOff_date");

      if (!savedInstanceState.getString("dropOff_time").equalsIgnoreCase("10:00 AM"))
        dropOff_time = savedInstanceState.getString("dropOff_time");

      if (savedInstanceState.getInt("indexCarCompanyList") != 0)
        indexCarCompanyList = savedInstanceState.getInt("indexCarCompanyList");

      if (savedInstanceState.getInt("indexCarSizeList") != 0)
        indexCarSizeList = savedInstanceState.getInt("indexCarSizeList");

      // The location objects are restored too, so that the same-location check and the search
      // request still have their codes after the activity is recreated.
      if (savedInstanceState.getSerializable("pickup_carlocationSO") != null)
        pickup_carlocationSO = (LocationSelectionScreenSO) savedInstanceState
            .getSerializable("pickup_carlocationSO");

      if (savedInstanceState.getSerializable("dropOff_carlocationSO") != null)
        dropOff_carlocationSO = (LocationSelectionScreenSO) savedInstanceState
            .getSerializable("dropOff_carlocationSO");

    }

    // Records a view event each time the screen is created.
    KahunaAnalytics.trackEvent("cars_viewed");

  }

	/**
	 * Non-null while the vendor dialog is open. It is cleared on selection or cancel, and
	 * manageCarCompanyList returns early while it is set, so repeated taps cannot stack dialogs.
	 */
	AlertDialog.Builder dialogCarCompanyList = null;
	/**
	 * Name of the last vendor picked; it is set only for positions above 0.
	 */
	String strCarCompany = "";

	AlertDialog.Builder dialogCarSizeList = null;
	String strCarSize = "";

	/**
	 * Wires the four badges. The location badges push LocationSelectionScreen with a PICKUP or
	 * DROPOFF tag and flow type "CAR". The date badges push CarDateTimeSelectionScreen carrying
	 * all four current date and time values.
	 */
	void manageCarClicks() {
	  
		img_pickupLocationBadge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				LocationSelectionScreenSO carLocationSelectionScreenSO = new LocationSelectionScreenSO();
				carLocationSelectionScreenSO
						.setLocationDetail(TRAVEL_DATE_TYPE_PICKUP);
				carLocationSelectionScreenSO.setFlowType("CAR");
				LocationSelectionScreen carLocationSelectionScreen = new LocationSelectionScreen();
				// Arguments are the screen, its type, titles, done and back labels, the input
				// object and the request code. The result comes back through onActivityResult
				// under REQUEST_CODE_SELECT_PICKUP_LOCATION.
				AbstractMediator.pushCompendiumScreen(
						instance,
						carLocationSelectionScreen,
						SCREEN_TYPE_COMPENDIUM,
						hashTable
								.get("carLocationSelectionScreen_screenTitle_selectPickup"),
						hashTable.get("global_menuLabel_done"),
						hashTable
								.get("carLocationSelectionScreen_screenTitle_selectPickup"),
						hashTable.get("global_buttonText_back"),
						carLocationSelectionScreenSO,
						REQUEST_CODE_SELECT_PICKUP_LOCATION,
						"Select Airport help text.....");
			}
		});

		img_dropLocationBadge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				LocationSelectionScreenSO carLocationSelectionScreenSO = new LocationSelectionScreenSO();
				carLocationSelectionScreenSO
						.setLocationDetail(TRAVEL_DATE_TYPE_DROPOFF);
				carLocationSelectionScreenSO.setFlowType("CAR");
				LocationSelectionScreen carLocationSelectionScreen = new LocationSelectionScreen();
				// Same as the pick-up badge, but the result returns under
				// REQUEST_CODE_SELECT_DROPOFF_LOCATION and is handled as an explicit drop-off
				// choice.
				AbstractMediator.pushCompendiumScreen(
						instance,
						carLocationSelectionScreen,
						SCREEN_TYPE_COMPENDIUM,
						hashTable
								.get("carLocationSelectionScreen_screenTitle_selectDropOff"),
						hashTable.get("global_menuLabel_done"),
						hashTable
								.get("carLocationSelectionScreen_screenTitle_selectDropOff"),
						hashTable.get("global_buttonText_back"),
						carLocationSelectionScreenSO,
						REQUEST_CODE_SELECT_DROPOFF_LOCATION,
						"Select Airport help text.....");
			}
		});

		img_pickupDateBadge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

        // Both ends are passed so the date screen has the other date as well. setDateType tells it
        // which one the user tapped.
        CarDateSelectionScreenSO carDateSelectionSO = new CarDateSelectionScreenSO();
        carDateSelectionSO.setDateType(TRAVEL_DATE_TYPE_PICKUP);
        carDateSelectionSO.setPickupDate(pikcup_date);
        carDateSelectionSO.setPickupTime(pickup_time);
        carDateSelectionSO.setDropoffDate(dropOff_date);
        carDateSelectionSO.setDropoffTime(dropOff_time);

        CarDateTimeSelectionScreen carDateTimeSelectionScreen = new CarDateTimeSelectionScreen();
        AbstractMediator.pushCompendiumScreen(instance, carDateTimeSelectionScreen,
            SCREEN_TYPE_COMPENDIUM,
            hashTable.get("carDateTimeSelectionScreen_screenTitle_RentalDates"),
            hashTable.get("global_menuLabel_done"),
            hashTable.get("carDateTimeSelectionScreen_screenTitle_RentalDates"),
            hashTable.get("global_buttonText_back"), carDateSelectionSO,
            REQUEST_CODE_DATE_N_TIME, "help text goes here....");

      }
		});

		img_dropOffDateBadge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

        // Same input as the pick-up badge apart from the date type; the result goes through the
        // same REQUEST_CODE_DATE_N_TIME branch.
        CarDateSelectionScreenSO carDateSelectionSO = new CarDateSelectionScreenSO();
        carDateSelectionSO.setDateType(TRAVEL_DATE_TYPE_DROPOFF);
        carDateSelectionSO.setPickupDate(pikcup_date);
        carDateSelectionSO.setPickupTime(pickup_time);
        carDateSelectionSO.setDropoffDate(dropOff_date);
        carDateSelectionSO.setDropoffTime(dropOff_time);

        CarDateTimeSelectionScreen carDateTimeSelectionScreen = new CarDateTimeSelectionScreen();
        AbstractMediator.pushCompendiumScreen(instance, carDateTimeSelectionScreen,
            SCREEN_TYPE_COMPENDIUM,
            hashTable.get("carDateTimeSelectionScreen_screenTitle_RentalDates"),
            hashTable.get("global_menuLabel_done"),
            hashTable.get("carDateTimeSelectionScreen_screenTitle_RentalDates"),
            hashTable.get("global_buttonText_back"), carDateSelectionSO,
            REQUEST_CODE_DATE_N_TIME, "help text goes here....");

      }
		});
  }

	/**
	 * Shows CarUtility.vendorNameList. Example: picking position 2 sets indexCarCompanyList to 2,
	 * shows vendorNameList[2], and the search later sends vendorServerReqCodeList[2]. The two
	 * arrays must therefore stay index-aligned. Position 0 puts the "all companies" label back.
	 */
	void manageCarCompanyList() {

    if (dialogCarCompanyList != null)
      return;

    dialogCarCompanyList = new AlertDialog.Builder(instance);
    dialogCarCompanyList.setTitle(hashTable.get("carSearchScreen_textLabel_all_car_rental_companies"));

    dialogCarCompanyList.setItems(CarUtility.vendorNameList, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
       
        indexCarCompanyList = which;
        if (indexCarCompanyList > 0) {
          strCarCompany = CarUtility.vendorNameList[which];
          carCompanyList.setText(strCarCompany);
        } else {
          carCompanyList.setText(hashTable
              .get("carSearchScreen_textLabel_all_car_rental_companies"));
        }
        
        // Clearing the builder reference lets the next tap open the list again.
        dialogCarCompanyList = null;
      }
    });
    // A cancel must also clear the reference, otherwise the early return above would block every
    // later tap.
    dialogCarCompanyList.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        
        dialogCarCompanyList = null;
      }
    });
    dialogCarCompanyList.show();
  }

  /**
   * Mirrors manageCarCompanyList for car sizes. carSizeList[which] is shown to the user and
   * carSizeServerReqCodeList[which] is sent, so those arrays must stay aligned as well.
   */
  void manageCarSizeList() {
    if (dialogCarSizeList != null)
      return;

    dialogCarSizeList = new AlertDialog.Builder(instance);
    dialogCarSizeList.setTitle(hashTable.get("carSearchScreen_textLabel_all_car_rental_types"));
    dialogCarSizeList.setItems(CarUtility.carSizeList, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        indexCarSizeList = which;
        if (indexCarSizeList > 0) {
          strCarSize = CarUtility.carSizeList[which];
          carSizeList.setText(strCarSize);
        } else {
          carSizeList.setText(hashTable.get("carSearchScreen_textLabel_all_car_rental_types"));
        }
        
        dialogCarSizeList = null;
      }
    });
    dialogCarSizeList.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        
        dialogCarSizeList = null;
      }
    });
    dialogCarSizeList.show();
  }
  
	

	/**
	 * Writes every field that onCreate reads back, under the same key names. A key renamed here
	 * must be renamed there too.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		savedInstanceState.putString("PickupLocationDetails",
				PickupLocationDetails);
		savedInstanceState.putString("DropOffLocationDetails",
				DropOffLocationDetails);

		savedInstanceState.putString("pickup_date_month_name",
				pickup_date_month_name);
		savedInstanceState.putString("pickup_date_day", pickup_date_day);
		savedInstanceState.putString("pickup_date_dateTime_dayName",
        pickup_date_dateTime_dayName);
    savedInstanceState.putString("pikcup_date", pikcup_date);
    savedInstanceState.putString("pickup_time", pickup_time);

    savedInstanceState.putString("dropOff_date_month_name",
        dropOff_date_month_name);
    savedInstanceState.putString("dropOff_date_day", dropOff_date_day);
    savedInstanceState.putString("dropOff_date_dateTime_dayName",
        dropOff_date_dateTime_dayName);
    savedInstanceState.putString("dropOff_date", dropOff_date);
    savedInstanceState.putString("dropOff_time", dropOff_time);
    
		savedInstanceState.putBoolean("isMainMenuClicked", isMainMenuClicked);
		savedInstanceState
				.putBoolean("isDropOffAutoFilled", isDropOffAutoFilled);

		savedInstanceState.putInt("indexCarCompanyList", indexCarCompanyList);
		savedInstanceState.putInt("indexCarSizeList", indexCarSizeList);
	

		// The location objects go in as Serializable, which is how onCreate casts them back.
		savedInstanceState.putSerializable("pickup_carlocationSO",
				pickup_carlocationSO);
		savedInstanceState.putSerializable("dropOff_carlocationSO",
				dropOff_carlocationSO);

	}

	/**
	 * Saved state is read back in onCreate; this override only delegates.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);

	}

	/**
	 * Runs on every start: it reloads the texts, sets the help text and badge labels, re-enables
	 * search, and pushes the stored field values to the views.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		hashTable = null;
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		setHelpText(hashTable.get("carSearchScreen_helpText"));

		initScreenData();
		isMainMenuClicked = false;
		updateActivityResult();

	}

	/**
	 * Routes on the request code. Only RESULT_OK changes stored state, but updateActivityResult
	 * runs for every result, including cancels.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		if (requestCode == REQUEST_CODE_SELECT_PICKUP_LOCATION) {
			if (resultCode == Activity.RESULT_OK) {

				// The selection screen returns its object under the "INIT_DATA" extra.
				Bundle b = intent.getExtras();
				pickup_carlocationSO = (LocationSelectionScreenSO) b
						.get("INIT_DATA");
				String temp = pickup_carlocationSO.getLocationDetail(), temp_drop = null;

				// Drop-off is filled from the same pick-up result when there is no drop-off yet,
				// when it holds "N/A", or while it is still auto-filled. After an explicit
				// drop-off choice, later pick-up changes leave it alone.
				if (dropOff_carlocationSO == null
						|| dropOff_carlocationSO.getLocationDetail()
								.equalsIgnoreCase("N/A")
						|| isDropOffAutoFilled) {
					dropOff_carlocationSO = (LocationSelectionScreenSO) b
							.get("INIT_DATA");
					temp_drop = dropOff_carlocationSO.getLocationDetail();
				}

				// A result of "N/A" keeps the previous pick-up text.
				if (!temp.equalsIgnoreCase("N/A")) {
					PickupLocationDetails = temp;
					txt_pickupLocationName.setText(PickupLocationDetails);
				}

				// The label changes only while mirroring is on. Gray text marks a drop-off copied
				// from the pick-up.
				if (temp_drop != null
						&& !temp_drop.equalsIgnoreCase("N/A")
						&& isDropOffAutoFilled) {
					isDropOffAutoFilled = true;
					DropOffLocationDetails = temp_drop;
					txt_dropLocationName.setText(DropOffLocationDetails);
					txt_dropLocationName.setTextColor(Color.GRAY);
				}

			}
		} else if (requestCode == REQUEST_CODE_SELECT_DROPOFF_LOCATION) {
			if (resultCode == Activity.RESULT_OK) {

				Bundle b = intent.getExtras();
				dropOff_carlocationSO = (LocationSelectionScreenSO) b
						.get("INIT_DATA");
				String temp = dropOff_carlocationSO.getLocationDetail();
				if (!temp.equalsIgnoreCase("N/A")) {
					// An explicit drop-off choice ends mirroring and is shown in black.
					isDropOffAutoFilled = false;
					DropOffLocationDetails = temp;
					txt_dropLocationName.setText(DropOffLocationDetails);
					txt_dropLocationName.setTextColor(Color.BLACK);
				}

			}
		} else if (requestCode == REQUEST_CODE_DATE_N_TIME) {
			if (resultCode == Activity.RESULT_OK) {
				// The date screen returns both dates and times, and both are stored whichever
				// badge opened it.
				CarDateSelectionScreenSO carDateSelectionSO = (CarDateSelectionScreenSO) intent
						.getExtras().get("INIT_DATA");
				pikcup_date = carDateSelectionSO.getPickupDate();
				pickup_time = carDateSelectionSO.getPickupTime();

				dropOff_date = carDateSelectionSO.getDropoffDate();
				dropOff_time = carDateSelectionSO.getDropoffTime();

				String temp[];
				GregorianCalendar gre_date;

				if (!pikcup_date.equalsIgnoreCase("N/A")) {

					// The date splits as month-day-year: temp[2] is the year, temp[0] the month
					// and temp[1] the day. The month goes unchanged into Calendar's zero-based
					// month field, so a month part of 3 becomes Calendar.APRIL and getMonthName
					// returns the April label.
					temp = pikcup_date.split("-");
					gre_date = new GregorianCalendar(Integer.parseInt(temp[2]),
							Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));

					// The day is stored without padding; updateActivityResult adds the leading
					// zero when it is shown.
					pickup_date_day = new StringBuilder().append(
							gre_date.get(GregorianCalendar.DATE)).toString();
					pickup_date_month_name = getMonthName(gre_date
							.get(GregorianCalendar.MONTH));

					// Builds "time|day", the same shape as the "10:00 AM|Day" default, for example
					// the time text, then "|", then the short day name from getDayName.
					pickup_date_dateTime_dayName = new StringBuilder(
							String.valueOf(pickup_time))
							.append("|")
							.append(getDayName(gre_date.get(GregorianCalendar.DAY_OF_WEEK))).toString();
				}

				// Same derivation for the drop-off badge; it is skipped while the drop-off date is
				// "N/A".
				if (!dropOff_date.equalsIgnoreCase("N/A")) {

					temp = dropOff_date.split("-");
					gre_date = new GregorianCalendar(Integer.parseInt(temp[2]),
							Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));

					dropOff_date_day = new StringBuilder().append(
							gre_date.get(GregorianCalendar.DATE)).toString();
					dropOff_date_month_name = getMonthName(gre_date
							.get(GregorianCalendar.MONTH));
					
					dropOff_date_dateTime_dayName = new StringBuilder(
							String.valueOf(dropOff_time))
							.append("|")
							.append(getDayName(gre_date.get(GregorianCalendar.DAY_OF_WEEK))).toString();
				}

			}
		}

		updateActivityResult();

	}

	/**
	 * Copies the stored fields onto the labels. A one-character day is padded: "7" is shown as
	 * "07". The "..." default has three characters and is shown as it is.
	 */
	public void updateActivityResult() {

		txt_pickupLocationName.setText(PickupLocationDetails);
		txt_dropLocationName.setText(DropOffLocationDetails);

		if (pickup_date_day.length() < 2) {
			txt_pickupDate_date.setText("0" + pickup_date_day);
		} else {
			txt_pickupDate_date.setText(pickup_date_day);
		}

		txt_pickupDate_month.setText(pickup_date_month_name);
    txt_pickupDate_anytimeDay.setText(pickup_date_dateTime_dayName);

    if (dropOff_date_day.length() < 2) {
      txt_dropOffDate_date.setText("0" + dropOff_date_day);
    } else {
      txt_dropOffDate_date.setText(dropOff_date_day);
    }

    txt_dropOff_month.setText(dropOff_date_month_name);
    txt_dropOffDate_anytimeDay.setText(dropOff_date_dateTime_dayName);
    

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// Whenever the window regains focus, another search launch is allowed again.
		if (hasFocus) {
			isMainMenuClicked = false;
		}

		super.onWindowFocusChanged(hasFocus);

	}

	/**
	 * Searches only when validation passes and no launch is pending. The flag blocks a second
	 * mediator from repeated taps until focus returns.
	 */
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();

		if (isValidateScreenData() && !isMainMenuClicked) {
			isMainMenuClicked = true;

			AvailableCarScreenSO availableCarScreenSO = new AvailableCarScreenSO();

			String pickupTimeFormat = "N/A";
			GregorianCalendar calPickupTimeFormat = null;
			// If formatting throws, the error is printed and the object gets "N/A" and a null
			// calendar for that end.
			try {
				pickupTimeFormat = ServiceUtilityFunctions
						.dateFormatForCarSearch(pikcup_date, pickup_time);

				calPickupTimeFormat = ServiceUtilityFunctions
						.getCalenderForCarSearch(pikcup_date, pickup_time);

			} catch (Exception e) {
				e.printStackTrace();
				

			}

			String dropOffTimeFormat = "N/A";
			GregorianCalendar calDropOffTimeFormat = null;
			try {
				dropOffTimeFormat = ServiceUtilityFunctions
						.dateFormatForCarSearch(dropOff_date, dropOff_time);

				calDropOffTimeFormat = ServiceUtilityFunctions
						.getCalenderForCarSearch(dropOff_date, dropOff_time);

			} catch (Exception e) {
				e.printStackTrace();
				

			}

			availableCarScreenSO.setPickup_dateTime(pickupTimeFormat);
			availableCarScreenSO.setDropOff_dateTime(dropOffTimeFormat);

			availableCarScreenSO.setCal_pickup_Date(calPickupTimeFormat);
			availableCarScreenSO.setCal_dropOffDate(calDropOffTimeFormat);

			boolean isSameLocationSearch = false;
			// The same-location flag needs both location objects. TextUtils.equals treats two null
			// codes as equal.
			if (pickup_carlocationSO != null && dropOff_carlocationSO != null) {
				availableCarScreenSO.setPickup_carlocationSO(pickup_carlocationSO);
				availableCarScreenSO.setDropOff_carlocationSO(dropOff_carlocationSO);
			
				if (TextUtils.equals(pickup_carlocationSO.getLocationCode(), dropOff_carlocationSO.getLocationCode())) {
					isSameLocationSearch = true;
				}
			}

			// Position 0 means all vendors, so no vendor code is set. The same rule applies to car
			// size below.
			if (indexCarCompanyList != 0)
				availableCarScreenSO.setCarVendor(CarUtility.vendorServerReqCodeList[indexCarCompanyList]);

			if (indexCarSizeList != 0)
				availableCarScreenSO.setVehicalType(CarUtility.carSizeServerReqCodeList[indexCarSizeList]);

			// Driver age and insurance are fixed values on every search from this screen.
			availableCarScreenSO.setDriverAge(18);
			availableCarScreenSO.setInsuranceRequired(false);

			availableCarScreenSO.setEntryPoint_forCars("Car");

			// Because + binds tighter than ?:, strDevOption is added only to the "diff loc" label.
			// For example, "diff loc Dev single activity" is sent when that developer setting is
			// on.
			AnalyticsTrackingUtility.generateGAEvent("Car Search", isSameLocationSearch ? "same loc" : "diff loc" + strDevOption, 0L);

			// The mediator is kept in a field so that dInitMemory can cancel it.
			carSearchMediator = new CarSearchMediator(this);
			AbstractMediator.launchMediator(carSearchMediator,
					availableCarScreenSO, true);
			// Analytics work sits in its own try block, so any exception here is printed and does
			// not affect the search already launched above.
			try {
				KahunaAnalytics.trackEvent("cars_searched");

				// The lookup result arrives in onLocationFetched, which replaces the city
				// attribute set below (a location code) with the city name.
				LocationDetailsAsyncTask locationDetailsAsyncTask = new LocationDetailsAsyncTask(this,
						this, REQUEST_CODE_LOCATION_DETAIL_FOR_KAHUNA);

				locationDetailsAsyncTask.execute(new String[] { pickup_carlocationSO.getLocationCode(), pickup_carlocationSO.getSourcetype() });
				Map<String, String> attributes = new HashMap<String, String>();
				attributes.put("last_car_search_pickup_city", pickup_carlocationSO.getLocationCode());

				attributes.put("last_car_search_pickup_date", ServiceUtilityFunctions.getDateFormattedInISO(availableCarScreenSO.getCal_pickup_Date()));
				
				KahunaAnalytics.setUserAttributes(attributes);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

	}

	/**
	 * Checks run in a fixed order: pick-up location, drop-off location, both dates, pick-up not
	 * before today, drop-off not before pick-up, and finally the same country. The first failure
	 * shows one popup and skips the rest. It returns true only when every check passes.
	 */
	boolean isValidateScreenData() {
		boolean isValid = true;

		Calendar calCurrentDate = Calendar.getInstance();
		calCurrentDate.set(calCurrentDate.get(Calendar.YEAR),
				calCurrentDate.get(Calendar.MONTH),
				calCurrentDate.get(Calendar.DATE));

		// Still holding the prompt text means no pick-up location was chosen.
		if (PickupLocationDetails.equalsIgnoreCase("Select \"Pick-up\" Point")) {

			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("carSearchScreen_validate_pickup_empty"),
					hashTable.get("global_alertText_Ok"));

			isValid = false;

		} else if (DropOffLocationDetails
				.equalsIgnoreCase("Select \"Drop-off\" Point")) {

			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("carSearchScreen_validate_dropoff_empty"),
					hashTable.get("global_alertText_Ok"));

			isValid = false;

		} else if (pikcup_date.equalsIgnoreCase("N/A")
				|| dropOff_date.equalsIgnoreCase("N/A")) {

			AbstractMediator
					.showPopupForMessageDisplay(
							instance,
							hashTable.get("global_screentitle_cheapoair"),
							hashTable
									.get("carSearchScreen_validate_pickupNdropoff_empty"),
							hashTable.get("global_alertText_Ok"));

			isValid = false;

		} else if (!isValidPickupDate(pikcup_date)) {

			AbstractMediator
					.showPopupForMessageDisplay(
							instance,
							hashTable.get("global_screentitle_cheapoair"),
							hashTable
									.get("carDateTimeSelectionScreen_validate_beforeCurrentDate"),
							hashTable.get("global_alertText_Ok"));

			isValid = false;

		} else if (!validatePickupDropDate(pikcup_date, dropOff_date)) {

			AbstractMediator
					.showPopupForMessageDisplay(
							instance,
							hashTable.get("global_screentitle_cheapoair"),
							hashTable
									.get("carDateTimeSelectionScreen_validate_drop_before_pickDate"),
							hashTable.get("global_alertText_Ok"));

			isValid = false;

		} else {

			// The country is the text after the last comma. "Miami, FL, United States" gives "
			// United States". A text without commas is compared whole, and a text made only of
			// commas splits to an empty array, which leaves the country null and skips the check.
			String pickupCountryList[] = PickupLocationDetails.split(",", 0);
			String dropoffCountryList[] = DropOffLocationDetails.split(",", 0);

			String pickupcountry = null, dropoffcountry = null;
			if (pickupCountryList != null && pickupCountryList.length > 0) {
				pickupcountry = pickupCountryList[pickupCountryList.length - 1];
			}

			if (dropoffCountryList != null && dropoffCountryList.length > 0) {
				dropoffcountry = dropoffCountryList[dropoffCountryList.length - 1];
			}

			if (pickupcountry != null && dropoffcountry != null) {
				if (!pickupcountry.equalsIgnoreCase(dropoffcountry)) {
					AbstractMediator.showPopupForMessageDisplay(
							instance,
							hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("carSearchScreen_validate_sameCountry"),
							hashTable.get("global_alertText_Ok"));

					isValid = false;
				}
			}

		}

		return isValid;

	}

	// check valid Pickup Date WRT Current date
	public boolean isValidPickupDate(String departDate) {

		// Both calendars keep the current time of day, because set(y, m, d) changes only the date
		// fields, and the pick-up calendar is built slightly later. A pick-up on today's date is
		// therefore valid and only earlier days fail. The input must have three numeric "-" parts.
		Calendar calCurrentDate = Calendar.getInstance();
		calCurrentDate.set(calCurrentDate.get(Calendar.YEAR),
				calCurrentDate.get(Calendar.MONTH),
				calCurrentDate.get(Calendar.DATE));

		String pikcupDateComponents[] = departDate.trim().split("-");
		int yearPickupDate = Integer.parseInt(pikcupDateComponents[2]);
		int monthPickupDate = Integer.parseInt(pikcupDateComponents[0]);
		int dayPickupDate = Integer.parseInt(pikcupDateComponents[1]);

		Calendar calPikcupDate = Calendar.getInstance();
		calPikcupDate.set(yearPickupDate, monthPickupDate, dayPickupDate);

		return !calCurrentDate.after(calPikcupDate);
	}

	// check valid Pickup Date WRT Return date
	boolean validatePickupDropDate(String pikcupDate, String dropOffDate) {

		// A string with fewer than three "-" parts is rejected. Both calendars carry the current
		// time, built pick-up first, so equal dates pass; only a drop-off on an earlier day fails.
		boolean isValid = true;

		String pikcupDateComponents[] = pikcupDate.trim().split("-");
		if (pikcupDateComponents.length < 3) {
			isValid = false;

		} else {

			int yearPickupDate = Integer.parseInt(pikcupDateComponents[2]);
			int monthPickupDate = Integer.parseInt(pikcupDateComponents[0]);
			int dayPickupDate = Integer.parseInt(pikcupDateComponents[1]);

			Calendar calPickupDate = Calendar.getInstance();
			calPickupDate.set(yearPickupDate, monthPickupDate, dayPickupDate);

			String dropOffDateComponents[] = dropOffDate.trim().split("-");
			if (dropOffDateComponents.length < 3) {
				isValid = false;

			} else {

				int yeardropOffDate = Integer.parseInt(dropOffDateComponents[2]);
				int monthdropOffDate = Integer.parseInt(dropOffDateComponents[0]);
				int daydropOffDate = Integer.parseInt(dropOffDateComponents[1]);

				Calendar caldropOffDate = Calendar.getInstance();
				caldropOffDate.set(yeardropOffDate, monthdropOffDate,
						daydropOffDate);

				isValid = !calPickupDate.after(caldropOffDate);

			}
		}

		return isValid;
	}

	/**
	 * Sets the fixed badge captions from the loaded texts; onStart calls it after each reload.
	 */
	void initScreenData() {
		// BasicScreen Labels
		txt_dateBadge_pickupLabel.setText(hashTable
				.get("global_imageLabel_Pickup"));
		txt_dateBadge_dropOffLabel.setText(hashTable
				.get("global_imageLabel_Dropoff"));

	}

	/**
	 * Maps Calendar month constants (0 for January to 11) to short names from hashTable. Any other
	 * value gives "...", the same text as the field defaults.
	 */
	public String getMonthName(int month) {

		String monthName;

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

		default:
			monthName = "...";
		}

		return monthName;

	}
	
	/**
	 * Maps Calendar.SUNDAY (1) to Calendar.SATURDAY (7) to short day names. Any other value gives
	 * "Day", matching the default "10:00 AM|Day".
	 */
	public String getDayName(int day) {

    String dayName;
    
    switch (day) {
      case Calendar.SUNDAY:
        dayName = hashTable.get("dateScreen_dayShort_sun");
        break;
        
      case Calendar.MONDAY:
        dayName = hashTable.get("dateScreen_dayShort_mon");
        break;

      case Calendar.TUESDAY:
        dayName = hashTable.get("dateScreen_dayShort_tue");
        break;

      case Calendar.WEDNESDAY:
        dayName = hashTable.get("dateScreen_dayShort_wed");
        break;

      case Calendar.THURSDAY:
        dayName = hashTable.get("dateScreen_dayShort_thu");
        break;

      case Calendar.FRIDAY:
        dayName = hashTable.get("dateScreen_dayShort_fri");
        break;

      case Calendar.SATURDAY:
        dayName = hashTable.get("dateScreen_dayShort_sat");
        break;
        
      default:
        dayName = "Day";
    }
    
    return dayName;

  }

	@Override
	protected void onPause() {
		super.onPause();
		// stopService runs in both onPause and onStop, paired with startService in onResume and
		// onRestart.
		locationService.stopService();
	}

	@Override
	protected void onStop() {
		super.onStop();
		locationService.stopService();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also reads the developer setting that finishes activities on leave, so that the search
		// analytics label can mark it.
		locationService.startService();

		try {
			// Settings.System.ALWAYS_FINISH_ACTIVITIES is non-zero when that developer option is
			// on. Errors are ignored and leave strDevOption unchanged. It is not reset here once
			// set.
			boolean alwaysFinishActivitiesOptionEnabled = Settings.System.getInt(
					this.getContentResolver(),
					Settings.System.ALWAYS_FINISH_ACTIVITIES, 0) != 0;
			if (alwaysFinishActivitiesOptionEnabled) {

				strDevOption = " Dev single activity";
			}

		} catch (Exception ex) {

		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		locationService.startService();
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Set when a search is launched and cancelled in dInitMemory.
	 */
	CarSearchMediator carSearchMediator = null;

	/**
	 * Cancels any running search, unbinds the layout's drawables and drops all view, text and
	 * state references. The methods above read these fields, so they cannot run after this call.
	 */
	@Override
	public void dInitMemory() {

		unbindDrawables(findViewById(R.id.car_search_screen_main_layout));
		if (carSearchMediator != null) {
			carSearchMediator.cancel(true);
		}
		carSearchMediator = null;

		content_identifier = null;
		hashTable = null;

		pickup_carlocationSO = null;
		dropOff_carlocationSO = null;

		locationService = null;

		PickupLocationDetails = null;
		DropOffLocationDetails = null;

		pickup_date_month_name = null;
		pickup_time = null;
		pikcup_date = null;

		pickup_date_dateTime_dayName = null;
    dropOff_date_dateTime_dayName = null;
		dropOff_time = null;
		dropOff_date = null;

		dropOff_date_month_name = null;

		pickup_date_day = null;
		dropOff_date_day = null;

		img_dropOffDateBadge = null;
		img_pickupDateBadge = null;
		img_dropLocationBadge = null;
		img_pickupLocationBadge = null;

		txt_pickupDate_month = null;
		txt_dropLocationName = null;
		txt_pickupLocationName = null;
		txt_refine_search = null;

		txt_dropOffDate_anytimeDay = null;
		txt_dateBadge_dropOffLabel = null;
		txt_dateBadge_pickupLabel = null;
		txt_pickupDate_anytimeDay = null;
		txt_dropOffDate_date = null;
		txt_dropOff_month = null;
		txt_pickupDate_date = null;

	

		carSizeList = null;
		
		carCompanyList = null;

	}

	/**
	 * Suffix that onResume sets and onMainMenuClicked appends to the search analytics label.
	 */
	String strDevOption = "";
	int flightClassCategory = 0;

	/**
	 * Handles only the lookup started for analytics. It overwrites the pick-up city attribute,
	 * first set to the location code, with the city name, and ignores any exception.
	 */
	@Override
	public void onLocationFetched(LocationSelectionDB location, int requestCode) {

		if (requestCode == REQUEST_CODE_LOCATION_DETAIL_FOR_KAHUNA) {

			try {
				Map<String, String> attributes = new HashMap<String, String>();
				
				attributes.put("last_car_search_pickup_city", ""  +location.getCityName());
				KahunaAnalytics.setUserAttributes(attributes);
			} catch (Exception e) {
			}
		}
	}

}

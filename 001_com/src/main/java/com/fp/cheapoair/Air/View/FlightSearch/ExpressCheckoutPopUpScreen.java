/*
 * Shows a title-less pop-up that offers either one-step express checkout or standard checkout for
 * the flight passed in the intent's INIT_DATA extra. onCreate reads the flight data, binds the
 * views, loads localized labels into a hashtable and wires the two choices. standardCheckout
 * pushes the price summary screen. expressCheckoutScreen first builds car and hotel cross-sale
 * criteria and stores them on the shared flight details object, then pushes the express checkout
 * screen and may start background car and hotel searches. Both paths log an analytics event and
 * finish the pop-up.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Service.FlightSearch.CarCrossSaleSearchService;
import com.fp.cheapoair.Air.Service.FlightSearch.HotelCrossSaleSearchService;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.Domain.AvailableCar.AvailableCarScreenSO;
import com.fp.cheapoair.Car.Mediator.CarSearchMediator;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelSearchCriteriaSO;
import com.fp.cheapoair.Hotel.Mediator.HotelSearchMediator;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class ExpressCheckoutPopUpScreen extends BaseScreen {

	Bundle bundle;

	FlightDetailsSO flightDetailsSO;
	OutBoundOptionVO outBoundOptionVO;
	InBoundOptionVO inBoundOptionVO;

	String typeOfTrip;
	String userName;

	ImageView flycheckout_iv;

	TextView standardCheckout_tv;
	TextView usernameTextView;
	TextView orTextView;
	TextView bookInOneStepTextView;


	Hashtable<String, String> hashTable;

	/**
	 * Lookup keys for RetrieveScreenContent; the price summary title key is listed twice because
	 * it supplies both the screen title and the help-menu heading.
	 */
	String content_identifier[] = { "flightDetailsScreen_screenTitle_flightPriceSummaryScreen",
			"global_menuLabel_continue","flightDetailsScreen_screenTitle_flightPriceSummaryScreen","global_buttonText_back","global_menuLabel_book"};

	LinearLayout layout_flycheckout;
	LinearLayout layout_standardcheckout;

	/**
	 * Set on the first express tap so that repeated taps start expressCheckoutScreen only once;
	 * onStart and onWindowFocusChanged clear it again.
	 */
	boolean isFlyChecoutButtonClicked = false;

	protected void onCreate(Bundle bundle) {
		// Android requires window features to be requested before content is added, so this call
		// comes before the layout setup.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreateWithoutBaseLayout(bundle, R.layout.express_screen_popup);

		Intent myIntent = getIntent();
		this.bundle = myIntent.getExtras();

		// The outbound, inbound and trip-type fields are filled only when this object is present;
		// otherwise they stay null.
		flightDetailsSO = (FlightDetailsSO) this.bundle.get("INIT_DATA");
		if (flightDetailsSO != null) {
			outBoundOptionVO = flightDetailsSO.getOutBoundOptionVO();
			inBoundOptionVO = flightDetailsSO.getInBoundOptionVO();
			typeOfTrip = flightDetailsSO.getTypeOfTrip();
			
		}

		flycheckout_iv = (ImageView) findViewById(R.id.flycheckout_imageview);

		standardCheckout_tv = (TextView) findViewById(R.id.standard_checkout_textview);
		usernameTextView = (TextView) findViewById(R.id.user_name_textview);
		orTextView = (TextView) findViewById(R.id.or_textview);
		bookInOneStepTextView = (TextView) findViewById(R.id.book_in_1_step_with_textview);

		layout_flycheckout = (LinearLayout) findViewById(R.id.express_screen_popup_linear_layout_flycheckout);
		layout_standardcheckout = (LinearLayout) findViewById(R.id.express_screen_popup_linear_layout_standardcheckout);

		hashTable = RetrieveScreenContent.getContent(content_identifier,this);

		// The empty default stands for no saved full name. A saved name is shown with a trailing
		// comma ahead of the "Book in 1 Step with" line; otherwise the name view is removed from
		// the layout with GONE.
		userName = AppPreference.getAppPreference(this, "user_full_name", "");
		  if (userName != null && userName.length() > 0)
			usernameTextView.setText(userName+",");
		  else
			  usernameTextView.setVisibility(View.GONE);
			  
		  
		  initScreenData();

		layout_flycheckout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The guard ignores further taps until the flag is reset.
				if (!isFlyChecoutButtonClicked) {
					isFlyChecoutButtonClicked=true;
					expressCheckoutScreen();
				}
			}
		});

		layout_standardcheckout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				standardCheckout();
			}
		});
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Clearing the flag here re-enables the express option whenever the pop-up becomes visible
		// again.
		isFlyChecoutButtonClicked = false;
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Only gaining focus clears the flag; losing focus leaves it as it is.
		if (hasFocus)
			isFlyChecoutButtonClicked = false;
		super.onWindowFocusChanged(hasFocus);
	}


	public void standardCheckout() {
		// Forwards flightDetailsSO without cross-sale data, then finishes so that the pop-up is
		// not left behind the summary screen.
		FlightPriceSummaryScreen2 flightPriceSummaryScreen = new FlightPriceSummaryScreen2();
		AbstractMediator.pushScreenWithHelpMenu(this,
				flightPriceSummaryScreen,
				SCREEN_WITH_HELP_MENU,
				hashTable.get("flightDetailsScreen_screenTitle_flightPriceSummaryScreen"),
				hashTable.get("global_menuLabel_continue"),
				hashTable.get("flightDetailsScreen_screenTitle_flightPriceSummaryScreen"), false,
				hashTable.get("global_buttonText_back"), flightDetailsSO);
		AnalyticsTrackingUtility.generateGAEvent("Standard Checkout Clicked",
				"Standard Checkout Clicked", 0L);
		finish();
	}

	void expressCheckoutScreen() {

		CarCrossSaleSearchService carCrossSaleSearchService=new CarCrossSaleSearchService();
		// The car criteria come from the outbound and inbound legs and the trip type. They are
		// stored on flightDetailsSO before the push so that the express screen receives them.
		AvailableCarScreenSO carSearchDataSO =carCrossSaleSearchService.getCarSearchData(instance, outBoundOptionVO, inBoundOptionVO, typeOfTrip);
		flightDetailsSO.setCarSearchDataSO(carSearchDataSO);

		HotelCrossSaleSearchService hotelCrossSaleSearchService=new HotelCrossSaleSearchService();
		// The hotel criteria also use the return location and the count for each passenger
		// category.
		HotelSearchCriteriaSO hotelSearchDataSO=hotelCrossSaleSearchService.getHotelSearchData(instance, outBoundOptionVO, inBoundOptionVO, typeOfTrip, flightDetailsSO.getReturnLocation(),flightDetailsSO.getNumAdults(), flightDetailsSO.getNumSeniors(),flightDetailsSO.getNumChild(),flightDetailsSO.getNumInfantInLap(),flightDetailsSO.getNumInfantOnSeat());
		flightDetailsSO.setHotelSearchDataSO(hotelSearchDataSO);

		ExpressCheckoutScreen expressCheckoutScreen = new ExpressCheckoutScreen();
		// The title and heading here are fixed strings; only the button labels come from the
		// content table.
		AbstractMediator.pushScreenWithHelpMenu(this,
				expressCheckoutScreen,
				SCREEN_WITH_HELP_MENU,
				"Express Checkout",
				hashTable.get("global_menuLabel_book"),
				"Express Checkout", false,
				hashTable.get("global_buttonText_back"), flightDetailsSO);


		// Prefetch cross-sale car results in the background
		if(!typeOfTrip.equalsIgnoreCase("Multicity") && ((carSearchDataSO != null) && (carSearchDataSO.getDropOff_carlocationSO() != null) && (carSearchDataSO.getPickup_carlocationSO() != null))){
			// Reached only for trips whose type is not "Multicity" (case-insensitive) and whose
			// car criteria have both pickup and drop-off locations. The search runs without a
			// progress indicator while the express screen is shown.
			CarSearchMediator carSearchMediator = new CarSearchMediator(instance);
			AbstractMediator.launchMediatorWithoutProgress(carSearchMediator,carSearchDataSO);
		}

		// Prefetch cross-sale hotel results in the background
		if (!typeOfTrip.equalsIgnoreCase("Multicity")&& (hotelSearchDataSO != null) && (hotelSearchDataSO.getLocationID() != null) && (hotelSearchDataSO.getCheckInDate() != null) 
				&& (hotelSearchDataSO.getCheckOutDate() != null) && (hotelSearchDataSO.getHotelRoomInformationList().size() > 0))
		{
			// Requires a location ID, both check-in and check-out dates and at least one room
			// entry, again for trips that are not Multicity.
			HotelSearchMediator hotelSearchMediator = new HotelSearchMediator(instance);
			AbstractMediator.launchMediatorWithoutProgress(hotelSearchMediator,hotelSearchDataSO);

		}

		AnalyticsTrackingUtility.generateGAEvent("Express Checkout Clicked",
				"Express Checkout Clicked", 0L);
		// Removes the pop-up after the express screen has been pushed.
		finish();
	}


	void initScreenData() {
		// These labels are fixed English strings and do not come from the content table.
		bookInOneStepTextView.setText("Book in 1 Step with");
		orTextView.setText("Or");
		standardCheckout_tv.setText("Standard Checkout");
		

	}

	@Override
	public void dInitMemory() {
		// Releases view drawables and drops the references held by the screen.
		unbindDrawables(findViewById(R.layout.express_screen_popup));


		flightDetailsSO = null;
		userName = null;
		bundle = null;
		typeOfTrip = null;
		outBoundOptionVO = null;
		inBoundOptionVO = null;
		hashTable = null;
		content_identifier = null;

	}

}

/*
 * Shows the details of one rental car offer, built from a VehicleLocationAndRateDetailsRSVO that
 * arrives in the launching Intent under "INIT_DATA". onCreate unpacks the rate, rental dates and
 * pickup and drop-off locations into fields and loads localized strings into hashTable. It then
 * fills the top pane through displayTopPaneDetails and adds a CarDetailsLayout that
 * initSegmentInfo fills with features, addresses and dates. The policy link opens either a web
 * page or CarPolicyScreen. The main menu action copies booking keys into the object from
 * CarBookingParamSO.getInstance() and pushes CarPriceSummaryScreen, with isMainMenuClicked keeping
 * that push to once until the screen is shown again.
 */
package com.fp.cheapoair.Car.View.CarSearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.CarDetailsLayout;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.Car.Domain.CarBooking.CarBookingParamSO;
import com.fp.cheapoair.Car.Domain.CarDetails.CarPolicyScreenSO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehicleLocationAndRateDetailsRSVO;
import com.fp.cheapoair.Car.Domain.CarSearch.LocationVO;
import com.fp.cheapoair.Car.Domain.CarSearch.RateVO;
import com.fp.cheapoair.Car.Domain.CarSearch.VehRentalDateTimeVO;
import com.fp.cheapoair.Car.Domain.CarSearch.VehicleTypeVO;
import com.fp.cheapoair.Car.Service.CarUtility;
import com.fp.cheapoair.R;
import com.kahuna.sdk.KahunaAnalytics;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;

public class CarDetailsScreen extends BaseScreen
{
	/**
	 * Rate data taken from the car details in onCreate; it stays null when the intent carries no
	 * car details. displayTopPaneDetails, initSegmentInfo, the policy click and onMainMenuClicked
	 * all read it without a null check of their own, so they require it to be set.
	 */
	private RateVO rateVO;
	private LinearLayout layout_depart;
	private CarDetailsLayout layout_element;
	private VehRentalDateTimeVO rentalDateTimeVO;
	private LocationVO pickupLocationVO;
	private LocationVO dropOffLocationVO;
	/**
	 * The whole response handed in by the Intent. It is also passed unchanged to the price summary
	 * screen, after the booking parameters are attached to it.
	 */
	private VehicleLocationAndRateDetailsRSVO vehicleLocationAndRateDetailsRSVO;
	/**
	 * Localized strings keyed by the entries of content_identifier, filled in onCreate. onStart,
	 * every display method and both pushed screens read their labels and titles from it.
	 */
	private Hashtable<String, String> hashTable;
	private TextView tv_topPane_CarType;
	private TextView tv_topPane_txtCarCapacity;
	private TextView tv_topPane_CarBaggage;
	private TextView tv_topPane_CarPrice;
	private TextView tv_topPane_CarSimilar;
	private ImageView iv_topPane_CarTypeIcon;
	private ImageView iv_topPane_CarVendorIcon;
	private TextView tv_carPolicyLink;	
	private static final String VENGUARD_ALAMOCAR_POLICY_LINK="https://v1.alamo.com/itemCategories.do";
	private static final String VENGUARD_NATIONALCAR_POLICY_LINK="https://www.nationalcar.com/itemCategories.do";
	/**
	 * Guards onMainMenuClicked against pushing the price summary screen more than once. onStart
	 * and a regained window focus clear it, so after the user comes back to this screen the action
	 * works again.
	 */
	private boolean isMainMenuClicked=false;
	
	/**
	 * Keys handed to RetrieveScreenContent.getContent. All lookups go by key, not by position, so
	 * the trailing index notes only record the order.
	 */
	String[] content_identifier = { "dateScreen_monthShort_jan",// 0
									"dateScreen_monthShort_feb",// 1
									"dateScreen_monthShort_mar",// 2
									"dateScreen_monthShort_apr",// 3
									"dateScreen_monthShort_may",// 4
									"dateScreen_monthShort_jun",// 5
									"dateScreen_monthShort_jul",// 6
									"dateScreen_monthShort_aug",// 7
									"dateScreen_monthShort_sep",// 8
									"dateScreen_monthShort_oct",// 9
									"dateScreen_monthShort_nov",// 10
									"dateScreen_monthShort_dec", // 11
									"global_screentitle_cheapoair",// 12
									"global_textLabel_notApplicable",// 13
									"global_screenTitle_carPolicy",// 14
									"global_alertText_Ok", //15
									"global_buttonText_back",//16
									"global_menuLabel_continue",//17
									"global_menuLabel_done",//18
									"global_imageLabel_Pickup",//19
									"global_imageLabel_Dropoff",//20
									"carDetailsScreen_helpText",//21
									"carDetailsScreen_label_features",//22
									"carDetailsScreen_label_manual",//23
									"carDetailsScreen_label_automatic",//24
									"carDetailsScreen_label_milage",//25
									"carDetailsScreen_label_air_conditioned",//26
									"carDetailsScreen_label_car_policy",//27
									"carDetailsScreen_label_car_day_rental",//28
									"carDetailsScreen_label_unlimited",//29
									"priceDetailsScreen_screenTitle"//30
	};

	@Override
	protected void onStart()
	{
		super.onStart();
		
		// Runs after onCreate has filled hashTable, so the help text key is already loaded here.
		setHelpText(hashTable.get("carDetailsScreen_helpText"));
		isMainMenuClicked=false;
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// Regaining focus means the user is back on this screen, so the next main menu tap may
		// push again.
		if(hasFocus)
		{
			isMainMenuClicked=false;			
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The layout resource id goes to BaseScreen's two-argument onCreate, which handles setting
		// up this screen's content view.
		super.onCreate(savedInstanceState, R.layout.car_detail_screen);

		Intent myIntent = getIntent();
		// The extra is cast directly. If it is null, every field derived from it below stays null.
		vehicleLocationAndRateDetailsRSVO = (VehicleLocationAndRateDetailsRSVO) (myIntent
				.getExtras().get("INIT_DATA"));

		if (vehicleLocationAndRateDetailsRSVO != null)
		{
			if (vehicleLocationAndRateDetailsRSVO
					.getCarDetailsSO() != null)
			{
				rateVO = vehicleLocationAndRateDetailsRSVO
						.getCarDetailsSO().getRateVO();
				rentalDateTimeVO = vehicleLocationAndRateDetailsRSVO.getCarDetailsSO()
						.getRentalDateTimeVO();
			} else
			{
				// With no car details, an empty response object takes their place so that the
				// location lookup below has a target. rateVO and rentalDateTimeVO stay null in
				// this case.
				vehicleLocationAndRateDetailsRSVO = new VehicleLocationAndRateDetailsRSVO();
			}

			if (vehicleLocationAndRateDetailsRSVO.getLocationDetailsVO() != null)
			{
				pickupLocationVO = vehicleLocationAndRateDetailsRSVO.getLocationDetailsVO()
						.getPickUpLocation();
				dropOffLocationVO = vehicleLocationAndRateDetailsRSVO.getLocationDetailsVO()
						.getDropOffLocation();
			}
		}

		// Must run before any setText below and before both display methods, because they all read
		// labels from hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		tv_topPane_CarType = (TextView) findViewById(R.id.car_detail_txt_car_type);
		tv_topPane_txtCarCapacity = (TextView) findViewById(R.id.car_detail_txt_traveler_capacity);
		tv_topPane_CarBaggage = (TextView) findViewById(R.id.car_detail_txt_baggage);

		tv_topPane_CarPrice = (TextView) findViewById(R.id.car_detail_txt_price);
		tv_topPane_CarSimilar = (TextView) findViewById(R.id.car_detail_txt_car_summary);

		iv_topPane_CarTypeIcon = (ImageView) findViewById(R.id.car_detail_icon_car_type);
		iv_topPane_CarVendorIcon = (ImageView) findViewById(R.id.car_detail_icon_car_company);
		
		tv_carPolicyLink=(TextView) findViewById(R.id.car_detail_txt_car_policy);
		tv_carPolicyLink.setText(hashTable.get("carDetailsScreen_label_car_policy"));
		
		// Fills the top pane from rateVO. It needs the views found just above.
		displayTopPaneDetails();

		tv_carPolicyLink.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// A vehicle whose engine value equals "VANGUARD_CAR", in any letter case, gets its
				// policy from a fixed web page. Every other vehicle gets the in-app policy screen.
				if(rateVO!=null && rateVO.getVehicleType()!=null && rateVO.getVehicleType().getEngine()!=null && rateVO.getVehicleType().getEngine().equalsIgnoreCase("VANGUARD_CAR") )
				{
					
					// The link starts empty and is replaced only for the company codes "AL" and
					// "ZL", each of which maps to its own constant URL.
					String policyLink = "";
					if (rateVO.getCompanyCode().equalsIgnoreCase("AL"))
					{
						policyLink = VENGUARD_ALAMOCAR_POLICY_LINK;
					}
					if (rateVO.getCompanyCode().equalsIgnoreCase("ZL"))
					{
						policyLink = VENGUARD_NATIONALCAR_POLICY_LINK;
					}
					WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
					// Opens the page in a web view screen that uses the localized car-policy
					// title, back and done labels. The zoom hint is a literal English string, not
					// a localized one.
					AbstractMediator.pushWebViewScreen(instance,
							webScreen,
							SCREEN_WEB_VIEW,
							policyLink,
							hashTable.get("global_screenTitle_carPolicy"),
							hashTable.get("global_screenTitle_carPolicy"),
							hashTable.get("global_buttonText_back"),
							hashTable.get("global_menuLabel_done"),
							"You can use pinch to zoom to view finer print.", null);

				}
				else
				{
					// Builds the input for CarPolicyScreen from the response's policy information
					// and special equipment, together with the car code and the type name derived
					// from the car type group code. Age policy jumping is turned off.
					CarPolicyScreen carPolicyScreen = new CarPolicyScreen();
					CarPolicyScreenSO carPolicyScreenSO=new CarPolicyScreenSO();
					
					carPolicyScreenSO.setVehiclePolicyInformationVO(vehicleLocationAndRateDetailsRSVO.getVehiclePolicyInformationVO());
					carPolicyScreenSO.setCar_Code(rateVO.getVehicleType().getCode());
					
					carPolicyScreenSO.setCar_Type(CarUtility.getCarTypeName(rateVO.getVehicleType().getCarTypeGroupCode()));
					carPolicyScreenSO.setJumptoAgePolicy(false);
					carPolicyScreenSO.setSpecialEquipmentsVO(vehicleLocationAndRateDetailsRSVO.getSpecialEquipmentsVO());
					AbstractMediator.pushScreenWithHelpMenu(instance, carPolicyScreen, SCREEN_WITH_HELP_MENU, hashTable.get("global_screenTitle_carPolicy")
					,hashTable.get("global_menuLabel_done"),hashTable.get("global_screenTitle_carPolicy")
							, false, hashTable.get("global_buttonText_back"), carPolicyScreenSO);
				}
			
			}
		});

		// Container whose inner linear layout receives the details segment built by
		// displayDepartDetails.
		layout_depart = (LinearLayout) findViewById(R.id.car_detail_layout_label_pickup);
		layout_element = new CarDetailsLayout(instance);
		displayDepartDetails();
	}

	

	/**
	 * Fills the top pane from rateVO's vehicle type. The car type name and icon are used only when
	 * the group code is exactly two characters long; otherwise the text is blank and the "def"
	 * icon is shown. A model name such as "Compact Sedan" is shown as "(Compact Sedan)". A missing
	 * or empty luggage or passenger count shows "-", and a daily integer price of 35 shows "$35".
	 */
	void displayTopPaneDetails()
	{
		VehicleTypeVO tempVehicleTypeVO = rateVO.getVehicleType();

		if (tempVehicleTypeVO.getCarTypeGroupCode() != null
				&& tempVehicleTypeVO
						.getCarTypeGroupCode().length() == 2)
		{
			tv_topPane_CarType.setText(CarUtility
					.getCarTypeName(tempVehicleTypeVO
							.getCarTypeGroupCode()));
			iv_topPane_CarTypeIcon.setImageResource(CarUtility
					.getCarTypeResorceID(getApplicationContext(),
							tempVehicleTypeVO.getCarTypeGroupCode()));
		} else
		{
			tv_topPane_CarType.setText("");
			iv_topPane_CarTypeIcon.setImageResource(CarUtility
					.getCarTypeResorceID(getApplicationContext(), "def"));
		}

		if (tempVehicleTypeVO.getCarModel() != null
				&& tempVehicleTypeVO.getCarModel().length() > 0)
		{
			tv_topPane_CarSimilar.setText("("
					+ tempVehicleTypeVO.getCarModel() + ")");
		} else
		{
			tv_topPane_CarSimilar.setText("");
		}

		if (tempVehicleTypeVO.getLuggageCapacity() != null
				&& tempVehicleTypeVO.getLuggageCapacity().length() > 0)
		{
			tv_topPane_CarBaggage.setText(tempVehicleTypeVO
					.getLuggageCapacity());
		} else
		{
			tv_topPane_CarBaggage.setText("-");
		}

		if (tempVehicleTypeVO.getPessengerCapacity() != null
				&& tempVehicleTypeVO.getPessengerCapacity().length() > 0)
		{
			tv_topPane_txtCarCapacity.setText(tempVehicleTypeVO
					.getPessengerCapacity());
		} else
		{
			tv_topPane_txtCarCapacity.setText("-");
		}

		tv_topPane_CarPrice.setText("$" + rateVO.getPrice_Daily_Int());

		// The vendor logo is looked up by the rate's company code, the same lookup initSegmentInfo
		// uses for its own logo.
		iv_topPane_CarVendorIcon
				.setImageResource(CarUtility.getCarVendorResorceID(
						getApplicationContext(), rateVO.getCompanyCode()));

	}

	/**
	 * Finds the inner linear layout inside layout_depart, fills a new CarDetailsLayout and appends
	 * it. Each call appends one more segment view.
	 */
	void displayDepartDetails()
	{
		LinearLayout inner_layout = (LinearLayout) layout_depart
				.findViewById(R.id.flight_detail_frame_linerLayout);
		layout_element = new CarDetailsLayout(instance);
		initSegmentInfo(layout_element);
		inner_layout.addView(layout_element);
	}

	/**
	 * Fills every view of one CarDetailsLayout with the vehicle features, the pickup and drop-off
	 * location types and addresses, the rental length, and the two formatted date and time pairs.
	 * It reads rateVO, pickupLocationVO, dropOffLocationVO, rentalDateTimeVO and hashTable, and
	 * requires rateVO, its vehicle type and rate details, pickupLocationVO and rentalDateTimeVO to
	 * be non-null.
	 */
	void initSegmentInfo(CarDetailsLayout layout)
	{
		String pickuplocationAddress = "";
		ImageView carCompanyIcon = (ImageView) layout
				.findViewById(R.id.car_detail_layout_white_logo_bg);

		TextView carFeatures = (TextView) layout
				.findViewById(R.id.car_detail_txt_label_fetaures);

		TextView carFeatures1 = (TextView) layout
				.findViewById(R.id.car_detail_txt_car_fetaures1);
		TextView carFeatures2 = (TextView) layout
				.findViewById(R.id.car_detail_txt_car_fetaures2);
		TextView carFeatures3 = (TextView) layout
				.findViewById(R.id.car_detail_txt_car_fetaures3);
		TextView carFeatures4 = (TextView) layout
				.findViewById(R.id.car_detail_txt_car_fetaures4);

		TextView carPickupRentalShuttle = (TextView) layout
				.findViewById(R.id.car_detail_txt_label_Rental_Loc1);
		TextView carPickupLocation = (TextView) layout
				.findViewById(R.id.car_detail_txt_pickup_location);
		TextView carPickupDateDay = (TextView) layout
				.findViewById(R.id.car_detail_txt_pickup_date_n_day);
		TextView carPickupTime = (TextView) layout
				.findViewById(R.id.car_detail_txt_pickup_time);

		TextView totalRentalDay = (TextView) layout
				.findViewById(R.id.car_detail_txt_totalRental_day);

		TextView carDropoffRentalShuttle = (TextView) layout
				.findViewById(R.id.car_detail_txt_label_Rental_Loc2);
		TextView carDropOffLocation = (TextView) layout
				.findViewById(R.id.car_detail_txt_dropOff_location);
		TextView carDropOffDateDay = (TextView) layout
				.findViewById(R.id.car_detail_txt_dropOff_date_n_day);
		TextView carDropOffTime = (TextView) layout
				.findViewById(R.id.car_detail_txt_dropOff_time);
		TextView carLabelPickup = (TextView) layout
				.findViewById(R.id.car_detail_txt_label_pickup);
		TextView carLabelDropOff = (TextView) layout
				.findViewById(R.id.car_detail_txt_label_dropOff);
		// Labels are upper-cased with Locale.ENGLISH so the result does not depend on the device
		// locale. When the key is missing, the null value is passed on unchanged.
		String pickupLabel=hashTable.get("global_imageLabel_Pickup");
		if(pickupLabel!=null)
			carLabelPickup.setText(pickupLabel.toUpperCase(Locale.ENGLISH));
		else
			carLabelPickup.setText(hashTable.get("global_imageLabel_Pickup"));
		
		String dropOffLabel=hashTable.get("global_imageLabel_Dropoff");
		if(dropOffLabel!=null)
			carLabelDropOff.setText(dropOffLabel.toUpperCase(Locale.ENGLISH));
		else
			carLabelDropOff.setText(hashTable.get("global_imageLabel_Dropoff"));
		carFeatures.setText(hashTable.get("carDetailsScreen_label_features"));
		carCompanyIcon.setImageResource(CarUtility.getCarVendorResorceID(
				getApplicationContext(), rateVO.getCompanyCode()));

		// Transmission code "1" means automatic and "2" means manual. Any other number, a null
		// value or unparsable text ends as 0 and shows the not-applicable label, because
		// Integer.parseInt throws NumberFormatException for both null and non-numeric input.
		int transmission = 0;
		VehicleTypeVO vehicleTypeVO = rateVO.getVehicleType();
		try {
			transmission = Integer.parseInt(vehicleTypeVO.getTransmission());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		if (transmission == 1) {
			carFeatures1.setText(hashTable.get("carDetailsScreen_label_automatic"));
		} else if (transmission == 2) {
			carFeatures1.setText(hashTable.get("carDetailsScreen_label_manual"));
		} else {
			carFeatures1.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		// Only the value "1" shows the air-conditioned label. Anything else, including a null or
		// unparsable value, hides that line.
		int airCondition = 0;
		try {
			airCondition = Integer.parseInt(vehicleTypeVO
					.getAirconitioning());
		} catch (NumberFormatException e) 
		{
			e.printStackTrace();
		}
		if (airCondition == 1) 
		{
			carFeatures2.setText(hashTable.get("carDetailsScreen_label_air_conditioned"));
		} 
		else 
		{
			carFeatures2.setVisibility(View.GONE);
		}
		// Mileage "UNL", in any case, shows the label plus "unlimited" and hides the fourth line.
		// A value longer than one character shows the allowance with its unit and the extra
		// charge. A null value or a single character shows not applicable.
		String milege = rateVO.getRateDetails().getMileage();
		if (milege!=null && milege.equalsIgnoreCase("UNL"))
		{
			carFeatures3.setText(hashTable.get("carDetailsScreen_label_milage")+" "+hashTable.get("carDetailsScreen_label_unlimited"));
			carFeatures4.setVisibility(View.GONE);

		} else if (milege!=null && milege.length() > 1) 
		{
			// Unit codes M, K and N become "mi.", "km." and "nmi.". Any other code is shown as it
			// is, and null becomes an empty string.
			String milegeUnit=rateVO.getRateDetails().getMileageUnit();
			if(milegeUnit!=null)
			{			
	             if (milegeUnit.equalsIgnoreCase("M")) 
	               {				
					milegeUnit="mi.";
	               }
	               else if (milegeUnit.equalsIgnoreCase("K")) 
	               {
	            	   milegeUnit="km.";				
	               }
	               else if (milegeUnit.equalsIgnoreCase("N")) 
	               {
	            	   milegeUnit="nmi.";
	               }				
			}
			else
			{
				milegeUnit="";				
			}
			String ExtraMileageCharge=rateVO.getRateDetails().getExtraMileageCharge();
			carFeatures3.setText(hashTable.get("carDetailsScreen_label_milage"));			
			// For example, mileage "200", unit "M" and extra charge "0.25" give "200 mi. Total /
			// $0.25 per Addl mi.".
			carFeatures4.setText(milege+" "+milegeUnit+" Total / $"+ExtraMileageCharge+" per Addl "+ milegeUnit);
		} 
		else
		 {
				carFeatures3.setText(hashTable.get("carDetailsScreen_label_milage")+" "+hashTable.get("global_textLabel_notApplicable"));
				carFeatures4.setVisibility(View.GONE);
		}

		// The pickup location type is written only when present; otherwise the layout's own text
		// stays.
		if (pickupLocationVO.getLocationType() != null)
		{
			carPickupRentalShuttle.setText(pickupLocationVO
					.getLocationType());
		}
		// Any non-null drop-off type is used, even an empty one, so the first two branches have
		// the same effect. Only a missing drop-off location or a null type falls back to the
		// pickup type.
		if (dropOffLocationVO!=null && dropOffLocationVO.getLocationType()!=null && dropOffLocationVO.getLocationType().length()>0)
		{			
			carDropoffRentalShuttle.setText(dropOffLocationVO.getLocationType());
				
		}
		else if (dropOffLocationVO!=null && dropOffLocationVO.getLocationType()!=null )
		{			
			carDropoffRentalShuttle.setText(dropOffLocationVO.getLocationType());
				
		}
		else
		{
			carDropoffRentalShuttle.setText(pickupLocationVO
					.getLocationType());
			
		}

		if (pickupLocationVO.getID() != null
				&& pickupLocationVO.getLocationCode() != null) {
			StringBuilder pickup = new StringBuilder();
			if (pickupLocationVO.getLocationName() != null
					&& pickupLocationVO.getLocationName().length() > 0) {
				pickup.append(pickupLocationVO.getLocationName()).append(", ");
			}

			if (pickupLocationVO.getAddress() != null) {
				if (pickupLocationVO.getAddress().getAddressLine1() != null
						&& pickupLocationVO.getAddress().getAddressLine1().length() > 0) {
					pickup.append(
							pickupLocationVO.getAddress().getAddressLine1())
							.append(", ");
				} else if (pickupLocationVO.getAddress().getAddressLine2() != null
						&& pickupLocationVO.getAddress().getAddressLine2().length() > 0) {
					pickup.append(
							pickupLocationVO.getAddress().getAddressLine2())
							.append(", ");
				} else if (pickupLocationVO.getAddress().getAddressLine3() != null
						&& pickupLocationVO.getAddress().getAddressLine3().length() > 0) {
					pickup.append(
							pickupLocationVO.getAddress().getAddressLine3())
							.append(", ");
				} else if (pickupLocationVO.getAddress().getCityName() != null
						&& pickupLocationVO.getAddress().getCityName().length() > 0) {
					pickup.append(pickupLocationVO.getAddress().getCityName())
							.append(", ");
				} else if (pickupLocationVO.getAddress().getStateCode() != null
						&& pickupLocationVO.getAddress().getStateCode().length() > 0) {
					pickup.append(pickupLocationVO.getAddress().getStateCode())
							.append(", ");
				} else if (pickupLocationVO.getAddress().getCountryCode() != null
						&& pickupLocationVO.getAddress().getCountryCode().length() > 0) {
					pickup.append(pickupLocationVO.getAddress()
							.getCountryCode());
				}
			}

			// strip the trailing ", " separator only when there is one
			if (pickup.length() >= 2 && String.valueOf(pickup.charAt(pickup.length() - 2)).equalsIgnoreCase(","))
			{
				// The two deletions remove the trailing space and then the comma. For example,
				// "Airport, 1 Main St, " becomes "Airport, 1 Main St", while "Airport, US" ends in
				// a country code and is left as it is.
				pickup.deleteCharAt(pickup.length() - 1);
				pickup.deleteCharAt(pickup.length() - 1);
			}

			// Kept in the method-local variable so that the drop-off branch can reuse it. It stays
			// "" when the pickup location has no ID or no location code.
			pickuplocationAddress = pickup.toString();
			carPickupLocation.setText(pickuplocationAddress);

		}

		// The drop-off address uses the same rules as the pickup address. A missing drop-off
		// location, ID or location code instead shows the pickup address, which may be empty.
		if (dropOffLocationVO != null && dropOffLocationVO.getID() != null
				&& dropOffLocationVO.getLocationCode() != null)
		{
			StringBuilder dropoff = new StringBuilder();
			if (dropOffLocationVO.getLocationName() != null
					&& dropOffLocationVO.getLocationName().length() > 0) {
				dropoff.append(dropOffLocationVO.getLocationName()).append(", ");
			}

			if (dropOffLocationVO.getAddress() != null) {
				if (dropOffLocationVO.getAddress().getAddressLine1() != null
						&& dropOffLocationVO.getAddress().getAddressLine1().length() > 0) {
					dropoff.append(
							dropOffLocationVO.getAddress().getAddressLine1())
							.append(", ");
				} else if (dropOffLocationVO.getAddress().getAddressLine2() != null
						&& dropOffLocationVO.getAddress().getAddressLine2().length() > 0) {
					dropoff.append(
							dropOffLocationVO.getAddress().getAddressLine2())
							.append(", ");
				} else if (dropOffLocationVO.getAddress().getAddressLine3() != null
						&& dropOffLocationVO.getAddress().getAddressLine3().length() > 0) {
					dropoff.append(
							dropOffLocationVO.getAddress().getAddressLine3())
							.append(", ");
				} else if (dropOffLocationVO.getAddress().getCityName() != null
						&& dropOffLocationVO.getAddress().getCityName().length() > 0) {
					dropoff.append(dropOffLocationVO.getAddress().getCityName())
							.append(", ");
				} else if (dropOffLocationVO.getAddress().getStateCode() != null
						&& dropOffLocationVO.getAddress().getStateCode().length() > 0) {
					dropoff.append(dropOffLocationVO.getAddress().getStateCode())
							.append(", ");
				} else if (dropOffLocationVO.getAddress().getCountryCode() != null
						&& dropOffLocationVO.getAddress().getCountryCode().length() > 0) {
					dropoff.append(dropOffLocationVO.getAddress()
							.getCountryCode());
				}
			}

			// strip the trailing ", " separator only when there is one
			if (dropoff.length() >= 2 && String.valueOf(dropoff.charAt(dropoff.length() - 2)).equalsIgnoreCase(",")) {
				dropoff.deleteCharAt(dropoff.length() - 1);
				dropoff.deleteCharAt(dropoff.length() - 1);
			}
			String dropOfflocationAddress = dropoff.toString();
			carDropOffLocation.setText(dropOfflocationAddress);
		} 
		else 
		{
			carDropOffLocation.setText(pickuplocationAddress);
		}

		// The day count is followed by the localized rental label, for example "3" then a space
		// then that label.
		if (rentalDateTimeVO.getNumberOfDays() != null) 
		{
			totalRentalDay.setText(rentalDateTimeVO.getNumberOfDays()+" "+hashTable.get("carDetailsScreen_label_car_day_rental"));
		}

		// The pickup value is split on "T" into a date part, which is parsed with "-" as its
		// separator, and a time part, which is formatted for display. Any failure, such as a null
		// value or a value with no "T", is printed and leaves the pickup date and time views
		// unset.
		try 
		{
			String[] pickupDateTime = rentalDateTimeVO.getPickUpDateTime()
					.split("T");
			GregorianCalendar grepickUpDate = ServiceUtilityFunctions
					.getCarDate(pickupDateTime[0],
							"-");
			// Calendar.MONTH is zero-based, and getMonthName maps it to the localized short name.
			// The result reads "<month> <day>, <weekday>".
			String monthNDayName = getMonthName(grepickUpDate.get(Calendar.MONTH)) + " "
					+ grepickUpDate.get(Calendar.DAY_OF_MONTH);
			String dayOfWeek = getDayName(grepickUpDate.get(Calendar.DAY_OF_WEEK));
			String pickuptime = ServiceUtilityFunctions
					.timeFormatForCarSearch(pickupDateTime[1]);
			carPickupDateDay.setText(monthNDayName + ", " + dayOfWeek);
			carPickupTime.setText(pickuptime);

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}

		// Drop-off uses its own try block, so a bad pickup value cannot stop the drop-off date
		// from being shown, and the reverse.
		try 
		{
			String[] dropOffDateTime = rentalDateTimeVO.getDropOffDateTime()
					.split("T");
			GregorianCalendar gredropOffDate = ServiceUtilityFunctions
					.getCarDate(dropOffDateTime[0],
							"-");
			String monthNDayName = getMonthName(gredropOffDate.get(Calendar.MONTH)) + " "
					+ gredropOffDate.get(Calendar.DAY_OF_MONTH);
			String dayOfWeek = getDayName(gredropOffDate.get(Calendar.DAY_OF_WEEK));
			String time = ServiceUtilityFunctions
					.timeFormatForCarSearch(dropOffDateTime[1]);
			carDropOffDateDay.setText(monthNDayName + ", " + dayOfWeek);
			carDropOffTime.setText(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The base handling runs on every call. The booking step runs only once until the flag is
	 * cleared, so repeated taps push one price summary screen. It requires the car details and the
	 * company details to be present in the response.
	 */
	@Override
	protected void onMainMenuClicked()
	{
		super.onMainMenuClicked();
		if(!isMainMenuClicked)
		{
			isMainMenuClicked=true;
			CarBookingParamSO carBookingParamSO = CarBookingParamSO.getInstance();
			// The booking parameters object is attached to the response before its fields are
			// filled. The price summary screen receives the response, not the parameters object
			// directly.
			vehicleLocationAndRateDetailsRSVO
					.setCarBookingParamSO(carBookingParamSO);
			carBookingParamSO.setContractLocatorKey(vehicleLocationAndRateDetailsRSVO
					.getCarDetailsSO().getContractLocatorKey());

			carBookingParamSO.setLocationDetailsLocatorKey(vehicleLocationAndRateDetailsRSVO
					.getLocationDetailsLocatorKey());

			carBookingParamSO.setCarId(vehicleLocationAndRateDetailsRSVO
					.getCarDetailsSO().getRateVO().getID());
			carBookingParamSO.setEntry_point_forCars(vehicleLocationAndRateDetailsRSVO
					.getCarDetailsSO().getEntry_point_forCars());
			carBookingParamSO.setCarCompanyName(vehicleLocationAndRateDetailsRSVO
					.getCompanyDetailsVO().getCompanyName());
			// The car type name is set only when a car type group code exists. Otherwise any value
			// already held by the parameters object stays.
			if (rateVO.getVehicleType() != null && rateVO.getVehicleType().getCarTypeGroupCode() != null) {
				carBookingParamSO.setCarTypeName(CarUtility
						.getCarTypeName(rateVO.getVehicleType().getCarTypeGroupCode()));
			}

			 CarPriceSummaryScreen carPriceSummaryScreen = new CarPriceSummaryScreen();
			 AbstractMediator.pushScreenWithHelpMenu(this,
			 carPriceSummaryScreen, SCREEN_WITH_HELP_MENU,
			 hashTable.get("priceDetailsScreen_screenTitle"),
			 hashTable.get("global_menuLabel_continue"),
			 hashTable.get("priceDetailsScreen_screenTitle"), false,
			 hashTable.get("global_buttonText_back"),
			 vehicleLocationAndRateDetailsRSVO);
			 	
				// Records the analytics event after the price summary screen has been pushed.
				KahunaAnalytics.trackEvent("car_book_step1_price_details");
			
		}			
	}

	/**
	 * Maps a zero-based Calendar month constant to its localized short name. Values outside 0 to
	 * 11 return "...", and a key missing from hashTable returns null.
	 */
	public String getMonthName(int month) {
		String monthName = "...";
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
			break;
		}
		return monthName;
	}

	/**
	 * Maps a Calendar day-of-week constant (Sunday is 1) to a fixed English name that is not
	 * localized. Any other value returns "Day".
	 */
	public String getDayName(int day) {
		String dayName = "Day";
		switch (day) {
		case Calendar.SUNDAY:
			dayName = "Sunday";
			break;
		case Calendar.MONDAY:
			dayName = "Monday";
			break;
		case Calendar.TUESDAY:
			dayName = "Tuesday";
			break;
		case Calendar.WEDNESDAY:
			dayName = "Wednesday";
			break;
		case Calendar.THURSDAY:
			dayName = "Thursday";
			break;
		case Calendar.FRIDAY:
			dayName = "Friday";
			break;
		case Calendar.SATURDAY:
			dayName = "Saturday";
			break;
		default:
			break;
		}
		return dayName;
	}

	/**
	 * Releases the drawables under the root layout and clears every held view, data object and
	 * string table. After it runs, no method that reads these fields may be called, because all of
	 * them read hashTable or the data fields without null checks.
	 */
	@Override
	public void dInitMemory() {
		unbindDrawables(findViewById(R.id.car_detail_screen_main_layout));
		rateVO = null;
		layout_depart = null;
		layout_element = null;
		rentalDateTimeVO = null;
		pickupLocationVO = null;
		dropOffLocationVO = null;
		vehicleLocationAndRateDetailsRSVO = null;
		tv_topPane_txtCarCapacity = null;
		tv_topPane_CarBaggage = null;
		tv_topPane_CarSimilar = null;
		tv_topPane_CarType = null;
		tv_topPane_CarPrice = null;
		iv_topPane_CarTypeIcon = null;
		iv_topPane_CarVendorIcon = null;
		content_identifier = null;
		hashTable = null;
	}

}

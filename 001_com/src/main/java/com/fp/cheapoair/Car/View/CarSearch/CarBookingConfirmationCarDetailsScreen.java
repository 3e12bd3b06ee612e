/*
 * Shows the details of a confirmed car booking. onCreate takes the reservation object from the
 * launching intent and keeps its location, rental, rate and vehicle parts in fields. It loads
 * localized labels by key into hashTable, fills the top pane (car type, model, capacity, vendor)
 * and the booking number and date, then builds a CarDetailsLayout with features, pickup and
 * drop-off places and date/times. onStart sets the remaining labels from the same table, so it
 * depends on onCreate having run first. dInitMemory releases drawables and clears every cached
 * reference.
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
import com.fp.cheapoair.Base.View.BookingConfirmationBaseScreen;
import com.fp.cheapoair.Base.View.CarDetailsLayout;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.Domain.CarBooking.RentalDetailVO;
import com.fp.cheapoair.Car.Domain.CarBooking.VehicleDetailVO;
import com.fp.cheapoair.Car.Domain.CarBooking.VehicleReservationRSVO;
import com.fp.cheapoair.Car.Domain.CarSearch.LocationVO;
import com.fp.cheapoair.Car.Domain.CarSearch.RateDetailsVO;
import com.fp.cheapoair.Car.Service.CarUtility;
import com.fp.cheapoair.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;

public class CarBookingConfirmationCarDetailsScreen extends BookingConfirmationBaseScreen
{

	/**
	 * These five part objects are set together from the reservation in onCreate. They stay null
	 * when the INIT_DATA extra is null, and they are cleared again in dInitMemory.
	 */
	private VehicleReservationRSVO vehicleReservationRSVO=null;
	private LocationVO pickupLocationVO=null;
	private LocationVO dropOffLocationVO=null;
	private RentalDetailVO rentalDetailVO=null;
	private RateDetailsVO rateDetailsVO=null;
	private VehicleDetailVO vehicleDetailVO=null;
	private LinearLayout layout_depart;
	private CarDetailsLayout layout_element;
	/**
	 * Maps each key of content_identifier to its localized text, filled once in onCreate by
	 * RetrieveScreenContent. Every label in this class is read from it by key.
	 */
	private Hashtable<String, String> hashTable;
	/**
	 * Each key passed to hashTable.get in this class is listed here. The first twelve entries are
	 * the short month names, which getMonthName picks in Calendar month order.
	 */
	String[] content_identifier =new String[]
	{"dateScreen_monthShort_jan", "dateScreen_monthShort_feb", "dateScreen_monthShort_mar", "dateScreen_monthShort_apr", "dateScreen_monthShort_may", "dateScreen_monthShort_jun", 
					"dateScreen_monthShort_jul", "dateScreen_monthShort_aug", "dateScreen_monthShort_sep", "dateScreen_monthShort_oct", "dateScreen_monthShort_nov", "dateScreen_monthShort_dec",
					/* Common */				
					"global_textLabel_notApplicable",
					"global_imageLabel_Pickup", "global_imageLabel_Dropoff",					
					/* TopPanel */
					"global_textLabel_bookedOn", "global_textLabel_bookingNo",
					/* Car Details Screen*/
					"carDetailsScreen_helpText","carDetailsScreen_label_features","carDetailsScreen_label_manual","carDetailsScreen_label_automatic",
					"carDetailsScreen_label_milage","carDetailsScreen_label_air_conditioned","carDetailsScreen_label_car_policy",
					"carDetailsScreen_label_car_day_rental","carDetailsScreen_label_unlimited"
	};
	private TextView tv_topPane_txtCarCapacity;
	private TextView tv_topPane_CarSimilar;
	private TextView tv_topPane_CarType;
	private ImageView iv_topPane_CarTypeIcon;
	private ImageView iv_topPane_CarVendorIcon;
	private TextView tvBookingDateLabel;
	private TextView tvBookingNumberLabel;
	private TextView tvBookingNumber;
	private TextView tvBookingDate;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// The base class is given the layout id, so the content view exists before any
		// findViewById call below.
		super.onCreate(savedInstanceState,R.layout.car_booking_confirmation_car_detail_screen);
		Intent myIntent= getIntent();
		// The whole reservation arrives as the intent extra keyed INIT_DATA.
		vehicleReservationRSVO = (VehicleReservationRSVO)myIntent.getExtras().get("INIT_DATA");
		if(vehicleReservationRSVO!=null)
		{
			pickupLocationVO = vehicleReservationRSVO.getPickUpLocationVO();
			dropOffLocationVO=vehicleReservationRSVO.getDropOffLocationVO();
			rentalDetailVO=vehicleReservationRSVO.getRentalDetailVO();
			rateDetailsVO=vehicleReservationRSVO.getRateDetailsVO();
			vehicleDetailVO=vehicleReservationRSVO.getVehicleDetailVO();
		}
		// Labels must be loaded before the display methods below run, because they read hashTable.
		hashTable=RetrieveScreenContent.getContent(content_identifier,this);
		tv_topPane_CarType=(TextView) findViewById(R.id.car_detail_txt_car_type);
		tv_topPane_txtCarCapacity=(TextView) findViewById(R.id.car_detail_txt_traveler_capacity);
		tv_topPane_CarSimilar=(TextView) findViewById(R.id.car_detail_txt_car_summary);
		iv_topPane_CarTypeIcon=(ImageView) findViewById(R.id.car_detail_icon_car_type);
		iv_topPane_CarVendorIcon=(ImageView) findViewById(R.id.car_detail_icon_car_company);

		tvBookingNumberLabel = (TextView) findViewById(R.id.car_book_cnf_car_dtls_booking_no_label);
		tvBookingDateLabel = (TextView) findViewById(R.id.car_book_cnf_car_dtls_booked_on_label);
		tvBookingDate = (TextView) findViewById(R.id.car_book_cnf_car_dtls_booking_date);
		tvBookingNumber = (TextView) findViewById(R.id.car_book_cnf_car_dtls_booking_no);

		tvBookingNumber.setText(vehicleReservationRSVO.getBookingNumber());

		// When the booked-on value cannot be parsed, the text "N/A" is used instead. Either string
		// is then passed through getMultilinguleDate for display.
		String bookedDate = null;
		try {
			bookedDate = ServiceUtilityFunctions.getDOBFormatForCarSearch(vehicleReservationRSVO.getBookedOn());
		} catch (ParseException e) {
			e.printStackTrace();
			bookedDate = "N/A";
		}
		tvBookingDate.setText(ServiceUtilityFunctions.getMultilinguleDate(instance, bookedDate));
		// The top pane views were looked up just above. layout_depart must be found before
		// displayPickupDropDetails, which searches inside it. That method also replaces the
		// layout_element created here.
		displayTopPaneDetails();
		layout_depart = (LinearLayout)findViewById(R.id.car_detail_layout_label_pickup);
		layout_element = new CarDetailsLayout(instance);
		displayPickupDropDetails();
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
		// Runs each time the screen becomes visible and relies on hashTable from onCreate.
		setHelpText(hashTable.get("carDetailsScreen_helpText"));
		tvBookingNumberLabel.setText(hashTable.get("global_textLabel_bookingNo"));
		tvBookingDateLabel.setText(hashTable.get("global_textLabel_bookedOn"));
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
	}	

	
	void displayTopPaneDetails()
	{
		// Only a two-character group code is turned into a type name and icon. Any other code, or
		// null, gives blank text and the icon for the "def" code.
		if(vehicleDetailVO.getCarTypeGroupCode() != null && vehicleDetailVO.getCarTypeGroupCode().length()==2)
		{
			tv_topPane_CarType.setText(CarUtility.getCarTypeName(vehicleDetailVO.getCarTypeGroupCode()));
			iv_topPane_CarTypeIcon.setImageResource(CarUtility.getCarTypeResorceID(getApplicationContext(),vehicleDetailVO.getCarTypeGroupCode()));
		}
		else 
		{
			tv_topPane_CarType.setText("");
			iv_topPane_CarTypeIcon.setImageResource(CarUtility.getCarTypeResorceID(getApplicationContext(),"def"));
		}
		// The model is shown in parentheses, for example "Corolla" becomes "(Corolla)". A null or
		// empty capacity is shown as "-".
		if(vehicleDetailVO.getVehicleModel() != null && vehicleDetailVO.getVehicleModel().length()>0)
			tv_topPane_CarSimilar.setText("("+vehicleDetailVO.getVehicleModel()+")");
		else
			tv_topPane_CarSimilar.setText("");
		if(vehicleDetailVO.getNumberOfPassengers() != null && vehicleDetailVO.getNumberOfPassengers().length()>0)
		{
			tv_topPane_txtCarCapacity.setText(vehicleDetailVO.getNumberOfPassengers());
		}
		else
		{
			tv_topPane_txtCarCapacity.setText("-");
		}
		// The vendor icon comes from the vendor code without a null check.
		iv_topPane_CarVendorIcon.setImageResource(CarUtility.getCarVendorResorceID(getApplicationContext(),vehicleDetailVO.getVendorCode()));
	}
	
	
	
	void displayPickupDropDetails() 
	{
		// A fresh CarDetailsLayout is filled by initSegmentInfo before being added to the inner
		// frame of layout_depart. Its views therefore already hold their text when they first
		// appear.
		LinearLayout inner_layout = (LinearLayout) layout_depart.findViewById(R.id.flight_detail_frame_linerLayout);
		layout_element = new CarDetailsLayout(instance);
		initSegmentInfo(layout_element);
		inner_layout.addView(layout_element);
	}
	
	@SuppressWarnings("unused")
	void initSegmentInfo(CarDetailsLayout layout)
	{
		
		// All views are looked up inside the passed layout, not in the activity's content view.
		ImageView carCompanyIcon = (ImageView) layout.findViewById(R.id.car_detail_layout_white_logo_bg);
		TextView carFeatures = (TextView) layout.findViewById(R.id.car_detail_txt_label_fetaures);
		TextView carFeatures1 = (TextView) layout.findViewById(R.id.car_detail_txt_car_fetaures1);
		TextView carFeatures2 = (TextView) layout.findViewById(R.id.car_detail_txt_car_fetaures2);
		TextView carFeatures3 = (TextView) layout.findViewById(R.id.car_detail_txt_car_fetaures3);
		TextView carFeatures4 = (TextView) layout.findViewById(R.id.car_detail_txt_car_fetaures4);

		TextView carPickupRentalShuttle = (TextView) layout.findViewById(R.id.car_detail_txt_label_Rental_Loc1);
		TextView carPickupLocation = (TextView) layout.findViewById(R.id.car_detail_txt_pickup_location);
		TextView carPickupDateDay = (TextView) layout.findViewById(R.id.car_detail_txt_pickup_date_n_day);
		TextView carPickupTime = (TextView) layout.findViewById(R.id.car_detail_txt_pickup_time);
		TextView totalRentalDay = (TextView) layout.findViewById(R.id.car_detail_txt_totalRental_day);
		TextView carDropoffRentalShuttle = (TextView) layout.findViewById(R.id.car_detail_txt_label_Rental_Loc2);
		TextView carDropOffLocation = (TextView) layout.findViewById(R.id.car_detail_txt_dropOff_location);
		TextView carDropOffDateDay = (TextView) layout.findViewById(R.id.car_detail_txt_dropOff_date_n_day);
		TextView carDropOffTime = (TextView) layout.findViewById(R.id.car_detail_txt_dropOff_time);
			
		TextView carLabelPickup = (TextView) layout.findViewById(R.id.car_detail_txt_label_pickup);
		TextView carLabelDropOff = (TextView) layout.findViewById(R.id.car_detail_txt_label_dropOff);

		// Upper-casing with Locale.ENGLISH keeps the result independent of the device locale; in
		// Turkish, for example, "i" would otherwise become a dotted capital.
		carLabelPickup.setText(hashTable.get("global_imageLabel_Pickup").toUpperCase(Locale.ENGLISH));
		carLabelDropOff.setText(hashTable.get("global_imageLabel_Dropoff").toUpperCase(Locale.ENGLISH));
		
		carFeatures.setText(hashTable.get("carDetailsScreen_label_features"));
		carCompanyIcon.setImageResource(CarUtility.getCarVendorResorceID(getApplicationContext(),vehicleDetailVO.getVendorCode()));
		// Integer.parseInt throws NumberFormatException for null as well as for non-numeric text,
		// so both end up as 0. Code 1 shows the automatic label, 2 the manual label, and any other
		// value the not-applicable label.
		int transmission = 0; 
		try {
			transmission = Integer.parseInt(vehicleDetailVO.getTransmission());
		} catch (NumberFormatException e) {
			e.printStackTrace();
			transmission = 0;
		}
		if(transmission == 1)	// Automatic
			carFeatures1.setText(hashTable.get("carDetailsScreen_label_automatic"));
		else if(transmission == 2) // Manual
			carFeatures1.setText(hashTable.get("carDetailsScreen_label_manual"));
		else 
			carFeatures1.setText(hashTable.get("global_textLabel_notApplicable"));
		
		// Only the value 1 shows the air-conditioned label. Any other value, including unparsable
		// text, hides the second feature row.
		int airCondition = 0;
		try {
			airCondition = Integer.parseInt(vehicleDetailVO.getAirConditioning());
		} catch (NumberFormatException e) {
			e.printStackTrace();
			airCondition = 0;
		}

		if(airCondition == 1) //Air Conditioning Yes
			carFeatures2.setText(hashTable.get("carDetailsScreen_label_air_conditioned"));
		else
			(carFeatures2).setVisibility(View.GONE);
		
		// There are three outcomes. "UNL" in any case shows the mileage label plus the unlimited
		// label and hides row 4. A value longer than one character shows the label in row 3 and
		// the allowance in row 4. Anything else, including null or a single character, shows the
		// label plus not-applicable and hides row 4.
		String milege = rateDetailsVO.getMileage();
		if(milege!=null && milege.equalsIgnoreCase("UNL"))
		{
			carFeatures3.setText(hashTable.get("carDetailsScreen_label_milage")+" "+hashTable.get("carDetailsScreen_label_unlimited"));
			(carFeatures4).setVisibility(View.GONE);
		}
		else if(milege!=null && milege.length() > 1)
		{
			// The unit letter M, K or N becomes "mi.", "km." or "nmi."; any other letter is shown
			// unchanged and a null unit becomes empty. For example, mileage "200", unit "K" and
			// extra charge "0.25" give "200 km. Total / $0.25 per Addl km.".
			String milegeUnit = rateDetailsVO.getMileageUnit();
			if(milegeUnit != null)
			{
				if(milegeUnit.equalsIgnoreCase("M"))
					milegeUnit = "mi.";
				else if(milegeUnit.equalsIgnoreCase("K"))
					milegeUnit = "km.";
				else if(milegeUnit.equalsIgnoreCase("N"))
					milegeUnit = "nmi.";
			}
			else
				milegeUnit = "";

			String ExtraMileageCharge = rateDetailsVO.getExtraMileageCharge();

			carFeatures3.setText(hashTable.get("carDetailsScreen_label_milage"));
			
			carFeatures4.setText(milege+" "+milegeUnit+" Total / $"+ExtraMileageCharge+" per Addl "+milegeUnit);
		}
		else
		{
			carFeatures3.setText(hashTable.get("carDetailsScreen_label_milage")+" "+hashTable.get("global_textLabel_notApplicable"));
			(carFeatures4).setVisibility(View.GONE);
		}

		// The pickup type is set only when it is non-null. Both drop-off branches show the
		// drop-off type when the drop-off and its type are non-null; otherwise the pickup type is
		// reused.
		if(pickupLocationVO.getLocationType() != null)
			carPickupRentalShuttle.setText(pickupLocationVO.getLocationType());
		if(dropOffLocationVO != null && dropOffLocationVO.getLocationType() != null && dropOffLocationVO.getLocationType().length()>0)
			carDropoffRentalShuttle.setText(dropOffLocationVO.getLocationType());
		else if(dropOffLocationVO != null && dropOffLocationVO.getLocationType() != null)
			carDropoffRentalShuttle.setText(dropOffLocationVO.getLocationType());
		else
			carDropoffRentalShuttle.setText(pickupLocationVO.getLocationType());

		// Stays empty unless the pickup has both an ID and a location code. Drop-off reuses this
		// string as its fallback, so it must be computed before the drop-off block.
		String pickuplocationAddress="";
		if(pickupLocationVO.getID()!=null && pickupLocationVO.getLocationCode()!=null)
		{
			StringBuilder pickup = new StringBuilder();
			pickup.append(pickupLocationVO.getLocationName()).append(",");
			
			if(pickupLocationVO.getAddress()!=null)
			{
				if(pickupLocationVO.getAddress().getAddressLine1()!=null && pickupLocationVO.getAddress().getAddressLine1().length()>0)				
					pickup.append(pickupLocationVO.getAddress().getAddressLine1()).append(",");				
				else if(pickupLocationVO.getAddress().getAddressLine2()!=null && pickupLocationVO.getAddress().getAddressLine2().length()>0)				
					pickup.append(pickupLocationVO.getAddress().getAddressLine2()).append(",");				
				else if(pickupLocationVO.getAddress().getAddressLine3()!=null && pickupLocationVO.getAddress().getAddressLine3().length()>0)
					pickup.append(pickupLocationVO.getAddress().getAddressLine3()).append(",");				
				else if(pickupLocationVO.getAddress().getCityName() !=null && pickupLocationVO.getAddress().getCityName().length()>0)
					pickup.append(pickupLocationVO.getAddress().getCityName()).append(",");				
				else if(pickupLocationVO.getAddress().getStateCode() !=null && pickupLocationVO.getAddress().getStateCode().length()>0)
					pickup.append(pickupLocationVO.getAddress().getStateCode()).append(",");				
				else if(pickupLocationVO.getAddress().getCountryCode() !=null && pickupLocationVO.getAddress().getCountryCode().length()>0)
					pickup.append(pickupLocationVO.getAddress().getCountryCode());				
			}

			// The builder always holds at least the comma appended after the name, so reading its
			// last character is in range. A trailing comma is removed, so a null address gives
			// just the name.
			String seperator = String.valueOf(pickup.charAt(pickup.length()-1));
			if (seperator.equalsIgnoreCase(",")){				
				pickup.deleteCharAt(pickup.length()-1);
			}
			
			pickuplocationAddress = pickup.toString();
			carPickupLocation.setText(pickuplocationAddress);
		}
		
		// Built the same way as the pickup address. When the drop-off is null or lacks an ID or
		// location code, the pickup address is shown instead, which may be the empty string.
		if(dropOffLocationVO != null && dropOffLocationVO.getID() != null && dropOffLocationVO.getLocationCode()!=null)
		{
			StringBuilder dropoff = new StringBuilder();
			dropoff.append(dropOffLocationVO.getLocationName()).append(",");

			if(dropOffLocationVO.getAddress()!=null)
			{
				if(dropOffLocationVO.getAddress().getAddressLine1()!=null && dropOffLocationVO.getAddress().getAddressLine1().length()>0)				
					dropoff.append(dropOffLocationVO.getAddress().getAddressLine1()).append(",");				
				else if(dropOffLocationVO.getAddress().getAddressLine2()!=null && dropOffLocationVO.getAddress().getAddressLine2().length()>0)				
					dropoff.append(dropOffLocationVO.getAddress().getAddressLine2()).append(",");				
				else if(dropOffLocationVO.getAddress().getAddressLine3()!=null && dropOffLocationVO.getAddress().getAddressLine3().length()>0)
					dropoff.append(dropOffLocationVO.getAddress().getAddressLine3()).append(",");				
				else if(dropOffLocationVO.getAddress().getCityName()!=null && dropOffLocationVO.getAddress().getCityName().length()>0)
					dropoff.append(dropOffLocationVO.getAddress().getCityName()).append(",");				
				else if(dropOffLocationVO.getAddress().getStateCode()!=null && dropOffLocationVO.getAddress().getStateCode().length()>0)
					dropoff.append(dropOffLocationVO.getAddress().getStateCode()).append(",");				
				else if(dropOffLocationVO.getAddress().getCountryCode()!=null && dropOffLocationVO.getAddress().getCountryCode().length()>0)
					dropoff.append(dropOffLocationVO.getAddress().getCountryCode());				
			}
			String seperator = String.valueOf(dropoff.charAt(dropoff.length()-1));
			if (seperator.equalsIgnoreCase(",")){				
				dropoff.deleteCharAt(dropoff.length()-1);
			}
			String dropOfflocationAddress = dropoff.toString();
			carDropOffLocation.setText(dropOfflocationAddress);
		}
		else
		{
			carDropOffLocation.setText(pickuplocationAddress);
		}
		// The day count is followed by the localized day-rental label, for example "3 " plus that
		// label.
		if(rentalDetailVO.getNumberOfDays()!= null)
		{
			totalRentalDay.setText(rentalDetailVO.getNumberOfDays()+" "+hashTable.get("carDetailsScreen_label_car_day_rental"));
		}		
		try
		{			
			// The value is split at 'T' into a date part with '-' separators and a time part. Any
			// failure, such as a null value, a missing 'T' (index out of range) or an unparsable
			// time, is printed and leaves both pickup views unchanged, because the texts are set
			// only after every step succeeds.
			String[] pickupDateTime = rentalDetailVO.getPickUpDateTime().split("T");
			GregorianCalendar grepickUpDate=ServiceUtilityFunctions.getCarDate(pickupDateTime[0],"-");
			// Calendar.MONTH is zero-based, which matches the constants in getMonthName. The
			// result has the form "<month label> 5, Monday".
			String monthNDayName = getMonthName(grepickUpDate.get(Calendar.MONTH)) + " "+grepickUpDate.get(Calendar.DATE);
			String dayOfWeek = getDayName(grepickUpDate.get(Calendar.DAY_OF_WEEK));
			
			String pickuptime=timeFormatForCarSearch(pickupDateTime[1]);

			carPickupDateDay.setText(monthNDayName + ", "+dayOfWeek);
			carPickupTime.setText(pickuptime);
		}catch(Exception e)
		{
			e.printStackTrace();
		}

		try
		{
			// Same handling as the pickup value, and a failure leaves both drop-off views
			// unchanged.
			String[] dropOffDateTime = rentalDetailVO.getDropOffDateTime().split("T");
			GregorianCalendar gredropOffDate=ServiceUtilityFunctions.getCarDate(dropOffDateTime[0],"-");
			String monthNDayName = getMonthName(gredropOffDate.get(Calendar.MONTH)) + " "+gredropOffDate.get(Calendar.DATE);		
			String dayOfWeek = getDayName(gredropOffDate.get(Calendar.DAY_OF_WEEK));	
			
			
			String time=timeFormatForCarSearch(dropOffDateTime[1]);

			carDropOffDateDay.setText(monthNDayName + ", "+dayOfWeek);
			carDropOffTime.setText(time);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Converts a 24-hour "HH:mm" time to the 12-hour "hh:mm a" form, for example "14:30" becomes
	 * "02:30 PM". SimpleDateFormat.parse ignores text after the matched pattern, so "14:30:00"
	 * gives the same result. A null input returns "NA".
	 */
	public static String  timeFormatForCarSearch(String Time) throws ParseException
	{
		String formattedTime="";String inputTime;
		if(Time!=null)
		{
			inputTime=Time;
			// This changes the process-wide default locale, not just this call. The formatters
			// below are created afterwards, so the AM/PM markers come out in English.
			Locale.setDefault(Locale.ENGLISH);
		    SimpleDateFormat sdf = new SimpleDateFormat ("HH:mm");
		    SimpleDateFormat sdf1 = new SimpleDateFormat ("hh:mm a");		   
		    Date date = sdf.parse(inputTime);
		    formattedTime= sdf1.format(date);
		   
		}
		else
			formattedTime="NA";
		return formattedTime;
		
	}
	@Override
	protected void onMainMenuClicked() 
	{
		// After the base class handles the menu click, this screen is removed through
		// AbstractMediator.
		super.onMainMenuClicked();
		AbstractMediator.popScreen(instance);
	}
	
	/**
	 * Expects a zero-based Calendar month constant, 0 to 11, and returns the localized short name
	 * from hashTable. Any other value returns "...".
	 */
	public String getMonthName(int month) 
	{
		String monthName="";
		switch(month)
		{
		case Calendar.JANUARY:
			monthName=hashTable.get("dateScreen_monthShort_jan");
			break;
		case Calendar.FEBRUARY:
			monthName=hashTable.get("dateScreen_monthShort_feb");
			break;
		case Calendar.MARCH:
			monthName=hashTable.get("dateScreen_monthShort_mar");
			break;
		case Calendar.APRIL:
			monthName=hashTable.get("dateScreen_monthShort_apr");
			break;
		case Calendar.MAY:
			monthName=hashTable.get("dateScreen_monthShort_may");
			break;
		case Calendar.JUNE:
			monthName=hashTable.get("dateScreen_monthShort_jun");
			break;
		case Calendar.JULY:
			monthName=hashTable.get("dateScreen_monthShort_jul");
			break;
		case Calendar.AUGUST:
			monthName=hashTable.get("dateScreen_monthShort_aug");
			break;
		case Calendar.SEPTEMBER:
			monthName=hashTable.get("dateScreen_monthShort_sep");
			break;
		case Calendar.OCTOBER:
			monthName=hashTable.get("dateScreen_monthShort_oct");
			break;
		case Calendar.NOVEMBER:
			monthName=hashTable.get("dateScreen_monthShort_nov");
			break;
		case Calendar.DECEMBER:
			monthName=hashTable.get("dateScreen_monthShort_dec");
			break;
		default:
			monthName="...";
		}
		return monthName;
	}
	
	/**
	 * Day names are fixed English strings, not looked up in hashTable. The input follows
	 * Calendar.SUNDAY (1) to Calendar.SATURDAY (7), and any other value returns "Day".
	 */
	public String getDayName(int day) 
	{
		String dayName="";
		switch(day)
		{
		case Calendar.SUNDAY:
			dayName="Sunday";
			break;
		case Calendar.MONDAY:
			dayName="Monday";
			break;
		case Calendar.TUESDAY:
			dayName="Tuesday";
			break;
		case Calendar.WEDNESDAY:
			dayName="Wednesday";
			break;
		case Calendar.THURSDAY:
			dayName="Thursday";
			break;
		case Calendar.FRIDAY:
			dayName="Friday";
			break;
		case Calendar.SATURDAY:
			dayName="Saturday";
			break;
		default:
			dayName="Day";
		}

		return dayName;
	}
	
	@Override
	public void dInitMemory() 
	{
		// Drawables under the screen's root layout are released first, then every reference is
		// dropped. After this, methods that read hashTable or the cached reservation parts cannot
		// be used on this instance.
		unbindDrawables(findViewById(R.id.car_booking_confirmation_car_detail_screen_main_layout));
		layout_depart = null;
		layout_element = null;
		content_identifier = null;

		vehicleReservationRSVO=null;
		pickupLocationVO=null;
		dropOffLocationVO=null;
		rentalDetailVO=null;
		rateDetailsVO=null;
		vehicleDetailVO=null;
		hashTable=null;
		tv_topPane_txtCarCapacity=null;
		tv_topPane_CarSimilar=null;
		tv_topPane_CarType=null;
		iv_topPane_CarTypeIcon=null;
		iv_topPane_CarVendorIcon=null;
		tvBookingNumber = null;
		tvBookingDate= null;
		tvBookingDateLabel = null;
		tvBookingNumberLabel= null;

	}

}

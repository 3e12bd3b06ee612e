/*
 * Books a rental car as a background task and drives the screens and tracking that follow. The
 * constructor loads localized strings and builds a diagnostic label. onPreExecute starts the
 * progress indicator. doInBackground calls CarService.bookCar, parses the XML reply with
 * CarBookingParser, maps server error codes to localized messages and tells the wallet client
 * about failures. onPostExecute then either records success (analytics, local booking history,
 * confirmation screen, e-commerce and marketing events) or logs the failure. Results pass between
 * the phases only through instance fields, and dinitMemory clears those fields last.
 */
package com.fp.cheapoair.Car.Mediator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;

import com.AdX.tag.AdXConnect;
import com.fp.cheapoair.Air.View.GoogleWallet.WalletUtil;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.Domain.CarBooking.CarBookingParamSO;
import com.fp.cheapoair.Car.Domain.CarBooking.VehicleReservationRSVO;
import com.fp.cheapoair.Car.Service.CarService;
import com.fp.cheapoair.Car.View.CarSearch.CarBookingConfirmationMainScreen;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.Transaction;
import com.kahuna.sdk.KahunaAnalytics;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Car Booking Mediator
 * 
 */
public class CarBookingMediator  extends AbstractMediator {
	
	/**
	 * Raw service reply from bookCar; booking_number is copied from the reservation in
	 * onPostExecute just before saveBookingInfoForFeedback reads it.
	 */
	private String response, booking_number;
	private CarBookingParamSO carBookingParamSO;
	private ErrorReportVO errorReportVO;
	private VehicleReservationRSVO vehicleReservationRSVO;
	/**
	 * Holds the server's own error code when the parsed domain carries one; onPostExecute sends it
	 * as the label of the failure analytics event.
	 */
	private String google_error_log ="";
	
	/**
	 * Single error code that replaces every server-side booking error code, so onPostExecute sees
	 * one failure code whatever the server sent.
	 */
	public static final String ERROR_CODE_CAR_BOOKING = "Car_booking_Error";
	private static final boolean enabled          = true;
	/**
	 * Keys of the localized strings fetched once in the constructor; any key later passed to
	 * hashTable.get must be listed here or the lookup yields no text.
	 */
	private String[] content_identifier = {
		"global_menuLabel_done",
		"global_buttonText_back",
		"global_menuLabel_home",
		"bookFlightMediator_screenTitle_bookingConfirmationMainScreen",
		"base_httpRequest_errorMsg_100",
		"carBookingMediator_errorMsg_cantBook",
		"carBookMediator_error_FPWB_C2010",
		"carBookMediator_error_FPWB_C3005",
		"carBookMediator_error_FPWB_C3006",
		"carBookMediator_error_FPWB_C3014",
		"carBookMediator_error_FPWB_C3018",
		"carBookMediator_error_FPWB_C3019",
		"carBookMediator_error_FPWB_C3027",
		"carBookMediator_error_FPWB_C3028"
	};
	/*
	 * ProgressUpdate
	 */
	ProgressUpdate progressUpdate = null;
	
	/************ Dev options related to activities *********************/	
	protected String strDevOption = "";
	/**
	 * Screen context, cast to BaseScreen when the confirmation screen is pushed, so it must be a
	 * BaseScreen instance.
	 */
	private Context objContext;
	/**
	 * Localized strings keyed by the content_identifier entries.
	 */
	private Hashtable<String, String> hashTable;
	/**
	 * Carbooking Mediator constructor  
	 */
	public CarBookingMediator(Context p_Context) {
		// Strings are loaded here, before any phase runs, because every error path in
		// doInBackground reads hashTable.
		super(p_Context);
		objContext 		= 	p_Context;
		hashTable   	= 	RetrieveScreenContent.getContent(content_identifier, objContext);
		try {
			// A nonzero "always finish activities" developer setting and a stored user_guid each
			// append a marker to strDevOption, which later becomes the success event label; any
			// exception is swallowed so these diagnostics never stop construction.
			if( 0 != Settings.System.getInt( objContext.getContentResolver(), Settings.System.ALWAYS_FINISH_ACTIVITIES, 0) ) {
				strDevOption =" Dev single activity";
			}
			if( null != AppPreference.getAppPreference(objContext, "user_guid",null) ) {
				strDevOption += " CP-User is Signed in  ";
			}				
		}catch(Exception e){}
		// Called with true here and with false at the end of onPostExecute, so the two calls
		// bracket the whole booking.
		ServiceUtilityFunctions.disableEnableHomeKey(objContext,true);
		// Shared progress indicator; it is started in onPreExecute only for screens with progress
		// and completed in onPostExecute.
		progressUpdate = ProgressUpdate.getInstance();
	}
	/**
	 * To create the pre data for service call .
	 */
	protected void onPreExecute() {
		// Progress starts only when the base class has set screenWithProgress.
		super.onPreExecute();
		/*--Added To call Progress Begin --*/
		if(super.screenWithProgress)
			progressUpdate.startProgress(this);
		
	}
	/**
	 * Calls the car booking service.
	 * Parse the response 
	 */
	protected Object doInBackground(Object... params) {
		// Always returns null; the outcome reaches onPostExecute through errorReportVO and
		// vehicleReservationRSVO instead.
		if(params != null)
		{
			// Only the first argument is read, and it must be a CarBookingParamSO with payment
			// details, because the next line reads the card type from them.
			carBookingParamSO = (CarBookingParamSO)params[0];
			strDevOption += "  CC Type: "+carBookingParamSO.getCarBookingPaymentDetails().getCardType();
			CarService carService = new CarService();		
			// The service is registered with the base mediator before the call starts.
			this.setAssociatedService(carService);
			response = carService.bookCar(objContext, carBookingParamSO);
			ServiceUtilityFunctions.drawXml( response , "car_output_booking.xml" );
			// A null or empty reply skips parsing and takes the error "100" branch below.
			if(response != null && !"".equals(response))
			{
				CarBookingParser parser = new CarBookingParser();
				// parseServiceResponse fills the parser and returns the envelope status;
				// "NO_ERROR" means only that the reply parsed, so the parsed domain is checked for
				// a booking error next.
				errorReportVO =  parseServiceResponse(response, parser);
				if(errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")){
					/*----Google error log entry Start-----*/
				
					if(parser.domainBase != null && parser.domainBase.errorReportVO != null && parser.domainBase.errorReportVO.getErrorCode() != null && parser.domainBase.errorReportVO.getErrorDescription() != null){
						// When the domain carries both an error code and a description, the
						// booking failed on the server even though the envelope reported no error.
						google_error_log =  parser.domainBase.errorReportVO.getErrorCode();
						// These codes have their own message under the key
						// "carBookMediator_error_" plus the code, e.g. FPWB_C3018 reads
						// carBookMediator_error_FPWB_C3018; any other code gets the generic
						// cantBook text.
						if(parser.domainBase.errorReportVO.getErrorCode().equalsIgnoreCase("FPWB_C2010") || 
								parser.domainBase.errorReportVO.getErrorCode().equalsIgnoreCase("FPWB_C3005") ||
								parser.domainBase.errorReportVO.getErrorCode().equalsIgnoreCase("FPWB_C3014") ||
								parser.domainBase.errorReportVO.getErrorCode().equalsIgnoreCase("FPWB_C3018") ||
								parser.domainBase.errorReportVO.getErrorCode().equalsIgnoreCase("FPWB_C3019") ||
								parser.domainBase.errorReportVO.getErrorCode().equalsIgnoreCase("FPWB_C3027") ||
								parser.domainBase.errorReportVO.getErrorCode().equalsIgnoreCase("FPWB_C3028")){
							/*---Set error code and error description Start---*/
							String errordes_key = "carBookMediator_error_"+parser.domainBase.errorReportVO.getErrorCode();
							// The server code is replaced here, and its original value survives
							// only in google_error_log.
							errorReportVO.setErrorCode(ERROR_CODE_CAR_BOOKING);
							errorReportVO.setErrorDescription(hashTable.get(errordes_key));
							/*---Set error code and error description End---*/ 
							if(carBookingParamSO!= null && carBookingParamSO.getCarBookingPaymentDetails()!=null && carBookingParamSO.getCarBookingPaymentDetails().getMwalletClient()!=null)
								WalletUtil.createNotifyTransactionStatusRequest(carBookingParamSO.getCarBookingPaymentDetails().getMwalletClient(), carBookingParamSO.getCarBookingPaymentDetails().getGoogleTransactionID(), 0, "Error Code :"+ERROR_CODE_CAR_BOOKING);
						}
						else {
							/*---Set error code and error description Start---*/
							errorReportVO.setErrorCode(ERROR_CODE_CAR_BOOKING);
							// Unlisted codes share the generic message; the wallet client is told
							// of the failure with status 0, the same status every failure path
							// sends.
							errorReportVO.setErrorDescription(hashTable.get("carBookingMediator_errorMsg_cantBook"));
							/*---Set error code and error description End---*/	
							if(carBookingParamSO!= null && carBookingParamSO.getCarBookingPaymentDetails()!=null && carBookingParamSO.getCarBookingPaymentDetails().getMwalletClient()!=null)
								WalletUtil.createNotifyTransactionStatusRequest(carBookingParamSO.getCarBookingPaymentDetails().getMwalletClient(), carBookingParamSO.getCarBookingPaymentDetails().getGoogleTransactionID(), 0, "Error Code :"+ERROR_CODE_CAR_BOOKING);
							return null;
						}
					}
					else {
						// No domain error, so success also needs a reservation with a non-empty
						// transaction GUID and booking number; onPurchaseCompleted and the booking
						// history read both.
						this.vehicleReservationRSVO = parser.getVehicleReservationRSVO();
						if(this.vehicleReservationRSVO == null || this.vehicleReservationRSVO.getTransactionGuid()== null || this.vehicleReservationRSVO.getTransactionGuid().length()<= 0 || this.vehicleReservationRSVO.getBookingNumber() == null || this.vehicleReservationRSVO.getBookingNumber().length()<=0)
						{
							/*---Set error code and error description Start---*/
							errorReportVO.setErrorCode(ERROR_CODE_CAR_BOOKING);
							errorReportVO.setErrorDescription(hashTable.get("carBookingMediator_errorMsg_cantBook"));
							/*---Set error code and error description End---*/	
							if(carBookingParamSO!= null && carBookingParamSO.getCarBookingPaymentDetails()!=null && carBookingParamSO.getCarBookingPaymentDetails().getMwalletClient()!=null)
								WalletUtil.createNotifyTransactionStatusRequest(carBookingParamSO.getCarBookingPaymentDetails().getMwalletClient(), carBookingParamSO.getCarBookingPaymentDetails().getGoogleTransactionID(), 0, "Error Code :"+ERROR_CODE_CAR_BOOKING);
							// Returning here leaves the error set in errorReportVO, so
							// onPostExecute takes its failure branch.
							return null;
						}
					}
					/*----Google error log entry Start-----*/
					if(google_error_log == null)	google_error_log = "";
				}	
				else if(carBookingParamSO!= null && carBookingParamSO.getCarBookingPaymentDetails()!=null && carBookingParamSO.getCarBookingPaymentDetails().getMwalletClient()!=null)
					WalletUtil.createNotifyTransactionStatusRequest(carBookingParamSO.getCarBookingPaymentDetails().getMwalletClient(), carBookingParamSO.getCarBookingPaymentDetails().getGoogleTransactionID(), 0, "Error Code :"+errorReportVO.getErrorCode());
			}
			else {
				/*---Set error code and error description Start---*/
				errorReportVO = new ErrorReportVO();
				// Code "100" with the HTTP request error text covers a missing or empty reply from
				// bookCar.
				errorReportVO.setErrorCode("100");
				errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
				/*---Set error code and error description End---*/	
				// send Error Code to google wallet.
				if(carBookingParamSO!= null && carBookingParamSO.getCarBookingPaymentDetails()!=null && carBookingParamSO.getCarBookingPaymentDetails().getMwalletClient()!=null)
					WalletUtil.createNotifyTransactionStatusRequest(carBookingParamSO.getCarBookingPaymentDetails().getMwalletClient(), carBookingParamSO.getCarBookingPaymentDetails().getGoogleTransactionID(), 0, "Error Code :100");
			}
						
		}
		else {
			/*---Set error code and error description Start---*/
			errorReportVO.setErrorCode("ERROR_CODE_CAR_SEARCH");
			// Without parameters, carBookingParamSO was never set in this call, so the wallet
			// notification below runs only if an earlier value is still held.
			errorReportVO.setErrorDescription(hashTable.get("carBookingMediator_errorMsg_cantBook"));
			/*---Set error code and error description End---*/	
			if(carBookingParamSO!= null && carBookingParamSO.getCarBookingPaymentDetails()!=null && carBookingParamSO.getCarBookingPaymentDetails().getMwalletClient()!=null)
				WalletUtil.createNotifyTransactionStatusRequest(carBookingParamSO.getCarBookingPaymentDetails().getMwalletClient(), carBookingParamSO.getCarBookingPaymentDetails().getGoogleTransactionID(), 0, "Error Code :ERROR_CODE_CAR_SEARCH");
		}
		// Reached on success and on the mapped-error paths alike; errorReportVO decides which
		// branch onPostExecute takes.
		return null;	
	}
	/**
	 * call this method after doInbackground thread execution.
	 */
	protected void onPostExecute(Object afterExe) {
		// Progress is completed before either branch, so it stops whether the booking succeeded or
		// failed.
		super.onPostExecute(afterExe);
		/*----Google Analytics Methods, Car Booking Success or Fail To Call---*/
		String google_booking_success_event,google_booking_failure_event;
		progressUpdate.completeProgress();
		// The success branch runs only when the base class accepts errorReportVO, which after a
		// successful doInBackground still holds "NO_ERROR".
		if(super.checkServiceResponseSanity(errorReportVO))
		{
			// Entry point "AirCar" or "Air", in any case, picks the cross-sell event name; every
			// other entry point gets the plain one.
			if(!carBookingParamSO.getEntry_point_forCars().equalsIgnoreCase("AirCar") && !carBookingParamSO.getEntry_point_forCars().equalsIgnoreCase("Air"))
				google_booking_success_event = "Car Booking Success";
			else
				google_booking_success_event = "Car Cross Sell Booking Successful";
			
			// Wallet bookings send status 1 with "Success", unlike the 0 that the failure paths
			// send, and they log a wallet-specific event in place of the strDevOption-labelled
			// one.
			if(carBookingParamSO != null && carBookingParamSO.isGoogleWalletBooking() &&  carBookingParamSO.getCarBookingPaymentDetails() != null && carBookingParamSO.getCarBookingPaymentDetails().getMwalletClient()!=null)
			{// send Success Code to google wallet.
				WalletUtil.createNotifyTransactionStatusRequest(carBookingParamSO.getCarBookingPaymentDetails().getMwalletClient(), carBookingParamSO.getCarBookingPaymentDetails().getGoogleTransactionID(), 1, "Success");
				AnalyticsTrackingUtility.generateGAEvent("Car Booking Success with Google Wallet", "Car Booked Successfully with Google Wallet", 0);
			}
			else
				AnalyticsTrackingUtility.generateGAEvent(google_booking_success_event, strDevOption, 0);
			/*Save Booking Information For Feedback Screen*/
			booking_number = this.vehicleReservationRSVO.getBookingNumber();
			// Depends on booking_number being set on the line above.
			saveBookingInfoForFeedback();
	
			// Push the car booking confirmation screen.
			CarBookingConfirmationMainScreen bookingConfirmationMainScreen = new CarBookingConfirmationMainScreen();
			// The reservation is handed to the confirmation screen; the titles and labels come
			// from the preloaded strings.
			AbstractMediator.pushScreenWithHelpMenu((BaseScreen) objContext, bookingConfirmationMainScreen,BaseScreen.SCREEN_TYPE_COMPENDIUM, hashTable.get("bookFlightMediator_screenTitle_bookingConfirmationMainScreen"), hashTable.get("global_menuLabel_home"),hashTable.get("bookFlightMediator_screenTitle_bookingConfirmationMainScreen"),true,hashTable.get("global_buttonText_back"),this.vehicleReservationRSVO);
		
			/*
		 	* eCommerce reporting
		 	*/
			onPurchaseCompleted();
			/***
			 * AdX and Kahuna tracking for car booking.
			 */
			try {
				// Marketing calls are wrapped in one try block so a missing reservation detail
				// only logs a stack trace and cannot stop the rest of onPostExecute.
				AdXConnect.getAdXConnectEventInstance(objContext,"Car Booked", "", "");
				KahunaAnalytics.trackEvent("car_booking_complete");
				Map<String, String> attribs = new HashMap<String, String>();
				// The reservation's pickup city is the default, but a stored
				// last_car_search_pickup_city user attribute overrides it.
				String City = ""+this.vehicleReservationRSVO.getPickUpLocationVO().getAddress().getCityName();
				if(KahunaAnalytics.getUserAttributes().containsKey("last_car_search_pickup_city")){
					City =  KahunaAnalytics.getUserAttributes().get("last_car_search_pickup_city");
				}
				attribs.put("last_car_booking_pickup_location", City);
				String StartDate =this.vehicleReservationRSVO.getRentalDetailVO().getPickUpDateTime();
				// Keeps only the part before "T" of an ISO-style date-time, so a value such as
				// dateTtime stores just the date.
				String pickdup_date[] = StartDate.split("T");
				if(pickdup_date.length > 0){
					attribs.put("last_car_booking_pickup_date", pickdup_date[0]);
				}
				attribs.put("last_date_car_booking_complete", ServiceUtilityFunctions.getDateFormattedInISO(Calendar.getInstance()));
					
				KahunaAnalytics.setUserAttributes(attribs);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			/*----Google Analytics Methods, Car Booking Success or Fail To Call---*/
			if(!carBookingParamSO.getEntry_point_forCars().equalsIgnoreCase("AirCar") && !carBookingParamSO.getEntry_point_forCars().equalsIgnoreCase("Air"))
				 google_booking_failure_event = "Car Booking Fail";
			else
				google_booking_failure_event = "Car Cross Sell Booking Failure";
			// Failure events mirror the success split: wallet bookings log a fixed wallet event,
			// others log the cross-sell or plain name with the server error code as label.
			if(carBookingParamSO != null && carBookingParamSO.isGoogleWalletBooking() && carBookingParamSO.getCarBookingPaymentDetails() != null && carBookingParamSO.getCarBookingPaymentDetails().getMwalletClient()!=null)
			{
				AnalyticsTrackingUtility.generateGAEvent("Car Booking Fail Google Wallet", "Car Booking fail with Google Wallet", 0);
			}else
				AnalyticsTrackingUtility.generateGAEvent(google_booking_failure_event, google_error_log, 0);
		}
		// Runs on both branches and reverses the constructor's call; dinitMemory follows and must
		// stay last, since it nulls the fields used above.
		ServiceUtilityFunctions.disableEnableHomeKey(objContext,false);
		// dereference all my useless memory now.
		this.dinitMemory();
	}
	
	
	//Save booking Number for feed back screen.
	public void saveBookingInfoForFeedback(){
		// The history keeps the newest ten bookings: each call inserts one row, then deletes the
		// lowest SNo if the count exceeds recentBookingsToDisplay.
		String strBookingDate,totalRecordsInDTBookingInfo = null,SNo = null;
		GregorianCalendar gre_date;
		Cursor c = null;
		int recentBookingsToDisplay = 10;
		try{
			//Storing booking information into local DB.
			// getting current date
			gre_date = new GregorianCalendar();
			// GregorianCalendar.MONTH is zero-based, so the fifth day of the third month gives
			// "2-5-" plus the year; the conversion helper receives that calendar-month form.
			strBookingDate = gre_date.get(GregorianCalendar.MONTH)+"-"+gre_date.get(GregorianCalendar.DAY_OF_MONTH)+"-"+gre_date.get(GregorianCalendar.YEAR);		
			ContentValues values=new ContentValues();
			values.put("BookingNumber",booking_number);
			// The converted date has its dashes swapped for slashes before storage.
			values.put("BookingDate",ServiceUtilityFunctions.convertDateFromCalenderMonthFormatToDateFormat(strBookingDate).replace("-", "/"));			
			values.put("BookingType",Integer.valueOf(1));
			
			//Storing recent Car booking number in local DB
			SQLiteDatabase  db=  Database.getDBConnection(objContext);
			if(values!=null)
				db.insert("DTBookingInfo", null, values);
			
			String queryString  = "Select count(SNo) From DTBookingInfo";
			// The count comes back as text in the first column of a single-row result.
			c = db.rawQuery(queryString, null);
			
			if(c != null && c.getCount()> 0){
				c.moveToFirst();
				
				//Get total no of records from local DB
				totalRecordsInDTBookingInfo = c.getString(0);
			}
			
			// If the count query gave no row, the count is still null, parseInt throws and the
			// catch block only prints the trace.
			if(Integer.parseInt(totalRecordsInDTBookingInfo) > recentBookingsToDisplay){
				c =null;
				String queryStringNew  = "Select MIN(SNo) From DTBookingInfo";
				// Only one row is removed per call, so a table already over the limit shrinks by
				// one row per booking.
				c = db.rawQuery(queryStringNew, null);
				
				if(c != null && c.getCount()> 0){
					c.moveToFirst();
					
					//Get the minimum SNo from local DB
					SNo = c.getString(0);
				}
				
				//delete record with minimum SNO
				
				db.delete("DTBookingInfo","SNO =?", new String[]{SNo});
			}
			
		}catch(Exception e)
        { 
            // Database errors are printed and swallowed, so a failed history write never stops the
            // confirmation flow.
            e.printStackTrace(); 
        }
		finally{
			 // Closes whichever cursor c refers to last.
			 if(c != null) c.close();
		}
	}
	/**
	 * dereference all my use less memory now.
	 */
	public void dinitMemory(){
		// After this every field it clears is null, so the mediator cannot run another booking; a
		// new instance is needed.
		super.dinitMemory();
		objContext 		= 	null;
		response 		=	null;
		hashTable 		=	null;
		errorReportVO  	= 	null;
		carBookingParamSO = null;
		vehicleReservationRSVO    =  null;
		google_error_log = null;
		content_identifier = null;
	}

	/**
	 * Called only from the success branch, after vehicleReservationRSVO and carBookingParamSO are
	 * set and before dinitMemory clears them.
	 */
	public void onPurchaseCompleted() {
		
		// Any exception, including a null field, is printed and reported as an "ECommerce
		// Transaction Fail" event for Car.
		try {
			/*
			 * Transaction data
			 */
			String transactionId = vehicleReservationRSVO.getTransactionGuid() + carBookingParamSO.getLocationDetailsLocatorKey();
			// The transaction id joins the reservation GUID and the location locator key, so it
			// differs when either differs.
			String affiliation = ".com";
			// Prices become micros by multiplying by 1,000,000: a unit price of 45.5 gives
			// 45500000. For shipping, the cast comes before the multiplication, so insurance of
			// 12.75 gives 12000000.
			float revenue =  0 ;
			float shippingCostInMicros = 0 ;
			// Insurance counts as shipping cost only when it is required and its total is
			// positive; otherwise shipping stays 0.
			if(carBookingParamSO.isIsInsuranceRequired()){
				if(carBookingParamSO.getTotalInsurance() > 0)
					shippingCostInMicros =  carBookingParamSO.getTotalInsurance();
			}
			// Transaction object
			Transaction myTrans = new Transaction.Builder(transactionId, 50000000)
			.setAffiliation(affiliation)
			.setTotalTaxInMicros((long)(1000000 * revenue))
			.setShippingCostInMicros((long)shippingCostInMicros * 1000000)
			.build();
			
			/*
			 * Item specific data
			 */
			long quantity = 1;
			// The product price becomes the single item's unit price, with a fixed quantity of 1.
			float unitPriceInMicros = carBookingParamSO.getTotalProductPrice();
			String productCategory = "";
			if(carBookingParamSO.getCarTypeName() != null)
				productCategory = carBookingParamSO.getCarTypeName();// car type name
			// The car company name serves as the item SKU and the car type name as its category,
			// which falls back to an empty string when the name is null.
			String productSKU = carBookingParamSO.getCarCompanyName();
			String productName = "Car";
			
			// Item object
			Transaction.Item myItem =
					new Transaction.Item.Builder(productSKU,
							productName,
							(long)(1000000 * unitPriceInMicros),
							(int)quantity)
							.setProductCategory(productCategory).build();
			// Add Item to your transaction
			myTrans.addItem(myItem);
			/*
			 * Get the single Tracker from EasyTracker
			 */
			Tracker myTracker = EasyTracker.getTracker();
			// Send transactional data
			myTracker.sendTransaction(myTrans);
		} catch (Exception e) {
			e.printStackTrace();
			AnalyticsTrackingUtility.generateGAEvent("ECommerce Transaction Fail", "Car", 0);
		}
	}
	
}

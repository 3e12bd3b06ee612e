/*
 * Places a flight booking for a PaymentDetailsSO in the background, then sends the user to the
 * screen that fits the outcome. The constructor loads localized strings and the progress
 * indicator. doInBackground checks connectivity and may first ask the server whether the same
 * booking already exists. Otherwise it calls bookFlightMethod, which parses the reply and records
 * the outcome in errorReportVO and a set of boolean flags. onPostExecute reads those flags in a
 * fixed priority to show a popup, push a price-change, session-expiry or confirmation screen, or
 * open the existing booking. Empty replies, code-100 errors and replies without a PNR set a shared
 * duplicate-booking flag, so the next attempt runs the duplicate check before booking again.
 */
package com.fp.cheapoair.Air.Mediator.FlightSearch;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;

import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.AvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookingConfirmationSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.IncreasedPriceBreakDownVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentDetailsSO;
import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.Air.Service.FlightSearch.AirService;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Air.View.FlightSearch.BookingConfirmationMainScreen;
import com.fp.cheapoair.Air.View.FlightSearch.PriceChangedOnBookingScreen;
import com.fp.cheapoair.Air.View.GoogleWallet.WalletUtil;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataCache;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.FileReadWriteUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.BaseSessionExpireScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.CheckAirBookingListingSO;
import com.fp.cheapoair.CheckMyBooking.Mediator.CheckBookingFlightDetailsMediator;
import com.fp.cheapoair.CheckMyBooking.View.CheckMyBookingScreen;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.Transaction;
import com.kahuna.sdk.KahunaAnalytics;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class BookFlightMediator extends AbstractMediator {
	/**
	 * Created only when the duplicate-booking check runs. onPostExecute reads its result to open
	 * an existing booking, so it stays null whenever the check is skipped.
	 */
	CheckDuplicateBookingParser duplicateBookingparser;

	String bookingConfirmationDetailsResponse;
	String pushNotificationResponse;
	/**
	 * Built only on the success path of bookFlightMethod. It is the payload of the confirmation
	 * screen and the source of the order ID in onPurchaseCompleted.
	 */
	BookingConfirmationSO bookingConfirmationSO;
	/**
	 * Set from params[0] in doInBackground and later given the old and increased price totals in
	 * bookFlightMethod. The price-changed screen therefore receives the new figures through this
	 * same object, and every callback afterwards reads it.
	 */
	PaymentDetailsSO paymentDetailsSO;

	final String ERROR_CODE_2 = "CODE_2";
	final String ERROR_CODE_3 = "CODE_3";
	final String ERROR_CODE_4 = "CODE_4";

	final String ERROR_CODE_5 = "CODE_5";
	final String ERROR_CODE_6 = "CODE_6";
	final String ERROR_CODE_7 = "CODE_7";
	final String ERROR_CODE_8 = "CODE_8";
	final String ERROR_CODE_9 = "CODE_9";
	final String ERROR_CODE_10 = "CODE_10";
	
	/**
	 * Used as the analytics and wallet status label when the booking reply carries no PNR, and its
	 * sibling below when the error node is an empty string.
	 */
	final String  ERROR_PNR_NULL ="pnr_null";
	final String ERROR_RESPONSE_NULL = "response_errorNode_null";
	/**
	 * Raw XML from whichever service call ran last; both the duplicate check and the booking call
	 * write it.
	 */
	String bookingStatusResponse = null;
	String bookingNumber = "";
	String registrationId = "";
	String cultureCode = "";
	String EmailId = "";
	String bookingGUID = "";
	/**
	 * Carries the outcome from the background step to onPostExecute. Several outcomes (sold out,
	 * duplicate, result timeout, price change, session expiry) reset its code to NO_ERROR and
	 * signal through the flags below instead.
	 */
	ErrorReportVO errorReportVO = new ErrorReportVO();
	Context objContext;
	/**
	 * Outcome flags set in bookFlightMethod and read by onPostExecute. Only one routing branch
	 * there runs, chosen by the order in which they are tested.
	 */
	boolean isRebook = false, isSoldOut = false, isSessionTimeOut = false;
	/**
	 * isCallCheckMyBookingMediator is set only when the duplicate check returns a booking GUID,
	 * and it makes doInBackground skip the booking call.
	 */
	boolean isDuplicateBooking = false, isCallCheckMyBookingMediator;
	/**
	 * isLMF is true when the selected segment's CNT entry has a non-zero LMF value. It only
	 * switches analytics labels to their LMF variants.
	 */
	boolean isResultTimeout = false, isLMF = false;

	/**
	 * Localized strings filled once in the constructor from content_identifier. Lookups use the
	 * exact key text, including keys built at runtime from server error codes.
	 */
	Hashtable<String, String> hashTable;
	/**
	 * Keys of the strings this mediator shows. The entries containing "FPWB ..." match server
	 * error codes, so "bookFlightMediator_validate_" followed by a returned code resolves to that
	 * code's message.
	 */
	String[] content_identifier = { "bookFlightMediator_screenTitle_bookingConfirmationMainScreen",
			"bookFlightMediator_validate_flightsoldOut", "bookFlightMediator_validate_3rdPartyCreditcard",
			"bookFlightMediator_validate_duplicateTrvlName", "bookFlightMediator_validate_cantBookFlight",
			"global_menuLabel_home", "global_buttonText_back", "base_httpRequest_errorMsg_100",
			"priceChangedScreen_screenTitle", "global_menuLabel_continue",
			"bookFlightMediator_validate_FPWB A7106",
			"bookFlightMediator_validate_FPWB A7203",
			"bookFlightMediator_validate_FPWB A7206",
			"bookFlightMediator_validate_FPWB A9110",
			"bookFlightMediator_validate_FPWB A9111",
			"bookFlightMediator_validate_FPWB A9117",
			"bookFlightMediator_validate_FPWB A9118",
			"bookFlightMediator_validate_FPWB A9601",
			"bookFlightMediator_validate_FPWB A9731",
			"bookFlightMediator_validate_FPWB A9803",
			"bookFlightMediator_validate_FPWB A9809",
			"bookFlightMediator_validate_FPWB A9703",
			"base_httpRequest_errorMsg_101",
			"global_screentitle_cheapoair",
			"global_menuLabel_submit",
			"homeScreen_screenTitle_checkBooking" };
	/**
	 * Diagnostic suffix added to the first-booking success analytics label. The developer
	 * single-activity setting, signed-in state, card type and insurance or travel-assist choices
	 * are appended as the booking proceeds.
	 */
	protected String strDevOption="";

	public BookFlightMediator(Context context) {
		super(context);
		objContext = context;
		try {
			// A non-zero ALWAYS_FINISH_ACTIVITIES system setting means the developer option that
			// finishes activities on leave is on. A failed lookup is printed and only leaves the
			// suffix shorter.
			if(Settings.System.getInt(objContext.getContentResolver(), 
	                Settings.System.ALWAYS_FINISH_ACTIVITIES, 0) != 0){
				strDevOption= " Dev single activity";
			}
			if(AppPreference.getAppPreference(objContext, "user_guid", null)!=null){
				strDevOption=strDevOption+ "  CP-User is Signed in  ";
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		// Called with true here and with false at the end of onPostExecute, so the two calls
		// bracket the whole booking run.
		ServiceUtilityFunctions.disableEnableHomeKey(objContext, true);
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				objContext);
		// This assignment survives even though the field initializer for progressUpdate appears
		// later in the source, because field initializers run before the constructor body.
		progressUpdate = ProgressUpdate.getInstance();
	}

	/**
	 * Shared progress indicator, assigned in the constructor and completed at the end of
	 * onPostExecute on every path.
	 */
	ProgressUpdate progressUpdate = null;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Progress is started only when the base class marks the screen as having one, while
		// completeProgress is still called unconditionally later.
		if (screenWithProgress)
			progressUpdate.startProgress(this);
	}

	@Override
	protected Object doInBackground(Object... params) {
		/*
		 * check for device connectivity before calling the booking service
		 */
		AirService airService;
		// Without a network connection the request is not attempted. Error code 101 with its
		// localized message goes to onPostExecute, and the method returns null.
		if (!DeviceInfoManager.isNetworkAvailable(objContext
				.getApplicationContext())) {
			errorReportVO = new ErrorReportVO();
			errorReportVO.setErrorCode("101");
			errorReportVO.setErrorDescription(hashTable
					.get("base_httpRequest_errorMsg_101"));
		} else {
			airService = new AirService();
			setAssociatedService(airService);
			// params[0] must be the PaymentDetailsSO. The lines that follow read its payment info
			// and its insurance and travel-assist strings, so these must be non-null here.
			paymentDetailsSO = (PaymentDetailsSO) params[0];			
			strDevOption= strDevOption+ "  CC Type: "+paymentDetailsSO.getPaymentInfo().getCreditCardCode();
			// Only the diagnostic label text differs by the price-summary A/B preference; the
			// booking request itself is the same.
			if(AppPreference.getAppPreference(objContext, "ab_testing_display_new_price_summary", false)){
				if(paymentDetailsSO.getIsInsuranceSelected().equalsIgnoreCase("true")){
					strDevOption=strDevOption+ ", Insurance Booking - New Price Screen" ;
				}
				if(paymentDetailsSO.getIsTravelAssistSelected().equalsIgnoreCase("true")){
					strDevOption=strDevOption+ ", TA Booking - New Price Screen" ;
				}  
			}else{
				if(paymentDetailsSO.getIsInsuranceSelected().equalsIgnoreCase("true")){
					strDevOption=strDevOption+ ", Insurance Booking - Old Price Screen" ;
				}
				if(paymentDetailsSO.getIsTravelAssistSelected().equalsIgnoreCase("true")){
					strDevOption=strDevOption+ ", TA Booking - Old Price Screen" ;
				}	
			}
			
			// Any non-zero LMF on the selected segment's CNT entry sets isLMF, which switches
			// failure and rebook analytics labels to the LMF wording.
			if (paymentDetailsSO!=null && paymentDetailsSO.getSegmentRefDetailsVO()!=null && paymentDetailsSO.getSegmentRefDetailsVO().getCNTVO()!=null && paymentDetailsSO.getSegmentRefDetailsVO().getCNTVO().getLMF()!=0) {
				isLMF = true;
			}
			// bookFlightMethod raises this shared flag after an empty reply, a code-100 parse
			// error or a reply without a PNR. While it is set, the server is first asked whether
			// these travelers already hold this outbound option, before another booking is sent.
			if (FlightUtility.isFLIGHT_DUPLICATE_BOOKING_FLAG()) {
				
				bookingStatusResponse = airService.CheckDuplicateFlightBooking(
						objContext, paymentDetailsSO.getTravelerInfo(), paymentDetailsSO
								.getOutBoundOptionVO());
				
				// The raw reply is handed to drawXml under a fixed file name before parsing; the
				// booking reply gets its own name in bookFlightMethod.
				ServiceUtilityFunctions.drawXml(bookingStatusResponse,"cheapoair_dup_booking_res.xml");
				if (bookingStatusResponse != null
						&& !bookingStatusResponse.equals("")) {
					duplicateBookingparser = new CheckDuplicateBookingParser();
					// parseServiceResponse fills duplicateBookingparser and returns the report
					// that replaces the current errorReportVO.
					errorReportVO = parseServiceResponse(bookingStatusResponse,
							duplicateBookingparser);

					if (duplicateBookingparser.checkDuplicateBookingResultVO != null && duplicateBookingparser.checkDuplicateBookingResultVO.getErrorCode() != null)
						System.out.println("ECODE1:[" + duplicateBookingparser.checkDuplicateBookingResultVO.getErrorCode() + "]");
					if (duplicateBookingparser.checkDuplicateBookingResultVO != null && duplicateBookingparser.checkDuplicateBookingResultVO.getErrorAtNode() != null)
						System.out.println("ECODE2:[" + duplicateBookingparser.checkDuplicateBookingResultVO.getErrorAtNode() + "]");
					// Decision order after a clean parse: any error code or error node from the
					// check leads to booking. A result with no booking GUID also leads to booking.
					// A result with a GUID skips booking and lets onPostExecute open that booking.
					// Example: error code null, error node null, GUID present gives
					// isCallCheckMyBookingMediator true and a return of null.
					if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")){
						if (duplicateBookingparser.checkDuplicateBookingResultVO != null && (duplicateBookingparser.checkDuplicateBookingResultVO.getErrorCode() != null || duplicateBookingparser.checkDuplicateBookingResultVO.getErrorAtNode() != null)) {
							return bookFlightMethod(airService);
						} else if (duplicateBookingparser.checkDuplicateBookingResultVO != null && duplicateBookingparser.checkDuplicateBookingResultVO.getBookingGUID() == null) {
							return bookFlightMethod(airService);
						} else if (duplicateBookingparser.checkDuplicateBookingResultVO != null && duplicateBookingparser.checkDuplicateBookingResultVO.getErrorCode() != null && duplicateBookingparser.checkDuplicateBookingResultVO.getErrorCode().equalsIgnoreCase("FPWB 1998")) {
							return bookFlightMethod(airService);	
						} else if (duplicateBookingparser.checkDuplicateBookingResultVO!=null && duplicateBookingparser.checkDuplicateBookingResultVO.getBookingGUID()!=null) {
							isCallCheckMyBookingMediator = true;
							return null;
						} else {
							errorReportVO.setErrorCode("100");
							errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
						}
					}else{
						// A parse-level error from the check becomes the generic code 100, and no
						// booking is attempted.
						errorReportVO.setErrorCode("100");
						errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
						return null;
					}
				} else {
					// A null or empty check reply is handled the same way: code 100 and no
					// booking.
					errorReportVO
							.setErrorCode("100");
					errorReportVO
							.setErrorDescription(hashTable
									.get("base_httpRequest_errorMsg_100"));
					return null;
				}
			} else {
				// With the flag clear the flight is booked directly. bookFlightMethod always
				// returns null, so outcomes travel through fields, not through the task result.
				return bookFlightMethod(airService);
			}
		}
		// Also reached when the check parsed cleanly but matched none of its cases, which leaves
		// code 100 set.
		return null;

	}

	@Override
	protected void onPostExecute(Object postFunction) {
		super.onPostExecute(postFunction);

		// Routing happens only when the base-class check accepts errorReportVO. The flags are then
		// read in this order: existing booking, duplicate, result timeout, price change, session
		// timeout, sold out, and finally success.
		if (super.checkServiceResponseSanity(errorReportVO)) {

			// The parser result is checked as well as the flag, so a GUID exists before the
			// booking-details mediator is launched with the booking number and GUID.
			if (isCallCheckMyBookingMediator && duplicateBookingparser != null && duplicateBookingparser.checkDuplicateBookingResultVO != null && duplicateBookingparser.checkDuplicateBookingResultVO.getBookingGUID() != null) {
				CheckBookingFlightDetailsMediator checkBookingMediator = new CheckBookingFlightDetailsMediator(objContext);
				CheckAirBookingListingSO checkBookingListingSO = new CheckAirBookingListingSO();
				checkBookingListingSO.setBookingNo(duplicateBookingparser.checkDuplicateBookingResultVO.getBookingNumber());
				checkBookingListingSO.setBookingGUID(duplicateBookingparser.checkDuplicateBookingResultVO.getBookingGUID());
				checkBookingListingSO.setLaunchFromPaymentPage(true);
				AbstractMediator.launchMediator(checkBookingMediator, checkBookingListingSO, true);
			} else {
				if (isDuplicateBooking) {
					// Progress is closed before the dialog appears, and completeProgress runs
					// again at the end of this method.
					progressUpdate.completeProgress();
					showPopupForDuplicateBooking(objContext, hashTable.get("global_screentitle_cheapoair"), "Looks like you\u2019ve already made this booking! We\u2019re sending you to the \"Check My Booking\" screen so you can double check.");
				} else if (isResultTimeout) {
					progressUpdate.completeProgress();
					showPopupForResultTimeout(objContext, hashTable.get("global_screentitle_cheapoair"), "Sorry - your search timed out. Let's go back to your search results!");
				} else if (isRebook) {
					// paymentDetailsSO now carries the old and increased totals written in
					// bookFlightMethod and is the payload of the price-changed screen.
					PriceChangedOnBookingScreen priceChangedBookingScreen = new PriceChangedOnBookingScreen();
					AbstractMediator.pushScreenWithHelpMenu((BaseScreen) objContext, priceChangedBookingScreen, BaseScreen.SCREEN_TYPE_COMPENDIUM, hashTable.get("priceChangedScreen_screenTitle"),
							hashTable.get("global_menuLabel_continue"), hashTable.get("priceChangedScreen_screenTitle"), false, hashTable.get("global_buttonText_back"), paymentDetailsSO);

				} else if (isSessionTimeOut) {
					// Session timeout, set for server code FPWB A7216, clears the back stack up to
					// the session-expiry screen, which receives paymentDetailsSO.
					BaseSessionExpireScreen signinScreen = new BaseSessionExpireScreen();
					AbstractMediator.pushScreenAndClearTop((BaseScreen) objContext, signinScreen, BaseScreen.SCREEN_WITH_HELP_MENU, hashTable.get("userprofile_globelText_signIn")
							, hashTable.get("userprofile_globelText_signIn"), hashTable.get("userprofile_globelText_signIn"), true, false, hashTable.get("global_buttonText_back"), paymentDetailsSO);
				} else {
					if (isSoldOut) {
						progressUpdate.completeProgress();
						showPopupForSoldOut(objContext, hashTable.get("global_screentitle_cheapoair"), "This flight is sold out. Please select a different flight or call customer service.");
					} else if (!isRebook && !isSoldOut && !isSessionTimeOut) {
						BookingConfirmationMainScreen bookingConfirmationMainScreen = new BookingConfirmationMainScreen();
						AbstractMediator.pushScreenWithHelpMenu((BaseScreen) objContext, bookingConfirmationMainScreen, BaseScreen.SCREEN_WITH_HELP_MENU, hashTable.get("bookFlightMediator_screenTitle_bookingConfirmationMainScreen"),
								hashTable.get("global_menuLabel_home"), hashTable.get("bookFlightMediator_screenTitle_bookingConfirmationMainScreen"), true, hashTable.get("global_buttonText_back"),
								bookingConfirmationSO);
						// Ecommerce tracking runs after the confirmation screen is pushed. Its own
						// failures are caught inside it and reported as a separate analytics
						// event, so they cannot stop the events below.
						onPurchaseCompleted();
						
						/**
						 * Order page load with User Signed-In event report starts
						 */					
						String strUserGuid = AppPreference.getAppPreference(objContext, "user_guid", null);
						if (strUserGuid != null) {
							AnalyticsTrackingUtility.generateGAEvent("Air Booking Success with User Signed-In","With User Signed-In", 0);
						}
						/**
						 * Order page load with User Signed-In event report end
						 */
						
						/**
						 * Order page load with Discount event report starts
						 */
						if (paymentDetailsSO!=null && paymentDetailsSO.getCouponCode()!=null && !paymentDetailsSO.getCouponCode().trim().equalsIgnoreCase("")) {
							AnalyticsTrackingUtility.generateGAEvent("Air Booking Success with Discount", "With Discount", 0);
							if (AppPreference.getAppPreference(objContext, "app_with_share_feature", false)) {
								AnalyticsTrackingUtility.generateGAEvent("Air Booking Success with Share App", "AB TEST", 0);
							} else {
								AnalyticsTrackingUtility.generateGAEvent("Air Booking Success with PromoCode", "AB TEST", 0);
							}
						}
						/**
						 * Order page load with Discount event report end
						 */
						
						/**
						 * Order page load with Use Saved Card event report starts
						 */						
						if (paymentDetailsSO != null && paymentDetailsSO.getPaymentInfo()!=null && paymentDetailsSO.getPaymentInfo().getMobileToken() != null && paymentDetailsSO.getPaymentInfo().getMobileToken().length() > 0) {
							AnalyticsTrackingUtility.generateGAEvent("Air Booking Success with Save Credit Card", "With Save Card", 0);
						}
						/**
						 * Order page load with Use Saved Card event report end
						 */
						
						/**
						 * Order page load with Express Checkout event report starts
						 */							
						if (paymentDetailsSO != null && paymentDetailsSO.isExpressCheckoutBooking()) {			
							AnalyticsTrackingUtility.generateGAEvent("Air Booking Success with Express Checkout", "With Express Checkout", 0);
						}	
						/**
						 * Order page load with Express Checkout  event report end
						 */					
						
						/**
						 * Order page load with Google Wallet event report starts
						 */							
						if (paymentDetailsSO != null && paymentDetailsSO.isGoogleWalletBooking()) {			
							AnalyticsTrackingUtility.generateGAEvent("Air Booking Success with Google Wallet", "With Google Wallet", 0);
						}	
						/**
						 * Order page load with Google Wallet event report end
						 */
						
						
						/**
						 * Order page load with Google Wallet Promo Code event report starts
						 */							
						if (paymentDetailsSO != null && paymentDetailsSO.isGoogleWalletBooking() && paymentDetailsSO.isGoogleWalletPromoCodeApplied()) {			
							AnalyticsTrackingUtility.generateGAEvent("Air Booking Success with Google Wallet Promo Code", "With Google Wallet Promo Code", 0);
						}	
						/**
						 * Order page load with Google Wallet Promo Code event report end
						 */
						
						/**
						 * Order page load with LMF event report starts
						 */							
						if (paymentDetailsSO!=null && paymentDetailsSO.getSegmentRefDetailsVO()!=null && paymentDetailsSO.getSegmentRefDetailsVO().getCNTVO()!=null && paymentDetailsSO.getSegmentRefDetailsVO().getCNTVO().getLMF()!= 0) {
							AnalyticsTrackingUtility.generateGAEvent("Air Booking Success with LMF", "With Last Minute Flight", 0);
						}
						/**
						 * Order page load with LMF event report end
						 */
						
						/**
						 * SENDING CHECK STATUS REQUEST TO GOOGLE WALLET SERVER STARTS
						 */	
						
						if (paymentDetailsSO!=null && paymentDetailsSO.getPaymentInfo()!=null && paymentDetailsSO.getPaymentInfo().getMwalletClient()!= null) {			
							/** Notify Check state to Google wallet server
							 * 
							 * notifyTransactionStatus 
							 * 1- success
							 * 0- failed
							 */
							WalletUtil.createNotifyTransactionStatusRequest(paymentDetailsSO.getPaymentInfo().getMwalletClient(), paymentDetailsSO.getPaymentInfo().getGoogleTransactionID(), 1, "Success");
						}
						
						/**
						 * SENDING CHECK STATUS REQUEST TO GOOGLE WALLET SERVER ENDS
						 */	
						
						 if (paymentDetailsSO!=null && paymentDetailsSO.getPaymentInfo()!=null && paymentDetailsSO.getDeepLinkURL()!= null){
							 // The referral label includes the deep-link text, and the event
							 // requires payment info as well as the link.
							 AnalyticsTrackingUtility.generateGAEvent("Air Booking Success with referral", "With "+paymentDetailsSO.getDeepLinkURL(), 0);				 
						 }
					}
				}
			}
		}

		// Runs on every path, including popup paths that already completed progress, then makes
		// the closing home-key call and releases memory through the base class.
		progressUpdate.completeProgress();
		ServiceUtilityFunctions.disableEnableHomeKey(objContext, false);
		dinitMemory();
	}

	@Override
	public void dinitMemory() {
		super.dinitMemory();
	}

	/**
	 * Reports the completed booking as one ecommerce transaction with a single line item, then
	 * sends a Kahuna event and user attributes. Any exception skips the rest and logs an
	 * "ECommerce Transaction Fail" event instead; this includes a number format error in the
	 * counts or prices.
	 */
	public void onPurchaseCompleted() {
		try {
			String orderid = "";

			// The order ID is the booking GUID followed by the contract ID, joined as strings.
			orderid = bookingConfirmationSO.getBookFlightAvailibilty20ResultVO().getBookingGUID() + paymentDetailsSO.getContractId();
			String originationName = ".com";

			float totalTaxInMicros = 0;
			// The travel-assist amount goes in the tax slot and the insurance amount in the
			// shipping slot. Each stays zero unless it was selected and its amount is present.
			if (paymentDetailsSO.getIsTravelAssistSelected() != null && paymentDetailsSO.getIsTravelAssistSelected().equalsIgnoreCase("true")
					&& paymentDetailsSO.getTotalTAAmount() != null)
				totalTaxInMicros = Float.parseFloat(paymentDetailsSO.getTotalTAAmount());

			float shippingCostInMicros = 0;
			if (paymentDetailsSO.getIsInsuranceSelected() != null && paymentDetailsSO.getIsInsuranceSelected().equalsIgnoreCase("true")
					&& paymentDetailsSO.getTotalInsurenceAmount() != null)
				shippingCostInMicros = Float.parseFloat(paymentDetailsSO.getTotalInsurenceAmount());

			// All five traveler counts must parse as integers. Example: 2 adults, 0 seniors, 1
			// child, 0 lap infants and 0 seat infants give quantity 3.
			int quantity = Integer.parseInt(paymentDetailsSO.getNumAdults()) + Integer.parseInt(paymentDetailsSO.getNumSeniors())
					+ Integer.parseInt(paymentDetailsSO.getNumChild()) + Integer.parseInt(paymentDetailsSO.getNumInfantInLap())
					+ Integer.parseInt(paymentDetailsSO.getNumInfantOnSeat());

			// Example: a total product price of 600.00 over quantity 3 gives 200.0. Float division
			// by a zero quantity yields infinity or NaN instead of throwing.
			float productAveragePrice = Float.parseFloat(paymentDetailsSO.getTotalproductPrice()) / quantity;

			String productcategory = "";
			// A null or unrecognized trip type leaves the category empty.
			if (paymentDetailsSO.getTypeOfTrip() != null) {
				if (paymentDetailsSO.getTypeOfTrip().equalsIgnoreCase("ROUNDTRIP"))
					productcategory = "Round Trip";
				else if (paymentDetailsSO.getTypeOfTrip().equalsIgnoreCase("ONEWAYTRIP"))
					productcategory = "One Way";
				else if (paymentDetailsSO.getTypeOfTrip().equalsIgnoreCase("MULTICITY"))
					productcategory = "Multicity";
			}

			// The SKU is the airline name looked up for the marketing carrier code of the first
			// outbound segment. An empty segment list throws and lands in the catch.
			String skuCode = DatabaseUtility
					.getAirlineNameForAirlineCode(objContext, paymentDetailsSO.getOutBoundOptionVO().getFlightSegmentVOArray().get(0).getMarketingAirlineVO().getCode());

			// Revenue is per traveler and not taken from the price: quantity 3 gives 3 * 50 *
			// 1,000,000 = 150,000,000 micros. Currency amounts are scaled by 1E06F and truncated
			// by the long cast, so 25.50 becomes 25,500,000.
			Transaction myTrans = new Transaction.Builder(orderid, quantity * 50 * 1000000).setAffiliation(
					originationName).setTotalTaxInMicros((long) (totalTaxInMicros * 1E06F)).setShippingCostInMicros(
					(long) (shippingCostInMicros * 1E06F)).build();

			// The item carries the per-traveler average in micros, with the traveler count as its
			// quantity, so 200.0 becomes 200,000,000.
			myTrans.addItem(new Transaction.Item.Builder(skuCode, "Air", (long) (productAveragePrice * 1E06F),
					quantity).setProductCategory(productcategory).build());

			Tracker myTracker = EasyTracker.getTracker();

			// After the transaction is sent, the Kahuna event takes the total price in hundredths,
			// truncated to int, so 600.00 becomes 60000.
			myTracker.sendTransaction(myTrans);
			
			// Kahuna event tracking of flight products, add `flight_booking_complete` information
			
			KahunaAnalytics.trackEvent("flight_booking_complete",
									   1,
									   (int)(Float.parseFloat(paymentDetailsSO.getTotalproductPrice()) * 100.0F));
			/**
			 * last_flight_booked_destination the IATA code of the destination city
			 * 
			 * last_flight_booking_departure_date The departure date of the booked flight
			 * 
			 * last_date_flight_booking_complete The date on which the booking was completed
			 */
			
			HashMap<String, String> flightPurchaseUserAttribHashMap = new HashMap<String, String>();
			// The destination attribute is taken from getReturnAirportCode. The departure and
			// completion dates below are rendered in ISO form.
			flightPurchaseUserAttribHashMap.put("last_flight_booked_destination" ,paymentDetailsSO.getReturnAirportCode());
			
			// Multi-city trips take the first leg's departure date from the stored multi-city
			// search, and other trips use departdate. Both dates are split on "-" before
			// formatting.
			if(paymentDetailsSO.getTypeOfTrip().equalsIgnoreCase("MULTICITY")){
				flightPurchaseUserAttribHashMap.put("last_flight_booking_departure_date",ServiceUtilityFunctions.getDateFormattedInISO(ServiceUtilityFunctions.getDate(paymentDetailsSO.getMulticityAvailableFlightsScreenSO().getDepart_date1(), "-")));		
			}else{
				flightPurchaseUserAttribHashMap.put("last_flight_booking_departure_date",ServiceUtilityFunctions.getDateFormattedInISO(ServiceUtilityFunctions.getDate(paymentDetailsSO.getDepartdate(), "-")));
			}
					
			// The completion date is the device's current time.
			flightPurchaseUserAttribHashMap.put("last_date_flight_booking_complete",ServiceUtilityFunctions.getDateFormattedInISO(Calendar.getInstance()));
				
			// push the user attributes to Kahuna
			KahunaAnalytics.setUserAttributes(flightPurchaseUserAttribHashMap);
			
			
		} catch (Exception e) {
			e.printStackTrace();
			AnalyticsTrackingUtility.generateGAEvent("ECommerce Transaction Fail","Air", 0);

		}
	}

	/**
	 * Shows a dialog the user cannot cancel by the back key. OK marks the flight sold out in the
	 * stored results and returns to the list, and Cancel only closes the dialog. Errors while
	 * building or showing it are printed and swallowed.
	 */
	public void showPopupForSoldOut(Context context, String title, String message) {
		try {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
			alertDialog.setInverseBackgroundForced(true);
			alertDialog.setCancelable(false);
			alertDialog.setTitle(title);
			alertDialog.setMessage(message);
			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					callLisitingScreen();
					
				}
			});
			alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same non-cancelable dialog pattern. OK leads to the Check My Booking screen, and Cancel only
	 * closes the dialog.
	 */
	public void showPopupForDuplicateBooking(Context context, String title, String message) {
		try {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
			alertDialog.setInverseBackgroundForced(true);
			alertDialog.setCancelable(false);
			alertDialog.setTitle(title);
			alertDialog.setMessage(message);
			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					callCheckMyBookingScreen();
					
				}
			});
			alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same non-cancelable dialog pattern. OK reruns the original search through
	 * callSearchMediator, and Cancel only closes the dialog.
	 */
	public void showPopupForResultTimeout(Context context, String title, String message) {
		try {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
			alertDialog.setInverseBackgroundForced(true);
			alertDialog.setCancelable(false);
			alertDialog.setTitle(title);
			alertDialog.setMessage(message);
			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					callSearchMediator();
					
				}
			});
			alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Flags the booked contract as sold out in the stored search results, saves them, and returns
	 * to the available-flights screen. Results come from the in-memory cache or, when that is
	 * empty, from the serialized file. Only the first segment whose CNT ID matches, ignoring case,
	 * is flagged. The "sold_out" preference is set to true even when no stored results were found.
	 */
	public void callLisitingScreen() {
		String CNT_ID = "";
		FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO = null;
		if (paymentDetailsSO != null) {
			CNT_ID = paymentDetailsSO.getSegmentRefDetailsVO().getCNTVO().getID();

			if (DataCache.getFromCache("flightsearchdata") != null) {
				fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) DataCache.getFromCache("flightsearchdata");
			}else{
				fpSearch_AirLowFaresRSVO =(FpSearch_AirLowFaresRSVO) FileReadWriteUtility.readSerilizedData("airSearchData");
			}
		}

		if (fpSearch_AirLowFaresRSVO != null && fpSearch_AirLowFaresRSVO.getSegmentReferenceVO() != null) {
			Enumeration<String> segmentRefKeys = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().keys();
			while (segmentRefKeys.hasMoreElements()) {
				String key = segmentRefKeys.nextElement();
				if (fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key).getCNTVO().getID().equalsIgnoreCase(CNT_ID)) {
					fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key).setSoldOut(true);
					break;
				}
			}
			// Both the cache and the file are rewritten so either source yields the sold-out flag
			// on a later read.
			DataCache.addOrUpdateCache("flightsearchdata", fpSearch_AirLowFaresRSVO);
			FileReadWriteUtility.writeFPSearchAirLowFaresRSVOObject(fpSearch_AirLowFaresRSVO);
		}
		AppPreference.setAppPreference(objContext, "sold_out", true);
		// The trip type is read here outside the null guard above, so this method expects
		// paymentDetailsSO to be set.
		AbstractMediator.popToAvailabelFlightScreen((BaseScreen) objContext, BaseScreen.SCREEN_WITH_HELP_MENU, hashTable.get("availableFlightsScreen_screenTitle"),
				hashTable.get("availableFlightsScreen_screenTitle"), hashTable.get("availableFlightsScreen_mainMenuLabel"), paymentDetailsSO.getTypeOfTrip(), objContext);

	}
	
	/**
	 * Saves the billing email under "pax_email_id", then pushes the check-booking screen with an
	 * empty title and no payload.
	 */
	public void callCheckMyBookingScreen() {
		
		AppPreference.setAppPreference(objContext, "pax_email_id", paymentDetailsSO.getPaymentInfo().getBillingEmail());
		CheckMyBookingScreen checkMyBookingScreen = new CheckMyBookingScreen();
		AbstractMediator.pushScreenWithHelpMenu((BaseScreen) objContext, checkMyBookingScreen, BaseScreen.SCREEN_WITH_HELP_MENU, "",	hashTable.get("global_menuLabel_submit"), hashTable.get("homeScreen_screenTitle_checkBooking"),
				false, hashTable.get("global_buttonText_back"), null);

	}

	/**
	 * Reruns the original search after a result timeout, resetting filter state first. One-way and
	 * round-trip searches rebuild an AvailableFlightsScreenSO from paymentDetailsSO, with return
	 * fields only for round trips. Multi-city reuses the stored multi-city search object. Every
	 * variant sets handleResultExpires to true, and any other trip type does nothing beyond the
	 * filter reset.
	 */
	public void callSearchMediator() {
		String tripType = paymentDetailsSO.getTypeOfTrip();
		FlightFilterService.getInstance().deinit();
		if (tripType.equalsIgnoreCase("ONEWAYTRIP") || tripType.equalsIgnoreCase("ROUNDTRIP")) {
			AvailableFlightsScreenSO availableFlightsScreenSO = new AvailableFlightsScreenSO();
			availableFlightsScreenSO.setNumAdults(paymentDetailsSO.getNumAdults());
			// The adult-booking flag is true only for a positive adult count, and the count must
			// parse as an integer.
			if (Integer.parseInt(paymentDetailsSO.getNumAdults()) > 0) {
				availableFlightsScreenSO.setIsAdultBooking(true);
			}else
				availableFlightsScreenSO.setIsAdultBooking(false);
			availableFlightsScreenSO.setNumChild(paymentDetailsSO.getNumChild());
			availableFlightsScreenSO.setNumInfantInLap(paymentDetailsSO.getNumInfantInLap());
			availableFlightsScreenSO.setNumInfantOnSeat(paymentDetailsSO.getNumInfantOnSeat());
			availableFlightsScreenSO.setNumSeniors(paymentDetailsSO.getNumSeniors());
			availableFlightsScreenSO.setTypeOfTrip(paymentDetailsSO.getTypeOfTrip());
			availableFlightsScreenSO.setTravelClass(paymentDetailsSO.getTravelerClassType());
			availableFlightsScreenSO.setDepartDay(paymentDetailsSO.getDepartDay());
			availableFlightsScreenSO.setDepartAirportCode(paymentDetailsSO.getDepartAirportCode());
			availableFlightsScreenSO.setDepartCountryCode(paymentDetailsSO.getDepartCountryCode());
			availableFlightsScreenSO.setDepartMonth(paymentDetailsSO.getDepartMonth());
			availableFlightsScreenSO.setReturnAirportCode(paymentDetailsSO.getReturnAirportCode());
			availableFlightsScreenSO.setSelectedDepartDate(paymentDetailsSO.getSelectedDepartDate());
			availableFlightsScreenSO.setDepart_date(paymentDetailsSO.getDepartdate());
			availableFlightsScreenSO.setDepartTime(paymentDetailsSO.getDepartTime());
			availableFlightsScreenSO.setHandleResultExpires(true);
			if (tripType.equalsIgnoreCase("ONEWAYTRIP")) {
				SearchOneWayFlightsMediator searchOneWayFlightsMediator = new SearchOneWayFlightsMediator(objContext);
				launchMediator(searchOneWayFlightsMediator, availableFlightsScreenSO, true);
			}
			if (tripType.equalsIgnoreCase("ROUNDTRIP")) {
				availableFlightsScreenSO.setReturnDay(paymentDetailsSO.getReturnDay());
				availableFlightsScreenSO.setReturnMonth(paymentDetailsSO.getReturnMonth());
				availableFlightsScreenSO.setSelectedReturnDate(paymentDetailsSO.getSelectedReturnDate());
				availableFlightsScreenSO.setReturn_date(paymentDetailsSO.getReturndate());
				availableFlightsScreenSO.setReturnTime(paymentDetailsSO.getReturnTime());
				SearchFlightsMediator searchFlightsMediator = new SearchFlightsMediator(objContext);
				launchMediator(searchFlightsMediator, availableFlightsScreenSO, true);
			}
		} else if (tripType.equalsIgnoreCase("MULTICITY")) {
			paymentDetailsSO.getMulticityAvailableFlightsScreenSO().setHandleResultExpires(true);
			MultiCityFlightsMediator multiCityFlightsMediator = new MultiCityFlightsMediator(objContext);
			launchMediator(multiCityFlightsMediator, paymentDetailsSO.getMulticityAvailableFlightsScreenSO(), true);
		}
	}

	/**
	 * Sends the booking request and turns the reply into errorReportVO plus the outcome flags; it
	 * always returns null. Branches are tried in order and the first match wins, so a reply with
	 * both a sold-out node and a duplicate code is treated as sold out. Empty replies, code-100
	 * errors and replies without a PNR raise the shared duplicate-booking flag.
	 */
	public String bookFlightMethod(AirService airService) {
		bookingStatusResponse = airService.bookFlight(objContext, paymentDetailsSO.getContractId(),
				paymentDetailsSO.getContractLocatorKey(), paymentDetailsSO.getIsInsuranceSelected(), paymentDetailsSO.getPaymentInfo(), 
				paymentDetailsSO.getTravelerInfo(), paymentDetailsSO.getTaAmount(),
					paymentDetailsSO.getIsTravelAssistSelected(), paymentDetailsSO.getCouponCode(), paymentDetailsSO.getDiscountCouponKey(), paymentDetailsSO.isRebook(),
					paymentDetailsSO.getSegmentRefDetailsVO().isPassportRequired());

		ServiceUtilityFunctions.drawXml(bookingStatusResponse,"cheapoair_booking_res.xml");
		if (bookingStatusResponse != null && !bookingStatusResponse.equals("")) {
			Map<String, String> errorParameters = new HashMap<String, String>();
			// parse the booking flight response
			BookingConfirmationParser parser = new BookingConfirmationParser();
			errorReportVO = parseServiceResponse(bookingStatusResponse, parser);

			// check error conditions if any
			if (parser.bookFlightAvailibilty20ResultVO != null && parser.bookFlightAvailibilty20ResultVO.getErrorCode() != null)
				System.out.println("ECODE1:[" + parser.bookFlightAvailibilty20ResultVO.getErrorCode() + "]");
			if (parser.bookFlightAvailibilty20ResultVO != null && parser.bookFlightAvailibilty20ResultVO.getErrorAtNode() != null)
				System.out.println("ECODE2:[" + parser.bookFlightAvailibilty20ResultVO.getErrorAtNode() + "]");

			// The branches below apply only when the parse itself reported NO_ERROR. A parse error
			// with code 100 just raises the duplicate flag and keeps the parser's report.
			if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {


				// Sold out is matched on the error-node text, with or without a trailing period.
				// The code is left as NO_ERROR so onPostExecute can reach the isSoldOut popup.
				if (parser.bookFlightAvailibilty20ResultVO != null && parser.bookFlightAvailibilty20ResultVO.getErrorAtNode() != null && (parser.bookFlightAvailibilty20ResultVO.getErrorAtNode().equalsIgnoreCase("Sold Out.") || parser.bookFlightAvailibilty20ResultVO.getErrorAtNode().equalsIgnoreCase("Sold Out"))) {
					// failure case no.2
					// sold out error

					System.out.println("CODE 2");
					errorReportVO.setErrorCode("NO_ERROR");
					errorReportVO.setErrorDescription(hashTable.get("bookFlightMediator_validate_flightsoldOut"));
					errorParameters.put("ErrorCode", parser.bookFlightAvailibilty20ResultVO.getErrorCode() + "");
					isSoldOut = true;
					if (paymentDetailsSO.isRebook()) {
						if (isLMF) {
							AnalyticsTrackingUtility.generateGAEvent("Air Re-Booking Fail","Sold Out due to LMF:"+parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
						} else {
							AnalyticsTrackingUtility.generateGAEvent("Air Re-Booking Fail", "Sold Out:" + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
						}
					} else {
						if (isLMF) {
							AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail","Sold Out due to LMF:"+parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
						} else {
							AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail", "Sold Out:" + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
						}
					}
					
					// Wallet clients are told of the failure with status 0 and a reason that
					// includes the server code; the branches below repeat this with their own
					// reasons.
					if (paymentDetailsSO!=null && paymentDetailsSO.getPaymentInfo()!=null && paymentDetailsSO.getPaymentInfo().getMwalletClient()!= null) {			
						/** Notify Check state to Google wallet server
						 * 
						 * notifyTransactionStatus 
						 * 1- success
						 * 0- failed
						 */
						WalletUtil.createNotifyTransactionStatusRequest(paymentDetailsSO.getPaymentInfo().getMwalletClient(), paymentDetailsSO.getPaymentInfo().getGoogleTransactionID(), 0, "Sold Out : "+parser.bookFlightAvailibilty20ResultVO.getErrorCode());
					}

				} else if (parser.bookFlightAvailibilty20ResultVO != null && parser.bookFlightAvailibilty20ResultVO.getErrorAtNode() != null && parser.bookFlightAvailibilty20ResultVO.getErrorAtNode().equalsIgnoreCase("3rd Party credit card not allowed, card holder should be a traveler.")) {
					// failure case no.3
					// 3rd party credit card not allowed
					System.out.println("CODE 3");
					// Third-party-card and duplicate-name failures keep a real error code (CODE_3
					// or CODE_4) with a localized message and set no flag.
					errorReportVO.setErrorCode(ERROR_CODE_3);
					errorReportVO.setErrorDescription(hashTable.get("bookFlightMediator_validate_3rdPartyCreditcard"));
					errorParameters.put("ErrorCode", parser.bookFlightAvailibilty20ResultVO.getErrorCode() + "");
					if (paymentDetailsSO.isRebook())
						AnalyticsTrackingUtility.generateGAEvent("Air Re-Booking Fail", "3rd Party CC Expire : " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
					else
						AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail", "3rd Party CC Expire : " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
					
					if (paymentDetailsSO!=null && paymentDetailsSO.getPaymentInfo()!=null && paymentDetailsSO.getPaymentInfo().getMwalletClient()!= null) {			
						/** Notify Check state to Google wallet server
						 * 
						 * notifyTransactionStatus 
						 * 1- success
						 * 0- failed
						 */
						WalletUtil.createNotifyTransactionStatusRequest(paymentDetailsSO.getPaymentInfo().getMwalletClient(), paymentDetailsSO.getPaymentInfo().getGoogleTransactionID(), 0, "3rd Party CC Expire : "+parser.bookFlightAvailibilty20ResultVO.getErrorCode());
					}

				} else if (parser.bookFlightAvailibilty20ResultVO != null
						&& parser.bookFlightAvailibilty20ResultVO.getErrorAtNode() != null
						&& parser.bookFlightAvailibilty20ResultVO.getErrorAtNode().equalsIgnoreCase("Duplicate Pax Names.")) {
					// failure case no.4
					// Duplicate Traveler Names

					System.out.println("CODE 4");
					errorReportVO.setErrorCode(ERROR_CODE_4);
					errorReportVO.setErrorDescription(hashTable.get("bookFlightMediator_validate_duplicateTrvlName"));
					errorParameters.put("ErrorCode", parser.bookFlightAvailibilty20ResultVO.getErrorCode() + "");
					if (paymentDetailsSO.isRebook())
						AnalyticsTrackingUtility.generateGAEvent("Air Re-Booking Fail", "Duplicate Pax Name : " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
					else
						AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail", "Duplicate Pax Name : " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
					
					if (paymentDetailsSO!=null && paymentDetailsSO.getPaymentInfo()!=null && paymentDetailsSO.getPaymentInfo().getMwalletClient()!= null) {			
						/** Notify Check state to Google wallet server
						 * 
						 * notifyTransactionStatus 
						 * 1- success
						 * 0- failed
						 */
						WalletUtil.createNotifyTransactionStatusRequest(paymentDetailsSO.getPaymentInfo().getMwalletClient(), paymentDetailsSO.getPaymentInfo().getGoogleTransactionID(), 0, "Duplicate Pax Name : "+parser.bookFlightAvailibilty20ResultVO.getErrorCode());
					}
				
				} else if (parser.bookFlightAvailibilty20ResultVO != null && parser.bookFlightAvailibilty20ResultVO.getErrorCode() != null && parser.bookFlightAvailibilty20ResultVO.getErrorCode().equalsIgnoreCase("FPWB A9118")) {
					// Check for duplicate bookings
					errorReportVO.setErrorCode("NO_ERROR");
					errorReportVO.setErrorDescription("Duplicate Booking");
					// Code FPWB A9118 is a server-side duplicate booking. The code stays NO_ERROR,
					// and the flag makes onPostExecute show the popup that leads to Check My
					// Booking.
					isDuplicateBooking = true;

					if (paymentDetailsSO.isRebook()) AnalyticsTrackingUtility.generateGAEvent("Air Re-Booking Fail", "Duplicate Booking: " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
					else AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail", "Duplicate Booking : " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);

					if (paymentDetailsSO != null && paymentDetailsSO.getPaymentInfo() != null && paymentDetailsSO.getPaymentInfo().getMwalletClient() != null) {
						WalletUtil.createNotifyTransactionStatusRequest(paymentDetailsSO.getPaymentInfo().getMwalletClient(), paymentDetailsSO.getPaymentInfo().getGoogleTransactionID(), 0, "Duplicate Booking : " + parser.bookFlightAvailibilty20ResultVO.getErrorCode());
					}

				} else if (parser.bookFlightAvailibilty20ResultVO != null && parser.bookFlightAvailibilty20ResultVO.getErrorCode() != null && parser.bookFlightAvailibilty20ResultVO.getErrorCode().equalsIgnoreCase("FPWB A9111")) {
					// Check for result time out
					errorReportVO.setErrorCode("NO_ERROR");
					errorReportVO.setErrorDescription("Result Time Out");
					// Code FPWB A9111 is a result timeout. The code stays NO_ERROR, and the flag
					// leads to the popup that reruns the search.
					isResultTimeout = true;

					if (paymentDetailsSO.isRebook()) {
						if (isLMF) AnalyticsTrackingUtility.generateGAEvent("Air Re-Booking Fail", "Result Timeout due to LMF: " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
						else AnalyticsTrackingUtility.generateGAEvent("Air Re-Booking Fail", "Result Timeout: " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
					} else {
						if (isLMF) AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail", "Result Timeout due to LMF: " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
						else AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail", "Result Timeout: " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
					}

					if (paymentDetailsSO != null && paymentDetailsSO.getPaymentInfo() != null && paymentDetailsSO.getPaymentInfo().getMwalletClient() != null) {
						WalletUtil.createNotifyTransactionStatusRequest(paymentDetailsSO.getPaymentInfo().getMwalletClient(), paymentDetailsSO.getPaymentInfo().getGoogleTransactionID(), 0, "Result Timeout : " + parser.bookFlightAvailibilty20ResultVO.getErrorCode());
					}

				}  else if (parser.bookFlightAvailibilty20ResultVO != null && parser.bookFlightAvailibilty20ResultVO.getErrorAtNode() != null && parser.bookFlightAvailibilty20ResultVO.getErrorCode() != null) {
					// A price change is recognized by code FPWB A7208 or the "Prices Changed."
					// node. The breakdown, when present, is serialized under "priceChangeData" and
					// read back on a later successful booking.
					if (parser.bookFlightAvailibilty20ResultVO.getErrorCode().equalsIgnoreCase("FPWB A7208") || parser.bookFlightAvailibilty20ResultVO.getErrorAtNode().equalsIgnoreCase("Prices Changed.")) {
						// Prices Changed

						errorReportVO.setErrorCode("NO_ERROR");
						errorReportVO.setErrorDescription(hashTable.get("bookFlightMediator_validate_cantBookFlight"));

						if (parser.bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO() != null) {
							ServiceUtilityFunctions.writeSerializeData(parser.bookFlightAvailibilty20ResultVO.getIncreasedPriceBreakDownVO(), "priceChangeData");
						}

						// isRebook is written twice, and the second write, driven by the increased
						// total, decides it. Example: old total "500.00" present and increased
						// total missing gives isRebook true, then false, with code FPWB A7208 and
						// no price screen. Old total missing and increased total present ends with
						// isRebook true, while the code stays FPWB A7208 from the first else.
						if (parser.bookFlightAvailibilty20ResultVO.getIncreasedPriceDetailsVO() != null && parser.bookFlightAvailibilty20ResultVO.getIncreasedPriceDetailsVO().getOldPriceTotal() != null
								&& parser.bookFlightAvailibilty20ResultVO.getIncreasedPriceDetailsVO().getOldPriceTotal().length() > 0) {
							isRebook = true;
							paymentDetailsSO.setOldPriceTotal(Float.parseFloat(parser.bookFlightAvailibilty20ResultVO.getIncreasedPriceDetailsVO().getOldPriceTotal()));
						} else {
							isRebook = false;
							paymentDetailsSO.setOldPriceTotal(0);
							errorReportVO.setErrorCode("FPWB A7208");
							errorParameters.put("ErrorCode", "FPWB A7208" + parser.bookFlightAvailibilty20ResultVO.getErrorAtNode());
							if (paymentDetailsSO != null && paymentDetailsSO.isGoogleWalletBooking()) {
								AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail Google Wallet",
																		"ErrorCode :FPWB A7208 " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
							} else
								AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail", "ErrorCode :FPWB A7208 "
										+ parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
						}

						if (parser.bookFlightAvailibilty20ResultVO.getIncreasedPriceDetailsVO() != null && parser.bookFlightAvailibilty20ResultVO.getIncreasedPriceDetailsVO().getIncreasedPriceTotal() != null
								&& parser.bookFlightAvailibilty20ResultVO.getIncreasedPriceDetailsVO().getIncreasedPriceTotal().length() > 0) {
							isRebook = true;
							paymentDetailsSO.setIncreasedPriceTotal(Float.parseFloat(parser.bookFlightAvailibilty20ResultVO.getIncreasedPriceDetailsVO().getIncreasedPriceTotal()));
						} else {
							isRebook = false;
							paymentDetailsSO.setIncreasedPriceTotal(0);
							errorReportVO.setErrorCode("FPWB A7208");
							errorParameters.put("ErrorCode", "FPWB A7208" + parser.bookFlightAvailibilty20ResultVO.getErrorAtNode());
							if (paymentDetailsSO != null && paymentDetailsSO.isGoogleWalletBooking()) {
								AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail Google Wallet",	"ErrorCode :FPWB A7208 ", 0);
							} else
								AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail", "ErrorCode : FPWB A7208", 0);
						}

					} else if (parser.bookFlightAvailibilty20ResultVO.getErrorCode().equalsIgnoreCase("FPWB A7216"))  {
						
						// Session timeout keeps NO_ERROR so onPostExecute pushes the
						// session-expiry screen.
						isSessionTimeOut = true;
						errorReportVO.setErrorCode("NO_ERROR");
						errorReportVO.setErrorDescription(hashTable.get("bookFlightMediator_validate_cantBookFlight"));
						
					} else if (parser.bookFlightAvailibilty20ResultVO != null && parser.bookFlightAvailibilty20ResultVO.getErrorCode() != null && (parser.bookFlightAvailibilty20ResultVO.getErrorCode().equalsIgnoreCase("FPWB A7106") 
															|| parser.bookFlightAvailibilty20ResultVO.getErrorCode().equalsIgnoreCase("FPWB A7203")
															|| parser.bookFlightAvailibilty20ResultVO.getErrorCode().equalsIgnoreCase("FPWB A9111")
															|| parser.bookFlightAvailibilty20ResultVO.getErrorCode().equalsIgnoreCase("FPWB A9117")
															|| parser.bookFlightAvailibilty20ResultVO.getErrorCode().equalsIgnoreCase("FPWB A9601")
															|| parser.bookFlightAvailibilty20ResultVO.getErrorCode().equalsIgnoreCase("FPWB A9731")
															|| parser.bookFlightAvailibilty20ResultVO.getErrorCode().equalsIgnoreCase("FPWB A9809"))) { 
						// The server code becomes the error code and selects the message key. For
						// example, "FPWB A7106" gives "bookFlightMediator_validate_FPWB A7106",
						// one of the keys loaded from content_identifier.
						errorReportVO.setErrorCode(parser.bookFlightAvailibilty20ResultVO.getErrorCode());
						String errordisc = "bookFlightMediator_validate_" + parser.bookFlightAvailibilty20ResultVO.getErrorCode();
						errorReportVO.setErrorDescription(hashTable.get(errordisc));
						errorParameters.put("ErrorCode", parser.bookFlightAvailibilty20ResultVO.getErrorCode() + "");
						if (paymentDetailsSO.isRebook()) {
							if (isLMF) AnalyticsTrackingUtility.generateGAEvent("Air Re-Booking Fail", "Booking Fail due to LMF : " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
							else  AnalyticsTrackingUtility.generateGAEvent("Air Re-Booking Fail", "ErrorCode : " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
						} else {
							if (paymentDetailsSO != null && paymentDetailsSO.isGoogleWalletBooking()) {
								if (isLMF) AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail Google Wallet", "Booking Fail due to LMF : " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
								else AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail Google Wallet", "ErrorCode : " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
							} else {
								if (isLMF) AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail", "Booking Fail due to LMF : " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
								else AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail", "ErrorCode : " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
							}
						}
					} else {
						// Any other coded failure that has an error node falls back to CODE_5 with
						// the generic can't-book message.
						errorReportVO.setErrorCode(ERROR_CODE_5);
						errorReportVO.setErrorDescription(hashTable.get("bookFlightMediator_validate_cantBookFlight"));
						errorParameters.put("ErrorCode", parser.bookFlightAvailibilty20ResultVO.getErrorCode() + "");
						AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail", "ErrorCode : " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
					}
				} else if (parser.bookFlightAvailibilty20ResultVO != null && parser.bookFlightAvailibilty20ResultVO.getErrorAtNode() != null && !parser.bookFlightAvailibilty20ResultVO.getErrorAtNode().equalsIgnoreCase("")) {
					// Booking failed
					// Reservation cannot be made
					System.out.println("CODE 6");
					// Reached when the node text is non-empty but the error code is null, because
					// the coded branch above took every case with both present.
					errorReportVO.setErrorCode(ERROR_CODE_6);
					errorReportVO.setErrorDescription(hashTable.get("bookFlightMediator_validate_cantBookFlight"));
					errorParameters.put("ErrorCode", parser.bookFlightAvailibilty20ResultVO.getErrorCode() + "");
					if (paymentDetailsSO.isRebook()) {
						if (isLMF)
							AnalyticsTrackingUtility.generateGAEvent("Air Re-Booking Fail", "Booking Fail due to LMF : "+parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
						else
							AnalyticsTrackingUtility.generateGAEvent("Air Re-Booking Fail", "ErrorCode : " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
					} else {
						if (paymentDetailsSO != null && paymentDetailsSO.isGoogleWalletBooking()) {
							if (isLMF)	AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail Google Wallet","Booking Fail due to LMF : "+parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
							else AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail Google Wallet", "ErrorCode : " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
						} else {
							if (isLMF)	AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail","Booking Fail due to LMF :  "+parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
							else AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail", "ErrorCode : " + parser.bookFlightAvailibilty20ResultVO.getErrorCode(), 0);
						}

					}
					if (paymentDetailsSO!=null && paymentDetailsSO.getPaymentInfo()!=null && paymentDetailsSO.getPaymentInfo().getMwalletClient()!= null){
						/** Notify Check state to Google wallet server
						 * 
						 * notifyTransactionStatus 
						 * 1- success
						 * 0- failed
						 */
						WalletUtil.createNotifyTransactionStatusRequest(paymentDetailsSO.getPaymentInfo().getMwalletClient(), paymentDetailsSO.getPaymentInfo().getGoogleTransactionID(), 0, "ErrorCode : "+parser.bookFlightAvailibilty20ResultVO.getErrorCode());
					}

				} else if (parser.domainBase != null && parser.domainBase.errorReportVO != null && parser.domainBase.errorReportVO.getErrorCode() != null
						&& !parser.domainBase.errorReportVO.getErrorCode().equalsIgnoreCase("") && parser.domainBase.errorReportVO.getErrorDescription() != null
						&& !parser.domainBase.errorReportVO.getErrorDescription().equalsIgnoreCase("")) {
					System.out.println("CODE 7");
					// CODE_7 shows the parser's own description text, not a localized string. The
					// analytics code prefers the result's code and falls back to the parser's
					// code.
					errorReportVO.setErrorCode(ERROR_CODE_7);
					errorReportVO.setErrorDescription(parser.domainBase.errorReportVO.getErrorDescription());
					errorParameters.put("ErrorCode", parser.domainBase.errorReportVO.getErrorCode() + "");
					String resultErrorCode = parser.bookFlightAvailibilty20ResultVO != null ? parser.bookFlightAvailibilty20ResultVO.getErrorCode() : parser.domainBase.errorReportVO.getErrorCode();
					if (paymentDetailsSO.isRebook()) {
							AnalyticsTrackingUtility.generateGAEvent("Air Re-Booking Fail", "ErrorCode : " + resultErrorCode, 0);
							
					} else {
						 if (paymentDetailsSO != null && paymentDetailsSO.isGoogleWalletBooking()) {
							AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail Google Wallet",
																	 "ErrorCode : " +  resultErrorCode, 0);
						}else
					      AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail",	"ErrorCode : " + resultErrorCode, 0);
					}
					
					if (paymentDetailsSO!=null && paymentDetailsSO.getPaymentInfo()!=null && paymentDetailsSO.getPaymentInfo().getMwalletClient()!= null) {
							/** Notify Check state to Google wallet server
							 *notifyTransactionStatus 
							 *1- success
							 *0- failed
							 */
							WalletUtil.createNotifyTransactionStatusRequest(paymentDetailsSO.getPaymentInfo().getMwalletClient(), paymentDetailsSO.getPaymentInfo().getGoogleTransactionID(), 0, "ErrorCode : "+resultErrorCode);
					}

				}else if (parser.bookFlightAvailibilty20ResultVO != null && parser.bookFlightAvailibilty20ResultVO.getErrorAtNode() != null && parser.bookFlightAvailibilty20ResultVO.getErrorAtNode().equalsIgnoreCase("")) {
					System.out.println("CODE 8");
					// Reached only with an empty error node, a null error code and no parser
					// error, since an empty node with a code was taken by the coded branch.
					errorReportVO.setErrorCode(ERROR_CODE_8);
					errorReportVO.setErrorDescription(hashTable.get("bookFlightMediator_validate_cantBookFlight"));
					errorParameters.put("ErrorCode", ERROR_RESPONSE_NULL);		
					
					if (paymentDetailsSO.isRebook()) {			
							AnalyticsTrackingUtility.generateGAEvent("Air Re-Booking Fail", "ERROR_RESPONSE_NULL", 0);
					} else {
						if (paymentDetailsSO != null && paymentDetailsSO.isGoogleWalletBooking()) {
							AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail Google Wallet","ERROR_RESPONSE_NULL ", 0);
						}else
						AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail", "ERROR_RESPONSE_NULL ", 0);	
					}
			
					
					if (paymentDetailsSO!=null && paymentDetailsSO.getPaymentInfo()!=null && paymentDetailsSO.getPaymentInfo().getMwalletClient()!= null) {			
						/** Notify Check state to Google wallet server
						 * 
						 * notifyTransactionStatus 
						 * 1- success
						 * 0- failed
						 */
						WalletUtil.createNotifyTransactionStatusRequest(paymentDetailsSO.getPaymentInfo().getMwalletClient(), paymentDetailsSO.getPaymentInfo().getGoogleTransactionID(), 0, ERROR_RESPONSE_NULL);
					}

				} else if (parser.bookFlightAvailibilty20ResultVO != null && parser.bookFlightAvailibilty20ResultVO.getPNR() != null && !parser.bookFlightAvailibilty20ResultVO.getPNR().equalsIgnoreCase("")) {

					// Success Case
					// Reservation can made
					bookingConfirmationSO = new BookingConfirmationSO();
					
					// A price breakdown saved by an earlier price-change reply is attached to the
					// result so the confirmation carries it; null means none was stored.
					IncreasedPriceBreakDownVO increasedPricBreakDownVO=	(IncreasedPriceBreakDownVO) ServiceUtilityFunctions.readSerilizableData("priceChangeData");

					if(increasedPricBreakDownVO!=null){
						parser.bookFlightAvailibilty20ResultVO.setIncreasedPriceBreakDownVO(increasedPricBreakDownVO); 
					}
					bookingConfirmationSO.setBookFlightAvailibilty20ResultVO(parser.bookFlightAvailibilty20ResultVO);

					bookingConfirmationSO.setPaymentDetailsSO(paymentDetailsSO);
					if (paymentDetailsSO.isRebook()) {
						if (isLMF)
							AnalyticsTrackingUtility.generateGAEvent("Air Re-Booking Success", "Rebook Success With LMF", 0);
						else
							AnalyticsTrackingUtility.generateGAEvent("Air Re-Booking Success", "Air Re-Booking Success", 0);
					} else {
						// Only first-time bookings carry the strDevOption diagnostic suffix in
						// their success label.
						AnalyticsTrackingUtility.generateGAEvent("Air Booking Success", "Air Booking Success" + strDevOption, 0);
					}
								
					bookingNumber = bookingConfirmationSO.getBookFlightAvailibilty20ResultVO().getBookingNumber();
					// registrationId falls back to "NA" when no authentication preference exists.
					registrationId = AppPreference.getAppPreference(objContext, "authentication", "NA");
					EmailId = paymentDetailsSO.getPaymentInfo().getBillingEmail();
					// Language "English" maps to en-US and "Spanish" to es-ES. Any other value
					// leaves cultureCode at its previous value, which starts empty.
					if (AppPreference.getAppPreference(objContext, "Language", "English").equalsIgnoreCase("English")) {
						cultureCode = "en-US";
					} else if (AppPreference.getAppPreference(objContext, "Language", "English").equalsIgnoreCase("Spanish")) {
						cultureCode = "es-ES";
					}

					// push notification service call
					if(!ServiceUtilityFunctions.isKindleFireDevice()){
						pushNotificationResponse = airService.pushNotification(objContext, bookingNumber, cultureCode, EmailId, registrationId, "0", "0", "");
					}
					
					Cursor c = null;
					String SNo = null;
					String totalRecordsInDTBookingInfo = null;
					// The local booking history keeps at most this many rows.
					int recentBookingsToDisplay = 10;
					try {
						GregorianCalendar gre_date = new GregorianCalendar();
						// Calendar.MONTH is zero-based. The string is passed to the helper named
						// for that calendar-month form, and its dashes are replaced by slashes
						// before storing.
						String strBookingDate = gre_date.get(Calendar.MONTH) + "-" + gre_date.get(Calendar.DAY_OF_MONTH) + "-" + gre_date.get(Calendar.YEAR);
						ContentValues values = new ContentValues();
						values.put("BookingNumber", bookingNumber);
						values.put("BookingDate", ServiceUtilityFunctions.convertDateFromCalenderMonthFormatToDateFormat(strBookingDate).replace("-", "/"));
						values.put("BookingType", 0);
						SQLiteDatabase database = Database.getDBConnection(objContext);
						if(values != null)database.insert("DTBookingInfo", null, values);
						String queryString = "Select count(SNo) From DTBookingInfo";
						c = database.rawQuery(queryString, null);
						if (c != null && c.getCount() > 0) {
							c.moveToFirst();
							// Example: after inserting the eleventh row the count is 11, which
							// exceeds 10, so the oldest row is deleted and ten remain.
							totalRecordsInDTBookingInfo = c.getString(0);
						}
						// keep only the most recent bookings by dropping the oldest entry
						if (Integer.parseInt(totalRecordsInDTBookingInfo) > recentBookingsToDisplay) {
							c = null;
							// The lowest SNo is taken as the oldest row, and exactly one row is
							// removed per booking.
							queryString = "Select MIN(SNo) From DTBookingInfo";
							c = database.rawQuery(queryString, null);
							if (c != null && c.getCount() > 0) {
								c.moveToFirst();
								SNo = c.getString(0);
							}
							database.delete("DTBookingInfo", "SNO =?", new String[] { SNo });
						}
					} catch (Exception e) {
						// Database errors are printed and ignored, because the booking itself has
						// already succeeded at this point.
						e.printStackTrace();
					} finally {
						if (c != null) c.close();
					}

				} else {
					// No PNR and none of the known errors, so the shared flag makes the next
					// attempt run the duplicate check before booking again.
					FlightUtility.setFLIGHT_DUPLICATE_BOOKING_FLAG(true);
					System.out.println("CODE 9");
					errorReportVO.setErrorCode(ERROR_CODE_9);
					errorReportVO.setErrorDescription(hashTable.get("bookFlightMediator_validate_cantBookFlight"));
					errorParameters.put("ErrorCode", ERROR_PNR_NULL);					
					if (paymentDetailsSO.isRebook()) {
						if (isLMF)
							AnalyticsTrackingUtility.generateGAEvent("Air Re-Booking Fail", "ERROR_PNR_NULL DUE TO LMF", 0);
						else
							AnalyticsTrackingUtility.generateGAEvent("Air Re-Booking Fail", "ERROR_PNR_NULL", 0);
					} else {
						if (paymentDetailsSO != null && paymentDetailsSO.isGoogleWalletBooking()) {
							if (isLMF)	AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail Google Wallet","ERROR_PNR_NULL DUE TO LMF", 0);
							else AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail Google Wallet", "ERROR_PNR_NULL", 0);
						}else {
							if (isLMF)	AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail","ERROR_PNR_NULL DUE TO LMF", 0);
							else AnalyticsTrackingUtility.generateGAEvent("Air Booking Fail", "ERROR_PNR_NULL", 0);
						}
					}
					
					if (paymentDetailsSO!=null && paymentDetailsSO.getPaymentInfo()!=null && paymentDetailsSO.getPaymentInfo().getMwalletClient()!= null) {			
						/** Notify Check state to Google wallet server
						 * 
						 * notifyTransactionStatus 
						 * 1- success
						 * 0- failed
						 */
						WalletUtil.createNotifyTransactionStatusRequest(paymentDetailsSO.getPaymentInfo().getMwalletClient(), paymentDetailsSO.getPaymentInfo().getGoogleTransactionID(), 0, ERROR_PNR_NULL);
					}

				}
			} else if (errorReportVO.getErrorCode() != null && errorReportVO.getErrorCode().equalsIgnoreCase("100")) {
				// A code-100 parse error also raises the flag, and the parser's report stays in
				// errorReportVO.
				FlightUtility.setFLIGHT_DUPLICATE_BOOKING_FLAG(true);
			}
		} else {
			// A null or empty reply gets the generic code 100 and raises the flag.
			errorReportVO.setErrorCode("100");
			errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
			FlightUtility.setFLIGHT_DUPLICATE_BOOKING_FLAG(true);
		}
		return null;
	}

}

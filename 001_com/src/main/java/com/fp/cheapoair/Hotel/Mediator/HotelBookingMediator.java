/*
 * Books a hotel through HotelService and turns the result into either a confirmation screen or an
 * error, each with analytics events. onPreExecute may start a progress indicator. doInBackground
 * sends the booking, parses the reply with HotelBookingResponseParser and maps each failure to
 * errorReportVO. onPostExecute reads that state to decide what to show and track. bookingCriteria,
 * bookingParser and errorReportVO are fields so that work done in doInBackground is visible to
 * onPostExecute. When the payment details carry a wallet client, failures found in doInBackground
 * and a confirmed booking are also reported through WalletUtil, with status 0 or 1.
 */
package com.fp.cheapoair.Hotel.Mediator;

import android.content.Context;
import android.os.Handler;

import com.fp.cheapoair.Air.View.GoogleWallet.WalletUtil;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelBooked.BookedHotelDetailsSO;
import com.fp.cheapoair.Hotel.Domain.HotelBookingInformation.HotelBookingCriteriaSO;
import com.fp.cheapoair.Hotel.Service.HotelService;
import com.fp.cheapoair.Hotel.View.HotelBookingConfirmationScreen;
import com.kahuna.sdk.KahunaAnalytics;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class HotelBookingMediator extends AbstractMediator {

	/**
	 * Later cast to BaseScreen to push the confirmation screen, so the context passed in must be a
	 * BaseScreen.
	 */
	private Context objContext;

	private String response;
	private HotelBookingResponseParser bookingParser;
	/**
	 * Starts as an empty report. doInBackground either replaces it with the parser's result or
	 * rewrites its code and description, and onPostExecute hands it to checkServiceResponseSanity.
	 */
	private ErrorReportVO errorReportVO = new ErrorReportVO();
	private Hashtable<String, String> hashTable;
	/**
	 * Keys for localized text loaded into hashTable. Of these, only base_httpRequest_errorMsg_100
	 * and global_buttonText_back are read in this class.
	 */
	private String[] content_identifier = { "global_buttonText_back",
			"global_menuLabel_continue", "base_httpRequest_errorMsg_100",
			"global_screentitle_cheapoair", "global_alertText_Ok" };
	/**
	 * Records whether onPreExecute started progress, so onPostExecute only completes progress that
	 * it started.
	 */
	private boolean isShowDialog = false;
	ProgressUpdate progressUpdate = null;
	private HotelBookingCriteriaSO bookingCriteria;

	/**
	 * Loads the localized strings once, so both background and post-execute code can read them
	 * from hashTable.
	 */
	public HotelBookingMediator(Context context) {
		super(context);
		objContext = context;
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

		// screenWithProgress is inherited and decides whether this mediator shows a progress
		// indicator at all.
		if (screenWithProgress) {

			isShowDialog = true;
			progressUpdate.startProgress(this);
		} else {
			isShowDialog = false;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {

		// When params is given, params[0] must be a HotelBookingCriteriaSO. It is kept in a field
		// because onPostExecute needs it again.
		if (params != null) {

			bookingCriteria = (HotelBookingCriteriaSO) params[0];
			// params[0] is of class HotelBookingCriteriaSO
			HotelService hotelService = new HotelService();
			setAssociatedService(hotelService);

			response = hotelService.bookHotel(objContext, bookingCriteria);
			// drawXml gets the raw reply whenever it is non-null, even an empty one, before the
			// emptiness check below.
			if (response != null) {
				ServiceUtilityFunctions.drawXml(response,
						"hotel_booking_res.xml");
			}
			// A null reply and an empty reply are treated the same and both fall to the code "100"
			// branch further down.
			if (response != null && !response.equals("")) {
				bookingParser = new HotelBookingResponseParser();
				// parseServiceResponse replaces errorReportVO, and its error code picks which
				// branch follows.
				errorReportVO = parseServiceResponse(response, bookingParser);

				// Even with NO_ERROR, the body is checked in order: sold-out flag, then an error
				// held in the parser's domainBase, then a missing booking block. The first match
				// rewrites errorReportVO to ERROR_CODE_HOTEL_SEARCH.
				if (errorReportVO.getErrorCode().equalsIgnoreCase(
						"NO_ERROR")) {

					if (bookingParser.bookedHotelInfo != null
							&& bookingParser.bookedHotelInfo
									.isHotelSoldOut() == true) {
						errorReportVO
								.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
						errorReportVO
								.setErrorDescription("We're sorry - this hotel is sold out."
										+ " Please select a different hotel or call customer service at 1-800-555-0199 for assistance.");
						if (bookingCriteria != null
								&& bookingCriteria.getPaymentDetails() != null
								&& bookingCriteria.getPaymentDetails()
										.getMwalletClient() != null) {
							// Status 0 marks the wallet transaction as failed, with the reason
							// text Hotel Sold Out.
							WalletUtil
									.createNotifyTransactionStatusRequest(
											bookingCriteria.getPaymentDetails()
													.getMwalletClient(),
											bookingCriteria.getPaymentDetails()
													.getGoogleTransactionID(),
											0, "Hotel Sold Out");
						}
					} else if (bookingParser.domainBase != null
							&& bookingParser.domainBase.errorReportVO != null
							&& bookingParser.domainBase.errorReportVO
									.getErrorCode() != null
							&& bookingParser.domainBase.errorReportVO
									.getErrorDescription() != null) {
						if (bookingCriteria != null) {
							// These eight service codes all map to the invalid card message. For
							// example, H1557 sends the wallet reason "Invalid Credit Card or CVV
							// number :H1557".
							if (bookingParser.domainBase.errorReportVO
									.getErrorCode().equalsIgnoreCase("H1518")
									|| bookingParser.domainBase.errorReportVO
											.getErrorCode().equalsIgnoreCase(
													"H1519")
									|| bookingParser.domainBase.errorReportVO
											.getErrorCode().equalsIgnoreCase(
													"H1556")
									|| bookingParser.domainBase.errorReportVO
											.getErrorCode().equalsIgnoreCase(
													"H1557")
									|| bookingParser.domainBase.errorReportVO
											.getErrorCode().equalsIgnoreCase(
													"H1558")
									|| bookingParser.domainBase.errorReportVO
											.getErrorCode().equalsIgnoreCase(
													"H1559")
									|| bookingParser.domainBase.errorReportVO
											.getErrorCode().equalsIgnoreCase(
													"H1560")
									|| bookingParser.domainBase.errorReportVO
											.getErrorCode().equalsIgnoreCase(
													"H1561")) {
								errorReportVO
										.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
								errorReportVO
										.setErrorDescription("The credit card number or CCV number you have entered is invalid."
												+ " Please enter valid information to continue.");

								if (bookingCriteria != null
										&& bookingCriteria.getPaymentDetails() != null
										&& bookingCriteria.getPaymentDetails()
												.getMwalletClient() != null) {
									WalletUtil
											.createNotifyTransactionStatusRequest(
													bookingCriteria
															.getPaymentDetails()
															.getMwalletClient(),
													bookingCriteria
															.getPaymentDetails()
															.getGoogleTransactionID(),
													0,
													"Invalid Credit Card or CVV number :"
															+ bookingParser.domainBase.errorReportVO
																	.getErrorCode());
								}
							} else if (bookingParser.domainBase.errorReportVO
									.getErrorCode().equalsIgnoreCase("H1516")) {
								errorReportVO
										.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
								errorReportVO
										.setErrorDescription("Please enter the first and last name of the cardholder.");
								if (bookingCriteria != null
										&& bookingCriteria.getPaymentDetails() != null
										&& bookingCriteria.getPaymentDetails()
												.getMwalletClient() != null) {
									WalletUtil
											.createNotifyTransactionStatusRequest(
													bookingCriteria
															.getPaymentDetails()
															.getMwalletClient(),
													bookingCriteria
															.getPaymentDetails()
															.getGoogleTransactionID(),
													0,
													"Invalid Card Holder Name :"
															+ bookingParser.domainBase.errorReportVO
																	.getErrorCode());
								}
							} else {
								errorReportVO
										.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
								errorReportVO
										.setErrorDescription("We're sorry - we cannot book your hotel at this moment. "
												+ "Please try again later.");
								if (bookingCriteria != null
										&& bookingCriteria.getPaymentDetails() != null
										&& bookingCriteria.getPaymentDetails()
												.getMwalletClient() != null) {
									WalletUtil
											.createNotifyTransactionStatusRequest(
													bookingCriteria
															.getPaymentDetails()
															.getMwalletClient(),
													bookingCriteria
															.getPaymentDetails()
															.getGoogleTransactionID(),
													0,
													"Error Code"
															+ bookingParser.domainBase.errorReportVO
																	.getErrorCode());
								}
							}
						}
					} else if (bookingParser.bookedHotelInfo == null
							&& bookingCriteria != null) {

						errorReportVO
								.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
						errorReportVO
								.setErrorDescription("We're sorry - we cannot book your hotel at this moment. Please try again later.");
						if (bookingCriteria != null
								&& bookingCriteria.getPaymentDetails() != null
								&& bookingCriteria.getPaymentDetails()
										.getMwalletClient() != null) {
							WalletUtil
									.createNotifyTransactionStatusRequest(
											bookingCriteria.getPaymentDetails()
													.getMwalletClient(),
											bookingCriteria.getPaymentDetails()
													.getGoogleTransactionID(),
											0, "response_errorNode_null");
						}
					}

				} else if (bookingCriteria != null
						&& bookingCriteria.getPaymentDetails() != null
						&& bookingCriteria.getPaymentDetails()
								.getMwalletClient() != null) {
					WalletUtil.createNotifyTransactionStatusRequest(
							bookingCriteria.getPaymentDetails()
									.getMwalletClient(),
							bookingCriteria.getPaymentDetails()
									.getGoogleTransactionID(), 0,
							"Error Code" + errorReportVO.getErrorCode());
				}
			} else if (bookingCriteria != null) {

				errorReportVO
						.setErrorCode("100");
				errorReportVO
						.setErrorDescription(hashTable
								.get("base_httpRequest_errorMsg_100"));

				if (bookingCriteria != null
						&& bookingCriteria.getPaymentDetails() != null
						&& bookingCriteria.getPaymentDetails()
								.getMwalletClient() != null) {
					WalletUtil.createNotifyTransactionStatusRequest(
							bookingCriteria.getPaymentDetails()
									.getMwalletClient(),
							bookingCriteria.getPaymentDetails()
									.getGoogleTransactionID(), 0,
							"Response is null" + " :"
									+ "100");
				}
			}
		} else {

			// With no params, bookingCriteria stays null, so onPostExecute skips all of its checks
			// and only finishes progress.
			errorReportVO.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
			errorReportVO
					.setErrorDescription("We're sorry - we cannot book your hotel at this moment. Please try again later.");
		}
		// Always returns null. The outcome travels to onPostExecute through the fields set above.
		return null;
	}

	@Override
	protected void onPostExecute(Object postFunction) {

		super.onPostExecute(postFunction);

		// With no criteria, nothing is shown or tracked, and only the progress cleanup below runs.
		if (bookingCriteria != null) {

			// The inherited sanity check on errorReportVO decides between the success path and the
			// failure events.
			boolean checkServiceResponse = super
					.checkServiceResponseSanity(errorReportVO);

			if (checkServiceResponse) {

				// If the check passes but no booking block was parsed, nothing is shown or
				// tracked.
				if (bookingParser != null && bookingParser.bookedHotelInfo != null) {

					if (bookingParser.bookedHotelInfo.isHotelSoldOut() != true) {

						BookedHotelDetailsSO hotelDetails = new BookedHotelDetailsSO();
						hotelDetails.setBookingCriteria(bookingCriteria);
						hotelDetails
								.setHotelBookingInfo(bookingParser.bookedHotelInfo);
						// The booking date is the moment the confirmation data is built.
						hotelDetails.setBookingDate(new GregorianCalendar());
						String booking_success_event = "";
						// This getter chain expects every link to be set. An entry point of
						// AirHotel, in any case, picks the cross-sell event name.
						if (bookingCriteria
								.getHotelDetails()
								.getRoomPriceAndCouponDetails()
								.getRoomPriceDetails()
								.getRoomPriceDetails()
								.getHotelDetails()
								.getHotelDetailsCriteria()
								.getEntryPoint_forHotels()
								.equalsIgnoreCase(
										"AirHotel")) {
							booking_success_event = "Hotel Cross Sell Booking Successful";
						} else {
							booking_success_event = "Hotel Booking Success";
						}
						// The success notice needs both the wallet-booking flag and a wallet
						// client. Status 1 marks the transaction as completed.
						if (bookingCriteria != null
								&& bookingCriteria.isGoogleWalletBooking()
								&& bookingCriteria.getPaymentDetails() != null
								&& bookingCriteria.getPaymentDetails()
										.getMwalletClient() != null) {

							WalletUtil.createNotifyTransactionStatusRequest(
									bookingCriteria.getPaymentDetails()
											.getMwalletClient(),
									bookingCriteria.getPaymentDetails()
											.getGoogleTransactionID(), 1,
									"Success");
							// Only the coupon code GW15, in any case, selects the promo variant of
							// the wallet success event.
							if (bookingCriteria.getHotelDetails() != null
									&& bookingCriteria.getHotelDetails()
											.getRoomPriceAndCouponDetails() != null
									&& bookingCriteria
											.getHotelDetails()
											.getRoomPriceAndCouponDetails()
											.getCouponDetails() != null
									&& bookingCriteria
											.getHotelDetails()
											.getRoomPriceAndCouponDetails()
											.getCouponDetails().getCouponCode() != null
									&& bookingCriteria
											.getHotelDetails()
											.getRoomPriceAndCouponDetails()
											.getCouponDetails().getCouponCode()
											.equalsIgnoreCase("GW15")) {

								AnalyticsTrackingUtility
										.generateGAEvent(
												"Hotel Booking Success with Google Wallet Promo Code",
												"Hotel Booked Successfully with Google Wallet Promo Code",
												0L);
							} else {

								AnalyticsTrackingUtility
										.generateGAEvent(
												"Hotel Booking Success with Google Wallet",
												"Hotel Booked Successfully with Google Wallet",
												0L);
							}
						} else {
							AnalyticsTrackingUtility.generateGAEvent(
									booking_success_event,
									"Hotel Booked Successfully",
									0L);
						}

						HotelBookingConfirmationScreen confirmationScreen = new HotelBookingConfirmationScreen();
						// Pushes the confirmation screen with hotelDetails as its data, before the
						// tracking below runs.
						AbstractMediator.pushScreenWithHelpMenu(
								(BaseScreen) objContext,
								confirmationScreen,
								BaseScreen.SCREEN_WITH_HELP_MENU,
								"Confirmation",
								"Home",
								"Confirmation",
								true,
								hashTable
										.get("global_buttonText_back"),
								hotelDetails);
						// Tracking Effecttive Metrics - Hotel 

						try {
							// The int cast binds before the multiplication, so a total of 123.45
							// becomes 123, then 123 * 100 = 12300.
							KahunaAnalytics.trackEvent("hotel_booking_complete",hotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getNoOfNights(),(int) hotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getTotalReservationPriceToBePaid()*100);
							
							String s = "" + hotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelAddress().getCityName();
							
							if(KahunaAnalytics.getUserAttributes().containsKey("last_hotel_search_city"))
							{
								String last_hotel_search_city = KahunaAnalytics.getUserAttributes().get("last_hotel_search_city");
							}
							
							// Builds the user attributes from the booked hotel's name and city,
							// the booking date and the current time.
							Map<String, String> attributes = new HashMap<String, String>();
							
							attributes.put("last_hotel_booked", hotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelName());
							
							attributes.put("last_hotel_booked_city", "" + hotelDetails.getBookingCriteria().getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelAddress().getCityName());
							
							// Formats the booking date set above, which is the time of booking, in
							// ISO form.
							attributes.put("last_hotel_booked_checkin_date", ServiceUtilityFunctions.getDateFormattedInISO(hotelDetails.getBookingDate()));
							
							attributes.put("last_date_hotel_booking_complete", ServiceUtilityFunctions.getDateFormattedInISO(Calendar.getInstance()));
							
							KahunaAnalytics.setUserAttributes(attributes);		
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					} else if (bookingCriteria != null
							&& bookingCriteria.isGoogleWalletBooking()
							&& bookingCriteria.getPaymentDetails() != null
							&& bookingCriteria.getPaymentDetails()
									.getMwalletClient() != null) {

						AnalyticsTrackingUtility
								.generateGAEvent(
										"Hotel Booking Fail Google Wallet",
										"Hotel Booking Failed Google Wallet",
										0L);
					} else {

						AnalyticsTrackingUtility.generateGAEvent(
								"Hotel Booking Failed",
								"Hotel Booking Failed",
								0L);
					}
				}
			} else {

				// The failure event name follows the same AirHotel rule as the success path and
				// uses the same full getter chain.
				String booking_failure_event = "";
				if (bookingCriteria
						.getHotelDetails()
						.getRoomPriceAndCouponDetails()
						.getRoomPriceDetails()
						.getRoomPriceDetails()
						.getHotelDetails()
						.getHotelDetailsCriteria()
						.getEntryPoint_forHotels()
						.equalsIgnoreCase(
								"AirHotel")) {
					booking_failure_event = "Hotel Cross Sell Booking Failure";
				} else {
					booking_failure_event = "Hotel Booking Failed";
				}
				if (bookingCriteria != null
						&& bookingCriteria.isGoogleWalletBooking()
						&& bookingCriteria.getPaymentDetails() != null
						&& bookingCriteria.getPaymentDetails()
								.getMwalletClient() != null) {

					AnalyticsTrackingUtility
							.generateGAEvent(
									"Hotel Booking Fail Google Wallet",
									"Hotel Booking Failed Google Wallet",
									0L);
				} else {

					AnalyticsTrackingUtility.generateGAEvent(
							booking_failure_event,
							"Hotel Booking Failed", 0L);
				}
			}

		}
		// new Handler() binds to the current thread's looper, and the posted task completes
		// progress only after this method has returned.
		if (screenWithProgress && isShowDialog) {

			Handler handler = new Handler();
			handler.post(new Runnable() {

				@Override
				public void run() {

					progressUpdate.completeProgress();
				}
			});
		}
		dinitMemory();
	}
}

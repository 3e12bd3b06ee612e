/*
 * Fetches a signed-in user's bookings from the user profile service and, on success, opens the
 * booking listing screen with them. The constructor loads the localized strings; onPreExecute
 * starts the shared progress indicator; doInBackground calls the service, parses the XML and turns
 * the outcome into either an error code or a BookingsListSO; onPostExecute stops progress and
 * pushes the screen when the error report passes the base class sanity check. The steps pass
 * results through the errorReportVO and bookingsListSO fields rather than return values.
 * onCancelled and the success path call dinitMemory, which nulls those fields, so an instance is
 * not reusable afterwards.
 */
package com.fp.cheapoair.UserProfile.Mediator;

import android.content.Context;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.BookingsListSO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.CarBookingsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.FlightBookingsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.HotelBookingsVO;
import com.fp.cheapoair.CheckMyBooking.Mediator.BookingListParser;
import com.fp.cheapoair.CheckMyBooking.View.MyBookingListingScreen;
import com.fp.cheapoair.UserProfile.Domain.PasswordChangeSO;
import com.fp.cheapoair.UserProfile.Service.UserProfileService;

import java.util.Hashtable;

/**
 * This class implements functionality to serve UserProfile GetMyBookings.
 * 
 * 
 */
public class GetMyBookingsMediator extends AbstractMediator {

	/**
	 * Set only on the success branch of doInBackground and stays null whenever an error code is
	 * chosen; it is the data handed to the listing screen.
	 */
	private BookingsListSO bookingsListSO;

	private FlightBookingsVO flightBookingListVO;

	private HotelBookingsVO hotelBookingListVO;

	private CarBookingsVO carBookingListVO;

	private ErrorReportVO errorReportVO;

	private Context objContext;

	public static final String ERROR_CODE_9 = "CODE_9";

	public static final String ERROR_CODE_10 = "CODE_10";

	/**
	 * Maps each key of content_identifier to its localized text; filled once in the constructor
	 * and read for error text and screen titles.
	 */
	private Hashtable<String, String> hashTable;

	/**
	 * Field initializers run after super(context) returns, so this array is already set when the
	 * constructor body passes it to RetrieveScreenContent.
	 */
	private String[] content_identifier = {
			"checkBookingListMediator_screenTitle_bookingListingScreen",
			"global_buttonText_back", "global_screentitle_cheapoair",
			"global_alertText_Ok", "global_menuLabel_done",
			"base_httpRequest_errorMsg_100" };

	ProgressUpdate progressUpdate = null;

	/**
	 * This is a constructor that will initialize the necessary components.
	 * 
	 * @param context
	 */
	public GetMyBookingsMediator(Context context) {
		super(context);
		objContext = context;
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (screenWithProgress) {
			progressUpdate.startProgress(this);
		}
	}

	@Override
	protected Object doInBackground(final Object... params) {
		if (params != null) {
			// Only params[0] is read; it must be a PasswordChangeSO, used here just to carry the
			// user GUID and user id.
			PasswordChangeSO passwordChangeSO = (PasswordChangeSO) params[0];
			UserProfileService userProfileService = new UserProfileService();
			setAssociatedService(userProfileService);
			String xmlResponse = userProfileService.getMyBookings(
					passwordChangeSO.getUserGuid(),
					passwordChangeSO.getUserId(), objContext);
			ServiceUtilityFunctions.drawXml(xmlResponse, "cheapoair_res.xml");
			if (xmlResponse != null && xmlResponse.length() > 0) {
				BookingListParser getMyBookingsParser = new BookingListParser();
				// parseServiceResponse yields the overall report; the parser's results are
				// examined only when its code is NO_ERROR, ignoring case.
				errorReportVO = parseServiceResponse(xmlResponse,
						getMyBookingsParser);
				if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {
					// The session counts as live only if the parser found a TokenAccess value
					// equal to true, ignoring case; a missing token or any other value leads to
					// USER_PROFILE_SESSION_TIME_OUT.
					if (getMyBookingsParser.sessionTokenAccessVO != null
							&& getMyBookingsParser.sessionTokenAccessVO
									.getTokenAccess() != null
							&& getMyBookingsParser.sessionTokenAccessVO
									.getTokenAccess().equalsIgnoreCase("true")) {
						// A non-empty error code inside the parsed response body takes precedence
						// over the booking checks and becomes CODE_9.
						if (getMyBookingsParser.domainBase != null
								&& getMyBookingsParser.domainBase.errorReportVO != null
								&& getMyBookingsParser.domainBase.errorReportVO
										.getErrorCode() != null
								&& !getMyBookingsParser.domainBase.errorReportVO
										.getErrorCode()
										.equalsIgnoreCase("")) {
							errorReportVO.setErrorCode("CODE_9");
							errorReportVO
									.setErrorDescription("You have no previously booked flights.");
						} else if (((getMyBookingsParser.flightBookingsVO == null
								&& getMyBookingsParser.carBookingsVO == null)
								|| (getMyBookingsParser.flightBookingsVO != null
										&& getMyBookingsParser.flightBookingsVO
												.size() == 0 && getMyBookingsParser.carBookingsVO != null && getMyBookingsParser.carBookingsVO
										.size() == 0))
								|| (getMyBookingsParser.flightBookingsVO != null
										&& getMyBookingsParser.flightBookingsVO
												.size() > 0
										&& getMyBookingsParser.flightBookingsVO
												.get(0) == null
										&& getMyBookingsParser.carBookingsVO != null
										&& getMyBookingsParser.carBookingsVO
												.size() > 0 && getMyBookingsParser.carBookingsVO
										.get(0) == null)
								|| (getMyBookingsParser.flightBookingsVO != null
										&& getMyBookingsParser.flightBookingsVO
												.size() > 0
										&& getMyBookingsParser.flightBookingsVO
												.get(0) != null && getMyBookingsParser.flightBookingsVO
										.get(0).getBookingNumber() == null)
								|| (getMyBookingsParser.flightBookingsVO != null
										&& getMyBookingsParser.flightBookingsVO
												.size() > 0
										&& getMyBookingsParser.flightBookingsVO
												.get(0) != null
										&& getMyBookingsParser.flightBookingsVO
												.get(0).getBookingNumber() != null && getMyBookingsParser.flightBookingsVO
										.get(0).getBookingNumber()
										.equalsIgnoreCase(""))
								|| (getMyBookingsParser.carBookingsVO != null
										&& getMyBookingsParser.carBookingsVO
												.size() > 0
										&& getMyBookingsParser.carBookingsVO
												.get(0) != null && getMyBookingsParser.carBookingsVO
										.get(0).getBookingNumber() == null)
								|| (getMyBookingsParser.carBookingsVO != null
										&& getMyBookingsParser.carBookingsVO
												.size() > 0
										&& getMyBookingsParser.carBookingsVO
												.get(0) != null && getMyBookingsParser.carBookingsVO
										.get(0).getBookingNumber() != null && getMyBookingsParser.carBookingsVO
										.get(0).getBookingNumber()
										.equalsIgnoreCase(""))) {
							// CODE_10 covers: both flight and car lists null, both empty, both
							// starting with a null entry, or either list's first entry having a
							// null or empty booking number. Only first entries are inspected and
							// hotels are not. Example: flights holding one booking numbered ""
							// gives CODE_10 even with valid cars; an empty flight list with a null
							// car list matches no case and reaches the success branch.
							errorReportVO.setErrorCode("CODE_10");
							errorReportVO
									.setErrorDescription("You have no previously booked flights.");
						} else {

							// Each parser list is wrapped in its own VO and the three are gathered
							// into bookingsListSO; the hotel list is passed on exactly as parsed.
							flightBookingListVO = new FlightBookingsVO();
							flightBookingListVO
									.setFlightBookings(getMyBookingsParser.flightBookingsVO);

							hotelBookingListVO = new HotelBookingsVO();
							hotelBookingListVO
									.setHotelBookings(getMyBookingsParser.hotelBookingsVO);

							carBookingListVO = new CarBookingsVO();
							carBookingListVO
									.setCarBookings(getMyBookingsParser.carBookingsVO);

							bookingsListSO = new BookingsListSO();
							bookingsListSO.setCarBookingsVO(carBookingListVO);
							bookingsListSO
									.setFlightBookingsVO(flightBookingListVO);
							bookingsListSO
									.setHotelBookingsVO(hotelBookingListVO);

						}
					} else {
						errorReportVO.setErrorCode("USER_PROFILE_SESSION_TIME_OUT");
						errorReportVO
								.setErrorDescription("USER PROFILE SESSION EXPIRED");
					}

				}
			} else {
				if (errorReportVO == null) {
					errorReportVO = new ErrorReportVO();
				}
				// Both an empty response and null params end with code 100 and the localized
				// base_httpRequest_errorMsg_100 text.
				errorReportVO.setErrorCode("100");
				errorReportVO.setErrorDescription(hashTable
						.get("base_httpRequest_errorMsg_100"));
			}
		} else {
			if (errorReportVO == null) {
				errorReportVO = new ErrorReportVO();
			}
			errorReportVO.setErrorCode("100");
			errorReportVO.setErrorDescription(hashTable
					.get("base_httpRequest_errorMsg_100"));
		}
		return null;
	}

	@Override
	protected void onPostExecute(final Object postFunction) {
		super.onPostExecute(postFunction);
		progressUpdate.completeProgress();

		// Progress is already completed above, so the indicator stops either way; only when the
		// check passes is the screen pushed and memory released, so on error paths the fields stay
		// set.
		if (super.checkServiceResponseSanity(errorReportVO)) {

			MyBookingListingScreen myBookingListingScreen = new MyBookingListingScreen();
			AbstractMediator.pushScreenWithHelpMenu((BaseScreen) objContext,
					myBookingListingScreen,
					BaseScreen.SCREEN_TYPE_COMPENDIUM,
					hashTable
							.get("checkBookingListMediator_screenTitle_bookingListingScreen"),
					hashTable.get("global_menuLabel_done"),
					hashTable
							.get("checkBookingListMediator_screenTitle_bookingListingScreen"),
					false, hashTable.get("global_buttonText_back"),
					bookingsListSO);
			dinitMemory();
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		progressUpdate.cancelledProgress();
		dinitMemory();
	}

	@Override
	public void dinitMemory() {
		// Also nulls hashTable, objContext and content_identifier, so any later doInBackground or
		// onPostExecute on this instance would meet nulls; progressUpdate is left set.
		super.dinitMemory();
		objContext = null;
		hashTable = null;
		errorReportVO = null;
		bookingsListSO = null;
		flightBookingListVO = null;
		hotelBookingListVO = null;
		carBookingListVO = null;
		content_identifier = null;
	}
}

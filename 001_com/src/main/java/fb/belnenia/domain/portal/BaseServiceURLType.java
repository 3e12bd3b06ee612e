/*
 * Holds the int keys the app uses to pick a service endpoint or related setting. As interface
 * fields, each one is implicitly public, static and final, so any class can read or inherit them,
 * and the values are compiled into callers as constants. The keys are not declared in numeric
 * order and the numbers skip some values, so a constant's position says nothing about its key. No
 * two constants here share a value, and a new key must be checked against every existing number to
 * keep it that way.
 */
package fb.belnenia.domain.portal;

public interface BaseServiceURLType
{
	int SERVICE_URL_FLIGHT_SEARCH_URL = 				0;
	int SERVICE_URL_CURRENCY = 							3;
	
	int SERVICE_URL_FLIGHT_POST_BOOKING_URL =			9;
	int SERVICE_URL_FLIGHT_STATUS =						8;
	
	int SERVICE_URL_AIR_LOCATION_DETAILS = 				6;
	
	int SERVICE_URL_CAR_LOCATION_DETAIL = 			4;
	int SERVICE_URL_HOTEL_LOCATION_DETAIL = 		5;
	
	// Verify whether flight is available for selection
	int SERVICE_URL_VERIFY_FLIGHT = 					15;
	
	int SERVICE_URL_SEATMAP = 							16;
	int SERVICE_URL_SEATMAP_BOOKING_DETAIL = 			17;
	int SERVICE_URL_SEATMAP_ANCILLARY = 				18;
	
	int SERVICE_URL_CAR_SEARCH_URL = 						19;
	int SERVICE_URL_CAR_BOOKING_URL = 						20;
	int SERVICE_URL_SEND_EMAIL_URL = 						21;
	int SERVICE_URL_HOTEL_SEARCH = 							22;
	/**
	 * Paid-baggage keys are spread over three distinct numbers (23 here, 29 and 46 below); the
	 * names are close, so callers must use the exact constant they mean.
	 */
	int SERVICE_GET_PAID_BAGGAGE_AMOUNT = 					23;
	int SERVICE_URL_BOOKING_GET_ADDITIONAL_SERVICE =		24;
	int SERVICE_URL_PAID_BAGGAGE =							29;
	int SERVICE_URL_FLIGHT_BOOKING_SVC_URL = 				25;
	int SERVICE_URL_HOTEL_BOOKING_URL = 					27;
	int SERVICE_URL_HOTEL_NEAR_BY_LOCATIONS = 				30;
	/**
	 * Flight booking has two keys, 1 here and 25 above, and flight search likewise has 0 and 68;
	 * they are separate values and are not interchangeable.
	 */
	int SERVICE_URL_FLIGHT_BOOKING_URL =					1;
	int SERVICE_URL_LOCATION_AUTO_SUGGEST =					2;
	int SERVICE_URL_APP_LAUNCH =							11;
	
	int SERVICE_URL_ZIP_LOCATION_DETAIL_URL =				7;
	int SERVICE_URL_USERPROFILE_REWARDS_LOYALTY_POINTS_URL =					31;
	int SERVICE_URL_USERPROFILE_REWARDS_LOYALTY_POINTS_OVERVIEW_URL =			32;
	int SERVICE_URL_USERPROFILE_REWARDS_CHECK_FOR_ENROLLMENT_URL =				33;
	int SERVICE_URL_USERPROFILE_REFEFER = 						34;
	int SERVICE_URL_USERPROFILE_SIGNING_SECTION = 				35;
	int SERVICE_URL_USERPROFILE_DETAILS_SECTION = 				36;
	int SERVICE_URL_USERPROFILE_CREDIT_CARD_DETAILS = 			37;
	int SERVICE_URL_USERPROFILE_AUTHENTICATION = 				38;
	int SERVICE_URL_USERPROFILE_TRIP_DETAILS =					39;
	int SERVICE_URL_USERPROFILE_REQUEST_HEADER_ORIGIN =			40;
	int SERVICE_URL_USERPROFILE_REQUEST_HEADER_HOST =			41;
	int SERVICE_URL_USERPROFILE_SOURCE_APPLICATION =			42;
	/**
	 * The spelling of this name differs from the similar constant above; they are separate keys,
	 * 33 and 43.
	 */
	int SERVICE_URL_USERRPOFILE_REWARDS_CHECK_FOR_ENROLLMENT =	43;
	int SERVICE_URL_USERPROFILE_ENROLL_NOW = 					44;
	int SERVICE_URL_USERPROFILE_REDEMPTION_HISTORY = 			45;
	
	int SERVICE_PAID_BAGGAGE_URL =								46;
	int SERVICE_URL_PAYPAL_GET_ACCESS_TOKEN =					47;
	int SERVICE_URL_USERPROFILE_SIGNUP_SECTION = 				48;
	int SERVICE_URL_TERMINAL_MAP_URL = 							28;
	
	int SERVICE_DEVICE_ID_PHRASE_4 = 							52;
	int PUSH_OPEN_TRACKER = 									53;

	int SERVICE_URL_SYNCHRONY_DETAILS =                             55;
	int SERVICE_URL_KEY_CHAIN_TOKEN_TOA =                           56;
	int SERVICE_URL_AIR_XML_LOGGING =						 		57;

	int AIR_SERVICE_DOMAIN_NAME =									58;
	int	ANONYMOUS_DEVICE_ID_COOKIES =								59;
	
	int SERVICE_URL_LOCATION_AUTO_SUGGEST_NEW =						60;
	int DATA_SCIENCE =												61;
	int BASE_MOBILE_URL =											62;
	int CCD_URL =													63;
	
	int POPDEST_IMAGE_URL =											65;
	int WATCH_MY_FARE_SERVICE_URL =									66;
	
	int SERVICE_URL_AMADEUS_BAGGAGE =								67;
	int SERVICE_URL_FLIGHT_SEARCH_NEW_URL =							68;
    int SERVICE_URL_USERPROFILE_SOCIAL_SIGNING_SECTION =            69;

    int BRAND_REWARD_POINTS =                                       70;
    int HOTEL_NAPA_URL =                                            71;


}

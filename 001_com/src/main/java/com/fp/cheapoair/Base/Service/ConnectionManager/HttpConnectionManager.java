package com.fp.cheapoair.Base.Service.ConnectionManager;

import com.fp.cheapoair.CheapoairConfiguration;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.util.EncodingUtils;

/**
 * <p>
 * This class is responsible for managing all API calls.
 * </p>
 */
public class HttpConnectionManager {

	/**
	 * This variable for state
	 * */
	String status;

	/**
	 * This variable for statusMessage
	 * */
	String statusMessage;

	/** This variable for private BaseConnectionUrl */
	private String productionBaseConnectionUrl = "http://gateway.travelhost.example/Gateway.asmx";

	/** This variable for private BookingConnectionUrl */
	private String productionBookingConnectionUrl = "https://gateway.travelhost.example/BookingGateway.asmx";

	/** This variable for private Mobile service connection Url */
	private String productionMobileServiceUrl = "https://gateway.travelhost.example/MobileServiceGateway.asmx";

	/** This variable for pushNotification Registration url */
	private String productionPushNotificationRegisterUrl = "http://m.travelsite.example/PushNotifications/Registration.svc/Register";

	/** This variable for WeatherInfoUrl */
	private String productionWeatherInfoUrl = "http://gateway.travelhost.example/weatherservice.svc";

	/** This variable for UserProfile Service */
	private String productionUserProfileService = "https://profile.travelhost.example/userprofilev2/UserProfileService.svc";

	/** This variable for SeatMap service */
	private String productionSeatMapServiceUrl = "http://gateway.travelhost.example/Seatmap.svc";

	/** This variable for bookingdetailsservice url */
	private String productionBookingDetailsServiceUrl = "http://gateway.travelhost.example/Gateway.asmx";

	/** This variable for sendemail servce url */
	private String productionSendMailServiceUrl = "http://mail.travelhost.example/mobileservice.svc";

	/** This variable for registerdeviceandclaimprize service url */
	private String productionRegisterDeviceAndClaimPrizeServiceUrl = "http://mail.travelhost.example/MobileServiceGateway.asmx";

	/** This itinerary url for flight status service */
	private String productionFlightStatusServiceUrl = "http://status.travelhost.example/v1/flightstats.svc/flightstats";

	/** This itinerary url for flight watcher service */
	private String productionFlightWatcherServiceUrl = "http://gateway.travelhost.example/gatewaypostbooking.svc";

	/** This itinerary url for save screen service */
	private String productionSaveScreenServiceUrl = "http://gateway.travelhost.example/GatewayPostBooking.svc";

	/** This itinerary url for flight verification */
	private String productionFlightVerificationUrl = "http://gateway.travelhost.example/GatewayBooking.svc";

	/** This production get fare rules url */
	private String productionGetFareRulesUrl = "http://gateway.travelhost.example/GatewayBooking.svc";

	/** This url for hotel search service */
	private String productionHotelSearchUrl = "http://hotel.travelhost.example/GatewayHotelAvailability.svc";

	/** This url for hotel booking service */
	private String productionHotelBookingUrl = "https://hotel.travelhost.example/GatewayHotelBooking.svc";
	
	/**
	 * This constant variable is used for FLIGHT_LOGO_DOWNLOAD_URL
	 */
	public static final String FLIGHT_LOGO_DOWNLOAD_URL = "http://img.travelhost.example/m/i/ai/";

	/** This url for car search service */
	private String productionCarSearchUrl = "http://car.travelhost.example/CarGateway.svc";

	/** This url for car booking service */
	private String productionCarBookingUrl = "https://car.travelhost.example/CarBookingGateway.svc";

	/** This url for car auto suggest service */
	private String productionCarAutoSuggestUrl = "http://m.travelsite.example/locationSuggest/locationSuggest.asmx";

	// For Staging servers

	/** This variable for private BaseConnectionUrl */

	private String stagingBaseConnectionUrl = "http://staging.travelhost.example/next/gateway.asmx";

	/** This variable for private BookingConnectionUrl */
	private String stagingBookingConnectionUrl = "http://staging.travelhost.example/next/bookinggateway.asmx";

	/** This variable for private Mobile service connection Url */
	private String stagingMobileServiceUrl = "http://staging.travelhost.example/next/mobileservicegateway.asmx";

	/** This variable for pushNotification Registration url */
	private String stagingPushNotificationRegisterUrl = "http://m.staging.travelsite.example/PushNotifications/Registration.svc/Register";

	/** This variable for WeatherInfoUrl */
	private String stagingWeatherInfoUrl = "http://staging.travelhost.example/next/weatherservice.svc";

	/** This variable for stagingUser profile service */
	private String statgingUserProfileService = "http://profile-staging.travelhost.example/UserProfileV2/userprofileservice.svc";

	/** This variable for SeatMap service */
	private String stagingSeatMapServiceUrl = "http://staging.travelhost.example/next/Seatmap.svc";

	/** This variable for bookingdetailsservice url */
	private String stagingBookingDetailsServiceUrl = "http://staging.travelhost.example/next/gateway.asmx";

	/** This variable for sendemail servce url */
	private String stagingSendMailServiceUrl = "http://mail-staging.travelhost.example/MobileService.svc";

	/** This itinerary url for flight status service */
	private String stagingFlightStatusServiceUrl = "http://status-staging.travelhost.example/v1/flightstats.svc/flightstats";
	
	/** This itinerary url for flight watcher service */
	private String stagingFlightWatcherServiceUrl = "http://staging.travelhost.example/next/gatewaypostbooking.svc";

	/** This itinerary url for save screen service */
	private String stagingSaveScreenServiceUrl = "http://staging.travelhost.example/next/GatewayPostBooking.svc";

	/** This itinerary url for flight verification */
	private String stagingFlightVerificationUrl = "http://staging.travelhost.example/next/gatewaybooking.svc";

	/** THis url for get fare rules service */
	private String stagingGetFareRulesUrl = "http://staging.travelhost.example/next/gatewaybooking.svc";

	/** This variable for registerdeviceandclaimprize service url */
	private String stagingRegisterDeviceAndClaimPrizeServiceUrl = "http://mail.travelhost.example/MobileServiceGateway.asmx";

	/** This url for hotel search service */
	private String stagingHotelSearchUrl = "http://hotel-prelive.travelhost.example/GatewayHotelAvailability.svc";

	/** This url for hotel booking service */
	private String stagingHotelBookingUrl = "https://hotel-prelive.travelhost.example/GatewayHotelBooking.svc";

	/** This url for car auto suggest service */
	private String stagingCarAutoSuggestUrl = "http://m.travelsite.example/locationSuggest/locationSuggest.asmx";

	/** This url for car search service */
	private String stagingCarSearchUrl = "http://car-staging.travelhost.example/CarGateway.svc";

	/** This url for car booking service */
	private String stagingCarBookingUrl = "http://car-staging.travelhost.example/CarBookingGateway.svc";

	/**
	 * This string variable for connectionUrl. Kept per instance, so a call made at the same time
	 * on another thread cannot overwrite it.
	 */
	String connectionUrl = "";

	/** This boolean variable for testingMode */
	static boolean testingMode = false;

	/**
	 * Post the request object to specified connectionUrl and retrieves the
	 * response data. Validate response string.
	 * 
	 * @param requestObj
	 *            HttpRequest object
	 * @return String
	 */
	public String postHttpRequest(HttpRequest requestObj) {
		String returnData = null;
		try {
			requestObj.setURI(new URI(CheapoairConfiguration.getServiceURL(connectionUrl)));
			returnData = requestObj.connect();
			String tempStr = new String(
					EncodingUtils.getString(returnData.getBytes(), "UTF-8"));
			if (tempStr.contains("&gt;")) {
				tempStr = tempStr.replaceAll("&gt;", ">");
				tempStr = tempStr.replaceAll("&lt;", "<");
				returnData = EncodingUtils.getString(tempStr.getBytes(),
						"UTF-8");
			}
			if (tempStr.contains("<br>")) {
				tempStr = tempStr.replaceAll("<br>", "\n");
				returnData = EncodingUtils.getString(tempStr.getBytes(),
						"UTF-8");
			}
			if (tempStr.contains("<br/>")) {
				tempStr = tempStr.replaceAll("<br/>", "\n");
				returnData = EncodingUtils.getString(tempStr.getBytes(),
						"UTF-8");
			}
			if (tempStr.contains("<br />")) {
				tempStr = tempStr.replaceAll("<br />", "\n");
				returnData = EncodingUtils.getString(tempStr.getBytes(),
						"UTF-8");
			}
			if (tempStr.contains("</ br>")) {
				tempStr = tempStr.replaceAll("</ br>", "\n");
				returnData = EncodingUtils.getString(tempStr.getBytes(),
						"UTF-8");
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
			returnData = "";
		}
		return returnData;

	}

	/**
	 * Post request and retrieves the response data. Validate response string.
	 * 
	 * @param requestObj
	 *            HttpRequest object
	 * @return the string
	 */
	public String postHttpsRequest(HttpRequest requestObj) {
		String returnData = null;
		try {
			requestObj.setURI(new URI(CheapoairConfiguration.getServiceURL(connectionUrl)));

			returnData = requestObj.connectHTTPS();
			String tempStr = new String(
					EncodingUtils.getString(returnData.getBytes(), "UTF-8"));
			if (tempStr.contains("&gt;")) {
				tempStr = tempStr.replaceAll("&gt;", ">");
				tempStr = tempStr.replaceAll("&lt;", "<");
				returnData = EncodingUtils.getString(tempStr.getBytes(),
						"UTF-8");
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
			returnData = "";
		}
		return returnData;

	}

	/**
	 * <p>
	 * Composes request param string and post it to Base Tier
	 * </p>
	 * 
	 * @param requestObj
	 */
	public String postHttpRequestToBase(HttpRequest requestObj) {
		requestObj.composeRequestParamsForBase();
		if (testingMode) {
			connectionUrl = this.stagingBaseConnectionUrl;
		} else {
			connectionUrl = this.productionBaseConnectionUrl;
		}

		return postHttpRequest(requestObj);
	}

	/**
	 * This method will have following steps : 1. Pre process the tags with
	 * designated values to be sent to the server 2. Post the request object and
	 * store the response string in returnData.
	 * 
	 * @param requestObj
	 *            Request
	 * @return Response XML
	 */
	public String postHttpRequestToBooking(HttpRequest requestObj) {

		requestObj.composeRequestParamsForBooking();
		if (testingMode) {
			connectionUrl = this.stagingBookingConnectionUrl;
		} else {
			connectionUrl = this.productionBookingConnectionUrl;
		}

		return postHttpsRequest(requestObj);
	}

	/**
	 * Prepare request param xml.
	 * 
	 * @param requestObj
	 *            Request XML
	 * @return the string
	 */
	public String postHttpRequestToMobileService(HttpRequest requestObj) {

		requestObj.composeRequestParamsForMobileService();
		if (testingMode) {
			connectionUrl = this.stagingMobileServiceUrl;
		} else {
			connectionUrl = this.productionMobileServiceUrl;
		}

		// Get the resposnse string from Mobile service .
		return postHttpsRequest(requestObj);
	}

	/**
	 * Post the request to the current connectionUrl and return the response.
	 * 
	 * @param requestObj
	 *            Request XML
	 * @return the string
	 */
	public String postHttpRequestToPushNotification(HttpRequest requestObj) {
		String returnData = null;
		try {
			requestObj.setURI(new URI(CheapoairConfiguration.getServiceURL(connectionUrl)));
			/** Get the resposnse string from Push notification */
			returnData = requestObj.connect();
			String tempStr = new String(
					EncodingUtils.getString(returnData.getBytes(), "UTF-8"));
			returnData = EncodingUtils.getString(tempStr.getBytes(), "UTF-8");
		} catch (URISyntaxException e) {
			e.printStackTrace();
			returnData = "";
		}
		return returnData;
	}

	/**
	 * Prepare request param .For Push notification service
	 * 
	 * @param requestObj
	 *            the request obj
	 * @return the string
	 */
	public String postHttpRequestToPushNotificationService(
			HttpRequest requestObj) {

		requestObj.composeRequestParamsForPushService();
		if (testingMode) {
			connectionUrl = this.stagingPushNotificationRegisterUrl;
		} else {
			connectionUrl = this.productionPushNotificationRegisterUrl;
		}

		// Get the resposnse string from Push notification .
		return postHttpRequest(requestObj);
	}

	/**
	 * <p>
	 * Gets the weather info
	 * </p>
	 * 
	 * @param requestObj
	 */
	public String postHttpRequestToWeatherService(HttpRequest requestObj) {

		requestObj.composeRequestParamsForWeatherService();
		if (testingMode) {
			connectionUrl = this.stagingWeatherInfoUrl;
		} else {
			connectionUrl = this.productionWeatherInfoUrl;
		}

		// Get the resposnse string from Weather service .
		return postHttpRequest(requestObj);
	}

	/**
	 * <p>
	 * Gets the car search response
	 * </p>
	 * 
	 * @param requestObj
	 */
	public String postHttpRequestToCarService(HttpRequest requestObj) {

		requestObj.composeRequestParamsForCarService();
		if (testingMode) {
			connectionUrl = this.stagingCarSearchUrl;
		} else {
			connectionUrl = this.productionCarSearchUrl;
		}

		// Get the response string from car search service .
		return postHttpRequest(requestObj);
	}

	/**
	 * <p>
	 * Gets th hotel search response
	 * </p>
	 * 
	 * @param requestObj
	 */
	public String postHttpRequestToHotelSearchService(HttpRequest requestObj) {

		requestObj.composeRequestParamsForHotelSearchService();
		if (testingMode) {
			connectionUrl = this.stagingHotelSearchUrl;
		} else {
			connectionUrl = this.productionHotelSearchUrl;
		}

		// Get the response string from hotel search service .
		return postHttpRequest(requestObj);
	}

	/**
	 * <p>
	 * Gets th hotel booking response
	 * </p>
	 * 
	 * @param requestObj
	 */
	public String postHttpRequestToHotelBookingService(HttpRequest requestObj) {

		requestObj.composeRequestParamsForHotelBookingService();
		if (testingMode) {
			connectionUrl = this.stagingHotelBookingUrl;
		} else {
			connectionUrl = this.productionHotelBookingUrl;
		}

		// Get the response string from hotel booking service .
		return postHttpsRequest(requestObj);
	}

	/**
	 * <p>
	 * Request to book a car
	 * </p>
	 * 
	 * @param requestObj
	 */
	public String postHttpRequestToCarBookingService(HttpRequest requestObj) {

		requestObj.composeRequestParamsForCarBooking();
		if (testingMode) {
			connectionUrl = this.stagingCarBookingUrl;
		} else {
			connectionUrl = this.productionCarBookingUrl;
		}

		// Get the response string from car booking service .
		return postHttpRequest(requestObj);
	}

	/**
	 * <p>
	 * post the booking request to car
	 * </p>
	 * 
	 * @param requestObj
	 */
	public String postHttpRequestForBookingToCarBookingService(
			HttpRequest requestObj) {

		requestObj.composeRequestParamsForCarBooking();
		if (testingMode) {
			connectionUrl = this.stagingCarBookingUrl;
			// Get the response string from car booking service
			return postHttpRequest(requestObj);
		} else {
			connectionUrl = this.productionCarBookingUrl;
			// Get the response string from car booking service
			return postHttpsRequest(requestObj);
		}
	}

	/**
	 * Prepare request param.For get auto suggest service
	 * 
	 * @param requestObj
	 *            the request obj
	 * @return the string
	 */
	public String postHttpRequestToCarAutoSuggest(HttpRequest requestObj) {

		requestObj.composeRequestParamsForCarAutoSuggestService();
		if (testingMode) {
			connectionUrl = this.stagingCarAutoSuggestUrl;
		} else {
			connectionUrl = this.productionCarAutoSuggestUrl;
		}

		// Get the response string from car auto suggest service .
		return postHttpRequest(requestObj);
	}

	/**
	 * Prepare request param.For get user profile
	 * 
	 * @param requestObj
	 *            the request obj
	 * @return the string
	 */
	public String postHttpRequestToUserProfile(HttpRequest requestObj,
			String macAddress, String sessionToken) {

		requestObj.composeRequestParamsForUserProfile(macAddress, sessionToken);
		if (testingMode) {
			connectionUrl = this.statgingUserProfileService;
		} else {
			connectionUrl = this.productionUserProfileService;
		}

		// Get the response string from user profile .
		return postHttpsRequest(requestObj);
	}

	/**
	 * Prepare request param and make the server call for booking details
	 * service.
	 * 
	 * @param requestObj
	 *            the request obj
	 * @return the string
	 */
	public String postHttpRequestToBookingDetailsService(HttpRequest requestObj) {

		/** Compose request param. */
		requestObj.composeRequestParamsForBookingDetailsService();

		if (testingMode) {
			connectionUrl = this.stagingBookingDetailsServiceUrl;
		} else {
			connectionUrl = this.productionBookingDetailsServiceUrl;
		}

		// Get the resposnse string from Booking detailas service
		return postHttpRequest(requestObj);
	}

	/**
	 * Prepare request param and make the server call for seat map service.
	 * 
	 * @param requestObj
	 *            the request obj
	 * @return the string
	 */
	public String postHttpRequestToSeatMapService(HttpRequest requestObj) {

		/** Compose request param. */
		requestObj.composeRequestParamsForSeatMapService();

		if (testingMode) {
			connectionUrl = this.stagingSeatMapServiceUrl;
		} else {
			connectionUrl = this.productionSeatMapServiceUrl;
		}

		// Get the resposnse string from seatmap service
		return postHttpRequest(requestObj);
	}

	/**
	 * Prepare request param and make the server call for send email service.
	 * 
	 * @param requestObj
	 *            the request obj
	 * @return the string
	 */
	public String postHttpRequestToSendEmailService(HttpRequest requestObj) {

		/** Compose request param. */
		requestObj.composeRequestParamsForSendEmailService();

		if (testingMode) {
			connectionUrl = this.stagingSendMailServiceUrl;
		} else {
			connectionUrl = this.productionSendMailServiceUrl;
		}

		// Get the resposnse string from send email service
		return postHttpRequest(requestObj);
	}

	/**
	 * Prepare request param and make the server call for mobile
	 * service-registerDevice and claim prize details.
	 * 
	 * @param requestObj
	 *            the request obj
	 * @return the string
	 */
	public String postHttpRequestToMobileServiceRegisterDeviceAndClaimPrize(
			HttpRequest requestObj) {

		/** Compose request param. */
		requestObj.composeRequestParamsForMobileServiceRegisterDeviceAndClaimPrize();

		if (testingMode) {
			connectionUrl = this.stagingRegisterDeviceAndClaimPrizeServiceUrl;
		} else {
			connectionUrl = this.productionRegisterDeviceAndClaimPrizeServiceUrl;
		}

		// Get the response string from register device and claim prize service
		return postHttpRequest(requestObj);
	}

	/**
	 * <p>
	 * Compose Flight status service
	 * </p>
	 * 
	 * @param requestData
	 */
	public String postHttpRequestToFlightStatusService(HttpRequest requestData) {
		requestData.composeRequestParamsForFlightStatusService();
		if (testingMode) {
			connectionUrl = this.stagingFlightStatusServiceUrl;
		} else {
			connectionUrl = this.productionFlightStatusServiceUrl;
		}
		return postHttpRequest(requestData);
	}

	/**
	 * <p>
	 * Compose Flight watcher service
	 * </p>
	 * 
	 * @param requestData
	 */
	public String postHttpRequestToFlightWatcherService(HttpRequest requestData) {
		requestData.composeRequestParamsForFlightWatcherService();
		if (testingMode) {
			connectionUrl = this.stagingFlightWatcherServiceUrl;
		} else {
			connectionUrl = this.productionFlightWatcherServiceUrl;
		}
		return postHttpRequest(requestData);
	}

	/**
	 * <p>
	 * Compose Flight watcher service
	 * </p>
	 * 
	 * @param requestData
	 */
	public String postHttpRequestToCheckAlreadyFlightWatcherService(
			HttpRequest requestData) {
		requestData.composeRequestParamsForCheckAlreadyFlightWatcherService();
		if (testingMode) {
			connectionUrl = this.stagingFlightWatcherServiceUrl;
		} else {
			connectionUrl = this.productionFlightWatcherServiceUrl;
		}
		return postHttpRequest(requestData);
	}

	/**
	 * <p>
	 * Compose save screen content service
	 * </p>
	 * 
	 * @param requestData
	 */
	public String postHttpRequestToSaveScreenContent(HttpRequest requestData) {
		/** Compose XML Request param */
		requestData.composeRequestParamsForSaveScreenContent();
		if (testingMode) {
			connectionUrl = this.stagingSaveScreenServiceUrl;
		} else {
			connectionUrl = this.productionSaveScreenServiceUrl;
		}
		return postHttpsRequest(requestData);
	}

	/**
	 * <p>
	 * Compose get fare rules service
	 * </p>
	 * 
	 * @param requestData
	 */
	public String postHttpRequestToGetFareRules(HttpRequest requestData) {
		/** Compose XML Request param */
		requestData.composeRequestParamsForGetFareRules();
		if (testingMode) {
			connectionUrl = this.stagingGetFareRulesUrl;
		} else {
			connectionUrl = this.productionGetFareRulesUrl;
		}
		return postHttpRequest(requestData);
	}

	/**
	 * <p>
	 * Compose flight verification service
	 * </p>
	 * 
	 * @param requestData
	 */
	public String postHttpRequestToFlightVerification(HttpRequest requestData) {
		/** Compose XML Request param */
		requestData.composeRequestParamsForFlightVerification();
		if (testingMode) {
			connectionUrl = this.stagingFlightVerificationUrl;
		} else {
			connectionUrl = this.productionFlightVerificationUrl;
		}
		return postHttpRequest(requestData);
	}

}

/*
 * Builds SOAP envelopes for many remote travel services and posts them over HTTP or HTTPS,
 * returning the response body as text. A caller sets the URI and the body fragment, calls one
 * compose method to wrap the fragment in the matching prefix and suffix, and then calls connect or
 * connectHTTPS. Compose methods set request headers and the UTF-8 entity on this same request
 * object. The fields requestParams, requestDataString and soapRequestPrefixUserProfile hold the
 * state that passes between these calls. Every network or parsing failure comes back as an
 * ErrorReport XML string rather than an exception.
 */
package com.fp.cheapoair.Base.Service.ConnectionManager;

import android.net.ParseException;

import com.fp.cheapoair.Base.Service.PerformanceUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * The request object itself carries the headers and body, so one instance is meant for one
 * compose-then-connect cycle; composing again overwrites the headers of the same name and replaces
 * the entity.
 */
public class HttpRequest extends HttpPost {

	static final String TAG = "HttpRequest";

	/**
	 * Both values are compile-time constants, so they can be concatenated into the prefix fields
	 * declared below them.
	 */
	final String username = "GATEWAY_USERNAME";
	final String password = "GATEWAY_PASSWORD";
	/**
	 * Shared by the base and booking compose methods and always closed with soapRequestSuffix,
	 * which ends the soap:Body and soap:Envelope elements this prefix opens.
	 */
	final String soapRequestPrefix = "<?xml version='1.0' encoding='utf-8'?>"
			+ "<soap:Envelope xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:xsd='http://www.w3.org/2001/XMLSchema' "
			+ "xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'>"
			+ "<soap:Header><GatewaySoapAuthentication xmlns='http://gateway.example/Gateway.asmx'><Username>"
			+ username + "</Username><Password>" + password
			+ "</Password></GatewaySoapAuthentication></soap:Header><soap:Body>";
	/**
	 * Same shape as soapRequestPrefix, but the authentication header element uses the
	 * MobileServiceGateway namespace.
	 */
	final String soapRequestPrefixMobileService = "<?xml version='1.0' encoding='utf-8'?><soap:Envelope xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' "
			+ "xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'><soap:Header><GatewaySoapAuthentication xmlns='http://gateway.example/MobileServiceGateway.asmx'>"
			+ "<Username>"
			+ username
			+ "</Username><Password>"
			+ password
			+ "</Password></GatewaySoapAuthentication></soap:Header><soap:Body>";
	/**
	 * Its concatenated text is identical to soapRequestPrefix; it is kept as a separate field for
	 * the booking-details compose method.
	 */
	final String soapRequestPrefixBookingDetailsService = "<?xml version='1.0' encoding='utf-8'?><soap:Envelope xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' "
			+ "xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'><soap:Header><GatewaySoapAuthentication xmlns='http://gateway.example/Gateway.asmx'>"
			+ "<Username>"
			+ username
			+ "</Username><Password>"
			+ password
			+ "</Password></GatewaySoapAuthentication></soap:Header><soap:Body>";
	/**
	 * Unlike the other soap: prefixes, the password comes before the user name and the header also
	 * carries a fixed ClientIP element. It is closed with the shared soapRequestSuffix.
	 */
	final String soapRequestPrefixSeatMapService = "<?xml version='1.0' encoding='utf-8'?>"
			+ "<soap:Envelope xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/' xmlns:seat='http://gateway.example/Seatmap.svc' xmlns:fpw='http://schemas.datacontract.org/2004/07/FPWebBox.BusinessObjects'>"
			+ "<soap:Header><seat:SoapAuthentication><fpw:Password>"
			+ password
			+ "</fpw:Password><fpw:UserName>"
			+ username
			+ "</fpw:UserName></seat:SoapAuthentication><seat:ClientIP>192.168.0.1</seat:ClientIP></soap:Header>" + "<soap:Body>";
	/**
	 * Closing text for each prefix that opens with the soap: element names: the base, mobile,
	 * booking-details, seat-map and claim-prize prefixes.
	 */
	final String soapRequestSuffix = "</soap:Body></soap:Envelope>";
	/**
	 * Uses the SOAP-ENV element names, so it must be paired with soapRequestSuffixWeatherInfo and
	 * never with soapRequestSuffix.
	 */
	final String soapRequestPrefixWeatherInfo = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Header>"
			+ "<h:SoapAuthentication xmlns:i='http://www.w3.org/2001/XMLSchema-instance' xmlns:h='http://gateway.example/weatherservice.svc'>"
			+ "<Password xmlns='http://schemas.datacontract.org/2004/07/FPWebBox.BusinessObjects'>GATEWAY_PASSWORD</Password>"
			+ "<UserName xmlns='http://schemas.datacontract.org/2004/07/FPWebBox.BusinessObjects'>WEATHER_USERNAME</UserName>"
			+ "</h:SoapAuthentication></SOAP-ENV:Header><SOAP-ENV:Body>";
	final String soapRequestSuffixWeatherInfo = "</SOAP-ENV:Body></SOAP-ENV:Envelope>";

	/**
	 * Closes the envelope that getUserProfilePrefix builds at run time, since that prefix has no
	 * fixed counterpart.
	 */
	final String soapRequestSuffixUserProfile = "</soapenv:Body></soapenv:Envelope>";
	/**
	 * The car search header sends Version 2, while the car booking prefix below is the same text
	 * with Version 1.
	 */
	final String soapRequestPrefixCarSearch = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" "
			+ "xmlns:tem=\"http://tempuri.org/\" xmlns:car='http://schemas.datacontract.org/2004/07/CarLibrary.CarPowerXml'>"
			+ "<soapenv:Header><tem:SoapHeader><car:Password>GATEWAY_PASSWORD</car:Password><car:Username>CAR_USERNAME</car:Username><car:Version>2</car:Version></tem:SoapHeader></soapenv:Header>"
			+ "<soapenv:Body>";
	final String soapRequestSuffixCarSearch = "</soapenv:Body></soapenv:Envelope>";

	final String soapRequestPrefixCarBooking = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" "
			+ "xmlns:tem=\"http://tempuri.org/\" xmlns:car='http://schemas.datacontract.org/2004/07/CarLibrary.CarPowerXml'>"
			+ "<soapenv:Header><tem:SoapHeader><car:Password>GATEWAY_PASSWORD</car:Password><car:Username>CAR_USERNAME</car:Username><car:Version>1</car:Version></tem:SoapHeader></soapenv:Header>"
			+ "<soapenv:Body>";

	final String soapRequestSuffixCarBooking = "</soapenv:Body></soapenv:Envelope>";

	/**
	 * The only prefix declared static and non-final; it has no header, so auto-suggest requests
	 * carry no authentication element.
	 */
	static String soapRequestPrefixCarAutoSugggest = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
			+ "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
			+ "<soap:Body>";
	final String soapRequestSuffixCarAutoSugggest = "</soap:Body></soap:Envelope>";

	/**
	 * Opens the envelope and also the SendEmail, emailMessage_ and leading AuthenticationParams
	 * elements, so requestParams must hold only the remaining message fields. The matching suffix
	 * closes all of these.
	 */
	final String soapRequestPrefixSendEmail = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:tem='http://tempuri.org/' xmlns:mob='http://schemas.datacontract.org/2004/07/MobileService.ServiceObjects'>"
			+ "<soapenv:Header/><soapenv:Body><tem:SendEmail><tem:emailMessage_><mob:AppVersion>1.2</mob:AppVersion><mob:AuthenticationParams><mob:Password>MOBILE_SERVICE_PASSWORD</mob:Password><mob:UserName>MOBILE_SERVICE_USERNAME</mob:UserName></mob:AuthenticationParams>";
	final String soapRequestSuffixSendEmail = "</tem:emailMessage_></tem:SendEmail></soapenv:Body></soapenv:Envelope>";
	/**
	 * Same namespace as soapRequestPrefixMobileService, but with the mobile-service credentials in
	 * place of the gateway ones.
	 */
	final String soapRequestPrefixMobileServiceClaimPrize = "<?xml version='1.0' encoding='utf-8'?><soap:Envelope xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' "
			+ "xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'><soap:Header><GatewaySoapAuthentication xmlns='http://gateway.example/MobileServiceGateway.asmx'>"
			+ "<Username>MOBILE_SERVICE_USERNAME</Username><Password>MOBILE_SERVICE_PASSWORD</Password></GatewaySoapAuthentication></soap:Header><soap:Body>";

	/**
	 * The header is empty, so flight status requests carry no authentication element of their own.
	 */
	final String soapRequestPrefixFlightStatusService = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:tem='http://tempuri.org/'>"
			+ "<soapenv:Header/><soapenv:Body>";
	final String soapRequestSuffixFlightStatusService = "</soapenv:Body></soapenv:Envelope>";

	/**
	 * Declares only namespaces and an empty header; any credentials must arrive inside
	 * requestParams.
	 */
	final String soapRequestPrefixFlightWatcherService = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:gat='http://gateway.example/GatewayPostBooking.svc' "
			+ "xmlns:fpw='http://schemas.datacontract.org/2004/07/FPWebBox.BusinessObjects' xmlns:fpw1='http://schemas.datacontract.org/2004/07/FPWebBox.Utility'>"
			+ "<soapenv:Header/><soapenv:Body>";
	final String soapRequestSuffixFlightWatcherService = "</soapenv:Body></soapenv:Envelope>";

	/**
	 * This prefix has no suffix of its own;
	 * composeRequestParamsForCheckAlreadyFlightWatcherService closes it with
	 * soapRequestSuffixFlightWatcherService, which matches its soapenv elements.
	 */
	final String soapRequestPrefixCheckFlightWatcherService = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' "
			+ "xmlns:gat='http://gateway.example/GatewayPostBooking.svc' xmlns:fpw='http://schemas.datacontract.org/2004/07/FPWebBox.BusinessObjects.AdditionalServices' "
			+ "xmlns:fpw1='http://schemas.datacontract.org/2004/07/FPWebBox.BusinessObjects'>" + "<soapenv:Header/><soapenv:Body>";
	
	/**
	 * Declares two gateway namespaces, gat and gat1, so the body fragment can use elements from
	 * either service.
	 */
	final String soapRequestPrefixSaveScreenContentService = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:gat='http://gateway.example/GatewayPostBooking.svc' xmlns:gat1='http://gateway.example/GatewayBooking.svc' " +
			"xmlns:fpw='http://schemas.datacontract.org/2004/07/FPWebBox.BusinessObjects'><soapenv:Header/><soapenv:Body>";

	final String soapRequestSuffixSaveScreenContentService = "</soapenv:Body></soapenv:Envelope>";

	/**
	 * Carries the same credentials and namespaces as the fare-rules prefix below. The only
	 * differences are the quote style and a space inside the header, which do not change the XML
	 * meaning.
	 */
	final String soapRequestPrefixFlightVerificationService = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' "
			+ "xmlns:gat='http://gateway.example/GatewayBooking.svc' xmlns:fpw='http://schemas.datacontract.org/2004/07/FPWebBox.BusinessObjects'>"
			+ "<soapenv:Header> <gat:SoapAuthentication><fpw:Password>GATEWAY_PASSWORD</fpw:Password>"
			+ "<fpw:UserName>GATEWAY_USERNAME</fpw:UserName></gat:SoapAuthentication></soapenv:Header><soapenv:Body>";
	final String soapRequestSuffixFlightVerificationService = "</soapenv:Body></soapenv:Envelope>";
	final String soapRequestPrefixGetFareRulesService = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" "
			+ "xmlns:gat=\"http://gateway.example/GatewayBooking.svc\" xmlns:fpw=\"http://schemas.datacontract.org/2004/07/FPWebBox.BusinessObjects\">"
			+ "<soapenv:Header><gat:SoapAuthentication><fpw:Password>GATEWAY_PASSWORD</fpw:Password>"
			+ "<fpw:UserName>GATEWAY_USERNAME</fpw:UserName></gat:SoapAuthentication></soapenv:Header><soapenv:Body>";
	final String soapRequestSuffixGetFareRulesService = "</soapenv:Body></soapenv:Envelope>";

	/**
	 * The extra arr namespace lets the search body send serialized arrays; the booking prefix
	 * below does not declare it.
	 */
	final String soapRequestPrefixHotelSearch = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" "
			+ "xmlns:gat=\"http://hotelavailability.example/GatewayHotelAvailability.svc\" "
			+ "xmlns:fpp=\"http://schemas.datacontract.org/2004/07/FPPowerXMLHotelServiceBO.Authentication\" "
			+ "xmlns:fpp1=\"http://schemas.datacontract.org/2004/07/FPPowerXMLHotelServiceBO.MessageContracts\" "
			+ "xmlns:fpp2=\"http://schemas.datacontract.org/2004/07/FPPowerXMLHotelServiceBO.DataContracts\" "
			+ "xmlns:arr=\"http://schemas.microsoft.com/2003/10/Serialization/Arrays\"><soapenv:Header>"
			+ "<gat:GatewayAuthenticationHeader><fpp:Password>HOTEL_PASSWORD</fpp:Password><fpp:UserName>HOTEL_USERNAME</fpp:UserName></gat:GatewayAuthenticationHeader></soapenv:Header><soapenv:Body>";
	final String soapRequestSuffixHotelSearch = "</soapenv:Body></soapenv:Envelope>";

	final String soapRequestPrefixHotelBooking = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" "
			+ "xmlns:gat=\"http://hotelbooking.example/GatewayHotelBooking.svc\" "
			+ "xmlns:fpp=\"http://schemas.datacontract.org/2004/07/FPPowerXMLHotelServiceBO.Authentication\" "
			+ "xmlns:fpp1=\"http://schemas.datacontract.org/2004/07/FPPowerXMLHotelServiceBO.MessageContracts\" "
			+ "xmlns:fpp2=\"http://schemas.datacontract.org/2004/07/FPPowerXMLHotelServiceBO.DataContracts\">"
			+ "<soapenv:Header><gat:GatewayAuthenticationHeader><fpp:Password>HOTEL_PASSWORD</fpp:Password><fpp:UserName>HOTEL_USERNAME</fpp:UserName></gat:GatewayAuthenticationHeader></soapenv:Header><soapenv:Body>";
	final String soapRequestSuffixHotelBooking = "</soapenv:Body></soapenv:Envelope>";

	/**
	 * Body fragment set by addRequestParams and inserted verbatim between prefix and suffix. If it
	 * was never set, StringBuffer.append writes the text "null", and
	 * composeRequestParamsForPushService throws a NullPointerException.
	 */
	String requestParams;
	/**
	 * Holds the last envelope composed, which is the same text passed to setHttpBody.
	 */
	String requestDataString;
	/**
	 * Stays null until getUserProfilePrefix runs and is rebuilt on each user profile compose.
	 */
	String soapRequestPrefixUserProfile;

	/**
	 * On a malformed string the stack trace is printed and the request keeps its previous URI, so
	 * the later connect uses whatever URI was set before.
	 */
	public void setUri(String uri) {
		try {
			setURI(new URI(uri));
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	public void addRequestParams(String requestparams) {
		this.requestParams = requestparams;
	}

	/**
	 * The order is headers, then envelope, then entity. addRequestParams must have been called
	 * first and connect afterwards. The envelope is also handed to ServiceUtilityFunctions.drawXml
	 * under a per-service file name.
	 */
	public void composeRequestParamsForBase() {
		addCommonHeaders();
		StringBuffer sb = new StringBuffer();
		sb.append(soapRequestPrefix);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffix);
		this.requestDataString = sb.toString();
		ServiceUtilityFunctions.drawXml(requestDataString, "air_search_request.xml");
		setHttpBody(this.requestDataString);
	}

	/**
	 * Produces the same envelope as composeRequestParamsForBase; only the file name given to
	 * drawXml differs.
	 */
	public void composeRequestParamsForBooking() {

		addCommonHeaders();
		StringBuffer sb = new StringBuffer();
		sb.append(soapRequestPrefix);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffix);
		this.requestDataString = sb.toString();
		ServiceUtilityFunctions.drawXml(requestDataString, "air_book_request.xml");
		setHttpBody(this.requestDataString);
	}

	/**
	 * Does not call drawXml, unlike most other compose methods.
	 */
	public void composeRequestParamsForMobileService() {

		addCommonHeaders();
		StringBuffer sb = new StringBuffer();
		sb.append(soapRequestPrefixMobileService);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffix);
		this.requestDataString = sb.toString();
		setHttpBody(this.requestDataString);
	}

	/**
	 * Sends requestParams unwrapped, with no prefix or suffix. It sets only Content-Type, so no
	 * Man or Accept-Encoding header is added here.
	 */
	public void composeRequestParamsForPushService() {

		setHeader("Content-Type", "text/xml;");
		this.requestDataString = this.requestParams.toString();
		ServiceUtilityFunctions.drawXml(requestDataString, "push.xml");
		setHttpBody(this.requestDataString);
	}

	/**
	 * Uses the gateway headers but the SOAP-ENV envelope pair, so the prefix and suffix must stay
	 * matched.
	 */
	public void composeRequestParamsForWeatherService() {
		addCommonHeaders();
		StringBuffer sb = new StringBuffer();
		sb.append(soapRequestPrefixWeatherInfo);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffixWeatherInfo);
		this.requestDataString = sb.toString();
		setHttpBody(this.requestDataString);
	}

	/**
	 * Car search and car booking differ only in prefix, which carries the version, and in the
	 * drawXml file name.
	 */
	public void composeRequestParamsForCarService() {
		addCommonHeaders();
		StringBuffer sb = new StringBuffer();
		sb.append(soapRequestPrefixCarSearch);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffixCarSearch);
		this.requestDataString = sb.toString();

		ServiceUtilityFunctions.drawXml(requestDataString, "car_input_Search.xml");
		setHttpBody(this.requestDataString);
	}

	public void composeRequestParamsForCarBooking() {
		addCommonHeaders();
		StringBuffer sb = new StringBuffer();
		sb.append(soapRequestPrefixCarBooking);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffixCarBooking);
		this.requestDataString = sb.toString();

		ServiceUtilityFunctions.drawXml(requestDataString, "car_input_booking.xml");
		setHttpBody(this.requestDataString);
	}

	/**
	 * Uses its own header set, whose Man value names the location-suggest endpoint instead of the
	 * gateway one.
	 */
	public void composeRequestParamsForCarAutoSuggestService() {

		addCommonHeadersForCarAutoSuggest();
		StringBuffer sb = new StringBuffer();
		sb.append(soapRequestPrefixCarAutoSugggest);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffixCarAutoSugggest);
		this.requestDataString = sb.toString();
		ServiceUtilityFunctions.drawXml(requestDataString, "car_auto_suggest.xml");
		setHttpBody(this.requestDataString);
	}

	/**
	 * setHeader replaces any earlier value of the same name, so calling this after another header
	 * method overrides the Man, Content-Type and Accept-Encoding headers.
	 */
	public void addCommonHeadersForCarAutoSuggest() {
		setHeader("Man", "POST http://staging.travelapp.example/locationsuggest/locationsuggest.asmx HTTP/1.1");
		setHeader("Content-Type", "text/xml;charset=utf-8");
		// Asking for gzip is what makes connect's Content-Encoding check matter, since the server
		// may then compress the reply.
		setHeader("Accept-Encoding", "gzip");
	}

	/**
	 * Most compose methods call this, even those whose prefix names a different service namespace;
	 * the Man header always carries the gateway request line here.
	 */
	public void addCommonHeaders() {
		setHeader("Man", "POST http://gateway.example/Gateway.asmx HTTP/1.1");
		setHeader("Content-Type", "text/xml;charset=utf-8");
		setHeader("Accept-Encoding", "gzip");
	}

	/**
	 * Used only by the flight status compose method.
	 */
	public void addCommonHeadersForFlightStats() {
		setHeader("Man", "POST http://svc.flightstats.example/v1/FlightStats.svc/FlightStats HTTP/1.1");
		setHeader("Content-Type", "text/xml;charset=utf-8");
		setHeader("Accept-Encoding", "gzip");
	}

	/**
	 * Encodes the envelope as a UTF-8 entity. If the charset is rejected, temp stays null and
	 * setEntity(null) leaves the request without a body.
	 */
	public void setHttpBody(String soapRequestString) {
		StringEntity temp = null;
		try {
			temp = new StringEntity(soapRequestString, "UTF-8");
		} catch (java.nio.charset.UnsupportedCharsetException e) {

		}
		setEntity(temp);
	}

	/**
	 * Builds a new client for each call and executes this request. Any failure while sending
	 * returns the error-100 report at once. Otherwise it decodes the body, gunzipping it when the
	 * response is marked gzip. A null or empty body, or any failure while reading, also yields the
	 * error-100 report. The result is never null.
	 */
	public String connect() {
		DefaultHttpClient client;
		HttpResponse response;
		HttpParams params;
		String response_text;
		try {
			params = new BasicHttpParams();
			// 120000 ms is a two-minute limit on opening the connection only; no read timeout is
			// set, so a stalled reply is not cut off by this setting.
			HttpConnectionParams.setConnectionTimeout(params, 120000);
			client = new DefaultHttpClient(params);
			HttpContext localContext = new BasicHttpContext();
			// Marks the start of the server timing just before the request goes out;
			// _getResponseBody records the matching end once the reply's content stream is open.
			PerformanceUtility.setStartTime("ServerTime", System.currentTimeMillis());
			response = client.execute(this, localContext);
			
		} catch (ClientProtocolException e) {

			response_text = responseWithErrorCode("100");
			return response_text;
		} catch (IOException e) {

			response_text = responseWithErrorCode("100");
			return response_text;
		}
		catch(Exception e)
		{
			
			response_text = responseWithErrorCode("100");
			return response_text;
		}

		HttpEntity entity;
		boolean isGZIP;
		try {

			entity = response.getEntity();

			isGZIP = false;
			// Only the first Content-Encoding header is checked, and the match ignores case, so
			// "GZIP" also turns on decompression.
			if (response.getFirstHeader("Content-Encoding") != null) {
				if (response.getFirstHeader("Content-Encoding").getValue().equalsIgnoreCase("gzip")) {
					isGZIP = true;
				}
			}

			response_text = _getResponseBody(entity, isGZIP);
			// An empty reply is treated like a failure. For example, a 200 response with a
			// zero-length body returns the error-100 report rather than an empty string.
			if (response_text == null) {
				response_text = responseWithErrorCode("100");
			} else if (response_text.equalsIgnoreCase("")) {
				response_text = responseWithErrorCode("100");
			}
		} catch (ParseException e) {

			e.printStackTrace();
			response_text = responseWithErrorCode("100");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			response_text = responseWithErrorCode("100");
		} catch (SocketException e) {

			e.printStackTrace();
			response_text = responseWithErrorCode("100");
		} catch (Exception e) {

			e.printStackTrace();
			response_text = responseWithErrorCode("100");
		}
		return response_text;
	}

	/**
	 * Works like connect, except that it registers plain sockets on port 80 and
	 * CustomSSLSocketFactory on port 443 behind a ThreadSafeClientConnManager. It does not record
	 * a ServerTime start, but _getResponseBody still records the ServerTime end.
	 */
	public String connectHTTPS() {
		DefaultHttpClient client;
		HttpResponse response;
		HttpParams params;
		String response_text;
		try {
			HttpContext localContext = new BasicHttpContext();
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			// Requests with an https URI go through this factory on port 443, while http URIs use
			// the plain socket factory registered above.
			schemeRegistry.register(new Scheme("https", new CustomSSLSocketFactory(), 443));
			params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 120000);
			// A new manager and client are built on each call, so no connections are pooled across
			// requests.
			ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
			client = new DefaultHttpClient(cm, params);
			response = client.execute(this, localContext);
		} catch (ClientProtocolException e) {

			e.printStackTrace();
			response_text = responseWithErrorCode("100");
			return response_text;
		} catch (IOException e) {

			e.printStackTrace();
			response_text = responseWithErrorCode("100");
			return response_text;
		} catch(Exception e)
		{
			e.printStackTrace();
			response_text = responseWithErrorCode("100");
			return response_text;
		}

		HttpEntity entity;
		boolean isGZIP;
		try {

			entity = response.getEntity();
			isGZIP = false;
			if (response.getFirstHeader("Content-Encoding") != null) {
				if (response.getFirstHeader("Content-Encoding").getValue().equalsIgnoreCase("gzip")) {
					isGZIP = true;
				}
			}
			// Null or empty bodies fall back to the error-100 report exactly as in connect.
			response_text = _getResponseBody(entity, isGZIP);
			if (response_text == null) {
				response_text = responseWithErrorCode("100");
			} else if (response_text.equalsIgnoreCase("")) {
				response_text = responseWithErrorCode("100");
			}
		} catch (ParseException e) {

			e.printStackTrace();
			response_text = responseWithErrorCode("100");
		} catch (IllegalArgumentException e) {

			e.printStackTrace();
			response_text = responseWithErrorCode("100");
		} catch (IOException e) {

			e.printStackTrace();
			response_text = responseWithErrorCode("100");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			response_text = responseWithErrorCode("100");
		}
		return response_text;
	}

	/**
	 * Reads the whole entity into one string, with line terminators removed. A null entity throws
	 * IllegalArgumentException, which connect and connectHTTPS turn into the error-100 report. An
	 * IOException thrown while reading lines is printed, and the text read so far is returned.
	 */
	public static String _getResponseBody(final HttpEntity entity, final boolean isZip) throws IOException, ParseException {

		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}
		InputStream instream = entity.getContent();
		// The gzip wrapper is applied before the null check, so the stream read below is the
		// decompressed one.
		if (isZip) {
			instream = new GZIPInputStream(instream);

		}

		if (instream == null) {
			return "";
		}

		// getContentLength returns a long and gives -1 when the length is unknown, so chunked
		// replies pass this check.
		if (entity.getContentLength() > Integer.MAX_VALUE) {
			throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
		}
		// InputStreamReader without a charset decodes with the platform default rather than the
		// charset the response declares.
		BufferedReader in = new BufferedReader(new InputStreamReader(instream));
		StringBuilder buffer = new StringBuilder();
		// The end of server time and the start of download time share the same moment, the point
		// where the content stream has been opened.
		PerformanceUtility.setEndTime("ServerTime", System.currentTimeMillis());
		PerformanceUtility.setStartTime("DownloadingTime", System.currentTimeMillis());
		try {
			String line = "";
			// readLine drops line terminators, so a reply of "<a>\n<b>" is returned as "<a><b>".
			// Whitespace that depended on those newlines is lost.
			while ((line = in.readLine()) != null) {
				buffer.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the reader also closes the wrapped gzip and entity streams, even after a
			// read failure.
			in.close();
		}
		return buffer.toString();
	}

	/**
	 * Replaces any existing header of that name rather than adding a second one.
	 */
	public void addHeaderValue(String key, String value) {
		setHeader(key, value);
	}

	/**
	 * Only "101", matched without regard to case, gives the connectivity message; any other code,
	 * including "100", gives the generic service message. Both are returned as ErrorReport XML so
	 * callers parse failures like normal replies.
	 */
	public String responseWithErrorCode(String errorCode) {
		String tempStr = "";
		if (errorCode.equalsIgnoreCase("101")) {
			tempStr = "<ErrorReport><ErrorCode>101</ErrorCode>"
					+ "<ErrorDescription>Please check that your device is connected to the Internet.</ErrorDescription></ErrorReport>";

		} else {
			tempStr = "<ErrorReport><ErrorCode>100</ErrorCode>"
					+ "<ErrorDescription>We're sorry - there is an error connecting with the service. Please try again.</ErrorDescription></ErrorReport>";
		}

		return tempStr;
	}

	public void addCommonHeadersForUserProfile() {
		setHeader("Man", "POST http://userProfileService/userProfileService.svc HTTP/1.1");
		setHeader("Content-Type", "text/xml;charset=UTF-8");
		setHeader("Accept-Encoding", "gzip");
	}

	/**
	 * getUserProfilePrefix must run before the prefix is appended, because
	 * soapRequestPrefixUserProfile is null until then and would be written as the text "null".
	 */
	public void composeRequestParamsForUserProfile(String MacAddress, String sessionToken) {
		addCommonHeadersForUserProfile();
		StringBuffer sb = new StringBuffer();
		// Rebuilds the prefix with this call's MAC address and token, overwriting any value left
		// by an earlier call.
		getUserProfilePrefix(MacAddress, sessionToken);
		sb.append(soapRequestPrefixUserProfile);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffixUserProfile);
		this.requestDataString = sb.toString();
		ServiceUtilityFunctions.drawXml(requestDataString, "travelapp_req.xml");
		setHttpBody(this.requestDataString);
	}

	/**
	 * Same envelope as composeRequestParamsForBase but without drawXml; its prefix text is
	 * identical.
	 */
	public void composeRequestParamsForBookingDetailsService() {

		addCommonHeaders();
		StringBuffer sb = new StringBuffer();
		sb.append(soapRequestPrefixBookingDetailsService);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffix);
		this.requestDataString = sb.toString();
		setHttpBody(this.requestDataString);
	}

	/**
	 * Sets its own Man and Content-Type headers and no Accept-Encoding, so the reply is read as
	 * plain text unless the server marks it gzip anyway.
	 */
	public void composeRequestParamsForSeatMapService() {
		setHeader("Man", "POST http://gateway.example/Seatmap.svc HTTP/1.1");
		setHeader("Content-Type", "text/xml;charset=utf-8");
		StringBuffer sb = new StringBuffer();
		sb.append(soapRequestPrefixSeatMapService);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffix);
		this.requestDataString = sb.toString();
		setHttpBody(this.requestDataString);
	}

	/**
	 * Only Content-Type is set, and requestParams goes inside the already-opened emailMessage_
	 * element rather than directly into the body.
	 */
	public void composeRequestParamsForSendEmailService() {
		setHeader("Content-Type", "text/xml;charset=utf-8");
		StringBuffer sb = new StringBuffer();
		sb.append(soapRequestPrefixSendEmail);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffixSendEmail);
		this.requestDataString = sb.toString();
		setHttpBody(this.requestDataString);
	}

	/**
	 * Uses the gateway headers with the claim-prize prefix, closed by the shared soap: suffix.
	 */
	public void composeRequestParamsForMobileServiceRegisterDeviceAndClaimPrize() {
		addCommonHeaders();
		StringBuffer sb = new StringBuffer();
		sb.append(soapRequestPrefixMobileServiceClaimPrize);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffix);
		this.requestDataString = sb.toString();
		setHttpBody(this.requestDataString);
	}

	/**
	 * The only compose method that uses the flight-stats headers.
	 */
	public void composeRequestParamsForFlightStatusService() {

		addCommonHeadersForFlightStats();
		StringBuffer sb = new StringBuffer();
		sb.append(soapRequestPrefixFlightStatusService);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffixFlightStatusService);
		this.requestDataString = sb.toString();
		ServiceUtilityFunctions.drawXml(requestDataString, "travelapp_req.xml");
		setHttpBody(this.requestDataString);
	}

	/**
	 * Pairs the flight watcher prefix with its own suffix; the check variant below reuses the same
	 * suffix.
	 */
	public void composeRequestParamsForFlightWatcherService() {

		addCommonHeaders();
		StringBuffer sb = new StringBuffer();
		sb.append(soapRequestPrefixFlightWatcherService);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffixFlightWatcherService);
		this.requestDataString = sb.toString();
		ServiceUtilityFunctions.drawXml(requestDataString, "travelapp_req.xml");
		setHttpBody(this.requestDataString);
	}

	/**
	 * Differs from composeRequestParamsForFlightWatcherService only in prefix, whose fpw namespace
	 * points at AdditionalServices.
	 */
	public void composeRequestParamsForCheckAlreadyFlightWatcherService() {

		addCommonHeaders();
		StringBuffer sb = new StringBuffer();
		sb.append(soapRequestPrefixCheckFlightWatcherService);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffixFlightWatcherService);
		this.requestDataString = sb.toString();
		ServiceUtilityFunctions.drawXml(requestDataString, "travelapp_req.xml");
		setHttpBody(this.requestDataString);
	}
	
	/**
	 * The save-content prefix exposes both gat and gat1 namespaces to the body fragment.
	 */
	public void composeRequestParamsForSaveScreenContent() {

		addCommonHeaders();
		StringBuffer sb = new StringBuffer();
		sb.append(soapRequestPrefixSaveScreenContentService);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffixSaveScreenContentService);
		this.requestDataString = sb.toString();
		ServiceUtilityFunctions.drawXml(requestDataString, "travelapp_savecontent.xml");
		setHttpBody(this.requestDataString);
	}

	/**
	 * Fare rules carry gateway credentials inside the soapenv header rather than in the body.
	 */
	public void composeRequestParamsForGetFareRules() {
		addCommonHeaders();
		StringBuffer sb = new StringBuffer();
		sb.append(soapRequestPrefixGetFareRulesService);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffixGetFareRulesService);
		this.requestDataString = sb.toString();
		ServiceUtilityFunctions.drawXml(requestDataString, "travelapp_GetFareRules.xml");
		setHttpBody(this.requestDataString);
	}

	/**
	 * Same steps as the fare-rules method; only the prefix quoting and the drawXml file name
	 * differ.
	 */
	public void composeRequestParamsForFlightVerification() {
		addCommonHeaders();
		StringBuffer sb = new StringBuffer();
		sb.append(soapRequestPrefixFlightVerificationService);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffixFlightVerificationService);
		this.requestDataString = sb.toString();
		ServiceUtilityFunctions.drawXml(requestDataString, "travelapp_FlightVerification.xml");
		setHttpBody(this.requestDataString);
	}

	/**
	 * The hotel prefix carries its own credentials in a GatewayAuthenticationHeader, while the Man
	 * header still names the gateway endpoint.
	 */
	public void composeRequestParamsForHotelSearchService() {
		addCommonHeaders();
		StringBuffer sb = new StringBuffer();
		sb.append(soapRequestPrefixHotelSearch);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffixHotelSearch);
		this.requestDataString = sb.toString();

		ServiceUtilityFunctions.drawXml(requestDataString, "hotel_input_Search.xml");
		setHttpBody(this.requestDataString);
	}

	/**
	 * Writes to the same drawXml file name as hotel search, so the two requests share that name.
	 */
	public void composeRequestParamsForHotelBookingService() {
		addCommonHeaders();
		StringBuffer sb = new StringBuffer();
		sb.append(soapRequestPrefixHotelBooking);
		sb.append(this.requestParams);
		sb.append(soapRequestSuffixHotelBooking);
		this.requestDataString = sb.toString();

		ServiceUtilityFunctions.drawXml(requestDataString, "hotel_input_Search.xml");
		setHttpBody(this.requestDataString);
	}

	// user profile

	public void getUserProfilePrefix(String MacAddress, String sessionToken) {
		// The MAC address and token are escaped before insertion, while the remaining header
		// values are fixed. A null argument is passed back unchanged by escapeXml and concatenates
		// as the text "null".
		soapRequestPrefixUserProfile = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' "
				+ "xmlns:tem='http://tempuri.org/' xmlns:user='http://schemas.datacontract.org/2004/07/UserProfileWCFService.UserProfileV2'>"
				+ "<soapenv:Header>" + "<tem:SoapAuthenticationParam>" + "<user:MacAddress>" + escapeXml(MacAddress) + "</user:MacAddress>"
				+ "<user:MobileToken>" + escapeXml(sessionToken) + "</user:MobileToken>"
				+ "<user:Password>A7979626A6C626C60717</user:Password>" + "<user:UserName>860626C666A777470677672776</user:UserName>"
				+ "<user:isDevice>true</user:isDevice>" + "</tem:SoapAuthenticationParam>" + "</soapenv:Header><soapenv:Body>";
	}

	// Escapes XML markup characters so caller values cannot alter the envelope structure.
	private static String escapeXml(String value) {
		// Returning null keeps callers' null handling unchanged; string concatenation then writes
		// "null".
		if (value == null) {
			return null;
		}
		// The ampersand is replaced first so the entities added afterwards are not escaped again.
		// For example, "<" becomes "&lt;", whereas replacing "&" last would turn it into
		// "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

}

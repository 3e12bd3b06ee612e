/*
 * Fetches details for one auto-suggest location by sending an HTTP GET whose URL is chosen from
 * the source type and ends with the location ID. getLocationDetails builds the URL, then runs get
 * (through post1), getResponseString and getResponseText in that order. These methods share the
 * client, request, response and response text through instance fields, so one instance handles one
 * request at a time. cancelAutoSuggestRequest aborts whatever request httpGet holds, which can
 * stop a call in progress. Without a network, the inherited responseWithErrorCode builds an error
 * response for code 101.
 */
package com.fp.cheapoair.Base.Service.LocationAutoSuggest;

import android.content.Context;

import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class LocationDetailService extends AbstractService {

	/**
	 * get uses this client, so getLocationDetails must create it before get or post1 runs.
	 */
	private HttpClient httpClient;
	private HttpResponse httpResponse;
	private HttpGet httpGet;

	/**
	 * Socket read timeout in milliseconds, where 30000 is 30 seconds. It is applied in get, so
	 * setTimeout only affects requests made afterwards.
	 */
	private int timeout = 30000;

	/**
	 * Message of the last exception caught while executing the request.
	 */
	String error;

	private String responseString = null;

	private String HOTEL_LOCATION_DETAIL_URL = "http://intellisuggest.travelservices.example/api/IntelliSuggest/2.0/Locations/GetHotelLocationDetails/";
	private String AIR_LOCATION_DETAILS_URL = "http://intellisuggest.travelservices.example/api/IntelliSuggest/2.0/GetHotelLocationDetails/AirLocations/AirportCityBoth/";
	private String ZIP_LOCATION_DETAIL_URL = "http://intellisuggest.travelservices.example/api/IntelliSuggest/2.0/Locations/GetZipLocationDetails/";
	
	
	/**
	 * @return boolean
	 */
	public boolean cancelAutoSuggestRequest() {
		// Does nothing when no request has been started, and returns true in every case.
		if (httpGet != null) {
			httpGet.abort();
		}
		return true;
	}

	/**
	 * This method is responsible to make the Location detail request
	 * 
	 * @param Context
	 * @param locationID
	 * @param sourceType
	 * @return httpResponseString
	 */
	public String getLocationDetails(Context context, String locationID,String sourceType) {
		String httpResponseString = null;
		if (DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())) {
			try {
				httpClient = new DefaultHttpClient();
				StringBuffer serviceURLSBuffer = new StringBuffer();
				
				// Matching ignores case. AIR_LOCATIONS picks the airport/city URL, ZIPCODE or
				// ZIP_CODES picks the zip URL, and any other value picks the hotel URL. For
				// example, "zip_codes" with ID 123 gives the zip URL followed by 123. A null
				// sourceType throws inside the try, and the method returns null.
				if(sourceType.equalsIgnoreCase("AIR_LOCATIONS")){
					serviceURLSBuffer.append(AIR_LOCATION_DETAILS_URL);
				}else if(sourceType.equalsIgnoreCase("ZIPCODE")||sourceType.equalsIgnoreCase("ZIP_CODES")){
					serviceURLSBuffer.append(ZIP_LOCATION_DETAIL_URL);
				}else{
					serviceURLSBuffer.append(HOTEL_LOCATION_DETAIL_URL);
				}
				
				serviceURLSBuffer.append(locationID);
				String serviceURLString = serviceURLSBuffer.toString();

				// Order matters: get stores the response, getResponseString reads the body and
				// caches it in responseString, and getResponseText returns that cache. A failed
				// request leaves both null, so null is returned.
				post1(serviceURLString);
				getResponseString();
				httpResponseString = getResponseText();

			} catch (Exception e) {
			}
		} else {
			
			httpResponseString = responseWithErrorCode("101");
		}
		return httpResponseString;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void post1(String URL) {
		get(URL);

	}

	public void get(String URL) {
		// The built URL is first passed through CheapoairConfiguration.getServiceURL, and the
		// request goes to whatever address that returns.
		httpGet = new HttpGet(CheapoairConfiguration.getServiceURL(URL));
		httpGet.setHeader("Content-Type", "text/xml;charset=UTF-8");
		httpClient.getParams().setParameter("http.socket.timeout", timeout);
		// Clearing both fields means a failed execute leaves nulls instead of the previous
		// request's result.
		httpResponse = null;
		responseString = null;
		try {

			httpResponse = httpClient.execute(httpGet);

		} catch (UnsupportedEncodingException e) {
			error = e.getMessage();
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			error = e.getMessage();
			e.printStackTrace();
		} catch (IOException e) {
			error = e.getMessage();
			e.printStackTrace();
		}
	}

	/**
	 * This method is used to get the WEB service response string
	 * 
	 * @return responseString
	 */
	public String getResponseString() {

		try {
			InputStream inputStream = null;
			if (httpResponse == null)
				return null;
			else {
				HttpEntity entity = httpResponse.getEntity();
				inputStream = entity.getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();

				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				inputStream.close();
				responseString = sb.toString();

				return responseString;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}

	public String getResponseText() {
		return responseString;

	}
}

package com.fp.cheapoair.Base.Service.LocationAutoSuggest;

import android.content.Context;
import android.net.Uri;

import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.CheapoairConfiguration;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Asks the location suggestion service for the airports, cities, landmarks and ZIP codes whose
 * names start with what the user typed, for one flow (AIR, HOTEL, CAR).
 */
public class LocationAutoSuggestService extends AbstractService {

	private String AUTO_SUGGEST_URL = "http://intellisuggest.travelservices.example/api/IntelliSuggest/2.0/Locations/GetAutoSuggestLocations/";

	private HttpGet httpGet;

	public boolean cancelAutoSuggestRequest() {
		if (httpGet != null) {
			httpGet.abort();
		}
		return true;
	}

	/**
	 * The suggestions as XML, the code-101 error report when offline, or null when the request
	 * fails.
	 */
	public String getAutoSuggestLocations(Context context, String searchKey, String flowType, String locationType) {
		if (!DeviceInfoManager.isNetworkAvailable(context.getApplicationContext())) {
			return responseWithErrorCode("101");
		}
		try {
			httpGet = new HttpGet(CheapoairConfiguration.getServiceURL(AUTO_SUGGEST_URL + Uri.encode(flowType) + "/"
					+ Uri.encode(locationType) + "/" + Uri.encode(searchKey)));
			httpGet.setHeader("Content-Type", "text/xml;charset=UTF-8");
			HttpResponse response = new DefaultHttpClient().execute(httpGet);
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

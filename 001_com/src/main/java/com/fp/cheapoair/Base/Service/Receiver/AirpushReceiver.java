/*
 * On an install-referrer broadcast, extracts a "guid" value from the URL-encoded referrer string.
 * When the network is available, it posts that value with a fixed sdkVersion to a tracking
 * endpoint on a new background thread. The URL goes through CheapoairConfiguration.getServiceURL
 * before use. Nothing is returned to the caller, and every failure is printed and dropped.
 */
package com.fp.cheapoair.Base.Service.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class AirpushReceiver extends BroadcastReceiver 
{

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = null;
		String referrer = null;

		try {
			extras = intent.getExtras();
			// Null extras throw here, and the outer catch ends the call.
			referrer = extras.getString("referrer");
			// Returns early unless the raw referrer mentions "guid" somewhere.
			if (referrer == null || referrer.equals("") || !referrer.contains("guid")) {
				return;
			}    
			Map<String,String> referralParams =  new HashMap<String, String>();
			// The whole string is decoded first, then split into pairs. Example:
			// "utm_source%3Dstore%26guid%3Dab12" decodes to "utm_source=store&guid=ab12", which
			// splits into two pairs and sets guid to "ab12".
			String[] referrers = URLDecoder.decode(referrer, "UTF-8").split("\\&");

			for(String referrerValue : referrers){
				String[] values = referrerValue.split("=");
				// A pair with no "=" throws on values[1], and the outer catch abandons the whole
				// referrer. Text after a second "=" is lost, and a repeated key keeps its last
				// value.
				referralParams.put(values[0], values[1]);
			}
			String guid = referralParams.get("guid");
			if (guid != null && !guid.equals("")) {
				sendData(context, guid);
			}   
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * To send guid to Air Push
	 * @param context
	 * @param guid
	 */
	private static void sendData(Context context, final String guid) {

		// Built on the calling thread and declared final so the Runnable can read it.
		final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("guid", guid));
		nameValuePairs.add(new BasicNameValuePair("sdkVersion", "1.0"));

		//Check for network connectivity
		if(DeviceInfoManager.isNetworkAvailable(context)){
			//Start thread to send data
			final Thread thread = new Thread(new Runnable()
			{
				@Override
				public void run(){
					try {
						final HttpClient httpclient = new DefaultHttpClient();
						//Url to send data
						final HttpPost httppost = new HttpPost(CheapoairConfiguration.getServiceURL("https://api.airpush.com/track"));
						httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
						// Timeouts are set on the params object after it is attached. This works
						// because the request keeps a reference to the same object: 15 seconds to
						// connect and 10 seconds to read.
						HttpParams params = new BasicHttpParams();
						httppost.setParams(params);
						HttpConnectionParams.setConnectionTimeout(params, 15 * 1000);
						HttpConnectionParams.setSoTimeout(params, 10 * 1000);
						final HttpResponse response = httpclient.execute(httppost);
						// A null response counts as status 0, so its body is never read.
						int status = response == null ? 0 : response.getStatusLine()  .getStatusCode();
						if (status == 200) {
							// The body is read on 200 and discarded; nothing depends on the reply.
							@SuppressWarnings("unused")
							String response1 = EntityUtils.toString(response.getEntity());
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
			//Start the thread
			thread.start();
		}
	}

}

/*
 * Builds XML request bodies for two mobile service operations, device registration and saving a
 * contest winner's address, and posts each with its SOAPAction header through the
 * register-and-claim path inherited from AbstractService. Both methods return the raw reply text,
 * or null when building or sending throws; parsing is left to callers such as
 * SaveContestWinnerAddressMediator.
 */
package com.fp.cheapoair.Home.Service;

import android.content.Context;
import android.text.TextUtils;

import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpRequest;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;

public class HomeScreenService extends AbstractService {

	/**
	 * Elements are written in a fixed order; registrationId, xtifyID, strDevice and deviceUniqueID
	 * are appended as given without escaping, and a null one appears as the text "null".
	 */
	public String registerDevice(Context context, boolean isContest, boolean isRegister, String deviceUniqueID, String strDevice, String xtifyID, String registrationId){

		StringBuffer strBuffer;

		// The carrier is always sent as NA; no lookup is made.
		String strCarrier = "NA";

		//Create the request parameters
		strBuffer =  new StringBuffer("<RegisterDevice xmlns='http://FpwebBox.Belnenia.com/MobileServiceGateway.asmx'>");
		strBuffer.append("<AppLaunchRequest_><ErrorCode></ErrorCode><ErrorNode></ErrorNode><PushToken>");
		strBuffer.append(registrationId);
		strBuffer.append("</PushToken><XtifyID>");
		strBuffer.append(xtifyID);
		strBuffer.append("</XtifyID><VersionInfo><AppId>CheapoairYMS</AppId><AppVersion>");
		strBuffer.append(DeviceInfoManager.getApplicationVersionName(context));
		strBuffer.append("</AppVersion>");
		strBuffer.append("<Platform>Android</Platform>");
		strBuffer.append("<OSVersion>");
		strBuffer.append(DeviceInfoManager.getSDKVersion());
		strBuffer.append("</OSVersion>");
		strBuffer.append("<Device>");
		strBuffer.append(strDevice);
		strBuffer.append("</Device>");
		strBuffer.append("<Carrier>");
		strBuffer.append(strCarrier);
		strBuffer.append("</Carrier></VersionInfo>");
		strBuffer.append("<PromotionInfo><CurrentPromoBatchNumber>0</CurrentPromoBatchNumber></PromotionInfo>");

		// Booleans become literal text; for example isRegister=false and isContest=true yield
		// <IsRegister>false</IsRegister> and later <IsContest>true</IsContest>.
		if (isRegister) {
			strBuffer.append("<IsRegister>true</IsRegister>");
		} else {
			strBuffer.append("<IsRegister>false</IsRegister>");
		}

		strBuffer.append("<DeviceUID>");
		strBuffer.append(deviceUniqueID);
		strBuffer.append("</DeviceUID>");
		
		if (isContest) {
			strBuffer.append("<IsContest>true</IsContest>");
		} else {
			strBuffer.append("<IsContest>false</IsContest>");
		}
		strBuffer.append("<RequestVersion>2</RequestVersion>");
		strBuffer
				.append("</AppLaunchRequest_></RegisterDevice>");

		// Exceptions are printed and reported to the caller as null.
		try {
			//Create http request object
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(strBuffer.toString());
			myrequest
					.addHeader("SOAPAction",
							"http://FpwebBox.Belnenia.com/MobileServiceGateway.asmx/RegisterDevice");

			
			//Send http request to mobile service and get the response
			String response = postHttpRequestToMobileServiceRegisterDeviceAndClaimPrize(
					myrequest, context);
			
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} 
	}
	
	/**
	 * The address fields pass through escapeXml while deviceUID is appended unescaped; element
	 * order differs from parameter order, with Zip written after State.
	 */
	public String saveContestWinnerAddress(Context context, String deviceUID, String fullname, String email, String address1, String address2, String city, String zipcode, String state, String country){

		StringBuffer strBuffer;

		//Create the request parameters
		strBuffer =  new StringBuffer("<SaveContestWinnerAddress xmlns='http://FpwebBox.Belnenia.com/MobileServiceGateway.asmx'>");
		strBuffer.append("<appWinnerAddressRQ_><ErrorCode></ErrorCode><ErrorNode></ErrorNode>");
		strBuffer.append("<DeviceUID>");
		strBuffer.append(deviceUID);
		strBuffer.append("</DeviceUID>");
		strBuffer.append("<Platform>Android</Platform>");
		strBuffer.append("<Name>");
		strBuffer.append(escapeXml(fullname));
		strBuffer.append("</Name>");
		strBuffer.append("<EmailID>");
		strBuffer.append(escapeXml(email));
		strBuffer.append("</EmailID>");
		strBuffer.append("<Address1>");
		strBuffer.append(escapeXml(address1));
		strBuffer.append("</Address1>");
		strBuffer.append("<Address2>");
		strBuffer.append(escapeXml(address2));
		strBuffer.append("</Address2>");
		strBuffer.append("<City>");
		strBuffer.append(escapeXml(city));
		strBuffer.append("</City>");
		strBuffer.append("<State>");
		strBuffer.append(escapeXml(state));
		strBuffer.append("</State>");
		strBuffer.append("<Zip>");
		strBuffer.append(escapeXml(zipcode));
		strBuffer.append("</Zip>");
		strBuffer.append("<Country>");
		strBuffer.append(escapeXml(country));
		strBuffer.append("</Country>");
		strBuffer
				.append("</appWinnerAddressRQ_></SaveContestWinnerAddress>");

		// A null return here is mapped to error 100 by SaveContestWinnerAddressMediator.
		try {
			//Create http request object
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(strBuffer.toString());
			myrequest
					.addHeader("SOAPAction",
							"http://FpwebBox.Belnenia.com/MobileServiceGateway.asmx/SaveContestWinnerAddress");

			//Send http request to mobile service and get the response
			String response = postHttpRequestToMobileServiceRegisterDeviceAndClaimPrize(
					myrequest, context);
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} 
	}

	// Escapes user text for the XML request body; null is passed through unchanged
	private static String escapeXml(String value){
		// Returning null lets StringBuffer.append write the text "null" in place of a missing
		// field.
		if(value == null){
			return null;
		}
		return TextUtils.htmlEncode(value);
	}
}

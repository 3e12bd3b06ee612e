/*
 * Builds the element list of a SendEmail SOAP request from sender, recipient, subject and body,
 * escaping each value and filling in fixed Cc, DeviceType, IsHTML and Priority elements. It then
 * hands the list, with a SOAPAction header, to the inherited postHttpRequestToSendEmailService and
 * returns the server's reply text.
 */
package com.fp.cheapoair.Base.Service.Email;

import android.content.Context;
import android.text.TextUtils;

import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpRequest;

public class SendEmailService extends AbstractService {

	public SendEmailService() {
	}

	/**
	 * To send the email
	 * 
	 * @param context
	 * @param fromAddress
	 * @param toAddress
	 * @param emailSubject
	 * @param emailBody
	 * @return Server response string 
	 */
	public String sendEmail(Context context, String fromAddress,
			String toAddress, String emailSubject, String emailBody) {
		// Stays null when building or posting the request throws, so callers get null instead of
		// an exception.
		String responseText = null;
		String emailRequestString = "<mob:Body>"
				+ xmlText(emailBody)
				+ "</mob:Body>"
				+ "<mob:Cc></mob:Cc>"
				+ "<mob:DeviceType>ANDROID</mob:DeviceType>"
				+ "<mob:From>"
				+ xmlText(fromAddress)
				+ "</mob:From>"
				+ "<mob:IsHTML>1</mob:IsHTML>"
				+ "<mob:Priority>NORMAL</mob:Priority>"
				+ "<mob:Subject>"
				+ xmlText(emailSubject)
				+ "</mob:Subject>" + "<mob:To>" + xmlText(toAddress) + "</mob:To>";
		HttpRequest httpPostRequest;
		try {
			httpPostRequest = new HttpRequest();
			httpPostRequest.addRequestParams(emailRequestString);
			httpPostRequest.addHeader("SOAPAction",
					"http://tempuri.org/IMobileService/SendEmail");
			responseText = postHttpRequestToSendEmailService(httpPostRequest,
					context.getApplicationContext());
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return responseText;
	}

	/**
	 * Escapes markup characters so that a value like a<b becomes a&lt;b and cannot break the
	 * request XML. A null value passes through and is then concatenated as the text null.
	 */
	private static String xmlText(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}

}

/*
 * Builds SOAP request bodies for the sign-in and billing-details operations from caller values,
 * wraps each in an HttpRequest with its SOAPAction header, and posts it through the inherited
 * postHttpRequestToUserProfile. Every user value passes through escapeXml before it is placed
 * between element tags. Each public method returns the raw response text, or null when building or
 * sending the request throws, so callers must treat null as failure.
 */
package com.fp.cheapoair.Home.Service;

import android.content.Context;

import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpRequest;

public class UserProfileService extends AbstractService {

	final int AFFILIATE_ID = 0;
	final int CA_ID = 152;
	/**
	 * Sent as the PortalID element of the sign-in body.
	 */
	final int PORTAL_ID = 92;

	/**
	 * <code>signIn</code> for signIn operation
	 */
	public String signIn(String emailID, String Password, Context context) {

		// Email and password are escaped so markup characters stay text inside their elements. For
		// example, "a<b" is sent as "a&lt;b".
		String requestParamString = "<tem:UserSignInService><tem:UserSignInParam>"
		
				+ "<user:EmailAddress>" + escapeXml(emailID) + "</user:EmailAddress>"
				+ "<user:Password>" + escapeXml(Password) + "</user:Password>"
				+ "<user:PortalID>" + PORTAL_ID + "</user:PortalID>"
				+ "</tem:UserSignInParam>" + "</tem:UserSignInService>";

		// Stays null if any step below throws, which is how failure reaches the caller.
		String response = null;

		try {
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParamString);
			myrequest
					.addHeaderValue("SOAPAction",
							"http://userProfileService/userProfileService.svc/UserSignIn");
			// Posts with the application-wide context rather than the context the caller passed
			// in.
			response = postHttpRequestToUserProfile(myrequest,
					context.getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}

		return response;

	}

	/**
	 * <code>getBillingInfo</code> for GetBillingDetailsByUserGUID operation
	 */
	public String getBillingInfo(String Address1, String Address2,
			String BillingPhone, String City, String Country,
			String PostalCode, String State, String UserGUID, String UserID,
			Context context) {

		// A null field becomes an empty element rather than the text "null" that plain
		// concatenation would produce; for example, City null gives "<user:City></user:City>".
		String requestParamString = "<tem:UserBillingInformationService><tem:UserBillingInfoParam>"

				+ "<user:Address1>"
				+ (Address1 != null ? escapeXml(Address1) : "")
				+ "</user:Address1>"
				+ "<user:Address2>"
				+ (Address2 != null ? escapeXml(Address2) : "")
				+ "</user:Address2>"
				+ "<user:BillingPhone>"
				+ (BillingPhone != null ? escapeXml(BillingPhone) : "")
				+ "</user:BillingPhone>"
				+ "<user:City>"
				+ (City != null ? escapeXml(City) : "")
				+ "</user:City>"
				+ "<user:Country>"
				+ (Country != null ? escapeXml(Country) : "")
				+ "</user:Country>"
				+ "<user:PostalCode>"
				+ (PostalCode != null ? escapeXml(PostalCode) : "")
				+ "</user:PostalCode>"
				+ "<user:State>"
				+ (State != null ? escapeXml(State) : "")
				+ "</user:State>"
				+ "<user:UserGUID>"
				+ (UserGUID != null ? escapeXml(UserGUID) : "")
				+ "</user:UserGUID>"
				+ "<user:UserID>"
				+ (UserID != null ? escapeXml(UserID) : "")
				+ "</user:UserID>"

				+ "</tem:UserBillingInfoParam>"
				+ "</tem:UserBillingInformationService>";

		// Null here is returned unchanged when the request fails, the same as in signIn.
		String response = null;

		try {
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParamString);
			myrequest
					.addHeaderValue("SOAPAction",
							"http://userProfileService/userProfileService.svc/GetBillingDetailsByUserGUID");
			response = postHttpRequestToUserProfile(myrequest,
					context.getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
			response = null;
		}

		return response;

	}

	// Escapes XML special characters so user input cannot alter the request body.
	private static String escapeXml(String value) {
		// A null value is returned as null rather than throwing.
		if (value == null) {
			return null;
		}
		// "&" must be replaced first. Otherwise the "&" in entities added by later replacements
		// would be escaped again, turning "<" into "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&apos;");
	}

}

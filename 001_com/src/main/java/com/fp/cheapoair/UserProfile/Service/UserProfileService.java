/*
 * Builds SOAP request bodies for account and profile calls: sign-up, sign-in, password change and
 * reset, personal details, billing details, co-travelers and bookings. Each body goes through the
 * inherited postHttpRequestToUserProfile. Each public method concatenates a fixed element tree,
 * escaping caller strings with encodeXml and writing CA_ID or PORTAL_ID in as plain numbers. It
 * wraps the text in a new HttpRequest, sets a SOAPAction header ending in the operation name and
 * returns the raw response text. Methods that carry traveler memberships build the body in a
 * StringBuffer, appending one block per list entry between fixed opening and closing parts.
 * Exceptions while sending are printed and give a null return, while exceptions while building a
 * body reach the caller.
 */
package com.fp.cheapoair.UserProfile.Service;

import android.content.Context;
import android.text.TextUtils;

import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpRequest;
import com.fp.cheapoair.Home.Domain.UserProfile.TravelerMembershipsVO;

import java.util.ArrayList;

public class UserProfileService extends AbstractService {

	final int AFFILIATE_ID = 0;
	/**
	 * Written unescaped into the sign-up body as the CAID element; being an int, it needs no
	 * escaping.
	 */
	final int CA_ID = 152;
	/**
	 * Written unescaped as PortalID or PortalId in the sign-up, sign-in, password change, password
	 * reset, details update and bookings bodies. It is not sent by the details, billing or
	 * co-traveler fetches.
	 */
	final int PORTAL_ID = 92;
	public UserProfileService(){
	}

	/**
	 * Escapes markup characters, so "A&B" is sent as "A&amp;B". A null argument becomes the
	 * literal text "null". Non-String values go in as their String.valueOf text.
	 */
	private static String encodeXml(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	/**
	 * Sends the names, email address and password as escaped text, together with CA_ID and
	 * PORTAL_ID. Returns the reply text, or null if sending throws.
	 */
	public String userSignUp(String firstName,String lastName,String EmailAddress,String password, Context context ){
		String stringResponse = null;
		String requestParams = "<tem:UserSignUpService>"+
							      "<tem:UserSignUpParam>"+
							         "<user:CAID>"+CA_ID+"</user:CAID>"+
							         "<user:EmailAddress>"+encodeXml(EmailAddress)+"</user:EmailAddress>"+
							         "<user:FirstName>"+encodeXml(firstName)+"</user:FirstName>"+
							         "<user:LastName>"+encodeXml(lastName)+"</user:LastName>"+
							         "<user:Password>"+encodeXml(password)+"</user:Password>"+
							         "<user:PortalID>"+PORTAL_ID+"</user:PortalID>"+
							      "</tem:UserSignUpParam>"+
							        "</tem:UserSignUpService>";
				
		try{
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParams);

			// Here the operation name matches the root element name. Most other methods use an
			// operation name that differs from their root element.
			String methodType = "UserSignUpService";
			myrequest.addHeaderValue("SOAPAction", "http://userProfileService/UserProfileV2/userProfileService.svc/"+methodType);
			// A null context throws here inside the try, so sign-up returns null rather than
			// propagating the exception.
			stringResponse = postHttpRequestToUserProfile(myrequest, context.getApplicationContext());

		}catch(Exception e){
			e.printStackTrace();
		}
		
		return stringResponse;
	}

	/**
	 * Sends the email address and password with PORTAL_ID but without CA_ID, unlike sign-up.
	 */
	public String signIn(String emailID, String Password, Context context){
		String stringResponse = null;
		String requestParams = "<tem:UserSignInService>"+
				      "<tem:UserSignInParam>"+
				         "<user:EmailAddress>"+encodeXml(emailID)+"</user:EmailAddress>"+
				         "<user:Password>"+encodeXml(Password)+"</user:Password>"+
				         "<user:PortalID>"+PORTAL_ID+"</user:PortalID>"+
				      "</tem:UserSignInParam>"+
				   "</tem:UserSignInService>";

		try{
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParams);

			String methodType = "UserSignIn";
			myrequest.addHeaderValue("SOAPAction", "http://userProfileService/UserProfileV2/userProfileService.svc/"+methodType);

			stringResponse = postHttpRequestToUserProfile(myrequest, context.getApplicationContext());

		}catch(Exception e){
			e.printStackTrace();
		}
		return stringResponse;
	}

	/**
	 * Sends the escaped current and new passwords with the user GUID and user name; the UserID
	 * element carries fixed text. The body uses the same ForgotPasswordService and
	 * ForgotPasswordParams elements as ForgotPassword. Only the SOAPAction and the extra password,
	 * GUID and UserID elements tell the two calls apart.
	 */
	public String resetPassword(String currentPassword,String newPassword,String userGuid,String userId,String userName, Context context){
		String stringResponse = null;
		String requestParams = "<tem:ForgotPasswordService>"+
				      "<tem:ForgotPasswordParams>"+
				         "<user:CurrentPassword>"+encodeXml(currentPassword)+"</user:CurrentPassword>"+
				         "<user:NewPassword>"+encodeXml(newPassword)+"</user:NewPassword>"+
				         "<user:PortalId>"+PORTAL_ID+"</user:PortalId>"+
				         "<user:UserGUID>"+encodeXml(userGuid)+"</user:UserGUID>"+
				         "<user:UserID> 0</user:UserID>"+
				         "<user:UserName>"+encodeXml(userName)+"</user:UserName>"+
				      "</tem:ForgotPasswordParams>"+
				   "</tem:ForgotPasswordService>";

		try{
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParams);
			
			// ChangePassword is the header that separates this call from ForgotPassword, since
			// both share the root element names.
			String methodType = "ChangePassword";
			myrequest.addHeaderValue("SOAPAction", "http://userProfileService/UserProfileV2/userProfileService.svc/"+methodType);

			stringResponse = postHttpRequestToUserProfile(myrequest, context.getApplicationContext());

		}catch(Exception e){
			e.printStackTrace();
		}

		return stringResponse;
	}

	/**
	 * Only the GUID is sent, with no PortalId. The matching update in updateMyDetails does send
	 * PORTAL_ID.
	 */
	public String getMyDetailsInformation(String userGuid, String userId, Context context){
		String stringResponse = null;
		String requestParams = "<tem:UserPersonalInfoService>"+
				      "<tem:UserPersonalInfoParam>"+
				         "<user:UserGUID>"+encodeXml(userGuid)+"</user:UserGUID>"+
				      "</tem:UserPersonalInfoParam>"+
				   "</tem:UserPersonalInfoService>";

		try{
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParams);
			
			String methodType = "UserInformationGet";
			myrequest.addHeaderValue("SOAPAction", "http://userProfileService/UserProfileV2/userProfileService.svc/"+methodType);

			stringResponse = postHttpRequestToUserProfile(myrequest, context.getApplicationContext());

		}catch(Exception e){
			e.printStackTrace();
		}
		return stringResponse;
	}


	/**
	 * Address1, Address2, City, Email, HomePhone, PostalCode and State always go out as empty
	 * elements and AccountNumber as 0, so no argument fills them. travelerMembershipArray is read
	 * outside the try block, so a null list throws NullPointerException to the caller. An empty
	 * list yields an empty travelerMembership element.
	 */
	public String updateMyDetails(String CellPhone, String DOB, String Gender, String HomeAirport, String FirstName, String MiddleName,String LastName, String countryCode,String TSARedress,String Title, String UserGuid, String UserId, String MealPreference,String SeatPreference,String SpecialServiceRequest, ArrayList<TravelerMembershipsVO> travelerMembershipArray,Context applicationContext){

		String stringResponse = null;
		// A StringBuffer is used because the membership blocks are appended in a loop after this
		// opening part. The UserInformation element near the end has no user: prefix, declares its
		// own namespace prefix and is marked nil, so it is always sent empty.
		StringBuffer requestParams = new StringBuffer("<tem:UserDetailsService>"+
					      "<tem:UserPersonalInfoParam>"+
					      "<user:AccountNumber>0</user:AccountNumber>"+
					      "<user:Address1></user:Address1>"+
					      "<user:Address2></user:Address2>"+
					   	  "<user:CellPhone>"+encodeXml(CellPhone)+"</user:CellPhone>"+
					      "<user:City></user:City>"+
					      "<user:Country>"+encodeXml(countryCode)+"</user:Country>"+
					      "<user:Dob>"+encodeXml(DOB)+"</user:Dob>"+
					      "<user:Email></user:Email>"+
					      "<user:FirstName>"+encodeXml(FirstName)+"</user:FirstName>"+
					      "<user:Gender>"+encodeXml(Gender)+"</user:Gender>"+
					      "<user:HomeAirport>"+encodeXml(HomeAirport)+"</user:HomeAirport>"+
					      "<user:HomePhone></user:HomePhone>"+
					      "<user:LastName>"+encodeXml(LastName)+"</user:LastName>"+
					      "<user:MealPreference>"+encodeXml(MealPreference)+"</user:MealPreference>"+
					      "<user:MiddleName>"+encodeXml(MiddleName)+"</user:MiddleName>"+
					      "<user:PortalId>"+PORTAL_ID+"</user:PortalId>"+
					      "<user:PostalCode></user:PostalCode>"+
					      "<user:SeatPreference>"+encodeXml(SeatPreference)+"</user:SeatPreference>"+
					      "<user:SpecialReq>"+encodeXml(SpecialServiceRequest)+"</user:SpecialReq>"+
					      "<user:State></user:State>"+
					      "<user:TSANumber>"+encodeXml(TSARedress)+"</user:TSANumber>"+
					      "<user:Title>"+encodeXml(Title)+"</user:Title>"+
					      "<user:UserGUID>"+encodeXml(UserGuid)+"</user:UserGUID>"+
					      "<user:UserID>"+encodeXml(UserId)+"</user:UserID>"+
					     "<UserInformation xmlns:dot='http://schemas.datacontract.org/2004/07/DotNetNuke' dot:nil='true'/>"+
					     "<user:travelerMembership>");

		// Appends one TravelerMembership block per entry, in list order. With two entries, two
		// blocks sit between the opening and closing travelerMembership tags. Each block has five
		// elements taken from the entry's getters.
		for (int i=0;i<travelerMembershipArray.size();i++){
			requestParams.append("<user:TravelerMembership>"+
					  "<user:CodeID>"+encodeXml(travelerMembershipArray.get(i).getCodeID())+"</user:CodeID>"+
					  "<user:FlowType>"+encodeXml(travelerMembershipArray.get(i).getFlowType())+"</user:FlowType>"+
					  "<user:IsDeleted>"+encodeXml(travelerMembershipArray.get(i).getIsDeleted())+"</user:IsDeleted>"+
					  "<user:MembershipID>"+encodeXml(travelerMembershipArray.get(i).getTravelerMembershipID())+"</user:MembershipID>"+
					  "<user:MembershipNumber>"+encodeXml(travelerMembershipArray.get(i).getMembershipNumbers())+"</user:MembershipNumber>"+
					  "</user:TravelerMembership>");
		}

		// Closes the membership list and then the two outer elements opened before the loop. These
		// closing tags must stay in reverse order of the opening ones for the body to be well
		// formed.
		requestParams.append("</user:travelerMembership>"+
					      "</tem:UserPersonalInfoParam>"+
					      "</tem:UserDetailsService>");

		try{
			HttpRequest myrequest = new HttpRequest();

			// toString runs only after the closing part has been appended, so the request gets the
			// complete body.
			myrequest.addRequestParams(requestParams.toString());
			String methodType = "UserDetailsUpdate";
			myrequest.addHeaderValue("SOAPAction", "http://userProfileService/UserProfileV2/userProfileService.svc/"+methodType);

			// The argument is already named applicationContext but is still reduced through
			// getApplicationContext, matching the other methods.
			stringResponse = postHttpRequestToUserProfile(myrequest, applicationContext.getApplicationContext());

		}catch(Exception e){
			e.printStackTrace();
		}

		return stringResponse;
	}

	//////////////////////////////////Billing Info///////////////////////////////////////////////////

	public String getBillingDetails(String userGuid, String userId,Context context){
		// Sends both the GUID and the user id as escaped text inside the billing element.
		String stringResponse = null;
		String requestParams = "<tem:UserBillingInformationService>"+
				      "<tem:UserBillingInfoParam>"+
				         "<user:UserGUID>"+encodeXml(userGuid)+"</user:UserGUID>"+
				         "<user:UserID>"+encodeXml(userId)+"</user:UserID>"+
				      "</tem:UserBillingInfoParam>"+
				   "</tem:UserBillingInformationService>";

		try{
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParams);
			
			String methodType = "GetUserBillingDetails";
			myrequest.addHeaderValue("SOAPAction", "http://userProfileService/UserProfileV2/userProfileService.svc/"+methodType);
			stringResponse = postHttpRequestToUserProfile(myrequest, context.getApplicationContext());

		}catch(Exception e){
			e.printStackTrace();
		}

		return stringResponse;
	}

	/**
	 * One body serves both insert and update; only the SOAPAction header differs between the two
	 * branches below. UserID is always sent as 0, and the ZipCode argument fills the PostalCode
	 * element.
	 */
	public String insertOrUpdateBillingDetails(String Address1, String Address2, String BillingPhone, String City, String Country, String ZipCode, String State, String userGuid,Context mContext){
		String stringResponse = null;
		String requestParams = "<tem:UserBillingInformationService>"+
				"<tem:UserBillingInfoParam>"+
				"<user:Address1>"+encodeXml(Address1)+"</user:Address1>"+
				"<user:Address2>"+encodeXml(Address2)+"</user:Address2>"+
				"<user:BillingPhone>"+encodeXml(BillingPhone)+"</user:BillingPhone>"+
				"<user:City>"+encodeXml(City)+"</user:City>"+
				"<user:Country>"+encodeXml(Country)+"</user:Country>"+
				"<user:PostalCode>"+encodeXml(ZipCode)+"</user:PostalCode>"+
				"<user:State>"+encodeXml(State)+"</user:State>"+
				"<user:UserGUID>"+encodeXml(userGuid)+"</user:UserGUID>"+
				"<user:UserID>0</user:UserID>"+
				"</tem:UserBillingInfoParam>"+
				"</tem:UserBillingInformationService>";
		try{
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParams);
			
			// New users get their billing details inserted, existing users get them updated
			if (AppPreference.getAppPreference(mContext, "is_new_user", false)){
				
			String methodType = "UserBillingInformationInsert";
			myrequest.addHeaderValue("SOAPAction", "http://userProfileService/UserProfileV2/userProfileService.svc/"+methodType);
			stringResponse = postHttpRequestToUserProfile(myrequest, mContext.getApplicationContext());
			
			}else{
			// Reached when is_new_user is false or was never stored, because the preference lookup
			// defaults to false. A user with no stored flag therefore gets an update call, not an
			// insert.
			String methodType = "UserBillingInformationUpdate";
			myrequest.addHeaderValue("SOAPAction", "http://userProfileService/UserProfileV2/userProfileService.svc/"+methodType);

			stringResponse = postHttpRequestToUserProfile(myrequest, mContext.getApplicationContext());	
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}

		return stringResponse;
	}

	/////////////////////////////////////CoTraverlers////////////////////////////////
	public String getCoTravelerDetails(String userGuid, String userId,Context context){
		// Fetches co-travelers using both the GUID and the user id; the body has the same shape as
		// the billing fetch, with different element names.
		String stringResponse = null;
		String requestParams = "<tem:CoTravelersService>"+
					      "<tem:CoTravelersParam>"+
					         "<user:UserGUID>"+encodeXml(userGuid)+"</user:UserGUID>"+
					         "<user:UserID>"+encodeXml(userId)+"</user:UserID>"+
					      "</tem:CoTravelersParam>"+
					   "</tem:CoTravelersService>";
		try{
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParams);
			
			String methodType = "CoTravelersDetails";
			myrequest.addHeaderValue("SOAPAction", "http://userProfileService/UserProfileV2/userProfileService.svc/"+methodType);
			stringResponse = postHttpRequestToUserProfile(myrequest, context.getApplicationContext());

		}catch(Exception e){
			e.printStackTrace();
		}

		return stringResponse;
	}

	/**
	 * TravelerId and OrderNumber are sent as the literal 0, and the first name goes into the
	 * FistName element as written. travelerMembershipArray is read before the try block, so a null
	 * list throws to the caller; an empty list sends an empty travelerMembership element.
	 */
	public String addCoTraveler(String userGuid,String userId,String firstName,String middleName,String lastName,String gender,String dob,String mealPreference,String seatPreference,String title,String specialReq,String tsaNumber,ArrayList<TravelerMembershipsVO> travelerMembershipArray,Context mContext){
		String stringResponse = null;

		StringBuffer requestParams = new StringBuffer("<tem:CoTravelersService>"+
					      "<tem:CoTravelersParam>"+
					         "<user:DOB>"+encodeXml(dob)+"</user:DOB>"+
					         "<user:FistName>"+encodeXml(firstName)+"</user:FistName>"+
					         "<user:Gender>"+encodeXml(gender)+"</user:Gender>"+
					         "<user:LastName>"+encodeXml(lastName)+"</user:LastName>"+
					         "<user:MealPreference>"+encodeXml(mealPreference)+"</user:MealPreference>"+
					         "<user:MiddleName>"+encodeXml(middleName)+"</user:MiddleName>"+
					         "<user:OrderNumber>0</user:OrderNumber>"+
					         "<user:SeatPreference>"+encodeXml(seatPreference)+"</user:SeatPreference>"+
					         "<user:SpecialReq>"+encodeXml(specialReq)+"</user:SpecialReq>"+
					         "<user:TSANumber>"+encodeXml(tsaNumber)+"</user:TSANumber>"+
					         "<user:Title>"+encodeXml(title)+"</user:Title>"+
					         "<user:TravelerId>0</user:TravelerId>"+
					         "<user:UserGUID>"+encodeXml(userGuid)+"</user:UserGUID>"+
					         "<user:UserID>"+encodeXml(userId)+"</user:UserID>"+
					         "<user:travelerMembership>");
		// Emits the same five-element membership block as updateMyDetails and updateCoTraveler,
		// once per list entry.
		for (int i=0;i<travelerMembershipArray.size();i++){
			requestParams.append("<user:TravelerMembership>"+
					  "<user:CodeID>"+encodeXml(travelerMembershipArray.get(i).getCodeID())+"</user:CodeID>"+
					  "<user:FlowType>"+encodeXml(travelerMembershipArray.get(i).getFlowType())+"</user:FlowType>"+
					  "<user:IsDeleted>"+encodeXml(travelerMembershipArray.get(i).getIsDeleted())+"</user:IsDeleted>"+
					  "<user:MembershipID>"+encodeXml(travelerMembershipArray.get(i).getTravelerMembershipID())+"</user:MembershipID>"+
					  "<user:MembershipNumber>"+encodeXml(travelerMembershipArray.get(i).getMembershipNumbers())+"</user:MembershipNumber>"+
					  "</user:TravelerMembership>");
		}

		// Closes the membership list, then CoTravelersParam, then CoTravelersService, in reverse
		// order of opening.
		requestParams.append("</user:travelerMembership>"+
						      "</tem:CoTravelersParam>"+
						   "</tem:CoTravelersService>");
		try{
			HttpRequest myrequest = new HttpRequest();

			myrequest.addRequestParams(requestParams.toString());
			String methodType = "CoTravelersDetailsInsert";
			myrequest.addHeaderValue("SOAPAction", "http://userProfileService/UserProfileV2/userProfileService.svc/"+methodType);
			stringResponse = postHttpRequestToUserProfile(myrequest, mContext.getApplicationContext());

		}catch(Exception e){
			e.printStackTrace();
		}

		return stringResponse;

	}

	/**
	 * The body matches addCoTraveler except that TravelerId carries the escaped travelerId
	 * argument instead of 0. The SOAPAction is CoTravelersDetailsUpdate instead of
	 * CoTravelersDetailsInsert.
	 */
	public String updateCoTraveler(String userGuid,String userId,String firstName,String middleName,String lastName,String gender,String dob,String mealPreference,String seatPreference,String title,String specialReq,String tsaNumber,String travelerId,ArrayList<TravelerMembershipsVO> travelerMembershipArray,Context mContext){
		String stringResponse = null;

		StringBuffer requestParams = new StringBuffer("<tem:CoTravelersService>"+
				"<tem:CoTravelersParam>"+
				  "<user:DOB>"+encodeXml(dob)+"</user:DOB>"+
				  "<user:FistName>"+encodeXml(firstName)+"</user:FistName>"+
				  "<user:Gender>"+encodeXml(gender)+"</user:Gender>"+
				  "<user:LastName>"+encodeXml(lastName)+"</user:LastName>"+
				  "<user:MealPreference>"+encodeXml(mealPreference)+"</user:MealPreference>"+
		          "<user:MiddleName>"+encodeXml(middleName)+"</user:MiddleName>"+
		          "<user:OrderNumber>0</user:OrderNumber>"+
				  "<user:SeatPreference>"+encodeXml(seatPreference)+"</user:SeatPreference>"+
				  "<user:SpecialReq>"+encodeXml(specialReq)+"</user:SpecialReq>"+
				  "<user:TSANumber>"+encodeXml(tsaNumber)+"</user:TSANumber>"+
				  "<user:Title>"+encodeXml(title)+"</user:Title>"+
				  "<user:TravelerId>"+encodeXml(travelerId)+"</user:TravelerId>"+
		          "<user:UserGUID>"+encodeXml(userGuid)+"</user:UserGUID>"+
				  "<user:UserID>"+encodeXml(userId)+"</user:UserID>"+
				   "<user:travelerMembership>");

		// Appends one membership block per entry, so the order of travelerMembershipArray is the
		// order sent.
		for (int i=0;i<travelerMembershipArray.size();i++){
			requestParams.append("<user:TravelerMembership>"+
					  "<user:CodeID>"+encodeXml(travelerMembershipArray.get(i).getCodeID())+"</user:CodeID>"+
					  "<user:FlowType>"+encodeXml(travelerMembershipArray.get(i).getFlowType())+"</user:FlowType>"+
					  "<user:IsDeleted>"+encodeXml(travelerMembershipArray.get(i).getIsDeleted())+"</user:IsDeleted>"+
					  "<user:MembershipID>"+encodeXml(travelerMembershipArray.get(i).getTravelerMembershipID())+"</user:MembershipID>"+
					  "<user:MembershipNumber>"+encodeXml(travelerMembershipArray.get(i).getMembershipNumbers())+"</user:MembershipNumber>"+
					  "</user:TravelerMembership>");
		}

		// Closes the elements opened before the loop; the outer element names must match those in
		// the opening StringBuffer.
		requestParams.append("</user:travelerMembership>"+"</tem:CoTravelersParam>"+
		   "</tem:CoTravelersService>");
		try{
			HttpRequest myrequest = new HttpRequest();

			myrequest.addRequestParams(requestParams.toString());
			String methodType = "CoTravelersDetailsUpdate";
			myrequest.addHeaderValue("SOAPAction", "http://userProfileService/UserProfileV2/userProfileService.svc/"+methodType);
			stringResponse = postHttpRequestToUserProfile(myrequest, mContext.getApplicationContext());

		}catch(Exception e){
			e.printStackTrace();
		}

		return stringResponse;

	}

	/**
	 * Identifies the co-traveler by travelerId and userId only, with no GUID, unlike the other
	 * co-traveler calls.
	 */
	public String removeCoTraveler(String travelerId, String userId,Context context){
		String stringResponse = null;
		String requestParams = "<tem:CoTravelersService>"+
					      "<tem:CoTravelersParam>"+
					         "<user:TravelerId>"+encodeXml(travelerId)+"</user:TravelerId>"+
					         "<user:UserID>"+encodeXml(userId)+"</user:UserID>"+
					      "</tem:CoTravelersParam>"+
					   "</tem:CoTravelersService>";

		try{
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParams);
			
			String methodType = "CoTravelersDetailsDelete";
			myrequest.addHeaderValue("SOAPAction", "http://userProfileService/UserProfileV2/userProfileService.svc/"+methodType);

			stringResponse = postHttpRequestToUserProfile(myrequest, context.getApplicationContext());

		}catch(Exception e){
			e.printStackTrace();
		}
		return stringResponse;
	}

	//////MyBookings/////////////
	public String getMyBookings(String userGuid, String userId,Context context){
		// Sends PORTAL_ID with the GUID and the user id. The element here is spelled UserId, while
		// the billing and co-traveler bodies use UserID.
		String stringResponse = null;
		String requestParams = "<tem:BookingDetailsService>"+
					      "<tem:BookingDetailsParam>"+
					         "<user:PortalId>"+PORTAL_ID+"</user:PortalId>"+
					         "<user:UserGUID>"+encodeXml(userGuid)+"</user:UserGUID>"+
					         "<user:UserId>"+encodeXml(userId)+"</user:UserId>"+
					      "</tem:BookingDetailsParam>"+
					   "</tem:BookingDetailsService>";

		try{
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParams);
			
			String methodType = "MyBookingDetails";
			myrequest.addHeaderValue("SOAPAction", "http://userProfileService/UserProfileV2/userProfileService.svc/"+methodType);

			stringResponse = postHttpRequestToUserProfile(myrequest, context.getApplicationContext());

		}catch(Exception e){
			e.printStackTrace();
		}
		return stringResponse;
	}


	/**
	 * Sends only the user name and PORTAL_ID. It shares its root and parameter element names with
	 * resetPassword and differs from it in the SOAPAction.
	 */
	public String ForgotPassword(String userName,Context context){
		String stringResponse = null;
		String requestParams = "<tem:ForgotPasswordService>"+
					      "<tem:ForgotPasswordParams>"+
					         "<user:PortalId>"+PORTAL_ID+"</user:PortalId>"+
					         "<user:UserName>"+encodeXml(userName)+"</user:UserName>"+
					      "</tem:ForgotPasswordParams>"+
					   "</tem:ForgotPasswordService>";
		try{
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParams);
			
			String methodType = "ForgotPassword";
			myrequest.addHeaderValue("SOAPAction", "http://userProfileService/UserProfileV2/userProfileService.svc/"+methodType);

			stringResponse = postHttpRequestToUserProfile(myrequest, context.getApplicationContext());

		}catch(Exception e){
			e.printStackTrace();
		}
		return stringResponse;
	}


}

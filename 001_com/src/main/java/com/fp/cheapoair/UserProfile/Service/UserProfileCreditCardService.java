/*
 * Builds SOAP request bodies for a user's saved cards (fetch, add, update and delete) and posts
 * each one through the inherited postHttpRequestToUserProfile. Every public method follows the
 * same path. It concatenates a fixed element tree, passing each caller value through encodeXml,
 * then puts the text in a new HttpRequest. It sets a SOAPAction header whose last segment names
 * the operation and returns the raw response text. No state is shared between calls, and an
 * exception raised after the body is built is printed and turns into a null return.
 */
package com.fp.cheapoair.UserProfile.Service;

import android.content.Context;
import android.text.TextUtils;

import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpRequest;
import com.fp.cheapoair.UserProfile.Domain.UserAdditionalVO;

public class UserProfileCreditCardService extends AbstractService {
	final int AFFILIATE_ID = 0;
	final int CA_ID = 152;
	final int PORTAL_ID = 92;

	/**
	 * Escapes markup characters so a value cannot break the element it sits in: "A&B <x>" becomes
	 * "A&amp;B &lt;x&gt;". String.valueOf turns null into the text "null", which is then sent as
	 * the field's value rather than as an empty element.
	 */
	private static String encodeXml(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	/**
	 * The body carries only the escaped user GUID. The result is whatever
	 * postHttpRequestToUserProfile returns, or null if anything inside the try block throws.
	 */
	public String getCreditCardDetails(String userGuid, String userId, Context context){
		String stringResponse = null;
		String requestParams = "<tem:ProfileCreditCardService>"+
				      "<tem:ProfileCreditCard>"+
				         "<user:UserGUID>"+encodeXml(userGuid)+"</user:UserGUID>"+
				      "</tem:ProfileCreditCard>"+
				    "</tem:ProfileCreditCardService>";

		try{
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParams);

			// Only this operation name differs between the SOAPAction headers of the methods in
			// this class. The fixed prefix in front of it is the same everywhere.
			String methodType = "GetCreditCard";
			myrequest.addHeaderValue("SOAPAction", "http://userProfileService/UserProfileV2/userProfileService.svc/"+methodType);


			// The caller's context is reduced to its application context before sending. A null
			// context throws here, inside the try, so the method returns null instead of failing.
			stringResponse = postHttpRequestToUserProfile(myrequest, context.getApplicationContext());

		}catch(Exception e){
			e.printStackTrace();
		}

		return stringResponse;
	}

	/**
	 * AddressId, CardId and UserId are sent as the literal 0 and CVV as an empty element. Every
	 * other element is filled from an argument, in the fixed element order shown. The argument
	 * order differs from the element order: billing address fields come first in the signature,
	 * but Alias and BillingPhone come early in the body.
	 */
	public String addNewCreditCard(String userGuid,String userId,String billingAddress1,String billingAddress2,String selectedCity,String selectedState,String country,String postalCode,String phoneNumber,String cardAlias,String firstName,String lastName,String creditCardNumber,String expiryDate,String cardtype, String isDefaultCard,Context context){
		String stringResponse = null;
		String requestParams =
				"<tem:ProfileCreditCardService>"+
			      "<tem:ProfileCreditCard>"+
			      "<user:Address1>"+encodeXml(billingAddress1)+"</user:Address1>"+
			      "<user:Address2>"+encodeXml(billingAddress2)+"</user:Address2>"+
			      "<user:AddressId>0</user:AddressId>"+
			      "<user:Alias>"+encodeXml(cardAlias)+"</user:Alias>"+
			   	  "<user:BillingPhone>"+encodeXml(phoneNumber)+"</user:BillingPhone>"+
			      "<user:CVV></user:CVV>"+
			      "<user:CardId>0</user:CardId>"+
			      "<user:CardNumber>"+encodeXml(creditCardNumber)+"</user:CardNumber>"+
			      "<user:CardType>"+encodeXml(cardtype)+"</user:CardType>"+
			      "<user:City>"+encodeXml(selectedCity)+"</user:City>"+
			      "<user:Country>"+encodeXml(country)+"</user:Country>"+
			      "<user:ExpirationDate>"+encodeXml(expiryDate)+"</user:ExpirationDate>"+
			      "<user:FirstName>"+encodeXml(firstName)+"</user:FirstName>"+
			      "<user:IsDefault>"+encodeXml(isDefaultCard)+"</user:IsDefault>"+
			      "<user:LastName>"+encodeXml(lastName)+"</user:LastName>"+
			      "<user:PostalCode>"+encodeXml(postalCode)+"</user:PostalCode>"+
			      "<user:State>"+encodeXml(selectedState)+"</user:State>"+
			      "<user:UserGUID>"+encodeXml(userGuid)+"</user:UserGUID>"+
			      "<user:UserId>0</user:UserId>"+
			      "</tem:ProfileCreditCard>"+
			      "</tem:ProfileCreditCardService>";
		try{
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParams);
			String methodType = "AddProfileCardV2";
			myrequest.addHeaderValue("SOAPAction", "http://userProfileService/UserProfileV2/userProfileService.svc/"+methodType);
			stringResponse = postHttpRequestToUserProfile(myrequest, context.getApplicationContext());
		}catch(Exception e){
			e.printStackTrace();
		}
		return stringResponse;
	}

	/**
	 * Every field comes from userAdditionalVO, including the stored AddressId, CardId and UserId,
	 * which are escaped like text. No card number, type, alias or expiry element is sent. The body
	 * is built before the try block, so a null userAdditionalVO throws NullPointerException to the
	 * caller rather than returning null.
	 */
	public String updateCreditCard(UserAdditionalVO userAdditionalVO, Context context){
		String stringResponse = null;
		String requestParams = "<tem:ProfileCreditCardService>"+
					      "<tem:ProfileCreditCard>"+
					      "<user:Address1>"+encodeXml(userAdditionalVO.getAddress1())+"</user:Address1>"+
					      "<user:Address2>"+encodeXml(userAdditionalVO.getAddress2())+"</user:Address2>"+
					      "<user:AddressId>"+encodeXml(userAdditionalVO.getAddressID())+"</user:AddressId>"+
					   	  "<user:BillingPhone>"+encodeXml(userAdditionalVO.getBillingPhone())+"</user:BillingPhone>"+
					      "<user:CardId>"+encodeXml(userAdditionalVO.getCardID())+"</user:CardId>"+
					      "<user:City>"+encodeXml(userAdditionalVO.getCity())+"</user:City>"+
					      "<user:Country>"+encodeXml(userAdditionalVO.getCountry())+"</user:Country>"+
					      "<user:FirstName>"+encodeXml(userAdditionalVO.getFirstName())+"</user:FirstName>"+
					      "<user:IsDefault>"+encodeXml(userAdditionalVO.getIsDefaultCard())+"</user:IsDefault>"+
					      "<user:PostalCode>"+encodeXml(userAdditionalVO.getPostalCode())+"</user:PostalCode>"+
					      "<user:State>"+encodeXml(userAdditionalVO.getState())+"</user:State>"+
					      "<user:UserGUID>"+encodeXml(userAdditionalVO.getGuid())+"</user:UserGUID>"+
					      "<user:UserId>"+encodeXml(userAdditionalVO.getUserID())+"</user:UserId>"+
					      "</tem:ProfileCreditCard>"+
					      "</tem:ProfileCreditCardService>";

		try{
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParams);
			String methodType = "UpdateProfileCardAddress";
			myrequest.addHeaderValue("SOAPAction", "http://userProfileService/UserProfileV2/userProfileService.svc/"+methodType);
			stringResponse = postHttpRequestToUserProfile(myrequest, context.getApplicationContext());
		}catch(Exception e){
			e.printStackTrace();
		}
		return stringResponse;
	}

	/**
	 * The card is identified only by addressId, cardID and userGuid. The context argument sits
	 * second in the signature, unlike the other methods here, which take it last.
	 */
	public String DeleteCreditCard(String userGuid, Context context,String addressId, String cardID){
		String stringResponse = null;
		String requestParams = "<tem:ProfileCreditCardService>"+
					      "<tem:ProfileCreditCard>"+
					      "<user:AddressId>"+encodeXml(addressId)+"</user:AddressId>"+
					      "<user:CardId>"+encodeXml(cardID)+"</user:CardId>"+
					      "<user:UserGUID>"+encodeXml(userGuid)+"</user:UserGUID>"+
					      "</tem:ProfileCreditCard>"+
					      "</tem:ProfileCreditCardService>";
		try{
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParams);
			String methodType = "DeleteProfileCard";
			myrequest.addHeaderValue("SOAPAction", "http://userProfileService/UserProfileV2/userProfileService.svc/"+methodType);
			stringResponse = postHttpRequestToUserProfile(myrequest, context.getApplicationContext());
		}catch(Exception e){
			e.printStackTrace();
		}
		return stringResponse;
	}
}

/*
 * Sends a user's name, email and comments to the mobile service's SendFeedback operation as an XML
 * body with a SOAPAction header, returning the raw reply text.
 */
package com.fp.cheapoair.Home.Service;

import android.content.Context;
import android.text.TextUtils;

import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpRequest;

public class FeedbackService extends AbstractService {

	
	public String sendFeedback(String nameOfPerson,String emailID,String commentsGivenByPerson,Context context){
		String response;
		// Each user value is escaped so characters such as < or & cannot break the XML; a null
		// value becomes the literal text "null" through string concatenation.
		String requestParamString = "<SendFeedback xmlns='http://FpwebBox.Belnenia.com/MobileServiceGateway.asmx'><userFeedback_><UserName>"
				+escapeXml(nameOfPerson)
				+"</UserName><Email>"
				+escapeXml(emailID)
				+"</Email><Feedback>"
				+escapeXml(commentsGivenByPerson)
				+"</Feedback></userFeedback_></SendFeedback>";
		
		try{
			HttpRequest myrequest = new HttpRequest();
			myrequest.addRequestParams(requestParamString);
			myrequest.addHeaderValue("SOAPAction",
					"http://FpwebBox.Belnenia.com/MobileServiceGateway.asmx/SendFeedback");
			response = postHttpRequestToMobileService(myrequest, context.getApplicationContext());
			
		}
		catch(Exception e){
			// Any failure while building or posting the request yields null instead of an
			// exception.
			response=null;
			e.printStackTrace();
		}
		return response;
	}

	// Escapes user text for the XML request body; null is passed through unchanged
	private static String escapeXml(String value){
		if(value == null){
			return null;
		}
		return TextUtils.htmlEncode(value);
	}
}

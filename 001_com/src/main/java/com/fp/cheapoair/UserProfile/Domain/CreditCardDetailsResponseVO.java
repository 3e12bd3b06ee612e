/*
 * Serializable pair of a response code and a response value. Both are plain strings that stay null
 * until set, and neither is checked or converted.
 */
package com.fp.cheapoair.UserProfile.Domain;

import java.io.Serializable;

public class CreditCardDetailsResponseVO implements Serializable {
	String ResponseCode;
	String ResponseValue;
	public String getResponseCode() {
		return ResponseCode;
	}
	public void setResponseCode(String responseCode) {
		ResponseCode = responseCode;
	}
	public String getResponseValue() {
		return ResponseValue;
	}
	public void setResponseValue(String responseValue) {
		ResponseValue = responseValue;
	}
}

package com.fp.cheapoair.UserProfile.Domain;

/**
 * Holds the code and value of a forgot-password reply; both fields stay null until their setters
 * run.
 */
public class ForgotPasswordServiceResponseVO {

	String ResponseCode;
	String ResponseValue;

	/**
	 * @return the responseCode
	 */
	public String getResponseCode() {
		return ResponseCode;
	}

	/**
	 * @param responseCode
	 *            the responseCode to set
	 */
	public void setResponseCode(String responseCode) {
		ResponseCode = responseCode;
	}

	/**
	 * @return the responseValue
	 */
	public String getResponseValue() {
		return ResponseValue;
	}

	/**
	 * @param responseValue
	 *            the responseValue to set
	 */
	public void setResponseValue(String responseValue) {
		ResponseValue = responseValue;
	}
}

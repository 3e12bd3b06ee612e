package com.fp.cheapoair.UserProfile.Domain;

/**
 * Sign-up reply with response code and value plus a session token and its expiry time; all four
 * fields start null.
 */
public class UserSignUpServiceResponseVO {

	String ResponseCode;
	String ResponseValue;
	String sessionToken;
	/**
	 * Expiry time is kept as a String; nothing here parses or compares it, so this class never
	 * checks whether the token has expired.
	 */
	String tokenExpTime;
	/**
	 * @return the responseCode
	 */
	public String getResponseCode() {
		return ResponseCode;
	}
	public String getSessionToken() {
		return sessionToken;
	}
	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}
	public String getTokenExpTime() {
		return tokenExpTime;
	}
	public void setTokenExpTime(String tokenExpTime) {
		this.tokenExpTime = tokenExpTime;
	}
	/**
	 * @param responseCode the responseCode to set
	 */
	public void setResponseCode(String responseCode) {
		this.ResponseCode = responseCode;
	}
	/**
	 * @return the responseValue
	 */
	public String getResponseValue() {
		return ResponseValue;
	}
	/**
	 * @param responseValue the responseValue to set
	 */
	public void setResponseValue(String responseValue) {
		this.ResponseValue = responseValue;
	}
}

/*
 * Serializable carrier for one access token string, stored and returned unchanged and null until
 * set.
 */
package com.fp.cheapoair.UserProfile.Domain;

import java.io.Serializable;

public class SessionTokenAccessVO implements Serializable{
	String tokenAccess;

	public String getTokenAccess() {
		return tokenAccess;
	}

	public void setTokenAccess(String tokenAccess) {
		this.tokenAccess = tokenAccess;
	}
}

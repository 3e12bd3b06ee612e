/*
 * Serializable holder for a user email and a display flag. The flag starts false, so an instance
 * whose setter has not run reads as not showing the account screen.
 */
package com.fp.cheapoair.UserProfile.Domain;

import java.io.Serializable;

public class GoogleSignInSO implements Serializable
{
	String userEmail;
	boolean blnShowAccountScreen = false;

	public boolean isBlnShowAccountScreen() {
		return blnShowAccountScreen;
	}

	public void setBlnShowAccountScreen(boolean blnShowAccountScreen) {
		this.blnShowAccountScreen = blnShowAccountScreen;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
}

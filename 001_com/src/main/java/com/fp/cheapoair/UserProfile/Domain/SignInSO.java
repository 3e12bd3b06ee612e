package com.fp.cheapoair.UserProfile.Domain;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class SignInSO extends DomainBase {

	private String userEmail;
	private String password;
	private boolean blnShowAccountScreen;

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean getBlnShowAccountScreen() {
		return blnShowAccountScreen;
	}

	public void setBlnShowAccountScreen(boolean blnShowAccountScreen) {
		this.blnShowAccountScreen = blnShowAccountScreen;
	}
}

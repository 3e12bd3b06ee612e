/*
 * Serializable result of registering a device. LaunchApplicationParser fills it through its
 * setters from the WinningMessage and RegisterWinnerStatus elements, and callers read it back
 * through the matching getters.
 */
package com.fp.cheapoair.Home.Domain.ApplicationLaunch;

import java.io.Serializable;

public class RegisterDeviceResultVO implements Serializable {

	String WinningMessage;
	
	String RegisterWinnerStatus;
	

	public String getWinningMessage() {
		return WinningMessage;
	}

	public void setWinningMessage(String winningMessage) {
		WinningMessage = winningMessage;
	}

	public String getRegisterWinnerStatus() {
		return RegisterWinnerStatus;
	}

	public void setRegisterWinnerStatus(String registerWinnerStatus) {
		RegisterWinnerStatus = registerWinnerStatus;
	}
	
	
}

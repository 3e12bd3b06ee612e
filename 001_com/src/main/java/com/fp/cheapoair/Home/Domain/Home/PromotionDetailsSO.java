/*
 * Serializable holder that pairs a win status, kept as a String, with a unique device identifier.
 * Each field is set and read through its own getter and setter.
 */
package com.fp.cheapoair.Home.Domain.Home;

import java.io.Serializable;

/*
 * @SO class which holds the winner details and unique deviceID
 */
public class PromotionDetailsSO implements Serializable{

	
	 String blnWinStatus;
	
	 String uniqueDeviceID;


	public String getBlnWinStatus() {
		return blnWinStatus;
	}


	public void setBlnWinStatus(String blnWinStatus) {
		this.blnWinStatus = blnWinStatus;
	}


	public String getUniqueDeviceID() {
		return uniqueDeviceID;
	}


	public void setUniqueDeviceID(String uniqueDeviceID) {
		this.uniqueDeviceID = uniqueDeviceID;
	}
	
	
	
	
}

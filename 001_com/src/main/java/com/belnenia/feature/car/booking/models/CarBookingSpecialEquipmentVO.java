/*
 * Serializable record of one equipment item's charges, code, description, ID and two inclusion
 * flags.
 */
package com.belnenia.feature.car.booking.models;

import java.io.Serializable;

public class CarBookingSpecialEquipmentVO implements Serializable {

	private static final long serialVersionUID = 1L;
	String Charges;
	String Code;
	String Description;
	String ID;
	boolean IsIncluded;
	boolean IsTaxIncluded;
}

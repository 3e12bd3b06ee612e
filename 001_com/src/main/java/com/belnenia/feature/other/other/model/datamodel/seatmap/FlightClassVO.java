/*
 * Serializable wrapper holding one class type string.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class FlightClassVO implements Serializable {
	
	String ClassType;


}

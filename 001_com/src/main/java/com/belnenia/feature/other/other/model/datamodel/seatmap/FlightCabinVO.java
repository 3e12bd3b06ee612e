/*
 * Serializable wrapper holding one cabin type string.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class FlightCabinVO implements Serializable {
	
	String CabinType;


}

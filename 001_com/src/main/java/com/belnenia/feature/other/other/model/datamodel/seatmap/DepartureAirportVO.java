/*
 * Serializable wrapper for a single departure location code string.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class DepartureAirportVO  implements Serializable {
	
	String LocationCode;
	

}

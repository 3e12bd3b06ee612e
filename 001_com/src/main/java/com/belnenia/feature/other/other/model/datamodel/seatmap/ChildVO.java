/*
 * Adds a total child fare string to the fare fields shared through FareDetailsBase.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class ChildVO extends FareDetailsBase implements Serializable {
	
	
	String TotalChildFare;

}

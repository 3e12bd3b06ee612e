/*
 * Serializable holder for a single charge value kept as a string, with a fixed serial version.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class EnhanceSeatAssignmentViewModelSO implements Serializable{
	
	
	private static final long serialVersionUID = 1L;
	String ESACharge;


}

/*
 * Holds base, taxes-and-fees and total price strings privately, with no accessors here.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class InfantOnSeatFare implements Serializable{

	private static final long serialVersionUID = -1218932053928613725L;
	
	
	private String BasePrice;
	private String TaxandFee;
	private String TotalPrice;

}

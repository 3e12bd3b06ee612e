/*
 * Serializable set of three price strings for a child fare, with no accessors declared.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class ChildFare implements Serializable {
	private static final long serialVersionUID = 2900511050084164379L;

	private String BasePrice;
	private String TaxandFee;
	private String TotalPrice;
}

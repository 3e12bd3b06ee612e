/*
 * Three private price strings with no accessors or methods in this class.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class InantInLapFare implements Serializable{

	private static final long serialVersionUID = 1963408353957584457L;
	private String BasePrice;
	private String TaxandFee;
	private String TotalPrice;
}

/*
 * Holds package-private Code and CompanyText strings.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class OperatedByAirlineVO implements Serializable {

	String Code;
	String CompanyText;


}

/*
 * Holds one package-private airline Code string.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class MarketingAirlineVO implements Serializable {

	String Code;
}

/*
 * Serializable holder of a single package-private FlightType string.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class FlightVO implements Serializable {

	String FlightType;
}

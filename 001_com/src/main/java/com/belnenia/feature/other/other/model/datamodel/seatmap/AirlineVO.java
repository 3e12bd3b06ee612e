/*
 * Serializable holder for a single airline code, with no accessors.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class AirlineVO implements Serializable {
    String Code;
}

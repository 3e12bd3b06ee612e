/*
 * Serializable wrapper holding one aircraft equipment type string.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class EquipmentVO implements Serializable {
	
	String AirEquipType;


}

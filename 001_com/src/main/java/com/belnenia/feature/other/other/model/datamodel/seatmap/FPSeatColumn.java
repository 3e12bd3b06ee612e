/*
 * Serializable column entry holding a column name and a type string.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class FPSeatColumn implements Serializable{
	
	private static final long serialVersionUID = 1255596274924082030L;
	private String Name;
	private String Type;

}

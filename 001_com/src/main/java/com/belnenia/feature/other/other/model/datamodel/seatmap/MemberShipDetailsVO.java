/*
 * Holds package-private code, number and int type fields.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class MemberShipDetailsVO implements Serializable {

	String code;
	String number;
	int type;

	
}

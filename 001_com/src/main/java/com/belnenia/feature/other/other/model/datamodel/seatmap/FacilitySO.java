/*
 * Serializable pair of a facility type and a column name. FacilityRowColumnCellViewDescriptor
 * reads both and matches the type, ignoring case, against Galley, Unknown, Lavatory and ExitDoor.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class FacilitySO implements Serializable
{
	String FacilityType;
	String columnName;
	
	
	public String getColumnName() {
		return columnName;
	}
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	public String getFacilityType() {
		return FacilityType;
	}
	public void setFacilityType(String facilityType) {
		FacilityType = facilityType;
	}

}

/*
 * Serializable holder for one cabin row of facilities: a location label, a row index and a list of
 * FacilitySO entries that callers fill through the list that getFacilities returns.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;

public class CabinFacilityRowSO implements Serializable{

	private String facilityRowLocation;
	private int rowIndexInRelation;
	/**
	 * Created empty in the constructor and has no setter, so getFacilities never returns null and
	 * callers add entries to it directly.
	 */
	private ArrayList<FacilitySO> facilities;
	
	public CabinFacilityRowSO()
	{
		facilities = new ArrayList<FacilitySO>();
	}
	public void setFacilityRowLocation(String facilityRowLocation) {
		this.facilityRowLocation = facilityRowLocation;
	}
	public int getRowIndexInRelation() {
		return rowIndexInRelation;
	}
	public void setRowIndexInRelation(int rowIndexInRelation) {
		this.rowIndexInRelation = rowIndexInRelation;
	}
	public ArrayList<FacilitySO> getFacilities() {
		return facilities;
	}	
	
}

/*
 * Describes one column cell of a seat-map facility row. It is built either from a FacilitySO or
 * from a SeatMapColumnSO, in each case together with a list of passage column names. From a
 * facility it derives a canonical type and sets whether the cell belongs in a facility row or
 * marks an exit door. For both sources it turns on padding when the column name appears in the
 * passage list.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;

public class FacilityRowColumnCellViewDescriptor implements Serializable{
 

	 private String facilityColumnName;
	 private String facilityColumnType;
	 private boolean isEligibleForPadding;
	 private boolean isEligibleForFacilityRow;
	 private boolean isEligibleForExitDoor;
	 /**
	  * Holds the caller's list itself, as assigned in both constructors.
	  */
	 private ArrayList<String> passgesList;

	
	public FacilityRowColumnCellViewDescriptor(FacilitySO facilitySO ,ArrayList<String> passLst) {
		this.passgesList = passLst;
		setFacilityColumnName(facilitySO.getColumnName());
		// Type matching ignores case, so "galley" maps to "Galley". "Unknown" and "Lavatory" also
		// get fixed names, while "ExitDoor" sets only the exit-door flag and leaves the column
		// type null. Any other type leaves every flag false. A null facility type throws
		// NullPointerException at this call.
		if(facilitySO.getFacilityType().equalsIgnoreCase("Galley"))
		{
			setFacilityColumnType("Galley");
			this.setEligibleForFacilityRow(true);
		}
		else if(facilitySO.getFacilityType().equalsIgnoreCase("Unknown"))
		{
			setFacilityColumnType("Unknown");
			this.setEligibleForFacilityRow(false);
		}
		else if(facilitySO.getFacilityType().equalsIgnoreCase("Lavatory"))
		{
			setEligibleForFacilityRow(true);
			setFacilityColumnType("Lavatory");
				
		}
		else if(facilitySO.getFacilityType().equalsIgnoreCase("ExitDoor"))
		{
			this.setEligibleForFacilityRow(false);
			setEligibleForExitDoor(true);
		}
		// Example: with passages ["C","D"] and column "C", padding becomes true; with column "A"
		// it stays false.
		if(this.passgesList.contains(this.getFacilityColumnName()))
			setEligibleForPadding(true);
	 		
	}

	/**
	 * Seat columns carry no facility type, so only the name and the padding flag are set here, and
	 * both eligibility flags keep their false default.
	 */
	public FacilityRowColumnCellViewDescriptor(SeatMapColumnSO seatsCol ,ArrayList<String> passLst , boolean b) {
		this.passgesList = passLst;
		setFacilityColumnName(seatsCol.getColumnName());
		if(this.passgesList.contains(this.getFacilityColumnName()))
			setEligibleForPadding(true);
	}


	public String getFacilityColumnName() {
		return facilityColumnName;
	}
	public void setFacilityColumnName(String facilityColumnName) {
		this.facilityColumnName = facilityColumnName;
	}
 
	public void setFacilityColumnType(String facilityColumnType) {
		this.facilityColumnType = facilityColumnType;
	}
	public boolean getEligibleForPadding() {
		return isEligibleForPadding;
	}
	public void setEligibleForPadding(boolean isEligibleForPadding) {
		this.isEligibleForPadding = isEligibleForPadding;
	}
	public boolean getEligibleForFacilityRow() {
		return isEligibleForFacilityRow;
	}
	public void setEligibleForFacilityRow(boolean isEligibleForFacilityRow) {
		this.isEligibleForFacilityRow = isEligibleForFacilityRow;
	}

	public boolean getEligibleForExitDoor() {
		return isEligibleForExitDoor;
	}

	public void setEligibleForExitDoor(boolean isEligibleForExitDoor) {
		this.isEligibleForExitDoor = isEligibleForExitDoor;
	}
	
	
	
}

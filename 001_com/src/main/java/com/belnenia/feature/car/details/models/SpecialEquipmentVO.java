/*
 * Describes one special equipment item with its identifiers, description, charges, inclusion flags
 * and free text. It also has a checked flag that stores selection state apart from the string
 * data.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class SpecialEquipmentVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String ID;
	private String Code;
	private String Description;
	private String Charges;
	/**
	 * The inclusion flags are strings rather than booleans, so callers compare their text
	 * themselves.
	 */
	private String IsIncluded;
	private String IsTaxIncluded;
	/**
	 * This is the only primitive field, and it defaults to false, so a new item starts unchecked
	 * until setChecked is called.
	 */
	boolean checked;
	private String Freetext;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String Code) {
		this.Code = Code;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String Description) {
		this.Description = Description;
	}

	public String getCharges() {
		return Charges;
	}

	public void setCharges(String Charges) {
		this.Charges = Charges;
	}

	public String getIsIncluded() {
		return IsIncluded;
	}

	public void setIsIncluded(String IsIncluded) {
		this.IsIncluded = IsIncluded;
	}

	public String getIsTaxIncluded() {
		return IsTaxIncluded;
	}

	public void setIsTaxIncluded(String IsTaxIncluded) {
		this.IsTaxIncluded = IsTaxIncluded;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getFreetext() {
		return Freetext;
	}

	public void setFreetext(String freetext) {
		Freetext = freetext;
	}
	
	

}

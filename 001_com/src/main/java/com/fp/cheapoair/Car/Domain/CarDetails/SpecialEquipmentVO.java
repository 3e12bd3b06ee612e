/*
 * Serializable description of one optional equipment item for a rental. It holds the item's
 * identifiers, text, charge, inclusion flags and free text as strings, plus a checked flag that
 * records whether the item is selected.
 */
package com.fp.cheapoair.Car.Domain.CarDetails;

import java.io.Serializable;

public class SpecialEquipmentVO implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String ID;
	private String Code;
	private String Description;
	/**
	 * Charges is text, so totals over several items require parsing by the caller.
	 */
	private String Charges;
	/**
	 * The inclusion flags are strings rather than booleans, so their accepted values are set by
	 * whoever fills them and are not checked here.
	 */
	private String IsIncluded;
	private String IsTaxIncluded;
	private String Freetext;
	public String getFreetext()
    {
		return Freetext;
    }
	public void setFreetext(String freetext)
    {
		Freetext = freetext;
    }
	/**
	 * Package-access selection state that defaults to false. Unlike the other values it is a
	 * primitive, so it is never null.
	 */
	boolean checked;
	

	public String getID()
    {
    	return ID;
    }
	public void setID(String iD)
    {
    	ID = iD;
    }
	public String getCode()
    {
    	return Code;
    }
	public void setCode(String code)
    {
    	Code = code;
    }
	public String getDescription()
    {
    	return Description;
    }
	public void setDescription(String description)
    {
    	Description = description;
    }
	public String getCharges()
    {
    	return Charges;
    }
	public void setCharges(String charges)
    {
    	Charges = charges;
    }
	public String getIsIncluded()
    {
    	return IsIncluded;
    }
	public void setIsIncluded(String isIncluded)
    {
    	IsIncluded = isIncluded;
    }
	public String getIsTaxIncluded()
    {
    	return IsTaxIncluded;
    }
	public void setIsTaxIncluded(String isTaxIncluded)
    {
    	IsTaxIncluded = isTaxIncluded;
    }
	public boolean isChecked()
    {
    	return checked;
    }
	public void setChecked(boolean checked)
    {
    	this.checked = checked;
    }
	
	
}

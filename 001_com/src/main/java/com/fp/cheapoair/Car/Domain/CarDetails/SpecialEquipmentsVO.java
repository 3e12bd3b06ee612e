/*
 * Serializable collection of SpecialEquipmentVO items, filled one at a time through the add method
 * or replaced as a whole through the setter.
 */
package com.fp.cheapoair.Car.Domain.CarDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecialEquipmentsVO implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private ArrayList<SpecialEquipmentVO> specialEquipmentsVOList;
	/**
	 * Lazily creates the list on the first call, so the getter returns null until an item is added
	 * or a list is set.
	 */
	public void addSpecialEquipmentVO(SpecialEquipmentVO specialEquipmentVO)
	{
		if(specialEquipmentsVOList==null)
		{
		  specialEquipmentsVOList=new ArrayList<SpecialEquipmentVO>();
		}
		specialEquipmentsVOList.add(specialEquipmentVO);
	}
	
	public ArrayList<SpecialEquipmentVO> getSpecialEquipmentsVOList()
    {
    	return specialEquipmentsVOList;
    }
	public void setSpecialEquipmentsVOList(ArrayList<SpecialEquipmentVO> specialEquipmentsVOList)
    {
    	this.specialEquipmentsVOList = specialEquipmentsVOList;
    }
	
	
}

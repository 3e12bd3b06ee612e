/*
 * Collects equipment items in insertion order, in a list that is created on the first add.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecialEquipmentsVO implements Serializable {
	
	
	
	private static final long serialVersionUID = 1L;
	
	private ArrayList<SpecialEquipmentVO> specialEquipmentsVOList;

	public void addSpecialEquipment(SpecialEquipmentVO item) {
		if (this.specialEquipmentsVOList == null) {
			this.specialEquipmentsVOList = new ArrayList<SpecialEquipmentVO>();
		}
		this.specialEquipmentsVOList.add(item);

	}

	/**
	 * Returns null before any item is added; after that it returns the live list, so changes made
	 * through it affect this object.
	 */
	public ArrayList<SpecialEquipmentVO> getSpecialEquipmentsVOList() {
		return specialEquipmentsVOList;
	}
	
	
	

}

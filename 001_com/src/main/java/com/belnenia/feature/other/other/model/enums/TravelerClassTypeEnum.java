/*
 * Traveler class kinds with codes 0 to 3 and NONE at 5. fromInt converts a code back to its
 * constant through a static map filled from every constant.
 */
package com.belnenia.feature.other.other.model.enums;

import java.util.HashMap;
import java.util.Map;

public enum TravelerClassTypeEnum{
	
	TRAVELER_CLASS_TYPE_COACH(0),
	TRAVELER_CLASS_TYPE_BUSINESS(1),
	TRAVELER_CLASS_TYPE_FIRST(2),
	TRAVELER_CLASS_TYPE_PREMIUM_ECONOMY(3),
	NONE(5);

	private static final Map<Integer, TravelerClassTypeEnum> intToTypeMap = new HashMap<Integer, TravelerClassTypeEnum>();

	static {
		for (TravelerClassTypeEnum type : TravelerClassTypeEnum.values()) {
			intToTypeMap.put(type.travelerClassType, type);
		}
	}

	int travelerClassType;

	private TravelerClassTypeEnum(int travelerClassType)
	{
		this.travelerClassType = travelerClassType;
	}

	/**
	 * No constant uses 4, so fromInt(4) returns NONE, the same as fromInt(5) or any other unknown
	 * code. The result is never null.
	 */
	public static TravelerClassTypeEnum fromInt(int i) {
		TravelerClassTypeEnum type = intToTypeMap.get(Integer.valueOf(i));
		if (type == null) {
			return TravelerClassTypeEnum.NONE;
		}
		return type;
	}

	//CALLERS
	public int getNumericValue() { return this.travelerClassType; }
}

/*
 * Groups one fare object per passenger category, held in package-private fields with no accessors
 * in this class.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import com.belnenia.feature.other.other.model.DomainBase;

import java.io.Serializable;

public class IncreasedPriceBreakDownVO extends DomainBase implements Serializable {

	AdultFareVO adultFareVO;
	SeniorFareVO seniorFareVO;
	ChildFareVO childFareVO;
	InfantOnSeatFareVO infantOnSeatFareVO;
	InfantInLapFareVO infantLapFareVO;

}

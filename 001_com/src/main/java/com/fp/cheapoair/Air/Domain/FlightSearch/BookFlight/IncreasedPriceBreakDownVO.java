/*
 * Holds a fare breakdown split by passenger type, with one fare object each for adults, seniors,
 * children, lap infants and infants on a seat. A booking result reaches it through its
 * increasedPriceBreakDownVO field.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight;

import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.AdultFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.ChildFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.InfantInLapFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.InfantOnSeatFareVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.SeniorFareVO;

import java.io.Serializable;

public class IncreasedPriceBreakDownVO extends DomainBase implements Serializable {

	/**
	 * The five slots are independent and any of them may be null if never set, so a reader must
	 * check each one before use rather than assume all are present.
	 */
	AdultFareVO adultFareVO;
	SeniorFareVO seniorFareVO;
	ChildFareVO childFareVO;
	/**
	 * The field is named infantLapFareVO while its type is InfantInLapFareVO; the accessors
	 * getInfantLapFareVO and setInfantLapFareVO follow the field name, not the type.
	 */
	InfantInLapFareVO infantLapFareVO;
	InfantOnSeatFareVO infantOnSeatFareVO;

	public AdultFareVO getAdultFareVO() {
		return adultFareVO;
	}

	public void setAdultFareVO(AdultFareVO adultFareVO) {
		this.adultFareVO = adultFareVO;
	}

	public SeniorFareVO getSeniorFareVO() {
		return seniorFareVO;
	}

	public void setSeniorFareVO(SeniorFareVO seniorFareVO) {
		this.seniorFareVO = seniorFareVO;
	}

	public ChildFareVO getChildFareVO() {
		return childFareVO;
	}

	public void setChildFareVO(ChildFareVO childFareVO) {
		this.childFareVO = childFareVO;
	}

	public InfantInLapFareVO getInfantLapFareVO() {
		return infantLapFareVO;
	}

	public void setInfantLapFareVO(InfantInLapFareVO infantLapFareVO) {
		this.infantLapFareVO = infantLapFareVO;
	}

	public InfantOnSeatFareVO getInfantOnSeatFareVO() {
		return infantOnSeatFareVO;
	}

	public void setInfantOnSeatFareVO(InfantOnSeatFareVO infantOnSeatFareVO) {
		this.infantOnSeatFareVO = infantOnSeatFareVO;
	}
}

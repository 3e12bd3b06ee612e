package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.IncreasedPriceBreakDownVO;
import com.fp.cheapoair.Base.Domain.DomainBase;

import java.util.ArrayList;
import java.util.Date;

public class SegmentRefDetailsVO extends DomainBase {

	private CNTVO CNTVO;
	private String outBoundOptionId;
	private String inBoundOptionId;
	private PTC_FareBreakdownVO PTC_FareBreakdownVO;
	private Date departDate;
	private Date returnDate;
	private String departAlternateDate;
	private String returnAlternateDate;
	private int stops;
	private String baggageAlertMessageDepart;
	private String baggageAlerMessageReturn;
	private IncreasedPriceBreakDownVO increasedPriceBreakDownVO;
	private float increasedPriceTotalPriceChange;
	private boolean airportChange;
	private boolean alternateDate;
	private boolean diffArrivalDepartAirport;
	private boolean diffDepartArrivalAirport;
	private boolean nearByAirport;
	private boolean passportRequired;
	private boolean priceChanged;
	private boolean showFlexiCROMessage;
	private boolean soldOut;
	private ArrayList<String> inBoundOptionIdArray = new ArrayList<String>();

	public CNTVO getCNTVO() {
		return CNTVO;
	}

	public void setCNTVO(CNTVO CNTVO) {
		this.CNTVO = CNTVO;
	}

	public String getOutBoundOptionId() {
		return outBoundOptionId;
	}

	public void setOutBoundOptionId(String outBoundOptionId) {
		this.outBoundOptionId = outBoundOptionId;
	}

	public String getInBoundOptionId() {
		return inBoundOptionId;
	}

	public PTC_FareBreakdownVO getPTC_FareBreakdownVO() {
		return PTC_FareBreakdownVO;
	}

	public void setPTC_FareBreakdownVO(PTC_FareBreakdownVO PTC_FareBreakdownVO) {
		this.PTC_FareBreakdownVO = PTC_FareBreakdownVO;
	}

	public Date getDepartDate() {
		return departDate;
	}

	public void setDepartDate(Date departDate) {
		this.departDate = departDate;
	}

	public Date getReturnDate() {
		return returnDate;
	}

	public void setReturnDate(Date returnDate) {
		this.returnDate = returnDate;
	}

	public String getDepartAlternateDate() {
		return departAlternateDate;
	}

	public void setDepartAlternateDate(String departAlternateDate) {
		this.departAlternateDate = departAlternateDate;
	}

	public String getReturnAlternateDate() {
		return returnAlternateDate;
	}

	public void setReturnAlternateDate(String returnAlternateDate) {
		this.returnAlternateDate = returnAlternateDate;
	}

	public int getStops() {
		return stops;
	}

	public void setStops(int stops) {
		this.stops = stops;
	}

	public String getBaggageAlertMessageDepart() {
		return baggageAlertMessageDepart;
	}

	public void setBaggageAlertMessageDepart(String baggageAlertMessageDepart) {
		this.baggageAlertMessageDepart = baggageAlertMessageDepart;
	}

	public String getBaggageAlerMessageReturn() {
		return baggageAlerMessageReturn;
	}

	public void setBaggageAlerMessageReturn(String baggageAlerMessageReturn) {
		this.baggageAlerMessageReturn = baggageAlerMessageReturn;
	}

	public IncreasedPriceBreakDownVO getIncreasedPriceBreakDownVO() {
		return increasedPriceBreakDownVO;
	}

	public void setIncreasedPriceBreakDownVO(IncreasedPriceBreakDownVO increasedPriceBreakDownVO) {
		this.increasedPriceBreakDownVO = increasedPriceBreakDownVO;
	}

	public float getIncreasedPriceTotalPriceChange() {
		return increasedPriceTotalPriceChange;
	}

	public void setIncreasedPriceTotalPriceChange(float increasedPriceTotalPriceChange) {
		this.increasedPriceTotalPriceChange = increasedPriceTotalPriceChange;
	}

	public boolean isAirportChange() {
		return airportChange;
	}

	public void setAirportChange(boolean airportChange) {
		this.airportChange = airportChange;
	}

	public boolean isAlternateDate() {
		return alternateDate;
	}

	public void setAlternateDate(boolean alternateDate) {
		this.alternateDate = alternateDate;
	}

	public boolean isDiffArrivalDepartAirport() {
		return diffArrivalDepartAirport;
	}

	public void setDiffArrivalDepartAirport(boolean diffArrivalDepartAirport) {
		this.diffArrivalDepartAirport = diffArrivalDepartAirport;
	}

	public boolean isDiffDepartArrivalAirport() {
		return diffDepartArrivalAirport;
	}

	public void setDiffDepartArrivalAirport(boolean diffDepartArrivalAirport) {
		this.diffDepartArrivalAirport = diffDepartArrivalAirport;
	}

	public boolean isNearByAirport() {
		return nearByAirport;
	}

	public void setNearByAirport(boolean nearByAirport) {
		this.nearByAirport = nearByAirport;
	}

	public boolean isPassportRequired() {
		return passportRequired;
	}

	public void setPassportRequired(boolean passportRequired) {
		this.passportRequired = passportRequired;
	}

	public boolean isPriceChanged() {
		return priceChanged;
	}

	public void setPriceChanged(boolean priceChanged) {
		this.priceChanged = priceChanged;
	}

	public boolean isShowFlexiCROMessage() {
		return showFlexiCROMessage;
	}

	public void setShowFlexiCROMessage(boolean showFlexiCROMessage) {
		this.showFlexiCROMessage = showFlexiCROMessage;
	}

	public boolean isSoldOut() {
		return soldOut;
	}

	public void setSoldOut(boolean soldOut) {
		this.soldOut = soldOut;
	}

	public ArrayList<String> getInBoundOptionIdArray() {
		return inBoundOptionIdArray;
	}

	/**
	 * Every inbound option id given here is also appended to the id list, so a segment that names
	 * several inbound options keeps them all in reply order.
	 */
	public void setInBoundOptionId(String inBoundOptionId) {
		this.inBoundOptionId = inBoundOptionId;
		inBoundOptionIdArray.add(inBoundOptionId);
	}
}

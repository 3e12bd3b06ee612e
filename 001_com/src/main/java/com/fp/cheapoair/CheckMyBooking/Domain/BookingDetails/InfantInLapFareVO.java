/*
 * Holds the fare breakdown for a lap infant as text fields, and can hold several such breakdowns
 * in infantOnLapArray; the accessors only store and return values.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.io.Serializable;
import java.util.ArrayList;

public class InfantInLapFareVO extends DomainBase implements Serializable{

	String BasePrice;
	String Tax;
	String ServiceFees;
	String Disount;
	
	String TaxandFee;
	/**
	 * TotalPrice and TaxandFee are stored as given. Nothing here adds BasePrice, Tax, ServiceFees
	 * or Disount to reach them, so they match those parts only if the caller set them that way.
	 */
	String TotalPrice;
	String insuranceFees;
	
	ArrayList<InfantInLapFareVO> infantOnLapArray;
	
	
	public String getBasePrice() {
		return BasePrice;
	}
	public void setBasePrice(String basePrice) {
		BasePrice = basePrice;
	}
	public String getTaxandFee() {
		return TaxandFee;
	}
	public void setTaxandFee(String taxandFee) {
		TaxandFee = taxandFee;
	}
	public String getTotalPrice() {
		return TotalPrice;
	}
	public void setTotalPrice(String totalPrice) {
		TotalPrice = totalPrice;
	}
	public ArrayList<InfantInLapFareVO> getInfantOnLapArray() {
		return infantOnLapArray;
	}
	public void setInfantOnLapArray(ArrayList<InfantInLapFareVO> infantOnLapArray) {
		this.infantOnLapArray = infantOnLapArray;
	}
	public String getTax() {
		return Tax;
	}
	public void setTax(String tax) {
		Tax = tax;
	}
	public String getServiceFees() {
		return ServiceFees;
	}
	public void setServiceFees(String serviceFees) {
		ServiceFees = serviceFees;
	}
	public String getDisount() {
		return Disount;
	}
	public void setDisount(String disount) {
		Disount = disount;
	}
	public String getInsuranceFees() {
		return insuranceFees;
	}
	public void setInsuranceFees(String insuranceFees) {
		this.insuranceFees = insuranceFees;
	}
	
	
}

/*
 * Holds the fare breakdown for an infant with a seat as text fields, plus a list of such
 * breakdowns in infantOnSeatArray; the accessors only store and return values.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.io.Serializable;
import java.util.ArrayList;

public class InfantOnSeatFareVO extends DomainBase implements Serializable {
	String BasePrice;
	String Tax;
	String ServiceFees;
	String Disount;

	String TaxandFee;
	/**
	 * Stored as given, not computed. For example, setting BasePrice and Tax leaves TotalPrice null
	 * until setTotalPrice is called.
	 */
	String TotalPrice;
	String insuranceFees;

	/**
	 * Null until its setter runs; the same list object is stored and returned, so the caller and
	 * this object share any edits.
	 */
	ArrayList<InfantOnSeatFareVO> infantOnSeatArray;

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

	public ArrayList<InfantOnSeatFareVO> getInfantOnSeatArray() {
		return infantOnSeatArray;
	}

	public void setInfantOnSeatArray(
			ArrayList<InfantOnSeatFareVO> infantOnSeatArray) {
		this.infantOnSeatArray = infantOnSeatArray;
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

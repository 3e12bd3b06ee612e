/*
 * Serializable holder for a set of fare amounts kept as strings, with plain getters and setters
 * and no parsing, validation or arithmetic.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The fields have no access modifier, so code in this package can read or write them directly
 * without going through the accessors.
 */
public class AdultFareVO extends DomainBase implements Serializable {

	String BasePrice;
	String TaxandFee;
	String TotalPrice;
	/**
	 * A list of the same type, so fare entries can nest; the getter returns the stored list, not a
	 * copy.
	 */
	ArrayList<AdultFareVO> adultArray;
	String Tax;
	String ServiceFees;
	String Disount;
	String insuranceFees;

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

	public ArrayList<AdultFareVO> getAdultArray() {
		return adultArray;
	}

	public void setAdultArray(ArrayList<AdultFareVO> adultArray) {
		this.adultArray = adultArray;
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

/*
 * Serializable holder for fare amounts stored as strings, with the same fields as AdultFareVO
 * except that its nested list is named childArray.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.io.Serializable;
import java.util.ArrayList;

public class ChildFareVO extends DomainBase implements Serializable {
	
	 /**
	  * Package-private fields, so classes in this package can bypass the accessors.
	  */
	 String BasePrice;
	 String Tax;
	 String TaxandFee;
	 String TotalPrice;
	 /**
	  * Holds more ChildFareVO objects; it is null until setChildArray is called, and the getter
	  * hands back that same list.
	  */
	 ArrayList<ChildFareVO> childArray;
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
	public ArrayList<ChildFareVO> getChildArray() {
		return childArray;
	}
	public void setChildArray(ArrayList<ChildFareVO> childArray) {
		this.childArray = childArray;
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
	/**
	 * Values are stored as given; a null or empty string passes through unchanged.
	 */
	public void setInsuranceFees(String insuranceFees) {
		this.insuranceFees = insuranceFees;
	}
}

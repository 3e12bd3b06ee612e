/*
 * Holds a senior traveler's fare breakdown as text fields, with seniorArray able to hold several
 * such breakdowns; the accessors only store and return values.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.io.Serializable;
import java.util.ArrayList;

public class SeniorFareVO extends DomainBase implements Serializable{
	String BasePrice;
	String Tax;
	String ServiceFees;
	String Disount;

	/**
	 * TaxandFee and TotalPrice are kept separately from the parts. No method sums BasePrice, Tax,
	 * ServiceFees, Disount or insuranceFees into them.
	 */
	String TaxandFee;
	String TotalPrice;
	String insuranceFees;

	/**
	 * Null until setSeniorArray runs; the list is shared by reference with the caller, not copied.
	 */
	ArrayList<SeniorFareVO> seniorArray;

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

	public ArrayList<SeniorFareVO> getSeniorArray() {
		return seniorArray;
	}

	public void setSeniorArray(ArrayList<SeniorFareVO> seniorArray) {
		this.seniorArray = seniorArray;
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

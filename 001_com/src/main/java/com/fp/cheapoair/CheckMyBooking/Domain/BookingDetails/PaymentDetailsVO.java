/*
 * Groups a booking's payment information: one text field per traveler category and one list of
 * fare objects per category (adult, senior, child, infant on seat, infant in lap). The text fields
 * and the lists are independent. Setting adultArray does not change AdultFare or any other field,
 * and no method counts or totals the lists.
 */
package com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentDetailsVO extends DomainBase implements Serializable{
	String PaymentDetails;
	String AdultFare;
	String SeniorFare;
	String ChildFare;
	String InfantOnSeatFare;
	/**
	 * The lap infant text field is named InantInLapFare, while its matching list is
	 * infantOnLapArray of InfantInLapFareVO, so search for both names when tracing lap infant
	 * data.
	 */
	String InantInLapFare;
	
	/**
	 * Each list is null until its setter runs. Getters hand back the stored list itself, so
	 * callers must handle null, and edits to a returned list reach this object.
	 */
	ArrayList<AdultFareVO> adultArray;
	ArrayList<SeniorFareVO> seniorArray;
	ArrayList<ChildFareVO> childArray;
	ArrayList<InfantOnSeatFareVO> infantOnSeatArray;
	ArrayList<InfantInLapFareVO> infantOnLapArray ;
	public String getPaymentDetails() {
		return PaymentDetails;
	}
	public void setPaymentDetails(String paymentDetails) {
		PaymentDetails = paymentDetails;
	}
	public String getAdultFare() {
		return AdultFare;
	}
	public void setAdultFare(String adultFare) {
		AdultFare = adultFare;
	}
	public String getSeniorFare() {
		return SeniorFare;
	}
	public void setSeniorFare(String seniorFare) {
		SeniorFare = seniorFare;
	}
	public String getChildFare() {
		return ChildFare;
	}
	public void setChildFare(String childFare) {
		ChildFare = childFare;
	}
	public String getInfantOnSeatFare() {
		return InfantOnSeatFare;
	}
	public void setInfantOnSeatFare(String infantOnSeatFare) {
		InfantOnSeatFare = infantOnSeatFare;
	}
	public String getInantInLapFare() {
		return InantInLapFare;
	}
	public void setInantInLapFare(String inantInLapFare) {
		InantInLapFare = inantInLapFare;
	}
	public ArrayList<AdultFareVO> getAdultArray() {
		return adultArray;
	}
	public void setAdultArray(ArrayList<AdultFareVO> adultArray) {
		this.adultArray = adultArray;
	}
	public ArrayList<SeniorFareVO> getSeniorArray() {
		return seniorArray;
	}
	public void setSeniorArray(ArrayList<SeniorFareVO> seniorArray) {
		this.seniorArray = seniorArray;
	}
	public ArrayList<ChildFareVO> getChildArray() {
		return childArray;
	}
	public void setChildArray(ArrayList<ChildFareVO> childArray) {
		this.childArray = childArray;
	}
	public ArrayList<InfantOnSeatFareVO> getInfantOnSeatArray() {
		return infantOnSeatArray;
	}
	public void setInfantOnSeatArray(ArrayList<InfantOnSeatFareVO> infantOnSeatArray) {
		this.infantOnSeatArray = infantOnSeatArray;
	}
	public ArrayList<InfantInLapFareVO> getInfantOnLapArray() {
		return infantOnLapArray;
	}
	public void setInfantOnLapArray(ArrayList<InfantInLapFareVO> infantOnLapArray) {
		this.infantOnLapArray = infantOnLapArray;
	}
	
}

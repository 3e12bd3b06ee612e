/*
 * A serializable price record for one add-on service, keyed by service code, subtype, segment,
 * passenger position and transaction. It carries a base and a total amount as floats, a
 * final-checkout flag, a payment time limit and a carrier string. Values only pass in and out
 * through plain accessors; none is derived or checked here.
 */
package com.belnenia.feature.flight.booking.model.datamodel.paidbaggage;

import java.io.Serializable;

public class DTPriceDetailsForAOS implements Serializable {
	
	int  AOSCode;
	int  AOSSubtype;
	int  segmentOrderId;
	float  totalAmount;
	float  base;
	/**
	 * The accessor pair is isFinalCheckout and setFinalCheckout, following boolean bean naming, so
	 * bean-based tools see a property called finalCheckout.
	 */
	boolean isFinalCheckout;
	int transactionId;
	int paxOrder;
	String paymentTimeLimit;
	String validatinCarrier;
	
	public int getAOSCode() {
		return AOSCode;
	}
	public void setAOSCode(int aOSCode) {
		AOSCode = aOSCode;
	}
	public int getAOSSubtype() {
		return AOSSubtype;
	}
	public void setAOSSubtype(int aOSSubtype) {
		AOSSubtype = aOSSubtype;
	}	
	
	public float getBase() {
		return base;
	}
	public void setBase(float base) {
		this.base = base;
	}
	public int getSegmentOrderId() {
		return segmentOrderId;
	}
	public void setSegmentOrderId(int segmentOrderId) {
		this.segmentOrderId = segmentOrderId;
	}
	
	public float getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(float totalAmount) {
		this.totalAmount = totalAmount;
	}
	
	public int getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(int transactionId) {
		this.transactionId = transactionId;
	}
	public boolean isFinalCheckout() {
		return isFinalCheckout;
	}
	public void setFinalCheckout(boolean isFinalCheckout) {
		this.isFinalCheckout = isFinalCheckout;
	}
	
	public int getPaxOrder() {
		return paxOrder;
	}
	public void setPaxOrder(int paxOrder) {
		this.paxOrder = paxOrder;
	}
	public String getPaymentTimeLimit() {
		return paymentTimeLimit;
	}
	public void setPaymentTimeLimit(String paymentTimeLimit) {
		this.paymentTimeLimit = paymentTimeLimit;
	}

	public String getValidatinCarrier() {
		return validatinCarrier;
	}
	public void setValidatinCarrier(String validatinCarrier) {
		this.validatinCarrier = validatinCarrier;
	}


	@Override
	public Object clone(){
		// Copies all ten fields through the setters into a fresh instance without calling
		// super.clone(). No CloneNotSupportedException can arise, even though the class does not
		// implement Cloneable. The amounts are copied as plain float values.
		DTPriceDetailsForAOS clonedObj = new DTPriceDetailsForAOS();
		clonedObj.setAOSCode(this.AOSCode);
		clonedObj.setAOSSubtype(this.AOSSubtype);
		clonedObj.setSegmentOrderId(this.segmentOrderId);
		clonedObj.setTransactionId(this.transactionId);
		clonedObj.setPaxOrder(this.paxOrder);
		clonedObj.setBase(this.base);
		clonedObj.setTotalAmount(this.totalAmount);
		clonedObj.setFinalCheckout(this.isFinalCheckout);
		clonedObj.setPaymentTimeLimit(paymentTimeLimit);
		clonedObj.setValidatinCarrier(validatinCarrier);
		return clonedObj;
	}
	
	
}

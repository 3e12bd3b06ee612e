/*
 * A serializable record of one baggage choice: a description, a subtype code, a unit count and
 * integer ids tying it to an order, a passenger position, a status and a transaction. The fields
 * are package-private, so classes in this package can read and write them without the setters.
 */
package com.belnenia.feature.flight.booking.model.datamodel.paidbaggage;

import java.io.Serializable;

public class DTBaggageInfo  implements Serializable, Cloneable{

	String baggageInfo;
	String subTypeCode;
	int  orderId;
	int paxOrder;
	int  status;
	int baggageUnit;
	int transactionId;
	
	public String getBaggageInfo() {
		return baggageInfo;
	}
	public void setBaggageInfo(String baggageInfo) {
		this.baggageInfo = baggageInfo;
	}	
	
	public String getSubTypeCode() {
		return subTypeCode;
	}
	public void setSubTypeCode(String subTypeCode) {
		this.subTypeCode = subTypeCode;
	}
	public int getBaggageUnit() {
		return baggageUnit;
	}
	public void setBaggageUnit(int baggageUnit) {
		this.baggageUnit = baggageUnit;
	}
	
	public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	
	public int getPaxOrder() {
		return paxOrder;
	}
	public void setPaxOrder(int paxOrder) {
		this.paxOrder = paxOrder;
	}
	
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	public int getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(int transactionId) {
		this.transactionId = transactionId;
	}
	@Override
	public Object clone() { 
		// The copy is built with the constructor and setters rather than super.clone(), so it
		// throws nothing. The two strings are shared between original and copy, which is harmless
		// because strings are immutable.
		DTBaggageInfo dt=new DTBaggageInfo();
		dt.setBaggageInfo(this.baggageInfo);
		dt.setSubTypeCode(this.subTypeCode);
		dt.setBaggageUnit(this.baggageUnit);
		dt.setOrderId(this.orderId);
		dt.setPaxOrder(this.paxOrder);
		dt.setStatus(this.status);
		dt.setTransactionId(this.transactionId);
		return dt;
	}
}

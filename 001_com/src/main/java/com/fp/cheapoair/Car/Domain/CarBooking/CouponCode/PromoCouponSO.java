/*
 * Serializable holder pairing a coupon code with the contract identifiers it applies to. Values go
 * in and out through plain getters and setters with no validation, so any field stays null until
 * it is set.
 */
package com.fp.cheapoair.Car.Domain.CarBooking.CouponCode;

import java.io.Serializable;

public class PromoCouponSO implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * These fields have package access, so other classes in this package can read or write them
	 * directly without the accessors.
	 */
	String ContractId;
	String ContractLocatorKey;
	String CouponCode;
	
	
		public String getContractId()
	    {
		    return ContractId;
	    }

		public void setContractId(String contractId)
	    {
		    ContractId = contractId;
	    }

		public String getContractLocatorKey()
	    {
		    return ContractLocatorKey;
	    }

		public void setContractLocatorKey(String contractLocatorKey)
	    {
		    ContractLocatorKey = contractLocatorKey;
	    }

		public String getCouponCode()
	    {
		    return CouponCode;
	    }

		public void setCouponCode(String couuponCode)
	    {
		    CouponCode = couuponCode;
	    }
	
	
	
	
	
	
	
	
	
	
}

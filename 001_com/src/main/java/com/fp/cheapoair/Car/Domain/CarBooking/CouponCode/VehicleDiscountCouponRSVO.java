/*
 * Serializable result object for a discount coupon applied to a car contract. It carries the keys
 * that tie the result to a contract and a car, the discount figures and a message, all as raw
 * strings set and read through unchecked accessors. No serialVersionUID is declared, so the JVM
 * derives one from the class shape.
 */
package com.fp.cheapoair.Car.Domain.CarBooking.CouponCode;

import java.io.Serializable;

public class VehicleDiscountCouponRSVO implements Serializable
{

	String DiscountCouponLocatorKey;
	String ContractLocatorKey;
	String CarId;
	String CouponCode;
	/**
	 * The discount amounts are kept as text, so any arithmetic or currency formatting must be done
	 * by the caller after parsing.
	 */
	String AppliedDiscount;
	String TotalDiscount;
	/**
	 * Holds whatever message text the setter receives; nothing here decides whether the coupon
	 * succeeded.
	 */
	String Message;
	
	
	public String getDiscountCouponLocatorKey()
    {
		return DiscountCouponLocatorKey;
    }
	public void setDiscountCouponLocatorKey(String discountCouponLocatorKey)
    {
		DiscountCouponLocatorKey = discountCouponLocatorKey;
    }
	public String getContractLocatorKey()
    {
		return ContractLocatorKey;
    }
	public void setContractLocatorKey(String contractLocatorKey)
    {
		ContractLocatorKey = contractLocatorKey;
    }
	public String getCarId()
    {
		return CarId;
    }
	public void setCarId(String carId)
    {
		CarId = carId;
    }
	public String getCouponCode()
    {
		return CouponCode;
    }
	public void setCouponCode(String couponCode)
    {
		CouponCode = couponCode;
    }
	public String getAppliedDiscount()
    {
		return AppliedDiscount;
    }
	public void setAppliedDiscount(String appliedDiscount)
    {
		AppliedDiscount = appliedDiscount;
    }
	public String getTotalDiscount()
    {
		return TotalDiscount;
    }
	public void setTotalDiscount(String totalDiscount)
    {
		TotalDiscount = totalDiscount;
    }
	public String getMessage()
    {
		return Message;
    }
	public void setMessage(String message)
    {
		Message = message;
    }
	
	
	
	
	
}

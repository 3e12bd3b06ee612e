/*
 * Holds one promo coupon result as strings: a contract id, a response key and discount value, and
 * a message with error code and error node, none of them checked or parsed here.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.PromoCode;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class PromoCouponDetailsVO extends DomainBase {
	/**
	 * Fields are package-private and capitalised, so setters assign without this and same-package
	 * code can set them directly.
	 */
	String ContractId;
	public String getContractId() {
		return ContractId;
	}
	public void setContractId(String contractId) {
		ContractId = contractId;
	}
	public String getDiscountResponseKey() {
		return DiscountResponseKey;
	}
	public void setDiscountResponseKey(String discountResponseKey) {
		DiscountResponseKey = discountResponseKey;
	}
	public String getDiscount() {
		return Discount;
	}
	public void setDiscount(String discount) {
		Discount = discount;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public String getErrorCode() {
		return ErrorCode;
	}
	public void setErrorCode(String errorCode) {
		ErrorCode = errorCode;
	}
	public String getErrorNode() {
		return ErrorNode;
	}
	public void setErrorNode(String errorNode) {
		ErrorNode = errorNode;
	}
	String DiscountResponseKey;
	String Discount;
	String Message;
	String ErrorCode;
	String ErrorNode;
}

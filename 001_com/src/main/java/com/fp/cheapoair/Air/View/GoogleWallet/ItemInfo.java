/*
 * Holds the price breakdown for one wallet purchase as text amounts plus a product type. The
 * checkout fragment fills it and passes it to the WalletUtil masked and full wallet request
 * builders. Each field is exposed directly and through a plain getter and setter.
 */
package com.fp.cheapoair.Air.View.GoogleWallet;

public class ItemInfo {
	/**
	 * Product type values; the hotel checkout always sets PRODUCT_TYPE_HOTEL before building a
	 * request.
	 */
	public static String PRODUCT_TYPE_AIR = "AIR";
	public static String PRODUCT_TYPE_HOTEL = "HOTEL";
	public static String PRODUCT_TYPE_CAR = "CAR";

	public String description;
	public String  totalTravleAssitAmount;
	public String totalInsuranceAmount;
	/**
	 * In the hotel flow, the amounts below are stored already formatted with two decimals and a
	 * dot separator, for example "12.50".
	 */
	public String totalPrice;
	public String basePrice;
	public String discount;
	public String taxNfee;
	public String transactionFee;
	/**
	 * In the hotel flow, this holds "Base Price of Hotel " plus the hotel name, or "Base Price"
	 * when the name cannot be read.
	 */
	public String basepriceDescription;
	public String productType;
	
	public String getProductType() {
		return productType;
	}
	
	public void setProductType(String productType) {
		this.productType = productType;
	}
	
	public String getTransactionFee() {
		return transactionFee;
	}
	public void setTransactionFee(String transactionFee) {
		this.transactionFee = transactionFee;
	}
	
	public String getBasepriceDescription() {
		return basepriceDescription;
	}

	public void setBasepriceDescription(String basepriceDescription) {
		this.basepriceDescription = basepriceDescription;
	}
	
	
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getBasePrice() {
		return basePrice;
	}
	public void setBasePrice(String basePrice) {
		this.basePrice = basePrice;
	}
	public String getTaxNfee() {
		return taxNfee;
	}
	public void setTaxNfee(String taxNfee) {
		this.taxNfee = taxNfee;
	}
	
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	
	public String getTotalTravleAssitAmount() {
		return totalTravleAssitAmount;
	}
	public void setTotalTravleAssitAmount(String totalTravleAssitAmount) {
		this.totalTravleAssitAmount = totalTravleAssitAmount;
	}
	public String getTotalInsuranceAmount() {
		return totalInsuranceAmount;
	}
	public void setTotalInsuranceAmount(String totalInsuranceAmount) {
		this.totalInsuranceAmount = totalInsuranceAmount;
	}
	
	
}

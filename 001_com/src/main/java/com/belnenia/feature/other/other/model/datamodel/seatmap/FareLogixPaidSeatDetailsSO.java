/*
 * Serializable description of one paid seat service offer: service and reason codes, booking
 * instructions, equipment details, integer prices, a currency code and a decimal count. Each
 * accessor reads or writes exactly one field as given, with no validation, conversion or null
 * check. Nothing in the class links one field to another.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class FareLogixPaidSeatDetailsSO implements Serializable {
	
	String ServiceCode;
	/**
	 * BasePrice, TaxPrice and TotalPrice are int and are stored independently. Setting BasePrice
	 * or TaxPrice leaves TotalPrice unchanged, so callers must keep the three consistent
	 * themselves.
	 */
	int BasePrice;
	String ServiceMethod;
	String ServiceSubCode;
	String ServiceReasonCode;
	String AttributesCode;
	String Description;
	String BookingInstructionsText;
	String ServiceSource;
	String EquipmentCode; 
	String ServiceType;
	String AOSType;
	String Type;
	String TaxDesignator;
	/**
	 * AutoConfirm and InstantPurchase are strings rather than booleans, so callers compare their
	 * text; both are null until set.
	 */
	String AutoConfirm;
	String EquipmentName ;
	String InstantPurchase;
	int TaxPrice; 
	int TotalPrice ; 
	String EquipmentAircraftType ;
	/**
	 * CurrencyCode has a getter but no setter, so it stays null unless code in this package
	 * assigns it or deserialization restores it.
	 */
	String CurrencyCode;
	/**
	 * Kept beside the integer prices; no method in this class applies it to them or reads them
	 * through it.
	 */
	int numberOfDecimals;
	String BookingInstructionsMethod;
	String BookingInstructionsSSRCode;
	
	public String getAOSType() {
		return AOSType;
	}
	public void setAOSType(String aOSType) {
		AOSType = aOSType;
	}
	public String getAttributesCode() {
		return AttributesCode;
	}
	public void setAttributesCode(String attributesCode) {
		AttributesCode = attributesCode;
	}
	public String getAutoConfirm() {
		return AutoConfirm;
	}
	public void setAutoConfirm(String autoConfirm) {
		AutoConfirm = autoConfirm;
	}
	/**
	 * Returns the stored int, which defaults to 0 when never set.
	 */
	public int getBasePrice() {
		return BasePrice;
	}
	public void setBasePrice(int basePrice) {
		BasePrice = basePrice;
	}
	public String getBookingInstructionsMethod() {
		return BookingInstructionsMethod;
	}
	public void setBookingInstructionsMethod(String bookingInstructionsMethod) {
		BookingInstructionsMethod = bookingInstructionsMethod;
	}
	public String getBookingInstructionsSSRCode() {
		return BookingInstructionsSSRCode;
	}
	public void setBookingInstructionsSSRCode(String bookingInstructionsSSRCode) {
		BookingInstructionsSSRCode = bookingInstructionsSSRCode;
	}
	public String getBookingInstructionsText() {
		return BookingInstructionsText;
	}
	public void setBookingInstructionsText(String bookingInstructionsText) {
		BookingInstructionsText = bookingInstructionsText;
	}
	public String getCurrencyCode() {
		return CurrencyCode;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getEquipmentAircraftType() {
		return EquipmentAircraftType;
	}
	public void setEquipmentAircraftType(String equipmentAircraftType) {
		EquipmentAircraftType = equipmentAircraftType;
	}
	public String getEquipmentCode() {
		return EquipmentCode;
	}
	public void setEquipmentCode(String equipmentCode) {
		EquipmentCode = equipmentCode;
	}
	public String getEquipmentName() {
		return EquipmentName;
	}
	public void setEquipmentName(String equipmentName) {
		EquipmentName = equipmentName;
	}
	public String getInstantPurchase() {
		return InstantPurchase;
	}
	public void setInstantPurchase(String instantPurchase) {
		InstantPurchase = instantPurchase;
	}
	public String getServiceCode() {
		return ServiceCode;
	}
	public void setServiceCode(String serviceCode) {
		ServiceCode = serviceCode;
	}
	public String getServiceMethod() {
		return ServiceMethod;
	}
	public void setServiceMethod(String serviceMethod) {
		ServiceMethod = serviceMethod;
	}
	public String getServiceReasonCode() {
		return ServiceReasonCode;
	}
	public void setServiceReasonCode(String serviceReasonCode) {
		ServiceReasonCode = serviceReasonCode;
	}
	public String getServiceSource() {
		return ServiceSource;
	}
	public void setServiceSource(String serviceSource) {
		ServiceSource = serviceSource;
	}
	public String getServiceSubCode() {
		return ServiceSubCode;
	}
	public void setServiceSubCode(String serviceSubCode) {
		ServiceSubCode = serviceSubCode;
	}
	public String getServiceType() {
		return ServiceType;
	}
	public void setServiceType(String serviceType) {
		ServiceType = serviceType;
	}
	public String getTaxDesignator() {
		return TaxDesignator;
	}
	public void setTaxDesignator(String taxDesignator) {
		TaxDesignator = taxDesignator;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public int getNumberOfDecimals() {
		return numberOfDecimals;
	}
	public void setNumberOfDecimals(int numberOfDecimals) {
		this.numberOfDecimals = numberOfDecimals;
	}
	public int getTaxPrice() {
		return TaxPrice;
	}
	public void setTaxPrice(int taxPrice) {
		TaxPrice = taxPrice;
	}
	/**
	 * Returns the stored value as last set, not a sum of base and tax prices.
	 */
	public int getTotalPrice() {
		return TotalPrice;
	}
	public void setTotalPrice(int totalPrice) {
		TotalPrice = totalPrice;
	}
	
	
}

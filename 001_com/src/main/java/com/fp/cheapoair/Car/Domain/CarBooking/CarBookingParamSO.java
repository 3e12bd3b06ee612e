/*
 * Collects the data a car booking request carries in one process-wide instance reached through
 * getInstance. This covers locator keys, car id, client details, coupon, newsletter and insurance
 * flags, the billing, payment, driver and special-equipment objects, price totals and display
 * names. Code that fills in parts of the booking shares that instance, so a value set by one
 * caller is seen by every later reader until it is overwritten. testFill instead builds a separate
 * object filled with fixed sample data plus the three keys passed in. No method computes or checks
 * a value; each setter stores its argument as given.
 */
package com.fp.cheapoair.Car.Domain.CarBooking;

import java.io.Serializable;
import java.util.ArrayList;

public class CarBookingParamSO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * These fields have capitalised names while the setter parameters use camel case, so the
	 * setters assign without "this.", as in ContractLocatorKey = contractLocatorKey. Java is
	 * case-sensitive, so the two names are distinct.
	 */
	String ContractLocatorKey;
	String CarId;
	String ParentGuid;
	String ClientIPAdress;
	String CouponCode;
	String DiscountCouponLocatorKey;
	String LocationDetailsLocatorKey;
	boolean SignupClientForNewsletter;
	boolean IsInsuranceRequired;
	// CarBookingBillingDetailsVO
	CarBookingBillingDetailsVO carBookingBillingDetails;
	// CarBookingPaymentDetailsVO
	CarBookingPaymentDetailsVO carBookingPaymentDetails;
	/**
	 * The three totals are stored independently and default to 0. Nothing in this class derives
	 * totalAmountPayable from totalProductPrice, totalInsurance or totalDiscount.
	 */
	float totalProductPrice, totalInsurance,totalAmountPayable;
	String AffiliateCode;
	ArrayList<CarBookingSpecialEquipmentVO> carBookingSpecialEquipments;
	DriverDetailVO carBookingDriverDetails;
	String carTypeName;
	String entry_point_forCars;
	String carCompanyName;
	/**
	 * Backs getInstance. As a static field it is not written when an object is serialized, so
	 * deserializing produces a new object separate from the shared instance.
	 */
	private static CarBookingParamSO carBookingParamSO = null;
	/**
	 * Held as a string, unlike the float totals beside it, so combining it with them needs a parse
	 * first.
	 */
	String totalDiscount;
	private boolean googleWalletBooking;

	public boolean isGoogleWalletBooking() {
		return googleWalletBooking;
	}

	public void setGoogleWalletBooking(boolean googleWalletBooking) {
		this.googleWalletBooking = googleWalletBooking;
	}

	public float getTotalAmountPayable() {
		return totalAmountPayable;
	}

	public void setTotalAmountPayable(float totalAmountPayable) {
		this.totalAmountPayable = totalAmountPayable;
	}

	public String getTotalDiscount() {
		return totalDiscount;
	}

	public void setTotalDiscount(String totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	public String getCarCompanyName() {
		return carCompanyName;
	}

	public void setCarCompanyName(String carCompanyName) {
		this.carCompanyName = carCompanyName;
	}

	public String getEntry_point_forCars() {
		return entry_point_forCars;
	}

	public void setEntry_point_forCars(String entry_point_forCars) {
		this.entry_point_forCars = entry_point_forCars;
	}

	/**
	 * Private, so code outside this class gets instances only through getInstance or testFill.
	 */
	private CarBookingParamSO() {

	}

	/**
	 * Creates the instance on the first call and returns the same one afterwards. Nothing here
	 * resets it, so values from an earlier booking stay until each field is overwritten.
	 */
	public static CarBookingParamSO getInstance() {
		if (carBookingParamSO == null) {
			carBookingParamSO = new CarBookingParamSO();
		}

		return carBookingParamSO;
	}

	public ArrayList<CarBookingSpecialEquipmentVO> getCarBookingSpecialEquipments() {
		return carBookingSpecialEquipments;
	}

	public void setCarBookingSpecialEquipments(
			ArrayList<CarBookingSpecialEquipmentVO> carBookingSpecialEquipments) {
		this.carBookingSpecialEquipments = carBookingSpecialEquipments;
	}

	public DriverDetailVO getCarBookingDriverDetails() {
		return carBookingDriverDetails;
	}

	public void setCarBookingDriverDetails(
			DriverDetailVO carBookingDriverDetails) {
		this.carBookingDriverDetails = carBookingDriverDetails;
	}

	public CarBookingPaymentDetailsVO getCarBookingPaymentDetails() {
		return carBookingPaymentDetails;
	}

	public void setCarBookingPaymentDetails(
			CarBookingPaymentDetailsVO carBookingPaymentDetails) {
		this.carBookingPaymentDetails = carBookingPaymentDetails;
	}

	public CarBookingBillingDetailsVO getCarBookingBillingDetails() {
		return carBookingBillingDetails;
	}

	public void setCarBookingBillingDetails(
			CarBookingBillingDetailsVO carBookingBillingDetails) {
		this.carBookingBillingDetails = carBookingBillingDetails;
	}

	public String getContractLocatorKey() {
		return ContractLocatorKey;
	}

	public void setContractLocatorKey(String contractLocatorKey) {
		ContractLocatorKey = contractLocatorKey;
	}

	public String getCarId() {
		return CarId;
	}

	public void setCarId(String carId) {
		CarId = carId;
	}

	public String getParentGuid() {
		return ParentGuid;
	}

	public void setParentGuid(String parentGuid) {
		ParentGuid = parentGuid;
	}

	public String getClientIPAdress() {
		return ClientIPAdress;
	}

	public void setClientIPAdress(String clientIPAdress) {
		ClientIPAdress = clientIPAdress;
	}

	public String getCouponCode() {
		return CouponCode;
	}

	public void setCouponCode(String couponCode) {
		CouponCode = couponCode;
	}

	public String getDiscountCouponLocatorKey() {
		return DiscountCouponLocatorKey;
	}

	public void setDiscountCouponLocatorKey(String discountCouponLocatorKey) {
		DiscountCouponLocatorKey = discountCouponLocatorKey;
	}

	public String getLocationDetailsLocatorKey() {
		return LocationDetailsLocatorKey;
	}

	public void setLocationDetailsLocatorKey(String locationDetailsLocatorKey) {
		LocationDetailsLocatorKey = locationDetailsLocatorKey;
	}

	public boolean isSignupClientForNewsletter() {
		return SignupClientForNewsletter;
	}

	public void setSignupClientForNewsletter(boolean signupClientForNewsletter) {
		SignupClientForNewsletter = signupClientForNewsletter;
	}

	public boolean isIsInsuranceRequired() {
		return IsInsuranceRequired;
	}

	public void setIsInsuranceRequired(boolean isInsuranceRequired) {
		IsInsuranceRequired = isInsuranceRequired;
	}

	public String getAffiliateCode() {
		return AffiliateCode;
	}

	public void setAffiliateCode(String affiliateCode) {
		AffiliateCode = affiliateCode;
	}

	public String getCarTypeName() {
		return carTypeName;
	}

	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}

	public float getTotalProductPrice() {
		return totalProductPrice;
	}

	public void setTotalProductPrice(float totalProductPrice) {
		this.totalProductPrice = totalProductPrice;
	}

	public void setTotalInsurance(float totalInsurance) {
		this.totalInsurance = totalInsurance;
	}

	public float getTotalInsurance() {
		return totalInsurance;
	}

	/**
	 * Builds a new object with the private constructor rather than using the shared one, so the
	 * instance returned by getInstance is not changed.
	 */
	public static CarBookingParamSO testFill(String carID, String ContractLocatorKey, String LocationDetailsLocatorKey) {
		CarBookingParamSO carBookingParamSO = new CarBookingParamSO();
		DriverDetailVO carBookingDriverDetails = new DriverDetailVO();
		CarBookingPaymentDetailsVO carBookingPaymentDetails = new CarBookingPaymentDetailsVO();
		CarBookingBillingDetailsVO carBookingBillingDetails = new CarBookingBillingDetailsVO();
        // Capacity 1 fits the single equipment entry added below; the list still grows if more
        // entries are added.
        ArrayList<CarBookingSpecialEquipmentVO> carBookingSpecialEquipments = new ArrayList<CarBookingSpecialEquipmentVO> (1);
        CarBookingSpecialEquipmentVO carBookingSpecialEquipment = new CarBookingSpecialEquipmentVO();

        carBookingDriverDetails.setContactNumber("2125550100");
        carBookingDriverDetails.setCountry("US");
        carBookingDriverDetails.setDOB("1977-11-29T00:00:00");
        carBookingDriverDetails.setEmail("tester@mail.example");
        carBookingDriverDetails.setFirstName("Sam");
        carBookingDriverDetails.setLastName("Tester");
        carBookingDriverDetails.setMiddleName("Lee");
        carBookingDriverDetails.setTitle("Mr");
        
        carBookingPaymentDetails.setCardHolder("Sam Tester");
        // An empty string is passed here rather than null, and the same is done for the second
        // address line below.
        carBookingPaymentDetails.setCardName("");
        carBookingPaymentDetails.setCardNumber("4222222222222");
        carBookingPaymentDetails.setCardType("VI");
        carBookingPaymentDetails.setExpirationDate("1/2014");
        carBookingPaymentDetails.setIsBookingCCD("false");
        carBookingPaymentDetails.setVerificationNumber("123");
       
        carBookingBillingDetails.setAddressLine1("123 main street");
        carBookingBillingDetails.setAddressLine2("");
        carBookingBillingDetails.setBillingPhone("2125550100");
        carBookingBillingDetails.setCityName("new york");
        carBookingBillingDetails.setContactPhone("2125550100");
        carBookingBillingDetails.setCountryCode("US");
        carBookingBillingDetails.setEmail("tester@mail.example");
        carBookingBillingDetails.setMobilePhone("2125550100");
        carBookingBillingDetails.setStateCode("NY");
        carBookingBillingDetails.setZipCode("10001");
        
        carBookingSpecialEquipment.setCharges("0");
        carBookingSpecialEquipment.setCode("CSI");
        carBookingSpecialEquipment.setDescription("CHILD SEAT/INFANT");
        carBookingSpecialEquipment.setID("1");
        carBookingSpecialEquipment.setIsIncluded(false);
        carBookingSpecialEquipment.setIsTaxIncluded(false);
        carBookingSpecialEquipments.add(carBookingSpecialEquipment);
		
		// Only carID, ContractLocatorKey and LocationDetailsLocatorKey come from the caller.
		// Affiliate code, coupon code, discount coupon key and parent guid are set to null
		// explicitly, and the insurance and newsletter flags to false.
		carBookingParamSO.setCarId(carID);
		carBookingParamSO.setClientIPAdress("192.0.0.1");
		carBookingParamSO.setAffiliateCode(null);
		carBookingParamSO.setContractLocatorKey(ContractLocatorKey);
		carBookingParamSO.setCouponCode(null);
		carBookingParamSO.setDiscountCouponLocatorKey(null);
		carBookingParamSO.setIsInsuranceRequired(false);
		carBookingParamSO.setLocationDetailsLocatorKey(LocationDetailsLocatorKey);
		carBookingParamSO.setParentGuid(null);
		carBookingParamSO.setSignupClientForNewsletter(false);
		// The four nested objects are attached by reference, so changes made to them later through
		// the getters show up in the returned object.
		carBookingParamSO.setCarBookingBillingDetails(carBookingBillingDetails);
		carBookingParamSO.setCarBookingDriverDetails(carBookingDriverDetails);
		carBookingParamSO.setCarBookingPaymentDetails(carBookingPaymentDetails);
		carBookingParamSO.setCarBookingSpecialEquipments(carBookingSpecialEquipments);

		// The totals, the discount, the names, the entry point and the wallet flag are never set
		// here, so they keep their defaults of 0, null and false.
		return carBookingParamSO;
	}

}

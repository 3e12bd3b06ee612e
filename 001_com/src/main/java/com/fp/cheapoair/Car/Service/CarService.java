/*
 * Builds SOAP XML request bodies for four car-rental operations: availability search, rate and
 * location details, coupon discount and reservation. Each method copies values from its input
 * objects into a string of XML elements, sets a SOAPAction header that names the remote operation,
 * and hands the request to a post method inherited from AbstractService, returning that method's
 * String result. The class has no fields, so calls share no state and can run in any order. A new
 * HttpRequest is built on every call.
 */
package com.fp.cheapoair.Car.Service;

import android.content.Context;

import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpRequest;
import com.fp.cheapoair.Base.Service.LocationAutoSuggest.LocationSelectionScreenSO;
import com.fp.cheapoair.Car.Domain.AvailableCar.AvailableCarScreenSO;
import com.fp.cheapoair.Car.Domain.CarBooking.CarBookingParamSO;
import com.fp.cheapoair.Car.Domain.CarBooking.CarBookingSpecialEquipmentVO;
import com.fp.cheapoair.Car.Domain.CarDetails.CarDetailsSO;

/**
 * Holds no state of its own. Each method builds one complete request and returns the raw response
 * string for the caller to parse.
 */
public class CarService extends AbstractService {




	
	/**
	 * Builds a VehicleAvailabilityRQ from the pickup and drop-off locations, dates and optional
	 * filters. Both location objects and their source types must be non-null, or the
	 * equalsIgnoreCase calls throw a NullPointerException.
	 */
	public String SearchAvailableCars(Context mContext,AvailableCarScreenSO availableCarScreenSO){
		
		HttpRequest myrequest =new HttpRequest();
		
		LocationSelectionScreenSO pickupCarLocationSelectionScreenSO = availableCarScreenSO.getPickup_carlocationSO();
		
		LocationSelectionScreenSO dropoffCarLocationSelectionScreenSO = availableCarScreenSO.getDropOff_carlocationSO();
		
		
		// The XML is built by plain string concatenation, so element order here is the order sent.
		// Pickup comes first, then drop-off, then dates, then filters.
		String requestParamString="<tem:VehicleAvailabilityRQ><tem:SoapBody><car:PickUpLocation>";
		
		// Source types are matched case-insensitively. For example, "air_locations" maps to
		// AIR_LOCATIONS, "ZIP_CODES" or "zipcode" map to ZIPCODE, and any other value, such as
		// "HOTEL", falls through to HOTEL_LOCATIONS. IsAirportLocation is written as true in all
		// three branches.
		if (pickupCarLocationSelectionScreenSO.getSourcetype()
				.equalsIgnoreCase("AIR_LOCATIONS")) {
			
			
			requestParamString += "<car:LocationCode>"+pickupCarLocationSelectionScreenSO.getLocationCode()+"</car:LocationCode>";
			
			requestParamString += "<car:IsAirportLocation>"+"true"+"</car:IsAirportLocation>";
			
			requestParamString += "<car:SearchLocationSourceType>"+"AIR_LOCATIONS"+"</car:SearchLocationSourceType>";
			
		}
		else if(pickupCarLocationSelectionScreenSO.getSourcetype()
				.equalsIgnoreCase("ZIPCODE") || pickupCarLocationSelectionScreenSO.getSourcetype().equalsIgnoreCase("ZIP_CODES"))
		{
			requestParamString += "<car:LocationCode>"+pickupCarLocationSelectionScreenSO.getLocationCode()+"</car:LocationCode>";
			
			requestParamString += "<car:IsAirportLocation>"+"true"+"</car:IsAirportLocation>";
			
			requestParamString += "<car:SearchLocationSourceType>"+"ZIPCODE"+"</car:SearchLocationSourceType>";

		}
		else {
			
			requestParamString += "<car:LocationCode>"+pickupCarLocationSelectionScreenSO.getLocationCode()+"</car:LocationCode>";
			
			requestParamString += "<car:IsAirportLocation>"+"true"+"</car:IsAirportLocation>";
			
			requestParamString += "<car:SearchLocationSourceType>"+"HOTEL_LOCATIONS"+"</car:SearchLocationSourceType>";
		}
		// Closes the pickup block and opens the drop-off block, so the pickup fields must be
		// complete before this point.
		requestParamString += "</car:PickUpLocation><car:DropOffLocation>";
		
		
		// Drop-off applies the same mapping as pickup but independently, so a search can mix an
		// airport pickup with a ZIP code drop-off.
		if (dropoffCarLocationSelectionScreenSO.getSourcetype()
				.equalsIgnoreCase("AIR_LOCATIONS")) {
			
			
			requestParamString += "<car:LocationCode>"+dropoffCarLocationSelectionScreenSO.getLocationCode()+"</car:LocationCode>";
			
			requestParamString += "<car:IsAirportLocation>"+"true"+"</car:IsAirportLocation>";
			
			requestParamString += "<car:SearchLocationSourceType>"+"AIR_LOCATIONS"+"</car:SearchLocationSourceType>";
			
		}
		else if(dropoffCarLocationSelectionScreenSO.getSourcetype()
				.equalsIgnoreCase("ZIPCODE") || dropoffCarLocationSelectionScreenSO.getSourcetype().equalsIgnoreCase("ZIP_CODES"))
		{
			requestParamString += "<car:LocationCode>"+dropoffCarLocationSelectionScreenSO.getLocationCode()+"</car:LocationCode>";
			
			requestParamString += "<car:IsAirportLocation>"+"true"+"</car:IsAirportLocation>";
			
			requestParamString += "<car:SearchLocationSourceType>"+"ZIPCODE"+"</car:SearchLocationSourceType>";

		}
		else {
			
			requestParamString += "<car:LocationCode>"+dropoffCarLocationSelectionScreenSO.getLocationCode()+"</car:LocationCode>";
			
			requestParamString += "<car:IsAirportLocation>"+"true"+"</car:IsAirportLocation>";
			
			requestParamString += "<car:SearchLocationSourceType>"+"HOTEL_LOCATIONS"+"</car:SearchLocationSourceType>";
		}
		
		
		// Rental dates go into their own VehRentalDateTime wrapper after both location blocks.
		requestParamString += "</car:DropOffLocation><car:VehRentalDateTime>";
		
		// Date-time values are inserted exactly as the getters return them, with no formatting
		// here. A null getter result becomes the text "null" through string concatenation.
		requestParamString += "<car:PickUpDateTime>"+availableCarScreenSO.getPickup_dateTime()+"</car:PickUpDateTime>";
		requestParamString += "<car:DropOffDateTime>"+availableCarScreenSO.getDropOff_dateTime()+"</car:DropOffDateTime>";
		requestParamString += "</car:VehRentalDateTime>";
		
		// Vendor is optional. The element is left out entirely when the value is null or empty
		// rather than sent blank.
		if(availableCarScreenSO.getCarVendor() != null && availableCarScreenSO.getCarVendor().length() > 0 )
		requestParamString += "<car:Vendor>"+availableCarScreenSO.getCarVendor()+"</car:Vendor>";
		
		
		// Vehicle type follows the same rule as vendor: it is written only when it is non-null and
		// non-empty.
		if(availableCarScreenSO.getVehicalType() != null && availableCarScreenSO.getVehicalType().length() > 0 )
		requestParamString += "<car:VehicleType>"+availableCarScreenSO.getVehicalType()+"</car:VehicleType>";
		
		
		// Driver age is always sent as 18, whatever the screen object holds.
		requestParamString += "<car:DriverAge>"+"18"+"</car:DriverAge>";
		
		
		// Insurance is always requested in availability searches. getCarDetails sends the same
		// flag.
		requestParamString += "<car:IsInsuranceRequired>"+"true"+"</car:IsInsuranceRequired>";
		

		// A second, body-level SearchLocationSourceType is derived from the pickup location only.
		// The drop-off source type never affects this element.
		if (pickupCarLocationSelectionScreenSO.getSourcetype()
				.equalsIgnoreCase("AIR_LOCATIONS")) {
			
			
			requestParamString += "<car:SearchLocationSourceType>"+"AIR_LOCATIONS"+"</car:SearchLocationSourceType>";
			
			
		}
		else if(pickupCarLocationSelectionScreenSO.getSourcetype()
				.equalsIgnoreCase("ZIPCODE") || pickupCarLocationSelectionScreenSO.getSourcetype().equalsIgnoreCase("ZIP_CODES"))
		{
			
			requestParamString += "<car:SearchLocationSourceType>"+"ZIPCODE"+"</car:SearchLocationSourceType>";

		}
		else {
			
			requestParamString += "<car:SearchLocationSourceType>"+"HOTEL_LOCATIONS"+"</car:SearchLocationSourceType>";
		}
		// Closes the body and request elements opened at the start of the method.
		requestParamString += "</tem:SoapBody></tem:VehicleAvailabilityRQ>";
		myrequest.addRequestParams(requestParamString);			
		// The SOAPAction header selects the GetVehicleAvailabilityV2 operation on the car gateway.
		myrequest.addHeaderValue("SOAPAction", "http://tempuri.org/ICarGateway/GetVehicleAvailabilityV2");
		// Passes the application context rather than the caller's context, so the post does not
		// hold on to an activity.
		return postHttpRequestToCarService(myrequest,mContext.getApplicationContext());
	}






	/**
	 * Requests rate and location details for one car. It needs the contract locator key from a
	 * prior search and the ID from the attached rate object, which must be non-null.
	 */
	public String getCarDetails(Context mContext,
			CarDetailsSO carDetailsSO) {
		
		HttpRequest myrequest =new HttpRequest();
		// Writes a fixed three-element body: contract key, car ID, and an insurance flag that is
		// always true.
		String requestParamString="<tem:VehicleLocationAndRateDetailsRQ><tem:SoapBody><car:ContractLocatorKey>"+carDetailsSO.getContractLocatorKey()+"</car:ContractLocatorKey><car:CarId>"+carDetailsSO.getRateVO().getID()+"</car:CarId><car:IsInsuranceRequired>true</car:IsInsuranceRequired></tem:SoapBody></tem:VehicleLocationAndRateDetailsRQ>";
		myrequest.addRequestParams(requestParamString);			
		myrequest.addHeaderValue("SOAPAction", "http://tempuri.org/ICarGateway/GetVehicleLocationAndRateDetails");
		// Uses the same car-service post method as SearchAvailableCars.
		return postHttpRequestToCarService(myrequest,mContext.getApplicationContext());
	
	}






	/**
	 * Asks the booking gateway for a discount. The three strings are inserted as given, and a null
	 * becomes the text "null".
	 */
	public String applyCouponCode(Context mContext, String contractLocatorKey,
			String CarID, String couponCode) {
		
		HttpRequest myrequest =new HttpRequest();
		String requestParamString="<tem:VehicleDiscountCouponRQ><tem:SoapBody><car:ContractLocatorKey>"+contractLocatorKey+"</car:ContractLocatorKey><car:CarId>"+CarID+"</car:CarId><car:CouponCode>"+couponCode+"</car:CouponCode></tem:SoapBody></tem:VehicleDiscountCouponRQ>";
		myrequest.addRequestParams(requestParamString);			
		myrequest.addHeaderValue("SOAPAction", "http://tempuri.org/ICarBookingGateway/GetVehicleDiscount");
		// Unlike search and details, this goes through the booking-service post method, matching
		// the ICarBookingGateway action above.
		return postHttpRequestToCarBookingService(myrequest,mContext.getApplicationContext());
		
	}






	/**
	 * Builds a VehicleReservationRQ with driver, payment, billing, extras and optional coupon
	 * data. The driver, payment and billing detail objects must be non-null, since their getters
	 * are called without checks.
	 */
	public String bookCar(Context mContext, CarBookingParamSO carBookingParamSO) {
	
		
		HttpRequest myrequest =new HttpRequest();
		
			// A StringBuilder collects the many fragments, since this body is much longer than the
			// others.
			StringBuilder requestParamStringBuilder = new StringBuilder();
			
			requestParamStringBuilder.append("<tem:VehicleReservationRQ><tem:SoapBody><car:ContractLocatorKey>");
			
			requestParamStringBuilder.append(carBookingParamSO.getContractLocatorKey()).append("</car:ContractLocatorKey><car:CarId>");
			
			requestParamStringBuilder.append(carBookingParamSO.getCarId()).append("</car:CarId><car:IsInsuranceRequired>");
			
			// StringBuilder appends a boolean as "true" or "false", which is the form the element
			// carries.
			requestParamStringBuilder.append(carBookingParamSO.isIsInsuranceRequired()).append("</car:IsInsuranceRequired>");
			
			requestParamStringBuilder.append("<car:DriverDetails>");
			
			// Title falls back to "--" when null, so the Title element is always present.
			if(carBookingParamSO.getCarBookingDriverDetails().getTitle() != null)
				requestParamStringBuilder.append("<car:Title>").append(carBookingParamSO.getCarBookingDriverDetails().getTitle()).append("</car:Title>");
			else
				requestParamStringBuilder.append("<car:Title>").append("--").append("</car:Title>");
			
			// First, middle and last name and DOB are written unconditionally. A null value is
			// appended as the text "null".
			requestParamStringBuilder.append("<car:FirstName>").append(carBookingParamSO.getCarBookingDriverDetails().getFirstName()).append("</car:FirstName>");
			
			requestParamStringBuilder.append("<car:MiddleName>").append(carBookingParamSO.getCarBookingDriverDetails().getMiddleName()).append("</car:MiddleName>");
			
			requestParamStringBuilder.append("<car:LastName>").append(carBookingParamSO.getCarBookingDriverDetails().getLastName()).append("</car:LastName>");
			
			requestParamStringBuilder.append("<car:DOB>").append(carBookingParamSO.getCarBookingDriverDetails().getDOB()).append("</car:DOB>");
			
			// Country, email and contact number are dropped entirely when null. Unlike the
			// affiliate code below, an empty string is still written.
			if(carBookingParamSO.getCarBookingDriverDetails().getCountry() != null)
				requestParamStringBuilder.append("<car:Country>").append(carBookingParamSO.getCarBookingDriverDetails().getCountry()).append("</car:Country>");
			
			if(carBookingParamSO.getCarBookingDriverDetails().getEmail() != null)
				requestParamStringBuilder.append("<car:Email>").append(carBookingParamSO.getCarBookingDriverDetails().getEmail()).append("</car:Email>");
			
			if(carBookingParamSO.getCarBookingDriverDetails().getContactNumber() != null)
				requestParamStringBuilder.append("<car:ContactNumber>").append(carBookingParamSO.getCarBookingDriverDetails().getContactNumber()).append("</car:ContactNumber>");
			
			// Closes driver details and opens payment details, so the driver block must end before
			// any payment element.
			requestParamStringBuilder.append("</car:DriverDetails><car:PaymentDetails>");
			
			// Every payment field is written unconditionally, in this fixed order.
			requestParamStringBuilder.append("<car:CardType>").append(carBookingParamSO.getCarBookingPaymentDetails().getCardType()).append("</car:CardType>");
			
			requestParamStringBuilder.append("<car:CardNumber>").append(carBookingParamSO.getCarBookingPaymentDetails().getCardNumber()).append("</car:CardNumber>");
			
			requestParamStringBuilder.append("<car:CardHolder>").append(carBookingParamSO.getCarBookingPaymentDetails().getCardHolder()).append("</car:CardHolder>");
			
			requestParamStringBuilder.append("<car:ExpirationDate>").append(carBookingParamSO.getCarBookingPaymentDetails().getExpirationDate()).append("</car:ExpirationDate>");
			
			requestParamStringBuilder.append("<car:VerificationNumber>").append(carBookingParamSO.getCarBookingPaymentDetails().getVerificationNumber()).append("</car:VerificationNumber>");
			
			requestParamStringBuilder.append("<car:CardName>").append(carBookingParamSO.getCarBookingPaymentDetails().getCardName()).append("</car:CardName>");
			
			requestParamStringBuilder.append("<car:IsBookingCCD>").append(carBookingParamSO.getCarBookingPaymentDetails().getIsBookingCCD()).append("</car:IsBookingCCD>");
			

			// Billing details follow payment. The Email element here is filled from the billing
			// object, separately from the driver's email.
			requestParamStringBuilder.append("</car:PaymentDetails><car:BillingDetails>");
			
			requestParamStringBuilder.append("<car:CityName>").append(carBookingParamSO.getCarBookingBillingDetails().getCityName()).append("</car:CityName>");
			
			requestParamStringBuilder.append("<car:StateCode>").append(carBookingParamSO.getCarBookingBillingDetails().getStateCode()).append("</car:StateCode>");
			
			requestParamStringBuilder.append("<car:CountryCode>").append(carBookingParamSO.getCarBookingBillingDetails().getCountryCode()).append("</car:CountryCode>");
			
			requestParamStringBuilder.append("<car:ZipCode>").append(carBookingParamSO.getCarBookingBillingDetails().getZipCode()).append("</car:ZipCode>");
			
			requestParamStringBuilder.append("<car:AddressLine1>").append(carBookingParamSO.getCarBookingBillingDetails().getAddressLine1()).append("</car:AddressLine1>");

			requestParamStringBuilder.append("<car:AddressLine2>").append(carBookingParamSO.getCarBookingBillingDetails().getAddressLine2()).append("</car:AddressLine2>");
			
			requestParamStringBuilder.append("<car:BillingPhone>").append(carBookingParamSO.getCarBookingBillingDetails().getBillingPhone()).append("</car:BillingPhone>");
			
			requestParamStringBuilder.append("<car:ContactPhone>").append(carBookingParamSO.getCarBookingBillingDetails().getContactPhone()).append("</car:ContactPhone>");
			
			requestParamStringBuilder.append("<car:Email>").append(carBookingParamSO.getCarBookingBillingDetails().getEmail()).append("</car:Email>");
			
			requestParamStringBuilder.append("<car:MobilePhone>").append(carBookingParamSO.getCarBookingBillingDetails().getMobilePhone()).append("</car:MobilePhone>");
			
			
			
			// Closes billing details. The remaining elements sit directly under SoapBody.
			requestParamStringBuilder.append("</car:BillingDetails>");
			
			
			
			// Client IP is written unconditionally.
			requestParamStringBuilder.append("<car:ClientIPAdress>").append(carBookingParamSO.getClientIPAdress()).append("</car:ClientIPAdress>");
			
			// The affiliate code is sent only when it is non-null and non-empty.
			if(carBookingParamSO.getAffiliateCode() != null && carBookingParamSO.getAffiliateCode().length() > 0)
				requestParamStringBuilder.append("<car:AffiliateCode>").append(carBookingParamSO.getAffiliateCode()).append("</car:AffiliateCode>");
			
			// The SpecialEquipments wrapper is always written. It stays empty when the list is
			// null or has no entries.
			requestParamStringBuilder.append("<car:SpecialEquipments>");
			
			if(carBookingParamSO.getCarBookingSpecialEquipments() != null){
				// Emits one SpecialEquipment element per list entry, in list order. For example,
				// two entries give two sibling elements. The list getter is called on every
				// iteration.
				for(int i=0;i < carBookingParamSO.getCarBookingSpecialEquipments().size();i++){
					
					// Each entry must be non-null, since its getters are called directly.
					CarBookingSpecialEquipmentVO tempCarBookingSpecialEquipmentVO = carBookingParamSO.getCarBookingSpecialEquipments().get(i);
					
					requestParamStringBuilder.append("<car:SpecialEquipment>");
					
					requestParamStringBuilder.append("<car:ID>").append(tempCarBookingSpecialEquipmentVO.getID()).append("</car:ID>");
					
					requestParamStringBuilder.append("<car:Code>").append(tempCarBookingSpecialEquipmentVO.getCode()).append("</car:Code>");
					requestParamStringBuilder.append("<car:Description>").append(tempCarBookingSpecialEquipmentVO.getDescription()).append("</car:Description>");
					requestParamStringBuilder.append("<car:Charges>").append(tempCarBookingSpecialEquipmentVO.getCharges()).append("</car:Charges>");
					requestParamStringBuilder.append("<car:IsIncluded>").append(tempCarBookingSpecialEquipmentVO.getIsIncluded()).append("</car:IsIncluded>");
					requestParamStringBuilder.append("<car:IsTaxIncluded>").append(tempCarBookingSpecialEquipmentVO.getIsTaxIncluded()).append("</car:IsTaxIncluded>");
					requestParamStringBuilder.append("</car:SpecialEquipment>");
				}
			}
		
			requestParamStringBuilder.append("</car:SpecialEquipments>");
			
			// ParentGuid, CouponCode and DiscountCouponLocatorKey are each optional and are left
			// out when null or empty.
			if(carBookingParamSO.getParentGuid() != null && carBookingParamSO.getParentGuid().length() > 0)
		  	requestParamStringBuilder.append("<car:ParentGuid>").append(carBookingParamSO.getParentGuid()).append("</car:ParentGuid>");
			
			if(carBookingParamSO.getCouponCode() != null && carBookingParamSO.getCouponCode().length() > 0)
			{
				requestParamStringBuilder.append("<car:CouponCode>").append(carBookingParamSO.getCouponCode()).append("</car:CouponCode>");
			}
			
			if(carBookingParamSO.getDiscountCouponLocatorKey() != null && carBookingParamSO.getDiscountCouponLocatorKey().length() > 0)
			{
				requestParamStringBuilder.append("<car:DiscountCouponLocatorKey>").append(carBookingParamSO.getDiscountCouponLocatorKey()).append("</car:DiscountCouponLocatorKey>");
			}

			// The location details key is always written, even when null.
			requestParamStringBuilder.append("<car:LocationDetailsLocatorKey>").append(carBookingParamSO.getLocationDetailsLocatorKey()).append("</car:LocationDetailsLocatorKey>");
				
			// The newsletter flag is appended as true or false.
			requestParamStringBuilder.append("<car:SignupClientForNewsletter>").append(carBookingParamSO.isSignupClientForNewsletter()).append("</car:SignupClientForNewsletter>");
			

			// Closes the body and the reservation request opened at the top.
			requestParamStringBuilder.append("</tem:SoapBody></tem:VehicleReservationRQ>");
			
			String requestParamString = requestParamStringBuilder.toString();
			
			myrequest.addRequestParams(requestParamString);			
			
			// The SOAPAction header selects DoVehicleReservation on the booking gateway.
			myrequest.addHeaderValue("SOAPAction","http://tempuri.org/ICarBookingGateway/DoVehicleReservation");
			
			// Reservations use their own booking-specific post method, distinct from the one
			// applyCouponCode uses.
			return postHttpRequestForBookingToCarBookingService(myrequest,mContext.getApplicationContext());
			
	}
	
}

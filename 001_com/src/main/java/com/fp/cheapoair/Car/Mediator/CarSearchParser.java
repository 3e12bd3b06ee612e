/*
 * Builds a car-availability result from a SAX stream of XML by filling plain value objects as
 * elements open and close. startElement creates a fresh object for each container element (Rate,
 * Location, Address, VehicleType and so on), and endElement copies the inherited strBuilder text
 * into that object's setters, then links each finished child into its parent: Address into
 * Location, Location into Locations, VehicleType and RateDetails into Rate, Rate into Rates, and
 * the collections into the root VehicleAvailabilityRSVO. The working objects are shared fields, so
 * each container must open before its children close. dinitMemory drops the working objects but
 * keeps the root result.
 */
package com.fp.cheapoair.Car.Mediator;

import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.Car.Domain.CarSearch.AddressVO;
import com.fp.cheapoair.Car.Domain.CarSearch.LocationVO;
import com.fp.cheapoair.Car.Domain.CarSearch.LocationsVO;
import com.fp.cheapoair.Car.Domain.CarSearch.RateDetailsVO;
import com.fp.cheapoair.Car.Domain.CarSearch.RateVO;
import com.fp.cheapoair.Car.Domain.CarSearch.RatesVO;
import com.fp.cheapoair.Car.Domain.CarSearch.VehRentalDateTimeVO;
import com.fp.cheapoair.Car.Domain.CarSearch.VehicleAvailabilityRSVO;
import com.fp.cheapoair.Car.Domain.CarSearch.VehicleTypeVO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CarSearchParser extends BaseParser{
   /**
    * Each working field holds the element of its kind that opened most recently; a new start tag
    * of the same name replaces it, so only the current one receives text and links.
    */
   private RateVO rateVO;
   private RateDetailsVO rateDetailsVO;
   private LocationVO locationVO;
   private AddressVO addressVO;
   private VehicleTypeVO vehicleTypeVO;
   private RatesVO ratesVO;
   private LocationsVO locationsVO;
   private VehRentalDateTimeVO vehRentalDateTimeVO;
   /**
    * The parse result, left public for the caller to read after parsing; it is created only when a
    * VehicleAvailabilityRS_V2 element starts.
    */
   public VehicleAvailabilityRSVO vehicleAvailabilityRSVO;
   /**
    * Values for parent, used only to route the shared ID tag.
    */
   private final int NONE = 0;
   private final int LOCATION = 1; 
   private final int RATE = 2; 
   // Tells which element an "ID" tag belongs to
   int parent = NONE;
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException
	{
		// The base class handles every start tag before the per-element cases below.
		super.startElement(uri, localName, qName, attributes);
		// Matching uses the SAX local name and ignores case, so namespace prefixes and letter case
		// make no difference; a parser without namespace support reports an empty local name, and
		// then no case matches.
		if(localName.equalsIgnoreCase("ErrorDetail"))
		{
			// ErrorDetail and ErrorReport are handled the same way: each starts a new error object
			// and a new holder for it.
			errorReportVO = new ErrorReportVO();
			domainBase = new DomainBase();

		}
		else if(localName.equalsIgnoreCase("ErrorReport"))
		{
			errorReportVO = new ErrorReportVO();
			domainBase = new DomainBase();

		}
		else if(localName.equalsIgnoreCase("Rate"))
		{
			rateVO = new RateVO();
			// Marks that the next ID tag belongs to this rate.
			parent = RATE;

		}
		else if(localName.equalsIgnoreCase("RateDetails"))
		{
			rateDetailsVO = new RateDetailsVO();

		}
		else if(localName.equalsIgnoreCase("Location"))
		{
			locationVO = new LocationVO();
			// Marks that the next ID tag belongs to this location.
			parent = LOCATION;

		}
		else if(localName.equalsIgnoreCase("Address"))
		{
			addressVO = new AddressVO();

		}
		else if(localName.equalsIgnoreCase("VehicleType"))
		{
			vehicleTypeVO = new VehicleTypeVO();

		}
		else if(localName.equalsIgnoreCase("VehicleAvailabilityRS_V2"))
		{
			vehicleAvailabilityRSVO = new VehicleAvailabilityRSVO();

		}
		else if(localName.equalsIgnoreCase("VehRentalDateTime"))
		{
			vehRentalDateTimeVO = new VehRentalDateTimeVO();

		}
		else if(localName.equalsIgnoreCase("Locations"))
		{
			locationsVO = new LocationsVO();

		}
		else if(localName.equalsIgnoreCase("Rates"))
		{
			ratesVO = new RatesVO();

		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException
	{
		   // The base class sees every end tag before the value is consumed here.
		   super.endElement(uri, localName, qName);
		if(localName.equalsIgnoreCase("ErrorDetail"))
		{
			// Links the error object to its holder only at the close, so any error fields set in
			// between are already present.
			domainBase.errorReportVO = errorReportVO;
		}
		else if(localName.equalsIgnoreCase("ErrorReport"))
		{
			domainBase.errorReportVO = errorReportVO;
		}
		else if(localName.equalsIgnoreCase("ContractLocatorKey"))
		{
			// Leaf elements follow one pattern: read the text collected in strBuilder, store it
			// through the current object's setter, then set strBuilder to null so that text is not
			// carried into a later element.
			vehicleAvailabilityRSVO.setContractLocatorKey(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("PickUpDateTime"))
		{
			vehRentalDateTimeVO.setPickUpDateTime(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("DropOffDateTime"))
		{
			vehRentalDateTimeVO.setDropOffDateTime(strBuilder.toString());			
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("NumberOfDays"))
		{
			vehRentalDateTimeVO.setNumberOfDays(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("VehRentalDateTime"))
		{
			// Attaches the finished date-time object to the root. This needs
			// VehicleAvailabilityRS_V2 to have started first, or the root is still null.
			vehicleAvailabilityRSVO.setVehRentalDateTimeVO(vehRentalDateTimeVO);
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("ID"))
		{
			// Example: inside Location, ID "7" sets locationVO's ID; after a Rate has started, the
			// same tag sets rateVO's ID instead. With parent still NONE the text is discarded.
			if(parent == LOCATION)
				locationVO.setID(strBuilder.toString());
			else if(parent == RATE)
				rateVO.setID(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("LocationCode"))
		{
			// These location fields assume a Location start has already created locationVO.
			locationVO.setLocationCode(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("LocationName"))
		{
			locationVO.setLocationName(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("LocationType"))
		{
			locationVO.setLocationType(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("IsAirportLocation"))
		{
			locationVO.setIsAirportLocation(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("AddressLine1"))
		{
			// Address fields write into the address object created by the most recent Address
			// start.
			addressVO.setAddressLine1(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("AddressLine2"))
		{
			addressVO.setAddressLine2(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("AddressLine3"))
		{
			addressVO.setAddressLine3(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("CityName"))
		{
			addressVO.setCityName(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("StateCode"))
		{
			addressVO.setStateCode(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("CountryCode"))
		{
			addressVO.setCountryCode(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("ZipOrPostalCode"))
		{
			addressVO.setZipOrPostalCode(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("Latitude"))
		{
			addressVO.setLatitude(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("Longitude"))
		{
			addressVO.setLongitude(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("Distance"))
		{
			addressVO.setDistance(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("StateName"))
		{
			addressVO.setStateName(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("CountryName"))
		{
			addressVO.setCountryName(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("Address"))
		{
			 // Links the address to the location that is currently open; strBuilder is left
			 // untouched here.
			 locationVO.setAddress(addressVO);
		}
		else if(localName.equalsIgnoreCase("Location"))
		{

			// A location is stored only when it has a non-empty ID, and that ID is its key in the
			// collection; a location without an ID is dropped.
			if(locationVO != null && locationVO.getID() != null && locationVO.getID().length() > 0)
				locationsVO.setLocationVO(locationVO, locationVO.getID());

		}
		else if(localName.equalsIgnoreCase("Locations"))
		{
			// Hands the whole location collection to the root once its closing tag arrives.
			vehicleAvailabilityRSVO.setLocationsVO(locationsVO);
		}	
		else if(localName.equalsIgnoreCase("CompanyCode"))
		{
			// Rate fields go to rateVO, so a Rate start must come before them.
			rateVO.setCompanyCode(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("CompanyName"))
		{
			rateVO.setCompanyName(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("PickUpLocationID"))
		{
			rateVO.setPickUpLocationID(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("DropOffLocationID"))
		{
			rateVO.setDropOffLocationID(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("RateOrMileageBreakup"))
		{
			rateVO.setRateOrMileageBreakup(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("TaxesAndFeeDetails"))
		{
			rateVO.setTaxesAndFeeDetails(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("IsTaxesAndFeeBreakUpMatch"))
		{
			rateVO.setIsTaxesAndFeeBreakUpMatch(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("Airconitioning"))
		{
			// Vehicle fields fill the object from the most recent VehicleType start and are linked
			// to the rate only when VehicleType closes.
			vehicleTypeVO.setAirconitioning(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("CarModel"))
		{
			vehicleTypeVO.setCarModel(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("CarTypeGroupCode"))
		{
			vehicleTypeVO.setCarTypeGroupCode(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("CarTypeImage"))
		{
			vehicleTypeVO.setCarTypeImage(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("Code"))
		{
			// Generic names such as Code and Description are routed by name alone, so wherever
			// they appear they are written into the current vehicle type.
			vehicleTypeVO.setCode(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("Description"))
		{
			vehicleTypeVO.setDescription(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("DisplayCarTypeImage"))
		{
			vehicleTypeVO.setDisplayCarTypeImage(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("DriveType"))
		{
			vehicleTypeVO.setDriveType(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("Engine"))
		{
			vehicleTypeVO.setEngine(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("FuelType"))
		{
			vehicleTypeVO.setFuelType(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("IsGreenCar"))
		{
			vehicleTypeVO.setIsGreenCar(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("LuggageCapacity"))
		{
			vehicleTypeVO.setLuggageCapacity(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("NumberOfDoors"))
		{
			vehicleTypeVO.setNumberOfDoors(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("PessengerCapacity"))
		{
			vehicleTypeVO.setPessengerCapacity(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("Transmission"))
		{
			vehicleTypeVO.setTransmission(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("VehicleType"))
		{
			// Attaches the vehicle type to whichever rate is currently open.
			rateVO.setVehicleType(vehicleTypeVO);
		}
		else if(localName.equalsIgnoreCase("AmountToBePaidOnBooking"))
		{
			// Price fields fill the RateDetails object and are linked to the rate only when
			// RateDetails closes.
			rateDetailsVO.setAmountToBePaidOnBooking(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("AmountToBePaidOnRentalDesk"))
		{
			rateDetailsVO.setAmountToBePaidOnRentalDesk(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("CarRate"))
		{
			rateDetailsVO.setCarRate(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("CarRateToDisplay"))
		{
			rateDetailsVO.setCarRateToDisplay(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("CurrencyCode"))
		{
			// CurrencyCode is routed by name alone, so any CurrencyCode element sets the current
			// rate details' currency.
			rateDetailsVO.setCurrencyCode(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("DropOffCharges"))
		{
			rateDetailsVO.setDropOffCharges(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("EstimatedTotal"))
		{
			rateDetailsVO.setEstimatedTotal(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("ExtraDayMileage"))
		{
			rateDetailsVO.setExtraDayMileage(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("ExtraDayRate"))
		{
			rateDetailsVO.setExtraDayRate(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("ExtraHourMileage"))
		{
			rateDetailsVO.setExtraHourMileage(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("ExtraHourRate"))
		{
			rateDetailsVO.setExtraHourRate(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("ExtraMileageCharge"))
		{
			rateDetailsVO.setExtraMileageCharge(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("Mileage"))
		{
			rateDetailsVO.setMileage(strBuilder.toString());
			 strBuilder = null;

		}
		
		else if(localName.equalsIgnoreCase("MileageUnit"))
		{
			rateDetailsVO.setMileageUnit(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("RatePlan"))
		{
			rateDetailsVO.setRatePlan(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("RentalPeriod"))
		{
			rateDetailsVO.setRentalPeriod(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("TaxesAndFee"))
		{
			rateDetailsVO.setTaxesAndFee(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("TotalDiscount"))
		{
			rateDetailsVO.setTotalDiscount(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("TotalInsurance"))
		{
			rateDetailsVO.setTotalInsurance(strBuilder.toString());
			 strBuilder = null;

		}
		else if(localName.equalsIgnoreCase("TransactionFee"))
		{
			rateDetailsVO.setTransactionFee(strBuilder.toString());
			 strBuilder = null;

		}	
		else if(localName.equalsIgnoreCase("RateDetails"))
		{
			// Links the price details to the rate that is currently open.
			rateVO.setRateDetails(rateDetailsVO);
		}
		else if(localName.equalsIgnoreCase("Rate"))
		{
			// As with locations, a rate is stored only when its ID is non-empty, keyed by that ID.
			if(rateVO != null && rateVO.getID() != null && rateVO.getID().length() > 0)
				ratesVO.setRateVO(rateVO, rateVO.getID());
		}	
		else if(localName.equalsIgnoreCase("Rates"))
		{
			// Hands the rate collection to the root once Rates closes.
			vehicleAvailabilityRSVO.setRatesVO(ratesVO);
		}
		else if(localName.equalsIgnoreCase("VehicleAvailabilityRS"))
		{
			
		}
	}
	/**
	 * Nulls the working objects after a parse. vehicleAvailabilityRSVO is kept, so the caller can
	 * still read the result, and parent keeps its last value.
	 */
	@Override
	public void dinitMemory()
	{
		
		vehRentalDateTimeVO = null;
		vehicleTypeVO = null;
		rateDetailsVO = null;
		locationsVO = null;
		locationVO = null;
		addressVO = null;
		ratesVO = null;
		rateVO = null;
	}
   
}

/*
 * Builds a VehicleReservationRSVO from a car booking response by handling SAX element events.
 * startElement opens a fresh value object when a container element such as RentalDetail,
 * PickUpLocation, Address or SpecialEquipment begins. endElement copies the text in the inherited
 * strBuilder into the matching setter when a leaf closes, and attaches each finished container to
 * its parent when the container closes. Two fields, IDParent and inSpecialEquipment, steer element
 * names that occur in more than one place. Error elements fill the inherited errorReportVO and
 * domainBase instead, and after parsing getVehicleReservationRSVO hands back the root.
 */
package com.fp.cheapoair.Car.Mediator;

import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.Car.Domain.CarBooking.CardDetailsVO;
import com.fp.cheapoair.Car.Domain.CarBooking.DriverDetailVO;
import com.fp.cheapoair.Car.Domain.CarBooking.RentalDetailVO;
import com.fp.cheapoair.Car.Domain.CarBooking.VehicleDetailVO;
import com.fp.cheapoair.Car.Domain.CarBooking.VehicleReservationRSVO;
import com.fp.cheapoair.Car.Domain.CarDetails.SpecialEquipmentVO;
import com.fp.cheapoair.Car.Domain.CarDetails.SpecialEquipmentsVO;
import com.fp.cheapoair.Car.Domain.CarSearch.AddressVO;
import com.fp.cheapoair.Car.Domain.CarSearch.LocationVO;
import com.fp.cheapoair.Car.Domain.CarSearch.RateDetailsVO;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Holds one current object per container kind. Opening a container of a kind already open replaces
 * the reference, so each close attaches whichever object of that kind was opened last.
 */
public class CarBookingParser extends BaseParser
{
	/**
	 * Root result, created on VehicleReservationRS or VehicleReservationDetailRS. dinitMemory does
	 * not clear it, so it outlives the other fields.
	 */
	private VehicleReservationRSVO vehicleReservationRSVO;
	private RentalDetailVO rentalDetailVO;
	private LocationVO pickUpLocationVO;
	private LocationVO dropOffLocationVO;
	private VehicleDetailVO vehicleDetailVO;
	private DriverDetailVO driverDetailsVO;
	private RateDetailsVO rateDetailsVO;
	private SpecialEquipmentVO specialEquipmentVO;
	private SpecialEquipmentsVO specialEquipmentsVO;
	private CardDetailsVO cardDetailsVO;
	private AddressVO addressVO;
	
	/**
	 * Values compared with IDParent to pick the location that receives location and address
	 * children: 0 means pick-up, 1 means drop-off.
	 */
	private final int ID_PICKUP_LOCATION = 0;
	private int ID_DROPOFF_LOCATION = 1;
	// Which location element the current ID/Location/Address children belong to; -1 before any
	private int IDParent = -1;
	// True while a SpecialEquipment element is open, so its ID child goes to the equipment item
	private boolean inSpecialEquipment = false;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException 
	{
		// The base parser's handling runs before the branches below, for every element, including
		// names this class ignores.
		super.startElement(uri, localName, qName, attributes);
		
		// Both error element names start a new error report and a new domain object, replacing any
		// earlier ones. Only the most recently opened error survives in these fields.
		if(localName.equalsIgnoreCase("ErrorDetail"))
		{
			errorReportVO = new ErrorReportVO();
			domainBase = new DomainBase();
		}
		else if(localName.equalsIgnoreCase("ErrorReport"))
		{
			errorReportVO = new ErrorReportVO();
			domainBase = new DomainBase();
		}
		else if (localName.equalsIgnoreCase("VehicleReservationRS")) 
		{
			// Either response root name starts a new result. A later root in the same document
			// would replace the earlier root reference.
			vehicleReservationRSVO = new VehicleReservationRSVO();
		}
		else if (localName.equalsIgnoreCase("VehicleReservationDetailRS")) 
		{
			vehicleReservationRSVO = new VehicleReservationRSVO();
		}
		else if (localName.equalsIgnoreCase("RentalDetail")) 
		{
			rentalDetailVO = new RentalDetailVO();
		} 
		else if (localName.equalsIgnoreCase("PickUpLocation")) 
		{
			pickUpLocationVO = new LocationVO();
			// IDParent is set here and is never reset when the location closes, so it keeps naming
			// the last location opened. ID, LocationCode, LocationName, LocationType,
			// IsAirportLocation and Address all route by it.
			IDParent = ID_PICKUP_LOCATION;
		} 
		else if (localName.equalsIgnoreCase("DropOffLocation")) 
		{
			dropOffLocationVO = new LocationVO();
			IDParent = ID_DROPOFF_LOCATION;
		} 
		else if (localName.equalsIgnoreCase("Address")) 
		{
			// The address is filled field by field and is attached only when Address closes. The
			// location it joins is chosen by IDParent at that moment.
			addressVO = new AddressVO();
		}
		else if (localName.equalsIgnoreCase("VehicleDetail")) 
		{
			vehicleDetailVO = new VehicleDetailVO();
		} 
		else if (localName.equalsIgnoreCase("DriverDetail")) 
		{
			driverDetailsVO = new DriverDetailVO();
		} 
		else if (localName.equalsIgnoreCase("RateDetail")) 
		{
			rateDetailsVO = new RateDetailsVO();
		}
		else if (localName.equalsIgnoreCase("SpecialEquipments")) 
		{
			specialEquipmentsVO = new SpecialEquipmentsVO();
		} 
		else if (localName.equalsIgnoreCase("SpecialEquipment")) 
		{
			specialEquipmentVO = new SpecialEquipmentVO();
			// Set before the equipment's ID child can close, so endElement sends that ID to the
			// equipment item rather than to a location. It is cleared when SpecialEquipment
			// closes.
			inSpecialEquipment = true;
		}
		else if (localName.equalsIgnoreCase("CardDetails")) 
		{
			cardDetailsVO = new CardDetailsVO();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException 
	{
		// Base handling runs first; the text left in strBuilder is then consumed by the matching
		// branch below.
		super.endElement(uri, localName, qName);
		
		// The branches form one else-if chain, so the first matching name wins. The order of tests
		// decides routing for names that appear in several places, such as ID.
		if(localName.equalsIgnoreCase("ErrorDetail"))
		{
			domainBase.errorReportVO = errorReportVO;
		}
		else if(localName.equalsIgnoreCase("ErrorReport"))
		{
			domainBase.errorReportVO = errorReportVO;
		}
		else if (localName.equalsIgnoreCase("BookingNumber")) 
		{
			// Leaf pattern used throughout: read the collected text into the current container
			// object, then set strBuilder to null. Each leaf writes to whichever object of that
			// kind is current, without checking that the expected parent element encloses it.
			vehicleReservationRSVO.setBookingNumber(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("TransactionGuid")) 
		{
			vehicleReservationRSVO.setTransactionGuid(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("BookedOn")) 
		{
			vehicleReservationRSVO.setBookedOn(strBuilder.toString());
			strBuilder = null;
		}
		else if (localName.equalsIgnoreCase("BookingStatus")) 
		{
			vehicleReservationRSVO.setBookingStatus(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("Confirmation")) 
		{
			vehicleReservationRSVO.setConfirmation(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("RentalDetail")) 
		{
			// Container closes attach the finished object to the root through its setter. Its leaf
			// children were already set as they closed, because leaves close before their parent.
			vehicleReservationRSVO.setRentalDetailVO(rentalDetailVO);
		} 
		else if (localName.equalsIgnoreCase("PickUpDateTime")) 
		{
			rentalDetailVO.setPickUpDateTime(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("DropOffDateTime")) 
		{
			rentalDetailVO.setDropOffDateTime(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("NumberOfDays")) 
		{
			rentalDetailVO.setNumberOfDays(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("PickUpLocation")) 
		{
			vehicleReservationRSVO.setPickUpLocationVO(pickUpLocationVO);
		} 
		else if (localName.equalsIgnoreCase("DropOffLocation")) 
		{
			vehicleReservationRSVO.setDropOffLocationVO(dropOffLocationVO);
		} 
		else if (localName.equalsIgnoreCase("ID") && !inSpecialEquipment) 
		{
			// The !inSpecialEquipment guard above lets an ID inside SpecialEquipment skip this
			// branch and reach the equipment branch further down. Example: PickUpLocation sets
			// IDParent to 0, so its ID goes to pickUpLocationVO. After DropOffLocation opens,
			// IDParent is 1 and the next ID goes to dropOffLocationVO. If no location has opened
			// yet, IDParent is -1, neither branch runs, and strBuilder is left as it is.
			if (IDParent == ID_PICKUP_LOCATION)
			{
				pickUpLocationVO.setID(strBuilder.toString());
				strBuilder = null;
			} else if (ID_DROPOFF_LOCATION == IDParent)
			{
				dropOffLocationVO.setID(strBuilder.toString());
				strBuilder = null;
			}
		} 
		else if (localName.equalsIgnoreCase("LocationCode")) 
		{
			// Routed by IDParent like ID. Because IDParent stays at 1 once the drop-off location
			// has opened, any later LocationCode also goes to dropOffLocationVO.
			if (IDParent == ID_PICKUP_LOCATION) 
			{
				pickUpLocationVO.setLocationCode(strBuilder.toString());
				strBuilder = null;
			}
			else if (ID_DROPOFF_LOCATION == IDParent) 
			{
				dropOffLocationVO.setLocationCode(strBuilder.toString());
				strBuilder = null;
			}
		} 
		else if (localName.equalsIgnoreCase("LocationName")) 
		{
			if (IDParent == ID_PICKUP_LOCATION) 
			{
				pickUpLocationVO.setLocationName(strBuilder.toString());
				strBuilder = null;
			} else if (ID_DROPOFF_LOCATION == IDParent) 
			{
				dropOffLocationVO.setLocationName(strBuilder.toString());
				strBuilder = null;
			}
		} 
		else if (localName.equalsIgnoreCase("LocationType")) 
		{
			if (IDParent == ID_PICKUP_LOCATION) 
			{
				pickUpLocationVO.setLocationType(strBuilder.toString());
				strBuilder = null;
			} else if (ID_DROPOFF_LOCATION == IDParent) 
			{
				dropOffLocationVO.setLocationType(strBuilder.toString());
				strBuilder = null;
			}
		} 
		else if (localName.equalsIgnoreCase("IsAirportLocation")) 
		{
			if (IDParent == ID_PICKUP_LOCATION) 
			{
				pickUpLocationVO.setIsAirportLocation(strBuilder.toString());
				strBuilder = null;
			} else if (ID_DROPOFF_LOCATION == IDParent) 
			{
				dropOffLocationVO.setIsAirportLocation(strBuilder.toString());
				strBuilder = null;
			}
		} 
		else if (localName.equalsIgnoreCase("AddressLine1")) 
		{
			// Address leaves go to the current addressVO whichever location it will later join, so
			// the address must open inside its location for the routing at its close to match.
			addressVO.setAddressLine1(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("AddressLine2")) 
		{
			addressVO.setAddressLine2(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("AddressLine3")) 
		{
			addressVO.setAddressLine3(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("CityName")) 
		{
			addressVO.setCityName(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("StateCode")) 
		{
			addressVO.setStateCode(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("CountryCode")) 
		{
			addressVO.setCountryCode(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("ZipOrPostalCode")) 
		{
			addressVO.setZipOrPostalCode(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("Latitude")) 
		{
			addressVO.setLatitude(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("Longitude")) 
		{
			addressVO.setLongitude(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("Distance")) 
		{
			addressVO.setDistance(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("StateName")) 
		{
			addressVO.setStateName(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("CountryName")) 
		{
			addressVO.setCountryName(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("Address")) 
		{
			// Attaches the finished address to the location IDParent names and clears strBuilder
			// as well. With IDParent at -1 the address is not attached anywhere.
			if (IDParent == ID_PICKUP_LOCATION) 
			{
				pickUpLocationVO.setAddress(addressVO);
				strBuilder = null;
			} 
			else if (ID_DROPOFF_LOCATION == IDParent) 
			{
				dropOffLocationVO.setAddress(addressVO);
				strBuilder = null;
			}
		} 
		else if (localName.equalsIgnoreCase("VehicleDetail")) 
		{
			// Vehicle leaves below write straight into vehicleDetailVO. This close only links that
			// object to the root.
			vehicleReservationRSVO.setVehicleDetailVO(vehicleDetailVO);
		} 
		else if (localName.equalsIgnoreCase("VendorCode")) 
		{
			vehicleDetailVO.setVendorCode(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("VendorName")) 
		{
			vehicleDetailVO.setVendorName(strBuilder.toString());
			strBuilder = null;
		} 
		
		else if (localName.equalsIgnoreCase("VehicleTypeCode")) 
		{
			vehicleDetailVO.setVehicleTypeCode(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("VehicleTypeName")) 
		{
			vehicleDetailVO.setVehicleTypeName(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("VehicleModel")) 
		{
			vehicleDetailVO.setVehicleModel(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("VehicleImageUrl")) 
		{
			vehicleDetailVO.setVehicleImageUrl(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("AirConditioning")) 
		{
			vehicleDetailVO.setAirConditioning(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("Transmission")) 
		{
			vehicleDetailVO.setTransmission(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("NumberOfPassengers")) 
		{
			vehicleDetailVO.setNumberOfPassengers(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("IsGreenCar")) 
		{
			vehicleDetailVO.setIsGreenCar(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("VendorPhoneNumber")) 
		{
			vehicleDetailVO.setVendorPhoneNumber(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("CarTypeGroupCode")) 
		{
			vehicleDetailVO.setCarTypeGroupCode(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("DriverDetail")) 
		{
			// Driver leaves such as Title, FirstName and Email go to driverDetailsVO whenever they
			// close, and this line links it to the root.
			vehicleReservationRSVO.setDriverDetailsVO(driverDetailsVO);
		} 
		else if (localName.equalsIgnoreCase("Title")) 
		{
			driverDetailsVO.setTitle(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("FirstName")) 
		{
			driverDetailsVO.setFirstName(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("MiddleName")) 
		{
			driverDetailsVO.setMiddleName(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("LastName")) 
		{
			driverDetailsVO.setLastName(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("DOB")) 
		{
			driverDetailsVO.setDOB(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("Country")) 
		{
			// Country here is a driver leaf. CountryCode and CountryName are separate names and go
			// to the address.
			driverDetailsVO.setCountry(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("Email")) 
		{
			driverDetailsVO.setEmail(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("ContactNumber")) 
		{
			driverDetailsVO.setContactNumber(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("RateDetail")) 
		{
			vehicleReservationRSVO.setRateDetailsVO(rateDetailsVO);
		} 
		else if (localName.equalsIgnoreCase("AmountToBePaidOnBooking")) 
		{
			rateDetailsVO.setAmountToBePaidOnBooking(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("AmountToBePaidOnRentalDesk")) 
		{
			rateDetailsVO.setAmountToBePaidOnRentalDesk(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("CarRate") || localName.equalsIgnoreCase("Rate")) 
		{
			// Both CarRate and Rate fill the same car rate field, so if both appear, the one that
			// closes later wins.
			rateDetailsVO.setCarRate(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("CarRateToDisplay")) 
		{
			rateDetailsVO.setCarRateToDisplay(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("CurrencyCode")) 
		{
			rateDetailsVO.setCurrencyCode(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("DropOffCharges")) 
		{
			rateDetailsVO.setDropOffCharges(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("EstimatedTotal")) 
		{
			rateDetailsVO.setEstimatedTotal(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("ExtraDayMileage")) 
		{
			rateDetailsVO.setExtraDayMileage(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("ExtraDayRate")) 
		{
			rateDetailsVO.setExtraDayRate(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("ExtraHourMileage")) 
		{
			rateDetailsVO.setExtraHourMileage(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("ExtraHourRate")) 
		{
			rateDetailsVO.setExtraHourRate(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("ExtraMileageCharge")) 
		{
			rateDetailsVO.setExtraMileageCharge(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("Mileage")) 
		{
			rateDetailsVO.setMileage(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("MileageUnit")) 
		{
			rateDetailsVO.setMileageUnit(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("RatePlan")) 
		{
			rateDetailsVO.setRatePlan(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("RentalPeriod")) 
		{
			rateDetailsVO.setRentalPeriod(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("TaxesAndFee")) 
		{
			rateDetailsVO.setTaxesAndFee(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("TotalDiscount")) 
		{
			rateDetailsVO.setTotalDiscount(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("TotalInsurance")) 
		{
			rateDetailsVO.setTotalInsurance(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("TransactionFee")) 
		{
			rateDetailsVO.setTransactionFee(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("SpecialEquipments")) 
		{
			// Links the equipment container to the root. Items were added to it one by one as each
			// SpecialEquipment closed.
			vehicleReservationRSVO.setSpecialEquipmentsVO(specialEquipmentsVO);
		} 
		else if (localName.equalsIgnoreCase("SpecialEquipment")) 
		{
			// Each closed item is passed to addSpecialEquipmentVO in document order. Clearing the
			// flag lets later ID elements route to locations again.
			specialEquipmentsVO.addSpecialEquipmentVO(specialEquipmentVO);
			inSpecialEquipment = false;
		} 
		else if (localName.equalsIgnoreCase("ID")) 
		{
			// Reached only for an ID while inSpecialEquipment is true, because the earlier ID
			// branch takes every other ID.
			specialEquipmentVO.setID(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("Code")) 
		{
			// Code, Description, IsIncluded, Charges and IsTaxIncluded are written to the current
			// equipment item without checking inSpecialEquipment.
			specialEquipmentVO.setCode(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("Description")) 
		{
			specialEquipmentVO.setDescription(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("IsIncluded")) 
		{
			specialEquipmentVO.setIsIncluded(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("Charges")) 
		{
			specialEquipmentVO.setCharges(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("IsTaxIncluded")) 
		{
			specialEquipmentVO.setIsTaxIncluded(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("CardType")) 
		{
			// Card leaves fill cardDetailsVO, which reaches the root only when CardDetails closes.
			cardDetailsVO.setCardType(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("CardNumber")) 
		{
			cardDetailsVO.setCardNumber(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("CardHolder")) 
		{
			cardDetailsVO.setCardHolder(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("ExtensionData")) 
		{
			cardDetailsVO.setExtensionData(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("IsBookingCCD")) 
		{
			cardDetailsVO.setIsBookingCCD(strBuilder.toString());
			strBuilder = null;
		} 
		else if (localName.equalsIgnoreCase("CardDetails")) 
		{
			vehicleReservationRSVO.setCardDetailsVO(cardDetailsVO);
		} 
	}

	public VehicleReservationRSVO getVehicleReservationRSVO()
	{
		// Returns the root as built so far. It is null if no response root element has been seen.
		return vehicleReservationRSVO;
	}
	
	/**
	 * Drops the parser's references to every intermediate object but keeps vehicleReservationRSVO,
	 * so getVehicleReservationRSVO still returns the result after this call. IDParent and
	 * inSpecialEquipment are not reset here.
	 */
	@Override
	public void dinitMemory() 
	{
		rentalDetailVO = null;
		pickUpLocationVO = null;
		dropOffLocationVO = null;
		vehicleDetailVO = null;
		driverDetailsVO = null;
		rateDetailsVO = null;
		specialEquipmentsVO = null;
		cardDetailsVO = null;
		addressVO = null;
		specialEquipmentVO = null;
	}
}

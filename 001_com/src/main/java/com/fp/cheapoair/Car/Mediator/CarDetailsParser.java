/*
 * Builds a VehicleLocationAndRateDetailsRSVO from a SAX stream of a car location-and-rate details
 * response. startElement creates a fresh value object when a container element opens. endElement
 * either copies the buffered text of a leaf element into the object being built or attaches a
 * finished container to its parent, so the object tree is wired bottom-up as closing tags arrive.
 * Shared fields hold the object in progress at each level, while level counters, two-slot arrays
 * and parent markers decide where reused element names such as Description, ID, CurrencyCode and
 * VehicleVendorPolicyInformation belong. After parsing, callers read the result through the getter
 * and can call dinitMemory to drop the intermediate objects.
 */
package com.fp.cheapoair.Car.Mediator;

import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.Car.Domain.CarDetails.CompanyDetailsVO;
import com.fp.cheapoair.Car.Domain.CarDetails.LocationDetailsVO;
import com.fp.cheapoair.Car.Domain.CarDetails.OpeningAndClosingHoursVO;
import com.fp.cheapoair.Car.Domain.CarDetails.RateOrMileageBreakupVO;
import com.fp.cheapoair.Car.Domain.CarDetails.RentalDateTimeVO;
import com.fp.cheapoair.Car.Domain.CarDetails.SpecialEquipmentVO;
import com.fp.cheapoair.Car.Domain.CarDetails.SpecialEquipmentsVO;
import com.fp.cheapoair.Car.Domain.CarDetails.TaxesAndFeeDetailsVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehicleLocationAndRateDetailsRSVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehiclePolicyInformationVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehiclePolicySubInformationVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehicleRateOrMileageBreakupVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehicleSpecificationsVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehicleTaxAndFeeDetailVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehicleVendorPolicyInformationVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VendorOpeningAndClosingHoursVO;
import com.fp.cheapoair.Car.Domain.CarSearch.AddressVO;
import com.fp.cheapoair.Car.Domain.CarSearch.LocationVO;
import com.fp.cheapoair.Car.Domain.CarSearch.RateDetailsVO;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CarDetailsParser extends BaseParser{

	/**
	 * Root of the result, created when VehicleLocationAndRateDetailsRS opens. It receives each
	 * top-level section (company, location, rental times, rates, breakups, taxes, policy, special
	 * equipment) as that section's closing tag arrives.
	 */
	private VehicleLocationAndRateDetailsRSVO vehicleLocationAndRateDetailsRSVO;
	private CompanyDetailsVO companyDetailsVO;
	private LocationDetailsVO locationDetailsVO;
	/**
	 * PickUpLocation and DropOffLocation share this field, and each opening replaces it. Leaf
	 * values and Address therefore go to whichever of the two is open, and the finished object is
	 * handed to locationDetailsVO on close.
	 */
	private LocationVO locationVO;
	private AddressVO addressVO;
	private RentalDateTimeVO rentalDateTimeVO;
	private RateDetailsVO rateDetailsVO;
	private RateOrMileageBreakupVO rateOrMileageBreakupVO;
	/**
	 * Current breakup entry, replaced at each VehicleRateOrMileageBreakup opening and handed to
	 * rateOrMileageBreakupVO when that element closes.
	 */
	private VehicleRateOrMileageBreakupVO vehicleRateOrMileageBreakupVO;
	private TaxesAndFeeDetailsVO taxesAndFeeDetailsVO;
	/**
	 * Current tax or fee entry, replaced at each VehicleTaxAndFeeDetail opening and handed to
	 * taxesAndFeeDetailsVO on close.
	 */
	private VehicleTaxAndFeeDetailVO vehicleTaxAndFeeDetailVO;
	private OpeningAndClosingHoursVO openingAndClosingHoursVO;
	/**
	 * Current per-day hours entry, which receives the Date, DayOfWeek, OpenHours and ClosingHours
	 * leaves before being added to openingAndClosingHoursVO.
	 */
	private VendorOpeningAndClosingHoursVO vendorOpeningAndClosingHoursVO;
	private SpecialEquipmentsVO specialEquipmentsVO;
	/**
	 * Current equipment entry, which receives the ID, Code, FreeText, Description and charge
	 * leaves of one SpecialEquipment element.
	 */
	private SpecialEquipmentVO specialEquipmentVO;
	
	/**
	 * Getter Method
	 */
	public VehicleLocationAndRateDetailsRSVO getVehicleLocationAndRateDetailsRSVO() {
		// Null until a VehicleLocationAndRateDetailsRS element has opened. dinitMemory does not
		// clear it, so the result stays readable after the intermediates are dropped.
		return vehicleLocationAndRateDetailsRSVO;
	}
	
	
	/**
	 * Opens a new value object for each recognised container element and records which parent owns
	 * the ambiguous leaves that follow. Leaf elements need no work here, because their text is
	 * read when they close.
	 */
	@Override
	public void startElement(String uri, String localName, String qName,Attributes attributes) throws SAXException {
		 	// The base class sees every element before the element-specific branches below.
		 	super.startElement(uri, localName, qName, attributes);
		 	
		 	// Matching uses localName, which SAX fills only when the parser is namespace-aware.
		 	// Both error element names start a new error object and domain wrapper, which are
		 	// linked when the element closes.
		 	if(localName.equalsIgnoreCase("ErrorDetail")){
		 		// Create/Init VOs
		 		errorReportVO =new ErrorReportVO();
		 		domainBase = new DomainBase();
		 	}else if(localName.equalsIgnoreCase("ErrorReport")){
		 		errorReportVO =new ErrorReportVO();
		 		domainBase = new DomainBase();
		 	}else if(localName.equalsIgnoreCase("VehicleLocationAndRateDetailsRS")){
		 		vehicleLocationAndRateDetailsRSVO = new VehicleLocationAndRateDetailsRSVO();
		 	}else if(localName.equalsIgnoreCase("CompanyDetails")){
		 		companyDetailsVO = new CompanyDetailsVO();
		 	}else if(localName.equalsIgnoreCase("LocationDetails")){
		 		locationDetailsVO = new LocationDetailsVO();
		 		// An ID leaf read after this point goes to locationVO. The marker keeps that value
		 		// until SpecialEquipments opens.
		 		IDParent = this.ID_LOCATION;
		 	}else if(localName.equalsIgnoreCase("PickUpLocation")){
		 		locationVO = new LocationVO();
		 	}else if(localName.equalsIgnoreCase("DropOffLocation")){
		 		locationVO = new LocationVO();
		 	}else if(localName.equalsIgnoreCase("Address")){
		 		addressVO = new AddressVO();
		 	}else if(localName.equalsIgnoreCase("RentalDateTime")){
		 		rentalDateTimeVO = new RentalDateTimeVO();
		 	}else if(localName.equalsIgnoreCase("RateDetails")){
		 		rateDetailsVO = new RateDetailsVO();
		 	}else if(localName.equalsIgnoreCase("RateOrMileageBreakup")){
		 		rateOrMileageBreakupVO = new RateOrMileageBreakupVO();
		 	}else if(localName.equalsIgnoreCase("VehicleRateOrMileageBreakup")){
		 		vehicleRateOrMileageBreakupVO = new VehicleRateOrMileageBreakupVO();
		 	}else if(localName.equalsIgnoreCase("TaxesAndFeeDetails")){
		 		taxesAndFeeDetailsVO = new TaxesAndFeeDetailsVO();
		 	}else if(localName.equalsIgnoreCase("VehicleTaxAndFeeDetail")){
		 		vehicleTaxAndFeeDetailVO = new VehicleTaxAndFeeDetailVO();
		 		// A Description leaf read after this point goes to the tax entry, until another
		 		// parent element sets the marker again.
		 		descriptionParent = DESCRIPTION_PARENT_VEHICLE_TAX_FEE_DETAILS;
		 		// While this flag is true, a CurrencyCode leaf belongs to the tax entry rather
		 		// than to rateDetailsVO.
		 		inVehicleTaxAndFeeDetail = true;
		 	}else if(localName.equalsIgnoreCase("VehiclePolicyInformation")){
		 		vehiclePolicyInformationVO = new VehiclePolicyInformationVO();
		 		// VehicleVendorPolicyInformation elements do not change the marker, so every
		 		// Description under policy information goes to the vendor entry at the current
		 		// nesting level.
		 		descriptionParent = this.DESCRIPTION_PARENT_VEHICLE_VENDOR_POLICY_INFORMATION;
		 	}else if(localName.equalsIgnoreCase("VehiclesVendorPolicyInformation")){
		 		// Collects only the outermost vendor policy entries; nested ones are attached to a
		 		// sub-information object instead.
		 		vehiclesVendorPolicyInformationVO = new ArrayList<VehicleVendorPolicyInformationVO>();
		 	}else if(localName.equalsIgnoreCase("VehicleVendorPolicyInformation")){
		 		// The array is created once and reused. Its two slots cover an outer entry (level
		 		// 0) and one entry nested inside a VehiclePolicySubInformation (level 1). A third
		 		// level would index slot 2 and throw ArrayIndexOutOfBoundsException.
		 		if(vehicleVendorPolicyInformationVOLevelArray == null){
		 			this.vehicleVendorPolicyInformationVOLevelArray = new VehicleVendorPolicyInformationVO[2];
		 		}
		 		// The counter starts at -1, so the first opening uses slot 0 and a nested opening
		 		// uses slot 1. Example: an outer entry gives level 0, and an inner one under
		 		// sub-information gives level 1; each close steps the counter back down.
		 		vehicleVendorPolicyInformationFoundLevel = vehicleVendorPolicyInformationFoundLevel + 1;
		 		vehicleVendorPolicyInformationVOLevelArray[vehicleVendorPolicyInformationFoundLevel] = new VehicleVendorPolicyInformationVO();
		 	}else if(localName.equalsIgnoreCase("VehiclePolicySubInformation")){
		 		if(vehiclePolicySubInformationVOLevelArray == null){
		 			this.vehiclePolicySubInformationVOLevelArray  = new VehiclePolicySubInformationVO[2];
		 		}
		 		// Works in the same way as the vendor policy levels. Level 0 is a sub-information
		 		// block directly inside a level-0 vendor entry.
		 		vehiclePolicySubInformationFoundLevel = vehiclePolicySubInformationFoundLevel + 1;
		 		vehiclePolicySubInformationVOLevelArray[vehiclePolicySubInformationFoundLevel] = new VehiclePolicySubInformationVO();
		 	}else if(localName.equalsIgnoreCase("VehicleSpecifications")){
		 		// Level 0 is the VehicleSpecifications container and level 1 is one specification
		 		// inside it. Deeper openings create nothing but still raise the counter, which the
		 		// matching close lowers again.
		 		vehicleSpecificationsFoundLevel = vehicleSpecificationsFoundLevel + 1;
		 		if(vehicleSpecificationsFoundLevel  == VEHICLE_SPECIFICATION_ROOT){
		 			vehicleSpecificationsVO = new VehicleSpecificationsVO();
		 		}else if(vehicleSpecificationsFoundLevel  == VEHICLE_SPECIFICATION_CHILD){
		 			vehicleSpecificationVO = new VehicleSpecificationsVO();
		 		}
		 	}else if(localName.equalsIgnoreCase("OpeningAndClosingHours")){
		 		openingAndClosingHoursVO = new OpeningAndClosingHoursVO();
		 	}else if(localName.equalsIgnoreCase("VendorOpeningAndClosingHours")){
		 		vendorOpeningAndClosingHoursVO = new VendorOpeningAndClosingHoursVO();
		 	}else if(localName.equalsIgnoreCase("SpecialEquipments")){
		 		specialEquipmentsVO = new SpecialEquipmentsVO();
		 		// An ID leaf read after this point goes to specialEquipmentVO instead of
		 		// locationVO.
		 		IDParent = this.ID_SPECIAL_EQUIPTMENT;
		 	}else if(localName.equalsIgnoreCase("SpecialEquipment")){
		 		specialEquipmentVO = new SpecialEquipmentVO();
		 		// A Description leaf read after this point goes to the current equipment entry.
		 		descriptionParent = this.DESCRIPTION_PARENT_SPECIAL_EQUIPTMENT;
		 	}
	}

	/**
	 * Finishes the element that is closing. For a leaf, its buffered text is stored on the object
	 * currently open for its parent. For a container, the built object is attached to its own
	 * parent, and level counters are stepped back down.
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// The base class sees each closing tag before the branches below read strBuilder.
		super.endElement(uri, localName, qName);
		if(localName.equalsIgnoreCase("ErrorDetail")){
			// Links the error object to the domain wrapper created when the same element opened.
			domainBase.errorReportVO = errorReportVO;
		}else if(localName.equalsIgnoreCase("ErrorReport")){
			domainBase.errorReportVO = errorReportVO;
		}else if(localName.equalsIgnoreCase("CompanyCode")){
			companyDetailsVO.setCompanyCode(strBuilder.toString());
			// The buffer is set to null after every read, so text gathered for one leaf is not
			// reused for a later one.
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("CompanyName")){
			companyDetailsVO.setCompanyName(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("PhoneNumber")){
			companyDetailsVO.setPhoneNumber(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("FaxNumber")){
			companyDetailsVO.setFaxNumber(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("EmergencyPhoneNumber")){
			companyDetailsVO.setEmergencyPhoneNumber(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("RentalDeskLocation")){
			companyDetailsVO.setRentalDeskLocation(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("DistanceUnit")){
			companyDetailsVO.setDistanceUnit(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("CompanyDetails")){
			// Container closes like this one only link objects that already exist; they read no
			// text, so strBuilder is left as it is.
			vehicleLocationAndRateDetailsRSVO.setCompanyDetailsVO(companyDetailsVO);
		}else if(localName.equalsIgnoreCase("LocationDetails")){
			vehicleLocationAndRateDetailsRSVO.setLocationDetailsVO(locationDetailsVO);
		}else if(localName.equalsIgnoreCase("PickUpLocation")){
			// The same locationVO field is attached here, so a DropOffLocation opening later gives
			// that element a separate object.
			locationDetailsVO.setPickUpLocation(locationVO);
		}else if(localName.equalsIgnoreCase("DropOffLocation")){
			locationDetailsVO.setDropOffLocation(locationVO);
		}else if(localName.equalsIgnoreCase("LocationCode")){
			locationVO.setLocationCode(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("LocationName")){
			locationVO.setLocationName(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("LocationType")){
			locationVO.setLocationType(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("IsAirportLocation")){
			locationVO.setIsAirportLocation(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("AddressLine1")){
			addressVO.setAddressLine1(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("AddressLine2")){
			addressVO.setAddressLine2(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("AddressLine3")){
			addressVO.setAddressLine3(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("CityName")){
			addressVO.setCityName(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("StateCode")){
			addressVO.setStateCode(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("CountryCode")){
			addressVO.setCountryCode(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("ZipOrPostalCode")){
			addressVO.setZipOrPostalCode(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("Latitude")){
			addressVO.setLatitude(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("Longitude")){
			addressVO.setLongitude(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("Distance")){
			addressVO.setDistance(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("StateName")){
			addressVO.setStateName(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("CountryName")){
			addressVO.setCountryName(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("Address")){
			// The address is attached to whichever location element is currently open.
			locationVO.setAddress(addressVO);
		}else if(localName.equalsIgnoreCase("RentalDateTime")){
			vehicleLocationAndRateDetailsRSVO.setRentalDateTimeVO(rentalDateTimeVO);
		}else if(localName.equalsIgnoreCase("PickUpDateTime")){
			rentalDateTimeVO.setPickUpDateTime(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("DropOffDateTime")){
			rentalDateTimeVO.setDropOffDateTime(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("AmountToBePaidOnBooking")){
			rateDetailsVO.setAmountToBePaidOnBooking(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("AmountToBePaidOnRentalDesk")){
			rateDetailsVO.setAmountToBePaidOnRentalDesk(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("CarRate")){
			rateDetailsVO.setCarRate(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("CarRateToDisplay")){
			rateDetailsVO.setCarRateToDisplay(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("CurrencyCode") && !inVehicleTaxAndFeeDetail){
			rateDetailsVO.setCurrencyCode(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("DropOffCharges")){
			rateDetailsVO.setDropOffCharges(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("EstimatedTotal")){
			rateDetailsVO.setEstimatedTotal(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("ExtraDayMileage")){
			rateDetailsVO.setExtraDayMileage(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("ExtraDayRate")){
			rateDetailsVO.setExtraDayRate(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("ExtraHourMileage")){
			rateDetailsVO.setExtraHourMileage(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("ExtraHourRate")){
			rateDetailsVO.setExtraHourRate(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("ExtraMileageCharge")){
			rateDetailsVO.setExtraMileageCharge(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("Mileage")){
			rateDetailsVO.setMileage(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("MileageUnit")){
			rateDetailsVO.setMileageUnit(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("RatePlan")){
			rateDetailsVO.setRatePlan(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("RentalPeriod")){
			rateDetailsVO.setRentalPeriod(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("TaxesAndFee")){
			rateDetailsVO.setTaxesAndFee(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("TotalDiscount")){
			rateDetailsVO.setTotalDiscount(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("TotalInsurance")){
			rateDetailsVO.setTotalInsurance(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("TransactionFee")){
			rateDetailsVO.setTransactionFee(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("RateDetails")){
			vehicleLocationAndRateDetailsRSVO.setRateDetailsVO(rateDetailsVO);
		}else if(localName.equalsIgnoreCase("RateOrMileageBreakup")){
			vehicleLocationAndRateDetailsRSVO.setRateOrMileageBreakupVO(rateOrMileageBreakupVO);
		}else if(localName.equalsIgnoreCase("VehicleRateOrMileageBreakup")){
			// Each closed breakup entry is handed to the container created by the enclosing
			// RateOrMileageBreakup.
			rateOrMileageBreakupVO.addRateOrMileageBreakup(vehicleRateOrMileageBreakupVO);
		}else if(localName.equalsIgnoreCase("RateOrMileageBreakupType")){
			vehicleRateOrMileageBreakupVO.setRateOrMileageBreakupType(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("Occurrence")){
			vehicleRateOrMileageBreakupVO.setOccurrence(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("TaxesAndFeeDetails")){
			vehicleLocationAndRateDetailsRSVO.setTaxesAndFeeDetailsVO(taxesAndFeeDetailsVO);
		}else if(localName.equalsIgnoreCase("VehicleTaxAndFeeDetail")){
			taxesAndFeeDetailsVO.addVehicleTaxAndFeeDetail(vehicleTaxAndFeeDetailVO);
			// Clearing the flag here routes any later CurrencyCode back to rateDetailsVO.
			inVehicleTaxAndFeeDetail = false;
		}else if(localName.equalsIgnoreCase("Amount")){
			vehicleTaxAndFeeDetailVO.setAmount(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("AmountToDisplay")){
			vehicleTaxAndFeeDetailVO.setAmountToDisplay(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("CurrencyCode")){
			vehicleTaxAndFeeDetailVO.setCurrencyCode(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("IsIncludedInRate")){
			vehicleTaxAndFeeDetailVO.setIsIncludedInRate(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("Comment")){
			vehicleTaxAndFeeDetailVO.setComment(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("PeriodType")){
			vehicleTaxAndFeeDetailVO.setPeriodType(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("ChargeType")){
			vehicleTaxAndFeeDetailVO.setChargeType(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("VehiclePolicyInformation")){
			vehicleLocationAndRateDetailsRSVO.setVehiclePolicyInformationVO(vehiclePolicyInformationVO);
		}else if(localName.equalsIgnoreCase("VehiclesVendorPolicyInformation")){
			vehiclePolicyInformationVO.setVehiclesVendorPolicyInformationVO(vehiclesVendorPolicyInformationVO);
		}else if(localName.equalsIgnoreCase("VehicleVendorPolicyInformation")){
			// An entry at level 0 goes to the top-level list. An entry at level 1 goes to the
			// sub-information block open at the current sub level. Example: closing an inner entry
			// adds slot 1 to sub-information slot 0, and the level drops to 0.
			if(vehicleVendorPolicyInformationFoundLevel == VEHICLE_VENDOR_POLICY_INFORMATION_CHILD){
				vehiclesVendorPolicyInformationVO.add(vehicleVendorPolicyInformationVOLevelArray[vehicleVendorPolicyInformationFoundLevel]);
			}else if(vehicleVendorPolicyInformationFoundLevel == VEHICLE_VENDOR_POLICY_INFORMATION_SUBCHILD){
				// A nested entry is attached only when a sub-information object exists at the
				// current sub level.
				if(vehiclePolicySubInformationVOLevelArray[vehiclePolicySubInformationFoundLevel] != null){
					vehiclePolicySubInformationVOLevelArray[vehiclePolicySubInformationFoundLevel].addVehicleVendorPolicyInformationVO(vehicleVendorPolicyInformationVOLevelArray[vehicleVendorPolicyInformationFoundLevel]);
				}
			}
			// Stepping the level down makes the enclosing entry current again for the Title and
			// Description leaves that follow.
			vehicleVendorPolicyInformationFoundLevel = vehicleVendorPolicyInformationFoundLevel - 1;
		}else if(localName.equalsIgnoreCase("Title")){
			// Title goes to the vendor entry at the current nesting level, so inner and outer
			// titles stay separate.
			vehicleVendorPolicyInformationVOLevelArray[vehicleVendorPolicyInformationFoundLevel].setTitle(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("VehiclePolicySubInformation")){
			// A sub-information block at level 0 is attached to the vendor entry at the current
			// vendor level, and only when it gathered at least one nested entry. An empty or
			// missing list leaves the vendor entry without sub-information.
			if(vehiclePolicySubInformationFoundLevel == VEHICLE_POLICY_SUBINFORMATION_CHILD){
				if(vehiclePolicySubInformationVOLevelArray[vehiclePolicySubInformationFoundLevel]!= null){
					if((vehiclePolicySubInformationVOLevelArray[vehiclePolicySubInformationFoundLevel].getVehicleVendorPolicyInformationVOList())!=null){
						if(!(vehiclePolicySubInformationVOLevelArray[vehiclePolicySubInformationFoundLevel].getVehicleVendorPolicyInformationVOList()).isEmpty()){
							vehicleVendorPolicyInformationVOLevelArray[vehicleVendorPolicyInformationFoundLevel].setVehiclePolicySubInformationVO(vehiclePolicySubInformationVOLevelArray[vehiclePolicySubInformationFoundLevel]);
						}
					}
				}
			}
			// After this step the sub level is back to -1 when only one level was open.
			vehiclePolicySubInformationFoundLevel = vehiclePolicySubInformationFoundLevel - 1;
		}else if(localName.equalsIgnoreCase("VehicleSpecifications")){
			// The root container goes to the policy information. A level-1 specification is added
			// to the root container, and only if that container was created.
			if(vehicleSpecificationsFoundLevel  == VEHICLE_SPECIFICATION_ROOT){
				vehiclePolicyInformationVO.setVehicleSpecificationsVO(vehicleSpecificationsVO);
			}else if(vehicleSpecificationsFoundLevel  == VEHICLE_SPECIFICATION_CHILD){
				if(vehicleSpecificationsVO != null){
					vehicleSpecificationsVO.addVehicleSpecifications(vehicleSpecificationVO);
				}
			}
			// Closing a root specification resets the counter to -1, so the next
			// VehicleSpecifications element starts a fresh root container.
			vehicleSpecificationsFoundLevel = vehicleSpecificationsFoundLevel - 1;
		}else if(localName.equalsIgnoreCase("VehicleType")){
			// Specification leaves always go to the level-1 entry, not to the root container.
			vehicleSpecificationVO.setVehicleType(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("MakeClassGroup")){
			vehicleSpecificationVO.setMakeClassGroup(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("Example")){
			vehicleSpecificationVO.setExample(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("PassengerCapacity")){
			vehicleSpecificationVO.setPassengerCapacity(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("NumberOfDoors")){
			vehicleSpecificationVO.setNumberOfDoors(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("NumberOfBags")){
			vehicleSpecificationVO.setNumberOfBags(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("OpeningAndClosingHours")){
			vehiclePolicyInformationVO.setOpeningAndClosingHoursVO(openingAndClosingHoursVO);
		}else if(localName.equalsIgnoreCase("VendorOpeningAndClosingHours")){
			// Each closed per-day hours entry is handed to the container created by the enclosing
			// OpeningAndClosingHours.
			openingAndClosingHoursVO.addOpeningAndClosingHoursVO(vendorOpeningAndClosingHoursVO);
		}else if(localName.equalsIgnoreCase("Date")){
			vendorOpeningAndClosingHoursVO.setDate(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("DayOfWeek")){
			vendorOpeningAndClosingHoursVO.setDayOfWeek(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("OpenHours")){
			vendorOpeningAndClosingHoursVO.setOpenHours(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("ClosingHours")){
			vendorOpeningAndClosingHoursVO.setClosingHours(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("SpecialEquipments")){
			vehicleLocationAndRateDetailsRSVO.setSpecialEquipmentsVO(specialEquipmentsVO);
		}else if(localName.equalsIgnoreCase("SpecialEquipment")){
			specialEquipmentsVO.addSpecialEquipmentVO(specialEquipmentVO);
		}else if(localName.equalsIgnoreCase("ID")){
			// ID is routed by the last parent marker set. While IDParent is still -1, the ID
			// matches no branch and its text stays in strBuilder.
			if(this.ID_SPECIAL_EQUIPTMENT == this.IDParent){
				specialEquipmentVO.setID(strBuilder.toString());	
				strBuilder = null;
			}else if(this.ID_LOCATION == this.IDParent){
				locationVO.setID(strBuilder.toString());
				strBuilder = null;
			}
		}else if(localName.equalsIgnoreCase("Code")){
			specialEquipmentVO.setCode(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("FreeText")){
			specialEquipmentVO.setFreetext(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("Description")){
			// Description is routed by whichever of SpecialEquipment, VehicleTaxAndFeeDetail or
			// VehiclePolicyInformation opened most recently. The marker is never reset on close,
			// so a later Description outside that parent still goes to it.
			if(descriptionParent == this.DESCRIPTION_PARENT_SPECIAL_EQUIPTMENT){
				specialEquipmentVO.setDescription(strBuilder.toString());
				strBuilder = null;
			}else if(descriptionParent == this.DESCRIPTION_PARENT_VEHICLE_TAX_FEE_DETAILS){
				vehicleTaxAndFeeDetailVO.setDescription(strBuilder.toString());
				strBuilder = null;
			}else if(descriptionParent == this.DESCRIPTION_PARENT_VEHICLE_VENDOR_POLICY_INFORMATION ){
				vehicleVendorPolicyInformationVOLevelArray[vehicleVendorPolicyInformationFoundLevel].setDescription(strBuilder.toString());
				strBuilder = null;
			}
		}else if(localName.equalsIgnoreCase("IsIncluded")){
			specialEquipmentVO.setIsIncluded(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("Charges")){
			specialEquipmentVO.setCharges(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("IsTaxIncluded")){
			specialEquipmentVO.setIsTaxIncluded(strBuilder.toString());
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("LocationDetailsLocatorKey")){
			// The locator key is stored directly on the root result, not on any section object.
			vehicleLocationAndRateDetailsRSVO.setLocationDetailsLocatorKey(strBuilder.toString());
			strBuilder = null;
		}

	}
	
	/**
	 * Sets every intermediate value object to null but keeps vehicleLocationAndRateDetailsRSVO. It
	 * does not reset the level counters, level arrays or parent markers.
	 */
	@Override
	public void dinitMemory() {
		companyDetailsVO = null;
		locationDetailsVO = null;
		openingAndClosingHoursVO = null;
		rateOrMileageBreakupVO = null;
		rentalDateTimeVO = null;
		specialEquipmentsVO = null;
		specialEquipmentVO = null;
		taxesAndFeeDetailsVO = null;
		vehiclePolicyInformationVO = null;
		vehiclesVendorPolicyInformationVO = null;
		vehicleRateOrMileageBreakupVO = null;
		vehicleSpecificationsVO = null;
		vehicleSpecificationVO = null;
		vehicleTaxAndFeeDetailVO = null;
		vendorOpeningAndClosingHoursVO = null;
		rateDetailsVO = null;
		locationVO = null;
		addressVO = null;
	}
	// One slot per nesting level of the recursive policy elements
	VehiclePolicySubInformationVO vehiclePolicySubInformationVOLevelArray[];
	VehicleVendorPolicyInformationVO vehicleVendorPolicyInformationVOLevelArray[];
	

	
	/**
	 * A value of -1 means no element of that kind is open. Each opening adds one and each closing
	 * subtracts one, so a balanced document brings the counters back to -1.
	 */
	int vehiclePolicySubInformationFoundLevel = -1;
	int vehicleVendorPolicyInformationFoundLevel = -1;
	int vehicleSpecificationsFoundLevel = -1;
	
	/**
	 * Holds the top-level vendor policy entries. It is attached to vehiclePolicyInformationVO when
	 * VehiclesVendorPolicyInformation closes.
	 */
	private ArrayList<VehicleVendorPolicyInformationVO> vehiclesVendorPolicyInformationVO;
	private VehiclePolicyInformationVO vehiclePolicyInformationVO;
	/**
	 * Both fields use the same type. The first holds the level-0 container, and the second holds
	 * the level-1 specification currently being filled.
	 */
	private VehicleSpecificationsVO vehicleSpecificationsVO;
	private VehicleSpecificationsVO vehicleSpecificationVO;

	
	// Flags
	public static int VEHICLE_VENDOR_POLICY_INFORMATION_CHILD = 0;
	/**
	 * The CHILD and SUBCHILD values equal the level indices 0 and 1, so the level counters are
	 * compared against them directly.
	 */
	public static int VEHICLE_VENDOR_POLICY_INFORMATION_SUBCHILD = 1;
	public static int VEHICLE_POLICY_SUBINFORMATION_CHILD = 0;
	public static int VEHICLE_POLICY_SUBINFORMATION_SUBCHILD = 1;
	public static int VEHICLE_SPECIFICATION_ROOT = 0;
	public static int VEHICLE_SPECIFICATION_CHILD = 1;
	
	/**
	 * Each group of marker values only needs distinct members, because the markers are compared
	 * with == against IDParent and descriptionParent.
	 */
	public static int ID_SPECIAL_EQUIPTMENT = 0;
	public static int ID_LOCATION = 1;
	
	public static int DESCRIPTION_PARENT_VEHICLE_TAX_FEE_DETAILS = 0;
	public static int DESCRIPTION_PARENT_VEHICLE_VENDOR_POLICY_INFORMATION = 1;
	public static int DESCRIPTION_PARENT_SPECIAL_EQUIPTMENT = 2;
	/**
	 * A value of -1 means no parent has been seen yet. A Description leaf read while it is -1
	 * matches no branch, so its text stays in strBuilder.
	 */
	int descriptionParent = -1;
	int IDParent = -1;
	// True while a VehicleTaxAndFeeDetail element is open
	private boolean inVehicleTaxAndFeeDetail = false;

	
}

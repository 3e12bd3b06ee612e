package com.belnenia.common.service.car;

import android.content.Context;

import com.belnenia.common.service.other.JsonServiceClient;
import com.belnenia.feature.car.booking.models.BookedCarInformationModel;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.car.booking.models.criteria.CarPaymentCriteria;
import com.belnenia.feature.car.details.models.CarDetailCriteria;
import com.belnenia.feature.car.details.models.CarDetailInfoDataModel;
import com.belnenia.feature.car.details.models.CarDriverDetailModel;
import com.belnenia.feature.car.details.models.CarRateMileageBreakUpDataModel;
import com.belnenia.feature.car.details.models.CompanyDetailsVO;
import com.belnenia.feature.car.details.models.LocationDetailsVO;
import com.belnenia.feature.car.details.models.RateOrMileageBreakupVO;
import com.belnenia.feature.car.details.models.RentalDateTimeVO;
import com.belnenia.feature.car.details.models.TaxesAndFeeDetailsVO;
import com.belnenia.feature.car.details.models.VehiclePolicyInformationVO;
import com.belnenia.feature.car.details.models.VehiclePolicySubInformationVO;
import com.belnenia.feature.car.details.models.VehicleSpecificationsVO;
import com.belnenia.feature.car.details.models.VehicleTaxAndFeeDetailVO;
import com.belnenia.feature.car.details.models.VehicleVendorPolicyInformationVO;
import com.belnenia.feature.car.search.models.AddressVO;
import com.belnenia.feature.car.search.models.CarSearchCriteria;
import com.belnenia.feature.car.search.models.CarSearchInfoDataModel;
import com.belnenia.feature.car.search.models.LocationVO;
import com.belnenia.feature.car.search.models.LocationsVO;
import com.belnenia.feature.car.search.models.RateDetailInfoDataModel;
import com.belnenia.feature.car.search.models.RateVO;
import com.belnenia.feature.car.search.models.RatesVO;
import com.belnenia.feature.car.search.models.VehRentalDateTimeVO;
import com.belnenia.feature.car.search.models.VehicleTypeVO;
import com.belnenia.feature.car.booking.models.RentalDetailVO;
import com.belnenia.feature.car.booking.models.VehicleDetailVO;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.utilities.parser.car.CarCouponCodeParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import java.util.ArrayList;

import fb.belnenia.domain.portal.BaseServiceURLType;

/**
 * The car services: the cars of a rental (pick-up and drop-off place and time), one car's rate,
 * policies and taxes, a coupon for it, and the booking.
 */
public class CarService extends JsonServiceClient {

    public CarService(Context context) {
        super(context);
    }

    private static JSONObject rental(CarSearchCriteria criteria) throws JSONException {
        return new JSONObject()
                .put("pickup", codeOf(criteria.getPickupCarLocation()))
                .put("dropOff", codeOf(criteria.getDropOffCarLocation() != null ? criteria.getDropOffCarLocation() : criteria.getPickupCarLocation()))
                .put("pickupDateTime", criteria.getPickupDateTime())
                .put("dropOffDateTime", criteria.getDropOffDateTime());
    }

    private static String codeOf(com.belnenia.feature.other.other.model.location.LocationSearchModel location) {
        if (location == null) {
            return "";
        }
        String code = location.getCode();
        return code != null && !code.isEmpty() ? code : location.getLocationId();
    }

    public CarSearchInfoDataModel search(CarSearchCriteria criteria) throws IOException, JSONException {
        JSONObject answer = post(BaseServiceURLType.SERVICE_URL_CAR_SEARCH_URL, "", rental(criteria));
        CarSearchInfoDataModel info = new CarSearchInfoDataModel();
        info.setContractLocatorKey(answer.optString("contractLocatorKey"));
        info.setServerName("belnenia");
        VehRentalDateTimeVO dates = new VehRentalDateTimeVO();
        dates.setPickUpDateTime(criteria.getPickupDateTime());
        dates.setDropOffDateTime(criteria.getDropOffDateTime());
        dates.setNumberOfDays(String.valueOf(answer.optInt("days")));
        info.setVehRentalDateTime(dates);
        LocationsVO locations = new LocationsVO();
        JSONArray places = answer.optJSONArray("locations");
        for (int i = 0; places != null && i < places.length(); i++) {
            LocationVO location = location(places.getJSONObject(i));
            locations.addLocation(location, location.getID());
        }
        info.setLocationsVO(locations);
        RatesVO rates = new RatesVO();
        JSONArray cars = answer.optJSONArray("rates");
        for (int i = 0; cars != null && i < cars.length(); i++) {
            JSONObject json = cars.getJSONObject(i);
            RateVO rate = new RateVO();
            rate.setID(json.getString("id"));
            rate.setCompanyCode(json.optString("companyCode"));
            rate.setCompanyName(json.optString("companyName"));
            rate.setPickUpLocationID(json.optString("pickupLocationId"));
            rate.setDropOffLocationID(json.optString("dropOffLocationId"));
            rate.setMinimumDriverAge(json.optInt("minAge", 21));
            rate.setMaximumDriverAge(json.optInt("maxAge", 99));
            rate.setVehicleType(vehicle(json.getJSONObject("vehicle")));
            rate.setRateDetails(rate(json));
            rates.addRate(rate, rate.getID());
        }
        info.setRatesVO(rates);
        return info;
    }

    static LocationVO location(JSONObject json) {
        LocationVO location = new LocationVO();
        location.setID(json.optString("id"));
        location.setLocationCode(json.optString("code"));
        location.setLocationName(json.optString("name"));
        location.setLocationType(json.optBoolean("airport") ? "Airport" : "City");
        location.setIsAirportLocation(json.optBoolean("airport") ? "true" : "false");
        AddressVO address = new AddressVO();
        address.setAddressLine1(json.optString("address"));
        address.setCityName(json.optString("city"));
        address.setStateCode(json.optString("state"));
        address.setCountryCode(json.optString("country"));
        address.setZipOrPostalCode(json.optString("zip"));
        address.setLatitude(json.optString("latitude"));
        address.setLongitude(json.optString("longitude"));
        address.setLatLongAuthenticated(!json.optString("latitude").isEmpty());
        location.setAddress(address);
        return location;
    }

    static VehicleTypeVO vehicle(JSONObject json) {
        VehicleTypeVO vehicle = new VehicleTypeVO();
        vehicle.setCode(json.optString("code"));
        vehicle.setCarTypeGroupCode(json.optString("group"));
        vehicle.setDescription(json.optString("description"));
        vehicle.setCarModel(json.optString("model"));
        vehicle.setPessengerCapacity(json.optString("passengers"));
        vehicle.setLuggageLarge(json.optString("luggageLarge"));
        vehicle.setLuggageSmall(json.optString("luggageSmall"));
        vehicle.setLuggageCapacity(json.optString("luggageLarge"));
        vehicle.setTransmission(json.optString("transmission"));
        vehicle.setAirconitioning(json.optString("aircon"));
        vehicle.setNumberOfDoors(json.optString("doors"));
        vehicle.setEngine(json.optString("engine"));
        vehicle.setCarTypeImage(json.optString("image"));
        vehicle.setDisplayCarTypeImage(json.optString("image"));
        vehicle.setCarVendorLogoUrl(json.optString("vendorLogo"));
        return vehicle;
    }

    /** The money of a rate, as the rate models keep it (text). */
    static RateDetailInfoDataModel rate(JSONObject json) {
        RateDetailInfoDataModel rate = new RateDetailInfoDataModel();
        rate.setCarRate(amount(json, "dailyRate"));
        rate.setCarRateToDisplay(amount(json, "dailyRate"));
        // Before the discount: the screens take the discount off the estimated total themselves.
        rate.setEstimatedTotal(String.valueOf(Math.round((json.optDouble("total", 0) - json.optDouble("discount", 0)) * 100) / 100.0));
        rate.setTaxesAndFee(amount(json, "taxes"));
        rate.setAmountToBePaidOnBooking(amount(json, "payNow"));
        rate.setAmountToBePaidOnRentalDesk(amount(json, "payAtDesk"));
        rate.setTotalDiscount(amount(json, "discount"));
        rate.setDropOffCharges(amount(json, "dropOffCharge"));
        rate.setTotalInsurance("0");
        rate.setTransactionFee("0");
        rate.setExtraDayRate(amount(json, "dailyRate"));
        rate.setExtraHourRate(amount(json, "hourlyRate"));
        rate.setExtraDayMileage(json.optString("mileage"));
        rate.setExtraHourMileage(json.optString("mileage"));
        rate.setExtraMileageCharge("0");
        rate.setMileage(json.optString("mileage"));
        rate.setMileageUnit("mi");
        rate.setRatePlan(json.optString("ratePlan"));
        rate.setRentalPeriod(json.optString("rentalPeriod"));
        rate.setCurrencyCode(json.optString("currency", "USD"));
        return rate;
    }

    private static String amount(JSONObject json, String name) {
        return String.valueOf(json.optDouble(name, 0));
    }

    public CarDetailInfoDataModel details(CarDetailCriteria car, CarSearchCriteria criteria) throws IOException, JSONException {
        JSONObject request = rental(criteria).put("id", car.getID()).put("contractLocatorKey", car.getContractLocatorKey());
        JSONObject answer = post(BaseServiceURLType.SERVICE_URL_CAR_SEARCH_URL, "/details", request);
        CarDetailInfoDataModel details = new CarDetailInfoDataModel();
        CompanyDetailsVO company = new CompanyDetailsVO();
        company.setCompanyCode(answer.optString("companyCode"));
        company.setCompanyName(answer.optString("companyName"));
        company.setPhoneNumber(answer.optString("phone"));
        company.setRentalDeskLocation(answer.optString("rentalDesk"));
        company.setDistanceUnit("mi");
        details.setCompanyDetailsVO(company);
        LocationDetailsVO places = new LocationDetailsVO();
        places.setPickUpLocation(location(answer.getJSONObject("pickupLocation")));
        places.setDropOffLocation(location(answer.getJSONObject("dropOffLocation")));
        details.setLocationDetailsVO(places);
        RentalDateTimeVO dates = new RentalDateTimeVO();
        dates.setPickUpDateTime(criteria.getPickupDateTime());
        dates.setDropOffDateTime(criteria.getDropOffDateTime());
        details.setRentalDateTimeVO(dates);
        details.setRateDetailInfoDataModel(rate(answer));
        RateOrMileageBreakupVO breakup = new RateOrMileageBreakupVO();
        JSONArray periods = answer.optJSONArray("rateBreakup");
        for (int i = 0; periods != null && i < periods.length(); i++) {
            CarRateMileageBreakUpDataModel period = new CarRateMileageBreakUpDataModel();
            period.setRateOrMileageBreakupType(periods.getJSONObject(i).optString("type"));
            period.setOccurrence(periods.getJSONObject(i).optString("count"));
            breakup.addRateOrMileageBreakup(period);
        }
        details.setRateOrMileageBreakupVO(breakup);
        TaxesAndFeeDetailsVO taxes = new TaxesAndFeeDetailsVO();
        JSONArray fees = answer.optJSONArray("taxBreakup");
        for (int i = 0; fees != null && i < fees.length(); i++) {
            VehicleTaxAndFeeDetailVO fee = new VehicleTaxAndFeeDetailVO();
            fee.setDescription(fees.getJSONObject(i).optString("description"));
            fee.setAmount(amount(fees.getJSONObject(i), "amount"));
            fee.setAmountToDisplay(amount(fees.getJSONObject(i), "amount"));
            fee.setIsIncludedInRate(fees.getJSONObject(i).optBoolean("included") ? "true" : "false");
            taxes.addVehicleTaxAndFeeDetail(fee);
        }
        details.setTaxesAndFeeDetailsVO(taxes);
        VehiclePolicyInformationVO policies = new VehiclePolicyInformationVO();
        ArrayList<VehicleVendorPolicyInformationVO> policyList = new ArrayList<>();
        JSONArray rules = answer.optJSONArray("policies");
        for (int i = 0; rules != null && i < rules.length(); i++) {
            VehicleVendorPolicyInformationVO policy = new VehicleVendorPolicyInformationVO();
            policy.setTitle(rules.getJSONObject(i).optString("title"));
            policy.setDescription(rules.getJSONObject(i).optString("description"));
            policy.setVehiclePolicySubInformationVO(new VehiclePolicySubInformationVO());
            policyList.add(policy);
        }
        policies.setVehiclesVendorPolicyInformationVO(policyList);
        VehicleSpecificationsVO specification = new VehicleSpecificationsVO();
        JSONObject vehicle = answer.optJSONObject("vehicle");
        if (vehicle != null) {
            specification.setVehicleType(vehicle.optString("description"));
            specification.setMakeClassGroup(vehicle.optString("group"));
            specification.setExample(vehicle.optString("model"));
            specification.setPassengerCapacity(vehicle.optString("passengers"));
            specification.setNumberOfDoors(vehicle.optString("doors"));
            specification.setNumberOfBags(vehicle.optString("luggageLarge"));
        }
        policies.setVehicleSpecificationsVO(specification);
        details.setVehiclePolicyInformationVO(policies);
        details.setLocationDetailsLocatorKey(answer.optString("locationKey"));
        details.setIsSellGuaranteeRequired(false);
        return details;
    }

    /**
     * A coupon's discount for the chosen car. The service answers in the coupon document the
     * coupon parser reads (its discount is negative); an unknown code comes back not applied.
     */
    public CarCouponCodeParser coupon(CarBookingCriteria booking, String code) throws IOException, JSONException {
        JSONObject request = rental(booking.getCarSearchCriteria()).put("id", booking.getCarDetailsCriteria().getID()).put("code", code);
        String url = PortalManager.getInstance().getCurrentPortal().getServiceUrl(BaseServiceURLType.SERVICE_URL_CAR_BOOKING_URL) + "/coupon";
        Request call = new Request.Builder().url(url)
                .post(RequestBody.create(request.toString(), MediaType.parse("application/json; charset=utf-8"))).build();
        try (Response response = ServiceLocator.from(context).getHttpClient().newCall(call).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new ServiceException("coupon service answered " + response.code());
            }
            CarCouponCodeParser parser = new CarCouponCodeParser();
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(new InputSource(new StringReader(response.body().string())), parser);
            parser.setAppliedPromoCode(code);
            return parser;
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("unreadable coupon answer", e);
        }
    }

    /** Books the chosen car for the driver with the card; the booking number and the charges. */
    public BookedCarInformationModel book(CarBookingCriteria booking) throws IOException, JSONException {
        JSONObject request = rental(booking.getCarSearchCriteria())
                .put("id", booking.getCarDetailsCriteria().getID())
                .put("contractLocatorKey", booking.getCarDetailsCriteria().getContractLocatorKey());
        CarDriverDetailModel driver = booking.getCarDetailViewModel() != null && booking.getCarDetailViewModel().getCarDetailsDriverViewModel() != null
                ? booking.getCarDetailViewModel().getCarDetailsDriverViewModel().getDriverDetailModel() : null;
        if (driver != null) {
            request.put("driver", new JSONObject().put("firstName", driver.getFirstName()).put("lastName", driver.getLastName())
                    .put("age", driver.getAge()).put("email", driver.getEmail()).put("phone", driver.getContactNumber()));
        }
        if (booking.getCarPromoCodeCriteria() != null && booking.getCarPromoCodeCriteria().getCouponCode() != null) {
            request.put("coupon", booking.getCarPromoCodeCriteria().getCouponCode());
        }
        CarPaymentCriteria payment = booking.getCarPaymentCriteria();
        if (payment != null) {
            request.put("payment", new JSONObject()
                    .put("holder", payment.getCreditCardHolderName())
                    .put("cardNumber", payment.getCreditCardNumber())
                    .put("expiry", payment.getCreditCardExpiryDate())
                    .put("cvv", payment.getCreditCardCCVNumber())
                    .put("savedCardId", payment.getCreditCardId())
                    .put("address", payment.getBillingAddress1())
                    .put("city", payment.getBillingCity())
                    .put("zip", payment.getBillingZip())
                    .put("country", payment.getBillingCountry())
                    .put("phone", payment.getBillingPhoneNo())
                    .put("email", payment.getEmailAddress()));
        }
        JSONObject answer = post(BaseServiceURLType.SERVICE_URL_CAR_BOOKING_URL, "", request);
        BookedCarInformationModel booked = new BookedCarInformationModel();
        booked.setBookingNumber(answer.optString("bookingNumber"));
        booked.setConfirmation(answer.optString("confirmation"));
        booked.setTransactionGuid(answer.optString("guid"));
        booked.setBookingStatus(answer.optString("status"));
        booked.setPostBooking(true);
        JSONObject car = answer.optJSONObject("car");
        if (car != null) {
            booked.setRateDetailsVO(rate(car));
            booked.setPickUpLocationVO(location(car.getJSONObject("pickupLocation")));
            booked.setDropOffLocationVO(location(car.getJSONObject("dropOffLocation")));
            RentalDetailVO rental = new RentalDetailVO();
            rental.setPickUpDateTime(booking.getCarSearchCriteria().getPickupDateTime());
            rental.setDropOffDateTime(booking.getCarSearchCriteria().getDropOffDateTime());
            rental.setNumberOfDays(String.valueOf(car.optInt("days")));
            booked.setRentalDetailVO(rental);
            VehicleDetailVO vehicle = new VehicleDetailVO();
            vehicle.setVendorCode(car.optString("companyCode"));
            vehicle.setVendorName(car.optString("companyName"));
            JSONObject type = car.optJSONObject("vehicle");
            if (type != null) {
                vehicle.setVehicleTypeCode(type.optString("code"));
                vehicle.setVehicleTypeName(type.optString("description"));
                vehicle.setVehicleModel(type.optString("model"));
                vehicle.setTransmission(type.optString("transmission"));
                vehicle.setAirConditioning(type.optString("aircon"));
                vehicle.setNumberOfPassengers(type.optString("passengers"));
                vehicle.setLuggageCapacity(type.optString("luggageLarge"));
            }
            booked.setVehicleDetailVO(vehicle);
        }
        booked.setDriverDetailsVO(driver);
        return booked;
    }
}

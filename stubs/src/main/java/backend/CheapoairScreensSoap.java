package backend;

import java.io.IOException;
import java.io.InputStream;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The older app's car, hotel, profile and booking-lookup SOAP answers, registered on
 * {@link CheapoairSoap}'s gateways and computed from the request and
 * backend/cheapoair-screens.properties, and the hotels' review pages the hotel details link to. What the app books or changes is kept in memory, so a
 * later lookup finds it.
 */
public final class CheapoairScreensSoap {
  static final Properties data = new Properties();

  /** Hotel bookings (their requests) by booking number. */
  static final Map<String, String> hotelBookings = new ConcurrentHashMap<>();

  /** Car reservations by transaction GUID, in booking order. */
  static final Map<String, String> carReservations = new ConcurrentHashMap<>();

  private static final AtomicInteger bookingNumbers = new AtomicInteger(40001);

  static {
    try (InputStream in = CheapoairScreensSoap.class.getResourceAsStream("cheapoair-screens.properties")) {
      data.load(in);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    CheapoairSoap.answer("GetVehicleAvailabilityV2", CheapoairScreensSoap::carSearch);
    CheapoairSoap.answer("GetVehicleLocationAndRateDetails", CheapoairScreensSoap::carDetails);
    CheapoairSoap.answer("GetVehicleDiscount", CheapoairScreensSoap::carCoupon);
    CheapoairSoap.answer("DoVehicleReservation", CheapoairScreensSoap::carBooking);
    CheapoairSoap.answer("GetVehicleReservationDetail", CheapoairScreensSoap::carReservationDetail);
    CheapoairSoap.answer("SearchHotelAvailability", CheapoairScreensSoap::hotelSearch);
    CheapoairSoap.answer("GetHotelRoomRatesDetails", CheapoairScreensSoap::hotelDetails);
    CheapoairSoap.answer("VerifyHotelBooking", CheapoairScreensSoap::hotelVerify);
    CheapoairSoap.answer("VerifyHotelCoupon", CheapoairScreensSoap::hotelCoupon);
    CheapoairSoap.answer("BookHotel", CheapoairScreensSoap::hotelBooking);
  }

  private CheapoairScreensSoap() {
  }

  /** Starts the server if needed, with these answers (and the profile, booking and air ones) beside the core's. */
  public static BackendServer start() {
    CheapoairProfileSoap.users.size();
    CheapoairBookingSoap.bookings.size();
    return CheapoairAirSoap.start().handle(REVIEWS, CheapoairScreensSoap::hotelReviews);
  }

  // ---- cars ----

  /**
   * The cars of the pick-up counter, for the vendor and car type asked (when asked), priced for
   * the rental days (a started day counts); a drop-off at another counter adds the drop-off
   * charge. One further rate names a counter the answer does not list, as the real service
   * sometimes does.
   */
  private static String carSearch(String request) {
    String pickup = v(request, "PickUpLocation");
    String dropOff = v(request, "DropOffLocation");
    String pickupCode = v(pickup, "LocationCode");
    String dropOffCode = v(dropOff, "LocationCode");
    String pickupDate = v(request, "PickUpDateTime");
    String dropOffDate = v(request, "DropOffDateTime");
    String[] pickupOffice = office(pickupCode);
    String[] dropOffOffice = office(dropOffCode);
    int days = rentalDays(pickupDate, dropOffDate);
    if (pickupOffice == null || dropOffOffice == null || days <= 0) {
      return "<VehicleAvailabilityRS_V2><ErrorReport><ErrorCode>CS001</ErrorCode><ErrorDescription>No cars are available"
          + " for this search.</ErrorDescription></ErrorReport></VehicleAvailabilityRS_V2>";
    }
    String vendor = v(request, "Vendor");
    String type = v(request, "VehicleType");
    StringBuilder rates = new StringBuilder();
    for (Map.Entry<String, String[]> car : cars().entrySet()) {
      String[] c = car.getValue();
      if ((vendor.isEmpty() || vendor.equalsIgnoreCase(c[0])) && (type.isEmpty() || type.equalsIgnoreCase(c[1]))) {
        rates.append(carRate(car.getKey(), c, days, !pickupCode.equalsIgnoreCase(dropOffCode), "1", "2"));
      }
    }
    if (rates.length() > 0) {
      rates.append(carRate("99", cars().values().iterator().next(), days, false, "9", "9"));
    }
    return "<VehicleAvailabilityRS_V2><ContractLocatorKey>" + x(pickupCode + "|" + dropOffCode + "|" + pickupDate + "|"
        + dropOffDate) + "</ContractLocatorKey><VehRentalDateTime><PickUpDateTime>" + pickupDate
        + "</PickUpDateTime><DropOffDateTime>" + dropOffDate + "</DropOffDateTime><NumberOfDays>" + days
        + "</NumberOfDays></VehRentalDateTime><Locations>" + location("1", pickupCode, pickupOffice)
        + location("2", dropOffCode, dropOffOffice) + "</Locations><Rates>" + rates + "</Rates></VehicleAvailabilityRS_V2>";
  }

  /** The chosen car of a search (its contract key) with counters, rate, taxes, policies and equipment. */
  private static String carDetails(String request) {
    String[] contract = v(request, "ContractLocatorKey").split("\\|");
    String[] car = contract.length == 4 ? cars().get(v(request, "CarId")) : null;
    if (car == null) {
      return "<VehicleLocationAndRateDetailsRS><ErrorReport><ErrorCode>CD001</ErrorCode><ErrorDescription>This car is no"
          + " longer available.</ErrorDescription></ErrorReport></VehicleLocationAndRateDetailsRS>";
    }
    int days = rentalDays(contract[2], contract[3]);
    boolean otherDropOff = !contract[0].equalsIgnoreCase(contract[1]);
    String[] pickup = office(contract[0]);
    double rate = Double.parseDouble(car[3]) * days;
    StringBuilder sb = new StringBuilder("<VehicleLocationAndRateDetailsRS><CompanyDetails><CompanyCode>").append(car[0])
        .append("</CompanyCode><CompanyName>").append(vendorName(car[0])).append("</CompanyName><PhoneNumber>")
        .append(pickup[8]).append("</PhoneNumber><RentalDeskLocation>In terminal</RentalDeskLocation>")
        .append("<DistanceUnit>Miles</DistanceUnit></CompanyDetails><LocationDetails><PickUpLocation><ID>1</ID>")
        .append(locationBody(contract[0], pickup)).append("</PickUpLocation><DropOffLocation><ID>2</ID>")
        .append(locationBody(contract[1], office(contract[1]))).append("</DropOffLocation></LocationDetails>")
        .append("<RentalDateTime><PickUpDateTime>").append(contract[2]).append("</PickUpDateTime><DropOffDateTime>")
        .append(contract[3]).append("</DropOffDateTime></RentalDateTime>").append(rateDetails(car, days, otherDropOff, 0, true))
        .append("<RateOrMileageBreakup><VehicleRateOrMileageBreakup><RateOrMileageBreakupType>DAILY")
        .append("</RateOrMileageBreakupType><Occurrence>").append(days).append("</Occurrence></VehicleRateOrMileageBreakup>")
        .append("</RateOrMileageBreakup><TaxesAndFeeDetails>")
        .append(taxLine("Sales tax", rate * tax() * 0.75, "false"))
        .append(taxLine("Airport concession fee", rate * tax() * 0.25, "false"));
    if (otherDropOff) {
      sb.append(taxLine("Drop-off charge", Double.parseDouble(data.getProperty("car.dropOffCharge")), "false"));
    }
    sb.append("</TaxesAndFeeDetails><VehiclePolicyInformation><VehiclesVendorPolicyInformation>")
        .append(policy("Age Policy", "Drivers must be 21 or older; drivers under 25 pay a daily surcharge."))
        .append(policy("Payment Policy", "A major credit card in the driver's name is required at the counter."))
        .append("<VehicleVendorPolicyInformation><Title>Mileage Policy</Title><Description>Unlimited miles.</Description>")
        .append("<VehiclePolicySubInformation>").append(policy("Geographic restrictions", "Travel to Mexico is not allowed."))
        .append("</VehiclePolicySubInformation></VehicleVendorPolicyInformation></VehiclesVendorPolicyInformation>")
        .append("<VehicleSpecifications><VehicleSpecifications><VehicleType>").append(car[1]).append("</VehicleType>")
        .append("<MakeClassGroup>").append(x(car[2])).append("</MakeClassGroup><Example>").append(x(car[2]))
        .append("</Example><PassengerCapacity>").append(car[4]).append("</PassengerCapacity><NumberOfDoors>")
        .append(car[5]).append("</NumberOfDoors><NumberOfBags>").append(car[6]).append("</NumberOfBags>")
        .append("</VehicleSpecifications></VehicleSpecifications><OpeningAndClosingHours>");
    String[] week = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    for (String day : week) {
      sb.append("<VendorOpeningAndClosingHours><DayOfWeek>").append(day).append("</DayOfWeek><OpenHours>06:00 AM")
          .append("</OpenHours><ClosingHours>11:00 PM</ClosingHours></VendorOpeningAndClosingHours>");
    }
    sb.append("</OpeningAndClosingHours></VehiclePolicyInformation><SpecialEquipments>");
    for (int i = 1; data.getProperty("car.equipment." + i) != null; i++) {
      String[] e = data.getProperty("car.equipment." + i).split("\\|");
      sb.append("<SpecialEquipment><ID>").append(i).append("</ID><Code>").append(e[0]).append("</Code><Description>")
          .append(x(e[1])).append("</Description><IsIncluded>false</IsIncluded><Charges>").append(e[2])
          .append("</Charges><IsTaxIncluded>false</IsTaxIncluded></SpecialEquipment>");
    }
    return sb.append("</SpecialEquipments><LocationDetailsLocatorKey>LDK-").append(v(request, "CarId"))
        .append("</LocationDetailsLocatorKey></VehicleLocationAndRateDetailsRS>").toString();
  }

  /** A known coupon gets its discount and a locator key; another code gets no discount and the reason. */
  private static String carCoupon(String request) {
    String code = v(request, "CouponCode").trim().toUpperCase(Locale.US);
    String discount = data.getProperty("car.coupon." + code);
    return "<VehicleDiscountCouponRS><DiscountCouponLocatorKey>" + (discount == null ? "" : "DCK-" + code)
        + "</DiscountCouponLocatorKey><CarId>" + v(request, "CarId") + "</CarId><CouponCode>" + x(code)
        + "</CouponCode><TotalDiscount>" + (discount == null ? "0.00" : discount) + "</TotalDiscount><AppliedDiscount>"
        + (discount == null ? "0.00" : discount) + "</AppliedDiscount><Message>"
        + (discount == null ? "The coupon code is not valid." : "Coupon applied.") + "</Message></VehicleDiscountCouponRS>";
  }

  /**
   * Books the car when the card passes the Luhn check and has not expired and the driver is named;
   * otherwise the booking is refused with the reason.
   */
  private static String carBooking(String request) {
    return carBooking(request, 0);
  }

  /** Books as {@link #carBooking(String)}, under the given booking number when it is not 0. */
  static String carBooking(String request, int bookingNumber) {
    String[] contract = v(request, "ContractLocatorKey").split("\\|");
    String[] car = contract.length == 4 ? cars().get(v(request, "CarId")) : null;
    String driver = v(request, "DriverDetails");
    String payment = v(request, "PaymentDetails");
    // The booking's e-mail and phone are the billing ones when the driver gives none (the app asks them once, on payment).
    String billing = v(request, "BillingDetails");
    String error = null;
    if (car == null) {
      error = "This car is no longer available.";
    } else if (v(driver, "FirstName").trim().isEmpty() || v(driver, "LastName").trim().isEmpty()) {
      error = "The driver's name is missing.";
    } else if (!luhn(v(payment, "CardNumber"))) {
      error = "The card was declined.";
    }
    if (error != null) {
      return "<VehicleReservationRS><ErrorReport><ErrorCode>CB001</ErrorCode><ErrorDescription>" + error
          + "</ErrorDescription></ErrorReport></VehicleReservationRS>";
    }
    int days = rentalDays(contract[2], contract[3]);
    double discount = 0;
    String couponKey = v(request, "DiscountCouponLocatorKey");
    String coupon = couponKey.startsWith("DCK-") ? data.getProperty("car.coupon." + couponKey.substring(4)) : null;
    if (coupon != null) {
      discount = Math.min(Double.parseDouble(coupon), Double.parseDouble(data.getProperty("car.transactionFee")));
    }
    int number = bookingNumber != 0 ? bookingNumber : bookingNumbers.getAndIncrement();
    String guid = "CAR-" + number + "-GUID";
    String card = v(payment, "CardNumber");
    StringBuilder equipment = new StringBuilder("<SpecialEquipments>");
    Matcher m = Pattern.compile("<(?:\\w+:)?SpecialEquipment>(.*?)</(?:\\w+:)?SpecialEquipment>", Pattern.DOTALL)
        .matcher(request);
    while (m.find()) {
      equipment.append("<SpecialEquipment><Code>").append(v(m.group(1), "Code")).append("</Code><Description>")
          .append(x(v(m.group(1), "Description"))).append("</Description><IsIncluded>false</IsIncluded><Charges>")
          .append(v(m.group(1), "Charges")).append("</Charges></SpecialEquipment>");
    }
    equipment.append("</SpecialEquipments>");
    String body = "<BookingNumber>" + number + "</BookingNumber><TransactionGuid>" + guid + "</TransactionGuid><BookedOn>"
        + LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")) + "</BookedOn><BookingStatus>Confirmed</BookingStatus><Confirmation>"
        + car[0] + number + "</Confirmation><RentalDetail><PickUpDateTime>" + contract[2]
        + "</PickUpDateTime><DropOffDateTime>" + contract[3] + "</DropOffDateTime><NumberOfDays>" + days
        + "</NumberOfDays></RentalDetail><PickUpLocation><ID>1</ID>" + locationBody(contract[0], office(contract[0]))
        + "</PickUpLocation><DropOffLocation><ID>2</ID>" + locationBody(contract[1], office(contract[1]))
        + "</DropOffLocation><VehicleDetail><VendorCode>" + car[0] + "</VendorCode><VendorName>" + vendorName(car[0])
        + "</VendorName><VehicleTypeCode>" + car[1] + "</VehicleTypeCode><VehicleTypeName>" + car[1]
        + "</VehicleTypeName><VehicleModel>" + x(car[2]) + "</VehicleModel><AirConditioning>1</AirConditioning>"
        + "<Transmission>" + car[7] + "</Transmission><NumberOfPassengers>" + car[4]
        + "</NumberOfPassengers><IsGreenCar>false</IsGreenCar><VendorPhoneNumber>" + office(contract[0])[8]
        + "</VendorPhoneNumber><CarTypeGroupCode>" + car[1] + "</CarTypeGroupCode></VehicleDetail><DriverDetail><Title>"
        + x(v(driver, "Title")) + "</Title><FirstName>" + x(v(driver, "FirstName")) + "</FirstName><MiddleName>"
        + x(v(driver, "MiddleName")) + "</MiddleName><LastName>" + x(v(driver, "LastName")) + "</LastName><DOB>"
        + x(v(driver, "DOB")) + "</DOB><Country>" + x(v(driver, "Country")) + "</Country><Email>"
        + x(v(driver, "Email").isEmpty() ? v(billing, "Email") : v(driver, "Email")) + "</Email><ContactNumber>"
        + x(v(driver, "ContactNumber").isEmpty() ? v(billing, "ContactPhone") : v(driver, "ContactNumber"))
        + "</ContactNumber></DriverDetail>"
        + rateDetails(car, days, !contract[0].equalsIgnoreCase(contract[1]), discount,
            "true".equalsIgnoreCase(v(request, "IsInsuranceRequired"))).replace("RateDetails>", "RateDetail>")
        + equipment + "<CardDetails><CardType>" + x(v(payment, "CardType")) + "</CardType><CardNumber>XXXX"
        + card.substring(Math.max(0, card.length() - 4)) + "</CardNumber><CardHolder>" + x(v(payment, "CardHolder"))
        + "</CardHolder><IsBookingCCD>false</IsBookingCCD></CardDetails>";
    carReservations.put(guid, body);
    return "<VehicleReservationRS>" + body + "</VehicleReservationRS>";
  }

  /** A car booking made here, by its transaction GUID. */
  private static String carReservationDetail(String request) {
    String body = carReservations.get(v(request, "TransactionGuid"));
    if (body == null) {
      return "<VehicleReservationDetailRS><ErrorReport><ErrorCode>CR001</ErrorCode><ErrorDescription>No booking was"
          + " found.</ErrorDescription></ErrorReport></VehicleReservationDetailRS>";
    }
    return "<VehicleReservationDetailRS>" + body + "</VehicleReservationDetailRS>";
  }

  private static Map<String, String[]> cars() {
    Map<String, String[]> cars = new TreeMap<>();
    for (String key : data.stringPropertyNames()) {
      if (key.matches("car\\.\\d+")) {
        cars.put(key.substring(4), data.getProperty(key).split("\\|"));
      }
    }
    return cars;
  }

  private static String[] office(String code) {
    String key = code.trim().toUpperCase(Locale.US);
    String office = data.getProperty("car.office." + key, data.getProperty("car.office." + CheapoairLocations.city(key)));
    return office == null ? null : office.split("\\|");
  }

  private static String vendorName(String code) {
    return x(data.getProperty("car.vendor." + code, code + " Car Rental"));
  }

  private static double tax() {
    return Double.parseDouble(data.getProperty("car.taxRate"));
  }

  /** Whole rental days between the two times, a started day counted; 0 when unreadable or not after. */
  static int rentalDays(String from, String to) {
    try {
      long minutes = Duration.between(LocalDateTime.parse(from), LocalDateTime.parse(to)).toMinutes();
      return minutes <= 0 ? 0 : (int) ((minutes + 24 * 60 - 1) / (24 * 60));
    } catch (RuntimeException e) {
      return 0;
    }
  }

  private static String location(String id, String code, String[] office) {
    return "<Location><ID>" + id + "</ID>" + locationBody(code, office) + "</Location>";
  }

  private static String locationBody(String code, String[] o) {
    return "<LocationCode>" + x(code) + "</LocationCode><LocationName>" + x(o[0])
        + "</LocationName><LocationType>Airport</LocationType><IsAirportLocation>true</IsAirportLocation><Address>"
        + "<AddressLine1>" + x(o[1]) + "</AddressLine1><CityName>" + x(o[2]) + "</CityName><StateCode>" + o[3]
        + "</StateCode><CountryCode>" + o[4] + "</CountryCode><ZipOrPostalCode>" + o[5] + "</ZipOrPostalCode><Latitude>"
        + o[6] + "</Latitude><Longitude>" + o[7] + "</Longitude><Distance>0.5</Distance></Address>";
  }

  private static String carRate(String id, String[] car, int days, boolean otherDropOff, String pickupId, String dropOffId) {
    return "<Rate><ID>" + id + "</ID><CompanyCode>" + car[0] + "</CompanyCode><CompanyName>" + vendorName(car[0])
        + "</CompanyName><PickUpLocationID>" + pickupId + "</PickUpLocationID><DropOffLocationID>" + dropOffId
        + "</DropOffLocationID><IsTaxesAndFeeBreakUpMatch>true</IsTaxesAndFeeBreakUpMatch><VehicleType><Airconitioning>"
        + "1</Airconitioning><CarModel>" + x(car[2]) + "</CarModel><CarTypeGroupCode>" + car[1]
        + "</CarTypeGroupCode><CarTypeImage>" + car[1] + "</CarTypeImage><Code>" + car[1] + "</Code><Description>"
        + x(car[2]) + "</Description><DriveType>2WD</DriveType><FuelType>Petrol</FuelType><IsGreenCar>false</IsGreenCar>"
        + "<LuggageCapacity>" + car[6] + "</LuggageCapacity><NumberOfDoors>" + car[5] + "</NumberOfDoors>"
        + "<PessengerCapacity>" + car[4] + "</PessengerCapacity><Transmission>" + car[7] + "</Transmission></VehicleType>"
        + rateDetails(car, days, otherDropOff, 0, true) + "</Rate>";
  }

  /**
   * Rate, taxes, drop-off charge, insurance and totals of a car for the rental days: the
   * transaction fee less the coupon discount, with the insurance (offered, or taken), is paid on
   * booking, the rest (the estimated total) at the counter. A discount is given as a negative
   * amount, as the app reads it.
   */
  private static String rateDetails(String[] car, int days, boolean otherDropOff, double discount, boolean insured) {
    double daily = Double.parseDouble(car[3]);
    double rate = daily * days;
    double taxes = rate * tax();
    double dropOff = otherDropOff ? Double.parseDouble(data.getProperty("car.dropOffCharge")) : 0;
    double fee = Double.parseDouble(data.getProperty("car.transactionFee"));
    double insurance = insured ? Double.parseDouble(data.getProperty("car.insurancePerDay")) * days : 0;
    double desk = rate + taxes + dropOff;
    return "<RateDetails><AmountToBePaidOnBooking>" + money(fee - discount + insurance) + "</AmountToBePaidOnBooking>"
        + "<AmountToBePaidOnRentalDesk>" + money(desk) + "</AmountToBePaidOnRentalDesk><CarRate>" + money(daily) + "</CarRate><CarRateToDisplay>"
        + money(daily) + "</CarRateToDisplay><CurrencyCode>USD</CurrencyCode><DropOffCharges>" + money(dropOff)
        + "</DropOffCharges><EstimatedTotal>" + money(desk) + "</EstimatedTotal><ExtraDayMileage>UNL"
        + "</ExtraDayMileage><ExtraDayRate>" + money(daily) + "</ExtraDayRate><ExtraHourMileage>UNL</ExtraHourMileage>"
        + "<ExtraHourRate>" + money(daily / 3) + "</ExtraHourRate><ExtraMileageCharge>0.00</ExtraMileageCharge><Mileage>UNL"
        + "</Mileage><MileageUnit>M</MileageUnit><RatePlan>D</RatePlan><RentalPeriod>" + days
        + "</RentalPeriod><TaxesAndFee>" + money(taxes) + "</TaxesAndFee><TotalDiscount>" + money(discount == 0 ? 0 : -discount)
        + "</TotalDiscount><TotalInsurance>" + money(insurance) + "</TotalInsurance><TransactionFee>" + money(fee)
        + "</TransactionFee></RateDetails>";
  }

  private static String taxLine(String description, double amount, String included) {
    return "<VehicleTaxAndFeeDetail><Amount>" + money(amount) + "</Amount><AmountToDisplay>" + money(amount)
        + "</AmountToDisplay><CurrencyCode>USD</CurrencyCode><Description>" + x(description) + "</Description>"
        + "<IsIncludedInRate>" + included + "</IsIncludedInRate><PeriodType>RENTAL</PeriodType><ChargeType>TAX"
        + "</ChargeType></VehicleTaxAndFeeDetail>";
  }

  private static String policy(String title, String description) {
    return "<VehicleVendorPolicyInformation><Title>" + x(title) + "</Title><Description>" + x(description)
        + "</Description></VehicleVendorPolicyInformation>";
  }

  // ---- hotels ----

  /** The path of the hotels' review pages, which the hotel details name. */
  static final String REVIEWS = "/hotelreviews";

  /** A hotel's review page (?hotel=property code): its guest rating and how many reviews it rests on. */
  private static void hotelReviews(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
    String query = exchange.getRequestURI().getQuery();
    String[] h = hotel(query == null ? "" : query.replaceFirst("^hotel=", ""));
    if (h == null) {
      BackendServer.reply(exchange, 404, "text/html; charset=utf-8", "<html><body><p>No such hotel.</p></body></html>");
      return;
    }
    BackendServer.reply(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>" + x(h[1]) + "</h1><p>Guest rating "
        + h[3] + " of 5, from " + h[13] + " reviews.</p><p>" + x(h[12]) + "</p></body></html>");
  }

  /** Hotels of the location (an airport's: its city's) with at least the stars asked, priced per night of the stay. */
  private static String hotelSearch(String request) {
    String location = CheapoairLocations.city(v(request, "LocationID").trim().toUpperCase(Locale.US));
    List<LocalDate> nights = nights(v(request, "CheckInDate"), v(request, "CheckOutDate"));
    String minStars = v(request, "StarRatingMinValue");
    StringBuilder sb = new StringBuilder();
    int rank = 1;
    for (String[] h : hotels(location)) {
      if (!nights.isEmpty() && (minStars.isEmpty() || Double.parseDouble(h[2]) >= Double.parseDouble(minStars))) {
        double average = roomTotal(h, 1, nights) / nights.size();
        sb.append("<Hotel><EngineID>1</EngineID><HotelPropertyCode>").append(h[0]).append("</HotelPropertyCode><HotelName>")
            .append(x(h[1])).append("</HotelName><DisplayAverageNightlyRate>").append(money(average))
            .append("</DisplayAverageNightlyRate><OriginalAverageNightlyRate>").append(money(average * 1.1))
            .append("</OriginalAverageNightlyRate><CurrencyCode>USD</CurrencyCode><SortByRank>").append(rank)
            .append("</SortByRank><SortByHotelNameSearch>").append(rank++).append("</SortByHotelNameSearch>")
            .append("<TripAdvisorReviewRating>").append(h[3]).append("</TripAdvisorReviewRating><StarRating>").append(h[2])
            .append("</StarRating><SortByDistanceFromLocation>").append(rank * 0.8).append("</SortByDistanceFromLocation>");
        for (String amenity : h[11].split(",")) {
          sb.append("<AmenityInfoCommonName>").append(x(amenity)).append("</AmenityInfoCommonName>");
        }
        sb.append("</Hotel>");
      }
    }
    if (sb.length() == 0) {
      return "<SearchHotelAvailabilityResponse><ErrorReport><ErrorCode>HS001</ErrorCode><ErrorDescription>No results found"
          + "</ErrorDescription></ErrorReport></SearchHotelAvailabilityResponse>";
    }
    String[] first = hotels(location).get(0);
    return "<SearchHotelAvailabilityResponse><HotelList>" + sb + "</HotelList><CityName>" + x(first[5])
        + "</CityName><CountryName>" + x(first[7]) + "</CountryName></SearchHotelAvailabilityResponse>";
  }

  /** The hotel's rooms for the stay, each with its nightly rates, total and taxes; its reviews' count and page. */
  private static String hotelDetails(String request) {
    String[] h = hotel(v(request, "HotelPropertyCode"));
    List<LocalDate> nights = nights(v(request, "CheckInDate"), v(request, "CheckOutDate"));
    if (h == null || nights.isEmpty()) {
      return "<HotelRoomRatesDetailsRS><ErrorReport><ErrorCode>HD001</ErrorCode><ErrorDescription>The hotel has no rooms"
          + " for these dates.</ErrorDescription></ErrorReport></HotelRoomRatesDetailsRS>";
    }
    StringBuilder sb = new StringBuilder("<HotelRoomRatesDetailsRS><IsHotelSoldOut>false</IsHotelSoldOut><HotelName>")
        .append(x(h[1])).append("</HotelName><BookingCredit>0</BookingCredit><Address>").append(x(h[4]))
        .append("</Address><CityName>").append(x(h[5])).append("</CityName><CountryCode>").append(h[7])
        .append("</CountryCode><Latitude>").append(h[9]).append("</Latitude><Longitude>").append(h[10])
        .append("</Longitude><TripAdvisorReviewRating>").append(h[3]).append("</TripAdvisorReviewRating>")
        .append("<TripAdvisorNoOfReviews>").append(h[13]).append("</TripAdvisorNoOfReviews><TripAdvisorReviewURL>")
        .append(x(BackendServer.start().url() + REVIEWS + "?hotel=" + h[0])).append("</TripAdvisorReviewURL><StarRating>").append(h[2])
        .append("</StarRating><Description>").append(x(h[12])).append("</Description><HotelRoomsList>");
    for (int r = 1; data.getProperty("hotel.room." + r) != null; r++) {
      String[] room = data.getProperty("hotel.room." + r).split("\\|");
      if (!("," + h[14] + ",").contains("," + room[0] + ",")) {
        continue;
      }
      double total = roomTotal(h, Double.parseDouble(room[3]), nights);
      sb.append("<HotelRooms><RoomCode>").append(room[0]).append("</RoomCode><RoomKey>").append(h[0]).append('-')
          .append(room[0]).append("</RoomKey><RoomRateTypeCode>BAR</RoomRateTypeCode><RoomName>").append(x(room[1]))
          .append("</RoomName><RoomDescription>").append(x(room[1] + ", " + room[2])).append("</RoomDescription>")
          .append("<RatePlanDescription>Best available rate</RatePlanDescription><RoomCancelPolicy>").append(x(room[4]))
          .append("</RoomCancelPolicy><RoomBedType>").append(x(room[2])).append("</RoomBedType><IsAvailable>true")
          .append("</IsAvailable><NumberOfPaidNights>").append(nights.size()).append("</NumberOfPaidNights>")
          .append("<DisplayAverageNightlyRate>").append(money(total / nights.size())).append("</DisplayAverageNightlyRate>")
          .append("<OriginalAverageNightlyRate>").append(money(total / nights.size() * 1.1))
          .append("</OriginalAverageNightlyRate><TotalBaseRate>").append(money(total)).append("</TotalBaseRate><TotalTax>")
          .append(money(total * hotelTax())).append("</TotalTax><ExtraPersonFees>0.00</ExtraPersonFees>")
          .append("<HotelRoomDailyRatesList>");
      for (LocalDate night : nights) {
        double rate = nightly(h, Double.parseDouble(room[3]), night);
        sb.append("<HotelRoomDailyRates><RateDate>").append(night).append("T00:00:00</RateDate><DisplayRate>")
            .append(money(rate)).append("</DisplayRate><OriginalRate>").append(money(rate * 1.1))
            .append("</OriginalRate></HotelRoomDailyRates>");
      }
      sb.append("</HotelRoomDailyRatesList><RoomAmenityInfoList><RoomAmenityInfoTitle>").append(x(room[2]))
          .append("</RoomAmenityInfoTitle></RoomAmenityInfoList></HotelRooms>");
    }
    return sb.append("</HotelRoomsList></HotelRoomRatesDetailsRS>").toString();
  }

  /**
   * Checks each room to book (one entry per room) against the current rate; taxes and the service
   * fee for the booking, the taxes of all its rooms.
   */
  private static String hotelVerify(String request) {
    String[] h = hotel(v(request, "HotelPropertyCode"));
    List<LocalDate> nights = nights(v(request, "CheckInDate"), v(request, "CheckOutDate"));
    boolean changed = false;
    double current = 0;
    for (String room : all(request, "HotelRoomsToBookInfo")) {
      double rate = h == null ? 0 : roomTotal(h, roomFactor(v(room, "RoomCode")), nights);
      changed |= Math.abs(parse(v(room, "RoomTotalBaseRate")) - rate) > 0.01;
      current += rate;
    }
    return "<VerifyHotelBookingRS><IsHotelSoldOut>" + (h == null || nights.isEmpty()) + "</IsHotelSoldOut><IsRoomRatesChanged>"
        + changed + "</IsRoomRatesChanged><TotalTaxesAndFees>" + money(current * hotelTax())
        + "</TotalTaxesAndFees><ServiceFee>" + data.getProperty("hotel.serviceFee") + "</ServiceFee>"
        + "<BookingCreditDiscountAmount>0.00</BookingCreditDiscountAmount><TripSavingAmount>" + money(current * 0.1)
        + "</TripSavingAmount><DisclaimerText>Taxes and fees are collected by the hotel.</DisclaimerText>"
        + "</VerifyHotelBookingRS>";
  }

  /** A known coupon is applied with its discount, as a negative amount as the app reads it; another code is refused. */
  private static String hotelCoupon(String request) {
    String code = v(request, "CouponCode").trim().toUpperCase(Locale.US);
    String discount = data.getProperty("hotel.coupon." + code);
    return "<VerifyHotelCouponRS><CouponCode>" + x(code) + "</CouponCode><IsCouponAppliedSuccessfully>" + (discount != null)
        + "</IsCouponAppliedSuccessfully><CouponApplicableMessage>"
        + (discount != null ? "Coupon applied." : "The coupon code is not valid.") + "</CouponApplicableMessage>"
        + "<CouponDiscountAmount>" + (discount != null ? "-" + discount : "0.00") + "</CouponDiscountAmount></VerifyHotelCouponRS>";
  }

  /**
   * Books the rooms when every room has a guest, the card passes the Luhn check and the coupon
   * sent, if any, is known; its discount is taken off the booking.
   */
  private static String hotelBooking(String request) {
    String[] h = hotel(v(request, "HotelPropertyCode"));
    List<String> rooms = all(request, "HotelRoomsToBookInfo");
    String coupon = v(request, "CouponCode").trim().toUpperCase(Locale.US);
    String discount = coupon.isEmpty() ? null : data.getProperty("hotel.coupon." + coupon);
    String error = null;
    if (h == null || rooms.isEmpty()) {
      error = "The hotel has no rooms for these dates.";
    } else if (!coupon.isEmpty() && discount == null) {
      error = "The coupon code is not valid.";
    } else if (!luhn(v(request, "CreditCardNumber"))) {
      error = "The card was declined.";
    } else {
      for (String room : rooms) {
        if (v(room, "LastName").trim().isEmpty()) {
          error = "Each room needs a guest name.";
        }
      }
    }
    if (error != null) {
      return "<BookHotelRS><ErrorReport><ErrorCode>HB001</ErrorCode><ErrorDescription>" + error
          + "</ErrorDescription></ErrorReport></BookHotelRS>";
    }
    int number = bookingNumbers.getAndIncrement();
    StringBuilder sb = new StringBuilder("<BookHotelRS><BookingNumber>").append(number).append("</BookingNumber>")
        .append("<HotelConfirmationNumber>H").append(number).append("</HotelConfirmationNumber><HotelConfirmationMessage>")
        .append("Your reservation at ").append(x(h[1])).append(" is confirmed")
        .append(discount == null ? "" : ", with $" + discount + " off for coupon " + x(coupon)).append(".</HotelConfirmationMessage>")
        .append("<IsHotelSoldOut>false</IsHotelSoldOut><HotelRoomsBookedList>");
    int i = 1;
    for (String room : rooms) {
      sb.append("<HotelRoomsBookedInfo><RoomCode>").append(v(room, "RoomCode")).append("</RoomCode><RoomsConfirmationNumbers>")
          .append('H').append(number).append('-').append(i++).append("</RoomsConfirmationNumbers></HotelRoomsBookedInfo>");
    }
    hotelBookings.put(String.valueOf(number), request);
    return sb.append("</HotelRoomsBookedList></BookHotelRS>").toString();
  }

  private static List<String[]> hotels(String location) {
    List<String[]> found = new ArrayList<>();
    for (int i = 1; data.getProperty("hotel." + location + "." + i) != null; i++) {
      found.add(data.getProperty("hotel." + location + "." + i).split("\\|"));
    }
    return found;
  }

  static String[] hotel(String propertyCode) {
    for (String key : data.stringPropertyNames()) {
      if (key.matches("hotel\\.[A-Z0-9]+\\.\\d+") && data.getProperty(key).startsWith(propertyCode + "|")) {
        return data.getProperty(key).split("\\|");
      }
    }
    return null;
  }

  static double roomFactor(String roomCode) {
    for (int r = 1; data.getProperty("hotel.room." + r) != null; r++) {
      String[] room = data.getProperty("hotel.room." + r).split("\\|");
      if (room[0].equals(roomCode)) {
        return Double.parseDouble(room[3]);
      }
    }
    return 1;
  }

  /** The nights of a stay (check-in day up to the day before check-out); none when unreadable. */
  static List<LocalDate> nights(String checkIn, String checkOut) {
    List<LocalDate> nights = new ArrayList<>();
    try {
      LocalDate day = LocalDate.parse(checkIn.substring(0, 10));
      LocalDate end = LocalDate.parse(checkOut.substring(0, 10));
      for (; day.isBefore(end) && nights.size() < 30; day = day.plusDays(1)) {
        nights.add(day);
      }
    } catch (RuntimeException e) {
      nights.clear();
    }
    return nights;
  }

  static double nightly(String[] hotel, double roomFactor, LocalDate night) {
    double rate = Double.parseDouble(data.getProperty("hotel.rate." + hotel[2])) * roomFactor;
    DayOfWeek day = night.getDayOfWeek();
    return day == DayOfWeek.FRIDAY || day == DayOfWeek.SATURDAY
        ? Math.round(rate * Double.parseDouble(data.getProperty("hotel.weekendFactor")) * 100) / 100.0
        : Math.round(rate * 100) / 100.0;
  }

  private static double roomTotal(String[] hotel, double roomFactor, List<LocalDate> nights) {
    double total = 0;
    for (LocalDate night : nights) {
      total += nightly(hotel, roomFactor, night);
    }
    return total;
  }

  static double hotelTax() {
    return Double.parseDouble(data.getProperty("hotel.taxRate"));
  }

  private static double parse(String s) {
    try {
      return Double.parseDouble(s.trim());
    } catch (RuntimeException e) {
      return 0;
    }
  }

  // ---- common ----

  /** Luhn check of a card number (digits only, 13 to 19 of them). */
  static boolean luhn(String number) {
    String digits = number == null ? "" : number.replaceAll("[\\s-]", "");
    if (!digits.matches("\\d{13,19}")) {
      return false;
    }
    int sum = 0;
    for (int i = 0; i < digits.length(); i++) {
      int d = digits.charAt(digits.length() - 1 - i) - '0';
      sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
    }
    return sum % 10 == 0;
  }

  static String money(double amount) {
    return String.format(Locale.US, "%.2f", amount);
  }

  /** The content of the first element with this local name (any prefix), "" when absent. */
  static String v(String xml, String element) {
    Matcher m = Pattern.compile("<(?:\\w+:)?" + element + "(?:\\s[^>]*)?>(.*?)</(?:\\w+:)?" + element + ">", Pattern.DOTALL)
        .matcher(xml);
    return m.find() ? m.group(1) : "";
  }

  /** Every element content with this local name. */
  static List<String> all(String xml, String element) {
    List<String> found = new ArrayList<>();
    Matcher m = Pattern.compile("<(?:\\w+:)?" + element + "(?:\\s[^>]*)?>(.*?)</(?:\\w+:)?" + element + ">", Pattern.DOTALL)
        .matcher(xml);
    while (m.find()) {
      found.add(m.group(1));
    }
    return found;
  }

  static String x(String s) {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}

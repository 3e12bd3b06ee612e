package backend;

import static backend.CheapoairScreensSoap.data;
import static backend.CheapoairScreensSoap.money;
import static backend.CheapoairScreensSoap.v;
import static backend.CheapoairScreensSoap.x;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The older app's booking lookup (check my booking): the bookings made with an e-mail address,
 * matched with the traveller's last name and the billing zip code or phone number, then the
 * flight, car and hotel details of one, and the destination's weather. The bookings come from
 * backend/cheapoair-screens.properties; their car bookings are made through the car answers so
 * that their details are found like any other.
 */
public final class CheapoairBookingSoap {
  /** The bookings of the data file, each split into its fields. */
  static final List<String[]> bookings = new ArrayList<>();

  /** Each booking's travellers (a car booking's driver), by booking number. */
  static final Map<String, List<String[]>> travelers = new HashMap<>();

  /** Each car booking's rental company, as its booking answer names it, by booking number. */
  private static final Map<String, String> companies = new HashMap<>();

  static {
    for (int i = 1; data.getProperty("booking." + i) != null; i++) {
      String[] b = data.getProperty("booking." + i).split("\\|");
      bookings.add(b);
      travelers.put(b[2], new ArrayList<>());
      for (int t = 1; data.getProperty("booking." + i + ".traveler." + t) != null; t++) {
        travelers.get(b[2]).add(data.getProperty("booking." + i + ".traveler." + t).split("\\|"));
      }
      if (b[1].equals("CAR")) {
        String[] driver = travelers.get(b[2]).get(0);
        String booked = CheapoairScreensSoap.carBooking("<ContractLocatorKey>" + b[9] + "|" + b[9] + "|" + b[10] + ":00|" + b[11]
            + ":00</ContractLocatorKey><CarId>" + b[8] + "</CarId><DriverDetails><FirstName>" + driver[2] + "</FirstName><LastName>"
            + driver[3] + "</LastName><Email>" + b[0] + "</Email><ContactNumber>" + b[6] + "</ContactNumber></DriverDetails>"
            + "<PaymentDetails><CardType>VI</CardType>"
            + "<CardNumber>4111111111111111</CardNumber><CardHolder>" + driver[2] + " " + driver[3] + "</CardHolder></PaymentDetails>",
            Integer.parseInt(b[2]));
        companies.put(b[2], v(booked, "VendorName"));
        // booked on the data's day, as the list shows it, not on the day the stand-in starts
        CheapoairScreensSoap.carReservations.computeIfPresent("CAR-" + b[2] + "-GUID", (guid, body) -> body.replaceFirst(
            "<BookedOn>[^<]*</BookedOn>", "<BookedOn>" + b[3] + "T10:00:00</BookedOn>"));
      }
    }
    CheapoairSoap.answer("GetLatestBookingsDetails23", CheapoairBookingSoap::lookup);
    CheapoairSoap.answer("BookingDetails", CheapoairBookingSoap::flightDetails);
    CheapoairSoap.answer("CheckMyBookingsHotelDetail", CheapoairBookingSoap::hotelDetails);
    CheapoairSoap.answer("GetWeatherInfo", CheapoairBookingSoap::weather);
  }

  private CheapoairBookingSoap() {
  }

  /** The bookings made with the e-mail address whose last name and zip code or phone number match. */
  private static String lookup(String request) {
    String email = v(request, "emailId_").trim();
    String lastName = v(request, "lastName_").trim();
    String zipOrPhone = v(request, "zipCodeOrPhone_").trim();
    String list = bookingList(email, lastName, zipOrPhone);
    if (!list.contains("<BookingNumber>")) {
      return "<GetLatestBookingsDetails23Response><GetLatestBookingsDetails23Result><ErrorReport><ErrorCode>CB004"
          + "</ErrorCode><ErrorDescription>No bookings were found for these details.</ErrorDescription></ErrorReport>"
          + "</GetLatestBookingsDetails23Result></GetLatestBookingsDetails23Response>";
    }
    return "<GetLatestBookingsDetails23Response><GetLatestBookingsDetails23Result>" + list
        + "</GetLatestBookingsDetails23Result></GetLatestBookingsDetails23Response>";
  }

  /** The flight, car and hotel bookings of an e-mail address (and last name and zip or phone, when given). */
  static String bookingList(String email, String lastName, String zipOrPhone) {
    StringBuilder flights = new StringBuilder();
    StringBuilder cars = new StringBuilder();
    StringBuilder hotels = new StringBuilder();
    for (String[] b : bookings) {
      if (!b[0].equalsIgnoreCase(email) || lastName != null && !b[4].equalsIgnoreCase(lastName)
          || zipOrPhone != null && !zipOrPhone.equals(b[5]) && !zipOrPhone.replaceAll("\\D", "").equals(b[6])) {
        continue;
      }
      String common = "<BookingNumber>" + b[2] + "</BookingNumber><BookedOn>" + b[3] + "T10:00:00</BookedOn><Email>" + x(b[0])
          + "</Email>";
      if (b[1].equals("FLIGHT")) {
        flights.append("<FlightBooking>").append(common).append("<BookingGUID>FLT-").append(b[2]).append("-GUID</BookingGUID><PNR>")
            .append(b[7]).append("</PNR><FromCity>").append(b[8]).append("</FromCity><ToCity>").append(b[9])
            .append("</ToCity><AirlineName>").append(x(b[10])).append("</AirlineName><DepartureDateTime>").append(b[11])
            .append(":00</DepartureDateTime><TravellerName>").append(x(name(b))).append("</TravellerName></FlightBooking>");
      } else if (b[1].equals("CAR")) {
        cars.append("<CarBooking>").append(common).append("<BookingGUID>CAR-").append(b[2]).append("-GUID</BookingGUID><PickUpCity>")
            .append(b[9]).append("</PickUpCity><DropOfCity>").append(b[9]).append("</DropOfCity><CarName>").append(companies.get(b[2]))
            .append("</CarName><PickUpDate>").append(b[10]).append(":00</PickUpDate><PaxName>").append(x(name(b)))
            .append("</PaxName></CarBooking>");
      } else {
        String[] h = CheapoairScreensSoap.hotel(b[7]);
        hotels.append("<HotelBooking>").append(common).append("<BookingGUID>HTL-").append(b[2]).append("-GUID</BookingGUID><PNR>H")
            .append(b[2]).append("</PNR><CityName>").append(x(h[5])).append("</CityName><HotelName>").append(x(h[1]))
            .append("</HotelName><CheckInDate>").append(b[8]).append("T00:00:00</CheckInDate><CheckOutDate>").append(b[9])
            .append("T00:00:00</CheckOutDate><GuestName>").append(x(b[11] + " " + b[4])).append("</GuestName></HotelBooking>");
      }
    }
    return "<FlightBookings>" + flights + "</FlightBookings><CarBookings>" + cars + "</CarBookings><HotelBookings>" + hotels
        + "</HotelBookings>";
  }

  /** A booking's first traveller as the lists give it, LAST/FIRST. */
  private static String name(String[] b) {
    String[] t = travelers.get(b[2]).get(0);
    return t[3] + "/" + t[2];
  }

  private static String[] booking(String number, String type) {
    for (String[] b : bookings) {
      if (b[2].equals(number.trim()) && b[1].equals(type)) {
        return b;
      }
    }
    return null;
  }

  /**
   * A flight booking's itinerary, travellers and fares: the total of the travellers' fares, and
   * each pax type's fare (its first traveller's), 15% of it taxes.
   */
  private static String flightDetails(String request) {
    String[] b = booking(v(request, "BookingNumber"), "FLIGHT");
    if (b == null) {
      return "<BookingDetailsResponse><BookingDetailsResult><ErrorCode>BD001</ErrorCode></BookingDetailsResult>"
          + "</BookingDetailsResponse>";
    }
    double total = 0;
    StringBuilder travelerList = new StringBuilder();
    Map<String, String> fares = new LinkedHashMap<>();
    int order = 1;
    for (String[] t : travelers.get(b[2])) {
      double fare = Double.parseDouble(t[6]);
      double tax = Math.round(fare * 0.15 * 100) / 100.0;
      total += fare;
      String type = t[0].equals("INFANTINLAP") ? "InantInLap" : t[0].equals("INFANTONSEAT") ? "InfantOnSeat"
          : t[0].charAt(0) + t[0].substring(1).toLowerCase(Locale.US);
      fares.putIfAbsent(type, "<" + type + "Fare><BasePrice>" + money(fare - tax) + "</BasePrice><TaxandFee>" + money(tax)
          + "</TaxandFee><TotalPrice>" + money(fare) + "</TotalPrice></" + type + "Fare>");
      travelerList.append("<Traveler><PaxOrder>").append(order).append("</PaxOrder><PaxType>").append(t[0])
          .append("</PaxType><BirthDate>").append(t[5]).append("T00:00:00</BirthDate><Title>").append(t[1])
          .append("</Title><FirstName>").append(x(t[2])).append("</FirstName><LastName>").append(x(t[3]))
          .append("</LastName><TicketNumber>0167").append(b[2]).append(order++).append("</TicketNumber><FreqFlightNo>")
          .append("</FreqFlightNo><SeatPreference>").append(t[7]).append("</SeatPreference><MealPreference>").append(t[8])
          .append("</MealPreference><SpecialRequest>").append(t[9]).append("</SpecialRequest><Gender>").append(t[4])
          .append("</Gender><TSARedressNumber></TSARedressNumber></Traveler>");
    }
    return "<BookingDetailsResponse><BookingDetailsResult><BookingNumber>" + b[2] + "</BookingNumber><PNR>" + b[7]
        + "</PNR><BookingStatus>Ticketed</BookingStatus><BookedOn>" + b[3] + "T10:00:00</BookedOn><TicketedOn>" + b[3]
        + "T10:05:00</TicketedOn><TotalAmount>" + money(total) + "</TotalAmount><InsuranceAmount>0</InsuranceAmount>"
        + "<CouponDiscountAmount>0</CouponDiscountAmount><PaidAmount>" + money(total) + "</PaidAmount><TicketType>"
        + "ETicket</TicketType><Email>" + x(b[0]) + "</Email><ContactNumber>" + b[6] + "</ContactNumber><TravelAssistAmount>"
        + "0</TravelAssistAmount><Travelers>" + travelerList + "</Travelers><Flights>"
        + "<Flight><FlightNumber>" + b[13].replaceAll("\\D", "") + "</FlightNumber><AirlineName>" + x(b[10])
        + "</AirlineName><ConfirmationNumber>" + b[7] + "</ConfirmationNumber><SourceCity>" + b[8] + "</SourceCity>"
        + "<DestinationCity>" + b[9] + "</DestinationCity><DepartureTime>" + flightTime(b[11]) + "</DepartureTime><ArrivalTime>"
        + flightTime(b[12]) + "</ArrivalTime><Cabin>Economy</Cabin><Class>Y</Class><Equipment>320</Equipment><BoundType>2"
        + "</BoundType><Duration>05:25</Duration><Stops>0</Stops><BaggageInfo>false</BaggageInfo></Flight></Flights>"
        + "<PaymentDetails>" + String.join("", fares.values()) + "</PaymentDetails></BookingDetailsResult>"
        + "</BookingDetailsResponse>";
  }

  /** yyyy-MM-ddTHH:mm as the booking service writes flight times, e.g. 10Feb27 08:15 AM. */
  private static String flightTime(String time) {
    return java.time.LocalDateTime.parse(time).format(DateTimeFormatter.ofPattern("ddMMMyy hh:mm a", Locale.US));
  }

  /** A hotel booking's stay, rooms and guests, and its price: the rooms' nights before taxes, and the taxes. */
  private static String hotelDetails(String request) {
    String[] b = booking(v(request, "BookingNumber"), "HOTEL");
    String[] h = b == null ? null : CheapoairScreensSoap.hotel(b[7]);
    if (h == null) {
      return "<CheckMyBookingsHotelDetailRS><ErrorReport><ErrorCode>HB004</ErrorCode><ErrorDescription>No booking was"
          + " found.</ErrorDescription></ErrorReport></CheckMyBookingsHotelDetailRS>";
    }
    List<LocalDate> nights = CheapoairScreensSoap.nights(b[8], b[9]);
    double factor = CheapoairScreensSoap.roomFactor(b[10]);
    StringBuilder rates = new StringBuilder();
    double total = 0;
    for (LocalDate night : nights) {
      double rate = CheapoairScreensSoap.nightly(h, factor, night);
      total += rate;
      rates.append("<HotelDetailRoomDailyRates><RateDate>").append(night).append("T00:00:00</RateDate><DisplayRate>")
          .append(money(rate)).append("</DisplayRate><OriginalRate>").append(money(rate)).append("</OriginalRate>")
          .append("</HotelDetailRoomDailyRates>");
    }
    int rooms = Integer.parseInt(b[12]);
    StringBuilder roomList = new StringBuilder();
    for (int r = 1; r <= rooms; r++) {
      roomList.append("<HotelDetailRoomRatesInfo><RoomCode>").append(b[10]).append("</RoomCode><RoomName>").append(b[10])
          .append("</RoomName><RoomConfirmationNumber>H").append(b[2]).append('-').append(r).append("</RoomConfirmationNumber>")
          .append("<RoomGuestName>").append(x(b[11] + " " + b[4])).append("</RoomGuestName><RoomDisplayAverageNightlyRate>")
          .append(money(total / Math.max(1, nights.size()))).append("</RoomDisplayAverageNightlyRate>")
          .append("<HotelDetailRoomDailyRatesList>").append(rates).append("</HotelDetailRoomDailyRatesList>")
          .append("</HotelDetailRoomRatesInfo>");
    }
    total *= rooms;
    double taxes = total * CheapoairScreensSoap.hotelTax();
    return "<CheckMyBookingsHotelDetailRS><BookingNumber>" + b[2] + "</BookingNumber><BookingGUID>HTL-" + b[2]
        + "-GUID</BookingGUID><HotelPNR>H" + b[2] + "</HotelPNR><AccountHolder>" + x(b[11] + " " + b[4]) + "</AccountHolder>"
        + "<BookedOn>" + b[3] + "T10:00:00</BookedOn><BookingStatus>Confirmed</BookingStatus><HotelDetail><EngineID>1</EngineID>"
        + "<HotelPropertyCode>" + h[0]
        + "</HotelPropertyCode><HotelName>" + x(h[1]) + "</HotelName><HotelAddress>" + x(h[4]) + "</HotelAddress>"
        + "<HotelCityName>" + x(h[5]) + "</HotelCityName><HotelStateCode>" + h[6] + "</HotelStateCode><HotelCountryCode>"
        + h[7] + "</HotelCountryCode><HotelZipCode>" + h[8] + "</HotelZipCode><HotelStarRating>" + h[2]
        + "</HotelStarRating><CheckInDate>" + b[8] + "T00:00:00</CheckInDate><CheckOutDate>" + b[9]
        + "T00:00:00</CheckOutDate><NumberOfNights>" + nights.size() + "</NumberOfNights><NumberOfRooms>" + rooms
        + "</NumberOfRooms><TotalNumberOfGuests>" + b[13] + "</TotalNumberOfGuests><CreditCardHolderName>" + x(b[11] + " " + b[4])
        + "</CreditCardHolderName><CreditCardHolderEmail>" + x(b[0]) + "</CreditCardHolderEmail><CreditCardHolderPhone>"
        + b[6] + "</CreditCardHolderPhone><CreditCardType>VI</CreditCardType><HotelDetailPricingInfo><HotelTotalRate>"
        + money(total) + "</HotelTotalRate><TotalTaxesAndFees>" + money(taxes) + "</TotalTaxesAndFees>"
        + "<BookingCredit>0</BookingCredit><CouponDiscountAmount>0</CouponDiscountAmount><TripSavingAmount>0"
        + "</TripSavingAmount><InsuranceFee>0</InsuranceFee><HotelDetailRoomRatesInfoList>" + roomList
        + "</HotelDetailRoomRatesInfoList></HotelDetailPricingInfo></HotelDetail></CheckMyBookingsHotelDetailRS>";
  }

  /** The forecasts of the origin and destination airports' cities, in that order; an unknown one gets an error node. */
  private static String weather(String request) {
    StringBuilder sb = new StringBuilder("<FPWeatherInfo>");
    for (String city : new String[] {v(request, "OriginAirport"), v(request, "DestinationAirport")}) {
      String forecast = data.getProperty("weather." + city.trim().toUpperCase(Locale.US));
      sb.append("<FPWeather><CityName>").append(x(city.trim())).append("</CityName>");
      if (forecast == null) {
        sb.append("<ErrorAtNode>CityCode</ErrorAtNode><ErrorCode>WI001</ErrorCode>");
      } else {
        sb.append("<LastUpdatedOn>").append(LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US)))
            .append(" 09:00:00 AM</LastUpdatedOn>");
        for (String day : forecast.split(",")) {
          String[] d = day.split("\\|");
          LocalDate date = LocalDate.now().plusDays(Integer.parseInt(d[0]));
          sb.append("<WeatherInfo><Day>").append(date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US))
              .append("</Day><Date>").append(date.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US)))
              .append("</Date><MaxTemp>").append(d[1]).append("</MaxTemp><MinTemp>").append(d[2])
              .append("</MinTemp><Icon>").append(d[3]).append("</Icon><Summary>").append(x(d[4])).append("</Summary>")
              .append("<Detail>").append(x(d[4])).append("</Detail></WeatherInfo>");
        }
      }
      sb.append("</FPWeather>");
    }
    return sb.append("</FPWeatherInfo>").toString();
  }
}

package backend;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The older app's (com.fp.cheapoair) air operations on its SOAP gateways (see {@link CheapoairSoap}):
 * flight search (round trip, one way, multi-city, with alternate dates), promotion codes, fare
 * rules, low-cost fare verification, booking, flight status, terminal maps, flight watcher alerts and
 * seat selection, with answers computed from
 * the request and backend/cheapoair-air.properties. {@link #start} starts the gateways with them.
 */
public final class CheapoairAirSoap {
  private static final Properties data = new Properties();
  private static final String[] PAX = {"Adults", "Seniors", "Child", "InfantOnSeat", "InfantInLap"};
  private static final String[] PAX_ELEMENT = {"Adult", "Seniors", "Child", "SeatInfant", "LapInfant"};
  private static final String[] PAX_TOTAL = {"TotalAdultFare", "TotalSeniorFare", "TotalChildFare",
    "TotalSeatInfantFare", "TotalLapInfantFare"};
  /** The fares of a changed price, as the booking reply names them (the lap infant's as the app's parser reads it). */
  private static final String[] PAX_FARE = {"AdultFare", "SeniorFare", "ChildFare", "InfantOnSeatFare", "InantInLapFare"};

  static {
    try (InputStream in = CheapoairAirSoap.class.getResourceAsStream("cheapoair-air.properties")) {
      data.load(in);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    CheapoairSoap.answer("SearchFlightAvailability38", CheapoairAirSoap::search);
    CheapoairSoap.answer("ApplyCouponDiscount", CheapoairAirSoap::applyCoupon);
    CheapoairSoap.answer("GetFareRule", CheapoairAirSoap::fareRule);
    CheapoairSoap.answer("BookFlightAvailibilty23", CheapoairAirSoap::book);
    CheapoairSoap.answer("VerifyFlight", CheapoairAirSoap::verify);
    CheapoairSoap.answer("GetFlightHistory", CheapoairAirSoap::flightStatus);
    CheapoairSoap.answer("GetTerminalMap", CheapoairAirSoap::terminalMaps);
    CheapoairSoap.answer("AddFlightWatcher", CheapoairAirSoap::flightWatcher);
    CheapoairSoap.answer("AddAdditionalServices", CheapoairAirSoap::addFlightWatcher);
    CheapoairSoap.answer("GetFlightStatus", CheapoairAirSoap::seatMapBookings);
    CheapoairSoap.answer("GetSeatMap", CheapoairAirSoap::seatMap);
    CheapoairSoap.answer("GetBookedSeatsDetails", CheapoairAirSoap::bookedSeats);
    CheapoairSoap.answer("BookSeat", CheapoairAirSoap::bookSeat);
  }

  /** The itineraries the searches offered, by contract locator key and contract id. */
  static final Map<String, Itinerary> contracts = new ConcurrentHashMap<>();
  /** The flight watcher subscriptions (e-mail and phone), by booking GUID. */
  public static final Map<String, String> watchers = new ConcurrentHashMap<>();
  /** The bookings made, by booking number. */
  public static final Map<String, Booking> bookings = new ConcurrentHashMap<>();

  private CheapoairAirSoap() {
  }

  /**
   * One itinerary offered: its legs' flights (as FlightSegment elements), its price for the party,
   * and that price with the fares the airlines raised since the search (the same when none rose),
   * with its breakdown per traveller.
   */
  static final class Itinerary {
    final List<String> segments = new ArrayList<>();
    double total;
    double raisedTotal;
    String raisedFares;
  }

  /** One booking: the itinerary, the buyer's e-mail and the travellers' names (first and last). */
  public static final class Booking {
    public final String number;
    public final String email;
    public final List<String[]> travelers = new ArrayList<>();
    /** The seats chosen, by flight number and traveller's name ("number|First Last"). */
    public final Map<String, String> seats = new ConcurrentHashMap<>();
    final Itinerary itinerary;

    /** How many legs the booked itinerary flies. */
    public int legs() {
      return itinerary.segments.size();
    }

    Booking(String number, String email, Itinerary itinerary) {
      this.number = number;
      this.email = email;
      this.itinerary = itinerary;
    }
  }

  /** The path the terminal map images are served on. */
  static final String MAPS = "/maps/";

  private static boolean bookingDetailsJoined;

  /**
   * Starts the older app's gateways with the air operations answered. BookingDetails is asked both
   * of the bookings made here (seat selection, by their GUID) and of the booking lookup's
   * (CheapoairBookingSoap): the ones not made here go on to the lookup's answer.
   */
  public static synchronized BackendServer start() {
    BackendServer server = CheapoairSoap.start();
    server.handle(MAPS, CheapoairAirSoap::map);
    if (!bookingDetailsJoined) {
      bookingDetailsJoined = true;
      try {
        Class.forName("backend.CheapoairBookingSoap");
      } catch (ClassNotFoundException e) {
        // no booking lookup here: the bookings made here are the only ones
      }
      java.util.function.UnaryOperator<String> lookup = CheapoairSoap.answerFor("BookingDetails");
      CheapoairSoap.answer("BookingDetails", request -> byGuid(request) == null && lookup != null ? lookup.apply(request)
          : bookingDetails(request));
    }
    return server;
  }

  /** One leg asked for: origin, destination and day. */
  static final class Leg {
    final String origin;
    final String destination;
    final Calendar day;

    Leg(String origin, String destination, Calendar day) {
      this.origin = origin;
      this.destination = destination;
      this.day = day;
    }
  }

  static List<Leg> legs(String request) {
    List<Leg> legs = new ArrayList<>();
    Matcher m = Pattern.compile("<FlightSegmentDetails>(.*?)</FlightSegmentDetails>", Pattern.DOTALL).matcher(request);
    while (m.find()) {
      String date = CheapoairSoap.value(m.group(1), "DepartureDate");
      Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.ENGLISH);
      day.clear();
      day.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)) - 1,
          Integer.parseInt(date.substring(8, 10)));
      legs.add(new Leg(CheapoairSoap.value(m.group(1), "Origin").trim(),
          CheapoairSoap.value(m.group(1), "Destination").trim(), day));
    }
    return legs;
  }

  /** A leg's route as the data file names it: its two airports in alphabetical order. */
  static String route(Leg leg) {
    return leg.origin.compareTo(leg.destination) < 0 ? leg.origin + "-" + leg.destination
        : leg.destination + "-" + leg.origin;
  }

  /** What the airline has raised the fare of option k of a leg to since the search, as a factor (1 when it has not). */
  static double rise(Leg leg, int k) {
    return 1 + Double.parseDouble(data.getProperty("rise." + route(leg) + "." + k, "0")) / 100;
  }

  /** The adult base fare of option k of a leg in this class of service, on the leg's day of the week. */
  static double legFare(Leg leg, int k, String classOfService) {
    String route = route(leg);
    double fare = Double.parseDouble(data.getProperty("fare." + route, data.getProperty("fare.default")));
    fare *= Double.parseDouble(data.getProperty("class." + classOfService.toUpperCase(Locale.ENGLISH), "1"));
    fare *= Double.parseDouble(data.getProperty("weekday").split(",")[leg.day.get(Calendar.DAY_OF_WEEK) - 1]);
    return fare * (1.3 - 0.15 * k);
  }

  static boolean served(List<Leg> legs) {
    List<String> none = java.util.Arrays.asList(data.getProperty("noservice").split(","));
    for (Leg leg : legs) {
      if (leg.origin.equalsIgnoreCase(leg.destination) || none.contains(leg.origin) || none.contains(leg.destination)) {
        return false;
      }
    }
    return !legs.isEmpty();
  }

  private static String time(Calendar c) {
    SimpleDateFormat f = new SimpleDateFormat("ddMMMyyyy'T'hh:mm a", Locale.ENGLISH);
    f.setTimeZone(c.getTimeZone());
    return f.format(c.getTime());
  }

  private static String money(double v) {
    return String.format(Locale.US, "%.2f", v);
  }

  /** Option k of a leg: k stops through the hubs that are neither end of the leg, leaving at 7:00, 12:30 or 18:15. */
  static String option(String tag, String id, Leg leg, int k, String cls) {
    String[] airlines = data.getProperty("airlines").split(",");
    List<String> hubs = new ArrayList<>(java.util.Arrays.asList(data.getProperty("hubs").split(",")));
    hubs.removeAll(java.util.Arrays.asList(leg.origin, leg.destination));
    String airline = airlines[k % airlines.length];
    String cabin = data.getProperty("cabin." + cls.toUpperCase(Locale.ENGLISH), "Y");
    String opaque = data.getProperty("opaque." + route(leg) + "." + k, "0");
    List<String> stops = new ArrayList<>();
    stops.add(leg.origin);
    for (int s = 0; s < k; s++) {
      stops.add(hubs.get(s % hubs.size()));
    }
    stops.add(leg.destination);
    Calendar at = (Calendar) leg.day.clone();
    at.set(Calendar.HOUR_OF_DAY, new int[] {7, 12, 18}[k % 3]);
    at.set(Calendar.MINUTE, new int[] {0, 30, 15}[k % 3]);
    StringBuilder sb = new StringBuilder("<" + tag + " segmentid='" + id + "'>");
    for (int s = 0; s + 1 < stops.size(); s++) {
      int minutes = 150 + 30 * s;
      Calendar arrive = (Calendar) at.clone();
      arrive.add(Calendar.MINUTE, minutes);
      sb.append("<FlightSegment FlightNumber='").append(100 * (k + 1) + s + leg.origin.charAt(0))
          .append("' DepartureDateTime='").append(time(at)).append("' ArrivalDateTime='").append(time(arrive))
          .append("' FlightDuration='").append(minutes / 60).append('.').append(minutes % 60)
          .append("' FDType='S' StopQuantity='0' RPH='").append(s + 1).append("'>")
          .append("<DepartureAirport LocationCode='").append(stops.get(s)).append("'/>")
          .append("<ArrivalAirport LocationCode='").append(stops.get(s + 1)).append("'/>")
          .append("<Equipment AirEquipType='738'/><MarketingAirline Code='").append(airline).append("'/>")
          .append("<Airline Code='").append(airline).append("'/>")
          .append("<OperatedByAirline CompanyText='").append(data.getProperty("airline." + airline)).append("'/>")
          .append("<FlightCabin CabinType='").append(cabin).append("'/><FlightClass ClassType='").append(cabin)
          .append("'/><Flight FlightType='Jet'/>")
          .append("<OpaqueType>").append(opaque).append("</OpaqueType><BA>false</BA></FlightSegment>");
      at = arrive;
      at.add(Calendar.MINUTE, 55);
    }
    return sb.append("</").append(tag).append(">").toString();
  }

  /** The fare breakdown of one itinerary whose adult base fare is base, for the travellers asked for. */
  static String fareBreakdown(String request, double base) {
    double taxes = Double.parseDouble(data.getProperty("taxes.percent")) / 100;
    StringBuilder sb = new StringBuilder("<PTC_FareBreakdown>");
    for (int p = 0; p < PAX.length; p++) {
      if (p > 0 && count(request, PAX[p]) == 0) {
        continue;
      }
      double b = p == 0 ? base : base * Double.parseDouble(data.getProperty("percent." + PAX[p])) / 100;
      sb.append('<').append(PAX_ELEMENT[p]).append(" BaseFare='").append(money(b)).append("' TaxesandFees='")
          .append(money(b * taxes)).append("' ").append(PAX_TOTAL[p]).append("='").append(money(cents(b, taxes) / 100.0))
          .append("' InsAmt='").append(data.getProperty("insurance")).append("' Fees='0.00' Discount='0.00'/>");
    }
    return sb.append("</PTC_FareBreakdown>").toString();
  }

  /** The changed fare of each traveller asked for, whose adult base fare is now base, as a booking reply's IncreasedPriceBreakDown. */
  static String raisedFares(String request, double base) {
    double taxes = Double.parseDouble(data.getProperty("taxes.percent")) / 100;
    StringBuilder sb = new StringBuilder("<IncreasedPriceBreakDown>");
    for (int p = 0; p < PAX.length; p++) {
      if (p > 0 && count(request, PAX[p]) == 0) {
        continue;
      }
      double b = p == 0 ? base : base * Double.parseDouble(data.getProperty("percent." + PAX[p])) / 100;
      sb.append('<').append(PAX_FARE[p]).append("><BasePrice>").append(money(b)).append("</BasePrice><Tax>").append(money(b * taxes))
          .append("</Tax><ServiceFee>0.00</ServiceFee><Discount>0.00</Discount><InsuranceFee>").append(data.getProperty("insurance"))
          .append("</InsuranceFee></").append(PAX_FARE[p]).append('>');
    }
    return sb.append("</IncreasedPriceBreakDown>").toString();
  }

  /** What the whole party pays for an itinerary whose adult base fare is base. */
  static double partyTotal(String request, double base) {
    double taxes = Double.parseDouble(data.getProperty("taxes.percent")) / 100;
    long total = 0;
    for (int p = 0; p < PAX.length; p++) {
      double b = p == 0 ? base : base * Double.parseDouble(data.getProperty("percent." + PAX[p])) / 100;
      total += count(request, PAX[p]) * cents(b, taxes);
    }
    return total / 100.0;
  }

  /** One traveller's fare in cents: the base fare and its taxes, each rounded to the cent as the breakdown sends them. */
  static long cents(double base, double taxes) {
    return Math.round(base * 100) + Math.round(base * taxes * 100);
  }

  static int count(String request, String element) {
    try {
      return Integer.parseInt(CheapoairSoap.value(request, element).trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * SearchFlightAvailability38: three options per leg; a round trip pairs every outbound option
   * with every return option, a multi-city trip flies option k on every leg. A route to or from a
   * served-nowhere airport, or from an airport to itself, finds no flights. The data file's super
   * saver options carry their OpaqueType; a trip leaving within lastMinute.days is sold as
   * last-minute fares (IsLmf).
   */
  static String search(String request) {
    String trip = CheapoairSoap.value(request, "TypeOfTrip");
    String cls = CheapoairSoap.value(request, "ClassOfService");
    List<Leg> legs = legs(request);
    StringBuilder sb = new StringBuilder("<SearchFlightAvailability38Response><SearchFlightAvailability38Result>"
        + "<FpSearch_AirLowFaresRS><ServerStamp>" + System.currentTimeMillis() + "</ServerStamp>");
    if (!served(legs)) {
      return sb.append("<PricedItineraries/></FpSearch_AirLowFaresRS></SearchFlightAvailability38Result>"
          + "</SearchFlightAvailability38Response>").toString();
    }
    sb.append("<CntKey>K").append(Integer.toHexString(request.hashCode())).append("</CntKey><TAAmount>")
        .append(data.getProperty("travelAssist")).append("</TAAmount><InsuranceApplicability>true</InsuranceApplicability>")
        .append("<PassportRequired>false</PassportRequired><VerificationEngines>LCC</VerificationEngines>")
        .append("<OriginDestinationOptions><OutBoundOptions>");
    for (int k = 0; k < 3; k++) {
      sb.append(option("OutBoundOption", "O" + k, legs.get(0), k, cls));
    }
    // A one-way trip has no return options: its InBoundOptions stays empty.
    sb.append("</OutBoundOptions><InBoundOptions>");
    for (int l = 1; l < legs.size(); l++) {
      for (int k = 0; k < 3; k++) {
        sb.append(option("InBoundOption", "I" + l + k, legs.get(l), k, cls));
      }
    }
    sb.append("</InBoundOptions>");
    sb.append("</OriginDestinationOptions><PricedItineraries><SegmentReference>");
    int id = 1;
    boolean roundTrip = "ROUNDTRIP".equals(trip) && legs.size() == 2;
    String key = "K" + Integer.toHexString(request.hashCode());
    boolean lastMinute = legs.get(0).day.getTimeInMillis() - System.currentTimeMillis()
        < Long.parseLong(data.getProperty("lastMinute.days")) * 24 * 3600 * 1000;
    for (int k = 0; k < 3; k++) {
      for (int r = 0; r < (roundTrip ? 3 : 1); r++) {
        Itinerary itinerary = new Itinerary();
        itinerary.segments.add(option("OutBoundOption", "O" + k, legs.get(0), k, cls));
        contracts.put(key + "/" + id, itinerary);
        double base = legFare(legs.get(0), k, cls);
        double raised = base * rise(legs.get(0), k);
        // The one-stop option is sold by a low-cost engine, whose fares are verified before pricing.
        sb.append("<SegmentRefDetails><CNT ID='").append(id++).append("' ETicket='True' Source='")
            .append(k == 1 ? "LCC" : "GDS").append("' SeatsLeft='")
            .append(4 + k).append("' IsLmf='").append(lastMinute ? 1 : 0).append("' IsGw='0'/><OutBoundOptionId>O").append(k).append("</OutBoundOptionId>");
        for (int l = 1; l < legs.size(); l++) {
          int option = roundTrip ? r : k;
          base += legFare(legs.get(l), option, cls);
          raised += legFare(legs.get(l), option, cls) * rise(legs.get(l), option);
          itinerary.segments.add(option("InBoundOption", "I" + l + option, legs.get(l), option, cls));
          sb.append("<InBoundOptionId>I").append(l).append(option).append("</InBoundOptionId>");
        }
        sb.append(fareBreakdown(request, base)).append("</SegmentRefDetails>");
        itinerary.total = partyTotal(request, base);
        itinerary.raisedTotal = partyTotal(request, raised);
        itinerary.raisedFares = raisedFares(request, raised);
      }
    }
    sb.append("</SegmentReference></PricedItineraries>");
    if (!"MULTICITY".equals(trip)) {
      sb.append(flexiDates(legs, cls));
    }
    return sb.append("</FpSearch_AirLowFaresRS></SearchFlightAvailability38Result></SearchFlightAvailability38Response>")
        .toString();
  }

  /**
   * The cheapest adult fare on the days around the ones asked for (three days either side), as a
   * search on those days prices it; a return before its departure has no fare and is left out.
   */
  static String flexiDates(List<Leg> legs, String cls) {
    SimpleDateFormat day = new SimpleDateFormat("ddMMMyy", Locale.ENGLISH);
    day.setTimeZone(TimeZone.getTimeZone("UTC"));
    StringBuilder sb = new StringBuilder("<FlexiDateOptions>");
    for (int d = -3; d <= 3; d++) {
      for (int r = -3; r <= (legs.size() > 1 ? 3 : -3); r++) {
        Calendar depart = (Calendar) legs.get(0).day.clone();
        depart.add(Calendar.DAY_OF_MONTH, d);
        double fare = legFare(new Leg(legs.get(0).origin, legs.get(0).destination, depart), 2, cls);
        String dates = "<DepartureDate>" + day.format(depart.getTime()) + "</DepartureDate>";
        if (legs.size() > 1) {
          Calendar back = (Calendar) legs.get(1).day.clone();
          back.add(Calendar.DAY_OF_MONTH, r);
          if (back.before(depart)) {
            continue;
          }
          fare += legFare(new Leg(legs.get(1).origin, legs.get(1).destination, back), 2, cls);
          dates += "<ReturnDate>" + day.format(back.getTime()) + "</ReturnDate>";
        }
        double taxes = Double.parseDouble(data.getProperty("taxes.percent")) / 100;
        sb.append("<FlexiOption>").append(dates).append("<Fare>").append(money(fare * (1 + taxes))).append("</Fare></FlexiOption>");
      }
    }
    return sb.append("</FlexiDateOptions>").toString();
  }

  /** ApplyCouponDiscount: a known code takes its discount off; any other gets no discount and a message. */
  static String applyCoupon(String request) {
    String code = CheapoairSoap.value(request, "CouponCode").trim();
    String contract = CheapoairSoap.value(request, "ContractId");
    String discount = data.getProperty("promo." + code.toUpperCase(Locale.ENGLISH));
    return "<ApplyCouponDiscountResponse><ApplyCouponDiscountResult><ContractId>" + contract + "</ContractId>"
        + "<DiscountResponseKey>" + (discount == null ? "" : "D-" + code.toUpperCase(Locale.ENGLISH) + "-" + contract)
        + "</DiscountResponseKey><Discount>" + (discount == null ? "0" : "-" + discount) + "</Discount><Message>"
        + (discount == null ? "The promo code " + escape(code) + " is not valid." : "Promo code applied.")
        + "</Message></ApplyCouponDiscountResult></ApplyCouponDiscountResponse>";
  }

  /** GetFareRule: the rules of the contract the request names. */
  static String fareRule(String request) {
    String contract = CheapoairSoap.value(request, "fpw:ContractId");
    return "<GetFareRuleResponse><GetFareRuleResult><FareRules>Fare rules of contract " + escape(contract)
        + ": tickets are non-refundable; changes cost " + data.getProperty("fareRules.changeFee")
        + " plus any fare difference; name changes are not allowed.</FareRules></GetFareRuleResult></GetFareRuleResponse>";
  }

  static String escape(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  /**
   * BookFlightAvailibilty23: books the contract a search offered, for the travellers named, less
   * the promotion code's discount. A card the issuer refuses (numbers starting 4000) or a contract
   * no search offered is not booked. A contract whose fare the airline has raised since the search
   * is not booked either: the reply tells the old and the new price (FPWB A7208), until the buyer
   * books it again at the new price (IsRebookFare).
   */
  static String book(String request) {
    Itinerary itinerary = contracts.get(CheapoairSoap.value(request, "ContractLocatorKey") + "/"
        + CheapoairSoap.value(request, "ContractId"));
    String code = CheapoairSoap.value(request, "CouponCode").toUpperCase(Locale.ENGLISH);
    double discount = Double.parseDouble(data.getProperty("promo." + code, "0"));
    boolean rebook = "true".equalsIgnoreCase(CheapoairSoap.value(request, "IsRebookFare").trim());
    String result;
    if (itinerary == null) {
      result = "<ErrorAtNode>ContractId</ErrorAtNode><ErrorCode>FPWB A7106</ErrorCode>";
    } else if (itinerary.raisedTotal != itinerary.total && !rebook) {
      result = "<ErrorAtNode>Prices Changed.</ErrorAtNode><ErrorCode>FPWB A7208</ErrorCode><IncreasedPriceDetails><OldPriceTotal>"
          + money(itinerary.total - discount) + "</OldPriceTotal><IncreasedPriceTotal>" + money(itinerary.raisedTotal - discount)
          + "</IncreasedPriceTotal></IncreasedPriceDetails>" + itinerary.raisedFares;
    } else if (CheapoairSoap.value(request, "CardNumber").startsWith("4000")) {
      result = "<ErrorAtNode>CardNumber</ErrorAtNode><ErrorCode>FPWB C1001</ErrorCode>";
    } else {
      String number = String.valueOf(10000000 + Math.abs(request.hashCode() % 90000000));
      Booking booking = new Booking(number, CheapoairSoap.value(request, "Email"), itinerary);
      Matcher m = Pattern.compile("<Traveler>(.*?)</Traveler>", Pattern.DOTALL).matcher(request);
      while (m.find()) {
        booking.travelers.add(new String[] {CheapoairSoap.value(m.group(1), "FirstName"),
            CheapoairSoap.value(m.group(1), "LastName")});
      }
      bookings.put(number, booking);
      StringBuilder pnr = new StringBuilder();
      for (char c : Integer.toString(Math.abs(number.hashCode()), 26).toUpperCase(Locale.ENGLISH).toCharArray()) {
        pnr.append(Character.isDigit(c) ? (char) ('A' + c - '0') : c);
      }
      result = "<BookingNumber>" + number + "</BookingNumber><PNR>" + pnr + "</PNR><AirlinePnrs>" + pnr
          + "</AirlinePnrs><IsConfirmed>true</IsConfirmed><TotalAmount>" + money((rebook ? itinerary.raisedTotal : itinerary.total) - discount)
          + "</TotalAmount><BookingGUID>G-" + number + "</BookingGUID>";
    }
    return "<BookFlightAvailibilty23Response><BookFlightAvailibilty23Result>" + result
        + "</BookFlightAvailibilty23Result></BookFlightAvailibilty23Response>";
  }

  /** VerifyFlight: a contract a search offered is still for sale, payable by the cards listed in the data file. */
  static String verify(String request) {
    boolean offered = contracts.containsKey(CheapoairSoap.value(request, "fpw:ContractLocatorKey") + "/"
        + CheapoairSoap.value(request, "fpw:ContractId"));
    StringBuilder sb = new StringBuilder("<VerifyFlightResponse><VerifyFlightResult><FlightVerificationRS><FlightVerificationStatus>")
        .append(offered ? "SUCCESS" : "NONE").append("</FlightVerificationStatus><Currency>USD</Currency><CardChargeDetails>");
    for (String card : data.getProperty("lcc.cards").split(",")) {
      sb.append("<CardDetails><CardName>").append(card).append("</CardName><Type>Credit</Type><CardFee>")
          .append(data.getProperty("lcc.cardFee")).append("</CardFee></CardDetails>");
    }
    return sb.append("</CardChargeDetails></FlightVerificationRS></VerifyFlightResult></VerifyFlightResponse>").toString();
  }

  /**
   * GetFlightHistory: the status of a scheduled flight (data file), of a flight booked here or of
   * one the booking lookup (CheapoairBookingSoap) holds, on the day asked for; the airline by its
   * code or by the name the booking service gives it. A flight the request names neither way is
   * not found.
   */
  static String flightStatus(String request) {
    String airline = airlineCode(CheapoairSoap.value(request, "tem:AirlineCode").trim());
    String number = CheapoairSoap.value(request, "tem:FlightNumber").trim().toUpperCase(Locale.ENGLISH);
    if (number.startsWith(airline)) {
      number = number.substring(airline.length());
    }
    String day = CheapoairSoap.value(request, "tem:DepartureDate").trim();
    day = day.length() > 10 ? day.substring(0, 10) : day;
    List<String[]> legs = new ArrayList<>();
    String scheduled = data.getProperty("flight." + airline + number);
    if (scheduled != null) {
      legs.add(scheduled.split(","));
    }
    for (String[] b : CheapoairBookingSoap.bookings) {
      if (b[1].equals("FLIGHT") && b[13].replace(" ", "").equals(airline + number) && b[11].startsWith(day)) {
        legs.add(new String[] {b[8], b[9], b[11].substring(11), b[12].substring(11), "1", "A" + number, "0"});
      }
    }
    SimpleDateFormat in = new SimpleDateFormat("ddMMMyyyy'T'hh:mm a", Locale.ENGLISH);
    SimpleDateFormat out = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    for (Booking booking : bookings.values()) {
      for (String option : booking.itinerary.segments) {
        Matcher m = Pattern.compile("<FlightSegment FlightNumber='(\\w+)' DepartureDateTime='([^']+)' ArrivalDateTime='([^']+)'.*?"
            + "<DepartureAirport LocationCode='(\\w+)'/><ArrivalAirport LocationCode='(\\w+)'/>.*?<MarketingAirline Code='(\\w+)'/>")
            .matcher(option);
        while (m.find()) {
          try {
            if (m.group(1).equals(number) && m.group(6).equals(airline)
                && new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(in.parse(m.group(2))).equals(day)) {
              legs.add(new String[] {m.group(4), m.group(5), out.format(in.parse(m.group(2))), out.format(in.parse(m.group(3))),
                "1", "A" + number, "0"});
            }
          } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
          }
        }
      }
    }
    if (legs.isEmpty()) {
      return "<GetFlightHistoryResponse><GetFlightHistoryResult><Errors><Error><ErrorCode>NR</ErrorCode>"
          + "<ErrorDescription>No flight found.</ErrorDescription></Error></Errors></GetFlightHistoryResult></GetFlightHistoryResponse>";
    }
    boolean today = day.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new java.util.Date()));
    StringBuilder sb = new StringBuilder("<GetFlightHistoryResponse><GetFlightHistoryResult><FlightStatus>");
    for (String[] leg : legs) {
      int delay = today ? Integer.parseInt(leg[6]) : 0;
      sb.append("<FlightStatusInfo><AirlineCode>").append(airline).append("</AirlineCode><AirlineName>")
          .append(data.getProperty("airline." + airline, airline)).append("</AirlineName><FlightNumber>").append(number)
          .append("</FlightNumber><OriginAirportCode>").append(leg[0]).append("</OriginAirportCode><OriginAirportName>")
          .append(CheapoairLocations.airportName(leg[0])).append("</OriginAirportName><DestinationAirportCode>").append(leg[1])
          .append("</DestinationAirportCode><DestinationAirportName>").append(CheapoairLocations.airportName(leg[1]))
          .append("</DestinationAirportName>")
          .append("<DepartureDate>").append(day).append("T").append(leg[2]).append(":00</DepartureDate>")
          .append("<PublishedDepartureDate>").append(day).append("T").append(leg[2]).append(":00</PublishedDepartureDate>")
          .append("<PublishedArrivalDate>").append(day).append("T").append(leg[3]).append(":00</PublishedArrivalDate>")
          .append("<ScheduledGateDepartureDate>").append(day).append("T").append(leg[2]).append(":00</ScheduledGateDepartureDate>")
          .append("<ScheduledGateArrivalDate>").append(day).append("T").append(leg[3]).append(":00</ScheduledGateArrivalDate>")
          .append("<EstimatedGateDepartureDate>").append(day).append("T").append(later(leg[2], delay))
          .append(":00</EstimatedGateDepartureDate><EstimatedGateArrivalDate>").append(day).append("T")
          .append(later(leg[3], delay)).append(":00</EstimatedGateArrivalDate><DepartureTerminal>").append(leg[4])
          .append("</DepartureTerminal><DepartureGate>").append(leg[5]).append("</DepartureGate><Status>")
          .append(delay > 0 ? "Delayed" : "Scheduled").append("</Status><StatusCode>").append(delay > 0 ? "D" : "S")
          .append("</StatusCode></FlightStatusInfo>");
    }
    return sb.append("</FlightStatus></GetFlightHistoryResult></GetFlightHistoryResponse>").toString();
  }

  /** The airline's code: the code given, or the code of the airline the data file names so. */
  private static String airlineCode(String given) {
    for (String key : data.stringPropertyNames()) {
      if (key.startsWith("airline.") && data.getProperty(key).equalsIgnoreCase(given)) {
        return key.substring("airline.".length());
      }
    }
    return given.toUpperCase(Locale.ENGLISH);
  }

  private static String later(String time, int minutes) {
    int t = Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3)) + minutes;
    return String.format(Locale.US, "%02d:%02d", (t / 60) % 24, t % 60);
  }

  /** GetTerminalMap: the maps of the airports' terminals (data file), each an image on this server. */
  static String terminalMaps(String request) {
    StringBuilder maps = new StringBuilder();
    for (String code : CheapoairSoap.value(request, "tem:AirportCode").split(",")) {
      String airport = code.trim().toUpperCase(Locale.ENGLISH);
      String terminals = data.getProperty("terminals." + airport);
      if (terminals == null) {
        continue;
      }
      maps.append("<TerminalMap><AirportCode>").append(airport).append("</AirportCode><Maps>");
      for (String terminal : terminals.split(",")) {
        maps.append("<Map><ImageURL>").append(BackendServer.start().url()).append(MAPS).append(airport).append('/')
            .append(terminal.replace(' ', '_')).append(".svg</ImageURL><MapName>").append(terminal)
            .append("</MapName><MapType>Terminal</MapType><WithLegend>true</WithLegend></Map>");
      }
      maps.append("</Maps></TerminalMap>");
    }
    if (maps.length() == 0) {
      return "<GetTerminalMapResponse><GetTerminalMapResult><IsSucceeded>false</IsSucceeded><Errors><Error><ErrorCode>TM01</ErrorCode>"
          + "<ErrorDescription>No terminal maps for these airports.</ErrorDescription></Error></Errors>"
          + "</GetTerminalMapResult></GetTerminalMapResponse>";
    }
    return "<GetTerminalMapResponse><GetTerminalMapResult><IsSucceeded>true</IsSucceeded><TerminalMaps>" + maps
        + "</TerminalMaps></GetTerminalMapResult></GetTerminalMapResponse>";
  }

  /** A terminal map: a plan with the terminal's name. */
  static void map(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
    String name = exchange.getRequestURI().getPath().substring(MAPS.length()).replace(".svg", "").replace('_', ' ');
    BackendServer.reply(exchange, 200, "image/svg+xml", "<svg xmlns='http://www.w3.org/2000/svg' width='320' height='200'>"
        + "<rect x='10' y='10' width='300' height='180' fill='#E8E8E8' stroke='#118ACB'/><text x='20' y='100'>" + escape(name)
        + "</text></svg>");
  }

  /**
   * AddFlightWatcher: tells whether the booking's flights are watched (and for whom); with State
   * CANCEL it stops watching them.
   */
  static String flightWatcher(String request) {
    String guid = CheapoairSoap.value(request, "fpw:BookingGUID");
    String watcher = watchers.get(guid);
    String result;
    if ("CANCEL".equalsIgnoreCase(CheapoairSoap.value(request, "fpw:State")) && watcher != null) {
      watchers.remove(guid);
      result = "<ErrorCode>FPWB A9909</ErrorCode><IsAlreadyAdded>false</IsAlreadyAdded>";
    } else if (watcher == null) {
      result = "<ErrorCode>FPWB A9910</ErrorCode><IsAlreadyAdded>false</IsAlreadyAdded>";
    } else {
      String[] to = watcher.split("\\|", -1);
      result = "<IsAlreadyAdded>true</IsAlreadyAdded><EmailID>" + escape(to[0]) + "</EmailID><PhoneNumber>" + escape(to[1])
          + "</PhoneNumber><ServiceProvider>" + escape(to[2]) + "</ServiceProvider>";
    }
    return "<AddFlightWatcherResponse><AddFlightWatcherResult>" + result + "</AddFlightWatcherResult></AddFlightWatcherResponse>";
  }

  /** AddAdditionalServices: watches the booking's flights, with alerts to the e-mail address (and phone) given. */
  static String addFlightWatcher(String request) {
    String email = CheapoairSoap.value(request, "gat:EmailId").trim();
    boolean ok = email.contains("@");
    if (ok) {
      watchers.put(CheapoairSoap.value(request, "gat:BookingGUID"), email + "|" + CheapoairSoap.value(request, "gat:PhoneNumber")
          + "|" + CheapoairSoap.value(request, "gat:PhoneServiceProvider"));
    }
    return "<AddAdditionalServicesResponse><AddAdditionalServicesResult><FPAdditionalServicesRS><IsSuccess>" + ok
        + "</IsSuccess><Message>" + (ok ? "Flight Watcher is on." : "An e-mail address is needed.") + "</Message>"
        + (ok ? "" : "<ErrorCode>FW01</ErrorCode><ErrorAtNode>EmailId</ErrorAtNode>")
        + "<TotalAmount>0</TotalAmount></FPAdditionalServicesRS></AddAdditionalServicesResult></AddAdditionalServicesResponse>";
  }

  /** A booking's flights: number, airline, from, to, departure and arrival (as the search gave them). */
  static List<String[]> flights(Booking booking) {
    List<String[]> flights = new ArrayList<>();
    for (String option : booking.itinerary.segments) {
      Matcher m = Pattern.compile("<FlightSegment FlightNumber='(\\w+)' DepartureDateTime='([^']+)' ArrivalDateTime='([^']+)'.*?"
          + "<DepartureAirport LocationCode='(\\w+)'/><ArrivalAirport LocationCode='(\\w+)'/>.*?<MarketingAirline Code='(\\w+)'/>")
          .matcher(option);
      while (m.find()) {
        flights.add(new String[] {m.group(1), m.group(6), m.group(4), m.group(5), m.group(2), m.group(3)});
      }
    }
    return flights;
  }

  static Booking byGuid(String request) {
    String guid = CheapoairSoap.value(request, "seat:BookingGUID").trim();
    if (guid.isEmpty()) {
      guid = CheapoairSoap.value(request, "BookingGUID").trim();
    }
    return guid.startsWith("G-") ? bookings.get(guid.substring(2)) : null;
  }

  /** GetFlightStatus (seat map): the bookings made with this e-mail address by a traveller of this last name. */
  static String seatMapBookings(String request) {
    String email = CheapoairSoap.value(request, "seat:EmailID").trim();
    String last = CheapoairSoap.value(request, "seat:LastName").trim();
    StringBuilder sb = new StringBuilder();
    for (Booking booking : bookings.values()) {
      boolean traveller = false;
      for (String[] t : booking.travelers) {
        traveller |= t[1].equalsIgnoreCase(last);
      }
      if (!booking.email.equalsIgnoreCase(email) || !traveller) {
        continue;
      }
      List<String[]> flights = flights(booking);
      sb.append("<LatestBookingDetails><BookingGUID>G-").append(booking.number).append("</BookingGUID><BookingNumber>")
          .append(booking.number).append("</BookingNumber><PNR>").append(booking.number).append("</PNR><Email>")
          .append(escape(booking.email)).append("</Email><TravellerName>").append(escape(booking.travelers.get(0)[1] + "/"
          + booking.travelers.get(0)[0])).append("</TravellerName><AirlineName>")
          .append(flights.get(0)[1]).append("</AirlineName><FromCity>").append(flights.get(0)[2])
          .append("</FromCity><ToCity>").append(flights.get(flights.size() - 1)[3]).append("</ToCity><DepartureDateTime>")
          .append(flights.get(0)[4]).append("</DepartureDateTime><BookedOn>")
          .append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new java.util.Date())).append("</BookedOn></LatestBookingDetails>");
    }
    if (sb.length() == 0) {
      return "<GetFlightStatusResponse><GetFlightStatusResult><ErrorReport><ErrorCode>SM01</ErrorCode><ErrorDescription>"
          + "No booking was found for this e-mail address and last name.</ErrorDescription></ErrorReport></GetFlightStatusResult></GetFlightStatusResponse>";
    }
    return "<GetFlightStatusResponse><GetFlightStatusResult><SeatMapFlightDetails>" + sb
        + "</SeatMapFlightDetails></GetFlightStatusResult></GetFlightStatusResponse>";
  }

  /** GetSeatMap: every flight of the booking, seats taken by others and by this booking's travellers marked. */
  static String seatMap(String request) {
    Booking booking = byGuid(request);
    if (booking == null) {
      return "<GetSeatMapResponse><GetSeatMapResult><FPSeatMapRS><ErrorCode>FPWB A9724</ErrorCode><ErrorAtNode>BookingGUID</ErrorAtNode>"
          + "</FPSeatMapRS></GetSeatMapResult></GetSeatMapResponse>";
    }
    String[] columns = data.getProperty("seatmap.columns").split(",");
    String[] wing = data.getProperty("seatmap.wing").split("-");
    int rows = Integer.parseInt(data.getProperty("seatmap.rows"));
    int every = Integer.parseInt(data.getProperty("seatmap.takenEvery"));
    StringBuilder sb = new StringBuilder("<GetSeatMapResponse><GetSeatMapResult><FPSeatMapRS><Status>Success</Status><SeatMapKey>S-")
        .append(booking.number).append("</SeatMapKey><FPSeatMaps>");
    int segment = 1;
    for (String[] flight : flights(booking)) {
      sb.append("<FPSeatMap><FlightName>").append(data.getProperty("airline." + flight[1])).append("</FlightName><FlightNo>")
          .append(flight[0]).append("</FlightNo><FlightDeparted>false</FlightDeparted>");
      if (!hasSeatMap(flight)) {
        sb.append("<SegmentNo>").append(segment++).append("</SegmentNo><ErrorAtNode>No interactive seat map found</ErrorAtNode></FPSeatMap>");
        continue;
      }
      sb.append("<AircraftType>738</AircraftType><RowsFrom>1")
          .append("</RowsFrom><RowsTo>").append(rows).append("</RowsTo><SegmentNo>").append(segment++).append("</SegmentNo><WingRow_From>")
          .append(wing[0]).append("</WingRow_From><WingRow_To>").append(wing[1]).append("</WingRow_To><FPColumns>");
      for (String column : columns) {
        String[] c = column.split(":");
        sb.append("<FPSeatColumn><Name>").append(c[0]).append("</Name><Type>").append(c[1]).append("</Type></FPSeatColumn>");
      }
      sb.append("</FPColumns><FPSeatRows>");
      for (int r = 1; r <= rows; r++) {
        sb.append("<FPSeatRow><RowIndex>").append(r).append("</RowIndex><FPSeats>");
        for (int c = 0; c < columns.length; c++) {
          String seat = r + columns[c].split(":")[0];
          boolean taken = (r + c) % every == 0 && !booking.seats.containsValue(flight[0] + "|" + seat);
          sb.append("<FPSeat><Name>").append(seat).append("</Name><IsAvailable>").append(!taken).append("</IsAvailable><SeatCode>")
              .append(taken ? "O" : "VS").append("</SeatCode></FPSeat>");
        }
        sb.append("</FPSeats></FPSeatRow>");
      }
      sb.append("</FPSeatRows></FPSeatMap>");
    }
    return sb.append("</FPSeatMaps></FPSeatMapRS></GetSeatMapResult></GetSeatMapResponse>").toString();
  }

  /** Whether the flight has an interactive seat map: no route in seatmap.none joins its airports. */
  static boolean hasSeatMap(String[] flight) {
    for (String route : data.getProperty("seatmap.none").split(",")) {
      if (route.equals(flight[2] + "-" + flight[3]) || route.equals(flight[3] + "-" + flight[2])) {
        return false;
      }
    }
    return true;
  }

  /** BookingDetails (by booking GUID): the booking's flights and travellers. */
  static String bookingDetails(String request) {
    Booking booking = byGuid(request);
    if (booking == null) {
      return "<BookingDetailsResponse><BookingDetailsResult><ErrorCode>FPWB A9701</ErrorCode><ErrorAtNode>BookingGUID</ErrorAtNode>"
          + "</BookingDetailsResult></BookingDetailsResponse>";
    }
    StringBuilder sb = new StringBuilder("<BookingDetailsResponse><BookingDetailsResult><BookingNumber>").append(booking.number)
        .append("</BookingNumber><PNR>").append(booking.number).append("</PNR><BookingStatus>Booked</BookingStatus><Email>")
        .append(escape(booking.email)).append("</Email><Flights>");
    for (String[] flight : flights(booking)) {
      sb.append("<Flight><FlightNumber>").append(flight[0]).append("</FlightNumber><AirlineName>")
          .append(data.getProperty("airline." + flight[1])).append("</AirlineName><SourceCity>").append(flight[2])
          .append("</SourceCity><DestinationCity>").append(flight[3]).append("</DestinationCity><DepartureTime>").append(flight[4])
          .append("</DepartureTime><ArrivalTime>").append(flight[5]).append("</ArrivalTime><Stops>0</Stops><BoundType>1</BoundType></Flight>");
    }
    sb.append("</Flights><Travelers>");
    int order = 0;
    for (String[] t : booking.travelers) {
      sb.append("<Traveler><PaxOrder>").append(order++).append("</PaxOrder><PaxType>ADULT</PaxType><FirstName>").append(escape(t[0]))
          .append("</FirstName><LastName>").append(escape(t[1])).append("</LastName></Traveler>");
    }
    return sb.append("</Travelers></BookingDetailsResult></BookingDetailsResponse>").toString();
  }

  /**
   * GetBookedSeatsDetails: every traveller on every flight with a seat map, with the seat chosen
   * (status NONE while there is none), and on a flight without one the seat preferences asked for
   * (sent to the airline); a booking with neither answers FPWB A9718, any other an empty ErrorCode.
   */
  static String bookedSeats(String request) {
    Booking booking = byGuid(request);
    StringBuilder sb = new StringBuilder("<GetBookedSeatsDetailsResponse><GetBookedSeatsDetailsResult><FPBookedSeatsDetailsRS>");
    if (booking != null) {
      sb.append(booking.seats.isEmpty() ? "<ErrorAtNode>No any seats booked for this booking</ErrorAtNode><ErrorCode>FPWB A9718</ErrorCode>"
          : "<ErrorCode></ErrorCode>");
      for (String[] flight : flights(booking)) {
        for (String[] t : booking.travelers) {
          String seat = booking.seats.get(flight[0] + "|" + t[0] + " " + t[1]);
          if (seat == null && !hasSeatMap(flight)) {
            continue;
          }
          sb.append("<FPFlightDetail><FlightName>").append(data.getProperty("airline." + flight[1])).append("</FlightName><FlightNumer>")
              .append(flight[0]).append("</FlightNumer><PaxName>").append(escape(t[0] + " " + t[1])).append("</PaxName><SeatNo>")
              .append(seat == null ? "" : seat.substring(seat.indexOf('|') + 1)).append("</SeatNo><Status>")
              .append(seat == null ? "NONE" : hasSeatMap(flight) ? "Confirmed" : "REQUESTSENT").append("</Status></FPFlightDetail>");
        }
      }
    }
    return sb.append("</FPBookedSeatsDetailsRS></GetBookedSeatsDetailsResult></GetBookedSeatsDetailsResponse>").toString();
  }

  /**
   * BookSeat: gives each traveller named the seat asked for, unless another traveller has it; a
   * seat asked for by preference (row 0 and a SeatType the data file names) is kept as its code.
   */
  static String bookSeat(String request) {
    Booking booking = byGuid(request);
    StringBuilder sb = new StringBuilder("<BookSeatResponse><BookSeatResult><FPSeatMapBookRS>");
    Matcher m = Pattern.compile("<fpw:FPSeatDetails>(.*?)</fpw:FPSeatDetails>", Pattern.DOTALL).matcher(request);
    while (booking != null && m.find()) {
      String d = m.group(1);
      String flight = CheapoairSoap.value(d, "fpw:FlightNumer");
      String pax = CheapoairSoap.value(d, "fpw:PaxFirstName") + " " + CheapoairSoap.value(d, "fpw:PaxLastName");
      String preference = data.getProperty("seatmap.preference." + CheapoairSoap.value(d, "fpw:SeatType"));
      String seat = preference != null ? preference : CheapoairSoap.value(d, "fpw:SeatRowNumber") + CheapoairSoap.value(d, "fpw:SeatColumnName");
      boolean free = preference != null || !booking.seats.containsValue(flight + "|" + seat)
          || (flight + "|" + seat).equals(booking.seats.get(flight + "|" + pax));
      if (free) {
        booking.seats.put(flight + "|" + pax, flight + "|" + seat);
      }
      sb.append("<FlightName>").append(escape(CheapoairSoap.value(d, "fpw:FlightName"))).append("</FlightName><FlightNumer>").append(flight)
          .append("</FlightNumer><FPSeatBookingResponseDetails><PaxName>").append(escape(pax)).append("</PaxName><SeatNo>").append(seat)
          .append("</SeatNo><SeatType>").append(escape(CheapoairSoap.value(d, "fpw:SeatType"))).append("</SeatType><Status>")
          .append(preference != null ? "REQUESTSENT" : free ? "Confirmed" : "ALREADYBOOKED").append("</Status><IsRequestedSeatBooked>").append(free)
          .append("</IsRequestedSeatBooked><Message>").append(preference != null ? "Seat preference sent to the airline."
          : free ? "Seat confirmed." : "This seat is taken.")
          .append("</Message></FPSeatBookingResponseDetails>");
    }
    return sb.append("</FPSeatMapBookRS></BookSeatResult></BookSeatResponse>").toString();
  }
}

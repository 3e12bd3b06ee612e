package backend;

import static backend.CheapoairScreensSoap.data;
import static backend.CheapoairScreensSoap.luhn;
import static backend.CheapoairScreensSoap.v;
import static backend.CheapoairScreensSoap.x;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The older app's user profile service (sign in and up, passwords, personal details,
 * co-travellers, stored cards, my bookings), registered on {@link CheapoairSoap}'s gateways. The
 * profiles start from backend/cheapoair-screens.properties and keep what the app changes. A
 * request is answered for a profile only with the mobile token its sign-in or sign-up gave
 * (TokenAccess true); another token finds the session expired.
 */
public final class CheapoairProfileSoap {
  /** Profiles by e-mail address. */
  public static final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
  static final Map<String, List<Map<String, String>>> coTravelers = new ConcurrentHashMap<>();
  static final Map<String, List<Map<String, String>>> cards = new ConcurrentHashMap<>();
  private static final AtomicInteger ids = new AtomicInteger(500);

  private static final String[] USER = {"email", "password", "Title", "FirstName", "MiddleName", "LastName", "Gender",
    "DOB", "CellPhone", "HomeAirport", "Address1", "City", "State", "Country", "PostalCode", "SeatPreference"};
  private static final String[] TRAVELER = {"Title", "FirstName", "MiddleInitial", "LastName", "Gender", "BirthDate"};
  private static final String[] CARD = {"CardType", "CardNumber", "ExpirationDate", "FirstName", "LastName", "Address1",
    "City", "State", "Country", "PostalCode", "BillingPhone", "Alias"};

  static {
    reset();
    answer("UserSignIn", CheapoairProfileSoap::signIn);
    answer("UserSignUpService", CheapoairProfileSoap::signUp);
    answer("ForgotPassword", CheapoairProfileSoap::forgotPassword);
    answer("ChangePassword", CheapoairProfileSoap::changePassword);
    answer("UserInformationGet", r -> myDetails(r, null));
    answer("UserDetailsUpdate", CheapoairProfileSoap::updateMyDetails);
    answer("CoTravelersDetails", r -> coTravelerList(r, null));
    answer("CoTravelersDetailsInsert", CheapoairProfileSoap::addCoTraveler);
    answer("CoTravelersDetailsUpdate", CheapoairProfileSoap::updateCoTraveler);
    answer("CoTravelersDetailsDelete", CheapoairProfileSoap::removeCoTraveler);
    answer("GetCreditCard", CheapoairProfileSoap::cardList);
    answer("AddProfileCardV2", CheapoairProfileSoap::addCard);
    answer("UpdateProfileCardAddress", CheapoairProfileSoap::updateCard);
    answer("DeleteProfileCard", CheapoairProfileSoap::removeCard);
    answer("MyBookingDetails", CheapoairProfileSoap::myBookings);
  }

  private CheapoairProfileSoap() {
  }

  /** Forgets what the runs changed: the profiles, co-travellers and cards are the data file's again. */
  public static void reset() {
    users.clear();
    coTravelers.clear();
    cards.clear();
    for (int u = 1; data.getProperty("profile.user." + u) != null; u++) {
      Map<String, String> user = record(USER, data.getProperty("profile.user." + u));
      String email = user.get("email");
      addUser(user);
      for (int t = 1; data.getProperty("profile.cotraveler." + u + "." + t) != null; t++) {
        Map<String, String> traveler = record(TRAVELER, data.getProperty("profile.cotraveler." + u + "." + t));
        traveler.put("TravelerId", String.valueOf(ids.incrementAndGet()));
        coTravelers.get(email).add(traveler);
      }
      for (int c = 1; data.getProperty("profile.card." + u + "." + c) != null; c++) {
        Map<String, String> card = record(CARD, data.getProperty("profile.card." + u + "." + c));
        card.put("CardId", String.valueOf(ids.incrementAndGet()));
        card.put("AddressID", String.valueOf(ids.incrementAndGet()));
        card.put("IsDefault", String.valueOf(c == 1));
        cards.get(email).add(card);
      }
    }
  }

  /**
   * Answers the operation from the request's body and mobile token alone: the header's service
   * user name and password are no part of what the user typed.
   */
  private static void answer(String operation, java.util.function.UnaryOperator<String> answer) {
    CheapoairSoap.answer(operation, request -> {
      int body = request.indexOf("Body>");
      return answer.apply((body < 0 ? request : request.substring(body)) + "<MobileToken>" + v(request, "MobileToken")
          + "</MobileToken>");
    });
  }

  private static Map<String, String> record(String[] names, String line) {
    String[] values = line.split("\\|", -1);
    Map<String, String> record = new LinkedHashMap<>();
    for (int i = 0; i < names.length; i++) {
      record.put(names[i], i < values.length ? values[i] : "");
    }
    return record;
  }

  private static void addUser(Map<String, String> user) {
    String email = user.get("email").toLowerCase(Locale.US);
    int id = ids.incrementAndGet();
    user.put("UserID", String.valueOf(id));
    user.put("guid", "USER-" + id);
    user.put("token", "");
    users.put(email, user);
    coTravelers.put(email, new ArrayList<>());
    cards.put(email, new ArrayList<>());
  }

  /** The profile the request's user GUID names, when the request carries its current mobile token. */
  private static Map<String, String> session(String request) {
    String guid = v(request, "UserGUID").trim();
    String token = v(request, "MobileToken");
    for (Map<String, String> user : users.values()) {
      if (user.get("guid").equals(guid) && !user.get("token").isEmpty() && user.get("token").equals(token)) {
        return user;
      }
    }
    return null;
  }

  private static String newToken(Map<String, String> user) {
    String token = "TOKEN-" + user.get("guid") + "-" + ids.incrementAndGet();
    user.put("token", token);
    return token;
  }

  private static String expired(String root) {
    return "<" + root + "><TokenAccess>false</TokenAccess></" + root + ">";
  }

  private static String report(String code, String description) {
    return "<ErrorReport><ErrorCode>" + code + "</ErrorCode><ErrorDescription>" + x(description)
        + "</ErrorDescription></ErrorReport>";
  }

  private static String elements(Map<String, String> record, String... names) {
    StringBuilder sb = new StringBuilder();
    for (String name : names) {
      sb.append('<').append(name).append('>').append(x(record.getOrDefault(name, ""))).append("</").append(name).append('>');
    }
    return sb.toString();
  }

  // ---- sign in, sign up, passwords ----

  /** A known e-mail address with its password signs in; anything else gets no user GUID. */
  private static String signIn(String request) {
    Map<String, String> user = users.get(v(request, "EmailAddress").trim().toLowerCase(Locale.US));
    if (user == null || !user.get("password").equals(v(request, "Password"))) {
      return "<UserSignInMobileServiceResponse><userAddInfo><UserID>-1</UserID></userAddInfo>"
          + "</UserSignInMobileServiceResponse>";
    }
    String email = user.get("email");
    StringBuilder sb = new StringBuilder("<UserSignInMobileServiceResponse><userAddInfo>")
        .append(elements(user, "Title", "FirstName", "MiddleName", "LastName", "Gender")).append("<DOB>")
        .append(user.get("DOB")).append("T00:00:00</DOB><TravelerID>-1</TravelerID>")
        .append(elements(user, "UserID", "Address1", "City", "State", "PostalCode", "CellPhone"))
        .append("<Country>").append(countryName(user.get("Country"))).append("</Country><BillingPhone>")
        .append(user.get("CellPhone")).append("</BillingPhone><PersonalEmail>").append(x(email))
        .append("</PersonalEmail><FullName>").append(x(user.get("FirstName") + " " + user.get("LastName")))
        .append("</FullName></userAddInfo><Preference><TravelerPreferences><TravelerID>-1</TravelerID><HomeAirport>")
        .append(user.get("HomeAirport")).append("</HomeAirport><SeatPreference>").append(x(seat(user))).append("</SeatPreference>")
        .append("</TravelerPreferences></Preference><Membership></Membership><coTravelers>");
    for (Map<String, String> t : coTravelers.get(email.toLowerCase(Locale.US))) {
      sb.append("<TravelerProfileInfo>").append(elements(t, "Title", "FirstName", "MiddleInitial", "LastName", "Gender",
          "BirthDate")).append("<TravelerID>").append(t.get("TravelerId")).append("</TravelerID></TravelerProfileInfo>");
    }
    return sb.append("</coTravelers><userGUID>").append(user.get("guid")).append("</userGUID><MobileToken>")
        .append(newToken(user)).append("</MobileToken></UserSignInMobileServiceResponse>").toString();
  }

  /** A new e-mail address gets a profile (US001, with its GUID and token); a known one US002. */
  private static String signUp(String request) {
    String email = v(request, "EmailAddress").trim();
    if (users.containsKey(email.toLowerCase(Locale.US))) {
      return "<UserSignUpServiceResponse><ResponseText><ResponseCode>US002</ResponseCode><ResponseValue>User already"
          + " exists</ResponseValue></ResponseText></UserSignUpServiceResponse>";
    }
    Map<String, String> user = record(USER, email + "|" + v(request, "Password") + "||" + v(request, "FirstName") + "||"
        + v(request, "LastName") + "|||||||||");
    addUser(user);
    return "<UserSignUpServiceResponse><ResponseText><ResponseCode>US001</ResponseCode><ResponseValue>" + user.get("guid")
        + "</ResponseValue><MobileToken>" + newToken(user) + "</MobileToken><TokenAccess>true</TokenAccess>"
        + "</ResponseText></UserSignUpServiceResponse>";
  }

  private static String forgotPassword(String request) {
    boolean known = users.containsKey(v(request, "UserName").trim().toLowerCase(Locale.US));
    return "<ForgotPasswordResponse><ResponseCode>" + (known ? "FP001" : "FP002") + "</ResponseCode><ResponseValue>"
        + (known ? "Success" : "User Does Not Exits") + "</ResponseValue></ForgotPasswordResponse>";
  }

  /**
   * CP002 changes the password; the current password must be right (else CP003) and the new one
   * not the current one (else CP001).
   */
  private static String changePassword(String request) {
    Map<String, String> user = session(request);
    if (user == null) {
      return expired("ChangePasswordResponse");
    }
    String current = v(request, "CurrentPassword");
    String next = v(request, "NewPassword");
    String code;
    if (!user.get("password").equals(current)) {
      code = "CP003";
    } else if (next.equals(current)) {
      code = "CP001";
    } else {
      user.put("password", next);
      code = "CP002";
    }
    return "<ChangePasswordResponse><ResponseCode>" + code + "</ResponseCode><ResponseValue>" + code
        + "</ResponseValue><TokenAccess>true</TokenAccess></ChangePasswordResponse>";
  }

  // ---- personal details ----

  private static String myDetails(String request, String report) {
    Map<String, String> user = session(request);
    if (user == null) {
      return expired("UserInformationResponse");
    }
    return "<UserInformationResponse><userAddInfo>" + elements(user, "Title", "FirstName", "MiddleName", "LastName", "Gender")
        + "<DOB>" + usDate(user.get("DOB")) + "</DOB><Email>" + x(user.get("email")) + "</Email>"
        + elements(user, "CellPhone", "Address1", "City", "State", "Country", "PostalCode") + "<TSANumber>"
        + x(user.getOrDefault("TSANumber", "")) + "</TSANumber><TravelerType>Adult</TravelerType></userAddInfo>"
        + "<Preference><TravelerPreferences><HomeAirport>" + user.get("HomeAirport") + "</HomeAirport><SeatPreference>"
        + x(seat(user)) + "</SeatPreference><MealPreference>"
        + x(user.getOrDefault("MealPreference", "")) + "</MealPreference><AirSpecialRequest>"
        + x(user.getOrDefault("SpecialReq", "")) + "</AirSpecialRequest></TravelerPreferences></Preference>"
        + "<Membership></Membership>" + (report == null ? "" : report) + "<TokenAccess>true</TokenAccess>"
        + "</UserInformationResponse>";
  }

  /** Saves the personal details (MD002) when the names are given; else MD001 and nothing changes. */
  private static String updateMyDetails(String request) {
    Map<String, String> user = session(request);
    if (user == null) {
      return expired("UserInformationResponse");
    }
    if (v(request, "FirstName").trim().isEmpty() || v(request, "LastName").trim().isEmpty()) {
      return myDetails(request, report("MD001", "First and last name are required."));
    }
    for (String name : new String[] {"Title", "FirstName", "MiddleName", "LastName", "Gender", "CellPhone", "HomeAirport",
      "Country", "TSANumber", "SeatPreference", "MealPreference", "SpecialReq"}) {
      user.put(name, v(request, name));
    }
    String dob = v(request, "Dob");
    if (dob.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
      user.put("DOB", dob.substring(0, 10));
    }
    return myDetails(request, report("MD002", "Your details were saved."));
  }

  // ---- co-travellers ----

  private static String coTravelerList(String request, String report) {
    Map<String, String> user = session(request);
    if (user == null) {
      return expired("CoTravelersDetailsResponse");
    }
    StringBuilder sb = new StringBuilder("<CoTravelersDetailsResponse><coTravelersInfo>");
    for (Map<String, String> t : coTravelers.get(user.get("email").toLowerCase(Locale.US))) {
      sb.append("<TravelerProfileInfo>").append(elements(t, "Title", "FirstName", "MiddleInitial", "LastName", "Gender",
          "BirthDate", "TsaNumber", "TravelerId")).append("<UserId>").append(user.get("UserID"))
          .append("</UserId><_Preference><TravelerPreferences><SeatPreference>").append(x(seat(t)))
          .append("</SeatPreference><MealPreference>").append(x(t.getOrDefault("MealPreference", "")))
          .append("</MealPreference><AirSpecialRequest>").append(x(t.getOrDefault("SpecialReq", "")))
          .append("</AirSpecialRequest></TravelerPreferences>")
          .append("</_Preference><_membership></_membership></TravelerProfileInfo>");
    }
    return sb.append("</coTravelersInfo>").append(report == null ? "" : report)
        .append("<TokenAccess>true</TokenAccess></CoTravelersDetailsResponse>").toString();
  }

  /**
   * The traveller's seat preference as the profile service writes it: the four-letter code saved
   * (NSSA aisle, NSSW window), or _Default when none was saved.
   */
  private static String seat(Map<String, String> traveler) {
    String seat = traveler.getOrDefault("SeatPreference", "");
    return seat.isEmpty() ? "_Default" : seat;
  }

  private static Map<String, String> traveler(String request) {
    Map<String, String> t = new LinkedHashMap<>();
    t.put("Title", v(request, "Title"));
    t.put("FirstName", v(request, "FistName"));
    t.put("MiddleInitial", v(request, "MiddleName"));
    t.put("LastName", v(request, "LastName"));
    t.put("Gender", v(request, "Gender"));
    String dob = v(request, "DOB");
    // the seed rows' month/day/year, which the profile screens read back
    t.put("BirthDate", dob.matches("\\d{4}-\\d{2}-\\d{2}.*") ? dob.substring(5, 7) + "/" + dob.substring(8, 10) + "/"
        + dob.substring(0, 4) : dob);
    t.put("TsaNumber", v(request, "TSANumber"));
    t.put("SeatPreference", v(request, "SeatPreference"));
    t.put("MealPreference", v(request, "MealPreference"));
    t.put("SpecialReq", v(request, "SpecialReq"));
    return t;
  }

  /** Adds a co-traveller (CT001); one with the same name as another is refused (CT004). */
  private static String addCoTraveler(String request) {
    Map<String, String> user = session(request);
    if (user == null) {
      return expired("CoTravelersDetailsResponse");
    }
    Map<String, String> t = traveler(request);
    List<Map<String, String>> list = coTravelers.get(user.get("email").toLowerCase(Locale.US));
    for (Map<String, String> other : list) {
      if (other.get("FirstName").equalsIgnoreCase(t.get("FirstName")) && other.get("LastName").equalsIgnoreCase(t.get("LastName"))) {
        return coTravelerList(request, report("CT004", "This co-traveller is already in your profile."));
      }
    }
    t.put("TravelerId", String.valueOf(ids.incrementAndGet()));
    list.add(t);
    return coTravelerList(request, report("CT001", "The co-traveller was added."));
  }

  private static String updateCoTraveler(String request) {
    Map<String, String> user = session(request);
    if (user == null) {
      return expired("CoTravelersDetailsResponse");
    }
    for (Map<String, String> t : coTravelers.get(user.get("email").toLowerCase(Locale.US))) {
      if (t.get("TravelerId").equals(v(request, "TravelerId").trim())) {
        String id = t.get("TravelerId");
        t.putAll(traveler(request));
        t.put("TravelerId", id);
        return coTravelerList(request, report("CT002", "The co-traveller was updated."));
      }
    }
    return coTravelerList(request, report("CT006", "No such co-traveller."));
  }

  /** Removes the co-traveller (CT003); the request names it by traveller ID only. */
  private static String removeCoTraveler(String request) {
    String id = v(request, "TravelerId").trim();
    for (Map<String, String> user : users.values()) {
      List<Map<String, String>> list = coTravelers.get(user.get("email").toLowerCase(Locale.US));
      if (list.removeIf(t -> t.get("TravelerId").equals(id))) {
        if (!user.get("token").equals(v(request, "MobileToken"))) {
          return expired("CoTravelersDetailsResponse");
        }
        return coTravelerList(request.replaceFirst("<UserGUID>[^<]*</UserGUID>", "")
            + "<UserGUID>" + user.get("guid") + "</UserGUID>", report("CT003", "The co-traveller was removed."));
      }
    }
    return "<CoTravelersDetailsResponse><coTravelersInfo></coTravelersInfo>" + report("CT007", "No such co-traveller.")
        + "<TokenAccess>true</TokenAccess></CoTravelersDetailsResponse>";
  }

  // ---- stored cards ----

  private static String cardList(String request) {
    Map<String, String> user = session(request);
    if (user == null) {
      return expired("GetCreditCardResponse");
    }
    StringBuilder sb = new StringBuilder("<GetCreditCardResponse><profileCreditCards>");
    for (Map<String, String> c : cards.get(user.get("email").toLowerCase(Locale.US))) {
      sb.append("<ProfileCreditCardsParams>").append(cardElements(c)).append("</ProfileCreditCardsParams>");
    }
    return sb.append("</profileCreditCards><TokenAccess>true</TokenAccess></GetCreditCardResponse>").toString();
  }

  /** A stored card's fields; only the last four digits of its number are given. */
  private static String cardElements(Map<String, String> c) {
    String number = c.get("CardNumber");
    return elements(c, "Address1", "AddressID", "BillingPhone", "City", "State", "Country", "PostalCode", "CardId",
        "CardType", "ExpirationDate", "FirstName", "LastName", "IsDefault", "Alias") + "<CardNumber>XXXXXXXXXXXX"
        + number.substring(Math.max(0, number.length() - 4)) + "</CardNumber>";
  }

  private static String responseText(boolean ok) {
    return "<ResponseText><ResponseCode>" + ok + "</ResponseCode><ResponseValue>" + ok + "</ResponseValue></ResponseText>";
  }

  /** Stores a card that passes the Luhn check and has not expired; the answer lists the cards. */
  private static String addCard(String request) {
    Map<String, String> user = session(request);
    if (user == null) {
      return expired("GetCreditCardResponse");
    }
    Map<String, String> card = new LinkedHashMap<>();
    for (String name : CARD) {
      card.put(name, v(request, name));
    }
    // The app sends the card holder's whole name as FirstName and no last name ("null"): the
    // name is split at its last space, as the data file keeps a card's first and last names.
    String holder = card.get("FirstName").trim();
    if (card.get("LastName").isEmpty() || card.get("LastName").equals("null")) {
      card.put("FirstName", holder.contains(" ") ? holder.substring(0, holder.lastIndexOf(' ')) : holder);
      card.put("LastName", holder.contains(" ") ? holder.substring(holder.lastIndexOf(' ') + 1) : "");
    }
    boolean ok = luhn(card.get("CardNumber")) && !expiredCard(card.get("ExpirationDate"));
    if (ok) {
      List<Map<String, String>> list = cards.get(user.get("email").toLowerCase(Locale.US));
      card.put("CardId", String.valueOf(ids.incrementAndGet()));
      card.put("AddressID", String.valueOf(ids.incrementAndGet()));
      card.put("IsDefault", String.valueOf(list.isEmpty() || "true".equalsIgnoreCase(v(request, "IsDefault"))));
      if ("true".equals(card.get("IsDefault"))) {
        list.forEach(c -> c.put("IsDefault", "false"));
      }
      list.add(card);
    }
    return "<ProfileCreditCardAddResponse>" + responseText(ok) + (ok ? "<profileCreditCards>" + cardElements(card)
        + "</profileCreditCards>" : "") + "<TokenAccess>true</TokenAccess></ProfileCreditCardAddResponse>";
  }

  /** Changes a stored card's billing address (its number stays). */
  private static String updateCard(String request) {
    Map<String, String> user = session(request);
    if (user == null) {
      return expired("GetCreditCardResponse");
    }
    boolean ok = false;
    for (Map<String, String> c : cards.get(user.get("email").toLowerCase(Locale.US))) {
      if (c.get("CardId").equals(v(request, "CardId").trim())) {
        for (String name : new String[] {"FirstName", "BillingPhone", "City", "State", "Country", "PostalCode"}) {
          c.put(name, v(request, name));
        }
        ok = true;
      }
    }
    return "<UpdateProfileCardResponse>" + responseText(ok) + "<TokenAccess>true</TokenAccess></UpdateProfileCardResponse>";
  }

  private static String removeCard(String request) {
    Map<String, String> user = session(request);
    if (user == null) {
      return expired("GetCreditCardResponse");
    }
    boolean ok = cards.get(user.get("email").toLowerCase(Locale.US))
        .removeIf(c -> c.get("CardId").equals(v(request, "CardId").trim()));
    return "<DeleteProfileCardResponse>" + responseText(ok) + "<TokenAccess>true</TokenAccess></DeleteProfileCardResponse>";
  }

  /** An expiry (MM/yyyy, MM/yy or yyyy-MM-d...) before the current month, or unreadable. */
  static boolean expiredCard(String expiry) {
    try {
      String[] parts = expiry.trim().replaceAll("T.*", "").split("[/-]");
      boolean yearFirst = parts[0].length() == 4;
      int month = Integer.parseInt(parts[yearFirst ? 1 : 0]);
      int year = Integer.parseInt(parts[yearFirst ? 0 : parts.length - 1]);
      year = year < 100 ? 2000 + year : year;
      java.time.YearMonth now = java.time.YearMonth.now();
      return java.time.YearMonth.of(year, month).isBefore(now);
    } catch (RuntimeException e) {
      return true;
    }
  }

  // ---- my bookings ----

  private static String myBookings(String request) {
    Map<String, String> user = session(request);
    if (user == null) {
      return expired("MyBookingDetailsResponse");
    }
    return "<MyBookingDetailsResponse>" + CheapoairBookingSoap.bookingList(user.get("email"), null, null)
        + "<TokenAccess>true</TokenAccess></MyBookingDetailsResponse>";
  }

  /** yyyy-MM-dd as the personal details service writes it, M/d/yyyy 12:00:00 AM; "" stays "". */
  private static String usDate(String date) {
    if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
      return "";
    }
    return Integer.parseInt(date.substring(5, 7)) + "/" + Integer.parseInt(date.substring(8, 10)) + "/" + date.substring(0, 4)
        + " 12:00:00 AM";
  }

  private static String countryName(String code) {
    return "US".equals(code) ? "United States" : "CA".equals(code) ? "Canada" : code;
  }
}

package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;

/**
 * The older app's location suggestion service (GET requests): suggestions for what the user
 * typed, and the details of an airport, city, landmark or ZIP code, from
 * backend/cheapoair-locations.txt.
 */
public final class CheapoairLocations {
  public static final String PATH = "/api/IntelliSuggest/2.0/";

  private static final List<String[]> places = BackendServer.rows("cheapoair-locations.txt", 0);


  private CheapoairLocations() {
  }

  static void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getRawPath().substring(PATH.length());
    String[] parts = path.split("/");
    String last = URLDecoder.decode(parts[parts.length - 1], "UTF-8");
    String xml;
    if (path.startsWith("Locations/GetAutoSuggestLocations/")) {
      xml = suggest(last);
    } else if (path.startsWith("Locations/GetZipLocationDetails/")) {
      xml = details(last, "ZipLocationDetailResponse", "ZipCode");
    } else {
      xml = details(last, "HotelLocationDetailResponse", "LocationID");
    }
    BackendServer.reply(exchange, 200, "text/xml; charset=utf-8", xml);
  }

  /**
   * Places whose code, or whose name from one of its words on, starts with the typed words, and
   * airports whose own name holds them (spaces and punctuation aside: "OHare", "LaGuardia").
   */
  private static String suggest(String typed) {
    String key = typed.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", " ").trim();
    StringBuilder sb = new StringBuilder("<Location>");
    for (String[] p : places) {
      boolean match = p[2].toLowerCase(Locale.US).startsWith(key)
          || !key.isEmpty() && (" " + p[3].toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", " ")).contains(" " + key)
          || !key.isEmpty() && p.length > 7 && p[7].toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "").contains(key.replace(" ", ""));
      if (match) {
        sb.append("<AutoSuggest><Text>").append(escape(p[3])).append("</Text><Code>").append(p[0])
            .append("</Code><Type>").append(p[1]).append("</Type><Source>").append(p[1].equals("ZIP") ? "ZIP_CODES" : "HOTEL_LOCATIONS")
            .append("</Source></AutoSuggest>");
      }
    }
    return sb.append("</Location>").toString();
  }

  /** The id of the city an airport serves (the city place of its city's name); any other id as it is. */
  static String city(String id) {
    for (String[] p : places) {
      for (String[] c : places) {
        if (p[0].equalsIgnoreCase(id) && p[1].equals("AIRPORT") && c[1].equals("CITY") && c[4].equals(p[4])) {
          return c[0];
        }
      }
    }
    return id;
  }

  /** An airport's own name (its code where the file names none). */
  static String airportName(String code) {
    for (String[] p : places) {
      if (p[0].equalsIgnoreCase(code) && p.length > 7) {
        return escape(p[7]);
      }
    }
    return code;
  }

  private static String details(String id, String root, String idElement) {
    for (String[] p : places) {
      if (p[0].equalsIgnoreCase(id)) {
        return "<" + root + "><" + idElement + ">" + p[0] + "</" + idElement + "><DisplayName>" + escape(p[3])
            + "</DisplayName><CityName>" + escape(p[4]) + "</CityName><StateName>" + escape(p[5]) + "</StateName><CountryName>"
            + escape(p[6]) + "</CountryName></" + root + ">";
      }
    }
    return "<ErrorReport><ErrorCode>LS001</ErrorCode><ErrorDescription>No such location.</ErrorDescription></ErrorReport>";
  }

  private static String escape(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}

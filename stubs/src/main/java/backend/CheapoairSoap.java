package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The older app's (com.fp.cheapoair) SOAP gateways, on the paths its services post to. Each
 * operation (the last part of the request's SOAPAction, else the first element of its body) has an
 * answer computed from the request; here the mobile service gateway's device registration with the
 * app's upgrade rule and the home promotion, feedback, and the contest winner's address, with data
 * from backend/cheapoair.properties. Other areas add theirs with {@link #answer}. An operation
 * without an answer gets a SOAP fault. The requests received are kept, newest last, for the tests.
 */
public final class CheapoairSoap {
  public static final String MOBILE_SERVICE = "/MobileServiceGateway.asmx";

  /** The paths of the services the app posts to (see HttpConnectionManager). */
  static final String[] PATHS = {"/Gateway.asmx", "/BookingGateway.asmx", MOBILE_SERVICE, "/mobileservice.svc",
    "/weatherservice.svc", "/userprofilev2/UserProfileService.svc", "/Seatmap.svc", "/v1/flightstats.svc/flightstats",
    "/gatewaypostbooking.svc", "/GatewayPostBooking.svc", "/GatewayBooking.svc", "/GatewayHotelAvailability.svc",
    "/GatewayHotelBooking.svc", "/CarGateway.svc", "/CarBookingGateway.svc", "/locationSuggest/locationSuggest.asmx",
    "/PushNotifications/Registration.svc/Register"};

  private static final Map<String, UnaryOperator<String>> answers = new ConcurrentHashMap<>();

  public static final List<String> requests = new ArrayList<>();

  private static final Properties data = new Properties();

  static {
    try (InputStream in = CheapoairSoap.class.getResourceAsStream("cheapoair.properties")) {
      data.load(in);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private CheapoairSoap() {
  }

  static {
    answer("RegisterDevice", CheapoairSoap::registerDevice);
    answer("SendFeedback", CheapoairSoap::sendFeedback);
    answer("SaveContestWinnerAddress", CheapoairSoap::saveContestWinnerAddress);
  }

  /** Starts the server if needed and answers the older app's services on it. */
  public static BackendServer start() {
    BackendServer server = BackendServer.start();
    for (String path : PATHS) {
      server.handle(path, CheapoairSoap::gateway);
    }
    server.handle(CheapoairLocations.PATH, CheapoairLocations::handle);
    return server;
  }

  /** Answers the operation with the body of a SOAP reply computed from the request. */
  public static void answer(String operation, UnaryOperator<String> answer) {
    answers.put(operation, answer);
  }

  /** The answer of an operation, null while there is none. */
  static UnaryOperator<String> answerFor(String operation) {
    return answers.get(operation);
  }

  private static void gateway(HttpExchange exchange) throws IOException {
    String request = BackendServer.body(exchange);
    synchronized (requests) {
      requests.add(request);
    }
    UnaryOperator<String> answer = answers.get(operation(exchange.getRequestHeaders().getFirst("SOAPAction"), request));
    String result = answer != null ? answer.apply(request)
        : "<soap:Fault><faultcode>100</faultcode><faultstring>Unknown operation</faultstring></soap:Fault>";
    BackendServer.reply(exchange, 200, "text/xml; charset=utf-8",
        "<?xml version='1.0' encoding='utf-8'?><soap:Envelope xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'><soap:Body>"
            + result + "</soap:Body></soap:Envelope>");
  }

  private static String registerDevice(String request) {
    String version = value(request, "AppVersion");
    String action;
    String message = "";
    if (compareVersions(version, data.getProperty("app.minimumVersion")) < 0) {
      action = "Exit";
      message = data.getProperty("app.exitMessage");
    } else if (compareVersions(version, data.getProperty("app.latestVersion")) < 0) {
      action = "Update";
      message = data.getProperty("app.updateMessage");
    } else {
      action = "None";
    }
    StringBuilder sb = new StringBuilder("<RegisterDeviceResponse><RegisterDeviceResult>");
    if ("true".equals(value(request, "IsContest"))) {
      boolean won = (',' + data.getProperty("contest.winners") + ',').contains(',' + value(request, "DeviceUID") + ',');
      sb.append("<RegisterWinnerStatus>").append(won ? "Win" : "none").append("</RegisterWinnerStatus>");
      if (won) {
        sb.append("<WinningMessage>").append(escape(data.getProperty("contest.winningMessage"))).append("</WinningMessage>");
      }
    }
    sb.append("<AppLaunchResponse><AppActionInfo><AppAction>").append(action).append("</AppAction><LaunchMessage>")
        .append(escape(message)).append("</LaunchMessage><DownloadURL>").append(escape(data.getProperty("app.downloadURL")))
        .append("</DownloadURL></AppActionInfo><PromotionInfo><PromoAction>").append(data.getProperty("promo.action"))
        .append("</PromoAction><PromoURL>").append(escape(data.getProperty("promo.url")))
        .append("</PromoURL><NewPromoInfo><PromoContent><Content>").append(escape(data.getProperty("promo.content")))
        .append("</Content></PromoContent></NewPromoInfo></PromotionInfo></AppLaunchResponse>");
    return sb.append("</RegisterDeviceResult></RegisterDeviceResponse>").toString();
  }

  /** Feedback needs a name, an e-mail address with an @ and a comment; otherwise ErrorNode names the field. */
  private static String sendFeedback(String request) {
    String errorNode = "";
    if (value(request, "UserName").trim().isEmpty()) {
      errorNode = "UserName";
    } else if (!value(request, "Email").contains("@")) {
      errorNode = "Email";
    } else if (value(request, "Feedback").trim().isEmpty()) {
      errorNode = "Feedback";
    }
    return "<SendFeedbackResponse><SendFeedbackResult><ErrorCode>" + (errorNode.isEmpty() ? "" : "FB001")
        + "</ErrorCode><Status>" + (errorNode.isEmpty() ? "Success" : "Failure") + "</Status><ErrorNode>" + errorNode
        + "</ErrorNode></SendFeedbackResult></SendFeedbackResponse>";
  }

  /** Only a contest winner's address is saved. */
  private static String saveContestWinnerAddress(String request) {
    boolean winner = (',' + data.getProperty("contest.winners") + ',').contains(',' + value(request, "DeviceUID") + ',');
    return "<SaveContestWinnerAddressResponse><SaveContestWinnerAddressResult><IsSaved>" + winner + "</IsSaved>"
        + (winner ? "" : "<ErrorReport><ErrorCode>CW001</ErrorCode><ErrorDescription>This device did not win the contest.</ErrorDescription></ErrorReport>")
        + "</SaveContestWinnerAddressResult></SaveContestWinnerAddressResponse>";
  }

  /** The SOAPAction's last part, else the name of the first element inside the SOAP body. */
  static String operation(String soapAction, String request) {
    if (soapAction != null && !soapAction.trim().isEmpty()) {
      String action = soapAction.replace("\"", "").trim();
      return action.substring(action.lastIndexOf('/') + 1);
    }
    Matcher m = Pattern.compile("<(?:\\w+:)?Body>\\s*<(?:\\w+:)?(\\w+)").matcher(request);
    return m.find() ? m.group(1) : "";
  }

  /** The text of the first element with this name, "" when absent. */
  static String value(String xml, String element) {
    Matcher m = Pattern.compile("<" + element + ">(.*?)</" + element + ">", Pattern.DOTALL).matcher(xml);
    return m.find() ? m.group(1) : "";
  }

  static int compareVersions(String a, String b) {
    String[] x = a.split("\\.");
    String[] y = b.split("\\.");
    for (int i = 0; i < Math.max(x.length, y.length); i++) {
      int p = i < x.length ? parse(x[i]) : 0;
      int q = i < y.length ? parse(y[i]) : 0;
      if (p != q) {
        return Integer.compare(p, q);
      }
    }
    return 0;
  }

  private static int parse(String s) {
    try {
      return Integer.parseInt(s.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  private static String escape(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}

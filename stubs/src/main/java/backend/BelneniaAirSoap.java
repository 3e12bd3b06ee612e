package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The newer app's flight SOAP gateway on the stand-in backend: fare rules for a booked contract,
 * or for a trip the flight search offered (by its contract key and id), from
 * backend/belnenia-farerules.txt. The call must carry the fare-rule SOAPAction and the
 * service's credentials element; an unknown contract gets a SOAP fault.
 */
public final class BelneniaAirSoap {

    public static final String FARE_RULES = "/air/farerules";

    private static final List<String[]> RULES = BackendServer.rows("belnenia-farerules.txt", 3);


    private BelneniaAirSoap() {
    }

    /** Starts the server if needed, registers these services on it and returns it. */
    public static BackendServer start() {
        BackendServer server = BelneniaApi.start();
        server.handle(FARE_RULES, BelneniaAirSoap::fareRules);
        return server;
    }

    private static void fareRules(HttpExchange exchange) throws IOException {
        String body = BackendServer.body(exchange);
        String action = exchange.getRequestHeaders().getFirst("SOAPAction");
        if (action == null || !action.endsWith("/FPFareRule") || !body.contains("SoapAuthentication>")) {
            fault(exchange, "Client", "Unknown action or missing authentication");
            return;
        }
        String contractId = element(body, "ContractId");
        // A trip the flight search offered has its first flight's airline's rules.
        String airline = BelneniaFlightApi.airlineOf(element(body, "ContractLocatorKey") + "#" + contractId);
        StringBuilder rules = new StringBuilder();
        for (String[] rule : RULES) {
            if (rule[0].equals(contractId) || rule[0].equals(airline)) {
                rules.append("<FareRule><Category>").append(rule[1]).append("</Category><RuleText>")
                        .append(rule[2]).append("</RuleText></FareRule>");
            }
        }
        if (rules.length() == 0) {
            fault(exchange, "Client", "No fare rules for contract " + contractId);
            return;
        }
        BackendServer.reply(exchange, 200, "text/xml; charset=utf-8", envelope("<FPFareRuleRS><FlightFareRuleRS>"
                + "<ContractId>" + contractId + "</ContractId>"
                + "<ContractLocatorKey>" + element(body, "ContractLocatorKey") + "</ContractLocatorKey>"
                + "<FareRules>" + rules + "</FareRules></FlightFareRuleRS></FPFareRuleRS>"));
    }

    /** The text of the first element with this local name, whatever its prefix. */
    private static String element(String xml, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + ">([^<]*)</(?:\\w+:)?" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    private static String envelope(String body) {
        return "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>" + body + "</s:Body></s:Envelope>";
    }

    private static void fault(HttpExchange exchange, String code, String text) throws IOException {
        BackendServer.reply(exchange, 500, "text/xml; charset=utf-8",
                envelope("<s:Fault><faultcode>s:" + code + "</faultcode><faultstring>" + text + "</faultstring></s:Fault>"));
    }
}

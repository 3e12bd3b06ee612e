package com.fp.cheapoair;

/**
 * Where the app's pages and services are: the web pages the screens open by number, and the
 * setting that points the SOAP services at another host.
 */
public class CheapoairConfiguration {

	private static final String WEBLINK_BASE = "http://m.travelsite.example/portals/92/en-US/apps/HTML/";

	/** The pages, by the numbers the screens pass. */
	private static final String[] WEBLINK_PAGES = { "", "payment-policy.html", "privacy-policy.html",
			"terms-and-conditions.html", "baggage-fees.html", "traveler-assist.html", "taxes-and-fees.html",
			"travel-protection.html", "travel-assist.html", "contact-airline.html", "verisign.html", "truste.html",
			"car-rental-rules.html", "car-insurance.html", "promotion-rules.html", "best-price-guarantee.html",
			"promo-code.html", "airlines-we-search.html" };

	/**
	 * The service host setting: when set (e.g. http://127.0.0.1:8080), every service request goes
	 * to that host with the path the code names. Unset, the code's own hosts are used. Read from
	 * the system property cheapoair.serviceUrl until a run sets it.
	 */
	private static String serviceUrl = System.getProperty("cheapoair.serviceUrl");

	public static String getWeblinkURL(int page) {
		if (page < 1 || page >= WEBLINK_PAGES.length) {
			return WEBLINK_BASE;
		}
		return WEBLINK_BASE + WEBLINK_PAGES[page];
	}

	public static void setServiceUrl(String url) {
		serviceUrl = url;
	}

	/** The URL a service request goes to: the given one, or its path on the set service host. */
	public static String getServiceURL(String url) {
		if (serviceUrl == null || serviceUrl.length() == 0) {
			return url;
		}
		int hostStart = url.indexOf("://");
		int pathStart = hostStart < 0 ? -1 : url.indexOf('/', hostStart + 3);
		return serviceUrl + (pathStart < 0 ? "" : url.substring(pathStart));
	}
}

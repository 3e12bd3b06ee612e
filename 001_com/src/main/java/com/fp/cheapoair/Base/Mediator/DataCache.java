/*
 * Holds process-wide values in one static Hashtable keyed by strings, plus a flag recording
 * whether help text has been shown. Callers store, read and drop entries under the key constants
 * through addOrUpdateCache, getFromCache and removeFromCache, and removeSortedKey clears the four
 * COMPARATOR entries together.
 */
package com.fp.cheapoair.Base.Mediator;

import java.util.Hashtable;

/**
 * Static in-memory key/value data store.
 */
public abstract class DataCache {

	/**
	 * Key for flight search data
	 */
	public static final String FLIGHT_SEARCH_DATA = "flightsearchdata";

	/**
	 * Key for recent search data
	 */
	public static final String RECENT_SEARCH_DATA = "recentsearchdata";

	/**
	 * Application Id
	 */
	public static final String APPLICATION_ID = "AppId";

	public static final String BASE_HTTPREQUEST_ERROR100 = "base_httpRequest_errorMsg_100";

	public static final String BASE_HTTPREQUEST_ERROR101 = "base_httpRequest_errorMsg_101";

	public static final String COMPARATOR_PRICE = "price";

	public static final String COMPARATOR_DEPART_TIME = "departtime";

	public static final String COMPARATOR_RETURN_TIME = "returntime";

	public static final String COMPARATOR_NUM_OF_STOPS = "numofstops";

	public static final String PRICE_CHANGED_OBJECT = "pricechange";

	/**
	 * Static, so entries are shared by every caller for as long as the class stays loaded;
	 * Hashtable methods are synchronized.
	 */
	private static Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
	private static boolean ishelpTextShown = false;

	public static boolean isIshelpTextShown() {
		return ishelpTextShown;
	}

	public static void setIshelpTextShown(boolean ishelpTextShown) {
		DataCache.ishelpTextShown = ishelpTextShown;
	}

	/**
	 * An existing key is overwritten; Hashtable rejects null keys and values, so a null key or
	 * object throws NullPointerException.
	 */
	public static void addOrUpdateCache(String key, Object object) {
		if (hashtable != null)
			hashtable.put(key, object);
	}

	/**
	 * A missing key gives null.
	 */
	public static Object getFromCache(String key) {
		return hashtable != null ? hashtable.get(key) : null;
	}

	public static void removeFromCache(String key) {
		if (hashtable != null)
			hashtable.remove(key);
	}
	
	/**
	 * Only the four comparator keys are removed; every other entry stays.
	 */
	public static void removeSortedKey(){
		if(hashtable != null){
			if(hashtable.get(COMPARATOR_DEPART_TIME)!=null)
				hashtable.remove(COMPARATOR_DEPART_TIME);
			if(hashtable.get(COMPARATOR_NUM_OF_STOPS)!=null)
				hashtable.remove(COMPARATOR_NUM_OF_STOPS);
			if(hashtable.get(COMPARATOR_PRICE)!=null)
				hashtable.remove(COMPARATOR_PRICE);
			if(hashtable.get(COMPARATOR_RETURN_TIME)!=null)
				hashtable.remove(COMPARATOR_RETURN_TIME);
		}
	}

}

package com.fp.cheapoair.Base.Service;

import java.util.Hashtable;

/**
 * All callers share one static Hashtable for the whole process, and Hashtable synchronizes each
 * single call.
 */
public abstract class DataCache {
	
	
	public static final String FLIGHT_SEARCH_DATA = "flightsearchdata";
	public static final String SORTING_SEARCH_DATA = "flightsearchsortingdata";

	private static Hashtable<String,Object>  hashtable = new Hashtable<String, Object>();
	

	/**
	 * Add objects for cache.
	 * 
	 * @param key It represents the key
	 * @param object It represents the object
	 */
	public static void addOrUpdateCache(String key,Object object){
		if(hashtable!=null){
			// Hashtable throws on a null key or value, so such calls are skipped silently. Passing
			// a null object never clears an entry; use removeFromCache for that.
			if(key!=null&&object!=null) {
			hashtable.put(key, object);
			}
		}
	}
	
	

	/**
	 * Returns object from cache.
	 * 
	 * @param key It represents the key
	 * @return the object
	 */
	public static Object getFromCache(String key){
		// A null key returns null, the same as a key that is not cached.
		return hashtable!=null&&key!=null?hashtable.get(key):null;
	}
	
	/**
	 * Remove object from cache.
	 * 
	 * @param key It represents the key
	 */
	public static void removeFromCache(String key){
		if(hashtable!=null&&key!=null){
			hashtable.remove(key);
		}
	}
	
	
	/**
	 * Remove the sorting data from cache.
	 */
	public static void removeSortedKey(){
		if(hashtable!=null&&hashtable.get(SORTING_SEARCH_DATA)!=null){
			hashtable.remove(SORTING_SEARCH_DATA);
		}
	}
	

}

/*
 * Times named steps in one shared static map: setStartTime stores a start timestamp under a key,
 * setEndTime swaps it for the elapsed time, and getValueFromMap reads the value, or 0 for a null
 * or unknown key.
 */
package com.fp.cheapoair.Base.Service;

import java.util.HashMap;

public class PerformanceUtility {
	public static final String SERVER_TIME = "ServerTime";
	public static final String TOTAL_TIME = "TotalTime";
	public static final String DOWNLAODING_TIME = "DownloadingTime";
	public static final String PARSING_TIME = "ParsingTime";
	public static final String SORTING_TIME = "SortingTime";
	public static final String FILTERING_TIME = "FilteringTime";
	public static final String INVALIDSEGMENT_TIME = "InvalidSegmentTime";
	public static final String BUCKETING_TIME = "BucketingTime";

	/**
	 * A key holds a start time until setEndTime runs on it, and a duration after that.
	 */
	static HashMap<String, Long> performanceMap = new HashMap<String, Long>();

	public static void setStartTime(String key, long value) {
		if (performanceMap != null) {
			performanceMap.put(key, value);
		}
	}

	public static void setEndTime(String key, long endTimevalue) {
		if (performanceMap != null && key != null
				&& performanceMap.containsKey(key)) {
			Long startTime = performanceMap.get(key);
			// With a start of 1000 and an end of 1250, the stored value becomes 250.
			long endTime = endTimevalue - startTime;
			performanceMap.put(key, endTime);
		}
	}

	public static void drawTiming() {
	}

	public static long getValueFromMap(String key) {
		if (performanceMap != null && key != null
				&& performanceMap.containsKey(key)) {
			return performanceMap.get(key);
		}
		return 0;
	}
}

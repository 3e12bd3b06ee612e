package renverix.analytics;

import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class AnalyticsUtil
{
	public static final String WEB_PROPERTY_ID = "UA-00000000-0";
	
	/**
	 * Each call starts, tracks, dispatches and stops the shared tracker, so one page view is sent
	 * per call.
	 */
	public static void generatePageViewEvent(String pageTag, Context mContext)
	{
		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
		
		// Start the tracker; events are dispatched manually below
		tracker.start(WEB_PROPERTY_ID, mContext);
	
		// Track a page view.
		
		tracker.trackPageView(pageTag);
		
		// Dispatch all pending tracking events.
		tracker.dispatch();
		
		// Stop the tracker when it is no longer needed.
		tracker.stop();
	}

}

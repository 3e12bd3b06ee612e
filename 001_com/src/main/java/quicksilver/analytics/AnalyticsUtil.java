/*
 * Logs one page view through the shared analytics tracker, which is started for this call and
 * stopped once the hit is sent.
 */
package quicksilver.analytics;

import android.content.Context;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class AnalyticsUtil {
	public static final String WEB_PROPERTY_ID = "UA-00000000-0";

	public static void generatePageViewEvent(String pageName, Context mContext) {
		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start(AnalyticsUtil.WEB_PROPERTY_ID, mContext);
		tracker.trackPageView(pageName);
		// Sends the queued page view right away, before stop ends the tracking session.
		tracker.dispatch();
		tracker.stop();
	}
}

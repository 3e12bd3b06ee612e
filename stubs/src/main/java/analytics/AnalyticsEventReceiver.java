// Stand-in for Firebase Crashlytics' analytics event receiver (renamed
// analytics.AnalyticsEventReceiver).
package analytics;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
  void onEvent(String eventName, Bundle params);
}

// Stand-in for the AppsFlyer SDK (attribution, install tracking): nothing is sent; tracked event
// names are kept so a run or test can read them.
package com.appsflyer;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private final List<String> trackedEvents = new ArrayList<>();
    private AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        this.listener = listener;
    }

    public void sendDeepLinkData(Activity activity) {
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> values) {
        trackedEvents.add(eventName);
    }

    public void updateServerUninstallToken(Context context, String token) {
    }

    public void setUserEmails(AppsFlyerProperties.EmailsCryptType cryptType, String... emails) {
    }

    public List<String> getTrackedEvents() {
        return trackedEvents;
    }
}

/*
 * Fetches the device's advertising identifier and limit-ad-tracking flag for JavaScript through a
 * promise-returning call. getAdvertisingInfo hands the lookup to a background thread, because the
 * Play services client call blocks. fetchAdvertisingInfo then resolves the promise with a map, or
 * rejects it.
 */
package com.solletor.AdvId;

import android.os.AsyncTask;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.fenrifen.NativeAdvIdManagerSpec;

@ReactModule(name = AdvertisingIdModule.NAME)
public class AdvertisingIdModule extends NativeAdvIdManagerSpec {
    public static final String NAME = "NativeAdvIdManager";
    private final ReactApplicationContext reactContext;

    public AdvertisingIdModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public void getAdvertisingInfo(Promise promise) {
        // The call returns at once, and the promise settles later on the worker thread.
        AsyncTask.execute(() -> fetchAdvertisingInfo(promise));
    }

    private void fetchAdvertisingInfo(Promise promise) {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(
                    reactContext.getApplicationContext()
            );

            // A null info object yields a null id and a false flag.
            String adId = (adInfo != null) ? adInfo.getId() : null;
            boolean isLimitAdTrackingEnabled = (adInfo != null) && adInfo.isLimitAdTrackingEnabled();

            WritableMap result = Arguments.createMap();
            result.putString("id", adId);
            result.putBoolean("isAdTrackingLimited", isLimitAdTrackingEnabled);
            promise.resolve(result);
        } catch (Exception e) {
            // Any exception from the lookup rejects the promise with the code AD_ID_ERROR, so
            // JavaScript always receives exactly one outcome.
            promise.reject("AD_ID_ERROR", e);
        }
    }
}

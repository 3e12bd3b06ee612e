// Stand-in for Play services' advertising-id client: there is no Play services here, so the id
// comes from a setting that runs and tests may fill (advertisingId / limitAdTracking); without one,
// the call fails the way it does on a device without Play services.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
  public static String advertisingId;
  public static boolean limitAdTracking;

  public static Info getAdvertisingIdInfo(Context context) throws IOException {
    if (advertisingId == null) {
      throw new IOException("Google Play services not available");
    }
    return new Info(advertisingId, limitAdTracking);
  }

  public static final class Info {
    private final String id;
    private final boolean limitAdTrackingEnabled;

    public Info(String id, boolean limitAdTrackingEnabled) {
      this.id = id;
      this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    }

    public String getId() {
      return id;
    }

    public boolean isLimitAdTrackingEnabled() {
      return limitAdTrackingEnabled;
    }
  }
}

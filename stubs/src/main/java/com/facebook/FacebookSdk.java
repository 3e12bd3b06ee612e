// Stand-in for the Facebook SDK's settings: nothing is sent from here, the flags are only kept.
package com.facebook;

public final class FacebookSdk {
  public static boolean advertiserIdCollectionEnabled;
  public static boolean autoLogAppEventsEnabled;
  public static boolean autoInitEnabled;
  public static boolean fullyInitialized;

  public static void setAdvertiserIDCollectionEnabled(boolean enabled) {
    advertiserIdCollectionEnabled = enabled;
  }

  public static void setAutoLogAppEventsEnabled(boolean enabled) {
    autoLogAppEventsEnabled = enabled;
  }

  public static void setAutoInitEnabled(boolean enabled) {
    autoInitEnabled = enabled;
  }

  public static void fullyInitialize() {
    fullyInitialized = true;
  }
}

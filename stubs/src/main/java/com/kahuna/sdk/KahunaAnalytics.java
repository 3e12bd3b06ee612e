// Stand-in for the Kahuna engagement SDK: keeps the user attributes and the last event it was
// given, and sends nothing.
package com.kahuna.sdk;

import java.util.HashMap;
import java.util.Map;

public class KahunaAnalytics {
  private static final Map<String, String> attributes = new HashMap<>();
  public static String lastEvent;

  public static void start() {
  }

  public static void stop() {
  }

  public static void trackEvent(String event) {
    lastEvent = event;
  }

  public static void trackEvent(String event, int count, int value) {
    lastEvent = event;
  }

  public static Map<String, String> getUserAttributes() {
    return attributes;
  }

  public static void setUserAttributes(Map<String, String> userAttributes) {
    attributes.putAll(userAttributes);
  }

  public static void setUsernameAndEmail(String username, String email) {
  }
}

// Stand-in for the Kahuna engagement SDK: records nothing.
package com.kahuna.sdk;

public class KahunaAnalytics {
  public static void start() {
  }

  public static void stop() {
  }
}

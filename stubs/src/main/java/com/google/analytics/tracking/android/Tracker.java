// Stand-in for the Google Analytics v2 Tracker: keeps the last event action and transaction and
// sends nothing.
package com.google.analytics.tracking.android;

public class Tracker {
  public static String lastEventAction;

  public void sendEvent(String category, String action, String label, Long value) {
    lastEventAction = action;
  }

  public static Transaction lastTransaction;

  public void sendTransaction(Transaction transaction) {
    lastTransaction = transaction;
  }

  public void sendTiming(String category, long intervalInMilliseconds, String name, String label) {
  }
}

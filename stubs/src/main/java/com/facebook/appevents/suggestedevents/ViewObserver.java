// Stand-in for the Facebook SDK's suggested-events view observer: views are not scanned here; a
// counts the scans asked for.
package com.facebook.appevents.suggestedevents;

public class ViewObserver {
  public int scans;

  public static void a(ViewObserver observer) {
    observer.scans++;
  }
}

// Stand-in for the Facebook SDK's automatic-matching view observer: nothing is observed here.
package com.facebook.appevents.aam;

import android.view.View;

public class MetadataViewObserver {
  public static void a(View view, MetadataViewObserver observer) {
  }
}

// Stand-in for the Appsee session-recording SDK (com.appsee): nothing is recorded or sent here.
package com.appsee;

import android.view.View;

public final class Appsee {

  private Appsee() {
  }

  public static void markViewAsSensitive(View view) {
  }

  public static void resume() {
  }
}

// Stand-in for SafetyNet's entry point.
package com.google.android.gms.safetynet;

import android.app.Activity;

public final class SafetyNet {
  private SafetyNet() {
  }

  public static SafetyNetClient getClient(Activity activity) {
    return new SafetyNetClient();
  }
}

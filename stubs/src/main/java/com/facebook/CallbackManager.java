// Stand-in for the Facebook SDK's activity-result router: no Facebook screen answers here, so it
// has no results to route.
package com.facebook;

import android.content.Intent;

public class CallbackManager {
  public static final class Factory {
    private Factory() {
    }

    public static CallbackManager create() {
      return new CallbackManager();
    }
  }

  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    return false;
  }
}

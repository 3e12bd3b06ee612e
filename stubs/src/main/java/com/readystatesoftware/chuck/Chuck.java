// Stand-in for Chuck's entry point: its HTTP inspector screen isn't here, so the intent names a
// screen no app answers.
package com.readystatesoftware.chuck;

import android.content.Context;
import android.content.Intent;

public final class Chuck {
  private Chuck() {
  }

  public static Intent getLaunchIntent(Context context) {
    return new Intent().setClassName(context.getPackageName(), "com.readystatesoftware.chuck.internal.ui.MainActivity");
  }
}

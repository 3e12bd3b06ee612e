// Stand-in for React Native's status bar module.
package com.facebook.react.modules.statusbar;

import android.app.Activity;

public class StatusBarModule {
  public static void a(Activity activity, boolean hidden) {
  }
}

// Stand-in for React Native's timer manager: no JS timers run here.
package com.facebook.react.modules.core;

public class JavaTimerManager {
  public static void c(JavaTimerManager manager, boolean enabled) {
  }
}

// Stand-in for React Native's new-architecture entry point (its native libraries can't load here).
package com.facebook.react.defaults;

public class DefaultNewArchitectureEntryPoint {
  public static boolean loaded;

  public static void load() {
    loaded = true;
  }
}

// Stand-in for react-native-reanimated's window insets manager.
package com.swmansion.reanimated.keyboard;

public class WindowsInsetsManager {
  public static void c(WindowsInsetsManager manager, boolean enabled) {
  }
}

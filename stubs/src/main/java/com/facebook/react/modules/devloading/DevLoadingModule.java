// Stand-in for React Native's dev loading banner: nothing is shown here.
package com.facebook.react.modules.devloading;

public class DevLoadingModule {
  public static void a(DevLoadingModule module, String message) {
  }

  public static void b(DevLoadingModule module) {
  }
}

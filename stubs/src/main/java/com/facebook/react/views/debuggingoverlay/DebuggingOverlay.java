// Stand-in for React Native's debugging overlay view: nothing is drawn here.
package com.facebook.react.views.debuggingoverlay;

public class DebuggingOverlay {
  public static void a(DebuggingOverlay overlay, int color) {
  }
}

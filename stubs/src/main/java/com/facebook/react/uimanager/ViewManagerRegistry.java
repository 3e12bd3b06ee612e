// Stand-in for React Native's view manager registry.
package com.facebook.react.uimanager;

import java.util.ArrayList;

public class ViewManagerRegistry {
  public static void a(ArrayList<?> managers, int level) {
  }
}

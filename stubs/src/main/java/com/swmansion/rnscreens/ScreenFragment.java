// Stand-in for react-native-screens' screen fragment: its lifecycle events go nowhere here.
package com.swmansion.rnscreens;

public class ScreenFragment {
  public void e(q6.r_2 event, ScreenFragment fragment) {
  }

  public void f(float progress, boolean closing) {
  }
}

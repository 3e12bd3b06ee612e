// Stand-in for React Native's bridgeless host: no JS runtime runs here.
package com.facebook.react.runtime;

import java.lang.ref.WeakReference;

public class ReactHostImpl {
  public static void i(WeakReference<?> activity, int state) {
  }
}

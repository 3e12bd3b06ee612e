// Stand-in for React Native's native-library loader (com.facebook.soloader): nothing native runs
// on the JVM, so init only records that it was called.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
  public static boolean initialized;

  public static void init(Context context, Object mapping) {
    initialized = true;
  }
}

// Stand-in for react-native-blob-util's application context holder (renamed blobutil.AppContextHolder).
package blobutil;

import android.content.Context;

public final class AppContextHolder {
  public static Context appContext;

  private AppContextHolder() {
  }
}

// Stand-in for the FullStory session-recording SDK (com.fullstory): recording can't run here, so
// the calls only keep whether recording is on.
package com.fullstory;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Window;

public class FS {
  public static boolean recording;

  public static void init(Application application, Context base) {
    recording = true;
  }

  public static void shutdown() {
    recording = false;
  }

  public static void restart() {
    recording = true;
  }

  public static Window.Callback getWindowCallback(Object windowCallback) {
    return windowCallback instanceof Window.Callback ? (Window.Callback) windowCallback : null;
  }

  public static void bitmap_recycle(Bitmap bitmap) {
    bitmap.recycle();
  }

  public static void trackWebView(Object webView) {
  }

  /** FullStory's network hook: adds its recording interceptors to an OkHttpClient.Builder; none here. */
  public static void okhttp_addInterceptors(Object okHttpClientBuilder) {
  }
}

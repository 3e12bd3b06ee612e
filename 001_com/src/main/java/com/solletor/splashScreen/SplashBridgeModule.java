/*
 * Bridges JavaScript splash-screen calls to the native splash held in WidgetUtils. Each public
 * spec method only posts its work to the UI thread, where a private Internal method acts on the
 * current Activity or on the "SplashPrefs" preferences. The Lottie path and dynamic flag are kept
 * both in static WidgetUtils state and on disk. The message is saved and also pushed into a splash
 * dialog that is already showing.
 */
package com.solletor.splashScreen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.fenrifen.NativeSplashManagerSpec;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import app.util.WidgetUtils;

@ReactModule(name = SplashBridgeModule.NAME)
public class SplashBridgeModule extends NativeSplashManagerSpec {
  public static final String NAME = "NativeSplashManager";

  private final ReactApplicationContext reactContext;

  public SplashBridgeModule(ReactApplicationContext reactContext) {

    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public void showSplashScreen() {
    // Posting to the UI thread keeps every WidgetUtils view call off the thread that runs bridge
    // methods.
    UiThreadUtil.runOnUiThread(() -> showSplashScreenInternal());
  }

  @Override
  public void hideSplashScreen() {
    UiThreadUtil.runOnUiThread(() -> hideSplashScreenInternal());
  }

  @Override
  public void setSplashLottiePath(String path, boolean dynamic) {
    UiThreadUtil.runOnUiThread(() -> setSplashLottiePathInternal(path, dynamic));
  }

  @Override
  public void setSplashMessage(String message) {
    UiThreadUtil.runOnUiThread(() -> setSplashMessageInternal(message));
  }

  private void showSplashScreenInternal() {
    // With no current Activity, for example while the app is backgrounded, the call does nothing.
    Activity activity = reactContext.getCurrentActivity();
    if (activity != null) {
      WidgetUtils.initSplash(activity);
    }
  }

  private void hideSplashScreenInternal() {
    Activity activity = reactContext.getCurrentActivity();
    if (activity != null) {
      // This already runs on the UI thread, so Activity.runOnUiThread closes the splash at once
      // instead of queuing it.
      activity.runOnUiThread(() -> {
        WidgetUtils.closeSplash(activity);
      });
    }
  }

  private void setSplashLottiePathInternal(String path, boolean dynamic) {
    Context context = reactContext;
    // The static path is set even when dynamic is false or path is null, so WidgetUtils always
    // holds the latest value passed in.
    WidgetUtils.splashLottiePath = path;

    SharedPreferences prefs = context.getSharedPreferences("SplashPrefs", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("dynamicSplash", dynamic);
    editor.apply();

    // Only a dynamic, non-empty path is written to disk. FileWriter replaces any earlier contents,
    // and a non-dynamic call leaves an older file in place.
    if (dynamic && path != null && !path.isEmpty()) {
      try {
        File file = new File(context.getFilesDir(), "splashLottiePath.txt");
        FileWriter writer = new FileWriter(file);
        writer.write(path);
        writer.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  private void setSplashMessageInternal(String message) {
    SharedPreferences prefs = reactContext.getSharedPreferences("SplashPrefs", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();

    // A null or empty message removes the stored key instead of saving an empty string.
    if (message != null && !message.isEmpty()) {
      editor.putString("splashMessage", message);
    } else {
      editor.remove("splashMessage");
    }
    editor.apply();

    if (WidgetUtils.activityRef == null)
      return;
    Activity activity = WidgetUtils.activityRef.get();
    if (activity == null)
      return;
    // The live update runs only while the dialog is visible and its overlay exists; otherwise only
    // the stored preference changes. The message passed on may be null or empty.
    if (WidgetUtils.dialog != null && WidgetUtils.dialog.isShowing() && WidgetUtils.overlayLayout != null) {
      activity.runOnUiThread(() -> {
        WidgetUtils.updateMessageInternal(activity, message);
      });
    }
  }
}

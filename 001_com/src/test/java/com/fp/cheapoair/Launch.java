package com.fp.cheapoair;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program: the manifest's launcher activity (or the one named with -Dactivity=...)
 * under Robolectric, prints the texts of its view tree (and of a dialog it shows) and saves a PNG of its window as
 * target/launch.png. Run with: mvn -pl 001_com -am test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

  @Test
  public void launch() throws Exception {
    startProviders();
    String name = System.getProperty("activity", "");
    if (name.isEmpty()) {
      Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
          .setPackage(RuntimeEnvironment.getApplication().getPackageName());
      ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
          .resolveActivity(main, PackageManager.MATCH_ALL).activityInfo;
      name = info.name;
    }
    @SuppressWarnings("unchecked")
    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
    Activity activity = Robolectric.buildActivity(type).setup().get();
    ShadowLooper.idleMainLooper();
    View root = activity.getWindow().getDecorView();
    System.out.println("Started " + name + "; texts:");
    print(root, "  ");
    int width = root.getWidth() > 0 ? root.getWidth() : 1080;
    int height = root.getHeight() > 0 ? root.getHeight() : 1920;
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    root.draw(canvas);
    // A dialog (e.g. the React Native shell's splash) is a window of its own, drawn over the activity.
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      View window = dialog.getWindow().getDecorView();
      System.out.println("Dialog texts:");
      print(window, "  ");
      window.draw(canvas);
    }
    File png = new File("target/launch.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Saved " + png.getAbsolutePath());
  }

  /**
   * Creates the manifest's content providers, highest initOrder first, as a device does when the
   * app's process starts: Robolectric creates none by itself. Each test runs as a new process, so
   * what the startup library and WorkManager kept from an earlier one is dropped first.
   */
  public static void startProviders() throws Exception {
    forget("androidx.startup.AppInitializer", "sInstance");
    forget("androidx.work.impl.WorkManagerImpl", "sDefaultInstance");
    forget("androidx.work.impl.WorkManagerImpl", "sDelegatedInstance");
    forget("androidx.work.impl.constraints.trackers.Trackers", "sInstance");
    Application app = RuntimeEnvironment.getApplication();
    ProviderInfo[] providers = app.getPackageManager()
        .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
    Arrays.sort(providers, (a, b) -> b.initOrder - a.initOrder);
    for (ProviderInfo provider : providers) {
      Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
    }
  }

  private static void forget(String className, String field) throws Exception {
    Field singleton = Class.forName(className).getDeclaredField(field);
    singleton.setAccessible(true);
    singleton.set(null, null);
  }

  private static void print(View view, String indent) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(indent + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent);
      }
    }
  }
}

package com.fp.cheapoair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.CheapoairProfileSoap;
import backend.CheapoairSoap;
import backend.CheapoairScreensSoap;

import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Home.View.HomeScreen;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the older app's screens as a user would: the app database as the splash screen sets it
 * up, the services pointed at the backend stand-in, the home screen as the splash screen's
 * mediator starts it, then each next screen from the intent the current one started.
 */
public final class ScreenFlow {
  private ScreenFlow() {
  }

  public static void setUp() throws Exception {
    Database.openDatabaseAndSetupFunctions(RuntimeEnvironment.getApplication());
    Database.copyDataBase();
    Database.initDatabase();
    CheapoairConfiguration.setServiceUrl(CheapoairScreensSoap.start().url());
    CheapoairProfileSoap.reset();
    // What the app's start does before any screen shows a picture (nothing in the tree does it yet).
    if (!ImageLoader.getInstance().isInited()) {
      ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
    }
  }

  public static void tearDown() {
    Database.closeDBConnection();
    Database.deinitDBConnection();
  }

  /** The home screen with the extras the splash screen's mediator gives it. */
  public static HomeScreen home() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeScreen.class)
        .putExtra("SCREEN_TYPE", 2).putExtra("INIT_DATA", (java.io.Serializable) null);
    return Robolectric.buildActivity(HomeScreen.class, intent).setup().get();
  }

  /** Waits for the screen {@code from} starts and starts it. */
  public static <T extends Activity> T next(Activity from, Class<T> type) {
    Intent[] started = new Intent[1];
    await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
    assertEquals(type.getName(), started[0].getComponent().getClassName());
    return Robolectric.buildActivity(type, started[0]).setup().get();
  }

  /** Hands the result {@code child} finished with to {@code parent}, as Android does. */
  public static void returnTo(Activity child, Activity parent) {
    await(child::isFinishing);
    shadowOf(parent).receiveResult(new Intent(parent, child.getClass()), shadowOf(child).getResultCode(),
        shadowOf(child).getResultIntent());
    idle();
  }

  public static void click(Activity activity, int id) {
    View view = activity.findViewById(id);
    assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
    view.performClick();
    idle();
  }

  /** The menu label of the base bar: search, continue, done, submit. */
  public static void menu(Activity activity) {
    click(activity, R.id.basescreen_menulabel);
  }

  /** A tap on a field that opens its dialog on touch. */
  public static void touch(Activity activity, int id) {
    View view = activity.findViewById(id);
    long now = android.os.SystemClock.uptimeMillis();
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
    idle();
  }

  /** Picks an item of the list dialog on screen. */
  public static void choose(int item) {
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    idle();
  }

  /** Sets the date of the date dialog on screen and confirms it. */
  public static void pickDate(int year, int month, int day) {
    android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    dialog.updateDate(year, month, day);
    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }

  /** Closes the alert on screen with its (first) button. */
  public static void dismissAlert() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
      if (dialog.getButton(which) != null && dialog.getButton(which).getVisibility() == View.VISIBLE) {
        dialog.getButton(which).performClick();
        break;
      }
    }
    idle();
  }

  /** Closes the alert on screen; the screen under it gets the window focus back, as on a device. */
  public static void dismissAlert(Activity screen) {
    dismissAlert();
    screen.onWindowFocusChanged(true);
    idle();
  }

  public static void type(Activity activity, int id, String text) {
    ((TextView) activity.findViewById(id)).setText(text);
  }

  public static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** The message of the alert on screen (not a progress dialog), or null. */
  public static String alert() {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    return dialog == null || !dialog.isShowing() || dialog instanceof android.app.ProgressDialog ? null
        : String.valueOf(shadowOf(dialog).getMessage());
  }

  /** All texts shown by the screen, in view order. */
  public static String texts(Activity activity) {
    StringBuilder sb = new StringBuilder();
    collect(activity.getWindow().getDecorView(), sb);
    return sb.toString();
  }

  private static void collect(View view, StringBuilder sb) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      sb.append(((TextView) view).getText()).append('|');
    }
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), sb);
      }
    }
  }

  /** The requests sent so far that hold {@code part} (the home screen's start sends its own beside the test's). */
  public static long sent(String part) {
    synchronized (CheapoairSoap.requests) {
      return CheapoairSoap.requests.stream().filter(r -> r.contains(part)).count();
    }
  }

  /** Reads the label with its amount, and checks the amount is drawn on the label's line, after it. */
  public static void assertBeside(Activity screen, int label, int amount, String shown) {
    assertBeside(screen.findViewById(label), screen.findViewById(amount), shown);
  }

  /** As above, for views found elsewhere (e.g. within one list row, where each row repeats the ids). */
  public static void assertBeside(View labelView, View amountView, String shown) {
    assertEquals(shown, ((TextView) labelView).getText() + " " + ((TextView) amountView).getText());
    int[] labelAt = new int[2];
    int[] amountAt = new int[2];
    labelView.getLocationInWindow(labelAt);
    amountView.getLocationInWindow(amountAt);
    assertEquals(shown + ": one line", labelAt[1] + labelView.getHeight() / 2f, amountAt[1] + amountView.getHeight() / 2f, 1);
    assertTrue(shown + ": amount after the label", amountAt[0] >= labelAt[0] + labelView.getWidth());
  }

  /** Checks the lower view starts below the bottom of the upper one. */
  public static void assertAbove(View upper, View lower) {
    int[] upperAt = new int[2];
    int[] lowerAt = new int[2];
    upper.getLocationInWindow(upperAt);
    lower.getLocationInWindow(lowerAt);
    assertTrue(lower.getResources().getResourceEntryName(lower.getId()) + " below " + upper.getResources().getResourceEntryName(upper.getId()),
        lowerAt[1] >= upperAt[1] + upper.getHeight());
  }

  /** A finger down and up at the middle of the view, through the window, where a user's tap lands. */
  public static void tapOn(Activity screen, int id) {
    tapOn(screen.findViewById(id));
  }

  /** As above, for a view found elsewhere (e.g. one cell of a grid, where each cell repeats the ids). */
  public static void tapOn(Activity screen, View view) {
    tapOn(view);
  }

  /** As above, for a view found elsewhere (a list row's, a dialog's), through the window {@code window} is the root of. */
  public static void tapOn(View window, View view) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    float x = at[0] + view.getWidth() / 2f;
    float y = at[1] + view.getHeight() / 2f;
    long now = android.os.SystemClock.uptimeMillis();
    window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
    window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    idle();
  }

  /**
   * Types into a field as a user does: scrolled into sight, tapped at its drawn centre, and typed
   * into once the tap has given it the focus (a field of 0 px, or one under another view, takes none).
   */
  public static void tapAndType(View field, String text) {
    idle();
    String name = field.getResources().getResourceEntryName(field.getId());
    assertTrue(name + " has no focus before the tap", !field.isFocused());
    field.requestRectangleOnScreen(new android.graphics.Rect(0, 0, field.getWidth(), field.getHeight()), true);
    tapOn(field);
    assertTrue(name + " (" + field.getWidth() + "x" + field.getHeight() + " px) takes the tap", field.isFocused());
    ((TextView) field).setText(text);
  }

  /**
   * Checks that each shown view the screen listens on for taps measures at least 16 dp a side, so a
   * user can tap it (a label left without text shows nothing to tap and is passed over).
   */
  public static void assertTappable(Activity screen) {
    assertTappable(screen.getWindow().getDecorView(), 16 * screen.getResources().getDisplayMetrics().density);
  }

  private static void assertTappable(View view, float least) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view.hasOnClickListeners() && !(view instanceof TextView && ((TextView) view).getText().length() == 0)) {
      String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
      assertTrue(name + " [" + (view instanceof TextView ? ((TextView) view).getText() : "") + "] measures " + view.getWidth() + "x" + view.getHeight() + " px",
          view.getWidth() >= least && view.getHeight() >= least);
    }
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        assertTappable(group.getChildAt(i), least);
      }
    }
  }

  /**
   * Saves what {@code view} draws (a window's decor view, or a scroll view's whole content) as
   * target/screens/{@code name}.png, on white, to look at a screen while laying it out.
   */
  public static void snap(View view, String name) {
    android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, view.getWidth()),
        Math.max(1, view.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
    android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
    canvas.drawColor(android.graphics.Color.WHITE);
    view.draw(canvas);
    java.io.File file = new java.io.File("target/screens/" + name + ".png");
    file.getParentFile().mkdirs();
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
      bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
  }

  public static void idle() {
    ShadowLooper.idleMainLooper();
  }

  /** Runs the main looper until the condition holds (the mediators answer on a background thread). */
  public static void await(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 20000;
    while (true) {
      ShadowLooper.idleMainLooper();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out; alert: " + alert());
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  /**
   * As above, for a view found otherwise (a list row, a seat, a view in a dialog): once the window
   * is laid out, the tap goes through the view's own window.
   */
  public static void tapOn(View view) {
    idle();
    tapOn(view.getRootView(), view);
  }

  /** Checks the text stands out from the plain colour it is drawn on (a contrast of 4.5:1 at least, as body text wants). */
  public static void assertReadable(TextView text, View ground) {
    assertStandsOut(text.getText().toString(), text.getCurrentTextColor(), ground);
  }

  /** As above, for what is drawn in the colour (an icon's). */
  public static void assertStandsOut(String what, int colour, View ground) {
    double fore = luminance(colour) + 0.05;
    double back = luminance(((android.graphics.drawable.ColorDrawable) ground.getBackground()).getColor()) + 0.05;
    double contrast = Math.max(fore, back) / Math.min(fore, back);
    assertTrue(what + ": contrast " + contrast, contrast >= 4.5);
  }

  private static double luminance(int color) {
    double luminance = 0;
    double[] weights = {0.2126, 0.7152, 0.0722};
    int[] channels = {android.graphics.Color.red(color), android.graphics.Color.green(color), android.graphics.Color.blue(color)};
    for (int i = 0; i < 3; i++) {
      double c = channels[i] / 255.0;
      luminance += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
    }
    return luminance;
  }
}

package com.fp.cheapoair.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.View.BookingConfirmationBaseScreen;
import com.fp.cheapoair.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Rate the app: the prompt a booking confirmation shows when its reminder alarm fires. */
@RunWith(RobolectricTestRunner.class)
public class RateAppTest {

  /** A booking confirmation as the flight, hotel and car confirmations are. */
  public static class Confirmation extends BookingConfirmationBaseScreen {
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState, R.layout.base_webview);
    }

    @Override
    public void dInitMemory() {
    }
  }

  private final Context context = RuntimeEnvironment.getApplication();

  @Before
  public void database() throws Exception {
    Database.openDatabaseAndSetupFunctions(context);
    Database.copyDataBase();
  }

  @After
  public void close() {
    Database.closeDBConnection();
    Database.deinitDBConnection();
  }

  private static Button button(Dialog dialog, String text) {
    ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    for (int i = 0; i < buttons.getChildCount(); i++) {
      View v = buttons.getChildAt(i);
      if (v instanceof Button && ((Button) v).getText().toString().equals(text)) {
        return (Button) v;
      }
    }
    throw new AssertionError(text);
  }

  @Test
  public void happyTravellerIsSentToTheStore() {
    Confirmation screen = Robolectric.buildActivity(Confirmation.class).setup().get();
    screen.sendBroadcast(new Intent("com.fp.cheapoair.testalarm").setPackage(context.getPackageName()));
    ShadowLooper.idleMainLooper();

    AlertDialog easy = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Was the booking process easy?", shadowOf(easy).getMessage().toString());
    assertFalse(AppPreference.getAppPreference(context, "rate_us_remind_me_later", "").isEmpty());
    easy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();

    button(ShadowDialog.getLatestDialog(), "Rate CheapOair").performClick();
    Intent store = shadowOf(screen).getNextStartedActivity();
    assertEquals("market://details?id=com.fp.cheapoair", store.getDataString());
    assertTrue(AppPreference.getAppPreference(context, "rate_us_no_thanks", false));
  }

  @Test
  public void unhappyTravellerIsAskedForFeedback() {
    Confirmation screen = Robolectric.buildActivity(Confirmation.class).setup().get();
    screen.sendBroadcast(new Intent("com.fp.cheapoair.testalarm").setPackage(context.getPackageName()));
    ShadowLooper.idleMainLooper();

    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    ShadowLooper.idleMainLooper();
    Intent feedback = shadowOf(screen).getNextStartedActivity();
    assertEquals("com.fp.cheapoair.Home.View.FeedbackScreen", feedback.getComponent().getClassName());
    assertFalse(AppPreference.getAppPreference(context, "rate_us_no_thanks", false));
  }
}

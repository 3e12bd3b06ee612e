package com.fp.cheapoair.Base.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.PushNotification.C2DMReceiver;
import com.fp.cheapoair.Home.View.MessageReceivedActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Push messages: the receiver keeps the registration id and shows a message, which opens in a dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushMessageTest {

  private final Context context = RuntimeEnvironment.getApplication();

  @After
  public void close() {
    Database.closeDBConnection();
    Database.deinitDBConnection();
  }

  @Test
  public void messageIsNotifiedAndOpensInDialog() throws Exception {
    C2DMReceiver receiver = new C2DMReceiver();
    receiver.onReceive(context, new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-42"));
    receiver.onReceive(context, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("Message", "Fares to Paris from $399"));
    // a later registration that fails keeps the id
    receiver.onReceive(context, new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));

    assertEquals("reg-42", AppPreference.getAppPreference(context, "authentication", "NA"));
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification notification = shadowOf(manager).getNotification(1);
    assertEquals("Fares to Paris from $399", notification.extras.getString(Notification.EXTRA_TEXT));
    Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(MessageReceivedActivity.class.getName(), opened.getComponent().getClassName());

    Database.openDatabaseAndSetupFunctions(context);
    Database.copyDataBase();
    Robolectric.buildActivity(MessageReceivedActivity.class, opened).setup();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Fares to Paris from $399", shadowOf(dialog).getMessage().toString());
    assertEquals("Travel", shadowOf(dialog).getTitle().toString());
  }

  @Test
  public void appsOwnActionReachesTheReceiver() {
    context.sendBroadcast(new Intent("com.belnenia.android.c2dm.intent.RECEIVE").addCategory("com.fp.cheapoair")
        .putExtra("Message", "Gate changed to B7"));
    shadowOf(android.os.Looper.getMainLooper()).idle();
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    assertEquals("Gate changed to B7", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
  }

  @Test
  public void emptyMessageIsNotNotified() {
    new C2DMReceiver().onReceive(context, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("Message", "x"));
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    assertEquals(0, shadowOf(manager).size());
  }
}

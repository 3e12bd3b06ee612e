/*
 * Handles push registration and incoming push-message broadcasts. It keeps a rolling notification
 * id as a string in app preferences, so each message gets its own notification slot across
 * receiver calls. On registration it stores the registration id under "authentication". On receive
 * it takes the "Message" extra and posts a notification that opens MessageReceivedActivity with
 * the text as "payload". Both actions advance the same counter.
 */
package com.fp.cheapoair.Base.Service.PushNotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Home.View.MessageReceivedActivity;
import com.fp.cheapoair.R;

public class C2DMReceiver extends BroadcastReceiver {

	/**
	 * All notifications posted here share this one channel id.
	 */
	static final String CHANNEL_ID = "push_messages";

	@Override
	public void onReceive(Context context, Intent intent) {

		String payload = null;
		String action = intent.getAction();

		// Defaults to "-1" so the first increment gives 0. parseInt throws if the stored value is
		// not numeric.
		int notification_id = Integer.parseInt(AppPreference.getAppPreference(context, "notification_id", "-1"));

		// Wrap the notification id counter around after 999
		if (notification_id > 999) {
			// Example: the stored value 999 yields id 1000 and stores it. The next broadcast sees
			// 1000, resets to -1 and uses 0, so ids run from 0 to 1000.
			AppPreference.setAppPreference(context, "notification_id", "-1");
			notification_id = -1;
		}

		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			// Registration advances the counter even though it posts no notification.
			int nid = notification_id + 1;

			AppPreference.setAppPreference(context, "notification_id", "" + nid);

			String registrationId = intent.getStringExtra("registration_id");
			String error = intent.getStringExtra("error");
			// The id is stored only when there is no error extra and an id is present.
			if (error == null && registrationId != null) {
				saveRegistrationId(context, registrationId);
			}
		}
		// Both action strings are handled the same way.
		if ("com.google.android.c2dm.intent.RECEIVE".equals(action) || "com.belnenia.android.c2dm.intent.RECEIVE".equals(action)) {
			int nid = notification_id + 1;
			AppPreference.setAppPreference(context, "notification_id", "" + nid);

			Bundle extra = intent.getExtras();
			if (extra != null) {
				payload = (String) extra.get("Message");
			}
			// A null, empty or one-character payload is dropped, but by then the counter has
			// already been advanced.
			if (payload != null && payload.length() > 1) {
				createNotificationMessage(context, payload, nid);
			}
		}
	}

	private void saveRegistrationId(Context context, String registrationId) {

		AppPreference.setAppPreference(context, "authentication", registrationId);
	}

	/**
	 * Always posts with notification id 0, so each call replaces the earlier registration notice.
	 */
	public void createNotificationRegistration(Context context, String registrationId) {
		NotificationManager mNotificationManager;
		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.icon_notification, "Registration successful", System.currentTimeMillis());
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent notificationIntent = new Intent();
		notificationIntent.putExtra("registration_id", registrationId);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
		// The platform sets the texts through a builder now; it keeps the icon, ticker, time and flags above.
		mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
		notification = new Notification.Builder(context, CHANNEL_ID).setSmallIcon(notification.icon).setTicker(notification.tickerText)
				.setWhen(notification.when).setDefaults(notification.defaults).setAutoCancel(true)
				.setContentTitle("Registration").setContentText("Successfully registered").setContentIntent(contentIntent).build();
		mNotificationManager.notify(0, notification);
	}

	/**
	 * The id serves as both the notify id and the PendingIntent request code. Each message
	 * therefore gets its own PendingIntent carrying its own payload, rather than matching an
	 * earlier one with the same request code and keeping stale extras.
	 */
	public void createNotificationMessage(Context context, String message, int id) {
		NotificationManager mNotificationManager;
		mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.icon_notification, "New Message From FlyDeals", System.currentTimeMillis());
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// The sound default is added only here. It reaches the builder through setDefaults below,
		// so message notifications sound and registration ones do not.
		notification.defaults |= Notification.DEFAULT_SOUND;
		Intent notificationIntent = new Intent(context, MessageReceivedActivity.class);
		notificationIntent.putExtra("payload", message);
		PendingIntent contentIntent = PendingIntent.getActivity(context, id, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
		// The platform sets the texts through a builder now; it keeps the icon, ticker, time and flags above.
		mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
		notification = new Notification.Builder(context, CHANNEL_ID).setSmallIcon(notification.icon).setTicker(notification.tickerText)
				.setWhen(notification.when).setDefaults(notification.defaults).setAutoCancel(true)
				.setContentTitle("FlyDeals").setContentText(message).setContentIntent(contentIntent).build();
		// Once the counter wraps, a reused id replaces any older notification still showing under
		// it.
		mNotificationManager.notify(id, notification);
	}

}

/*
 * Shows a post-booking satisfaction prompt when a broadcast with a specific action arrives while
 * the screen is in the foreground. onResume registers a receiver for that action and onPause
 * unregisters it, so the prompt can only appear between those two calls. onStart loads the
 * localized strings that the dialogs and the feedback navigation read by key. A yes answer opens a
 * rating dialog; a no answer pushes the feedback screen marked as post-booking.
 */
package com.fp.cheapoair.Base.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Home.Domain.Feedback.FeedbackScreenSO;
import com.fp.cheapoair.Home.View.FeedbackScreen;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;

public abstract class BookingConfirmationBaseScreen extends BaseScreen {

	/**
	 * Localized strings keyed by the entries of content_identifier, filled in onStart; any key
	 * read through hashTable in this class must appear in that array.
	 */
	private Hashtable<String, String> hashTable;
	String[] content_identifier = { "global_screentitle_cheapoair",
			"global_alertText_Yes", "homeScreen_screenTitle_feedbackScreen",
			"global_menuLabel_submit", "global_buttonText_back" };
	/**
	 * Set to this screen in onResume; notifyMe uses it to post to the UI thread and to skip the
	 * dialog when the activity is finishing.
	 */
	private Activity currentOnTopActivity;
	/**
	 * A fresh receiver is created on each resume, and onPause unregisters that same instance, so
	 * the register and unregister calls must stay paired across resume and pause.
	 */
	private AlarmDialogReciever alarmReciever;

	@Override
	public void onCreate(Bundle savedInstanceState, int layoutResID) {
		super.onCreate(savedInstanceState, layoutResID);
	}
	@Override
	protected void onResume() {
		currentOnTopActivity = this;
		// This action string must match the one checked in AlarmDialogReciever.onReceive.
		IntentFilter intentFilter = new IntentFilter("com.fp.cheapoair.testalarm");
		intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		alarmReciever = new AlarmDialogReciever();
		this.registerReceiver(alarmReciever, intentFilter);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Relies on onResume having registered this instance; unregistering a receiver that was
		// never registered throws IllegalArgumentException.
		unregisterReceiver(alarmReciever);
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
		this.hashTable = null;
		// Reloaded on every start, so the dialog titles and button labels use the current content.
		this.hashTable = RetrieveScreenContent.getContent(content_identifier, this.getApplicationContext());
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Builds the yes/no dialog on the UI thread of the top activity. The date is stored below even
	 * when the dialog is skipped because the activity is finishing.
	 */
	public void notifyMe() {
		if (currentOnTopActivity != null && !currentOnTopActivity.isFinishing()) {
			currentOnTopActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
					alertDialog.setTitle((CharSequence) hashTable.get("global_screentitle_cheapoair"));
					alertDialog.setMessage("Was the booking process easy?");
					alertDialog.setInverseBackgroundForced(true);
					// Not cancelable, so the user must answer with one of the two buttons to
					// dismiss it.
					alertDialog.setCancelable(false);
					alertDialog.setPositiveButton((CharSequence) hashTable.get("global_alertText_Yes"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									showRateDialog(currentOnTopActivity);
									AnalyticsTrackingUtility.generateGAEvent("App Tentative Dialog Yes Button Clicked",
											"App Tentative Dialog Yes Button Clicked", 0L);
								}
							});
					alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							feedbackScreenClicked();
							AnalyticsTrackingUtility.generateGAEvent("App Tentative Dialog No Button Clicked",
									"App Tentative Dialog No Button Clicked", 0L);
						}
					});
					alertDialog.show();
				}
			});
		}
		// Remember the date the rating prompt was last triggered
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		Calendar c = Calendar.getInstance();
		String remindLater = sdf.format(c.getTime());
		// Stored as month/day/year text under the same key that the remind-later button writes.
		AppPreference.setAppPreference(instance, "rate_us_remind_me_later", remindLater);
	}

	/**
	 * Builds the rating dialog entirely in code, with a vertical layout holding a message and
	 * three buttons.
	 */
	public void showRateDialog(Context mContext) {
		// Final copy, so the anonymous click listeners below can capture the context.
		final Context mContextNew = mContext;
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle("CheapOair");
		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(mContext);
		tv.setText("Please take a moment to rate your experience. Thanks so much!");
		// setMinWidth takes pixels, so the message is at least 320 pixels wide.
		tv.setMinWidth(320);
		tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);

		Button rateButton = new Button(mContext);
		rateButton.setText("Rate CheapOair");
		rateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					AnalyticsTrackingUtility.generateGAEvent("App Tentative Rate Cheapoair Button Clicked",
							"App Tentative Rate Cheapoair Button Clicked", 0L);
					Intent i;
					// Chooses the store link by device type: a web store link on the detected
					// device, otherwise a market URI.
					if (ServiceUtilityFunctions.isKindleFireDevice()) {
						i = new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.fp.cheapoair"));
					} else {
						i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fp.cheapoair"));
					}
					// If no app handles the URI, the catch below prints the stack trace, so the
					// flag is not written and the dialog stays open.
					mContextNew.startActivity(i);
					// Rating and declining both set the same flag to true.
					AppPreference.setAppPreference(mContextNew, "rate_us_no_thanks", true);
					dialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		ll.addView(rateButton);

		Button remindLaterButton = new Button(mContext);
		remindLaterButton.setText("Remind Me Later");
		remindLaterButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AnalyticsTrackingUtility.generateGAEvent("App Tentative Remind Me Later Button Clicked",
						"App Tentative Remind Me Later Button Clicked", 0L);
				if (AppPreference.getAppPreference(instance, "rate_us_remind_me_later", "") != null) {
					SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
					Calendar c = Calendar.getInstance();
					String remindLater = sdf.format(c.getTime());
					// Overwrites the date that notifyMe saved with today's date.
					AppPreference.setAppPreference(instance, "rate_us_remind_me_later", remindLater);
				}
				dialog.dismiss();
			}
		});
		ll.addView(remindLaterButton);

		Button noThanksButton = new Button(mContext);
		noThanksButton.setText("No Thanks!");
		noThanksButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AnalyticsTrackingUtility.generateGAEvent("App Tentative No Thanks Button Clicked",
						"App Tentative No Thanks Button Clicked", 0L);
				AppPreference.setAppPreference(mContextNew, "rate_us_no_thanks", true);
				dialog.dismiss();
			}
		});
		ll.addView(noThanksButton);

		dialog.setContentView(ll);
		dialog.show();
	}

	public void feedbackScreenClicked() {
		FeedbackScreen feedbackScreen = new FeedbackScreen();
		FeedbackScreenSO feedbackSO = new FeedbackScreenSO();
		// Marks the feedback as coming after a booking before the screen is pushed.
		feedbackSO.setPostBooking(true);
		AbstractMediator.pushScreenWithHelpMenu(this, feedbackScreen, SCREEN_WITH_HELP_MENU,
				hashTable.get("homeScreen_screenTitle_feedbackScreen"),
				hashTable.get("global_menuLabel_submit"),
				hashTable.get("homeScreen_screenTitle_feedbackScreen"), false,
				hashTable.get("global_buttonText_back"), feedbackSO);
	}

	/**
	 * An inner class rather than a static one, so onReceive can call the enclosing screen's
	 * notifyMe.
	 */
	public class AlarmDialogReciever extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			// The action is compared ignoring case, and only a match shows the prompt and logs the
			// analytics event.
			if (intent.getAction().equalsIgnoreCase("com.fp.cheapoair.testalarm")) {
				notifyMe();
				AnalyticsTrackingUtility.generateGAEvent("App Tentative Dialog Show", "App Tentative Dialog Show", 0L);
			}
		}
	}
}

/*
 * Fans one install-referrer broadcast out to four receivers in turn: the local referrer parser,
 * then three tracking libraries. Each receives the same context and intent. Each hand-off sits in
 * its own try block, so an exception from one does not stop the ones after it.
 */
package com.fp.cheapoair.Base.Service.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.AdX.tag.AdXAppTracker;
import com.google.ads.conversiontracking.InstallReceiver;
import com.google.analytics.tracking.android.CampaignTrackingReceiver;

public class InstallBroadCastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// The action match ignores case. A null action throws, the exception is swallowed, and
			// the same happens in every block, so nothing is forwarded.
			if (intent.getAction().equalsIgnoreCase("com.android.vending.INSTALL_REFERRER")) {
				AirpushReceiver airpushReceiver = new AirpushReceiver();
				airpushReceiver.onReceive(context, intent);
			}
		} catch (Exception e) {

		}
		try {
			if (intent.getAction().equalsIgnoreCase("com.android.vending.INSTALL_REFERRER")) {
				CampaignTrackingReceiver gaTracker = new CampaignTrackingReceiver();
				gaTracker.onReceive(context, intent);
			}
		} catch (Exception e) {

		}
		try {
			if (intent.getAction().equalsIgnoreCase("com.android.vending.INSTALL_REFERRER")) {
				AdXAppTracker adxTracker = new AdXAppTracker();
				adxTracker.onReceive(context, intent);
			}
		} catch (Exception e) {

		}

		try {
			if (intent.getAction().equalsIgnoreCase("com.android.vending.INSTALL_REFERRER")) {
				InstallReceiver adTracker = new InstallReceiver();
				adTracker.onReceive(context, intent);
			}
		} catch (Exception e) {

		}
	}
}

package com.belnenia.utilities.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.fp.cheapoair.R;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Small helpers of the search screens: days between two dates, the location-services check and
 * a string lookup.
 */
public final class CardMasker {

    private CardMasker() {
    }

    /**
     * Whole days from {@code from} to {@code to}, whatever their order.
     */
    public static long daysBetween(Calendar to, Calendar from) {
        return Math.abs(TimeUnit.MILLISECONDS.toDays(to.getTimeInMillis() - from.getTimeInMillis()));
    }

    /**
     * True when a location provider is on; otherwise asks (with {@code message}) to open the
     * location settings and answers false.
     */
    public static boolean ensureLocationEnabled(Activity activity, String message) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (!enabled) {
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(R.string.GlobalOK, (dialog, which) ->
                            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
        return enabled;
    }

    public static String getLocalizedString(Context context, int resId) {
        return context.getString(resId);
    }
}

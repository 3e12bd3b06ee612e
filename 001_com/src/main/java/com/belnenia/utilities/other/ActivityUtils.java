package com.belnenia.utilities.other;

import android.app.Activity;
import android.content.Context;

import com.fp.cheapoair.R;

/**
 * Brand texts the booking screens show.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * The screen's title ("" when it has none).
     */
    public static String getTitle(Activity activity) {
        return activity.getTitle() != null ? activity.getTitle().toString() : "";
    }

    public static String getBrandName(Context context) {
        return AffiliateHelper.getAffiliateName(context);
    }

    public static String getRewardsProgramName(Context context) {
        return context.getString(R.string.rewards_program_name);
    }

    public static String getPointsLabel(Context context) {
        return context.getString(R.string.rewards_points_label);
    }

    /**
     * The fee for changing a protected booking.
     */
    public static String getChangeFeeValue(Context context) {
        return context.getString(R.string.hotel_insurance_change_fee);
    }
}

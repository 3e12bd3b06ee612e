package com.belnenia.utilities.other;

import android.content.Context;

import fb.belnenia.domain.portal.affiliate.AffiliateCode;

/**
 * The brand this build of the app sells under.
 */
public final class AffiliateHelper {

    private AffiliateHelper() {
    }

    public static AffiliateCode getAffiliateCode(Context context) {
        return AffiliateCode.CHEAPOAIR;
    }

    /**
     * The app's name as the launcher shows it.
     */
    public static String getAffiliateName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}

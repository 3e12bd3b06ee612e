package com.belnenia.utilities.flight;

import android.content.Context;

import com.belnenia.feature.other.other.model.Affiliate;

/**
 * The affiliate a search is credited to.
 */
public final class AffiliateUtils {

    private AffiliateUtils() {
    }

    /**
     * Null: no affiliate link opened this app.
     */
    public static Affiliate getAffiliate(Context context) {
        return null;
    }
}

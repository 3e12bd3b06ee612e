package com.belnenia.common.extensions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents into other apps.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void dialPhoneNumber(Context context, String phoneNumber) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }
}

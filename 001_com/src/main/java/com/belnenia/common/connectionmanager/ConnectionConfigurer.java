package com.belnenia.common.connectionmanager;

import android.content.Context;

/**
 * The headers every SOAP call carries, and the booking call's own.
 */
public final class ConnectionConfigurer {

    private static final int BOOKING_TIMEOUT_SECONDS = 180;

    private ConnectionConfigurer() {
    }

    public static void configure(ServiceConnection connection) {
        connection.addHeader("Content-Type", "text/xml; charset=utf-8");
        connection.addHeader("Accept", "text/xml");
    }

    /**
     * A booking waits longer for its reply and names the brand it is made under.
     */
    public static void configureForBooking(ServiceConnection connection, Context context, String affiliateCode) {
        configure(connection);
        connection.addHeader("AffiliateCode", affiliateCode);
        connection.setTimeout(BOOKING_TIMEOUT_SECONDS);
    }
}

package com.belnenia.deeplink.entity;

import android.os.Bundle;

/**
 * A flight search link's values (the query parameters the home screen hands on as string extras):
 * "origin", "destination", "departDate" and "returnDate" ("yyyy-MM-dd").
 */
public class DeepLink {

    private final Bundle parameters;

    private DeepLink(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Null parameters when the extras carry no flight search link.
     */
    public static DeepLink parse(Bundle extras) {
        boolean link = extras.getString("origin") != null || extras.getString("destination") != null;
        return new DeepLink(link ? extras : null);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public String getOriginCode() {
        return parameters != null ? parameters.getString("origin") : null;
    }
}

package com.belnenia.feature.other.other;

import java.io.Serializable;

/**
 * The visa notice a trip carries, as its disclosure dialog shows it.
 */
public class VisaDisclosureInfo implements Serializable {

    private final String message;

    public VisaDisclosureInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

package com.belnenia.feature.flight.booking.bus.events;

/**
 * Posted when the card-check dialog sends the user to the web check, naming the screen it came
 * from.
 */
public class CcdDialogEvent {

    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}

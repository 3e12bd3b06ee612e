package com.belnenia.common.callbacks.booking;

/**
 * A booking step that the booking flow asks to redraw its state or to carry on.
 */
public interface BookingFlowCallback {
    void refreshState();

    void onResumeFlow();
}

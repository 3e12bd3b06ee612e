package com.belnenia.common.listener.payment;

/**
 * A payment screen, told by its card and billing forms when the price shown must be redrawn, when
 * the form is about to be sent, and when a form became complete or not (step 1 card, 2 billing).
 */
public interface PaymentButtonChangeListener {
    default void onPriceChanged() {
    }

    default void onBeforeSubmit() {
    }

    void onStepToggled(int step, boolean complete);
}

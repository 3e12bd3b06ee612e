package com.belnenia.utilities.other;

/**
 * A part of a screen that may take Back for itself (closing something of its own) before the
 * screen does.
 */
public interface BackNavigationHandler {

    boolean canHandleBack();

    void handleBack();
}

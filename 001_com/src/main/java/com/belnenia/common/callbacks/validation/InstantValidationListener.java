package com.belnenia.common.callbacks.validation;

/**
 * Told when a traveller's field gains or loses focus, so it can be checked as the user leaves it.
 * componentType names the field (1 first name, 2 middle name, 3 last name).
 */
public interface InstantValidationListener {
    void onInstantValidationEvent(int travelerId, boolean hasFocus, int componentId, int componentType);
}

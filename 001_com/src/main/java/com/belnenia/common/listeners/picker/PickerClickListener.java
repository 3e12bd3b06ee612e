package com.belnenia.common.listeners.picker;

/**
 * Told when a picker button is tapped, with the button's id.
 */
public interface PickerClickListener {
    void onCustomPickerClickEvent(int pickerId);
}

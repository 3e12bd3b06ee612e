/*
 * Shared base for the car filter models: two state flags that subclasses update, and a reset hook
 * that notifies an optional listener.
 */
package com.belnenia.feature.car.filter.models;

import java.io.Serializable;

public class CarFilterBaseViewModel implements Serializable {

    /**
     * Transient, so it is not serialized and stays null after deserialization until
     * setChangeListener is called again.
     */
    private transient ResetListener changeListener;
    protected boolean isOriginalValue = true;
    protected boolean isBounded = false;

    public interface ResetListener {
        void onReset();
    }

    public void reset() {
        if (changeListener != null) {
            changeListener.onReset();
        }
    }

    public boolean isOriginalValue() {
        return isOriginalValue;
    }

    public boolean isBounded() {
        return isBounded;
    }

    public void setChangeListener(ResetListener listener) {
        changeListener = listener;
    }

    public void setBounded(boolean bounded) {
        this.isBounded = bounded;
    }
}

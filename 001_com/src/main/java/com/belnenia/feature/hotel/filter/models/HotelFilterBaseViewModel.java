/*
 * Shared state for hotel filters: the original-value, bounded and enabled flags that subclasses
 * update, plus an optional listener. reset notifies that listener after a subclass has restored
 * its own values.
 */
package com.belnenia.feature.hotel.filter.models;

import java.io.Serializable;

public class HotelFilterBaseViewModel implements Serializable {
    /**
     * Transient, so a deserialized filter has no listener until setResetListener is called again.
     */
    private transient ResetListener resetListener;
    protected boolean isOriginalValue = true;
    protected boolean isBounded = false;
    protected boolean isEnabled = true;

    /**
     * Subclasses call this last in their own reset, so the listener sees the values already
     * restored.
     */
    public void reset() {
        if (resetListener != null) {
            resetListener.onReset();
        }

    }

    public boolean isOriginalValue() {
        return isOriginalValue;
    }

    /**
     * A single filter has no children, so this is its own original-value flag; the screen model
     * combines its children's answers.
     */
    public boolean isAllOriginalValue() {
        return isOriginalValue();
    }

    public boolean isEveryFilterEnabled() {
        return isEnabled;
    }

    public void setAllChecked(boolean enabled) {
        isEnabled = enabled;
    }

    public boolean isBounded() {
        return isBounded;
    }


    public ResetListener getResetListener() {
        return resetListener;
    }

    public void setResetListener(ResetListener listener) {
        this.resetListener = listener;
    }

    public void setBounded(boolean bounded) {
        isBounded = bounded;
    }

    public interface ResetListener {
        public void onReset();
    }
}

package com.belnenia.feature.hotel.filter.models;

import java.io.Serializable;

public class HotelFilterBaseViewModel implements Serializable {
    private transient ResetListener resetListener;
    protected boolean isOriginalValue = true;
    protected boolean isBounded = false;

    public void reset() {
        if (resetListener != null) {
            resetListener.onReset();
        }

    }

    public boolean isOriginalValue() {
        return isOriginalValue;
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

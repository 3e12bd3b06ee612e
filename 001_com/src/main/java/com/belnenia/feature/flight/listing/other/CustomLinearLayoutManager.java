/*
 * LinearLayoutManager whose vertical scrolling callers can switch off at run time, and which never
 * runs predictive item animations.
 */
package com.belnenia.feature.flight.listing.other;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Starts true, so the list scrolls normally until setScrollEnabled(false) is called.
     */
    private boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return scrollEnabled && super.canScrollVertically();
    }

    /**
     *
     * Disabling predictive animations.
     *
     * @return false
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}

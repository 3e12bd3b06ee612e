/*
 * A RelativeLayout that claims every touch gesture it receives. On down, move and up it asks its
 * ancestors not to intercept, so a parent that scrolls cannot take over a drag inside it.
 */
package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class RangeSeekbarLayout extends RelativeLayout {

    public RangeSeekbarLayout(Context context) {
        super(context);
    }

    public RangeSeekbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeSeekbarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
            int action = event.getAction();
            // Compares the raw action value, so multi-touch pointer events carry other codes and
            // skip the request.
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_UP:
                    requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_MOVE:
                    requestDisallowInterceptTouchEvent(true);
                    break;
            }
        super.onTouchEvent(event);
        // Returning true regardless of super's result makes this view the gesture's target, so it
        // keeps receiving the move and up events.
        return true;
    }

}

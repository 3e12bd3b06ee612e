/*
 * Makes a calendar cell image view square. The measured height is copied from the resolved width,
 * and size-change notifications report that same width as the height.
 */
package com.belnenia.feature.flight.search.views.customviews.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CalendarCellView extends ImageView {
    public CalendarCellView(Context context) {
        super(context);
    }

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The width comes from the parent's measure spec, or the suggested minimum when unspecified.
     * The height spec is ignored, so a cell given 48 px of width measures 48 x 48.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /*....bcoz its dimension is same as width...*/
        int parsedWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        int parsedHeight = parsedWidth;
        setMeasuredDimension(parsedWidth, parsedHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing w in place of h keeps the superclass's size bookkeeping consistent with the
        // square measurement from onMeasure.
        super.onSizeChanged(w, w, oldw, oldh);// bcoz dimension is same as
        // width...
    }

}

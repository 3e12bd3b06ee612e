/*
 * Draws a row of equally sized dots, one per page, and marks the current page by leaving only its
 * dot enabled. Size and background drawable come from style attributes or from defaults.
 * setPageCount rebuilds all dots, while setSelectedIndex only flips enabled states, so the stored
 * index survives a page-count change.
 */
package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.MarginLayoutParamsCompat;

import com.fp.cheapoair.R;

public class NavigationIndicator extends LinearLayout {
    private int indicatorBackground;
    private int indicatorSize = 0;
    /**
     * Not checked against pageCount; an index outside 0..pageCount-1 leaves every dot disabled.
     */
    private int selectedIndex = 0;
    private int pageCount;
    /**
     * Reads no style attributes, so indicatorSize and indicatorBackground take their default
     * resources.
     */
    public NavigationIndicator(Context context) {
        super(context);
        indicatorBackground = R.drawable.navigation_indicator_background;
        indicatorSize = context.getResources().getDimensionPixelOffset(R.dimen.size_6);
    }
    public NavigationIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(attrs);
    }

    public NavigationIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes(attrs);
    }

    public void setPageCount(final int pageCount) {
        this.pageCount = pageCount;
        updateIndicators();
    }

    private void readStyleAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NavigationIndicator);
        // Reads by position in the NavigationIndicator styleable: index 1 gives the background and
        // index 0 the size. Each falls back to the same default the one-argument constructor uses.
        indicatorBackground = a.getResourceId(1, R.drawable.navigation_indicator_background);
        indicatorSize = a.getDimensionPixelSize(0, getContext().getResources().getDimensionPixelOffset(R.dimen.size_6));
        // Recycling returns the TypedArray to the shared pool, so it must not be read afterwards.
        a.recycle();
    }

    private void updateIndicators() {
        Context ctx = getContext();
        int indicatorMargin = ctx.getResources().getDimensionPixelOffset(R.dimen.margin_4dp);
        removeAllViews();
        for (int i = 0; i < this.pageCount; i++) {
            int startMargin = indicatorMargin;
            int endMargin = indicatorMargin;
            // Outer edges get no margin so the row has no spacing at its ends. With 3 pages the
            // margins are (0, m), (m, m) and (m, 0). A single page keeps its end margin, since
            // only the first branch runs.
            if (i == 0) {
                startMargin = 0;
            } else if (i == this.pageCount - 1) {
                endMargin = 0;
            }
            View indicator = new View(ctx);
            indicator.setBackground(getContext().getDrawable(indicatorBackground));
            // Width and height are both indicatorSize, giving square dots.
            LayoutParams params = new LayoutParams(indicatorSize, indicatorSize);
            MarginLayoutParamsCompat.setMarginStart(params, startMargin);
            MarginLayoutParamsCompat.setMarginEnd(params, endMargin);
            indicator.setLayoutParams(params);

            addView(indicator);
        }
        // Re-applies the stored selection to the freshly created children.
        updateSelection();
    }

    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == selectedIndex) {
                child.setEnabled(true);
            } else {
                child.setEnabled(false);
            }
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        updateSelection();
    }

}

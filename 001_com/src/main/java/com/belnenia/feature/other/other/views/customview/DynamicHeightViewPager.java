package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/**
 * view pager implementation that supports dynamic heights
 *
 */

public class DynamicHeightViewPager extends ViewPager {
    public DynamicHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures twice: once normally, then again with an exact height equal to the current page's
     * unbounded height. For example, a page of 350 gives 350.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With no children, the first measurement stands.
        if (getChildCount() <= 0) {
            return;
        }

        int mode = MeasureSpec.getMode(heightMeasureSpec);
        boolean heightWrapContent = mode == MeasureSpec.AT_MOST;

        int maxWidth = getMeasuredWidth();
        int maxHeight = getChildAt(0).getMeasuredHeight();
        // For wrap-content (AT_MOST) height, the width is pinned to the measured width. Otherwise
        // the incoming width spec is reused.
        int watchHeightMeasureSpec = heightWrapContent ? MeasureSpec.makeMeasureSpec(maxWidth,
                MeasureSpec.EXACTLY) : widthMeasureSpec;
        // The adapter must be set and must return a Fragment from instantiateItem, or this throws.
        // A fragment with no view adds 0.
        int childHeight = measureChildHeight(((Fragment) getAdapter().instantiateItem(this,
                getCurrentItem())).getView());

        super.onMeasure(watchHeightMeasureSpec,
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
    }

    public int measureChildHeight(View child) {
        if (child == null) {
            return 0;
        }

        // Measuring at the pager's content width with UNSPECIFIED height lets the page report its full natural height.
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        child.measure(View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED);
        return child.getMeasuredHeight();
    }
}

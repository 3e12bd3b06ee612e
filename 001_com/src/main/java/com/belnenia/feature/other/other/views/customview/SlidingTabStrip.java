package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs inside a {@link SlidingTabLayout}, with the selection indicator drawn under the
 * selected tab (sliding with the pager's scroll).
 */
class SlidingTabStrip extends LinearLayout {

    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private SlidingTabLayout.TabColorizer colorizer;
    private int[] indicatorColors = {0xFF2196F3};
    private int unselectedColor;
    private int indicatorOffset;
    private boolean[] selectedPositions;
    private int selectedPosition;
    private float selectionOffset;

    SlidingTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
    }

    void setTabLayoutIds(int customTabLayoutId, int firstTitleViewId, int secondTitleViewId, int thirdTitleViewId,
                         int selectedPageCounterDrawablePos, int counterViewId) {
    }

    void setSelectedPositions(boolean[] selectedPositions) {
        this.selectedPositions = selectedPositions;
    }

    void setSelectedIndicatorColor(int color) {
        colorizer = null;
        indicatorColors = new int[]{color};
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        colorizer = null;
        indicatorColors = colors;
        invalidate();
    }

    void setUnselectedIndicatorColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    void setIndicatorOffset(boolean isIconIndicator, int offset) {
        indicatorOffset = offset;
        invalidate();
    }

    void setTabPaddingPx(int padding) {
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer colorizer) {
        this.colorizer = colorizer;
        invalidate();
    }

    void addTabView(View tabView) {
        addView(tabView);
    }

    void setIndicatorPosition(int position, float offset) {
        selectedPosition = position;
        selectionOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int bottom = getHeight() - indicatorOffset;
        if (unselectedColor != 0) {
            indicatorPaint.setColor(unselectedColor);
            canvas.drawRect(0, bottom - indicatorHeight, getWidth(), bottom, indicatorPaint);
        }
        View selected = getChildAt(Math.min(selectedPosition, count - 1));
        float left = selected.getLeft();
        float right = selected.getRight();
        if (selectionOffset > 0f && selectedPosition < count - 1) {
            View next = getChildAt(selectedPosition + 1);
            left += selectionOffset * (next.getLeft() - left);
            right += selectionOffset * (next.getRight() - right);
        }
        indicatorPaint.setColor(colorizer != null ? colorizer.getIndicatorColor(selectedPosition)
                : indicatorColors[selectedPosition % indicatorColors.length]);
        canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
    }
}

package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs inside a {@link SlidingTabLayout}: draws the indicator under the selected tab
 * (moving with the pager) and a dot over each tab flagged as "set".
 */
class SlidingTabStrip extends LinearLayout {

    private static final int INDICATOR_DP = 3;
    private static final int DEFAULT_SELECTED_COLOR = 0xFF2196F3;
    private static final int DEFAULT_UNSELECTED_COLOR = 0x00000000;

    private final Paint indicatorPaint = new Paint();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int selectedPosition;
    private float selectionOffset;
    private int[] selectedColors = {DEFAULT_SELECTED_COLOR};
    private int unselectedColor = DEFAULT_UNSELECTED_COLOR;
    private boolean[] flaggedTabs = new boolean[0];
    private SlidingTabLayout.TabColorizer colorizer;

    SlidingTabStrip(Context context) {
        super(context);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        dotPaint.setColor(DEFAULT_SELECTED_COLOR);
    }

    void setTabLayoutIds(int customTabLayoutId, int firstTitleViewId, int secondTitleViewId, int thirdTitleViewId,
                         int selectedPageCounterDrawablePos, int counterViewId) {
    }

    void setSelectedPositions(boolean[] flagged) {
        flaggedTabs = flagged != null ? flagged : new boolean[0];
        invalidate();
    }

    /**
     * Flags a tab (e.g. one whose filter is in use) or clears it.
     */
    void setIndicatorOffset(boolean flagged, int position) {
        if (position >= 0 && position < flaggedTabs.length) {
            flaggedTabs[position] = flagged;
            invalidate();
        }
    }

    void setSelectedIndicatorColor(int color) {
        selectedColors = new int[]{color};
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        selectedColors = colors;
        invalidate();
    }

    void setUnselectedIndicatorColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    void setCustomTabColorizer(SlidingTabLayout.TabColorizer colorizer) {
        this.colorizer = colorizer;
        invalidate();
    }

    void setTabPaddingPx(int paddingPx) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPadding(paddingPx, getChildAt(i).getPaddingTop(), paddingPx, getChildAt(i).getPaddingBottom());
        }
    }

    void addTabView(View tabView) {
        // custom tabs are added by the layout once their titles are set
    }

    void setIndicatorPosition(int position, float offset) {
        selectedPosition = position;
        selectionOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        int thickness = Math.round(INDICATOR_DP * density);
        indicatorPaint.setColor(unselectedColor);
        canvas.drawRect(0, height - thickness, getWidth(), height, indicatorPaint);
        if (getChildCount() > 0 && selectedPosition < getChildCount()) {
            View selected = getChildAt(selectedPosition);
            float left = selected.getLeft();
            float right = selected.getRight();
            if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
                View next = getChildAt(selectedPosition + 1);
                left = selectionOffset * next.getLeft() + (1f - selectionOffset) * left;
                right = selectionOffset * next.getRight() + (1f - selectionOffset) * right;
            }
            indicatorPaint.setColor(colorizer != null ? colorizer.getIndicatorColor(selectedPosition)
                    : selectedColors[selectedPosition % selectedColors.length]);
            canvas.drawRect(left, height - thickness, right, height, indicatorPaint);
        }
        for (int i = 0; i < Math.min(flaggedTabs.length, getChildCount()); i++) {
            if (flaggedTabs[i]) {
                View tab = getChildAt(i);
                canvas.drawCircle(tab.getRight() - 6 * density, 6 * density, 3 * density, dotPaint);
            }
        }
    }
}

package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * GridView that, when expanded, measures tall enough to show every row at once instead of
 * scrolling within its own bounds. It is off by default and then behaves like a plain GridView.
 */
public class ExpandableHeightGridView extends GridView {

    boolean expanded = false;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isExpanded()) {
            // Calculate entire height by providing a very large height hint.
            // But do not use the highest 2 bits of this integer; those are
            // reserved for the MeasureSpec mode.
            int expandSpec = MeasureSpec.makeMeasureSpec( 0x00ffffff, MeasureSpec.AT_MOST );
            super.onMeasure( widthMeasureSpec, expandSpec );

            ViewGroup.LayoutParams params = getLayoutParams();
            // Stores the full height in the layout params so later layout passes keep it.
            params.height = getMeasuredHeight();
        }
        else {
            super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        }
    }

    /**
     * Takes effect at the next measure pass; this setter does not request one.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}

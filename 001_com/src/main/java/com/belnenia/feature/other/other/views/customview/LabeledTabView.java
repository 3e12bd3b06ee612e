package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A tab of a {@link SlidingTabLayout} made from the layout's custom tab views (up to three title
 * lines).
 */
public class LabeledTabView extends LinearLayout {

    public LabeledTabView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public View getView() {
        return this;
    }
}

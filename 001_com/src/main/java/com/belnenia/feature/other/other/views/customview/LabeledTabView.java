package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fp.cheapoair.R;

/**
 * A tab of a {@link SlidingTabLayout} made from the layout's custom tab views (up to three title
 * lines): the baggage pages' title layout, the one custom tab layout the app has.
 */
public class LabeledTabView extends LinearLayout {

    public LabeledTabView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_custom_title_baggage_fragment, this, true);
    }

    public View getView() {
        return this;
    }
}

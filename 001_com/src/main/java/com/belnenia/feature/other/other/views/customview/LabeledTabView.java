package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tab whose title is written over three lines (the parts of a title such as "A-B-C").
 */
class LabeledTabView extends FrameLayout {

    private final LinearLayout content;

    LabeledTabView(Context context) {
        super(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < 3; i++) {
            content.addView(new TextView(context));
        }
        addView(content);
    }

    View getView() {
        return content;
    }
}

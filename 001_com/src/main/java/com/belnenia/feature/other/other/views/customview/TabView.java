package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tab with an icon (a glyph of the app's icon font) above its title, and an optional counter.
 */
class TabView extends LinearLayout {

    private final TextViewCOAFont icon;
    private final TextView title;
    private TextViewCOAFont counter;

    TabView(Context context, int iconTextId) {
        super(context);
        setOrientation(VERTICAL);
        icon = new TextViewCOAFont(context);
        icon.setText(iconTextId);
        title = new TextView(context);
        addView(icon);
        addView(title);
    }

    TextView getTabTitleTextView() {
        return title;
    }

    TextView getTabIcon() {
        return icon;
    }

    void setupCounter() {
        if (counter == null) {
            counter = new TextViewCOAFont(getContext());
            counter.setVisibility(View.GONE);
            addView(counter);
        }
    }

    TextViewCOAFont getTabCounter() {
        return counter;
    }
}

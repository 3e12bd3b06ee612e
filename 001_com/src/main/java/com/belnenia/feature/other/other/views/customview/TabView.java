package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tab of a {@link SlidingTabLayout} with an icon (a font glyph) over its title, and an
 * optional counter.
 */
public class TabView extends LinearLayout {

    private final TextViewCOAFont icon;
    private final TextView title;
    private TextViewCOAFont counter;

    public TabView(Context context, int iconResId) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new TextViewCOAFont(context);
        icon.setGravity(Gravity.CENTER);
        if (iconResId != 0) {
            icon.setText(iconResId);
        }
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        addView(icon);
        addView(title);
    }

    public TextView getTabTitleTextView() {
        return title;
    }

    public TextViewCOAFont getTabIcon() {
        return icon;
    }

    /**
     * Adds the counter shown beside the icon.
     */
    public void setupCounter() {
        if (counter == null) {
            counter = new TextViewCOAFont(getContext());
            counter.setGravity(Gravity.CENTER);
            addView(counter, 0);
        }
    }

    public TextViewCOAFont getTabCounter() {
        return counter;
    }
}

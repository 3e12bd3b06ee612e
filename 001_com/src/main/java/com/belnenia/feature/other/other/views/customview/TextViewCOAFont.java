/*
 * A TextView whose constructors each set its typeface to the font that FontLoader loads from a
 * bundled asset path, so text in it uses that font.
 */
package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewCOAFont extends TextView {


    public TextViewCOAFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);

    }

    public TextViewCOAFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public TextViewCOAFont(Context context) {
        super(context);
        applyFont(context);
    }

    private void applyFont(Context context) {
        // In the layout editor's preview, font loading is skipped and the default typeface is
        // kept.
        if (isInEditMode()) return;

        setTypeface(FontLoader.load("fonts/COA-font-app.ttf", context));

    }
}

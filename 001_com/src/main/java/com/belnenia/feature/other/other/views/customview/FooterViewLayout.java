/*
 * Wraps a single call-to-action button inflated from a layout and exposes its text, text size and
 * the footer height. init inflates into this view and keeps the button reference for getButton.
 */
package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.fp.cheapoair.R;

public class FooterViewLayout extends RelativeLayout {

    View layout;
    private Button button;
    public FooterViewLayout(Context context) {
        super(context);
        init(context);
    }

    public FooterViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        layout = inflater.inflate(R.layout.base_layout_footer, this, true);
        button = (Button)layout.findViewById(R.id.baseCallToActionButton);
    }

    public void setText(String text){
        // Null text is ignored, leaving the current label in place. The button is looked up again
        // on each call rather than through the cached field.
        if(layout!=null && layout.findViewById(R.id.baseCallToActionButton)!=null && text != null )
            ((Button)layout.findViewById(R.id.baseCallToActionButton)).setText(text);
    }

    public void setTextSize(float size){
        if(layout!=null && layout.findViewById(R.id.baseCallToActionButton)!=null)
            ((Button)layout.findViewById(R.id.baseCallToActionButton)).setTextSize(size);
    }

    public void setHeightInPx(int heightInPixels) {
        if(layout!=null){
            // Reuses this view's own layout params, so they must already be set, as they are once
            // the view is in a parent. layout is this same view because inflate was given this as
            // root with attachToRoot true.
            android.view.ViewGroup.LayoutParams params = getLayoutParams();
            params.height = heightInPixels;
            layout.setLayoutParams(params);
        }
    }

    public Button getButton() {
        return button;
    }
}

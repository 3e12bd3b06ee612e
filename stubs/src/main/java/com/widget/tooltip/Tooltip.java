// Stand-in for the com.widget.tooltip tooltip widget (no library serves it): the content view is
// shown in a PopupWindow below its anchor, with the colours and padding given; arrow and overlay
// are not drawn.
package com.widget.tooltip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class Tooltip {
    private final Context context;
    private View contentView;
    private View anchorView;
    private int backgroundColor;
    private int paddingHorizontal;
    private int paddingVertical;
    private PopupWindow popup;

    public Tooltip(Context context) {
        this.context = context;
    }

    public Tooltip setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public Tooltip setContentColor(int color) {
        return this;
    }

    public Tooltip setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public Tooltip setPosition(int position) {
        return this;
    }

    public Tooltip setWithArrow(boolean withArrow) {
        return this;
    }

    public Tooltip setWithOverlay(boolean withOverlay) {
        return this;
    }

    public Tooltip setPadding(int horizontal, int vertical) {
        this.paddingHorizontal = horizontal;
        this.paddingVertical = vertical;
        return this;
    }

    public Tooltip setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public Tooltip show() {
        FrameLayout frame = new FrameLayout(context);
        frame.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        frame.addView(contentView);
        popup = new PopupWindow(frame, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        popup.showAsDropDown(anchorView);
        return this;
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }
}

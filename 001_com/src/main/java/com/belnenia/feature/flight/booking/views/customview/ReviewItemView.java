package com.belnenia.feature.flight.booking.views.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.R;

/**
 * A tappable row of the booking review: an icon of the app's icon font and a title.
 */
public class ReviewItemView extends LinearLayout {

    public ReviewItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_bookingdetails_review_item_view, this, true);
    }

    public void setIconAndTitle(int iconResId, int titleResId) {
        ((TextView) findViewById(R.id.bookingdetails_review_item_icon_text_view)).setText(iconResId);
        ((TextView) findViewById(R.id.bookingdetails_review_item_title_text_view)).setText(titleResId);
    }
}

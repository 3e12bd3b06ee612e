/*
 * Shows one policies-and-fees entry as a horizontal row. Every constructor goes through initViews,
 * which inflates the cell layout into this view and caches its label; callers then set the text
 * with setPoliciesDataToView or reach the label through the getter.
 */
package com.belnenia.feature.hotel.details.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.R;

public class HotelPoliciesNFeesLayout extends LinearLayout
{
    private TextView policiesNameTextView;

    public HotelPoliciesNFeesLayout(Context context)
    {
        super(context);
        initViews(context);
    }

    public HotelPoliciesNFeesLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    public HotelPoliciesNFeesLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Orientation and vertical centering are set on this row itself, because the inflated layout
     * is attached as its children (attachToRoot is true).
     */
    private void initViews(Context context)
    {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.layout_hotel_details_policies_n_fees_cell_view, this, true);

        policiesNameTextView = (TextView) findViewById(R.id.hotel_policies_n_fees_label_text_view);
    }

    /**
     * A null value leaves the label's existing text in place instead of clearing it.
     */
    public void setPoliciesDataToView(String value)
    {
        if (value != null)
        {
            policiesNameTextView.setText(value);
        }
    }

    public TextView getPoliciesNameTextView()
    {
        return policiesNameTextView;
    }
}

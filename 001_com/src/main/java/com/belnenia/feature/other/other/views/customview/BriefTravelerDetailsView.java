/*
 * Lists traveler names as numbered rows in a vertical layout. Each call to setTravelers clears the
 * current rows and inflates one row per traveler, numbered from 1 and spaced with the same margin
 * on all four sides.
 */
package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;
import com.fp.cheapoair.R;

import java.util.ArrayList;

public class BriefTravelerDetailsView extends LinearLayout {

    public BriefTravelerDetailsView(Context context) {
        super(context);
    }

    public BriefTravelerDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTravelers(ArrayList<AirTravelerDataCriteria> travelers) {
        setOrientation(VERTICAL);
        // Clearing first means repeated calls replace the list rather than add to it; an empty
        // list leaves the view with no rows.
        removeAllViews();
        for (int i =0; i < travelers.size(); i++) {
            // Inflated without a parent, so the layout params given to addView below decide the
            // row's width and margins.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.traveler_details_brief_row, null, false);
            TextView name = view.findViewById(R.id.nameTravelerDetailsRow);
            name.setText(travelers.get(i).getFullName());
            TextView serialNumber = view.findViewById(R.id.serialNumberTravelerDetailsRow);
            // Numbering starts at one: index 0 shows "1. ", index 1 shows "2. ".
            serialNumber.setText((i + 1)+ ". ");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // getDimension returns pixels as a float, and the cast drops the fraction; for
            // example, 12.75 becomes 12.
            int margin = (int) getContext().getResources().getDimension(R.dimen.table_row_gaps_padding);
            params.setMargins(margin, margin, margin, margin);
            addView(view, params);
        }
    }
}

package com.belnenia.feature.hotel.listing.views.customviews;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of 8 dp below each card of a results list.
 */
public class ListItemSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = Math.round(8 * view.getResources().getDisplayMetrics().density);
    }
}

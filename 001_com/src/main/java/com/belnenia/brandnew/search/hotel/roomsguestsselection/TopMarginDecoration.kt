/*
 * Adds a fixed top gap above each child-age row except the first, so the list has no gap above its
 * first row.
 */
package com.belnenia.brandnew.search.hotel.roomsguestsselection

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fp.cheapoair.R

class TopMarginDecoration internal constructor() : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The pixel size is read again for each item; rows whose adapter position is not 0 get it.
        val margin = view.context.resources.getDimensionPixelSize(R.dimen.margin_8dp)

        // Every item except the first gets a top margin.
        outRect.top = if (parent.getChildAdapterPosition(view) != 0) margin else 0
    }
}

package com.belnenia.feature.flight.watchmyfare.views.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space around each watched fare's card.
 */
class WatchMyFareItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(16, 8, 16, 8)
    }
}

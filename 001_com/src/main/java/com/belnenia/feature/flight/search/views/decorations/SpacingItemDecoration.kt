package com.belnenia.feature.flight.search.views.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between a list's cards: [spacing] pixels below every card but the last.
 */
class SpacingItemDecoration @JvmOverloads constructor(private val spacing: Int = 16) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.bottom = if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) spacing else 0
    }
}

package com.belnenia.brandnew.feature.calendar.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fp.cheapoair.R

/**
 * Space above each month's title, and the list's bottom padding under its last row.
 */
internal class VerticalCalendarItemDecorator(
    context: Context,
    private val bottomPadding: Int,
    private val getItemAt: (Int) -> PricesCalendarViewEntity
) : RecyclerView.ItemDecoration() {

    private val monthSpace = context.resources.getDimensionPixelSize(R.dimen.margin_8dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (getItemAt(position).type == PricesCalendarViewEntity.Type.MONTH) outRect.top = monthSpace
        if (position == state.itemCount - 1) outRect.bottom = bottomPadding
    }
}

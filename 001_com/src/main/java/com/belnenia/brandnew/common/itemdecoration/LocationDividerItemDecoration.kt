package com.belnenia.brandnew.common.itemdecoration

import android.content.Context
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/** A divider drawn under a line wherever [where] says one belongs between it and the next line. */
class LocationDividerItemDecoration(
    context: Context,
    drawable: Int,
    private val where: (RecyclerView.ViewHolder, RecyclerView.ViewHolder) -> Boolean
) : RecyclerView.ItemDecoration() {

    private val divider = ContextCompat.getDrawable(context, drawable)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val holder = parent.getChildViewHolder(child)
            val next = parent.getChildViewHolder(parent.getChildAt(i + 1))
            if (where(holder, next)) {
                divider.setBounds(child.left, child.bottom, child.right, child.bottom + divider.intrinsicHeight.coerceAtLeast(1))
                divider.draw(canvas)
            }
        }
    }
}

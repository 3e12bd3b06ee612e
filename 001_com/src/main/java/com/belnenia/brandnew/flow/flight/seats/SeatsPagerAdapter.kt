package com.belnenia.brandnew.flow.flight.seats

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.brandnew.flow.flight.seats.seatmap.SeatMapPage
import com.belnenia.brandnew.flow.flight.seats.seatmap.entity.ItemType
import com.belnenia.brandnew.flow.flight.seats.seatmap.entity.SeatItemType
import com.belnenia.brandnew.flow.flight.seats.seatmap.entity.SeatSelectionState
import com.fp.cheapoair.R

/**
 * The seats step's pages, one seat map per flight: rows of seats by kind, a taken seat showing its
 * traveller's number. A tap on a seat that can be had reports the flight, row and seat.
 */
class SeatsPagerAdapter(
    private val pages: List<SeatMapPage>,
    private val onSeatClick: (SeatClick) -> Unit
) : RecyclerView.Adapter<SeatsPagerAdapter.PageHolder>() {

    class SeatClick(val segmentIndex: Int, val rowIndex: Int, val seatIndex: Int)

    /** A seat's marker to change on a page. */
    class Change(val segment: String, val label: String, val changeState: SeatSelectionState)

    private val markers = pages.map { mutableMapOf<String, String>() }

    fun applyChange(index: Int, change: Change) {
        when (val state = change.changeState) {
            is SeatSelectionState.Added -> markers[index][change.segment] = state.travelerNumber.toString()
            SeatSelectionState.Removed -> markers[index].remove(change.segment)
            is SeatSelectionState.Focused -> Unit
        }
        notifyItemChanged(index)
    }

    override fun getItemCount() = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val rows = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        val scroll = ScrollView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(rows)
        }
        return PageHolder(scroll, rows)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val context = holder.rows.context
        holder.rows.removeAllViews()
        val size = context.resources.getDimensionPixelSize(R.dimen.seat_size)
        pages[position].rows.forEachIndexed { rowIndex, row ->
            val line = LinearLayout(context).apply { gravity = Gravity.CENTER_HORIZONTAL }
            row.cells.forEachIndexed { seatIndex, cell ->
                line.addView(TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(size, size).apply { setMargins(4, 4, 4, 4) }
                    gravity = Gravity.CENTER
                    if (cell.itemType == ItemType.AISLE) {
                        text = row.number.toString()
                        return@apply
                    }
                    contentDescription = cell.number
                    text = markers[position][cell.number] ?: cell.number.takeLast(1)
                    setBackgroundColor(ContextCompat.getColor(context, when {
                        markers[position].containsKey(cell.number) -> R.color.seat_taken
                        cell.seatType == SeatItemType.UNAVAILABLE -> R.color.seat_unavailable
                        cell.seatType == SeatItemType.PREFERRED -> R.color.seat_preferred
                        cell.seatType == SeatItemType.CABIN_EXTRA -> R.color.seat_cabin_extra
                        else -> R.color.seat_normal
                    }))
                    if (cell.seatType != SeatItemType.UNAVAILABLE) {
                        setOnClickListener { onSeatClick(SeatClick(holder.adapterPosition, rowIndex, seatIndex)) }
                    }
                })
            }
            holder.rows.addView(line)
        }
    }

    class PageHolder(view: ScrollView, val rows: LinearLayout) : RecyclerView.ViewHolder(view)
}

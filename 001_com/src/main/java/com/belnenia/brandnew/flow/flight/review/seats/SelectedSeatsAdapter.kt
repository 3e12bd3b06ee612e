package com.belnenia.brandnew.flow.flight.review.seats

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.brandnew.flow.flight.review.model.ReviewItem
import com.belnenia.brandnew.flow.flight.review.model.SeatItem
import com.fp.cheapoair.R

/** The review's seats card: each flight with its seats, or with none. */
class SelectedSeatsAdapter(private val items: List<ReviewItem>) : RecyclerView.Adapter<SelectedSeatsAdapter.Holder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_review_selected_seat, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.selectedSeatTitleLabel).text = item.title
        holder.itemView.findViewById<TextView>(R.id.selectedSeatNumberLabel).text = (item as? SeatItem)?.seatNumber
            ?: holder.itemView.context.getString(R.string.seat_selection_no_seats_selected)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}

/** Space between the seats card's lines. */
class SelectedSeatsItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing = context.resources.getDimensionPixelSize(R.dimen.padding_8dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = if (parent.getChildAdapterPosition(view) > 0) spacing else 0
    }
}

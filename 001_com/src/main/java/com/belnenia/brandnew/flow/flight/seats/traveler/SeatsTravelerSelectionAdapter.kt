/*
 * Shows one row per traveler in a RecyclerView list, using diffs from SeatsTravelerDiffCallback.
 * Each row is styled in one of three states: its seat equals the seat number fixed at
 * construction, it holds some other seat, or it has no seat. A row with a seat shows its seat
 * label and a clear icon that reports REMOVE. A row without a seat is clickable as a whole and
 * reports SELECT. Both report the holder's adapter position and the row's seat number to the
 * listener passed in at construction.
 */
package com.belnenia.brandnew.flow.flight.seats.traveler

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.common.extensions.inflate
import com.fp.cheapoair.R
import kotlinx.android.synthetic.main.item_seats_selection_traveler_info.view.*

class SeatsTravelerSelectionAdapter(
    private val selectedSeatNumber: String,
    private val actionListener: (Int, String?, Action) -> Unit
) : ListAdapter<TravelerSeatItem, SeatsTravelerSelectionAdapter.TravelerViewHolder>(SeatsTravelerDiffCallback.createDiffCallback()) {

    // Tells the listener which control was tapped. SELECT comes from a seatless row's body, and
    // REMOVE comes from a seated row's clear icon.
    enum class Action {
        SELECT, REMOVE
    }

    inner class TravelerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Picks the colours first, then applies text, visibility and click handlers, so a recycled
         * view carries nothing over from its previous item.
         */
        fun bind(item: TravelerSeatItem, pickedSeatNumber: String, actionListener: (Int, String?, Action) -> Unit) {
            // colors:
            val backgroundColor: Int
            val indexLabelColor: Int
            val nameLabelColor: Int
            val clearIconColor: ColorStateList?
            var nameLabelAlpha = 1f
            // Order matters because both seated branches need a non-null seat. For example, with
            // picked seat "12A", an item holding "12A" gets the blue and white style, while one
            // holding "14C" falls through to the secondary style with its name at 0.64 alpha.
            when {
                item.seatNumber != null && item.seatNumber == pickedSeatNumber -> {
                    backgroundColor = ContextCompat.getColor(itemView.context, R.color.blue500)
                    indexLabelColor = ContextCompat.getColor(itemView.context, R.color.white)
                    nameLabelColor = ContextCompat.getColor(itemView.context, R.color.white)
                    clearIconColor = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.white))
                }
                item.seatNumber != null -> {
                    backgroundColor = ContextCompat.getColor(itemView.context, R.color.seats_traveler_selection_secondary_accent_color)
                    indexLabelColor = ContextCompat.getColor(itemView.context, R.color.seats_traveler_selection_selected_seat_number_color)
                    nameLabelColor = ContextCompat.getColor(itemView.context, R.color.black)
                    clearIconColor = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.blue500))
                    nameLabelAlpha = 0.64f
                }
                else -> {
                    backgroundColor = ContextCompat.getColor(itemView.context, android.R.color.transparent)
                    indexLabelColor = ContextCompat.getColor(itemView.context, R.color.seats_traveler_selection_selected_seat_number_color)
                    nameLabelColor = ContextCompat.getColor(itemView.context, R.color.black)
                    // No tint is needed here because the clear icon is hidden below for seatless
                    // rows.
                    clearIconColor = null
                }
            }
            itemView.setBackgroundColor(backgroundColor)
            itemView.travelerIndexLabel.setTextColor(indexLabelColor)
            itemView.travelerIndexLabel.text = item.index.toString()
            itemView.travelerNameLabel.setTextColor(nameLabelColor)
            itemView.travelerNameLabel.text = item.name
            itemView.travelerNameLabel.alpha = nameLabelAlpha
            // The seat label deliberately reuses the index label colour, so the two always match.
            itemView.travelerSelectedSeatLabel.setTextColor(indexLabelColor)
            itemView.travelerSelectedSeatLabel.text = item.seatNumber
            itemView.clearView.imageTintList = clearIconColor
            if (item.seatNumber != null) {
                itemView.travelerSelectedSeatLabel.visibility = View.VISIBLE
                itemView.clearView.visibility = View.VISIBLE
                itemView.selectButton.visibility = View.GONE
                // The row-level SELECT listener is removed here, so a recycled view that once held
                // a seatless row stops reporting SELECT.
                itemView.setOnClickListener(null)
                // adapterPosition is read when the tap happens rather than at bind time. The seat
                // number, however, is captured from this bind's item.
                itemView.clearView.setOnClickListener { actionListener(adapterPosition, item.seatNumber, Action.REMOVE) }
            }
            else {
                itemView.travelerSelectedSeatLabel.visibility = View.GONE
                itemView.clearView.visibility = View.GONE
                itemView.selectButton.visibility = View.VISIBLE
                // In this branch the seat number passed on is always null.
                itemView.setOnClickListener { actionListener(adapterPosition, item.seatNumber, Action.SELECT) }
                // This clears any REMOVE handler left over from an earlier seated bind.
                itemView.clearView.setOnClickListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TravelerViewHolder {
        return TravelerViewHolder(parent.inflate(R.layout.item_seats_selection_traveler_info))
    }

    override fun onBindViewHolder(holder: TravelerViewHolder, position: Int) {
        val item = getItem(position)
        // Forwards each action unchanged. Every row compares against the same selectedSeatNumber,
        // which cannot change once the adapter is built.
        holder.bind(item, selectedSeatNumber) { index: Int, seatNumber: String?, action: Action ->
            this.actionListener(index, seatNumber, action)
        }
    }

}

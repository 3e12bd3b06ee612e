package com.belnenia.brandnew.flow.flight.seats.traveler

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fp.cheapoair.R
import java.io.Serializable

/** A traveller's row in the seat's traveller picker: their number (from 1), name and seat on this flight. */
data class TravelerSeatItem(val index: Int, val name: String, val seatNumber: String?)

object SeatsTravelerDiffCallback {
    fun createDiffCallback() = object : DiffUtil.ItemCallback<TravelerSeatItem>() {
        override fun areItemsTheSame(oldItem: TravelerSeatItem, newItem: TravelerSeatItem) = oldItem.index == newItem.index
        override fun areContentsTheSame(oldItem: TravelerSeatItem, newItem: TravelerSeatItem) = oldItem == newItem
    }
}

/** The seat map's answers from the traveller picker: passengers are numbered from 1. */
interface TravelerPickerListener {
    /** The passenger's seat on this flight was given up. */
    fun onSeatCleared(position: Int)

    /** The passenger takes [seatNumber]. */
    fun onSeatSelected(position: Int, seatNumber: String)

    /** The picker closed after a change. */
    fun onSeatAllocated(isCleared: Boolean)
}

/**
 * Who takes a seat tapped on the map, when more than one traveller flies: each traveller with the
 * seat they have on this flight; choosing one gives them the seat, clearing one gives theirs up.
 */
class TravelerPickerDialogFragment : DialogFragment() {

    class TravelerItem(val passengerId: Int, val name: String, val isSelected: Boolean, val seatNumber: String? = null) : Serializable

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val seat = args.getString(KEY_SEAT).orEmpty()
        @Suppress("UNCHECKED_CAST")
        val travelers = args.getSerializable(KEY_TRAVELERS) as List<TravelerItem>
        val listener = parentFragment as? TravelerPickerListener
        val view = layoutInflater.inflate(R.layout.dialog_seats_traveler_picker, null)
        view.findViewById<TextView>(R.id.seatTitleLabel).text =
            getString(R.string.seats_selection_dialog_title, seat, args.getString(KEY_SEAT_TYPE), args.getString(KEY_ROUTE))
        val adapter = SeatsTravelerSelectionAdapter(seat) { position, _, action ->
            if (position == RecyclerView.NO_POSITION) return@SeatsTravelerSelectionAdapter
            val traveler = travelers[position]
            if (action == SeatsTravelerSelectionAdapter.Action.SELECT) {
                listener?.onSeatSelected(traveler.passengerId, seat)
                listener?.onSeatAllocated(false)
            } else {
                listener?.onSeatCleared(traveler.passengerId)
                listener?.onSeatAllocated(true)
            }
            dismiss()
        }
        view.findViewById<RecyclerView>(R.id.travelersListView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        adapter.submitList(travelers.map { TravelerSeatItem(it.passengerId, it.name, it.seatNumber ?: if (it.isSelected) seat else null) })
        return AlertDialog.Builder(requireContext()).setView(view).setNegativeButton(android.R.string.cancel, null).create()
    }

    companion object {
        private const val KEY_SEAT = "seat"
        private const val KEY_SEAT_TYPE = "seat_type"
        private const val KEY_ROUTE = "route"
        private const val KEY_TRAVELERS = "travelers"

        fun newInstance(seatSelectedPosition: String, seatType: String, route: String, travelers: List<TravelerItem>) =
            TravelerPickerDialogFragment().apply {
                arguments = bundleOf(KEY_SEAT to seatSelectedPosition, KEY_SEAT_TYPE to seatType, KEY_ROUTE to route,
                    KEY_TRAVELERS to ArrayList(travelers))
            }
    }
}

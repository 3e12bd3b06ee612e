/*
 * Shows a fixed list of BoardingPassInfoItem rows in a RecyclerView, with one layout per item
 * kind. getItemViewType maps each item's class to a ViewType ordinal, and onCreateViewHolder turns
 * that ordinal back into the matching holder and layout. onBindViewHolder passes data only to the
 * flight header, leg and passes holders. Not-opened, unavailable and separator rows show just
 * their inflated layout.
 */
package com.belnenia.brandnew.flow.flight.boardingpass.boardingpassinfo

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fp.cheapoair.R

import com.belnenia.common.extensions.inflate

class BoardingPassInfoAdapter(
    private val items: List<BoardingPassInfoItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Ordinals of these entries are the view type ints handed to RecyclerView, so both directions
     * of the mapping must use this enum.
     */
    private enum class ViewType {
        FLIGHT_HEADER,
        LEG_INFO,
        NOT_OPENED,
        UNAVAILABLE,
        SEPARATOR,
        PASSES
    }

    /**
     * viewType is an ordinal produced by getItemViewType. For example, a LegInfoItem yields 1,
     * which indexes LEG_INFO and inflates item_bp_info_leg.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (ViewType.values()[viewType]) {
                ViewType.FLIGHT_HEADER -> FlightInfoViewHolder(
                        parent.inflate(
                                R.layout.item_bp_info_flight_header))

                ViewType.LEG_INFO -> LegInfoViewHolder(
                        parent.inflate(
                                R.layout.item_bp_info_leg))
                ViewType.NOT_OPENED -> NotOpenedViewHolder(
                        parent.inflate(
                                R.layout.item_bp_info_not_opened))

                ViewType.UNAVAILABLE -> UnavailableViewHolder(
                        parent.inflate(
                                R.layout.item_bp_info_unavailable))

                ViewType.SEPARATOR -> SeparatorViewHolder(
                        parent.inflate(
                                R.layout.item_bp_separator))
                ViewType.PASSES -> PassesViewHolder(
                        parent.inflate(
                                R.layout.item_bp_info_boarding_passes))
            }

    /**
     * The when is an expression with no else branch, so the compiler requires a branch for every
     * item subtype. Adding an item kind means adding a ViewType entry and a holder here.
     */
    override fun getItemViewType(position: Int): Int =
            when (items[position]) {
                is FlightInfoItem -> ViewType.FLIGHT_HEADER
                is LegInfoItem -> ViewType.LEG_INFO
                is NotOpenedItem -> ViewType.NOT_OPENED
                is UnavailableItem -> ViewType.UNAVAILABLE
                is SeparatorItem -> ViewType.SEPARATOR
                is PassesInfoItem -> ViewType.PASSES
            }.ordinal

    override fun getItemCount(): Int = items.size

    /**
     * The casts depend on the holder having been created for this position's view type, a pairing
     * guaranteed by getItemViewType. Holders not listed are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is FlightInfoViewHolder -> holder.bind((item as FlightInfoItem).data)
            is LegInfoViewHolder -> holder.bind((item as LegInfoItem).data)
            is PassesViewHolder -> holder.bind((item as PassesInfoItem).data)
        }
    }
}

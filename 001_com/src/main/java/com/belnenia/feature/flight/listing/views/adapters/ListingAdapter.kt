package com.belnenia.feature.flight.listing.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.domain.entity.search.TripType
import com.belnenia.feature.flight.listing.models.TripCardApplication
import com.belnenia.feature.flight.listing.views.adapters.viewholders.NormalCardHolderWrapper
import com.fp.cheapoair.R

/**
 * The listing's trip cards, each bound by [NormalCardHolderWrapper]; the three formats are the
 * portal's hour-minute, opaque hour-minute and listing date formats.
 */
class ListingAdapter(
    private val context: Context?,
    private val items: MutableList<TripCardApplication>,
    private var tripType: TripType,
    private val hourMinuteFormat: String?,
    private val opaqueHourMinuteFormat: String?,
    private val dateFormat: String?
) : RecyclerView.Adapter<NormalCardHolderWrapper.CardViewHolder>() {

    /**
     * Shows [list] on [recyclerView] for a search of [tripType].
     */
    fun bindList(list: List<TripCardApplication>, recyclerView: RecyclerView, tripType: TripType) {
        items.clear()
        items.addAll(list)
        this.tripType = tripType
        if (recyclerView.adapter !== this) {
            recyclerView.adapter = this
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NormalCardHolderWrapper.CardViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.flight_listing_trip_card, parent, false)
    )

    override fun onBindViewHolder(holder: NormalCardHolderWrapper.CardViewHolder, position: Int) {
        items[position].trip.cardIndex = position
        NormalCardHolderWrapper(context ?: holder.itemView.context, holder, hourMinuteFormat, opaqueHourMinuteFormat, dateFormat)
            .bindCard(items[position].trip, tripType)
    }

    override fun getItemCount(): Int = items.size
}

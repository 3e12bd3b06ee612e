package com.belnenia.feature.flight.watchmyfare.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.domain.entity.search.TripType
import com.belnenia.feature.flight.watchmyfare.model.WatchFare
import com.belnenia.feature.other.currency.models.CurrencyFormatter
import com.fp.cheapoair.R
import java.text.SimpleDateFormat
import java.util.Locale

/** Told when a watched fare is tapped or its remove button is. */
interface WatchMyFareListener {
    fun onWatchFareClick(watchFare: WatchFare, position: Int)
    fun onWatchFareRemove(watchFare: WatchFare, position: Int)
}

/**
 * The watched fares: route, dates, the fare when watching began and now. Taking an item out
 * ([getItem]) removes its row; [insertItem] puts one back.
 */
class WatchMyFareAdapter(private val listener: WatchMyFareListener) : RecyclerView.Adapter<WatchMyFareAdapter.FareHolder>() {

    val items: MutableList<WatchFare> = mutableListOf()

    class FareHolder(view: View) : RecyclerView.ViewHolder(view) {
        val route: TextView = view.findViewById(R.id.watchFareRoute)
        val dates: TextView = view.findViewById(R.id.watchFareDates)
        val fares: TextView = view.findViewById(R.id.watchFarePrices)
        val remove: View = view.findViewById(R.id.watchFareRemove)
    }

    fun setItems(fares: List<WatchFare>) {
        items.clear()
        items.addAll(fares)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): WatchFare = items.removeAt(position).also { notifyItemRemoved(position) }

    fun insertItem(position: Int, item: WatchFare) {
        items.add(position.coerceIn(0, items.size), item)
        notifyItemInserted(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FareHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_watch_my_fare, parent, false))

    override fun onBindViewHolder(holder: FareHolder, position: Int) {
        val fare = items[position]
        val day = SimpleDateFormat("MMM dd", Locale.US)
        val context = holder.itemView.context
        holder.route.text = context.getString(
            if (fare.tripType == TripType.ONE_WAY) R.string.watch_fare_route_one_way else R.string.watch_fare_route_round_trip,
            fare.origin, fare.destination
        )
        holder.dates.text = listOfNotNull(fare.departDate, fare.returnDate).joinToString(" - ") { day.format(it) }
        holder.fares.text = context.getString(R.string.watch_fare_prices,
            CurrencyFormatter.formatPrice(fare.originalFare.toFloat(), true), CurrencyFormatter.formatPrice(fare.currentFare.toFloat(), true))
        holder.itemView.setOnClickListener { listener.onWatchFareClick(fare, holder.adapterPosition) }
        holder.remove.setOnClickListener { listener.onWatchFareRemove(fare, holder.adapterPosition) }
    }

    override fun getItemCount() = items.size
}

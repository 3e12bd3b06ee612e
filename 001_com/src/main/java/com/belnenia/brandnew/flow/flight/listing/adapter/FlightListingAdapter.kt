package com.belnenia.brandnew.flow.flight.listing.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.brandnew.flow.flight.listing.entity.ListingTrip
import com.belnenia.feature.other.currency.models.CurrencyFormatter
import com.fp.cheapoair.R

/**
 * The flight results: a row per trip (price, airlines, its flights); a tap hands the trip on.
 */
class FlightListingAdapter(private val onTripClick: (ListingTrip) -> Unit) :
    ListAdapter<ListingTrip, FlightListingAdapter.TripHolder>(SAME_TRIP) {

    class TripHolder(view: View) : RecyclerView.ViewHolder(view) {
        val price: TextView = view.findViewById(R.id.listingTripPrice)
        val airlines: TextView = view.findViewById(R.id.listingTripAirlines)
        val flights: TextView = view.findViewById(R.id.listingTripFlights)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TripHolder(LayoutInflater.from(parent.context).inflate(R.layout.flight_listing_trip_item, parent, false))

    override fun onBindViewHolder(holder: TripHolder, position: Int) {
        val trip = getItem(position)
        holder.price.text = CurrencyFormatter.formatPrice(trip.price.toFloat(), false)
        holder.airlines.text = trip.airlines
        holder.flights.text = trip.flights.joinToString("\n")
        holder.itemView.setOnClickListener { onTripClick(trip) }
    }

    companion object {
        private val SAME_TRIP = object : DiffUtil.ItemCallback<ListingTrip>() {
            override fun areItemsTheSame(oldItem: ListingTrip, newItem: ListingTrip) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ListingTrip, newItem: ListingTrip) = oldItem == newItem
        }
    }
}

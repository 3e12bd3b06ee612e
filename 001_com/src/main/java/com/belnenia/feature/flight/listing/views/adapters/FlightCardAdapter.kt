package com.belnenia.feature.flight.listing.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.feature.flight.search.models.SearchCardModel
import com.fp.cheapoair.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The rows inside a trip card: one per flight (airline, times, airports, duration and stops), then
 * the trip's notes. [hourMinuteFormat] formats the times, [dateFormat] the departure day.
 */
class FlightCardAdapter(
    private val context: Context,
    private val flights: List<SearchCardModel.FlightCard>,
    private val notes: List<String>,
    private val hourMinuteFormat: String?,
    private val opaqueHourMinuteFormat: String?,
    private val dateFormat: String?
) : RecyclerView.Adapter<FlightCardAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val airline: TextView = view.findViewById(R.id.flightCardAirline)
        val times: TextView = view.findViewById(R.id.flightCardTimes)
        val details: TextView = view.findViewById(R.id.flightCardDetails)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(context).inflate(R.layout.flight_listing_flight_row, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        if (position >= flights.size) {
            holder.airline.text = notes[position - flights.size]
            holder.times.text = null
            holder.details.text = null
            return
        }
        val flight = flights[position]
        val time = SimpleDateFormat(hourMinuteFormat ?: "hh:mm a", Locale.US)
        val day = SimpleDateFormat(dateFormat ?: "MMM dd", Locale.US)
        holder.airline.text = flight.airline
        holder.times.text = context.getString(R.string.flight_card_times,
            flight.departure?.let(time::format) ?: "", flight.arrival?.let(time::format) ?: "")
        val stops = when (flight.stops) {
            0 -> context.getString(R.string.GlobalNonStop)
            1 -> context.getString(R.string.GlobalOneStop)
            else -> "${flight.stops} " + context.getString(R.string.GlobalStops)
        }
        holder.details.text = context.getString(R.string.flight_card_details, flight.departure?.let(day::format) ?: "",
            flight.origin, flight.destination, flight.durationMinutes / 60, flight.durationMinutes % 60, stops)
    }

    override fun getItemCount(): Int = flights.size + notes.size
}

package com.belnenia.brandnew.flow.flight.boardingpass.boardingpassinfo

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.brandnew.flow.flight.boardingpass.DateFormats
import com.fp.cheapoair.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FlightInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(data: BoardingFlight) {
        itemView.findViewById<TextView>(R.id.bpFlightTitleLabel).text = data.title
        itemView.findViewById<TextView>(R.id.bpFlightDateLabel).text = DateFormats.shortDate().format(Date(data.dateMillis))
    }
}

class LegInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(data: BoardingLeg) {
        itemView.findViewById<TextView>(R.id.bpLegFlightLabel).text = data.flightNumber
        itemView.findViewById<TextView>(R.id.bpLegRouteLabel).text = data.departureCode + " - " + data.arrivalCode
        itemView.findViewById<TextView>(R.id.bpLegTimeLabel).text =
            SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date(data.departureMillis))
    }
}

class PassesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(data: List<String>) {
        itemView.findViewById<TextView>(R.id.bpPassesLabel).text = data.joinToString("\n")
    }
}

class NotOpenedViewHolder(view: View) : RecyclerView.ViewHolder(view)

class UnavailableViewHolder(view: View) : RecyclerView.ViewHolder(view)

class SeparatorViewHolder(view: View) : RecyclerView.ViewHolder(view)

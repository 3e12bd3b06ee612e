package com.belnenia.feature.flight.details.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.belnenia.feature.flight.pricereview.models.AlertType
import com.belnenia.feature.flight.pricereview.models.FlightModel
import com.belnenia.feature.flight.pricereview.models.LayoverModel
import com.belnenia.feature.flight.pricereview.models.SegmentModel
import com.fp.cheapoair.R

/**
 * One flight of a trip's details: its heading and duration, then each segment (airline and
 * number, departure and arrival time and airport, cabin) with the layovers between them, and the
 * segments' alerts, which report their index when tapped.
 */
class FlightCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CardView(context, attrs, defStyleAttr) {

    var onBasicEconomyAlertClickListener: ((Int) -> Unit)? = null
    var onVisaAlertClickListener: ((Int) -> Unit)? = null
    var onBaggageAlertClickListener: ((Int) -> Unit)? = null
    var onSuperSaverClickListener: ((Int) -> Unit)? = null

    private val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.margin_12dp)
        setPadding(padding, padding, padding, padding)
    }

    init {
        addView(content)
    }

    fun showFlight(flight: FlightModel) {
        content.removeAllViews()
        content.addView(line("${flight.header}  ${flight.duration}", R.style.FlightCardHeading).apply { id = R.id.flightCardHeader })
        var alertIndex = 0
        flight.list.forEach { element ->
            when (element) {
                is SegmentModel -> {
                    content.addView(line("${element.airline} ${element.flightNumber} · ${element.seatClass}", R.style.FlightCardText))
                    content.addView(line("${element.departure.time} ${element.departure.airportCode} → ${element.arrival.time} ${element.arrival.airportCode} (${element.duration})",
                        R.style.FlightCardText))
                    element.alerts.forEach { alert ->
                        val index = alertIndex++
                        content.addView(line(alert.alertText, R.style.FlightCardAlert).apply {
                            setOnClickListener {
                                when (alert.alertType) {
                                    AlertType.ECONOMY_TYPE -> onBasicEconomyAlertClickListener?.invoke(index)
                                    AlertType.VISA -> onVisaAlertClickListener?.invoke(index)
                                    AlertType.BAGGAGE -> onBaggageAlertClickListener?.invoke(index)
                                    AlertType.SUPER_SAVER -> onSuperSaverClickListener?.invoke(index)
                                }
                            }
                        })
                    }
                }
                is LayoverModel -> content.addView(line(context.getString(R.string.trip_details_layover, element.duration, element.city), R.style.FlightCardAlert))
            }
        }
    }

    private fun line(text: String, style: Int) = TextView(context).apply {
        setTextAppearance(style)
        this.text = text
    }
}

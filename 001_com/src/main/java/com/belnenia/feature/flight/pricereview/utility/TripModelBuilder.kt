package com.belnenia.feature.flight.pricereview.utility

import com.belnenia.domain.entity.common.PaxType
import com.belnenia.domain.entity.search.SearchCriteria
import com.belnenia.domain.entity.search.TravelClass
import com.belnenia.domain.entity.search.TripType
import com.belnenia.feature.flight.pricereview.models.FlightElement
import com.belnenia.feature.flight.pricereview.models.FlightModel
import com.belnenia.feature.flight.pricereview.models.FlightTimePlace
import com.belnenia.feature.flight.pricereview.models.FlightType
import com.belnenia.feature.flight.pricereview.models.LayoverModel
import com.belnenia.feature.flight.pricereview.models.SegmentModel
import com.belnenia.feature.flight.pricereview.models.TripAlert
import com.belnenia.feature.flight.pricereview.models.TripInfoModel
import com.belnenia.feature.flight.pricereview.models.TripModel
import com.belnenia.domain.entity.common.BoundType
import com.fp.cheapoair.R
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.FlightDomainModel
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val FEW_TICKETS_LEFT = 5

/**
 * The trip's header: its first origin and, for a round trip, the turning point (else the last
 * destination), its dates, its type and, when few are left and asked for, the tickets left.
 */
fun buildTripInfo(trip: TripDomainModel, criteria: SearchCriteria, showTicketsLeft: Boolean): TripInfoModel {
    val flights = trip.listFlights
    val first = flights.first()
    val arrival = if (criteria.tripType == TripType.ROUND_TRIP) first.flightArrivalAirportCode else flights.last().flightArrivalAirportCode
    val day = SimpleDateFormat("MMM dd", Locale.US)
    val dates = listOfNotNull(first.departureFlightDate, flights.last().takeIf { flights.size > 1 }?.departureFlightDate)
        .joinToString(" - ") { day.format(it) }
    val seatsLeft = trip.cnt.seatsLeft.takeIf { showTicketsLeft && it in 1..FEW_TICKETS_LEFT }
    return TripInfoModel(first.flightDepartureAirportCode, arrival, dates, criteria.tripType, seatsLeft)
}

/**
 * The trip's flights as the details card shows them: per flight its heading (depart or return,
 * with its date), its duration, and its segments with the layovers between them.
 */
fun buildTripModel(
    trip: TripDomainModel,
    passengers: Map<PaxType, Int>,
    tripType: TripType,
    cabinClass: TravelClass,
    isRefundable: Boolean,
    getString: (Int) -> String,
    formatPrice: (Float) -> String,
    alerts: List<TripAlert>?,
    isUsdCurrency: Boolean
): TripModel {
    val flights = trip.listFlights.mapIndexed { index, flight ->
        val isReturn = tripType == TripType.ROUND_TRIP && (index > 0 || flight.boundType == BoundType.INBOUND)
        flightModel(flight, if (isReturn) FlightType.RETURN else FlightType.DEPART, cabinClass, getString)
    }
    return TripModel(flights, alerts.orEmpty(), trip.tripOpaqueType)
}

private fun flightModel(flight: FlightDomainModel, type: FlightType, cabinClass: TravelClass, getString: (Int) -> String): FlightModel {
    val heading = getString(if (type == FlightType.RETURN) R.string.air_str_return else R.string.air_str_depart)
    val date = SimpleDateFormat("EEE, MMM dd", Locale.US)
    val elements = mutableListOf<FlightElement>()
    flight.listFlightsSegment.forEachIndexed { index, segment ->
        if (index > 0) {
            val previous = flight.listFlightsSegment[index - 1]
            elements.add(LayoverModel(previous.arrivalAirport.city ?: previous.arrivalAirportCode, null,
                duration(minutesBetween(previous.arrivalDateTime, segment.departureDateTime)), false))
        }
        elements.add(
            SegmentModel(
                duration = duration(minutesBetween(segment.departureDateTime, segment.arrivalDateTime)),
                airline = segment.airline.name ?: segment.airline.code ?: "",
                flightNumber = segment.flightNumber.toString(),
                airlineImageUrl = "",
                departure = place(segment.departureDateTime, segment.departureAirportCode, segment.departureAirport.city, segment.departureAirport.fullName),
                arrival = place(segment.arrivalDateTime, segment.arrivalAirportCode, segment.arrivalAirport.city, segment.arrivalAirport.fullName),
                alerts = emptyList(),
                seatClass = cabinClass.name.lowercase(Locale.US).replace('_', ' ').replaceFirstChar { it.uppercase() },
                isDifferentSeatClass = false,
                aircraftType = segment.equipment.orEmpty(),
                aircraftDescription = segment.aircraft?.code.orEmpty(),
                amenityTypes = emptyList(),
                superSaverType = null
            )
        )
    }
    return FlightModel("$heading ${flight.departureFlightDate?.let { date.format(it) }.orEmpty()}".trim(),
        duration(flight.flightDurationInMinutes), elements, type)
}

private fun place(time: Date?, code: String, city: String?, name: String?) = FlightTimePlace(
    time?.let { SimpleDateFormat("hh:mm a", Locale.US).format(it) }.orEmpty(),
    time?.let { SimpleDateFormat("EEE, MMM dd", Locale.US).format(it) }.orEmpty(),
    city ?: code, code, name ?: code
)

private fun minutesBetween(from: Date?, to: Date?): Int =
    if (from == null || to == null) 0 else Math.round((to.time - from.time) / 60_000.0).toInt()

/** Minutes as "5h 30m". */
private fun duration(minutes: Int) = "${minutes / 60}h ${minutes % 60}m"
